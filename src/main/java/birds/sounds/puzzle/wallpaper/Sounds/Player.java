/*
 * Plays one sound, given as a URL in the "sound_url" intent extra, through a looping MediaPlayer,
 * and shows two banner ads when a network is connected. onCreate reads the ad preferences and
 * loads AdMob or Facebook banners into the two ad layouts. It then wires the volume seek bar and
 * the buttons, and calls startPlayback. The shared stopTask runnable stops and releases the player
 * and resets the play icon; startPlayback either posts it on timerHandler after timerDelay or
 * hands it to executor. Storage write permission gates the Setting screen: SettingsOpener checks
 * it, and request code 888 ties requestStoragePermission to onRequestPermissionsResult, which
 * opens Setting with the same URL on a grant.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.NetworkChecker;
import birds.sounds.puzzle.wallpaper.R;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.concurrent.ExecutorService;

public class Player extends AppCompatActivity {

    //Buttons
    ImageView playButton;
    ImageView timerButton;
    private ImageView settingButton;

    //Radio buttons
    RadioButton radioTenMinutes,radioThirtyMinutes,radioThreeMinutes,radioTwentyMinutes;
    RadioButton radioTwoMinutes,radioEndless,radioFiveMinutes;

    //Media player to start and stop audio
    MediaPlayer mediaPlayer;

    //Seekbar controlling the music stream volume
    private SeekBar volumeBar;

    AudioManager audioManager;


    // timer details
    boolean timerMode = false;
    /**
     * Delay in milliseconds, as postDelayed reads it, so the default 5000 stops playback five
     * seconds after startPlayback in timer mode.
     */
    public int timerDelay = 5000;



    Dialog dialog;
    // playing state
    boolean paused=true;
    /**
     * Start offset in milliseconds handed to seekTo, so each start skips the first second of the
     * sound.
     */
    private int seekPosition = 1000;

    // timer stuff
    private ExecutorService executor; // thread pool for running stop command
    /**
     * One runnable instance serves both timerHandler and executor, which lets removeCallbacks in
     * startPlayback cancel exactly the instance that postDelayed queued.
     */
    private Runnable stopTask = new PlaybackStopper(); // runnable to stop playback
    private Handler timerHandler = new Handler(); // holds the pending stop of a timer choice
    /**
     * Filled from the "sound_url" extra in onCreate, used as the MediaPlayer data source and
     * passed on to Setting under the same key.
     */
    private String soundUrl = "";

    //ADS stuff
    private LinearLayout adsLayout,adsLayoutTop;
    private NetworkChecker networkChecker;
    private Context context;
    /**
     * Supplies the stored ad ids and the display ad type that onCreate and both ad loaders read.
     */
    private AppPreferences adConfig;

    /**
     * True only when WRITE_EXTERNAL_STORAGE is already granted; SettingsOpener uses it to choose
     * between opening Setting and showing the permission dialog.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.
                permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Either branch requests WRITE_EXTERNAL_STORAGE under request code 888, the code
     * onRequestPermissionsResult answers; an exception from the request shows a toast instead of
     * propagating.
     */
    final void requestStoragePermission() {
        try {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.
                                permission.WRITE_EXTERNAL_STORAGE}, 888);
            } else ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
        }catch (Exception e){
            Toast.makeText(this, "first", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Builds an untitled, full-width dialog from the permission layout showing dialogText; touches
     * outside it don't dismiss it, leaving its buttons' listeners to act.
     */
    public void showPermissionDialog(boolean denied, String dialogText) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.flash_light_access_dailog);
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        final TextView txt_message = dialog.findViewById(R.id.text_id);
        txt_message.setText(dialogText);
        final Button button_notAllow = dialog.findViewById(R.id.notAllow);
        Button button_setting = dialog.findViewById(R.id.Setting);
        button_setting.setOnClickListener(new PermissionRequestListener(this, dialog));
        button_notAllow.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Adds one AdMob banner to each of adsLayout and adsLayoutTop, both with the same stored unit
     * id; an empty id adds nothing to either layout.
     */
    public void loadGoogleAds(){
        if(!adConfig.getAdMobBannerAdsId().equalsIgnoreCase("")) {
            //create banner ads
            com.google.android.gms.ads.AdView admobView = new com.google.android.gms.ads.AdView(context);
            admobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            admobView.setAdUnitId(adConfig.getAdMobBannerAdsId());
            AdRequest adRequest = new AdRequest.Builder().build();
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            admobView.loadAd(adRequest);
            adsLayout.addView(admobView, adParams);

            com.google.android.gms.ads.AdView admobView1 = new com.google.android.gms.ads.AdView(context);
            admobView1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            admobView1.setAdUnitId(adConfig.getAdMobBannerAdsId());
            AdRequest adRequest1 = new AdRequest.Builder().build();
            LinearLayout.LayoutParams adParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            admobView1.loadAd(adRequest1);
            adsLayoutTop.addView(admobView1, adParams1);
        }
    }

    /**
     * Facebook counterpart of loadGoogleAds: two 50 dp banners with the stored id, one per layout,
     * each loaded after it is attached; an empty id skips both.
     */
    public void loadFacebookAds(){
        if(!adConfig.getFbBannerAdsId().equalsIgnoreCase("")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context,
                    adConfig.getFbBannerAdsId(),
                    AdSize.BANNER_HEIGHT_50);
            adsLayout.addView(adView);
            adView.loadAd();

            AdView adViewTop = new com.facebook.ads.AdView(context,
                    adConfig.getFbBannerAdsId(),
                    AdSize.BANNER_HEIGHT_50);
            adsLayoutTop.addView(adViewTop);
            adViewTop.loadAd();
        }
    }

    //Stops and releases the media player
    class PlaybackStopper implements Runnable {
        @Override
        public void run() {
            // Calling stop on an already released player throws IllegalStateException; the catch
            // swallows it, and then paused and the icon are left as they were.
            try {
                if (mediaPlayer != null) {

                    mediaPlayer.stop();
                    // The field keeps its reference after release, so later null checks such as
                    // the one in onDestroy still see a player.
                    mediaPlayer.release();
                }
                // Reset only after the stop succeeds, so the button offers play again.
                paused = true;
                playButton.setImageResource(R.drawable.play);
            }catch (Exception e){}
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Kept for the ad loaders, which build their views from it.
        context = this;
        adConfig = new AppPreferences(context);
        networkChecker = new NetworkChecker(context);

        adsLayout = findViewById(R.id.adslayout);
        adsLayoutTop = findViewById(R.id.adslayouttop);

        // Ads are requested only with a connected network; type "1" chooses AdMob, "0" Facebook,
        // and any other value shows neither.
        if (networkChecker.isNetworkConnected()) {
            if (adConfig.getDisplayAdType().equals("1")) {
                loadGoogleAds();
            } else if (adConfig.getDisplayAdType().equals("0")) {
                loadFacebookAds();
            }
        }

        //Getting sound url which is passed through the intent
        soundUrl = getIntent().getStringExtra("sound_url");

        //Buttons for control player view
        playButton = findViewById(R.id.play);
        timerButton = findViewById(R.id.timer);
        settingButton = findViewById(R.id.setting);


        volumeBar = findViewById(R.id.volumeBar);

        settingButton.setOnClickListener(new SettingsOpener());


        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The bar spans 0 to the music stream's maximum index and starts at the current one, so
        // one bar step equals one volume step.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(curVolume);


        volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));

        // Playback starts as soon as the screen is created, before the play and timer buttons get
        // their listeners.
        startPlayback(); // start playing


        playButton.setOnClickListener(new PlayToggleListener(this));

        timerButton.setOnClickListener(new TimerDialogClickListener(this));
    }

    /**
     * Opens Setting with the current sound URL when storage write permission is held; otherwise
     * shows the permission dialog with the ringtone message.
     */
    class SettingsOpener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (Player.this.hasStoragePermission()) {
                Intent intent = new Intent(Player.this, Setting.class);
                intent.putExtra("sound_url", Player.this.soundUrl);
                Player.this.startActivity(intent);
            }else {
                Player.this.showPermissionDialog(false,"Allow Storage for Ringtone?");
            }
        }
    }

    //Changing phone volume when click volume up down side buttons on phone
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Returning true consumes the volume keys, so the system doesn't change the volume a
        // second time; the music stream moves one step without sound or vibration, and the seek
        // bar follows by one, clamped by SeekBar to its 0 to max range.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                volumeBar.setProgress(volumeBar.getProgress() + 1);
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                volumeBar.setProgress(volumeBar.getProgress() - 1);
                return true;

            default:
                // Every other key gets the default handling.
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 888 is the code requestStoragePermission uses; a grant opens Setting with the sound URL
        // right away.
        if (requestCode == 888) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent settingsIntent = new Intent(Player.this, Setting.class);
                    settingsIntent.putExtra("sound_url", soundUrl);
                    startActivity(settingsIntent);
                    Toast.makeText(Player.this, "Permission granted now you can use Flash on CALL", Toast.LENGTH_LONG).show();
                }else if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // On denial the app details screen opens, then opens again for a result with
                    // request code 1, which onActivityResult checks.
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                    Player.this.startActivity(i);
                    Player.this.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getData()), 1);

                }else {
                    // Reached when grantResults is empty, as happens when the permission request
                    // is interrupted.
                    Toast.makeText(Player.this, "Never show the permission", Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Setting opens here only when resultCode and requestCode are both 1; any other result is
        // ignored.
        if(resultCode == 1){
            if(requestCode!=1){
                return;
            }
            Intent intent = new Intent(this, Setting.class);
            intent.putExtra("sound_url", soundUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Stops and releases before leaving; a throw from a player in the wrong state is ignored
        // so the back navigation still happens.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }catch (Exception e){}

        super.onBackPressed();
    }

    /**
     * However the screen closes, its player is freed; release may follow the back key's release.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    //Function call to play sound
    public void startPlayback() {
        // The button offers play until the sound starts, then shows the pause icon, and paused
        // matches it.
        playButton.setImageResource(R.drawable.play);
        paused=true;
        timerHandler.removeCallbacks(stopTask); // a new start replaces the pending stop of an earlier choice

        try {
            // A new MediaPlayer is built on every call; prepare is synchronous, so seekTo and
            // start run only once the data at soundUrl is ready.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(soundUrl);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(seekPosition);
            mediaPlayer.start();
            playButton.setImageResource(R.drawable.pause);
            paused=false;

            // Without the timer the sound loops, and stopTask goes to executor instead of
            // timerHandler.
            if(!timerMode) {
                mediaPlayer.setLooping(true); // looping the music
                executor.submit(stopTask);
            }
        }
        catch (Exception e) {
            // A failure in setDataSource or prepare lands here before start, leaving the button on
            // play and paused true.
            e.printStackTrace();
        }

        // In timer mode the stop task is posted on the main thread, so it runs after timerDelay
        // and stops the player current then.
        if(timerMode){
            // The timer button is tinted with the dark primary color while in timer mode.
            timerButton.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
            mediaPlayer.setLooping(true);
            timerHandler.postDelayed(stopTask,timerDelay);
        }
    }
}
