package com.driver.toncab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.driver.toncab.modules.newAuthModule.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start command (README "Start": {@code mvn -q -B test -Dtest=StartApp}; surefire runs only
 * *Test classes unless named): runs the launcher MainActivity under Robolectric with the stand-in
 * server (app/TestController does the host's part), lets it run for a few seconds of its clock and
 * prints what the screen and the dialog on top show.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five one-second steps of the looper's simulated clock run delayed start-up work without
        // waiting in real time.
        for (int second = 0; second < 5; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("Screen (" + activity.getClass().getSimpleName() + "): "
                + texts(activity.getWindow().getDecorView()));
        Dialog dialog = dialog();
        // A dialog is printed only when one is showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }
}
