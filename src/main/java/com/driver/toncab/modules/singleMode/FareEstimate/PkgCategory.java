/*
 * Holds the package rate card that a fare estimate nests under "pkg_category". It has ids for the
 * package, city and category, a price, extra kilometre, hour and minute fares, night charges, a
 * maximum booking hours limit and a name. getName is the only getter that defaults a value; the
 * others return the raw string, or null when the key was absent.
 */
package com.driver.toncab.modules.singleMode.FareEstimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PkgCategory implements Serializable
{

    @SerializedName("pkg_cat_id")
    @Expose
    private String pkgCatId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("extra_km_fare")
    @Expose
    private String extraKmFare;
    @SerializedName("extra_hrs_fare")
    @Expose
    private String extraHrsFare;
    @SerializedName("extra_min_fare")
    @Expose
    private String extraMinFare;
    @SerializedName("night_charges")
    @Expose
    private String nightCharges;
    /**
     * A string like every other field here, so comparing it with a number of hours needs parsing
     * first, and a missing key leaves it null.
     */
    @SerializedName("booking_max_hrs_limit")
    @Expose
    private String bookingMaxHrsLimit;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Returns "" for null, "" or any casing of "null", so the name can go straight into display
     * text; for example, a payload "NULL" shows as an empty label rather than the word. The stored
     * field is not changed.
     */
    public String getName() {
        if(name!=null && !name.isEmpty() && !name.equalsIgnoreCase("null"))
        {
            return name;
        }else
        {
            return "";
        }

    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkgCatId() {
        return pkgCatId;
    }

    public void setPkgCatId(String pkgCatId) {
        this.pkgCatId = pkgCatId;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExtraKmFare() {
        return extraKmFare;
    }

    public void setExtraKmFare(String extraKmFare) {
        this.extraKmFare = extraKmFare;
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

    public String getBookingMaxHrsLimit() {
        return bookingMaxHrsLimit;
    }

    public void setBookingMaxHrsLimit(String bookingMaxHrsLimit) {
        this.bookingMaxHrsLimit = bookingMaxHrsLimit;
    }
}
