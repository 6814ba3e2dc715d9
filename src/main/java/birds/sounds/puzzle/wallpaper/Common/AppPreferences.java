/*
 * Persists ad configuration in a private SharedPreferences file named after the app package. It
 * holds AdMob and Facebook ad unit ids, the chosen ad network, a url, an id and a list of AppItem.
 * Each setter writes one key with commit(), which blocks until the write is saved. Each getter
 * reads the key back with a default of "", except the id, which defaults to "0". The public key
 * fields name the stored entries, so renaming one orphans the values saved under the old name.
 */
package birds.sounds.puzzle.wallpaper.Common;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.AppItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stores the AdMob and Facebook ad ids (Banner Ad, Interstitial Ad, Native Ad, Video Ad),
 * the ad type to display and the ad list into shared preference.
 */
public class AppPreferences {

    public Context context;
    SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.context = context;
        // Every instance opens the same file, so a value set through one instance is visible to
        // all others.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * These keys are mutable instance fields; reassigning one redirects that field's getter and
     * setter to a different entry.
     */
    public String admobAppIdKey = "admob_app_id";
    public String admobInterstitialKey = "admob_intersial_ads_id";
    public String admobBannerKey = "admob_banner_ads_id";
    public String admobVideoKey = "admob_video_ads_id";
    public String admobNativeKey = "admob_native_ads_id";

    public String fbInterstitialKey = "fb_intersial_ads_id";
    public String fbBannerKey = "fb_banner_ads_id";
    public String fbVideoKey = "fb_video_ads_id";
    public String fbNativeKey = "fb_native_ads_id";
    /**
     * ResultDialogActivity reads this value, where "0" selects Facebook and "1" selects AdMob.
     */
    public String displayAdTypeKey = "display_ad_type";

    public String urlKey = "url";
    public String idKey = "id";

    ///////////////////////////////////////////// GETTER & SETTERS
    public String getAdMobAppId() {
        return preferences.getString(admobAppIdKey, "");
    }

    public void setAdMobAppId(String id) {
        preferences.edit().putString(admobAppIdKey, id).commit();
    }

    /**
     * Gson serializes the list to a JSON array under the key "array", replacing any earlier list.
     */
    public void setAdList(ArrayList<AppItem> list) {
        Gson json = new Gson();
        String topics = json.toJson(list);
        preferences.edit().putString("array", topics).commit();
    }

    public String getAdMobBannerAdsId() {
        return preferences.getString(admobBannerKey, "");
    }

    public void setAdMobBannerAdsId(String id) {
        preferences.edit().putString(admobBannerKey, id).commit();
    }

    public String getAdMobInterstitialAdsId() {
        return preferences.getString(admobInterstitialKey, "");
    }

    public void setAdMobInterstitialAdsId(String id) {
        preferences.edit().putString(admobInterstitialKey, id).commit();
    }

    public String getAdMobNativeAdsId() {
        return preferences.getString(admobNativeKey, "");
    }

    public void setAdMobNativeAdsId(String id) {
        preferences.edit().putString(admobNativeKey, id).commit();
    }

    /**
     * Returns null if no list has been saved. Otherwise it returns a new mutable ArrayList rebuilt
     * from the stored JSON array.
     */
    public ArrayList<AppItem> getAdList() {
        if (preferences.contains("array")) {
            String jsonInterestObject = preferences.getString("array", null);
            Gson json = new Gson();
            AppItem[] topics = json.fromJson(jsonInterestObject, AppItem[].class);
            return new ArrayList<>(Arrays.asList(topics));
        }
        return null;
    }

    public void setAdMobVideoAdsId(String id) {
        preferences.edit().putString(admobVideoKey, id).commit();
    }

    public String getDisplayAdType() {
        return preferences.getString(displayAdTypeKey, "");
    }

    public void setDisplayAdType(String id) {
        preferences.edit().putString(displayAdTypeKey, id).commit();
    }

    public String getFbBannerAdsId() {
        return preferences.getString(fbBannerKey, "");
    }

    public void setFbBannerAdsId(String id) {
        preferences.edit().putString(fbBannerKey, id).commit();
    }

    public String getFbInterstitialAdsId() {
        return preferences.getString(fbInterstitialKey, "");
    }

    public void setFbInterstitialAdsId(String id) {
        preferences.edit().putString(fbInterstitialKey, id).commit();
    }

    public String getFbNativeAdsId() {
        return preferences.getString(fbNativeKey, "");
    }

    public void setFbNativeAdsId(String id) {
        preferences.edit().putString(fbNativeKey, id).commit();
    }

    public String getId() {
        // Unlike the other getters, this one defaults to "0" instead of "".
        return preferences.getString(idKey, "0");
    }

    public void setFbVideoAdsId(String id) {
        preferences.edit().putString(fbVideoKey, id).commit();
    }

    public String getUrl() {
        return preferences.getString(urlKey, "");
    }


    public void setId(String id) {
        preferences.edit().putString(idKey, id).commit();
    }

    public void setUrl(String id) {
        preferences.edit().putString(urlKey, id).commit();
    }

}
