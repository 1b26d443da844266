/*
 * Installs a WebChromeClient on a WebView so that a page's file input opens the system picker.
 * When the read permission is held, the page's chooser intent starts at once; otherwise the
 * permission is requested first, and the chooser opens only if it is granted. The listener is told
 * of each chooser before it opens, and of each one held back for the permission. The page's
 * callback gets the parsed picker result or, on refusal, null.
 */
package com.driver.toncab.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * Lets a WebView's file inputs pick files: the web page's chooser opens through the activity's
 * launcher, after the read permission is granted.
 */
public class FileUploaderNew {

    public interface callBackListner {
        void onOpenedChooser(ValueCallback<Uri[]> filePathCallback, Activity activity);

        void pendingOpenedChooserForPermission(ValueCallback<Uri[]> filePathCallback, Activity activity);
    }

    public void Chooser(WebView webView, Activity activity, BetterActivityResult<Intent, ActivityResult> activityLauncher,
                        BetterActivityResult<String[], Map<String, Boolean>> multiPermissionLauncher, callBackListner listener) {
        // From Android 13 on, reading images needs READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // The intent is built from the page's file-chooser parameters before any
                // permission wait, so the same intent opens afterwards.
                Intent intent = params.createIntent();
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    openChooser(intent, filePathCallback);
                } else {
                    listener.pendingOpenedChooserForPermission(filePathCallback, activity);
                    multiPermissionLauncher.launch(new String[]{permission}, result -> {
                        // A missing entry counts as refused. A refusal answers null so the page's
                        // file input is released.
                        if (Boolean.TRUE.equals(result.get(permission))) openChooser(intent, filePathCallback);
                        else filePathCallback.onReceiveValue(null);
                    });
                }
                // Returning true tells the WebView that the chooser is handled and that
                // filePathCallback will be answered.
                return true;
            }

            private void openChooser(Intent intent, ValueCallback<Uri[]> filePathCallback) {
                listener.onOpenedChooser(filePathCallback, activity);
                // parseResult turns the picker's result code and data into the Uri array the page
                // expects.
                activityLauncher.launch(intent, result ->
                        filePathCallback.onReceiveValue(FileChooserParams.parseResult(result.getResultCode(), result.getData())));
            }
        });
    }
}
