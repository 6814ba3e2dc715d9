/*
 * Shows a two-column grid of sound categories fetched from the backend and, on tap, opens the
 * chosen category behind an optional interstitial ad. onCreate builds its helpers and, when the
 * network is up, starts CategoryLoadTask. It also sets up banners and one interstitial for
 * whichever network the stored display type selects: "0" for Facebook, "1" for AdMob. The task
 * fills categories off the UI thread, and onPostExecute binds the grid. A tap stores
 * selectedIndex. showFacebookThenOpen or showAdmobThenOpen then either shows a loaded ad after a
 * two-second loading dialog, with the ad's close listener calling openSoundCategory, or opens the
 * category at once.
 */
package birds.sounds.puzzle.wallpaper.Sounds.AllSound;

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

import app.adapters.CategoryAdapter;
import app.model.CategoryItem;

import birds.sounds.puzzle.wallpaper.Common.ApiClient;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.LoadingDialog;
import birds.sounds.puzzle.wallpaper.Common.NetworkChecker;
import birds.sounds.puzzle.wallpaper.Common.RecyclerItemClickListener;
import birds.sounds.puzzle.wallpaper.R;
import birds.sounds.puzzle.wallpaper.Sounds.SoundCategory;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllSoundCategory extends AppCompatActivity {
    private ApiClient apiClient;
    private RecyclerView recyclerView;
    /**
     * POST parameter names and values, kept in step: each key is added together with its value in
     * CategoryLoadTask.
     */
    ArrayList<String> requestKeys = new ArrayList<>();
    ArrayList<String> requestValues = new ArrayList<>();
    /**
     * Filled by CategoryLoadTask on a worker thread and read by the adapter and openSoundCategory;
     * the grid is bound only after the task finishes.
     */
    ArrayList<CategoryItem> categories = new ArrayList<>();
    LoadingDialog progress;
    Context context;
    /**
     * Position of the last tapped grid item, set by CategoryClickListener and read by
     * openSoundCategory once any ad closes.
     */
    int selectedIndex = 0;
    /**
     * Stored ad settings: the display type and the ad unit ids; an empty id turns that ad slot
     * off.
     */
    AppPreferences adConfig;
    private LinearLayout adsLayout;
    NetworkChecker networkChecker;
    /**
     * Only the interstitial matching the display type is created in onCreate; the other stays
     * null, which the load and show methods check for.
     */
    com.facebook.ads.InterstitialAd facebookInterstitial;
    InterstitialAd admobInterstitial;
    private LinearLayout adsLayoutTop;

    /**
     * Requests a fresh interstitial for the active network so one is ready for the next tap; any
     * display type other than "0" or "1" loads nothing.
     */
    private void loadInterstitialAd() {
        if (networkChecker.isNetworkConnected()) {
            if (adConfig.getDisplayAdType().equals("1")) {
                loadAdmobInterstitial();
            } else if (adConfig.getDisplayAdType().equals("0")) {
                loadFacebookInterstitial();
            }
        }
    }

    private void setupRecyclerView() {
        // Two columns scrolling vertically; the staggered layout packs cells of differing heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        CategoryAdapter adapter = new CategoryAdapter(context, categories);
        recyclerView.setAdapter(adapter);
    }

    private void loadAdmobInterstitial() {
        if (networkChecker.isNetworkConnected()) {
            if (!adConfig.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
                if (admobInterstitial != null) {
                    // Any exception from the ad request is ignored; with no loaded ad,
                    // showAdmobThenOpen falls through to openSoundCategory.
                    try {
                        // Skips the request while one is in flight or an ad is already waiting, so
                        // repeated calls from openSoundCategory don't stack loads.
                        if (!admobInterstitial.isLoading() && !admobInterstitial.isLoaded()) {
                            com.google.android.gms.ads.AdRequest interstitialAdRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                            admobInterstitial.loadAd(interstitialAdRequest);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    private void loadFacebookInterstitial() {
        if (networkChecker.isNetworkConnected()) {
            if (!adConfig.getFbInterstitialAdsId().equalsIgnoreCase("")) {
                if (facebookInterstitial != null) {
                    if (!facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Shows the AdMob interstitial when one is loaded, otherwise opens the category at once. The
     * loading dialog covers the two-second wait until DelayedAdmobShow dismisses it and shows the
     * ad, and AdClosedListener then opens the category, so both paths end in openSoundCategory.
     */
    final void showAdmobThenOpen() {
        if (!adConfig.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
            if (admobInterstitial != null) {
                if (admobInterstitial.isLoaded()) {
                    progress.show();
                    new Handler().postDelayed(new DelayedAdmobShow(AllSoundCategory.this), 2000);
                    return;
                }

            }
        }
        openSoundCategory();
    }

    /**
     * Facebook version of showAdmobThenOpen; an ad counts as ready only when it is loaded and not
     * invalidated, and InterstitialListener opens the category on dismissal.
     */
    final void showFacebookThenOpen() {
        if (!adConfig.getFbInterstitialAdsId().equalsIgnoreCase("")) {
            if (facebookInterstitial != null) {
                if (facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
                    progress.show();
                    new Handler().postDelayed(new DelayedFacebookShow(AllSoundCategory.this), 2000);
                    return;
                }
            }
        }
        openSoundCategory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_sound_category);
        getSupportActionBar().hide();
        recyclerView = findViewById(R.id.rec_allsound);
        context = this;
        adConfig = new AppPreferences(context);
        networkChecker = new NetworkChecker(context);
        progress = new LoadingDialog(this);
        apiClient = new ApiClient(context);
        adsLayout = findViewById(R.id.adslayout);
        adsLayoutTop = findViewById(R.id.adslayouttop);
        // Offline, nothing is fetched and no ads are set up; the grid stays empty, but the touch
        // listener below is still attached.
        if (networkChecker.isNetworkConnected()) {
            progress.show();
            // The loading dialog shown above is dismissed in onPostExecute.
            new CategoryLoadTask().execute();
            if (adConfig.getDisplayAdType().equalsIgnoreCase("0")) {
                loadFacebookBanners();
                // The interstitial is built only when an id is configured; its listener carries
                // the dismissal back to openSoundCategory.
                if (!adConfig.getFbInterstitialAdsId().equalsIgnoreCase("")) {
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(context, adConfig.getFbInterstitialAdsId());
                    facebookInterstitial.setAdListener(new InterstitialListener(AllSoundCategory.this));
                    loadInterstitialAd();
                }
            } else if (adConfig.getDisplayAdType().equalsIgnoreCase("1")) {
                loadAdmobBanners();
                if (!adConfig.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
                    admobInterstitial = new InterstitialAd(context);
                    admobInterstitial.setAdUnitId(adConfig.getAdMobInterstitialAdsId());
                    admobInterstitial.setAdListener(new AdClosedListener(AllSoundCategory.this));
                    loadInterstitialAd();
                }
            }
        } else {
            Toast.makeText(context, "network is not available", Toast.LENGTH_LONG).show();
        }
        // Taps go through CategoryClickListener, which records the position and routes it through
        // the ad flow.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new CategoryClickListener(AllSoundCategory.this)));
    }

    /**
     * Adds two AdMob banners with the same unit id, one to adsLayout and one to adsLayoutTop, each
     * with its own request; nothing is added when the id is empty.
     */
    public void loadAdmobBanners() {
        if (!adConfig.getAdMobBannerAdsId().equalsIgnoreCase("")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(adConfig.getAdMobBannerAdsId());
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.adsLayout.addView(adView, adParams);

            com.google.android.gms.ads.AdView adView2 = new com.google.android.gms.ads.AdView(context);
            adView2.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView2.setAdUnitId(adConfig.getAdMobBannerAdsId());
            com.google.android.gms.ads.AdRequest adRequest2 = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView2.loadAd(adRequest2);
            LinearLayout.LayoutParams adParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.adsLayoutTop.addView(adView2, adParams2);

        }
    }

    /**
     * Queues a new interstitial load for the next tap, then starts SoundCategory with the selected
     * category's id and name as extras; selectedIndex must index into categories.
     */
    public void openSoundCategory() {
        loadInterstitialAd();
        Intent i = new Intent(context, SoundCategory.class);
        i.putExtra("id", categories.get(selectedIndex).getId());
        i.putExtra("name", categories.get(selectedIndex).getName());
        this.startActivity(i);
    }

    /**
     * Facebook counterpart of loadAdmobBanners: two 50dp-high banners, one per layout, each added
     * to its layout before it loads.
     */
    public void loadFacebookBanners() {
        if (!adConfig.getFbBannerAdsId().equalsIgnoreCase("")) {
            AdView adView = new AdView(context , adConfig.getFbBannerAdsId(), AdSize.BANNER_HEIGHT_50);
            this.adsLayout.addView(adView);
            adView.loadAd();
            AdView adView2 = new AdView(context , adConfig.getFbBannerAdsId(), AdSize.BANNER_HEIGHT_50);
            this.adsLayoutTop.addView(adView2);
            adView2.loadAd();

        }
    }

    /**
     * Posts the request and parses the reply into categories in the background; onPostExecute then
     * runs on the UI thread to close the dialog and bind the grid.
     */
    public class CategoryLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Raw response body; stays empty until sendPost returns.
         */
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            requestKeys.add("same");
            // The server expects the hashed shared secret as the "same" parameter
            requestValues.add(apiClient.md5("YOUR_API_SECRET"));
            // A null response skips parsing and leaves categories empty, so no grid is bound.
            response = apiClient.sendPost("http://www.backend.example/projects/bird_sound/category_list", requestKeys, requestValues);
            try {
                if (response != null) {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects a reply like
                    // {"Success":"True","data":[{"category_id":…,"category_name":…,"category_icon":…}]};
                    // the Success check ignores case.
                    if (jsonObject.getString("Success").equalsIgnoreCase("True")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each element becomes one CategoryItem, in server order; a missing field
                        // throws a JSONException that the catch below logs, and items added before
                        // it are kept.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            CategoryItem categoryItem = new CategoryItem();
                            categoryItem.setId(object.getString("category_id"));
                            categoryItem.setName(object.getString("category_name"));
                            categoryItem.setImageUrl(object.getString("category_icon"));
                            categories.add(categoryItem);
                        }
                    } else {
                        // Any other result shows the server's msg; the Toast is posted to the UI
                        // thread because doInBackground runs on a worker thread.
                        final String message = "" + jsonObject.getString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.dismiss();
            // An empty list, whether from a network failure, a parse error or a server refusal,
            // leaves the adapter unset.
            if (categories.size() != 0) {
                setupRecyclerView();
            }
        }
    }
}
