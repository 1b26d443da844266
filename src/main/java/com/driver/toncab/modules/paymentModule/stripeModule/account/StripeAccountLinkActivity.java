/*
 * Shows a Stripe account onboarding page in a WebView, starting from the "url" intent extra. Every
 * navigation the page attempts is intercepted, and only the refresh and return redirect URLs
 * trigger any work. On refresh, the activity POSTs to Stripe's account_links endpoint for the
 * driver's stored account id and loads the new link into the same WebView. On return, it GETs the
 * account from Stripe, reports whether onboarding is complete to the backend profile update, saves
 * the returned driver and closes. The two Stripe calls share one in-flight flag, so only one of
 * them runs at a time.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.driver.toncab.R;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityWebPageBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.Utils;
import com.google.gson.Gson;
import com.stripe.model.AccountLink;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StripeAccountLinkActivity extends BaseCompatActivity {
    
    private static final String TAG = StripeAccountLinkActivity.class.getSimpleName();
    
    private ActivityWebPageBinding binding;
    
    /**
     * The page the WebView shows: it starts as the "url" extra and is replaced by each account
     * link fetched after a refresh redirect.
     */
    private String urlToLoad;
    /**
     * Set from the application in onCreate; both Stripe methods check it for null before using it.
     */
    private Controller controller;
    
    /**
     * Set before a Stripe request is queued and cleared in both its success and error listeners,
     * so a redirect that arrives while a call is pending is dropped, not queued.
     */
    private boolean isAccountOperationRunning = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = ActivityWebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        binding.textView14.setText("Stripe Account Link");
        
        urlToLoad = getIntent().getStringExtra("url");
        // With no url extra there is nothing to show, so the activity closes before any WebView
        // setup.
        if (urlToLoad == null) {
            finish();
            return;
        }
        
        controller = (Controller) getApplication();
        
        binding.layoutHeader.setVisibility(View.GONE);
        binding.lineHeader.setVisibility(View.GONE);
        
        // JavaScript is enabled for the hosted page, and the inner WebViewClient is installed so
        // that redirects reach checkUrlForCallBackUrls.
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        
        boolean isNightMode = Controller.getInstance().isNightModeOn();
        // The page is forced dark only in night mode: through the platform setting on Android 10
        // (Q) and later, and on older releases through the androidx call, but only when the
        // WebView reports FORCE_DARK support.
        if (isNightMode) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(binding.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
            
            binding.webView.setBackgroundResource(R.color.white);
        }
        
        loadUrl();
        
        // The cancel button goes through onBackPressed, so it steps back through web history
        // before it closes the activity.
        binding.recancel.setOnClickListener(clickView -> onBackPressed());
    }
    
    /**
     * Clears the cache, form data, history, find matches and SSL choices, then loads urlToLoad. It
     * runs once from onCreate and again each time a refreshed account link arrives.
     */
    private void loadUrl() {
        binding.webView.clearCache(true);
        binding.webView.clearFormData();
        binding.webView.clearHistory();
        binding.webView.clearMatches();
        binding.webView.clearSslPreferences();
        
        binding.webView.loadUrl(urlToLoad);
    }
    
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    /**
     * Fetches the connected account with a GET to Stripe's accounts endpoint. It returns with no
     * callback when there is no controller, no logged driver, no stored account id, or a Stripe
     * call already running. On success, the raw JSON body goes to onSuccess. On failure, onError
     * gets Stripe's error.message, or the raw body when that message is absent, with the HTTP
     * status. If the body cannot be parsed as JSON, it gets the exception message and status 0.
     */
    private void getAccountWithId(AccountCallBacks accountCallBacks) {
        if (controller == null || controller.getLoggedDriver() == null)
            return;
        
        if (Utils.isNullOrEmpty(controller.getDriverStripeAccountId())) {
            return;
        }
        
        if (isAccountOperationRunning)
            return;
        
        // The flag is set before the request is queued, so a second redirect in quick succession
        // is rejected by the check above.
        isAccountOperationRunning = true;
        showProgressBar();
        
        // The account id is appended as the last path segment of the accounts URL.
        StringRequest request = new StringRequest(Request.Method.GET, "https://api.stripe.com/v1/accounts/" + controller.getDriverStripeAccountId(), response -> {
            isAccountOperationRunning = false;
            hideProgressBar();
            accountCallBacks.onSuccess(response);
        }, volleyError -> {
            isAccountOperationRunning = false;
            hideProgressBar();
            if (volleyError != null) {
                try {
                    if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                        final JSONObject obj = new JSONObject(new String(volleyError.networkResponse.data));
                        if (obj.has("error") && obj.getJSONObject("error").has("message"))
                            accountCallBacks.onError(obj.getJSONObject("error").getString("message"), volleyError.networkResponse.statusCode);
                        else
                            accountCallBacks.onError(new String(volleyError.networkResponse.data), volleyError.networkResponse.statusCode);
                    }
                } catch (Exception e) {
                    accountCallBacks.onError(e.getMessage(), 0);
                }
            }
        }) {
            // The only headers sent are the Stripe authentication headers supplied by the
            // controller.
            @Override
            public Map<String, String> getHeaders() {
                return controller.getStripeAuthHeader();
            }
        };
        
        WebService.executeRequest(this, request);
    }
    
    /**
     * Sends the onboarding result to the backend driver profile update. Live Stripe mode writes
     * is_acc_comp and test mode writes is_dev_acc_comp, each as "1" or "0". When an update comes
     * back, it is parsed as a Driver and saved if parsing yields one. The activity finishes after
     * any response, but this method does nothing when no driver is logged in.
     */
    private void updatePartnerStripeAccountStatus(boolean createdSuccessfully) {
        // This local controller is cast from the application context and shadows the field inside
        // this method.
        Controller controller = (Controller) getApplicationContext();
        
        Driver loggedDriver = controller.getLoggedDriver();
        if (loggedDriver == null)
            return;
        
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedDriver.getApi_key());
        params.put("driver_id", loggedDriver.getDriverId());
        if (controller.isStripeLive())
            params.put("is_acc_comp", createdSuccessfully ? "1" : "0");
        else
            params.put("is_dev_acc_comp", createdSuccessfully ? "1" : "0");
        
        params.put("is_return_details", "1");
        
        showProgressBar();
        WebService.executeRequest(this, params, "https://api.rideservice.example/api/v1/driverapi/updatedriverprofile?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgressBar();
                
                // The reply is parsed and saved only for an update response; on any other response
                // the stored driver stays as it was.
                if (isUpdate) {
                    String response = data.toString();
                    
                    Driver driver = Driver.parseJsonAfterLogin(response);
                    if (driver != null)
                        controller.saveDriver(driver);
                }
                
                // Closing happens whether or not the update succeeded, so the user leaves the
                // onboarding screen after the return redirect.
                finish();
            }
        });
    }
    
    /**
     * POSTs form parameters to Stripe's account_links endpoint, asking for an account_onboarding
     * link for the stored account id. It uses the same early exits, in-flight guard and error
     * mapping as getAccountWithId.
     */
    private void createAccountLink(AccountCallBacks accountCallBacks) {
        if (controller == null || controller.getLoggedDriver() == null)
            return;
        
        if (Utils.isNullOrEmpty(controller.getDriverStripeAccountId())) {
            return;
        }
        
        if (isAccountOperationRunning)
            return;
        
        isAccountOperationRunning = true;
        showProgressBar();
        
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.stripe.com/v1/account_links", response -> {
            isAccountOperationRunning = false;
            hideProgressBar();
            accountCallBacks.onSuccess(response);
        }, volleyError -> {
            isAccountOperationRunning = false;
            hideProgressBar();
            if (volleyError != null) {
                try {
                    if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                        final JSONObject obj = new JSONObject(new String(volleyError.networkResponse.data));
                        if (obj.has("error") && obj.getJSONObject("error").has("message"))
                            accountCallBacks.onError(obj.getJSONObject("error").getString("message"), volleyError.networkResponse.statusCode);
                        else
                            accountCallBacks.onError(new String(volleyError.networkResponse.data), volleyError.networkResponse.statusCode);
                    }
                } catch (Exception e) {
                    accountCallBacks.onError(e.getMessage(), 0);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("account", controller.getDriverStripeAccountId());
                // These two URLs are the exact strings that checkUrlForCallBackUrls compares
                // against, so following the new link leads back into the same handler.
                params.put("refresh_url", "https://api.rideservice.example/api/v1/commonapi/refresh");
                params.put("return_url", "https://api.rideservice.example/api/v1/commonapi/return");
                params.put("type", "account_onboarding");
                
                return params;
            }
            
            @Override
            public Map<String, String> getHeaders() {
                return controller.getStripeAuthHeader();
            }
        };
        
        WebService.executeRequest(this, request);
    }
    
    /**
     * Shares the platform class's simple name, so the new WebViewClient() call in onCreate creates
     * this inner class.
     */
    class WebViewClient extends android.webkit.WebViewClient {
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            
            Log.d(TAG, "onPageStarted: " + url);
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading: " + url);
            
            checkUrlForCallBackUrls(url);
            
            // Returning true stops the WebView from loading every intercepted URL, including the
            // two callback URLs; only checkUrlForCallBackUrls acts on them.
            return true;
        }
    }
    
    // Handles the onboarding refresh and return redirects
    private void checkUrlForCallBackUrls(String url) {
        // Matching uses exact string equality, so a redirect with an added query string or a
        // trailing slash matches neither branch.
        if (url.equals("https://api.rideservice.example/api/v1/commonapi/refresh")) {
            createAccountLink(new AccountCallBacks() {
                @Override
                public void onSuccess(String response) {
                    Log.d(TAG, "createAccountLinkCallBacks: onSuccess: " + response);
                    
                    try {
                        // Gson maps the response onto Stripe's AccountLink model. If the url is
                        // absent, the current page stays loaded and nothing else happens.
                        AccountLink accountLink = new Gson().fromJson(response, AccountLink.class);
                        
                        Log.d(TAG, "createAccountLinkCallBacks: onSuccess: url: " + accountLink.getUrl());
                        
                        if (accountLink.getUrl() != null) {
                            urlToLoad = accountLink.getUrl();
                            loadUrl();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "createAccountLinkCallBacks: onSuccess: " + e.getMessage(), e);
                    }
                }
                
                @Override
                public void onError(String errorMsg, int statusCode) {
                    Log.d(TAG, "createAccountLinkCallBacks: onError: " + errorMsg);
                }
            });
        }
        
        if (url.equals("https://api.rideservice.example/api/v1/commonapi/return")) {
            getAccountWithId(new AccountCallBacks() {
                @Override
                public void onSuccess(String response) {
                    Log.d(TAG, "getAccountByIdCallBacks: onSuccess: " + response);
                    
                    try {
                        // Parses the account JSON with Gson into AccountLocalKt. Any parse failure
                        // is caught and logged, and then no profile update is sent.
                        AccountLocalKt account = new Gson().fromJson(response, AccountLocalKt.class);
                        
                        Log.d(TAG, "getAccountByIdCallBacks: onSuccess: accountId: " + account.getId());
                        
                        // Onboarding counts as complete only when details_submitted and
                        // charges_enabled are both true; for example, submitted details with
                        // charges disabled send "0".
                        updatePartnerStripeAccountStatus(account.getDetails_submitted() && account.getCharges_enabled());
                    } catch (Exception e) {
                        Log.e(TAG, "getAccountByIdCallBacks: onSuccess: " + e.getMessage(), e);
                    }
                }
                
                @Override
                public void onError(String errorMsg, int statusCode) {
                    Log.d(TAG, "createExpressAccountCallBacks: onError: " + errorMsg);
                }
            });
        }
    }
}
