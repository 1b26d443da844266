/*
 * Shows the first page of the phone-auth flow: an animated GIF chosen by night mode, localized
 * header and button texts, and a language picker. Back is passed to the activity, and the forward
 * button asks PhoneAuthActivity for the next page. Picking a language saves its code, applies it,
 * and restarts the app from SplashScreenActivity in a fresh task. The progress helpers wrap a
 * dialog created in onCreate.
 */
package com.driver.toncab.modules.phoneAuthModule.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;

import com.driver.toncab.R;
import com.driver.toncab.activities.SplashScreenActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentIntroBinding;
import com.driver.toncab.model.LangModel;
import com.driver.toncab.modules.phoneAuthModule.PhoneAuthActivity;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.driver.toncab.utils.custom.CustomProgressDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

import java.util.ArrayList;
import java.util.List;

public class IntroFragment extends BaseFragment {
    private static final String TAG = IntroFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1, mParam2;
    private FragmentIntroBinding binding;
    private Controller controller;
    private CustomProgressDialog progressDialog;
    private ListPopupWindow popupWindow;

    public IntroFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go in a Bundle so they survive recreation: the framework uses the empty
     * constructor and restores the Bundle, and onCreate reads the values back.
     */
    public static IntroFragment newInstance(String param1, String param2) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        controller = Controller.getInstance();
        progressDialog = new CustomProgressDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIntroBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Picks the light or dark GIF by night mode and loads it from the app's assets through
        // Fresco, with autoplay so it animates as soon as it's ready.
        String gif = "reg_bottom_bg.gif";
        if (controller.isNightModeOn()) {
            gif = "reg_bottom_bg_dark.gif";
        }

        Uri uriGIF = Uri.parse("asset:///" + gif);
        DraweeController controllerGIF = Fresco.newDraweeControllerBuilder()
                .setUri(uriGIF)
                .setAutoPlayAnimations(true)
                .build();
        binding.ivIntroImage.setController(controllerGIF);

        binding.ivForward.setText(Localizer.getLocalizerString("k_s10_gt_strtd"));
        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s6_dvr_hdg"));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are disabled for 500 ms so that a quick double tap can't advance the flow
                // twice.
                view.setClickable(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                },500);
                // Assumes the host is PhoneAuthActivity; any other host would throw
                // ClassCastException on the cast.
                if (getActivity() != null) {
                    ((PhoneAuthActivity) getActivity()).gotoNextPage();
                }
            }
        });

        // Shows the name of the language whose code matches the saved one, ignoring case, with
        // "en" as the fallback code; if none matches, the label keeps its layout text.
        List<LangModel> langs = controller.getLangList("1");
        String curLang = Controller.getInstance().pref.getSelectedLanguage("en");
        for (int i = 0; i < langs.size(); i++) {
            LangModel lang = langs.get(i);
            if (lang.getCode().equalsIgnoreCase(curLang)) {
                binding.tvLanguage.setText(lang.getName());
                break;
            }
        }

        // The picker appears only when there is a real choice, meaning two or more languages; with
        // one or none it is GONE.
        binding.llSelectLang.setVisibility(langs.size() > 1 ? View.VISIBLE : View.GONE);

        // The same list instance goes to the popup, so popup positions map straight to LangModel
        // entries.
        binding.llSelectLang.setOnClickListener(anchor -> showListMenu(anchor, langs));
    }

    @Override
    public void incomingData(Bundle bundle) {
        super.incomingData(bundle);
    }

    /**
     * Show and hide swallow any exception from the dialog, so callers need no guard of their own.
     */
    public void showProgress() {
        try {
            progressDialog.showDialog();
        } catch (Exception e) {
        }
    }

    public void hideProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Acts as a toggle: a tap while the popup is open just closes it. Otherwise a fresh popup is
     * built each time, aligned to the end of the anchor and 120 dp wide.
     */
    private void showListMenu(final View anchor, final List<LangModel> langs) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }

        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list_item_lang_drop_down, getLangNames(langs)));
        popupWindow.setAnchorView(anchor);
        popupWindow.setDropDownGravity(Gravity.END);
        popupWindow.setWidth(Utils.dpToPx(120));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row i indexes both the adapter and langs, because getLangNames keeps the list
                // order; for example, tapping the second row selects langs.get(1).
                setLanguage(i, langs);
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    void setLanguage(int position, final List<LangModel> langList) {
        // Negative positions are ignored.
        if (position >= 0) {
            LangModel model = langList.get(position);
            onSusscessSavedLanguageToServer(model.getCode());
        }
    }

    /**
     * Saves the code and applies it to the application context. It then restarts from the splash
     * screen in a cleared task, so every screen is rebuilt in the new language, and finishAffinity
     * closes this activity stack. The fragment must be attached, because getActivity() is
     * dereferenced.
     */
    private void onSusscessSavedLanguageToServer(String language) {
        Controller.getInstance().pref.setSelectedLanguage(language);
        Utils.applyAppLanguage(controller);

        Intent intent = new Intent(controller, SplashScreenActivity.class);
        intent.putExtra("reLoadData", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finishAffinity();
    }

    /**
     * Keeps names in the same order as the input list, which keeps popup rows and list indexes
     * aligned.
     */
    private ArrayList<String> getLangNames(final List<LangModel> langs) {
        ArrayList<String> langNames = new ArrayList<>();
        for (LangModel lang : langs) {
            langNames.add(lang.getName());
        }
        return langNames;
    }
}
