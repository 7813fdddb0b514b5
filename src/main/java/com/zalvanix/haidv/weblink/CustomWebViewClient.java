/*
 * Shows one web address in a WebView. onCreate reads the "URL" extra, configures the view, picks a
 * cache mode from the saved "SwitchOfflineOn" preference and current connectivity, and loads the
 * page through LightningWebClient. updateProgress drives the progress bar, which onCreate sets to
 * 0 and 50 ms later to 100, so it appears briefly and hides about two seconds later. The lifecycle
 * methods pass pause, resume and destroy on to the ad object and to the WebView, which onCreate
 * must have created first.
 */
package com.zalvanix.haidv.weblink;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.zalvanix.haidv.weblink.util.Commonlib;

public class CustomWebViewClient extends Activity {
    private WebView mainWebView;
    Button cmdok;
    ProgressBar mProgressBar;
    String url = "";
    private View mContentView;
    private int mProgressStatus = 0;
    /**
     * Built with this activity at field initialisation; the lifecycle methods forward to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    private void startAd() {
        try {
            // Any exception from the ad SDK's init is caught and only logged, so it cannot stop
            // onCreate.
            StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
            Log.d("startAd1", "startAd.loadAd()");
        } catch (Exception ex) {
            Log.d("startAd", "startAd.loadAd()");
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (startAppAd != null) {
                startAppAd.close();
            }
            // An exception from close or destroy is swallowed so super.onDestroy still runs.
            mainWebView.destroy();
        } catch (Exception ex) {

        }
        super.onDestroy();
    }

    public void onPause() {
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        // Lets the WebView pause work such as animations while the activity is hidden; onResume
        // undoes this after super.
        mainWebView.onPause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (startAppAd != null) {
            startAppAd.onResume();
        }
        mainWebView.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainwebviewold);

        mProgressBar = (ProgressBar) findViewById(R.id.activity_bar);
        mProgressBar.setVisibility(View.GONE);

        Boolean SwitchOfflineOn = Commonlib.loadSavedPreferences(getApplicationContext(), "SwitchOfflineOn");

        final Bundle extras = getIntent().getExtras();
        // The intent must carry extras; its "URL" string, as ItemAdapter sets it, is the page to
        // load.
        url = extras.getString("URL");
        mainWebView = (WebView) findViewById(R.id.webview);
        mainWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings webSettings = mainWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        mainWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mainWebView.setAlwaysDrawnWithCacheEnabled(true);
        mainWebView.setScrollbarFadingEnabled(true);
        mainWebView.setSaveEnabled(true);
        mainWebView.setWebChromeClient(new WebChromeClient());
        mainWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Offline mode keeps pages in a 10 MB app cache under the app's cache directory; with no
        // connected network on KitKat or later the view reads only from that cache, while older
        // versions keep LOAD_DEFAULT.
        if (SwitchOfflineOn) {
            mainWebView.getSettings().setAppCacheMaxSize(10 * 1024 * 1024); // 10MB
            mainWebView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
            mainWebView.getSettings().setAllowFileAccess(true);
            mainWebView.getSettings().setAppCacheEnabled(true);
            mainWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            if (!isNetworkAvailable()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mainWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                }

            }
            Log.d("SwitchOfflineOn", "" + SwitchOfflineOn);
        } else {
            mainWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            Log.d("SwitchOfflineOn", SwitchOfflineOn + "False1");
        }

        mainWebView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back first steps through the WebView's history; once none is left, returning
                // false lets the activity handle back.
                if (keyCode == KeyEvent.KEYCODE_BACK && mainWebView.canGoBack()) {
                    mainWebView.goBack();
                    return true;
                }
                return false;
            }
        });

        mainWebView.setWebViewClient(new LightningWebClient(getApplicationContext()));
        mainWebView.loadUrl(url);
        // If the bar starts at 0, this call runs no animation and only shows it; 50 ms later
        // updateProgress(100) animates to 100 in 200 ms and hides the bar 2 s after, whatever the
        // page's real progress, which is only logged.
        updateProgress(0);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("mainWebView", "" + mainWebView.getProgress());
                updateProgress(100);
            }
        }, 50);
        startAd();

    }

    /**
     * True only for an active network that reports itself connected; no active network counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Animates the bar to aProgressStatus over 200 ms: a higher value rises from the current
     * progress, a lower one restarts from 0 (80 then 30 runs 0 to 30), an equal one skips
     * animation. Values of 100 or more hide the bar after 2000 ms; lower ones show it at once.
     */
    public void updateProgress(int aProgressStatus) {
        if (aProgressStatus > mProgressBar.getProgress()) {
            ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress", aProgressStatus);
            animation.setDuration(200);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        } else if (aProgressStatus < mProgressBar.getProgress()) {
            ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress", 0, aProgressStatus);
            animation.setDuration(200);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        }
        if (aProgressStatus >= 100) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }, 2000);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public WebView getWebView() {
        return this.mainWebView;
    }
}
