/*
 * Shows passengers in a RecyclerView, either as checkable rows or as plain rows with an arrow, the
 * mode fixed once by isSelectable. In selectable mode a tap flips the tapped passenger's selected
 * flag inside the list and then calls onPassengerSelected; otherwise the tap only calls
 * onPassengerClicked. Selection lives on the Passenger objects themselves, so
 * getSelectedPassengers and the JSON helpers read it back from the current list, while
 * setSelectedPassengers marks entries by case-insensitive id match.
 */
package com.driver.toncab.modules.recurringModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.databinding.ListItemPassengersBinding;
import com.driver.toncab.modules.recurringModule.PassengerSelectionListener;
import com.driver.toncab.modules.recurringModule.model.Passenger;
import com.driver.toncab.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PassengersAdapter extends RecyclerView.Adapter<PassengersAdapter.MyViewHolder> {
    private final Context context;
    private final boolean isSelectable;
    private final PassengerSelectionListener passengerSelectionListener;
    private List<Passenger> passengers;

    public PassengersAdapter(List<Passenger> passengers, Context context, boolean isSelectable, PassengerSelectionListener passengerSelectionListener) {
        this.passengers = passengers;
        this.context = context;
        this.isSelectable = isSelectable;
        this.passengerSelectionListener = passengerSelectionListener;
    }

    /**
     * Returns null, not an empty JSON array, when nothing is selected; otherwise Gson serializes
     * the whole Passenger objects into a JSON array.
     */
    public static String getSelectedPassengersString(List<Passenger> selectedPassengers) {
        if (selectedPassengers.size() == 0) {
            return null;
        }
        return new Gson().toJson(selectedPassengers);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ListItemPassengersBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Passenger passenger = passengers.get(position);
        holder.bind(passenger);
    }

    /**
     * Finds the first passenger whose id equals p's id ignoring case, flips its flag and redraws
     * only that row; passengers with a null id are skipped, and if no id matches nothing changes.
     */
    private void toggleDaySelection(Passenger p) {
        for (int i = 0; i < passengers.size(); i++) {
            Passenger passenger = passengers.get(i);
            if (passenger.getId() != null && passenger.getId().equalsIgnoreCase(p.getId())) {
                passenger.setSelected(!passenger.isSelected());
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    /**
     * Keeps the given list by reference and redraws every row; selection flags already on the new
     * objects are shown as they are.
     */
    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
        notifyDataSetChanged();
    }

    public ArrayList<Passenger> getSelectedPassengers() {
        ArrayList<Passenger> selectedPassengers = new ArrayList<>();
        for (Passenger passenger : passengers) {
            if (passenger.isSelected()) {
                selectedPassengers.add(passenger);
            }
        }
        return selectedPassengers;
    }

    /**
     * Only ever sets flags to true: passengers missing from selectedPassengers keep whatever flag
     * they already had. With an empty current list or a null or empty selection it just redraws.
     * Example: rows with ids A, B, C and a selection holding id "b" end with B checked, plus any
     * row that was checked before.
     */
    public void setSelectedPassengers(List<Passenger> selectedPassengers) {
        if (passengers.isEmpty() || (selectedPassengers == null || selectedPassengers.isEmpty())) {
            notifyDataSetChanged();
            return;
        }
        for (Passenger passenger : passengers) {
            for (Passenger selectedPassenger : selectedPassengers) {
                if (passenger.getId().equalsIgnoreCase(selectedPassenger.getId())) {
                    passenger.setSelected(true);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectedPassengersString() {
        return getSelectedPassengersString(getSelectedPassengers());
    }

    /**
     * Has no notify of its own; the redraw comes from setSelectedPassengers, which ends in
     * notifyDataSetChanged on every path.
     */
    public void setPassengers(List<Passenger> passengers, ArrayList<Passenger> selectedPassengers) {
        this.passengers = passengers;
        setSelectedPassengers(selectedPassengers);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ListItemPassengersBinding binding;

        public MyViewHolder(ListItemPassengersBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind(Passenger passenger) {
            // Row text has the form "name surname (gender/age)", with the gender text localized
            // and the age computed from the birth date, both by Utils.
            int age = Utils.getAge(passenger.getDate_birth());
            binding.tvPsngrName.setText(String.format("%s %s (%s/%s)", passenger.getName(), passenger.getSurname(), Utils.getGenderLocalizedTextFromValue(passenger.getGender()), age));
            binding.cbSelectPsngr.setVisibility(isSelectable ? View.VISIBLE : View.GONE);
            binding.ivRightArrow.setVisibility(isSelectable ? View.GONE : View.VISIBLE);
            binding.cbSelectPsngr.setChecked(passenger.isSelected());
            // The click handler reads the passenger back from this tag rather than from the bind
            // argument.
            binding.parentLayout.setTag(passenger);
            binding.parentLayout.setOnClickListener(v -> {
                if (v.getTag() instanceof Passenger) {
                    Passenger passenger1 = (Passenger) v.getTag();
                    if (passenger1 != null) {
                        if (isSelectable) {
                            // The matching list entry is flipped before the listener runs, so
                            // onPassengerSelected is called after the new flag is already set.
                            toggleDaySelection(passenger1);
                            if (passengerSelectionListener != null) {
                                passengerSelectionListener.onPassengerSelected(passenger1);
                            }
                        } else {
                            if (passengerSelectionListener != null) {
                                passengerSelectionListener.onPassengerClicked(passenger1);
                            }
                        }
                    }
                }
            });
        }
    }
}
