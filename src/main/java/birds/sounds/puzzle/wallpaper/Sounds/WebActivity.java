/*
 * Full-screen activity that shows a configurable web page above and below banner ads. onCreate
 * hides the action bar, sets up a WebView with JavaScript, DOM storage and wide-viewport fitting,
 * sends navigation through UrlOverrideWebClient, and loads the URL from app preferences when it is
 * non-empty. When online, it fills the two banner containers from AdMob or Facebook according to
 * the configured ad type.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.NetworkChecker;
import birds.sounds.puzzle.wallpaper.R;

public class WebActivity extends android.support.v7.app.AppCompatActivity {

    private WebView webView;
    private Context context;
    private AppPreferences appSettings;
    private NetworkChecker networkChecker;
    private LinearLayout adsLayout;
    private LinearLayout adsLayoutTop;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The WebView is destroyed after super.onBackPressed, which by default finishes the
        // activity, so the view's resources are released on leaving.
        webView.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getSupportActionBar().hide();
        // Full-screen mode hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        appSettings = new AppPreferences(context);
        networkChecker = new NetworkChecker(context);
        webView = findViewById(R.id.webview);
        // Overview mode together with a wide viewport scales the page so its full width fits the
        // screen.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTP resources inside an HTTPS page are blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Page navigation is handled by UrlOverrideWebClient, which receives this activity.
        webView.setWebViewClient(new UrlOverrideWebClient(this));

        // An empty stored URL leaves the WebView blank; loading does not wait for the network
        // check below.
        if (!appSettings.getUrl().equalsIgnoreCase("")) {
            webView.loadUrl(appSettings.getUrl());
        }
        adsLayout = findViewById(R.id.adslayout);
        adsLayoutTop = findViewById(R.id.adslayouttop);
        // When offline, no banners are requested; ad type "1" means AdMob and "0" means Facebook.
        if (networkChecker.isNetworkConnected()) {
            if (appSettings.getDisplayAdType().equals("1")) {
                loadAdMobBanner();
            } else if (appSettings.getDisplayAdType().equals("0")) {
                loadFacebookBanner();
            }
        }
    }

    /**
     * An empty AdMob id skips both banners. Otherwise two AdViews with the same unit id go into
     * adsLayout and adsLayoutTop, since a view can have only one parent.
     */
    public void loadAdMobBanner() {
        if (!appSettings.getAdMobBannerAdsId().equalsIgnoreCase("")) {

            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(appSettings.getAdMobBannerAdsId());
            final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            adsLayout.addView(adView, layoutParams);


            final com.google.android.gms.ads.AdView adViewTop = new com.google.android.gms.ads.AdView(context);
            adViewTop.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adViewTop.setAdUnitId(appSettings.getAdMobBannerAdsId());
            final com.google.android.gms.ads.AdRequest adRequestTop = new com.google.android.gms.ads.AdRequest.Builder().build();
            adViewTop.loadAd(adRequestTop);

            LinearLayout.LayoutParams layoutParamsTop = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            adsLayoutTop.addView(adViewTop, layoutParamsTop);

        }
    }


    /**
     * Facebook variant with fixed 50dp-high banners; each view is attached before its loadAd call,
     * and an empty id adds nothing.
     */
    public void loadFacebookBanner() {
        if (!appSettings.getFbBannerAdsId().equalsIgnoreCase("")) {

            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, appSettings.getFbBannerAdsId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adsLayout.addView(adView);
            adView.loadAd();

            com.facebook.ads.AdView adViewTop = new com.facebook.ads.AdView(context, appSettings.getFbBannerAdsId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adsLayoutTop.addView(adViewTop);
            adViewTop.loadAd();

        }
    }


}
