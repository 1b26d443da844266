/*
 * The current language code is read from preferences and compared, ignoring case, with each
 * language from Controller.getLangList to set the checked flags before the list is shown. The same
 * langList object backs both the adapter and onLanguageClicked, so an adapter position indexes it
 * directly. Row clicks are wired through an attach listener and passed to onLanguageClicked. That
 * method stores the new code, applies it, and restarts MainActivity in a fresh task.
 */
package com.driver.toncab.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.toncab.adaptor.CustomLangAdapter;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityLanguageSelectionBinding;
import com.driver.toncab.model.LangModel;
import com.driver.toncab.modules.newAuthModule.main.MainActivity;
import com.driver.toncab.utils.BaseConstants;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;

import java.util.List;

/**
 * Lists the server's languages with the chosen one checked. Tapping an active language stores it
 * as the app language and restarts the app so every screen shows it.
 */
public class LanguageSelectionActivity extends BaseCompatActivity {

    private ActivityLanguageSelectionBinding binding;
    /**
     * Shared with CustomLangAdapter, so its order is the row order on screen.
     */
    private List<LangModel> langList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Controller controller = Controller.getInstance();
        binding.tvRating.setText(Localizer.getLocalizerString("k_12_s4_a1_language"));
        binding.lnBtBack.setOnClickListener(v -> finish());

        // With nothing stored, BaseConstants.DEFAULT_LANG is used, so the default language's row
        // is checked on first run.
        String selected = controller.pref.getSelectedLanguage(BaseConstants.DEFAULT_LANG);
        langList = controller.getLangList("0");
        for (LangModel lang : langList) {
            // Each row's flag is set, not only the matching one; a stored "EN" checks the row
            // whose code is "en".
            lang.setChecked(selected.equalsIgnoreCase(lang.getCode()));
        }
        binding.langList.setLayoutManager(new LinearLayoutManager(this));
        binding.langList.setAdapter(new CustomLangAdapter(this, langList));
        // The adapter has no click handling of its own, so each row gets it as it is attached.
        binding.langList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The position is looked up when the row is tapped, not when it is attached, so a
                // recycled row maps to the item it currently shows.
                view.setOnClickListener(v -> onLanguageClicked(binding.langList.getChildAdapterPosition(v)));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    private void onLanguageClicked(int position) {
        // NO_POSITION comes back for a row that is no longer bound to an item, so such a tap is
        // dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // A tap on the language already checked also returns below, so the app restarts only when
        // the language actually changes.
        LangModel lang = langList.get(position);
        // Inactive languages are shown but cannot be chosen.
        if (lang.getActive().equalsIgnoreCase("0") || lang.getisChecked()) {
            return;
        }
        Controller.getInstance().pref.setSelectedLanguage(lang.getCode());
        Utils.applyAppLanguage(this);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("reLoadData", false);
        // CLEAR_TASK with NEW_TASK empties the task, so no screen in the old language stays on the
        // back stack; finishAffinity then also closes this activity and those below it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
    }
}
