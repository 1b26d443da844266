/*
 * Turns each Place Autocomplete prediction into a two-line row for SearchAddress's result list.
 * The description is split at its first comma into a name line and a detail line. Rows are
 * recycled through the view binding.
 */
package com.driver.toncab.modules.singleMode.mapHelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.driver.toncab.databinding.AutocompleteRowBinding;
import com.driver.toncab.modules.singleMode.SearchAddress;
import com.driver.toncab.modules.singleMode.mapHelper.model.PlacePredictions;

import java.util.List;

/**
 * The place predictions of SearchAddress's result list: each row shows the place's name (the
 * description up to its first comma) over the rest of the description.
 */
public class AutoCompleteAdapter extends ArrayAdapter<PlacePredictions> {
    /**
     * Used only as the Context for inflating new rows.
     */
    private final SearchAddress searchAddress;

    public AutoCompleteAdapter(Context context, List<PlacePredictions> places, SearchAddress searchAddress) {
        // Resource id 0 is passed because getView inflates its own row layout and never uses an
        // ArrayAdapter default.
        super(context, 0, places);
        this.searchAddress = searchAddress;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is rebound rather than inflated again, so both texts must be set on every
        // call, including the empty detail.
        AutocompleteRowBinding binding = convertView == null
                ? AutocompleteRowBinding.inflate(LayoutInflater.from(searchAddress), parent, false)
                : AutocompleteRowBinding.bind(convertView);
        // String.valueOf turns a missing description into the text "null" instead of throwing.
        String description = String.valueOf(getItem(position).getPlaceDesc());
        int comma = description.indexOf(',');
        binding.placeName.setText(comma < 0 ? description : description.substring(0, comma));
        // For "Central Station, Main St, City" the name is "Central Station" and the detail is
        // "Main St, City". With no comma, the whole text is the name and the detail is blank.
        binding.placeDetail.setText(comma < 0 ? "" : description.substring(comma + 1).trim());
        return binding.getRoot();
    }
}
