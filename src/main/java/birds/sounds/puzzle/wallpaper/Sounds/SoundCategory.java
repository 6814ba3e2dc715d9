/*
 * Activity listing the sounds of one category. onCreate reads the category id from the intent,
 * shows a loading dialog and starts LoadCategoryTask, which posts the id to the server, parses the
 * JSON reply into name/URL pairs in the shared sounds list, and builds the RecyclerView once
 * results arrive. Each row opens Player with its sound URL, or opens Setting through its settings
 * icon when storage and system-settings write access are present. Without that access it stores
 * the row in selectedPosition and shows a dialog that leads to the app details screen, and the
 * permission-result and activity-result handlers open Setting for that stored row. Two banners
 * come from AdMob or Facebook, depending on the configured ad type.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Pair;

import birds.sounds.puzzle.wallpaper.Common.ApiClient;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.LoadingDialog;
import birds.sounds.puzzle.wallpaper.Common.NetworkChecker;
import birds.sounds.puzzle.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SoundCategory extends android.support.v7.app.AppCompatActivity {

    /**
     * The same list object is handed to the adapter, so pairs appended by the background task are
     * what the rows show; first holds the display name and second the sound URL.
     */
    private List<Pair> sounds = new ArrayList<>();
    /**
     * Parallel lists of POST parameter names and values: entry i of each forms one pair, and both
     * are filled inside doInBackground.
     */
    ArrayList<String> requestKeys = new ArrayList<String>();
    ArrayList<String> requestValues = new ArrayList<String>();
    private RecyclerView recyclerView;
    private SoundCategoryAdapter adapter;
    private Context context;
    private String categoryId;
    private String categoryName;
    private AppPreferences appSettings;
    private ApiClient httpHelper;
    private LoadingDialog progressHelper;
    private NetworkChecker networkChecker;
    private LinearLayout adsLayout;
    private LinearLayout adsLayoutTop;

    /**
     * Row index kept while permissions are requested, so a later grant or a return from settings
     * opens Setting for that same row.
     */
    int selectedPosition = 0;


    /**
     * True only while WRITE_EXTERNAL_STORAGE is granted; it is checked afresh on each tap of a
     * row's settings icon.
     */
    final boolean hasStoragePermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called from onPostExecute only when sounds is non-empty, so a failed or empty load leaves
     * the RecyclerView without an adapter.
     */
    private void initRecyclerView() {

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter keeps this application context for loading the font asset and for starting
        // Setting.
        adapter = new SoundCategoryAdapter(sounds, getApplicationContext(), getIntent());
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


    }

    // Request code 888 identifies the storage permission request.
    final void requestStoragePermission() {
        // The same request is made whether or not a rationale should be shown; the answer arrives
        // in onRequestPermissionsResult under code 888.
        try {
            if (ActivityCompat.shouldShowRequestPermissionRationale(SoundCategory.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(SoundCategory.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
            } else {
                ActivityCompat.requestPermissions(SoundCategory.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);

            }
        } catch (Exception e) {
            // Any exception from the request is reported only through a short toast.
            Toast.makeText(SoundCategory.this, "first", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Shows a titleless, full-width dialog with the given message; a touch outside does not close
     * it, so the user has to pick one of its two buttons.
     */
    public void showPermissionDialog(boolean isSettingEnable, String message) {
        final Dialog dialog = new Dialog(SoundCategory.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.flash_light_access_dailog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        TextView text_id = dialog.findViewById(R.id.text_id);
        text_id.setText(message);
        Button dialogButton = dialog.findViewById(R.id.notAllow);
        Button dialogsetting = dialog.findViewById(R.id.Setting);
        dialogsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Lollipop and later the app details screen is started directly and then again
                // for a result under request code 1, the code that onActivityResult checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                    startActivity(i);
                    startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getData()), 1);

                    dialog.dismiss();
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    Intent intent;
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    dialog.dismiss();
                }


            }

        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }

        });
        dialog.show();

    }


    /**
     * An empty AdMob banner id skips both banners. Otherwise two separate AdViews with the same
     * unit id are built, one for adsLayout and one for adsLayoutTop, because a view can have only
     * one parent.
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
     * Uses the same pattern as the AdMob version, with the Facebook banner id and 50dp-high
     * banners; here each view is attached before loadAd is called.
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


    /**
     * Opens Setting for the remembered row only when resultCode and requestCode are both 1; every
     * other combination does nothing. The lookup needs selectedPosition to be a valid index in
     * sounds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (requestCode != 1) {
                return;
            } else {

                Intent intent = new Intent(SoundCategory.this, Setting.class);
                intent.putExtra("sound_url", sounds.get(selectedPosition).getSecond());
                startActivity(intent);

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_category);
        getSupportActionBar().hide();
        context = this;
        appSettings = new AppPreferences(context);
        networkChecker = new NetworkChecker(context);
        progressHelper = new LoadingDialog(this);
        httpHelper = new ApiClient(context);

        // getExtras() must be non-null and carry "name" and "id"; the id is the value
        // LoadCategoryTask sends as cat_id.
        categoryName = getIntent().getExtras().getString("name");
        categoryId = getIntent().getExtras().getString("id");

        adsLayout = findViewById(R.id.adslayout);
        adsLayoutTop = findViewById(R.id.adslayouttop);

        // When offline, neither the task nor the banners start, so the list stays empty and only a
        // toast appears.
        if (networkChecker.isNetworkConnected()) {

            // This dialog is dismissed in onPostExecute, whether or not the load produced any
            // sounds.
            progressHelper.show();
            new LoadCategoryTask().execute();

            // Ad type "1" picks AdMob and "0" picks Facebook; any other value shows no banner.
            if (appSettings.getDisplayAdType().equals("1")) {
                loadAdMobBanner();
            } else if (appSettings.getDisplayAdType().equals("0")) {
                loadFacebookBanner();
            }
        } else {
            Toast.makeText(context, "network is not available", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Only request code 888 is handled. A grant opens Setting for selectedPosition. A denial sends
     * the user to the app details screen, and the second start uses request code 1 so that
     * onActivityResult can react. An empty grantResults array, which the platform delivers when
     * the request is interrupted, only shows a toast. Exceptions are swallowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 888) {
            try {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(SoundCategory.this, Setting.class);
                    intent.putExtra("sound_url", sounds.get(selectedPosition).getSecond());
                    startActivity(intent);
                    Toast.makeText(SoundCategory.this, "Permission granted now you can use Flash on CALL", Toast.LENGTH_LONG).show();
                } else if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName())));
                    startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName())), 1);
                } else {
                    Toast.makeText(SoundCategory.this, "Never show the permission", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }

        }


    }

    /**
     * Runs the network call off the UI thread and fills sounds; onPostExecute then runs on the UI
     * thread to close the progress dialog and build the list.
     */
    public class LoadCategoryTask extends AsyncTask<Void, Void, Void> {

        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Keys and values are appended in matching order so their indexes stay paired; the
            // first value is httpHelper.md5 applied to a fixed string.
            requestKeys.add("same");
            requestValues.add(httpHelper.md5("catsghdvsfxtzdata"));

            requestKeys.add("cat_id");
            requestValues.add(categoryId);

            // sendPost receives the two parallel lists; a null response skips parsing and leaves
            // sounds empty.
            response = httpHelper.sendPost("http://www.soundapp.example/projects/bird_sound/category_sound_list", requestKeys, requestValues);
            try {
                if (response != null) {
                    JSONObject object = new JSONObject(response);
                    // "Success" is compared ignoring case. Every element of "data" must have
                    // "name" and "sound" strings, and a missing key throws JSONException, which
                    // ends the loop but keeps the items added before it.
                    if (object.getString("Success").equalsIgnoreCase("True")) {

                        JSONArray soundArray = object.getJSONArray("data");

                        // Example: a data array of [{name:A, sound:u1}, {name:B, sound:u2}]
                        // appends (A,u1) and then (B,u2), so row 0 shows A and plays u1.
                        for (int i = 0; i < soundArray.length(); i++) {

                            JSONObject soundobject = soundArray.getJSONObject(i);
                            Pair soundPair = new Pair();
                            soundPair.setFirst(soundobject.getString("name"));
                            soundPair.setSecond(soundobject.getString("sound"));
                            sounds.add(soundPair);

                        }

                    } else {
                        // Toasts must be shown from the UI thread.
                        final String message = object.getString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (Exception exception) {
                // Parse and network exceptions are only logged; onPostExecute still runs and
                // dismisses the dialog.
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressHelper.dismiss();
            // An empty list skips adapter creation, so nothing is shown for a failed or empty
            // category.
            if (sounds.size() != 0) {

                initRecyclerView();

            }
        }
    }

    /**
     * Binds each name/URL pair to a row. Clicks on the name or the image open Player, and the
     * settings icon opens Setting. Every handler looks up the URL in the outer sounds list, which
     * is the same list passed in as items.
     */
    public class SoundCategoryAdapter extends RecyclerView.Adapter<SoundCategoryAdapter.CategoryViewHolder> {

        List<Pair> items;
        final SoundCategory soundCategory = SoundCategory.this;
        public Context context;
        Intent intent;

        public SoundCategoryAdapter(List<Pair> items, Context context, Intent intent) {
            this.items = items;
            this.context = context;
            this.intent = intent;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the row's four child views once per inflated layout, so binding does not repeat
         * findViewById.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public ImageView imageView;
            public LinearLayout rowLayout;
            public ImageView settingView;

            public CategoryViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.tvName);
                imageView = itemView.findViewById(R.id.imageView);
                rowLayout = itemView.findViewById(R.id.linearLayout);
                settingView = itemView.findViewById(R.id.imgSetting);
            }
        }

        @Override
        public SoundCategory.SoundCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SoundCategory.SoundCategoryAdapter.CategoryViewHolder holder, final int position) {

            final Pair sound = items.get(position);
            holder.nameView.setText(sound.getFirst());
            // The font is loaded from assets on every bind, and the name is then drawn in it in
            // bold.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
            holder.nameView.setTypeface(typeface, Typeface.BOLD);
            // position is captured at bind time, and the image click below does the same URL
            // lookup.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent player = new Intent(SoundCategory.this, Player.class);
                    player.putExtra("sound_url", sounds.get(position).getSecond());
                    startActivity(player);
                }
            });

            holder.settingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // WRITE_SETTINGS is never granted at runtime; the user allows it as "modify system settings".
                    boolean canWrite = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
                    // Below KitKat, Setting opens with no permission check. From KitKat on,
                    // storage permission is required, plus write-settings access from Marshmallow
                    // on; on API 22, for example, canWrite is true, so only storage permission
                    // matters.
                    try {
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                            context.startActivity(new Intent(context, Setting.class)
                                    .putExtra("sound_url", sounds.get(position).getSecond()));
                        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                            if (hasStoragePermission() && canWrite) {
                                context.startActivity(new Intent(context, Setting.class)
                                        .putExtra("sound_url", sounds.get(position).getSecond()));
                            } else {
                                // Stored so that a later permission grant or a return from
                                // settings opens Setting for this row.
                                selectedPosition = position;
                                showPermissionDialog(true, "Permission required! \n To set it as ringtone or any other sound you need to allow permission from App settings");
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            });

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent player = new Intent(SoundCategory.this, Player.class);
                    player.putExtra("sound_url", sounds.get(position).getSecond());
                    startActivity(player);
                }
            });
        }


    }

}
