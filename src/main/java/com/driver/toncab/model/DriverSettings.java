package com.driver.toncab.model;

import java.io.Serializable;
import java.util.List;

/**
 * A server setting (commonapi/getallinone "Setting"): key and value.
 */
public class DriverSettings extends BaseModel implements Serializable {

    private String skey;
    private String svalue;

    /**
     * The "Setting" array (or its stored copy); empty when there is none.
     */
    public static List<DriverSettings> parseDriverSettingsReponse(String response) {
        return parseModelList(response, DriverSettings.class);
    }

    public String getSkey() {
        return skey;
    }

    public String getSvalue() {
        return svalue;
    }
}
