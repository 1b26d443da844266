/*
 * Holds one delivery photo's path and description, which Gson fills from the img_path and
 * img_description keys; the class only exposes them through getters.
 */
package com.driver.toncab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo of a delivery (Trip "Image" list).
 */
public class Image implements Serializable {

    @SerializedName("img_path")
    @Expose
    private String imgPath;
    @SerializedName("img_description")
    @Expose
    private String imgDescription;

    public String getImgPath() {
        return imgPath;
    }

    public String getImgDescription() {
        return imgDescription;
    }
}
