package com.driver.toncab.utils;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.driver.toncab.grepixutils.WebService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers in the server's format (GMT, Utils.SERVER_DATE_FORMAT) and the profile image
 * loader.
 */
public class AppUtil {

    public static String getCurrentDateInGMTZeroInServerFormat() {
        // A new SimpleDateFormat is built on each call because the class is not thread-safe.
        // Locale.ENGLISH keeps digits and names the same whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat(Utils.SERVER_DATE_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /**
     * A stored trip time (server format, GMT) as a Date; null when absent or unreadable.
     */
    public static Date convertStringDateToAppTripDate(String date) {
        return Utils.stringToDate(date);
    }

    /**
     * Minutes from start to end, with the fraction of a minute.
     */
    public static double getTimeBetweenTwoDateDifference(Date start, Date end) {
        // Example: start 10:00:00 and end 10:01:30 give 1.5. The result is negative when end is
        // before start, and a null Date throws.
        return (end.getTime() - start.getTime()) / 60000.0;
    }

    public static ProfileImageLoader getImageLoaderInstanceForProfileImage(Context context) {
        return new ProfileImageLoader(WebService.getImageLoader(context));
    }

    /**
     * Shows an image from a URL in an ImageView through the app's shared image loader.
     */
    public static class ProfileImageLoader {
        private final ImageLoader imageLoader;

        ProfileImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public void displayImage(String url, ImageView imageView) {
            // With the two zero resource ids there is no placeholder while loading and no image on
            // error.
            imageLoader.get(url, ImageLoader.getImageListener(imageView, 0, 0));
        }
    }
}
