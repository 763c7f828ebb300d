// Stand-in for TopOn's rewarded video ad: every load is filled unless ATSDK.fill is off, and
// show plays the ad at once through the listener.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = ATSDK.load("rewardVideo", placementId);
        if (ready) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailed(new AdError(placementId));
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * This stub runs the whole ad, reward and close included, before show returns, where TopOn
     * plays it full screen.
     */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        Log.d(ATSDK.TAG, "rewardVideo show " + placementId);
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
