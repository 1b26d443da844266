// Stand-in for the app maker's GIKit library (not served anywhere; see README "Stand-ins").
package com.grepix.gikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Owns the app's Volley queue and image loader, the licence check and the feature flags.
 * Every request goes to the server named by system property {@code toncab.server} (read per
 * request), keeping the URL's path and query; unset, the URL is used as written. The licence
 * server's stand-in always refuses, so no licence is ever marked valid.
 */
public class GIKit {
    public static final String SERVER_PROPERTY = "toncab.server";

    private final String baseUrl;
    private final RequestQueue queue;
    private final ImageLoader imageLoader;
    private JSONObject features = new JSONObject();

    public GIKit(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        queue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(GIKit::rewriteUrl));
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /** The URL's path and query on the server named by {@link #SERVER_PROPERTY}. */
    static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) return url;
        int hostStart = url.indexOf("://");
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        int rest = hostStart;
        while (rest < url.length() && "/?#".indexOf(url.charAt(rest)) < 0) rest++;
        return server.replaceAll("/+$", "") + url.substring(rest);
    }

    public RequestQueue getQueue() {
        return queue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void cancelRequestInQueue(String tag) {
        queue.cancelAll(tag);
    }

    /** Feature codes as the driver's data gives them: {"code":"1"} is on, anything else off. */
    public void setUcns(String json) {
        try {
            features = json == null ? new JSONObject() : new JSONObject(json);
        } catch (Exception e) {
            features = new JSONObject();
        }
    }

    public boolean ck(String code) {
        return "1".equals(features.optString(code)) || "true".equals(features.optString(code));
    }

    /** Asks the licence server for the app's settings; its stand-in refuses, as a network answer. */
    public void chkJsn(GIKitListener listener) {
        final String refusal = askLicenceServer();
        new Handler(Looper.getMainLooper()).post(() -> listener.error(refusal));
    }

    /** Validates the licence before a request; the refusal leaves it not valid and makes no key. */
    public void vldtLic() {
        askLicenceServer();
    }

    /** The licence server's stand-in: no licence for {@link #baseUrl} is ever granted here. */
    private String askLicenceServer() {
        return "Licence refused for " + baseUrl;
    }
}
