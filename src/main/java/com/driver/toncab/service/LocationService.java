/*
 * Runs as a foreground Android service that follows the device position through the fused location
 * provider, reports the driver's position to the server and measures the distance of a trip whose
 * status is "begin". onCreate prepares text-to-speech and the foreground notification, restores
 * the saved distance, starts two repeating timers and schedules one delayed access check.
 * onStartCommand then checks location settings and starts updates. Each fix goes through updateUI,
 * which buffers accurate fixes, throttles single-position uploads, updates the trip distance and
 * broadcasts the fix to the app. One timer uploads the buffered fixes as a JSON batch and the
 * other warns about power saving during a running trip, while providerChangeReceiver and the
 * delayed check mark the driver unavailable when location is off or permission is missing.
 */
package com.driver.toncab.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.driver.toncab.R;
import com.driver.toncab.activities.HomeTripActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.model.mapHelper.track_route.TrackRouteSaveData;
import com.driver.toncab.modules.newAuthModule.main.MainActivity;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.RepeatTimerManager;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.ServerApiCall;
import com.driver.toncab.webservice.model.AppData;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.zalnero.MyHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the text-to-speech init callback, so the engine created in onCreate reports its
 * readiness to onInit.
 */
public class LocationService extends Service implements ILocationConstants, TextToSpeech.OnInitListener {
    private static final String TAG = LocationService.class.getSimpleName();
    private final float[] mRotationMatrix = new float[16];

    /**
     * Last trip status seen by getUpdatedDistance, mirrored in preferences under "lastTripStatus"
     * so a restarted service can tell a trip already counted from a newly begun one.
     */
    String lastTripStatus=null;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Fixes accepted by isCanAddLocation are kept here until the batch timer serialises them and
     * empties the list.
     */
    ArrayList<Location> locations = new ArrayList<>();

    /**
     * updatedTime holds the time in milliseconds of the last single-position upload decision;
     * updatedTimeWaiting and updatedDistanceWaiting hold the time and trip distance of the last
     * waiting alert.
     */
    private long updatedTime = 0, updatedTimeWaiting = 0;
    private float updatedDistanceWaiting = 0;

    private LocationCallback locationCallback;
    private LocationRequest mLocationRequest;
    private Controller controller;
    /**
     * mCurrentLocation is the newest fix; preLocation is the fix most recently chosen for upload,
     * used as the reference for the 30 m rule and, while null, as the sign that nothing has been
     * sent yet.
     */
    private Location mCurrentLocation, preLocation;
    /**
     * Trip distance in metres, static so other classes can read it, and also persisted under
     * recorded_distance.
     */
    public static float distance = 0;
    /**
     * Last point counted into the trip distance; latitude and longitude of 0,0 mean no point has
     * been fixed yet.
     */
    private Location oldLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        controller = Controller.getInstance();
        // Clears the in-flight upload flag so a value left over on the shared controller cannot
        // block updateDriverProfileApi in this instance.
        controller.isUpdaingLocation=false;
        fusedLocationClient= LocationServices.getFusedLocationProviderClient(this);
        // Watches for GPS being switched on or off
        CentralisedBroadcastManager.INSTANCE.registerReceiverSystemWide(this, providerChangeReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), true);
        Uri.parse("android.resource://" + getPackageName() + "/2131951624");
        // Engine start-up is asynchronous and ends in onInit; speech is only used later by
        // notifyStopWaiting.
        textToSpeech =  new TextToSpeech(this, this);
        try {
            textToSpeech.setLanguage(Locale.getDefault());

            // The progress listener only logs the utterance events.
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {
                    Log.d(TAG, "onStart() called with: s = [" + s + "]");
                }

                @Override
                public void onDone(String s) {
                    Log.d(TAG, "onDone() called with: s = [" + s + "]");
                }

                @Override
                public void onError(String s) {
                    Log.d(TAG, "onError() called with: s = [" + s + "]");
                }
            });
        } catch (Exception ignored) {
        }

        // Entering the foreground before the permission check keeps the foreground requirement met
        // even on the path that stops the service at once.
        startForegroundNotification();

        // Without permission the service stops here, so neither timer nor the delayed access check
        // is started.
        if (!Utils.hasAllLocationPermissions(this)) {
            stopSelf();
            return;
        }
        // The provider name is just a label; the new location starts at 0,0, which
        // getUpdatedDistance reads as no anchor yet.
        oldLocation = new Location("Point A");
        lastTripStatus = PreferencesUtils.getString(this, "lastTripStatus", null);
        // A recording in progress keeps its distance across restarts; the int cast drops the
        // fraction, so 1234.7 m is restored as 1234.
        if (PreferencesUtils.getBoolean(this, R.string.is_recording_start, false)) {
            distance = (int) PreferencesUtils.getFloat(this, R.string.recorded_distance);
        } else {
            PreferencesUtils.setFloat(getApplicationContext(), R.string.recorded_distance, 0.0f);
            distance = 0;
        }
        // Starts the power-save warning timer and the batch upload timer declared at the bottom of
        // the class.
        requestRepeatTimerManager.startRepeatCall();
        locationUpdateRepeatTimerManager.startRepeatCall();

        // Schedules a single access check; later checks come only from providerChangeReceiver.
        runLocationAccessCheck();
    }

    private TextToSpeech textToSpeech = null;

    @Override
    public void onInit(int status) {
        Log.d(TAG, "onInit: status: " + status);
        // Failure is only logged; the speak call in notifyStopWaiting sits in a try block.
        if (status != TextToSpeech.SUCCESS) {
            Log.e(TAG, "Initialization Failed");
        }
    }

    private void runLocationAccessCheck(){
        // The Handler is bound to the looper of the thread running onCreate, the main thread, and
        // fires once after 5 * 60 * 1000 = 300000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLocationAccess();
            }
        },5*60*1000);
    }

    /**
     * Marks the driver unavailable only when a driver is logged in, no activity is visible, and
     * location is off or a location permission is missing.
     */
    private void checkLocationAccess(){

        if(controller.getLoggedDriver() == null){
            return;
        }

        if(!Controller.isActivityVisible()){
            if(!controller.isLocationEnabled(this) || !Utils.hasAllLocationPermissions(this)){
                updateDriverOffline();
            }
        }
    }

    /**
     * Guards against overlapping offline requests; the callback clears it whatever the outcome.
     */
    private boolean isUpdating = false;
    private void updateDriverOffline() {
        if(isUpdating)return;
        Map<String, String> params = new HashMap<>();
        // The value "0" sets the driver's availability flag to unavailable.
        params.put("d_is_available", "0");
        isUpdating = true;
        ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params, "https://apis.cabservice.example/api/v1/driverapi/updatedriverprofile?", (data, isUpdate, error) -> {
            // When the server reports success the local driver is saved as unavailable and the
            // service stops; a failed status shows the server's error text; a failed call changes
            // nothing but the guard flag.
            if (isUpdate) {
                String response = data.toString();
                ErrorJsonParsing parser = new ErrorJsonParsing();
                CloudResponse res = parser.getCloudResponse(""+response);
                if (res.isStatus()) {
                    Driver driver = controller.getLoggedDriver();
                    if (driver != null) {
                        driver.setD_is_available("0");
                        controller.saveDriver(driver);
                        stopSelf();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), res.getError(), Toast.LENGTH_LONG).show();
                }
            }
            isUpdating = false;

        });
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            buildGoogleApiClient();
        } catch (Exception e) {
            Log.e(TAG, "onStartCommand: " + e.getMessage(), e);
        }
        return START_NOT_STICKY;
    }


    /**
     * Shows the persistent notification under id 364; on Android O and later it needs a channel,
     * here of minimum importance, and on Q and later it also declares the location
     * foreground-service type.
     */
    private void startForegroundNotification() {
        String id = "location_channel_id";
        PendingIntent pendingIntent = getPendingIntentForLocationServiceNotification();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder mBuilder = new Notification.Builder(this, id)
                    .setContentTitle(Localizer.getLocalizerString("k_78_s4_bckgrnd_srvc_rnng_title"))
                    .setContentText(Localizer.getLocalizerString("k_78_s4_bckgrnd_srvc_rnng_msg"))
                    .setSmallIcon(R.drawable.logo)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(id, "Location Service Channel", NotificationManager.IMPORTANCE_MIN);
            mNotificationManager.createNotificationChannel(mChannel);
            Notification notification = mBuilder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(364, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(364, notification);
            }
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, id)
                    .setContentTitle(Localizer.getLocalizerString("k_78_s4_bckgrnd_srvc_rnng_title"))
                    .setContentText(Localizer.getLocalizerString("k_78_s4_bckgrnd_srvc_rnng_msg"))
                    .setSmallIcon(R.drawable.logo)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setAutoCancel(true);
            Notification notification = mBuilder.build();
            startForeground(364, notification);

        }
    }

    /**
     * The returned PendingIntent opens the system app-details settings screen for the package,
     * where location permission can be granted.
     */
    private PendingIntent getPendingIntentForLocationServiceNotification() {

        Intent mintent = getPackageManager().getLaunchIntentForPackage("com.driver.toncab");
        if (mintent != null) {
            mintent.setPackage(null);
            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        Intent mintentSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        mintentSettings.addCategory(Intent.CATEGORY_DEFAULT);
        mintentSettings.setData(Uri.parse("package:com.driver.toncab"));

        // FLAG_IMMUTABLE satisfies the mutability flag that newer Android versions require on
        // every PendingIntent.
        return PendingIntent.getActivity(this, 0, mintentSettings, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Checks location settings, then on success seeds the first fix from the last known location
     * and starts continuous updates; a failure is only logged, and only when it is resolvable.
     */
    private synchronized void buildGoogleApiClient() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        // The request must exist before the success listener runs, since startLocationUpdates
        // passes mLocationRequest to the fused client.
        createLocationRequest();
        task.addOnSuccessListener(locationSettingsResponse -> {
            // Seeds a position only once; the last known location can be null on a device with no
            // recent fix, in which case nothing happens here.
            if (mCurrentLocation == null && Utils.hasLocationPermission(this)) {
                fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                    if (location != null) {
                        mCurrentLocation = location;
                        TripModel tripModel = AppData.getInstance(LocationService.this).getTripModel();
                        updateUI(false, tripModel);

                    }
                });
            }
            startLocationUpdates();
        });
        task.addOnFailureListener(e -> {
            if (e instanceof ResolvableApiException) {
                Log.e(TAG, "onFailure: " + e.getMessage(), e);
            }
        });
    }


    /**
     * High-accuracy fixes every 4000 ms, accepting fixes gathered for other apps as often as every
     * 2000 ms.
     */
    private void createLocationRequest() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(4 * 1000);
        mLocationRequest.setFastestInterval(2 * 1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void startLocationUpdates() {

        try {
            if (!Utils.hasAllLocationPermissions(this)) return;
            // Removing the previous callback first stops repeated start commands from stacking
            // callbacks that would each run updateUI for every fix.
            stopLocationUpdates();
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) return;
                    // A result can carry several batched fixes; each one is treated in order as
                    // the current location.
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            TripModel tripModel = AppData.getInstance(LocationService.this).getTripModel();
                            mCurrentLocation = location;
                            updateUI(false, tripModel);

                            // Outside a begun trip the distance is zeroed and oldLocation follows
                            // each fix, so the first leg of a trip is measured from the latest
                            // pre-trip position rather than from 0,0.
                            if (tripModel != null && tripModel.tripStatus != null && tripModel.tripStatus.equalsIgnoreCase("begin")) {
                            } else {
                                PreferencesUtils.setFloat(getApplicationContext(), R.string.recorded_distance, 0.0f);
                                distance = 0;
                                oldLocation = mCurrentLocation;
                            }
                        }
                    }
                }
            };
            fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
        }catch (Exception ignored){}
    }


    /**
     * With isFromBearing false the fix is buffered, maybe uploaded, counted into the trip distance
     * and broadcast; with true it is only broadcast. Every call in this class passes false.
     */
    private void updateUI(boolean isFromBearing, TripModel tripModel) {

        if(mCurrentLocation != null){
                // Falls back to the application context cast to Controller when the field is
                // unset.
                if(controller == null){
                    controller = (Controller) getApplicationContext();
                }

            StringBuilder sbLocationData = new StringBuilder();
            if (!isFromBearing) {
                // Buffering runs before the upload check so the first fix is kept even when
                // inaccurate, because preLocation is still null at that point.
                if(isCanAddLocation(mCurrentLocation)){
                    locations.add(mCurrentLocation);
                }

                // preLocation moves whenever an upload is chosen, even if updateDriverProfileApi
                // returns early because another request is still in flight.
                if(isCanMakeApiCall(mCurrentLocation)) {
                    updateDriverProfileApi(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), mCurrentLocation.getBearing(), mCurrentLocation);
                    preLocation = mCurrentLocation;
                }

                // The waiting check reads distance before getUpdatedDistance adds this fix, so it
                // compares the total from the previous fix.
                if (tripModel != null && tripModel.tripStatus != null && tripModel.tripStatus.equalsIgnoreCase("begin")) {
                    if(isCanNotifyWaitingCall()){
                        notifyStopWaiting();
                    }
                    sbLocationData.append(getUpdatedDistance(tripModel));

                }
            }

            // Broadcasts on every fix; outside a begun trip the data string is empty.
            sendLocationBroadcast(sbLocationData.toString(), isFromBearing);
        }else{
            Toast.makeText(this, Localizer.getLocalizerString("k_79_s4_unble_find_loc"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Alerts the driver that the car moved while waiting, by a high-importance notification with
     * tag "Notifier" and id 463 so a new alert replaces the old one, and by speech that flushes
     * anything still queued.
     */
    private void notifyStopWaiting() {

        String message = Localizer.getLocalizerString("k_1_s1_mv_dtctd_whl_wting");
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        String channel_id = "Notifier_Waiting";
        NotificationCompat.Builder mBuilder = getNotificationBuilder(this, message, getString(R.string.app_name), null, channel_id);
        Intent intent = new Intent(this, HomeTripActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, MyHelper.getFlagForPendingIntent(Intent.FLAG_ACTIVITY_NEW_TASK));

        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channel_id, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            // The channel is silent, leaving the spoken message as the only sound.
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        mNotificationManager.notify("Notifier", 463, mBuilder.build());

        try {
            if (textToSpeech != null) {
                if (textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }
                textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, "waitingText");
            }
        }catch (Exception ignored){}
    }

    private NotificationManager mNotificationManager;

    /**
     * Builds a high-priority, auto-cancelling notification with a big-text body; a null uri gives
     * no sound.
     */
    private NotificationCompat.Builder getNotificationBuilder(Context context, String message, String app_name, Uri uri, String channel_id) {
        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(context, channel_id);
        mBuilder.setSmallIcon(R.drawable.logo);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        mBuilder.setContentTitle(app_name);
        mBuilder.setLargeIcon(largeIcon);
        mBuilder.setContentText(message);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        mBuilder.setLights(Color.RED, 3000, 3000);
        mBuilder.setSound(uri);
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilder.build().flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
        return mBuilder;
    }


    /**
     * Sends the fix to listeners of the location action, with coordinates, bearing and accuracy as
     * strings, and saves the same four values through controller.pref.
     */
    private void sendLocationBroadcast(String sbLocationData, boolean isFromBearing) {
        Intent locationIntent = new Intent();
        locationIntent.setAction("com.technosavy.showmedistance.LOCATION_ACTION");
        locationIntent.putExtra("com.technosavy.showmedistance.LOCATION_DATA", sbLocationData);
        if (mCurrentLocation != null) {
            locationIntent.putExtra("mCurrentLocation", mCurrentLocation);
            locationIntent.putExtra("isFromBearing", isFromBearing);
            locationIntent.putExtra("c_lat", "" + mCurrentLocation.getLatitude());
            locationIntent.putExtra("c_lng", "" + mCurrentLocation.getLongitude());
            locationIntent.putExtra("c_bearing", "" + mCurrentLocation.getBearing());
            locationIntent.putExtra("c_accuracy","" + mCurrentLocation.getAccuracy());
            controller.pref.setlocation(Double.toString(mCurrentLocation.getLatitude()),Double.toString(mCurrentLocation.getLongitude()),Double.toString(mCurrentLocation.getBearing()),Double.toString(mCurrentLocation.getAccuracy()));
        }
        CentralisedBroadcastManager.INSTANCE.sendBroadcast(locationIntent);
    }

    /**
     * Before the first startLocationUpdates the callback is null and nothing is removed.
     */
    private void stopLocationUpdates() {
        if (fusedLocationClient != null && locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Sends one position, allowing a single request at a time through
     * controller.isUpdaingLocation, which the callback clears on success or failure and onDestroy
     * also clears.
     */
    private void updateDriverProfileApi(double lat, double lng, double bearing, Location mCurrentLocation) {
              Driver loggedDriver = controller.getLoggedDriver();
              if (controller == null || controller.isUpdaingLocation || loggedDriver == null) {
                  return;
              }
          controller.isUpdaingLocation = true;
        Map<String, String> params = new HashMap<>();
        params.put("d_lat", Double.toString(lat));
        params.put("d_lng", Double.toString(lng));
        params.put("d_degree", Double.toString(bearing));

        // On success the coordinates are written onto the driver object fetched at call time;
        // unlike updateDriverOffline this path does not call saveDriver.
        ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params, "https://apis.cabservice.example/api/v1/driverapi/updatedriverprofile?", (data, isUpdateTemp, error) -> {
            if (isUpdateTemp && loggedDriver != null) {
                loggedDriver.setD_lat(Double.toString(lat));
                loggedDriver.setD_lng(Double.toString(lng));
                loggedDriver.setD_degree(Double.toString(bearing));
            }
            controller.isUpdaingLocation = false;
        });
    }

    /**
     * Sends a batch of buffered fixes with the driver's api key and id as parameters.
     */
    private void updateDriverLocationsApi(Driver driver, String locationsData) {
        if (controller == null || driver == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("driver_next_locations", locationsData);
        params.put("api_key", driver.getApiKey());
        params.put("driver_id", driver.getDriverId());
        // The response is not inspected, and the caller has already emptied the buffer, so each
        // batch is sent once.
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/driverapi/updatedriverprofile?", 2000, false, (data, isUpdateTemp, error) -> {
        });
    }

    @Override
    public void onDestroy() {
        // Stopping the timers before the updates keeps their callbacks from running against a
        // service being torn down.
        try {
            locationUpdateRepeatTimerManager.stopRepeatCall();
            requestRepeatTimerManager.stopRepeatCall();
            controller.isUpdaingLocation = false;
            stopLocationUpdates();
            CentralisedBroadcastManager.INSTANCE.unregisterReceiverSystemWide(this, providerChangeReceiver);
        }catch(Exception ignore){
        }
        // A separate try block lets the speech engine be released even when the first clean-up
        // step throws.
        try{
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }catch (Exception ignore){
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    // Sends the position when it moved more than 30 m accurately, otherwise at most once a minute
    private boolean isCanMakeApiCall(Location myCurrentLocation) {
        // The very first fix is always sent.
        if(preLocation == null){
            updatedTime = Calendar.getInstance().getTimeInMillis();
            return true;
        }

        // For example, accuracy 12 m and 45 m from preLocation sends at once; accuracy 25 m falls
        // through to the time rule, which sends only after more than 60 whole seconds, so 60.9 s
        // rounds down to 60 and waits.
        if(myCurrentLocation.getAccuracy() < 20 && preLocation.distanceTo(myCurrentLocation) > 30){
            updatedTime = Calendar.getInstance().getTimeInMillis();
            return true;
        }else{
            long now = Calendar.getInstance().getTimeInMillis();
            long diff = (now - updatedTime) / 1000;
            if (updatedTime == 0 || diff > 60){
                updatedTime = Calendar.getInstance().getTimeInMillis();
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts a fix when nothing has been sent yet or its accuracy is under 20 m; accuracy of
     * exactly 20 m is rejected.
     */
    private boolean isCanAddLocation(Location myCurrentLocation){
        if(preLocation == null) return true;
        if(myCurrentLocation.getAccuracy() < 20) return true;
        return false;
    }

    /**
     * Allows an alert only while the waiting flag is set and a fix has been sent, at least 30 s
     * after the previous alert, and once distance grew by more than 100 m since it. For example, a
     * stored 1200 m and a current 1350 m, 40 s later, returns true and stores 1350.
     */
    private boolean isCanNotifyWaitingCall(){
        if(controller.pref.getIsWaiting() && preLocation !=null) {
            long now = Calendar.getInstance().getTimeInMillis();
            long diff = (now - updatedTimeWaiting) / 1000;
            if (diff < 30) {
                return false;
            }

            if(distance - updatedDistanceWaiting > 100){
                updatedTimeWaiting = Calendar.getInstance().getTimeInMillis();
                updatedDistanceWaiting = distance;
                return true;
            }
            return false;
        }else{
            // Leaving the waiting state resets both markers, so an updatedTimeWaiting of 0 lets
            // the time rule pass on the next waiting check.
            updatedDistanceWaiting = 0;
            updatedTimeWaiting = 0;
        }
        return false;
    }


    /**
     * Counts the trip distance while the trip status is "begin", resetting it when that status
     * first appears, and otherwise zeroes everything and returns 0.
     */
    private float getUpdatedDistance(TripModel tripModel) {
        if (tripModel != null && tripModel.tripStatus != null && tripModel.tripStatus.equalsIgnoreCase("begin")) {
            if(lastTripStatus==null || !lastTripStatus.equalsIgnoreCase(tripModel.tripStatus))
            {
                lastTripStatus=tripModel.tripStatus;
                // Persisting the status lets a restarted service see the same begun trip and keep
                // its restored distance instead of resetting.
                PreferencesUtils.setString(this, "lastTripStatus", lastTripStatus);
                distance=0;
                PreferencesUtils.setFloat(getApplicationContext(), R.string.recorded_distance, distance);

            }
            // Fixes less accurate than 20 m add nothing and leave the anchor in place.
            if (mCurrentLocation.getAccuracy() > 20) {
                float tempD= Float.parseFloat(controller.formatDistanceValue(distance));
                return tempD;
            }

            // The first usable fix only becomes the anchor and the first route point.
            if (oldLocation.getLatitude() == 0 && oldLocation.getLongitude() == 0) {
                oldLocation.setLatitude(mCurrentLocation.getLatitude());
                oldLocation.setLongitude(mCurrentLocation.getLongitude());
                addTrackRoutePoint(mCurrentLocation);
                float tempD= Float.parseFloat(controller.formatDistanceValue(distance));
                return tempD;
            }

            float tempDistance = mCurrentLocation.distanceTo(oldLocation);
            Log.e("tempDistance",""+tempDistance);

                 // The anchor moves only when a leg exceeds 20 m, so small steps add up against
                 // the same anchor; fixes 8 m, 15 m and 23 m away add nothing, nothing, and then
                 // 23 m.
                 if (tempDistance > 20) {

                     distance += tempDistance;
                     Log.d(TAG, "getUpdatedDistance: distance += tempDistance"+distance);
                     PreferencesUtils.setFloat(getApplicationContext(), R.string.recorded_distance, distance);
                     oldLocation.setLatitude(mCurrentLocation.getLatitude());
                     oldLocation.setLongitude(mCurrentLocation.getLongitude());
                     addTrackRoutePoint(mCurrentLocation);
                }


            float tempD= Float.parseFloat(controller.formatDistanceValue(distance));
            return tempD;
        }

        // Any status other than "begin" clears the stored status and distance, both in memory and
        // in preferences.
        lastTripStatus = null;
        PreferencesUtils.setString(this, "lastTripStatus", lastTripStatus);
        distance = 0;
        PreferencesUtils.setFloat(getApplicationContext(), R.string.recorded_distance, distance);
        return distance;
    }

    /**
     * Appends the point to the route store and saves it straight away, so every counted point is
     * persisted.
     */
    private void addTrackRoutePoint(Location mCurrentLocation) {
        TrackRouteSaveData.getInstance(getApplicationContext()).addLatLongD(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
        TrackRouteSaveData.getInstance(getApplicationContext()).saveData();
    }

    /**
     * Periodic check, with period argument 30000, that posts a notification asking the driver to
     * open the app when power saving or battery optimisation is on during a running trip.
     */
    public final RepeatTimerManager requestRepeatTimerManager = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
        @Override
        public void onRepeatPerfrom() {
            try {
                // The first run is skipped, and the warning is only raised while no activity is
                // visible.
                if(!isFirstTime && !Controller.isActivityVisible()) {
                    if (controller.getLoggedDriver() == null) {
                        stopSelf();
                    }
                    boolean isPowerSaveModeEnabled = controller.isPowerSaveModeEnabled();
                    boolean isPowerOptimized = controller.isPowerOptimized();
                    if (isPowerSaveModeEnabled || isPowerOptimized) {
                        TripModel tripModel = AppData.getInstance(LocationService.this).getTripModel();
                        if (tripModel != null && tripModel.trip != null && isTripRunning(tripModel.trip.getTrip_status())) {
                            String message = "Please bring your app in foreground to make sure to get accurate location data";
                            String channel_id = "Notifier";
                            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            NotificationCompat.Builder mBuilder = getNotificationBuilder(LocationService.this, message, getString(R.string.app_name), uri, channel_id);
                            Intent intent = new Intent(LocationService.this, MainActivity.class);
                            intent.putExtra("reLoadData", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            PendingIntent resultPendingIntent = PendingIntent.getActivity(LocationService.this, 0, intent, MyHelper.getFlagForPendingIntent(Intent.FLAG_ACTIVITY_NEW_TASK));
                            mBuilder.setContentIntent(resultPendingIntent);
                            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel mChannel = new NotificationChannel(channel_id, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                                mNotificationManager.createNotificationChannel(mChannel);
                            }
                            // Uses the same "Notifier" tag as the waiting alert but id 493, so the
                            // two notifications do not replace each other.
                            mNotificationManager.notify("Notifier", 493, mBuilder.build());
                        }
                    }
                }
                isFirstTime = false;
            }catch (Exception e){
                Log.e(TAG, "onRepeatPerfrom: " + e.getMessage(), e);
            }

            // The callback re-arms the timer only while it is still running, so stopRepeatCall in
            // onDestroy ends the cycle.
            if (requestRepeatTimerManager.isRunning()) {
                requestRepeatTimerManager.setTimerForRepeat();
            }
        }

        @Override
        public void onStopRepeatPerfrom() {

        }
    }, 30000);

    private boolean isFirstTime = true;

    /**
     * A trip counts as running for the statuses accept, arrive and begin, ignoring case; null is
     * not running.
     */
    private boolean isTripRunning(String tripStatus) {
        if (tripStatus == null) return false;
        return tripStatus.equalsIgnoreCase("accept") || tripStatus.equalsIgnoreCase("arrive") || tripStatus.equalsIgnoreCase("begin");
    }

    /**
     * Re-runs the access check whenever location providers change, which is how the driver is
     * marked unavailable after switching location off.
     */
    private final BroadcastReceiver providerChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "PROVIDERS_CHANGED_ACTION: locationAccessReceiver");
                checkLocationAccess();
            }
        }
    };

    /**
     * Periodic batch upload, with period argument 10000, turning each buffered fix into a JSON
     * object of lat, lng, bearing, time and accuracy.
     */
    public final RepeatTimerManager locationUpdateRepeatTimerManager = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
        @Override
        public void onRepeatPerfrom() {
            try {
                Driver driver = controller.getLoggedDriver();
                if (driver == null) {
                    stopSelf();
                }
                if (!locations.isEmpty()) {
                    JSONArray obj=new JSONArray();
                    for(Location location:locations)
                    {
                        obj.put(new JSONObject().put("lat", location.getLatitude()).put("lng", location.getLongitude()).put("bearing", location.getBearing()).put("time", location.getTime()).put("accuracy", location.getAccuracy()));

                    }
                    // The buffer is emptied before sending, so fixes arriving during the request
                    // go into the next batch.
                    locations.clear();
                    Log.d(TAG, "onRepeatPerfrom: " + obj.toString());
                    updateDriverLocationsApi(driver, obj.toString());
                }
            } catch (Exception e) {
                Log.e(TAG, "locationUpdateRepeatTimerManager: onRepeatPerfrom:" + e.getMessage(), e);
            }
            if (locationUpdateRepeatTimerManager.isRunning()) {
                locationUpdateRepeatTimerManager.setTimerForRepeat();
            }
        }

        @Override
        public void onStopRepeatPerfrom() {

        }
    }, 10000);


}
