/*
 * Start screen that shows a two-column grid of promoted apps read from AppPreferences, plus a
 * start button. In onCreate the stored ad type, "0" for Audience Network or "1" for AdMob, decides
 * which one interstitial is created and preloaded. The start button shows that ad behind a
 * two-second loading dialog, and the ad's close listener then opens MainActivity. If no ad is
 * ready, MainActivity opens at once. openMainActivity preloads the next ad before it navigates,
 * and the back button replaces this screen with MoreAppActivity.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.WindowManager;
import android.widget.ImageView;

import app.adapters.MoreAppAdapter;
import app.model.AppItem;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.LoadingDialog;
import birds.sounds.puzzle.wallpaper.Common.NetworkChecker;
import birds.sounds.puzzle.wallpaper.Common.RecyclerItemClickListener;
import birds.sounds.puzzle.wallpaper.R;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends android.support.v7.app.AppCompatActivity {

    Context context;
    AppPreferences settings;

    ImageView startButton;

    private RecyclerView recyclerView;
    /**
     * Promoted apps for the grid. onCreate replaces this list with the one from AppPreferences,
     * and StartItemClickListener reads it by position.
     */
    List<AppItem> items = new ArrayList<>();

    /**
     * Only the interstitial that matches the ad type is created, and only when the device is
     * online at creation with a non-empty unit id. The other one stays null.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    InterstitialAd facebookInterstitial;
    /**
     * Shown during the two-second wait before an interstitial. The show runnables dismiss it.
     */
    LoadingDialog loadingDialog;
    NetworkChecker networkChecker;

    /**
     * Starts loading the interstitial for the current ad type when online. Any other ad type value
     * loads nothing.
     */
    private void loadAds() {
        if (networkChecker.isNetworkConnected()) {
            if (settings.getDisplayAdType().equals("1")) {
                loadAdmobInterstitial();
            } else if (settings.getDisplayAdType().equals("0")) {
                loadFacebookInterstitial();
            }
        }
    }

    private void loadAdmobInterstitial() {
        if (networkChecker.isNetworkConnected() && !settings.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
            // This stays null if onCreate skipped creating it, for example when offline at start,
            // so nothing loads then.
            if (admobInterstitial != null) {
                try {
                    // A new request goes out only when an ad is neither loading nor already
                    // loaded, so repeated calls do not restart a pending load.
                    if (!admobInterstitial.isLoading()) {
                        if (!admobInterstitial.isLoaded()) {
                            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                            admobInterstitial.loadAd(adRequest);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private void loadFacebookInterstitial() {
        if (networkChecker.isNetworkConnected() && !settings.getFbInterstitialAdsId().equalsIgnoreCase("")) {
            // An already loaded ad is kept. Unlike the AdMob path, there is no in-progress check.
            if (facebookInterstitial != null && !facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.loadAd();
            }
        }
    }

    /**
     * Shows the AdMob ad if it is loaded, otherwise goes straight to MainActivity. When the ad is
     * shown, StartAdListener.onAdClosed opens MainActivity afterwards.
     */
    final void showAdmobInterstitial() {
        if (!settings.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                // Show the loading dialog briefly before the interstitial appears
                loadingDialog.show();
                // After 2000 ms, StartAdmobShowRunnable dismisses the dialog and shows the ad on
                // this thread's looper.
                new Handler().postDelayed(new StartAdmobShowRunnable(this), 2000);
            } else {
                openMainActivity();
            }
        } else {
            openMainActivity();
        }
    }

    final void showFacebookInterstitial() {
        if (!settings.getFbInterstitialAdsId().equalsIgnoreCase("")) {
            // An invalidated ad counts as not ready, so the user is sent on without it.
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
                loadingDialog.show();
                new Handler().postDelayed(new StartFacebookShowRunnable(this), 2000);
            } else {
                openMainActivity();
            }
        } else {
            openMainActivity();
        }
    }

    public void openMainActivity() {
        // Preloading first means a fresh interstitial may be ready if the user comes back here and
        // taps start again.
        loadAds();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Builds a two-column vertical staggered grid. It is called only when the stored list is
     * non-empty.
     */
    public void initRecyclerView() {
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        MoreAppAdapter adapter = new MoreAppAdapter(context, items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Overrides the default back behaviour: this screen finishes and MoreAppActivity opens
     * instead.
     */
    public void onBackPressed() {
        finish();
        startActivity(new Intent(context, MoreAppActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().hide();
        context = this;
        settings = new AppPreferences(context);

        // Ad type "0" selects Audience Network, "1" selects AdMob
        if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
            AudienceNetworkAds.initialize(context);
        } else if (settings.getDisplayAdType().equalsIgnoreCase("1")) {
           com.google.android.gms.ads.MobileAds.initialize(context, settings.getAdMobAppId());
        }

        loadingDialog = new LoadingDialog(StartActivity.this);
        networkChecker = new NetworkChecker(context);
        // Ads are set up only when online at creation. An empty unit id leaves the interstitial
        // null, so later show calls fall through to openMainActivity.
        if (networkChecker.isNetworkConnected()) {
            if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!settings.getFbInterstitialAdsId().equalsIgnoreCase("")) {
                    facebookInterstitial = new InterstitialAd(this, settings.getFbInterstitialAdsId());
                    facebookInterstitial.setAdListener(new StartInterstitialListener(this));
                    loadAds();
                }
            } else if (settings.getDisplayAdType().equalsIgnoreCase("1")) {
                if (!settings.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
                    admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                    admobInterstitial.setAdUnitId(settings.getAdMobInterstitialAdsId());
                    admobInterstitial.setAdListener(new StartAdListener(this));
                    loadAds();
                }
            }
        }

        recyclerView = findViewById(R.id.bottomrecycleview);
        // This replaces the initial empty list. With zero items the adapter is never set, and the
        // grid stays empty.
        items = settings.getAdList();

        if (items.size() != 0) {
            initRecyclerView();
        }

        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new StartButtonClickListener(this));
        // The touch listener is added even when there is no adapter. Tapped positions index the
        // items list.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new StartItemClickListener(this)));
    }
}
