/*
 * Shows a list of ride-sharing or delivery trips as RecyclerView rows, each inflated from the
 * request-list item layout. onBindViewHolder looks up the trip for a position through getItem, and
 * MyViewHolder.bind fills that row's texts, colours, visibility and click handlers from the trip.
 * The trip held in AppData, read once when the adapter is built, decides which row gets the
 * ongoing style. Most clicks do no work here and hand the trip to the fragment's
 * ClickListenerCallback, but non-recurring passenger details open a dialog built in this class.
 * clear() empties the list the caller passed in, since the adapter keeps that same list object.
 */
package com.driver.toncab.modules.rideSharingModule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.R;
import com.driver.toncab.activities.HomeTripActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.RequestListItemsBinding;
import com.driver.toncab.databinding.SomeoneElseDialogBinding;
import com.driver.toncab.fragments.RequestFragment;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.webservice.model.AppData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RSTripListAdaptor extends RecyclerView.Adapter<RSTripListAdaptor.MyViewHolder> {

    /**
     * Same list object the constructor receives; the adapter reads it and clear() empties it, but
     * nothing here adds to it.
     */
    private final ArrayList<TripModel> tripHistories;
    /**
     * Passed unchanged to onCurrentTripChange when a row's action is tapped; the constructor
     * always overwrites the initial true.
     */
    private boolean isShareOrDeliveryTrip = true;
    private final Controller controller;
    private final RequestFragment.ClickListenerCallback mCallback;
    private final Fragment requestFragment;
    /**
     * Read once in the constructor; each bind compares rows against this reference rather than
     * reading AppData again.
     */
    private final TripModel currentTrip;

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final RequestListItemsBinding binding;

        MyViewHolder(RequestListItemsBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
            // Hidden once per created view and never touched by bind, so recycled rows keep it
            // hidden.
            this.binding.requestReject.setVisibility(View.GONE);
        }

        /**
         * Each styled or toggled view is set in both branches so a recycled row doesn't keep
         * another trip's state. A null trip, which getItem returns for a bad position, skips
         * everything except the localized labels at the end.
         */
        public void bind(TripModel tripModel, int position) {

            if (tripModel != null) {

                // The ongoing row gets the green button background, theme-coloured status and the
                // "ongoing" text; every other row gets the default background, white status and
                // "continue".
                if (HomeTripActivity.isTripOngoingCurrently(currentTrip, tripModel)) {
                    binding.requestRsAccept.setBackgroundResource(R.drawable.accept_rounded_corner_green);
                    binding.tvTripStatus.setTextColor(controller.getResources().getColor(R.color.theme));
                    binding.tvContinue.setText(Localizer.getLocalizerString("p_14_s4_ongoing"));
                }else {
                    binding.requestRsAccept.setBackgroundResource(R.drawable.accept_rounded_corner);
                    binding.tvTripStatus.setTextColor(controller.getResources().getColor(R.color.white));
                    binding.tvContinue.setText(Localizer.getLocalizerString("k_r35_s1_continue"));
                }

                // The seat count row appears only for shared trips and is hidden otherwise, so a
                // recycled row can't show seats from an earlier trip.
                if (tripModel.trip.isShare()) {
                    binding.layoutServiceId.tvSeats.setText(String.format("%s", tripModel.trip.getSeats()));
                    binding.layoutServiceId.layoutSeats.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutServiceId.layoutSeats.setVisibility(View.GONE);
                }

                // The passenger details button is shown only when the trip carries customer
                // details.
                if (tripModel.trip.getTrip_customer_details() != null) binding.passengerDetails.setVisibility(View.VISIBLE);
                else binding.passengerDetails.setVisibility(View.GONE);

                // The trip is stored as the view's tag and read back from the clicked view inside
                // the listener.
                binding.passengerDetails.setTag(tripModel);
                binding.passengerDetails.setOnClickListener(v -> {
                    TripModel tripModel1 = (TripModel) v.getTag();

                    if (tripModel1 != null && tripModel1.trip != null) {
                        // Recurring trips open a separate passengers page through the callback;
                        // any other trip type shows a dialog filled from the customer details
                        // text.
                        if (tripModel1.trip.getTrip_type().equalsIgnoreCase("recurring")) {
                            mCallback.showPassengersPage(tripModel1);
                        }else {
                            Dialog dialogPassengerDetails = new Dialog(v.getContext());
                            SomeoneElseDialogBinding someoneElseDialogBinding = SomeoneElseDialogBinding.inflate(LayoutInflater.from(v.getContext()));
                            dialogPassengerDetails.setCancelable(true);
                            dialogPassengerDetails.setContentView(someoneElseDialogBinding.getRoot());

                            someoneElseDialogBinding.passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
                            String details = tripModel1.trip.getTrip_customer_details();
                            // The details are parsed as a JSON object with optional p_name and
                            // p_phone keys; a missing key leaves that field at the layout's
                            // default, and malformed JSON is only logged while the dialog still
                            // opens.
                            try {
                                JSONObject jsonObject = new JSONObject(details);
                                if (jsonObject.has("p_name")) someoneElseDialogBinding.passengerName.setText(jsonObject.getString("p_name"));
                                if (jsonObject.has("p_phone")) someoneElseDialogBinding.passengerMobile.setText(jsonObject.getString("p_phone"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            someoneElseDialogBinding.passengerNameTv.setText(Localizer.getLocalizerString("k_s3_passenger_name"));
                            someoneElseDialogBinding.passengerMobileTv.setText(Localizer.getLocalizerString("k_s3_passenger_phone"));
                            someoneElseDialogBinding.closeButton.setOnClickListener(v12 -> dialogPassengerDetails.dismiss());
                            // The call button reads back the texts the dialog currently shows, so
                            // it uses whatever the JSON filled in, or the defaults if keys were
                            // absent.
                            someoneElseDialogBinding.ivCall.setOnClickListener(v1 -> mCallback.onCallPassenger(someoneElseDialogBinding.passengerMobile.getText().toString(), someoneElseDialogBinding.passengerName.getText().toString()));
                            dialogPassengerDetails.show();
                        }
                    }
                });

                // The avatar address is a fixed base address with the user's profile image path
                // appended.
                binding.icon.setImageURI("https://images.example/originals/" + tripModel.user.getUProfileImagePath());
                binding.name.setText(tripModel.user.getU_name(false));
                binding.pickAddress.setText(Utils.getFromLocationText(tripModel));
                binding.dropAddress.setText(Utils.getToLocationText(tripModel));

                // Scans all categories and keeps the last one whose id matches ignoring case; if
                // none match it stays null, which hides both the pay mode and the fare below.
                CategoryActors driverCat = null;
                for (CategoryActors c : controller.getCategoryResponseList()) {
                    if (c.getCategory_id().equalsIgnoreCase(tripModel.trip.getCategory_id())) {
                        driverCat = c;
                    }
                }

                // Pay mode is shown only when it is non-blank, a category was found and that
                // category's show_paymode flag is "1"; for example mode "cash" gives the pay-via
                // label followed by "cash".
                if (tripModel.trip.getTrip_pay_mode() != null && !tripModel.trip.getTrip_pay_mode().trim().isEmpty() && driverCat != null && driverCat.getShow_paymode().equalsIgnoreCase("1")) {
                    binding.tripPayMode.setVisibility(View.VISIBLE);
                    binding.tripPayMode.setText(String.format("%s %s", Localizer.getLocalizerString("k_1_s8_pay_via"), tripModel.trip.getTrip_pay_mode()));
                } else {
                    binding.tripPayMode.setVisibility(View.GONE);
                }

                // The amount-zero string must parse to more than 0 (so "0.00" hides the fare), yet
                // the text shown comes from getTrip_pay_amount, formatted with the currency unit
                // by Controller.
                if (tripModel.trip.getTrip_pay_amountZero() != null && Double.parseDouble(tripModel.trip.getTrip_pay_amountZero()) > 0 && driverCat != null && driverCat.getShow_fare().equalsIgnoreCase("1")) {
                    binding.tripPayAmount.setVisibility(View.VISIBLE);
                    binding.tripPayAmount.setText(String.format("%s %s", Localizer.getLocalizerString("k_1_s8_est"), controller.formatAmountWithCurrencyUnit(tripModel.trip.getTrip_pay_amount())));

                } else {
                    binding.tripPayAmount.setVisibility(View.GONE);
                }
                // The same status text is written to both the accept label and the status label.
                binding.requestAccept.setText(Utils.getTextOfStatus(tripModel.trip.getTrip_status()));
                binding.tvTripStatus.setText(Utils.getTextOfStatus(tripModel.trip.getTrip_status()));
                try {
                    // An outstation round trip (is_oneway "0") with an end date shows the start
                    // date, a newline, "to" and the end date; any exception, for example a null
                    // trip type, falls back to the start date alone.
                    if (tripModel.trip.getTrip_type().equalsIgnoreCase("outstation") && tripModel.trip.getIs_oneway().equalsIgnoreCase("0") && tripModel.trip.getTrip_end_date() != null) {
                        binding.dateTrip.setText(String.format("@%s \n%s %s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date()), Localizer.getLocalizerString("to"), Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_end_date())));
                    } else {
                        binding.dateTrip.setText(String.format("@%s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date())));
                    }

                } catch (Exception e) {
                    binding.dateTrip.setText(String.format("@%s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date())));
                }

                binding.reqLayou.setTag(tripModel);
                binding.destinationLayoutT.setVisibility(View.VISIBLE);
                // layoutAccept stays hidden and requestRsAccept is the visible action; both get
                // the same handler.
                binding.layoutAccept.setVisibility(View.GONE);
                binding.requestRsAccept.setVisibility(View.VISIBLE);
                binding.layoutAccept.setTag(tripModel);
                binding.layoutAccept.setOnClickListener(view -> {
                    // position is fixed when the row is bound and checked against the list size at
                    // click time, so a list emptied by clear() after binding gives no callback;
                    // only statuses Utils counts as ongoing switch the current trip.
                    if (position != RecyclerView.NO_POSITION && position < tripHistories.size()) {
                        if (Utils.isOngoingTrip(tripModel.trip.getTrip_status())) {
                            mCallback.onCurrentTripChange(tripModel, isShareOrDeliveryTrip);
                        }
                    }
                });
                // The delivery details button appears only for delivery trips and passes the
                // tagged trip to the callback.
                binding.isDelivery.setVisibility(tripModel.trip.isDelivery() ? View.VISIBLE : View.GONE);
                binding.isDelivery.setTag(tripModel);
                binding.isDelivery.setOnClickListener(v -> mCallback.showDeliveryDetails((TripModel)v.getTag()));
                binding.requestRsAccept.setOnClickListener(view -> {
                    if (position != RecyclerView.NO_POSITION && position < tripHistories.size()) {
                        if (Utils.isOngoingTrip(tripModel.trip.getTrip_status())) {
                            mCallback.onCurrentTripChange(tripModel, isShareOrDeliveryTrip);
                        }
                    }
                });
                binding.pickupAddressMap.setTag(tripModel);
                // The pickup and drop map buttons both pass the whole trip to viewOnMap, not a
                // single location.
                binding.pickupAddressMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof TripModel) {
                            TripModel tripModel1 = (TripModel) v.getTag();
                            if (tripModel1 != null && tripModel1.trip != null) {
                                mCallback.viewOnMap(tripModel1.trip);
                            }
                        }
                    }
                });

                binding.dropAddressMap.setTag(tripModel);
                binding.dropAddressMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof TripModel) {
                            TripModel tripModel1 = (TripModel) v.getTag();
                            if (tripModel1 != null && tripModel1.trip != null) {
                                mCallback.viewOnMap(tripModel1.trip);
                            }
                        }
                    }
                });

                binding.callMe.setTag(tripModel);
                // Passes the tagged trip to the callback so it can call the rider.
                binding.callMe.setOnClickListener(v -> {
                    if (v.getTag() instanceof TripModel) {
                        TripModel tripModel1 = (TripModel) v.getTag();
                        mCallback.onCallRider(tripModel1);
                    }
                });

                // When Utils reports no drop, this hides the destination block, overriding the
                // VISIBLE set on destinationLayoutT earlier in bind.
                if (Utils.isDropAvailable(tripModel)) {
                    binding.lin.setVisibility(View.VISIBLE);
                    binding.destinationLayoutT.setVisibility(View.VISIBLE);
                } else {
                    binding.lin.setVisibility(View.GONE);
                    binding.destinationLayoutT.setVisibility(View.GONE);
                }

                // Starts as the plain category name and is then replaced by a label built from the
                // trip type: for example a rental with package "2 hours" in category "Sedan"
                // becomes "<type text> (2 hours) - Sedan", while outstation uses single or round
                // trip in the brackets.
                binding.layoutServiceId.tvTripHistoryServiceName.setText(tripModel.trip.getCat_name());
                if (tripModel.trip.getTrip_type().equalsIgnoreCase("outstation")) {
                    binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s",
                            Utils.getTextForTripType(tripModel.trip.getTrip_type()),
                            tripModel.trip.getIs_oneway().equalsIgnoreCase("1") ? Localizer.getLocalizerString("k_1_s40_sngl_trp") : Localizer.getLocalizerString("k_1_s40_rnd_trp"),
                            tripModel.trip.getCat_name()));
                } else if (tripModel.trip.getTrip_type().equalsIgnoreCase("rental")) {
                    binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s",
                            Utils.getTextForTripType(tripModel.trip.getTrip_type()),
                            tripModel.trip.getPkg_cat_name(),
                            tripModel.trip.getCat_name()));
                } else {
                    // Non-outstation, non-rental trips show the type text before the category,
                    // except shared trips, which show the pool request label instead.
                    if (!tripModel.trip.isShare()) {
                        binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s - %s",
                                Utils.getTextForTripType(tripModel.trip.getTrip_type()),
                                tripModel.trip.getCat_name()));
                    } else {
                        binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s - %s",
                                Localizer.getLocalizerString("k_r25_s3_pool_rqst"),
                                tripModel.trip.getCat_name()));
                    }
                }
            }
            // Runs even for a null trip, so every row gets its static labels.
            setLocalizeData();
        }

        /**
         * Static localized labels, set again on every bind from the current Localizer strings.
         */
        private void setLocalizeData() {
            binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
            binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
            binding.callMe.setText(Localizer.getLocalizerString("s_2_s10_call_me"));
            binding.isDelivery.setText(Localizer.getLocalizerString("k_r9_s3_details"));
        }
    }


    /**
     * Keeps the given list without copying it, takes the Controller singleton, and reads the
     * current trip from AppData through the activity.
     */
    public RSTripListAdaptor(Activity activity, ArrayList<TripModel> tripHistoryList, boolean isShareOrDeliveryTrip, RequestFragment.ClickListenerCallback callback, Fragment requestFragment) {

        this.tripHistories = tripHistoryList;
        this.isShareOrDeliveryTrip = isShareOrDeliveryTrip;
        this.controller = Controller.getInstance();
        this.mCallback = callback;
        this.requestFragment = requestFragment;
        this.currentTrip = AppData.getInstance(activity).getTripModel();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        return new MyViewHolder(RequestListItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RSTripListAdaptor.MyViewHolder mViewHolder, int position) {

        // May yield null, which bind handles by setting only the static labels.
        TripModel tripModel = getItem(position);
        mViewHolder.bind(tripModel, position);
    }

    /**
     * Returns null for NO_POSITION, an empty list or a position past the end; for example with 3
     * trips, position 3 fails the check 3 <= 2 and gives null.
     */
    private TripModel getItem(int position) {
        if (position != RecyclerView.NO_POSITION && tripHistories.size() > 0 && position <= tripHistories.size() - 1)
            return tripHistories.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counted from the shared list, so changes made to it elsewhere appear only after a notify
        // call.
        return tripHistories.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // Empties the caller's own list, then redraws all rows because every position is gone.
        tripHistories.clear();
        notifyDataSetChanged();
    }

}
