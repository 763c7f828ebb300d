// Stand-in for iQiyi's QiLinTrans: it logs the calls it receives and reports nothing.
package com.iqiyi.qilin.trans;

import android.util.Log;

public class QiLinTrans {
    private static final String TAG = "QiLinTrans";

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onDestroy() {
        Log.d(TAG, "onDestroy");
    }
}
