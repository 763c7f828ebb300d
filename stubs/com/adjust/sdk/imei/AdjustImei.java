// Stand-in for Adjust's IMEI plug-in, which no registry here serves.
package com.adjust.sdk.imei;

import android.util.Log;

public class AdjustImei {
    /**
     * Only logs, where Adjust's plug-in has the SDK read the IMEI.
     */
    public static void readImei() {
        Log.d("AdjustImei", "readImei");
    }
}
