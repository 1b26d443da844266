/*
 * Application-wide singleton for the driver app, reached through getInstance once onCreate has
 * run. It caches the server-sent constants, settings, cities, agencies and car categories in
 * memory and in Pref, and the lookups fall back to fixed defaults such as "0", "" or "km" when a
 * key or city is missing. Whenever constants or settings are replaced, setupConstants rebuilds the
 * derived state: currency rates, Stripe keys and the number of decimals shown. The class also
 * formats distances and amounts, manages the logged-in driver and the trip cleanup, starts and
 * stops LocationService, writes chat and token records to Firebase Realtime Database, plays
 * notification sounds and applies the day or night theme.
 */
package com.driver.toncab.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.driver.toncab.BuildConfig;
import com.driver.toncab.R;
import com.driver.toncab.activities.SplashScreenActivity;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.ConnectionManager;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Agency;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.City;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.DriverConstants;
import com.driver.toncab.model.DriverSettings;
import com.driver.toncab.model.GetDriverAsset.GetDriverAsset;
import com.driver.toncab.model.LangModel;
import com.driver.toncab.model.PickDropSelectionModel;
import com.driver.toncab.model.Trip;
import com.driver.toncab.model.TripMaster;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.model.mapHelper.track_route.TrackRouteSaveData;
import com.driver.toncab.service.LocationService;
import com.driver.toncab.service.PreferencesUtils;
import com.driver.toncab.service.TrackRecordingServiceConnectionUtils;
import com.driver.toncab.utils.AesCipher;
import com.driver.toncab.utils.AppUtil;
import com.driver.toncab.utils.FirebaseLoginResponseListener;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.model.AppData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.zalnero.ConfigApp;
import com.zalnero.MyHelper;
import com.stripe.Stripe;
import com.stripe.android.PaymentConfiguration;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class provides getter and setter methods to access Module data from any activity/ service and receiver.
 */

public class Controller extends MyHelper implements OnMapsSdkInitializedCallback {

    /**
     * This class tag is used as a marker for Log
     */
    private static final String TAG = Controller.class.getSimpleName();

    /**
     * Assigned in onCreate; until then getInstance and every static helper that goes through it
     * see null.
     */
    private static Controller mInstance;

    /**
     * Plain flag that only isDocUpdate and setDocUpdate read and write.
     */
    private boolean isDocUpdate;

    /**
     * Last player created by playSoundNow or playSoundNowUri; it stays null until the first sound,
     * and the play methods rely on catching the resulting exception in that case.
     */
    private MediaPlayer notificationSound;

    /**
     * To Manage - activity available or not.
     */
    public boolean isFromBackground = false;
    public boolean isUpdaingLocation = false;
    public ArrayList<DataSnapshot> messagesList = new ArrayList<>();
    /**
     * Maps an activity name to whether it currently counts as visible; the isInBackground and
     * isInForeground overloads read only this map.
     */
    public Map<String, Boolean> activityStatus = new HashMap<>();
    /**
     * Last ringtone started by either playNotificationSound(String, String) or
     * playRandomNotificationSound; stopRingtone stops this one before a new one replaces it.
     */
    public Ringtone ringtone;
    /**
     * Created first in onCreate because setThemeMode and every cached-list getter read from it.
     */
    public Pref pref;
    /**
     * Created in onCreate; encrypt and decrypt fail into their catch blocks if called earlier.
     */
    private AesCipher aesCipher;
    /**
     * Root database reference; createReferenceForTripChat and updateUserDetailsRealTimeDB use the
     * field directly instead of getmDatabase, so they depend on onCreate having filled it.
     */
    private DatabaseReference mDatabase;
    private FirebaseAuth mAuth;
    /**
     * One instance created in onCreate and handed to every caller of
     * getPickDropSelectionModelObserver, so all of them share its state.
     */
    private PickDropSelectionModel pickDropSelectionModel;
    private Location driverLocation;
    private double d_lat;
    private double d_lng;
    /**
     * Flags toggled through setCallingTripRequest and setCallingTripRequestRideSharing, which also
     * log every change.
     */
    private boolean isCallingTripRequest = false;
    private boolean isCallingTripRequestRideSharing = false;
    /**
     * Cached driver constants and settings, cities and agencies
     */
    private List<DriverConstants> constantList = new ArrayList<>();
    /**
     * Lazily refilled from Pref by getSettingsList whenever it is empty.
     */
    private List<DriverSettings> settingList = new ArrayList<>();
    /**
     * After getCities or setCities it holds only cities with a non-null id; getCityNames,
     * getCityFromName and getCityFromId overwrite it with the unfiltered parse.
     */
    private List<City> cityList = new ArrayList<>();
    /**
     * In-memory agency list; getAgencyApi puts a "select" placeholder at index 0, but getAgencies
     * replaces the list with a fresh parse of the stored response.
     */
    private ArrayList<Agency> agencies = new ArrayList<>();
    /**
     * This constant is used to set number of decimals allowed
     */
    private int maxDecimalsAllowed = 1;

    /**
     * Static rate table filled by setupCurrencyRates. Each key is a source currency code joined to
     * a target code, for example "USD" + "EUR" gives "USDEUR". Entries are added or overwritten,
     * never removed.
     */
    private static final Map<String, Double> currencyRates = new HashMap<>();

    /**
     * Gets instance of the Controller class
     */
    public static synchronized Controller getInstance() {
        // Returns null if called before onCreate has assigned the instance.
        return Controller.mInstance;
    }

    /**
     * Reads a raw resource line by line and joins the lines without newlines; on a read error it
     * returns whatever text was collected, which may be empty.
     */
    private static String getCurrencyJSONFromRaw(Context context, int id) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().openRawResource(id);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line;
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
        } finally {
            // Closing errors are swallowed so the collected text is still returned.
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {

            }
        }
        return returnString.toString();
    }

    /**
     * Gets Dice Token
     */
    public static String getSaveDiceToken() {
        // Reads the "regId" entry from the "ah_firebase" preferences and returns null when no
        // token has been stored.
        return getInstance().getSharedPreferences("ah_firebase", MODE_PRIVATE).getString("regId", null);
    }

    public static String encryptText(String text) {
        // Static shortcuts to the instance cipher; like encrypt and decrypt they return "" when
        // the cipher throws.
        return getInstance().encrypt(text);
    }

    public static String decryptText(String text) {
        return getInstance().decrypt(text);
    }

    private GetDriverAsset getDriverAsset;

    public GetDriverAsset getGetDriverAsset() {
        return getDriverAsset;
    }

    public void setDriverAsset(GetDriverAsset getDriverAsset) {
        this.getDriverAsset = getDriverAsset;
    }

    public DatabaseReference getmDatabase() {
        // Creates the root reference lazily, so it can be used before onCreate stores it.
        if (mDatabase == null)
            mDatabase = FirebaseDatabase.getInstance().getReference();

        return mDatabase;
    }

    /**
     * Updates the user details in the realtime database when both ids are known
     *
     * @param fire_id
     * @param deviceToken
     */
    public void updateUserToken(final String fire_id, final String deviceToken) {
        // Neither argument is written; they only gate the call, and updateUserDetailsRealTimeDB
        // reads the fire id from the logged driver and the token from preferences itself.
        if (deviceToken != null && fire_id != null) {
            updateUserDetailsRealTimeDB();
        }
    }

    @Override
    public void onCreate() {
        // Pref must exist before setThemeMode, which reads the saved theme, and both run before
        // super.onCreate so the night mode is in place early.
        pref = new Pref(this);
        setThemeMode();
        super.onCreate();
        // From here on getInstance and the static helpers that use it return this object.
        mInstance = this;
        aesCipher = new AesCipher();
        mDatabase = getmDatabase();
        mAuth = getmAuth();
        pickDropSelectionModel = new PickDropSelectionModel();
        Fresco.initialize(this);
        CentralisedBroadcastManager.INSTANCE.initialize(this);
        Utils.applyAppLanguage(getApplicationContext());
        // Registers SplashScreenActivity with ConfigApp as its splash activity class on the next
        // line.
        activateSDK(3);
        ConfigApp.activitySplash = SplashScreenActivity.class;

        //Initialize the Map SDK to receive the latest renderer
        try {
            // The result arrives in onMapsSdkInitialized, which only logs the renderer; a failure
            // here is logged and startup continues.
            MapsInitializer.initialize(getApplicationContext(),
                    MapsInitializer.Renderer.LATEST, this);
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }
        // Loads constants and settings from Pref before setupConstants, which reads currency,
        // Stripe and decimal values from them.
        constantList = getConstantsList();
        settingList = getSettingsList();

        // To Hold Device
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // A partial wake lock keeps the CPU running while the screen is off; it is acquired
            // once during startup.
            PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "MyApp::MyWakelockTag");
            mWakeLock.acquire();
        }

        // Must come after the constants are loaded, otherwise the rates, keys and decimal count
        // would be built from an empty list.
        setupConstants();

    }


    /**
     * Returns "" when the cipher throws, so an empty result can mean either empty input or
     * failure.
     */
    public String encrypt(String text) {
        String encryptedText = "";
        try {
            encryptedText = aesCipher.encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "General Exception: " + e.getMessage());
        }

        return encryptedText;
    }

    public String decrypt(String text) {
        String decryptedText = "";
        try {
            decryptedText = aesCipher.decrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "General Exception: " + e.getMessage());
        }

        return decryptedText;
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        // Only logs which renderer the Maps SDK chose; nothing else depends on it.
        switch (renderer) {
            case LATEST:
                Log.d(TAG, "The latest version of the renderer is used.");
                break;
            case LEGACY:
                Log.d(TAG, "The legacy version of the renderer is used.");
                break;
        }
    }

    /**
     * Returns whether application is power optimized or not
     *
     * @return status of the power optimization setting
     */
    public boolean isPowerOptimized() {
        // True while the system still applies battery optimization to this package, meaning the
        // app is not on the exemption list.
        String packageName = getPackageName();
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        boolean isIgnoringOptimizations = pm.isIgnoringBatteryOptimizations(packageName);
        return !isIgnoringOptimizations;
    }

    /**
     * Returns whether the phone settings is in power saving mode
     */
    public boolean isPowerSaveModeEnabled() {

        // Reports the device-wide battery saver state, not anything specific to this app.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager.isPowerSaveMode()) {
            return true;
        }
        return false;
    }

    public void openBatteryOptimization() {
        Intent intent = new Intent();
        String packageName = getPackageName();
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Opens the system battery optimization settings only when the app is not yet exempt;
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an application
        // context.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + packageName));
            startActivity(intent);
        }
    }

    /**
     * Lazily fetched so firebaseLogin can run even if the field was not set yet.
     */
    public FirebaseAuth getmAuth() {
        if (mAuth == null) {
            mAuth = FirebaseAuth.getInstance();
        }

        return mAuth;
    }

    public PickDropSelectionModel getPickDropSelectionModelObserver() {
        return pickDropSelectionModel;
    }

    /**
     * Gets status of getIsCallTripRequest By FCM
     */
    public boolean getIsCallingTripRequest() {
        return isCallingTripRequest;
    }

    /**
     * Sets status of callTripRequest
     */
    public void setCallingTripRequest(boolean isCallingTripRequest) {
        this.isCallingTripRequest = isCallingTripRequest;
        Log.d(TAG, "setCallingTripRequest: isCallingTripRequest = " + isCallingTripRequest);
    }

    public boolean getIsCallingTripRequestRideSharing() {
        return isCallingTripRequestRideSharing;
    }

    public void setCallingTripRequestRideSharing(boolean isCallingTripRequestRideSharing) {
        this.isCallingTripRequestRideSharing = isCallingTripRequestRideSharing;
        Log.d(TAG, "setCallingTripRequestRideSharing: isCallingTripRequestRideSharing = " + isCallingTripRequestRideSharing);
    }

    public boolean isDocUpdate() {
        return isDocUpdate;
    }

    public void setDocUpdate(boolean docUpdate) {
        isDocUpdate = docUpdate;
    }

    /**
     * Called to check for distance uint of a particular city
     *
     * @return city distance unit
     */
    public String checkCityDistanceUnit() {
        // Starts from "km"; a missing driver, an empty city id, no matching city or a null city
        // unit all leave it at "km". Matching ignores case and stops at the first hit.
        String distanceUnit = "km";
        Driver driver = getLoggedDriver();
        String cityId = driver != null ? driver.getCity_id() : "";
        if (cityId != null && !cityId.equalsIgnoreCase("")) {
            for (City city : getCities()) {
                if (city.getCity_id() != null && city.getCity_id().equalsIgnoreCase(cityId)) {
                    if (city.getCity_dist_unit() != null)
                        distanceUnit = city.getCity_dist_unit();
                    break;
                }

            }
        }
        return distanceUnit;
    }


    /**
     * Returns "" when no driver is logged in or no city matches; the driver's city id is compared
     * without regard to case.
     */
    public String currencyUnit() {
        String currencyUnit = "";

        Driver driver = getLoggedDriver();
        if (driver != null) {
            for (City city : getCities()) {
                if (city.getCity_id() != null && city.getCity_id().equalsIgnoreCase(driver.getCity_id())) {
                    if (city.getCity_cur() != null)
                        currencyUnit = city.getCity_cur();
                    break;
                }

            }
        }
        return currencyUnit;
    }

    /**
     * Same lookup as currencyUnit but returns the city's pg_cur value, with "" as the fallback.
     */
    public String pgCurrencyUnit() {
        String currencyUnit = "";
        Driver driver = getLoggedDriver();
        if (driver != null) {
            for (City city : getCities()) {

                if (city.getCity_id() != null && city.getCity_id().equalsIgnoreCase(driver.getCity_id())) {
                    if (city.getPg_cur() != null)
                        currencyUnit = city.getPg_cur();
                    break;
                }
            }
        }
        return currencyUnit;
    }

    /**
     * Takes a city id, not a currency code; the exchange helpers below pass city ids into it even
     * through parameters named myCurrency.
     */
    public String pgCurrencyUnit(String cityId) {
        String currencyUnit = "";
        if (cityId != null) {
            for (City city : getCities()) {
                if (city.getCity_id() != null && city.getCity_id().equalsIgnoreCase(cityId)) {
                    if (city.getPg_cur() != null)
                        currencyUnit = city.getPg_cur();
                    break;
                }

            }
        }
        return currencyUnit;
    }

    /**
     * City-id version of currencyUnit; null or unmatched ids give "".
     */
    public String currencyUnit(String cityId) {
        String currencyUnit = "";
        if (cityId != null) {

            for (City city : getCities()) {
                if (city.getCity_id() != null && city.getCity_id().equalsIgnoreCase(cityId)) {
                    if (city.getCity_cur() != null)
                        currencyUnit = city.getCity_cur();
                    break;
                }

            }
        }
        return currencyUnit;
    }

    /**
     * Returns 0 when there is no driver, no cities, no matching city or a null tax. A tax string
     * that is not a number throws NumberFormatException out of this method.
     */
    public double getCityTax() {
        double cityTax = 0;

        Driver driver = getLoggedDriver();
        if (driver != null && getCities() != null && cityList.size() > 0) {
            for (City city : getCities()) {
                if (city.getCity_id() != null && city.getCity_id().equalsIgnoreCase(driver.getCity_id())) {
                    if (city.getCity_tax() != null)
                        cityTax = Double.parseDouble(city.getCity_tax());
                    break;
                }

            }
        }
        return cityTax;
    }

    /**
     * Unlike most lookups here, the id must match exactly, case included; no match gives "".
     */
    public String getCityName(String city_id) {
        String cityName = "";

        for (City city : getCities()) {
            if (city.getCity_id() != null && city_id != null && city.getCity_id().equals(city_id)) {
                cityName = city.getCity_name();
                break;
            }
        }
        return cityName;
    }

    /**
     * Re-parses the stored cities response on every call and replaces cityList, without the
     * null-id filter that getCities applies.
     */
    public ArrayList<String> getCityNames() {
        String citiesResponse = pref.getCitiesResponse();
        if (citiesResponse != null)
            cityList = City.parseCities(citiesResponse);
        ArrayList<String> cityNames = new ArrayList<>();
        for (City city : cityList) {
            cityNames.add(city.getCity_name());
        }
        return cityNames;
    }

    /**
     * cityName must be non-null, since it is the receiver of equalsIgnoreCase; returns null when
     * no name matches.
     */
    public City getCityFromName(String cityName) {
        String citiesResponse = pref.getCitiesResponse();

        if (citiesResponse != null)
            cityList = City.parseCities(citiesResponse);
        for (City city : cityList) {
            if (cityName.equalsIgnoreCase(city.getCity_name())) {
                return city;
            }
        }
        return null;
    }

    /**
     * cityId must be non-null; matching ignores case and returns null when nothing matches.
     */
    public City getCityFromId(String cityId) {
        String citiesResponse = pref.getCitiesResponse();

        if (citiesResponse != null)
            cityList = City.parseCities(citiesResponse);
        for (City city : cityList) {
            if (cityId.equalsIgnoreCase(city.getCity_id())) {
                return city;
            }
        }
        return null;
    }

    /**
     * Prints the value as given with one decimal and the city unit, without converting; 1234.56
     * becomes "1234.6 km".
     */
    public String formatMeterToDistanceWithUnit(double distanceInMeter) {
        return String.format(Locale.ENGLISH, "%.01f %s", distanceInMeter, checkCityDistanceUnit());
    }

    /**
     * Two decimals plus the city unit, so 3.456 becomes "3.46 km".
     */
    private String formatDistanceWithUnit(double distanceStringValue) {
        return String.format(Locale.ENGLISH, "%s %s", formatDistanceValue(distanceStringValue), checkCityDistanceUnit());
    }

    /**
     * A null value, the text "null" or an unparsable value all become "0.00 km" with the city
     * unit.
     */
    public String formatDistanceWithUnit(String distanceStringValue) {
        String distance = "";
        if (distanceStringValue != null && !distanceStringValue.equalsIgnoreCase("null")) {
            try {
                distance = formatDistanceWithUnit(Float.parseFloat(distanceStringValue.trim()));
            } catch (Exception e) {
                distance = formatDistanceWithUnit(0f);
            }
        } else
            distance = formatDistanceWithUnit(0f);

        return distance;
    }

    /**
     * An unparsable value is returned unchanged, while null or "null" is turned into "--" through
     * the zero rule of the float overload.
     */
    public String formatAmountWithCurrencyUnit(String amountStringValue) {
        String distance = "";
        if (amountStringValue != null && !amountStringValue.equalsIgnoreCase("null")) {
            try {
                distance = formatAmountWithCurrencyUnit(Float.parseFloat(amountStringValue.trim()));
            } catch (Exception e) {
                distance = amountStringValue;
            }
        } else
            distance = formatAmountWithCurrencyUnit(0f);

        return distance;
    }

    /**
     * Zero is shown as "--"; any other value uses the logged driver's city currency symbol.
     */
    public String formatAmountWithCurrencyUnit(float amountStringValue) {
        if (amountStringValue == 0)
            return "--";
        else
            return formatAmountWithCurrencyUnitManual(amountStringValue, currencyUnit());
    }

    public String formatAmountWithCurrencyUnitManual(float amountStringValue, String currencyUnit) {
        if (amountStringValue == 0)
            return "--";
        else
            return formatAmountWithCurrencyUnitOnly(amountStringValue, currencyUnit);
    }

    /**
     * The sign goes before the currency and the absolute value is formatted, so -12.5 with "$" and
     * one decimal gives "-$12.5".
     */
    public String formatAmountWithCurrencyUnitOnly(float amountStringValue, String currencyUnit) {
        return String.format(Locale.ENGLISH, "%s%s%s", amountStringValue >= 0 ? "" : "-", currencyUnit, formatAmountValue(amountStringValue >= 0 ? amountStringValue : -1f * amountStringValue));
    }

    /**
     * Integer amounts get no decimals; -7 with "$" gives "-$7".
     */
    public String formatAmountWithCurrencyUnitInt(int amountStringValue) {
        if (amountStringValue >= 0)
            return String.format(Locale.ENGLISH, "%s%d", currencyUnit(), amountStringValue);
        else
            return String.format(Locale.ENGLISH, "-%s%d", currencyUnit(), amountStringValue * -1);
    }

    /**
     * The value is parsed without a guard, so a non-numeric string throws NumberFormatException
     * here, unlike formatAmountWithCurrencyUnit(String).
     */
    public String formatAmountWithCurrencyUnitWithPrefix(String amountStringValue, String neg_plus) {
        String distance;
        if (amountStringValue != null && !amountStringValue.equalsIgnoreCase("null")) {
            distance = formatAmountWithCurrencyUnitWithPrefix(Float.parseFloat(amountStringValue.trim()), neg_plus);

        } else
            distance = formatAmountWithCurrencyUnitWithPrefix(0f, neg_plus);

        return distance;
    }

    /**
     * neg_plus is placed before the currency symbol as given and the amount is formatted with its
     * own sign; zero gives "--".
     */
    public String formatAmountWithCurrencyUnitWithPrefix(float amountStringValue, String neg_plus) {
        if (amountStringValue == 0)
            return "--";
        else
            return String.format(Locale.ENGLISH, "%s%s%s", neg_plus, currencyUnit(), formatAmountValue(amountStringValue));
    }

    /**
     * Reads the "currency_conversion" constant as a JSON object and stores each non-null member as
     * a rate under its key. Malformed JSON or a non-numeric rate raises JSONException, which is
     * ignored, so rates stored before that point stay.
     */
    private void setupCurrencyRates() {
        String currencyJSON = getConstantsValueForKeyEmpty("currency_conversion");
        if (!currencyJSON.equals("") && !currencyJSON.equals("null")) {
            JSONObject object = null;
            try {
                object = new JSONObject(currencyJSON);
                JSONArray objArray = object.names();
                for (int i = 0; i < objArray.length(); i++) {
                    if (!object.isNull(objArray.getString(i))) {
                        currencyRates.put(objArray.getString(i), object.getDouble(objArray.getString(i)));
                    }
                }
            } catch (JSONException e) {

            }
        }
        Log.d(TAG, "setupCurrencyRates: currencyJSON: " + currencyJSON);
        Log.d(TAG, "setupCurrencyRates: currencyRates: " + currencyRates);
    }

    /**
     * Returns 0 when logged out; otherwise the wallet string is parsed, and a non-numeric value
     * throws NumberFormatException.
     */
    public double getWalletBalance() {
        return isLoggedIn() ? Double.parseDouble(getLoggedDriver().getD_wallet()) : 0;
    }


    /**
     * Calculates price from the base currency to the driver's payment currency
     *
     * @param price sends price in the base currency
     * @return returns the price in the driver's payment currency
     */
    public double getMyPriceAfterCurrencyRateApplied(double price) {
        // Looks up base currency constant + the driver's pg currency; for example base "USD", pg
        // "INR" and a stored rate of 83 turn 10 into 830. Without a stored rate the price comes
        // back unchanged.
        double convertedPrice = price;
        String myCurrency = getMyCityPgCurrency();
        String baseCurrency = getConstantsValueForKeyEmpty("currency");
        if (currencyRates.containsKey(baseCurrency + myCurrency)) {
            convertedPrice = price * currencyRates.get(baseCurrency + myCurrency);
        }
        return convertedPrice;
    }

    /**
     * Both arguments are city ids resolved to pg currencies; the rate converts from the userCity
     * currency to the second city's currency, and a missing rate leaves the price unchanged.
     */
    public double getUserPriceAfterCurrencyRateApplied(double price, String userCity, String myCurrency) {
        double convertedPrice = price;
        myCurrency = pgCurrencyUnit(myCurrency);
        String baseCurrency = pgCurrencyUnit(userCity);
        if (currencyRates.containsKey(baseCurrency + myCurrency)) {
            convertedPrice = price * Objects.requireNonNull(currencyRates.get(String.format("%s%s", baseCurrency, myCurrency)));
        }
        return convertedPrice;
    }

    /**
     * Calculates user exchange rate
     *
     * @param userCity   sends city id whose currency is the source
     * @param myCurrency sends user city id whose currency is the target
     * @return returns user exchange rate
     */
    public double getUserExchangeRate(String userCity, String myCurrency) {
        // Returns 1 when no rate exists for the resolved currency pair, so multiplying by the
        // result is then a no-op.
        double userExchangeRate = 1;
        myCurrency = pgCurrencyUnit(myCurrency);
        String baseCurrency = pgCurrencyUnit(userCity);
        if (currencyRates.containsKey(baseCurrency + myCurrency)) {
            userExchangeRate = currencyRates.get(String.format("%s%s", baseCurrency, myCurrency));
        }
        return userExchangeRate;
    }

    /**
     * Uses the opposite direction to getUserPriceAfterCurrencyRateApplied: the key is the first
     * city's currency followed by cityId's currency.
     */
    public double getCityPriceAfterCurrencyRateApplied(double price, String cityId, String myCurrency) {
        double convertedPrice = price;
        myCurrency = pgCurrencyUnit(myCurrency);
        String cityCurrency = pgCurrencyUnit(cityId);
        if (currencyRates.containsKey(myCurrency + cityCurrency)) {
            convertedPrice = price * Objects.requireNonNull(currencyRates.get(String.format("%s%s", myCurrency, cityCurrency)));
        }
        return convertedPrice;
    }

    /**
     * Called to get Agency List
     */
    public void getAgencyApi() {
        // On success the raw response is stored in Pref and parsed into the list, and a "select"
        // placeholder is inserted at index 0 of the in-memory list only; getAgencies re-parses the
        // stored text, which has no placeholder.
        Map<String, String> params = new HashMap<>();

        WebService.executeRequest(this, params, "https://apis.rideservice.example/api/v1/userapi/getagencies", true, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isResponse, VolleyError error) {
                if (isResponse) {
                    String responseString = response.toString();
                    agencies = Agency.parseAgencies(responseString);
                    agencies.add(0, new Agency(Localizer.getLocalizerString("k_26_s2_select")));
                    pref.setAgenciesResponse(responseString);
                } else if (error instanceof ServerError) {
                    String responseString = new String(error.networkResponse.data);
                    try {
                        new JSONObject(responseString);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Get constant value
     *
     * @param key Sends constant's key
     * @return returns constant's value
     */
    public String getConstantsValueForKey(String key) {
        // Case-insensitive key match that returns "0" when the key is missing or no constants are
        // stored, so numeric flags compare safely against "1".
        List<DriverConstants> list = getConstantsList();
        if (list != null && list.size() != 0) {
            for (DriverConstants driverConstants : list) {
                if (driverConstants.getCkey().equalsIgnoreCase(key)) {
                    return driverConstants.getCvalue();
                }
            }
        }
        return "0";
    }

    /**
     * Get constant value
     *
     * @param key Sends constant's key
     * @return returns constant's value
     */
    public String getConstantsValueForKeyEmpty(String key) {
        // Same lookup as getConstantsValueForKey but returns "" for a missing key.
        return getConstantsValueForKeyEmpty(key, "");
    }

    /**
     * Get constant value
     *
     * @param key Sends constant's key
     * @return returns constant's value
     */
    public String getConstantsValueForKeyEmpty(String key, String defaultValue) {
        // Returns the first constant whose key matches without regard to case, or defaultValue
        // when there is none.
        List<DriverConstants> list = getConstantsList();
        if (list != null && list.size() != 0) {
            for (DriverConstants driverConstants : list) {
                if (driverConstants.getCkey().equalsIgnoreCase(key)) {
                    return driverConstants.getCvalue();
                }
            }
        }
        return defaultValue;
    }

    /**
     * Get settings value
     *
     * @param key Sends setting's key
     * @return returns setting's value
     */
    public String getSettingsValueForKeyEmpty(String key) {
        // Settings counterpart of the constants lookup, returning "" when the key is missing.
        List<DriverSettings> list = getSettingsList();
        if (list != null && list.size() != 0) {
            for (DriverSettings driverSettings : list) {
                if (driverSettings.getSkey().equalsIgnoreCase(key)) {
                    return driverSettings.getSvalue();
                }
            }
        }
        return "";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files right after the base context is attached, so that
        // classes kept in them can be loaded on platforms without native multidex support.
        MultiDex.install(this);
    }

    /**
     * Rebuilds every value derived from constants in a fixed order. A non-numeric
     * "max_decimal_allowed" throws NumberFormatException, and a missing one gives 1.
     */
    public void setupConstants() {
        setupCurrencyRates();
        setupStripe();
        maxDecimalsAllowed = Integer.parseInt(getConstantsValueForKeyEmpty("max_decimal_allowed", "1"));
    }

    /**
     * Registers the publishable key with the Stripe Android SDK and the secret key with the Stripe
     * Java library; any exception is swallowed so missing keys do not stop startup.
     */
    private void setupStripe() {
        try {
            PaymentConfiguration.init(this, getPKey());
            Stripe.apiKey = getSKey();
        } catch (Exception ex) {
        }
    }

    /**
     * A null driver also clears all trip data before the null is saved.
     */
    private void setDriver(Driver driver) {
        if (driver == null) {
            clearTripData(null);
        }
        saveDriver(driver);
    }

    /**
     * An empty cached list is re-parsed from Pref on each call, so an empty server list is parsed
     * again every time.
     */
    public List<DriverConstants> getConstantsList() {
        if (constantList == null || constantList.isEmpty()) {
            constantList = DriverConstants.parseDriverConstantsReponse(pref.getConstantResponse());
        }
        return constantList;
    }

    /**
     * Persists the response, replaces the cache and then refreshes the derived rates, keys and
     * decimals.
     */
    public void setConstantsList(String response) {
        pref.setConstantResponse(response);
        constantList = DriverConstants.parseDriverConstantsReponse(response);

        setupConstants();
    }

    /**
     * Rebuilt from Pref only when empty; with no stored response it stays an empty list.
     */
    public List<DriverSettings> getSettingsList() {
        if (settingList == null || settingList.isEmpty()) {
            settingList = new ArrayList<>();
            if (pref.getSettingsResponse() != null) {
                String response = pref.getSettingsResponse();
                settingList = DriverSettings.parseDriverSettingsReponse(response);
            }
        }
        return settingList;
    }

    /**
     * Also runs setupConstants, even though the derived values read only constants.
     */
    public void setSettingsList(String response) {
        pref.setSettingsResponse(response);
        settingList = DriverSettings.parseDriverSettingsReponse(response);

        setupConstants();
    }

    /**
     * When the cache is empty it reloads from Pref and keeps only cities with a non-null id, so
     * the loops below may call getCity_id freely.
     */
    public List<City> getCities() {
        if (cityList == null || cityList.isEmpty()) {
            if (pref.getCitiesResponse() != null) {
                String response = pref.getCitiesResponse();
                cityList = City.parseCities(response);
            }
            ArrayList<City> cities = new ArrayList<City>();
            for (City city : cityList) {
                if (city.getCity_id() != null)
                    cities.add(city);
            }
            cityList = cities;
        }
        return cityList;
    }

    /**
     * Stores the raw response and applies the same null-id filter as getCities.
     */
    public void setCities(String response) {
        pref.setCitiesResponse(response);
        cityList = City.parseCities(response);
        ArrayList<City> cities = new ArrayList<City>();
        for (City city : cityList) {
            if (city.getCity_id() != null)
                cities.add(city);
        }
        cityList = cities;
    }

    /**
     * Re-parses the stored response on every call and replaces the cached list, and a null parse
     * result becomes an empty list.
     */
    public ArrayList<Agency> getAgencies() {
        if (pref.getAgenciesResponse() != null) {
            String response = pref.getAgenciesResponse();
            agencies = Agency.parseAgencies(response);
        }
        if (agencies == null)
            agencies = new ArrayList<>();

        return agencies;
    }

    /**
     * Starts from the "appicial_commission" constant, lets a matching city's non-null commission
     * override it, and turns an empty result into "0".
     */
    public String getCityCommission(String city_id) {
        String cityComission = getConstantsValueForKeyEmpty("appicial_commission");

        if (city_id != null && !city_id.equalsIgnoreCase("")) {
            for (City city : getCities()) {
                if (city.getCity_id() != null && city.getCity_id().equalsIgnoreCase(city_id)) {
                    if (city.getCity_comm() != null)
                        cityComission = city.getCity_comm();
                    break;
                }
            }
        }

        if (cityComission.equals(""))
            return "0";
        else
            return cityComission;
    }

    /**
     * Exact user id match; returns "" when no agency matches.
     */
    public String getAgencyName(String user_id) {
        String agencyName = "";

        for (Agency ag : getAgencies()) {
            if (ag.getUser_id() != null && user_id != null && ag.getUser_id().equals(user_id)) {
                agencyName = ag.getU_name();
                break;
            }
        }
        return agencyName;
    }

    /**
     * Exact id match; a matching city with a null currency returns null.
     */
    public String getCityCurrency(String cityId) {
        String currencyUnit = "";

        for (City city : getCities()) {
            if (city.getCity_id() != null && cityId != null && city.getCity_id().equals(cityId)) {
                currencyUnit = city.getCity_cur();
                break;
            }
        }
        return currencyUnit;
    }

    /**
     * Starts from the case-insensitive currencyUnit result; an exact-case match then overwrites
     * it, even with a null value.
     */
    public String getMyCityCurrency() {
        String currencyUnit = currencyUnit();
        Driver driver = getLoggedDriver();
        if (driver != null) {
            String cityId = driver.getCity_id();
            for (City city : getCities()) {
                if (city.getCity_id() != null && cityId != null && city.getCity_id().equals(cityId)) {
                    currencyUnit = city.getCity_cur();
                    break;
                }
            }
        }
        return currencyUnit;
    }

    /**
     * Payment-currency twin of getMyCityCurrency; getMyPriceAfterCurrencyRateApplied uses it as
     * the target currency.
     */
    public String getMyCityPgCurrency() {
        String currencyUnit = pgCurrencyUnit();
        Driver driver = getLoggedDriver();
        if (driver != null) {
            String cityId = driver.getCity_id();
            for (City city : getCities()) {
                if (city.getCity_id() != null && cityId != null && city.getCity_id().equals(cityId)) {
                    currencyUnit = city.getPg_cur();
                    break;
                }
            }
        }
        return currencyUnit;
    }

    /**
     * Exact id match; returns "" when no city matches.
     */
    public String getCountryCodeFromCity(String cityId) {
        String countryCode = "";
        for (City city : getCities()) {
            if (city.getCity_id() != null && cityId != null && city.getCity_id().equals(cityId)) {
                countryCode = city.getCountry_code();
                break;
            }
        }
        return countryCode;
    }

    private boolean isNotificationCome;

    /**
     * Reset to false by clearTripData.
     */
    public boolean getNotificationCome() {
        return isNotificationCome;
    }

    public void setIsNotificationCome(boolean notificationCome) {
        isNotificationCome = notificationCome;
    }

    /**
     * Sends broadcast receivers with message and trip id
     *
     * @param context activity class details
     * @param message sends message
     * @param tripId  sends trip id
     */
    public void displayMessageOnScreen(Context context, String message, String tripStatus, String tripId) {
        // The context argument is not used; the intent carries the message, trip_status and
        // trip_id extras and goes out through the centralised broadcast manager.
        Intent intent = new Intent("com.driver.toncab.DISPLAY_MESSAGE");
        intent.putExtra("message", message);
        intent.putExtra("trip_status", tripStatus);
        intent.putExtra("trip_id", tripId);
        CentralisedBroadcastManager.INSTANCE.sendBroadcast(intent);
    }

    /**
     * Getter for Driver Model
     *
     * @return static Driver variable
     */
    public Driver getLoggedDriver() {
        // The logged-in state lives in AppData, so every "is a driver logged in" check here goes
        // through this call.
        return AppData.getInstance(this).getDriver();
    }

    /**
     * Called to store/ update driver details in local database
     */
    public void saveDriver(Driver driver) {
        // Gson serialises a null driver to "null", which is stored under "login_response"; the
        // Ucns value and AppData are updated to match.
        String json = new Gson().toJson(driver);
        pref.setString("login_response", json);

        WebService.setUcns(driver != null ? driver.getUcns() : null);
        AppData.getInstance(this).setDriver(driver);
    }

    /**
     * Clears the trip data before the login data, then clears AppData and stops location tracking.
     */
    public void logout() {
        clearTripData(null);
        pref.setString("login_response", null);
        AppData.getInstance(this).clearData();
        // stop location updating service
        stopLocationRecordService();
    }

    /**
     * Clears common trip data
     *
     * @param context context
     */
    private void clearCommonInEndAndClearTripData(Context context) {
        // Shared by clearTripData and endTripData: it resets the recording flag, the saved route,
        // the waiting time and its JSON, the logs, the tolls and the trip start time.
        if (context == null) {
            context = getInstance();
        }
        PreferencesUtils.setBoolean(context, R.string.is_recording_start, false);
        TrackRouteSaveData.getInstance(context).clearData();
        pref.setWaitingTime(0d);
        pref.setWaitingJSON("[]");
        pref.setLogData("[]");
        pref.setTollJson("[]");
        pref.setIsWaiting(false);
        pref.setTripStartTime("");
    }

    /**
     * Clears all trip data
     */
    public void clearTripData(Context context) {
        // Runs the shared reset, then also drops the trip from AppData, the recorded distance, the
        // notification flag, the stored trip ids and the single-mode and accepted-trip flags;
        // endTripData keeps these.
        if (context == null) {
            context = getInstance();
        }
        clearCommonInEndAndClearTripData(context);
        AppData.getInstance(getInstance()).clearTrip();

        PreferencesUtils.setFloat(context, R.string.recorded_distance, 0f);
        setIsNotificationCome(false);

        pref.setTripId("");
        pref.setTripIds("");
        pref.setSingleMode(false);
        pref.setIsAlreadyAcceptedNewTrip(false);
    }

    /**
     * Clears common trip data
     *
     * @param context context
     */
    public void endTripData(Context context) {
        // Runs only the shared reset, so the trip id and trip state in AppData survive.
        if (context == null) {
            context = getInstance();
        }
        clearCommonInEndAndClearTripData(context);
    }

    /**
     * To stop location background service
     */
    public void stopLocationRecordService() {
        // Sends a stop only when the service is running.
        if (TrackRecordingServiceConnectionUtils.isRecordingServiceRunning(this, LocationService.class)) {
            Intent locationUpdateService = new Intent(this, LocationService.class);
            stopService(locationUpdateService);
        }
    }

    public void startLocationService() {
        Intent locationUpdateService = new Intent(this, LocationService.class);
        boolean isLocationServiceRunning = TrackRecordingServiceConnectionUtils.isRecordingServiceRunning(this, LocationService.class);
        if (!isLocationServiceRunning) {
            // From Android O onward a background start must use startForegroundService, and the
            // service then has to call startForeground within the system time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(locationUpdateService);
            } else {
                startService(locationUpdateService);
            }
        }
    }

    public boolean isBackgroundLocationRunning() {
        Intent backgroundLocationService = new Intent(this, LocationService.class);
        return TrackRecordingServiceConnectionUtils.isRecordingServiceRunning(this, LocationService.class);
    }

    /**
     * Called to check driver is login or no
     *
     * @return true/false based on login
     */
    public boolean isLoggedIn() {
        // A driver counts as logged in whenever AppData holds a non-null driver.
        return getLoggedDriver() != null;
    }

    private ArrayList<CategoryActors> categoryResponseList;

    public ArrayList<CategoryActors> getCategoryResponseList() {
        // Refilled from the stored category response when empty; a null parse result becomes an
        // empty list, so callers never get null.
        if (categoryResponseList == null || categoryResponseList.size() == 0) {
            setCategoryResponseList(CategoryActors.parseCarCategoriesResponse(pref.getCategoryResponse()));
        }
        if (categoryResponseList == null)
            categoryResponseList = new ArrayList<>();
        return categoryResponseList;
    }

    public void setCategoryResponseList(ArrayList<CategoryActors> categoryResponseList) {
        this.categoryResponseList = categoryResponseList;
    }

    public double convertDistanceKmToUnit(Double distance) {
        // A unit other than "km" triggers the kilometre-to-mile factor, so 10 becomes 6.21371.
        return checkCityDistanceUnit().equalsIgnoreCase("km") ? distance : distance * 0.621371;
    }

    /**
     * Set localized data
     *
     * @param data data string
     */
    public void setLocalizeData(String data) {
        // Stores the text and then loads it into Localizer at once.
        pref.setLocalizeData(data);
        setLocalizeData();
    }


    /**
     * Set localized languages
     *
     * @param data data string
     */
    public void setLocalizeLang(String data) {
        pref.setLocalizeLang(data);
    }

    /**
     * Invalid JSON is logged and Localizer keeps its previous table.
     */
    public void setLocalizeData() {
        String localizeDataString = pref.getLocalizeData();
        if (localizeDataString != null) {
            try {
                Localizer.localizeJson = new JSONObject(localizeDataString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing, blank or "null" email is replaced by an address built from the phone number;
     * nothing happens and the listener is not called when no driver is logged in.
     */
    public void checkFirebaseLogin(final FirebaseLoginResponseListener responseListener) {
        Driver driver = getLoggedDriver();
        if (driver != null) {
            String email = driver.getD_email();
            if (email == null || email.trim().isEmpty() || email.equalsIgnoreCase("null")) {
                email = driver.getD_phone() + "@gmail.com";
            }
            firebaseLogin(email, responseListener);

        }
    }

    public void firebaseLogin(String email, final FirebaseLoginResponseListener responseListener) {
        // Every driver account uses a "d_" prefix. A current user with the same email succeeds at
        // once; otherwise the code signs out, tries to sign in, creates the account when sign-in
        // fails and reports only a failure of the creation.
        final String emailWithPrefix = "d_" + email;
        FirebaseAuth firebaseAuthLocal = getmAuth();
        if (firebaseAuthLocal.getCurrentUser() != null && emailWithPrefix.equalsIgnoreCase(firebaseAuthLocal.getCurrentUser().getEmail())) {
            responseListener.onResponseSuccess(firebaseAuthLocal);
        } else {
            firebaseAuthLocal.signOut();
            // Sign in, and create the account if signing in fails
            firebaseAuthLocal.signInWithEmailAndPassword(emailWithPrefix, "FIREBASE_PASSWORD_PLACEHOLDER").addOnSuccessListener(authResult -> responseListener.onResponseSuccess(firebaseAuthLocal)).addOnFailureListener(e -> {
                firebaseAuthLocal.createUserWithEmailAndPassword(emailWithPrefix, "FIREBASE_PASSWORD_PLACEHOLDER").addOnSuccessListener(authResult1 -> responseListener.onResponseSuccess(firebaseAuthLocal)).addOnFailureListener(responseListener::onResponseFailure);
            });
        }

    }

    /**
     * When offline it shows a localized toast at the top of the screen, 70 pixels down, and
     * returns false.
     */
    public boolean net_connection_check() {
        ConnectionManager cm = new ConnectionManager(this);
        boolean isConnected = cm.isConnectingToInternet();
        if (!isConnected) {
            Toast toast = Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return isConnected;
    }

    public void getDriverProfile(WebService.WebRequestResponseListener listener) {
        getDriverProfile(listener, false, null);
    }

    /**
     * Sends only api_key and driver_id; nothing is sent and the listener is not called when no
     * driver is logged in.
     */
    public void getDriverProfile(WebService.WebRequestResponseListener listener, boolean isProfile, String imagePath) {
        Driver userModel = getLoggedDriver();
        if (userModel != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", userModel.getApiKey());
            params.put("driver_id", userModel.getDriverId());

            WebService.executeRequest(this, params, "https://apis.rideservice.example/api/v1/driverapi/getdrivers?", listener);
        }
    }

    public void forceLogout() {
        forceLogout(activity);
    }

    /**
     * Clears all driver data, opens the auth activity as a new task that clears the back stack,
     * and finishes the given activity's task affinity when one is passed.
     */
    public void forceLogout(Activity activity) {

        logout();

        Intent intent = new Intent(getInstance(), Utils.getAuthActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    /**
     * The live or dev key is chosen by the is_stripe_live constant, and a missing key gives "".
     */
    public String getSKey() {
        return getConstantsValueForKeyEmpty(isStripeLive() ? "stripe_s_key" : "stripe_s_dev_key");
    }

    public String getPKey() {
        return getConstantsValueForKeyEmpty(isStripeLive() ? "stripe_p_key" : "stripe_p_dev_key");
    }

    /**
     * Only the value "1" counts as live; a missing constant reads "0" and selects the dev keys.
     */
    public boolean isStripeLive() {
        return getConstantsValueForKey("is_stripe_live")
                .equalsIgnoreCase("1");
    }

    /**
     * Builds an HTTP Basic credential from the secret key as the user name and an empty password,
     * encoded without line breaks.
     */
    private String getStripeAuth() {
        String sKey = getSKey();
        sKey += ":";
        byte[] data = sKey.getBytes();
        String auth = Base64.encodeToString(data, Base64.NO_WRAP);
        return auth;
    }

    public Map<String, String> getStripeAuthHeader() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Authorization", "Basic " + getStripeAuth());

        return params;
    }

    /**
     * Chooses between the live and dev key id in the same way as the Stripe keys, using the
     * is_razor_live constant.
     */
    public String getRazorKeyId() {
        if (getConstantsValueForKey("is_razor_live")
                .equalsIgnoreCase("1")) {
            return getConstantsValueForKeyEmpty("razor_key_id");
        } else {
            return getConstantsValueForKeyEmpty("razor_dev_key_id");
        }
    }

    public String getRazorKeySecret() {
        if (getConstantsValueForKey("is_razor_live")
                .equalsIgnoreCase("1")) {
            return getConstantsValueForKeyEmpty("razor_key_secret");
        } else {
            return getConstantsValueForKeyEmpty("razor_dev_key_secret");
        }
    }

    /**
     * Parses the stored category response on every call instead of using the cached list; returns
     * null when no id matches.
     */
    public CategoryActors getCategoryById(String category_id) {
        ArrayList<CategoryActors> categoryResponseList = CategoryActors.parseCarCategoriesResponse(pref.getCategoryResponse());
        for (CategoryActors categories : categoryResponseList) {
            if (categories.getCategory_id().equals(category_id))
                return categories;
        }
        return null;
    }

    public CategoryActors getMyCategory() {
        Driver driver = getLoggedDriver();
        if (driver == null)
            return null;

        // Returns null when logged out or when the driver's category is not in the stored list.
        return getCategoryById(driver.getCategory_id());
    }

    public String getDriverStripeCusId() {
        Driver driver = getLoggedDriver();
        if (driver == null)
            return "";

        // The Stripe ids depend on the live flag, so switching is_stripe_live switches which
        // stored ids are returned; logged out gives "" or false.
        return driver.getStripe_cust_id(isStripeLive());
    }

    public String getDriverStripeAccountId() {
        Driver driver = getLoggedDriver();
        if (driver == null)
            return "";

        return driver.getStripe_acc_id(isStripeLive());
    }

    public boolean getIsStripeAccountCompleted() {
        Driver driver = getLoggedDriver();
        if (driver == null)
            return false;

        return driver.getIsStripeAccountCompleted(isStripeLive());
    }

    /**
     * Defaults to "0" and returns the city's raw settle amount, which may be null, on an exact id
     * match.
     */
    public String getMyCityMaxSettleAmount() {
        String amount = "0";
        Driver driver = getLoggedDriver();
        if (driver != null) {
            String cityId = driver.getCity_id();
            for (City city : getCities()) {
                if (city.getCity_id() != null && city.getCity_id().equals(cityId)) {
                    amount = city.getD_settle_amt();
                    break;
                }
            }
        }
        return amount;
    }

    /**
     * Same calculation as getUserExchangeRate with the arguments swapped: the second city is the
     * source currency and the first is the target.
     */
    public double getExchangeRate(String myCurrency, String cityId) {
        double userExchangeRate = 1;
        myCurrency = pgCurrencyUnit(myCurrency);
        String baseCurrency = pgCurrencyUnit(cityId);
        if (currencyRates.containsKey(baseCurrency + myCurrency)) {
            userExchangeRate = currencyRates.get(String.format("%s%s", baseCurrency, myCurrency));
        }
        return userExchangeRate;
    }

    /**
     * Called to get Language List
     *
     * @param activeVal sends 1/0
     * @return returns Active Language List
     */
    public List<LangModel> getLangList(String activeVal) {
        // A stored response starting with "{" or "[" selects the matching parser, and any other
        // text gives an empty list; with activeVal "1" only languages whose active flag is "1" are
        // returned.
        List<LangModel> langList = new ArrayList<LangModel>();
        if (pref.getLocalizeLang() != null) {
            String response = pref.getLocalizeLang();
            if (response.startsWith("{")) {
                langList = LangModel.parseResponseModelList(response, LangModel.class);
            } else if (response.startsWith("[")) {
                langList = LangModel.parseModelList(response, LangModel.class);
            }
        }

        if (activeVal != null && activeVal.equalsIgnoreCase("1")) {
            List<LangModel> langNewList = new ArrayList<LangModel>();
            for (LangModel lang : langList) {
                if (lang.getActive().equalsIgnoreCase("1"))
                    langNewList.add(lang);
            }
            return langNewList;
        }
        return langList;
    }

    /**
     * Extend Decimal upto 2
     */
    public String formatDistanceValue(double strStatValue) {
        // Casts to float and then prints two decimals, so 2.345 prints as "2.35" or "2.34"
        // depending on the float value.
        return String.format(Locale.ENGLISH, "%.02f", (float) strStatValue);
    }

    public String formatDistanceValueForServer(double strStatValue) {
        return String.format(Locale.ENGLISH, "%.02f", (float) strStatValue);
    }

    /**
     * Formats amount to the allowed number of decimals
     */
    public String formatAmountValue(float strStatValue) {
        // Works on the float's decimal text, so the decimals are cut off rather than rounded:
        // 2.56f with one decimal gives "2.5".
        return formatAmountValue1(String.valueOf(strStatValue));
    }

    public String formatAmountValue1(String strStatValue) {
        // With a fraction and maxDecimalsAllowed above 0 the fraction is cut or zero-padded, so
        // "3.1" with 2 becomes "3.10"; a text without a dot, or 0 decimals, keeps only the integer
        // part, so "3.1" with 0 becomes "3".
        String[] amt = strStatValue.split("\\.");
        if (amt.length == 2 && maxDecimalsAllowed > 0) {
            return String.format(Locale.ENGLISH, "%s.%s", amt[0], adjustLength(amt[1], maxDecimalsAllowed));
        } else if (amt.length > 0) {
            return amt[0];
        } else {

            return strStatValue;
        }
    }

    /**
     * Cuts or right-pads with zeros to exactly desiredLength: ("5", 3) gives "500" and ("12345",
     * 2) gives "12".
     */
    public String adjustLength(String input, int desiredLength) {
        if (input.length() > desiredLength) {
            return input.substring(0, desiredLength);
        } else {
            StringBuilder result = new StringBuilder(input);
            while (result.length() < desiredLength) {
                result.append("0");
            }
            return result.toString();
        }
    }
    /**
     * Builds 10 raised to maxDecimalsAllowed as text and parses it, so 2 gives 100; ten or more
     * digits exceed int range and parseInt throws.
     */
    private int getMaxDecimalsAllowed() {
        StringBuilder max = new StringBuilder("1");

        for (int i = 0; i < maxDecimalsAllowed; i++) {
            max.append("0");
        }
        return Integer.parseInt(max.toString());
    }

    /**
     * Extend Decimal upto 2
     */
    public String formatAmountValueForServer(double strStatValue) {
        // These formatters give the same float-cast, two-decimal English-locale output regardless
        // of maxDecimalsAllowed.
        return String.format(Locale.ENGLISH, "%.02f", (float) strStatValue);
    }

    /**
     * Extend Decimal upto 2
     */
    public String formatTimeValue(double strStatValue) {
        return String.format(Locale.ENGLISH, "%.02f", (float) strStatValue);
    }

    /**
     * Extend Decimal upto 2
     */
    public String formatTimeValueForServer(double strStatValue) {
        return String.format(Locale.ENGLISH, "%.02f", (float) strStatValue);
    }

    /**
     * True when no activity is marked visible, which includes an empty map.
     */
    public boolean isInBackground() {
        Set<String> keys = activityStatus.keySet();
        for (String acName : keys) {
            if (activityStatus.get(acName))
                return false;
        }
        return true;
    }

    /**
     * An activity that was never recorded counts as background.
     */
    public boolean isInBackground(String activiyName) {
        if (!activityStatus.containsKey(activiyName))
            return true;

        return !activityStatus.get(activiyName);
    }

    /**
     * Exact inverse of isInBackground(): true as soon as any entry is true.
     */
    public boolean isInForeground() {
        Set<String> keys = activityStatus.keySet();
        for (String acName : keys) {
            if (activityStatus.get(acName))
                return true;
        }
        return false;
    }

    /**
     * An activity that was never recorded counts as not in foreground.
     */
    public boolean isInForeground(String activiyName) {
        if (!activityStatus.containsKey(activiyName))
            return false;

        return activityStatus.get(activiyName);
    }

    /**
     * A null master or an empty trip list writes nothing; otherwise each trip is registered in
     * turn.
     */
    public void createReferenceForTripChat(TripMaster tripMaster) {
        if (tripMaster == null)
            return;
        if (tripMaster.getTrips() == null || tripMaster.getTrips().size() == 0)
            return;

        for (Trip tripModel : tripMaster.getTrips()) {
            createReferenceForTripChat(tripModel);
        }
    }

    public void createReferenceForTripChat(TripModel tripModel) {
        if (tripModel == null)
            return;
        createReferenceForTripChat(tripModel.trip);
    }

    /**
     * A trip without its own trip id is skipped even when it has a recurring or delivery id.
     */
    public void createReferenceForTripChat(Trip tripModel) {
        if (tripModel == null || Utils.isNullOrEmptyOrZero(tripModel.getTrip_id()))
            return;
        String trip_id = getTripIdForChatReference(tripModel);
        if (Utils.isNullOrEmpty(trip_id))
            return;

        createReferenceForTripChat(trip_id);
    }

    public String getTripIdForChatReference(TripModel tripModel) {
        if (tripModel == null) {
            return null;
        }
        return getTripIdForChatReference(tripModel.trip);
    }

    /**
     * A recurring id takes priority, then a delivery's m_trip_id, then the plain trip id;
     * recurring 42 gives "r_42", a delivery with m_trip_id 7 gives "d_7", and no usable id gives
     * null.
     */
    public String getTripIdForChatReference(Trip tripModel) {
        if (tripModel == null) {
            return null;
        }
        if (!Utils.isNullOrEmptyOrZero(tripModel.getRecurring_trip_id())) {
            return "r_" + tripModel.getRecurring_trip_id();
        } else if (tripModel.isDelivery() && !Utils.isNullOrEmptyOrZero(tripModel.getM_trip_id())) {
            return "d_" + tripModel.getM_trip_id();
        } else if (!Utils.isNullOrEmptyOrZero(tripModel.getTrip_id())) {
            return tripModel.getTrip_id();
        }
        return null;
    }

    /**
     * Writes the driver's entry under ref_TripChat/tripId/fire id, and setValue replaces anything
     * already at that node. is_user is false on this side, and nothing is written when logged out.
     */
    private void createReferenceForTripChat(String tripId) {
        if (Utils.isNullOrEmpty(tripId)) {
            return;
        }
        Driver driverInfo = getLoggedDriver();
        if (driverInfo == null)
            return;

        String user_fire_id = driverInfo.getFire_id();

        Map<String, Object> map = new HashMap<>();
        map.put("device_token", driverInfo.getD_device_token());
        map.put("device_type", driverInfo.getD_device_type());
        map.put("domery_user_id", driverInfo.getDriverId());
        map.put("user_name", driverInfo.getD_name(true));
        map.put("time", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        map.put("user_id", user_fire_id);
        map.put("is_user", false);
        map.put("profile_image", driverInfo.getD_profile_image_path());

        Log.e("send Data", "" + map);
        mDatabase.child("ref_TripChat").child(tripId).child(user_fire_id).setValue(map);
    }

    /**
     * Writes user_details and User-Tokens under the driver's fire id; a null token is stored as
     * the text "null" because of the string concatenation.
     */
    public void updateUserDetailsRealTimeDB() {
        Driver driverInfo = getLoggedDriver();
        if (driverInfo == null)
            return;

        String user_fire_id = driverInfo.getFire_id();

        String deviceToken;
        deviceToken = getSaveDiceToken();

        Map<String, Object> map1 = new HashMap<>();
        map1.put("user_id", user_fire_id);
        map1.put("domery_user_id", driverInfo.getDriverId());
        map1.put("device_token", "" + deviceToken);//registrationToken
        map1.put("time", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        map1.put("is_user", true);
        map1.put("device_type", "android");
        mDatabase.child("user_details").child(user_fire_id).setValue(map1);

        //Tokens ref updated
        mDatabase.child("User-Tokens").child(user_fire_id).setValue("" + deviceToken);//registrationToken
    }

    public String getCityMinOnlinePayAmount() {
        // Requires a logged-in driver, since the city id is read directly from getLoggedDriver.
        return getCityMinOnlinePayAmount(getLoggedDriver().getCity_id());
    }

    /**
     * A null or empty city id, no matching city or an empty amount all give "0".
     */
    public String getCityMinOnlinePayAmount(String cityId) {
        String minOnlinePayAmt = "";

        if (cityId != null && !cityId.equalsIgnoreCase("")) {
            for (City city : getCities()) {
                if (city.getCity_id() != null && city.getCity_id().equalsIgnoreCase(cityId)) {
                    minOnlinePayAmt = city.getMin_online_pay_amt();
                    break;
                }
            }
        }

        if (Utils.isNullOrEmpty(minOnlinePayAmt))
            return "0";

        return minOnlinePayAmt;
    }

    public String getTellerApiKey() {
        return getConstantsValueForKeyEmpty("teller_api_key", "");
    }

    public String getTellerApiUser() {
        return getConstantsValueForKeyEmpty("teller_api_user", "");
    }

    public String getTellerMerchatId() {
        return getConstantsValueForKeyEmpty("teller_merchat_id", "");
    }

    /**
     * True only when the is_demo constant is exactly "1", ignoring case.
     */
    public boolean isDemoApp() {
        return getConstantsValueForKey("is_demo")
                .equalsIgnoreCase("1");
    }

    /**
     * A null route is sent as "", and a successful response is only logged.
     */
    public void addTripRoute(String tripId, String reqRouteData) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", getLoggedDriver().getApiKey());
        params.put("trip_id", tripId);
        params.put("req_route_data", reqRouteData != null ? reqRouteData : "");

        WebService.executeRequest(this, params, "https://apis.rideservice.example/api/v1/tripdataapi/addupdatedata", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                if (isSuccess) {
                    Log.d("TripRoute", response.toString());
                }
            }
        });
    }

    /**
     * Uses the category's radius, falling back to the driver_radius constant when it is empty or
     * zero, and keeps the first entry of a comma list, so "5,10,15" gives "5"; it requires a
     * logged-in driver.
     */
    public String getRequestRadius() {
        String driver_radius = getConstantsValueForKey("driver_radius");

        String category_radius = "";
        CategoryActors categoryActors = getCategoryById(getLoggedDriver().getCategory_id());
        if (categoryActors != null) {
            category_radius = categoryActors.getRadius();
        }

        if (Utils.isNullOrEmptyOrZero(category_radius)) {
            category_radius = driver_radius;
        }

        String[] arr = category_radius.split(",");
        if (arr.length > 0) {
            driver_radius = arr[0];
        }

        return driver_radius;
    }

    /**
     * True only when a Stripe account id exists for the current mode and the driver's record marks
     * it completed.
     */
    public boolean checkStripeAccountDetails() {
        if (Utils.isNullOrEmpty(getDriverStripeAccountId())) {
            return false;
        }

        return getIsStripeAccountCompleted();
    }

    /**
     * Starts a new player when nothing is playing or the current clip lasts at most 10 ms; before
     * any player exists the isPlaying call throws and the catch block starts playback.
     */
    public void playNotificationSoundUri(final Uri notification) {
        try {
            if (!notificationSound.isPlaying() || notificationSound.getDuration() <= 10) {
                playSoundNowUri(notification);
            }
        } catch (Exception e) {
            playSoundNowUri(notification);
        }
    }

    private void playSoundNowUri(Uri notification) {
        notificationSound = MediaPlayer.create(this, notification);
        notificationSound.start();
    }

    /**
     * Same rule as playNotificationSoundUri, using a raw resource id instead of a Uri.
     */
    public void playNotificationSound(final int notification) {
        try {
            if (!notificationSound.isPlaying() || notificationSound.getDuration() <= 10) {
                playSoundNow(notification);
            }
        } catch (Exception e) {
            playSoundNow(notification);
        }

    }

    private void playSoundNow(int notification) {
        notificationSound = MediaPlayer.create(this, notification);
        notificationSound.start();
    }

    /**
     * Stops the ringtone first, then stops and releases the player only while it is playing;
     * errors are ignored.
     */
    public void stopNotificationSound() {
        stopRingtone();

        try {
            if (notificationSound != null) {
                if (notificationSound.isPlaying()) {
                    notificationSound.stop();
                    notificationSound.release();
                }
            }
        } catch (Exception ex) {
        }
    }

    public String getFlexMerchantId() {
        return getConstantsValueForKeyEmpty("flex_merchant_id", "");
    }

    public String getFlexToken() {
        return getConstantsValueForKeyEmpty("flex_token", "");
    }

    /**
     * Gets notification sound name
     */
    private String getNotificationSoundName(String notification_sound) {

        if (Utils.isNullOrEmpty(notification_sound))
            return null;
        if (notification_sound.contains(".")) {
            String notification_sounds[] = notification_sound.split("\\.");
            notification_sound = notification_sounds[0];
        }

        return notification_sound;

    }

    /**
     * Picks a name from the list with a Random seeded with 1, uses the raw resource when it exists
     * and otherwise the default notification tone, and plays it as a music-stream ringtone; any
     * error is logged.
     */
    public void playRandomNotificationSound() {

        String[] notificationSounds = {"snd_r_d_dlvry_rqst", "snd_r_d_pay_card", "snd_r_d_pay_card_wlt", "snd_r_d_pay_cash", "snd_r_d_pay_cmpltd", "snd_r_d_pay_wlt", "snd_r_d_prmo_aplid", "snd_r_d_trp_cncld", "snd_r_d_trp_dst_chngd", "snd_r_d_trp_rqst"};

        Random random = new Random(1);
        int seed = random.nextInt(notificationSounds.length);

        Uri notification;

        try {
            stopRingtone();
            String notificationAudio = getNotificationSoundName(notificationSounds[seed]);

            if (Utils.isNullOrEmpty(notificationAudio))
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            else {
                if (Utils.checkIfFileExistInRawFolderByName(this, notificationAudio)) {

                    notification = Uri.parse("android.resource://com.driver.toncab/raw/" + notificationAudio);

                } else {

                    notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
            }

            ringtone = RingtoneManager.getRingtone(this, notification);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build();
            ringtone.setAudioAttributes(audioAttributes);

            ringtone.play();
        } catch (Exception e) {
            Log.e(TAG, "playRandomNotificationSound: " + e.getMessage(), e);
        }
    }

    public void playNotificationSound(String notification_sound) {
        playNotificationSound(notification_sound, null);
    }

    /**
     * With the "evn" check and the app_evn feature both on, the named raw sound plays, or the
     * default tone when it is absent. Otherwise a "request" status plays request_sound and every
     * other status plays the default tone.
     */
    public void playNotificationSound(String notification_sound, String status) {

        stopRingtone();

        String notificationAudio = getNotificationSoundName(notification_sound);

        Uri notification;

        if (WebService.check("evn") && pref.isFeatureEnabled("app_evn")) {
            if (Utils.isNullOrEmpty(notificationAudio))
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            else {
                if (Utils.checkIfFileExistInRawFolderByName(this, notificationAudio)) {

                    notification = Uri.parse("android.resource://com.driver.toncab/raw/" + notificationAudio);

                } else {

                    notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
            }
        } else {

            if (status != null && status.equalsIgnoreCase("request")) {
                notification = Uri.parse("android.resource://com.driver.toncab/raw/request_sound");
            } else {
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }
        ringtone = RingtoneManager.getRingtone(this, notification);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                .build();
        ringtone.setAudioAttributes(audioAttributes);

        ringtone.play();
    }

    /**
     * Stop errors are logged only in debug builds and are otherwise ignored.
     */
    public void stopRingtone() {
        try {
            if (ringtone != null) {
                ringtone.stop();
            }
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                Log.e(TAG, "stopRingtone: " + e.getMessage(), e);
            }
        }
    }

    /**
     * "dark" forces night mode, "auto" follows isNightTime, and any other theme value means day
     * mode.
     */
    public boolean isNightModeOn() {
        String theme = pref.getTheme();
        if (theme.equalsIgnoreCase("dark")) {
            return true;
        } else if (theme.equalsIgnoreCase("auto")) {
            return isNightTime();
        }
        return false;
    }

    /**
     * It will return true if it is between 5:00 PM to 7:00 AM
     *
     * @return boolean value for night mode
     */
    private boolean isNightTime() {
        // Compares the current time with 07:00:00 and 17:00:00 today, so 06:30 and 18:00 return
        // true and 12:00 returns false.
        Calendar current = Calendar.getInstance();
        Calendar morningTime = Calendar.getInstance();
        morningTime.set(Calendar.HOUR_OF_DAY, 7);
        morningTime.set(Calendar.MINUTE, 0);
        morningTime.set(Calendar.SECOND, 0);

        Calendar eveningTime = Calendar.getInstance();
        eveningTime.set(Calendar.HOUR_OF_DAY, 17);
        eveningTime.set(Calendar.MINUTE, 0);
        eveningTime.set(Calendar.SECOND, 0);

        return current.before(morningTime) || current.after(eveningTime);
    }

    /**
     * Sets the resource configuration's uiMode and the AppCompat default night mode to the same
     * choice, then applies the material theme; onCreate calls it before super.onCreate.
     */
    public void setThemeMode() {
        boolean isNightModeOn = isNightModeOn();
        Resources resources = getResources();

        Configuration configuration = resources.getConfiguration();
        if (!isNightModeOn) {
            configuration.uiMode = Configuration.UI_MODE_NIGHT_NO;
        } else {
            configuration.uiMode = Configuration.UI_MODE_NIGHT_YES;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        if (isNightModeOn) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        this.setTheme(R.style.Theme_MaterialTheme);
    }

    /**
     * Requires a logged-in driver, since the city id is read without a null check.
     */
    public String getMyCityDocuments() {
        Driver driver = getLoggedDriver();
        String cityId = driver.getCity_id();
        return getCityDocuments(cityId);
    }

    /**
     * Returns the matching city's driver_docs, and "" when the id is null, no city matches or the
     * value is empty.
     */
    public String getCityDocuments(String cityId) {
        String document = "";

        if (cityId != null) {
            for (City city : getCities()) {
                if (city.getCity_id() != null && city.getCity_id().equalsIgnoreCase(cityId)) {
                    if (!Utils.isNullOrEmpty(city.getDriver_docs()))
                        document = city.getDriver_docs();

                    break;
                }
            }
        }

        return document;
    }
}
