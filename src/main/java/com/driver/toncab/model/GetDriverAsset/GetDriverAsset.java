package com.driver.toncab.model.GetDriverAsset;

import com.driver.toncab.model.BaseModel;

import java.io.Serializable;
import java.util.Map;

/**
 * The driver's vehicle as driverassetapi/getdriverassets returns it: car details, the paths of the
 * two car photos and of each document photo, keyed by the document's name.
 */
public class GetDriverAsset extends BaseModel implements Serializable {
    private String car_name;
    private String car_model;
    private String car_mfg;
    private String car_reg_num;
    private String car_image;
    private String car_image_back;
    /**
     * Null when the answer has no driver_docs, so check it before iterating.
     */
    private Map<String, String> driver_docs;

    public String getCar_name() {
        return car_name;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_mfg() {
        return car_mfg;
    }

    public String getCar_reg_num() {
        return car_reg_num;
    }

    public String getCar_image() {
        return car_image;
    }

    public String getCar_image_back() {
        return car_image_back;
    }

    public Map<String, String> getDriver_docs() {
        return driver_docs;
    }
}
