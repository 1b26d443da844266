/*
 * Runs a payment in two server calls around a web page. onCreate builds the form from the extras,
 * asks CinetPay to sign it, then posts the form with the signature into the WebView. The
 * WebViewClient watches for the return address, and reaching it triggers checkPayStatus, whose
 * reply decides the result through finishWith. A failed signature or an unreadable status reply
 * ends with RESULT_CANCELED.
 */
package com.driver.toncab.modules.paymentModule.cinetPayModule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.databinding.ActivityCinetpayBinding;
import com.driver.toncab.grepixutils.WebService;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * CinetPay's payment page in a WebView (CinetPay API v1): the form is signed
 * (getSignatureByPost), posted to the payment page, and when the page returns the payment's
 * status is read (checkPayStatus) and handed back as "payment_info" (the cpm_* fields) with
 * RESULT_OK. Extras: api_key, site_id, notify_url, trans_id, amount (long), currency,
 * designation, custom.
 */
public class MyCinetPayActivity extends BaseCompatActivity {

    private static final String API = "https://api.cinetpay.com/v1/?method=";
    private static final String PAYMENT_PAGE = "https://secure.cinetpay.com";

    private ActivityCinetpayBinding binding;
    /**
     * Filled once in onCreate and reused: the signature request sends all of it, the page post
     * sends all but apikey, and the status check sends three of its fields.
     */
    private final Map<String, String> form = new HashMap<>();
    private String returnUrl;
    /**
     * Guards checkPayStatus so that, if the return address starts loading more than once, the
     * status is asked for only once.
     */
    private boolean isChecking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCinetpayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        form.put("apikey", intent.getStringExtra("api_key"));
        form.put("cpm_site_id", intent.getStringExtra("site_id"));
        form.put("cpm_trans_id", intent.getStringExtra("trans_id"));
        // A missing amount extra becomes "0".
        form.put("cpm_amount", String.valueOf(intent.getLongExtra("amount", 0)));
        form.put("cpm_currency", intent.getStringExtra("currency"));
        form.put("cpm_designation", intent.getStringExtra("designation"));
        form.put("cpm_custom", intent.getStringExtra("custom"));
        // The transaction date is the device's current time as fourteen digits, from year down to
        // second.
        form.put("cpm_trans_date", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()));
        form.put("cpm_payment_config", "SINGLE");
        form.put("cpm_page_action", "PAYMENT");
        form.put("cpm_version", "V1");
        // Only a French device language gets "fr"; every other language gets "en".
        form.put("cpm_language", Locale.getDefault().getLanguage().equals("fr") ? "fr" : "en");
        // The page comes back to the notify url; the payment's own state is then asked of CinetPay.
        returnUrl = intent.getStringExtra("notify_url");

        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // With no return address the check never fires, and the page stays until the user
                // leaves it.
                if (returnUrl != null && !returnUrl.isEmpty() && url.startsWith(returnUrl)) {
                    view.stopLoading();
                    checkPayStatus();
                }
            }
        });

        WebService.executeRequestThirdParty(this, Request.Method.POST, form, API + "getSignatureByPost", 60000, "CinetPay", true, false, null, (response, isSuccess, error) -> {
            // The reply is trimmed and stripped of double quotes, so a signature sent as a JSON
            // string becomes bare text.
            String signature = isSuccess ? String.valueOf(response).trim().replace("\"", "") : "";
            // An error comes as JSON ({"status":{"code","message"}}) instead of the signature.
            if (signature.isEmpty() || signature.startsWith("{")) {
                finishWith(null);
                return;
            }
            Uri.Builder page = new Uri.Builder();
            // The form is a HashMap, so the field order in the post body is not fixed; apikey is
            // left out of the page post.
            for (Map.Entry<String, String> field : form.entrySet()) {
                if (!field.getKey().equals("apikey")) page.appendQueryParameter(field.getKey(), field.getValue());
            }
            page.appendQueryParameter("signature", signature);
            page.appendQueryParameter("notify_url", returnUrl);
            // All three addresses are the same, so success, failure and cancel all lead to the
            // status check, which decides the outcome.
            page.appendQueryParameter("return_url", returnUrl);
            page.appendQueryParameter("cancel_url", returnUrl);
            // postUrl sends the encoded query as the form body of a POST.
            binding.webview.postUrl(PAYMENT_PAGE, page.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8));
        });
    }

    private void checkPayStatus() {
        if (isChecking) return;
        isChecking = true;
        Map<String, String> params = new HashMap<>();
        params.put("apikey", form.get("apikey"));
        params.put("cpm_site_id", form.get("cpm_site_id"));
        params.put("cpm_trans_id", form.get("cpm_trans_id"));
        WebService.executeRequestThirdParty(this, Request.Method.POST, params, API + "checkPayStatus", 60000, "CinetPay", true, false, null, (response, isSuccess, error) -> {
            JSONObject transaction = null;
            try {
                // Any failure to read a transaction object, including a failed request, leaves
                // null, which ends as canceled.
                transaction = new JSONObject(String.valueOf(response)).getJSONObject("transaction");
            } catch (Exception ignored) {
            }
            finishWith(transaction);
        });
    }

    /** RESULT_OK with the transaction's cpm_* fields, or RESULT_CANCELED when there are none. */
    private void finishWith(JSONObject transaction) {
        if (transaction == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("payment_info", transaction.toString()));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the payment page's own history and leaves only when there is
        // none; leaving this way sets no result, so the caller gets the default RESULT_CANCELED.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
