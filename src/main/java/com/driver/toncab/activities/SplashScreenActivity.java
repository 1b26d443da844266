/*
 * Runs the startup chain that loads remote data before sending the driver to the home screen or
 * the authentication screen. The first onResume calls getConst. Its success saves first-launch
 * state and calls localizerStringAPI, which merges the fetched localisation strings into the
 * stored set and then calls getAllPreFetchData. That method stores constants, settings, cities and
 * languages; when all four are present, it picks a default language and calls startAppMethod,
 * which posts postLoading to route the driver. A stage that ends without usable data shows a
 * blocking network dialog, and the boolean fields record which stages are done so the dialog's OK
 * button resumes from the first unfinished one.
 */
package com.driver.toncab.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivitySplashDriverBinding;
import com.driver.toncab.databinding.AlertPopupLayoutBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.DataParser;
import com.driver.toncab.model.LangModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.grepix.gikit.GIKitListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {

    private static final String TAG = SplashScreenActivity.class.getSimpleName();
    /**
     * Delay for the posted postLoading call; with zero, the call runs on a later pass of the main
     * looper rather than inline.
     */
    private static final int SPLASH_SHOW_TIME = 0;

    private Controller controller;

    private boolean isLocalizerLoaded = false;
    private boolean isAllInOneLoaded = false;

    /**
     * Set only when the constants request succeeds; the retry button restarts the chain at
     * getConst while this is false.
     */
    private boolean isConst = false;
    /**
     * Stops startAppMethod from posting a second postLoading while one is still pending.
     */
    private boolean isHandlerCalled = false;
    /**
     * Makes onResume start the chain only on the first resume, so returning to this screen does
     * not restart the loads.
     */
    private boolean isFirstTime = true;
    private ActivitySplashDriverBinding binding;
    /**
     * Set once any constants reply arrives, success or error, so later getConst calls do nothing
     * until the retry button clears it.
     */
    private boolean isConstLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before inflation, so whatever mode it sets is in place
        // when the views are built.
        Controller.getInstance().setThemeMode();
        super.onCreate(savedInstanceState);
        binding = ActivitySplashDriverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utils.applyAppLanguage(this);
        // Replaces the other system UI visibility flags with the light status bar flag only.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Keeps the display awake while the startup requests run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        controller = (Controller) getApplicationContext();
        binding.version.setText(String.format("Version %s", "1.0.4"));
        if (controller.isLoggedIn()) {
            controller.saveDriver(controller.getLoggedDriver());
        }
    }

    private void localizerStringAPI() {
        Map<String, String> params = new HashMap<>();
        // On a first run no version is stored, so the request goes out without "ver".
        if (controller.pref.getLatestVersionLD() != null) {
            params.put("ver", controller.pref.getLatestVersionLD());
        }

        WebService.executeRequest(SplashScreenActivity.this, params, "https://apis.taxiservice.example/api/v1/localisationapi/getlocalisations?", true, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean success, VolleyError errorMessage) {
                // Read before parsing so that, if the request or the parse fails, the cached
                // strings still count as loaded.
                String localizeData = controller.pref.getLocalizeData();

                if (success) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.has("latest_version") && !jsonObject.isNull("latest_version")) {
                            controller.pref.setLatestVersionLD(jsonObject.getString("latest_version"));
                        }
                        if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                            JSONObject objLocalizedData = jsonObject.getJSONObject("response");
                            // Merges key by key: each key in the reply overwrites the stored
                            // value, and stored keys missing from the reply are kept. For example,
                            // stored {"a":"x","b":"y"} and reply {"b":"z","c":"w"} give
                            // {"a":"x","b":"z","c":"w"}.
                            if (localizeData != null) {
                                JSONObject objLocalizedDataOld = new JSONObject(localizeData);
                                Iterator<String> it = objLocalizedData.keys();
                                while (it.hasNext()) {
                                    String newKey = it.next();
                                    if (objLocalizedDataOld.has(newKey)) {
                                        objLocalizedDataOld.remove(newKey);
                                    }
                                    objLocalizedDataOld.put(newKey, objLocalizedData.get(newKey));
                                }
                                localizeData = objLocalizedDataOld.toString();
                                controller.setLocalizeData(localizeData);
                            } else {
                                localizeData = objLocalizedData.toString();
                                controller.setLocalizeData(localizeData);
                            }
                        }
                    } catch (JSONException e) {
                        // After a parse error localizeData keeps the cached value, so the chain
                        // still goes on if a cache existed.
                        e.printStackTrace();
                    }
                } else {
                    if (errorMessage != null && errorMessage.networkResponse != null) {
                        // A 404 status ends the chain with the update prompt; the return also
                        // skips the network dialog below.
                        if (errorMessage.networkResponse.statusCode == 404) {
                            showUpdateDialogForceFully();
                            return;
                        }
                    }
                }
                // The chain goes on whenever any localisation data exists, fresh or cached, even
                // after a failed request; only when there is none does the network dialog appear.
                if (localizeData != null) {
                    isLocalizerLoaded = true;
                    getAllPreFetchData();
                } else {
                    showNetworkIssue();
                }
            }
        });
    }

    /**
     * Shows a prompt that cannot be cancelled. Its single button opens the store listing through a
     * market URI for the running package; if no activity handles that, it tries a fixed package id
     * and otherwise does nothing. The splash screen stays open behind it.
     */
    public void showUpdateDialogForceFully() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashScreenActivity.this);
            alertDialogBuilder.setTitle(getString(R.string.app_name));
            alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_r22_s4_new_version_available"));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (Exception e) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.driver.toncab")));
                        } catch (Exception unused) {
                        }
                    }
                }
            });
            alertDialogBuilder.show();
        } catch (Exception ignore) {

        }
    }

    private void getAllPreFetchData() {
        Map<String, String> params = new HashMap<>();
        // Sends the stored "common_api_ver" constant with the request.
        params.put("ver", controller.getConstantsValueForKey("common_api_ver"));

        WebService.executeRequest(SplashScreenActivity.this, params, "https://apis.taxiservice.example/api/v1/commonapi/getallinone", true, (response, success, errorMessage) -> {
            if (success) {
                Map<String, Object> jsonObject = DataParser.parseResponseObject(response.toString());
                if (jsonObject.containsKey("response") && jsonObject.get("response") instanceof JSONObject) {
                    JSONObject objRes = (JSONObject) jsonObject.get("response");
                    try {
                        // Each of the four arrays is saved only when it is present and non-empty,
                        // so a missing or empty array keeps the list stored earlier.
                        if (objRes.has("Constant") && objRes.get("Constant") instanceof JSONArray) {
                            if (objRes.getJSONArray("Constant").length() > 0) {
                                controller.setConstantsList(objRes.getJSONArray("Constant").toString());
                            }
                        }
                        if (objRes.has("Setting") && objRes.get("Setting") instanceof JSONArray) {
                            if (objRes.getJSONArray("Setting").length() > 0) {
                                controller.setSettingsList(objRes.getJSONArray("Setting").toString());
                            }
                        }
                        if (objRes.has("City") && objRes.get("City") instanceof JSONArray) {
                            if (objRes.getJSONArray("City").length() > 0) {
                                controller.setCities(objRes.getJSONArray("City").toString());
                            }
                        }
                        if (objRes.has("Language") && objRes.get("Language") instanceof JSONArray) {
                            if (objRes.getJSONArray("Language").length() > 0) {
                                controller.setLocalizeLang(objRes.getJSONArray("Language").toString());
                            }
                        }
                        Log.d("TAG", "parseAllPreFetchData: ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Checks the stored lists, not this reply, so data saved on an earlier launch is
                // enough to continue even when this reply lacks some arrays.
                if (controller.getConstantsList().size() > 0 &&
                        controller.getCities().size() > 0 &&
                        controller.getSettingsList().size() > 0 &&
                        controller.pref.getLocalizeLang() != null
                ) {
                    isAllInOneLoaded = true;
                    controller.setupConstants();
                }
                if (isAllInOneLoaded) {
                    setAppDefaultLang();
                    startAppMethod();
                } else {
                    showNetworkIssue();
                }
            } else {
                // A failed request shows the network dialog and leaves isAllInOneLoaded false, so
                // the retry button sends this request again.
                showNetworkIssue();
            }

        });
    }

    /**
     * Runs only when no language has been chosen yet. It takes the first entry from
     * getLangList("1") whose isDefault equals "1" (ignoring case), saves its code and applies it;
     * if no entry is flagged, the language stays unset.
     */
    private void setAppDefaultLang() {
        String language = Controller.getInstance().pref.getSelectedLanguage(null);
        if (language == null) {
            List<LangModel> langList = controller.getLangList("1");
            for (int i = 0; i < langList.size(); i++) {
                LangModel langModel = langList.get(i);
                if (langModel.getIsDefault().equalsIgnoreCase("1")) {
                    Controller.getInstance().pref.setSelectedLanguage(langModel.getCode());
                    Utils.applyAppLanguage(controller);
                    break;
                }
            }

        }
    }


    private void getConst() {
        // The delayed second call from onResume ends here once a reply to the first call has
        // arrived.
        if (isConstLoaded) {
            return;
        }
        WebService.getCnst(new GIKitListener() {

            @Override
            public void success(Object data) {
                isConst = true;
                isConstLoaded = true;
                // Clears the first-time flag, and on the first launch only also runs the one-time
                // initial data setup.
                controller.pref.setIsFirstTime(false);
                if (controller.pref.isFirstLaunch()) {
                    controller.pref.setIsFirstLaunch(false);
                    Utils.setupInitialData(controller);
                }
                Log.d("TAG", "success: localizerApiCalled: " + Calendar.getInstance().getTimeInMillis());
                localizerStringAPI();
            }

            @Override
            public void error(Object data) {
                // Leaving isConst false makes the retry button start again at this stage.
                isConst = false;
                isConstLoaded = true;
                showNetworkIssue();
            }
        });
    }

    private void showNetworkIssue() {
        try {
            Dialog dialog = new Dialog(SplashScreenActivity.this);
            AlertPopupLayoutBinding alertPopupLayoutBinding = AlertPopupLayoutBinding.inflate(getLayoutInflater());
            dialog.setContentView(alertPopupLayoutBinding.getRoot());

            // Hides the second button and its separator, so OK is the only way to close the
            // dialog.
            alertPopupLayoutBinding.noBtn.setVisibility(View.GONE);
            alertPopupLayoutBinding.viewSaprator.setVisibility(View.GONE);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            alertPopupLayoutBinding.tvMessage.setText(Localizer.getLocalizerString("Internet error, please check your internet connection"));
            alertPopupLayoutBinding.tvNotification.setText("Network Error!");
            alertPopupLayoutBinding.yesBtn.setText(Localizer.getLocalizerString("Ok"));
            alertPopupLayoutBinding.yesBtn.setOnClickListener(v -> {
                // When still offline the tap does nothing and the dialog stays open, because it
                // cannot be cancelled.
                if (controller.net_connection_check()) {
                    // Stages are checked in chain order, and retrying one stage carries on through
                    // the later stages by way of its callbacks. If all three flags are set, the
                    // tap only dismisses the dialog.
                    if (!isConst) {
                        // allow the failed constants request to be sent again
                        isConstLoaded = false;
                        getConst();
                    } else if (!isLocalizerLoaded) {
                        localizerStringAPI();
                    } else if (!isAllInOneLoaded) {
                        getAllPreFetchData();
                    }

                    try {
                        dialog.dismiss();
                    } catch (Exception ignore) {
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstTime) {
            isFirstTime = false;
            getConst();
            // While the stored first-time flag is still set, a second getConst is scheduled after
            // 2000 ms; it does nothing if a constants reply has already arrived.
            if (controller.pref.isFirstTime()) {
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    getConst();
                }, 2000);
            }


        }
    }

    private void startAppMethod() {
        // The flag is cleared inside the runnable just before postLoading, so a later call can
        // post again only after the pending one has run.
        if (!isHandlerCalled) {
            try {
                isHandlerCalled = true;
                new Handler().postDelayed(() -> {
                    isHandlerCalled = false;
                    postLoading();
                }, SPLASH_SHOW_TIME);
            } catch (Exception e) {
                Log.e("TAG", "parseAllPreFetchData: " + e.getMessage(), e);
                // If posting fails, postLoading runs at once so startup still moves on.
                postLoading();
            }
        }

    }

    /**
     * A driver who is not logged in goes to the authentication screen. A logged-in driver goes to
     * HomeActivity, unless HomeActivity is already open, in which case the method returns without
     * finishing this screen. Any exception on the logged-in path falls back to the authentication
     * screen.
     */
    public void postLoading() {
        try {
            if (!controller.isLoggedIn()) {
                openAuthenticationPage();
            } else {
                if (HomeActivity.isActivityOpened) {
                    // HomeActivity is already open
                    return;
                }
                // Copies the driver's stored coordinates and heading into preferences before the
                // home screen starts.
                controller.pref.setlocation(controller.getLoggedDriver().getD_latZero(), controller.getLoggedDriver().getD_lngZero(), controller.getLoggedDriver().getD_degree());
                Intent i = new Intent(SplashScreenActivity.this, HomeActivity.class);
                // Starts HomeActivity in a new task and clears the old one, so Back cannot return
                // to the splash screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("loaded_info", " ");
                startActivity(i);
                finish();
            }
        } catch (Exception e) {
            openAuthenticationPage();
        }
    }

    private void openAuthenticationPage() {
        // SINGLE_TOP with CLEAR_TOP reuses an instance already on the back stack and removes the
        // activities above it.
        Intent i = new Intent(this, Utils.getAuthActivity());
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the app language again, since a configuration change hands over a new
        // configuration.
        Utils.applyAppLanguage(this);
    }
}
