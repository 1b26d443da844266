package com.driver.toncab.modules.recurringModule.model;

/**
 * A day of the week of a recurring trip: its shown name, its index (0 Sunday .. 6 Saturday) and
 * whether it is ticked.
 */
public class WeekDay {
    private final String name;
    /**
     * 0 is Sunday and 6 Saturday; fixed at construction.
     */
    private final int index;
    /**
     * Starts false, so every day is unticked.
     */
    private boolean check;

    public WeekDay(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
