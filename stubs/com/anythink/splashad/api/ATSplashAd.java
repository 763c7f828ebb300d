// Stand-in for TopOn's splash ad: a filled load shows a plain full-size panel in the container it
// is given, and dismisses it after a short countdown on the main looper.
package com.anythink.splashad.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private static final long COUNTDOWN_MS = 3000;

    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Activity activity, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Answers before returning, where the TopOn SDK calls back only after its network request.
     */
    public void loadAd() {
        if (ATSDK.load("splash", placementId)) {
            listener.onAdLoaded();
        } else {
            listener.onNoAdError(new AdError(placementId));
        }
    }

    public void show(Activity activity, final ViewGroup container) {
        final ATAdInfo info = new ATAdInfo(placementId);
        final TextView panel = new TextView(activity);
        panel.setText("AD " + placementId);
        panel.setGravity(Gravity.CENTER);
        panel.setTextColor(Color.WHITE);
        panel.setBackgroundColor(Color.rgb(106, 27, 154));
        container.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow(info);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(panel);
            listener.onAdDismiss(info);
        }, COUNTDOWN_MS);
    }
}
