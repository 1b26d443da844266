package com.driver.toncab.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.driver.toncab.databinding.ActivityWebPageBinding;
import com.driver.toncab.utils.FileUploaderNew;

/**
 * Shows the web page of the "url" extra under the "title" extra (chat us, terms, privacy, legal
 * links). File inputs on the page open the app's chooser through FileUploaderNew.
 */
public class WebPageActivity extends BaseCompatActivity {

    private ActivityWebPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing title leaves the header empty.
        binding.textView14.setText(getIntent().getStringExtra("title"));
        binding.recancel.setOnClickListener(v -> finish());
        binding.tvDataText.setVisibility(View.GONE);

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Links open inside this page rather than in a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        // Both callbacks are empty, so FileUploaderNew handles the chooser and the permission wait
        // itself. The launchers are this activity's.
        new FileUploaderNew().Chooser(binding.webView, this, activityLauncher, multiPermissionLauncher, new FileUploaderNew.callBackListner() {
            @Override
            public void onOpenedChooser(ValueCallback<Uri[]> filePathCallback, Activity activity) {
            }

            @Override
            public void pendingOpenedChooserForPermission(ValueCallback<Uri[]> filePathCallback, Activity activity) {
            }
        });

        String url = getIntent().getStringExtra("url");
        // Without a url extra the page stays blank and only the header shows.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, then leaves the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
