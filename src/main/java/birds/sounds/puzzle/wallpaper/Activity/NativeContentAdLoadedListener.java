/*
 * AdMob native content ad callback for MainActivity. It inflates the nativeads layout, lets
 * MainActivity fill that view from the loaded ad, then makes it the only child of nativeAdLayout.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import birds.sounds.puzzle.wallpaper.R;

import com.google.android.gms.ads.formats.NativeContentAdView;

class NativeContentAdLoadedListener implements com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener {
    final MainActivity activity;

    NativeContentAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd nativeContentAd) {
        NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater()
                .inflate(R.layout.nativeads, null);
        activity.populateContentAd(nativeContentAd, adView);
        // Clearing first keeps views from earlier ads from stacking up on each load.
        activity.nativeAdLayout.removeAllViews();
        activity.nativeAdLayout.addView(adView);
    }
}
