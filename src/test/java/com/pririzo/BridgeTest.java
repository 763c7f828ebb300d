/*
 * Calls the game's UBridge entry points against a started AppActivity and checks each result on
 * Android's side. These include the clipboard, vibrator, preferences and the intents started. It
 * also checks the fixed answers given for services this build lacks.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class BridgeTest extends AppTestSupport {
    @Test
    public void deviceCallsFromTheGameReachTheActivity() throws Exception {
        AppActivity game = start().get();
        ShadowActivity shadow = shadowOf(game);
        // Clears the splash launch recorded during start, so getNextStartedActivity returns only
        // the intents started by these calls.
        shadow.clearNextStartedActivities();

        assertEquals("android_topon", UBridge.GetChannel());
        // The UDID is 32 characters and the same on each call.
        assertEquals(32, UBridge.GetUDID().length());
        assertEquals(UBridge.GetUDID(), UBridge.GetUDID());
        assertEquals("sub_default", new JSONObject(UBridge.GetTag()).getString("sub_channel"));

        UBridge.TapticImpactHeavy();
        assertTrue(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        UBridge.WritePasteboard("copied text");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        UBridge.SetKeyValue2NativeCode("level", "3");
        assertEquals("3", game.getSharedPreferences("nativeKeyValue", 0).getString("level", null));

        UBridge.Share("play with me");
        // Share wraps its send intent in a chooser, so the text sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("play with me", share.getStringExtra(Intent.EXTRA_TEXT));

        UBridge.SendEmail("a@b.example", "Hi", "Body");
        Intent email = shadow.getNextStartedActivity();
        assertEquals("mailto:a@b.example", email.getDataString());
        assertEquals("Hi", email.getStringExtra(Intent.EXTRA_SUBJECT));

        UBridge.RateByUrl();
        // The store link carries the built app's package id.
        assertEquals("market://details?id=com.hellogames.rxfcgu", shadow.getNextStartedActivity().getDataString());

        UBridge.QuitApp();
        assertTrue(game.isFinishing());
    }

    @Test
    public void servicesThisBuildLacksGiveTheirPlainAnswers() {
        start();
        assertFalse(UBridge.IsLeaderboardSupported());
        UBridge.RequestBuy("coins_100");
        // The failure reaches the game with the product id as its argument.
        assertTrue(log("Unity").contains("callback_didFailPurchaseWithProductId(coins_100)"));
    }
}
