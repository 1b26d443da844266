/*
 * Shows the driver's shared rides, or deliveries when the isDelivery argument is set, whose status
 * is accept, arrive or begin. refresh asks the trip API for them, keeps only the trips that parse
 * and pass Utils.isOngoingTrip, and shows either the recycler or an empty message. It reloads when
 * the view is created, on pull-to-refresh and on a "refresh_request_list1" broadcast naming page
 * 0. The host must implement RequestFragment.ClickListenerCallback, which the adaptor receives for
 * row taps.
 */
package com.driver.toncab.modules.rideSharingModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentLayoutBinding;
import com.driver.toncab.fragments.RequestFragment;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The "current trips" page of the ride-sharing sheet: the driver's shared rides (or deliveries)
 * that are accepted, arrived or begun. A row switches the trip screen to that trip through the
 * host's ClickListenerCallback.
 */
public class RideSharingCurrentTripFragment extends Fragment {
    private static final String TAG = RideSharingCurrentTripFragment.class.getSimpleName();
    private Controller controller;
    /**
     * Passed to the adaptor. It is true only when there are no arguments; with arguments, a
     * missing key reads as false.
     */
    private boolean isShareOrDeliveryTrip = true;
    /**
     * Picks whether the request carries is_delivery or is_share.
     */
    private boolean isDelivery = false;
    /**
     * Shared with the adaptor, so it is cleared and refilled in place and never replaced.
     */
    private final ArrayList<TripModel> currentTrips = new ArrayList<>();
    private RequestFragment.ClickListenerCallback mCallback;
    private FragmentLayoutBinding binding;
    private RSTripListAdaptor adaptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
        if (getArguments() != null) {
            isShareOrDeliveryTrip = getArguments().getBoolean("isShareOrDeliveryTrip");
            isDelivery = getArguments().getBoolean("isDelivery");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLayoutBinding.inflate(getLayoutInflater(), container, false);
        binding.listEmptyTxt.setText(Localizer.getLocalizerString("k_17_s10_no_trips_avail"));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches stay on the sheet.
        view.setOnTouchListener((v, event) -> true);
        binding.pullToRefresh.setOnRefreshListener(() -> {
            // The spinner stops at once; the list updates when the request answers.
            binding.pullToRefresh.setRefreshing(false);
            refresh();
        });
        // onAttach runs before this and sets mCallback, so the adaptor gets the host's callback.
        adaptor = new RSTripListAdaptor(getActivity(), currentTrips, isShareOrDeliveryTrip, mCallback, this);
        binding.reqListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.reqListView.setAdapter(adaptor);
        refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (RequestFragment.ClickListenerCallback) context;
        } catch (ClassCastException e) {
            // A host without ClickListenerCallback fails at attach, with its own name in the
            // message.
            throw new ClassCastException(context + " must implement ClickListenerCallback");
        }
        // The receiver is registered while the fragment is attached, so a broadcast can arrive
        // after the view is gone; refresh then returns early because binding is null.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(pageChangedReceiver, new IntentFilter("refresh_request_list1"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(pageChangedReceiver);
    }

    /**
     * This is page 0 of the sheet; it reloads when that page is shown again.
     */
    private final BroadcastReceiver pageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing page extra reads as -1 and is ignored.
            if (intent.getIntExtra("page", -1) == 0) refresh();
        }
    };

    public void refresh() {
        Driver loggedDriver = controller.getLoggedDriver();
        // Skips the request when detached, logged out or without a view.
        if (getActivity() == null || loggedDriver == null || binding == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedDriver.getApiKey());
        params.put("driver_id", loggedDriver.getDriver_id());
        params.put("statuses", "accept,arrive,begin");
        // For example, with isDelivery true the request sends is_delivery=1 and no is_share.
        params.put(isDelivery ? "is_delivery" : "is_share", "1");
        WebService.executeRequest(getActivity(), params, "https://api.rideapp.example/api/v1/tripapi/gettrips?", true, "CurrentSharedTrips", (data, isUpdate, error) -> {
            // The answer can arrive after onDestroyView has cleared binding, and it is then
            // dropped.
            if (binding == null) return;
            currentTrips.clear();
            // A failed request leaves the list empty and shows the empty message.
            if (isUpdate) currentTrips.addAll(parseOngoingTrips(data.toString()));
            adaptor.notifyDataSetChanged();
            binding.reqListView.setVisibility(currentTrips.isEmpty() ? View.GONE : View.VISIBLE);
            binding.listEmptyTxt.setVisibility(currentTrips.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    private ArrayList<TripModel> parseOngoingTrips(String json) {
        ArrayList<TripModel> trips = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(json);
            // A response that is not an array, such as an object or text, means no trips; a
            // missing key throws, is logged and also gives none.
            if (!(root.get("response") instanceof JSONArray)) return trips;
            JSONArray response = root.getJSONArray("response");
            for (int i = 0; i < response.length(); i++) {
                TripModel tripModel = TripModel.parseJson(response.getJSONObject(i).toString());
                // The status is checked again here: trips with no trip part, or not ongoing by
                // Utils.isOngoingTrip, are skipped.
                if (tripModel.trip != null && Utils.isOngoingTrip(tripModel.trip.getTrip_status())) trips.add(tripModel);
            }
        } catch (Exception e) {
            // Trips parsed before the error are kept.
            Log.e(TAG, "parseOngoingTrips: " + e.getMessage(), e);
        }
        return trips;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that late callbacks and refresh see there is no view.
        binding = null;
    }
}
