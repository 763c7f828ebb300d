/*
 * Called by TrackUtil.init once the identifier lookup has answered.
 */
package com.pririzo.track;

public interface InitCallback {
    void onTrackInit();
}
