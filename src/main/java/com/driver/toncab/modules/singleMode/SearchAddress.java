/*
 * Lets the user choose a destination and returns it to the calling activity as latitude, longitude
 * and destination-text extras. A destination is found in one of two ways. Typing more than two
 * characters sends a debounced Places autocomplete request, and picking a suggestion geocodes its
 * place id. Tapping the tap layout reverse-geocodes the map camera's centre instead. The fields
 * latLng, predictDest, predictions and isItemClicked carry the selection between these
 * asynchronous callbacks. The field location, filled by onLocationChanged, positions the camera
 * and biases autocomplete. onCreate wires every listener, and mMap stays null until onMapReady
 * runs.
 */
package com.driver.toncab.modules.singleMode;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivitySearchAddressBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.driver.toncab.modules.singleMode.mapHelper.adapter.AutoCompleteAdapter;
import com.driver.toncab.modules.singleMode.mapHelper.model.PlacePredictions;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that overrides BaseActivity's onLocationChanged and also serves as the map-ready
 * callback.
 */
public class SearchAddress extends BaseActivity implements OnMapReadyCallback {
    private static final String TAG = SearchAddress.class.getSimpleName();
    private Controller controller;
    /**
     * Last fix delivered to onLocationChanged. It is null until the first fix arrives and is read
     * both for camera placement and for the autocomplete location bias.
     */
    private Location location;
    private ActivitySearchAddressBinding binding;
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onLocationChanged(Location mCurrentLocation) {
        // Only the first fix animates the camera, at zoom 16, because location is still null then.
        // Later fixes are just stored, so the camera is not pulled back after the user pans. If
        // the map is not ready yet, onMapReady moves the camera using the stored fix instead.
        if (this.location == null && mMap != null && mCurrentLocation != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 16));
        }
        this.location = mCurrentLocation;

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Created lazily by the first autocomplete response, then reused and refilled by later
     * responses.
     */
    private AutoCompleteAdapter mAutoCompleteAdapter;
    /**
     * Resolved destination coordinates; null means nothing is selected. The select button refuses
     * to return a result while this is null, and the cancel button resets it.
     */
    private LatLng latLng;
    protected GoogleMap mMap;
    protected double latitude;
    protected double longitude;
    /**
     * Text sent back as the "destination" extra, taken from a suggestion description, a formatted
     * address or a locality name.
     */
    private String predictDest;
    /**
     * Debounce handler for autocomplete, created on the first qualifying keystroke and reused
     * afterwards.
     */
    public Handler handler;
    /**
     * Request tag shared by every autocomplete call so earlier queued calls can be cancelled by
     * tag before a new one is sent.
     */
    private final String GETPLACESHIT = "places_hit";
    /**
     * Last parsed autocomplete response. onItemClick indexes into its place list by row position,
     * so it must match what the adapter shows.
     */
    PlacePredictions predictions;

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        if (mMap != null) {

            mMap.getUiSettings().setTiltGesturesEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);
            final String TAG = "MainScreenActivity";
            try {
                // The style file depends on night mode. A false return (style JSON not parsed) and
                // a missing resource are both only logged, and the map keeps its default look.
                boolean success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, Controller.getInstance().isNightModeOn() ? R.raw.map_dark_style : R.raw.uberstyle));
                if (!success) {
                    Log.e(TAG, "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }
            // Handles a fix that arrived before the map was ready, when onLocationChanged could
            // not move the camera.
            if (location != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
            }

        }
    }

    /**
     * Set when a suggestion is picked, so the place-details response returns the result and
     * finishes instead of just enabling the button. Nothing in this class sets it back to false.
     */
    boolean isItemClicked = false;

    TextWatcher textChangesListeneraUTO = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher textChangesListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Requests start only above two characters: "Par" (3) schedules a lookup, "Pa" (2)
            // leaves the list as it is, and an empty field hides it.
            if (binding.msaEdPickup.getText().toString().length() > 2) {
                binding.searchResultLV.setVisibility(View.VISIBLE);
                controller.getPickDropSelectionModelObserver().setPickUpSearching(true);


                // The runnable reads the field when it runs, not when the key was pressed, so the
                // query uses the text as it stands after the delay.
                Runnable run = new Runnable() {
                    public void run() {
                        // Cancels earlier requests queued under the same tag before the new
                        // request is issued.
                        WebService.cancelRequestInQueue(SearchAddress.this, GETPLACESHIT);
                        WebService.executeRequestThirdParty(SearchAddress.this, Request.Method.GET, null, getPlaceAutoCompleteUrl(binding.msaEdPickup.getText().toString()), 60000, GETPLACESHIT, true, false, null, new WebService.WebRequestResponseListener() {
                            @Override
                            public void onApiResponseListener(Object response, boolean isResponding, VolleyError volleyError) {
                                if (isResponding) {
                                    Gson gson = new Gson();
                                    // Stored in the field rather than a local because onItemClick
                                    // later resolves the tapped row against it.
                                    predictions = gson.fromJson(response.toString(), PlacePredictions.class);
                                    // The first response builds the adapter and attaches it. Later
                                    // responses clear it and add the new places in place.
                                    if (mAutoCompleteAdapter == null) {
                                        mAutoCompleteAdapter = new AutoCompleteAdapter(SearchAddress.this, predictions.getPlaces(), SearchAddress.this);
                                        binding.searchResultLV.setAdapter(mAutoCompleteAdapter);
                                    } else {
                                        mAutoCompleteAdapter.clear();
                                        mAutoCompleteAdapter.addAll(predictions.getPlaces());
                                        mAutoCompleteAdapter.notifyDataSetChanged();
                                        binding.searchResultLV.invalidate();
                                    }
                                }
                            }
                        });

                    }
                };

                // Debounce: each keystroke drops the still-pending runnable. Typing "Paris"
                // quickly therefore sends one request, 1000 ms after the last letter, instead of
                // one request per letter.
                if (handler != null) { //Remember handler in an activity class
                    handler.removeCallbacksAndMessages(null);
                } else handler = new Handler();

                handler.postDelayed(run, 1000);
            } else if (binding.msaEdPickup.getText().length() == 0)
                binding.searchResultLV.setVisibility(View.GONE);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Hides the keyboard and the suggestion list before the asynchronous details lookup
            // starts.
            hideKeyboard(view);
            binding.searchResultLV.setVisibility(View.GONE);
            // The row position is used directly as an index into predictions, so this assumes the
            // adapter rows are in the same order as that list.
            predictDest = predictions.getPlaces().get(position).getPlaceDesc();

            isItemClicked = true;
            // isItemClicked is set before this call, so the details response will setResult and
            // finish the activity.
            callPlaceDetailsApi(predictions.getPlaces().get(position).getPlaceID());
        }
    };

    View mapView;

    public void onCancleDropLocation() {

    }

    /**
     * true shows the close icon and enables the button; false shows the plus icon and disables it.
     */
    public void manageButton(boolean enableButtonNow) {
        binding.locSearchCancel.setImageResource(enableButtonNow ? R.drawable.ic_close : R.drawable.ic_plus);
        binding.locSearchCancel.setEnabled(enableButtonNow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The keyboard is shown as soon as the screen opens, ready for typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        binding.searchTitle.setText(Localizer.getLocalizerString("k_r8_s3_dest_loc"));
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.locSearchCancel.setOnClickListener(view -> {
            onCancleDropLocation();
        });
        // The button starts disabled and is enabled once a place has been resolved by either
        // lookup path.
        manageButton(false);
        controller = Controller.getInstance();
        binding.msaEdPickup.setHint(Localizer.getLocalizerString("k_3_s21_srch_lclty_lndmrk"));
        binding.select.setText(Localizer.getLocalizerString("k_r29_s8_select"));
        binding.tvCenterText.setText(Localizer.getLocalizerString("k_3_s21_dest"));
        binding.tvTaphereText.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));

        // getMapAsync later triggers onMapReady, which is the only place mMap is assigned.
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        mapView = mapFragment.getView();
        mapFragment.getMapAsync(this);

        //        Tap on Map listener
        binding.llTapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                // mMap is only set in onMapReady, so a tap before the map is ready is ignored.
                if (mMap == null)
                    return;
                // The camera target, meaning the point at the map's centre, is what gets
                // reverse-geocoded, not the touch position.
                LatLng center = mMap.getCameraPosition().target;
                fatchAddress(center.latitude, center.longitude, v);
                binding.select.setVisibility(View.VISIBLE);
            }
        });

//         Clear Text Listener
        binding.locSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the whole selection. With latLng null, the select button shows the
                // invalid-destination toast until a new place is resolved.
                binding.msaEdPickup.addTextChangedListener(textChangesListener);
                manageButton(false);
                predictDest = "";
                latLng = null;
                binding.select.setVisibility(View.GONE);
                if (mMap != null)
                    mMap.clear();
                binding.msaEdPickup.setText("");
                binding.msaEdPickup.setHint("search_for_a_locality_or_landmark_x");
            }
        });
//        Text change Listener
        binding.msaEdPickup.addTextChangedListener(textChangesListener);

//        Item Click Listener
        binding.searchResultLV.setOnItemClickListener(onItemClick);

        binding.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null latLng means neither lookup path has produced coordinates yet.
                if (latLng == null) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"), Toast.LENGTH_SHORT).show();
                } else {
                    // The extras are strings, for example a latitude of 12.5 is sent as "12.5".
                    // Their shape matches the result sent by callPlaceDetailsApi.
                    Intent intent = new Intent();
                    intent.putExtra("latitude", String.valueOf(latLng.latitude));
                    intent.putExtra("longitude", String.valueOf(latLng.longitude));
                    intent.putExtra("destination", "" + predictDest);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Hide keyboard.
     *
     * @param vw the vw
     */
    private void hideKeyboard(View vw) {
        // A null view is skipped because its window token is needed to dismiss the keyboard.
        if (vw != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(vw.getWindowToken(), 0);
        }
    }

    /**
     * Builds the place autocomplete URL from the user-entered text and the current location.
     */
    private String getPlaceAutoCompleteUrl(String input) {
        // Builds the autocomplete URL. The input is URL-encoded as UTF-8, so "New York" becomes
        // "New+York". The location bias is appended only when a fix exists, the radius is fixed at
        // 500, the language comes from preferences with "en" as the default, and the key comes
        // from the controller constants.
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the input is left out and the URL continues straight after
            // "?input=".
            e.printStackTrace();
        }
        if (location != null)
            urlString.append("&location=" + location.getLatitude() + "," + location.getLongitude());
        String lang = Controller.getInstance().pref.getSelectedLanguage("en");
        urlString.append("&radius=500");
        urlString.append("&language=").append(lang);
        urlString.append("&key=" + controller.getConstantsValueForKeyEmpty("gkey"));
        return urlString.toString();
    }

    /**
     * Geocodes a place id into coordinates. It has two callers: a suggestion click, which finishes
     * the activity, and the map-tap fallback, which stays on screen. A null id returns before the
     * progress bar is shown.
     */
    private void callPlaceDetailsApi(String PlaceID) {
        if (PlaceID == null) {
            return;
        }
        showProgressBar();

        String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + PlaceID + "&key=" + controller.getConstantsValueForKey("gkey");
        String tag = "tag";
        WebService.executeRequestThirdParty(SearchAddress.this, Request.Method.GET, null, url, 60000, tag, true, false, null, new WebService.WebRequestResponseListener() {

            @Override
            public void onApiResponseListener(Object response, boolean isResponding,
                                              VolleyError error) {
                // The progress bar is hidden first so that every outcome, including failures and
                // parse errors, removes it.
                hideProgressBar();
                if (isResponding) {
                    try {

                        JSONObject jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.getString("status");
                        // Only an "OK" status with a non-empty results array is used, and only its
                        // first result counts. "OVER_QUERY_LIMIT" shows the server's
                        // error_message, and any other status is ignored without notice.
                        if (status.equalsIgnoreCase("OK")) {

                            if (jsonObject.has("results")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("results");

                                if (jsonArray.length() > 0) {
                                    JSONObject place = jsonArray.getJSONObject(0);
                                    place.optString("formatted_address");

                                    // The geometry object is mapped by Gson, and its location's
                                    // lat and lng become the selected latLng.
                                    GooglePlaceDetailsGeometry details = new Gson().fromJson(place.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);
                                    latLng = new LatLng(details.getLocation().getLat(), details.getLocation().getLng());

                                    // true means the user picked a suggestion, so the result is
                                    // returned straight away. false is the map-tap path, which
                                    // only enables the button and waits for select.
                                    if (isItemClicked) {
                                        Intent intent = new Intent();
                                        intent.putExtra("latitude", String.valueOf(latLng.latitude));
                                        intent.putExtra("longitude", String.valueOf(latLng.longitude));
                                        intent.putExtra("destination", "" + predictDest);
                                        setResult(RESULT_OK, intent);
                                        finish();

                                    } else {
                                        binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                                        binding.searchResultLV.setVisibility(View.INVISIBLE);
                                        manageButton(true);
                                    }
                                }
                            }
                        } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                            Toast.makeText(SearchAddress.this, jsonObject.getString("error_message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                }

            }
        });

    }

    /**
     * Reverse-geocodes a coordinate, normally the camera centre. The view is used only to hide the
     * keyboard.
     */
    private void fatchAddress(double latitude, double longitude, View v) {
        showProgressBar();
        String url = "https://maps.google.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&key=" + controller.getConstantsValueForKeyEmpty("gkey");

        // Replaces every space in the URL with %20 before the request is sent.
        url = url.replaceAll(" ", "%20");
        String tag = "tag";
        WebService.executeRequestThirdParty(SearchAddress.this, Request.Method.GET, null, url, 60000, tag, true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isResponding, VolleyError error) {
                hideProgressBar();
                if (isResponding) {
                    // The button is enabled as soon as any response arrives, before the body is
                    // parsed.
                    manageButton(true);
                    binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                    binding.searchResultLV.setVisibility(View.GONE);
                    if (response != null) {
                        try {
                            JSONObject response1 = new JSONObject(response.toString());
                            String status = response1.getString("status");
                            if (status.equalsIgnoreCase("OK")) {
                                if (response1.has("results")) {
                                    JSONArray jsonArray = response1.getJSONArray("results");
                                    if (jsonArray.length() > 0) {
                                        JSONObject jObject = jsonArray.getJSONObject(0);
                                        String Address = jObject.optString("formatted_address");
                                        // If the first result has no formatted_address, the
                                        // locality name from its address components is used as the
                                        // text. Coordinates are then fetched through
                                        // callPlaceDetailsApi using that result's place_id.
                                        if (Utils.isNullOrEmpty(Address)) {
                                            if (jsonArray.length() > 0) {
                                                JSONObject place = jsonArray.getJSONObject(0);
                                                JSONArray address_components = place.getJSONArray("address_components");
                                                for (int i = 0; i < address_components.length(); i++) {
                                                    JSONObject address_component = address_components.getJSONObject(i);
                                                    JSONArray types = address_component.getJSONArray("types");
                                                    for (int j = 0; j < types.length(); j++) {
                                                        // Every component typed "locality" overwrites the
                                                        // text, so the last one in the array wins.
                                                        if (types.getString(j).equals("locality")) {
                                                            binding.msaEdPickup.setText(address_component.getString("long_name"));
                                                            predictDest = address_component.getString("long_name");
                                                        }
                                                    }
                                                }
                                                hideKeyboard(v);
                                                callPlaceDetailsApi(place.getString("place_id"));
                                            }
                                        } else {
                                            hideKeyboard(v);
                                            predictDest = Address;
                                            binding.msaEdPickup.setText(Address);
                                            // On this path the coordinates are the tapped centre
                                            // itself, not the geocoded geometry of the result.
                                            latLng = new LatLng(latitude, longitude);
                                            binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                                            binding.searchResultLV.setVisibility(View.INVISIBLE);
                                            manageButton(true);
                                        }
                                    }
                                }
                            } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                Toast.makeText(SearchAddress.this, response1.getString("error_message"), Toast.LENGTH_LONG).show();
                            } else {
                                // Any status other than "OK" or "OVER_QUERY_LIMIT" shows the
                                // generic retry message.
                                Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A failed request shows the message only when an error object is present;
                    // otherwise nothing is shown.
                    if (error != null)
                        Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
