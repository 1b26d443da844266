/*
 * Shows incoming trip requests as RecyclerView rows and sends each row's button taps to a
 * RequestFragment.ClickListenerCallback. The adapter keeps one mutable list of TripModel.
 * addNewRequest puts unseen trips at the top, removeItem drops one by trip id, setTripHistories
 * and clear replace or empty the list, and every change calls notifyDataSetChanged so all rows
 * rebind. The driver's category (driverCat) decides whether the pay mode and fare appear in a row,
 * so setDriverCat also rebinds. Each clickable view stores its TripModel as a tag, and its
 * listener reads that tag back when tapped; accept and reject also stop the notification sound
 * through the application's Controller.
 */
package com.driver.toncab.adaptor;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.RequestListItemsBinding;
import com.driver.toncab.databinding.SomeoneElseDialogBinding;
import com.driver.toncab.fragments.RequestFragment;
import com.driver.toncab.model.CategoryActors;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TripListAdaptor extends RecyclerView.Adapter<TripListAdaptor.MyViewHolder> {
    /**
     * Holds the list object the caller passed in, not a copy, so changes made here (clear, add,
     * remove) also change the caller's list, and getTrips hands the same object back.
     */
    private ArrayList<TripModel> tripHistories = new ArrayList<>();
    /**
     * May be null; when it is, bind hides both the pay mode and the estimated fare, and
     * hasDriverCat returns false.
     */
    private CategoryActors driverCat;
    /**
     * Receives every row action: accept, assign, reject, trip detail, call, map and passenger
     * views.
     */
    private final RequestFragment.ClickListenerCallback mCallback;
    private final Activity activity;
    private final Controller controller;
    /**
     * Passed unchanged to the accept, assign and reject callbacks.
     */
    private final Fragment requestFragment;

    /////////////constructor
    public TripListAdaptor(Activity activity, ArrayList<TripModel> tripHistoryList, CategoryActors driverCat, RequestFragment.ClickListenerCallback mCallback, Fragment requestFragment) {
        tripHistories = tripHistoryList;
        this.driverCat = driverCat;
        this.activity = activity;
        // Assumes the activity's Application is a Controller; it is used to stop the request sound
        // and to format fares with the currency unit.
        controller = (Controller) activity.getApplication();
        this.mCallback = mCallback;
        this.requestFragment = requestFragment;
    }

    // return item at the particular position
    public Object getItem(int i) {
        // Reads the list directly, so an index outside 0..size-1 throws IndexOutOfBoundsException.
        return tripHistories.get(i);
    }

    // create a new ViewHolder as needed
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RequestListItemsBinding binding = RequestListItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Both buttons start hidden; bind later decides whether passengerDetails is shown.
        binding.callMe.setVisibility(View.GONE);
        binding.passengerDetails.setVisibility(View.GONE);
        return new MyViewHolder(binding);
    }

    // bind ( populate ) a ViewHolder
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Holders are recycled, so the hidden state is set again before each bind rather than
        // relying on what the row showed last time.
        holder.binding.callMe.setVisibility(View.GONE);
        holder.binding.passengerDetails.setVisibility(View.GONE);

        // -1 is RecyclerView.NO_POSITION; in that case, or when the position is past the end, the
        // method returns after hiding the two buttons and leaves the row's other views as they
        // were.
        if (position == -1 || tripHistories.isEmpty() || position >= tripHistories.size())
            return;
        final TripModel tripModel = tripHistories.get(position);
        holder.bind(tripModel);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position: a trip in row 3 gets id 3, and after row 0 is
        // removed the same trip gets id 2.
        return position;
    }

    @Override
    public int getItemCount() {
        return tripHistories.size();
    }

    /**
     * Matches trip ids case-insensitively and removes only the first match; a null or empty id, or
     * an id not in the list, changes nothing and triggers no refresh.
     */
    public void removeItem(String trip_id) {
        if (Utils.isNullOrEmpty(trip_id)) {
            return;
        }

        for (int i = 0; i < tripHistories.size(); i++) {
            TripModel tripModel = tripHistories.get(i);
            if (tripModel != null && tripModel.trip != null && trip_id.equalsIgnoreCase(tripModel.trip.getTrip_id())) {
                tripHistories.remove(i);
                // The loop stops right after the removal, because removing shifts later items down
                // one index.
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Empties the list in place, so the caller's list, which is the same object, is emptied too.
     */
    public void clear() {
        tripHistories.clear();
        notifyDataSetChanged();
    }

    public void setDriverCat(CategoryActors driverCat) {
        this.driverCat = driverCat;
        notifyDataSetChanged();
    }

    public ArrayList<TripModel> getTrips() {
        return tripHistories;
    }

    /**
     * A non-empty list is taken by reference. A null or empty one is replaced by a new list, so
     * the field is never null and later additions never go into a list the caller passed in empty.
     */
    public void setTripHistories(ArrayList<TripModel> newTripsList) {
        if (newTripsList != null && !newTripsList.isEmpty()) {
            tripHistories = newTripsList;
        } else {
            tripHistories = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns false if either category id is missing. Otherwise it compares ignoring case, so
     * "CAT1" and "cat1" match.
     */
    public boolean hasDriverCat(String category_id) {
        if (driverCat == null || Utils.isNullOrEmpty(driverCat.getCategory_id()) || Utils.isNullOrEmpty(category_id)) {
            return false;
        }
        return driverCat.getCategory_id().equalsIgnoreCase(category_id);
    }

    /**
     * Ignores requests with no trip or no trip id, and trip ids already in the list. A new request
     * goes in at index 0, so the newest request is shown first.
     */
    public void addNewRequest(TripModel newReqTripModel) {
        if (newReqTripModel == null || newReqTripModel.trip == null || Utils.isNullOrEmpty(newReqTripModel.trip.getTrip_id())) {
            return;
        }
        boolean isRequestAlreadyInList = isRequestAlreadyInList(newReqTripModel.trip.getTrip_id());
        if (isRequestAlreadyInList) {
            return;
        }
        tripHistories.add(0, newReqTripModel);
        notifyDataSetChanged();
    }

    /**
     * Scans the list one trip at a time. Entries whose trip is null or has an empty id never count
     * as a match.
     */
    private boolean isRequestAlreadyInList(String tripId) {
        // Request with Null trip id will be treated as it is already in the list
        if (Utils.isNullOrEmpty(tripId)) {
            return true;
        }
        if (tripHistories.size() == 0) {
            return false;
        }
        for (TripModel tripModel : tripHistories) {
            if (tripModel.trip != null && !Utils.isNullOrEmpty(tripModel.trip.getTrip_id()) && tripModel.trip.getTrip_id().equalsIgnoreCase(tripId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps one inflated row; bind rewrites every view that can change, because the same holder is
     * reused for different trips.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RequestListItemsBinding binding;

        MyViewHolder(RequestListItemsBinding requestListItemsBinding) {
            super(requestListItemsBinding.getRoot());
            binding = requestListItemsBinding;
            binding.callMe.setVisibility(View.GONE);
            binding.passengerDetails.setVisibility(View.GONE);
        }

        public void bind(TripModel tripModel) {
            if (tripModel != null) {
                // The passenger button appears when either the customer details or the trip
                // members are non-empty.
                if (Utils.isNullOrEmpty(tripModel.trip.getTrip_customer_details()) && Utils.isNullOrEmpty(tripModel.trip.getTrip_members())) {
                    binding.passengerDetails.setVisibility(View.GONE);
                } else {
                    binding.passengerDetails.setVisibility(View.VISIBLE);
                }

                // The seat count only appears for shared trips; for other trips it is hidden, so a
                // recycled row does not keep an old count.
                if (tripModel.trip.isShare()) {
                    binding.layoutServiceId.tvSeats.setText(String.format("%s", tripModel.trip.getSeats()));
                    binding.layoutServiceId.layoutSeats.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutServiceId.layoutSeats.setVisibility(View.GONE);
                }

                // Builds the profile image address by appending the user's image path to a fixed
                // base address.
                binding.icon.setImageURI("https://images.example/originals/" + tripModel.user.getUProfileImagePath());
                binding.name.setText(tripModel.user.getU_name(false));
                binding.pickAddress.setText(Utils.getFromLocationText(tripModel));
                binding.dropAddress.setText(Utils.getToLocationText(tripModel));

                // Pay mode appears only if the trip is not a delivery, the pay mode is not blank,
                // a driver category is set, and its show_paymode flag is "1". It is then shown as
                // the localized "pay via" text followed by the mode.
                if (!tripModel.trip.isDelivery() && tripModel.trip.getTrip_pay_mode() != null && !tripModel.trip.getTrip_pay_mode().trim().isEmpty() && driverCat != null && driverCat.getShow_paymode().equalsIgnoreCase("1")) {
                    binding.tripPayMode.setVisibility(View.VISIBLE);
                    binding.tripPayMode.setText(String.format("%s %s", Localizer.getLocalizerString("k_1_s8_pay_via"), tripModel.trip.getTrip_pay_mode()));
                } else {
                    binding.tripPayMode.setVisibility(View.GONE);
                }

                // The fare appears only if the trip is not a delivery, the zero-variant amount
                // parses to a value above 0, and the category's show_fare flag is "1". The text
                // itself is formatted from getTrip_pay_amount, a different getter.
                if (!tripModel.trip.isDelivery() && tripModel.trip.getTrip_pay_amountZero() != null && Double.parseDouble(tripModel.trip.getTrip_pay_amountZero()) > 0 && driverCat != null && driverCat.getShow_fare().equalsIgnoreCase("1")) {
                    binding.tripPayAmount.setVisibility(View.VISIBLE);
                    binding.tripPayAmount.setText(String.format("%s %s", Localizer.getLocalizerString("k_1_s8_est"), controller.formatAmountWithCurrencyUnit(tripModel.trip.getTrip_pay_amount())));
                } else {
                    binding.tripPayAmount.setVisibility(View.GONE);
                }
                binding.isDelivery.setText(Localizer.getLocalizerString("k_3_s21_dlvry"));
                // Reject is made visible again on every bind, because the recurring branch below
                // hides it and the holder may be reused.
                binding.requestReject.setVisibility(View.VISIBLE);
                // Delivery is checked first, so a delivery that is also ride-later gets Accept; a
                // non-shared ride-later trip gets Ride Details if it is recurring, otherwise
                // Assign; all other trips get Accept. The click handler on layoutAccept uses the
                // same split.
                if (tripModel.trip.isDelivery() && !tripModel.trip.isShare()) {
                    binding.requestAccept.setText(Localizer.getLocalizerString("k_1_s9_accept"));
                } else if (tripModel.trip.isRideLater() && !tripModel.trip.isShare()) {
                    if (tripModel.trip.getTrip_type().equalsIgnoreCase("recurring")) {
                        binding.requestAccept.setText(Localizer.getLocalizerString("k_99_s4_ride_det"));
                        binding.requestReject.setVisibility(View.GONE);
                    } else
                        binding.requestAccept.setText(Localizer.getLocalizerString("k_4_s9_assign"));
                } else {
                    binding.requestAccept.setText(Localizer.getLocalizerString("k_1_s9_accept"));
                }

                String dateText;
                // An outstation round trip (is_oneway "0") with an end date shows two lines, start
                // "to" end. Any exception, for example a null trip type, falls back to the start
                // date alone.
                try {
                    if (tripModel.trip.getTrip_type().equalsIgnoreCase("outstation") && tripModel.trip.getIs_oneway().equalsIgnoreCase("0") && tripModel.trip.getTrip_end_date() != null) {
                        dateText = String.format("@%s \n%s %s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date()), Localizer.getLocalizerString("to"), Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_end_date()));
                    } else {
                        dateText = String.format("@%s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date()));
                    }

                } catch (Exception e) {
                    dateText = String.format("@%s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date()));
                }
                binding.dateTrip.setText(dateText);
                if (!tripModel.trip.isDelivery()) {
                    binding.isDelivery.setVisibility(View.GONE);
                } else {
                    binding.isDelivery.setVisibility(View.VISIBLE);
                }

                binding.isDelivery.setTag(tripModel);
                // The delivery badge only opens trip detail for delivery trips, and it is hidden
                // for non-deliveries at the step above.
                binding.isDelivery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TripModel tripModel = (TripModel) view.getTag();
                        if (tripModel != null && tripModel.trip != null && tripModel.trip.isDelivery()) {
                            mCallback.onTripDetail(tripModel);
                        }
                    }
                });

                binding.callMe.setTag(tripModel);
                // Forwards the tagged trip to onCallRider; the button is hidden in every place it
                // is touched here.
                binding.callMe.setOnClickListener(v -> {
                    if (v.getTag() instanceof TripModel) {
                        TripModel tripModel1 = (TripModel) v.getTag();
                        mCallback.onCallRider(tripModel1);
                    }
                });

                binding.passengerDetails.setTag(tripModel);
                // Recurring trips open the passengers page through the callback. Other trips open
                // a dialog that reads p_name and p_phone from the customer details JSON; a missing
                // key leaves that field empty.
                binding.passengerDetails.setOnClickListener(v -> {
                    TripModel tripModel1 = (TripModel) v.getTag();
                    if (tripModel1 != null && tripModel1.trip != null) {
                        if (tripModel1.trip.getTrip_type().equalsIgnoreCase("recurring")) {
                            mCallback.showPassengersPage(tripModel1);
                        } else {
                            final Dialog dialogPassengerDetails = new Dialog(activity);
                            dialogPassengerDetails.setCancelable(true);
                            SomeoneElseDialogBinding dialogPassengerBinding = SomeoneElseDialogBinding.inflate(LayoutInflater.from(v.getContext()));
                            dialogPassengerDetails.setContentView(dialogPassengerBinding.getRoot());
                            dialogPassengerBinding.passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
                            String details = tripModel1.trip.getTrip_customer_details();
                            try {
                                // Null details are parsed as an empty object, so the dialog still
                                // opens with only its labels. Malformed JSON is printed, and the
                                // dialog is still shown.
                                JSONObject jsonObject = new JSONObject(details != null ? details : "{}");
                                if (jsonObject.has("p_name")) {
                                    dialogPassengerBinding.passengerName.setText(jsonObject.getString("p_name"));
                                }

                                if (jsonObject.has("p_phone")) {
                                    dialogPassengerBinding.passengerMobile.setText(jsonObject.getString("p_phone"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            dialogPassengerBinding.passengerNameTv.setText(Localizer.getLocalizerString("k_s3_passenger_name"));
                            dialogPassengerBinding.passengerMobileTv.setText(Localizer.getLocalizerString("k_s3_passenger_phone"));
                            dialogPassengerBinding.closeButton.setOnClickListener(v1 -> dialogPassengerDetails.dismiss());
                            // The call icon is hidden, so its listener only runs if the icon is
                            // made visible later.
                            dialogPassengerBinding.ivCall.setVisibility(View.GONE);
                            // Reads the name and number from the dialog's text views at tap time,
                            // not from the JSON.
                            dialogPassengerBinding.ivCall.setOnClickListener(v1 -> mCallback.onCallPassenger(dialogPassengerBinding.passengerMobile.getText().toString(), dialogPassengerBinding.passengerName.getText().toString()));
                            dialogPassengerDetails.show();
                        }
                    }
                });

                binding.layoutAccept.setTag(tripModel);
                binding.layoutAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() instanceof TripModel) {
                            TripModel tripModel = (TripModel) view.getTag();
                            if (tripModel.trip != null) {
                                // The request sound is stopped before the action is passed on,
                                // whichever of the three callbacks is chosen.
                                controller.stopNotificationSound();
                                // The branches match the button label set in bind(): a
                                // non-delivery, non-shared ride-later trip is recurring view or
                                // assign, and everything else is accept.
                                boolean isLaterLabel = !tripModel.trip.isDelivery() && tripModel.trip.isRideLater() && !tripModel.trip.isShare();
                                if (isLaterLabel && tripModel.trip.getTrip_type().equalsIgnoreCase("recurring")) {
                                    mCallback.onViewRecurringTrip(tripModel);
                                } else if (isLaterLabel) {
                                    mCallback.onAssignTrip(tripModel, requestFragment);
                                } else {
                                    mCallback.onAcceptTrip(tripModel, requestFragment);
                                }
                            }
                        }
                    }
                });
                // Like the delivery badge, this view only forwards to trip detail when the trip is
                // a delivery.
                binding.revi.setTag(tripModel);
                binding.revi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null) {
                            TripModel request = (TripModel) view.getTag();
                            if (request.trip != null && request.trip.isDelivery()) {
                                mCallback.onTripDetail(request);
                            }
                        }
                    }
                });
                binding.requestReject.setTag(tripModel);
                binding.requestReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() instanceof TripModel) {
                            TripModel tripModel = (TripModel) view.getTag();
                            if (tripModel.trip != null) {
                                controller.stopNotificationSound();
                                // Sends the trip and the fragment with false as the third
                                // argument; this adapter has no other call to onRejectTrip.
                                mCallback.onRejectTrip(tripModel, requestFragment, false);
                            }
                        }
                    }
                });
                binding.pickupAddressMap.setTag(tripModel);
                // The pickup and drop map buttons both pass the whole trip to viewOnMap, so the
                // callback is not told which of the two was tapped.
                binding.pickupAddressMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof TripModel) {
                            TripModel tripModel = (TripModel) v.getTag();
                            if (tripModel != null && tripModel.trip != null) {
                                mCallback.viewOnMap(tripModel.trip);
                            }
                        }
                    }
                });
                binding.dropAddressMap.setTag(tripModel);
                binding.dropAddressMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof TripModel) {
                            TripModel tripModel = (TripModel) v.getTag();
                            if (tripModel != null && tripModel.trip != null) {
                                mCallback.viewOnMap(tripModel.trip);
                            }
                        }
                    }
                });
                // The arrow line and the destination block are shown or hidden together, based on
                // Utils.isDropAvailable.
                if (Utils.isDropAvailable(tripModel)) {
                    binding.lin.setVisibility(View.VISIBLE);
                    binding.destinationLayoutT.setVisibility(View.VISIBLE);
                } else {
                    binding.lin.setVisibility(View.GONE);
                    binding.destinationLayoutT.setVisibility(View.GONE);
                }

                // The plain category name is set first and then overwritten by one of the
                // formatted labels below. For example, an outstation trip with is_oneway "1" reads
                // "<type> (single trip) - <category>", a rental reads "<type> (<package>) -
                // <category>", and a shared trip reads "<pool request> - <category>".
                binding.layoutServiceId.tvTripHistoryServiceName.setText(tripModel.trip.getCat_name());
                if (tripModel.trip.getTrip_type().equalsIgnoreCase("outstation")) {
                    binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s", Utils.getTextForTripType(tripModel.trip.getTrip_type()), (tripModel.trip.getIs_oneway().equalsIgnoreCase("1")) ? Localizer.getLocalizerString("k_1_s40_sngl_trp") : Localizer.getLocalizerString("k_1_s40_rnd_trp"), tripModel.trip.getCat_name()));
                } else if (tripModel.trip.getTrip_type().equalsIgnoreCase("rental")) {
                    binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s", Utils.getTextForTripType(tripModel.trip.getTrip_type()), tripModel.trip.getPkg_cat_name(), tripModel.trip.getCat_name()));
                } else {
                    if (!tripModel.trip.isShare()) {
                        binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s - %s", Utils.getTextForTripType(tripModel.trip.getTrip_type()), tripModel.trip.getCat_name()));
                    } else {
                        binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s - %s", Localizer.getLocalizerString("k_r25_s3_pool_rqst"), tripModel.trip.getCat_name()));
                    }
                }
            }

            // Runs even when tripModel is null, so the fixed labels are always localized.
            setLocalizeData();
        }

        /**
         * Sets only fixed captions from Localizer; nothing here depends on the trip.
         */
        private void setLocalizeData() {
            binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
            binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
            binding.callMe.setText(Localizer.getLocalizerString("s_2_s10_call_me"));
            binding.passengerDetails.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
        }

    }
}
