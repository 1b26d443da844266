/*
 * Shows the logged-in driver's stored average rating and rating count on a display-only rating
 * bar. Both values are read once in onCreate from the saved Driver, and the button shows the bar's
 * current value as a toast.
 */
package com.driver.toncab.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.StarRatingLayoutBinding;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.custom.CustomProgressDialog;

import java.util.Objects;

public class RatingActivity extends BaseCompatActivity {

    private CustomProgressDialog dialog;
    private StarRatingLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = StarRatingLayoutBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        dialog = new CustomProgressDialog(this);

        // Loads a font from the app assets for the rating label.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        binding.tvRating.setTypeface(typeface);
        binding.ratingBar1.setClickable(false);
        binding.ratingBar1.setFocusable(false);

        final Driver driver = Controller.getInstance().getLoggedDriver();
        // Throws a NullPointerException if no driver is logged in, so the screen assumes a saved
        // driver.
        String driver_rating = Objects.requireNonNull(driver).getD_rating();


        // An empty rating string skips parsing both values, leaving the bar and count at their
        // layout defaults.
        if (driver_rating.length() != 0) {
            float rating = Float.parseFloat(driver_rating);
            binding.ratingBar1.setRating(rating);
            // The count is parsed as a float and truncated, so "12.0" displays as " 12".
            float s = Float.parseFloat(driver.getD_rating_count());
            int intRate = (int) s;
            binding.ratingCount.setText(" " + intRate);
        }

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast shows the bar's float value, for example "4.5".
                String rating = String.valueOf(binding.ratingBar1.getRating());
                Toast.makeText(getApplicationContext(), rating, Toast.LENGTH_LONG).show();
            }
        });
    }
}
