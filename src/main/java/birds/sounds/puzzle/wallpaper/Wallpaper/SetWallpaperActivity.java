/*
 * Lists wallpapers from a web service in a two-column staggered grid, loading them page by page,
 * and opens a chosen one full screen, with banner and interstitial ads. onCreate, when online,
 * builds the grid and its scroll listener, starts the first WallpaperLoadTask and sets up ads for
 * the saved type; offline it only shows a toast. WallpaperLoadTask posts the last seen id and
 * merges the returned items into wallpapers, which it copies to the adapter on the UI thread. The
 * show…Interstitial methods either open the full image at once, when no ad is ready, or show the
 * loader and post a delayed runnable.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.model.KeyValue;
import birds.sounds.puzzle.wallpaper.R;
import birds.sounds.puzzle.wallpaper.Common.ApiClient;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.LoadingDialog;
import birds.sounds.puzzle.wallpaper.Common.NetworkChecker;
import birds.sounds.puzzle.wallpaper.Common.RecyclerItemClickListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetWallpaperActivity extends AppCompatActivity {

    Context context;
    AppPreferences prefs;
    NetworkChecker connectivity;
    LoadingDialog progress;
    private RecyclerView recyclerView;
    InterstitialAd facebookInterstitial;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    WallpaperAdapter adapter;
    private LinearLayout adsLayout, adsLayoutTop;
    private ApiClient webService;
    /**
     * Index into wallpapers of the image openFullImage opens; it must be in range when that runs.
     */
    int position;
    /**
     * Request parameter names and values, paired by index and rebuilt on each load.
     */
    ArrayList<String> requestKeys = new ArrayList<>();
    ArrayList<String> requestValues = new ArrayList<>();
    /**
     * All wallpapers loaded so far, in arrival order; filled on the background thread and copied
     * for the adapter.
     */
    ArrayList<KeyValue> wallpapers = new ArrayList<>();
    /**
     * hasMore turns false when the service reports status "0"; firstLoad picks the zero parameters
     * for the opening request.
     */
    boolean firstLoad = true, loadingMore = false, hasMore = true;
    private boolean ready = true;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);

        getSupportActionBar().hide();

        context = this;
        prefs = new AppPreferences(context);
        connectivity = new NetworkChecker(context);
        progress = new LoadingDialog(SetWallpaperActivity.this);
        webService = new ApiClient(context);

        adsLayout = findViewById(R.id.adslayout);
        adsLayoutTop = findViewById(R.id.adslayouttop);
        recyclerView = findViewById(R.id.wallpaperrec);

        ready = true;

        // Without a network neither the grid's adapter nor the first load is set up; the item
        // touch listener below is still added.
        if (connectivity.isNetworkConnected()) {
            setupRecycler();

            // execute runs AsyncTasks one at a time on the serial executor, so loads never fill
            // requestKeys concurrently.
            new WallpaperLoadTask().execute();
            if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                loadFacebookBanners();
                // The interstitial and its listener are created before loadAds, because the load
                // methods do nothing while the instance is null.
                if (!prefs.getFbInterstitialAdsId().equalsIgnoreCase("")) {
                    facebookInterstitial = new InterstitialAd(context, prefs.getFbInterstitialAdsId());
                    // Set the adListener
                    facebookInterstitial.setAdListener(new AdDismissListener(SetWallpaperActivity.this));
                    loadAds();
                }
            } else if (prefs.getDisplayAdType().equalsIgnoreCase("1")) {
                loadAdMobBanners();

                if (!prefs.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                    adMobInterstitial.setAdUnitId(prefs.getAdMobInterstitialAdsId());
                    adMobInterstitial.setAdListener(new AdClosedListener(SetWallpaperActivity.this));
                    loadAds();
                }
            }
        } else {
            Toast.makeText(context, "network is not available", Toast.LENGTH_LONG).show();
        }

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(SetWallpaperActivity.this, new WallpaperClickListener(SetWallpaperActivity.this)));
    }

    private void setupRecycler() {
        // Two columns with vertical scrolling; the adapter starts empty and is filled by the first
        // load's onPostExecute.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new WallpaperAdapter(SetWallpaperActivity.this, new ArrayList<KeyValue>());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        PaginationScrollListener scrollListener = new PaginationScrollListener(SetWallpaperActivity.this, layoutManager);

        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Dispatches to the interstitial loader for the saved ad type, only while online; other types
     * load nothing.
     */
    private void loadAds() {
        if (connectivity.isNetworkConnected()) {
            if (prefs.getDisplayAdType().equals("1")) {
                loadAdMobInterstitial();
            } else if (prefs.getDisplayAdType().equals("0")) {
                loadFacebookInterstitial();
            }
        }
    }

    private void loadAdMobInterstitial() {
        if (connectivity.isNetworkConnected()) {
            if (!prefs.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {

                if (adMobInterstitial != null) {
                    try {
                        // Requests only when no ad is loading or loaded, so repeated calls from
                        // openFullImage do not stack requests; any SDK exception is ignored.
                        if (!adMobInterstitial.isLoading() && !adMobInterstitial.isLoaded()) {

                            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                            adMobInterstitial.loadAd(adRequest);
                        }
                    } catch (Exception ex) {

                    }

                }
            }
        }
    }

    private void loadFacebookInterstitial() {
        if (connectivity.isNetworkConnected()) {
            if (!prefs.getFbInterstitialAdsId().equalsIgnoreCase("")) {
                // Loads only when the instance exists and does not already hold a loaded ad.
                if (facebookInterstitial != null && !facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.loadAd();
                }
            }
        }
    }

    /**
     * With a loaded AdMob ad, shows the loader and posts LoaderDismissRunnable after 1000 ms; with
     * no id or no loaded ad it opens the image directly.
     */
    final void showAdMobInterstitial() {
        if (!prefs.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
            if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                progress.show();
                new Handler().postDelayed(new LoaderDismissRunnable(SetWallpaperActivity.this), 1000);
            } else {
                openFullImage();
            }
        } else {
            openFullImage();
        }
    }

    final void showFacebookInterstitial() {
        if (!prefs.getFbInterstitialAdsId().equalsIgnoreCase("")) {
            // An invalidated ad counts as not ready; the ready case waits 2000 ms before
            // InterstitialShowRunnable runs.
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
                progress.show();
                new Handler().postDelayed(new InterstitialShowRunnable(SetWallpaperActivity.this), 2000);
            } else {
                openFullImage();
            }
        } else {
            openFullImage();
        }
    }

    public class WallpaperLoadTask extends AsyncTask<Void, Void, Void> {

        String response = "";

        @Override
        protected Void doInBackground(Void... params) {

            // The shared lists are cleared first, since each request rebuilds its parameters from
            // scratch.
            requestKeys.clear();
            requestValues.clear();
            if (firstLoad) {
                requestKeys.add("rec_id");
                requestValues.add("0");

                requestKeys.add("count");
                requestValues.add("0");

            } else {
                // Later pages send the id saved by the previous onPostExecute, the last
                // wallpaper's key, as both rec_id and count.
                requestKeys.add("rec_id");
                requestValues.add(prefs.getId());

                requestKeys.add("count");
                requestValues.add(prefs.getId());
            }

            response = webService.sendPost("http://www.appserver.example/projects/bird_sound/wallpaper_list", requestKeys, requestValues);
            try {
                if (response != null) {
                    JSONObject jsonObject = new JSONObject(response);
                    // status "0" marks the last page; the items in this reply are still read.
                    if (jsonObject.has("status")) {
                        String status = jsonObject.getString("status");
                        if(status.equalsIgnoreCase("0")) {
                            hasMore = false;
                        }
                    }
                    // A reply without "Success" throws here and is caught below, dropping the
                    // whole page.
                    String resp = jsonObject.getString("Success");
                    if (resp.equalsIgnoreCase("True")) {
                        JSONArray wallpapersArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < wallpapersArray.length(); i++) {
                            JSONObject imageObj = wallpapersArray.getJSONObject(i);
                            KeyValue wallpaper = new KeyValue();
                            wallpaper.setKey(imageObj.getString("id"));
                            wallpaper.setValue(imageObj.getString("img"));
                            // Duplicates by KeyValue.equals are skipped, so a page that repeats
                            // earlier items does not double them.
                            if (!wallpapers.contains(wallpaper))
                                wallpapers.add(wallpaper);
                        }
                    } else {
                        // Toasts must run on the UI thread, so the service's message is posted
                        // there.
                        final String message = "" + jsonObject.getString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (Exception ex) {
                // Malformed JSON or missing fields are only printed; the list keeps whatever was
                // added before the failure.
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Skips UI work when the activity is closing, since the dialog and the adapter belong
            // to it.
            if (!isFinishing()) {
                try {
                    progress.dismiss();
                    if (wallpapers.size() != 0) {
                        // The last key becomes the cursor that the next page request sends.
                        // Example: items with ids 5, 6, 7 in arrival order store "7".
                        prefs.setId(wallpapers.get(wallpapers.size() - 1).getKey());
                        // A copy: the list the background task fills is never the one on screen.
                        adapter.updateWallpapers(context, new ArrayList<>(wallpapers));
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown on the UI thread before the request starts; onPostExecute dismisses it.
            progress.show();
        }
    }

    /**
     * Reloads interstitials for the next open before launching FullImageWallpaper with the chosen
     * item's image URL as the "img" extra.
     */
    public void openFullImage() {
        loadAds();
        Intent intent = new Intent(SetWallpaperActivity.this, FullImageWallpaper.class);
        intent.putExtra("img", wallpapers.get(position).getValue());
        startActivity(intent);
    }

    /**
     * Adds one AdMob banner to each of the two ad layouts when an id is saved; onCreate calls it
     * once.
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
     * Facebook counterpart of loadAdMobBanners: each banner is attached to its layout before it
     * loads.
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
}
