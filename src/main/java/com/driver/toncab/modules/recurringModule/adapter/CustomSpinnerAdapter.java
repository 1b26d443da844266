/*
 * Supplies spinner rows for a String array, drawing the closed selection with the
 * SpinnerTextBinding layout and each open dropdown row with SpinnerDropdownBinding, both in the
 * Karla font loaded from assets. Recycled rows are rebound rather than re-inflated, and rows are
 * filled from the array passed to the constructor, indexed by position.
 */
package com.driver.toncab.modules.recurringModule.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.driver.toncab.R;
import com.driver.toncab.databinding.SpinnerDropdownBinding;
import com.driver.toncab.databinding.SpinnerTextBinding;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    private final String[] items;
    /**
     * Loaded once per adapter instance; getContext() already works here because field initializers
     * run after the ArrayAdapter constructor has stored the context.
     */
    private final Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Karla-Regular.ttf");

    public CustomSpinnerAdapter(Context context, int resource, String[] items) {
        super(context, resource, items);
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        SpinnerTextBinding binding;
        // A null convertView means no recycled row is available, so a new one is inflated;
        // otherwise the existing row's views are looked up again through bind.
        if (convertView == null) {
            binding = SpinnerTextBinding.inflate(inflater);
        } else {
            binding = SpinnerTextBinding.bind(convertView);
        }
        binding.spinnerTextview.setText(items[position]);
        binding.spinnerTextview.setTypeface(font);
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        SpinnerDropdownBinding binding;
        if (convertView == null) {
            binding = SpinnerDropdownBinding.inflate(inflater);
        } else {
            binding = SpinnerDropdownBinding.bind(convertView);
        }
        binding.spinnerTextview.setText(items[position]);
        binding.spinnerTextview.setTypeface(font);
        // Dropdown items use black text
        binding.spinnerTextview.setTextColor(getContext().getResources().getColor(R.color.black));
        return binding.getRoot();
    }
}
