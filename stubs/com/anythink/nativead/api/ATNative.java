// Stand-in for TopOn's native ad loader: each request caches one ad, replacing the one before.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd cached;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        Log.d(ATSDK.TAG, "native setLocalExtra " + localExtra);
    }

    /**
     * Calls the listener before returning, where the TopOn SDK loads over the network and calls
     * back later.
     */
    public void makeAdRequest() {
        if (ATSDK.load("native", placementId)) {
            cached = new NativeAd(placementId);
            listener.onNativeAdLoaded();
        } else {
            listener.onNativeAdLoadFail(new AdError(placementId));
        }
    }

    public NativeAd getNativeAd() {
        return cached;
    }
}
