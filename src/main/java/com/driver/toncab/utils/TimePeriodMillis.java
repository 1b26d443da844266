package com.driver.toncab.utils;

/**
 * Splits a millisecond duration into days, hours, minutes, seconds and millis. For example,
 * 90061001 ms gives 1 d 1 h 1 min 1 s 1 ms.
 */
public class TimePeriodMillis {
    private int theMillisecs = 0;
    private int theSeconds = 0;
    private int theMinutes = 0;
    private int theHours = 0;
    private int theDays = 0;

    public TimePeriodMillis(long aTimePeriodMillis)
    {

        // Convert the input argument from milli-seconds to seconds, minutes, and hours using integer arithmetic:
        long aSeconds = aTimePeriodMillis / 1000;
        long aMinutes = aSeconds / 60;
        long aHours = aMinutes / 60;
        long aDays = aHours / 24;

        // Next obtain the max TimePeriod unit in milli-seconds, seconds, minutes, hours and days using modulo arithmetic:
        // (Each of these values will be within range 0~~999, 0~~59 or 0~~23.)
        this.theMillisecs = (int) (aTimePeriodMillis % 1000);
        this.theSeconds = (int) (aSeconds % 60);
        this.theMinutes = (int) (aMinutes % 60);
        this.theHours = (int) (aHours % 24);
        // Days are not wrapped, so this holds the whole remaining count; a negative input gives
        // negative parts.
        this.theDays = (int) aDays;
    }
    public int getMillisecs()
    {
        return theMillisecs;
    }

    public int getSeconds()
    {
        return theSeconds;
    }

    public int getMinutes()
    {
        return theMinutes;
    }

    public int getHours()
    {
        return theHours;
    }

    public int getDays()
    {
        return theDays;
    }
}
