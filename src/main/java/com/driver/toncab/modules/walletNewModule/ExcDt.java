/*
 * Gson model for exchange data. It holds two sets of currency and city values, those under
 * u_-prefixed keys and those without, plus an exchange rate and a rider amount. Only fields marked
 * @Expose are mapped, each to its listed JSON key. Plain getter and setter pairs expose the
 * fields, and toString prints every field for logging.
 */
package com.driver.toncab.modules.walletNewModule;

import com.driver.toncab.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExcDt extends BaseModel {
    /**
     * The u_-prefixed keys are separate fields from the unprefixed pg_currency, city_id and
     * currency below; parsing one set never fills the other.
     */
    @SerializedName("u_pg_currency")
    @Expose
    private String uPgCurrency;
    @SerializedName("u_currency")
    @Expose
    private String uCurrency;
    @SerializedName("u_city_id")
    @Expose
    private String uCityId;
    @SerializedName("pg_currency")
    @Expose
    private String pgCurrency;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * A primitive double, so a missing key leaves 0.0 rather than null; riderAmt behaves the same
     * way.
     */
    @SerializedName("exchange_rate")
    @Expose
    private double exchangeRate;
    @SerializedName("rider_amt")
    @Expose
    private double riderAmt;

    public String getuPgCurrency() {
        return uPgCurrency;
    }

    public void setuPgCurrency(String uPgCurrency) {
        this.uPgCurrency = uPgCurrency;
    }

    public String getuCurrency() {
        return uCurrency;
    }

    public void setuCurrency(String uCurrency) {
        this.uCurrency = uCurrency;
    }

    public String getuCityId() {
        return uCityId;
    }

    public void setuCityId(String uCityId) {
        this.uCityId = uCityId;
    }

    public String getPgCurrency() {
        return pgCurrency;
    }

    public void setPgCurrency(String pgCurrency) {
        this.pgCurrency = pgCurrency;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getRiderAmt() {
        return riderAmt;
    }

    public void setRiderAmt(double riderAmt) {
        this.riderAmt = riderAmt;
    }

    /**
     * Produces the form ExcDt's full name@hex[uPgCurrency=...,riderAmt=0.0]. Null strings print as
     * <null>.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Uses identityHashCode, so the hex part identifies this instance whatever hashCode
        // returns.
        sb.append(ExcDt.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("uPgCurrency"); sb.append('='); sb.append(((this.uPgCurrency == null)?"<null>":this.uPgCurrency)); sb.append(',');
        sb.append("uCurrency"); sb.append('='); sb.append(((this.uCurrency == null)?"<null>":this.uCurrency)); sb.append(',');
        sb.append("uCityId"); sb.append('='); sb.append(((this.uCityId == null)?"<null>":this.uCityId)); sb.append(',');
        sb.append("pgCurrency"); sb.append('='); sb.append(((this.pgCurrency == null)?"<null>":this.pgCurrency)); sb.append(',');
        sb.append("cityId"); sb.append('='); sb.append(((this.cityId == null)?"<null>":this.cityId)); sb.append(',');
        sb.append("currency"); sb.append('='); sb.append(((this.currency == null)?"<null>":this.currency)); sb.append(',');
        sb.append("exchangeRate"); sb.append('='); sb.append(this.exchangeRate); sb.append(',');
        sb.append("riderAmt"); sb.append('='); sb.append(this.riderAmt); sb.append(',');
        // Every field line above ends with a comma, so here the trailing comma is always swapped
        // for ']'; the else branch applies only if no field were appended.
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

}
