/*
 * Starts SplashActivity under Robolectric with native graphics and checks that it prepares the
 * interstitial and the ad request, stores a non-zero screen size in Constants and finishes after
 * queuing HomeScreenActivity. It then builds that screen from the queued intent and writes its
 * drawn window to target/start.png.
 */
package com.fenberio.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app from its launcher, follows it to the screen it opens and saves a picture of that screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherHandsOnToHomeScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes inside setup(), so everything asserted below must already be done by
        // then.
        assertTrue(splash.isFinishing());
        assertNotNull(SplashActivity.interstitial);
        assertNotNull(SplashActivity.adRequest);
        assertTrue(Constants.widthPixels > 0 && Constants.heightPixels > 0);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());

        // Building from the queued intent gives the home screen the same extras the splash sent.
        Activity screen = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
        System.out.println("Started screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        // setup() has already laid out the decor view, and createBitmap throws on a zero width or
        // height, so a window that was never laid out fails here.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory of the test run, and the file is
        // overwritten on every run.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
