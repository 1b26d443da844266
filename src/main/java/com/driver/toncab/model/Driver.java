package com.driver.toncab.model;

import com.driver.toncab.app.Controller;

import java.io.Serializable;

/**
 * The logged-in driver: profile, session key and state, filled by Gson from the driver object of
 * the login and profile answers (snake_case keys, the same as the request params). Stored by
 * Controller.saveDriver as Gson JSON.
 */
public class Driver extends BaseModel implements Serializable {

    /**
     * Gson matches these fields by name. Renaming one breaks parsing of the server answer and of
     * copies already stored.
     */
    private String driver_id;
    private String api_key;
    private String city_id;
    private String category_id;
    private String c_code;
    private String iso_code;
    private String d_name;
    private String d_fname;
    private String d_lname;
    private String d_email;
    private String d_phone;
    private String d_password;
    private String d_lang;
    private String gender;
    private String d_lat;
    private String d_lng;
    private String d_degree;
    private String d_is_available;
    private String d_is_verified;
    private String d_profile_image_path;
    private String d_rating;
    private String d_rating_count;
    private String d_wallet;
    private String d_device_token;
    private String d_device_type;
    private String d_bank_info;
    private String fire_id;
    private String ucns;
    private String pay_method;
    private String is_test;
    private String stripe_acc_id;
    private String stripe_dev_acc_id;
    private String stripe_cust_id;
    private String stripe_dev_cust_id;
    private String is_acc_comp;
    private String is_dev_acc_comp;

    /**
     * The driver under "response" of an envelope (an object, or the first of an array), or null.
     */
    public static Driver parseJsonAfterLogin(String response) {
        // null when the answer is unreadable or holds no driver object.
        return parseResponseModel(response, Driver.class);
    }

    /**
     * A bare driver object.
     */
    public static Driver parseJson(String json) {
        // null when the text is not a readable driver object.
        return parseModel(json, Driver.class);
    }

    public String getApiKey() {
        return api_key;
    }

    /**
     * Returns the same field as getApiKey().
     */
    public String getApi_key() {
        return api_key;
    }

    public String getDriverId() {
        return driver_id;
    }

    /**
     * Returns the same field as getDriverId().
     */
    public String getDriver_id() {
        return driver_id;
    }

    /**
     * The id as the app shows it elsewhere: the server's "app_prefix" constant, then the id.
     */
    public String getFormattedDriverId() {
        // Example: prefix "D" and id "42" give "D42". A null driver_id is appended as the text
        // "null".
        return Controller.getInstance().getConstantsValueForKeyEmpty("app_prefix") + driver_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getC_code() {
        return c_code;
    }

    public void setC_code(String c_code) {
        this.c_code = c_code;
    }

    public String getIso_code() {
        return iso_code;
    }

    public void setIso_code(String iso_code) {
        this.iso_code = iso_code;
    }

    /**
     * @param fromNames true builds the name from first and last name; false gives the stored
     *                  d_name, or the built name when none is stored.
     */
    public String getD_name(boolean fromNames) {
        // Example: d_name " ", d_fname "Ann", d_lname "Lee" give "Ann Lee" even with fromNames
        // false.
        return joinName(fromNames, d_name, d_fname, d_lname);
    }

    public void setD_name(String d_name) {
        this.d_name = d_name;
    }

    public String getD_fname() {
        return d_fname;
    }

    public void setD_fname(String d_fname) {
        this.d_fname = d_fname;
    }

    public String getD_lname() {
        return d_lname;
    }

    public void setD_lname(String d_lname) {
        this.d_lname = d_lname;
    }

    public String getD_email() {
        return d_email;
    }

    public void setD_email(String d_email) {
        this.d_email = d_email;
    }

    public String getD_phone() {
        return d_phone;
    }

    public void setD_phone(String d_phone) {
        this.d_phone = d_phone;
    }

    public String getD_password() {
        return d_password;
    }

    public String getD_lang() {
        return d_lang;
    }

    public String getGender() {
        return gender;
    }

    public String getD_lat() {
        return d_lat;
    }

    public void setD_lat(String d_lat) {
        this.d_lat = d_lat;
    }

    public String getD_lng() {
        return d_lng;
    }

    public void setD_lng(String d_lng) {
        this.d_lng = d_lng;
    }

    /**
     * d_lat, or "0" when there is none.
     */
    public String getD_latZero() {
        // A value of only spaces also gives "0".
        return isEmpty(d_lat) ? "0" : d_lat;
    }

    /**
     * d_lng, or "0" when there is none.
     */
    public String getD_lngZero() {
        return isEmpty(d_lng) ? "0" : d_lng;
    }

    public String getD_degree() {
        return d_degree;
    }

    public void setD_degree(String d_degree) {
        this.d_degree = d_degree;
    }

    public String getD_is_available() {
        return d_is_available;
    }

    public void setD_is_available(String d_is_available) {
        this.d_is_available = d_is_available;
    }

    /**
     * Online: "1" (free) or "2" (on a trip), as the request screens read d_is_available.
     */
    public boolean isDriverAvailable() {
        // Any other value, null included, counts as offline.
        return "1".equals(d_is_available) || "2".equals(d_is_available);
    }

    public String getD_is_verified() {
        return d_is_verified;
    }

    /**
     * The documents were approved: d_is_verified is "1".
     */
    public boolean isDocVerified() {
        // Any other value, null included, counts as not verified.
        return "1".equals(d_is_verified);
    }

    /**
     * A field the profile screen asks for (first and last name, e-mail, phone) is empty.
     */
    public boolean isProfileIncomplete() {
        // A value of only spaces counts as empty.
        return isEmpty(d_fname) || isEmpty(d_lname) || isEmpty(d_email) || isEmpty(d_phone);
    }

    public String getD_profile_image_path() {
        return d_profile_image_path;
    }

    public boolean isProfileImagePathEmpty() {
        return isEmpty(d_profile_image_path);
    }

    public String getD_rating() {
        return d_rating;
    }

    public String getD_rating_count() {
        return d_rating_count;
    }

    public String getD_wallet() {
        return d_wallet;
    }

    public String getD_device_token() {
        return d_device_token;
    }

    public void setD_device_token(String d_device_token) {
        this.d_device_token = d_device_token;
    }

    public String getD_device_type() {
        return d_device_type;
    }

    public void setD_device_type(String d_device_type) {
        this.d_device_type = d_device_type;
    }

    public String getD_bank_info() {
        return d_bank_info;
    }

    public void setD_bank_info(String d_bank_info) {
        this.d_bank_info = d_bank_info;
    }

    public String getFire_id() {
        return fire_id;
    }

    public void setFire_id(String fire_id) {
        this.fire_id = fire_id;
    }

    public String getUcns() {
        return ucns;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getIs_test() {
        return is_test;
    }

    /**
     * Live and test Stripe modes keep their own account, customer and completion flag.
     */
    public String getStripe_acc_id(boolean isLive) {
        // false selects the stripe_dev_* fields.
        return isLive ? stripe_acc_id : stripe_dev_acc_id;
    }

    public String getStripe_cust_id(boolean isLive) {
        return isLive ? stripe_cust_id : stripe_dev_cust_id;
    }

    public boolean getIsStripeAccountCompleted(boolean isLive) {
        // A null or missing flag counts as not completed.
        return "1".equals(isLive ? is_acc_comp : is_dev_acc_comp);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
