/*
 * Two callbacks a passenger list uses to report a selected or a clicked Passenger.
 */
package com.driver.toncab.modules.recurringModule;

import com.driver.toncab.modules.recurringModule.model.Passenger;

public interface PassengerSelectionListener {
    public void onPassengerSelected(Passenger passenger);
    public void onPassengerClicked(Passenger passenger);
}
