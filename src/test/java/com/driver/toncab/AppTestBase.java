package com.driver.toncab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.driver.toncab.app.Controller;
import com.driver.toncab.app.TestController;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.Driver;
import com.driver.toncab.utils.Localizer;
import com.grepix.gikit.GIKit;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Base of the tests that run the app against the stand-in server (app/TestController has done
 * the host's part before the app started).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Ends the test as its process would end: the stand-in server stops, and the process-wide
     * singletons that Robolectric keeps between tests are dropped: the app's request kit (its
     * queue and the driver's feature flags), its localisation data, the broadcast registry (which
     * still holds the receivers of this test's fragments) and the snackbar queue.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        server().stop();
        // The queue is stopped as well as dropped, since its network threads keep running after
        // the field is emptied.
        GIKit kit = (GIKit) dropSingleton(WebService.class.getName(), "giKit");
        if (kit != null) kit.getQueue().stop();
        Localizer.localizeJson = null;
        // These singletons are reached by class name and reflection, because neither library
        // offers a reset.
        dropSingleton("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance");
        dropSingleton("com.google.android.material.snackbar.SnackbarManager", "snackbarManager");
    }

    /** Empties the static field; returns what it held. */
    private static Object dropSingleton(String type, String field) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on that exact class, not inherited ones.
        Field instance = Class.forName(type).getDeclaredField(field);
        instance.setAccessible(true);
        Object held = instance.get(null);
        instance.set(null, null);
        return held;
    }

    protected static StandInServer server() {
        return TestController.server();
    }

    protected static Controller controller() {
        return Controller.getInstance();
    }

    /**
     * Runs the main looper's due tasks until done holds (for up to 30 s); Volley answers reach the
     * main looper after the network thread got them.
     */
    protected static void idleUntil(String what, BooleanSupplier done) {
        // 1500 rounds with 20 ms sleeps give the 30 s limit. The sleep leaves the network thread
        // time to post its answer between idles.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each idle, so even a condition that already holds
            // costs one idle.
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Stores the server's driver as the app does after a sign-in (Controller.saveDriver). */
    protected static Driver logIn(String driverId) {
        // Parsed from the server's record, so the stored driver matches what the server answers
        // for that id.
        Driver driver = Driver.parseJson(server().state().find("drivers", "driver_id", driverId).toString());
        controller().saveDriver(driver);
        return driver;
    }

    /** The dialog shown last, or null. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the shown text views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view skips its whole subtree. Empty texts are skipped too.
        if (root == null || root.getVisibility() != View.VISIBLE) return texts;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }
}
