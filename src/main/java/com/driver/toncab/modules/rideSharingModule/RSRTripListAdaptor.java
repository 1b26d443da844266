/*
 * Backs a RecyclerView of incoming trip requests for a driver, covering shared rides, deliveries,
 * scheduled, recurring, outstation and rental trips, each row with accept and reject actions.
 * MyViewHolder.bind decides what each row shows from the trip's flags and from the driver's
 * category settings in driverCat, which control whether pay mode and fare appear. Every click is
 * handed to the RequestFragment.ClickListenerCallback passed in; each clickable view carries the
 * row's TripModel as its tag, and listeners read the model from that tag. The list can be replaced
 * with setTripHistories, emptied with clear, or grown with addNewRequest, which puts only share
 * trips at the top and ignores duplicate trip ids. Each change calls notifyDataSetChanged, so the
 * whole list rebinds.
 */
package com.driver.toncab.modules.rideSharingModule;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class RSRTripListAdaptor extends RecyclerView.Adapter<RSRTripListAdaptor.MyViewHolder> {

    private final Activity activity;
    private final Controller controller;
    /**
     * Receives every row action; apart from stopping the notification sound, the adapter does no
     * accept, reject or navigation work itself.
     */
    private final RequestFragment.ClickListenerCallback mCallback;
    /**
     * Forwarded unchanged to the accept, assign and reject callbacks.
     */
    private final Fragment requestFragment;
    /**
     * Backing list. The constructor stores the caller's list instance and getTrips returns that
     * same instance, so changes made outside appear after the next notify.
     */
    private ArrayList<TripModel> tripHistories;
    /**
     * The driver's category settings; while this is null, the pay mode and fare lines stay hidden.
     */
    private CategoryActors driverCat;
    /**
     * Not read by the adapter except to pass it on to onAcceptRSTrip.
     */
    private boolean isShareOrDeliveryTrip = true;

    public RSRTripListAdaptor(Activity activity, ArrayList<TripModel> tripHistoryList, boolean isShareOrDeliveryTrip, CategoryActors driverCat, RequestFragment.ClickListenerCallback mCallback, Fragment requestFragment) {
        this.activity = activity;
        this.tripHistories = tripHistoryList;
        this.driverCat = driverCat;
        this.isShareOrDeliveryTrip = isShareOrDeliveryTrip;
        // The application is cast to Controller, which is used for currency formatting and for
        // stopping the request notification sound.
        this.controller = (Controller) activity.getApplication();
        this.mCallback = mCallback;
        this.requestFragment = requestFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RequestListItemsBinding binding = RequestListItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.passengerDetails.setVisibility(View.GONE);
        return new MyViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Hidden before every bind so a recycled row does not keep the button from an earlier
        // trip; bind shows it again when the trip has passenger data.
        holder.binding.passengerDetails.setVisibility(View.GONE);
        // Positions outside the list, or an empty list, leave the row without new trip data, and
        // setLocalizeData is not called for it.
        if (position != RecyclerView.NO_POSITION) {
            if (!tripHistories.isEmpty() && position < tripHistories.size()) {
                TripModel tripModel = tripHistories.get(position);
                holder.bind(tripModel);
            }
        }

    }


    @Override
    public long getItemId(int position) {
        // Item id equals the row position, not a trip id.
        return position;
    }

    @Override
    public int getItemCount() {

        return tripHistories.size();
    }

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
     * A null or empty argument is replaced with a fresh empty list, so tripHistories is never null
     * after this call; a non-empty list is kept as the same instance.
     */
    public void setTripHistories(ArrayList<TripModel> driverAssignedTrips) {
        if (driverAssignedTrips != null && !driverAssignedTrips.isEmpty())
            this.tripHistories = driverAssignedTrips;
        else
            this.tripHistories = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Returns true only when driverCat exists and both category ids are non-empty and equal,
     * ignoring case; otherwise it returns false.
     */
    public boolean hasDriverCat(String category_id) {
        if (driverCat != null && !Utils.isNullOrEmpty(driverCat.getCategory_id()) && !Utils.isNullOrEmpty(category_id)) {
            return driverCat.getCategory_id().equalsIgnoreCase(category_id);
        }
        return false;
    }

    /**
     * Only non-null models whose trip has a non-empty id and is a share trip are accepted; others
     * are ignored without notice. New requests go to index 0, so the newest is listed first.
     */
    public void addNewRequest(TripModel newReqTripModel) {
        if (newReqTripModel != null && newReqTripModel.trip != null && !Utils.isNullOrEmpty(newReqTripModel.trip.getTrip_id()) && newReqTripModel.trip.isShare()) {
            boolean isRequestAlreadyInList = isRequestAlreadyInList(newReqTripModel.trip.getTrip_id());
            if (isRequestAlreadyInList)
                return;
            tripHistories.add(0, newReqTripModel);
            notifyDataSetChanged();
        }
    }

    /**
     * An empty or null id counts as already present, so such a trip is never added. The method
     * scans linearly and compares ids ignoring case; entries without a trip or id never match.
     */
    private boolean isRequestAlreadyInList(String tripId) {
        if (Utils.isNullOrEmpty(tripId))
            return true;

        if (tripHistories.size() == 0)
            return false;

        for (TripModel tripModel : tripHistories) {
            if (tripModel.trip != null && !Utils.isNullOrEmpty(tripModel.trip.getTrip_id())) {
                if (tripModel.trip.getTrip_id().equalsIgnoreCase(tripId))
                    return true;
            }
        }
        return false;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RequestListItemsBinding binding;

        MyViewHolder(RequestListItemsBinding requestListItemsBinding) {
            super(requestListItemsBinding.getRoot());
            this.binding = requestListItemsBinding;
            binding.passengerDetails.setVisibility(View.GONE);
        }

        public void bind(TripModel tripModel) {
            if (tripModel != null) {
                // bind reads tripModel.trip and tripModel.user without null checks. The
                // passenger-details button appears when either the customer details or the trip
                // members string is non-empty.
                if (!Utils.isNullOrEmpty(tripModel.trip.getTrip_customer_details()) || !Utils.isNullOrEmpty(tripModel.trip.getTrip_members())) {
                    binding.passengerDetails.setVisibility(View.VISIBLE);
                } else {
                    binding.passengerDetails.setVisibility(View.GONE);
                }

                if (tripModel.trip.isShare()) {
                    // Seat count is shown only for share trips.
                    binding.layoutServiceId.tvSeats.setText(String.format("%s", tripModel.trip.getSeats()));
                    binding.layoutServiceId.layoutSeats.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutServiceId.layoutSeats.setVisibility(View.GONE);
                }


                // The avatar address is the fixed image base with the user's profile image path
                // appended.
                String imageUrl = "https://images.rides.example/originals/" + tripModel.user.getUProfileImagePath();
                binding.icon.setImageURI(imageUrl);

                binding.name.setText(tripModel.user.getU_name(false));
                binding.pickAddress.setText(Utils.getFromLocationText(tripModel));
                binding.dropAddress.setText(Utils.getToLocationText(tripModel));

                if (tripModel.trip.isDelivery()) {
                    binding.tripPayMode.setVisibility(View.GONE);
                } else if (tripModel.trip.getTrip_pay_mode() != null && !tripModel.trip.getTrip_pay_mode().trim().isEmpty() && driverCat != null && driverCat.getShow_paymode().equalsIgnoreCase("1")) {
                    binding.tripPayMode.setVisibility(View.VISIBLE);
                    binding.tripPayMode.setText(String.format("%s %s", Localizer.getLocalizerString("k_1_s8_pay_via"), tripModel.trip.getTrip_pay_mode()));
                } else {
                    binding.tripPayMode.setVisibility(View.GONE);
                }

                if (tripModel.trip.isDelivery()) {
                    binding.tripPayAmount.setVisibility(View.GONE);
                } else if (tripModel.trip.getTrip_pay_amountZero() != null && Double.parseDouble(tripModel.trip.getTrip_pay_amountZero()) > 0 && driverCat != null && driverCat.getShow_fare().equalsIgnoreCase("1")) {
                    binding.tripPayAmount.setVisibility(View.VISIBLE);
                    binding.tripPayAmount.setText(String.format("%s %s", Localizer.getLocalizerString("k_1_s8_est"), controller.formatAmountWithCurrencyUnit(tripModel.trip.getTrip_pay_amount())));
                } else {
                    binding.tripPayAmount.setVisibility(View.GONE);
                }

                binding.isDelivery.setText(Localizer.getLocalizerString("k_3_s21_dlvry"));

                // Reject is made visible again on each bind because recurring rows hide it.
                // Delivery and other trips read accept; non-share ride-later trips read assign,
                // except recurring ones, which read ride details and have no reject button.
                binding.requestReject.setVisibility(View.VISIBLE);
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

                String date = "";
                try {
                    // A round-trip outstation trip with an end date shows the start date, a new
                    // line, then "to" and the end date; other trips show only "@" plus the start
                    // date. Any exception while building the round-trip text falls back to the
                    // start-only form.
                    if (tripModel.trip.getTrip_type().equalsIgnoreCase("outstation") && tripModel.trip.getIs_oneway().equalsIgnoreCase("0") && tripModel.trip.getTrip_end_date() != null) {
                        date = String.format("@%s \n%s %s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date()), Localizer.getLocalizerString("to"), Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_end_date()));
                    } else {
                        date = String.format("@%s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date()));
                    }
                } catch (Exception e) {
                    date = String.format("@%s", Utils.convertServerDateToAppLocalDate(tripModel.trip.getTrip_date()));
                }

                binding.dateTrip.setText(date);

                if (!tripModel.trip.isDelivery()) {
                    binding.isDelivery.setVisibility(View.GONE);
                } else {
                    binding.isDelivery.setVisibility(View.VISIBLE);
                }

                binding.isDelivery.setTag(tripModel);
                binding.isDelivery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail callback fires only for delivery trips.
                        TripModel tripModel = (TripModel) view.getTag();
                        if (tripModel != null && tripModel.trip != null) {
                            if (tripModel.trip.isDelivery()) {
                                mCallback.onTripDetail(tripModel);
                            }
                        }
                    }
                });

                binding.callMe.setTag(tripModel);
                binding.callMe.setOnClickListener(v -> {
                    if (v.getTag() instanceof TripModel) {
                        TripModel tripModel1 = (TripModel) v.getTag();
                        mCallback.onCallRider(tripModel1);
                    }
                });


                binding.passengerDetails.setTag(tripModel);
                binding.passengerDetails.setOnClickListener(v -> {
                    TripModel tripModel1 = (TripModel) v.getTag();
                    if (tripModel1 != null && tripModel1.trip != null) {
                        // Recurring trips open the passengers page. Other trips open a cancelable
                        // dialog filled from the customer-details JSON: null details are treated
                        // as "{}", missing p_name or p_phone keys leave those fields unset, and
                        // parse errors are ignored.
                        if (tripModel1.trip.getTrip_type().equalsIgnoreCase("recurring")) {
                            mCallback.showPassengersPage(tripModel1);
                        } else {
                            Dialog dialogPassengerDetails = new Dialog(activity);
                            dialogPassengerDetails.setCancelable(true);
                            SomeoneElseDialogBinding dialogPassengerBinding = SomeoneElseDialogBinding.inflate(LayoutInflater.from(v.getContext()));
                            dialogPassengerDetails.setContentView(dialogPassengerBinding.getRoot());
                            dialogPassengerBinding.passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
                            String details = tripModel1.trip.getTrip_customer_details();
                            try {
                                JSONObject jsonObject = new JSONObject(details != null ? details : "{}");
                                if (jsonObject.has("p_name")) {
                                    dialogPassengerBinding.passengerName.setText(jsonObject.getString("p_name"));
                                }
                                if (jsonObject.has("p_phone")) {
                                    dialogPassengerBinding.passengerMobile.setText(jsonObject.getString("p_phone"));
                                }
                            } catch (JSONException ignored) {
                            }

                            dialogPassengerBinding.passengerNameTv.setText(Localizer.getLocalizerString("k_s3_passenger_name"));
                            dialogPassengerBinding.passengerMobileTv.setText(Localizer.getLocalizerString("k_s3_passenger_phone"));

                            dialogPassengerBinding.closeButton.setOnClickListener(v1 -> dialogPassengerDetails.dismiss());
                            dialogPassengerBinding.ivCall.setVisibility(View.GONE);
                            dialogPassengerBinding.ivCall.setOnClickListener(v1 -> {
                                mCallback.onCallPassenger(dialogPassengerBinding.passengerMobile.getText().toString(), dialogPassengerBinding.passengerName.getText().toString());
                            });
                            dialogPassengerDetails.show();
                        }
                    }
                });


                binding.layoutAccept.setTag(tripModel);
                binding.layoutAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TripModel tripModel = (TripModel) view.getTag();
                        if (tripModel != null && tripModel.trip != null) {
                            // The notification sound is stopped before dispatch. The checks run in
                            // order (share, then recurring, then ride-later, then plain accept),
                            // so a share trip always goes to onAcceptRSTrip whatever its trip
                            // type.
                            controller.stopNotificationSound();

                            if (tripModel.trip.isShare()) {
                                mCallback.onAcceptRSTrip(tripModel, isShareOrDeliveryTrip);
                            } else if (tripModel.trip.getTrip_type().equalsIgnoreCase("recurring")) {
                                mCallback.onViewRecurringTrip(tripModel);
                            } else if (tripModel.trip.isRideLater() && !tripModel.trip.isShare()) {
                                mCallback.onAssignTrip(tripModel, requestFragment);
                            } else {
                                mCallback.onAcceptTrip(tripModel, requestFragment);
                            }


                        }
                    }
                });

                binding.revi.setTag(tripModel);
                binding.revi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null) {
                            TripModel request = (TripModel) view.getTag();
                            // Like the isDelivery label, this view acts only for delivery trips.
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
                                // The notification sound is also stopped before a rejection is
                                // passed to the callback.
                                controller.stopNotificationSound();
                                mCallback.onRejectTrip(tripModel, requestFragment, false);
                            }
                        }
                    }
                });

                binding.pickupAddressMap.setTag(tripModel);
                // The pickup and drop map buttons both pass the whole trip to viewOnMap; the
                // callback chooses what to display.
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

                // The drop address block and its separator are shown only when
                // Utils.isDropAvailable returns true for this trip.
                if (Utils.isDropAvailable(tripModel)) {
                    binding.lin.setVisibility(View.VISIBLE);
                    binding.destinationLayoutT.setVisibility(View.VISIBLE);
                } else {
                    binding.lin.setVisibility(View.GONE);
                    binding.destinationLayoutT.setVisibility(View.GONE);
                }


                // Starts with the category name, then overwrites it by trip type: outstation gives
                // "type (single or round trip) - category", with single when is_oneway is "1";
                // rental gives "type (package) - category"; other non-share trips give "type -
                // category"; share trips give the pool-request label and the category.
                binding.layoutServiceId.tvTripHistoryServiceName.setText(tripModel.trip.getCat_name());

                if (tripModel.trip.getTrip_type().equalsIgnoreCase("outstation")) {
                    binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s", Utils.getTextForTripType(tripModel.trip.getTrip_type()),
                            tripModel.trip.getIs_oneway().equalsIgnoreCase("1") ? Localizer.getLocalizerString("k_1_s40_sngl_trp") : Localizer.getLocalizerString("k_1_s40_rnd_trp"), tripModel.trip.getCat_name()));
                } else if (tripModel.trip.getTrip_type().equalsIgnoreCase("rental")) {
                    binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s", Utils.getTextForTripType(tripModel.trip.getTrip_type()), tripModel.trip.getPkg_cat_name(), tripModel.trip.getCat_name()));
                } else if (!tripModel.trip.isShare())
                    binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s - %s", Utils.getTextForTripType(tripModel.trip.getTrip_type()), tripModel.trip.getCat_name()));
                else
                    binding.layoutServiceId.tvTripHistoryServiceName.setText(String.format("%s - %s", Localizer.getLocalizerString("k_r25_s3_pool_rqst"), tripModel.trip.getCat_name()));

            }
            // Localized labels are set even when tripModel is null.
            setLocalizeData();
        }

        private void setLocalizeData() {
            binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
            binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
            binding.callMe.setText(Localizer.getLocalizerString("s_2_s10_call_me"));
            binding.passengerDetails.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
        }
    }
}
