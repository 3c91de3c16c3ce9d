/*
 * Drives the app from its launcher intent through at most three screens, against the server named
 * by the nqc.server system property. It prints each screen's class name and the texts
 * AppTest.texts collects from its window. Each screen is built with Robolectric, and the main
 * looper is advanced until the screen starts another activity or the wait runs out. That started
 * intent becomes the next screen.
 */
package com.ixsario.nqc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example host: Robolectric launches the manifest's launcher against the server that the
 * setting "nqc.server" names, follows the screens it opens and prints each with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Fails before any screen is built if the property is absent.
        if (System.getProperty("nqc.server") == null) throw new IllegalStateException("give -Dnqc.server=<the replacement's URL>");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops after three screens, or when a screen started nothing, because
        // getNextStartedActivity then returns null.
        for (int screen = 0; screen < 3 && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Up to 25 rounds of 200 ms of looper time plus a 100 ms real sleep, so at most 5 s
            // simulated and 2.5 s real; peek leaves the intent queued for the get at the end of
            // the loop.
            for (int i = 0; i < 25 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                sleep();
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            System.out.println("Texts:  " + AppTest.texts(activity.getWindow().getDecorView()));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
