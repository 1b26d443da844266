/*
 * Holds one trip member's fields behind read-only getters; only isSelected can change, through
 * setSelected, so a list can mark which passengers are picked.
 */
package com.driver.toncab.modules.recurringModule.model;

import com.driver.toncab.model.BaseModel;

import java.io.Serializable;

/**
 * A passenger of a recurring trip (the trip's "trip_members" JSON array), and whether the list
 * has it selected.
 */
public class Passenger extends BaseModel implements Serializable {
    private String id;
    private String name;
    private String surname;
    private String date_birth;
    private String gender;
    private String special_requirement;
    /**
     * The only field with a setter; it starts false.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getDate_birth() {
        return date_birth;
    }

    public String getGender() {
        return gender;
    }

    public String getSpecial_requirement() {
        return special_requirement;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
