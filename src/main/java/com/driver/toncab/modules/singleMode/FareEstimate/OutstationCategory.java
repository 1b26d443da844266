/*
 * Holds the outstation rate card that a fare estimate nests under its outstation key. It has ids
 * for the rate entry, city and category, plus fare strings for the base amount, extra kilometres,
 * days, hours and minutes, night charges, the per-day driver fee, a round-trip discount and driver
 * allowances. No getter defaults or parses anything, so each returns exactly what Gson stored,
 * which is null when a key is missing.
 */
package com.driver.toncab.modules.singleMode.FareEstimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutstationCategory implements Serializable
{

    @SerializedName("os_cat_id")
    @Expose
    private String osCatId;
    /**
     * The city_id key also appears in PkgCategory and ExcDt; each class fills its own copy from
     * its own JSON object, so the three values can differ.
     */
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("base_fare")
    @Expose
    private String baseFare;
    /**
     * Kept separate from baseFare; this class applies no rule linking the base fare to this value
     * or to baseTime.
     */
    @SerializedName("base_include")
    @Expose
    private String baseInclude;
    @SerializedName("base_time")
    @Expose
    private String baseTime;
    @SerializedName("extra_km_fare")
    @Expose
    private String extraKmFare;
    @SerializedName("extra_day_fare")
    @Expose
    private String extraDayFare;
    @SerializedName("extra_hrs_fare")
    @Expose
    private String extraHrsFare;
    @SerializedName("extra_min_fare")
    @Expose
    private String extraMinFare;
    @SerializedName("night_charges")
    @Expose
    private String nightCharges;
    @SerializedName("driver_fee_per_day")
    @Expose
    private String driverFeePerDay;
    /**
     * Stored only; no discount is applied to any amount in this class.
     */
    @SerializedName("round_trip_discount")
    @Expose
    private String roundTripDiscount;

    @SerializedName("driver_allowances")
    @Expose
    private String driverAllowances;

    public String getOsCatId() {
        return osCatId;
    }

    public void setOsCatId(String osCatId) {
        this.osCatId = osCatId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Raw string, so a caller must guard it: Double.parseDouble(null) throws NullPointerException
     * and an empty string throws NumberFormatException.
     */
    public String getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    public String getBaseInclude() {
        return baseInclude;
    }

    public void setBaseInclude(String baseInclude) {
        this.baseInclude = baseInclude;
    }

    public String getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(String baseTime) {
        this.baseTime = baseTime;
    }

    public String getExtraKmFare() {
        return extraKmFare;
    }

    public void setExtraKmFare(String extraKmFare) {
        this.extraKmFare = extraKmFare;
    }

    public String getExtraDayFare() {
        return extraDayFare;
    }

    public void setExtraDayFare(String extraDayFare) {
        this.extraDayFare = extraDayFare;
    }

    public String getExtraHrsFare() {
        return extraHrsFare;
    }

    public void setExtraHrsFare(String extraHrsFare) {
        this.extraHrsFare = extraHrsFare;
    }

    public String getExtraMinFare() {
        return extraMinFare;
    }

    public void setExtraMinFare(String extraMinFare) {
        this.extraMinFare = extraMinFare;
    }

    public String getNightCharges() {
        return nightCharges;
    }

    public void setNightCharges(String nightCharges) {
        this.nightCharges = nightCharges;
    }

    public String getDriverFeePerDay() {
        return driverFeePerDay;
    }

    public void setDriverFeePerDay(String driverFeePerDay) {
        this.driverFeePerDay = driverFeePerDay;
    }

    public String getRoundTripDiscount() {
        return roundTripDiscount;
    }

    public void setRoundTripDiscount(String roundTripDiscount) {
        this.roundTripDiscount = roundTripDiscount;
    }

    public String getDriverAllowances() {
        return driverAllowances;
    }

    public void setDriverAllowances(String driverAllowances) {
        this.driverAllowances = driverAllowances;
    }
}
