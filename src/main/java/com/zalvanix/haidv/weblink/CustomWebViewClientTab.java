/*
 * Pages through the items of an RSSFeed passed as the "ITEMS" extra, one WebView per item, opening
 * at the "pos" extra. DescAdapter creates a WebViewPlaceholderFragment per position, and each
 * fragment's onCreateView takes its item's link, configures its WebView and loads it through
 * LightningWebClient. Fragments share state through the hosting activity: url is overwritten by
 * each page as it is built, the static currentpos marks the opening page, and isLoad counts
 * delayed loads that have run. The pager also builds neighbouring pages, so until isLoad passes 1
 * only the opening page loads at once and others start after 1750 ms.
 */
package com.zalvanix.haidv.weblink;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.zalvanix.haidv.weblink.parser.RSSFeed;

public class CustomWebViewClientTab extends FragmentActivity {
    private DescAdapter adapter;
    private ViewPager pager;
    private RSSFeed feed;
    private Context context;
    Button cmdok;
    ProgressBar mProgressBar;
    int pos;
    /**
     * Link of the page most recently built by a fragment, not necessarily the one on screen.
     */
    String url = "";
    private View mContentView;
    private int mProgressStatus = 0;
    /**
     * Static, so the static fragment class can read it directly; set from the "pos" extra and
     * shared by all instances of this activity.
     */
    private static int currentpos = 0;
    /**
     * Raised by each delayed load when it runs; above 1, that is after two have run, newly built
     * pages load without delay.
     */
    int isLoad = 0;
    private StartAppAd startAppAd = new StartAppAd(this);

    private void startAd() {
        try {
            // Exceptions from the ad SDK's init are logged with their message, so onCreate carries
            // on.
            StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
        } catch (Exception ex) {
            Log.d("startAd", "startAd.loadAd():" + ex.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception is swallowed so super.onDestroy still runs; clearing the fields drops
            // the activity's hold on the adapter, the pager and the feed.
            startAppAd.close();
            adapter = null;
            pager = null;
            feed = null;
        } catch (Exception ex) {

        }
        super.onDestroy();
    }

    public void onPause() {
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (startAppAd != null) {
            startAppAd.onResume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);

        final Bundle extras = getIntent().getExtras();
        pos = extras.getInt("pos");
        // The feed must be present: getCount and every fragment read it.
        feed = (RSSFeed) getIntent().getSerializableExtra("ITEMS");
        adapter = new DescAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Marks the opening page so its fragment loads without delay; setCurrentItem then shows
        // it.
        currentpos = pos;
        pager.setCurrentItem(pos);
        startAd();
        Toast toast = Toast.makeText(this, "Loading............", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.LEFT | Gravity.TOP, 0, 102);
        toast.show();
    }

    /**
     * One page per feed item; as a state pager adapter it may destroy pages away from the current
     * one and call getItem again when they return.
     */
    public class DescAdapter extends FragmentStatePagerAdapter {
        public DescAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return feed.getItemCount();
        }

        @Override
        public Fragment getItem(int position) {
            // The position is passed to the constructor and also in the "pos" argument, which
            // onCreateView reads, so a page rebuilt from saved state keeps its position.
            CustomWebViewClientTab.WebViewPlaceholderFragment frag = new CustomWebViewClientTab.WebViewPlaceholderFragment(position);
            Bundle bundle = new Bundle();
            bundle.putInt("pos", position);
            frag.setArguments(bundle);
            return frag;
        }
    }

    /**
     * A static class, so the fragment manager can rebuild it from saved state; it reads the
     * activity's feed, url and isLoad through getActivity().
     */
    @SuppressLint("ValidFragment")
    public static class WebViewPlaceholderFragment extends Fragment {
        /**
         * Set in onCreateView; null before that and after onDestroy, which the delayed load
         * checks.
         */
        private WebView mainWebView;
        /**
         * Given by the constructor, then replaced in onCreateView by the "pos" argument.
         */
        int positionIn;

        /**
         * Used by the fragment manager to rebuild a page from saved state.
         */
        public WebViewPlaceholderFragment() {

        }

        @Override
        public void onDestroy() {
            // Stops and frees the page's WebView; clearing the field makes a still pending delayed
            // load skip it, and an exception, such as when no view was built, is swallowed.
            try {
                mainWebView.stopLoading();
                mainWebView.destroy();
                mainWebView = null;
            } catch (Exception ex) {

            }
            super.onDestroy();
        }

        @Override
        public void onPause() {
            mainWebView.onPause();
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            mainWebView.onResume();
        }

        public WebViewPlaceholderFragment(int pos) {
            this.positionIn = pos;
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = null;
            // The host must be a CustomWebViewClientTab, since feed, url and isLoad are read from
            // it.
            final CustomWebViewClientTab tab = (CustomWebViewClientTab) getActivity();
            // All setup sits in one try block: an exception is caught silently and rootView is
            // returned as it stands, null if inflation failed.
            try {
                positionIn = getArguments().getInt("pos");
                rootView = inflater.inflate(R.layout.mainwebview, container, false);
                // Fixed to false, so pages here always take the LOAD_NO_CACHE branch below.
                Boolean SwitchOfflineOn = false;
                // The link passes through the shared tab.url and is read back below before another
                // page can change it.
                tab.url = tab.feed.getItem(positionIn).getLink();
                mainWebView = (WebView) rootView.findViewById(R.id.webview);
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

                if (SwitchOfflineOn) {
                    mainWebView.getSettings().setAppCacheMaxSize(10 * 1024 * 1024); // 10MB
                    mainWebView.getSettings().setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
                    mainWebView.getSettings().setAllowFileAccess(true);
                    mainWebView.getSettings().setAppCacheEnabled(true);
                    mainWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    if (!tab.isNetworkAvailable()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mainWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                        }

                    }
                    Log.d("SwitchOfflineOn", "" + SwitchOfflineOn);
                } else {
                    mainWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    Log.d("SwitchOfflineOn", SwitchOfflineOn + "False1");
                }

                // Back steps through this page's history first; with none left, false lets the
                // activity handle it.
                mainWebView.setOnKeyListener(new View.OnKeyListener() {
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && mainWebView.canGoBack()) {
                            mainWebView.goBack();
                            return true;
                        }
                        return false;
                    }
                });

                mainWebView.setWebViewClient(new LightningWebClient(getActivity().getApplicationContext()));
                // The selected page loads at once; neighbouring pages load after a delay
                boolean loadNow = (currentpos == positionIn) | (tab.isLoad > 1);
                // Example: opening at item 3, the pager builds pages 2, 3 and 4; page 3 loads now,
                // 2 and 4 wait, and after both delayed loads run isLoad is 2, so pages built later
                // load at once.
                if (loadNow) {
                    mainWebView.loadUrl(tab.url);
                    Log.d("onPageSelected", "onPageSelected Load:" + tab.url);
                } else {
                    try {
                        Handler handler = new Handler();
                        // Captured now, because tab.url is overwritten by the next page built
                        // before the 1750 ms delay ends.
                        final String urlDelay = tab.url;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("onPageSelected", "onPageSelected Load urlDelay:" + urlDelay);
                                tab.isLoad++;
                                // The page may be destroyed before the delay ends; onDestroy
                                // clears the field, so the load is skipped.
                                if (mainWebView != null) {
                                    mainWebView.loadUrl(urlDelay);
                                }
                            }
                        }, 1750);
                    } catch (Exception ex) {

                    }
                }

            } catch (Exception ex) {

            }
            return rootView;
        }
    }

    /**
     * True only for an active network that reports itself connected; the fragment calls this
     * through its tab reference.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Animates the bar to aProgressStatus over 200 ms, upward from the current value or, when
     * lower, from 0 (80 then 30 runs 0 to 30); 100 or more hides it after 2000 ms, lower values
     * show it at once.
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
}
