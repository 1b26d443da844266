/*
 * Provides static helpers for a driver app. It parses server timestamps (yyyy-MM-dd HH:mm:ss, read
 * as GMT) into device-zone display text and relative notification times. It maps trip, payment and
 * transaction codes to localized labels through Localizer, measures and orients map points, and
 * scales, rotates and Base64-encodes bitmaps. It also runs the location-permission dialogs. Many
 * methods return null, "" or 0 on bad input instead of throwing, though several assume non-null
 * arguments. Shared state is three static AlertDialog references, each dismissed before its
 * replacement is shown, plus the Controller singleton, which supplies constants, preferences and
 * resources and receives the asset data loaded by setupInitialData.
 */
package com.driver.toncab.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.icu.text.TimeZoneNames;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.grepixutils.ConnectionManager;
import com.driver.toncab.model.BookingStopLocation;
import com.driver.toncab.model.DataParser;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.Trip;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.model.mapHelper.Route;
import com.driver.toncab.modules.newAuthModule.main.MainActivity;
import com.driver.toncab.modules.recurringModule.model.WeekDay;
import com.driver.toncab.modules.walletNewModule.NewTransaction;
import com.driver.toncab.utils.custom.ccp.CCPCountry;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static except pxToDp at the end, which needs an instance; no constructor is
 * declared, so the default public one exists.
 */
public class Utils {

    /**
     * Log tag used by many error logs here; some calls pass the literal "Utils" or "TAG" instead.
     */
    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Pattern for server timestamps; every parser here that uses it sets the GMT zone, so parsed
     * Dates are absolute instants and only the output formatters apply the device zone.
     */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SERVER_DATE_ONLY_FORMAT = "yyyy-MM-dd";

    /**
     * Same pattern as SERVER_DATE_FORMAT, so stringToMonthDayOnly, which uses it, parses exactly
     * as stringToDate does.
     */
    private static final String SERVER_DATE_FORMAT1 = "yyyy-MM-dd HH:mm:ss";

    /**
     * Display patterns; formatters built from them use the device's default time zone, which is
     * where GMT server instants become local wall-clock text. Every formatter built here pins
     * Locale.ENGLISH except timeFormat.
     */
    private static final String APP_DATE_ONLY_FORMAT = "MMM dd, yyyy";
    private static final String APP_MONTH_DAY_ONLY_FORMAT = "dd MMM";
    public static final String APP_MONTH_YEAR_ONLY_FORMAT = "MMM, yyyy";
    private static final String APP_DATE_FORMAT = "MMM, dd yyyy hh:mm a";
    private static final String APP_DATE_FORMAT_WITH_SECONDS = "MMM, dd yyyy hh:mm:ss a";
    private static final String APP_TIME_FORMAT = "hh:mm a";
    private static final String APP_TIME_FORMAT_WITH_MD = "MMM, dd hh:mm a";
    /**
     * Last dialog shown by each flow below, kept so a repeat call can dismiss a still-visible one
     * before showing its replacement, leaving at most one of each on screen.
     */
    static AlertDialog permissionDialog = null;
    static AlertDialog locationDeniedDialog  = null;
    static AlertDialog locationDisabledDialog  = null;

    /**
     * Builds a 12-character decimal string: the first digit comes from nextInt(9)+'1', giving 1–9,
     * and the other eleven from 0–9. The value therefore never starts with zero and always has
     * exactly 12 digits.
     */
    public static String generateRefId() {
        int length = 12;
        Random random = new Random();
        char[] digits = new char[length];
        // first digit is never zero
        digits[0] = (char) (random.nextInt(9) + '1');
        for (int i = 1; i < length; i++) {
            digits[i] = (char) (random.nextInt(10) + '0');
        }
        return new String(digits);
    }

    /**
     * Maps camera zoom to a stroke width by taking the first band whose upper bound the zoom does
     * not exceed; e.g. zoom 15.5 fails <=14, passes <=16 and gives 20. Bounds are inclusive, so
     * exactly 18 gives 30 and anything above 19 gives 40.
     */
    public static int getPolylineWidth(float zoomLevel) {
        int polylineWidth;
        if (zoomLevel <= 10) {
            polylineWidth = 15;
        } else if (zoomLevel <= 14) {
            polylineWidth = 20;
        } else if (zoomLevel <= 16) {
            polylineWidth = 20;
        } else if (zoomLevel <= 18) {
            polylineWidth = 30;
        } else if (zoomLevel <= 19) {
            polylineWidth = 35;
        } else {
            polylineWidth = 40;
        }
        return polylineWidth;
    }

    /**
     * Asks ConnectionManager whether the device is connecting to the internet and, only when it is
     * not, shows a short toast near the top (70 px down) before returning false.
     */
    public static boolean net_connection_check(Context context) {
        ConnectionManager cm = new ConnectionManager(context);
        boolean connection = cm.isConnectingToInternet();
        if (!connection) {
            Toast toast = Toast.makeText(context.getApplicationContext(), "There is no network please connect.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return connection;
    }

    /**
     * Returns a new list without the half-open block [startIndex, startIndex + numItemToRemove);
     * the input list is left as it was. E.g. 5 points, start 1, count 2 keeps indices 0, 3 and 4.
     * A start past the end or a count of 0 or less removes nothing.
     */
    public static List<LatLng> removeRange(List<LatLng> points, int startIndex, int numItemToRemove) {
        List<LatLng> tempList = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            if (!inRange(i, startIndex, numItemToRemove)) {
                tempList.add(points.get(i));
            }
        }
        return tempList;
    }

    /**
     * Half-open test: an index equal to startIndex is removed, one equal to startIndex +
     * numItemToRemove is kept.
     */
    private static boolean inRange(int index, int startIndex, int numItemToRemove) {
        return index >= startIndex && index < startIndex + numItemToRemove;
    }

    /**
     * True only when the server constant otp_start is "1" and the trip exists and is neither a
     * delivery nor shared. The constant is read first and equalsIgnoreCase is called on it, so it
     * must not be null, and tripModel itself must be non-null.
     */
    public static boolean isTripOtpEnabled(TripModel tripModel) {
        return Controller.getInstance().getConstantsValueForKey("otp_start").equalsIgnoreCase("1")
                && tripModel.trip != null && !tripModel.trip.isDelivery() && !tripModel.trip.isShare();
    }

    /**
     * Same rule as isTripOtpEnabled but driven by the otp_end constant, so the start and end
     * checks can be switched on independently.
     */
    public static boolean isTripEndOtpEnabled(TripModel tripModel) {
        return Controller.getInstance().getConstantsValueForKey("otp_end").equalsIgnoreCase("1")
                && tripModel.trip != null && !tripModel.trip.isDelivery() && !tripModel.trip.isShare();
    }

    /**
     * Scales by xdpi/160, the physical horizontal dots per inch over the baseline density, rather
     * than by the logical density factor; e.g. xdpi 320 turns 10 dp into 20 px. The (Context,
     * float) overload uses density instead, so the two can differ on the same screen.
     */
    public static int dpToPx(int dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Distance in metres via Location.distanceTo; a null on either side yields 0, so 0 also covers
     * missing input.
     */
    public static float distanceBetweenLocation(LatLng location, LatLng location1) {
        if (location != null && location1 != null) {
            Location srcLocation = setLocationData(location.latitude, location.longitude, 0);
            Location destLocation = setLocationData(location1.latitude, location1.longitude, 0);
            return srcLocation.distanceTo(destLocation);
        }
        return 0;
    }

    /**
     * Wraps raw coordinates and bearing in a Location with an empty provider name so Location's
     * distance and bearing helpers can be used on them.
     */
    public static Location setLocationData(double c_lat, double c_lng, float c_bearing) {
        Location location = new Location("");
        location.setLatitude(c_lat);
        location.setLongitude(c_lng);
        location.setBearing(c_bearing);
        return location;
    }

    /**
     * Each coordinate is parsed separately, so if latitude parses and longitude does not, the
     * location keeps the new latitude and a longitude of 0.0. The parse error is logged, not
     * thrown, and the bearing is still applied.
     */
    public static Location setLocationData(String c_lat, String c_lng, float c_bearing) {
        Location location = new Location("");
        try {
            location.setLatitude(Double.parseDouble(c_lat));
            location.setLongitude(Double.parseDouble(c_lng));
        } catch (Exception e) {
            Log.e(TAG, "setLocationData: " + e.getMessage(), e);
        }
        location.setBearing(c_bearing);
        return location;
    }

    /**
     * Parses a GMT server timestamp, formats it in the device zone with seconds, then parses that
     * text back in the same zone, giving the same instant with milliseconds dropped. Null or
     * unparsable input returns null because stringToDate returns null and the formatter is never
     * reached.
     */
    public static Date convertServerDateToAppLocalDateTypeWithSeconds(String stringDate) {
        try {
            Date date = stringToDate(stringDate);
            if (date != null) {
                return stringToDateAppFormatWithSeconds(dateToStringWithSeconds(date));
            }
        } catch (Exception e) {
            Log.e(TAG, "convertServerDateToAppLocalDate: " + e.getMessage(), e);
        }
        return null;
    }

    private static String dateToStringWithSeconds(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_DATE_FORMAT_WITH_SECONDS, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    /**
     * Parses the seconds-precision display pattern in the device zone; returns null on any
     * failure, including a null argument.
     */
    public static Date stringToDateAppFormatWithSeconds(String date) {
        try {
            SimpleDateFormat outputFormat = new SimpleDateFormat(APP_DATE_FORMAT_WITH_SECONDS, Locale.ENGLISH);
            return outputFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Like the seconds variant, but it round-trips through the minute-precision display pattern,
     * so a server time ending in :45 seconds comes back with seconds set to 0.
     */
    public static Date convertServerDateToAppLocalDateType(String stringDate) {

        try {
            Date date = stringToDate(stringDate);
            if (date != null) {
                return stringToDateAppFormat(dateToString(date));
            }
        } catch (Exception e) {
            Log.e(TAG, "convertServerDateToAppLocalDate: " + e.getMessage(), e);
        }
        return null;
    }

    public static Date stringToDateAppFormat(String date) {
        try {
            SimpleDateFormat outputFormat = new SimpleDateFormat(APP_DATE_FORMAT, Locale.ENGLISH);
            return outputFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Device-zone, English formatting with a 12-hour clock and an AM/PM marker.
     */
    private static String dateToString(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_DATE_FORMAT, Locale.ENGLISH);
        return outputFormat.format(date);
    }


    /**
     * Formats only the time of day in the device's default locale and zone; returns null for null
     * input rather than throwing.
     */
    public static String timeFormat(Date time) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat localDateFormat = new SimpleDateFormat(APP_TIME_FORMAT);
        return localDateFormat.format(time);
    }


    /**
     * Parses a server timestamp as GMT. Null input, or a string that does not match the pattern,
     * gives null; the parse error is only printed. DateFormat.parse(String) need not consume the
     * whole text, so trailing characters after the seconds are ignored.
     */
    public static Date stringToDate(String stringDate) {
        if (stringDate == null) {
            return null;
        }

        SimpleDateFormat inputFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Date-only parse in GMT, so the result is midnight GMT of that day; any output formatter
     * later shifts it into the device zone, where the shown calendar day follows that zone.
     */
    public static Date stringToDateOnly(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat(SERVER_DATE_ONLY_FORMAT, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Strips every leading zero by removing the first one and recursing: "0080" becomes "80" and
     * "000" becomes an empty string. The argument must be non-null. replaceFirst takes a regex,
     * but "0" has no special meaning in one.
     */
    public static String removedFirstZeroMobileNumber(String mobileNo_) {
        if (mobileNo_.startsWith("0")) {
            return removedFirstZeroMobileNumber(mobileNo_.replaceFirst("0", ""));
        } else
            return mobileNo_;
    }

    /**
     * Builds a relative label by comparing the notification time with the current GMT time, both
     * obtained through stringToDate. Under 3600 seconds it returns whole minutes plus the
     * localized min/mins and ago words; e.g. 1800 s gives 30 with mins. Otherwise it tries same
     * day (time only), yesterday, same year (day and month) and finally the full date, in that
     * order. Any exception, including setTime on a null parse result, is swallowed and yields
     * null.
     */
    public static String getTimeForNotification(String stringDate) {
        if (stringDate == null) {
            return null;
        }

        try {
            Calendar dateNoti = Calendar.getInstance();
            dateNoti.setTime(stringToDate(stringDate));

            Calendar dateNow = Calendar.getInstance();
            dateNow.setTime(stringToDate(AppUtil.getCurrentDateInGMTZeroInServerFormat()));

            long timeInterval = getDateInterval(dateNoti.getTime(), dateNow.getTime());
            // A timestamp later than now gives a negative interval, which also lands here; -120 s
            // prints -2.
            if (timeInterval < 1 * 60 * 60) {
                int minutes = (int) (timeInterval / 60);

                // 0 and 1 minute both use the singular key, so 30 seconds ago prints as 0 with the
                // min word.
                if (minutes <= 1) {
                    return String.format(Locale.ENGLISH, "%d %s %s", minutes, Localizer.getLocalizerString("k_17_s4_min"), Localizer.getLocalizerString("k_6_s16_ago"));
                } else {
                    return String.format(Locale.ENGLISH, "%d %s %s", minutes, Localizer.getLocalizerString("k_17_s4_mins"), Localizer.getLocalizerString("k_6_s16_ago"));
                }
            } else if (isSameDay(dateNoti, dateNow)) {
                return convertServerDateToAppLocalTime(stringDate);
            } else if (isYesterday(dateNoti, dateNow)) {
                return Localizer.getLocalizerString("k_6_s16_yesterday");
            } else if (isSameYear(dateNoti, dateNow)) {
                return convertServerDateToAppLocalMonthDayOnly(stringDate);
            } else {
                return convertServerDateToAppLocalDateOnly(stringDate);
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    private static String monthDayOnlyToString(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_MONTH_DAY_ONLY_FORMAT, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    /**
     * Parses the full server timestamp in GMT and keeps only the day and abbreviated month in the
     * device zone; null or unparsable input gives null. The intermediate Date is logged at error
     * level under the tag dateformated.
     */
    public static String convertServerDateToAppLocalMonthDayOnly(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        try {
            Date date = stringToMonthDayOnly(stringDate);
            Log.e("dateformated", date + "");
            if (date != null) {
                return Utils.monthDayOnlyToString(date);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns the full GMT instant of the timestamp; only the caller's output pattern limits it to
     * month and day.
     */
    public static Date stringToMonthDayOnly(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat(SERVER_DATE_FORMAT1, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * i.e. newDate - oldDate. If the interval between the dates was less than 1 sec then the returned value will be 0
     *
     * @param oldDate Date obj.
     * @param newDate Date obj.
     * @return The time interval in seconds.
     */
    public static long getDateIntervalSeconds(Date oldDate, Date newDate) {
        // Long division truncates toward zero, so 1999 ms gives 1 and -1999 ms gives -1; both
        // arguments must be non-null.
        return (newDate.getTime() - oldDate.getTime()) / 1000;
    }


    /**
     * i.e. newDate - oldDate. If the interval between the dates was less than 1 sec then the returned value will be 0
     *
     * @param oldDate Date obj.
     * @param newDate Date obj.
     * @return The time interval in seconds.
     */

    public static long getDateInterval(Date oldDate, Date newDate) {
        // Same arithmetic as getDateIntervalSeconds; getTimeForNotification uses this one for its
        // one-hour threshold.
        return (newDate.getTime() - oldDate.getTime()) / 1000;
    }

    /**
     * Raw millisecond difference, positive when newDate is later.
     */
    public static long getDateIntervalMiliSecond(Date oldDate, Date newDate) {
        long dateIntevalInMilis = newDate.getTime() - oldDate.getTime();
        return dateIntevalInMilis;
    }


    /**
     * Compares year, month and day-of-month as each Calendar reports them, so two Calendars in
     * different zones are compared on their own local fields.
     */
    public static boolean isSameDay(Calendar oldDate, Calendar newDate) {
        return oldDate.get(Calendar.YEAR) == newDate.get(Calendar.YEAR)
                && oldDate.get(Calendar.MONTH) == newDate.get(Calendar.MONTH)
                && oldDate.get(Calendar.DATE) == newDate.get(Calendar.DATE);
    }

    /**
     * Moves newDate back one day in place, then compares fields as isSameDay does; the caller's
     * Calendar stays moved afterwards. DAY_OF_YEAR arithmetic rolls across month and year, so on a
     * year's first day it becomes the previous year's last day.
     */
    public static boolean isYesterday(Calendar oldDate, Calendar newDate) {
        newDate.add(Calendar.DAY_OF_YEAR, -1);
        return oldDate.get(Calendar.YEAR) == newDate.get(Calendar.YEAR)
                && oldDate.get(Calendar.MONTH) == newDate.get(Calendar.MONTH)
                && oldDate.get(Calendar.DATE) == newDate.get(Calendar.DATE);
    }

    public static boolean isSameYear(Calendar oldDate, Calendar newDate) {
        return oldDate.get(Calendar.YEAR) == newDate.get(Calendar.YEAR);
    }

    /**
     * Year and month must both match, so the same month in different years is false.
     */
    public static boolean isSameMonth(Calendar oldDate, Calendar newDate) {
        return oldDate.get(Calendar.YEAR) == newDate.get(Calendar.YEAR)
                && oldDate.get(Calendar.MONTH) == newDate.get(Calendar.MONTH);
    }

    /**
     * Reads the saved language code, defaulting to "en", and sets it as the JVM default locale. It
     * also writes it into the context's resource configuration, including layout direction, so
     * right-to-left languages mirror layouts. Only resources looked up after this call see the new
     * locale; views already inflated keep their text.
     */
    public static void applyAppLanguage(Context context) {
        String language = Controller.getInstance().pref.getSelectedLanguage("en");

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }


    /**
     * Full display string (month, day, year, 12-hour time) in the device zone; null for null or
     * unparsable input. There is no try block because stringToDate already turns parse errors into
     * null.
     */
    public static String convertServerDateToAppLocalDate(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        Date date = stringToDate(stringDate);
        Log.e("dateformated", date + "");
        if (date != null) {
            return dateToString(date);
        }
        return null;
    }

    /**
     * Parses the input as a full timestamp, so a string carrying only a date fails and gives null;
     * convertServerDateToAppLocalDateOnly1 handles date-only strings.
     */
    public static String convertServerDateToAppLocalDateOnly(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        try {
            Date date = stringToDate(stringDate);
            Log.e("dateformated", date + "");
            if (date != null) {
                return Utils.dateOnlyToString(date);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Date-only counterpart: the input must be in yyyy-MM-dd form; it is read as midnight GMT and
     * then shown in the device zone.
     */
    public static String convertServerDateToAppLocalDateOnly1(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        try {
            Date date = stringToDateOnly(stringDate);
            Log.e("dateformated", date + "");
            if (date != null) {
                return Utils.dateOnlyToString(date);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Time-of-day text (hh:mm a) in the device zone for a GMT server timestamp;
     * getTimeForNotification uses it for same-day items.
     */
    public static String convertServerDateToAppLocalTime(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        Date date = stringToTime(stringDate);
        Log.e("dateformated", date + "");
        if (date != null) {
            return timeToString(date);
        }
        return null;
    }

    /**
     * Puts the abbreviated month and day before the time, still in the device zone.
     */
    public static String convertServerDateToAppLocalTimeWithMD(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        Date date = stringToTime(stringDate);
        Log.e("dateformated", date + "");
        if (date != null) {
            return timeToStringWithMD(date);
        }
        return null;
    }

    private static String timeToStringWithMD(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_TIME_FORMAT_WITH_MD, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    /**
     * Parses exactly like stringToDate, giving the full GMT instant; callers here only format its
     * time-of-day part.
     */
    public static Date stringToTime(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Date stringToDate1(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat(SERVER_DATE_FORMAT1, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Month abbreviation, day and year in the device zone, used for older notification dates and
     * the date-only converters.
     */
    public static String dateOnlyToString(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_DATE_ONLY_FORMAT, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    public static String monthYearOnlyToString(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_MONTH_YEAR_ONLY_FORMAT, Locale.ENGLISH);
        return outputFormat.format(date);
    }

    /**
     * Walks back one day at a time until the Calendar reports Monday, so a Monday is returned as
     * is and a Sunday goes back six days. The input's time of day is kept, not reset to midnight,
     * and the weekday is judged in the device zone.
     */
    public static Date getWeekStartDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cal.add(Calendar.DATE, -1);
        }
        return cal.getTime();
    }

    /**
     * Returns the Sunday that ends the Monday-to-Sunday week containing date. A Monday input is
     * first pushed to Tuesday so the loop finds the next Monday instead of stopping at once, and
     * the final step back lands on Sunday. E.g. a Wednesday walks to the next Monday and back to
     * Sunday; a Sunday reaches Monday in one step and returns itself.
     */
    public static Date getWeekEndDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            cal.add(Calendar.DATE, 1);
        }
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cal.add(Calendar.DATE, 1);
        }
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    private static String timeToString(Date date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(APP_TIME_FORMAT, Locale.ENGLISH);
        return outputFormat.format(date);
    }


    /**
     * Returns a compass-style angle in degrees, 0 toward increasing latitude and 90 toward
     * increasing longitude. It takes the atan of the absolute longitude and latitude differences
     * and places it in the quadrant given by their signs, treating a degree of latitude and of
     * longitude as equal lengths. E.g. begin (0,0) to end (1,1) gives atan(1)=45, and begin (1,0)
     * to end (0,1) takes the second branch, giving (90-45)+90=135.
     */
    public static float getBearing(LatLng begin, LatLng end) {
        //For the difference on the "x" axis
        double lat = Math.abs(begin.latitude - end.latitude);
        //For the difference on the "y" axis
        double lng = Math.abs(begin.longitude - end.longitude);

        // Each branch pairs a < test with its >= complement, so any two finite points match
        // exactly one branch. Equal points land in the third branch, where 0/0 makes the result
        // NaN, and the trailing -1 is reached only when every comparison fails, as with NaN
        // coordinates. A zero latitude difference gives lng/0 = infinity and atan 90, so due east
        // yields (90-90)+90=90.
        if (begin.latitude < end.latitude && begin.longitude < end.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (begin.latitude >= end.latitude && begin.longitude < end.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (begin.latitude < end.latitude && begin.longitude >= end.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        }
        return -1;
    }


    /**
     * Branches run in order and the first match wins: request, then the four in-progress codes,
     * then the cancel codes, then the payment-dependent completion cases. tripStatus must be
     * non-null; tripPayStatus may be null. E.g. "completed" with "paid" gives the completed label,
     * with "Initiated" or another non-paid status gives payment awaited, and with a null pay
     * status falls through and returns the raw "completed".
     */
    public static String getTextForStatus(String tripStatus, String tripPayStatus) {
        if (tripStatus.equalsIgnoreCase("request")) {
            return Localizer.getLocalizerString("k_con_21_request");
        } else if (tripStatus.equalsIgnoreCase("assign") || tripStatus.equalsIgnoreCase("accept") || tripStatus.equalsIgnoreCase("arrive") || tripStatus.equalsIgnoreCase("begin")) {
            return Localizer.getLocalizerString("k_63_s4_ongoing");
        } else if (tripStatus.equalsIgnoreCase("p_cancel") || tripStatus.equalsIgnoreCase("driver_cancel") || tripStatus.equalsIgnoreCase("p_accept_cancel") || tripStatus.equalsIgnoreCase("p_cancel_pickup")
                || tripStatus.equalsIgnoreCase("cancel")) {
            return Localizer.getLocalizerString("k_r8_s10_cancelled");
        } else if ((tripPayStatus != null && tripPayStatus.equalsIgnoreCase("paid")) && (tripStatus.equalsIgnoreCase("paid_cancel") || tripStatus.equalsIgnoreCase("completed") || tripStatus.equalsIgnoreCase("p_cancel_drop"))) {
            return Localizer.getLocalizerString("k_com_18_completed");
        } else if ((tripPayStatus != null && tripPayStatus.equalsIgnoreCase("Initiated")) && (tripStatus.equalsIgnoreCase("completed"))) {
            return Localizer.getLocalizerString("k_con_21_trip_payment_awaited");
        } else if (tripStatus.equalsIgnoreCase("paid_cancel") || ((tripPayStatus != null && !tripPayStatus.equalsIgnoreCase("paid")) && tripStatus.equalsIgnoreCase("completed"))) {
            return Localizer.getLocalizerString("k_con_21_trip_payment_awaited");
        } else {
            return tripStatus;
        }
    }

    /**
     * Same xdpi-based scaling as dpToPx(int, Context), but metrics come from the Controller
     * application, so no caller context is needed.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics metrics = Controller.getInstance().getResources().getDisplayMetrics();
        int px = Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Float form of the same xdpi formula; rounding happens after scaling, so 1.5 dp at xdpi 240
     * is 2.25 and becomes 2 px.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics metrics = Controller.getInstance().getResources().getDisplayMetrics();
        float toPx = dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
        int px = Math.round(toPx);
        return px;
    }


    /**
     * Uses the platform's SP conversion, which includes the user's font scale, and the int cast
     * truncates, so 10.9 px becomes 10.
     */
    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Controller.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Multiplies by scaledDensity directly and keeps the fraction, unlike spToPx(float), which
     * truncates.
     */
    public static float spToPx(Context ctx, float sp) {
        float px = sp * ctx.getResources().getDisplayMetrics().scaledDensity;
        return px;
    }

    /**
     * Divides by the logical density factor; at density 2.0, 30 px is 15 dp.
     */
    public static float pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        float dp = px / density;
        return dp;
    }

    /**
     * Density-based inverse of pxToDp(Context, float); it differs from the xdpi-based int
     * overloads with the same name.
     */
    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        float px = dp * density;
        return px;

    }

    /**
     * Gives a localized label for each listed status step, "" for null, and the raw status for any
     * code not listed, such as the cancel codes.
     */
    public static String getTextOfStatus(String tripStatus) {
        if (tripStatus == null) {
            return "";
        }
        if (tripStatus.equalsIgnoreCase("request")) {
            return Localizer.getLocalizerString("k_1_s9_accept");
        } else if (tripStatus.equalsIgnoreCase("assign")) {
            return Localizer.getLocalizerString("k_98_s4_arrive");
        } else if (tripStatus.equalsIgnoreCase("accept")) {
            return Localizer.getLocalizerString("k_19_s4_arrived");
        } else if (tripStatus.equalsIgnoreCase("arrive")) {
            return Localizer.getLocalizerString("k_20_s4_pick");
        } else if (tripStatus.equalsIgnoreCase("begin")) {
            return Localizer.getLocalizerString("k_31_s4_begin_ride");
        } else if (tripStatus.equalsIgnoreCase("completed")) {
            return Localizer.getLocalizerString("k_34_s4_end_ride");
        } else {
            return tripStatus;
        }
    }

    /**
     * Only accept, arrive and begin count; "assign", which getTextForStatus groups as ongoing, is
     * excluded here.
     */
    public static boolean isOngoingTrip(String trip_status) {
        if (trip_status == null) {
            return false;
        }
        return trip_status.equalsIgnoreCase("accept") ||
                trip_status.equalsIgnoreCase("arrive") ||
                trip_status.equalsIgnoreCase("begin");
    }

    public static String getFromLocationText(TripModel tripHistory) {
        if (tripHistory == null) {
            return "";
        }
        return getFromLocationText(tripHistory.trip);
    }

    /**
     * Prefers the actual pickup address whenever it is not null, empty or the text "null", falls
     * back to the booked one, then appends the pickup notes through the string overload.
     */
    public static String getFromLocationText(Trip tripHistory) {
        if (tripHistory == null) {
            return "";
        }
        String fromLoc = tripHistory.getTrip_from_loc();
        String actualFromLoc = tripHistory.getActual_from_loc();
        String address;

        if (!isNullOrEmpty(actualFromLoc)) {
            address = actualFromLoc;
        } else {
            address = fromLoc;
        }

        return getFromLocationText(address, tripHistory.getPickup_notes());
    }


    /**
     * When notes are present, returns the address, a newline, the localized notes label and the
     * notes; otherwise the address alone, which may itself be null.
     */
    public static String getFromLocationText(String fromLoc, String pickupNotes) {
        String address;

        if (!isNullOrEmpty(pickupNotes)) {
            address = String.format("%s\n%s %s", fromLoc, Localizer.getLocalizerString("k_1_s8_special_notes"), pickupNotes);
        } else {
            address = fromLoc;
        }
        return address;
    }

    public static String getToLocationTextMultiStop(TripModel tripHistory) {
        if (tripHistory == null) {
            return "";
        }
        return getToLocationTextMultiStop(tripHistory.trip);
    }

    /**
     * Priority is the trip's active stop (its address is used even if empty), then the actual
     * drop, then the booked drop; getToLocationText skips the stop step.
     */
    public static String getToLocationTextMultiStop(Trip tripHistory) {
        if (tripHistory == null) {
            return "";
        }

        String address;
        String toLoc = tripHistory.getTrip_to_loc();
        String actualToLoc = tripHistory.getActual_to_loc();
        BookingStopLocation bookingStopLocation = tripHistory.getActiveStop();

        if (bookingStopLocation != null) {
            address = bookingStopLocation.getAddress();
        } else if (!isNullOrEmpty(actualToLoc)) {
            address = actualToLoc;
        } else {
            address = toLoc;
        }

        return address;
    }

    public static String getToLocationText(TripModel tripHistory) {
        if (tripHistory == null) {
            return "";
        }
        return getToLocationText(tripHistory.trip);
    }

    public static String getToLocationText(Trip tripHistory) {
        if (tripHistory == null) {
            return "";
        }

        String address;
        String toLoc = tripHistory.getTrip_to_loc();
        String actualToLoc = tripHistory.getActual_to_loc();
        if (!isNullOrEmpty(actualToLoc)) {
            address = actualToLoc;
        } else {
            address = toLoc;
        }

        return address;
    }


    /**
     * Wraps each highlighted substring in the span at the same array index and sets
     * LinkMovementMethod so the spans receive taps. Spans cover only the first occurrence. A
     * substring not found gives index -1, which setSpan rejects with an exception, and
     * myClickableSpan needs at least as many entries as highlighted.
     */
    public static void customTextView(TextView view, String fullText, String[] highlighted, MyClickableSpan[] myClickableSpan) {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(fullText);
        int i = 0;
        for (String s : highlighted) {
            ssBuilder.setSpan(myClickableSpan[i++], fullText.indexOf(s), fullText.indexOf(s) + s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(ssBuilder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Single-span form with the same first-occurrence and must-be-present rules.
     */
    public static void customTextView(TextView view, String fullText, String highlighted, MyClickableSpan myClickableSpan) {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(fullText);
        ssBuilder.setSpan(myClickableSpan, fullText.indexOf(highlighted), fullText.indexOf(highlighted) + highlighted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(ssBuilder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses the focused view's window token, or that of a fresh View when nothing has focus; that
     * View is not attached, so its token is null. The token is passed to
     * showSoftInputFromInputMethod with flags 0.
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null)
            imm.showSoftInputFromInputMethod(view.getWindowToken(), 0);
    }

    /**
     * Requests the keyboard for the given view with SHOW_IMPLICIT; a null activity or view makes
     * this a no-op.
     */
    public static void showKeyboard(Activity activity, View editText) {
        if (activity != null && editText != null) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True when either the actual or the booked drop address is usable text; tripHistory and its
     * trip must both be non-null.
     */
    public static boolean isDropAvailable(TripModel tripHistory) {
        return !isNullOrEmpty(tripHistory.trip.getActual_to_loc()) || !isNullOrEmpty(tripHistory.trip.getTrip_to_loc());
    }

    /**
     * Null-safe at every level; an empty stops list counts as no stops.
     */
    public static boolean isStopsAvailable(TripModel tripHistory) {
        return tripHistory != null && tripHistory.trip != null && tripHistory.trip.getStopsList() != null && !tripHistory.trip.getStopsList().isEmpty();
    }

    /**
     * Returns the same Bitmap when both sides fit within maxSize. Otherwise it scales by the
     * smaller of the two ratios so the aspect ratio is kept. E.g. 2000x1000 with maxSize 500 gives
     * ratios 0.25 and 0.5, uses 0.25 and produces 500x250; the int casts round sizes down.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (width > maxSize || height > maxSize) {
            float bitmapScaleWidth = maxSize / (width * 1.0f);
            float bitmapScaleHeight = maxSize / (height * 1.0f);
            float bitmapScale = Math.min(bitmapScaleWidth, bitmapScaleHeight);
            height = (int) (height * bitmapScale);
            width = (int) (width * bitmapScale);
        } else {
            return image;
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * For content URIs, reads the provider's orientation column and rotates by that many degrees.
     * For other URIs, reads the file's EXIF orientation tag and rotates 90, 180 or 270. Any other
     * EXIF value, or a cursor with no rows, returns img unchanged. A null scheme or a null cursor
     * throws NullPointerException through requireNonNull.
     */
    public static Bitmap rotateImageIfRequired(Bitmap img, Context context, Uri selectedImage) throws IOException {
        String mediaStoreContentPrefix = "content";
        if (Objects.requireNonNull(selectedImage.getScheme()).equals(mediaStoreContentPrefix)) {
            // Content is being returned by a ContentProvider
            String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor c = context.getContentResolver().query(selectedImage, projection, null, null, null);
            if (Objects.requireNonNull(c).moveToFirst()) {
                int rotation = c.getInt(0);
                c.close();
                return rotateImage(img, rotation);
            }
            return img;
        } else {
            ExifInterface ei = new ExifInterface(selectedImage.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(img, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(img, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(img, 270);
                default:
                    return img;
            }
        }
    }

    /**
     * Decodes the file at the given path if it exists; a missing file is logged and gives null,
     * and BitmapFactory itself returns null for data it cannot decode.
     */
    public static Bitmap getImageFromStorage(String imgName) {
        File mypath = new File(imgName);

        try {
            if (mypath.exists()) {
                return BitmapFactory.decodeStream(new FileInputStream(mypath));
            }
            Log.d(TAG, "User Local Image not found!");
        } catch (FileNotFoundException e) {
            Log.e(TAG, "getImageFromStorage: " + e.getMessage(), e);
        }

        return null;
    }

    /**
     * Loads the file, then reads its EXIF orientation and rotates to match. ORIENTATION_UNDEFINED
     * is the fallback, so files without the tag come back as loaded. The ExifInterface constructor
     * throws IOException for unreadable paths.
     */
    public static Bitmap getRotatedImage(String imagePath) throws IOException {
        Bitmap bitmap = Utils.getImageFromStorage(imagePath);

        ExifInterface ei = new ExifInterface(imagePath);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return Utils.rotateImage(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return Utils.rotateImage(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return Utils.rotateImage(bitmap, 270);
            default:
                return bitmap;
        }

    }

    /**
     * Always sets width to 728 and scales height by the same factor, so small images are enlarged
     * too; e.g. 1456x1000 gives 728x500. The int cast rounds the height down.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap) {
        int MAX_W = 728;
        int nw = MAX_W;
        int nh = (int) (bitmap.getHeight() * ((double) MAX_W / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, nw, nh, true);
    }

    /**
     * Rotates with a matrix; createBitmap recomputes the bounds, so 90 or 270 degrees swap width
     * and height, and filtering is on for smoother edges.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Caps one side at 800 while keeping the aspect ratio. A portrait image (ratio below 1) wider
     * than 800 is fixed by width; otherwise an image taller than 800 is fixed by height. E.g.
     * 2000x1000 has ratio 2, skips the first test and becomes 1600x800, while 1000x2000 has ratio
     * 0.5, takes the first branch and becomes 800x1600. Unchanged sizes still go through
     * createScaledBitmap.
     */
    public static Bitmap getResizedBitmap(Bitmap image) {
        int maxDimension = 800;
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio < 1 && width > maxDimension) {
            width = maxDimension;
            height = (int) (width / bitmapRatio);
        } else if (height > maxDimension) {
            height = maxDimension;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }


    /**
     * Compresses to JPEG at quality 100, which drops any alpha channel, and Base64-encodes with
     * DEFAULT flags, which wrap the output into lines.
     */
    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Same encoding with a caller-chosen format; PNG is lossless and ignores the quality value.
     */
    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Converts minutes to milliseconds for TimePeriodMillis and appends each nonzero unit with its
     * localized suffix, using plural keys when the count exceeds 1. A space is added after any
     * nonempty text. So if the period reports 1 day, 1 hour and 0 minutes, the result is 1 and the
     * day word, a space, 1 and the hr word, then a trailing space. If every unit is zero, the
     * result is empty.
     */
    public static String getDurationText(long minutes) {
        TimePeriodMillis timePeriod = new TimePeriodMillis(minutes * 60L * 1000L);

        String time = "";

        if (timePeriod.getDays() > 0) {
            time += String.format(Locale.getDefault(), "%d%s", timePeriod.getDays(), Localizer.getLocalizerString("k_s3_day"));
        }

        if (!time.isEmpty()) {
            time += " ";
        }

        if (timePeriod.getHours() > 0) {
            time += String.format(Locale.getDefault(), "%d%s", timePeriod.getHours(), Localizer.getLocalizerString(timePeriod.getHours() > 1 ? "k_s3_hrs" : "k_s3_hr"));
        }

        if (!time.isEmpty()) {
            time += " ";
        }

        if (timePeriod.getMinutes() > 0) {
            time += String.format(Locale.getDefault(), "%d%s", timePeriod.getMinutes(), Localizer.getLocalizerString(timePeriod.getMinutes() > 1 ? "k_17_s4_mins" : "k_17_s4_min"));
        }

        // Seconds are written only when no larger unit was, so they never appear next to minutes.
        if (time.isEmpty() && timePeriod.getSeconds() > 0) {
            time += String.format(Locale.getDefault(), "%d%s", timePeriod.getSeconds(), Localizer.getLocalizerString(timePeriod.getSeconds() > 1 ? "k_17_s4_secs" : "k_17_s4_sec"));
        }

        return time;
    }

    /**
     * Splits total minutes with / and %, pads the minutes to two digits, and parses the padded
     * text back into mins only to pick singular or plural. E.g. 125 gives hours 2 and minutes
     * "05": 2 with hrs, a space, 05 with mins, then the remaining-to-start phrase. For 60 the
     * output is 1 with hr and 00 with the singular min key, since 0 is not above 1. Zero hours are
     * still printed.
     */
    public static String formatHoursAndMinutes(int totalMinutes) {
        String minutes = Integer.toString(totalMinutes % 60);
        minutes = minutes.length() == 1 ? "0" + minutes : minutes;
        int mins = Integer.parseInt(minutes);
        int hours = totalMinutes / 60;
        return hours +
                Localizer.getLocalizerString(hours > 1 ? "k_s3_hrs" : "k_s3_hr") + " " +
                minutes + Localizer.getLocalizerString(mins > 1 ? "k_17_s4_mins" : "k_17_s4_min") + " " +
                Localizer.getLocalizerString("k_1_s8_rmn_to_strt");
    }

    /**
     * Takes the duration text from getDurationTextHourMinsOnly, which leaves out zero parts, and
     * appends the same remaining-to-start phrase.
     */
    public static String formatHoursAndMinutes1(int totalMinutes) {
        String minutes = Integer.toString(totalMinutes % 60);
        minutes = minutes.length() == 1 ? "0" + minutes : minutes;
        return Utils.getDurationTextHourMinsOnly(totalMinutes) + " " +
                Localizer.getLocalizerString("k_1_s8_rmn_to_strt");
    }

    /**
     * Appends hours, then minutes, from TimePeriodMillis, skipping zero parts. Unlike
     * getDurationText it never writes days or seconds, and zero minutes leave a trailing space
     * after the hours.
     */
    public static String getDurationTextHourMinsOnly(long minutes) {
        TimePeriodMillis timePeriod = new TimePeriodMillis(minutes * 60L * 1000L);

        String time = "";

        if (timePeriod.getHours() > 0) {
            time += String.format(Locale.getDefault(), "%d%s", timePeriod.getHours(), Localizer.getLocalizerString(timePeriod.getHours() > 1 ? "k_s3_hrs" : "k_s3_hr"));
        }

        if (!time.isEmpty()) {
            time += " ";
        }

        if (timePeriod.getMinutes() > 0) {
            time += String.format(Locale.getDefault(), "%d%s", timePeriod.getMinutes(), Localizer.getLocalizerString(timePeriod.getMinutes() > 1 ? "k_17_s4_mins" : "k_17_s4_min"));
        }

        return time;
    }


    /**
     * trip_type must be non-null; any type not listed, including an empty string, gets the generic
     * booking label.
     */
    public static String getTextForTripType(String trip_type) {
        if (trip_type.equalsIgnoreCase("outstation")) {
            return Localizer.getLocalizerString("k_9_s40_outstation");
        } else if (trip_type.equalsIgnoreCase("rental")) {
            return Localizer.getLocalizerString("k_9_s40_rental");
        } else if (trip_type.equalsIgnoreCase("recurring")) {
            return Localizer.getLocalizerString("k_9_s40_recurring");
        } else if (trip_type.equalsIgnoreCase("delivery")) {
            return Localizer.getLocalizerString("k_3_s21_dlvry");
        } else {
            return Localizer.getLocalizerString("k_10_s40_booking");
        }
    }

    /**
     * Checks run in order: card with wallet, cash with wallet, no method with any amount ("--"),
     * then card, then wallet, with cash as the remaining case. An amount counts only if it is not
     * null, empty, "null" or numerically zero. E.g. card "10", wallet "0", cash "" fails both
     * combined checks, passes the card check and returns the card label.
     */
    public static String getTextForTripPayMode(NewTransaction transaction) {
        if (transaction == null) {
            return "--";
        }
        if (!isNullOrEmptyOrZero(transaction.getrCard()) && !isNullOrEmptyOrZero(transaction.getrWallet())) {
            return Localizer.getLocalizerString("k_r39_s9_card_wallet");
        }
        if (!isNullOrEmptyOrZero(transaction.getrCash()) && !isNullOrEmptyOrZero(transaction.getrWallet())) {
            return Localizer.getLocalizerString("k_r39_s9_cash_wallet");
        }
        // Reached only after both combined checks failed; returns "--" when no method has a usable
        // amount.
        if (isNullOrEmptyOrZero(transaction.getrCash()) && isNullOrEmptyOrZero(transaction.getrWallet()) && isNullOrEmptyOrZero(transaction.getrCard())) {
            return "--";
        }
        if (!isNullOrEmptyOrZero(transaction.getrCard())) {
            return Localizer.getLocalizerString("k_r39_s9_card_pay");
        }
        if (!isNullOrEmptyOrZero(transaction.getrWallet())) {
            return Localizer.getLocalizerString("k_r39_s9_wallet");
        }
        return Localizer.getLocalizerString("k_r39_s9_cash");
    }


    /**
     * payMode must be non-null; modes not listed are returned unchanged.
     */
    public static String getTextForTransPaymode(String payMode) {
        if (payMode.equalsIgnoreCase("cash")) {
            return Localizer.getLocalizerString("k_r39_s9_cash");
        } else if (payMode.equalsIgnoreCase("card")) {
            return Localizer.getLocalizerString("k_r39_s9_card");
        } else if (payMode.equalsIgnoreCase("wallet")) {
            return Localizer.getLocalizerString("k_r39_s9_wallet");
        } else {
            return payMode;
        }
    }


    /**
     * Null, empty or "null" gives an empty string. Transfer and Change Payment both map to the
     * transfer label, and types not listed are returned unchanged.
     */
    public static String getTextForTransType(String trip_type) {
        if (isNullOrEmpty(trip_type)) {
            return "";
        } else if (trip_type.equalsIgnoreCase("Transfer")) {
            return Localizer.getLocalizerString("k_4_s10_transfer");
        } else if (trip_type.equalsIgnoreCase("Received")) {
            return Localizer.getLocalizerString("k_19_s8_received");
        } else if (trip_type.equalsIgnoreCase("Trip")) {
            return Localizer.getLocalizerString("k_r2_s8_ride");
        } else if (trip_type.equalsIgnoreCase("Recharge")) {
            return Localizer.getLocalizerString("k_19_s8_rchrg");
        } else if (trip_type.equalsIgnoreCase("Reward")) {
            return Localizer.getLocalizerString("k_r2_s8_reward");
        } else if (trip_type.equalsIgnoreCase("Refund Transfer")) {
            return Localizer.getLocalizerString("k_19_s8_rfnd");
        } else if (trip_type.equalsIgnoreCase("Change Payment")) {
            return Localizer.getLocalizerString("k_4_s10_transfer");
        } else {
            return trip_type;
        }
    }


    /**
     * Red for the cancel codes recognised by isTripCancelled; the standard label colour for
     * everything else, including null.
     */
    public static int getTextColorForStatus(String tripStatus, Context context) {
        if (tripStatus != null && isTripCancelled(tripStatus)) {
            return context.getResources().getColor(R.color.red);
        } else {
            return context.getResources().getColor(R.color.label_color_80);
        }
    }

    /**
     * The same five codes getTextForStatus groups as cancelled; paid_cancel and p_cancel_drop are
     * not among them.
     */
    public static boolean isTripCancelled(String tripStatus) {
        if (tripStatus != null) {
            return tripStatus.equalsIgnoreCase("driver_cancel") || tripStatus.equalsIgnoreCase("p_accept_cancel") || tripStatus.equalsIgnoreCase("p_cancel") || tripStatus.equalsIgnoreCase("p_cancel_pickup") || tripStatus.equalsIgnoreCase("cancel");
        } else {
            return false;
        }
    }

    /**
     * Treats the literal text "null", in any letter case, like a real null, as the other null
     * checks here do; an empty string is not null by this test.
     */
    public static boolean isNull(String s) {
        return s == null || s.equalsIgnoreCase("null");
    }

    /**
     * Only a real null or an empty string; the text "null" counts as a value here.
     */
    public static boolean isNullOrEmptyOnly(String input) {
        return input == null || input.isEmpty();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty() || s.equalsIgnoreCase("null");
    }

    /**
     * Anything that parses to zero ("0", "0.00", "-0") counts as zero. Text that does not parse is
     * logged and treated as non-zero, so "abc" returns false.
     */
    public static boolean isNullOrEmptyOrZero(String input) {
        if (input == null || input.isEmpty() || input.equalsIgnoreCase("null")) {
            return true;
        }

        try {
            return Double.parseDouble(input) == 0;
        } catch (Exception e) {
            Log.e(TAG, "isNullOrEmptyOrZero: " + e.getMessage(), e);

        }

        return false;
    }


    /**
     * getIdentifier returns 0 when no raw resource has that name, so any nonzero id means it
     * exists; the name is passed without a file extension.
     */
    public static boolean checkIfFileExistInRawFolderByName(Context context, String fileName) {
        int checkExistence = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        return checkExistence != 0;
    }

    /**
     * Returns null for null, empty, "null" or fewer than four characters; otherwise the last four,
     * e.g. "12345" gives "2345". The length-4 branch returns what substring would.
     */
    public static String getLast4Digit(String getuPhone) {
        if (getuPhone != null && !getuPhone.isEmpty() && !getuPhone.equalsIgnoreCase("null") && getuPhone.length() >= 4) {
            if (getuPhone.length() == 4) {
                return getuPhone;
            }
            return getuPhone.substring(getuPhone.length() - 4);
        }
        return null;
    }

    /**
     * A switch on a String, so a null currency throws; any code not listed falls back to "NG".
     */
    public static String getCountryForCurrency(String currency) {
        switch (currency) {
            case "KES":
                return "KE";
            case "ZAR":
                return "ZA";
            case "GHS":
                return "GH";
            case "TZS":
                return "TZ";
            default:
                return "NG";
        }
    }


    /**
     * Reduces the count modulo 100 and tests for 20, 45, 70 or 95, so those values repeat every
     * hundred trips: 145 and 220 are true, 146 is false. Non-numeric text throws
     * NumberFormatException, and negative counts stay below 100 and never match.
     */
    public static boolean checkTwentyTrip(String numTrips) {
        int nTrips = Integer.parseInt(numTrips);
        if (nTrips < 100) {
            return nTrips == 20 || nTrips == 45 || nTrips == 70 || nTrips == 95;

        } else {
            return checkTwentyTrip(String.valueOf(nTrips % 100));
        }
    }

    /**
     * True while the logged-in driver's wallet is below the city's maximum settle amount. Both
     * strings go through Double.parseDouble, so a null or non-numeric value throws instead of
     * defaulting.
     */
    public static boolean checkMaxSettleAmtReached() {
        Controller controller = Controller.getInstance();
        double maxSettleAmount = Double.parseDouble(controller.getMyCityMaxSettleAmount());
        double walletAmount = Double.parseDouble(controller.getLoggedDriver().getD_wallet());

        return walletAmount < maxSettleAmount;

    }


    /**
     * The first entry is the localized prompt, so index 1 is male and 2 is female; getGenderArray
     * keeps the same order.
     */
    public static ArrayList<String> getGenderList() {
        ArrayList<String> genderArrayList = new ArrayList<>();
        genderArrayList.add(Localizer.getLocalizerString("k_r33_s2_sel_gndr"));
        genderArrayList.add(Localizer.getLocalizerString("k_r33_s2_male"));
        genderArrayList.add(Localizer.getLocalizerString("k_r33_s2_female"));
        return genderArrayList;
    }

    public static String[] getGenderArray() {
        String[] genderArray = new String[]{Localizer.getLocalizerString("k_r33_s2_sel_gndr"),
                Localizer.getLocalizerString("k_r33_s2_male"),
                Localizer.getLocalizerString("k_r33_s2_female")};
        return genderArray;
    }

    /**
     * Parses yyyy-MM-dd in the device's default zone and locale and returns 0 when parsing fails.
     * The age is the difference between today's year and the birth year, minus one when today's
     * day-of-year is still before the birth date's.
     */
    public static int getAge(String dobString) {

        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            date = sdf.parse(dobString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) return 0;

        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.setTime(date);

        int year = dob.get(Calendar.YEAR);
        int month = dob.get(Calendar.MONTH);
        int day = dob.get(Calendar.DAY_OF_MONTH);

        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }

        return age;
    }

    /**
     * Parses all four strings and returns the distance in metres; any null or unparsable
     * coordinate is logged and gives 0.
     */
    public static float distance(String pickLat, String pickLng, String dropLat, String dropLng) {
        try {
            Location locationA = new Location("point A");
            locationA.setLatitude(Double.parseDouble(pickLat));
            locationA.setLongitude(Double.parseDouble(pickLng));

            Location locationB = new Location("point B");
            locationB.setLatitude(Double.parseDouble(dropLat));
            locationB.setLongitude(Double.parseDouble(dropLng));

            return locationA.distanceTo(locationB);
        } catch (Exception e) {
            Log.e(TAG, "distance: " + e.getMessage(), e);
        }
        return 0;
    }

    /**
     * Numeric form of the same distance in metres, with 0 if a Location call throws.
     */
    public static float distance(double pickLat, double pickLng, double dropLat, double dropLng) {
        try {
            Location locationA = new Location("point A");
            locationA.setLatitude(pickLat);
            locationA.setLongitude(pickLng);

            Location locationB = new Location("point B");
            locationB.setLatitude(dropLat);
            locationB.setLongitude(dropLng);

            return locationA.distanceTo(locationB);
        } catch (Exception e) {
            Log.e(TAG, "distance: " + e.getMessage(), e);
        }
        return 0;
    }

    /**
     * Exactly 0,0 is taken as no fix; the argument must be non-null.
     */
    public static boolean isLatLngZero(Location myCurrentLocation) {

        return (myCurrentLocation.getLatitude() == 0 && myCurrentLocation.getLongitude() == 0);
    }

    /**
     * No null checks or catch here; both points must be non-null.
     */
    public static float distance(LatLng pickup, LatLng drop) {
        Location locationA = new Location("point A");
        locationA.setLatitude(pickup.latitude);
        locationA.setLongitude(pickup.longitude);

        Location locationB = new Location("point B");
        locationB.setLatitude(drop.latitude);
        locationB.setLongitude(drop.longitude);

        return locationA.distanceTo(locationB);
    }

    /**
     * Indices run from 0 for Sunday to 6 for Saturday, which is Calendar.DAY_OF_WEEK minus one;
     * the English abbreviations are the Localizer keys.
     */
    public static List<WeekDay> getWeekDays() {

        List<WeekDay> weekDays = new ArrayList<>();

        weekDays.add(new WeekDay(Localizer.getLocalizerString("Sun"), 0));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Mon"), 1));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Tue"), 2));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Wed"), 3));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Thu"), 4));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Fri"), 5));
        weekDays.add(new WeekDay(Localizer.getLocalizerString("Sat"), 6));

        return weekDays;
    }

    /**
     * Same flow with no extra listener.
     */
    public static void requestLocationPermission(Activity activity, BetterActivityResult<String[], Map<String, Boolean>> requestRuntimePermissionsLauncher, BetterActivityResult.OnActivityResult<Map<String, Boolean>> locationPermissionResultListener) {
        requestLocationPermission(activity, requestRuntimePermissionsLauncher, locationPermissionResultListener, null);
    }

    /**
     * If location services are off, shows the enable-location dialog and asks for nothing.
     * Otherwise it closes any earlier permission dialog, returns at once when foreground and
     * background access are both held, and shows a non-cancelable dialog whose message depends on
     * what is missing. The positive button requests the fine/coarse pair first. Background access
     * is requested on its own only once foreground access is held, as recent Android versions
     * require. Results go to locationPermissionResultListener, and exceptions are logged.
     */
    public static void requestLocationPermission(
            Activity activity, BetterActivityResult<String[],
            Map<String, Boolean>> requestRuntimePermissionsLauncher,
            BetterActivityResult.OnActivityResult<Map<String, Boolean>> locationPermissionResultListener, LocationPermissionListener listener) {
        try {
            if (!UtilsKt.Companion.isLocationEnabled(activity)) {
                buildAlertMessageNoGps(activity);
            } else {
                if (permissionDialog != null) {
                    if (permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                }
                // Both flags are read once, when the dialog is built; the button handler uses
                // these captured values rather than checking again at click time.
                boolean hasLocationPermission = hasLocationPermission(activity);
                boolean hasBackgroundLocationPermission = hasBackgroundLocationPermission(activity);
                if (hasLocationPermission && hasBackgroundLocationPermission) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                        .setCancelable(false)
                        .setMessage(Localizer.getLocalizerString(hasLocationPermission ? "k_19_s40_bckgrnd_lctn_msg" : "k_19_s40_lctn_msg"))
                        .setPositiveButton(Localizer.getLocalizerString("k_19_s40_i_agree"), (dialog, which) -> {
                            if (!hasLocationPermission) {
                                String[] permissions = {
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                };
                                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) ||
                                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    requestRuntimePermissionsLauncher.launch(permissions, locationPermissionResultListener);
                                } else {
                                    requestRuntimePermissionsLauncher.launch(permissions, locationPermissionResultListener);
                                }
                            } else {
                                requestRuntimePermissionsLauncher.launch(new String[]{
                                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                        },
                                        locationPermissionResultListener
                                );
                            }
                            dialog.dismiss();
                        })
                        .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss());
                // Stored statically so the next call can dismiss it; the reference stays after
                // dismissal, and the isShowing check guards a second dismiss.
                permissionDialog = builder.create();
                permissionDialog.show();
            }
        } catch (Exception e) {
            Log.e("Utils", "requestLocationPermission: " + e.getMessage(), e);
        }
    }

    /**
     * Requires both fine and coarse grants; coarse alone counts as missing.
     */
    public static boolean hasLocationPermission(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Before Android 10 (API 29, Q) there is no separate background permission, so older versions
     * always report true.
     */
    public static boolean hasBackgroundLocationPermission(Context context) {
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAllLocationPermissions(Context context) {
        return hasLocationPermission(context) && hasBackgroundLocationPermission(context);
    }

    /**
     * Replaces any visible denied-permission dialog with a non-cancelable one. Its positive button
     * opens this app's details page in system settings, named by a fixed package URI, so the user
     * can grant the permission there.
     */
    public static void showLocationDeniedPopup(Activity activity) {
        try {
            if (locationDeniedDialog != null) {
                if (locationDeniedDialog.isShowing()) {
                    locationDeniedDialog.dismiss();
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                    .setCancelable(false)
                    .setMessage(Localizer.getLocalizerString("k_102_s4_no_gps"))
                    .setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting"),
                            (d, v) -> activity.startActivity(new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:com.driver.toncab")))
                    )
                    .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss());

            locationDeniedDialog = builder.create();
            locationDeniedDialog.setCanceledOnTouchOutside(false);
            locationDeniedDialog.show();
        } catch (Exception e) {
            Log.e("Utils", "requestLocationPermission: " + e.getMessage(), e);
        }
    }

    /**
     * Not cancelable and has only a positive button; on click it checks again whether location is
     * still off and only then opens the location source settings.
     */
    private static void buildAlertMessageNoGps(Activity activity) {
        try {
            if (locationDisabledDialog != null) {
                if (locationDisabledDialog.isShowing()) {
                    locationDisabledDialog.dismiss();
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                    .setCancelable(false)
                    .setMessage(Localizer.getLocalizerString("k_com_s18_check_setting_msg"))
                    .setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting"), (dialog, id) -> {
                        if (!UtilsKt.Companion.isLocationEnabled(activity))
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    });
            locationDisabledDialog = builder.create();
            locationDisabledDialog.show();
        } catch (Exception e) {
            Log.e("Utils", "requestLocationPermission: " + e.getMessage(), e);
        }
    }

    /**
     * Returns the authentication flow's MainActivity class for callers that build intents to it.
     */
    public static <T> Class getAuthActivity() {
        return MainActivity.class;
    }

    /**
     * Tries the SIM country, and the network country only when the SIM lookup gave null, which
     * includes a thrown exception. A code found is matched case-insensitively against the
     * library's English country list and mapped to that country's name; with no match,
     * defaultCountryIsoCode is returned as given. Only when both lookups gave null does it fall
     * back to detectTimeZoneCountry, whose result is a city-and-region label, not a list name.
     */
    public static String getDetectedCountry(Context context, String defaultCountryIsoCode) {
        String countryCode;
        // 1. SIM Country ISO
        // 2. If no SIM card, then Network Country ISO
        // 3. Otherwise, check Time-Zone and map it to a country
        countryCode = detectSIMCountry(context);
        if (countryCode == null)
            countryCode = detectNetworkCountry(context);

        if (countryCode != null) {
            List<CCPCountry> ccpCountries = CCPCountry.getLibraryMasterCountriesEnglish();

            for (CCPCountry ccp : ccpCountries) {
                if (ccp.getNameCode().equalsIgnoreCase(countryCode)) {
                    return ccp.getName();
                }
            }
            return defaultCountryIsoCode;
        }

        return detectTimeZoneCountry();
    }

    private static String detectSIMCountry(Context context) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            return telephonyManager.getSimCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Takes the device's zone ID, finds its canonical ICU ID and the metazone IDs for it, and
     * passes the ID with the first metazone, or "" if there is none, to getCityAndCountryName.
     * "First" is whatever the returned set yields first. Any exception is logged and gives null.
     */
    private static String detectTimeZoneCountry() {
        try {
            TimeZone tz = TimeZone.getDefault();
            String displayName = tz.getID();
            String canonicalID = android.icu.util.TimeZone.getCanonicalID(tz.getID());
            if (canonicalID != null) {
                TimeZoneNames names = android.icu.text.TimeZoneNames.getInstance(Locale.getDefault());
                Set<String> strings = names.getAvailableMetaZoneIDs(canonicalID);
                String[] cnames = new String[strings.size()];
                cnames = strings.toArray(cnames);
                if (cnames != null && cnames.length > 0) {
                    return getCityAndCountryName(displayName, cnames[0]);
                } else {
                    return getCityAndCountryName(displayName, "");
                }
            } else {
                return getCityAndCountryName(displayName, "");
            }
        } catch (Exception e) {
            Log.e(TAG, "detectTimeZoneCountry: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Splits a zone ID on "/" and builds a label from its parts. Two parts give the second, three
     * give the third, and four or more give the first; the extra name is appended after a comma
     * when present. With no extra name, three parts give the third followed by the second. E.g.
     * "Africa/Lagos" with metazone M gives "Lagos, M", and "America/Argentina/Cordoba" with none
     * gives "Cordoba, Argentina". IDs without "/" are returned as they are, plus the extra name if
     * any.
     */
    private static String getCityAndCountryName(String timezone_id, String country_name) {
        if (timezone_id.contains("/")) {
            String[] names = timezone_id.split("/");
            if (names.length == 2) {
                if (isNullOrEmpty(country_name)) {
                    return names[1];
                } else {
                    return names[1] + ", " + country_name;
                }
            } else if (names.length == 3) {
                if (isNullOrEmpty(country_name)) {
                    return names[2] + ", " + names[1];
                } else {
                    return names[2] + ", " + country_name;
                }
            } else {
                if (names.length > 0) {
                    if (isNullOrEmpty(country_name)) {
                        return names[0];
                    } else {
                        return names[0] + ", " + country_name;
                    }
                }
            }
        }
        if (isNullOrEmpty(country_name)) {
            return timezone_id;
        } else {
            return timezone_id + ", " + country_name;
        }
    }

    /**
     * Country code of the registered network; null if the lookup throws.
     */
    private static String detectNetworkCountry(Context context) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            return telephonyManager.getNetworkCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String detectLocaleCountry(Context context) {
        try {
            String localeCountryISO = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            return localeCountryISO;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Normalises number text through a US-locale NumberFormat. If the Arabic decimal separator
     * (U+066B) is present, the text before and after it is parsed separately and joined with ".";
     * otherwise the whole string is parsed and the resulting Long or Double printed. So "1,234"
     * becomes "1234" and "2.50" becomes "2.5". A parse failure is logged and the input returned
     * unchanged, as are null and empty input.
     */
    public static String getUSNumber(String numToConvert) {
        if (numToConvert != null && !numToConvert.isEmpty()) {
            NumberFormat formatter = NumberFormat.getInstance(Locale.US);
            try {
                if (numToConvert.contains("٫")) {
                    numToConvert = formatter.parse(numToConvert.split("٫")[0].trim()) + "." + formatter.parse(numToConvert.split("٫")[1].trim());
                } else {
                    numToConvert = formatter.parse(numToConvert).toString();
                }
            } catch (Exception e) {
                Log.e("Utils", "getUSNumber: " + e.getMessage(), e);
            }
            return numToConvert;
        }
        return numToConvert;
    }

    /**
     * Converts one character at a time, so leading zeros survive: "007" becomes "0", "0", "7" and
     * stays "007", whereas getUSNumber("007") gives "7". A character that does not parse, such as
     * "-", is kept as it is.
     */
    public static String getUSNumberWithZero(String numToConvert) {
        if (numToConvert != null && !numToConvert.isEmpty()) {

            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < numToConvert.length(); i++) {
                sb.append(getUSNumber("" + numToConvert.charAt(i)));
            }
            return sb.toString();
        }
        return numToConvert;
    }

    /**
     * Hides the keyboard using the focused view's window token, or an unattached View's token when
     * nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Reads a date-only string as midnight GMT, formats it in the device zone to minute precision
     * and parses that text back, so the result is the same instant as a Date.
     */
    public static Date convertServerDateToAppLocalDateOnly1DateType(String stringDate) {
        if (stringDate == null) {
            return null;
        }
        try {
            Date date = Utils.stringToDateOnly(stringDate);
            Log.e("dateformated", date + "");
            if (date != null) {
                return Utils.stringToDateAppFormat(dateToString(date));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Inverse of getGenderLocalizedTextFromValue: turns the current language's male or female
     * label back into the fixed English value, passing other text and null through.
     */
    public static String getGenderValueFromLocalizedText(String genderValue) {
        if (genderValue == null) {
            return genderValue;
        }
        if (genderValue.equalsIgnoreCase(Localizer.getLocalizerString("k_r33_s2_male"))) {
            return "Male";
        } else if (genderValue.equalsIgnoreCase(Localizer.getLocalizerString("k_r33_s2_female"))) {
            return "Female";
        } else {
            return genderValue;
        }
    }

    /**
     * Case-insensitive match on the stored English values; anything else, such as the prompt text,
     * is returned unchanged.
     */
    public static String getGenderLocalizedTextFromValue(String genderValue) {
        if (genderValue == null) {
            return genderValue;
        }
        if (genderValue.equalsIgnoreCase("Male")) {
            return Localizer.getLocalizerString("k_r33_s2_male");
        } else if (genderValue.equalsIgnoreCase("Female")) {
            return Localizer.getLocalizerString("k_r33_s2_female");
        } else {
            return genderValue;
        }
    }


    /**
     * Truncates to whole minutes, so 119,999 ms gives 1.
     */
    public static long getDateIntervalMinute(Date oldDate, Date newDate) {
        long diffMinute = newDate.getTime() - oldDate.getTime();
        long timeDifferencMinute = diffMinute / (60 * 1000);
        return timeDifferencMinute;
    }

    /**
     * Only cash payments qualify, and only while less than two hours have passed since the GMT
     * payment time. A Calendar's millisecond value does not depend on its zone, so the GMT zone on
     * calToday does not change the difference. E.g. a payment 90 minutes ago gives 5,400,000 ms,
     * under 7,200,000, so true; a payment time later than now gives a negative difference, which
     * is also true. Parse failures and other pay modes return false.
     */
    public static boolean canPayChangeAmount(String trip_pay_date, String trip_pay_mode) {
        if (isNullOrEmpty(trip_pay_date) || isNullOrEmpty(trip_pay_mode)) {
            return false;
        }

        if (trip_pay_mode.equalsIgnoreCase("Cash")) {
            try {
                Date paymentDate = Utils.stringToDate(trip_pay_date);
                if (paymentDate != null) {
                    Calendar calTripPayDate = Calendar.getInstance();
                    Calendar calToday = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                    calTripPayDate.setTime(paymentDate);

                    // compare payment date with 2 hours in millis
                    long res = calToday.getTimeInMillis() - calTripPayDate.getTimeInMillis();
                    return res < 2L * (3600 * 1000);

                }
            } catch (Exception e) {
                Log.e(TAG, "canPayChangeAmount: " + e.getMessage(), e);
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Loads bundled defaults at startup: localisation strings first, then constants, settings,
     * cities and languages. Each step catches its own errors, so a bad file does not stop the
     * other step.
     */
    public static void setupInitialData(Controller controller) {
        setupLocalisations(controller);
        setupAllInOne(controller);
    }

    /**
     * Reads localisations.json from assets. latest_version, when present and not null, goes to
     * preferences, and the response object is stored as JSON text through setLocalizeData. A JSON
     * error, including one raised by an empty string from a failed read, is printed and stops the
     * remaining steps.
     */
    private static void setupLocalisations(Controller controller) {
        Log.d("TAG", "setupLocalisations: start: " + Calendar.getInstance().getTimeInMillis());
        JSONObject objLocalizedData, jsonObject;
        try {
            jsonObject = new JSONObject(getTextFileFromAssets(controller, "localisations.json"));
            if (jsonObject.has("latest_version") && !jsonObject.isNull("latest_version")) {
                controller.pref.setLatestVersionLD(jsonObject.getString("latest_version"));
            }
            if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                objLocalizedData = jsonObject.getJSONObject("response");
                String localizeData = objLocalizedData.toString();
                controller.setLocalizeData(localizeData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("TAG", "setupLocalisations: end: " + Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Parses allinone.json through DataParser. When its response is a JSONObject, each of the
     * Constant, Setting, City and Language arrays goes to the Controller as JSON text. Missing
     * keys, non-array values and empty arrays are skipped, so values stored earlier for them stay
     * in place; errors are printed, not thrown.
     */
    private static void setupAllInOne(Controller controller) {
        Log.d("TAG", "setupAllInOne: start: " + Calendar.getInstance().getTimeInMillis());
        try {
            Map<String, Object> responseMap = DataParser.parseResponseObject(getTextFileFromAssets(controller, "allinone.json"));

            if (responseMap.containsKey("response") && responseMap.get("response") instanceof JSONObject) {
                final JSONObject jsonObject = (JSONObject) responseMap.get("response");


                try {
                    if (jsonObject.has("Constant") && jsonObject.get("Constant") instanceof JSONArray) {
                        if (jsonObject.getJSONArray("Constant").length() > 0) {
                            controller.setConstantsList(jsonObject.getJSONArray("Constant").toString());
                        }
                    }
                    if (jsonObject.has("Setting") && jsonObject.get("Setting") instanceof JSONArray) {
                        if (jsonObject.getJSONArray("Setting").length() > 0) {
                            controller.setSettingsList(jsonObject.getJSONArray("Setting").toString());
                        }
                    }
                    if (jsonObject.has("City") && jsonObject.get("City") instanceof JSONArray) {
                        if (jsonObject.getJSONArray("City").length() > 0) {
                            controller.setCities(jsonObject.getJSONArray("City").toString());
                        }
                    }
                    if (jsonObject.has("Language") && jsonObject.get("Language") instanceof JSONArray) {
                        if (jsonObject.getJSONArray("Language").length() > 0) {
                            controller.setLocalizeLang(jsonObject.getJSONArray("Language").toString());
                        }
                    }
                    Log.d("TAG", "parseAllPreFetchData: ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TAG", "setupAllInOne: end: " + Calendar.getInstance().getTimeInMillis());
    }


    /**
     * Reads the asset in a single read sized by available() and decodes it with the platform
     * default charset (UTF-8 on Android); an IOException yields an empty string.
     */
    private static String getTextFileFromAssets(Controller controller, String fileName) {
        String string = "";
        try {
            InputStream inputStream = controller.getAssets().open(fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            string = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Builds "+" with the country code and phone when both are usable, then adds the email on a
     * new line. With no phone it returns the email alone, with a phone but no code the bare phone,
     * and with neither an empty string.
     */
    public static String getUserPhoneEmail(Driver driver) {

        if (driver == null) {
            return "";
        }
        String phone_no = driver.getD_phone();

        if (!isNullOrEmpty(phone_no) && !isNullOrEmpty(driver.getC_code())) {
            phone_no = String.format(Locale.ENGLISH, "+%s%s", driver.getC_code(), phone_no);
        }

        if (!isNullOrEmpty(phone_no)) {
            if (!isNullOrEmpty(driver.getD_email())) {
                phone_no += "\n" + driver.getD_email();
            }
        } else if (!isNullOrEmpty(driver.getD_email())) {
            phone_no = driver.getD_email();
        } else {
            phone_no = "";
        }
        return phone_no;

    }

    /**
     * Null, empty, "null" and unparsable text all give 0, so a real 0 cannot be told apart from a
     * missing value.
     */
    public static double stringToDouble(String input) {
        if (input != null && !input.isEmpty() && !input.equalsIgnoreCase("null")) {
            try {
                return Double.parseDouble(input);
            } catch (Exception e) {
                Log.e(TAG, "stringToDouble: " + e.getMessage(), e);
            }
        }
        return 0;
    }

    /**
     * Maps a trip or delivery status to a bundled sound file name. tripStatus must be non-null,
     * statuses not listed give null, and several cancel and completion variants share one file.
     */
    public static String getSoundFileFromStatus(String tripStatus) {
        if (tripStatus.equalsIgnoreCase("assigned")) {
            return "snd_d_r_trp_rqst_asn.caf";

        } else if (tripStatus.equalsIgnoreCase("accept")) {
            return "snd_d_r_trp_rqst_acpt.caf";

        } else if (tripStatus.equalsIgnoreCase("accept_delivery")) {
            return "snd_d_r_dlvry_rqst_cnfrm.caf";

        } else if (tripStatus.equalsIgnoreCase("arrive")) {
            return "snd_d_r_trp_arv_sn.caf";

        } else if (tripStatus.equalsIgnoreCase("arrive_delivery")) {
            return "snd_d_r_dlvry_drvr_arvd.caf";

        } else if (tripStatus.equalsIgnoreCase("begin")) {
            return "snd_d_r_trp_bgn.caf";

        } else if (tripStatus.equalsIgnoreCase("begin_delivery")) {
            return "snd_d_r_dlvry_strtd.caf";

        } else if (tripStatus.equalsIgnoreCase("completed")) {
            return "snd_d_r_trp_cmpltd.caf";

        } else if (tripStatus.equalsIgnoreCase("completed_delivery")) {
            return "snd_d_r_dlvry_drvr_cmpltd.caf";

        } else if (tripStatus.equalsIgnoreCase("reject")) {
            return "snd_d_r_trp_rqst_rjct.caf";

        } else if (tripStatus.equalsIgnoreCase("p_cancel_drop")) {
            return "snd_d_r_trp_cmpltd.caf";

        } else if (tripStatus.equalsIgnoreCase("p_cancel_drop_delivery")) {
            return "snd_d_r_trp_cmpltd.caf";

        } else if (tripStatus.equalsIgnoreCase("p_cancel")) {
            return "snd_d_r_trp_cncld.caf";

        } else if (tripStatus.equalsIgnoreCase("p_cancel_pickup")) {
            return "snd_d_r_trp_cncld.caf";

        } else if (tripStatus.equalsIgnoreCase("p_cancel_pickup_delivery")) {
            return "snd_d_r_trp_cncld.caf";

        } else if (tripStatus.equalsIgnoreCase("declined_payment")) {
            return "snd_d_r_drvr_dclnd_pymnt.caf";

        } else if (tripStatus.equalsIgnoreCase("paid")) {
            return "snd_d_r_paid_scs.caf";
        }

        return null;
    }

    /**
     * Linear scan keeping the route with the smallest total distance; a tie keeps the earlier
     * route, and a null or empty list gives null.
     */
    public static Route findMinDistanceRoute(List<Route> routes) {
        if (routes == null || routes.isEmpty()) {
            return null;
        }
        Route minDistanceRoute = routes.get(0);
        for (int i = 1; i < routes.size(); i++) {
            Route currentRoute = routes.get(i);
            if (currentRoute.getTotalDistance() < minDistanceRoute.getTotalDistance()) {
                minDistanceRoute = currentRoute;
            }
        }
        return minDistanceRoute;
    }


    /**
     * Instance method, unlike the rest; divides by xdpi/160 from the Controller's resources and
     * rounds, the inverse of dpToPx(int, Context).
     */
    public int pxToDp(int px, Context context) {
        DisplayMetrics metrics = Controller.getInstance().getResources().getDisplayMetrics();
        int dp = Math.round(px / (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }


}
