/*
 * Wires a Unity-hosted activity to TopOn ads and to a set of attribution and analytics SDKs. Init
 * turns on each SDK whose configuration value is not the literal text "null", then initialises the
 * enabled ones. It builds the reward, interstitial, banner and native ad objects with their
 * listeners and starts loading the reward and interstitial ads. The Unity-facing overrides show or
 * hide those ads and forward tracking events, while ad callbacks report back through
 * SendMessageToUnity and TrackAd. Lifecycle overrides pass resume, pause and destroy on to the
 * enabled SDKs, and a small SharedPreferences store lets the Kuaishou next-day retention event
 * fire once.
 */
package com.pririzo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.imei.AdjustImei;
import com.adjust.sdk.oaid.AdjustOaid;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.hellogames.rxfcgu.R;
import com.iqiyi.qilin.trans.QiLinTrans;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.pririzo.track.AppTrack;
import com.pririzo.track.TrackUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class AppActivity extends BaseActivity {
    static final String TAG = "toponAppActivity";
    Activity mThisActivity = null;

    ATRewardVideoAd mRewardVideoAd = null;
    ATInterstitial mInterstitialAd = null;     //插屏广告
    ATBannerView mBannerView = null;
    /**
     * Retry delay in milliseconds for reward loads. It is doubled before each retry is scheduled,
     * so retries wait 2000, 4000, 8000 ms and so on, and a successful load resets it to 1000.
     */
    int mRewardRetryDelay = 1000;
    /**
     * Same doubling and reset scheme as the reward delay, applied to interstitial load failures.
     */
    int mInterRetryDelay = 1000;
    /**
     * Set to true as soon as a banner load has been requested, not when the load succeeds;
     * ShowBanner and HideBanner branch on it.
     */
    boolean mHasBannerLoaded = false;

    /**
     * Each enable flag is set once in Init from a resource or meta-data value, and every later SDK
     * call is guarded by its flag.
     */
    boolean mEnableRangersAppLog = false;
    boolean mEnableGDTAction = false;
    boolean mEnableSplashAd = false;
    boolean mEnableUMeng = false;
    boolean mEnableAdjust = false;
    boolean mEnableAppsFlyer = false;
    boolean mEnableKuaishou = false;
    boolean mEnableReyun = false;
    boolean mEnableAiqiyi = false;

    // native ad for topon
    ATNative mATNative = null;
    NativeAd mNativeAd = null;
    ATNativeAdView mAnyThinkNativeAdView = null;
    NativeDemoRender mAnyThinkRender = null;
    ViewGroup mNativeContainer = null;
    /**
     * Full native ad view height in pixels, including padding. It is set in Init from 290 dp and
     * used as the container height when the view is attached.
     */
    int mNativeAdViewHeightPixels = 0;
    int mScreenWidthPixels = 0;

    @Override
    protected void Init() {
        mThisActivity = this;

        // A resource value of exactly "null" turns an integration off; any other value, including
        // an empty one, turns it on.
        mEnableGDTAction = !getString(R.string.gdt_action_userid).equals("null");
        mEnableRangersAppLog = !getString(R.string.rangersapplog_appid).equals("null");
        mEnableSplashAd = !getString(R.string.topon_splash_id).equals("null");
        mEnableUMeng = !getString(R.string.umeng_appkey).equals("null");
        mEnableAdjust = !getString(R.string.adjust_app_token).equals("null");
        mEnableKuaishou = !getString(R.string.kuaishou_appid).equals("null");
        mEnableAppsFlyer = !GetMetaString("AF_DEV_KEY").equals("null");
        mEnableReyun = !getString(R.string.reyun_appkey).equals("null");
        mEnableAiqiyi = !getString(R.string.aiqiyi_appid).equals("null");

        Log.d(TAG, "EnableGDTAction => " + mEnableGDTAction
                + "| EnableRangersAppLog => " + mEnableRangersAppLog
                + "| EnableSplashAd => " + mEnableSplashAd
                + "| EnableUMeng =>" + mEnableUMeng
                + "| mEnableAdjust =>" + mEnableAdjust
                + "| mEnableAppsFlyer =>" + mEnableAppsFlyer
                + "| mEnableKuaishou =>" + mEnableKuaishou
                + "| mEnableReyun =>" + mEnableReyun
                + "| mEnableAiqiyi =>" + mEnableAiqiyi);

        //RYSDK初始化
        if (mEnableReyun) {
            // A missing or empty channel tag falls back to "GDT" for Reyun only; the TopOn channel
            // below is resolved separately.
            String channel = TrackUtil.tagValue(this, "channel");
            if (channel == null || channel.length() == 0) {
                channel = "GDT";
            }

            Tracking.setDebugMode(false);
            Tracking.initWithKeyAndChannelId(getApplication(), getString(R.string.reyun_appkey), channel);
        }

        try {
            // The app_open event is wrapped so that an exception in the tracking helper cannot
            // stop the rest of Init.
            AppTrack.trackEvent(this, "app_open", null);
        }catch(Exception e){
            e.printStackTrace();
        }

        if (mEnableAiqiyi) {

        }

        if (mEnableAdjust) {
            String appToken = getString(R.string.adjust_app_token);
            String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
            AdjustConfig config = new AdjustConfig(this, appToken, environment);

            // IMEI and OAID reading are requested before Adjust.onCreate, so the identifiers are
            // available to the session started with this config.
            AdjustImei.readImei();
            AdjustOaid.readOaid();

            Adjust.onCreate(config);
        }

        if (mEnableAppsFlyer) {
            AppsFlyerLib.getInstance().init(GetMetaString("AF_DEV_KEY"), null, getApplicationContext());
            AppsFlyerLib.getInstance().setCollectIMEI(true);
            AppsFlyerLib.getInstance().startTracking(this.getApplication());
        }

        if (mEnableRangersAppLog) {
            final InitConfig config = new InitConfig(getString(R.string.rangersapplog_appid), getString(R.string.rangersapplog_channel));
            config.setUriConfig(0);
            config.setLogger((message, error) -> Log.d(TAG, message, error));
            config.setEnablePlay(true);
            config.setAutoStart(true);
            AppLog.init(this, config);
        }

        if (mEnableKuaishou) {
            TurboConfig turboConfig = TurboConfig.TurboConfigBuilder.create(this)
                    .setAppId(getString(R.string.kuaishou_appid))
                    .setAppName(getString(R.string.kuaishou_appname))
                    .setEnableDebug(true)
                    .build();
            TurboAgent.init(turboConfig);

            // The app-active report is delayed 5 seconds on a background thread, then posted to
            // the UI thread, so Init itself is not blocked.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TurboAgent.onAppActive();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // Runs after TurboAgent.init, so any next-day event it schedules goes to an
            // initialised agent.
            onNextDayStay();
        }

        if (mEnableGDTAction) {
            GDTAction.init(getApplicationContext(), getString(R.string.gdt_action_userid), getString(R.string.gdt_action_secretkey));
        }

        ATSDK.integrationChecking(getApplicationContext());

        //TopOn 初始化
        String channel = TrackUtil.tagValue(this, "channel");
        String subChannel = TrackUtil.tagValue(this, "sub_channel");
        // Both channel tags must be present to set channel and sub-channel. Otherwise the resource
        // channel is passed as a custom map instead. Either way this happens before ATSDK.init
        // below.
        if (channel != null && subChannel != null) {
            ATSDK.setChannel(channel);
            ATSDK.setSubChannel(subChannel);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("channel", getString(R.string.topon_channel));
            ATSDK.initCustomMap(map);
        }

        ATSDK.init(getApplicationContext(), getString(R.string.topon_appid), getString(R.string.topon_appkey));

        // The native_view layout is inflated into the Unity player view. It holds both the native
        // ad container and the banner container used below.
        View nativeView = getLayoutInflater().inflate(R.layout.native_view, mUnityPlayer);
        mNativeContainer = nativeView.findViewById(R.id.nativeContainer);
        mScreenWidthPixels = getResources().getDisplayMetrics().widthPixels;

        //Create RewardVideo
        mRewardVideoAd = new ATRewardVideoAd(this, getString(R.string.topon_rewardedvideo_id));
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            public void onRewardedVideoAdLoaded() {
                Log.d(TAG, "onRewardedVideoAdLoaded: ");
                mRewardRetryDelay = 1000;
            }

            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.d(TAG, "onRewardedVideoAdFailed: code=" + errorCode);
                // Each retry's timer is cancelled once it has run, so its thread ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        LoadRewardAd();
                    }
                }, mRewardRetryDelay *= 2);
            }

            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.d(TAG, "onRewardedVideoAdPlayStart: ");
                SendMessageToUnity("callback_didShowAdWithTag", "");
                TrackAd("rewardADShow", getString(R.string.adjust_eventtoken_rewardadshow));
            }

            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.d(TAG, "onRewardedVideoAdPlayEnd: ");
            }

            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.d(TAG, "onRewardedVideoAdPlayFailed: code=" + errorCode);
            }

            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.d(TAG, "onRewardedVideoAdClosed: ");
                SendMessageToUnity("callback_didHideAdWithTag", "");
                TrackAd("rewardADClose", getString(R.string.adjust_eventtoken_rewardadclose));
                // Starting a new load on close keeps a reward ad cached for the next
                // IsIncentivizedAdAvailableForTag check.
                LoadRewardAd();
            }

            public void onReward(ATAdInfo entity) {
                Log.d(TAG, "onReward: ");
                SendMessageToUnity("callback_didCompleteAdWithTag", "");
            }

            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.d(TAG, "onRewardedVideoAdPlayClicked: ");
                SendMessageToUnity("callback_didClickAdWithTag", "");
                TrackAd("rewardADClick", getString(R.string.adjust_eventtoken_rewardadclick));
            }
        });

        //Interstitial Advertising
        mInterstitialAd = new ATInterstitial(this, getString(R.string.topon_inter_id));
        mInterstitialAd.setAdListener(new ATInterstitialListener() {

            public void onInterstitialAdLoaded() {
                mInterRetryDelay = 1000;
                Log.d(TAG, "onInterstitialAdLoaded: ");
            }

            public void onInterstitialAdLoadFail(AdError errorCode) {
                Log.d(TAG, "onInterstitialAdLoadFail: error=" + errorCode);
                // Each retry's timer is cancelled once it has run, so its thread ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        LoadInterstitialAd();
                    }
                }, mInterRetryDelay *= 2);
            }

            public void onInterstitialAdClicked(ATAdInfo entity) {
                Log.d(TAG, "onInterstitialAdClicked: ");
                SendMessageToUnity("callback_didClickAdWithTag", "");
                TrackAd("interADClick", getString(R.string.adjust_eventtoken_interadclick));
            }

            public void onInterstitialAdShow(ATAdInfo entity) {
                Log.d(TAG, "onInterstitialAdShow: ");
                SendMessageToUnity("callback_didShowAdWithTag", "");
                TrackAd("interADShow", getString(R.string.adjust_eventtoken_interadshow));
            }

            public void onInterstitialAdClose(ATAdInfo entity) {
                Log.d(TAG, "onInterstitialAdClose: ");
                SendMessageToUnity("callback_didHideAdWithTag", "");
                TrackAd("interADClose", getString(R.string.adjust_eventtoken_interadclose));
                // Reloading on close keeps an interstitial cached for the next show request.
                LoadInterstitialAd();
            }

            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                Log.d(TAG, "onInterstitialAdVideoStart: ");
            }

            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                Log.d(TAG, "onInterstitialAdVideoEnd: ");
            }

            public void onInterstitialAdVideoError(AdError errorCode) {
                Log.d(TAG, "onInterstitialAdVideoError: error=" + errorCode);
            }
        });

        //Banner Advertising
        mBannerView = new ATBannerView(this);
        mBannerView.setPlacementId(getString(R.string.topon_banner_id));
        // Banner height is 15% of screen width. For example, a 1080 px wide screen gives a 1080 x
        // 162 px banner slot.
        int bannerHeight = (int) (0.15f * mScreenWidthPixels);
        ViewGroup bannerContainer = nativeView.findViewById(R.id.bannerContainer);
        bannerContainer.addView(mBannerView, new FrameLayout.LayoutParams(mScreenWidthPixels, bannerHeight));
        mBannerView.setBannerAdListener(new ATBannerListener() {

            @Override
            public void onBannerLoaded() {
                Log.d(TAG, "onBannerLoaded: ");
            }

            @Override
            public void onBannerFailed(AdError errorCode) {
                Log.d(TAG, "onBannerFailed: error=" + errorCode.printStackTrace());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.d(TAG, "onBannerClicked: ");
                SendMessageToUnity("callback_bannerWasClicked", "");
                TrackAd("bannerClick", getString(R.string.adjust_eventtoken_bannerclick));
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.d(TAG, "onBannerShow: ");
                SendMessageToUnity("callback_bannerWasShowed", "");
                TrackAd("bannerShow", getString(R.string.adjust_eventtoken_bannershow));
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.d(TAG, "onBannerClose: ");
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.d(TAG, "onBannerAutoRefreshed: ");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.d(TAG, "onBannerAutoRefreshFail: error=" + adError.printStackTrace());
            }
        });

        //Native Advertising
        mNativeAdViewHeightPixels = dip2px(290);
        final int defaultPadding = dip2px(10);
        int nativeAdWidthPixels = mScreenWidthPixels - defaultPadding * 2;
        int nativeAdHeightPixels = mNativeAdViewHeightPixels - defaultPadding * 2;

        mAnyThinkRender = new NativeDemoRender(this);
        mAnyThinkNativeAdView = new ATNativeAdView(this);
        mAnyThinkNativeAdView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        // The view starts hidden and is only attached and shown by RunShowNativeAd.
        mAnyThinkNativeAdView.setVisibility(View.GONE);
        mATNative = new ATNative(this, getString(R.string.topon_native_id), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.d(TAG, "onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.d(TAG, "onNativeAdLoadFail:" + adError.printStackTrace());
            }
        });

        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", nativeAdWidthPixels);
        localExtra.put("key_height", nativeAdHeightPixels);
        // The content size, screen minus padding on each side, is handed to the native request so
        // the ad can be sized to fit. The first request is made right away, so an ad may be cached
        // before Unity asks for one.
        mATNative.setLocalExtra(localExtra);
        mATNative.makeAdRequest();

        if (mEnableUMeng) {
            UMConfigure.init(getApplication(), getString(R.string.umeng_appkey), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        }

        // The splash activity is started on top of this one after SDK setup and ad object creation
        // have already run.
        if (mEnableSplashAd) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        }

        // The first loads are started only after all listeners are attached, so a failure here
        // already goes through the retry timers.
        LoadRewardAd();
        LoadInterstitialAd();
    }

    /**
     * Converts density-independent pixels to pixels. Adding 0.5 before the int cast rounds to
     * nearest instead of truncating; for example, 10 dp at density 1.5 gives 15.5, which becomes
     * 15.
     */
    int dip2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    void LoadRewardAd() {
        mRewardVideoAd.load();
    }

    void LoadInterstitialAd() {
        mInterstitialAd.load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mEnableAdjust) {
            Adjust.onResume();
        }

        if (mEnableGDTAction) {
            // START_APP is logged on every resume, not only on first launch.
            GDTAction.logAction("START_APP");
        }

        if (mEnableUMeng) {
            MobclickAgent.onResume(getApplicationContext());
        }

        if (mEnableRangersAppLog) {
            AppLog.onResume(this);
        }

        if (mEnableAiqiyi) {
            QiLinTrans.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The iQiyi SDK is notified before the activity's own teardown in super.onDestroy.
        if (mEnableAiqiyi) {
            QiLinTrans.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mEnableAdjust) {
            Adjust.onPause();
        }

        if (mEnableUMeng) {
            MobclickAgent.onPause(getApplicationContext());
        }

        if (mEnableRangersAppLog) {
            AppLog.onPause(this);
        }
    }

    //注：--------------------------------------SDK调用的接口-----------------------------------------------

    @Override
    public void ShowBanner(final boolean isStatusBarShowing, final String tag) {
        // The first call only requests a load and leaves the view at its default visibility. Later
        // calls just make the existing banner visible again, relying on TopOn auto-refresh for new
        // content.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mHasBannerLoaded) {
                    mBannerView.setVisibility(View.VISIBLE);
                } else {
                    mBannerView.loadAd();
                    mHasBannerLoaded = true;
                }
            }
        });
    }

    //Hide Banner
    @Override
    public void HideBanner() {
        // Before any banner load has been requested, there is nothing to hide, so no UI work is
        // posted.
        if (!mHasBannerLoaded) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void ShowInterstitialAdForTag(String tag) {
        // The tag is not used; when no interstitial is ready, the call does nothing and Unity gets
        // no callback.
        if (IsInterstitialAdAvailableForTag(tag)) {
            mInterstitialAd.show(this);
        }
    }

    @Override
    public boolean IsInterstitialAdAvailableForTag(String tag) {
        return mInterstitialAd.isAdReady();
    }

    @Override
    public void ShowIncentivizedAdForTag(String tag) {
        // Shows only a cached reward ad. Otherwise nothing happens, and the next attempt depends
        // on the load retries and reloads set up in Init.
        if (IsIncentivizedAdAvailableForTag(tag)) {
            mRewardVideoAd.show(this);
        }
    }

    @Override
    public boolean IsIncentivizedAdAvailableForTag(String tag) {
        return mRewardVideoAd.isAdReady();
    }

    //显示 Native 广告
    @Override
    public void ShowNativeAd(final int y) {
        // All native ad view work is posted to the UI thread, since Unity may call from its own
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RunShowNativeAd(y);
            }
        });
    }

    /**
     * Tears down any previous native ad first, so only one ad object is live and its view is
     * detached. It then takes the next cached ad, attaches the view if needed, offsets it, and
     * renders it.
     */
    void RunShowNativeAd(int y) {
        RunHideNativeAd();
        mNativeAd = mATNative.getNativeAd();
        if (mNativeAd != null) {
            Log.d(TAG, "ShowNativeAd: succeed!");
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                    Log.i(TAG, "native ad onAdImpressed:\n" + adInfo.toString());
                    //Ad Show Callback
                    mATNative.makeAdRequest();
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n" + adInfo.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int i) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + i);
                }
            });

            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo innerAdInfo) {
                    Log.i(TAG, "native ad onAdCloseButtonClick");
                    // The close button only detaches the view; mNativeAd stays held until the next
                    // hide or show destroys it.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });

            // The shared view is added to the container only when detached, since a view cannot
            // have two parents.
            if (mAnyThinkNativeAdView != null && mAnyThinkNativeAdView.getParent() == null) {
                mNativeContainer.addView(mAnyThinkNativeAdView, new FrameLayout.LayoutParams(mScreenWidthPixels, mNativeAdViewHeightPixels));
            }

            // Moves the whole container up by y pixels; for example, y = 200 shifts the ad 200 px
            // toward the top of the screen.
            mNativeContainer.setTranslationY(-y);
            mAnyThinkNativeAdView.setVisibility(View.VISIBLE);


            // Rendering fills the view through the custom renderer before prepare registers the
            // renderer's click view for click handling.
            mNativeAd.renderAdView(mAnyThinkNativeAdView, mAnyThinkRender);
            mNativeAd.prepare(mAnyThinkNativeAdView, mAnyThinkRender.getClickView(), null);
        } else {
            Log.d(TAG, "ShowNativeAd: failed!");
        }
    }

    // 当前 Native 广告是否已经准备好显示
    @Override
    public boolean IsNativeAdReady() {
        return mATNative.getNativeAd() != null;
    }

    //隐藏 Native 广告
    @Override
    public void HideNativeAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RunHideNativeAd();
            }
        });

    }

    /**
     * Destroys the current ad and detaches the shared view but keeps the view object for reuse. It
     * is safe to call when nothing is shown, because both steps are guarded.
     */
    void RunHideNativeAd() {
        if (mNativeAd != null) {
            mNativeAd.destory();
            mNativeAd = null;
        }

        if (mAnyThinkNativeAdView != null && mAnyThinkNativeAdView.getParent() != null) {
            ((ViewGroup) mAnyThinkNativeAdView.getParent()).removeView(mAnyThinkNativeAdView);
        }
    }

    /**
     * Ad events go to Adjust with their own per-placement token. AppsFlyer receives them all under
     * the single name af_content_view, with the event id carried in af_content_type.
     */
    void TrackAd(final String eventId, final String adjustEventToken) {
        if (mEnableAdjust) {
            AdjustEvent adjustevent = new AdjustEvent(adjustEventToken);

            adjustevent.addCallbackParameter("eventId", eventId);
            Adjust.trackEvent(adjustevent);
        }

        if (mEnableAppsFlyer) {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_content_type", eventId);
            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_content_view", eventValue);
        }
    }

    /**
     * Adjust receives every event under the one universal token, with the name as the eventId
     * parameter. AppsFlyer uses the name directly. The name "register" additionally fires the
     * Rangers and Kuaishou registration calls.
     */
    @Override
    public void Track(final String eventName) {
        if (mEnableAdjust) {
            AdjustEvent adjustevent = new AdjustEvent(getString(R.string.adjust_eventtoken_universal));

            adjustevent.addCallbackParameter("eventId", eventName);
            Adjust.trackEvent(adjustevent);
        }

        if (eventName.equals("register") && mEnableRangersAppLog) {
            GameReportHelper.onEventRegister("wechat", true);
        }

        if (mEnableAppsFlyer) {
            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), eventName, null);
        }

        if (eventName.equals("register") && mEnableKuaishou) {
            TurboAgent.onRegister();
        }
    }

    @Override
    public void Track(final String eventName, final String event_param) {

        if (mEnableAdjust) {
            AdjustEvent adjustevent = new AdjustEvent(getString(R.string.adjust_eventtoken_universal));

            adjustevent.addCallbackParameter("eventId", eventName);
            adjustevent.addCallbackParameter("param", event_param);
            Adjust.trackEvent(adjustevent);
        }

        if (eventName.equals("register") && mEnableRangersAppLog) {
            GameReportHelper.onEventRegister("wechat", true);
        }

        if (mEnableAppsFlyer) {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("param", event_param);
            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), eventName, eventValue);
        }

        if (eventName.equals("register") && mEnableKuaishou) {
            TurboAgent.onRegister();
        }
    }

    @Override
    public void Track(final String eventName, final HashMap<String, String> params) {
        if (mEnableAdjust) {
            AdjustEvent adjustevent = new AdjustEvent(getString(R.string.adjust_eventtoken_universal));
            adjustevent.addCallbackParameter("eventId", eventName);
            // params must not be null when Adjust or AppsFlyer is on, since it is iterated here.
            // Each entry becomes its own callback parameter.
            for (String key : params.keySet()) {
                adjustevent.addCallbackParameter(key, params.get(key));
            }

            Adjust.trackEvent(adjustevent);
        }

        if (eventName.equals("register") && mEnableRangersAppLog) {
            GameReportHelper.onEventRegister("wechat", true);
        }

        if (mEnableAppsFlyer) {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            for (String key : params.keySet()) {
                eventValue.put(key, params.get(key));
            }
            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), eventName, eventValue);
        }

        if (eventName.equals("register") && mEnableKuaishou) {
            TurboAgent.onRegister();
        }
    }

    @Override
    public void TrackWithEventToken(String eventName, String adjustEventToken) {
        if (mEnableAdjust) {
            AdjustEvent adjustevent = new AdjustEvent(adjustEventToken);
            adjustevent.addCallbackParameter("eventId", eventName);
            Adjust.trackEvent(adjustevent);
        }
    }

    @Override
    public String GetChannel() {
        // Returns a fixed channel name regardless of the TopOn channel tags read in Init.
        return "android_topon";
    }

    @Override
    public void Login() {
    }

    // 快手投放数据统计
    private void onNextDayStay() {
        if (!mEnableKuaishou) {
            return;
        }

        // A stored marker means the next-day event has already been sent, so it is sent at most
        // once per install.
        if (getSaveData("onNextDayStay") != null) {
            return;
        }

        String lastDay = getSaveData("lastDay");
        // The first run only records its date. lastDay is never rewritten afterwards, so the event
        // can fire only on a launch exactly one calendar day after that first run.
        if (lastDay == null) {
            saveData("lastDay", today());
            return;
        }

        String today = today();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates are read as UTC days, which all last 24 hours, so a daylight-saving change
        // between them does not spoil the comparison below.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date lastDate = sdf.parse(lastDay);
            Date date = sdf.parse(today);
            // Two consecutive dates parsed as UTC midnights differ by exactly 86,400,000 ms. Day N
            // to day N+1 matches, while N to N+2 (172,800,000 ms) does not and sends nothing.
            if (date.getTime() - lastDate.getTime() == 1000 * 60 * 60 * 24) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(5000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TurboAgent.onNextDayStay();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // The marker is written at once, before the delayed report runs, so a relaunch
                // within the 5-second delay does not schedule a second report.
                saveData("onNextDayStay", "onNextDayStay");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private String today() {
        // Formats the current date in the device's default time zone; only the yyyy-MM-dd text is
        // kept, so the UTC parse above compares calendar days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * All saved values share the "saveInfo" preferences file in private mode. A missing key
     * gives null.
     */
    private String getSaveData(String key) {
        SharedPreferences shared = getSharedPreferences("saveInfo", MODE_PRIVATE);
        return shared.getString(key, null);
    }

    private void saveData(String key, String value) {
        SharedPreferences shared = getSharedPreferences("saveInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the saved value is on disk before the method returns.
        editor.commit();
    }
}
