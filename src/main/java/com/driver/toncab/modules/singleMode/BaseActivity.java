/*
 * Abstract activity base that keeps a fused location update stream running while the screen is
 * visible and guides the user through the notification and location permissions it needs. onStart
 * starts updates through getLocation and then runs checkRequiredPermissions. On Android 13 and
 * later, checkRequiredPermissions asks for notifications first and chains the location request off
 * that answer. onStop and onDestroy remove the updates again. Each location batch is stored in
 * mCurrentLocation and mLastUpdateTime before the abstract onLocationChanged hook runs. Denials
 * lead to guarded dialogs that either ask again or open system settings, and a provider-change
 * receiver reports GPS on/off through updatedGpsStatus.
 */
package com.driver.toncab.modules.singleMode;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.utils.BetterActivityResult;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.UtilsKt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

public abstract class BaseActivity extends BaseCompatActivity {
    /**
     * Request code given to the Play services resolution dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_REQUEST = 1000;
    private static final String TAG = BaseActivity.class.getSimpleName();
    private FusedLocationProviderClient fusedLocationClient;
    private IntentFilter intentFilter;
    private LocationRequest mLocationRequest;
    public boolean internetStatus;
    public Location mCurrentLocation;
    /**
     * Formatted local time of the last update that carried a location; onCreate sets it to an
     * empty string, and it stays empty until then.
     */
    public String mLastUpdateTime;
    private LocationCallback locationCallback;
    /**
     * One reference per dialog, so each show method can skip building a second copy while its
     * dialog is still on screen.
     */
    private AlertDialog notificationPermissionPopupDialog = null, notificationPermissionDeniedPopupDialog = null,
            locationPermissionPopupDialog = null, locationPermissionDeniedPopupDialog = null,
            locationDisabledPopupDialog = null;
    public Controller controller;
    /**
     * Handles the result of the combined fine and coarse request. If either entry is false, it
     * shows a toast and then either offers to ask again or points to settings. With both entries
     * granted, it starts updates. For example, {coarse=true, fine=false} takes the denied branch.
     */
    private final BetterActivityResult.OnActivityResult<Map<String, Boolean>> locationPermissionResultListener = permissionsMap -> {
        // A map holding neither location key is ignored.
        if (permissionsMap.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                permissionsMap.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Boolean.FALSE.equals(permissionsMap.get(Manifest.permission.ACCESS_COARSE_LOCATION)) ||
                    Boolean.FALSE.equals(permissionsMap.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                Toast.makeText(this, Localizer.getLocalizerString("Location permission denied!"), Toast.LENGTH_SHORT).show();
                // Rationale is true while the app may still ask in-app, and false after a
                // permanent denial, when only settings can grant it.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                        || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationPermissionPopup();
                } else {
                    showLocationPermissionDeniedPopup();
                }
            } else {
                getLocation();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
        mLastUpdateTime = "";
        GpsChangeReceiver m_gpsChangeReceiver = new GpsChangeReceiver();
        // Registers the GPS receiver for provider change broadcasts, so updatedGpsStatus runs
        // whenever a location provider is switched on or off.
        CentralisedBroadcastManager.INSTANCE.registerReceiverSystemWide(this,m_gpsChangeReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"), true);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Asks for high-accuracy fixes about every 10 s, accepted no faster than every 5 s. For
        // example, if other requests produce fixes every 2 s, this callback still sees at most one
        // per 5 s.
        mLocationRequest =  LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Keeps the last non-null location in the batch; a batch with none leaves the
                // previous value in place.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        mCurrentLocation = location;
                    }
                }
                if (mCurrentLocation != null) {
                    mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                }
                // Called even when no fix has ever arrived, so subclasses must accept a null
                // argument.
                onLocationChanged(mCurrentLocation);
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The status map is keyed by simple class name, so two live instances of one subclass
        // share one entry and the last pause or resume wins.
        Controller.getInstance().activityStatus.put(this.getClass().getSimpleName(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Controller.getInstance().activityStatus.put(this.getClass().getSimpleName(), true);
    }

    public void checkAndRequestLocationPermission(){

    }

    /**
     * One-shot fill of mCurrentLocation from the provider's cached fix when nothing has arrived
     * yet. It returns at once if neither fine nor coarse is granted, and it does not call
     * onLocationChanged. The value appears only when the task completes, so reading
     * mCurrentLocation right after the call can still give null.
     */
    public void getCurrentLocation(){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if(mCurrentLocation == null){
            fusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> task) {
                    // A successful task can still hold null when the provider has no cached fix.
                    if (task.isSuccessful()) {
                        mCurrentLocation = task.getResult();
                    }
                }
            });
        }
    }
    protected abstract void onLocationChanged(Location location);

    public void updatedNetworkStatus(boolean isNetworkConnected) {
    }

    public void updatedGpsStatus(boolean statusOfGPS) {
    }

    /**
     * Returns true only when Play services report SUCCESS. Otherwise it shows the system's fix-up
     * dialog if the error is user-resolvable, and returns false in either case.
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_REQUEST).show();
            }

            return false;
        }

        return true;
    }


    /**
     * Starts continuous updates only when location permission is held and location services are
     * on. Without permission it does nothing; with services off it shows the disabled popup
     * instead. The null checks cover calls made before onCreate has built the client, request and
     * callback.
     */
    public void getLocation() {
        if (Utils.hasLocationPermission(this)) {
            if (UtilsKt.Companion.isLocationEnabled(this)) {
                try {
                    if (fusedLocationClient != null && mLocationRequest != null && locationCallback != null) {
                        fusedLocationClient.requestLocationUpdates(
                                mLocationRequest,
                                locationCallback,
                                null // Looper can be null.
                        );
                    }
                } catch (SecurityException e) {
                    // Permission can be revoked between the check and the request, which raises
                    // SecurityException; here it is only logged.
                    e.printStackTrace();
                }
            } else {
                showLocationDisabledPopup();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    /**
     * Detaches the callback used by getLocation, so no fixes arrive until the next getLocation
     * call.
     */
    private void stopLocationUpdates() {
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before the permission check, so on a first launch it does nothing. Updates then
        // start from locationPermissionResultListener once access is granted.
        getLocation();
        checkRequiredPermissions();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Updates run only between onStart and onStop, so a screen in the background receives no
        // fixes.
        stopLocationUpdates();
    }


    /**
     * Called from onStart, so each time the screen becomes visible, any permission still missing
     * is requested again.
     */
    public void checkRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!UtilsKt.Companion.hasNotificationPermission(this)) {
                // The location request follows from the notification result, so that only one
                // request is pending at a time.
                singlePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, this::onNotificationPermissionResult);
                return;
            }
        }
        if (!Utils.hasLocationPermission(this)) {
            String[] permsArray = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            multiPermissionLauncher.launch(permsArray, locationPermissionResultListener);
        }
    }

    /**
     * Runs after the notification request. A denial shows a toast and one of two dialogs. The
     * location request below is launched whatever the answer was, so a dialog and the location
     * prompt can appear together.
     */
    private void onNotificationPermissionResult(Boolean isGranted) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && !isGranted) {
            Toast.makeText(this, Localizer.getLocalizerString("Post Notifications permission denied!"), Toast.LENGTH_SHORT).show();
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showNotificationPermissionPopup();
            } else {
                showNotificationPermissionDeniedPopup();
            }
        }
        if (!Utils.hasLocationPermission(this)) {
            String[] permsArray = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            multiPermissionLauncher.launch(permsArray, locationPermissionResultListener);
        }
    }

    /**
     * OK asks again and routes back into onNotificationPermissionResult, while Cancel only closes.
     * Because setCancelable is false, back presses and outside taps do not dismiss it, so the user
     * must press a button.
     */
    private void showNotificationPermissionPopup() {
        if (notificationPermissionPopupDialog != null && notificationPermissionPopupDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("We need Notifications permission to show notifications update."));

        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog, id) -> {
            dialog.dismiss();
            singlePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, this::onNotificationPermissionResult);
        });
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss());
        notificationPermissionPopupDialog = alertDialogBuilder.create();
        notificationPermissionPopupDialog.show();
    }

    /**
     * Used when the system will no longer prompt. Its only button opens the app's notification
     * settings, where the permission can be granted by hand.
     */
    private void showNotificationPermissionDeniedPopup() {
        if (notificationPermissionDeniedPopupDialog != null && notificationPermissionDeniedPopupDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("Notifications permission was denied please allow the notification permission to receive updates."));

        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog, id) -> {
            dialog.dismiss();
            UtilsKt.Companion.openApplicationSettings(this, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        });
        notificationPermissionDeniedPopupDialog = alertDialogBuilder.create();
        notificationPermissionDeniedPopupDialog.show();
    }

    /**
     * OK re-requests both location permissions through locationPermissionResultListener; Cancel
     * leaves the screen without location.
     */
    private void showLocationPermissionPopup() {
        if (locationPermissionPopupDialog != null && locationPermissionPopupDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_19_s40_lctn_msg"));

        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog, id) -> {
            dialog.dismiss();
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            multiPermissionLauncher.launch(permissions, locationPermissionResultListener);
        });
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss());
        locationPermissionPopupDialog = alertDialogBuilder.create();
        locationPermissionPopupDialog.show();
    }

    /**
     * The only exit is the app details settings screen. With no negative button and no cancel, the
     * dialog stays until that button is pressed.
     */
    private void showLocationPermissionDeniedPopup() {
        if (locationPermissionDeniedPopupDialog != null && locationPermissionDeniedPopupDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_102_s4_no_gps"));

        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting"), (dialog, id) -> {
            dialog.dismiss();
            UtilsKt.Companion.openApplicationSettings(this, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        });

        locationPermissionDeniedPopupDialog = alertDialogBuilder.create();
        locationPermissionDeniedPopupDialog.show();
    }

    /**
     * Shown by getLocation when location services are off. Yes opens system location settings, and
     * No hands off to the controller's location dialog. Nothing here restarts updates; they begin
     * on the next getLocation call, for example from onStart when the user comes back from
     * settings.
     */
    private void showLocationDisabledPopup() {
        if (locationDisabledPopupDialog != null && locationDisabledPopupDialog.isShowing())
            return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_57_s4_gps_disabled"));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, id) -> {
            dialog.dismiss();
            UtilsKt.Companion.openLocationSettings(this);
        });
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> {
            dialog.dismiss();
            Controller.getInstance().showLocationDialog();
        });
        locationDisabledPopupDialog = alertDialogBuilder.create();
        locationDisabledPopupDialog.show();
    }


    /**
     * An inner class, so it can call the activity's updatedGpsStatus. It reads only the GPS
     * provider, so a change to another provider alone reports the unchanged GPS state.
     */
    public class GpsChangeReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            LocationManager m_locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            boolean isGpsEnabled = m_locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            updatedGpsStatus(isGpsEnabled);
        }
    }
}
