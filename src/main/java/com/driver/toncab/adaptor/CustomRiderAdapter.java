/*
 * Fills ListView rows with trip history and opens a details screen when a row is tapped. getView
 * reuses or inflates a row binding, wraps it in a fresh MyViewHolder and lets bind fill the
 * pickup, drop, stops, seats, service name, dates and status from the TripModel. bind stores the
 * TripModel as the tag of the clickable view, and the single shared click listener reads that tag
 * back to choose between the delivery screen and the trip details screen. Paging is left to the
 * caller, which appends pages with addTrips and asks getHasMore whether to request more, based on
 * pages of 10.
 */
package com.driver.toncab.adaptor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.driver.toncab.activities.TripDetailsActivityKt;
import com.driver.toncab.databinding.ReviewlistBinding;
import com.driver.toncab.fragments.TripDetailsDialog;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.ArrayList;

public class CustomRiderAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<TripModel> tripHistories;
    private final Typeface typeface;
    private final TripDetailsDialog.TripUpdateCallBack tripUpdateCallBack;

    /**
     * One listener serves every row; it depends on bind having set that row's TripModel as the
     * view tag.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TripModel tripHistory = (TripModel) v.getTag();
            // A tap on a row with no tag or no trip data does nothing.
            if (tripHistory == null || tripHistory.trip == null) {
                return;
            }
            // Delivery trips get both the TripModel and its trip as extras, plus
            // FLAG_ACTIVITY_NEW_TASK; other trips go to the trip details screen with isFromReview
            // set to false and no extra flag.
            if (tripHistory.trip.isDelivery()) {
                Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                intent.putExtra("tripModel", tripHistory);
                intent.putExtra("trip", tripHistory.trip);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }else{
                Intent intent = new Intent(activity, TripDetailsActivityKt.class);
                intent.putExtra("isFromReview", false);
                intent.putExtra("tripHistory", tripHistory);
                activity.startActivity(intent);
            }
        }
    };

    public CustomRiderAdapter(Activity activity, ArrayList<TripModel> tripHistories, Typeface typeface, TripDetailsDialog.TripUpdateCallBack tripUpdateCallBack) {
        this.activity = activity;
        this.tripHistories = tripHistories;
        this.typeface = typeface;
        this.tripUpdateCallBack = tripUpdateCallBack;
    }

    @Override
    public int getCount() {
        return tripHistories.size();
    }

    @Override
    public TripModel getItem(int location) {
        return tripHistories.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are added or removed before a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReviewlistBinding binding;
        // A recycled row is rebound rather than inflated again; a new row is inflated against the
        // parent for layout params but not attached, since the ListView adds it.
        if (convertView != null) {
            binding = ReviewlistBinding.bind(convertView);
        } else {
            binding = ReviewlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
        // A new holder is made on every call, so the typeface and localized labels are applied
        // again even on recycled rows.
        MyViewHolder mViewHolder = new MyViewHolder(binding);
        TripModel tripModel = getItem(position);

        mViewHolder.bind(tripModel);

        return binding.getRoot();

    }

    /**
     * Clears the list passed to the constructor itself, so the caller's list is emptied too, then
     * refreshes the view.
     */
    public void clear() {
        tripHistories.clear();
        notifyDataSetChanged();
    }

    /**
     * Number of trips expected in a full page
     *
     * @return data limit
     */
    public int getDataLimit() {
        return 10;
    }
    /**
     * True while the rows loaded are whole pages (10, 20, ...): a short page was the last one.
     */
    public boolean getHasMore() {
        // Worked example: 0 rows gives false, 20 gives true and 23 gives false; any count that
        // lands exactly on a multiple of 10 gives true.
        return getCount() > 0 && getCount() % getDataLimit() == 0;
    }
    /**
     * Appends to the end of the same list and refreshes; an empty page leaves the count unchanged.
     */
    public void addTrips(ArrayList<TripModel> tripModels) {
        tripHistories.addAll(tripModels);
        notifyDataSetChanged();
    }

    /**
     * Wraps one row's binding; the constructor sets fonts and fixed labels, and bind fills the
     * trip-specific parts.
     */
    private class MyViewHolder {
        ReviewlistBinding binding;

        MyViewHolder(ReviewlistBinding reviewlistBinding) {
            binding = reviewlistBinding;
            binding.timestamp.setTypeface(typeface);
            binding.pickupLocation.setTypeface(typeface);
            binding.dropLocation.setTypeface(typeface);
            reviewlistBinding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
            reviewlistBinding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
        }

        public void bind(TripModel tripModel) {
            binding.pickupLocation.setText(Utils.getFromLocationText(tripModel));
            binding.dropLocation.setText(Utils.getToLocationText(tripModel));
            binding.timestamp.setText(Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date()));
            // With stops, the count reads like "2 " followed by the localized stops label, and the
            // connector views lin2 and lin3 are shown.
            if (Utils.isStopsAvailable(tripModel)) {
                binding.stopsCount.setText(String.format("%s %s", tripModel.trip.getStopsList().size(), Localizer.getLocalizerString("k_s4_stops")));
                binding.stopsCount.setVisibility(View.VISIBLE);
                binding.lin2.setVisibility(View.VISIBLE);
                binding.lin3.setVisibility(View.VISIBLE);
            } else {
                binding.stopsCount.setVisibility(View.GONE);
                binding.lin2.setVisibility(View.GONE);
            }
            // Runs after the stops check, so its choice for lin3 wins: a trip with stops but no
            // drop ends with lin3 hidden.
            if (Utils.isDropAvailable(tripModel)) {
                binding.lin3.setVisibility(View.VISIBLE);
                binding.droplay.setVisibility(View.VISIBLE);
            } else {
                binding.lin3.setVisibility(View.GONE);
                binding.lin.setVisibility(View.GONE);
                binding.droplay.setVisibility(View.GONE);
            }
            // The seat count is shown only for shared trips.
            if (tripModel.trip.isShare()) {
                binding.layoutServiceId.tvSeats.setText(String.format("%s", tripModel.trip.getSeats()));
                binding.layoutServiceId.layoutSeats.setVisibility(View.VISIBLE);
            } else {
                binding.layoutServiceId.layoutSeats.setVisibility(View.GONE);
            }
            binding.layoutServiceId.tvTripHistoryServiceName.setText(tripModel.trip.getCat_name());
            // Branch order matters: outstation and rental take priority over the shared check.
            // Example: an outstation trip with is_oneway "1" reads "<type> (<single trip>) -
            // <category>", and any other is_oneway value gets the round-trip label.
            if (tripModel.trip.getTrip_type().equalsIgnoreCase("outstation")) {
                binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s", Utils.getTextForTripType(tripModel.trip.getTrip_type()), tripModel.trip.getIs_oneway().equalsIgnoreCase("1") ? Localizer.getLocalizerString("k_1_s40_sngl_trp") : Localizer.getLocalizerString("k_1_s40_rnd_trp"), tripModel.trip.getCat_name()));
            } else if (tripModel.trip.getTrip_type().equalsIgnoreCase("rental")) {
                binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s", Utils.getTextForTripType(tripModel.trip.getTrip_type()), tripModel.trip.getPkg_cat_name(), tripModel.trip.getCat_name()));
            } else if (!tripModel.trip.isShare()) {
                binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s - %s", Utils.getTextForTripType(tripModel.trip.getTrip_type()), tripModel.trip.getCat_name()));
            } else if (tripModel.trip.getM_trip_idNull() != null) {
                binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s - %s (%s #%s)", Localizer.getLocalizerString("k_r25_s3_pool_rqst"), tripModel.trip.getCat_name(), Localizer.getLocalizerString("k_27_s40_id"), tripModel.trip.getM_trip_id()));
            } else {
                binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s - %s", Localizer.getLocalizerString("k_r25_s3_pool_rqst"), tripModel.trip.getCat_name()));
            }
            String dateText;
            try {

                // A round outstation trip (is_oneway "0") with an end date shows two lines, the
                // start date and then "to" followed by the end date; every other trip shows the
                // start date alone.
                if (tripModel.trip.getTrip_type().equalsIgnoreCase("outstation") && tripModel.trip.getIs_oneway().equalsIgnoreCase("0") && tripModel.trip.getTrip_end_date() != null) {
                    dateText = String.format("%s \n%s %s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date()), Localizer.getLocalizerString("to"), Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_end_date()));
                } else {
                    dateText = Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date());
                }
            } catch (Exception e) {
                dateText = Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date());
            }

            // Replaces the plain date set near the top of bind with the range-aware text.
            binding.timestamp.setText(dateText);
            // The status text uses both trip and pay status, while its colour depends on the trip
            // status alone.
            binding.tripStatus.setText(Utils.getTextForStatus(tripModel.trip.getTrip_status(), tripModel.trip.getTrip_pay_status()));
            binding.tripStatus.setTextColor(Utils.getTextColorForStatus(tripModel.trip.getTrip_status(), activity));
            // The tag is what the shared click listener reads to know which trip was tapped.
            binding.revi.setTag(tripModel);
            binding.revi.setOnClickListener(onClickListener);
        }
    }
}
