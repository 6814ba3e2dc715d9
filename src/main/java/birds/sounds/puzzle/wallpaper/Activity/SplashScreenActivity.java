/*
 * Shows a loading dialog and starts LoadAppDataTask. The task's background step posts to the
 * app-data endpoint, parses the JSON reply and writes it into AppPreferences. onPostExecute runs
 * on the main thread, reads those saved values back and picks the AdMob branch, the Audience
 * Network branch or a direct jump to StartActivity. The task works on the activity's
 * package-visible fields, so appPreferences and loadingDialog must be set before execute is
 * called.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import app.model.AppItem;

import birds.sounds.puzzle.wallpaper.Common.ApiClient;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.LoadingDialog;
import birds.sounds.puzzle.wallpaper.Common.NetworkChecker;
import birds.sounds.puzzle.wallpaper.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Launcher: loads the app's settings (ad ids, ad type, url, more apps) from the server and saves
 * them, shows an interstitial of the saved ad type when one loads, then opens StartActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {

    Context context;
    AppPreferences appPreferences;
    NetworkChecker networkChecker;
    /**
     * The dialog is shown before the task starts. onPostExecute dismisses it on the failure and
     * no-ad paths, and leaves it up while an interstitial loads.
     */
    LoadingDialog loadingDialog;
    /**
     * Each interstitial field is set only by the onPostExecute branch that matches it, so at most
     * one of the two is created per launch.
     */
    InterstitialAd adMobInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // getSupportActionBar returns null when the theme has no action bar, so this line depends
        // on the activity's theme having one.
        getSupportActionBar().hide();
        context = this;
        appPreferences = new AppPreferences(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(SplashScreenActivity.this);

        // Without a network nothing loads and the splash stays.
        if (networkChecker.isNetworkConnected()) {
            loadingDialog.show();
            // execute runs doInBackground on a background thread and onPostExecute back on the
            // main thread, where views may be touched.
            new LoadAppDataTask(this).execute();
        } else {
            Toast.makeText(context, "network is not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called once the AdMob interstitial has loaded; the loading dialog is still showing.
     */
    final void showAdMobThenContinue() {
        // new Handler() binds to the calling thread's looper, so this method must be called from a
        // thread with a Looper, such as the main thread. The runnable then runs 2000 ms later.
        new Handler().postDelayed(new SplashLoadRunnable(this), 2000);
    }

    /**
     * Called once the Audience Network interstitial has loaded; the loading dialog is still showing.
     */
    final void showFacebookThenContinue() {
        // Same two-second delay through the calling thread's looper, this time with
        // SplashShowRunnable.
        new Handler().postDelayed(new SplashShowRunnable(this), 2000);
    }

    public void goToStartActivity() {
        startActivity(new Intent(context, StartActivity.class));
        // finish drops the splash from the back stack, so Back from StartActivity does not return
        // to it.
        finish();
    }

    /**
     * A static nested class has no hidden link to an outer instance, so the activity it works on
     * is passed in explicitly.
     */
    static class LoadAppDataTask extends AsyncTask<Void, Void, Boolean> {
        final SplashScreenActivity activity;

        LoadAppDataTask(SplashScreenActivity activity) {
            this.activity = activity;
        }

        /**
         * Saves every value of the answer, the more-apps list included, before StartActivity can
         * read them. Returns whether they were saved.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            // The post carries a single field, key "same", whose value comes from apiClient.md5;
            // keys and values are filled in the same order, one entry each.
            ApiClient apiClient = new ApiClient(activity);
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            keys.add("same");
            values.add(apiClient.md5("YOUR_API_SECRET"));
            String response = apiClient.sendPost("http://www.appserver.example/projects/bird_sound/app_data", keys, values);
            try {
                // A null response skips parsing and falls through to return false.
                if (response != null) {
                    JSONObject json = new JSONObject(response);
                    // Only a "Success" of "True", in any letter case, saves data; any other value
                    // toasts the server's "msg". A missing "Success" key throws JSONException,
                    // which is caught below.
                    if (json.getString("Success").equalsIgnoreCase("True")) {
                        JSONObject data = json.getJSONObject("data");
                        AppPreferences prefs = activity.appPreferences;
                        // The JSON field names are read from the AppPreferences key fields.
                        // getString throws on any missing field, which leaves the setters already
                        // run in place and ends in false.
                        prefs.setAdMobAppId(data.getString(prefs.admobAppIdKey));
                        prefs.setAdMobInterstitialAdsId(data.getString(prefs.admobInterstitialKey));
                        prefs.setAdMobBannerAdsId(data.getString(prefs.admobBannerKey));
                        prefs.setAdMobVideoAdsId(data.getString(prefs.admobVideoKey));
                        prefs.setAdMobNativeAdsId(data.getString(prefs.admobNativeKey));
                        prefs.setFbInterstitialAdsId(data.getString(prefs.fbInterstitialKey));
                        prefs.setFbBannerAdsId(data.getString(prefs.fbBannerKey));
                        prefs.setFbVideoAdsId(data.getString(prefs.fbVideoKey));
                        prefs.setFbNativeAdsId(data.getString(prefs.fbNativeKey));
                        prefs.setDisplayAdType(data.getString(prefs.displayAdTypeKey));
                        prefs.setUrl(data.getString(prefs.urlKey));

                        ArrayList<AppItem> apps = new ArrayList<>();
                        // Every entry needs name, icon and link; one missing field aborts the loop
                        // before setAdList, so no new list is saved. An empty array saves an empty
                        // list.
                        JSONArray array = data.getJSONArray("more_apps");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            AppItem app = new AppItem();
                            app.setName(object.getString("name"));
                            app.setIcon(object.getString("icon"));
                            app.setLink(object.getString("link"));
                            apps.add(app);
                        }
                        // setAdList is saved last, so a return of true means every preference
                        // above was written.
                        prefs.setAdList(apps);
                        return true;
                    } else {
                        // The message is copied into a final local so that the anonymous Runnable
                        // can capture it.
                        final String message = "" + json.getString("msg");
                        // Toasts must be shown from the UI thread
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (Exception ex) {
                // Any exception is only logged, and the task then reports false, the same as a
                // failed request.
                ex.printStackTrace();
            }
            return false;
        }

        /**
         * Unsaved: the dialog closes and the splash stays. Saved: the interstitial of the saved ad
         * type loads and its listener goes on; without one, StartActivity opens at once.
         */
        @Override
        protected void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            AppPreferences prefs = activity.appPreferences;
            // False covers no response, an unsuccessful reply and any exception. The dialog closes
            // and nothing retries.
            if (!saved) {
                activity.loadingDialog.dismiss();
            } else if (prefs.getDisplayAdType().equals("1") && !prefs.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
                activity.adMobInterstitial = new InterstitialAd(activity);
                activity.adMobInterstitial.setAdUnitId(prefs.getAdMobInterstitialAdsId());
                // The listener is given this task rather than the activity.
                activity.adMobInterstitial.setAdListener(new SplashAdListener(this));
                activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
            } else if (prefs.getDisplayAdType().equals("0") && !prefs.getFbInterstitialAdsId().equalsIgnoreCase("")) {
                // An ad type other than "0" or "1" matches neither branch and opens StartActivity
                // with no ad.
                activity.facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, prefs.getFbInterstitialAdsId());
                activity.facebookInterstitial.setAdListener(new SplashInterstitialListener(this));
                activity.facebookInterstitial.loadAd();
            } else {
                // The dialog is dismissed before goToStartActivity finishes this activity.
                activity.loadingDialog.dismiss();
                activity.goToStartActivity();
            }
        }
    }
}
