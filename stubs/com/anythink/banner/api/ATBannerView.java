// Stand-in for TopOn's banner view: a filled load shows a plain coloured strip, and a click on it
// is reported.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Answers at once from ATSDK's fill flag, before loadAd returns; TopOn loads over the
        // network and calls back later.
        if (!ATSDK.load("banner", placementId)) {
            listener.onBannerFailed(new AdError(placementId));
            return;
        }
        final ATAdInfo info = new ATAdInfo(placementId);
        setBackgroundColor(Color.rgb(21, 101, 192));
        setOnClickListener(v -> listener.onBannerClicked(info));
        listener.onBannerLoaded();
        listener.onBannerShow(info);
    }
}
