/*
 * Single callback that receives a WeekDay when a week-day change is reported.
 */
package com.driver.toncab.modules.recurringModule;

import com.driver.toncab.modules.recurringModule.model.WeekDay;

public interface WeekDayChangeListener {
    public void onWeekDayChange(WeekDay weekDay);
}
