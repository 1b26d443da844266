/*
 * The adapter keeps the list it is given and adds no copy, so the fragment and the adapter share
 * it. Paging works off that list: the offset is its current size and the page size is fixed at 10.
 * setTripList either appends a page or replaces the list, then redraws. getView reuses a recycled
 * row by binding to it and fills it through bind. bind resets the row's sections on every call and
 * wires its buttons to mCallback along with the owning fragment.
 */
package com.driver.toncab.adaptor;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.driver.toncab.databinding.RequestListItemsBinding;
import com.driver.toncab.fragments.AsignedRequestFragment;
import com.driver.toncab.fragments.RequestFragment;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the driver's assigned (ride-later) trips page by page for the upcoming tab. Start hands
 * the trip to onAcceptAssignedTrip; the reject icon cancels the assignment (onCancelAssignedTrip),
 * or for a recurring trip rejects it (onRejectTripLater). Each row counts down to the trip's time,
 * which the fragment's timer redraws.
 */
public class AssignedTripListAdaptor extends BaseAdapter {

    /**
     * Page size used by the fragment when it asks for more trips.
     */
    private static final int LIMIT = 10;
    private final Activity activity;
    /**
     * Holds the caller's list as is; outside changes show after notifyDataSetChanged.
     */
    private final ArrayList<TripModel> tripList;
    private final Typeface typeface;
    private final RequestFragment.ClickListenerCallback mCallback;
    private final AsignedRequestFragment fragment;

    public AssignedTripListAdaptor(Activity activity, ArrayList<TripModel> tripList, Typeface typeface, RequestFragment.ClickListenerCallback mCallback, AsignedRequestFragment fragment) {
        this.activity = activity;
        this.tripList = tripList;
        this.typeface = typeface;
        this.mCallback = mCallback;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return tripList.size();
    }

    @Override
    public TripModel getItem(int position) {
        return tripList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the list changes.
        return position;
    }

    /**
     * The offset of the next page: the number of trips loaded so far.
     */
    public int getLastOffset() {
        // After two full pages the size is 20, so the next request starts at offset 20.
        return tripList.size();
    }

    public int getLimit() {
        return LIMIT;
    }

    public void clear() {
        tripList.clear();
        notifyDataSetChanged();
    }

    /**
     * A load-more page is appended; otherwise the list is replaced.
     */
    public void setTripList(ArrayList<TripModel> trips, boolean isLoadMore) {
        // With 20 trips loaded and a page of 5, a load-more gives 25, and a refresh gives 5.
        // Duplicates are not filtered.
        if (!isLoadMore) tripList.clear();
        tripList.addAll(trips);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound rather than inflated again, so every field bind sets must be
        // set on each call.
        RequestListItemsBinding binding = convertView != null ? RequestListItemsBinding.bind(convertView)
                : RequestListItemsBinding.inflate(LayoutInflater.from(activity), parent, false);
        bind(binding, getItem(position));
        return binding.getRoot();
    }

    private void bind(RequestListItemsBinding binding, TripModel tripModel) {
        binding.name.setTypeface(typeface);
        binding.pickAddress.setTypeface(typeface);
        binding.dropAddress.setTypeface(typeface);
        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
        binding.requestAccept.setText(Localizer.getLocalizerString("k_s4_start"));
        // These sections are hidden on every bind, before the null check, so they stay hidden on
        // any row.
        binding.requestRsAccept.setVisibility(View.GONE);
        binding.callMe.setVisibility(View.GONE);
        binding.passengerDetails.setVisibility(View.GONE);
        binding.isDelivery.setVisibility(View.GONE);
        // A row with no model or no trip gets only the labels and hidden sections set above.
        if (tripModel == null || tripModel.trip == null) return;

        // With no user, the icon and name are left as they are.
        if (tripModel.user != null) {
            binding.icon.setImageURI("https://images.example/originals/" + tripModel.user.getUProfileImagePath());
            binding.name.setText(tripModel.user.getU_name(false));
        }
        binding.pickAddress.setText(Utils.getFromLocationText(tripModel));
        binding.dropAddress.setText(Utils.getToLocationText(tripModel));
        boolean hasDrop = Utils.isDropAvailable(tripModel);
        // The drop line and destination block appear only when the trip has a drop.
        binding.lin.setVisibility(hasDrop ? View.VISIBLE : View.GONE);
        binding.destinationLayoutT.setVisibility(hasDrop ? View.VISIBLE : View.GONE);
        // Shows "type - category", with the type text taken from Utils.getTextForTripType.
        binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s - %s", Utils.getTextForTripType(tripModel.trip.getTrip_type()), tripModel.trip.getCat_name()));
        binding.layoutServiceId.layoutSeats.setVisibility(View.GONE);
        binding.dateTrip.setText(String.format("@%s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date())));
        binding.tripPayMode.setVisibility(View.GONE);
        binding.tripPayAmount.setVisibility(View.GONE);

        // Minutes left until the booked time; nothing is shown once it has come.
        Date tripDate = Utils.stringToDate(tripModel.trip.getTrip_date());
        // A date that does not parse counts as 0 minutes left, so the countdown is hidden. If 90
        // minutes remain, the row shows formatHoursAndMinutes1(90).
        long minutesLeft = tripDate == null ? 0 : Utils.getDateIntervalMinute(new Date(), tripDate);
        binding.countDownTime.setVisibility(minutesLeft > 0 ? View.VISIBLE : View.GONE);
        if (minutesLeft > 0) binding.countDownTime.setText(Utils.formatHoursAndMinutes1((int) minutesLeft));

        // Each listener captures this row's model, and a rebind replaces it, so a recycled row
        // never acts on its old trip.
        binding.layoutAccept.setOnClickListener(v -> mCallback.onAcceptAssignedTrip(tripModel, fragment));
        binding.requestReject.setVisibility(View.VISIBLE);
        binding.requestReject.setOnClickListener(v -> {
            // A recurring trip is rejected through onRejectTripLater; any other trip type cancels
            // the assignment.
            if (tripModel.trip.getTrip_type().equalsIgnoreCase("recurring")) {
                mCallback.onRejectTripLater(tripModel, fragment);
            } else {
                mCallback.onCancelAssignedTrip(tripModel, fragment);
            }
        });
        binding.pickupAddressMap.setOnClickListener(v -> mCallback.viewOnMap(tripModel.trip));
        binding.dropAddressMap.setOnClickListener(v -> mCallback.viewOnMap(tripModel.trip));
    }
}
