package com.driver.toncab.model;

import android.location.Location;

import com.driver.toncab.webservice.Constants;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One ride as the screens pass it around: the Gson Trip with its rider and driver, and the local
 * trip state (id, status, OTP, cancel reason) that the trip screens update and AppData stores.
 */
public class TripModel implements Serializable {

    /**
     * getParams: the location and address are where the driver picked the rider up.
     */
    public static final int POINT_PICKUP = 1;
    /**
     * getParams: the location and address are where the driver dropped the rider off.
     */
    public static final int POINT_DROP = 2;

    public Trip trip;
    public User user;
    public Driver driver;
    public String tripId;
    public String tripStatus;
    public String otp;
    /**
     * setTrip never touches this, so a reason set by a screen survives a reparse; getParams sends
     * it only when it is non-empty.
     */
    public String trip_reason;

    /**
     * One trip object of the server (a "response" element, a push's request data).
     */
    public static TripModel parseJson(String tripJson) {
        // A fresh model; its trip stays null when Trip.parseJson gives nothing.
        TripModel tripModel = new TripModel();
        tripModel.setTrip(Trip.parseJson(tripJson));
        return tripModel;
    }

    /**
     * Fills tripModel from the trip under "response" of an envelope (an object, or the first of an
     * array).
     *
     * @return false when the answer holds no trip
     */
    public static boolean parseJsonWithTripModel(String response, TripModel tripModel) {
        JsonObject trip = BaseModel.getResponseObject(response);
        if (trip == null) {
            return false;
        }
        tripModel.setTrip(Trip.parseJson(trip.toString()));
        // When Trip.parseJson gives null this returns false, yet the fields set by an earlier
        // parse are kept.
        return tripModel.trip != null;
    }

    /**
     * The request a push carries in its "data" field: one trip object as in the request list.
     *
     * @return null when it is not a trip
     */
    public static TripModel parseRequestData(String reqData) {
        try {
            TripModel tripModel = parseJson(reqData);
            return tripModel.trip != null ? tripModel : null;
        } catch (Exception e) {
            // Any exception while parsing becomes null, just like a body that holds no trip.
            return null;
        }
    }

    /**
     * A null trip clears only trip; user, driver, tripId, tripStatus and otp keep their old
     * values.
     */
    private void setTrip(Trip trip) {
        this.trip = trip;
        if (trip != null) {
            user = trip.getUser();
            driver = trip.getDriver();
            tripId = trip.getTrip_id();
            tripStatus = trip.getTrip_status();
            otp = trip.getOtp();
        }
    }

    /**
     * The tripapi/updatetrip params that move this trip to tripStatus (with trip_reason when set).
     * The map is the caller's to add further fields to.
     *
     * @param point    POINT_PICKUP or POINT_DROP: which end of the ride location and address are
     * @param address  the actual address there, or empty
     * @param location the actual position there, or null
     */
    public Map<String, String> getParams(int point, String address, Location location) {
        Map<String, String> params = new HashMap<>();
        // Both go in even when null. tripStatus must already hold the target status, since the map
        // takes whatever it holds.
        params.put(Constants.Keys.TRIP_ID, tripId);
        params.put(Constants.Keys.TRIP_STATUS, tripStatus);
        if (trip_reason != null && !trip_reason.isEmpty()) {
            params.put("trip_reason", trip_reason);
        }
        // The master trip id is sent only when getM_trip_idNull gives a non-null value.
        if (trip != null && trip.getM_trip_idNull() != null) {
            params.put(Constants.Keys.M_TRIP_ID, trip.getM_trip_idNull());
        }
        // Any point other than POINT_PICKUP is treated as the drop.
        boolean pickup = point == POINT_PICKUP;
        if (location != null) {
            // Coordinates go out as String.valueOf of the double, e.g. 12.5 becomes "12.5".
            params.put(pickup ? Constants.Keys.TRIP_ACTUAL_PICK_LAT : Constants.Keys.TRIP_ACTUAL_DROP_LAT, String.valueOf(location.getLatitude()));
            params.put(pickup ? Constants.Keys.TRIP_ACTUAL_PICK_LNG : Constants.Keys.TRIP_ACTUAL_DROP_LNG, String.valueOf(location.getLongitude()));
        }
        if (address != null && !address.isEmpty()) {
            params.put(pickup ? Constants.Keys.TRIP_ACTUAL_FROM_LOC : Constants.Keys.TRIP_ACTULA_TO_LOC, address);
        }
        return params;
    }
}
