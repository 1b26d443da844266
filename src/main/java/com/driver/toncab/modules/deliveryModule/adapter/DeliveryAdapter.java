/*
 * Shows each delivery trip from a list as one row, filling the paid-by, notes, amount, receiver,
 * pickup and drop texts, a first image and a localized status line. RecyclerView asks for a row
 * through onCreateViewHolder, which inflates the item binding, then calls onBindViewHolder, which
 * passes the trip at that position to ViewHolder.bind. Rows are recycled, so bind sets or clears
 * every view that can differ between trips. The stored context is shared by all rows and is what
 * opens the full-size image screen when "view image" is tapped.
 */
package com.driver.toncab.modules.deliveryModule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.DeliveryListItemBinding;
import com.driver.toncab.model.Image;
import com.driver.toncab.model.Trip;
import com.driver.toncab.modules.deliveryModule.ViewImageActivity;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.List;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.ViewHolder> {
    private final List<Trip> deliveries;
    /**
     * Used only to start ViewImageActivity; FLAG_ACTIVITY_NEW_TASK is added there because a
     * context that is not an Activity cannot start one without it.
     */
    Context context;

    public DeliveryAdapter(List<Trip> deliveries, Context context) {
        this.deliveries = deliveries;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DeliveryListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, int position) {
        mViewHolder.bind(deliveries.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a trip when the list is reordered or
        // changed.
        return position;
    }

    @Override
    public int getItemCount() {
        return deliveries.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final DeliveryListItemBinding binding;

        public ViewHolder(DeliveryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Trip delivery) {
            // A null trip leaves the recycled row showing whatever the last bound trip put there.
            if (delivery != null) {
                binding.paidBy.setText(delivery.getPaidBy());
                // Empty notes show as "---"; the notes value itself is expected to be non-null
                // here.
                binding.descriptionDelicvcery.setText(delivery.getDeliveryNotes().isEmpty() ? "---" : delivery.getDeliveryNotes());
                // A missing or empty amount shows as zero. For example, "12.5" parses to 12.5f and
                // is then formatted with the currency unit.
                float amou = Float.parseFloat(delivery.getTrip_pay_amountZero());
                binding.priceDelivery.setText(Controller.getInstance().formatAmountWithCurrencyUnit(amou));
                if (delivery.getReceiver() != null) {
                    binding.receiverName.setText(delivery.getReceiver().getU_name(false));
                }
                binding.pickupLocation.setText(Utils.getFromLocationText(delivery));
                binding.dropLocation.setText(Utils.getToLocationText(delivery));
                // Only the first image of the trip is shown, and its path is appended to the fixed
                // base address.
                if (delivery.getImage() != null && delivery.getImage().size() > 0) {
                    binding.lineDelivery.setVisibility(View.VISIBLE);
                    binding.layoutDeliveryImage.setVisibility(View.VISIBLE);
                    binding.ivDeliveryImage.setImageURI("https://images.rideapp.example/originals/" + ((Image) delivery.getImage().get(0)).getImgPath());
                    // The URL is stored as the tag so the shared click listener can read it;
                    // clearing it to null in the else branch keeps a recycled row from opening an
                    // older trip's image.
                    binding.tvViewImage.setTag("https://images.rideapp.example/originals/" + ((Image) delivery.getImage().get(0)).getImgPath());
                } else {
                    binding.layoutDeliveryImage.setVisibility(View.GONE);
                    binding.lineDelivery.setVisibility(View.GONE);
                    binding.tvViewImage.setTag(null);
                }
                binding.tvViewImage.setOnClickListener(v -> {
                    // With no tag (no image) a tap does nothing.
                    if (v.getTag() != null) {
                        Intent intent = new Intent(context, ViewImageActivity.class);
                        intent.putExtra("img_url", (String) v.getTag());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                // Order of checks decides the text: pay status "Initiated" with status "completed"
                // gives payment awaited, "Paid" with "completed" gives completed; then
                // "paid_cancel", or "completed" with any other pay status such as "Pending", also
                // gives payment awaited. "cancel" or "p_cancel_pickup" give cancelled, "request"
                // gives request, and every other status shows in progress.
                if (delivery.getTrip_pay_status().equalsIgnoreCase("Initiated") && delivery.getTrip_status().equalsIgnoreCase("completed")) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_con_21_trip_payment_awaited"));
                } else if (delivery.getTrip_pay_status().equalsIgnoreCase("Paid") && delivery.getTrip_status().equalsIgnoreCase("completed")) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_com_18_completed"));
                } else if (delivery.getTrip_status().equalsIgnoreCase("paid_cancel") || (!delivery.getTrip_pay_status().equalsIgnoreCase("Paid") && delivery.getTrip_status().equalsIgnoreCase("completed"))) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_con_21_trip_payment_awaited"));
                } else if (delivery.getTrip_status().equalsIgnoreCase("cancel") || delivery.getTrip_status().equalsIgnoreCase("p_cancel_pickup")) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_r8_s10_cancelled"));
                } else if (delivery.getTrip_status().equalsIgnoreCase("request")) {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_con_21_request"));
                } else {
                    binding.deliveryStatus.setText(Localizer.getLocalizerString("k_com_18_in_prgrs"));
                }
                // Labels are set again on every bind, so they follow the current Localizer
                // strings.
                setLocalized();
            }
        }

        private void setLocalized() {
            binding.tvStatusLabel.setText(Localizer.getLocalizerString("k_com_s_18_dlvry_status"));
            binding.tvPaidByLabel.setText(Localizer.getLocalizerString("k_14_s8_pyd_by"));
            binding.tvPriceLabel.setText(Localizer.getLocalizerString("k_3_s5_amount"));
            binding.tvDescriptionLabel.setText(Localizer.getLocalizerString("k_3_s5_desc"));
            binding.tvReceiverNameLabel.setText(Localizer.getLocalizerString("k_r12_s9_receiver_name"));
            binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
            binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
            binding.tvViewImage.setText(Localizer.getLocalizerString("k_97_s4_view_img"));
        }
    }
}
