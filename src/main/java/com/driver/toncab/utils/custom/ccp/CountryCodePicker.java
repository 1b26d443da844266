/*
 * Keeps two countries. defaultCountry is set from an ISO code; selectedCountry is the one the
 * picker shows and reports. The constructor reads the ccp_ attributes, applies the default and
 * then, if asked, auto detection, in that order: a detected country replaces the default, and a
 * failed detection falls back to it. Every change of selection goes through select, which redraws
 * the label with showSelection. The dialog is built fresh on each tap, with a CountryAdapter that
 * filters CCPCountry's shared list and calls select when a row is tapped.
 */
package com.driver.toncab.utils.custom.ccp;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.R;
import com.driver.toncab.databinding.LayoutCodePickerBinding;
import com.driver.toncab.databinding.LayoutPickerDialogBinding;
import com.driver.toncab.databinding.LayoutRecyclerCountryTileBinding;
import com.driver.toncab.utils.custom.recyclerviewfastscroll.FastScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the selected country's dialling code (layout layout_code_picker); a tap opens a dialog
 * (layout_picker_dialog) listing every country with its code, searchable by name, ISO code or
 * dialling code, where a tap selects the country. The default country (setDefaultCountryUsingNameCode)
 * is taken while nothing is selected, and when auto detection (SIM, then network country) finds
 * nothing.
 */
public class CountryCodePicker extends RelativeLayout {

    private final LayoutCodePickerBinding binding;
    private final boolean showNameCode;
    private final boolean showPhoneCode;
    private final boolean showFullName;
    private final boolean dialogAllowSearch;
    private final boolean dialogShowFastScroller;
    private final boolean dialogShowTitle;
    private final boolean dialogShowCloseIcon;
    /**
     * Set only when its ISO code is found. It is the fallback for auto detection.
     */
    private CCPCountry defaultCountry;
    /**
     * Null until something is selected. While it is null, the getters return "" and 0.
     */
    private CCPCountry selectedCountry;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated before the attributes are read, because the color and size
        // attributes write to its views.
        binding = LayoutCodePickerBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountryCodePicker);
        // These display and dialog flags are final and are read only here, so they cannot change
        // after construction.
        showNameCode = a.getBoolean(R.styleable.CountryCodePicker_ccp_showNameCode, false);
        showPhoneCode = a.getBoolean(R.styleable.CountryCodePicker_ccp_showPhoneCode, true);
        showFullName = a.getBoolean(R.styleable.CountryCodePicker_ccp_showFullName, false);
        dialogAllowSearch = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_allowSearch, true);
        dialogShowFastScroller = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_showFastScroller, true);
        dialogShowTitle = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_showTitle, true);
        dialogShowCloseIcon = a.getBoolean(R.styleable.CountryCodePicker_ccpDialog_showCloseIcon, true);
        if (a.hasValue(R.styleable.CountryCodePicker_ccp_contentColor)) {
            binding.textViewSelectedCountry.setTextColor(a.getColor(R.styleable.CountryCodePicker_ccp_contentColor, 0));
            // The same content color also tints the arrow, through a color filter.
            binding.imageViewArrow.setColorFilter(a.getColor(R.styleable.CountryCodePicker_ccp_contentColor, 0));
        }
        if (a.hasValue(R.styleable.CountryCodePicker_ccp_textSize)) {
            // The size is set in pixels because getDimension has already converted it.
            binding.textViewSelectedCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.CountryCodePicker_ccp_textSize, 0));
        }
        binding.imageViewArrow.setVisibility(a.getBoolean(R.styleable.CountryCodePicker_ccp_showArrow, true) ? VISIBLE : GONE);
        String defaultNameCode = a.getString(R.styleable.CountryCodePicker_ccp_defaultNameCode);
        boolean autoDetect = a.getBoolean(R.styleable.CountryCodePicker_ccp_autoDetectCountry, false);
        boolean clickable = a.getBoolean(R.styleable.CountryCodePicker_ccp_clickable, true);
        a.recycle();

        // no flag images here: the country shows by its code (and name code / name)
        binding.linearFlagHolder.setVisibility(GONE);
        binding.imageFlag.setVisibility(GONE);
        // Order matters: the default is set first, so that setAutoDetectedCountry(true) below has
        // something to fall back on when detection fails.
        if (defaultNameCode != null) setDefaultCountryUsingNameCode(defaultNameCode);
        if (autoDetect) setAutoDetectedCountry(true);
        // This runs even when neither step selected a country, so the label then starts blank.
        showSelection();
        // the layout's click consumer takes the taps on the picker
        binding.rlClickConsumer.setClickable(clickable);
        if (clickable) {
            OnClickListener open = v -> showPickerDialog();
            // The same listener is set on the click consumer and on the picker itself, so a tap
            // opens the dialog whichever of them receives it.
            binding.rlClickConsumer.setOnClickListener(open);
            setOnClickListener(open);
        }
    }

    /** The selected country's dialling code ("237"), or "" while none is selected. */
    public String getSelectedCountryCode() {
        return selectedCountry == null ? "" : selectedCountry.getPhoneCode();
    }

    /** The selected country's dialling code as a number, 0 while none is selected. */
    public int getSelectedCountryCodeAsInt() {
        // parseInt turns the stored digits into a number, for example "237" into 237. Every code
        // in the table is digits only.
        return selectedCountry == null ? 0 : Integer.parseInt(selectedCountry.getPhoneCode());
    }

    /** Makes the country of this ISO code the default, and selects it if nothing is selected. */
    public void setDefaultCountryUsingNameCode(String defaultCountryNameCode) {
        // An unknown or null code changes neither the default nor the selection.
        CCPCountry country = CCPCountry.forNameCode(defaultCountryNameCode);
        if (country == null) return;
        defaultCountry = country;
        // An existing selection is kept, so calling this after the user has chosen a country only
        // changes the fallback.
        if (selectedCountry == null) select(country);
    }

    /**
     * Selects the country of the SIM card, else of the mobile network; when neither is known,
     * the default country if loadDefaultWhenFails.
     */
    public void setAutoDetectedCountry(boolean loadDefaultWhenFails) {
        CCPCountry detected = null;
        // A null service leaves detected null, which sends the method to the fallback branch.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            detected = CCPCountry.forNameCode(telephonyManager.getSimCountryIso());
            // forNameCode matches ignoring case and returns null for an unknown or empty code. The
            // network ISO is then tried.
            if (detected == null) detected = CCPCountry.forNameCode(telephonyManager.getNetworkCountryIso());
        }
        if (detected != null) {
            select(detected);
        } else if (loadDefaultWhenFails && defaultCountry != null) {
            select(defaultCountry);
        }
    }

    private void select(CCPCountry country) {
        selectedCountry = country;
        showSelection();
    }

    private void showSelection() {
        if (selectedCountry == null) {
            binding.textViewSelectedCountry.setText("");
            return;
        }
        StringBuilder text = new StringBuilder();
        // Every flag on gives a label such as "Cameroon (CM) +237". The name code alone with the
        // phone code gives "CM +237", and the phone code alone gives "+237".
        if (showFullName) text.append(selectedCountry.getName()).append(' ');
        if (showNameCode) {
            text.append(showFullName ? "(" : "").append(selectedCountry.getNameCode().toUpperCase(Locale.ROOT))
                    .append(showFullName ? ") " : " ");
        }
        if (showPhoneCode) text.append('+').append(selectedCountry.getPhoneCode());
        // trim removes the trailing space left when the phone code is hidden, so "CM " becomes
        // "CM".
        binding.textViewSelectedCountry.setText(text.toString().trim());
    }

    private void showPickerDialog() {
        // A new Dialog and adapter are made on each opening, so no query carries over from the
        // last one.
        Dialog dialog = new Dialog(getContext());
        LayoutPickerDialogBinding dialogBinding = LayoutPickerDialogBinding.inflate(LayoutInflater.from(getContext()));
        CountryAdapter adapter = new CountryAdapter(dialog, dialogBinding);
        dialogBinding.recyclerCountryDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogBinding.recyclerCountryDialog.setAdapter(adapter);
        dialogBinding.rlTitle.setVisibility(dialogShowTitle ? VISIBLE : GONE);
        dialogBinding.imgDismiss.setVisibility(dialogShowCloseIcon ? VISIBLE : GONE);
        dialogBinding.imgDismiss.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.rlQueryHolder.setVisibility(dialogAllowSearch ? VISIBLE : GONE);
        // Clearing the text fires afterTextChanged, which filters again and restores the full
        // list.
        dialogBinding.imgClearQuery.setOnClickListener(v -> dialogBinding.editTextSearch.setText(""));
        dialogBinding.editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is filtered again on every edit, once the text has changed.
                adapter.filter(s.toString());
            }
        });
        dialogBinding.fastscroll.setVisibility(dialogShowFastScroller ? VISIBLE : GONE);
        dialogBinding.fastscroll.setRecyclerView(dialogBinding.recyclerCountryDialog);
        // The empty filter fills the list and sets the visibility of the no-result text and the
        // clear icon before the dialog is shown.
        adapter.filter("");
        dialog.setContentView(dialogBinding.getRoot());
        if (dialog.getWindow() != null) {
            // setLayout comes after setContentView and makes the dialog full width. The window is
            // checked for null before use.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** The dialog's rows: the countries matching the search query. */
    private class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder>
            implements FastScroller.SectionTitleProvider {

        private final Dialog dialog;
        private final LayoutPickerDialogBinding dialogBinding;
        private final List<CCPCountry> shown = new ArrayList<>();

        CountryAdapter(Dialog dialog, LayoutPickerDialogBinding dialogBinding) {
            this.dialog = dialog;
            this.dialogBinding = dialogBinding;
        }

        /**
         * Searches by name, ISO code or dialling code; the rows come from CCPCountry's shared list
         * and are copied into shown.
         */
        void filter(String query) {
            // The query is trimmed and lower-cased, and a leading '+' is dropped, so "+23"
            // searches for dialling codes that start with 23.
            String q = query.trim().toLowerCase(Locale.ROOT);
            if (q.startsWith("+")) q = q.substring(1);
            shown.clear();
            for (CCPCountry country : CCPCountry.getLibraryMasterCountriesEnglish()) {
                // A country matches on a substring of its name, an exact ISO code or a prefix of
                // its dialling code. For example, "23" matches 237 and 234, and an empty query
                // matches every country.
                if (q.isEmpty() || country.getName().toLowerCase(Locale.ROOT).contains(q)
                        || country.getNameCode().equals(q) || country.getPhoneCode().startsWith(q)) {
                    shown.add(country);
                }
            }
            // The whole list has been replaced, so every row is refreshed.
            notifyDataSetChanged();
            dialogBinding.textViewNoresult.setVisibility(shown.isEmpty() ? VISIBLE : GONE);
            // The clear icon shows only while some query remains after trimming and removing '+'.
            // A lone "+" therefore hides it.
            dialogBinding.imgClearQuery.setVisibility(q.isEmpty() ? GONE : VISIBLE);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutRecyclerCountryTileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CCPCountry country = shown.get(position);
            // The ISO code is shown beside the name only when showNameCode is set, the same flag
            // that controls the label.
            holder.tile.textViewCountryName.setText(country.getName()
                    + (showNameCode ? " (" + country.getNameCode().toUpperCase(Locale.ROOT) + ")" : ""));
            holder.tile.textViewCode.setText("+" + country.getPhoneCode());
            holder.tile.getRoot().setOnClickListener(v -> {
                // select updates the picker's label before the dialog closes.
                select(country);
                dialog.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        @Override
        public String getSectionTitle(int position) {
            // The fast scroller's bubble shows the first character of the name at that position.
            return shown.get(position).getName().substring(0, 1);
        }

        class Holder extends RecyclerView.ViewHolder {
            final LayoutRecyclerCountryTileBinding tile;

            Holder(LayoutRecyclerCountryTileBinding tile) {
                super(tile.getRoot());
                this.tile = tile;
                // The flag holder and divider are hidden in every row, as the flag is in the
                // picker itself.
                tile.linearFlagHolder.setVisibility(GONE);
                tile.preferenceDivider.setVisibility(GONE);
            }
        }
    }
}
