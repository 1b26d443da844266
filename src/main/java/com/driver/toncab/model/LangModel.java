package com.driver.toncab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An app language (commonapi/getallinone "Language"): its code, name, whether it is offered
 * ("1") and whether it is the default ("1").
 */
public class LangModel extends BaseModel implements Serializable {

    private String code;
    private String name;
    /**
     * active and isDefault stay the server's strings; "1" means yes.
     */
    private String active;
    @SerializedName("is_default")
    @Expose
    private String isDefault;
    /**
     * The row is the chosen one in a language list; local state, not from the server.
     */
    private transient boolean isChecked;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getActive() {
        return active;
    }

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * isChecked is transient, so Gson and Java serialization skip it, and every parsed or restored
     * copy starts unchecked.
     */
    public boolean getisChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
