// Stand-in for TopOn's native ad renderer: the app creates the ad's view and fills it.
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeAdRenderer {
    View createView();

    void renderAdView(View view, NativeAdContent ad);
}
