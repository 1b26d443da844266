/*
 * Reads the crop settings that CropImage put on the launching intent, passes them to the
 * CropImageView and then shows the source image, loaded at reduced resolution. If the source or
 * output uri is absent, or the image can't be read, the screen ends at once as canceled. The
 * output uri is kept in a field because the OK menu item, handled much later, writes the view's
 * cropped bitmap there. A failed write also ends as canceled, so the caller only sees RESULT_OK
 * when the JPEG is actually written.
 */
package com.driver.toncab.utils.custom.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.driver.toncab.databinding.CropImageActivityBinding;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen that CropImage starts: shows the image at the source uri in a CropImageView
 * with the caller's settings; its "OK" menu item writes the cropped image as JPEG to the output
 * uri and ends with RESULT_OK (data: the output uri). Back ends with RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {

    /**
     * Keys for the extras that CropImage.ActivityBuilder writes and onCreate reads; they are
     * package-private, so only this package uses them.
     */
    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_OUTPUT = "crop_output";
    static final String EXTRA_MAX_ZOOM = "crop_max_zoom";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_FIX_ASPECT = "crop_fix_aspect";
    static final String EXTRA_MIN_WIDTH = "crop_min_width";
    static final String EXTRA_MIN_HEIGHT = "crop_min_height";

    private static final String TAG = "CropImageActivity";
    /**
     * Id of the only menu item; onOptionsItemSelected matches it to start the crop.
     */
    private static final int MENU_CROP = Menu.FIRST;
    /** Longest side the image is loaded at, to keep its memory in bounds. */
    private static final int MAX_SIDE = 2048;

    private CropImageActivityBinding binding;
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CropImageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Read before the image is loaded so that the check below can end the screen when no
        // output uri was given.
        outputUri = intent.getParcelableExtra(EXTRA_OUTPUT);
        CropImageView view = binding.cropImageView;
        // The defaults (zoom 4, ratio 1:1, not fixed) apply when the matching builder setter was
        // not called, and they equal the view's own attribute defaults.
        view.setMaxZoom(intent.getIntExtra(EXTRA_MAX_ZOOM, 4));
        view.setAspectRatio(intent.getIntExtra(EXTRA_ASPECT_X, 1), intent.getIntExtra(EXTRA_ASPECT_Y, 1));
        view.setFixedAspectRatio(intent.getBooleanExtra(EXTRA_FIX_ASPECT, false));
        // The minimum size is only passed on when it was given, so otherwise the view keeps its
        // attribute default of 42 dp per side.
        if (intent.hasExtra(EXTRA_MIN_WIDTH)) {
            view.setMinCropWindowSize(intent.getIntExtra(EXTRA_MIN_WIDTH, 0), intent.getIntExtra(EXTRA_MIN_HEIGHT, 0));
        }
        // The settings go in before the bitmap, so the first window the view builds already
        // follows them.
        Bitmap bitmap = load(intent.getParcelableExtra(EXTRA_SOURCE));
        if (bitmap == null || outputUri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        view.setImageBitmap(bitmap);
    }

    /** Decodes the image, scaled down by powers of two until its longest side fits MAX_SIDE. */
    private Bitmap load(Uri source) {
        if (source == null) return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image's size and allocates no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Example: a 5000x3000 image gives 5000 > 2048, then 2500 > 2048, then 1250, so
            // inSampleSize ends at 4 and the image decodes at about 1250x750.
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The stream is opened again because the first decode has consumed it.
            try (InputStream in = getContentResolver().openInputStream(source)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot read " + source, e);
            // A null result makes onCreate end the screen as canceled.
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The label is the platform's "OK" string, and SHOW_AS_ACTION_ALWAYS keeps it in the
        // action bar instead of the overflow menu.
        menu.add(Menu.NONE, MENU_CROP, Menu.NONE, android.R.string.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CROP) {
            cropAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void cropAndFinish() {
        // This is null when the view has no bitmap or no laid-out image, which is then handled as
        // a failed write.
        Bitmap cropped = binding.cropImageView.getCroppedImage();
        try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
            // Every failure (no bitmap, no stream, compress returning false) becomes one
            // IOException, so a single catch sets RESULT_CANCELED.
            if (cropped == null || out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write the cropped image");
            }
            setResult(RESULT_OK, new Intent().setData(outputUri));
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot write " + outputUri, e);
            setResult(RESULT_CANCELED);
        }
        // The screen finishes whether the write succeeded or not; only the result code differs.
        finish();
    }
}
