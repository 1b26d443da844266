package com.driver.toncab.model;

import java.io.Serializable;
import java.util.List;

/**
 * A server constant (commonapi/getallinone "Constant"): key and value.
 */
public class DriverConstants extends BaseModel implements Serializable {

    /**
     * Looked up by ckey. cvalue is always text, whatever it holds.
     */
    private String ckey;
    private String cvalue;

    /**
     * The "Constant" array (or its stored copy); empty when there is none.
     */
    public static List<DriverConstants> parseDriverConstantsReponse(String response) {
        // Expects a bare array: a whole envelope object gives an empty list.
        return parseModelList(response, DriverConstants.class);
    }

    public String getCkey() {
        return ckey;
    }

    public String getCvalue() {
        return cvalue;
    }
}
