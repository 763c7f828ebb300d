/*
 * Static entry points that pass each call on to the BaseActivity given to Start, so callers need
 * no activity reference. Start stores that activity and fetches the vibrator, and it must run
 * before any forwarding method, since those read _activity with no null check. The three taptic
 * methods use the vibrator directly and do nothing while it is null. AnalyticsCustom is the one
 * method with logic of its own: it unpacks a delimited key/value string into a map before
 * tracking.
 */
package com.pririzo;

import android.os.Vibrator;

import java.util.HashMap;

public class UBridge
{
	/**
	 * Shared by every forwarding method; stays null until Start runs.
	 */
	static BaseActivity _activity;
    static Vibrator sVibrator;

	public static void Start(BaseActivity ba) {
		_activity = ba;
        // Fetched from the activity's system services; the taptic methods check it for null before
        // each use.
        sVibrator = (Vibrator)_activity.getSystemService(_activity.VIBRATOR_SERVICE);
	}

	public static String GetChannel() {
		return _activity.GetChannel();
	}

	public static void QuitApp() {
		_activity.QuitApp();
	}
	
	public static void RateByUrl() {
		_activity.RateByUrl();
	}

    /**
     * Pattern {0, 10} means no delay, then 10 ms of vibration; repeat index -1 plays it once.
     * Medium and heavy use 20 and 30 ms.
     */
    public static void TapticImpactLight() {
        if (sVibrator != null) {
            sVibrator.vibrate(new long[]{0, 10}, -1);
        }
    }

    public static void TapticImpactMedium() {
        if (sVibrator != null) {
            sVibrator.vibrate(new long[]{0, 20}, -1);
        }
    }

    public static void TapticImpactHeavy() {
        if (sVibrator != null) {
            sVibrator.vibrate(new long[]{0, 30}, -1);
        }
    }

	public static void Share(String msg) {
		_activity.Share(msg);
	}
	
	public static void SendEmail(String toAddr, String subject, String body) {
		_activity.SendEmail(toAddr, subject, body);
	}
	
	public static void SetKeyValue2NativeCode(String key, String value) {
		_activity.SetKeyValue2NativeCode(key, value);
	}
		
    public static void AnalyticsCustomSingleParam(String name, String key)
    {
        _activity.Track(name, key);
    }
    
    public static void AnalyticsCustomWithEventToken(String eventToken, String msg)
    {
        // The activity receives msg first and eventToken second, the reverse of this method's
        // parameter order.
        _activity.TrackWithEventToken(msg, eventToken);
    }
	
	public static void AnalyticsCustom(String name, String values) {
        if (values != null && !values.isEmpty()) {
            // Example: values "level#%#3#%#mode#%#easy" splits into four tokens and yields the map
            // {level=3, mode=easy}.
            HashMap<String, String> mapData = new HashMap<String, String>();
            // The limit -1 keeps a trailing empty token, so a last key with an empty value keeps it.
            String[] tokens = values.split("#%#", -1);
            // Steps two tokens at a time; an odd token count makes tokens[i + 1] go out of bounds
            // on the last key. A repeated key keeps its last value.
            for (int i = 0; i < tokens.length;) {
                mapData.put(tokens[i], tokens[i + 1]);
                i += 2;
            }
            _activity.Track(name, mapData);
        }
        else{
            // A null or empty values string tracks the event name alone, with no map.
            _activity.Track(name);
        }
	}

		
	/**
	 * 设置Banner是否显示
	 * bShow ? 显示 : 隐藏
	 */
	public static void ShowBanner(boolean bShow, String tag) {
		_activity.ShowBanner(bShow, tag);	
	}
	
	public static void HideBanner() {
		_activity.HideBanner();	
	}
	
	/**
	 * 在tag对应的广告位上显示插屏广告
	 */
	public static void ShowInterstitialAdForTag(String tag) {
		_activity.ShowInterstitialAdForTag(tag);
	}
    public static boolean IsInterstitialAdAvailableForTag(String tag) {
    	return _activity.IsInterstitialAdAvailableForTag(tag);
    }
    
	/**
	 * 在tag对应的广告位上显示激励广告
	 */
	public static void ShowIncentivizedAdForTag(String tag) {
		_activity.ShowIncentivizedAdForTag(tag);
	}
    public static boolean IsIncentivizedAdAvailableForTag(String tag) {
    	return _activity.IsIncentivizedAdAvailableForTag(tag);
    }	
	
    /**
     * 原生广告
     * @param atPosition
     */
    public static void ShowNativeAd(int atPosition)
    {
        _activity.ShowNativeAd(atPosition);
    }
    public static boolean IsNativeAdReady() {
        return _activity.IsNativeAdReady();
    }
    public static void HideNativeAd() {
        _activity.HideNativeAd();
    }
    
	public static String GetUDID() {
		return _activity.GetUDID();
	}
	
	public static String GetTag() {
		return _activity.GetTag();
	}
	
    
    /**
     * 登录
     */
	public static void Login()
	{
		_activity.Login();
	}	
	
    /**
     * 排行榜
     */
	public static boolean IsLeaderboardSupported()
	{
		return _activity.IsLeaderboardSupported();
	}
	
    public static void ReportScoreToLeaderboard(long score, String leaderboardId)
    {
    	_activity.ReportScoreToLeaderboard(score, leaderboardId);
    }
    
    public static void ShowLeaderboard()
    {
    	_activity.ShowLeaderboard();
    }
	
    /**
     * 应用内支付
     */
    public static void RequestBuy(String productid)
    {
    	_activity.RequestBuy(productid);
    }
    
    /**
     * 同步内购商品信息
     */
    public static void SyncNetIapProducts(String pricemap) {
    	_activity.SyncNetIapProducts(pricemap);
    }
    
    /*
     * 传递实名认证成功回调
     */
    public static void DealRealNameVerified() {
    	_activity.DealRealNameVerified();
    }
    
    /*
     * 获取实名认证相关信息
     */
    public static void GetRealNameVerifiedInfo() {
    	_activity.GetRealNameVerifiedInfo();
    }
    
    /*
     * 注册防沉迷信息回调
     */
    public static void RegisterAntiAddictionService() {
    	_activity.RegisterAntiAddictionService();
    }

    /*
     * 写入剪贴板
     */
    public static void WritePasteboard(String str) {
    	// Passes the string unchanged to SetClipBoardStr.
    	_activity.SetClipBoardStr(str);
    }
}
