/*
 * Hosts the login and register screens as two tabs over a ViewPager2, asks for any missing runtime
 * permissions from a background thread, and on each resume compares the server's driver app
 * version with a fixed local one. When the server's version is higher it shows a dialog that can
 * only be closed by opening the store page. The public static isActivityOpened flag is true from
 * onResume to onPause, and ishowingUpdateDailog stops the version check from running while the
 * update dialog is up.
 */
package com.driver.toncab.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivitySignInSignUpMainBinding;
import com.driver.toncab.fragments.RegisterFragment;
import com.driver.toncab.fragments.SignInFragment;
import com.driver.toncab.utils.Localizer;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SignInSignUpMainActivity extends BaseCompatActivity {

    private ActivitySignInSignUpMainBinding binding;
    private Controller controller;
    public static boolean isActivityOpened = false;
    private boolean ishowingUpdateDailog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignInSignUpMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();

        // These tabs are replaced when TabLayoutMediator.attach() below rebuilds the tabs from the
        // adapter, so the labels in onConfigureTab are the ones shown.
        binding.tabs.addTab(binding.tabs.newTab().setText(Localizer.getLocalizerString("k_r6_s1_log_in")));
        binding.tabs.addTab(binding.tabs.newTab().setText(Localizer.getLocalizerString("k_16_s2_register")));
        binding.tabs.setTabGravity(TabLayout.GRAVITY_FILL);

        MyPagerAdapter adapterViewPager = new MyPagerAdapter(this);
        binding.vpPager.setAdapter(adapterViewPager);
        binding.vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        new TabLayoutMediator(binding.tabs, binding.vpPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 1) {
                    tab.setText(Localizer.getLocalizerString("k_16_s2_register"));
                } else {
                    tab.setText(Localizer.getLocalizerString("k_6_s1_login"));
                }
            }
        }).attach();
        binding.tvAppName.setText(R.string.app_name);
        // Child 0 of the TabLayout is its strip of tab views; middle dividers draw a 1x1 line in
        // hint_color between the two tabs, padded by 10 px.
        LinearLayout linearLayout = ((LinearLayout) binding.tabs.getChildAt(0));
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.hint_color));
        drawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);

        checkPermissionApis();

    }

    private void checkPermissionApis() {
        // Runs the permission check on the io scheduler; the emitted value is ignored since
        // subscribe() has no consumer.
        Observable.fromCallable(() -> {
            callPermissionApis();
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
    private void callPermissionApis() {
        int curVersion = Build.VERSION.SDK_INT;
        int permissionNetworkState = checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        int VIBRATE = checkSelfPermission(Manifest.permission.VIBRATE);
        int WAKE_LOCK = checkSelfPermission(Manifest.permission.WAKE_LOCK);
        int phoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);

        // Collects each of the four permissions that is not yet granted, in the order phone state,
        // vibrate, network state, wake lock.
        List<String> permissionList = new ArrayList<>();
        if (phoneState != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (VIBRATE != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.VIBRATE);
        }

        if (permissionNetworkState != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (WAKE_LOCK != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WAKE_LOCK);
        }


        String[] permissionStrs = new String[permissionList.size()];
        permissionStrs = permissionList.toArray(permissionStrs);
        // A request is made only when at least one permission is missing, and the empty callback
        // ignores the result.
        if (permissionList.size() != 0) {
            multiPermissionLauncher.launch(permissionStrs, result -> {

            });
        }
    }

    @Override
    protected void onPause() {
        isActivityOpened = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
        // Each resume re-runs the version check unless the update dialog is already showing.
        if (!ishowingUpdateDailog) {
            checkVersionUpdateRequired();
        }
    }

    private void checkVersionUpdateRequired() {
        try {
            String serverVersionCode = controller.getConstantsValueForKey("and_driver_app_ver");/* Get version code from the database */
            // With the local version fixed at 5, a server value of "6" shows the dialog while "5"
            // or "3" do not.
            int currentAppVersionCode = 5;/* Current app version code */
            Log.d("serverVersion", "" + serverVersionCode);
            Log.d("currentAppVersion", "" + currentAppVersionCode);
            // A missing, blank or "0" server value means no update check.
            if (serverVersionCode == null || serverVersionCode.trim().equalsIgnoreCase("")
                    || serverVersionCode.equals("0")) {
                return;
            }
            // A value that is not an integer, such as "5.1", throws here and is swallowed by the
            // empty catch, so no dialog is shown.
            int servAppVersion = Integer.valueOf(serverVersionCode);
            Log.d("servAppVersion", "" + servAppVersion);
            Log.d("currAppVersion", "" + currentAppVersionCode);
            if (currentAppVersionCode < servAppVersion) {
                /* if current app versionCode is less than Database versionCode than show */
                showUpdateDialogForceFully();
            }

        } catch (Exception e) {
        }
    }


    public void showUpdateDialogForceFully() {
        // Set before showing and cleared only by the positive button, so onResume will not stack
        // another dialog meanwhile.
        ishowingUpdateDailog = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        // With cancel disabled, back presses and outside taps do not close the dialog; only the
        // update button does.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Open the Play Store directly from the app
                try {
                    // If no app handles the market link, the error is logged and the dialog still
                    // closes; the flag is cleared, so the next resume checks again and shows the
                    // dialog again if the version is still behind.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Log.e("SignInSignUpMain", "No activity to handle market link", e);
                }
                // Close the dialog
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });


        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }


    /**
     * Supplies exactly two pages: position 1 is registration and any other position is sign-in,
     * matching the tab labels above.
     */
    static class MyPagerAdapter extends FragmentStateAdapter {

        public MyPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Return a NEW fragment instance in createFragment(int)
            switch (position) {
                case 1:
                    return RegisterFragment.newInstance("", "Page # 2");
                default:
                    return SignInFragment.newInstance("", "Page # 1");
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
