/*
 * Shows the logged-in driver's finished and cancelled trips in a paged list with pull-to-refresh.
 * callwebservice requests one page, using the adapter's current row count as the offset and its
 * data limit as the page size, then parses the reply into TripModel rows that either replace or
 * extend the list. Refresh, the trip-details callback and each onStart reload the first page;
 * load-more asks for the next page only while the adapter reports more. The adapter is created
 * only if a connection is available in onCreate, and every request path uses it.
 */
package com.driver.toncab.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.driver.toncab.adaptor.CustomRiderAdapter;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityMyreviewBinding;
import com.driver.toncab.fragments.TripDetailsDialog;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ConnectionManager;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.custom.CustomProgressDialog;
import com.driver.toncab.utils.custom.XListView.XListView;
import com.driver.toncab.webservice.ServerApiCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripHistoryListActivity extends BaseCompatActivity implements XListView.IXListViewListener, TripDetailsDialog.TripUpdateCallBack {
    private CustomRiderAdapter adapter;
    private CustomProgressDialog progressDialog;
    private ActivityMyreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        {
            // Lifts all StrictMode thread-policy checks for the thread running onCreate.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        progressDialog = new CustomProgressDialog(this);
        // The font is loaded from assets and passed to the adapter for the rows.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        binding.recancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // When offline, no adapter, listener or request is set up; net_connection_check shows its
        // own toast and then this one is shown as well.
        if (net_connection_check()) {
            adapter = new CustomRiderAdapter(this, new ArrayList<TripModel>(), typeface, this);
            binding.xListView.setXListViewListener(this);
            binding.xListView.setAdapter(adapter);
            callwebservice(false);
        } else {
            Toast.makeText(this, Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_LONG).show();
        }

        setLocalizerString();
    }


    private void setLocalizerString() {
        binding.textView14.setText(Localizer.getLocalizerString("k_6_s4_a1_your_rides"));
        binding.listempty.setText(Localizer.getLocalizerString("k_17_s10_no_trips_avail"));
    }

    private void callwebservice(final boolean loadmore) {
        // A first-page load shows the progress dialog and empties the list, so the offset sent
        // below becomes 0.
        if (!loadmore) {
            progressDialog.showDialog();
            adapter.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("is_request", "0");
        params.put("statuses", "completed,paid_cancel,paid,cancel,p_cancel_drop,p_cancel_pickup,expired");
        // For example, with 10 rows shown and a limit of 10, this sends offset 10 and limit 10 to
        // ask for the next ten trips.
        params.put("offset", String.valueOf(adapter.getCount()));
        params.put("limit", String.valueOf(adapter.getDataLimit()));
        params.put("driver_id", Controller.getInstance().getLoggedDriver().getDriverId());

        ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params, "https://apis.taxiservice.example/api/v1/tripapi/gettrips?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean success, VolleyError errorMessage) {
                // Both list indicators are stopped whatever the outcome, so a failed request does
                // not leave a spinner running.
                progressDialog.dismiss();
                binding.xListView.stopRefresh();
                binding.xListView.stopLoadMore();
                final ArrayList<TripModel> tripHistoryList = new ArrayList<>();
                if (success) {
                    String responseString = response.toString();
                    ErrorJsonParsing parsing = new ErrorJsonParsing();
                    CloudResponse res = parsing.getCloudResponse("" + responseString);
                    // When the server reports failure, its error text is shown and no rows are
                    // added.
                    if (res.isStatus()) {
                        try {
                            final JSONObject object = new JSONObject(responseString);
                            final JSONArray jarry = object.getJSONArray("response");
                            for (int i = 0; i < jarry.length(); i++) {
                                JSONObject childObject = jarry.getJSONObject(i);
                                TripModel tripModel = TripModel.parseJson(childObject.toString());
                                tripHistoryList.add(tripModel);
                            }
                        } catch (JSONException e) {
                            // A parse error keeps the trips parsed before the failing element.
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "" + res.getError(), Toast.LENGTH_LONG).show();
                    }
                }
                // Load-more stays enabled only after a full page. For example, with a limit of 10,
                // seven rows turn it off. Ten rows leave it on, and if none are left the next call
                // returns zero rows and turns it off.
                binding.xListView.setPullLoadEnable(tripHistoryList.size() == adapter.getDataLimit());
                // The empty-state view follows the total item count, so a failed load-more keeps
                // the rows already shown. A first page replaces the rows, so the two first-page
                // answers of an opening (onCreate and onStart) don't add up.
                if (!loadmore) adapter.clear();
                adapter.addTrips(tripHistoryList);
                if (adapter.getCount() != 0) {
                    binding.listempty.setVisibility(View.GONE);
                } else {
                    binding.listempty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a toast near the top of the screen when there is no connection, and returns the
     * connection state either way.
     */
    private boolean net_connection_check() {
        ConnectionManager cm = new ConnectionManager(TripHistoryListActivity.this);
        boolean connection = cm.isConnectingToInternet();
        if (!connection) {
            Toast toast = Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return connection;
    }

    @Override
    public void onRefresh() {
        adapter.clear();
        callwebservice(false);
    }

    @Override
    public void onLoadMore() {
        // Only asks for the next page while the adapter says more rows may exist.
        if (adapter.getHasMore()) {
            callwebservice(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // the adapter is only created when a connection was available in onCreate
        if (adapter != null) {
            // onStart also runs right after onCreate, so on first open the first page is requested
            // twice; each answer replaces the rows.
            callwebservice(false);
        }
    }

    @Override
    public void tripUpdated() {
        onRefresh();
    }
}
