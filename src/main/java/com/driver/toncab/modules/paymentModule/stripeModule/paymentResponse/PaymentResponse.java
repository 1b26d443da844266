package com.driver.toncab.modules.paymentModule.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Stripe PaymentIntent as the payment screen reads it: its status ("succeeded", ...) and its
 * charges.
 */
public class PaymentResponse implements Serializable {

    /**
     * The status string exactly as Stripe sends it, e.g. "succeeded"; null when absent.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the answer has no "charges" object.
     */
    @SerializedName("charges")
    @Expose
    private Charges charges;

    public String getStatus() {
        return status;
    }

    public Charges getCharges() {
        return charges;
    }
}
