/*
 * Hosts an H5 game in a DWebView and serves rewarded or full-screen video ads when the page asks.
 * The launching intent supplies the game URL and the ad ids; initViews configures the web view,
 * loads the URL with the device id appended and starts preparing the rewarded ad. The page reaches
 * displayAD, openNewWebView and closeWebView through the JavaScript bridge, and those requests are
 * posted to messageHandler on the main thread. Ad state lives in the mode, pending and loaded
 * flags, which the listener callbacks update, and each outcome goes back to the page through the
 * "adresult" handler with a noad flag.
 */
package com.tellatix.videoad.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tellatix.videoad.Entitys.H5TIPInfo;
import com.tellatix.videoad.Entitys.H5TIPWebInfo;
import com.tellatix.videoad.OnReturnValue;
import com.tellatix.videoad.Views.DWebView;
import com.tellatix.videoad.YtRewardVideoListener;
import com.tellatix.videoad.YtRewardedVideoAd;
import com.tellatix.videoad.YtSdkItListener;
import com.tellatix.videoad.mylibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SdkUtils;
import unnamed.AdConstants;
import unnamed.VideoLoadingDialog;
import unnamed.AdResponseParser;
import unnamed.AdLogger;

public class H5GameActivity extends Activity implements YtRewardVideoListener {
    /**
     * Runs on the main thread, where the bridge methods post their work: what 1 is an ad request
     * and what 2 opens a link outside the app.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        H5TIPInfo info = AdResponseParser.parseH5TipInfo(msg.obj.toString());
                        gameName = info.getName();
                        /*加载广告*/
                        String subType = info.getAdconfig().get(0).getSub_type();
                        if (subType.equals("C_INSPIRE")) {
                            inspireMode = true;
                        } else if (subType.equals("C_FULLVIDEO")) {
                            inspireMode = false;
                        }
                        if (inspireMode) {
                            // A preloaded ad plays at once and clears both the pending and loaded
                            // flags. Otherwise the other kind's loaded flag is dropped and a new
                            // ad object is built with the loading dialog shown; because adPending
                            // stays true, onVideoAdLoadSuccess plays that ad once it loads.
                            if (inspireLoaded) {
                                adPending = false;
                                inspireLoaded = false;
                                inspireAd.playAd();
                            } else {
                                fullScreenLoaded = false;
                                initInspireAd(true);
                            }
                            return false;
                        }  else {
                            if (fullScreenLoaded) {
                                adPending = false;
                                fullScreenLoaded = false;
                                fullScreenAd.playFullScreenAd();
                            } else {
                                inspireLoaded = false;
                                initFullScreenAd(true);
                            }
                        }
                        break;
                    case 2:
                        // The url parsed from the page's payload goes to the system as an
                        // ACTION_VIEW intent, so it opens outside this web view.
                        H5TIPWebInfo webInfo = AdResponseParser.parseH5TipWebInfo(msg.obj.toString());
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(webInfo.getUrl()));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                // an ad request the page sent without a readable ad config gets "no ad"
                if (msg.what == 1) {
                    adPending = false;
                    webView.callHandler("adresult", new JSONObject[] {buildAdResult("true")});
                }
            }

            return false;
        }
    });

    DWebView webView;
    VideoLoadingDialog loadingDialog;
    ProgressBar progressBar;
    String url;
    String developerId;
    String adId;
    String itemSpaceId;
    int mediumId;
    /**
     * Ad id of the rewarded slot; each listener callback compares its adId with this, and any
     * other id is treated as the full-screen ad.
     */
    String requestAdId;
    String requestFullAdId;
    //是否开启返回点击事件
    boolean backState = true;

    YtRewardedVideoAd inspireAd;
    YtRewardedVideoAd fullScreenAd;
    String gameName;
    //true 播放激励视频广告，false 播放全屏视频广告
    private boolean inspireMode = true;
    //是否播放广告
    boolean adPending = false;
    boolean active = true;

    boolean inspireItReady = false;
    boolean inspireLoaded = false;

    boolean fullScreenItReady = false;
    boolean fullScreenLoaded = false;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure while inflating the layout or setting up the web view is only printed, and the
        // activity stays open.
        try {
            setContentView(R.layout.activity_tip_h5_game);
            initViews();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the page it is visible again; the page's reply is ignored.
        this.webView.callHandler("notification", new String[] { "DidBecomeActive" }, new OnReturnValue<Object>() {
            public void onValue(Object retValue) {
                System.out.print("");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the page it is going into the background before the activity pauses.
        this.webView.callHandler("notification", new String[] { "WillResignActive" }, new OnReturnValue<Object>() {
            public void onValue(Object retValue) {
                System.out.print("");
            }
        });
    }

    private void initViews() {
        // Every extra except url is ad configuration; mediumId defaults to 0 and backState to true
        // when the extra is absent.
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        developerId = intent.getStringExtra("developerid");
        adId = intent.getStringExtra("adid");
        itemSpaceId = intent.getStringExtra("itemspaceid");
        mediumId = intent.getIntExtra("mediumid", 0);
        requestAdId = intent.getStringExtra("requestAdid");
        requestFullAdId = intent.getStringExtra("requestFullAdid");
        backState = intent.getBooleanExtra("backState", true);
        webView = (DWebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Remote debugging of the page is turned on only when the host app is built debuggable.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Passes this activity, whose @JavascriptInterface methods are the page's entry points.
        webView.addJavascriptObject(this, null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(true);
        settings.setBlockNetworkImage(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link that does not start with http, such as a tel: link, goes to another app
                // and stays out of the web view. On Android O and up, returning false lets the web
                // view load http links itself; older versions load them explicitly. An exception
                // still consumes the navigation.
                if (url == null)
                    return false;
                try {
                    if (!(url.startsWith("http") || url.startsWith("https"))) {
                        openExternalUri(H5GameActivity.this, Uri.parse(url));
                        return true;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        return false;
                    if (webView != null)
                        webView.loadUrl(url);
                    return true;
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown on every progress update and hidden once progress reaches 100.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Parameters are appended with "&", so the url is expected to carry a query already;
        // ".../game?id=3" becomes ".../game?id=3&deviceId=X&muid=X", with the device id used for
        // both.
        webView.loadUrl(url + "&deviceId=" + SdkUtils.getDeviceId() + "&muid=" + SdkUtils.getDeviceId());
        // The rewarded ad is prepared up front without the loading dialog, so a later displayAD
        // can play it at once through the inspireLoaded branch.
        initInspireAd(false);
    }

    /**
     * Returns false without launching when either argument is null or no activity resolves the
     * URI. FLAG_ACTIVITY_NEW_TASK lets it start from any Context.
     */
    public boolean openExternalUri(Context context, Uri uri) {
        if (context == null)
            return false;
        if (uri == null)
            return false;
        Intent i = new Intent("android.intent.action.VIEW", uri);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY) == null)
            return false;
        context.startActivity(i);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With backState true, the page owns the back key: it is told through onBack, and
        // returning false leaves the key event unhandled here. Otherwise the page is still told,
        // but the web view's history is walked first; at the start of the history the activity
        // finishes, and that branch falls through to super.onKeyDown.
        if (backState) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                webView.callHandler("onBack", null, new OnReturnValue<Object>() {
                    public void onValue(Object retValue) {
                        AdLogger.printSeparator();
                    }
                });
            }
            return false;
        }  else {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                webView.callHandler("onBack", null, new OnReturnValue<Object>() {
                    public void onValue(Object retValue) {

                    }
                });
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @JavascriptInterface
    public void displayAD(Object message) {
        adPending = true;
        messageHandler.sendMessage(messageHandler.obtainMessage(1, message));
    }


    @JavascriptInterface
    public void openNewWebView(Object message) {
        messageHandler.sendMessage(messageHandler.obtainMessage(2, message));
    }

    @JavascriptInterface
    public void closeWebView(Object message) {
        // Finishes the activity whatever the payload is.
        finish();
    }

    /**
     * 广告加载完成
     */
    @Override
    public void onVideoAdLoadSuccess(String adId) {
        // Any id other than requestAdId counts as the full-screen ad. If the page is waiting, the
        // ad matching the current mode plays when its flag is set, and adPending is cleared either
        // way. Here the loaded flag stays set until onVideoAdPlayEnd, onVideoAdCp or
        // onVideoAdClose clears it.
        if (adId.equals(requestAdId)) {
            inspireLoaded = true;
        } else {
            fullScreenLoaded = true;
        }
        if (adPending) {
            if (inspireMode) {
                if (inspireLoaded) {
                    inspireAd.playAd();
                }
            } else if (fullScreenLoaded) {
                fullScreenAd.playFullScreenAd();
            }
            adPending = false;
        }
        toggleLoading(false);
    }

    /**
     * 广告预拉取失败
     */
    @Override
    public void onVideoAdPreLoadFail(String adId) {
        // A failed preload reports noad true to the page whether or not the page was waiting.
        toggleLoading(false);
        if (adId.equals(requestAdId)) {
            inspireLoaded = false;
        } else {
            fullScreenLoaded = false;
        }
        webView.callHandler("adresult", new JSONObject[] {buildAdResult("true")});
    }

    /**
     * 广告开始播放
     */
    @Override
    public void onVideoAdPlayStart(String adId) {

    }

    /**
     * 激励视频广告完成回调
     *
     * @param adId 广告id
     */
    @Override
    public void onVideoAdPlayEnd(String adId) {
        // Clears the loaded flag of whichever ad finished, so the next displayAD loads that kind
        // again.
        if (adId.equals(requestAdId)) {
            inspireLoaded = false;
        } else {
            fullScreenLoaded = false;
        }
    }

    /**
     * 激励视频广告被点击
     */
    @Override
    public void onVideoAdClick(String adId) {

    }

    @Override
    public void onVideoAdCp(String adId) {
        // Reports noad false, unlike the close and failure paths, which report true. It then
        // requests the next ad of the same kind on the existing object, so one is ready for the
        // following displayAD.
        webView.callHandler("adresult", new JSONObject[] {buildAdResult("false")});
        if (adId.equals(requestAdId)) {
            inspireLoaded = false;
            inspireAd.adsRequest();
        } else {
            fullScreenLoaded = false;
            fullScreenAd.adsFullScreenRequest();
        }
    }

    /**
     * 广告关闭
     */
    @Override
    public void onVideoAdClose(String adId) {
        // Reports noad true, requests the next ad of the same kind on the existing object and
        // hides the loading dialog.
        webView.callHandler("adresult", new JSONObject[] {buildAdResult("true")});
        if (adId.equals(requestAdId)) {
            inspireLoaded = false;
            inspireAd.adsRequest();
        } else {
            fullScreenLoaded = false;
            fullScreenAd.adsFullScreenRequest();
        }
        toggleLoading(false);
    }

    @Override
    public void onVideoAdPreLoadSuccess(String adId) {

    }

    /**
     * Builds {"name": gameName, "noad": flag}. gameName passes through String.valueOf, so before
     * the first ad request it is "null". Any value other than "true" (case ignored) gives noad
     * false, and a JSON error sends an empty object.
     */
    private JSONObject buildAdResult(String value) {
        try {
            JSONObject result = new JSONObject();
            result.put("name", String.valueOf(gameName));
            result.put("noad", Boolean.parseBoolean(value));
            return result;
        } catch (JSONException jsonException) {
            ThrowableExtension.printStackTrace(jsonException);
            return new JSONObject();
        }
    }

    private void initInspireAd(boolean showLoading) {
        // Each call replaces inspireAd with a new object for requestAdId. Loading has two steps:
        // the success callback of the it-listener calls adsRequest, and the result comes back here
        // through onVideoAdLoadSuccess or onVideoAdPreLoadFail. On it-failure the page gets noad
        // true and the dialog is hidden.
        inspireAd = new YtRewardedVideoAd(H5GameActivity.this, developerId, requestAdId, itemSpaceId);
        inspireAd.setH5Game(mediumId);
        toggleLoading(showLoading);
        inspireAd.setOnYtRewardInitListener(this);
        inspireAd.setYtSdkItListener(new YtSdkItListener() {
            @Override
            public void onVideoAdItSuccess() {
                inspireItReady = true;
                inspireAd.adsRequest();
            }

            @Override
            public void onVideoAdItFailure() {
                inspireItReady = false;
                webView.callHandler("adresult", new JSONObject[] {buildAdResult("true")});
                toggleLoading(false);
            }
        });
    }

    private void initFullScreenAd(boolean showLoading) {
        // Works like initInspireAd for the full-screen slot, using requestFullAdId and loading
        // through adsFullScreenRequest.
        fullScreenAd = new YtRewardedVideoAd(H5GameActivity.this, developerId, requestFullAdId, itemSpaceId);
        fullScreenAd.setH5Game(mediumId);
        toggleLoading(showLoading);
        fullScreenAd.setOnYtRewardInitListener(this);
        fullScreenAd.setYtSdkItListener(new YtSdkItListener() {
            @Override
            public void onVideoAdItSuccess() {
                fullScreenItReady = true;
                fullScreenAd.adsFullScreenRequest();
            }

            @Override
            public void onVideoAdItFailure() {
                fullScreenItReady = false;
                webView.callHandler("adresult", new JSONObject[] {buildAdResult("true")});
                toggleLoading(false);
            }
        });
    }

    /**
     * The dialog is created on first use, then dismissed and its view set up again on each call
     * before the requested state is applied. Showing sizes it from the stored screen width and
     * height, defaulting to 1080 by 1920.
     */
    public void toggleLoading(boolean show) {
        if (loadingDialog == null)
            loadingDialog = new VideoLoadingDialog(this);
        loadingDialog.dismissDialog();
        loadingDialog.initLoadingView();
        if (show) {
            loadingDialog.showDialog(SdkUtils.getIntPref(AdConstants.phoneWidthKey, 1080), SdkUtils.getIntPref(AdConstants.phoneHeightKey, 1920), Gravity.CENTER);
        } else {
            loadingDialog.dismissDialog();
        }
    }
}
