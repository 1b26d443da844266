/*
 * Fills the earnings screen in one pass. onCreate sets the localized labels and the date headers
 * from the device's current date, then getEarnings asks the server for the sums. The reply's
 * today, week and month objects each go through showPeriod into their total and count views. A
 * progress bar covers the request and is hidden on every reply, whether it succeeds or not.
 */
package com.driver.toncab.modules;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityMyEarningBinding;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.Constants;
import com.driver.toncab.webservice.ServerApiCall;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The driver's earnings and trip counts for today, this week (Monday to Sunday) and this month,
 * as tripapi/shortstat sums them.
 */
public class MyEarningActvity extends BaseCompatActivity {

    private static final String TAG = MyEarningActvity.class.getSimpleName();
    private ActivityMyEarningBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyEarningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.lnBtBack.setOnClickListener(v -> finish());
        setLocalizeData();
        Date today = new Date();
        binding.tvTodayDate.setText(Utils.dateOnlyToString(today));
        // The week header is the start and end dates that Utils derives from today, joined by a
        // dash.
        binding.tvThisWeekDate.setText(String.format("%s - %s", Utils.dateOnlyToString(Utils.getWeekStartDate(today)), Utils.dateOnlyToString(Utils.getWeekEndDate(today))));
        binding.tvThisMonthDate.setText(Utils.monthYearOnlyToString(today));
        getEarnings();
    }

    private void setLocalizeData() {
        binding.myEarningsTV.setText(Localizer.getLocalizerString("k_1_s13_my_earnings"));
        binding.tvToday.setText(Localizer.getLocalizerString("k_2_s13_today"));
        binding.tvThisWeek.setText(Localizer.getLocalizerString("k_3_s13_this_week"));
        binding.tvThisMonth.setText(Localizer.getLocalizerString("k_4_s13_this_month"));
        // The three period cards share one earnings label and one trips label, so each loop sets
        // the same localized text on three views.
        for (TextView label : new TextView[]{binding.tvTotalTodayLabel, binding.tvTotalThisWeekLabel, binding.tvTotalThisMonthLabel}) {
            label.setText(Localizer.getLocalizerString("k_5_s13_earnings"));
        }
        for (TextView label : new TextView[]{binding.tvTotalCountTodayLabel, binding.tvTotalCountThisWeekLabel, binding.tvTotalCountThisMonthLabel}) {
            label.setText(Localizer.getLocalizerString("k_6_s13_trips"));
        }
    }

    private void getEarnings() {
        showProgressBar();
        ServerApiCall.callWithApiKeyAndDriverId(this, new HashMap<>(), Constants.Urls.URL_GET_MY_EARNINGS, (data, isUpdate, error) -> {
            hideProgressBar();
            // When isUpdate is false nothing is written, and the totals keep whatever the layout
            // shows.
            if (isUpdate) {
                try {
                    // Expects {"response":{"today":{...},"week":{...},"month":{...}}}. A missing
                    // key throws, and the catch stops at that period, so cards filled before it
                    // keep their values: with no "month" object, today and week show and month
                    // stays unchanged.
                    JSONObject response = new JSONObject(data.toString()).getJSONObject("response");
                    showPeriod(response.getJSONObject("today"), binding.tvTotalToday, binding.tvTotalCountToday);
                    showPeriod(response.getJSONObject("week"), binding.tvTotalThisWeek, binding.tvTotalCountThisWeek);
                    showPeriod(response.getJSONObject("month"), binding.tvTotalThisMonth, binding.tvTotalCountThisMonth);
                } catch (Exception e) {
                    Log.e(TAG, "getEarnings: " + e.getMessage(), e);
                }
            }
        });
    }

    private void showPeriod(JSONObject period, TextView total, TextView count) throws JSONException {
        // The total goes through the app's currency formatting; the count is shown as the raw
        // string the server sends.
        total.setText(Controller.getInstance().formatAmountWithCurrencyUnit(period.getString("total")));
        count.setText(period.getString("count"));
    }
}
