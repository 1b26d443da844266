package com.driver.toncab.modules.subscriptionModule;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The driver's subscription to a category (subscriptionapi/success, or nested in the category):
 * its id and start and end dates ("" when there is none).
 */
public class DriverSubscriptionModel implements Serializable {

    /**
     * Every field is a String, so Java serialization of this class needs no extra handling.
     */
    private final String subscription_id;
    private final String start_date;
    private final String end_date;

    public DriverSubscriptionModel(JSONObject jsonObject) {
        // A missing key gives "" instead of throwing.
        subscription_id = jsonObject.optString("subscription_id", "");
        start_date = jsonObject.optString("start_date", "");
        end_date = jsonObject.optString("end_date", "");
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
