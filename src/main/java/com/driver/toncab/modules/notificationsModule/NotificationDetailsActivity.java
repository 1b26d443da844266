/*
 * Reads the title and message extras once in onCreate, and nothing reloads them, so another
 * notification needs a new launch of this screen.
 */
package com.driver.toncab.modules.notificationsModule;

import android.os.Bundle;

import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.databinding.ActivityNotificationDetailsBinding;

/**
 * One notification: its title, and its message, which may be HTML, in the web view.
 */
public class NotificationDetailsActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNotificationDetailsBinding binding = ActivityNotificationDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleNot.setText(getIntent().getStringExtra("title"));
        binding.notiDetailBack.setOnClickListener(v -> finish());
        // The message is passed as HTML text in UTF-8 with no base URL, so it is rendered as given
        // rather than fetched.
        binding.webView.loadDataWithBaseURL(null, getIntent().getStringExtra("message"), "text/html", "UTF-8", null);
    }
}
