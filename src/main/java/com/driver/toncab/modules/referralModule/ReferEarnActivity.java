/*
 * Sets up the referral screen: a localized header, a close button that finishes the activity, and
 * a two-page pager joined to tabs.
 */
package com.driver.toncab.modules.referralModule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.databinding.ActivityReferEarnBinding;
import com.driver.toncab.utils.Localizer;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Referral screen with two tabs: the driver's code to share (EarningFragment) and the people who
 * joined with it (ReferralsFragment).
 */
public class ReferEarnActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReferEarnBinding binding = ActivityReferEarnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvYourRidesHeader.setText(Localizer.getLocalizerString("k_9_s4_a1_referrals"));
        binding.recancel.setOnClickListener(v -> finish());
        // Position 0 is the earning page and position 1 the referrals list; a new fragment is made
        // each time the adapter asks for one.
        binding.viewpager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? EarningFragment.newInstance() : ReferralsFragment.newInstance();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // attach links the tabs to the pager, so tapping a tab moves the pager and swiping moves
        // the tab; the titles come from Localizer by position.
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) ->
                tab.setText(Localizer.getLocalizerString(position == 0 ? "k_1_s42_invite_earn" : "k_2_s42_my_referrals"))).attach();
    }
}
