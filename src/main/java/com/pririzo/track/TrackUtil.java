/*
 * Collects device and app fields for tracking events and runs a one-time identifier lookup. init
 * asks MdidSdkHelper for the OAID. Its OnSupport callback stores the value, marks the class
 * initialised, runs the caller's InitCallback, and then runs every OaidCallback queued by getOaid.
 * IsInit applies this gate only on Android 10 and above; older versions count as initialised.
 * baseEvent assembles the common fields that AppTrack sends, using cached tag.json contents and a
 * user ID kept in shared preferences.
 */
package com.pririzo.track;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackUtil {
    /**
     * Callbacks added by getOaid before init completes; OnSupport calls them in the order they
     * were added.
     */
    static private List<OaidCallback> oaidCallbacks = new ArrayList<>();

    /**
     * True from the start of init until OnSupport runs; together with INIT, it makes init call
     * InitSdk at most once per process.
     */
    static private boolean INITING;

    static private boolean INIT;

    /**
     * Parsed tag.json, cached after the first successful read; a failed read leaves it null, so
     * the next call tries again.
     */
    static private JSONObject TAGJSON;

    /**
     * Replaced in OnSupport only when a supplier is passed; otherwise it keeps its initial value.
     */
    static private String OAID = "";

    static private String TAG = "TrackUtil";

    static public String packageName(Context context) {
        return context.getPackageName();
    }

    static public String appVersion(Context context) {
        try {
            // The versionCode as a string, for example 42 becomes "42"; returns null if the
            // package lookup fails.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static public String appVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static public String androidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static public String userId(Context context) {
        return getUserId(context);
    }

    static public String deviceId(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephony.getDeviceId();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  null;
    }

    static public String tagValue(Context context, String key) {
        try {
            JSONObject json = tagJson(context);
            if (json != null) {
                // getString throws for a missing key, so an absent key also returns null.
                return json.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    static public JSONObject tagJson(Context context) {
        try {
            if (TAGJSON != null) {
                return TAGJSON;
            }

            InputStream is = context.getAssets().open("tag.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            String json = "";
            // Lines are joined without line breaks; JSON treats those only as whitespace between
            // tokens, so parsing is unaffected.
            while ((line = reader.readLine()) != null) {
                json = json + line;
            }
            reader.close();

            TAGJSON = new JSONObject(json);
            return TAGJSON;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    static public String model() {
        return Build.MODEL;
    }

    static public String os() {
        return Build.VERSION.RELEASE;
    }

    public static String getUserId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);

        String userId = settings.getString("userId", null);
        // The first call creates and stores an ID, so later calls return the same value as long as
        // the preference is kept.
        if (userId == null) {
            userId = createUserId(context);
        }

        return userId;
    }

    private static final String USERINFO = "userInfo";

    private static String createUserId(Context context) {
        // A random UUID with its hyphens removed, giving 32 hex characters.
        String userId = UUID.randomUUID().toString().replaceAll("-", "");

        SharedPreferences settings = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("userId", userId);
        // commit writes synchronously, so the ID is stored before this returns.
        editor.commit();

        return userId;
    }

    static public  JSONObject getStartTrackEvent(Context context) {
        JSONObject data = baseEvent(context);
        if (data != null) {
            try {
                data.put("event_name", "app_open");
                // In org.json, putting null removes the key, so this event carries no event_value
                // field.
                data.put("event_value", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * By the same put rule, any helper that returns null, such as after a failed package lookup,
     * leaves its key out; app_tag holds the whole tag.json object.
     */
    static public JSONObject baseEvent(Context context) {
        JSONObject data = new JSONObject();

        try {
            data.put("package_name", packageName(context));
            data.put("platform", platform());
            data.put("app_version", appVersionName(context));
            data.put("app_tag", tagJson(context));
            data.put("android_id", androidId(context));
            data.put("oaid", getOAID());
            data.put("imei", getIMEI(context));
            data.put("user_id", userId(context));
            data.put("sdk_version", sdkVersion());
            data.put("model", model());
            data.put("os", os());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 26 getDeviceId is called; from 26 on, where it exists, getImei. Any failure,
            // such as a missing permission, yields "".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                imei = manager.getDeviceId();
            } else {
                imei = manager.getImei();
            }
        } catch (Exception e) {
            e.printStackTrace();
            imei = "";
        }
        return imei;
    }

    public static String getOAID() {
        return OAID;
    }

    public static String platform() {
        return "android";
    }

    static public String sdkVersion() {
        return "1.0.0";
    }

    public static void init(Activity activity, InitCallback initCallback) {
        // Later calls, whether during or after a run, return here, and their InitCallback is never
        // called; AppTrack relies on its static queue to send events from those calls.
        if (INIT || INITING) {
            return;
        }

        INITING = true;

        Log.d(TAG, "init");

        MdidSdkHelper.InitSdk(activity, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                Log.d(TAG, "OnSupport");
                // INIT is set before the callbacks run, so IsInit is already true inside them and
                // new events go straight to doTrack.
                INIT = true;
                if (idSupplier != null) {
                    OAID = idSupplier.getOAID();
                    Log.d(TAG, OAID);
                }

                INITING = false;

                // The InitCallback runs before the OaidCallbacks, so queued events are sent with
                // OAID already set.
                initCallback.onTrackInit();

                for (OaidCallback callback : oaidCallbacks) {
                    callback.onOaid(OAID);
                }
            }
        });
    }

    public static boolean IsInit() {
        // Below Android 10 (Q) this returns true without init running, so AppTrack posts at once
        // and never starts init.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return INIT;
    }

    /**
     * Calls back right away when IsInit is true; otherwise the callback waits in oaidCallbacks
     * until init has received the identifier.
     */
    public static void getOaid(OaidCallback callback) {
        if (IsInit()) {
            callback.onOaid(OAID);
        } else {
            oaidCallbacks.add(callback);
        }
    }
}
