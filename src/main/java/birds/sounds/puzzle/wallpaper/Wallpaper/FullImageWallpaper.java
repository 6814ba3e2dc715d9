/*
 * Shows one wallpaper image full screen, with a button to set it and optional banner ads. onCreate
 * reads the image URL from the "img" extra, places ads by the saved ad type when the network is
 * up, and hands the download to a PicassoBitmapTarget; the button's click listener receives the
 * activity itself.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import birds.sounds.puzzle.wallpaper.R;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.NetworkChecker;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.squareup.picasso.Picasso;

public class FullImageWallpaper extends AppCompatActivity {
    private Context context;
    private String imageUrl = "";
    private AppPreferences prefs;

    private NetworkChecker connectivity;
    ImageView imageView;
    private Button setButton;
    private LinearLayout adsLayout, adsLayoutTop;

    /**
     * Adds two AdMob banners, one to each ad layout, when an AdMob banner id is saved; an empty id
     * adds none.
     */
    public void loadAdMobBanners() {
        if (!prefs.getAdMobBannerAdsId().equalsIgnoreCase("")) {

            com.google.android.gms.ads.AdView adsBanner = new com.google.android.gms.ads.AdView(context);
            adsBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adsBanner.setAdUnitId(prefs.getAdMobBannerAdsId());
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adsBanner.loadAd(adRequest);

            LinearLayout.LayoutParams adsParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

            adsLayout.addView(adsBanner, adsParams);

            com.google.android.gms.ads.AdView adsBannerTop = new com.google.android.gms.ads.AdView(context);
            adsBannerTop.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adsBannerTop.setAdUnitId(prefs.getAdMobBannerAdsId());
            com.google.android.gms.ads.AdRequest adRequestTop = new com.google.android.gms.ads.AdRequest.Builder().build();
            adsBannerTop.loadAd(adRequestTop);

            LinearLayout.LayoutParams adsParamsTop = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

            adsLayoutTop.addView(adsBannerTop, adsParamsTop);

        }
    }

    /**
     * Same as the AdMob path but with Facebook banners; each banner is attached to its layout
     * before it loads.
     */
    public void loadFacebookBanners() {
        if (!prefs.getFbBannerAdsId().equalsIgnoreCase("")) {
            AdView adsBanner = new AdView(context, prefs.getFbBannerAdsId(), AdSize.BANNER_HEIGHT_50);
            adsLayout.addView(adsBanner);
            adsBanner.loadAd();

            AdView adsBannerTop = new AdView(context, prefs.getFbBannerAdsId(), AdSize.BANNER_HEIGHT_50);
            adsLayoutTop.addView(adsBannerTop);
            adsBannerTop.loadAd();

        }
    }
    Bitmap bitmap;
    /**
     * Kept in a field because Picasso holds targets only weakly; without it the target could be
     * collected before the image arrives.
     */
    private PicassoBitmapTarget target;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_wallpaper);

        getSupportActionBar().hide();
        getSupportActionBar().setTitle("FullScreen Image");

        // context must be set before prefs, the network checker and the banner methods use it.
        context = this;
        prefs = new AppPreferences(context);
        connectivity = new NetworkChecker(context);
        // Requires the launching intent to carry extras with an "img" string, as
        // SetWallpaperActivity.openFullImage supplies.
        imageUrl = this.getIntent().getExtras().getString("img");

        // Views are looked up before any banner method runs, since those methods add to adsLayout
        // and adsLayoutTop.
        imageView = findViewById(R.id.wallpaper);
        setButton = findViewById(R.id.btn_set);
        adsLayout = findViewById(R.id.adslayout);
        adsLayoutTop = findViewById(R.id.adslayouttop);

        // Connectivity is checked once here; ad type "1" means AdMob, "0" Facebook, and any other
        // value shows no banners.
        if (connectivity.isNetworkConnected()) {
            if (prefs.getDisplayAdType().equals("1")) {
                loadAdMobBanners();
            } else if (prefs.getDisplayAdType().equals("0")) {
                loadFacebookBanners();
            }
        }

        target = new PicassoBitmapTarget(this);
        Picasso.get().load(imageUrl).into(target);
        setButton.setOnClickListener(new WallpaperSetClickListener(FullImageWallpaper.this));
    }
}
