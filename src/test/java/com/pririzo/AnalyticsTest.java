/*
 * Checks that the game's custom analytics calls reach Adjust and AppsFlyer. It also checks that a
 * "register" event is passed to the AppLog and TurboAgent SDKs.
 */
package com.pririzo;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AnalyticsTest extends AppTestSupport {
    @Test
    public void gameAnalyticsReachAdjustAppsFlyerRangersAndKuaishou() throws Exception {
        start();
        // Parameters come as alternating keys and values joined by "#%#", here k1=v1 and k2=v2.
        UBridge.AnalyticsCustom("level_up", "k1#%#v1#%#k2#%#v2");
        adjust("univ01", "level_up", "k1", "v1", "k2", "v2");
        appsFlyer("prev_event_name=level_up", "{\"k1\":\"v1\",\"k2\":\"v2\"}");
        UBridge.AnalyticsCustom("settings", "sound#%#on#%#name#%#");
        // A trailing key with nothing after it keeps an empty value, "".
        appsFlyer("prev_event_name=settings", "\"name\":\"\"");

        UBridge.AnalyticsCustomSingleParam("score", "42");
        // A single parameter is stored under the key "param".
        appsFlyer("prev_event_name=score", "{\"param\":\"42\"}");

        UBridge.AnalyticsCustomWithEventToken("tok123", "stage_clear");
        adjust("tok123", "stage_clear");

        UBridge.AnalyticsCustom("register", "");
        appsFlyer("prev_event_name=register");
        // The event name "register" also triggers the register calls of AppLog and TurboAgent.
        assertTrue(log("AppLog").contains("onEventRegister wechat true"));
        assertTrue(log("TurboAgent").contains("onRegister"));
    }
}
