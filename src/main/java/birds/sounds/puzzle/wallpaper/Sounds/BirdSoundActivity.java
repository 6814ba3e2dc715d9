/*
 * Shows a list of bird sounds fetched from a web service and opens a player for the chosen one,
 * with banner and interstitial ads around it. When a network is available, onCreate shows a
 * loading dialog, starts LoadBirdsTask and builds either Facebook or AdMob ads according to the
 * stored display type. LoadBirdsTask posts a request off the UI thread, fills the birds list from
 * the JSON reply, then on the UI thread dismisses the dialog and attaches the adapter. openPlayer
 * starts Player for the entry at selectedIndex and first requests the next interstitial so one may
 * be ready for the following choice.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.adapters.BirdSoundAdapter;
import app.model.BirdSound;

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

public class BirdSoundActivity extends android.support.v7.app.AppCompatActivity {


    private RecyclerView birdRecycler;
    Context context;
    AppPreferences appConfig;
    NetworkChecker networkChecker;
    private ApiClient apiClient;
    LoadingDialog loadingDialog;
    /**
     * Parallel form field names and values for the POST; keys at index i pairs with values at
     * index i.
     */
    ArrayList<String> keys = new ArrayList<>();
    ArrayList<String> values = new ArrayList<>();
    /**
     * Filled by LoadBirdsTask on its worker thread, then read by the adapter and openPlayer.
     */
    ArrayList<BirdSound> birds = new ArrayList<>();
    InterstitialAd fbInterstitial;
    com.google.android.gms.ads.InterstitialAd gmsInterstitial;
    private LinearLayout adLayout;
    private LinearLayout topAdLayout;
    /**
     * Position in birds that openPlayer opens.
     */
    int selectedIndex = 0;

    /**
     * Any other display type, or no network, requests nothing.
     */
    private void loadInterstitial() {
        if (networkChecker.isNetworkConnected()) {
            // "1" selects AdMob, "0" selects Facebook
            if (appConfig.getDisplayAdType().equals("1")) {
                loadAdMobInterstitial();
            } else if (appConfig.getDisplayAdType().equals("0")) {
                loadFacebookInterstitial();
            }
        }
    }


    /**
     * Called only once birds holds at least one entry.
     */
    private void setupRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        birdRecycler.setLayoutManager(mLayoutManager);

        BirdSoundAdapter mAdapter = new BirdSoundAdapter(context, birds);
        birdRecycler.setAdapter(mAdapter);

    }

    /**
     * Loads only when a unit id is set, the ad object exists and it is neither loading nor loaded,
     * so repeated calls do not stack requests; SDK exceptions are swallowed.
     */
    private void loadAdMobInterstitial() {
        if (networkChecker.isNetworkConnected() && !appConfig.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
            if (gmsInterstitial != null) {
                try {
                    if (!gmsInterstitial.isLoading() && !gmsInterstitial.isLoaded()) {
                        com.google.android.gms.ads.AdRequest adrequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                        gmsInterstitial.loadAd(adrequest);
                    }
                } catch (Exception ex) {
                }

            }
        }
    }

    /**
     * A loaded Facebook ad is kept until shown rather than reloaded.
     */
    private void loadFacebookInterstitial() {
        if (networkChecker.isNetworkConnected() && !appConfig.getFbInterstitialAdsId().equalsIgnoreCase("")) {
            if (fbInterstitial != null && !fbInterstitial.isAdLoaded()) {
                fbInterstitial.loadAd();
            }
        }
    }

    /**
     * With a loaded ad, shows the loading dialog and runs DismissLoadingRunnable after 2000 ms;
     * otherwise goes straight to the player, so a missing ad never blocks playback.
     */
    final void showAdMobInterstitial() {
        if (!appConfig.getAdMobInterstitialAdsId().equalsIgnoreCase("") && gmsInterstitial != null && gmsInterstitial.isLoaded()) {
            loadingDialog.show();
            new Handler().postDelayed(new DismissLoadingRunnable(BirdSoundActivity.this), 2000);
        } else {
            openPlayer();
        }
    }

    /**
     * Also refuses an ad the SDK reports as invalidated; hands off to ShowDialogRunnable after the
     * same 2000 ms.
     */
    final void showFacebookInterstitial() {
        if (!appConfig.getFbInterstitialAdsId().equalsIgnoreCase("") && fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
            loadingDialog.show();
            new Handler().postDelayed(new ShowDialogRunnable(BirdSoundActivity.this), 2000);
        } else {
            openPlayer();
        }
    }

    /**
     * Adds two banners with the same unit id, one in the bottom layout and one in the top, each
     * with its own request; nothing is added when the id is empty.
     */
    public void loadAdMobBanners() {
        if (!appConfig.getAdMobBannerAdsId().equalsIgnoreCase("")) {
            com.google.android.gms.ads.AdView adViewBottom = new com.google.android.gms.ads.AdView(context);
            adViewBottom.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adViewBottom.setAdUnitId(appConfig.getAdMobBannerAdsId());
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();
            adViewBottom.loadAd(adRequest);
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adLayout.addView(adViewBottom, bottomParams);

            com.google.android.gms.ads.AdView adViewTop = new com.google.android.gms.ads.AdView(context);
            adViewTop.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adViewTop.setAdUnitId(appConfig.getAdMobBannerAdsId());
            com.google.android.gms.ads.AdRequest adRequestTop = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();
            adViewTop.loadAd(adRequestTop);
            LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topAdLayout.addView(adViewTop, topParams);
        }
    }


    /**
     * The sound_url extra is the entry's description, which holds the reply's sound field; birds
     * must already contain selectedIndex.
     */
    public void openPlayer() {
        loadInterstitial();
        Intent intent = new Intent(context, Player.class);
        intent.putExtra("sound_url", birds.get(selectedIndex).getDescription());
        startActivity(intent);
    }

    /**
     * Same two placements as loadAdMobBanners; each view is added to its layout before loadAd.
     */
    public void loadFacebookBanners() {
        if (!appConfig.getFbBannerAdsId().equalsIgnoreCase("")) {
            AdView adViewBottom = new AdView(context, appConfig.getFbBannerAdsId(), AdSize.BANNER_HEIGHT_50);
            adLayout.addView(adViewBottom);
            adViewBottom.loadAd();

            AdView adViewTop = new AdView(context, appConfig.getFbBannerAdsId(), AdSize.BANNER_HEIGHT_50);
            topAdLayout.addView(adViewTop);
            adViewTop.loadAd();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bird_sound2);
        getSupportActionBar().hide();
        context = this;
        appConfig = new AppPreferences(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(BirdSoundActivity.this);
        apiClient = new ApiClient(context);
        birdRecycler = findViewById(R.id.rec_birdsound);
        adLayout = findViewById(R.id.adslayout);
        topAdLayout = findViewById(R.id.adslayouttop);

        // Without a network no data is requested and no ads are built, only a toast is shown.
        if (networkChecker.isNetworkConnected()) {
            loadingDialog.show();
            new LoadBirdsTask().execute();
            // Type 0 selects Facebook and 1 AdMob, ignoring case; the interstitial object exists
            // only when its unit id is set, and the load helpers skip a null one.
            if (appConfig.getDisplayAdType().equalsIgnoreCase("0")) {
                loadFacebookBanners();
                if (!appConfig.getFbInterstitialAdsId().equalsIgnoreCase("")) {
                    fbInterstitial = new InterstitialAd(context, appConfig.getFbInterstitialAdsId());
                    fbInterstitial.setAdListener(new InterstitialDismissListener(BirdSoundActivity.this));
                    loadInterstitial();
                }

            } else if (appConfig.getDisplayAdType().equalsIgnoreCase("1")) {
                loadAdMobBanners();
                if (!appConfig.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
                    gmsInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                    gmsInterstitial.setAdUnitId(appConfig.getAdMobInterstitialAdsId());
                    gmsInterstitial.setAdListener(new AdClosedListener(BirdSoundActivity.this));
                    loadInterstitial();
                }
            }
        } else {
            Toast.makeText(context, "network is not available", Toast.LENGTH_LONG).show();
        }
        // Attached in both branches, so the list reacts to taps whenever it has items.
        birdRecycler.addOnItemTouchListener(new RecyclerItemClickListener(context, new ItemClickListener(BirdSoundActivity.this)));
    }

    /**
     * doInBackground runs off the UI thread; onPostExecute runs back on it.
     */
    public class LoadBirdsTask extends AsyncTask<Void, Void, Void> {
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The request carries one form field, same, whose value is an md5 digest produced by
            // apiClient.
            keys.add("same");
            values.add(apiClient.md5("YOUR_API_SECRET"));
            response = apiClient.sendPost("https://www.appserver.example/projects/bird_sound/bird_sound", keys, values);
            try {
                // A null reply adds no birds and shows no message; onPostExecute still dismisses
                // the dialog.
                if (response != null) {
                    JSONObject json = new JSONObject(response);
                    // Each data element becomes one BirdSound; the reply's sound field is stored
                    // as description and detail as the sound URL.
                    if (json.getString("Success").equalsIgnoreCase("True")) {
                        JSONArray array = json.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            BirdSound birdSound = new BirdSound();
                            birdSound.setId(object.getString("id"));
                            birdSound.setName(object.getString("name"));
                            birdSound.setImageUrl(object.getString("img"));
                            birdSound.setDescription(object.getString("sound"));
                            birdSound.setSoundUrl(object.getString("detail"));
                            birds.add(birdSound);
                        }
                    } else {
                        final String message = "" + json.getString("msg");
                        // Toasts must be shown from the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (Exception ex) {
                // Any parse error, such as a missing key, ends the loop; entries added before it
                // stay in birds.
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadingDialog.dismiss();
            // An empty list leaves the recycler with no adapter.
            if (birds.size() != 0) {
                setupRecycler();
            }


        }
    }


}
