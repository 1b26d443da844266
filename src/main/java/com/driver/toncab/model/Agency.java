package com.driver.toncab.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An agency (userapi/getagencies): its user id and name.
 */
public class Agency extends BaseModel implements Serializable {

    private String user_id;
    private String u_name;

    /**
     * A list entry with only a label, such as "Select".
     */
    public Agency(String label) {
        // user_id stays null for a label entry.
        this.u_name = label;
    }

    /**
     * The "response" array of the answer; empty when there is none.
     */
    public static ArrayList<Agency> parseAgencies(String response) {
        // Copied into an ArrayList for callers that need that type. A lone "response" object gives
        // one agency.
        return new ArrayList<>(parseResponseModelList(response, Agency.class));
    }

    public String getUser_id() {
        return user_id;
    }

    public String getU_name() {
        return u_name;
    }
}
