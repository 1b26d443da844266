/*
 * Drives the shared map screen behind the driver's home screens. It keeps the driver's car marker
 * moving on a Google map, draws the trip route, the covered path, the destination and the stop
 * markers, and reroutes when the driver leaves the route. Location fixes arrive as broadcasts,
 * either from a background service or from the fused-location fallback started here. They pass
 * through locationReceiver into a two-slot list that animateCarOnMap consumes, and the receiver
 * runs its trip part only for HomeTripActivity instances. Nearby-rider polling on a 30-second
 * timer runs only in HomeActivity. Around that sit the side drawer, the call and navigation
 * sheets, voice calls, Stripe onboarding links, update prompts and permission flows.
 */
package com.driver.toncab.activities;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.driver.toncab.R;
import com.driver.toncab.adaptor.NavDrawerListAdapter;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.CarLocationViewBinding;
import com.driver.toncab.databinding.FragCallactionsheetBinding;
import com.driver.toncab.databinding.FragNavigationActionsheetBinding;
import com.driver.toncab.databinding.StopLocationViewBinding;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.CloudResponse;
import com.driver.toncab.grepixutils.ErrorJsonParsing;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.BookingStopLocation;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.DriverConstants;
import com.driver.toncab.model.NavDrawerItem;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.model.User;
import com.driver.toncab.model.mapHelper.GoogleSDRoute;
import com.driver.toncab.model.mapHelper.NavigationApps;
import com.driver.toncab.model.mapHelper.Route;
import com.driver.toncab.modules.MyEarningActvity;
import com.driver.toncab.modules.aboutModule.AboutActivity;
import com.driver.toncab.modules.appSettingsModule.AppSettingsActivity;
import com.driver.toncab.modules.appSettingsModule.AppThemeActivity;
import com.driver.toncab.modules.featuresControlModule.FeaturesControlActivity;
import com.driver.toncab.modules.legalModule.LegalActivity;
import com.driver.toncab.modules.notificationsModule.NotificationActivity;
import com.driver.toncab.modules.paymentModule.stripeModule.account.AccountCallBacks;
import com.driver.toncab.modules.paymentModule.stripeModule.account.StripeAccountLinkActivity;
import com.driver.toncab.modules.payoutModule.PayoutActivity;
import com.driver.toncab.modules.referralModule.ReferEarnActivity;
import com.driver.toncab.modules.singleMode.SingleModeBookingActivity;
import com.driver.toncab.modules.subscriptionModule.SubscriptionActivity;
import com.driver.toncab.modules.voipModule.VoiceActivity;
import com.driver.toncab.modules.walletNewModule.WalletActivityNew;
import com.driver.toncab.utils.AppUtil;
import com.driver.toncab.utils.BetterActivityResult;
import com.driver.toncab.utils.GPSTracker;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.RepeatTimerManager;
import com.driver.toncab.utils.SlideMenuClickListener;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.UtilsKt;
import com.driver.toncab.utils.custom.textdrawable.TextDrawable;
import com.driver.toncab.webservice.ServerApiCall;
import com.driver.toncab.webservice.model.AppData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.gson.Gson;
import com.stripe.model.AccountLink;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply a layout with a map fragment under R.id.map and must implement onClearMap.
 * showDistanceAndTimeView and setAndUpdateDriverLocation are empty hooks they may override.
 * Camera, marker and route state live in the protected fields below, which the receiver, the route
 * callbacks and the animation listener all read and write.
 */
public abstract class BaseHomeActivity extends BasePickerCompatActivity {
    protected final static String TAG = BaseHomeActivity.class.getSimpleName();
    protected Controller controller;
    protected NavDrawerListAdapter adapterNavDrawer;
    /**
     * Last route fetched by GoogleSDRoute. While it is null, checkOffRouteAndRedrwaRoute draws and
     * requests nothing, which is how showMarkerForPickupLessThan150 pauses routing near the
     * pickup.
     */
    protected GoogleSDRoute.RouteResponse mRouteResponse;
    protected Marker markerDriverCarD;
    public TripModel tripModel;
    /**
     * Points of the covered path on trips without a status.
     * makeRouteAndRedrwaRouteWithoutDestination appends one per fix while the trip is picked or
     * begun, and empties the list in any other state.
     */
    protected final ArrayList<LatLng> coverLatLongsD = new ArrayList<>();
    protected GoogleSDRoute googleSDRoute;
    /**
     * Holds at most two fixes: slot 0 is where the car marker animates from and slot 1 is where it
     * animates to. locationReceiver shifts the slots, and
     * checkAndSetCurrentLocationFromSavedInstanceState reads the list back from the saved-state
     * key latLngPublishRelay.
     */
    protected ArrayList<Location> latLngPublishRelay = new ArrayList<>();
    /**
     * Polylines currently on the map for the route and the covered path. clearCoveredRouteD
     * removes all of them before each redraw, so lines do not pile up.
     */
    protected ArrayList<Polyline> coverRoutePolyLineD = new ArrayList<>();
    /**
     * Destination markers keyed by name. checkOffRouteAndRedrwaRoute removes every stored marker
     * and puts a fresh one under trip, and the same map is handed to addRouteOnMap.
     */
    protected Map<String, Marker> destinationMarker = new HashMap<>();
    protected boolean isNightMode = false;
    protected boolean isAccountOperationRunning = false;
    /**
     * Fraction from 0 to 1 of the running car animation, written on every animation frame and read
     * back from the saved-state key v.
     */
    protected float v;
    /**
     * Set once the camera has moved to the current fix, so animateCameraAndLocation does that move
     * only once per activity instance.
     */
    protected boolean isMovedCameraToCurrentLocation = false;
    protected CategoryActors driverCat = null;
    protected NavigationApps navigationApps;
    /**
     * True while an update dialog is up so onResume does not open another; only the dialog buttons
     * reset it.
     */
    protected boolean ishowingUpdateDailog = false;
    protected ActionBarDrawerToggle mDrawerToggle;
    protected boolean isStopMethodCalled = false;
    protected Marker trackStartMarker;
    protected FusedLocationProviderClient mFusedLocationClient;
    /**
     * Wall-clock millis of the last fix taken from a broadcast that was not bearing-only.
     */
    protected long lastLocationUpdateTime;
    /**
     * myCurrentLocation is the newest fix and myLastCurrentLocation the one before it. Both are
     * first seeded from saved state, stored preferences, GPSTracker or the driver's saved
     * position.
     */
    protected Location myCurrentLocation, myLastCurrentLocation;
    protected GoogleMap mGoogleMap;
    protected AlertDialog notificationPermissionPopupDialog = null;
    protected AlertDialog notificationPermissionDeniedPopupDialog = null;

    /**
     * Remaining route length to the drop in metres, or -1 while unknown; set by
     * checkOffRouteAndRedrwaRoute.
     */
    protected long distanceFromDropLocation = -1;
    /**
     * Elapsed-time text built by calculateTimeDis for subclasses to show.
     */
    protected String tripTime = "0 min";
    protected String is_required_drawRoute = "No";
    /**
     * True while a reroute post is in flight, so addTripReRoute sends at most one at a time.
     */
    protected boolean isUpdatingRoute = false;
    protected LocationCallback locationCallback;
    protected boolean isMultiStopEnabled = false;
    protected boolean isNearDropRequestEnabled = false;
    /**
     * Cash paid-cancel notice, kept so a second call can close it; its dismiss listener sets it
     * back to null.
     */
    protected AlertDialog popupForTripPaymentOfPaidCancel = null;

    /**
     * Every location broadcast lands here, whether from the service or from
     * startLocationForeground. Bearing-only broadcasts skip the relay update and all routing.
     */
    protected final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled, and a broadcast without a mCurrentLocation parcel is
            // ignored.
            if (intent != null && intent.getAction() != null && intent.getAction().equals("com.technosavy.showmedistance.LOCATION_ACTION")) {
                try {
                    Location mCurrentLocation = intent.getParcelableExtra("mCurrentLocation");
                    if (mCurrentLocation == null) return;
                    boolean isFromBearing = intent.getBooleanExtra("isFromBearing", false);
                    if (!isFromBearing) {

                        // Relay trace: the first fix A gives [A] and places the marker. A fix B
                        // more than 10 m from A gives [A, B] and animates from A to B. A fix C
                        // more than 10 m from B gives [B, C]. A fix within 10 m of the newest kept
                        // one still becomes myCurrentLocation, but it is not queued or animated.
                        if (latLngPublishRelay.size() <= 1) {
                            if (latLngPublishRelay.isEmpty()) {
                                myCurrentLocation = mCurrentLocation;
                                myLastCurrentLocation = mCurrentLocation;
                                lastLocationUpdateTime = Calendar.getInstance().getTimeInMillis();
                                latLngPublishRelay.add(myLastCurrentLocation);
                                animateCarOnMap(latLngPublishRelay);
                            } else {
                                myLastCurrentLocation = latLngPublishRelay.get(0);
                                myCurrentLocation = mCurrentLocation;
                                lastLocationUpdateTime = Calendar.getInstance().getTimeInMillis();
                                if (isCanMakeApiCall(myLastCurrentLocation, myCurrentLocation)) {
                                    latLngPublishRelay.add(myCurrentLocation);
                                    animateCarOnMap(latLngPublishRelay);
                                }
                            }
                        } else {
                            // The base for the 10 m test is the newest kept fix in slot 1. When
                            // the new fix passes, that fix slides into slot 0.
                            myLastCurrentLocation = latLngPublishRelay.get(1);
                            myCurrentLocation = mCurrentLocation;
                            lastLocationUpdateTime = Calendar.getInstance().getTimeInMillis();
                            if (isCanMakeApiCall(myLastCurrentLocation, myCurrentLocation)) {
                                latLngPublishRelay.set(0, latLngPublishRelay.get(1));
                                latLngPublishRelay.set(1, myCurrentLocation);
                                animateCarOnMap(latLngPublishRelay);
                            }
                        }
                    }

                    // Trip routing below runs only for a HomeTripActivity with a loaded trip;
                    // other home screens only move the car.
                    if (tripModel == null || tripModel.trip == null || !(BaseHomeActivity.this instanceof HomeTripActivity))
                        return;
                    if (!isFromBearing) {
                        boolean isBegin = false;
                        // Picked means the local trip state is Pick, and begun means the server
                        // status is begin; the same test appears in several methods below.
                        if (controller.pref.getLocalTripState().equalsIgnoreCase("Pick") || (tripModel.tripStatus != null && tripModel.tripStatus.equalsIgnoreCase("begin"))) {
                            isBegin = true;
                        }
                        // Once the trip is picked or begun, the cached shortest route is posted as
                        // the trip's reroute data on every fix; addTripReRoute throttles this to
                        // one post per 15 seconds.
                        if (tripModel != null && isBegin) {
                            Route route = mRouteResponse.getShortestRoute();
                            if (route != null && route.pointsEncoded != null) addTripReRoute(tripModel.trip.getTrip_id(), route.pointsEncoded);
                        }
                    }
                    // Everything after this draws on the map, so it needs the map and a real
                    // position fix.
                    if (mGoogleMap == null || isFromBearing) return;

                    // A known status leads to a destination-aware route check. With no status,
                    // only the covered path is drawn from the fixes.
                    if (tripModel.tripStatus != null) {
                        if (tripModel.tripStatus.equalsIgnoreCase("begin")) {
                            calculateTimeDis();
                        }
                        // Case check: only a begun trip with no drop location gets no route check.
                        // Every other case, whether before pickup, picked, or begun with a drop,
                        // checks the route on each fix.
                        if ((!controller.pref.getLocalTripState().equalsIgnoreCase("Pick") && !tripModel.tripStatus.equalsIgnoreCase("begin")) || tripModel.trip.getTrip_to_locNull() == null) {
                            if (!tripModel.tripStatus.equalsIgnoreCase("begin")) checkOffRouteAndRedrwaRoute(myCurrentLocation);
                        } else {
                            checkOffRouteAndRedrwaRoute(myCurrentLocation);
                        }
                    } else drawRouteWithoutDestination(myCurrentLocation);
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Straight-line metres from the newest fix to the trip's active stop, cast to long, or -1 when
     * either is missing. tripModel.trip must be non-null; isNearStopLocation checks that first.
     */
    protected long getDistanceToCurrStopLocation() {
        long tempDistance = -1;
        BookingStopLocation activeStop = tripModel.trip.getActiveStop();
        if (myCurrentLocation != null && activeStop != null) {
            tempDistance = (long) Utils.distance(myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude(), activeStop.getLat(), activeStop.getLng());
        }
        return tempDistance;
    }

    /**
     * True when a begun trip that is neither shared nor a delivery, and has drop coordinates, is
     * under 1000 m from its active stop. For example, 850 m gives true, while 1000 m or the -1
     * no-stop value gives false.
     */
    protected boolean isNearStopLocation() {
        if (tripModel == null || tripModel.trip == null || myCurrentLocation == null) return false;
        if (Utils.isNullOrEmpty(tripModel.trip.getTrip_status())
                || !tripModel.trip.getTrip_status().equalsIgnoreCase("begin")
                || Utils.isNullOrEmpty(tripModel.trip.getTrip_scheduled_drop_lat())
                || Utils.isNullOrEmpty(tripModel.trip.getTrip_scheduled_drop_lng()))
            return false;
        if (isRideSharingTripRunning()) return false;
        if (isDeliverTripRunning()) return false;
        long distanceFromCurrStopLocation = getDistanceToCurrStopLocation();
        long minDistanceToReachStop = 1000; // Mtrs : 1KM
        return distanceFromCurrStopLocation != -1 && distanceFromCurrStopLocation < minDistanceToReachStop;
    }

    /**
     * Takes the pickup time from the trip, or else from the stored start time, and the end time
     * from the current GMT time in server format. Trace: 150000 ms gives 2 minutes and the plural
     * minutes text. 45000 ms gives 0 minutes, so 45 with the plural seconds text. -5000 ms gives 0
     * minutes and -5 seconds, so 0 with the singular minute text. If either date fails to parse,
     * tripTime keeps its old value, and the hook still runs.
     */
    protected void calculateTimeDis() {
        if (tripModel != null) {
            long diffrent_between_time_inMinute, diffrent_between_time_inSeconds;
            Date datePickup = null;
            if (tripModel.trip != null) datePickup = Utils.stringToDate(tripModel.trip.getTrip_pickup_time());
            if (datePickup == null) {
                datePickup = AppUtil.convertStringDateToAppTripDate(controller.pref.getTripStartTime());
            }
            Date dateDrop = Utils.stringToDate(AppUtil.getCurrentDateInGMTZeroInServerFormat());
            if (datePickup != null && dateDrop != null) {
                long diffrent_between_time = dateDrop.getTime() - datePickup.getTime();
                diffrent_between_time_inMinute = diffrent_between_time / (60 * 1000);
                diffrent_between_time_inSeconds = (diffrent_between_time / 1000);
                if (diffrent_between_time_inMinute > 0)
                    tripTime = String.format(Locale.getDefault(), "%d%s", diffrent_between_time_inMinute, (diffrent_between_time_inMinute > 1) ? Localizer.getLocalizerString("k_17_s4_mins") : Localizer.getLocalizerString("k_17_s4_min"));
                else if (diffrent_between_time_inSeconds < 0) tripTime = String.format(Locale.getDefault(), "%d%s", 0, Localizer.getLocalizerString("k_17_s4_min"));
                else tripTime = String.format(Locale.getDefault(), "%d%s", diffrent_between_time_inSeconds, Localizer.getLocalizerString((diffrent_between_time_inSeconds > 1) ? "k_52_s3_secs" : "k_52_s3_sec"));
            }
            showDistanceAndTimeView();
        }
    }

    protected void showDistanceAndTimeView() {

    }

    /**
     * Used when the trip has no status: old lines are cleared first, then the subclass hook moves
     * its driver view, then the covered path is extended.
     */
    protected void drawRouteWithoutDestination(Location location) {
        clearCoveredRouteD();
        setAndUpdateDriverLocation(location);
        makeRouteAndRedrwaRouteWithoutDestination(location);
    }

    /**
     * True for a paid_cancel trip, or for a completed trip whose pay status is Paid, ignoring
     * case. A null or empty trip status gives false, and tripModel1.trip must be non-null.
     */
    protected boolean isTripPaidCompleted(TripModel tripModel1) {
        String tripStatus = tripModel1.trip.getTrip_status();
        String tripPayStatus = tripModel1.trip.getTrip_pay_status();
        return !Utils.isNullOrEmpty(tripStatus) && (tripStatus.equalsIgnoreCase("paid_cancel")
                || (tripStatus.equalsIgnoreCase("completed") && "Paid".equalsIgnoreCase(tripPayStatus)));
    }

    /**
     * While picked or begun, each fix with non-zero latitude and longitude is appended and the
     * whole covered path is redrawn. In any other state the stored points are dropped, so the next
     * trip starts from an empty path.
     */
    protected void makeRouteAndRedrwaRouteWithoutDestination(Location location) {
        boolean isBegin = false;
        if (tripModel != null) {
            isBegin = controller.pref.getLocalTripState().equalsIgnoreCase("Pick") || (tripModel.tripStatus != null && tripModel.tripStatus.equalsIgnoreCase("begin"));
        }
        if (isBegin) {
            clearCoveredRouteD();
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                if (latLng.longitude != 0 && latLng.latitude != 0) coverLatLongsD.add(latLng);
            }
            drawCoverRoutePolyLineOnMapD();
        } else coverLatLongsD.clear();
    }

    /**
     * Draws every point in coverLatLongsD as one rounded 16-pixel line at z-index 4, above the z 2
     * remaining-route line from checkOffRouteAndRedrwaRoute. On non-shared trips
     * clearCoveredRouteD has just removed the start marker, so it is added again at the first
     * point. On shared trips the start marker is left as it was.
     */
    protected void drawCoverRoutePolyLineOnMapD() {
        clearCoveredRouteD();
        final PolylineOptions polylineOptionses = new PolylineOptions();
        polylineOptionses.addAll(coverLatLongsD);
        polylineOptionses.width(16f);
        polylineOptionses.color(getResources().getColor(R.color.black_dark));
        polylineOptionses.jointType(JointType.ROUND).startCap(new RoundCap()).endCap(new RoundCap());
        polylineOptionses.geodesic(true);
        polylineOptionses.zIndex(4);
        if (mGoogleMap != null) {
            Polyline polyline = mGoogleMap.addPolyline(polylineOptionses);
            polyline.setJointType(JointType.ROUND);
            coverRoutePolyLineD.add(polyline);
            if (coverLatLongsD.size() > 0) {
                LatLng latLngFirst = coverLatLongsD.get(0);
                Location location = new Location("");
                location.setLatitude(latLngFirst.latitude);
                location.setLongitude(latLngFirst.longitude);
                LatLng lng = coverLatLongsD.get(coverLatLongsD.size() - 1);
                if (isNotRideSharingTripRunning()) {
                    if (trackStartMarker != null) trackStartMarker.setPosition(latLngFirst);
                    else
                        trackStartMarker = mGoogleMap.addMarker(new MarkerOptions().position(latLngFirst).title("").snippet("").icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_20)));
                }
            }
        }
    }

    protected void setAndUpdateDriverLocation(Location location) {

    }

    /**
     * After re-creation, slot 0 of the saved list becomes the previous fix and slot 1 (or slot 0
     * again) the current one. With no saved state or an empty list, both fixes are built from the
     * stored driver latitude, longitude, bearing and accuracy, which must parse as numbers.
     */
    protected void checkAndSetCurrentLocationFromSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            v = savedInstanceState.getFloat("v", 0f);
            latLngPublishRelay = savedInstanceState.getParcelableArrayList("latLngPublishRelay");
            if (latLngPublishRelay == null) latLngPublishRelay = new ArrayList<>();
            if (latLngPublishRelay.size() > 0) {
                myLastCurrentLocation = latLngPublishRelay.get(0);
                if (latLngPublishRelay.size() > 1) myCurrentLocation = latLngPublishRelay.get(1);
                else myCurrentLocation = latLngPublishRelay.get(0);
            } else {
                myLastCurrentLocation = setLocationData(Double.parseDouble(controller.pref.getDriver_Lat()),
                        Double.parseDouble(controller.pref.getDriver_Lng()), Float.parseFloat(controller.pref.getDriver_Bearing()), Float.parseFloat(controller.pref.getDriver_Accuracy()));
                myCurrentLocation = setLocationData(Double.parseDouble(controller.pref.getDriver_Lat()),
                        Double.parseDouble(controller.pref.getDriver_Lng()), Float.parseFloat(controller.pref.getDriver_Bearing()), Float.parseFloat(controller.pref.getDriver_Accuracy()));
            }
        } else {
            myLastCurrentLocation = setLocationData(Double.parseDouble(controller.pref.getDriver_Lat()),
                    Double.parseDouble(controller.pref.getDriver_Lng()), Float.parseFloat(controller.pref.getDriver_Bearing()), Float.parseFloat(controller.pref.getDriver_Accuracy()));
            myCurrentLocation = setLocationData(Double.parseDouble(controller.pref.getDriver_Lat()),
                    Double.parseDouble(controller.pref.getDriver_Lng()), Float.parseFloat(controller.pref.getDriver_Bearing()), Float.parseFloat(controller.pref.getDriver_Accuracy()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // controller must be set before the location is restored, because the fallback reads
        // controller.pref. The two feature flags are read once here and are not refreshed on
        // resume.
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
        isNightMode = controller.isNightModeOn();
        isMultiStopEnabled = WebService.check("ems");
        isNearDropRequestEnabled = WebService.check("edr");
        checkAndSetCurrentLocationFromSavedInstanceState(savedInstanceState);
        navigationApps = new NavigationApps(this);
        setupGoogleClient();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // setupMap runs after the subclass's onCreate has finished, so the layout and its map
        // fragment exist by then.
        super.onPostCreate(savedInstanceState);
        setupMap();
    }

    /**
     * Returns quietly when the layout has no map fragment. The map arrives asynchronously, so the
     * animateCameraAndLocation call after getMapAsync finds no map on first creation and is
     * repeated inside onMapReady.
     */
    protected void setupMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) return;
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mGoogleMap = googleMap;
                setMapStyle();
                mGoogleMap.getUiSettings().setCompassEnabled(false);
                mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                // Clearing the map drops every marker, so the stale car marker reference is
                // released and the car is redrawn from the relay.
                mGoogleMap.clear();
                removeMarkerDriverCarD();
                animateCarOnMap(latLngPublishRelay);
                mGoogleMap.setOnMarkerClickListener(marker -> {
                    Log.d(TAG, "onMarkerClick: " + marker.getSnippet());
                    // Tapping a marker only logs it; returning true stops the map's default click
                    // handling, such as opening the info window.
                    if (marker.getSnippet() != null) marker.getSnippet();
                    return true;
                });
                mGoogleMap.setOnInfoWindowClickListener(marker -> Log.d(TAG, "onInfoWindowClick: " + marker.getSnippet()));
                // Two seconds later, if the camera target still has a zero latitude or longitude,
                // the camera moves to the current fix. Failing that it moves to a GPSTracker fix
                // with non-zero coordinates, which also seeds both fixes, and otherwise
                // showDefaultLocation runs.
                new Handler().postDelayed(() -> {
                    if (mGoogleMap != null) {
                        LatLng latLng = mGoogleMap.getCameraPosition().target;
                        if (latLng.longitude == 0 || latLng.latitude == 0) {
                            if (myCurrentLocation != null) {
                                CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude())).zoom(16).build();
                                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                            } else {
                                GPSTracker gpsTracker = new GPSTracker(BaseHomeActivity.this);
                                if (gpsTracker.getLocation() != null) {
                                    if (gpsTracker.getLocation().getLatitude() != 0 && gpsTracker.getLocation().getLongitude() != 0) {
                                        myLastCurrentLocation = setLocationData(gpsTracker.getLocation().getLatitude(), gpsTracker.getLocation().getLongitude(), 0f);
                                        myCurrentLocation = setLocationData(gpsTracker.getLocation().getLatitude(), gpsTracker.getLocation().getLongitude(), 0f);
                                        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(gpsTracker.getLocation().getLatitude(), gpsTracker.getLocation().getLongitude())).zoom(16).build();
                                        mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                    } else showDefaultLocation();
                                } else showDefaultLocation();
                            }
                        }
                    }
                }, 2000);
                // Only user gestures stamp lastGestureTime, which pauses the follow-the-car camera
                // for 10 seconds.
                googleMap.setOnCameraMoveStartedListener(i -> {
                    if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                        lastGestureTime = Calendar.getInstance().getTimeInMillis();
                    }
                });

                animateCameraAndLocation();
            }
        });
        layoutZoomControlOnMap();
        animateCameraAndLocation();
    }

    /**
     * Removing the marker from the map and nulling the reference makes animateCarOnMap create a
     * fresh one on its next call.
     */
    protected void removeMarkerDriverCarD() {
        if (markerDriverCarD != null) {
            markerDriverCarD.remove();
            markerDriverCarD = null;
        }
    }

    /**
     * Picks the dark or the light raw style from isNightMode. A missing resource is logged, and
     * the map keeps its current style.
     */
    protected void setMapStyle() {
        if (mGoogleMap != null) {
            try {
                boolean success = mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, isNightMode ? R.raw.map_dark_style : R.raw.uberstyle));
                Log.e(TAG, "Style parsing " + (success ? "Passed" : "Failed"));
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }
        }
    }

    /**
     * If Google Play services are not available, the library's resolution dialog is shown with
     * request code 10; setup continues either way.
     */
    protected void setupGoogleClient() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this.getBaseContext());
        if (result != ConnectionResult.SUCCESS) {
            int PLAY_SERVICES_RESOLUTION_REQUEST = 10;
            Dialog dialog = googleAPI.getErrorDialog(BaseHomeActivity.this, result, PLAY_SERVICES_RESOLUTION_REQUEST);
            dialog.show();
        }
    }

    /**
     * Sends the configured driver share text as plain text through the system chooser.
     */
    protected void Share() {
        Intent intent = new Intent();
        String shareText = Controller.getInstance().getConstantsValueForKeyEmpty("share_text_driver");
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Pre-fills a plain-text mail to the configured support address with the localized subject. If
     * a resolved activity passes the package or name test in the loop, the mail goes to it
     * directly, and the last passing match wins. With no match the system chooses a handler.
     */
    protected void shareToGMail() {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Controller.getInstance().getConstantsValueForKeyEmpty("support_email")});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, Localizer.getLocalizerString("k_9_s5_support_driver_subject"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }
        if (best != null) emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(emailIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the item first, so the toolbar button opens the drawer. Before
        // addDraweToggleListener has run, the superclass handles every item.
        return (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    /**
     * The toggle is bound to mDrawerLayout, while its listener is added to drawerLayout. Closing
     * the drawer rebuilds the options menu.
     */
    protected void addDraweToggleListener(final DrawerLayout mDrawerLayout, Toolbar toolbar, final DrawerLayout drawerLayout) {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };
        drawerLayout.addDrawerListener(mDrawerToggle);
    }

    /**
     * Builds the menu from two parallel resources: nav_drawer_icons gives each entry's icon, and
     * profile_list_id gives the id that displayView switches on. The two array indexes differ for
     * several entries; for example, earnings uses icon 10 with id slot 12. Editing either array
     * therefore means checking every line here. Your rides and About are always added; every other
     * entry depends on a server feature flag or on there being more than one language.
     */
    protected void setUpSideDrawer(final DrawerLayout drawerLayout, RelativeLayout rv, RecyclerView listSlidermenu) {
        drawerLayout.openDrawer(rv);
        drawerLayout.closeDrawer(rv);
        int[] navMenuIds = getResources().getIntArray(R.array.profile_list_id);
        TypedArray navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        ArrayList<NavDrawerItem> navDrawerItems;
        navDrawerItems = new ArrayList<>();
        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_6_s4_a1_your_rides"), navMenuIcons.getResourceId(1, -1), navMenuIds[1])); // Your rides
        if (WebService.check("ewl")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_1_s10_wallet"), navMenuIcons.getResourceId(8, -1), navMenuIds[8]));
        }
        if (WebService.check("eer")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_1_s13_my_earnings"), navMenuIcons.getResourceId(10, -1), navMenuIds[12]));
        }
        if (WebService.check("est") && WebService.check("esp")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s12_bank_acc"), navMenuIcons.getResourceId(15, -1), navMenuIds[17]));
        }
        if (WebService.check("epo")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_4_s10_payout"), navMenuIcons.getResourceId(12, -1), navMenuIds[14]));
        }
        if (WebService.check("eds")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_4_s10_subscription"), navMenuIcons.getResourceId(13, -1), navMenuIds[15]));
        }
        if (WebService.check("en"))
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_15_s4_a1_notifications"), navMenuIcons.getResourceId(9, -1), navMenuIds[10])); // Notifications
        if (WebService.check("etld")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_theme"), navMenuIcons.getResourceId(17, -1), navMenuIds[19])); // Theme
        }
        if (WebService.check("evn")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_s40_app_stngs"), navMenuIcons.getResourceId(16, -1), navMenuIds[18])); // App Settings
        }
        if (WebService.check("erf")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_9_s4_a1_referrals"), navMenuIcons.getResourceId(11, -1), navMenuIds[13])); // Referral
        }
        if (showLanguage()) { // Language
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_12_s4_a1_language"), navMenuIcons.getResourceId(7, -1), navMenuIds[7]));
        }
        if ((WebService.check("elg"))) {
            // Legal is added with -1 in place of an icon resource.
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_2_s10_legal"), -1, navMenuIds[11]));
        }
        navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_1_s4_about"), navMenuIcons.getResourceId(6, -1), navMenuIds[6]));
        if (WebService.check("srd")) {
            navDrawerItems.add(new NavDrawerItem(Localizer.getLocalizerString("k_14_s4_a1_single_mode"), navMenuIcons.getResourceId(18, -1), navMenuIds[9], true));
        }
        listSlidermenu.setLayoutManager(new LinearLayoutManager(this));
        listSlidermenu.setItemAnimator(new DefaultItemAnimator());
        // Taps go back to displayView with the same drawer and panel, so each case can close the
        // drawer itself.
        adapterNavDrawer = new NavDrawerListAdapter(this, navDrawerItems, new SlideMenuClickListener() {
            @Override
            public void onItemClick(NavDrawerItem navDrawerItem) {
                displayView(navDrawerItem, drawerLayout, rv);
            }
        });
        listSlidermenu.setAdapter(adapterNavDrawer);
    }

    /**
     * The language entry appears only when the controller lists two or more languages for key 0.
     */
    protected boolean showLanguage() {
        return controller.getLangList("0").size() > 1;
    }

    /**
     * Dispatches on the id from profile_list_id, so the case values must match that array. Most
     * cases up to 11 close the drawer before leaving, though 5 does not, and the later cases start
     * their screen with the drawer still open. A null item does nothing.
     */
    protected void displayView(NavDrawerItem navDrawerItem, DrawerLayout drawerLayout, RelativeLayout rv) {
        Controller controller = Controller.getInstance();
        if (navDrawerItem != null) {
            switch (navDrawerItem.getId()) {
                case 2:
                    drawerLayout.closeDrawer(rv);
                    Intent history = new Intent(this, TripHistoryListActivity.class);
                    startActivity(history);
                    break;
                case 5:
                    // Sharing starts only when a network connection is available; otherwise the
                    // tap does nothing.
                    if (Utils.net_connection_check(this)) Share();
                    break;
                case 7:
                    drawerLayout.closeDrawer(rv);
                    startActivity(new Intent(this, AboutActivity.class));
                    break;
                case 8: // launch language changer activity
                    drawerLayout.closeDrawer(rv);
                    Intent brain = new Intent(this, LanguageSelectionActivity.class);
                    startActivity(brain);
                    break;

                case 9:
                    drawerLayout.closeDrawer(rv);
                    brain = new Intent(this, WalletActivityNew.class);
                    startActivity(brain);
                    break;
                case 10:
                    drawerLayout.closeDrawer(rv);
                    // Single-mode booking is refused with a message while a stored trip exists,
                    // unless the driver is already in single mode. The booking screen starts with
                    // the new-task flag.
                    if (AppData.getInstance(this).getTripModel() != null && !controller.pref.getIsSingleMode()) {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_46_s4_already_in_trip"), Toast.LENGTH_SHORT).show();
                    } else {
                        brain = new Intent(this, SingleModeBookingActivity.class);
                        brain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(brain);
                    }
                    break;
                case 11:
                    drawerLayout.closeDrawer(rv);
                    Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                    startActivity(intent);
                    break;
                case 12:
                    startActivity(new Intent(this, LegalActivity.class));
                    break;
                case 13:
                    startActivity(new Intent(this, MyEarningActvity.class));
                    break;
                case 14:
                    startActivity(new Intent(this, ReferEarnActivity.class));
                    break;
                case 15:
                    startActivity(new Intent(this, PayoutActivity.class));
                    break;
                case 16:
                    startActivity(new Intent(this, SubscriptionActivity.class));
                    break;
                case 17:
                    startActivity(new Intent(this, WebPageActivity.class)
                            .putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat"))
                            .putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us")));
                    break;
                case 18:
                    openStripeBankAccountPage();
                    break;
                case 19:
                    startActivity(new Intent(this, AppSettingsActivity.class));
                    break;
                case 20:
                    startActivity(new Intent(this, AppThemeActivity.class));
                    break;
                case 21:
                    startActivity(new Intent(this, FeaturesControlActivity.class));
                    break;
            }
        }
    }

    /**
     * Calls the rider rather than the receiver.
     */
    public void callFunctionality(TripModel tripModel) {
        callFunctionality(tripModel, false);
    }

    /**
     * With the voice feature flag on, the call goes through the in-app voice screen. Otherwise a
     * dialer number is chosen from the rider's phone, prefixed with + and the country code when
     * one is set; for example, code 44 and number 12345 give +4412345.
     */
    public void callFunctionality(TripModel tripModel, boolean isForReceiver) {
        if (WebService.check("voip")) {
            callActivity(tripModel, isForReceiver);
        } else {

            String phone_no = tripModel.user.getU_phone();
            if (!Utils.isNullOrEmpty(tripModel.user.getC_code())) {
                phone_no = "+" + tripModel.user.getC_code() + phone_no;
            }
            String passengerDetails = tripModel.trip.getTrip_customer_details();
            // A p_phone value in the trip's customer-details JSON replaces the rider's number. The
            // receiver's number is used only when those details are empty and a receiver call was
            // requested.
            if (!Utils.isNullOrEmpty(passengerDetails)) {
                try {
                    JSONObject jsonObject = new JSONObject(passengerDetails);
                    if (jsonObject.has("p_phone")) phone_no = jsonObject.getString("p_phone");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isForReceiver && tripModel.trip.getReceiver() != null) {
                phone_no = tripModel.trip.getReceiver().getU_phone();
                if (!Utils.isNullOrEmpty(tripModel.trip.getReceiver().getC_code())) {
                    phone_no = "+" + tripModel.trip.getReceiver().getC_code() + phone_no;
                }
            }
            // A missing number shows a message. The dialer opens only if some app handles
            // ACTION_DIAL; otherwise nothing happens.
            if (phone_no == null) {
                Toast.makeText(this, Localizer.getLocalizerString("k_43_s4_no_number"), Toast.LENGTH_SHORT).show();
            } else {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phone_no));
                if (callIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(callIntent);
                }
            }
        }
    }

    /**
     * Starts a voice call to a bare number, with a recipient built from the name and an empty last
     * name. Without microphone permission it asks first, calls itself again once access is
     * granted, and shows the denied popup if it is refused.
     */
    protected void callActivity(final String phoneNo, final String name) {
        if (hasPermissionForMicrophone()) {
            User user = new User();
            user.setUFname(name);
            user.setULname("");
            Intent intent = new Intent(this, VoiceActivity.class);
            intent.putExtra("isFromTrip", true);
            intent.putExtra("callerId", phoneNo);
            intent.putExtra("recipient", user);
            startActivity(intent);
        } else {
            requestPermissionForMicrophone(result -> {
                if (result) {
                    callActivity(phoneNo, name);
                } else {
                    showPermissionDeniedPopup();
                }
            }, false);
        }
    }

    /**
     * Voice call to the rider, or to the trip's receiver when one is requested and present. The
     * number gets the same + and country-code prefix as in callFunctionality, but the
     * customer-details JSON is not consulted here.
     */
    public void callActivity(final TripModel tripModel, boolean isForReceiver) {
        if (hasPermissionForMicrophone()) {
            String s = "rider" + tripModel.user.getUserId();
            User recipient = tripModel.user;

            String phone_no = tripModel.user.getU_phone();
            if (!Utils.isNullOrEmpty(tripModel.user.getC_code())) {
                phone_no = "+" + tripModel.user.getC_code() + phone_no;
            }
            if (isForReceiver && tripModel.trip.getReceiver() != null) {
                phone_no = tripModel.trip.getReceiver().getU_phone();
                if (!Utils.isNullOrEmpty(tripModel.trip.getReceiver().getC_code())) {
                    phone_no = "+" + tripModel.trip.getReceiver().getC_code() + phone_no;
                }
                recipient = tripModel.trip.getReceiver();
            }
            Intent intent = new Intent(this, VoiceActivity.class);
            intent.putExtra("isFromTrip", true);
            intent.putExtra("callerId", phone_no);
            intent.putExtra("recipient", recipient);
            startActivity(intent);
        } else {
            // The permission result decides: granted retries this same call, denied shows the
            // popup.
            requestPermissionForMicrophone(result -> {
                if (result) {
                    callActivity(tripModel, isForReceiver);
                } else {
                    showPermissionDeniedPopup();
                }
            }, isForReceiver);
        }
    }

    /**
     * Checks only RECORD_AUDIO, the one permission the voice paths above test before starting.
     */
    public boolean hasPermissionForMicrophone() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Launches the RECORD_AUDIO request through singlePermissionLauncher and hands the granted
     * flag to callbackListener.
     */
    public void requestPermissionForMicrophone(BetterActivityResult.OnActivityResult<Boolean> callbackListener, boolean isForReceiver) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, callbackListener);
        } else {
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, callbackListener);
        }
    }


    /**
     * Needs a stored Stripe account id. On success the Stripe response JSON is read into an
     * AccountLink, and its url, when present, is opened; parse failures and errors are only
     * logged.
     */
    protected void openStripeBankAccountPage() {
        if (Utils.isNullOrEmpty(controller.getDriverStripeAccountId())) return;
        createAccountLink(new AccountCallBacks() {
            @Override
            public void onSuccess(String res) {
                Log.d(TAG, "createAccountLinkCallBacks: onSuccess: " + res);
                try {
                    AccountLink accountLink = new Gson().fromJson(res, AccountLink.class);
                    Log.d(TAG, "createAccountLinkCallBacks: onSuccess: url: " + accountLink.getUrl());
                    if (accountLink.getUrl() != null) {
                        redirectToAccountLink(accountLink.getUrl());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "createAccountLinkCallBacks: onSuccess: " + e.getMessage(), e);
                }
            }

            @Override
            public void onError(String msg, int resCode) {
                Log.d(TAG, "createAccountLinkCallBacks: onError: " + msg);
            }
        });
    }

    /**
     * Opens the onboarding url in StripeAccountLinkActivity, but only while a driver is logged in
     * with a Stripe account id and the url is non-null.
     */
    protected void redirectToAccountLink(String urlRes) {
        Log.d(TAG, "redirectToAccountLink: urlRes: " + urlRes);
        Controller controller = Controller.getInstance();
        if (controller.getLoggedDriver() != null) {
            if (!Utils.isNullOrEmpty(controller.getDriverStripeAccountId()))
                if (urlRes != null) {
                    Intent intent = new Intent(this, StripeAccountLinkActivity.class);
                    intent.putExtra("url", urlRes);
                    startActivity(intent);
                }
        }
    }

    /**
     * Posts an account_onboarding link request for the driver's Stripe account, with refresh and
     * return urls, a 60-second timeout and the controller's auth header. The progress bar covers
     * the call.
     */
    protected void createAccountLink(AccountCallBacks accountCallBacks) {
        if (controller == null)
            return;
        if (controller.getLoggedDriver() != null) {
            if (!Utils.isNullOrEmpty(controller.getDriverStripeAccountId())) {
                // This flag ignores repeat calls until the response arrives, and the response
                // listener clears it whether the call succeeded or failed.
                if (isAccountOperationRunning) return;
                isAccountOperationRunning = true;
                showProgressBar();
                Map<String, String> params = new HashMap<>();
                params.put("account", controller.getDriverStripeAccountId());
                params.put("refresh_url", "https://api.rideservice.example/api/v1/commonapi/refresh");
                params.put("return_url", "https://api.rideservice.example/api/v1/commonapi/return");
                params.put("type", "account_onboarding");
                WebService.executeRequestThirdParty(this, Request.Method.POST, params,
                        "https://api.stripe.com/v1/account_links", 60_000, "Stripe",
                        false, false, controller.getStripeAuthHeader(), new WebService.WebRequestResponseListener() {
                            @Override
                            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                                isAccountOperationRunning = false;
                                hideProgressBar();
                                if (isUpdate) accountCallBacks.onSuccess(data.toString());
                                else {
                                    try {
                                        // Errors report the JSON error.message when there is one,
                                        // and otherwise the raw body, together with the HTTP
                                        // status. An error that carries no response body reaches
                                        // neither callback, and a parse failure reports its
                                        // message with status 0.
                                        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                                            JSONObject obj = new JSONObject(new String(error.networkResponse.data));
                                            if (obj.has("error") && obj.getJSONObject("error").has("message")) {
                                                accountCallBacks.onError(obj.getJSONObject("error").getString("message"), error.networkResponse.statusCode);
                                            } else
                                                accountCallBacks.onError(new String(error.networkResponse.data), error.networkResponse.statusCode);
                                        }
                                    } catch (Exception e) {
                                        accountCallBacks.onError(e.getMessage(), 0);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Passes the points to NavigationApps in list order; any exception from setting the
     * destination or starting guidance shows a short message.
     */
    protected void navigationMaps(NavigationApps.Apps app, List<NavigationApps.LatLng> destinations) {
        try {
            navigationApps.setDestination(app, destinations.toArray(new NavigationApps.LatLng[0])).guideMe(true);
        } catch (Exception e) {
            Toast.makeText(controller, "Could not open maps app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Once the trip is begun or picked, the drop comes first (when set), followed by every active
     * stop. Before that, only the pickup point is sent. An exception while collecting is logged,
     * and whatever points were gathered are still sent.
     */
    public void navigateMaps(NavigationApps.Apps app, TripModel tripModel) {
        if (tripModel == null || tripModel.trip == null) {
            return;
        }
        List<NavigationApps.LatLng> destinations = new ArrayList<>();
        try {
            if (tripModel.trip.getTrip_status().equalsIgnoreCase("begin") || controller.pref.getLocalTripState().equalsIgnoreCase("Pick")) {

                if (tripModel.trip.getTrip_to_locNull() != null) {
                    destinations.add(new NavigationApps.LatLng(tripModel.trip.getTrip_scheduled_drop_lat(), tripModel.trip.getTrip_scheduled_drop_lng()));
                }

                List<BookingStopLocation> activeStops = tripModel.trip.getListOfActiveStops();
                if (activeStops != null) {
                    for (BookingStopLocation stopLocation : activeStops) {
                        destinations.add(new NavigationApps.LatLng(stopLocation.getLat(), stopLocation.getLng()));
                    }
                }
            } else {
                destinations.add(new NavigationApps.LatLng(tripModel.trip.getTrip_scheduled_pick_lat(), tripModel.trip.getTrip_scheduled_pick_lng()));
            }
        } catch (Exception ex) {
            Log.e(TAG, "onClick: " + ex.getMessage(), ex);
        }
        navigationMaps(app, destinations);
    }

    /**
     * Builds a Location with an empty provider name. This overload leaves accuracy unset, while
     * the four-argument one below sets it.
     */
    protected Location setLocationData(double c_lat, double c_lng, float c_bearing) {
        Location location = new Location("");
        location.setLatitude(c_lat);
        location.setLongitude(c_lng);
        location.setBearing(c_bearing);
        return location;
    }

    protected Location setLocationData(double c_lat, double c_lng, float c_bearing, float accuracy) {
        Location location = new Location("");
        location.setLatitude(c_lat);
        location.setLongitude(c_lng);
        location.setBearing(c_bearing);
        location.setAccuracy(accuracy);
        return location;
    }

    /**
     * Runs only when there is no usable current fix. It tries the logged driver's stored position
     * first, which also seeds both fixes. Next it tries a def_location constant written as
     * latitude|longitude, such as 12.5|45.25. Last, it geocodes the detected country with a
     * fallback place name. Each case moves the camera at zoom 8, and any exception, including a
     * parse error, is logged.
     */
    protected void showDefaultLocation() {
        try {
            String def_location = controller.getConstantsValueForKeyEmpty("def_location");
            Driver loggedDriver = controller.getLoggedDriver();
            if (myCurrentLocation == null || myCurrentLocation.getLatitude() == 0 || myCurrentLocation.getLongitude() == 0) {

                // An empty stored value counts as 0, which sends the lookup on to the next option.
                double dlat = !Utils.isNullOrEmpty(loggedDriver.getD_lat()) ? Double.parseDouble(loggedDriver.getD_lat()) : 0;
                double dlng = !Utils.isNullOrEmpty(loggedDriver.getD_lng()) ? Double.parseDouble(loggedDriver.getD_lng()) : 0;
                float dDegreee = !Utils.isNullOrEmpty(loggedDriver.getD_degree()) ? Float.parseFloat(loggedDriver.getD_degree()) : 0;
                if (dlat != 0.0 && dlng != 0.0) {
                    myLastCurrentLocation = setLocationData(dlat, dlng, dDegreee);
                    myCurrentLocation = setLocationData(dlat, dlng, dDegreee);
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dlat, dlng), 8));
                } else if (!def_location.isEmpty() && def_location.contains("|")) {
                    String[] defaultLoc = def_location.split("\\|");
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(defaultLoc[0]), Double.parseDouble(defaultLoc[1])), 8));
                } else {
                    LatLng defaultLatLng = getLocationFromAddressString(Utils.getDetectedCountry(this, "Delhi, India"));
                    Log.d(TAG, "onMapReadyFunction: " + defaultLatLng);
                    if (defaultLatLng != null) mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 8));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onMapReady: " + e.getMessage(), e);
        }

    }

    /**
     * Returns the first geocoder match for the text, or null when the geocoder returns null or any
     * exception occurs.
     */
    protected LatLng getLocationFromAddressString(String address) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocationName(address, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                return new LatLng(returnedAddress.getLatitude(), returnedAddress.getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Moves the camera to the current fix at zoom 16 only once, and only with location permission,
     * a map and a fix with non-zero latitude and longitude. Later calls do nothing, because
     * isMovedCameraToCurrentLocation stays set for the life of the activity.
     */
    protected void animateCameraAndLocation() {
        if (!Utils.hasLocationPermission(this)) return;
        if (mGoogleMap == null || myCurrentLocation == null) return;
        if (isMovedCameraToCurrentLocation) return;
        if (myCurrentLocation.getLatitude() != 0 && myCurrentLocation.getLongitude() != 0) {
            isMovedCameraToCurrentLocation = true;
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude())).zoom(16).build();
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Re-anchors the map fragment's child view with id 1 to the bottom-end corner, with 10 dp
     * margins and 200 extra pixels at the bottom. Any exception, such as a missing fragment, is
     * ignored.
     */
    protected void layoutZoomControlOnMap() {
        try {
            View zoomControls = getSupportFragmentManager().findFragmentById(R.id.map).requireView().findViewById(Integer.parseInt("1"));
            if (zoomControls != null && zoomControls.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) zoomControls.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                params.setMargins(margin, margin, margin, margin + 200);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Animates the car from slot 0 to slot 1 of the list. The marker is created lazily with a
     * transparent icon that setDriverMarkerIcon then replaces, and it is first snapped to slot 0
     * with that slot's bearing. With a second point, the camera eases there over 800 ms while a
     * linear animator moves the marker over the same 800 ms. A one-item list only places the
     * marker.
     */
    protected void animateCarOnMap(List<Location> latLngs) {
        Location latLng = null;
        Location latLng2 = null;
        if (!latLngs.isEmpty()) latLng = latLngs.get(0);
        if (latLngs.size() > 1) latLng2 = latLngs.get(1);
        if (mGoogleMap == null || latLng == null) return;
        if (markerDriverCarD == null) {
            markerDriverCarD = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(latLng.getLatitude(), latLng.getLongitude())).icon(BitmapDescriptorFactory.fromResource(R.drawable.transparent15x15)).flat(true).rotation(latLng.getBearing()));
            setDriverMarkerIcon();
            markerDriverCarD.setAnchor(0.5f, 0.5f);
        }
        markerDriverCarD.setPosition(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        markerDriverCarD.setRotation(latLng.getBearing());
        if (latLng2 != null) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(latLng2.getLatitude(), latLng2.getLongitude())).bearing(latLng2.getBearing()).zoom(16).build()), 800, null);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(800);
            valueAnimator.setInterpolator(new LinearInterpolator());
            Location finalLatLng = latLng;
            Location finalLatLng1 = latLng2;
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Linear interpolation: with v = 0.25, a start latitude of 10.000 and an end
                    // latitude of 10.004, the marker sits at 10.001; longitude is mixed the same
                    // way.
                    v = valueAnimator.getAnimatedFraction();
                    double lng = v * finalLatLng1.getLongitude() + (1 - v) * finalLatLng.getLongitude();
                    double lat = v * finalLatLng1.getLatitude() + (1 - v) * finalLatLng.getLatitude();
                    LatLng newPos = new LatLng(lat, lng);
                    if (markerDriverCarD != null) {
                        markerDriverCarD.setPosition(newPos);
                        markerDriverCarD.setAnchor(0.5f, 0.5f);
                        getBearing(new LatLng(finalLatLng.getLatitude(), finalLatLng.getLongitude()), newPos);
                        // The marker keeps the end point's bearing for the whole animation.
                        markerDriverCarD.setRotation(finalLatLng1.getBearing());
                        // The camera follows on each frame unless the driver touched the map in
                        // the last 10 seconds.
                        if (canMoveCameraWithCar()) {
                            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(newPos).bearing(finalLatLng1.getBearing()).zoom(16).build()));
                        }
                    }
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Millis of the last camera move started by a user gesture; 0 means none yet.
     */
    private long lastGestureTime = 0;

    /**
     * True when more than 10000 ms have passed since the last camera gesture; for example, a
     * gesture 4 seconds ago gives false and one 12 seconds ago gives true.
     */
    private boolean canMoveCameraWithCar() {
        return (Calendar.getInstance().getTimeInMillis() - lastGestureTime) > (10 * 1000);
    }

    /**
     * Looks up the driver's category once and caches it in driverCat for later calls. A category
     * icon path that does not start with http gets the backend host prepended. The marker turns
     * transparent while loadUserImage fetches the icon, and without a category the bundled
     * top-view car is used.
     */
    protected void setDriverMarkerIcon() {
        if (markerDriverCarD == null) return;
        String categoryId = null;
        Driver loggedDriver = controller.getLoggedDriver();
        if (loggedDriver != null) categoryId = loggedDriver.getCategory_id();
        if (categoryId != null) {
            if (driverCat == null) driverCat = controller.getCategoryById(categoryId);
            if (driverCat != null) {
                String iconPath = "" + driverCat.getCat_map_icon_path();
                if (!iconPath.toLowerCase().startsWith("http")) {
                    iconPath = "https://backend.rideapp.example/" + iconPath;
                }

                markerDriverCarD.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.transparent15x15));
                loadUserImage(iconPath);
            } else {
                markerDriverCarD.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view));
            }
        } else {
            markerDriverCarD.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view));
        }
    }

    /**
     * Fetches through the shared Volley ImageLoader. A null bitmap, which Volley delivers at once
     * on a cache miss, and any error both fall back to the bundled car, so the real icon replaces
     * it when it arrives.
     */
    public void loadUserImage(String url) {
        Log.d(TAG, "loadUserImage: " + url);
        ImageLoader imageLoader = WebService.getImageLoader(this);
        imageLoader.get(url,
                new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        if (response.getBitmap() != null) {
                            Bitmap bitmap = response.getBitmap();
                            setCurrentLocationMarkerImage(BaseHomeActivity.this, bitmap);
                        } else {
                            setCurrentLocationMarkerImage(BaseHomeActivity.this, null);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error while loading image.");
                        setCurrentLocationMarkerImage(BaseHomeActivity.this, null);
                    }
                });
    }

    /**
     * Wraps the given bitmap, or the bundled car when it is null, in the car marker layout. Any
     * failure is ignored and the marker keeps its current icon.
     */
    protected void setCurrentLocationMarkerImage(Context context, Bitmap bitmap) {
        try {
            if (markerDriverCarD != null) {
                Bitmap bitmap1 = createDrawableFromView(context, bitmap == null ? BitmapFactory.decodeResource(getResources(), R.drawable.car_top_view) : bitmap);
                markerDriverCarD.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap1));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Renders the inflated car layout off screen into an ARGB bitmap, then scales it to fit a
     * square of Utils.dpToPx(56) pixels while keeping its aspect ratio. Trace with a 168-pixel
     * square: a 200x100 render gives ratio min(0.84, 1.68) = 0.84 and a 168x84 result. If rounding
     * gives a zero side, a 56x56 pixel bitmap is returned instead.
     */
    public Bitmap createDrawableFromView(Context context, Bitmap bitmap1) {
        CarLocationViewBinding carLocationViewBinding = CarLocationViewBinding.inflate(LayoutInflater.from(context));
        View view = carLocationViewBinding.getRoot();
        carLocationViewBinding.ivCar.setImageBitmap(bitmap1);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        float ratio = Math.min((float) Utils.dpToPx(56) / bitmap.getWidth(), (float) Utils.dpToPx(56) / bitmap.getHeight());

        int width = Math.round(bitmap.getWidth() * ratio);
        int height = Math.round(bitmap.getHeight() * ratio);

        if (width > 0 && height > 0) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        } else {
            return Bitmap.createScaledBitmap(bitmap, 56, 56, true);
        }
    }

    /**
     * Returns true when either fix is missing or the two are more than 10 m apart; for example, 8
     * m gives false, so that fix is not queued.
     */
    protected boolean isCanMakeApiCall(Location preLatLng, Location currentLatLng) {
        if (preLatLng == null) return true;
        if (currentLatLng == null) return true;
        float distance = preLatLng.distanceTo(currentLatLng);
        if (distance <= 10) return false;
        return true;
    }

    /**
     * Bearing in degrees clockwise from north, going from begin to end, found from the quadrant
     * and the atan of the degree differences. With equal latitude and longitude steps, north-east
     * gives 45, south-east 135, south-west 225 and north-west 315.
     */
    protected float getBearing(LatLng begin, LatLng end) {
        double lat = Math.abs(begin.latitude - end.latitude);
        double lng = Math.abs(begin.longitude - end.longitude);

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
     * Replaces all nearby-rider markers with one marker per point. removeAllNearByUserOfMap must
     * run first, because it also creates markersNearUsers on first use.
     */
    protected void addMarker(ArrayList<LatLng> userLatLngs) {
        if (mGoogleMap == null) return;
        removeAllNearByUserOfMap();
        MarkerOptions marker;
        for (LatLng latlng : userLatLngs) {
            marker = new MarkerOptions();
            marker.position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_20));
            markersNearUsers.add(mGoogleMap.addMarker(marker));
        }
    }

    /**
     * Nearby-rider markers; null until removeAllNearByUserOfMap first runs.
     */
    protected ArrayList<Marker> markersNearUsers;

    protected void removeAllNearByUserOfMap() {
        if (markersNearUsers == null) markersNearUsers = new ArrayList<>();
        for (Marker marker : markersNearUsers) {
            marker.remove();
        }
        markersNearUsers.clear();
    }

    /**
     * Cancels any pending NearbyUser request, then asks for riders around the point. The radius is
     * the last driver_radius constant found, or empty if there is none, and it is sent as miles. A
     * successful response swaps the markers.
     */
    protected void getNearByUsers(double latitude, double longitude) {
        Driver loggedDriver = controller.getLoggedDriver();
        if (loggedDriver == null) return;
        cancelNearByUserApiCall();
        String radius = "";
        for (DriverConstants driverConstants : controller.getConstantsList()) {
            if (driverConstants.getCkey().equalsIgnoreCase("driver_radius")) {
                radius = driverConstants.getCvalue();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedDriver.getApiKey());
        params.put("lat", String.valueOf(latitude));
        params.put("lng", String.valueOf(longitude));
        params.put("miles", radius);
        WebService.executeRequest(this, params, "https://api.rideapp.example/api/v1/userapi/getnearbyuserlists", false, "NearbyUser", (data, isUpdate, error) -> {
            if (isUpdate) {
                // Each rider's latitude and longitude strings must parse as numbers, because they
                // are converted directly.
                List<User> nearUsers = User.parseResponseModelList(data.toString(), User.class);

                ArrayList<LatLng> userLatLngs = new ArrayList<>();
                for (User user : nearUsers) {
                    LatLng t = new LatLng(Double.parseDouble(user.getU_lat()), Double.parseDouble(user.getU_lng()));
                    userLatLngs.add(t);
                }
                addMarker(userLatLngs);
            }
            // This runs whether or not the call succeeded, so polling keeps going after failures.
            resetNearByUserSearch();
        });
    }

    /**
     * On HomeActivity the next search is scheduled; on other screens the markers are cleared and
     * polling ends.
     */
    protected void resetNearByUserSearch() {
        if (isGetNearByUser()) {
            repeatTimerManager.setTimerForRepeat();
        } else {
            removeAllNearByUserOfMap();
        }
    }

    protected void cancelNearByUserApiCall() {
        WebService.cancelRequestInQueue(this, "NearbyUser");
    }

    protected boolean isGetNearByUser() {
        return this instanceof HomeActivity;
    }

    /**
     * Fires every 30000 ms and moves the work to the UI thread. A missing or zero fix skips the
     * request but still schedules the next round. Stopping the timer cancels any request in
     * flight.
     */
    protected final RepeatTimerManager repeatTimerManager = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
        @Override
        public void onRepeatPerfrom() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run: repeatTimerManagergetNearByUsersThread");
                    if (myCurrentLocation != null) {
                        if (!Utils.isLatLngZero(myCurrentLocation))
                            getNearByUsers(myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude());
                        else resetNearByUserSearch();
                    } else resetNearByUserSearch();
                }
            });

        }

        @Override
        public void onStopRepeatPerfrom() {
            cancelNearByUserApiCall();
        }
    }, 1000 * 30);

    @Override
    protected void onPause() {
        // Stops polling and lets the subclass clear its map objects while the screen is hidden.
        super.onPause();
        repeatTimerManager.stopRepeatCall();
        onClearMap();
    }

    protected abstract void onClearMap();

    @Override
    protected void onResume() {
        // On HomeActivity, polling restarts. The map is cleared and the car marker dropped, so the
        // next fix or onMapReady rebuilds it. The version check runs unless an update dialog is
        // already up, and a night-mode change reapplies the map style.
        super.onResume();
        if (isGetNearByUser()) repeatTimerManager.startRepeatCall();
        if (mGoogleMap != null) {
            mGoogleMap.clear();
            if (markerDriverCarD != null) {
                markerDriverCarD.remove();
                markerDriverCarD = null;
            }
        }
        if (!ishowingUpdateDailog) checkVersionUpdateRequired();
        boolean isNightModeTemp = controller.isNightModeOn();
        if (isNightModeTemp != isNightMode) {
            isNightMode = controller.isNightModeOn();
            setMapStyle();
        }
    }

    @Override
    protected void onStart() {
        // The receiver is registered only between onStart and onStop, so fixes broadcast while the
        // activity is stopped are not seen here. On Android 13 and later, a missing notification
        // permission is requested on each start.
        super.onStart();
        CentralisedBroadcastManager.INSTANCE.registerReceiver(locationReceiver, new IntentFilter("com.technosavy.showmedistance.LOCATION_ACTION"));
        requestNotificationPermission();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(locationReceiver);
    }

    /**
     * Compares the server constant and_driver_app_ver with the fixed local code 5: a server value
     * of 6 shows the forced dialog, while 5 or less does nothing. An empty value or 0 skips the
     * check, and a non-numeric value throws into the ignored catch.
     */
    protected void checkVersionUpdateRequired() {
        try {
            String serverVersionCode = controller.getConstantsValueForKey("and_driver_app_ver");
            int currentAppVersionCode = 5;
            Log.d("serverVersion", "" + serverVersionCode);
            Log.d("currentAppVersion", "" + currentAppVersionCode);
            if (serverVersionCode != null && !serverVersionCode.trim().equalsIgnoreCase("") && !serverVersionCode.equals("0")) {
                int servAppVersion = Integer.valueOf(serverVersionCode);
                Log.d("servAppVersion", "" + servAppVersion);
                Log.d("currAppVersion", "" + currentAppVersionCode);
                if (currentAppVersionCode < servAppVersion) showUpdateDialogForceFully();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cannot be cancelled and offers only an update button, which opens the store page through a
     * market: URI. ishowingUpdateDailog stays true until that button is pressed.
     */
    public void showUpdateDialogForceFully() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }


    /**
     * Optional variant: the later button only closes the dialog and clears ishowingUpdateDailog.
     */
    public void showUpdateDialog() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_2_s18_update_now"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_3_s18_later"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Runs only on Android 13 and later, and only when the permission is missing; the result goes
     * to onNotificationPermissionResult.
     */
    protected void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!UtilsKt.Companion.hasNotificationPermission(this)) {
                singlePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, result -> onNotificationPermissionResult(result));
            }
        }
    }

    /**
     * Explains why the permission is needed and, on OK, asks again; the stored dialog stops two
     * from showing at once.
     */
    protected void showNotificationPermissionPopup() {
        if (null != notificationPermissionPopupDialog && notificationPermissionPopupDialog.isShowing()) return;
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("We need Notifications permission to show notifications update."));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog, id) -> {
            dialog.dismiss();
            singlePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, result -> onNotificationPermissionResult(result));
        });
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss());
        notificationPermissionPopupDialog = alertDialogBuilder.create();
        notificationPermissionPopupDialog.show();
    }

    /**
     * A denial shows a message, then either the explanation popup, when the system still allows
     * asking, or the popup that leads to the app's notification settings.
     */
    protected void onNotificationPermissionResult(Boolean result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !result) {
            Toast.makeText(this, Localizer.getLocalizerString("Post Notifications permission denied!"), Toast.LENGTH_SHORT).show();
            boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
            if (shouldShowRequestPermissionRationale) {
                showNotificationPermissionPopup();
            } else {
                showNotificationPermissionDeniedPopup();
            }
        }
    }


    /**
     * Offers only an OK button, which opens the app's notification settings; the stored dialog
     * stops duplicates.
     */
    protected void showNotificationPermissionDeniedPopup() {
        if (notificationPermissionDeniedPopupDialog != null && notificationPermissionDeniedPopupDialog.isShowing()) return;
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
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
     * Uses the foreground fallback when location permissions are incomplete, or when there is no
     * stored trip and the driver is missing, unverified or has an availability other than 1.
     * Otherwise the background service runs and the fallback stops. For example, a driver with
     * availability 0 but a stored trip still gets the service.
     */
    protected void toggleLocationService() {

        TripModel tripModel = AppData.getInstance(Controller.getInstance()).getTripModel();
        Driver driver = controller.getLoggedDriver();
        if (!Utils.hasAllLocationPermissions(BaseHomeActivity.this) || ((driver == null || !driver.isDocVerified() || !driver.getD_is_available().equalsIgnoreCase("1")) && tripModel == null)) {
            //Stop Location Service
            controller.stopLocationRecordService();
            startLocationForeground();
        } else {
            controller.startLocationService();
            stopLocationForeground();
        }
    }

    /**
     * If the background service is already running, the fallback is stopped and nothing more
     * happens. Otherwise updates are requested every 40 s, no faster than every 20 s, at high
     * accuracy. The callback is built once, and any earlier registration is removed before
     * registering again on the calling thread's looper.
     */
    protected void startLocationForeground() {
        if (controller.isBackgroundLocationRunning()) {
            stopLocationForeground();
            return;
        }
        try {
            if (!Utils.hasLocationPermission(this)) return;
            LocationRequest mLocationRequest = LocationRequest.create().setInterval(40000).setFastestInterval(20000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            if (mFusedLocationClient == null)
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            if (locationCallback == null) {
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult == null) {
                            return;
                        }
                        for (Location location : locationResult.getLocations()) {
                            if (location != null) {

                                // The broadcast carries c_lat, c_lng and c_bearing as strings. It
                                // also carries the mCurrentLocation parcel that locationReceiver
                                // reads.
                                Intent locationIntent = new Intent();
                                locationIntent.setAction("com.technosavy.showmedistance.LOCATION_ACTION");
                                locationIntent.putExtra("isFromBearing", false);
                                locationIntent.putExtra("c_lat", "" + location.getLatitude());
                                locationIntent.putExtra("c_lng", "" + location.getLongitude());
                                locationIntent.putExtra("c_bearing", "" + location.getBearing());
                                locationIntent.putExtra("isFromForeground", true);
                                locationIntent.putExtra("mCurrentLocation", location);

                                // Rebroadcasting on the receiver's action sends fallback fixes
                                // down the same path as service fixes.
                                CentralisedBroadcastManager.INSTANCE.sendBroadcast(locationIntent);
                            }
                        }
                    }
                };
            }
            stopLocationForeground();

            mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
        } catch (Exception e) {
            Log.d(TAG, "startLocationForeground: " + e);
        }
    }

    protected void stopLocationForeground() {
        if (mFusedLocationClient == null || locationCallback == null) return;
        try {
            Log.i(TAG, "stop() Stopping location tracking");
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Handles both permission rounds. A missing key counts as granted, since only an explicit
     * FALSE denies; a result holding only COARSE as true therefore passes. When foreground
     * location is granted, the location service is switched and background location is requested.
     * A denied background result shows the popup, and a granted one switches the service.
     */
    protected final BetterActivityResult.OnActivityResult<Map<String, Boolean>> locationPermissionResultListener = result -> {
        if (result.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION) || result.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (!Boolean.FALSE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION)) && !Boolean.FALSE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                toggleLocationService();
                /*Request background location*/
                callBackgroundLocationPermission();
            } else {
                Toast.makeText(this, Localizer.getLocalizerString("Location permission denied!"), Toast.LENGTH_SHORT).show();
                Utils.showLocationDeniedPopup(BaseHomeActivity.this);
            }
        } else if (result.containsKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            if (Boolean.FALSE.equals(result.get(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {
                Utils.showLocationDeniedPopup(BaseHomeActivity.this);
            } else {
                // We have permission do updates in the background
                toggleLocationService();
            }
        }
    };

    /**
     * Asks again while any location permission is missing or device location is turned off.
     */
    protected void callBackgroundLocationPermission() {
        if (!Utils.hasAllLocationPermissions(BaseHomeActivity.this) || !UtilsKt.Companion.isLocationEnabled(BaseHomeActivity.this))
            Utils.requestLocationPermission(this, multiPermissionLauncher, locationPermissionResultListener);
    }

    /**
     * Reloads car categories for the driver's city. A successful status stores the raw response
     * and the parsed list. On any successful call the car marker is removed and redrawn from the
     * relay, so setDriverMarkerIcon runs again.
     */
    protected void getCarCategoryApi() {
        Driver loggedDriver = controller.getLoggedDriver();
        if (controller == null || loggedDriver == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("city_id", loggedDriver.getCity_id());
        ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(this, params, "https://api.rideapp.example/api/v1/categoryapi/getcategories?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isStatus, VolleyError error) {
                if (isStatus) {
                    String response = data.toString();
                    ErrorJsonParsing mJsonParsing = new ErrorJsonParsing();
                    CloudResponse res = mJsonParsing.getCloudResponse("" + response);

                    if (res.isStatus()) {
                        controller.pref.setCategoryResponse(response);
                        controller.setCategoryResponseList(CategoryActors.parseCarCategoriesResponse(response));
                    }
                    if (markerDriverCarD != null) {
                        markerDriverCarD.remove();
                        markerDriverCarD = null;
                    }
                    animateCarOnMap(latLngPublishRelay);
                }
            }
        });
    }

    /**
     * Online with a cached route: finds the route point nearest the fix, taking the active stop
     * into account, and redraws the remaining part as a 16-pixel line at z 2. On non-shared trips
     * it also refreshes the destination and stop markers. Offline, the cached route is drawn again
     * with its own stops. With no cached route nothing happens.
     */
    protected void checkOffRouteAndRedrwaRoute(Location location) {
        if (controller.isOnline(this)) {

            if (mRouteResponse != null) {

                if (coverRoutePolyLineD == null) coverRoutePolyLineD = new ArrayList<>();

                // latLngsRouteData is the remaining part of the route; a null list ends the check
                // before anything is cleared.
                GoogleSDRoute.DataTest nearestLocationTest = mRouteResponse.findNearestLocationTest(location, getActiveStop());

                Location locationNear = new Location("");
                locationNear.setLatitude(nearestLocationTest.latLng.latitude);
                locationNear.setLongitude(nearestLocationTest.latLng.longitude);

                ArrayList<LatLng> lastNearstLoc = nearestLocationTest.latLngsRouteData;

                final PolylineOptions polylineOptionses = new PolylineOptions();
                if (lastNearstLoc == null) return;

                polylineOptionses.addAll(lastNearstLoc);
                polylineOptionses.width(16f);
                polylineOptionses.color(getResources().getColor(R.color.black_dark));
                polylineOptionses.jointType(JointType.ROUND).startCap(new RoundCap()).endCap(new RoundCap());
                polylineOptionses.geodesic(true);
                polylineOptionses.zIndex(2f);

                clearCoveredRouteD();
                makeRouteAndRedrwaRouteD(locationNear);
                final Polyline polyline = mGoogleMap.addPolyline(polylineOptionses);
                polyline.setJointType(JointType.ROUND);
                coverRoutePolyLineD.add(polyline);
                if (mRouteResponse.destLoc != null && isNotRideSharingTripRunning()) {
                    distanceFromDropLocation = getDistanceToDropLocation(lastNearstLoc);
                    Log.d(TAG, "checkOffRouteAndRedrwaRoute: distanceFromDropLocation: " + distanceFromDropLocation);

                    // Every stored destination marker is removed before the trip marker is added
                    // again, so only one is shown; its icon depends on whether the trip is picked
                    // or begun.
                    for (String marker : destinationMarker.keySet()) {
                        if (destinationMarker.get(marker) != null) destinationMarker.get(marker).remove();
                    }
                    boolean isBegin = false;
                    if (controller.pref.getLocalTripState().equalsIgnoreCase("Pick") || (tripModel.tripStatus != null && tripModel.tripStatus.equalsIgnoreCase("begin"))) {
                        isBegin = true;
                    }
                    destinationMarker.put("trip", mGoogleMap.addMarker(new MarkerOptions().position(
                            mRouteResponse.destLoc).icon(BitmapDescriptorFactory.fromResource((isBegin ? R.drawable.destination11
                            : R.drawable.icon_marker_25)))));
                    handleStopsMarkers();
                }

                boolean onOffRoute = mRouteResponse.isOnOffRoute(location);
                // A new route is requested when the driver is off the route, when the drop has
                // moved more than 100 m, or when the trip has more active stops than the route was
                // built with.
                boolean isNewRootAdded = tripModel.trip.getListOfActiveStops().size() > mRouteResponse.stopsList.size();
                Log.e(TAG, "onOffRoute1: " + onOffRoute);
                Log.e(TAG, "mRouteResponse.stopsList.size(): " + mRouteResponse.stopsList.size());
                Log.e(TAG, "isNewRootAdded: " + isNewRootAdded);
                if (onOffRoute || isDestinationChanged() || isNewRootAdded) {
                    Log.e(TAG, "ofRote: yes");
                    Log.e(TAG, "is_required_drawRoute: " + is_required_drawRoute);

                    try {

                        //Change route
                        double lat = myCurrentLocation.getLatitude();
                        double lng = myCurrentLocation.getLongitude();
                        // A zero coordinate falls back to the logged driver's stored position as
                        // the route origin.
                        if (lat == 0 || lng == 0) {
                            Driver loggedDriver = controller.getLoggedDriver();
                            lat = Double.parseDouble(loggedDriver.getD_lat());
                            lng = Double.parseDouble(loggedDriver.getD_lng());
                        }
                        Log.e("origin update", "" + lat + lng);

                        double destLat, destLng;
                        // The destination is the drop once the trip is picked or begun, and the
                        // pickup otherwise. Within 150 m of the pickup only a pickup marker is
                        // shown and no route is fetched.
                        if (controller.pref.getLocalTripState().equalsIgnoreCase("Pick") || tripModel.tripStatus.equalsIgnoreCase("begin")) {
                            destLat = Double.parseDouble(tripModel.trip.getTrip_scheduled_drop_lat());
                            destLng = Double.parseDouble(tripModel.trip.getTrip_scheduled_drop_lng());
                        } else {
                            destLat = Double.parseDouble(tripModel.trip.getTrip_scheduled_pick_lat());
                            destLng = Double.parseDouble(tripModel.trip.getTrip_scheduled_pick_lng());
                            float distancePickUp = Utils.distance(lat, lng, destLat, destLng);
                            if (distancePickUp <= 150) {
                                showMarkerForPickupLessThan150(destLat, destLng);
                                return;
                            }
                        }
                        // Waypoints come from the trip's stops. The callback arrives later, so it
                        // reads tripModel and the map as they are at that time.
                        googleSDRoute = new GoogleSDRoute(getApplicationContext(), new LatLng(lat, lng), new LatLng(destLat, destLng), tripModel.trip.getAllStopsWayPoint());

                        googleSDRoute.getRoute(new GoogleSDRoute.GoogleSDRouteCallBack() {
                            @Override
                            public void onCompleteSDRoute(GoogleSDRoute.RouteResponse routeResponse) {

                                if (routeResponse != null) {
                                    // The new route replaces the cached one and the drawn lines.
                                    // Its shortest encoded path is posted as reroute data, and the
                                    // car is redrawn from the relay.
                                    mRouteResponse = routeResponse;
                                    clearCoveredRouteD();
                                    boolean isBegin = controller.pref.getLocalTripState().equalsIgnoreCase("Pick") || (tripModel.tripStatus != null && tripModel.tripStatus.equalsIgnoreCase("begin"));
                                    coverRoutePolyLineD = routeResponse.addRouteOnMap(mGoogleMap, false, 16, isBegin ? 2 : 1, isNotRideSharingTripRunning(), destinationMarker, tripModel.trip.getListOfActiveStops());
                                    Route route = mRouteResponse.getShortestRoute();
                                    if (route != null && route.pointsEncoded != null) addTripReRoute(tripModel.trip.getTrip_id(), route.pointsEncoded);
                                    animateCarOnMap(latLngPublishRelay);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            if (mRouteResponse != null) {

                clearCoveredRouteD();
                boolean isBegin = controller.pref.getLocalTripState().equalsIgnoreCase("Pick") || (tripModel.tripStatus != null && tripModel.tripStatus.equalsIgnoreCase("begin"));
                // Offline, the cached route is redrawn with the stops it was built with rather
                // than the trip's current ones.
                coverRoutePolyLineD = mRouteResponse.addRouteOnMap(mGoogleMap, false, 16, isBegin ? 2 : 1, isNotRideSharingTripRunning(), destinationMarker, mRouteResponse.stopsList);
            }
        }
    }

    private BookingStopLocation getActiveStop() {
        if (tripModel != null && tripModel.trip != null) return tripModel.trip.getActiveStop();
        return null;
    }

    /**
     * Stop markers keyed by stop id; an entry is removed once its stop is completed.
     */
    Map<String, Marker> stopsMarkers = new HashMap<>();
    private long lastStopMarkerCheckTime = 0;

    /**
     * Runs at most once every 10 seconds, unless the marker count differs from the active-stop
     * count. Each not-completed stop without a marker gets a lettered badge at its position, with
     * its address as the snippet, and completed stops lose their marker. An empty stop list clears
     * every stop marker.
     */
    protected void handleStopsMarkers() {
        if (tripModel == null || tripModel.trip == null || mGoogleMap == null) return;

        if (lastStopMarkerCheckTime == 0 || (Calendar.getInstance().getTimeInMillis() - lastStopMarkerCheckTime) > (10 * 1000) || stopsMarkers.size() != tripModel.trip.getListOfActiveStops().size()) {
            lastStopMarkerCheckTime = Calendar.getInstance().getTimeInMillis();
            List<BookingStopLocation> stops = tripModel.trip.getStopsList();
            if (!stops.isEmpty()) {
                for (BookingStopLocation stop : stops) {
                    if (stopsMarkers.containsKey(stop.getId()) && stopsMarkers.get(stop.getId()) != null) {
                        if (stop.getStatus().equalsIgnoreCase("completed")) {
                            stopsMarkers.get(stop.getId()).remove();
                            stopsMarkers.remove(stop.getId());
                        }
                    } else {
                        if (!stop.getStatus().equalsIgnoreCase("completed")) {
                            stopsMarkers.put(stop.getId(),
                                    mGoogleMap.addMarker(new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromViewStopMarkers(this, UtilsKt.Companion.getAlphabetAtIndex(stop.getStopIdAsInt()), null)))
                                            .position(stop.getLatLng())
                                            .snippet(stop.getAddress())));
                        }
                    }
                }
            } else {
                removeAllStops();
            }
        }
    }

    /**
     * A null resourceId gives a round white letter badge, 26 dp across with 22 sp upper-case text
     * in the bundled bold font, on a grey-stroked circle. Any other value shows the destination
     * drawable. The layout is rendered off screen and returned at its measured size.
     */
    public Bitmap createDrawableFromViewStopMarkers(Context context, String indexMarkerAlphabet, Integer resourceId) {
        StopLocationViewBinding stopLocationBinding = StopLocationViewBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        if (resourceId == null) {
            stopLocationBinding.ivStop.setBackgroundResource(R.drawable.circle_white_stroke_grey);
            int padding = Utils.dpToPx(2f);
            stopLocationBinding.ivStop.setPadding(padding, padding, padding, padding);

            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(ContextCompat.getColor(context, R.color.label_color_new))
                    .fontSize(Utils.spToPx(22f)) // size in px
                    .useFont(Typeface.createFromAsset(context.getAssets(), "Karla-Bold.ttf"))
                    .toUpperCase()
                    .height(Utils.dpToPx(26f))
                    .width(Utils.dpToPx(26f))
                    .endConfig()
                    .buildRound(indexMarkerAlphabet, ContextCompat.getColor(context, R.color.white_new));
            stopLocationBinding.ivStop.setImageBitmap(UtilsKt.Companion.drawableToBitmap(drawable));
        } else {
            int padding = Utils.dpToPx(3f);
            stopLocationBinding.ivStop.setPadding(padding, padding, padding, padding);
            stopLocationBinding.ivStop.setBackgroundResource(R.color.transparent);
            stopLocationBinding.ivStop.setImageResource(R.drawable.destination11);
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        stopLocationBinding.getRoot().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        stopLocationBinding.getRoot().measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        stopLocationBinding.getRoot().layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        stopLocationBinding.getRoot().buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(stopLocationBinding.getRoot().getMeasuredWidth(), stopLocationBinding.getRoot().getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        stopLocationBinding.getRoot().draw(canvas);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Removes every stop marker, ignoring a failure on any single one, then empties the map.
     */
    protected void removeAllStops() {
        if (stopsMarkers != null && stopsMarkers.size() > 0) {

            for (String key : stopsMarkers.keySet()) {
                try {
                    stopsMarkers.get(key).remove();
                } catch (Exception ignore) {
                }
            }
            stopsMarkers.clear();
        }
    }

    /**
     * Nulling mRouteResponse stops the off-route checks until a route is set again. The pickup
     * marker is then added and the one-time camera move attempted.
     */
    protected void showMarkerForPickupLessThan150(double dsLat, double dsLng) {
        mRouteResponse = null;
        clearCoveredRouteD();
        if (mGoogleMap != null) {
            mGoogleMap.addMarker(new MarkerOptions().position(
                    new LatLng(dsLat, dsLng))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_25)));
            animateCameraAndLocation();
        }
    }

    /**
     * Returns -1 when there are no points. For a single point it returns the straight distance
     * from the current fix, or -1 without a fix. Otherwise it returns the summed segment lengths:
     * points 100 m and then 250 m apart give 350, truncated to a whole number at each step.
     */
    protected long getDistanceToDropLocation(ArrayList<LatLng> lastNearstLoc) {
        long tempDistance = 0;
        if (lastNearstLoc == null || lastNearstLoc.isEmpty()) tempDistance = -1;
        else if (lastNearstLoc.size() == 1) {
            LatLng lastPoint = lastNearstLoc.get(0);
            if (myCurrentLocation != null) {
                tempDistance = (long) Utils.distance(myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude(), lastPoint.latitude, lastPoint.longitude);
            } else tempDistance = -1;
        } else {
            LatLng lastPoint = null;
            for (LatLng latLng : lastNearstLoc) {
                if (lastPoint == null) {
                    lastPoint = latLng;
                } else {
                    tempDistance += Utils.distance(lastPoint, latLng);
                    lastPoint = latLng;
                }
            }
        }
        return tempDistance;
    }

    /**
     * When the trip is picked or begun, clears the drawn lines and the start marker before
     * checkOffRouteAndRedrwaRoute draws the remaining route.
     */
    protected void makeRouteAndRedrwaRouteD(Location locationNear) {

        if (tripModel != null) {
            boolean isBegin = controller.pref.getLocalTripState().equalsIgnoreCase("Pick") || (tripModel.tripStatus != null && tripModel.tripStatus.equalsIgnoreCase("begin"));
            if (isBegin) {
                clearCoveredRouteD();
                LatLng latLng = new LatLng(locationNear.getLatitude(), locationNear.getLongitude());
            }
        }
    }


    /**
     * Tests tripModel.tripStatus only, not the local Pick state.
     */
    protected boolean isTripBegin() {
        return tripModel != null && tripModel.tripStatus != null && (tripModel.tripStatus.equalsIgnoreCase("begin"));
    }

    /**
     * True when a begun trip's drop lies more than 100 m from the destination of the last route
     * request; a drop moved by 80 m keeps the current route.
     */
    protected boolean isDestinationChanged() {
        if (tripModel != null && tripModel.trip != null && isTripBegin() && tripModel.trip.hasDropLocation() && googleSDRoute != null && googleSDRoute.getDestinationLoc() != null) {
            double dropLat = Double.parseDouble(tripModel.trip.getTrip_scheduled_drop_lat());
            double dropLng = Double.parseDouble(tripModel.trip.getTrip_scheduled_drop_lng());
            LatLng routeDrop = googleSDRoute.getDestinationLoc();
            return Utils.distance(routeDrop, new LatLng(dropLat, dropLng)) > 100;
        }
        return false;
    }

    /**
     * The start marker is removed only on non-shared trips, so a shared trip keeps it across
     * redraws.
     */
    protected void clearCoveredRouteD() {
        if (coverRoutePolyLineD == null) coverRoutePolyLineD = new ArrayList<>();
        for (Polyline polyline : coverRoutePolyLineD) {
            polyline.remove();
        }
        coverRoutePolyLineD.clear();

        if (isNotRideSharingTripRunning() && trackStartMarker != null) {
            trackStartMarker.remove();
            trackStartMarker = null;
        }
    }

    protected boolean isDeliverTripRunning() {
        return tripModel != null && tripModel.trip != null && tripModel.trip.isDelivery();
    }

    protected boolean isRideSharingTripRunning() {
        return tripModel != null && tripModel.trip != null && tripModel.trip.isShare();
    }

    protected boolean isNotRideSharingTripRunning() {
        return !isRideSharingTripRunning();
    }

    protected boolean isNotDeliverTripRunning() {
        return !isDeliverTripRunning();
    }

    /**
     * Allows a reroute post when none has been tried (-1), when more than 15 seconds have passed,
     * or when the stored time is in the future. For example, 10 s ago gives false and 16 s ago
     * gives true.
     */
    protected boolean canUpdateReRoute() {
        if (controller.pref.getLastAddTripReRouteTryTime() == -1) return true;

        long timeSpan = controller.pref.getLastAddTripReRouteTryTime();
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long diffInSec = (currentTime - timeSpan) / 1000;
        return diffInSec > 15 || diffInSec < 0;
    }

    /**
     * The attempt time is saved before the call, so failed posts count toward the throttle too;
     * the in-flight flag clears on any response.
     */
    protected void addTripReRoute(String trip_id, String route) {
        if (canUpdateReRoute() && !isUpdatingRoute) {
            isUpdatingRoute = true;
            String url = "https://api.rideapp.example/api/v1/tripdataapi/addupdatedata";
            Map<String, String> params = new HashMap<>();
            params.put("trip_id", trip_id);
            params.put("temp_route_data", route);
            controller.pref.setLastAddTripReRouteTryTime(Calendar.getInstance().getTimeInMillis());
            ServerApiCall.callWithApiKeyWithNoAlert(this, params, url, (data, isUpdate, error) -> isUpdatingRoute = false);
        }
    }

    /**
     * Shown only when no trip is loaded and the payment method is Cash, ignoring case. A second
     * call while it is showing closes it instead of opening another. Otherwise it closes itself
     * after 5 seconds, and the dismiss listener clears the field.
     */
    public void showPopupForTripPaymentOfPaidCancel(String cashMethod, String message) {
        if (tripModel != null) return;
        if (cashMethod != null && cashMethod.equalsIgnoreCase("Cash")) {

            if (popupForTripPaymentOfPaidCancel != null && popupForTripPaymentOfPaidCancel.isShowing()) {
                popupForTripPaymentOfPaidCancel.cancel();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setMessage(Localizer.getLocalizerString("" + (message == null ? "" : message)));
                builder.setOnDismissListener(dialog -> popupForTripPaymentOfPaidCancel = null);
                builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> dialog.dismiss()); // Ok

                popupForTripPaymentOfPaidCancel = builder.create();
                popupForTripPaymentOfPaidCancel.show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (popupForTripPaymentOfPaidCancel != null && popupForTripPaymentOfPaidCancel.isShowing()) {
                                popupForTripPaymentOfPaidCancel.dismiss();
                            }
                        } catch (Exception ignore) {

                        }
                    }
                }, 1000 * 5);
            }
        }
    }

    /**
     * Contact sheet bound to the activity and trip passed to its constructor; tapping the
     * background or Cancel closes it.
     */
    public static class CallActionSheetDialog extends DialogFragment {
        protected final BaseHomeActivity activity;
        protected final TripModel tripModel;
        protected FragCallactionsheetBinding fragCallactionsheetBinding;

        /** The system makes a shown sheet again this way (rotation, restored process); with no trip it closes. */
        public CallActionSheetDialog() {
            this(null, null);
        }

        public CallActionSheetDialog(BaseHomeActivity activity, TripModel tripModel) {
            this.activity = activity;
            this.tripModel = tripModel;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            fragCallactionsheetBinding = FragCallactionsheetBinding.inflate(inflater, container, false);
            View view = fragCallactionsheetBinding.getRoot();
            handleView(view);
            return view;
        }

        /**
         * Shows the receiver button only for trips with a receiver, and chat only under the chat
         * feature flag. Each action closes the sheet before calling back into the activity.
         */
        public void handleView(View view) {
            fragCallactionsheetBinding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (tripModel.trip != null && tripModel.trip.getReceiver() != null)
                fragCallactionsheetBinding.actionCallReceiver.setVisibility(View.VISIBLE);
            if (WebService.check("ech"))
                fragCallactionsheetBinding.actionChat.setVisibility(View.VISIBLE);

            fragCallactionsheetBinding.actionCallReceiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallActionSheetDialog.this.dismiss();
                    activity.callFunctionality(tripModel, true);
                }
            });
            fragCallactionsheetBinding.actionCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallActionSheetDialog.this.dismiss();
                    activity.callFunctionality(tripModel, false);
                }
            });
            fragCallactionsheetBinding.actionChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallActionSheetDialog.this.dismiss();
                    activity.chatActivity(tripModel);
                }
            });
            fragCallactionsheetBinding.actionMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            fragCallactionsheetBinding.btvContact.setText(Localizer.getLocalizerString("k_s4_contact"));
            fragCallactionsheetBinding.actionCall.setText(Localizer.getLocalizerString("k_s5_call_rider"));
            fragCallactionsheetBinding.actionCallReceiver.setText(Localizer.getLocalizerString("k_s5_call_reciver"));
            fragCallactionsheetBinding.actionChat.setText(Localizer.getLocalizerString("k_s5_chat_with_rider"));
            fragCallactionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Uses a frameless translucent theme and stays cancellable with the back button.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            this.setCancelable(true);
            if (tripModel == null) dismiss();
        }
    }


    /**
     * Sheet for choosing an external navigation app, bound to the activity and trip passed to its
     * constructor.
     */
    public static class NavigationActionSheetDialog extends DialogFragment {
        protected final BaseHomeActivity activity;
        protected final TripModel tripModel;
        protected FragNavigationActionsheetBinding fragNavigationActionsheetBinding;

        /** The system makes a shown sheet again this way (rotation, restored process); with no trip it closes. */
        public NavigationActionSheetDialog() {
            this(null, null);
        }

        public NavigationActionSheetDialog(BaseHomeActivity activity, TripModel tripModel) {
            this.activity = activity;
            this.tripModel = tripModel;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            fragNavigationActionsheetBinding = FragNavigationActionsheetBinding.inflate(inflater, container, false);
            View view = fragNavigationActionsheetBinding.getRoot();
            handleView(view);
            return view;
        }

        /**
         * Each app button is shown only when checkPackageOnly reports that app. A tap closes the
         * sheet and hands that app and the trip to navigateMaps.
         */
        public void handleView(View view) {
            boolean isWazeEnable = activity.navigationApps.checkPackageOnly(NavigationApps.Apps.WAZE);
            boolean isGMapsEnable = activity.navigationApps.checkPackageOnly(NavigationApps.Apps.GOOGLE);

            Log.d(TAG, "multiRoutenav: isGMapsEnable " + isGMapsEnable + " isWazeEnable " + isWazeEnable);
            if (isGMapsEnable) fragNavigationActionsheetBinding.actionGmaps.setVisibility(View.VISIBLE);
            else fragNavigationActionsheetBinding.actionGmaps.setVisibility(View.GONE);

            if (isWazeEnable) fragNavigationActionsheetBinding.actionWaze.setVisibility(View.VISIBLE);
            else fragNavigationActionsheetBinding.actionWaze.setVisibility(View.GONE);


            fragNavigationActionsheetBinding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            fragNavigationActionsheetBinding.actionGmaps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    activity.navigateMaps(NavigationApps.Apps.GOOGLE, tripModel);
                }
            });

            fragNavigationActionsheetBinding.actionWaze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    activity.navigateMaps(NavigationApps.Apps.WAZE, tripModel);
                }
            });

            fragNavigationActionsheetBinding.btvNavigation.setText(Localizer.getLocalizerString("k_70_s4_nav"));
            fragNavigationActionsheetBinding.actionWaze.setText(Localizer.getLocalizerString("k_68_s4_waze"));
            fragNavigationActionsheetBinding.actionGmaps.setText(Localizer.getLocalizerString("k_69_s4_google_maps"));
            fragNavigationActionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            this.setCancelable(true);
            if (tripModel == null) dismiss();
        }
    }

}
