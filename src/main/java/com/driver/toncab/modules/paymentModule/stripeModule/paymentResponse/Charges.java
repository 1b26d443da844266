/*
 * Gson maps the PaymentIntent's "charges" object here and keeps only its "data" array; data stays
 * null when the JSON lacks it.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The charges list of a PaymentIntent.
 */
public class Charges implements Serializable {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }
}
