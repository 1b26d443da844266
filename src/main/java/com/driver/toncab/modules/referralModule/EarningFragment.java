/*
 * Builds the logged-in driver's referral screen. It sets the localized labels, loads a banner
 * image from the URL in the "refer_image" setting, and shows a referral code made of the app
 * prefix constant plus the driver id. It renders the HTML referral message with tappable links and
 * wires two buttons: one copies the code to the clipboard and one shares an invite text through
 * the system chooser. All data comes from the Controller singleton and Localizer while the view is
 * being created, and the click listeners capture the same binding and controller.
 */
package com.driver.toncab.modules.referralModule;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.FragmentEarningBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.Localizer;

public class EarningFragment extends Fragment {

    private static final String TAG = EarningFragment.class.getSimpleName();
    private FragmentEarningBinding binding;

    public static EarningFragment newInstance() {
        return new EarningFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated with attachToRoot false because the fragment framework adds the returned root
        // to the container itself.
        binding = FragmentEarningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The image loader, the clipboard and forceLogout all need a live activity, so without one
        // nothing beyond the inflated layout is set up.
        if (getActivity() == null) {
            return;
        }

        // Runs before the driver check, so the buttons and message keep their localized text even
        // when the screen is about to be left through forced logout.
        setLocalizedData();

        Controller controller = Controller.getInstance();

        Driver loggedDriver = controller.getLoggedDriver();
        // With no session there is no driver id for the code, so the user is logged out and no
        // listeners are attached.
        if (loggedDriver == null) {
            controller.forceLogout(getActivity());
            return;
        }

        // Volley's ImageLoader can call onResponse first with isImmediate true and no bitmap
        // before the network result arrives, which is why the bitmap is checked; on error the view
        // simply keeps whatever the layout shows.
        WebService.getImageLoader(getActivity()).get(
                controller.getSettingsValueForKeyEmpty("refer_image"),
                new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        if (response != null && response.getBitmap() != null) {
                            binding.ivEarning.setImageBitmap(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );

        // For example, a prefix of "TC" and a driver id of "42" display "TC42"; the copy button
        // later reads this text back instead of rebuilding it.
        binding.tvRefCode.setText(String.format(
                "%s%s", controller.getConstantsValueForKeyEmpty("app_prefix"),
                loggedDriver.getDriverId()
        ));

        // Legacy mode keeps HTML block elements separated as paragraphs, and LinkMovementMethod
        // below is what makes the anchor tags respond to taps.
        Spanned result = HtmlCompat.fromHtml(Localizer.getLocalizerString("k_d_s42_referral"),
                HtmlCompat.FROM_HTML_MODE_LEGACY);
        binding.tvReferralMsg.setText(result);
        binding.tvReferralMsg.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnCopyCode.setOnClickListener(v -> {
            if (getActivity() != null) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                if (clipboard != null) {
                    // The clip label is the localized referral title, and the copied text is
                    // exactly what tvRefCode shows; after a copy the button keeps its "copied"
                    // caption until the view is created again.
                    ClipData clip = ClipData.newPlainText(
                            Localizer.getLocalizerString("k_s10_referral"), binding.tvRefCode.getText().toString());
                    clipboard.setPrimaryClip(clip);

                    binding.btnCopyCode.setText(Localizer.getLocalizerString("k_s4_copied"));
                }
            }
        });

        binding.btnShare.setOnClickListener(v -> {
            // The driver is looked up again at tap time rather than taken from the one captured
            // earlier, so a session that ended in the meantime triggers logout instead of sharing
            // a stale code.
            Driver driver = controller.getLoggedDriver();
            if (driver == null) {
                controller.forceLogout(getActivity());
                return;
            }

            // With an invite message "Join me", prefix "TC" and id "42" this gives "Join me TC42":
            // a space after the message, none between prefix and id.
            String shareText = String.format("%s %s%s", Localizer.getLocalizerString("k_9_s4_invite_msg"),
                    controller.getConstantsValueForKeyEmpty("app_prefix"), driver.getDriverId());
            share(shareText);
        });
    }

    private void share(String shareText) {
        // Any failure to build or launch the chooser, for example when the fragment is no longer
        // attached, is logged and swallowed, so the tap then has no visible effect.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, Localizer.getLocalizerString("k_s10_referral"));
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(intent, Localizer.getLocalizerString("k_s10_referral")));
        } catch (Exception e) {
            Log.e(TAG, "share: " + e.getMessage(), e);
        }
    }

    private void setLocalizedData() {
        binding.btnShare.setText(Localizer.getLocalizerString("k_9_s4_invite"));
        binding.btnCopyCode.setText(Localizer.getLocalizerString("k_9_s4_copy_code"));
        binding.tvEarningMsg.setText(Localizer.getLocalizerString("k_9_s4_earning_msg"));
    }
}
