// Stand-in for Adjust's OAID plug-in, which no registry here serves.
package com.adjust.sdk.oaid;

import android.util.Log;

public class AdjustOaid {
    /**
     * Only logs, where Adjust's plug-in has the SDK read the OAID.
     */
    public static void readOaid() {
        Log.d("AdjustOaid", "readOaid");
    }
}
