/*
 * Shows the driver's list of incoming ride requests and keeps it current by polling a trip API,
 * with pull-to-refresh, paging and local broadcasts as further triggers. Each path funnels into
 * refresh, which first checks with canGetNewRequests that the driver may take requests, then posts
 * a paged query and hands the parsed trips to TripListAdaptor. A shared flag on Controller marks a
 * request in flight so overlapping calls are dropped, and RepeatTimerManager re-arms after each
 * response, so polling runs only between onResume and onPause. The host activity must implement
 * ClickListenerCallback, and the broadcast receivers are registered in onAttach and removed in
 * onDetach.
 */
package com.driver.toncab.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.adaptor.TripListAdaptor;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentLayoutBinding;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.Trip;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.RepeatTimerManager;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.XListView.XListView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * Single shared instance handed out by getInstance; it is created lazily and kept for the life
     * of the process.
     */
    private static RequestFragment requestFragment;
    private TripListAdaptor adaptor;
    private Controller controller;
    private Activity activity;
    private ClickListenerCallback mCallback;

    private static final String TAG = RequestFragment.class.getSimpleName();

    /**
     * Page size sent as "limit"; onLoadMore also advances offSet by this amount.
     */
    private final int limit = 10;
    /**
     * Paging offset sent as "next_offset". A plain refresh resets it to 0, and each onLoadMore
     * adds limit, so the second page asks for offset 10 with limit 10.
     */
    private int offSet = 0;
    private FragmentLayoutBinding binding;

    private boolean isFirstTime = false;

    /**
     * Lazily creates the static instance on first call and returns the same object afterwards;
     * this is not synchronized, so it is meant for the main thread.
     */
    public static RequestFragment getInstance() {
        if (requestFragment == null) {
            requestFragment = new RequestFragment();
        }
        return requestFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while the fragment is resumed; onPause stops it, which also cancels
        // any request still in flight.
        repeatTimerManager.startRepeatCall();
    }

    @Override
    public void onPause() {
        super.onPause();
        repeatTimerManager.stopRepeatCall();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        activity = getActivity();
        binding = FragmentLayoutBinding.inflate(inflater, container, false);
        binding.listEmptyTxt.setText(Localizer.getLocalizerString("k_52_s4_waiting_new_ride_req"));
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "Karla-Regular.ttf");

        // Returning true consumes every touch on the root view, so taps do not fall through to
        // views beneath the fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        binding.pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than after the response, since refresh may
                // return early without any network call.
                binding.pullToRefresh.setRefreshing(false);
                refresh(false);
            }
        });


        adaptor = new TripListAdaptor(activity, new ArrayList<>(), controller.getMyCategory(), mCallback, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.reqListView.setLayoutManager(layoutManager);
        binding.reqListView.setAdapter(adaptor);
        // Enables pull-to-refresh only when the list is scrolled fully to the top, so a downward
        // drag in mid-list scrolls instead of refreshing.
        binding.reqListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean enable = false;
                if (binding.reqListView.getChildCount() != 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = false;
                    if (binding.reqListView.getChildAt(0) != null) {
                        // The first item must be both the first visible position and flush with
                        // the top edge (getTop of 0); a partly scrolled first row still disables
                        // refresh.
                        firstItemVisible = (layoutManager.findFirstVisibleItemPosition() == 0) && (binding.reqListView.getChildAt(0).getTop() == 0);
                    }
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible;
                } else {
                    // An empty list has no children to test, so refresh stays enabled to let the
                    // driver pull for new requests.
                    enable = true;
                }
                binding.pullToRefresh.setEnabled(enable);
            }
        });

    }

    public void setCallback(ClickListenerCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The hosting context must implement ClickListenerCallback; any other host fails here
            // with a ClassCastException naming the context.
            this.mCallback = (ClickListenerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ClickListenerCallback");
        }
        // These three registrations are paired with the unregister calls in onDetach, which keeps
        // a detached fragment from receiving list updates.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(availabilityChangedReceiver,
                new IntentFilter("AVAILABILITY_CHANGED_RECEIVER"));
        CentralisedBroadcastManager.INSTANCE.registerReceiver(requestPageChangedReceiver,
                new IntentFilter("refresh_request_list"));
        CentralisedBroadcastManager.INSTANCE.registerReceiver(mRequestDataReceiver,
                new IntentFilter("new_request_list"));
    }

    /**
     * True only when no trip is in progress on HomeActivity, the driver's documents are verified,
     * the availability flag is "1" or "2" (case-insensitive), location permissions are granted and
     * neither coordinate is exactly 0.
     */
    private boolean canGetNewRequests(double d_lat, double d_lng, Driver loggedDriver) {
        // Any host other than HomeActivity counts as having no trip in progress.
        boolean tripProcessing = getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).tripModel != null;
        boolean isDriverAvailable = loggedDriver.isDocVerified() &&
                (loggedDriver.getD_is_available().equalsIgnoreCase("1") || loggedDriver.getD_is_available().equalsIgnoreCase("2"));

        boolean canDriverMakeRequest = Utils.hasAllLocationPermissions(getActivity()) &&
                d_lat != 0d && d_lng != 0d;
        return !tripProcessing && isDriverAvailable && canDriverMakeRequest;
    }

    /**
     * Fetches one page of pending requests. Pass false to start again from offset 0, or true to
     * keep the offset already advanced by onLoadMore.
     */
    public void refresh(boolean isLoadMore) {
        if (controller == null || !Controller.isActivityVisible() || getActivity() == null || controller.getLoggedDriver() == null) {
            return;
        }
        // Drops the call while an earlier request is still outstanding, so a timer tick, a
        // broadcast and a pull cannot stack duplicate requests.
        if (controller.getIsCallingTripRequest()) {
            return;
        }

        if (!isLoadMore) {
            offSet = 0;
        }

        final Driver loggedDriver = controller.getLoggedDriver();
        final String categoryId = loggedDriver.getCategory_id();

        // The stored coordinates are strings; Double.parseDouble throws if either is null or not
        // numeric, so they must be saved before this runs.
        double d_lat = Double.parseDouble(controller.pref.getDriver_Lat());
        double d_lng = Double.parseDouble(controller.pref.getDriver_Lng());

        // When the driver may not take requests, any pending call is cancelled and the list is
        // emptied, but the timer is still re-armed so that polling resumes once conditions change.
        if (!canGetNewRequests(d_lat, d_lng, loggedDriver)) {
            controller.setCallingTripRequest(false);
            clearNetworkRequest();
            clearTripList();
            if (repeatTimerManager.isRunning()) {
                repeatTimerManager.setTimerForRepeat();
            }
            return;
        }

        String radius = controller.getRequestRadius();

        final Driver driver = controller.getLoggedDriver();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriver_id());
        params.put("category_id", categoryId);
        params.put("lat", String.valueOf(d_lat));
        params.put("lng", String.valueOf(d_lng));
        params.put("miles", radius);
        params.put("trip_status", "request");
        params.put("next_offset", String.valueOf(offSet));
        params.put("limit", String.valueOf(limit));

        // Set just before the call and cleared first thing in the response handler, so a later
        // refresh is never blocked by a finished request.
        controller.setCallingTripRequest(true);

        // The "RevisedTrips" tag lets clearNetworkRequest cancel this call while it is queued.
        WebService.executeRequest(getActivity(), params, "https://apis.example/api/v1/tripapi/getrevisedtrips?", true, "RevisedTrips",
                (data, isUpdate, error) -> {
                    controller.setCallingTripRequest(false);
                    clearNetworkRequest();

                    // isUpdate marks a usable response. Any other outcome empties the list rather
                    // than keeping stale requests on screen.
                    if (isUpdate) {
                        final ArrayList<TripModel> tripHistoryList = handleHistoryResponse(data.toString());
                        try {
                            if (adaptor != null) {
                                adaptor.setTripHistories(tripHistoryList);
                                // If the adaptor has no category for the driver, it is looked up
                                // in the controller's category list. When several entries match,
                                // the last one wins, and null is set when none matches.
                                if (!adaptor.hasDriverCat(loggedDriver.getCategory_id())) {
                                    CategoryActors driverCat = null;
                                    for (CategoryActors categoryActors : controller.getCategoryResponseList()) {
                                        if (categoryActors.getCategory_id().equalsIgnoreCase(controller.getLoggedDriver().getCategory_id())) {
                                            driverCat = categoryActors;
                                        }
                                    }
                                    adaptor.setDriverCat(driverCat);
                                }
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, "onResponse: " + ex.getMessage(), ex);
                        }
                        checkTripList();
                    } else {
                        clearTripList();
                    }
                    // Re-arms the timer after every response so the next poll is scheduled from
                    // this point and not while a request is running.
                    repeatTimer();
                });
    }

    /**
     * Empties the adaptor and stops the refresh spinner, then lets checkTripList switch to the
     * waiting message.
     */
    private void clearTripList() {
        Log.d(TAG, "clearTripList: ");
        binding.pullToRefresh.setRefreshing(false);
        if (adaptor != null) {
            adaptor.clear();
        }
        checkTripList();
    }

    /**
     * Swaps between the list and the empty-state text; a missing adaptor counts as empty.
     */
    private void checkTripList() {
        if (adaptor == null || adaptor.getTrips().size() == 0) {
            binding.reqListView.setVisibility(View.GONE);
            binding.listEmptyTxt.setVisibility(View.VISIBLE);
        } else {
            binding.reqListView.setVisibility(View.VISIBLE);
            binding.listEmptyTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the in-flight flag along with the cancel so a cancelled request cannot leave refresh
     * blocked.
     */
    private void clearNetworkRequest() {
        controller.setCallingTripRequest(false);
        WebService.cancelRequestInQueue(getActivity(), "RevisedTrips");
    }

    /**
     * Takes one pushed request from the "reqData" extra and adds it to the visible list without a
     * server round-trip, applying the same eligibility test as refresh. Missing, empty or
     * unparseable data is ignored.
     */
    private final BroadcastReceiver mRequestDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.hasExtra("reqData")) {
                    final String reqData = intent.getStringExtra("reqData");
                    if (!Utils.isNullOrEmpty(reqData)) {
                        TripModel newReqTripModel = TripModel.parseRequestData(reqData);
                        if (newReqTripModel != null) {
                            final Driver loggedDriver = controller.getLoggedDriver();
                            double d_lat = Double.parseDouble(controller.pref.getDriver_Lat());
                            double d_lng = Double.parseDouble(controller.pref.getDriver_Lng());

                            if (canGetNewRequests(d_lat, d_lng, loggedDriver)) {
                                adaptor.addNewRequest(newReqTripModel);
                                checkTripList();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Any availability change reloads the first page; refresh itself clears the list when the
     * driver is no longer eligible.
     */
    private final BroadcastReceiver availabilityChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh(false);
        }
    };


    @Override
    public void onDetach() {
        super.onDetach();
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(availabilityChangedReceiver);
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(requestPageChangedReceiver);
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(mRequestDataReceiver);
    }

    /**
     * Schedules the next poll only while the timer manager reports that it is running, so no poll
     * is queued after onPause stops it.
     */
    private void repeatTimer() {
        if (repeatTimerManager.isRunning()) {
            repeatTimerManager.setTimerForRepeat();
        }
    }

    /**
     * Built with 30000 as its repeat setting. Each tick reaches the UI thread before calling
     * refresh, because refresh and its helpers update views.
     */
    public final RepeatTimerManager repeatTimerManager = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
        @Override
        public void onRepeatPerfrom() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isFirstTime starts false, so in the shown code every tick goes to
                        // refresh(false).
                        if (isFirstTime) {
                            repeatTimer();
                            isFirstTime = false;
                        } else {
                            refresh(false);
                        }
                    }
                });
            }
        }

        @Override
        public void onStopRepeatPerfrom() {
            // When polling stops, any queued trip request is cancelled and the in-flight flag is
            // cleared.
            clearNetworkRequest();
        }
    }, 30000);

    /**
     * Handles "refresh_request_list". Only page 0 with a trip id matters: the trip is removed at
     * once and a fresh first page is then fetched. Other pages, or a missing page extra (read as
     * -1), are ignored.
     */
    private final BroadcastReceiver requestPageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            int page = intent.getIntExtra("page", -1);
            String tripId = intent.getStringExtra("trip_id");

            if (page == 0 && tripId != null) {
                adaptor.removeItem(tripId);
                refresh(false);
            }
        }
    };

    /**
     * Turns the response body into TripModel objects, leaving out trips whose ids are in the
     * stored rejected list. An empty body or a non-array "response" gives an empty list. A JSON
     * error is logged and returns whatever was parsed before it.
     */
    private ArrayList<TripModel> handleHistoryResponse(String response) {
        if (Utils.isNullOrEmpty(response)) {
            return new ArrayList<>();
        }
        final ArrayList<TripModel> tripHistoryList = new ArrayList<>();
        try {
            final JSONObject jsonRootObject = new JSONObject(response);
            if (jsonRootObject.get("response") instanceof JSONArray) {
                final JSONArray jsonArray = jsonRootObject.getJSONArray("response");
                final int summaryCount = jsonArray.length();
                String[] rejectedIds = null;
                String rejectedTripIds = controller.pref.getRejectedTrip();
                if (rejectedTripIds != null && rejectedTripIds.trim().length() != 0) {
                    // The stored value is a comma-separated id list, so "12,15" becomes
                    // {"12","15"}. The match below is exact, with no trimming, so a trip with id
                    // "15" is dropped and one with id "150" is kept.
                    rejectedIds = rejectedTripIds.split(",");
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject childObject = jsonArray.getJSONObject(i);
                    TripModel tripModel = TripModel.parseJson(childObject.toString());
                    boolean isRequiredToShow = true;

                    // skip trips the driver already rejected
                    if (rejectedIds != null) {
                        for (String rejectedId : rejectedIds) {
                            if (rejectedId.equals(tripModel.trip.getTrip_id())) {
                                isRequiredToShow = false;
                                break;
                            }
                        }
                    }

                    if (isRequiredToShow) {
                        tripHistoryList.add(tripModel);
                    }
                }
            }
        } catch (JSONException ex) {
            Log.e(TAG, "handleHistoryResponse: " + ex.getMessage(), ex);
        }
        return tripHistoryList;
    }

    @Override
    public void onRefresh() {
        refresh(false);
    }

    /**
     * Clears the current rows, moves offSet forward by one page and fetches that page with
     * refresh(true) so that the offset is kept.
     */
    @Override
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore: ");
        adaptor.clear();
        offSet = offSet + limit;
        refresh(true);
    }

    /**
     * Row actions raised by TripListAdaptor are passed to the host activity through this
     * interface; the fragment itself handles none of them. viewOnMap has three overloads: one
     * takes a Trip, and the others take two strings plus pickup and optional drop coordinates.
     */
    public interface ClickListenerCallback {

        void onRejectTrip(TripModel tripModel, Fragment fragment, boolean isCurrentTrip);

        void onAcceptTrip(TripModel tripModel, Fragment fragment);

        void onCallPassenger(String phone, String isAccepted);

        void viewOnMap(String s, String s1, LatLng pickupCoord, LatLng dropCoord, boolean isCurrentTrip);

        void viewOnMap(String tag, String label, LatLng pickupCoord, boolean isCurrentTrip);

        void viewOnMap(Trip trip);

        void onRejectTripLater(TripModel trip, Fragment fragment);

        void onAssignTrip(TripModel trip, Fragment fragment);

        void onTripDetail(TripModel trip);

        void showPassengersPage(TripModel trip);

        void showDeliveryDetails(TripModel trip);

        void onAcceptRSTrip(TripModel trip, boolean isAllScheduleRide);

        void onCallRider(TripModel trip);

        void onCancelAssignedTrip(TripModel trip, Fragment fragment);

        void onAcceptAssignedTrip(TripModel trip, Fragment fragment);

        void onAssignRecurringTrip(TripModel trip, Fragment fragment);

        void onViewRecurringTrip(TripModel trip);

        void showProgress();

        void onCurrentTripChange(TripModel trip, boolean forNewRequest);
    }
}
