/*
 * Lists a trip's stops as a timeline, each row showing the address, a letter label from the stop
 * id and a coloured marker. By default markers are orange with no caption. The first row gets a
 * green marker and a pickup caption only when its stop id is 0. The last row gets a red marker and
 * a drop caption when the trip has a drop. Pickup and drop times come from the TripModel given at
 * construction, and the row position is compared with the list size at bind time, so the first and
 * last rows are decided per bind.
 */
package com.driver.toncab.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.R;
import com.driver.toncab.databinding.StopListItemBinding;
import com.driver.toncab.model.BookingStopLocation;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.UtilsKt;

import java.util.List;

public class StopsListAdapter extends RecyclerView.Adapter<StopsListAdapter.ViewHolder> {


    public static int selectedItem = -100;
    private final List<BookingStopLocation> stopsList;
    private final TripModel tripHistory;

    private final Context context;

    public StopsListAdapter(Context aContext, List<BookingStopLocation> stopsList, TripModel tripHistory) {
        this.stopsList = stopsList;
        context = aContext;
        this.tripHistory = tripHistory;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater =
                LayoutInflater.from(viewGroup.getContext());
        StopListItemBinding listItemBinding =
                StopListItemBinding.inflate(layoutInflater, viewGroup, false);
        return new ViewHolder(listItemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        BookingStopLocation model = stopsList.get(position);
        viewHolder.bind(model, position);
    }

    @Override
    public int getItemCount() {
        return stopsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        StopListItemBinding binding;

        public ViewHolder(StopListItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        void bind(BookingStopLocation model, int currentIndex) {
            binding.txtTitle.setText(model.getAddress());
            // The label comes from the stop's own id, not the row position, so the letters follow
            // the ids even if rows are out of order.
            binding.tvPoint.setText(UtilsKt.Companion.getAlphabetAtIndexForStopsList(model.getStopIdAsInt()));
            binding.imageView.setColorFilter(
                    context.getResources().getColor(R.color.orange)
            );

            // The caption and divider are reset on every bind because recycled rows may carry a
            // pickup or drop state from before.
            binding.msaTvDrop.setVisibility(View.GONE);
            binding.divider.setVisibility(View.VISIBLE);

            // Both checks must hold: a row at position 0 whose stop id is not 0 stays a plain
            // orange stop.
            if (model.getStopIdAsInt() == 0 && currentIndex == 0) {
                binding.msaTvDrop.setVisibility(View.VISIBLE);
                binding.imageView.setColorFilter(
                        context.getResources().getColor(R.color.greenLight)
                );

                // If either conversion of the pickup time gives null or the text "nul", only the
                // pick label is shown; otherwise it reads as the label, " @ ", then the time.
                if (Utils.convertServerDateToAppLocalTime(tripHistory.trip.getTrip_pickup_time()) == null || Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.trip.getTrip_pickup_time()).equalsIgnoreCase("nul")) {
                    binding.msaTvDrop.setText(Localizer.getLocalizerString("k_20_s4_pick"));
                } else {
                    binding.msaTvDrop.setText(Localizer.getLocalizerString("k_20_s4_pick") + " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.trip.getTrip_pickup_time()));
                }
            }

            // Runs after the pickup check, so on a single-row list with a drop, the row with id 0
            // ends with a red marker and the drop caption.
            if (currentIndex == stopsList.size() - 1 && Utils.isDropAvailable(tripHistory)) {
                binding.msaTvDrop.setVisibility(View.VISIBLE);
                binding.imageView.setColorFilter(
                        context.getResources().getColor(R.color.red)
                );
                // The drop caption follows the same rule as pickup: the label alone when the
                // converted time is null or "nul", otherwise the label with " @ " and the time.
                if (Utils.convertServerDateToAppLocalTime(tripHistory.trip.getTrip_drop_time()) == null || Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.trip.getTrip_drop_time()).equalsIgnoreCase("nul")) {
                    binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
                } else {
                    binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop") + " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.trip.getTrip_drop_time()));
                }
            }
            if (currentIndex == 0 && 1 == stopsList.size() && !(Utils.isDropAvailable(tripHistory))) {
                binding.divider.setVisibility(View.GONE);
            }
            // The last row never shows a divider; for 3 stops, rows 0 and 1 keep it and row 2
            // hides it.
            if (currentIndex == stopsList.size() - 1) {
                binding.divider.setVisibility(View.GONE);
            }
        }
    }
}
