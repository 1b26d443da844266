/*
 * Shows a full-height bottom sheet that hosts a one- or two-page ViewPager2, picked by two mode
 * flags. newInstance reuses a single static instance and stores the flags in its arguments.
 * onCreate reads the flags, onViewCreated styles the dialog window and builds the pager, and
 * onShow keeps the sheet expanded and restores the page saved in the static currentPage. Each page
 * selection, and each received "refreshRideSharingFragments" broadcast, sends
 * "refresh_request_list1" with the current page through CentralisedBroadcastManager. The receiver
 * for that is registered in onAttach and unregistered in onDetach.
 */
package com.driver.toncab.modules.rideSharingModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.driver.toncab.R;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.RideSharingLayoutBinding;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.utils.Localizer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class RideSharingFragment extends BottomSheetDialogFragment implements DialogInterface.OnShowListener {
    private RideSharingLayoutBinding binding;
    /**
     * Static, so the selected page outlives each dialog and instance. onPageSelected writes it,
     * and setupViewPager, onShow and changePageToRequest read it. Each reader first checks it
     * against the adapter's item count, because a value of 1 left over from a two-page sheet is
     * out of range for a one-page sheet.
     */
    public static int currentPage = 0;
    private boolean isDelivery = false;
    private boolean isShareRide = false;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Shared instance handed out by newInstance; once set, later calls return this same object
     * with new arguments.
     */
    public static RideSharingFragment fragment = null;

    Controller controller;

    public RideSharingFragment() {
        // Required empty public constructor
    }

    //param1-isDelivery
    //param2-isShareRide
    public static RideSharingFragment newInstance(boolean param1, boolean param2) {

        // Example: newInstance(true, false) and then newInstance(false, true) return the same
        // object, whose arguments now hold isDelivery false and isShareRide true. The fields
        // themselves change only when onCreate runs again.
        if (fragment == null) {
            fragment = new RideSharingFragment();
        }

        Bundle args = new Bundle();
        args.putBoolean("isDelivery", param1);
        args.putBoolean("isShareRide", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
        // Without arguments both flags stay false, which gives the one-page layout with no tabs.
        if (getArguments() != null) {
            isDelivery = getArguments().getBoolean("isDelivery");
            isShareRide = getArguments().getBoolean("isShareRide");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RideSharingLayoutBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The window and the activity resources are needed below; if either is missing, no styling
        // is applied and the pager is never built.
        if (getDialog() == null || getActivity() == null) {
            return;
        }

        // A dim amount of 0 leaves the screen behind the sheet without the dialog's usual shade.
        getDialog().getWindow().setDimAmount(0);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getDialog().getWindow(), getDialog().getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);
        getDialog().getWindow().setStatusBarColor(getActivity().getResources().getColor(R.color.off_white_new));
        // onShow needs the shown dialog's sheet view, which it looks up by id, so the expand logic
        // is deferred until then.
        getDialog().setOnShowListener(this);

        // Delivery is checked first, so with both flags true the title is the delivery one.
        binding.textView14.setText(Localizer.getLocalizerString(isDelivery ? "k_34_s4_crnt_dlrys" : isShareRide ? "k_34_s4_rde_shrng" : "k_29_s4_trip_requests"));
        binding.textView14.setTextColor(getResources().getColor(R.color.hint_color));

        // Consume touches so they don't reach views behind the sheet
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        setupViewPager();
        binding.btnToggleRs.setOnClickListener(v -> {
            this.dismiss();
        });

    }


    /**
     * Builds one page with hidden tabs for plain requests, or two tabbed pages when the sheet is
     * for shared rides or deliveries.
     */
    private void setupViewPager() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
        boolean isShareOrDeliveryTrip = isShareRide || isDelivery;

        if (!isShareOrDeliveryTrip) {
            binding.tabs.setVisibility(View.GONE);
            viewPagerAdapter.setSize(1);
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            viewPagerAdapter.setSize(2);
        }

        binding.viewpager.setAdapter(viewPagerAdapter);
        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        binding.viewpager.setUserInputEnabled(false);
        // With saving off, ViewPager2 restores no position of its own, and the static currentPage
        // is the only record of the page.
        binding.viewpager.setSaveEnabled(false);
        // Example: currentPage 1 with a one-page adapter fails this check, so the pager stays on
        // page 0.
        if (viewPagerAdapter.getItemCount() > currentPage) {
            binding.viewpager.setCurrentItem(currentPage);
        }
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stores the page for the next sheet and tells listeners which page is now
                // showing.
                currentPage = position;
                Intent intent = new Intent("refresh_request_list1");
                intent.putExtra("page", position);
                CentralisedBroadcastManager.INSTANCE.sendBroadcast(intent);
            }
        });

        new TabLayoutMediator(binding.tabs, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Position 1 is always the request tab. Position 0 gets the request label only in
                // one-page mode, where the tabs are hidden; otherwise it gets the current
                // deliveries or current trip label.
                if (position == 1) {
                    tab.setText(Localizer.getLocalizerString("k_62_s4_request"));
                } else {
                    if (!isShareOrDeliveryTrip) {
                        tab.setText(Localizer.getLocalizerString("k_62_s4_request"));
                    } else if (isDelivery) {
                        tab.setText(Localizer.getLocalizerString("k_34_s4_crnt_dlrys"));
                    } else {
                        tab.setText(Localizer.getLocalizerString("k_34_s4_crnt_trip"));
                    }
                }
            }
        }).attach();
    }


    /**
     * Item count comes from size, which setupViewPager sets to 1 or 2 before the adapter is
     * attached.
     */
    class ViewPagerAdapter extends FragmentStateAdapter {
        private int size = 1;

        public ViewPagerAdapter(@NonNull Fragment fragmentActivity) {
            super(fragmentActivity);
        }

        public void setSize(int size) {
            this.size = size;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Mapping: in one-page mode position 0 is the request fragment. In two-page mode
            // position 0 is the current-trip fragment and position 1 is the request fragment. Each
            // page gets the same three flags.
            boolean isShareOrDeliveryTrip = isShareRide || isDelivery;
            if (position == 0 && !isShareOrDeliveryTrip) {
                RideSharingRequestFragment frag1 = new RideSharingRequestFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShareOrDeliveryTrip", isShareOrDeliveryTrip);
                bundle.putBoolean("isDelivery", isDelivery);
                bundle.putBoolean("isShareRide", isShareRide);
                frag1.setArguments(bundle);
                return frag1;
            }
            if (position == 1) {
                RideSharingRequestFragment frag1 = new RideSharingRequestFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShareOrDeliveryTrip", isShareOrDeliveryTrip);
                bundle.putBoolean("isDelivery", isDelivery);
                bundle.putBoolean("isShareRide", isShareRide);
                frag1.setArguments(bundle);
                return frag1;
            } else {
                RideSharingCurrentTripFragment frag2 = new RideSharingCurrentTripFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShareOrDeliveryTrip", isShareOrDeliveryTrip);
                bundle.putBoolean("isDelivery", isDelivery);
                bundle.putBoolean("isShareRide", isShareRide);
                frag2.setArguments(bundle);
                return frag2;
            }

        }

        @Override
        public int getItemCount() {
            return size;
        }
    }

    @Override
    public void onShow(@NonNull DialogInterface dialog) {
        // The cast gives access to the sheet container by its Material id, which is needed to
        // reach its BottomSheetBehavior.
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        if (d != null) {
            FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // Turning off dragging together with the callback below keeps the sheet open
                    // at full height.
                    behavior.setDraggable(false);
                    // Keep the sheet fully expanded
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // A drag or collapse is pushed straight back to expanded, so the sheet
                            // does not slide away; dismiss calls, such as the toggle button's,
                            // close it.
                            switch (newState) {
                                case BottomSheetBehavior.STATE_DRAGGING:
                                case BottomSheetBehavior.STATE_COLLAPSED:
                                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                        }
                    });
                }
            }
        }

        // Selects currentPage again 500 ms after the sheet shows; the inner check skips the call
        // when that page is already showing. A real change fires onPageSelected and its broadcast.
        if (binding.viewpager.getAdapter() != null && binding.viewpager.getAdapter().getItemCount() > currentPage) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.viewpager.getCurrentItem() != currentPage) {
                        binding.viewpager.setCurrentItem(currentPage);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so the receiver is live only while the fragment
        // is attached.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(requestPageChangedReceiver, new IntentFilter("refreshRideSharingFragments"));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs the caller's listener after the fragment's own dismiss handling.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(requestPageChangedReceiver);
    }

    /**
     * Answers a refresh request by broadcasting the page currently shown. It reads binding, so it
     * relies on the view having been created.
     */
    private final BroadcastReceiver requestPageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intent1 = new Intent("refresh_request_list1");
            intent1.putExtra("page", binding.viewpager.getCurrentItem());
            CentralisedBroadcastManager.INSTANCE.sendBroadcast(intent1);
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Shows the build row only when the constant "show_build_details" equals "1", ignoring
        // case; the default "0" hides it.
        if (Controller.getInstance().getConstantsValueForKeyEmpty("show_build_details", "0").equalsIgnoreCase("1")) {
            binding.layoutInternetErrorIncludeId.layoutBuildVersion.setVisibility(View.VISIBLE);
            binding.layoutInternetErrorIncludeId.appVersion.setText(String.format("Version %s", "1.0.4"));
        } else {
            binding.layoutInternetErrorIncludeId.layoutBuildVersion.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the pager to the page held in currentPage after 300 ms. To land on the request tab in
     * two-page mode, currentPage must already be 1; a value outside the adapter's range is
     * ignored.
     */
    public void changePageToRequest() {
        if (binding.viewpager.getAdapter() != null && binding.viewpager.getAdapter().getItemCount() > currentPage) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.viewpager.getCurrentItem() != currentPage) {
                        binding.viewpager.setCurrentItem(currentPage);
                    }
                }
            }, 300);
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnDismiss(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
