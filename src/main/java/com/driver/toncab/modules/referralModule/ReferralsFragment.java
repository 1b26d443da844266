/*
 * Shows the logged-in driver's referrals in a paged, pull-to-refresh list that is fetched from a
 * referral web endpoint ten entries at a time. onViewCreated builds an empty adapter and loads the
 * first page at offset 0, onRefresh reloads from offset 0, and onLoadMore asks for the next page
 * using the adapter's current count as the offset. Each response is parsed into Referral objects
 * that either replace the list (first-page load) or are appended to it (load-more). The no-result
 * text is shown only while the adapter is empty, and load-more stays enabled only while the last
 * page came back full.
 */
package com.driver.toncab.modules.referralModule;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentReferralsBinding;
import com.driver.toncab.grepixutils.ConnectionManager;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.custom.CustomProgressDialog;
import com.driver.toncab.utils.custom.XListView.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralsFragment extends Fragment implements XListView.IXListViewListener {
    private static final String TAG = ReferralsFragment.class.getSimpleName();
    private FragmentReferralsBinding binding;
    /**
     * Page size sent as "limit". It also decides whether more pages may exist: a page of exactly
     * 10 keeps load-more on, and onLoadMore requests more only when the count is a multiple of 10.
     */
    private final int limit = 10;
    private Controller controller;
    private CustomProgressDialog progressDialog;
    private ReferralAdapterList referralAdapter;

    public ReferralsFragment() {
        // Required empty public constructor
    }

    public static ReferralsFragment newInstance() {
        return new ReferralsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cast to Controller, which supplies the logged-in driver for
        // every request; this needs the fragment to be attached to an activity here.
        controller = (Controller) getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReferralsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (getActivity() == null)
            return;

        progressDialog = new CustomProgressDialog(getActivity());

        referralAdapter = new ReferralAdapterList(getActivity(), new ArrayList<Referral>());
        binding.lvReferrals.setAdapter(referralAdapter);
        binding.lvReferrals.setXListViewListener(this);

        if (net_connection_check()) {
            getReferrals(0, false);
        } else {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_LONG).show();
        }

        setLocalizerString();
    }

    /**
     * Asks ConnectionManager whether a connection is available; when there is none, it also shows
     * a long toast near the top of the screen before returning false.
     */
    private boolean net_connection_check() {
        boolean connection;
        ConnectionManager cm = new ConnectionManager(getActivity());
        connection = cm.isConnectingToInternet();
        if (!connection) {
            Toast toast = Toast.makeText(getActivity(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return connection;
    }

    /**
     * Fetches one page starting at nextoffset. With isLoadMore false it shows the progress dialog
     * and later clears the adapter, so the page replaces the list; with true the page is appended.
     * For example, with 20 items shown, getReferrals(20, true) adds the next items after them.
     */
    private void getReferrals(int nextoffset, final boolean isLoadMore) {

        if (!isLoadMore)
            progressDialog.showDialog();

        Driver loggedDriver = controller.getLoggedDriver();
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(nextoffset));
        params.put("limit", String.valueOf(limit));
        // The request identifies the caller by the logged-in driver's api key and id, with the
        // sender type fixed to driver.
        params.put("api_key", loggedDriver.getApi_key());
        params.put("from_id", loggedDriver.getDriver_id());
        params.put("from_type", "driver");


        WebService.executeRequest(getContext(), params, "https://apis.rides.example/api/v1/referralapi/getreferrals", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object object, boolean isUpdate, VolleyError error) {
                // Runs on success and on failure alike, so the dialog and both list indicators are
                // stopped first and the list never stays in a loading state.
                progressDialog.dismiss();
                binding.lvReferrals.stopLoadMore();
                binding.lvReferrals.stopRefresh();
                ArrayList<Referral> referralsTemp = new ArrayList<>();

                // When the request fails, referralsTemp stays empty, so a failed first-page load
                // ends with an empty list and the no-result text.
                if (isUpdate) {

                    JSONObject jsonObjects;

                    try {
                        jsonObjects = new JSONObject(object.toString());
                        String resp = jsonObjects.getString("status");

                        // Only a status of OK (in any letter case) is read; any other status
                        // yields an empty page.
                        if (resp.equalsIgnoreCase("OK")) {

                            JSONArray referralArray = jsonObjects.getJSONArray("response");

                            for (int i = 0; i < referralArray.length(); i++) {
                                Referral referral;
                                JSONObject jsonObject1 = referralArray.getJSONObject(i);
                                // Entries that parseReferral returns as null are skipped; accepted
                                // entries get their driver and user parsed from the same JSON
                                // object.
                                referral = Referral.parseReferral(jsonObject1.toString());
                                if (referral != null) {
                                    referral.setDriver(Referral.parseDriver(jsonObject1));
                                    referral.setUser(Referral.parseUser(jsonObject1));
                                    referralsTemp.add(referral);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        // A malformed response keeps the entries already parsed before the
                        // exception.
                        e.printStackTrace();
                    }
                }
                if (!isLoadMore)
                    referralAdapter.clear();
                // With a limit of 10, a page of 10 entries keeps pull-to-load enabled, while a
                // page of 7 or 0 disables it.
                binding.lvReferrals.setPullLoadEnable(referralsTemp.size() == limit);
                referralAdapter.addReferrals(referralsTemp);


                if (referralAdapter.getCount() > 0) {
                    binding.tvNoResult.setVisibility(View.GONE);
                } else {
                    binding.tvNoResult.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    private void setLocalizerString() {

        binding.tvNoResult.setText(Localizer.getLocalizerString("k_1_s17_rests_nt_fnd"));

    }

    @Override
    public void onRefresh() {

        // Empties the list immediately, then reloads page 0 as a first-page load with the dialog
        // shown.
        referralAdapter.clear();
        getReferrals(0, false);
    }

    @Override
    public void onLoadMore() {

        // A count that is not a multiple of limit means the last page was short. With 20 items the
        // next request uses offset 20; with 23 items loading stops and a toast is shown. An empty
        // list (0 % 10 == 0) requests offset 0.
        if (referralAdapter.getCount() % limit == 0) {

            getReferrals(referralAdapter.getCount(), true);

        } else {
            binding.lvReferrals.stopLoadMore();
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_74_s4_no_mre_data_avail"), Toast.LENGTH_SHORT).show();
        }
    }
}
