/*
 * Spinner adapter for a list of reason strings, reading each item by index from the list passed
 * in. The closed spinner uses the spinner text layout with zero padding and black text, while
 * dropdown rows use the reason layout, also in black.
 */
package com.driver.toncab.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.driver.toncab.R;
import com.driver.toncab.databinding.SpinnerTextBinding;
import com.driver.toncab.databinding.SpinnerTextReasonBinding;

import java.util.List;

public class ReasonsAdapter extends ArrayAdapter<String> {

    private final List<String> items;
    private final LayoutInflater inflater;
    /**
     * Passed on to the superclass, but getView and getDropDownView build their rows from their own
     * bindings, not from this id.
     */
    private int resIdItemLayout;


    public ReasonsAdapter(Context context, int resIdItemLayout, List<String> items) {
        super(context, resIdItemLayout, items);
        inflater = LayoutInflater.from(context);
        this.resIdItemLayout = resIdItemLayout;
        this.items = items;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerTextBinding binding;
        // Recycled views are rebound; new ones are inflated with no parent.
        if (convertView == null) {
            binding = SpinnerTextBinding.inflate(inflater);
        } else {
            binding = SpinnerTextBinding.bind(convertView);
        }
            binding.spinnerTextview.setText(items.get(position));
            // Padding is cleared on every bind so the selected reason sits flush in the closed
            // spinner.
            binding.spinnerTextview.setPadding(0, 0, 0, 0);
            binding.spinnerTextview.setTextColor(getContext().getResources().getColor(R.color.black));
            return binding.getRoot();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerTextReasonBinding binding;
        if (convertView == null) {
            binding = SpinnerTextReasonBinding.inflate(inflater);
        } else {
            binding = SpinnerTextReasonBinding.bind(convertView);
        }
        binding.spinnerTextview.setText(items.get(position));
        // The dropdown keeps its layout's padding and only forces the text colour to black.
        binding.spinnerTextview.setTextColor(getContext().getResources().getColor(R.color.black));
        return binding.getRoot();
    }

}
