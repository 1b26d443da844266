/*
 * Shows a full-screen map for a single location or a trip, and moves a driver car marker on it as
 * location broadcasts arrive. onCreate reads either a Trip or loose coordinates from the
 * arguments, and the map callback in onCreateView places pickup and drop markers. For a trip it
 * also fetches an encoded route from the server and draws it. The broadcast receiver, registered
 * in onAttach and removed in onDetach, feeds setDriverLocation, which keeps the last two accepted
 * points in latLngPublishRelay and hands them to animateCarOnMap. Nothing is drawn until
 * getMapAsync has set mGoogleMap; earlier fixes are stored, but their animation calls return
 * early.
 */
package com.driver.toncab.fragments;

import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.CarLocationViewBinding;
import com.driver.toncab.databinding.FragmentPickupDetailsBinding;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.Trip;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickupDetailsFragment extends Fragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private static final String TAG = PickupDetailsFragment.class.getSimpleName();
	private FragmentPickupDetailsBinding binding;
	private GoogleMap mGoogleMap;
	Controller controller;
	String latitude;
	String longitude;

	String droplatitude;
	String droplongitude;

	String type;
	/**
	 * Only read when no Trip is passed: true shows the pickup point, false shows the drop point.
	 */
	boolean isForPickup=true;
	Trip trip;
	/**
	 * Holds at most two accepted driver points. Index 0 is the point the car animates from and
	 * index 1 the point it animates to. setDriverLocation appends while fewer than two are stored
	 * and shifts the list otherwise.
	 */
	private final ArrayList<Location> latLngPublishRelay = new ArrayList<>();
	private Location myCurrentLocation;
	private Location myLastCurrentLocation;
	/**
	 * Last fraction reported by the car animation, from 0 to 1, written on each animation frame.
	 */
	private float animatedFraction;
	/**
	 * The car marker; null until animateCarOnMap first places it, and set back to null when the
	 * route redraw clears the map.
	 */
	private Marker markerDriverCarD;
	/**
	 * Stores the two strings under ARG_PARAM1 and ARG_PARAM2, while onCreate takes its coordinates
	 * from other keys such as "trip" and "latitude".
	 */
	public static PickupDetailsFragment newInstance(String param1, String param2) {
		PickupDetailsFragment fragment = new PickupDetailsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	private final BroadcastReceiver locationReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null && Objects.requireNonNull(intent.getAction()).equals("com.technosavy.showmedistance.LOCATION_ACTION"))
			{
				// Any parse failure, for instance a missing extra making parseFloat throw, is
				// caught and logged, so only that update is dropped and later ones still apply.
				try{
					float c_lat=Float.parseFloat(intent.getStringExtra("c_lat"));
					float c_lng=Float.parseFloat(intent.getStringExtra("c_lng"));
					float c_bearing=Float.parseFloat(intent.getStringExtra("c_bearing"));
					// Updates flagged as bearing-only are ignored by setDriverLocation, so only
					// position fixes move the car.
					boolean isFromBearing=intent.getBooleanExtra("isFromBearing",false);

					setDriverLocation(c_lat,c_lng,c_bearing,isFromBearing);
				}catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	};

	/**
	 * Accepts a new fix only when it lies more than 10 metres from the last stored point, then
	 * animates. Example: with A stored, a fix B 5 m away is discarded, while a fix C 15 m away is
	 * appended to give [A, C] and the car slides from A to C. A later fix D 12 m from C shifts the
	 * list to [C, D].
	 */
	private void setDriverLocation(float c_lat, float c_lng, float c_bearing, boolean isFromBearing) {

		if (!isFromBearing){
			if (latLngPublishRelay.size()<=1)
			{
				// First fix ever: it is stored as the only point, so animateCarOnMap just places
				// the marker there without animating.
				if (latLngPublishRelay.size()==0)
				{
					myCurrentLocation=Utils.setLocationData(c_lat,c_lng,c_bearing);
					Log.d(TAG, "onReceive: "+"6256: "+myCurrentLocation);
					myLastCurrentLocation=Utils.setLocationData(c_lat,c_lng,c_bearing);

					latLngPublishRelay.add(myLastCurrentLocation);
					animateCarOnMap(
							latLngPublishRelay
					);
				}else{
					// With one point stored, the new fix is measured against it, and the list
					// grows to two only if the car moved far enough.
					myLastCurrentLocation=Utils.setLocationData(
							latLngPublishRelay.get(0).getLatitude(),
							latLngPublishRelay.get(0).getLongitude(),
							latLngPublishRelay.get(0).getBearing()
					);
					myCurrentLocation=Utils.setLocationData(c_lat,c_lng,c_bearing);
					Log.d(TAG, "onReceive: "+"6264: "+myCurrentLocation);

					if (isCanMakeApiCall(myLastCurrentLocation,myCurrentLocation))
					{

						latLngPublishRelay.add(myCurrentLocation);
						animateCarOnMap(
								latLngPublishRelay
						);
					}
				}

			}else{

				// Two points stored: the new fix is compared with the newer one, then the older
				// one is dropped so the car animates from the previous target to the new fix.
				myLastCurrentLocation=Utils.setLocationData(
						latLngPublishRelay.get(1).getLatitude(),
						latLngPublishRelay.get(1).getLongitude(),
						latLngPublishRelay.get(1).getBearing()
				);
				myCurrentLocation=Utils.setLocationData(c_lat,c_lng,c_bearing);
				Log.d(TAG, "onReceive: "+"6274: "+myCurrentLocation);
				if (isCanMakeApiCall(myLastCurrentLocation,myCurrentLocation))
				{
					// Order matters: index 1 must be copied to index 0 before it is overwritten.
					latLngPublishRelay.set(0, latLngPublishRelay.get(1));
					latLngPublishRelay.set(1, myCurrentLocation);
					animateCarOnMap(
							latLngPublishRelay
					);
				}
			}
		}
	}

	public PickupDetailsFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			getArguments().getString(ARG_PARAM1);
			getArguments().getString(ARG_PARAM2);
		}
		controller = Controller.getInstance();
		if (getArguments() != null) {
			Bundle bundle = getArguments();

			// A serialized Trip takes priority. Its scheduled pickup and drop coordinates are
			// used, the header shows a localized ride label, and isForPickup keeps its default.
			trip = (Trip) getArguments().getSerializable("trip");
			if (trip!=null){
				 latitude = trip.getTrip_scheduled_pick_lat();
				 longitude = trip.getTrip_scheduled_pick_lng();
				droplatitude = trip.getTrip_scheduled_drop_lat();
				droplongitude = trip.getTrip_scheduled_drop_lng();
				type = Localizer.getLocalizerString("k_99_s4_ride_det");
			}else{
				// Without a Trip, each string falls back to an empty string when absent, and
				// isForPickup defaults to true.
				latitude = bundle.getString("latitude","");
				longitude = bundle.getString("longitude","");
				droplatitude = bundle.getString("droplatitude","");
				droplongitude = bundle.getString("droplongitude","");
				type = bundle.getString("type","");

				isForPickup = bundle.getBoolean("isForPickup", true);
			}

		}
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		binding = FragmentPickupDetailsBinding.inflate(inflater, container, false);


		// The close button ends the whole host activity, not just this fragment.
		binding.imgvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});

		binding.tvPickupDrop.setText(type);

		// MapView needs the host's lifecycle forwarded to it; onResume is called here as well so
		// the map starts rendering at once.
		binding.mapView.onCreate(savedInstanceState);
		binding.mapView.onResume();
		binding.mapView.getMapAsync(mMap -> {
			mGoogleMap = mMap;
			Bitmap bitmapSrc= BitmapFactory.decodeResource(getResources(),R.drawable.source11);
			Bitmap bitmapDes=BitmapFactory.decodeResource(getResources(),R.drawable.destination11);
			// Without a Trip only one point is shown, chosen by isForPickup and centred at zoom
			// level 12.
			if (trip==null){
			if (isForPickup){
				LatLng pickup = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

				mGoogleMap.addMarker(new MarkerOptions().position(pickup)
						.icon(BitmapDescriptorFactory.fromBitmap(bitmapSrc)));

				CameraPosition cameraPosition = new CameraPosition.Builder().target(pickup).zoom(12).build();
				mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

			}else{

				// The drop marker is drawn only when both drop coordinates pass
				// Utils.isNullOrEmptyOrZero; otherwise the map keeps its default camera with no
				// marker.
				if (!Utils.isNullOrEmptyOrZero(droplatitude) && !Utils.isNullOrEmptyOrZero(droplongitude)) {
					LatLng dropLocation = new LatLng(Double.parseDouble(droplatitude), Double.parseDouble(droplongitude));


					mGoogleMap.addMarker(new MarkerOptions().position(dropLocation)
							.icon(BitmapDescriptorFactory.fromBitmap(bitmapDes)));

					CameraPosition cameraPosition = new CameraPosition.Builder().target(dropLocation).zoom(12).build();
					mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
				}

			}}else{
				// With a Trip the pickup marker is always placed. The drop marker, route request
				// and fitted camera follow only when drop coordinates exist; otherwise the camera
				// centres on the pickup.
				LatLng pickup = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

				mGoogleMap.addMarker(new MarkerOptions().position(pickup)
						.icon(BitmapDescriptorFactory.fromBitmap(bitmapSrc)));

				if (!Utils.isNullOrEmptyOrZero(droplatitude) && !Utils.isNullOrEmptyOrZero(droplongitude)) {
					LatLng dropLocation = new LatLng(Double.parseDouble(droplatitude), Double.parseDouble(droplongitude));



					mGoogleMap.addMarker(new MarkerOptions().position(dropLocation)
							.icon(BitmapDescriptorFactory.fromBitmap(bitmapDes)));
					try {
						// The first camera fit covers pickup, drop and the driver, using the last
						// received fix if there is one and the logged driver's stored zero
						// coordinates otherwise. A failure here is logged and the route request
						// still runs.
						LatLngBounds.Builder builder = new LatLngBounds.Builder();

						builder.include(pickup);
						builder.include(dropLocation);
						if (myCurrentLocation!=null){
							builder.include(new LatLng(myCurrentLocation.getLatitude(), myCurrentLocation.getLongitude()));

						}else{
							builder.include(new LatLng(Double.parseDouble(controller.getLoggedDriver().getD_latZero()),
									Double.parseDouble(controller.getLoggedDriver().getD_lngZero())));
						}

						mapCameraPositionMove(builder, 200);
					} catch (Exception ex) {
						Log.e(TAG, "onUpdateDeviceTokenOnServer: " + ex.getMessage(), ex);
					}
					// Requested after the markers are placed, because a successful response clears
					// the map and redraws the route with its own end markers.
					getTripRoute();

				}else{
					CameraPosition cameraPosition = new CameraPosition.Builder().target(pickup).zoom(12).build();
					mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
				}


			}


		});

		return binding.getRoot();
	}

	/**
	 * Does nothing unless there is an attached activity, a logged-in driver, a ready map and a
	 * Trip. It posts the trip id and driver credentials with is_route_needed set to 1 and expects
	 * a JSON object whose "response" array holds the trip as its first element.
	 */
	public void getTripRoute() {
		if (getActivity() == null || controller == null || controller.getLoggedDriver() == null || mGoogleMap == null || trip == null)
			return;
		Map<String, String> jsonParams = new HashMap<>();
		jsonParams.put("trip_id", trip.getTrip_id());
		jsonParams.put("api_key", controller.getLoggedDriver().getApiKey());
		jsonParams.put("user_id", controller.getLoggedDriver().getDriverId());
		jsonParams.put("is_route_needed", "1");

		WebService.executeRequest(getActivity(), jsonParams, "https://apis.cabservice.example/api/v1/tripdataapi/gettripdata", true, (data, isUpdate, error) -> {
			if (isUpdate) {
				try {
					JSONObject obj = new JSONObject(String.valueOf(data));
					if (obj.has("response") && obj.get("response") instanceof JSONArray && obj.getJSONArray("response").length() > 0) {
						JSONObject response = obj.getJSONArray("response").getJSONObject(0);

						// Replies for a different trip id are ignored, so another trip's data
						// cannot replace this route.
						if (response.has("trip_id") && trip.getTrip_id().equals(response.getString("trip_id")))
						{
							if (response.has("req_route_data")){
								// req_route_data is a Google encoded polyline; a route of fewer
								// than two decoded points is ignored and leaves the map as it was.
								List<LatLng> latLngs = PolyUtil.decode(response.getString("req_route_data"));
								if (latLngs.size() > 1 && mGoogleMap != null) {
									// clear() also removes the driver car marker, so the
									// reference is dropped and the marker is added again
									// below from the last known points.
									mGoogleMap.clear();
									markerDriverCarD = null;
									PolylineOptions lineOptions = new PolylineOptions();
									lineOptions.addAll(latLngs);
									lineOptions.width(8f);
									lineOptions.color(Color.BLACK);
									lineOptions.jointType(JointType.ROUND).startCap(new RoundCap()).endCap(new RoundCap());
									lineOptions.geodesic(true);
									lineOptions.zIndex(4f);
									Polyline polyline=mGoogleMap.addPolyline(lineOptions);
									polyline.setJointType(JointType.ROUND);

									Bitmap bitmapSrc= BitmapFactory.decodeResource(getResources(),R.drawable.source11);
									Bitmap bitmapDes=BitmapFactory.decodeResource(getResources(),R.drawable.destination11);
									// After clearing, the source and destination markers sit at
									// the route's first and last points rather than at the
									// scheduled coordinates.
									mGoogleMap.addMarker(new MarkerOptions().position(latLngs.get(0))
											.icon(BitmapDescriptorFactory.fromBitmap(bitmapSrc)));
									mGoogleMap.addMarker(new MarkerOptions().position(latLngs.get(latLngs.size() - 1))
											.icon(BitmapDescriptorFactory.fromBitmap(bitmapDes)));
									// Re-adds the car marker from the stored points, since clear()
									// removed it.
									animateCarOnMap(latLngPublishRelay);

									// The camera fit waits 500 ms, and its bounds cover every
									// route point with 150 px padding.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											try {
												LatLngBounds.Builder builder = new LatLngBounds.Builder();
												builder.include(latLngs.get(0));
												for (LatLng ltln : latLngs) {
													builder.include(ltln);
												}
												builder.include(latLngs.get(latLngs.size() - 1));
												mapCameraPositionMove(builder, 150);
											} catch (Exception ex) {
												Log.e(TAG, "onUpdateDeviceTokenOnServer: " + ex.getMessage(), ex);
											}
										}
									}, 500);
								}
							}

						}
					}
				} catch (Exception e) {
					Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
				}
			}
		});
	}


	/**
	 * Registration here pairs with unregistration in onDetach, so location events reach this
	 * fragment only while it is attached.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (getActivity() != null) {
			CentralisedBroadcastManager.INSTANCE.registerReceiver(locationReceiver,
					new IntentFilter("com.technosavy.showmedistance.LOCATION_ACTION")
			);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (getActivity() != null) {
			CentralisedBroadcastManager.INSTANCE.unregisterReceiver(locationReceiver);
		}
	}

	/**
	 * Fits the camera to the bounds with the given padding in pixels. newLatLngBounds throws if
	 * the map has not been laid out yet. On failure the call is retried on the main looper after
	 * 500 ms with 50 less padding, e.g. 200, then 150, then 100, and retries stop once the
	 * fragment has no activity.
	 */
	private void mapCameraPositionMove(LatLngBounds.Builder builder, int value) {
		try {
			if (mGoogleMap != null) {
				mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), value));
			}
		} catch (Exception ex) {
			Log.e(TAG, "mapCameraPositionMove: " + ex.getMessage(), ex);
			if (getActivity() != null) {
				new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						mapCameraPositionMove(builder, value - 50);
					}
				}, 500);
			}
		}
	}

	/**
	 * MapView must receive these lifecycle calls from its host to resume, pause, trim memory and
	 * release the map.
	 */
	@Override
	public void onResume() {
		super.onResume();
		binding.mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		binding.mapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		binding.mapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		binding.mapView.onLowMemory();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Returns early when the map is not ready, no point is stored, or no driver is logged in. The
	 * marker is created once: flat so it rotates with the map, centred on its anchor, and with a
	 * transparent icon until setDriverMarkerIcon supplies the real one.
	 */
	private void animateCarOnMap(List<Location> latLngs) {
		if (mGoogleMap == null || latLngs.size()<=0 || controller.getLoggedDriver()==null)
			return;
		if (markerDriverCarD == null) {

			markerDriverCarD = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(latLngs.get(0).getLatitude(),
							latLngs.get(0).getLongitude()))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.transparent15x15))
					.flat(true)
					.rotation(latLngs.get(0).getBearing()));

			setDriverMarkerIcon();
			markerDriverCarD.setAnchor(0.5f, 0.5f);
		}
		// Each call snaps the car to the older point first, so an animation always starts from
		// index 0.
		markerDriverCarD.setPosition(new LatLng(latLngs.get(0).getLatitude(), latLngs.get(0).getLongitude()));
		markerDriverCarD.setRotation(latLngs.get(0).getBearing());

		// With two points the car moves linearly over 500 ms; at fraction 0.5 between latitudes
		// 10.000 and 10.002 it is drawn at 10.001. The rotation jumps to the newer point's bearing
		// on the first frame rather than turning gradually.
		if (latLngs.size()==2){
			ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
			valueAnimator.setDuration(500);
			valueAnimator.setInterpolator(new LinearInterpolator());
			valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					animatedFraction = valueAnimator.getAnimatedFraction();
					double lng = animatedFraction * latLngs.get(1).getLongitude() + (1 - animatedFraction) * latLngs.get(0).getLongitude();
					double lat = animatedFraction * latLngs.get(1).getLatitude() + (1 - animatedFraction) * latLngs.get(0).getLatitude();
					LatLng newPos = new LatLng(lat, lng);
					if (markerDriverCarD != null) {
						markerDriverCarD.setPosition(newPos);
						markerDriverCarD.setAnchor(0.5f, 0.5f);
						getBearing(new LatLng(latLngs.get(0).getLatitude(),
								latLngs.get(0).getLongitude()), newPos);

						markerDriverCarD.setRotation(latLngs.get(1).getBearing());
					}


				}
			});
			valueAnimator.start();
		}
	}

	/**
	 * Picks the icon by the logged driver's category: the first category whose id matches,
	 * ignoring case, supplies a map icon path. That path is prefixed with the backend base address
	 * when it does not start with "http". Without a driver, a category id or a matching category,
	 * the bundled car_top_view drawable is used.
	 */
	private void setDriverMarkerIcon() {
		if (markerDriverCarD == null) {
			return;
		}

		String categoryId = null;

		if (controller.getLoggedDriver() != null) {
			categoryId = controller.getLoggedDriver().getCategory_id();

		}

		if (categoryId != null) {
			CategoryActors driverCat = null;
			for (CategoryActors categoryActors : controller.getCategoryResponseList()) {
				if (categoryActors.getCategory_id().equalsIgnoreCase(categoryId)) {
					driverCat = categoryActors;
					break;
				}
			}
			if (driverCat != null) {
				String iconPath = (driverCat.getCat_map_icon_path() + "");
				if (!iconPath.toLowerCase().startsWith("http")) {
					iconPath = "https://backend.cabservice.example/" + iconPath;
				}
				// Stays transparent while the remote icon downloads; loadUserImage then replaces
				// it.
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
	 * Volley's ImageLoader may call onResponse first with no bitmap when the image is not cached,
	 * so only a non-null bitmap is applied. A load error falls back to the bundled car drawable.
	 */
	public void loadUserImage(String url) {
		Log.d(TAG, "loadUserImage: " + url);
		WebService.getImageLoader(getActivity()).get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					Bitmap bitmap = response.getBitmap();

					setCurrentLocationMarkerImage(getActivity(), bitmap);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d(TAG, "Error while loading image.");
				setCurrentLocationMarkerImage(getActivity(), null);
			}
		});
	}

	/**
	 * A null bitmap means the bundled car_top_view image is used. Any exception while building or
	 * setting the icon is swallowed, leaving the current icon in place.
	 */
	private void setCurrentLocationMarkerImage(Context context, Bitmap bitmap) {
		try {
			if (markerDriverCarD != null) {
				Bitmap drawableBitmap = createDrawableFromView(context, bitmap == null ? BitmapFactory.decodeResource(getResources(), R.drawable.car_top_view) : bitmap);
				markerDriverCarD.setIcon(BitmapDescriptorFactory.fromBitmap(drawableBitmap));
			}
		} catch (Exception ignored) {
		}
	}


	/**
	 * Renders the car layout with the given image into a bitmap, then scales it to fit a 56 dp
	 * square while keeping its aspect ratio. Example: if dpToPx(56) is 168 and the rendered view
	 * is 336 by 168, the ratio is min(0.5, 1.0) = 0.5 and the result is 168 by 84.
	 */
	public Bitmap createDrawableFromView(Context context, Bitmap bitmap1) {

		CarLocationViewBinding carLocationViewBinding = CarLocationViewBinding.inflate(LayoutInflater.from(context));

		carLocationViewBinding.ivCar.setImageBitmap(bitmap1);
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		carLocationViewBinding.getRoot().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		carLocationViewBinding.getRoot().measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		carLocationViewBinding.getRoot().layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		carLocationViewBinding.getRoot().buildDrawingCache();

		Bitmap bitmap = Bitmap.createBitmap(carLocationViewBinding.getRoot().getMeasuredWidth(), carLocationViewBinding.getRoot().getMeasuredHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		carLocationViewBinding.getRoot().draw(canvas);

		float maxWidthHeight = 56;

		float ratioBitmap = Math.min((float) Utils.dpToPx(56) / bitmap.getWidth(),
				(float) Utils.dpToPx(56) / bitmap.getHeight());

		int width = Math.round(bitmap.getWidth() * ratioBitmap);
		int height = Math.round(bitmap.getHeight() * ratioBitmap);
		// If rounding gives a zero side, the bitmap is stretched to 56 by 56 pixels instead, not
		// 56 dp.
		if (width > 0 && height > 0) {
			return Bitmap.createScaledBitmap(bitmap, width, height, true);
		} else {
			return Bitmap.createScaledBitmap(bitmap, (int) maxWidthHeight, (int) maxWidthHeight, true);
		}
	}


	/**
	 * Returns true when either location is missing or the two are more than 10 metres apart by
	 * Location.distanceTo; exactly 10 metres counts as not moved.
	 */
	private boolean isCanMakeApiCall(Location preLocation, Location myCurrentLocation) {
		if (preLocation==null){
			return true;
		}
		if (myCurrentLocation==null){
			return true;
		}
		if (preLocation.distanceTo(myCurrentLocation)>10){
			return true;
		}

		return false;
	}

	/**
	 * Returns a compass-style bearing in degrees from begin to end, built from the absolute
	 * latitude and longitude differences with the quadrant chosen by their signs. North-east gives
	 * 0 to 90, south-east 90 to 180, south-west 180 to 270 and north-west 270 to 360. Example:
	 * begin (0,0) and end (1,1) give atan(1) = 45 degrees.
	 */
	private float getBearing(LatLng begin, LatLng end) {
		double lat = Math.abs(begin.latitude - end.latitude);
		double lng = Math.abs(begin.longitude - end.longitude);
		float brngBitwin = -1.0f;
		if (begin.latitude < end.latitude && begin.longitude < end.longitude)
			brngBitwin = (float) (Math.toDegrees(Math.atan(lng / lat)));
		else if (begin.latitude >= end.latitude && begin.longitude < end.longitude)
			brngBitwin = (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
		else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude)
			brngBitwin = (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
		else if (begin.latitude < end.latitude && begin.longitude >= end.longitude)
			brngBitwin = (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
		return brngBitwin;
	}


}
