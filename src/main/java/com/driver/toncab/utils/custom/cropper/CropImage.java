package com.driver.toncab.utils.custom.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.driver.toncab.utils.BetterActivityResult;

/**
 * Starts the crop screen (CropImageActivity) on an image:
 * {@code CropImage.activity(uri).setOutputUri(out)...start(activity, launcher, callback)}.
 * The callback gets RESULT_OK with the output uri as data once the cropped image is written
 * there (as JPEG), or RESULT_CANCELED when the user leaves or the image cannot be read.
 */
public final class CropImage {

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop screen's settings; each setter returns the builder. */
    public static final class ActivityBuilder {
        /**
         * One intent collects every setting; start adds the target class.
         */
        private final Intent intent = new Intent();

        private ActivityBuilder(Uri source) {
            // The source is required. Without a readable source or an output uri, the crop screen
            // ends with RESULT_CANCELED.
            intent.putExtra(CropImageActivity.EXTRA_SOURCE, source);
        }

        public ActivityBuilder setMaxZoom(int maxZoom) {
            intent.putExtra(CropImageActivity.EXTRA_MAX_ZOOM, maxZoom);
            return this;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            intent.putExtra(CropImageActivity.EXTRA_OUTPUT, outputUri);
            return this;
        }

        /**
         * The ratio is used only when a fixed aspect ratio is set. A Y value of 0 is taken as 1:1.
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_X, aspectRatioX);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_Y, aspectRatioY);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            intent.putExtra(CropImageActivity.EXTRA_FIX_ASPECT, fixAspectRatio);
            return this;
        }

        /** The smallest crop window, in screen pixels. */
        public ActivityBuilder setMinCropWindowSize(int minCropWindowWidth, int minCropWindowHeight) {
            // The crop screen applies the minimum size only when the width extra is present, so
            // both values are always set together here.
            intent.putExtra(CropImageActivity.EXTRA_MIN_WIDTH, minCropWindowWidth);
            intent.putExtra(CropImageActivity.EXTRA_MIN_HEIGHT, minCropWindowHeight);
            return this;
        }

        /** Opens the crop screen through the activity's launcher; its result goes to the callback. */
        public void start(Activity activity, BetterActivityResult<Intent, ActivityResult> launcher,
                          BetterActivityResult.OnActivityResult<ActivityResult> callback) {
            // The class is set here because an activity is needed to resolve it.
            intent.setClass(activity, CropImageActivity.class);
            launcher.launch(intent, callback);
        }
    }
}
