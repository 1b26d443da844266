/*
 * Holds a rider as Gson reads it from the server; some fields take their JSON key from
 * SerializedName, the rest by field name. parseJson reads a single rider object through the shared
 * BaseModel parser, and getU_name builds the display name from the name fields.
 */
package com.driver.toncab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The rider (Trip "User"/"Receiver", transactions, referrals, near-by riders), filled by Gson.
 */
public class User extends BaseModel implements Serializable {

    /**
     * Annotated fields take the JSON key given in SerializedName, so renaming the Java field does
     * not change what is read.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("u_fname")
    @Expose
    private String uFname;
    @SerializedName("u_lname")
    @Expose
    private String uLname;
    @SerializedName("u_profile_image_path")
    @Expose
    private String uProfileImagePath;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("is_evn")
    @Expose
    private String isEvn;

    /**
     * These fields have no annotation, so Gson fills them only from JSON keys spelled exactly like
     * the field names; renaming one leaves it null.
     */
    private String u_name;
    private String u_email;
    private String u_phone;
    private String c_code;
    private String city_id;
    private String u_lang;
    private String u_lat;
    private String u_lng;
    private String u_device_token;
    private String u_device_type;
    private String u_wallet;

    /**
     * A bare rider object.
     */
    public static User parseJson(String json) {
        return parseModel(json, User.class);
    }

    public String getUserId() {
        return userId;
    }

    public String getU_fname() {
        return uFname;
    }

    /**
     * The first and last names set here are the ones getU_name(true) joins, so setting them
     * changes the built name.
     */
    public void setUFname(String uFname) {
        this.uFname = uFname;
    }

    public void setULname(String uLname) {
        this.uLname = uLname;
    }

    /**
     * @param fromNames true builds the name from first and last name; false gives the stored
     *                  u_name, or the built name when none is stored.
     */
    public String getU_name(boolean fromNames) {
        return joinName(fromNames, u_name, uFname, uLname);
    }

    public String getUProfileImagePath() {
        return uProfileImagePath;
    }

    public String getRating() {
        return rating;
    }

    /**
     * The rider's app wants the "sound" of pushes: is_evn is "1".
     */
    public boolean isEvn() {
        // Comparing from the literal keeps a missing is_evn (null) as false rather than throwing;
        // any value other than "1", such as "0", is false too.
        return "1".equals(isEvn);
    }

    public String getU_email() {
        return u_email;
    }

    public String getU_phone() {
        return u_phone;
    }

    public String getC_code() {
        return c_code;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getU_lang() {
        return u_lang;
    }

    public String getU_lat() {
        return u_lat;
    }

    public String getU_lng() {
        return u_lng;
    }

    public String getU_device_token() {
        return u_device_token;
    }

    public String getU_device_type() {
        return u_device_type;
    }

    public String getU_wallet() {
        return u_wallet;
    }
}
