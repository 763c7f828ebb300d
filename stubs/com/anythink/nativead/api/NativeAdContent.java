// Stand-in for the content of a TopOn native ad, built from its placement id.
package com.anythink.nativead.api;

public class NativeAdContent {
    private final String placementId;

    NativeAdContent(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDescriptionText() {
        return "Native ad of placement " + placementId;
    }

    public String getCallToActionText() {
        return "Open";
    }
}
