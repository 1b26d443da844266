/*
 * Builds Volley string requests for the app's API, queues them and reports each outcome to one
 * callback interface. The main path turns a parameter map into JSON, adds a timestamp, encrypts it
 * into one "req" form field, sends it and decrypts the reply's "res" field before calling
 * WebRequestResponseListener. The side paths send plain form fields or a raw JSON body and pass
 * the reply through unchanged. Every request path ends in addToRequestQueue, which shares one
 * lazily created GIKit with the image loader, the cancel helpers and the check, setUcns and
 * getCnst pass-throughs. Failures are sorted by Volley error type: an auth failure may force a
 * logout, and connection or server failures may show a toast.
 */
package com.driver.toncab.grepixutils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.driver.toncab.BuildConfig;
import com.driver.toncab.app.Controller;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.UtilsKt;
import com.grepix.gikit.GIKit;
import com.grepix.gikit.GIKitListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
    private static final String TAG = WebService.class.getSimpleName();
    /**
     * Shared by every queue, cancel and check method below; it is created on first use with
     * whichever context that caller supplies, then reused for the life of the process.
     */
    private static GIKit giKit;

    /**
     * The short overloads fill in defaults and forward, through the overload that takes headers,
     * to the encrypting executeRequest: POST unless a method is given, a 60000 ms timeout, the tag
     * "tag", error toasts on unless stated, and no custom headers.
     */
    public static RequestQueue executeRequest(Context context, Map<String, String> params, String url, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, url, 60000, "tag", true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String url, int timeOut, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, url, timeOut, "tag", true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String url, boolean isShowError, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, url, 60000, "tag", isShowError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String url, int timeOut, boolean isShowError, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, url, timeOut, "tag", isShowError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String url, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, url, 60000, tag, true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String url, int timeOut, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, url, timeOut, tag, true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String url, boolean isShowError, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, url, 60000, tag, isShowError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String url, int timeOut, String tag, boolean isShowError, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, url, timeOut, tag, isShowError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int requestMethod, Map<String, String> params, String url, boolean isShowError, WebRequestResponseListener listener) {
        return executeRequest(context, requestMethod, params, url, 60000, "tag", isShowError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int requestMethod, Map<String, String> params, String url, WebRequestResponseListener listener) {
        // Unlike its siblings, this overload defaults isShowError to false, so the no-connection
        // and server-error toasts are not shown.
        return executeRequest(context, requestMethod, params, url, 60000, "tag", false, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int requestMethod, Map<String, String> params, String url, int timeOut, boolean isShowError, WebRequestResponseListener listener) {
        return executeRequest(context, requestMethod, params, url, timeOut, "tag", isShowError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int requestMethod, Map<String, String> params, String url, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, requestMethod, params, url, 60000, tag, true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int requestMethod, Map<String, String> params, String url, int timeOut, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, requestMethod, params, url, timeOut, tag, true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int requestMethod, Map<String, String> params, String url, boolean isShowError, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, requestMethod, params, url, 60000, tag, isShowError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int requestMethod, Map<String, String> params, String url, int timeOut, String tag, boolean isShowError, WebRequestResponseListener listener) {
        return executeRequest(context, requestMethod, params, url, timeOut, tag, isShowError, null, listener);
    }

    /**
     * Returns false for keys kept out of the debug log line, such as the image fields and
     * "pay_response". The first five keys match case-sensitively, while "upload_image" and
     * "pay_response" ignore case, so "Car_Image" would still be printed.
     */
    private static boolean canPrintParam(String key){
        if(key.equals("driver_image") || key.equals("sr_meter_image") || key.equals("er_meter_image") ||
                key.equals("car_image_back") || key.equals("car_image") || key.equalsIgnoreCase("upload_image") || key.equalsIgnoreCase("pay_response")){
            return false;
        }
        return true;
    }

    public static RequestQueue executeRequest(Context context, int requestMethod, Map<String, String> params, String url, int timeOut, String tag,
                                       boolean isShowError, Map<String, String> headers, WebRequestResponseListener listener) {

        // Forwards with isSendAuth true, so an auth failure on these requests cancels the requests
        // tagged "tag" and forces a logout.
        return executeRequest(context, requestMethod, params, url, timeOut, tag, isShowError, true, null, listener);
    }

    /**
     * Encrypts params into a single "req" form field through getBodyParams and builds a
     * StringRequest whose success path decrypts the reply. It then tags the request and queues it
     * with the given timeout. Returns the queue, or null if queuing threw.
     */
    public static RequestQueue executeRequest(Context context, int requestMethod, Map<String, String> params, String url, int timeOut, String tag,
                                              boolean isShowError, boolean isSendAuth, Map<String, String> headers, WebRequestResponseListener listener) {

        Map<String, String> bodyParams = getBodyParams(params);
        StringBuilder builder = new StringBuilder("executeRequest: ");
        // getBodyParams always returns exactly one entry, "req", so this branch runs and the log
        // reads like a GET URL: a url ending ".../trip" logs "executeRequest:
        // .../trip?req=<ciphertext>" once the trailing "&" is cut.
        if (bodyParams != null && bodyParams.size() > 0) {
            builder.append(url);
            if (url != null && (!url.endsWith("?") || !url.contains("?"))) {
                builder.append("?");
            }
            for (String key : bodyParams.keySet()) {
                if(canPrintParam(key)) builder.append(key).append("=").append(bodyParams.get(key)).append("&");
            }

            String strParmas = builder.toString();
            if (strParmas.endsWith("&")) {
                strParmas = strParmas.substring(0, strParmas.length() - 1);
            }
            if (strParmas.endsWith("?")) {
                strParmas = strParmas.substring(0, strParmas.length() - 1);
            }

            builder = new StringBuilder(strParmas);
        }else{
            builder.append(url);
        }

        // Held in a final local so the error lambda can log which call failed.
        final String api = builder.toString();
        if(BuildConfig.DEBUG) Log.d(TAG, builder.toString());
        StringRequest strReq = new StringRequest(requestMethod, url, (response) -> {
            // isSuccess reflects the raw body, so a reply without a "res" member reaches the
            // listener as null with isSuccess true; otherwise the listener gets the decrypted
            // text.
            listener.onApiResponseListener(getDecryptedResponse(response), response != null, null);
        }, (error) -> {
            // Auth, connection and server failures get special handling. Other VolleyError types,
            // such as timeouts, are passed straight to the listener.
            if (error instanceof AuthFailureError) {
                // The listener is not called on this branch; cancelRequestInQueue drops every
                // queued request tagged "tag", not only this request's tag, before the logout.
                if(isSendAuth) {
                    cancelRequestInQueue(context, "tag");
                    Controller.getInstance().forceLogout();
                } else {
                    listener.onApiResponseListener(null, false, error);
                }
            } else if (error instanceof NoConnectionError) {
                // The looked-up message is shown when errors are shown, and the listener is told.
                if(isShowError) {
                    Toast.makeText(context, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_LONG).show();
                }
                listener.onApiResponseListener(null, false, error);
            } else if (error instanceof ServerError) {
                String errorMsg = WebServiceHelper.INSTANCE.getVolleyErrorMsg(error);
                if(BuildConfig.DEBUG){
                    Log.d(TAG, "onErrorResponse: api: " + api);
                    Log.d(TAG, "onErrorResponse: "+errorMsg);
                }
                // The text from getVolleyErrorMsg is used as a localizer key for the toast; an
                // empty message shows no toast, but the listener below is still told.
                if(isShowError && !errorMsg.isEmpty()) {
                    Toast.makeText(context, Localizer.getLocalizerString("" + errorMsg), Toast.LENGTH_LONG).show();
                }

                listener.onApiResponseListener(null, false, error);
            } else {
                listener.onApiResponseListener(null, false, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map into the body for methods that carry one, so the
                // server receives req=<ciphertext>.
                return bodyParams;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Caller headers replace Volley's defaults as a whole instead of being merged with
                // them.
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

        };

        // cancelRequestInQueue and cancelAllRequests match on this tag; requests left on the
        // default "tag" are also cancelled by a forced logout.
        strReq.setTag(tag);
        return executeRequest(context, strReq, timeOut);
    }

    /**
     * Expects a JSON reply whose "res" member holds the encrypted payload and returns
     * Controller.decryptText of it. A body that is not JSON, or that has no "res", raises
     * JSONException, which is logged and yields null.
     */
    private static String getDecryptedResponse(String reponse) {

        try {
            String ress = new JSONObject(reponse).getString("res");
            String decryptedRes = Controller.decryptText(ress);
            return decryptedRes;

        } catch (JSONException e) {
            Log.e(TAG, "getDecryptedResponse: " + e.getMessage(), e);
        }

        return null;
    }
    /**
     * Same flow as the encrypting overload, but params go out as plain form fields and the
     * listener receives the reply text unchanged, with no decryption.
     */
    public static RequestQueue executeRequestThirdParty(Context context, int requestMethod, Map<String, String> params, String url, int timeOut, String tag,
                                                        boolean isShowError, boolean isSendAuth, Map<String, String> headers, WebRequestResponseListener listener) {

        //with out encypted
        StringBuilder builder = new StringBuilder("executeRequest: ");
        if (params != null && params.size() > 0) {
            builder.append(url);
            if (url != null && (!url.endsWith("?") || !url.contains("?"))) {
                builder.append("?");
            }
            for (String key : params.keySet()) {
                if(canPrintParam(key)) builder.append(key).append("=").append(params.get(key)).append("&");
            }

            String strParmas = builder.toString();
            if (strParmas.endsWith("&")) {
                strParmas = strParmas.substring(0, strParmas.length() - 1);
            }
            // Drops a dangling "?" left when canPrintParam filtered out every key: params holding
            // only "car_image" leave "executeRequest: url?", which becomes "executeRequest: url".
            if (strParmas.endsWith("?")) {
                strParmas = strParmas.substring(0, strParmas.length() - 1);
            }

            builder = new StringBuilder(strParmas);
        }else{
            builder.append(url);
        }

        final String api = builder.toString();
        if(BuildConfig.DEBUG) Log.d(TAG, builder.toString());
        StringRequest strReq = new StringRequest(requestMethod, url, (response) -> {
            // The raw body is handed on; isSuccess is simply whether Volley delivered a non-null
            // string.
            listener.onApiResponseListener(response, response != null, null);
        }, (error) -> {
            if (error instanceof AuthFailureError) {
                if(isSendAuth) {
                    cancelRequestInQueue(context, "tag");
                    Controller.getInstance().forceLogout();
                } else {
                    listener.onApiResponseListener(null, false, error);
                }
            } else if (error instanceof NoConnectionError) {
                if(isShowError) {
                    Toast.makeText(context, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_LONG).show();
                }
                listener.onApiResponseListener(null, false, error);
            } else if (error instanceof ServerError) {
                String errorMsg = WebServiceHelper.INSTANCE.getVolleyErrorMsg(error);
                if(BuildConfig.DEBUG){
                    Log.d(TAG, "onErrorResponse: api: " + api);
                    Log.d(TAG, "onErrorResponse: "+errorMsg);
                }
                if(isShowError && !errorMsg.isEmpty()) {
                    Toast.makeText(context, Localizer.getLocalizerString("" + errorMsg), Toast.LENGTH_LONG).show();
                }

                listener.onApiResponseListener(null, false, error);
            } else {
                listener.onApiResponseListener(null, false, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Unlike the encrypting overload, the caller's map goes out as is, so each entry
                // becomes its own form field.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

        };

        strReq.setTag(tag);
        return executeRequest(context, strReq, timeOut);
    }

    public static <T> RequestQueue executeRequest(Context context, Request<T> request) {
        // Queues a prebuilt request with the 60000 ms default timeout.
        return executeRequest(context, request, 60000);
    }

    public static <T> RequestQueue executeRequest(Context context, Request<T> request, int connectionTimeOut) {
        try {
            // DefaultRetryPolicy takes the timeout in milliseconds and keeps Volley's default
            // retry count and backoff multiplier, so a slow call may be retried before the error
            // listener fires.
            request.setRetryPolicy(new DefaultRetryPolicy(connectionTimeOut, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            return addToRequestQueue(context, request);
        } catch (Exception e) {
            // Any exception while configuring or queuing is only printed; the caller then gets
            // null instead of a queue.
            e.printStackTrace();
        }
        return null;
    }

    public static ImageLoader getImageLoader(Context context) {
        // Creates the shared GIKit if needed before asking it for its image loader, so this works
        // even before any request has been sent.
        if (giKit == null) {
            giKit = new GIKit(context, "https://api.rideservice.example/api/v1");
        }
        return giKit.getImageLoader();
    }

    /**
     * Adds the specified request to the shared request queue.
     */
    public static <T> RequestQueue addToRequestQueue(Context contaxt, Request<T> req) {

        if (giKit == null) {
            giKit = new GIKit(contaxt, "https://api.rideservice.example/api/v1");
        }
        // Runs before every add; when called through executeRequest, an exception here is caught
        // there and the request is never queued.
        giKit.vldtLic();
        giKit.getQueue().add(req);
        return giKit.getQueue();
    }

    public static void cancelRequestInQueue(Context context, String tag) {
        // Cancels only requests whose tag equals the given value; the shared GIKit is created
        // first if nothing has used it yet.
        if (giKit == null) {
            giKit = new GIKit(context, "https://api.rideservice.example/api/v1");
        }
        giKit.cancelRequestInQueue(tag);
    }

    public static boolean check(String k) {
        // "ems" in any case returns true without touching GIKit; every other key is answered by
        // giKit.ck, creating the shared instance from Controller.getInstance() when needed.
        if(k.equalsIgnoreCase("ems")) return true;
        if (giKit == null) {
            giKit = new GIKit(Controller.getInstance(), "https://api.rideservice.example/api/v1");
        }
        return giKit.ck(k);
    }

    public static void setUcns(String json) {
        if (giKit == null) {
            giKit = new GIKit(Controller.getInstance(), "https://api.rideservice.example/api/v1");
        }
        // Passes the JSON string straight to GIKit, using Controller.getInstance() as the context
        // if GIKit has not been created yet.
        giKit.setUcns(json);
    }

    public static void getCnst(GIKitListener uiPlatformtListener) {
        if (giKit == null) {
            giKit = new GIKit(Controller.getInstance(), "https://api.rideservice.example/api/v1");
        }
        // Results come back through the GIKitListener, not through a return value.
        giKit.chkJsn(uiPlatformtListener);
    }

    /**
     * Covers only the default "tag" and "upudateProfileApiTag"; requests queued under any other
     * tag keep running.
     */
    public static void cancelAllRequests(Context context) {
        cancelRequestInQueue(context, "tag");
        cancelRequestInQueue(context, "upudateProfileApiTag");
    }

    /**
     * Sends objParams as the literal request body with a JSON content type, unencrypted, and
     * passes the reply text through as is. On failure, the listener is called from the ServerError
     * branch alone.
     */
    public static RequestQueue executeRequest(Context context, int requestMethod, final String objParams, String url, int timeOut, String tag,
                                              boolean isShowError, boolean isSendAuth, final Map<String, String> headers, WebRequestResponseListener listener) {

        StringBuilder builder = new StringBuilder("executeRequest: ");
        // No parameters are added to the log line, because the body is an opaque string.
        builder.append(url);

        final String api = builder.toString();
        if(BuildConfig.DEBUG) Log.d(TAG, builder.toString());
        StringRequest strReq = new StringRequest(requestMethod, url, (response) -> {
            listener.onApiResponseListener(response, response != null, null);
        }, (error) -> {
            if (error instanceof AuthFailureError) {
                if(isSendAuth) {
                    cancelRequestInQueue(context, "tag");
                    Controller.getInstance().forceLogout();
                }
            } else if (error instanceof NoConnectionError) {
                Localizer.getLocalizerString("k_com_s18_setting_internet_msg");
            } else if (error instanceof ServerError) {
                String errorMsg = WebServiceHelper.INSTANCE.getVolleyErrorMsg(error);
                if(BuildConfig.DEBUG){
                    Log.d(TAG, "onErrorResponse: api: " + api);
                    Log.d(TAG, "onErrorResponse: "+errorMsg);
                }
                if(isShowError && !errorMsg.isEmpty()) {
                    Toast.makeText(context, Localizer.getLocalizerString("" + errorMsg), Toast.LENGTH_LONG).show();
                }

                listener.onApiResponseListener(null, false, error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // A null objParams gives a null body, so the request goes out with no payload;
                // otherwise the string is sent as UTF-8 bytes.
                return objParams == null ? null : objParams.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

        };

        strReq.setTag(tag);
        return executeRequest(context, strReq, timeOut);
    }

    /**
     * Builds plaintext JSON from params, adds the "e" timestamp and returns a new map whose only
     * entry is "req" mapped to Controller.encryptText of that JSON. Example with check("evn")
     * false: {"trip_id":"12","alert":"Sound"} becomes {"trip_id":"12","e":<GMT millis>}, whose
     * ciphertext is the single "req" value. Null or empty params still yield a "req" carrying just
     * "e".
     */
    public static Map<String, String> getBodyParams(Map<String, String> params){
        // Checked once before the loop, not once per key.
        boolean enableVoiceNotification = check("evn");
        JSONObject reqObj = new JSONObject();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                // Values that Utils.isNullOrEmptyOnly flags are left out of the JSON entirely.
                if(!Utils.isNullOrEmptyOnly(params.get(key))) {
                    // "sound" values are only sent when voice notifications are enabled
                    if (params.get(key).equalsIgnoreCase("sound")) {
                        if (enableVoiceNotification) {
                            try {
                                reqObj.put(key, params.get(key));
                            } catch (JSONException e) {
                            }
                        }
                    } else {
                        try {
                            reqObj.put(key, params.get(key));
                        } catch (JSONException e) {

                        }
                    }
                }
            }
        }

        // Logged before "e" is added, so the debug line shows the payload without the timestamp.
        if(BuildConfig.DEBUG) Log.d(TAG, "getBodyParams: req = "+reqObj.toString());

        try {
            // Put after the loop, so it replaces any "e" key the caller supplied.
            reqObj.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
        } catch (JSONException e) {
        }
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("req", Controller.encryptText(reqObj.toString()));

        return bodyParams;
    }

    /**
     * Receives the outcome of each request path. On success, response is the decrypted or raw
     * reply string and error is null. On the failures that reach it, response is null, isSuccess
     * is false and error holds the VolleyError.
     */
    public interface WebRequestResponseListener {
        void onApiResponseListener(Object response, boolean isSuccess, VolleyError error);
    }
}
