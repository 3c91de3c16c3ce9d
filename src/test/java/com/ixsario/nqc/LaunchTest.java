/*
 * Checks that the app starts under Robolectric: the package's launch intent names SplashActivity,
 * and that activity, built from the same intent, shows its image and start views.
 */
package com.ixsario.nqc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsario.nqc.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The build's job: the app loads in its host, and the manifest's launcher shows its layout. */
public class LaunchTest extends AppTest {

    @Test
    public void launcherIsSplashAndShowsItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved through the package manager, so the assertion below checks what the manifest
        // declares as launcher rather than a fixed class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so the layout is inflated before the lookups.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.findViewById(R.id.img) instanceof ImageView);
        assertTrue(splash.findViewById(R.id.startAction) instanceof TextView);
    }
}
