// Stand-in for Bytedance Rangers AppLog: it logs the calls it receives and reports nothing.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init " + config.appId + " " + config.channel);
        if (config.logger != null) {
            config.logger.log("AppLog init " + config.appId, null);
        }
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause");
    }
}
