/*
 * Lists the passengers decoded from the "passengerData" string extra in a vertical RecyclerView
 * and opens AddPassengerActivity for the tapped one, passing it as the "viewPassenger" extra. Only
 * clicks are acted on; the selection callback does nothing.
 */
package com.driver.toncab.modules.recurringModule;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityPassengersBinding;
import com.driver.toncab.modules.recurringModule.adapter.PassengersAdapter;
import com.driver.toncab.modules.recurringModule.model.Passenger;
import com.driver.toncab.utils.Localizer;

import java.util.ArrayList;
import java.util.List;

public class PassengersActivity extends BaseCompatActivity {
    private static final String TAG = PassengersActivity.class.getSimpleName();
    private ActivityPassengersBinding binding;
    private Controller controller;
    private PassengersAdapter passengersAdapter;

    /**
     * Raw passenger data as received; it is read in onCreate before getPassengers uses it to build
     * the adapter.
     */
    private String passengersData = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPassengersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();

        passengersData = getIntent().getStringExtra("passengerData");
        // The title reuses the same localized passengers key that the trip screen shows beside its
        // passenger count.
        binding.textView14.setText(Localizer.getLocalizerString("k_5_s40_psngrs"));

        binding.rvPassengers.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPassengers.setItemAnimator(new DefaultItemAnimator());
        passengersAdapter = new PassengersAdapter(getPassengers(), this,false, new PassengerSelectionListener() {
            @Override
            public void onPassengerSelected(Passenger passenger) {

            }

            @Override
            public void onPassengerClicked(Passenger passenger) {
                Intent intent = new Intent(PassengersActivity.this, AddPassengerActivity.class);
                // The detail screen reads this same key back with getSerializableExtra.
                intent.putExtra("viewPassenger", passenger);
                startActivity(intent);
            }
        });
        binding.rvPassengers.setAdapter(passengersAdapter);
        // Cancel behaves like the back button.
        binding.recancel.setOnClickListener(v -> onBackPressed());

    }

    /**
     * Parses the raw string into Passenger objects; a null parse result becomes an empty list, so
     * the adapter is never given null.
     */
    private List<Passenger> getPassengers() {
        List<Passenger> selectedPassengers = Passenger.parseModelList(passengersData, Passenger.class);
        if (selectedPassengers == null) selectedPassengers = new ArrayList<>();
        return selectedPassengers;
    }
}
