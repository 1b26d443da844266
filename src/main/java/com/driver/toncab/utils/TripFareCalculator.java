/*
 * Measures how long a trip has run and returns a TripFare. The public calculateFare overloads
 * first get a start date, either passed in or read from stored preferences. They take the minutes
 * from that date to the current time, round partial minutes up, and store the result in
 * minutesTotal, which getTotalMinutes returns. The TripFare they return has tax and total price
 * fields that are both 0.0.
 */
package com.driver.toncab.utils;

import com.driver.toncab.app.Controller;
import com.driver.toncab.model.GetPriceBeanClass;
import com.driver.toncab.model.GetPriceJson;

import java.util.Date;

public class TripFareCalculator {
    private final Controller controller;
    private final String jsonSpecial;
    private final Double distanceCoverInKm;
    private String categoryId = "0";
    /**
     * This is one minute until calculateFare runs. A failed parse leaves the earlier value in
     * place.
     */
    private double minutesTotal = 1.0;

    public TripFareCalculator(Controller controller, Double distanceCoverInKm, String jsonSpecial, String categoryId) {
        this.controller = controller;
        this.distanceCoverInKm = distanceCoverInKm;
        this.jsonSpecial = jsonSpecial;
        this.categoryId = categoryId;
    }

    public TripFare calculateFare(String tripStartTime) {
        return calculateFare(0, 0, tripStartTime);
    }

    public TripFare calculateFare(int waitingTime, int freeWaitTime, String tripStartTime) {
        Date tripStartDate, tripEndDate;
        // One minute is stored when no start date can be found.
        double minutes = 1;
        try {
            // A null start time falls back to the start time saved in preferences. That value is
            // parsed by a different converter than a passed-in string.
            if(tripStartTime==null){
                tripStartDate = AppUtil.convertStringDateToAppTripDate(controller.pref.getTripStartTime());
            }else{
                tripStartDate = Utils.stringToDate(tripStartTime);
            }
            tripEndDate = new Date();

            if (tripStartDate != null) {
                minutes = AppUtil.getTimeBetweenTwoDateDifference(tripStartDate, tripEndDate);
                // round partial minutes up
                if (minutes - (int) minutes > 0) {
                    minutes = (int) minutes + 1;
                }
            }
            minutesTotal = minutes;
            return new TripFare();

        } catch (Exception e) {
            // A parse failure is logged and still returns an empty TripFare, and minutesTotal is
            // not changed.
            e.printStackTrace();
        }
        return new TripFare();
    }


    private double calculateFare(double totalPrice) {
        if (jsonSpecial == null) {
            return 0.0;
        }
        GetPriceJson getPriceJson = new GetPriceJson(jsonSpecial);
        getPriceJson.parseJsonFile();
        GetPriceBeanClass price = getPriceJson.getPrice(new Date());
        if (price != null) {
            if (price.getPrice_per_km() != null) {
                float float1 = Float.parseFloat(price.getPrice_per_km());
                return (double) (float1 * totalPrice / 100);
            }
        }
        return 0.0;
    }

    public double getTotalMinutes() {
        return minutesTotal;
    }

    public class TripFare {
        private double tripTax;
        private double totalPrice;
        public double getTripTax() {
            return tripTax;
        }
        public double getTotalPrice() {
            return totalPrice;
        }
    }
}
