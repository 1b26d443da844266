package com.driver.toncab.activities;

import android.os.Bundle;

import com.driver.toncab.databinding.ActivityMainFragmentBinding;
import com.driver.toncab.fragments.PickupDetailsFragment;

/**
 * Map screen for a trip's pickup or drop: hosts PickupDetailsFragment and hands it the extras it
 * was started with ("trip", or "latitude"/"longitude"/"droplatitude"/"droplongitude"/"type"/
 * "trip_id"/"isForPickup").
 */
public class MainActivityFragment extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainFragmentBinding binding = ActivityMainFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            PickupDetailsFragment fragment = new PickupDetailsFragment();
            // The extras pass through unchanged, so the fragment reads the same keys. They are
            // null when the activity was started without extras.
            fragment.setArguments(getIntent().getExtras());
            // This is the platform fragment manager, so PickupDetailsFragment has to be an
            // android.app.Fragment.
            getFragmentManager().beginTransaction().replace(binding.frameFragment.getId(), fragment).commit();
        }
    }
}
