/*
 * Shows the logged-in driver's assigned trips in a pull-to-refresh, load-more list that is fetched
 * page by page from a web API. Fetches come from view creation, the list's refresh and load-more
 * gestures, and two broadcasts. Each goes through requestOngoingTrips, which checks visibility and
 * document verification before getTripRequestList calls the service. The response is parsed into
 * TripModel objects and handed to the adapter, then the empty-list text and load-more switch are
 * updated from it. While resumed, a repeating timer only redraws the rows and makes no request.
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

import androidx.fragment.app.Fragment;

import com.driver.toncab.adaptor.AssignedTripListAdaptor;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.AsignedFragmentLayoutBinding;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.RepeatTimerManager;
import com.driver.toncab.utils.custom.XListView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsignedRequestFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * One shared instance: getInstance creates it on the first call and returns the same object on
     * every later call.
     */
    private static AsignedRequestFragment tripRequestFragment = null;
    private static final String TAG = AsignedRequestFragment.class.getSimpleName();
    private Activity activity;
    private Controller controller;
    int firstItemVisibleL = 0;
    int lastItemVisible = 0;
    /**
     * Passed to the adapter when it is built; onAttach overwrites it with the host context, so a
     * value given to setCallback before attach does not survive.
     */
    private RequestFragment.ClickListenerCallback mCallback;
    private AssignedTripListAdaptor adaptor;
    private AsignedFragmentLayoutBinding binding;

    public static AsignedRequestFragment getInstance() {
        if (tripRequestFragment == null) {
            tripRequestFragment = new AsignedRequestFragment();
        }
        return tripRequestFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer runs only between onResume and onPause, so rows are redrawn only while the
        // fragment is in the foreground.
        repeatNewRequestTimerManager.startRepeatCall();
    }

    @Override
    public void onPause() {
        super.onPause();
        repeatNewRequestTimerManager.stopRepeatCall();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        binding = AsignedFragmentLayoutBinding.inflate(inflater, container, false);
        // Routes the list's pull-down to onRefresh and its scroll-to-end to onLoadMore.
        binding.asignedReqListView.setXListViewListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Karla-Regular.ttf");

        // Consume touches so they don't pass through to views underneath
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent motionEvent) {
                return true;
            }
        });

        // The adapter starts empty and supplies the offset and limit used to page the request.
        adaptor = new AssignedTripListAdaptor(activity, new ArrayList<TripModel>(), typeface, mCallback, this);
        binding.asignedReqListView.setAdapter(adaptor);
        // The first load is a fresh load, not load-more.
        requestOngoingTrips(false);
    }

    public void setCallback(RequestFragment.ClickListenerCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback fails here with a clearer message rather
        // than later in the adapter.
        try {
            mCallback = (RequestFragment.ClickListenerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ClickListenerCallback");
        }
        // Registered on attach and unregistered in onDetach, so broadcasts trigger reloads even
        // while the fragment is paused, as long as it stays attached.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(availabilityChangedReceiver, new IntentFilter("AVAILABILITY_CHANGED_RECEIVER"));
        CentralisedBroadcastManager.INSTANCE.registerReceiver(requestPageChangedReceiver, new IntentFilter("refresh_request_list"));

    }

    private void requestOngoingTrips(final boolean isLoadMore) {
        Driver driver = controller.getLoggedDriver();
        // Nothing is cleared or requested while the activity is hidden; for a driver who may not
        // fetch, the list's spinners are stopped.
        if (Controller.isActivityVisible() && controller != null) {
            // A fresh load drops existing rows before fetching; a load-more keeps them so the next
            // page adds to them.
            if (!isLoadMore && adaptor != null) {
                adaptor.clear();
            }
            // Only a driver with verified documents gets a request; otherwise the list just stops
            // its spinners and stays as cleared.
            if (driver != null && driver.isDocVerified()) {
                getTripRequestList(isLoadMore);
            } else {
                stopLoading(isLoadMore);
                Controller.getInstance().stopNotificationSound();
                if (adaptor != null) {
                    adaptor.notifyDataSetChanged();
                }
                controller.stopNotificationSound();
                // For an unverified driver no "no trips" text is shown, even though the list is
                // empty.
                binding.listEmptyTxt.setVisibility(View.GONE);
            }
        }
    }

    private final BroadcastReceiver availabilityChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any availability change reloads the list from the start.
            requestOngoingTrips(false);
        }
    };

    private final BroadcastReceiver requestPageChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1, so only an intent with page 1 reloads; page 2 or no
            // page is ignored.
            int page = intent.getIntExtra("page", -1);
            if (page == 1) {
                requestOngoingTrips(false);
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(availabilityChangedReceiver);
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(requestPageChangedReceiver);
    }

    /**
     * Assumes a logged-in driver; requestOngoingTrips checks this before calling.
     */
    public void getTripRequestList(final boolean isLoadMore) {
        Driver driver = controller.getLoggedDriver();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriver_id());
        params.put("trip_status", "assigned");
        params.put("offset", String.valueOf(adaptor.getLastOffset()));
        params.put("limit", String.valueOf(adaptor.getLimit()));
        params.put("sort_type", "ASC");
        // The spinners are stopped first whatever the outcome; only when isUpdate is true is the
        // response parsed, otherwise just the empty-list text is rechecked.
        WebService.executeRequest(getActivity(), params, "https://apis.ridecompany.example/api/v1/tripapi/gettrips?", true, "getTrips", (results, isUpdate, error) -> {
            stopLoading(isLoadMore);
            if (isUpdate) {
                handleHistoryResponse(results.toString(), isLoadMore);
            } else {
                checkEmptyListMsg();
            }
        });
    }

    /**
     * Stops both the refresh and load-more indicators, whichever one was active.
     */
    private void stopLoading(boolean isLoadMore) {
        binding.asignedReqListView.stopRefresh();
        binding.asignedReqListView.stopLoadMore();
    }

    private void handleHistoryResponse(String response, boolean isLoadMore) {
        JSONObject jsonRootObject;
        ArrayList<TripModel> tripHistoryList = new ArrayList<>();
        try {
            jsonRootObject = new JSONObject(response);
            // Only an array under "response" yields trips; any other value leaves the list empty,
            // which the adapter then receives as zero trips.
            if (jsonRootObject.get("response") instanceof JSONArray) {
                JSONArray jsonArray = jsonRootObject.getJSONArray("response");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject childObject = jsonArray.getJSONObject(i);
                    TripModel model = TripModel.parseJson(childObject.toString());
                    tripHistoryList.add(model);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "handleHistoryResponse: " + e.getMessage(), e);
        }

        // More can be loaded only after a full page: with a limit of 10, ten trips enable
        // load-more, while seven mark the last page and disable it.
        binding.asignedReqListView.setPullLoadEnable(tripHistoryList.size() == adaptor.getLimit());
        if (adaptor != null) {
            // The flag tells the adapter whether this page follows the existing rows or stands
            // alone.
            adaptor.setTripList(tripHistoryList, isLoadMore);
        }
        checkEmptyListMsg();
    }

    private void checkEmptyListMsg() {
        // Shows the localized "no trips" text when the adapter holds no rows, else hides it.
        if (adaptor != null && adaptor.getCount() == 0) {
            binding.listEmptyTxt.setVisibility(View.VISIBLE);
            binding.listEmptyTxt.setText(Localizer.getLocalizerString("k_17_s10_no_trips_avail"));
        } else
            binding.listEmptyTxt.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Pull-down starts a fresh load from an emptied list.
        requestOngoingTrips(false);
    }


    @Override
    public void onLoadMore() {
        // Scrolling to the end asks for the next page without clearing.
        requestOngoingTrips(true);
    }

    /**
     * Created with a period of 10000; each tick redraws the rows on the UI thread and schedules
     * the next tick only while isRunning, so stopRepeatCall ends the chain.
     */
    public final RepeatTimerManager repeatNewRequestTimerManager = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
        @Override
        public void onRepeatPerfrom() {
            // getActivity is null once detached, and then the redraw is skipped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    try {
                        // A failure during the redraw is swallowed, so it cannot stop the timer
                        // from rescheduling.
                        adaptor.notifyDataSetChanged();
                    } catch (Exception e) {
                        //ignored
                    }
                });
            }
            if (repeatNewRequestTimerManager.isRunning()) {
                repeatNewRequestTimerManager.setTimerForRepeat();
            }
        }

        @Override
        public void onStopRepeatPerfrom() {
        }
    }, 10000);
}
