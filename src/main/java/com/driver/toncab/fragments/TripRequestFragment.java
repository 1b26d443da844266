/*
 * Hosts a two-page pager for trip requests: page 0 is a RequestFragment and page 1 an
 * AsignedRequestFragment, with localized tab titles. Swiping is disabled, so pages change through
 * the tabs. Each selected page broadcasts "refresh_request_list" with its index through
 * CentralisedBroadcastManager so listeners can reload. A static getInstance hands out one shared
 * instance, and the adapter records the latest child fragments in outer fields.
 */
package com.driver.toncab.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentLayoutTripsBinding;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.utils.Localizer;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class TripRequestFragment extends Fragment {
    private static final String TAG = TripRequestFragment.class.getSimpleName();
    /**
     * Held in a static field, so repeated getInstance calls return the same object rather than a
     * new fragment.
     */
    private static TripRequestFragment tripRequestFragment;

    private FragmentLayoutTripsBinding binding;
    ViewPagerAdapter adapter;
    ViewPager2 viewPager;
    AsignedRequestFragment asignedRequestFragment = null;
    RequestFragment requestFragment = null;
    private Controller controller;
    private Activity activity;

    public static TripRequestFragment getInstance() {
        if (tripRequestFragment == null) {
            tripRequestFragment = new TripRequestFragment();
        }
        return tripRequestFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        binding = FragmentLayoutTripsBinding.inflate(inflater, container, false);
        // Disabling user input stops swipe gestures; the page then changes only when a tab is
        // tapped through TabLayoutMediator or in code.
        binding.viewpager.setUserInputEnabled(false);
        // A setup failure is only logged, and the root view is still returned without a working
        // pager.
        try {
            setupViewPager();
        } catch (Exception exc) {
            Log.e(TAG, "onCreateView: " + exc.getMessage(), exc);
        }
        return binding.getRoot();
    }

    private void setupViewPager() {
        adapter = new ViewPagerAdapter(this);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Sent on each page selection, carrying the new position as the "page" extra.
                Intent i = new Intent("refresh_request_list");
                i.putExtra("page", position);
                CentralisedBroadcastManager.INSTANCE.sendBroadcast(i);
            }
        });
        try {
            new TabLayoutMediator(binding.tabs, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    // Position 1 gets the ongoing title and any other position, which is only 0
                    // here, gets the request title.
                    if (position == 1) {
                        tab.setText(Localizer.getLocalizerString("k_63_s4_ongoing"));
                    } else {
                        tab.setText(Localizer.getLocalizerString("k_62_s4_request"));
                    }
                }
            }).attach();
        } catch (Exception exc) {
            Log.e(TAG, "setupViewPager: " + exc.getMessage(), exc);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true consumes touches that reach the root view, so taps on empty areas do not
        // pass through to views beneath this fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both references are dropped so the destroyed view and the activity are not kept alive by
        // this instance, which the static field may hold.
        binding = null;
        activity = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    public void removeAllChildFragments() {
        // Any exception is logged, including a NullPointerException when no adapter has been
        // created yet.
        try {
            adapter.clearAdapter();
        } catch (Exception exc) {
            Log.e(TAG, "removeAllChildFragments: " + exc.getMessage(), exc);
        }
    }

    /**
     * Tied to this fragment, so the pages are child fragments managed with its lifecycle.
     */
    class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each call creates a new child fragment and stores the latest one in the outer fields
            // for positions 1 and 0.
            if (position == 1) {
                asignedRequestFragment = new AsignedRequestFragment();
                return asignedRequestFragment;
            } else {
                requestFragment = new RequestFragment();
                return requestFragment;
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, matching the tab titles and the createFragment mapping.
            return 2;
        }

        public void clearAdapter() {
        }
    }
}
