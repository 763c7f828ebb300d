package com.pririzo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android's launcher would, on Robolectric, with its log on stdout. Not a test:
 * README's start command runs it. Tracking goes to a server on this machine that prints each event.
 */
public class Launch extends AppTestSupport {
    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        TrackServer server = TrackServer.start();
        try {
            AppActivity game = start().get();
            // Robolectric does not start activities on its own, so the splash the game asked for
            // is built here.
            Intent splash = shadowOf(game).getNextStartedActivity();
            if (splash != null) {
                Robolectric.buildActivity(SplashActivity.class, splash).setup();
            }
            // Real time for the SDKs' own threads, then 5 s of main-looper time for posted work.
            Thread.sleep(5500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // next() waits up to 10 s and prints null if nothing came.
            System.out.println("tracked: " + server.next());
        } finally {
            server.stop();
        }
    }
}
