/*
 * One entry of the Charges data list; Gson fills only "outcome", which carries the seller message.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One charge of a PaymentIntent.
 */
public class Datum implements Serializable {

    @SerializedName("outcome")
    @Expose
    private Outcome outcome;

    public Outcome getOutcome() {
        return outcome;
    }
}
