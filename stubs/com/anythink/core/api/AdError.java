// Stand-in for TopOn's ad error.
package com.anythink.core.api;

public class AdError {
    private final String desc;

    public AdError(String placementId) {
        this.desc = "no fill for " + placementId;
    }

    public String printStackTrace() {
        return desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
