package com.driver.toncab.modules.paymentModule.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The outcome of a charge: the message Stripe words for the seller.
 */
public class Outcome implements Serializable {

    /**
     * Stripe's "seller_message" text as sent; null when the answer has no such key.
     */
    @SerializedName("seller_message")
    @Expose
    private String sellerMessage;

    public String getSellerMessage() {
        return sellerMessage;
    }
}
