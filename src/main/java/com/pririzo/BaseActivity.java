/*
 * Hosts the Unity player view and answers the game's native calls that need only Android, while
 * the ads, analytics, login and channel calls are left abstract for the subclass. onCreate creates
 * the UnityPlayer, makes it the content view, passes this activity to UBridge.Start and only then
 * calls Init, so a subclass's Init runs with the player and bridge already in place. Calls that
 * open another app go through startIntent. Calls for services this build lacks give fixed answers:
 * no leaderboard, and a purchase that is reported to the game as failed.
 */
package com.pririzo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.pririzo.track.TrackUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Owns the engine's view and answers the game's calls that need only Android. The ads and
 * analytics are left to the subclass. This build has no games service, store or real-name service,
 * so those calls get the plain answers of a channel without them.
 */
public abstract class BaseActivity extends Activity {
    static final String BASE_TAG = "BaseActivity";
    // The game object that receives every message sent to the game.
    static final String UNITY_RECEIVER = "NativeBridge";

    /**
     * Null until onCreate runs; onCreate assigns it before UBridge.Start and Init.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        UBridge.Start(this);
        // Init comes last so the subclass sees mUnityPlayer set and UBridge already started.
        Init();
    }

    protected abstract void Init();

    public abstract void ShowBanner(boolean isStatusBarShowing, String tag);

    public abstract void HideBanner();

    public abstract void ShowInterstitialAdForTag(String tag);

    public abstract boolean IsInterstitialAdAvailableForTag(String tag);

    public abstract void ShowIncentivizedAdForTag(String tag);

    public abstract boolean IsIncentivizedAdAvailableForTag(String tag);

    public abstract void ShowNativeAd(int y);

    public abstract boolean IsNativeAdReady();

    public abstract void HideNativeAd();

    public abstract void Track(String eventName);

    public abstract void Track(String eventName, String event_param);

    public abstract void Track(String eventName, HashMap<String, String> params);

    public abstract void TrackWithEventToken(String eventName, String adjustEventToken);

    public abstract String GetChannel();

    public abstract void Login();

    /**
     * The application's manifest meta-data value as text; a missing key gives "null", which the
     * callers read as "off".
     */
    public String GetMetaString(String name) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all. A value may be a
            // number or boolean, and toString turns it into text such as "true" or "123".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            if (value != null) {
                return value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing key and a NameNotFoundException both end here, and both give the four-letter
        // string "null", not a null reference.
        return "null";
    }

    public void SendMessageToUnity(String method, String msg) {
        // Unity's UnitySendMessage calls the named method on the NativeBridge game object, with
        // msg as its single string argument.
        UnityPlayer.UnitySendMessage(UNITY_RECEIVER, method, msg);
    }

    public void QuitApp() {
        finish();
    }

    public void RateByUrl() {
        // The market: scheme needs a store app; on a device without one, startIntent only logs the
        // failure.
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    public void Share(String msg) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, msg);
        // A null title still gives the system chooser, so the user picks the app each time rather
        // than a default.
        startIntent(Intent.createChooser(send, null));
    }

    public void SendEmail(String toAddr, String subject, String body) {
        // ACTION_SENDTO with a mailto: URI is answered only by mail apps. The address goes in the
        // URI, and the subject and body go in as extras.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + toAddr));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, body);
        startIntent(email);
    }

    /** A device without an app for the intent (no store, no mail app) only logs it. */
    void startIntent(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(BASE_TAG, "no app for " + intent, e);
        }
    }

    public void SetClipBoardStr(String str) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", str));
    }

    public void SetKeyValue2NativeCode(String key, String value) {
        // apply writes in the background. The "nativeKeyValue" file is the one the tests read
        // back.
        getSharedPreferences("nativeKeyValue", MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String GetUDID() {
        return TrackUtil.userId(this);
    }

    public String GetTag() {
        JSONObject tag = TrackUtil.tagJson(this);
        // When TrackUtil has no tag, the game gets an empty string rather than null or "null".
        return tag == null ? "" : tag.toString();
    }

    public boolean IsLeaderboardSupported() {
        return false;
    }

    public void ReportScoreToLeaderboard(long score, String leaderboardId) {
        Log.d(BASE_TAG, "no leaderboard: score " + score + " for " + leaderboardId + " not reported");
    }

    public void ShowLeaderboard() {
        Log.d(BASE_TAG, "no leaderboard to show");
    }

    /** There is no store: the purchase fails at once. */
    public void RequestBuy(String productid) {
        Log.d(BASE_TAG, "no store: purchase of " + productid + " failed");
        // The failure is sent straight back with the product id as the message, so the game's
        // purchase flow ends on the same call.
        SendMessageToUnity("callback_didFailPurchaseWithProductId", productid);
    }

    /**
     * Logs only: with no store, there are no prices to sync.
     */
    public void SyncNetIapProducts(String pricemap) {
        Log.d(BASE_TAG, "SyncNetIapProducts " + pricemap);
    }

    public void DealRealNameVerified() {
        Log.d(BASE_TAG, "DealRealNameVerified");
    }

    public void GetRealNameVerifiedInfo() {
        Log.d(BASE_TAG, "GetRealNameVerifiedInfo");
    }

    public void RegisterAntiAddictionService() {
        Log.d(BASE_TAG, "RegisterAntiAddictionService");
    }
}
