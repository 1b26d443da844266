/*
 * Shows a pull-to-refresh list of open trip requests for the logged-in driver, filtered to shared
 * or delivery trips when that mode is on. refresh() posts the driver's id, category, position,
 * radius and paging values to the web service. handleHistoryResponse turns the reply into
 * TripModel objects and drops any trip ids stored as rejected, and the adaptor then shows the
 * rest. Broadcasts either add one pushed request to the adaptor or trigger a new refresh. A shared
 * Controller flag makes sure only one such request is in flight at a time. checkTripList switches
 * between the list and the empty-state text after every change.
 */
package com.driver.toncab.modules.rideSharingModule;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentLayoutBinding;
import com.driver.toncab.fragments.RequestFragment;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RideSharingRequestFragment extends Fragment {

    /**
     * Single shared instance; getInstance reuses it and only replaces its arguments bundle on each
     * call.
     */
    private static RideSharingRequestFragment requestFragment;
    private static final String TAG = RideSharingRequestFragment.class.getSimpleName();
    private Controller controller;
    private Activity activity;
    /**
     * Page size sent as the "limit" parameter.
     */
    private final int limit = 10;
    /**
     * Read from arguments in onCreate; when true, the request adds the "hours" parameter and
     * either "is_share" or "is_delivery".
     */
    private boolean isShareOrDeliveryTrip = true;
    /**
     * Read from the "isDelivery" and "isShareRide" argument keys. getInstance never puts these
     * keys, so Bundle.getBoolean leaves both false for a fragment built that way.
     */
    private boolean isDelivery = false, isShareRide = false;
    /**
     * Paging offset sent as "next_offset"; refresh resets it to 0 for any call that is not a
     * load-more.
     */
    private int offSet = 0;
    private ArrayList<TripModel> tripHistoryList = new ArrayList<>();
    /**
     * Set from the host activity in onAttach, which runs before onViewCreated hands it to the
     * adaptor.
     */
    private RequestFragment.ClickListenerCallback mCallback;

    private FragmentLayoutBinding binding;

    private RSRTripListAdaptor adaptor;

    public RideSharingRequestFragment() {
    }

    /**
     * Because setArguments replaces the whole bundle, the latest isShareOrDeliveryTrip value is
     * the one onCreate will read.
     */
    public static RideSharingRequestFragment getInstance(boolean isShareOrDeliveryTrip) {
        if (requestFragment == null) {
            requestFragment = new RideSharingRequestFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShareOrDeliveryTrip", isShareOrDeliveryTrip);
        requestFragment.setArguments(bundle);
        return requestFragment;
    }

    /**
     * Reads the mode flags from the arguments; any key that is absent falls back to false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
        if (getArguments() != null) {
            isShareOrDeliveryTrip = getArguments().getBoolean("isShareOrDeliveryTrip");
            this.isDelivery = getArguments().getBoolean("isDelivery");
            this.isShareRide = getArguments().getBoolean("isShareRide");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = getActivity();
        // The empty-state text is localised here, before the first refresh decides which view is
        // visible.
        binding = FragmentLayoutBinding.inflate(getLayoutInflater(), container, false);
        binding.listEmptyTxt.setText(Localizer.getLocalizerString("k_52_s4_waiting_new_ride_req"));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true consumes every touch that reaches the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        binding.pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once; the list itself changes only when the request
                // returns.
                binding.pullToRefresh.setRefreshing(false);
                refresh(false);
            }
        });

        // Starts with an empty list; refresh fills it later through setTripHistories.
        adaptor = new RSRTripListAdaptor(activity, new ArrayList<>(), isShareOrDeliveryTrip, controller.getMyCategory(), this.mCallback, RideSharingRequestFragment.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.reqListView.setLayoutManager(layoutManager);
        binding.reqListView.setAdapter(adaptor);
        // Pull-to-refresh is allowed only when the list is scrolled fully to the top or shows no
        // rows, so an upward scroll inside the list does not trigger a refresh.
        binding.reqListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean enable = false;
                if (binding.reqListView != null && binding.reqListView.getChildCount() != 0) {
                    // Check if the first item is already reached to top.
                    if (binding.reqListView != null && binding.reqListView.getChildAt(0) != null) {
                        // Requires the first adapter item to be the first visible one and its view
                        // top to be at 0; for example, a list scrolled 5 pixels down has a top of
                        // -5 and keeps refresh disabled.
                        enable = layoutManager.findFirstVisibleItemPosition() == 0 && binding.reqListView.getChildAt(0).getTop() == 0;
                    }
                } else {
                    enable = true;
                }
                binding.pullToRefresh.setEnabled(enable);
            }
        });
        refresh(false);
    }

    public void setCallback(RequestFragment.ClickListenerCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Fails fast when the host activity does not implement the callback interface.
            mCallback = (RequestFragment.ClickListenerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    + " must implement ClickListenerCallback");
        }


        // Receivers are registered on attach and removed on detach; broadcasts arriving before
        // the view exists are ignored by the handlers.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(requestPageChangedReceiver, new IntentFilter("refresh_request_list1"));
        CentralisedBroadcastManager.INSTANCE.registerReceiver(mRequestDataReceiver, new IntentFilter("new_request_list"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(requestPageChangedReceiver);
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(mRequestDataReceiver);
    }

    /**
     * Handles one pushed request. It is added only when the adaptor exists and the driver passes
     * the same checks that refresh uses.
     */
    private final BroadcastReceiver mRequestDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {

            // Ignores intents without a non-empty "reqData" string, and also ignores data that
            // TripModel.parseRequestData returns as null.
            if (intent != null && intent.hasExtra("reqData")) {
                String reqData = intent.getStringExtra("reqData");
                if (!Utils.isNullOrEmpty(reqData)) {
                    TripModel newReqTripModel = TripModel.parseRequestData(reqData);
                    if (newReqTripModel != null) {
                        Driver loggedDriver = controller.getLoggedDriver();
                        double d_lat = Double.parseDouble(controller.pref.getDriver_Lat());
                        double d_lng = Double.parseDouble(controller.pref.getDriver_Lng());
                        if (adaptor != null && canGetNewRequests(d_lat, d_lng, loggedDriver)) {
                            adaptor.addNewRequest(newReqTripModel);
                            checkTripList();
                        }
                    }
                }
            }
        }
    };

    /**
     * Reloads the list when page 1 is announced. In the non-shared mode any page change reloads
     * it; a missing "page" extra counts as -1.
     */
    private final BroadcastReceiver requestPageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            int page = intent.getIntExtra("page", -1);
            // A null binding means the view has not been created yet, so the broadcast is ignored.
            if (binding != null && (page == 1 || !isShareOrDeliveryTrip)) {
                refresh(false);
            }
        }
    };

    /**
     * Decides whether the driver may see requests at all; when it returns false, refresh clears
     * the list instead of calling the server.
     */
    private boolean canGetNewRequests(double d_lat, double d_lng, Driver loggedDriver) {
        // The driver must have verified documents and an availability of "1" or "2", compared
        // without regard to case.
        boolean driverActive = loggedDriver.isDocVerified() && (loggedDriver.getD_is_available().equalsIgnoreCase("1") || loggedDriver.getD_is_available().equalsIgnoreCase("2"));
        // Location permissions must be granted and both stored coordinates must be non-zero; for
        // example, a latitude of 0.0 blocks requests.
        boolean locationReady = Utils.hasAllLocationPermissions(getActivity()) && d_lat != 0 && d_lng != 0;
        return (driverActive && locationReady);
    }

    /**
     * isLoadMore true keeps the current offSet; false restarts from offset 0.
     */
    public void refresh(boolean isLoadMore) {
        final Driver loggedDriver = controller.getLoggedDriver();
        if (!Controller.isActivityVisible() || controller == null || getActivity() == null || loggedDriver == null) {
            return;
        }

        // Skips the call while another ride-sharing request is in flight; the flag lives on the
        // shared Controller.
        if (controller.getIsCallingTripRequestRideSharing()) return;

        if (!isLoadMore) {
            offSet = 0;
        }

        String categoryId = loggedDriver.getCategory_id();
        double d_lat = Double.parseDouble(controller.pref.getDriver_Lat());
        double d_lng = Double.parseDouble(controller.pref.getDriver_Lng());

        // With offSet 0 and limit 10, this sends next_offset "0" and limit "10" together with the
        // position and radius.
        if (canGetNewRequests(d_lat, d_lng, loggedDriver)) {
            final String radius = controller.getRequestRadius();
            Map<String, String> params = new HashMap<>();
            params.put("api_key", loggedDriver.getApiKey());
            params.put("driver_id", loggedDriver.getDriver_id());
            params.put("category_id", categoryId);
            params.put("lat", String.valueOf(d_lat));
            params.put("lng", String.valueOf(d_lng));
            params.put("miles", radius);
            params.put("trip_status", "request");
            params.put("next_offset", String.valueOf(offSet));
            params.put("limit", String.valueOf(limit));

            // When isShareRide is false, the delivery filter is sent instead.
            if (isShareOrDeliveryTrip) {
                params.put("hours", String.valueOf(1));
                if (isShareRide)
                    params.put("is_share", String.valueOf(1));
                else
                    params.put("is_delivery", String.valueOf(1));
            }

            // Set just before the call and cleared first thing in the callback, so the guard above
            // lets the next refresh through whatever the result.
            controller.setCallingTripRequestRideSharing(true);
            WebService.executeRequest(getActivity(), params,
                    "https://api.rideapp.example/api/v1/tripapi/getrevisedtrips?",
                    true, "SharingRevisedTrips", (data, isUpdate, error) -> {
                        controller.setCallingTripRequestRideSharing(false);
                        if (isUpdate) {
                            // A missing or non-array "response" gives an empty list, which then
                            // replaces the adaptor's current trips.
                            ArrayList<TripModel> tripHistoryList = handleHistoryResponse(data.toString());
                            try {
                                if (adaptor != null) {
                                    adaptor.setTripHistories(tripHistoryList);
                                    // Looks up the driver's category from the Controller's
                                    // category list only if the adaptor does not already hold it.
                                    // The last entry whose id matches, ignoring case, wins; if
                                    // none matches, null is passed on.
                                    if (!adaptor.hasDriverCat(loggedDriver.getCategory_id())) {
                                        CategoryActors driverCat = null;
                                        for (CategoryActors categoryActors : controller.getCategoryResponseList()) {
                                            if (categoryActors.getCategory_id().equalsIgnoreCase(loggedDriver.getCategory_id())) {
                                                driverCat = categoryActors;
                                            }
                                        }
                                        adaptor.setDriverCat(driverCat);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "onResponse: " + e.getMessage(), e);
                            }
                            checkTripList();
                        } else {
                            // A failed call empties the list and shows the empty-state text.
                            clearTripList();
                        }
                    });
        } else {
            // Also clears the in-flight flag when the driver is not eligible, so a later refresh
            // is not blocked.
            controller.setCallingTripRequestRideSharing(false);
            clearTripList();
        }
    }

    /**
     * Stops the spinner and empties the adaptor, then updates which view is visible.
     */
    private void clearTripList() {
        binding.pullToRefresh.setRefreshing(false);
        if (adaptor != null) {
            adaptor.clear();
        }
        checkTripList();
    }

    /**
     * Shows the list when the adaptor holds at least one trip and the empty-state text otherwise;
     * a null adaptor counts as empty.
     */
    private void checkTripList() {
        if (adaptor != null && adaptor.getTrips().size() != 0) {
            binding.reqListView.setVisibility(View.VISIBLE);
            binding.listEmptyTxt.setVisibility(View.GONE);
        } else {
            binding.reqListView.setVisibility(View.GONE);
            binding.listEmptyTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the parsed trips minus those whose ids are in the stored comma-separated rejected
     * list; it never returns null.
     */
    private ArrayList<TripModel> handleHistoryResponse(String jsonString) {
        if (Utils.isNullOrEmpty(jsonString)) return new ArrayList<>();
        ArrayList<TripModel> tripHistoryList = new ArrayList<>();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonString);
            // Any other type under "response", such as a message string, yields an empty list.
            if (!(jsonRootObject.get("response") instanceof JSONArray)) return tripHistoryList;
            JSONArray response = jsonRootObject.getJSONArray("response");
            int lengthJsonArr = response.length();
            String rejectedId = controller.pref.getRejectedTrip();
            // A value of "12,45" becomes ["12","45"]; a null or blank value disables the filter.
            String[] rejectedIds = ((rejectedId != null && rejectedId.trim().length() != 0) ? rejectedId.split(",") : null);
            for (int i = 0; i < response.length(); i++) {
                JSONObject childObject = response.getJSONObject(i);
                TripModel tripModel = TripModel.parseJson(childObject.toString());
                boolean isRequiredToShow = true;
                if (rejectedIds != null) {
                    for (String id : rejectedIds) {
                        // Ids are compared exactly without trimming, so a trip with id "45" is
                        // dropped when "45" is in the list.
                        if (id.equals(tripModel.trip.getTrip_id())) {
                            isRequiredToShow = false;
                            break;
                        }
                    }
                }
                if (isRequiredToShow) tripHistoryList.add(tripModel);
            }//Outer for loop
        } catch (JSONException e) {
            // On a parse error the trips collected before the failure are still returned.
            Log.e(TAG, "handleHistoryResponse: " + e.getMessage(), e);
        }
        return tripHistoryList;
    }
}
