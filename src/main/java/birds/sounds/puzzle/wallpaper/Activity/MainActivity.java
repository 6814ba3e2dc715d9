package birds.sounds.puzzle.wallpaper.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.NetworkChecker;
import birds.sounds.puzzle.wallpaper.R;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Main menu: five entries open the bird sounds, all sounds, wallpapers, puzzle and web screens,
 * and a native ad of the configured ad type is loaded into nativeAdLayout.
 */
public class MainActivity extends AppCompatActivity {

    Context context;
    AppPreferences settings;
    NetworkChecker networkChecker;

    LinearLayout nativeAdLayout;
    NativeAd facebookNativeAd;

    /**
     * Ad type "0" loads an Audience Network native ad, "1" an AdMob content ad; an empty id or
     * no network loads nothing.
     */
    private void loadNativeAd() {
        // Without a network no ad is requested and nativeAdLayout keeps its layout contents.
        if (networkChecker.isNetworkConnected()) {
            // The type is compared as text; any value other than "0" or "1" loads no native ad.
            if (settings.getDisplayAdType().equalsIgnoreCase("0")) {
                // An empty id means no native ad is set up for this type, so none is requested.
                if (!settings.getFbNativeAdsId().equalsIgnoreCase("")) {
                    facebookNativeAd = new NativeAd(context, settings.getFbNativeAdsId());
                    // The listener is given the ad itself so it can render that same ad once
                    // loaded.
                    facebookNativeAd.setAdListener(new NativeAdLoadListener(this, facebookNativeAd));
                    facebookNativeAd.loadAd();
                }
            } else if (settings.getDisplayAdType().equalsIgnoreCase("1")) {
                if (!settings.getAdMobNativeAdsId().equalsIgnoreCase("")) {
                    // forContentAd receives the loaded content ad. MainAdListener receives the
                    // loader's ad events, load failures included.
                    AdLoader adLoader = new AdLoader.Builder(context, settings.getAdMobNativeAdsId())
                            .forContentAd(new NativeContentAdLoadedListener(this))
                            .withAdListener(new MainAdListener(this))
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

    /**
     * Replaces whatever nativeAdLayout holds with the rendered Audience Network ad.
     */
    void showFacebookNativeAd(NativeAd nativeAd) {
        // Cleared first so a later load replaces the shown ad instead of stacking a second one.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(NativeAdView.render(context, nativeAd));
    }

    /**
     * Fills the headline, body and call to action of R.layout.nativeads, registers them with the
     * ad view, then hands the ad to it.
     */
    void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        TextView headline = adView.findViewById(R.id.contentad_headline);
        TextView body = adView.findViewById(R.id.contentad_body);
        Button callToAction = adView.findViewById(R.id.contentad_call_to_action);
        headline.setText(nativeContentAd.getHeadline());
        body.setText(nativeContentAd.getBody());
        callToAction.setText(nativeContentAd.getCallToAction());
        // The asset views are registered before setNativeAd, which comes last so the ad view knows
        // them when it takes the ad.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeContentAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_main);
        context = this;
        settings = new AppPreferences(context);
        networkChecker = new NetworkChecker(context);

        findViewById(R.id.btn_birdsound).setOnClickListener(new MainBirdSoundClickListener(this));
        findViewById(R.id.btn_allsound).setOnClickListener(new MainAllSoundClickListener(this));
        findViewById(R.id.btn_wallpaper).setOnClickListener(new MainSetWallpaperClickListener(this));
        findViewById(R.id.btn_puzzle).setOnClickListener(new MainStartPuzzleClickListener(this));
        findViewById(R.id.btn_web).setOnClickListener(new MainWebClickListener(this));

        // Set before loadNativeAd, whose listeners may place an ad into this layout.
        nativeAdLayout = findViewById(R.id.nativeAdLayout);
        loadNativeAd();
    }
}
