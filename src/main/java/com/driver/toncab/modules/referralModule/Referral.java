/*
 * Maps one referral record from the server onto fields through Gson, using the JSON key names
 * given in each @SerializedName. The nested "Driver", "User" and "From" objects are parsed into
 * Driver and User models. parseReferral reads a whole JSON string, while parseUser and parseDriver
 * take a raw JSONObject and pick out the nested "To" object according to "to_type", so for one
 * record at most one of them returns a value. The adapters read status, reward type, description
 * and the date strings to build each list row.
 */
package com.driver.toncab.modules.referralModule;

import android.util.Log;

import com.driver.toncab.model.Driver;
import com.driver.toncab.model.User;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Referral implements Serializable {

    @SerializedName("ref_id")
    @Expose
    private String refId;
    @SerializedName("reward_id")
    @Expose
    private String rewardId;
    @SerializedName("from_id")
    @Expose
    private String fromId;
    @SerializedName("to_id")
    @Expose
    private String toId;
    @SerializedName("from_type")
    @Expose
    private String fromType;
    @SerializedName("to_type")
    @Expose
    private String toType;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * st_dt and et_dt stay as raw server date strings; the list rows turn them into local dates
     * only when the reward type is "d_comm".
     */
    @SerializedName("st_dt")
    @Expose
    private String stDt;
    @SerializedName("et_dt")
    @Expose
    private String etDt;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;

    @SerializedName("Driver")
    @Expose
    private Driver driver;

    @SerializedName("User")
    @Expose
    private User user;

    /**
     * The "From" object is read as a User even though the field is named refDriver.
     */
    @SerializedName("From")
    @Expose
    private User refDriver;

    /**
     * The three reward fields have getters but no setters, so they get values only through Gson's
     * reflection during parsing.
     */
    @SerializedName("reward_type")
    @Expose
    private String rewardType;

    @SerializedName("reward_discount")
    @Expose
    private String rewardDiscount;

    @SerializedName("reward_desc")
    @Expose
    private String rewardDesc;

    /**
     * Returns null after logging if the text is not valid JSON for this shape; callers must check
     * for null before using the result.
     */
    public static Referral parseReferral(String response) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(response, Referral.class);
        } catch (Exception e) {
            Log.e("Referral", "parseReferral: " + e.getMessage(), e);
        }

        return null;
    }

    /**
     * Returns a User only when "to_type" is exactly "user" (case-sensitive) and "To" holds an
     * object; for example, a to_type of "driver" or a missing "To" gives null, and a missing
     * "to_type" makes getString throw, which is caught and also gives null.
     */
    public static User parseUser(JSONObject jsonObject) {
        try {
            String type = jsonObject.getString("to_type");

            // The instanceof test rejects a JSON null or string in "To", for which getJSONObject
            // would throw.
            if (type.equals("user") && jsonObject.has("To") && jsonObject.get("To") instanceof JSONObject) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("To");
                User user = User.parseJson(jsonObject1.toString());
                return user;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Driver parseDriver(JSONObject jsonObject) {
        try {
            String type = jsonObject.getString("to_type");

            // Mirrors parseUser, but it accepts only a "to_type" of exactly "driver" and builds
            // the result through Driver.parseJson.
            if (type.equals("driver") && jsonObject.has("To") && jsonObject.get("To") instanceof JSONObject) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("To");
                Driver driver = Driver.parseJson(jsonObject1.toString());
                return driver;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStDt() {
        return stDt;
    }

    public void setStDt(String stDt) {
        this.stDt = stDt;
    }

    public String getEtDt() {
        return etDt;
    }

    public void setEtDt(String etDt) {
        this.etDt = etDt;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getRefDriver() {
        return refDriver;
    }

    public void setRefDriver(User refDriver) {
        this.refDriver = refDriver;
    }

    public String getRewardType() {
        // Returns an empty string instead of null, so the adapters can call equalsIgnoreCase on it
        // directly; an absent type falls through to the blank-description branch.
        return rewardType == null ? "" : rewardType;
    }

    public String getRewardDiscount() {
        return rewardDiscount;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }
}
