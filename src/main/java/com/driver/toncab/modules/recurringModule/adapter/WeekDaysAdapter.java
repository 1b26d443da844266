/*
 * Shows one row per WeekDay with a filled or empty circle for its check flag, and keeps the chosen
 * days as flags on those WeekDay objects. When built selectable, a tap flips the tapped day,
 * matched by name ignoring case, and then calls onWeekDayChange; otherwise taps do nothing. Bulk
 * helpers check the days other than indexes 0 and 6, every day, or none, and the selection moves
 * in and out as a comma-separated string of day indexes through setSelectedDaysFromNumDays and
 * getSelectedWeekDays.
 */
package com.driver.toncab.modules.recurringModule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.R;
import com.driver.toncab.databinding.ListItemRcrngWkDyBinding;
import com.driver.toncab.modules.recurringModule.WeekDayChangeListener;
import com.driver.toncab.modules.recurringModule.model.WeekDay;

import java.util.ArrayList;
import java.util.List;

public class WeekDaysAdapter extends RecyclerView.Adapter<WeekDaysAdapter.MyViewHolder> {
    private final static String TAG = WeekDaysAdapter.class.getSimpleName();
    /**
     * Held by reference for the adapter's lifetime; every toggle and bulk helper writes check
     * flags on these same objects in place.
     */
    private final List<WeekDay> weekDays;
    private final Context context;
    private final WeekDayChangeListener weekDayChangeListener;
    private boolean isSelectable = false;

    public WeekDaysAdapter(List<WeekDay> weekDays, Context context, boolean isSelectable, WeekDayChangeListener weekDayChangeListener) {
        this.weekDays = weekDays;
        this.context = context;
        this.weekDayChangeListener = weekDayChangeListener;
        this.isSelectable = isSelectable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater.from(context).inflate(R.layout.list_item_rcrng_wk_dy, parent, false);
        return new MyViewHolder(ListItemRcrngWkDyBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WeekDay weekDay = weekDays.get(position);
        holder.bind(weekDay);
    }

    private void toggleDaySelection(WeekDay p) {
        for (int i = 0; i < weekDays.size(); i++) {
            WeekDay day = weekDays.get(i);
            if (day.getName().equalsIgnoreCase(p.getName())) {
                day.setCheck(!day.isCheck());
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return weekDays.size();
    }

    /**
     * Collects the index of each checked day in list order and joins them with commas, e.g.
     * checked days with indexes 1, 3 and 5 give "1,3,5"; returns null when no day is checked.
     */
    public String getSelectedWeekDays() {
        List<Integer> selectedWeekDays = new ArrayList<>();
        for (WeekDay tripType : weekDays) {
            if (tripType.isCheck()) {
                selectedWeekDays.add(tripType.getIndex());
            }
        }
        if (selectedWeekDays.size() == 0) {
            return null;
        }
        String result = TextUtils.join(",", selectedWeekDays);
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        if (result.isEmpty()) {
            result = null;
        }
        return result;
    }

    public List<WeekDay> getWeekDays() {
        return weekDays;
    }

    /**
     * Checks every day whose index is neither 0 nor 6 and unchecks those two; with indexes 0 to 6
     * this leaves 1 through 5 checked.
     */
    public void setWeekdays() {
        for (int i = 0; i < weekDays.size(); i++) {
            WeekDay weekDay = weekDays.get(i);
            weekDay.setCheck(weekDay.getIndex() != 0 && weekDay.getIndex() != 6);
        }
        notifyDataSetChanged();
    }

    public void setDaily() {
        for (WeekDay weekDay : weekDays) {
            weekDay.setCheck(true);
        }
        notifyDataSetChanged();
    }

    public void clearAllDays() {
        for (WeekDay weekDay : weekDays) {
            weekDay.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Null, empty or the literal text "null" leave the current flags untouched. Otherwise each day
     * is first cleared and then checked if its index appears in the list, e.g. "1,3" checks
     * indexes 1 and 3 and clears all others.
     */
    public void setSelectedDaysFromNumDays(String noOfDays) {
        if (noOfDays == null || noOfDays.isEmpty() || noOfDays.equalsIgnoreCase("null")) {
            return;
        }
        for (int i = 0; i < weekDays.size(); i++) {
            WeekDay weekDay = weekDays.get(i);
            weekDay.setCheck(false);
            // A non-numeric entry throws inside the inner loop and is only logged; entries before
            // it still take effect and later ones are skipped, so "1,x,3" checks only index 1.
            // Spaces also fail parsing, so "1, 3" checks only index 1.
            try {
                String[] days = noOfDays.split(",");
                for (int j = 0; j < days.length; j++) {
                    int wDay = Integer.parseInt(days[j]);
                    if (weekDay.getIndex() == wDay) {
                        weekDay.setCheck(true);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "setSelectedDaysFromNumDays: " + e.getMessage(), e);
            }
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemRcrngWkDyBinding binding;

        public MyViewHolder(ListItemRcrngWkDyBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind(WeekDay weekDay) {
            binding.tvDay.setText(weekDay.getName());
            // Checked days get the theme circle drawable, unchecked ones the plain circle.
            binding.ivSelected.setBackgroundResource(weekDay.isCheck() ? R.drawable.circle_image_theme : R.drawable.circle_image);
            binding.parentLayout.setTag(weekDay);
            binding.parentLayout.setOnClickListener(v -> {
                // In non-selectable mode the listener is still set but ignores taps, so the row
                // reacts to nothing.
                if (isSelectable) {
                    if (v.getTag() instanceof WeekDay) {
                        WeekDay weekDay1 = (WeekDay) v.getTag();
                        if (weekDay1 != null) {
                            toggleDaySelection(weekDay1);
                            if (weekDayChangeListener != null) {
                                weekDayChangeListener.onWeekDayChange(weekDay1);
                            }
                        }
                    }
                }
            });
        }
    }
}
