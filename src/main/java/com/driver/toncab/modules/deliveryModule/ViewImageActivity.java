package com.driver.toncab.modules.deliveryModule;

import android.os.Bundle;

import com.driver.toncab.activities.BaseCompatActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows a delivery's parcel image full screen; the adapter hands its address as extra "img_url".
 * A tap closes it.
 */
public class ViewImageActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        // The whole screen is the image, so a tap anywhere closes it.
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        String url = getIntent().getStringExtra("img_url");
        // Without "img_url" there is nothing to show, so the activity closes.
        if (url == null) {
            finish();
            return;
        }
        imageView.setImageURI(url);
    }
}
