/*
 * Receives the OAID string that TrackUtil holds after initialisation.
 */
package com.pririzo.track;

public interface OaidCallback {
    void onOaid(String oaid);
}
