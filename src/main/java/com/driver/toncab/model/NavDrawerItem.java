package com.driver.toncab.model;

/**
 * A row of the side menu: title, icon (-1 for none), the id its click switches on, and whether
 * it is the single-mode row. No row shows a counter.
 */
public class NavDrawerItem {

    private final String title;
    /**
     * -1 means no icon, so this must not be used as a resource id unchecked.
     */
    private final int icon;
    private final int id;
    private final boolean isSingleMode;
    /**
     * Both are fixed: getCount always returns "0" and getCounterVisibility always false.
     */
    private final String count = "0";
    private final boolean isCounterVisible = false;

    /**
     * A row built with three arguments is never the single-mode row.
     */
    public NavDrawerItem(String title, int icon, int id) {
        this(title, icon, id, false);
    }

    public NavDrawerItem(String title, int icon, int id, boolean isSingleMode) {
        this.title = title;
        this.icon = icon;
        this.id = id;
        this.isSingleMode = isSingleMode;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public boolean getIsSingleMode() {
        return isSingleMode;
    }

    public boolean getCounterVisibility() {
        return isCounterVisible;
    }

    public String getCount() {
        return count;
    }
}
