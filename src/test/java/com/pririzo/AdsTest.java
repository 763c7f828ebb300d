/*
 * Drives the ad paths on Robolectric, with TopOn's classes replaced by stubs whose loads fill or
 * fail according to the ATSDK.fill flag. The tests cover the splash, the rewarded video, the
 * interstitial, load retries, the banner and the native ad. Each test checks what the game
 * received through the "Unity" log and what Adjust and AppsFlyer stored.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATSDK;
import com.hellogames.rxfcgu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AdsTest extends AppTestSupport {
    @Test
    public void splashShowsTheAdAndReturnsToTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup runs onCreate, so the ad has already loaded and been shown into the container,
        // which gives it one child.
        assertEquals(1, splash.mContainer.getChildCount());
        assertFalse(splash.isFinishing());
        // By the time 3 s of main-looper time have passed, the ad has been dismissed and the
        // splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());

        ATSDK.fill = false;
        // With fill off, the load fails inside setup, so the activity is already finishing without
        // any wait.
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
    }

    @Test
    public void rewardedVideoPlaysToTheGameAndLoadsTheNext() throws Exception {
        start();
        assertTrue(UBridge.IsIncentivizedAdAvailableForTag("shop"));
        UBridge.ShowIncentivizedAdForTag("shop");
        // The game must get show, then complete, then hide, in that order. Each message is logged
        // as NativeBridge.method(msg).
        assertTrue(log("Unity").contains("callback_didShowAdWithTag()\nNativeBridge.callback_didCompleteAdWithTag()\nNativeBridge.callback_didHideAdWithTag()"));
        adjust("rwshow", "rwclos", "rewardADClose");
        appsFlyer("prev_event_name=af_content_view", "appsFlyerInAppEventCount=2");
        // Still available after closing, because the next ad was loaded.
        assertTrue(UBridge.IsIncentivizedAdAvailableForTag("shop"));
    }

    @Test
    public void interstitialPlaysToTheGameAndLoadsTheNext() throws Exception {
        start();
        assertTrue(UBridge.IsInterstitialAdAvailableForTag("level"));
        UBridge.ShowInterstitialAdForTag("level");
        // Unlike the rewarded video, no completion callback comes between show and hide.
        assertTrue(log("Unity").contains("callback_didShowAdWithTag()\nNativeBridge.callback_didHideAdWithTag()"));
        adjust("itshow", "itclos", "interADClose");
        appsFlyer("prev_event_name=af_content_view", "appsFlyerInAppEventCount=2");
        assertTrue(UBridge.IsInterstitialAdAvailableForTag("level"));
    }

    @Test
    public void failedLoadsRetryAfterTheDoubledDelayUntilFilled() throws Exception {
        ATSDK.fill = false;
        AppActivity game = start().get();
        assertFalse(UBridge.IsIncentivizedAdAvailableForTag(""));
        assertEquals(2000, game.mRewardRetryDelay);
        assertEquals(2000, game.mInterRetryDelay);
        // await polls both fields for up to 10 s of real time, until each retry has failed once
        // more.
        await(() -> game.mRewardRetryDelay + " " + game.mInterRetryDelay, "4000 4000");

        ATSDK.fill = true;
        await(() -> game.mRewardRetryDelay + " " + game.mInterRetryDelay, "1000 1000");
        assertTrue(UBridge.IsIncentivizedAdAvailableForTag(""));
        assertTrue(UBridge.IsInterstitialAdAvailableForTag(""));
    }

    @Test
    public void bannerLoadsHidesShowsAgainAndReportsClicks() throws Exception {
        AppActivity game = start().get();
        UBridge.ShowBanner(false, "");
        idle();
        ViewGroup container = game.findViewById(R.id.bannerContainer);
        // The banner view is put into bannerContainer as its first child.
        assertEquals(game.mBannerView, container.getChildAt(0));
        UBridge.HideBanner();
        idle();
        assertEquals(View.GONE, game.mBannerView.getVisibility());
        UBridge.ShowBanner(false, "");
        idle();
        assertEquals(View.VISIBLE, game.mBannerView.getVisibility());

        // The stub reports a click through its listener; the game must get
        // callback_bannerWasClicked, and Adjust must queue the click.
        game.mBannerView.performClick();
        assertTrue(log("Unity").contains("callback_bannerWasClicked()"));
        adjust("bnclik", "bannerClick");
    }

    @Test
    public void hideBannerBeforeTheFirstShowDoesNotKeepItHidden() {
        AppActivity game = start().get();
        UBridge.HideBanner();
        UBridge.ShowBanner(false, "");
        idle();
        assertEquals(View.VISIBLE, game.mBannerView.getVisibility());
    }

    @Test
    public void nativeAdShowsRaisedTakesClicksAndIsReplacedOnTheNextShow() {
        AppActivity game = start().get();
        assertTrue(UBridge.IsNativeAdReady());
        UBridge.ShowNativeAd(120);
        idle();
        ViewGroup container = game.findViewById(R.id.nativeContainer);
        assertEquals(1, container.getChildCount());
        // ShowNativeAd(120) raises the container by 120 pixels, giving a translationY of -120.
        assertEquals(-120f, container.getTranslationY(), 0);
        assertEquals("Ad b5f0000000005", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        container.findViewById(R.id.native_ad_cta).performClick();
        assertTrue(log(AppActivity.TAG).contains("native ad onAdClicked"));
        // split with -1 keeps empty trailing parts, so parts minus one counts the matches. Exactly
        // two native loads have been logged at this point.
        assertEquals(2, log("TopOn").split("native load", -1).length - 1);

        UBridge.ShowNativeAd(0);
        idle();
        // Still one child: the second show replaces the view rather than adding one.
        assertEquals(1, container.getChildCount());
        UBridge.HideNativeAd();
        idle();
        assertEquals(0, container.getChildCount());
    }
}
