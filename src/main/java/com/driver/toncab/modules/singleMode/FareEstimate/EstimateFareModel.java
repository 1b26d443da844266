/*
 * Represents one fare estimate as Gson maps it from a JSON response. Each field's @SerializedName
 * value is the JSON key it is read from and written to. The extra-charges, package, outstation and
 * exchange sections arrive as nested objects. Amounts stay as the strings the payload carried, so
 * callers parse numbers themselves. A few getters turn null, an empty string or any casing of the
 * text "null" into a default, while the rest return the stored value unchanged, which may be null.
 * Java serialization of an instance also writes its nested objects, so each nested type must be
 * serializable for that to succeed.
 */
package com.driver.toncab.modules.singleMode.FareEstimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EstimateFareModel implements Serializable
{


    @SerializedName("trip_base_fare")
    @Expose
    private String tripBaseFare;
    @SerializedName("trip_promo_amt")
    @Expose
    private String tripPromoAmt;
    @SerializedName("promo_id")
    @Expose
    private String promoId;
    @SerializedName("promo_code")
    @Expose
    private String promoCode;

    @SerializedName("trip_share_discount")
    @Expose
    private String tripShareDiscount;

    /**
     * These pay, promo, base-fare and tax variants are separate strings from the payload; nothing
     * in this class derives one from another, so setting one never changes tripPayAmount or the
     * others.
     */
    @SerializedName("trip_pay_amount_without_promo")
    @Expose
    private String tripPayAmountWithoutPromo;
    @SerializedName("trip_pay_amount_without_share_discount")
    @Expose
    private String tripPayAmountWithoutShareDiscount;
    @SerializedName("trip_pay_amount_without_share_discount_without_promo")
    @Expose
    private String tripPayAmountWithoutShareDiscountWithoutPromo;
    @SerializedName("trip_promo_amt_without_share_discount")
    @Expose
    private String tripPromoAmountWithoutShareDiscount;
    @SerializedName("trip_base_fare_without_share_discount")
    @Expose
    private String tripBaseFareWithoutShareDiscount;

    @SerializedName("tax_amt_without_share_discount")
    @Expose
    private String taxAmountWithoutShareDiscount;
    /**
     * The annotation value, not the Java field name, must match the payload key exactly, so the
     * two commission keys have to keep the spelling shown for these fields to be filled.
     */
    @SerializedName("trip_driver_commision")
    @Expose
    private String tripDriverCommission;
    @SerializedName("trip_comp_commision")
    @Expose
    private String tripCompCommission;
    @SerializedName("trip_pay_amount")
    @Expose
    private String tripPayAmount;

    /**
     * Accessed through getrCurr and setrCurr; the getter returns "" rather than null when this is
     * absent.
     */
    @SerializedName("r_curr")
    @Expose
    private String rCurr;
    @SerializedName("curr_multiplier")
    @Expose
    private String currMultiplier;
    @SerializedName("rider_amt")
    @Expose
    private String riderAmt;

    @SerializedName("tax_amt")
    @Expose
    private String taxAmt;

    @SerializedName("adjust_amt")
    @Expose
    private String adjustAmt;

    /**
     * Gson leaves this and the other nested objects null when their key is missing from the JSON,
     * so callers must null-check before reading extra charges, package, outstation or exchange
     * data.
     */
    @SerializedName("extra_charges")
    @Expose
    private ExtraChargesModel extraChargesModel;

    @SerializedName("referral_discount")
    @Expose
    private String referralDiscount;
    @SerializedName("toll_charges")
    @Expose
    private String tollCharges;
    @SerializedName("pkg_category")
    @Expose
    private PkgCategory pkgCategory;
    /**
     * The key is matched exactly as written in the annotation, so this field is filled only when
     * the payload uses that same spelling.
     */
    @SerializedName("outstation_cateogry")
    @Expose
    private OutstationCategory outstationCategory;
    @SerializedName("exc_dt")
    @Expose
    private ExcDt excDt;

    /**
     * Returns null, not an empty string, for a missing code: null, "" and any casing of "null"
     * (for example "NULL") all count as no promo, so callers need one null test. The setter stores
     * input unchanged, so the field itself can still hold "null".
     */
    public String getPromoCode() {
        if(promoCode!=null && !promoCode.isEmpty() && !promoCode.equalsIgnoreCase("null"))
        {
            return promoCode;
        }else
        {
            return null;
        }
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Returned raw, so it can be "null" or empty even when getPromoCode reports no promo.
     */
    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getTripBaseFare() {
        return tripBaseFare;
    }

    public void setTripBaseFare(String tripBaseFare) {
        this.tripBaseFare = tripBaseFare;
    }

    public String getTripShareDiscount() {
        return tripShareDiscount;
    }

    public void setTripShareDiscount(String tripShareDiscount) {
        this.tripShareDiscount = tripShareDiscount;
    }

    public String getTripPayAmount() {
        return tripPayAmount;
    }

    public void setTripPayAmount(String tripPayAmount) {
        this.tripPayAmount = tripPayAmount;
    }

    public String getTripPayAmountWithoutPromo() {
        return tripPayAmountWithoutPromo;
    }

    public void setTripPayAmountWithoutPromo(String tripPayAmountWithoutPromo) {
        this.tripPayAmountWithoutPromo = tripPayAmountWithoutPromo;
    }

    public String getTripBaseFareWithoutShareDiscount() {
        return tripBaseFareWithoutShareDiscount;
    }

    public void setTripBaseFareWithoutShareDiscount(String tripBaseFareWithoutShareDiscount) {
        this.tripBaseFareWithoutShareDiscount = tripBaseFareWithoutShareDiscount;
    }

    public String getTripPayAmountWithoutShareDiscount() {
        return tripPayAmountWithoutShareDiscount;
    }

    public void setTripPayAmountWithoutShareDiscount(String tripPayAmountWithoutShareDiscount) {
        this.tripPayAmountWithoutShareDiscount = tripPayAmountWithoutShareDiscount;
    }

    public String getTripPayAmountWithoutShareDiscountWithoutPromo() {
        return tripPayAmountWithoutShareDiscountWithoutPromo;
    }

    public void setTripPayAmountWithoutShareDiscountWithoutPromo(String tripPayAmountWithoutShareDiscountWithoutPromo) {
        this.tripPayAmountWithoutShareDiscountWithoutPromo = tripPayAmountWithoutShareDiscountWithoutPromo;
    }

    public String getTripPromoAmountWithoutShareDiscount() {
        return tripPromoAmountWithoutShareDiscount;
    }

    public void setTripPromoAmountWithoutShareDiscount(String tripPromoAmountWithoutShareDiscount) {
        this.tripPromoAmountWithoutShareDiscount = tripPromoAmountWithoutShareDiscount;
    }

    public String getTaxAmountWithoutShareDiscount() {
        return taxAmountWithoutShareDiscount;
    }

    public void setTaxAmountWithoutShareDiscount(String taxAmountWithoutShareDiscount) {
        this.taxAmountWithoutShareDiscount = taxAmountWithoutShareDiscount;
    }

    public String getTripDriverCommission() {
        return tripDriverCommission;
    }

    public void setTripDriverCommission(String tripDriverCommission) {
        this.tripDriverCommission = tripDriverCommission;
    }

    public String getTripCompCommission() {
        return tripCompCommission;
    }

    public void setTripCompCommission(String tripCompCommission) {
        this.tripCompCommission = tripCompCommission;
    }

    /**
     * Defaults to "0" for null, "" or "null": a payload value "null" comes back as "0", which
     * Double.parseDouble reads as 0.0 instead of throwing NumberFormatException. A non-numeric
     * value such as "abc" is still returned as is.
     */
    public String getTripPromoAmt() {
        if(tripPromoAmt!=null && !tripPromoAmt.isEmpty() && !tripPromoAmt.equalsIgnoreCase("null"))
        {
            return tripPromoAmt;
        }
        return "0";
    }

    public void setTripPromoAmt(String tripPromoAmt) {
        this.tripPromoAmt = tripPromoAmt;
    }

    /**
     * Defaults to an empty string, so concatenating the currency with an amount shows just the
     * amount instead of the text "null".
     */
    public String getrCurr() {
        if(rCurr!=null && !rCurr.isEmpty() && !rCurr.equalsIgnoreCase("null"))
        {
            return rCurr;
        }
        return "";
    }

    public void setrCurr(String rCurr) {
        this.rCurr = rCurr;
    }

    public String getRiderAmt() {
        if(riderAmt!=null && !riderAmt.isEmpty() && !riderAmt.equalsIgnoreCase("null"))
        {
            return riderAmt;
        }
        return "0";
    }

    public void setRiderAmt(String riderAmt) {
        this.riderAmt = riderAmt;
    }

    /**
     * Defaults to "1" rather than "0", so a caller that multiplies amounts by it leaves them
     * unchanged when the multiplier is missing. For example, "" gives "1" and 250 × 1 stays 250,
     * while "0.5" is returned untouched.
     */
    public String getCurrMultiplier() {
        if(currMultiplier!=null && !currMultiplier.isEmpty() && !currMultiplier.equalsIgnoreCase("null"))
        {
            return currMultiplier;
        }
        return "1";
    }

    public void setCurrMultiplier(String currMultiplier) {
        this.currMultiplier = currMultiplier;
    }

    /**
     * Unlike the promo, rider, currency and multiplier getters, this one and those below return
     * the stored value as is, so null or "null" must be checked before parsing.
     */
    public String getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }


    public String getAdjustAmt() {
        return adjustAmt;
    }

    public void setAdjustAmt(String adjustAmt) {
        this.adjustAmt = adjustAmt;
    }

    public ExtraChargesModel getExtraChargesModel() {
        return extraChargesModel;
    }

    public void setExtraChargesModel(ExtraChargesModel extraChargesModel) {
        this.extraChargesModel = extraChargesModel;
    }

    public String getReferralDiscount() {
        return referralDiscount;
    }

    public void setReferralDiscount(String referralDiscount) {
        this.referralDiscount = referralDiscount;
    }

    public String getTollCharges() {
        return tollCharges;
    }

    public void setTollCharges(String tollCharges) {
        this.tollCharges = tollCharges;
    }

    public PkgCategory getPkgCategory() {
        return pkgCategory;
    }

    public void setPkgCategory(PkgCategory pkgCategory) {
        this.pkgCategory = pkgCategory;
    }

    public OutstationCategory getOutstationCategory() {
        return outstationCategory;
    }

    public void setOutstationCategory(OutstationCategory outstationCategory) {
        this.outstationCategory = outstationCategory;
    }

    public ExcDt getExcDt() {
        return excDt;
    }

    public void setExcDt(ExcDt excDt) {
        this.excDt = excDt;
    }
}
