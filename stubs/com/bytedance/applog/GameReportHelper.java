// Stand-in for Bytedance Rangers AppLog's game event helper.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        Log.d(AppLog.TAG, "onEventRegister " + method + " " + isSuccess);
    }
}
