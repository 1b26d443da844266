/*
 * Gson model of one city. Fields are filled by matching JSON keys to the field names, and every
 * value is kept as a string. Any numeric value such as commission or tax is left for callers to
 * convert. parseCities reads a bare JSON array through BaseModel.parseModelList.
 */
package com.driver.toncab.model;

import java.io.Serializable;
import java.util.List;

/**
 * A city the service runs in (commonapi/getallinone "City"): currencies, commission, tax,
 * distance unit, documents and settle limits.
 */
public class City extends BaseModel implements Serializable {

    /**
     * Field names double as JSON keys, since Gson maps by name; renaming one leaves that value
     * null after parsing.
     */
    private String city_id;
    private String city_name;
    private String city_cur;
    private String pg_cur;
    private String city_comm;
    private String city_tax;
    private String city_dist_unit;
    private String country_code;
    private String d_settle_amt;
    private String driver_docs;
    private String min_online_pay_amt;

    /**
     * The "City" array (or its stored copy); empty when there is none.
     */
    public static List<City> parseCities(String response) {
        // Elements that are not objects are skipped, and unreadable text gives an empty list; for
        // example [{"city_id":"3"},5] yields one City with id "3".
        return parseModelList(response, City.class);
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_cur() {
        return city_cur;
    }

    public String getPg_cur() {
        return pg_cur;
    }

    public String getCity_comm() {
        return city_comm;
    }

    public String getCity_tax() {
        return city_tax;
    }

    public String getCity_dist_unit() {
        return city_dist_unit;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getD_settle_amt() {
        return d_settle_amt;
    }

    public String getDriver_docs() {
        return driver_docs;
    }

    public String getMin_online_pay_amt() {
        return min_online_pay_amt;
    }
}
