// Stand-in for the TopOn (AnyThink) SDK's entry point: it logs what it is given and serves no ads.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ATSDK {
    public static final String TAG = "TopOn";

    /** The stand-in's own switch: when false, every ad load fails. Only tests set it. */
    public static boolean fill = true;

    public static void integrationChecking(Context context) {
        Log.d(TAG, "integrationChecking");
    }

    public static void setChannel(String channel) {
        Log.d(TAG, "setChannel " + channel);
    }

    public static void setSubChannel(String subChannel) {
        Log.d(TAG, "setSubChannel " + subChannel);
    }

    public static void initCustomMap(Map<String, Object> map) {
        Log.d(TAG, "initCustomMap " + map);
    }

    public static void init(Context context, String appId, String appKey) {
        Log.d(TAG, "init " + appId + " " + appKey);
    }

    /** Logs the load of a placement and answers whether it is filled. */
    public static boolean load(String kind, String placementId) {
        Log.d(TAG, kind + " load " + placementId + (fill ? " filled" : " no fill"));
        return fill;
    }
}
