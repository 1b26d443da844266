package com.driver.toncab.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
            JsonElement element = JsonParser.parseString(json);
            JsonObject object = element.getAsJsonObject();
            if (object.has("response")) {
                element = object.get("response");
                if (element.isJsonArray()) {
                    element = element.getAsJsonArray().size() > 0 ? element.getAsJsonArray().get(0) : null;
                }
            }
            return element != null && element.isJsonObject() ? new Gson().fromJson(element, TripMaster.class) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public List<Trip> getTrips() {
        return trips;
    }
}
