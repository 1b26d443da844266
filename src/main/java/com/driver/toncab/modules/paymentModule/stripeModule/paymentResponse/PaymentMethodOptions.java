/*
 * Gson model for a payment's per-method options that maps only the JSON key "card" into a Card_
 * object, which has a getter and a setter.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodOptions implements Serializable {

    @Expose
    @SerializedName("card")
    private Card_ card;

    public Card_ getCard() {
        return card;
    }

    public void setCard(Card_ card) {
        this.card = card;
    }
}
