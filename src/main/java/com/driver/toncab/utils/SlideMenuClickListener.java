package com.driver.toncab.utils;

import com.driver.toncab.model.NavDrawerItem;

/**
 * <h>SlideMenuClickListener</h>
 * This interface is used to notify when user clicks on a slide menu item
 */
public interface SlideMenuClickListener {
    /**
     * Receives the drawer item the user tapped.
     */
    void onItemClick(NavDrawerItem item);
}
