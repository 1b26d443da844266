/*
 * Shows a list of legal entries, each with a title and an optional page address, read from the app
 * settings under the "legal" key. onCreate parses that setting into LegalOption objects, hands the
 * list to LegalAdapter, and supplies one click listener for all rows. The listener reads the
 * LegalOption that the adapter stored as the row's tag and opens it in WebPageActivity, or shows a
 * "no detail" toast when it has no address.
 */
package com.driver.toncab.modules.legalModule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.activities.WebPageActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityNotificationBinding;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.custom.CustomProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;

public class LegalActivity extends BaseCompatActivity {
    private static final String TAG = LegalActivity.class.getSimpleName();
    private ActivityNotificationBinding binding;
    private LegalAdapter legalAdapter;
    private CustomProgressDialog progressDialog;

    /**
     * The tag is the LegalOption set by LegalAdapter's bind; a null option, a null URL or an empty
     * URL (case-insensitive match on "") all lead to the toast.
     */
    private final View.OnClickListener legalClickListener = view -> {
        LegalOption legalOption = (LegalOption) view.getTag();
        if (legalOption != null && legalOption.getUrl() != null && !legalOption.getUrl().equalsIgnoreCase("")) {
            Intent intent = new Intent(LegalActivity.this, WebPageActivity.class);
            intent.putExtra("title", legalOption.getTitle());
            intent.putExtra("url", legalOption.getUrl());
            startActivity(intent);
        } else {
            Toast.makeText(LegalActivity.this, Localizer.getLocalizerString("k_r2_s11_no_detail_avail"), Toast.LENGTH_SHORT).show();
        }
    };

    ArrayList<LegalOption> legalOptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressDialog = new CustomProgressDialog(this);
        Controller controller = Controller.getInstance();
        // The list is filled only while empty, so the settings are not parsed twice into the same
        // list.
        if (legalOptions.size() == 0) {
            try {
                // The setting must be a JSON array of objects; if parsing throws, entries read
                // before the failure stay in the list and the error is only logged.
                JSONArray legalArray = new JSONArray(controller.getSettingsValueForKeyEmpty("legal"));
                for (int i = 0; i < legalArray.length(); i++) {
                    legalOptions.add(LegalOption.parseLegalOption(legalArray.getJSONObject(i)));
                }
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage(), e);
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.notRec.setLayoutManager(linearLayoutManager);
        binding.notRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter keeps this same list, so the rows reflect what was parsed above.
        legalAdapter = new LegalAdapter(legalOptions, this, legalClickListener);
        binding.notRec.setAdapter(legalAdapter);

        binding.notiBack.setOnClickListener(v -> finish());
        setLocalizeData();
    }

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_2_s10_legal"));
    }
}
