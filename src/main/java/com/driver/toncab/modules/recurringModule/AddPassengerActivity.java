/*
 * Shows one passenger's details read-only. The Passenger arrives as the serializable
 * "viewPassenger" extra, and its fields fill the name, birth date, special requirement and gender
 * views, after which every input is disabled. Localized labels are applied first and the gender
 * options loaded next, because filling the details overwrites the birth-date placeholder and
 * matches gender against the loaded options.
 */
package com.driver.toncab.modules.recurringModule;

import android.os.Bundle;
import android.os.StrictMode;

import com.driver.toncab.R;
import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.AddPassengerActivityBinding;
import com.driver.toncab.modules.recurringModule.adapter.CustomSpinnerAdapter;
import com.driver.toncab.modules.recurringModule.model.Passenger;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

public class AddPassengerActivity extends BaseCompatActivity {
    private static final String TAG = AddPassengerActivity.class.getSimpleName();
    private AddPassengerActivityBinding binding;
    private Controller controller;
    private String[] genderArray;
    /**
     * Stays null when the launching intent carries no "viewPassenger" extra; the views then keep
     * their localized hints and the birth-date placeholder.
     */
    private Passenger passenger = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddPassengerActivityBinding.inflate(getLayoutInflater());
        controller = (Controller) getApplicationContext();
        setContentView(binding.getRoot());

        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        binding.cancel.setOnClickListener(v -> onBackPressed());

        // Must run before setPassengerDetails: it writes the birth-date placeholder as real text,
        // not as a hint, and the passenger's date then replaces it.
        setLocalized();

        // Loaded before setPassengerDetails, whose gender match loops over this array.
        genderArray = Utils.getGenderArray();
        binding.spGender.setAdapter(new CustomSpinnerAdapter(this, R.layout.spinner_text, genderArray));
        passenger = (Passenger) getIntent().getSerializableExtra("viewPassenger");

        setPassengerDetails();

        // Disabling the spinner and every field keeps the screen view-only, so values are shown
        // but cannot be edited.
        binding.spGender.setSelected(false);

        binding.spGender.setEnabled(false);
        binding.etLastName.setEnabled(false);
        binding.etFirstName.setEnabled(false);
        binding.tvDOB.setEnabled(false);
        binding.etSpecialRequirement.setEnabled(false);
    }

    private void setPassengerDetails() {
        if(passenger!=null){
            binding.tvDOB.setText(passenger.getDate_birth());
            binding.etFirstName.setText(passenger.getName());
            binding.etLastName.setText(passenger.getSurname());
            binding.etSpecialRequirement.setText(passenger.getSpecial_requirement());

            // The stored gender value is converted to its localized text and compared ignoring
            // case; the first match selects that row, and with no match the spinner keeps its
            // default selection.
            for (int i = 0; i < genderArray.length; i++) {
                if (genderArray[i].equalsIgnoreCase(Utils.getGenderLocalizedTextFromValue(passenger.getGender()))) {
                    binding.spGender.setSelection(i);
                    break;
                }
            }
        }
    }

    private void setLocalized(){
        binding.textView14.setText(Localizer.getLocalizerString("k_5_s40_vw_psngrs"));
        binding.tvNameLabel.setText(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tvLastNameLabel.setText(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tvGenderLabel.setText(Localizer.getLocalizerString("k_r7_s2_gender"));
        binding.tvDOBLabel.setText(Localizer.getLocalizerString("k_2_s2_dob"));
        binding.tvSpcReqLabel.setText(Localizer.getLocalizerString("k_3_s2_spcl_rqrmnt"));
        binding.etFirstName.setHint(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.etLastName.setHint(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        binding.tvDOB.setText(Localizer.getLocalizerString("k_2_s2_dob_hint"));
        binding.etSpecialRequirement.setHint(Localizer.getLocalizerString("k_r9_s3_details"));
    }
}
