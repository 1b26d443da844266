package com.driver.toncab.model;

import com.driver.toncab.modules.singleMode.mapHelper.Route;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * The pickup and drop chosen on the single-mode booking screen, and the route between them.
 * Controller keeps one for the whole app.
 */
public class PickDropSelectionModel {

    public boolean isPickUpSelected;
    public boolean isDropSelected;
    public LatLng pickUpLatLng;
    public LatLng dropUpLatLng;
    public String pickUpAddress;
    public String dropAddress;

    private List<Route> routePolyline;
    private boolean isPickUpSearching;
    /**
     * A single-mode ride is not shared and takes one seat.
     */
    private final String isRideSharing = "0";
    private final int seats = 1;

    /**
     * isSelected is stored as given, so a pickup can hold an address and point while not marked
     * selected. The same holds for setDropData.
     */
    public void setPickData(boolean isSelected, String address, LatLng latLng) {
        isPickUpSelected = isSelected;
        pickUpAddress = address;
        pickUpLatLng = latLng;
    }

    public void setDropData(boolean isSelected, String address, LatLng latLng) {
        isDropSelected = isSelected;
        dropAddress = address;
        dropUpLatLng = latLng;
    }

    /**
     * A null and an empty route list both count as no route.
     */
    public boolean isRouteAvailable() {
        return routePolyline != null && !routePolyline.isEmpty();
    }

    public List<Route> getRoutePolyline() {
        return routePolyline;
    }

    /**
     * The list is stored, not copied; later changes to it show here.
     */
    public void setRoutePolyline(List<Route> routePolyline) {
        this.routePolyline = routePolyline;
    }

    /**
     * The address search is choosing the pickup.
     */
    public void setPickUpSearching(boolean pickUpSearching) {
        isPickUpSearching = pickUpSearching;
    }

    public String getIsRideSharing() {
        return isRideSharing;
    }

    public int getSeats() {
        return seats;
    }
}
