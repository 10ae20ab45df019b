package com.selnonex.burgerville;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the platform API stand-in, points the app at it, starts the app from the manifest's
 * launcher and prints what the front screen shows. Not part of the test run:
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ApiTest {

    @Test
    public void start() {
        // Prints one line for each entry that describe gives for the front screen.
        final Activity front = AppLauncher.launch();
        for (final String line : AppLauncher.describe(front)) {
            System.out.println(line);
        }
    }
}
