package com.driver.toncab.app;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.security.SecureRandom;

import standin.server.StandInServer;

/**
 * The app's Application with the host's part done first, as a device would before the app runs.
 * Robolectric uses it in place of Controller by its name (Test + the manifest's application class):
 * fresh random cipher settings, a freshly seeded stand-in server that toncab.server points at,
 * and FirebaseApp initialised from res/values as the manifest's FirebaseInitProvider would.
 */
public class TestController extends Controller {
    private static StandInServer server;

    public static StandInServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        // The values are new on every app start: 32 characters for the key and 16 for the IV. They
        // are set before super.onCreate() so the app reads them.
        System.setProperty("toncab.secret.key", random(32));
        System.setProperty("toncab.secret.iv", random(16));
        // The static field outlives each Application instance, so the previous test's server is
        // stopped before a new one starts.
        if (server != null) server.stop();
        try {
            server = StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("toncab.server", server.url());
        // initializeApp throws if a default FirebaseApp already exists, so any earlier apps are
        // deleted first.
        for (FirebaseApp app : FirebaseApp.getApps(this)) app.delete();
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }

    private static String random(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder value = new StringBuilder();
        while (value.length() < length) value.append(chars.charAt(random.nextInt(chars.length())));
        return value.toString();
    }
}
