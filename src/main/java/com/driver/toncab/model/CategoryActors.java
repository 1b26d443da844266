package com.driver.toncab.model;

import com.driver.toncab.modules.subscriptionModule.DriverSubscriptionModel;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A vehicle category (categoryapi/getcategories): map icon, request radius, whether riders see
 * the fare and pay mode ("1"), and the driver's subscription to it (nested "DriverSubscription").
 */
public class CategoryActors extends BaseModel implements Serializable {

    private String category_id;
    private String cat_name;
    private String cat_map_icon_path;
    private String radius;
    private String show_fare;
    private String show_paymode;
    private String sub_amount;
    /**
     * transient keeps Gson and Java serialization from touching it, so the parser sets it by hand
     * and a serialized copy loses it.
     */
    private transient DriverSubscriptionModel driverSubscriptionModel;

    /**
     * The "response" array of the answer (or its stored copy); empty when there is none.
     */
    public static ArrayList<CategoryActors> parseCarCategoriesResponse(String response) {
        ArrayList<CategoryActors> categories = new ArrayList<>();
        try {
            // A missing or non-array "response" throws and gives an empty list.
            JSONArray array = new JSONObject(response).getJSONArray("response");
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Each object is turned back into text for Gson, while its nested subscription is
                // read through org.json.
                CategoryActors category = gson.fromJson(object.toString(), CategoryActors.class);
                // Categories without "DriverSubscription" keep a null subscription.
                JSONObject subscription = object.optJSONObject("DriverSubscription");
                if (subscription != null) {
                    category.driverSubscriptionModel = new DriverSubscriptionModel(subscription);
                }
                categories.add(category);
            }
        } catch (Exception ignored) {
        }
        return categories;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_map_icon_path() {
        return cat_map_icon_path;
    }

    public String getRadius() {
        return radius;
    }

    public String getShow_fare() {
        return show_fare;
    }

    public String getShow_paymode() {
        return show_paymode;
    }

    /**
     * The subscription plans of the category: a JSON array of {days, amount}.
     */
    public String getSub_amount() {
        return sub_amount;
    }

    public DriverSubscriptionModel getDriverSubscriptionModel() {
        return driverSubscriptionModel;
    }

    public void setDriverSubscriptionModel(DriverSubscriptionModel driverSubscriptionModel) {
        this.driverSubscriptionModel = driverSubscriptionModel;
    }
}
