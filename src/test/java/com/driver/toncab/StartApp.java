package com.driver.toncab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.driver.toncab.modules.newAuthModule.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start command (README "Start"): runs the launcher MainActivity under Robolectric with the
 * stand-in server (app/TestController does the host's part), lets it run for a few seconds of its
 * clock and prints what the screen and the dialog on top show.
 */
public class StartApp extends AppTestBase {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int second = 0; second < 5; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("Screen (" + activity.getClass().getSimpleName() + "): "
                + texts(activity.getWindow().getDecorView()));
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }
}
