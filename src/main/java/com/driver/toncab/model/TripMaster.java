package com.driver.toncab.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.List;

/**
 * A master trip (Trip "MTrip", mtripapi/getmtrips): a delivery of several drops, one Trip each
 * under "trips".
 */
public class TripMaster implements Serializable {

    private List<Trip> trips;

    /**
     * Reads a master trip object, or the one under "response" of an envelope (an object, or the
     * first of an array).
     *
     * @return null when there is none
     */
    public static TripMaster parseTripMaster(String json) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            // Only an envelope goes through getResponseObject, which reads the whole string again;
            // a bare master trip object is used as it is.
            if (object.has("response")) {
                object = BaseModel.getResponseObject(json);
            }
            return object == null ? null : new Gson().fromJson(object, TripMaster.class);
        } catch (Exception e) {
            // Any failure, a top-level array or malformed JSON included, gives null instead of an
            // exception.
            return null;
        }
    }

    public List<Trip> getTrips() {
        return trips;
    }
}
