package com.driver.toncab.modules.subscriptionModule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Days left on a subscription.
 */
public class SubCalculater {

    public static class SubData {
        /**
         * Whole days from today to the end date; 0 on the last day.
         */
        public long daysInt;
        /**
         * The same, as text.
         */
        public String days;
        /**
         * The end date has passed.
         */
        public boolean isExpired;
    }

    /**
     * @param endDate the subscription's end date, "yyyy-MM-dd" (a time after it is ignored); an
     *                unreadable date counts as expired
     */
    public SubData dateCheck(String endDate) {
        SubData subData = new SubData();
        try {
            // Locale.ENGLISH makes the digits parse the same on every device locale.
            Date end = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(endDate);
            Calendar today = Calendar.getInstance();
            // Counting from today's midnight keeps the time of day out of the result.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // Both ends are midnights in the device zone, so diff is whole days. Across a
            // daylight-saving change it is off by one hour, and the rounding absorbs that. An end
            // date of today gives 0, tomorrow gives 1, yesterday gives expired.
            long diff = end.getTime() - today.getTimeInMillis();
            subData.isExpired = diff < 0;
            subData.daysInt = subData.isExpired ? 0 : Math.round(diff / 86400000.0);
        } catch (ParseException e) {
            // daysInt keeps its default of 0 here.
            subData.isExpired = true;
        }
        subData.days = String.valueOf(subData.daysInt);
        return subData;
    }
}
