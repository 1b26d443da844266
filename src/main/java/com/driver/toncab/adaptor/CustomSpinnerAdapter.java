/*
 * Spinner adapter over a fixed String array that draws the closed spinner and its dropdown rows
 * with two different layouts. Both use the Karla-Regular font from assets, and only the dropdown
 * rows force black text. Each row's text is read by index from the array kept here, so positions
 * must fall inside that array.
 */
package com.driver.toncab.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.driver.toncab.R;
import com.driver.toncab.databinding.SpinnerDropdownBinding;
import com.driver.toncab.databinding.SpinnerTextBinding;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private final LayoutInflater inflater;
    private final Typeface font;
    private final String[] items;

    public CustomSpinnerAdapter(Context context, int spinner_text, String[] items) {
        super(context, spinner_text, items);

        // Loaded once per adapter and reused for every row, so it is not created again on each
        // getView call.
        font = Typeface.createFromAsset(getContext().getAssets(), "Karla-Regular.ttf");
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerTextBinding binding;
        // Recycled views are rebound; new views are inflated with no parent, so root layout params
        // come from defaults, not from a parent.
        if (convertView == null) {
            binding = SpinnerTextBinding.inflate(inflater);
        } else {
            binding = SpinnerTextBinding.bind(convertView);
        }
        binding.spinnerTextview.setText(items[position]);
        binding.spinnerTextview.setTypeface(font);
        return binding.getRoot();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerDropdownBinding binding;
        if (convertView == null) {
            binding = SpinnerDropdownBinding.inflate(inflater);
        } else {
            binding = SpinnerDropdownBinding.bind(convertView);
        }
        binding.spinnerTextview.setText(items[position]);
        binding.spinnerTextview.setTypeface(font);
        // Only the dropdown rows set black explicitly; the closed view keeps whatever colour its
        // layout gives.
        binding.spinnerTextview.setTextColor(getContext().getResources().getColor(R.color.black));
        return binding.getRoot();
    }

}
