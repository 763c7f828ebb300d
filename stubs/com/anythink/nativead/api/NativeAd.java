// Stand-in for a loaded TopOn native ad: the renderer draws it, prepare reports the impression
// and clicks on the given view.
package com.anythink.nativead.api;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class NativeAd {
    private final String placementId;
    private ATNativeEventListener eventListener;
    private ATNativeAdView adView;
    private View clickView;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    /**
     * This stub drops the listener, so a tap on the ad's close button is never reported, as TopOn
     * does.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        View content = renderer.createView();
        renderer.renderAdView(content, new NativeAdContent(placementId));
        view.removeAllViews();
        view.addView(content);
        adView = view;
    }

    public void prepare(final ATNativeAdView view, View clickView, ViewGroup.LayoutParams params) {
        final ATAdInfo info = new ATAdInfo(placementId);
        this.clickView = clickView;
        clickView.setOnClickListener(v -> eventListener.onAdClicked(view, info));
        Log.d(ATSDK.TAG, "native impression " + placementId);
        eventListener.onAdImpressed(view, info);
    }

    public void destory() {
        if (clickView != null) {
            clickView.setOnClickListener(null);
        }
        if (adView != null) {
            adView.removeAllViews();
        }
    }
}
