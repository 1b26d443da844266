/*
 * Holds the itemised extra charges that a fare estimate nests under "extra_charges", each as the
 * raw string from JSON keys written in PascalCase or, for CTP, in capitals. Only the extra-service
 * and wait charges default to "0" when null, empty or "null"; the other getters can return null.
 * getcTP and getCTP, and their setters, read and write the same field.
 */
package com.driver.toncab.modules.singleMode.FareEstimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraChargesModel implements Serializable
{

    @SerializedName("CTP")
    @Expose
    private String cTP;
    @SerializedName("GovtTransportLevy")
    @Expose
    private String govtTransportLevy;
    @SerializedName("BookingFee")
    @Expose
    private String bookingFee;
    @SerializedName("TransFee")
    @Expose
    private String transFee;
    @SerializedName("AirportCharges")
    @Expose
    private String airportCharges;
    @SerializedName("ExtraServicesCharges")
    @Expose
    private String extraServiceCharges;
    @SerializedName("WaitCharges")
    @Expose
    private String waitCharges;

    public String getcTP() {
        return cTP;
    }

    public void setcTP(String cTP) {
        this.cTP = cTP;
    }

    /**
     * Unlike getWaitCharges, writes the "0" default back into the field. After the first call the
     * stored value, and anything later serialized from this object, is "0" instead of null.
     */
    public String getExtraServiceCharges() {

        if(extraServiceCharges==null || extraServiceCharges.isEmpty() || extraServiceCharges.equalsIgnoreCase("null"))
        {
            extraServiceCharges = "0";
        }
        return extraServiceCharges;
    }

    public void setExtraServiceCharges(String extraServiceCharges) {
        this.extraServiceCharges = extraServiceCharges;
    }

    public String getCTP() {
        return cTP;
    }

    public void setCTP(String cTP) {
        this.cTP = cTP;
    }

    public String getGovtTransportLevy() {
        return govtTransportLevy;
    }

    public void setGovtTransportLevy(String govtTransportLevy) {
        this.govtTransportLevy = govtTransportLevy;
    }

    public String getBookingFee() {
        return bookingFee;
    }

    public void setBookingFee(String bookingFee) {
        this.bookingFee = bookingFee;
    }

    public String getTransFee() {
        return transFee;
    }

    public void setTransFee(String transFee) {
        this.transFee = transFee;
    }

    public String getAirportCharges() {
        return airportCharges;
    }

    public void setAirportCharges(String airportCharges) {
        this.airportCharges = airportCharges;
    }

    /**
     * Leaves the field untouched and substitutes "0" only in the returned value.
     */
    public String getWaitCharges() {

        if(waitCharges!=null && !waitCharges.isEmpty() && !waitCharges.equalsIgnoreCase("null"))
        {
            return waitCharges;
        }
        return "0";
    }

    public void setWaitCharges(String waitCharges) {
        this.waitCharges = waitCharges;
    }
}
