package com.pririzo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android's launcher would, on Robolectric, with its log on stdout. Not a test:
 * README's start command runs it. Tracking goes to a server on this machine that prints each event.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Android grants this permission at install; Adjust starts only with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        TrackServer server = TrackServer.start();
        try {
            Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent splash = shadowOf(game).getNextStartedActivity();
            if (splash != null) {
                Robolectric.buildActivity(SplashActivity.class, splash).setup();
            }
            Thread.sleep(5500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("tracked: " + server.next());
        } finally {
            server.stop();
        }
    }
}
