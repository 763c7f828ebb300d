/*
 * Checks what a launch starts: each SDK's init, the first rewarded and interstitial loads, and the
 * splash activity. It also checks the app_open event posted to a local TrackServer, and that
 * lifecycle calls reach the SDKs.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pririzo.track.TrackUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestSupport {
    @Test
    public void startInitsTheSdksLoadsTheAdsAndTracksAppOpen() throws Exception {
        TrackServer server = TrackServer.start();
        AppActivity game = start().get();

        assertTrue(log("Reyun").contains("initWithKeyAndChannelId reyunAppKeyPlaceholder topon_default"));
        assertTrue(log("AppLog").contains("init 170000 rangers_channel"));
        assertTrue(log("TurboAgent").contains("init 80000 rxfcgu"));
        assertTrue(log("GDTAction").contains("init 1110000000 gdtSecretKeyPlaceholder"));
        appsFlyer("afDevKeyPlaceholder");
        String topOn = log("TopOn");
        // The channel and sub-channel must be set before TopOn's init.
        assertTrue(topOn.contains("setChannel topon_default\nsetSubChannel sub_default\ninit a5f0000000000"));
        assertTrue(topOn.contains("rewardVideo load b5f0000000002 filled"));
        assertTrue(topOn.contains("interstitial load b5f0000000003 filled"));
        // The game starts SplashActivity on launch.
        assertEquals(SplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // The first event posted is app_open; next waits up to 10 s for it.
        JSONObject event = server.next();
        server.stop();
        assertEquals("app_open", event.getString("event_name"));
        assertEquals("com.hellogames.rxfcgu", event.getString("package_name"));
        assertEquals("1.0", event.getString("app_version"));
        assertEquals("topon_default", event.getJSONObject("app_tag").getString("channel"));
        // The OAID has 36 characters and the user id has 32, and the user id is the one TrackUtil
        // gives for the activity.
        assertEquals(36, event.getString("oaid").length());
        assertEquals(32, event.getString("user_id").length());
        assertEquals(event.getString("user_id"), TrackUtil.userId(game));
    }

    @Test
    public void resumePauseAndDestroyReachTheSdks() throws Exception {
        ActivityController<AppActivity> game = start();
        // Adjust queues a session once the activity is resumed.
        adjust("SESSION");
        assertTrue(log("GDTAction").contains("logAction START_APP"));
        assertTrue(log("AppLog").contains("onResume"));
        assertTrue(log("QiLinTrans").contains("onResume"));

        // Pause, stop and destroy in turn; AppLog must see onPause, and QiLinTrans must see
        // onDestroy.
        game.pause().stop().destroy();
        assertTrue(log("AppLog").contains("onPause"));
        assertTrue(log("QiLinTrans").contains("onDestroy"));
    }
}
