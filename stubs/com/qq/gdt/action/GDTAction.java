// Stand-in for Tencent's GDTAction: it logs the calls it receives and reports nothing.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String secretKey) {
        Log.d(TAG, "init " + userActionSetId + " " + secretKey);
    }

    public static void logAction(String action) {
        Log.d(TAG, "logAction " + action);
    }
}
