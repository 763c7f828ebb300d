package com.pririzo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAdContent;
import com.hellogames.rxfcgu.R;

/**
 * TopOn's renderer for the native ad: the native_ad layout filled from the ad's content. Its
 * call-to-action is the view that takes the ad's clicks.
 */
public class NativeDemoRender implements ATNativeAdRenderer {
    Context mContext;
    View mClickView;

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView() {
        // With no parent, the layout's root keeps none of its layout_ attributes; whoever adds the
        // view sets its size.
        return LayoutInflater.from(mContext).inflate(R.layout.native_ad, null);
    }

    @Override
    public void renderAdView(View view, NativeAdContent ad) {
        ((TextView) view.findViewById(R.id.native_ad_title)).setText(ad.getTitle());
        ((TextView) view.findViewById(R.id.native_ad_desc)).setText(ad.getDescriptionText());
        // Kept so getClickView gives the call-to-action of the last rendered ad; before any render
        // it is null.
        mClickView = view.findViewById(R.id.native_ad_cta);
        ((TextView) mClickView).setText(ad.getCallToActionText());
    }

    public View getClickView() {
        return mClickView;
    }
}
