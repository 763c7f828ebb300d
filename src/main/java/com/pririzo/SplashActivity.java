/*
 * Shows a full-screen splash ad at launch, then finishes so that the activity beneath it comes
 * back. onCreate makes an empty FrameLayout the content view, then builds the ATSplashAd with the
 * placement id from a string resource and starts the load. The listener shows the ad into that
 * container once it loads. It finishes the activity when the ad is dismissed or when no ad could
 * be had.
 */
package com.pririzo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.hellogames.rxfcgu.R;

/**
 * Shows TopOn's splash ad full screen at launch, and goes back to the game when the ad is
 * dismissed or none could be loaded.
 */
public class SplashActivity extends Activity {
    static final String TAG = "SplashActivity";
    ATSplashAd mSplashAd;
    FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container must exist before the ad object is built, because onAdLoaded shows the ad
        // into it.
        mContainer = new FrameLayout(this);
        setContentView(mContainer);
        mSplashAd = new ATSplashAd(this, getString(R.string.topon_splash_id), new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded");
                mSplashAd.show(SplashActivity.this, mContainer);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.d(TAG, "onNoAdError: " + adError.printStackTrace());
                // Finishing on a failed load keeps the user from being left on a blank screen.
                finish();
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdDismiss(ATAdInfo entity) {
                Log.d(TAG, "onAdDismiss");
                finish();
            }
        });
        mSplashAd.loadAd();
    }
}
