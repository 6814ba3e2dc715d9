/*
 * Shows the end-of-level result. It computes a score from the moves, time and level in the intent,
 * counts the score up on screen, lights one to three stars, then finishes with a code the caller
 * reads. Home gives 102 and restart gives 103. Play gives 104, possibly after an interstitial ad.
 * With no press, the screen closes itself with 102 after 29 seconds. The ad network follows the
 * stored display type ("0" for Facebook, "1" for AdMob), and ads are requested or shown only while
 * NetworkChecker reports a connection.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import birds.sounds.puzzle.wallpaper.R;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.LoadingDialog;
import birds.sounds.puzzle.wallpaper.Common.NetworkChecker;
import birds.sounds.puzzle.wallpaper.Sounds.utilities.ResultCalculator;
import birds.sounds.puzzle.wallpaper.Sounds.utilities.ScoreCounterTask;
import birds.sounds.puzzle.wallpaper.Sounds.utilities.SoundManager;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.util.Timer;

public class ResultDialogActivity extends Activity implements View.OnClickListener {
    private Context activityContext;
    ImageView standingsImage;
    private ImageView star1Image, homeButton, restartButton, playButton;
    ImageView star2Image, star3Image;
    private TextView scoreText;
    private ResultCalculator gameScore;
    /**
     * This handler is created on the main thread, so every task posted to it runs on the UI thread
     * and may touch views.
     */
    private Handler handler = new Handler();


    private Context context;
    private NetworkChecker networkChecker;
    private AppPreferences preferences;
    /**
     * onCreate creates only the ad object matching the display type. The other stays null, which
     * the load and show methods check for.
     */
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd fbInterstitial;
    LoadingDialog loadingDialog;

    /*------------------------------------------------------- METHOD TO CHECK INTERNET CONNECTIVITY AND WHICH AD IS TO BE LOADED -----------------------------------------------------------*/

    private void showAd()
    {
        // Any stored type other than "0" or "1" requests no ad.
        if(networkChecker.isNetworkConnected())
        {
            if (preferences.getDisplayAdType().equals("1"))
            {
                loadAdMobInterstitial();
                //load admob
            } else if (preferences.getDisplayAdType().equals("0"))
            {
                //load fb
                loadFbInterstitial();
            }
        }
    }

    /*--------------------------------------------------- LOADING FACEBOOK INTERSTITIAL ----------------------------------------------------------*/
    private void loadFbInterstitial() {
        // Loads only when online, an id is stored, the ad object exists and no ad is loaded yet,
        // so repeated calls do not reload a ready ad.
        if (networkChecker.isNetworkConnected()) {
            if (!preferences.getFbInterstitialAdsId().equalsIgnoreCase("")) {
                if (fbInterstitial != null && !fbInterstitial.isAdLoaded()) {
                    fbInterstitial.loadAd();
                }
            }
        }
    }
    /*---------------------------------------------------LOADING AdMob INTERSTITIAL ----------------------------------------------------------*/

    private void loadAdMobInterstitial() {
        // Uses the same gates as the Facebook loader and also skips while a load is in progress.
        // Exceptions from the ad SDK are swallowed so a failed request does not break the result
        // screen.
        if (networkChecker.isNetworkConnected()) {
            if (!preferences.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
                if (adMobInterstitial != null) {
                    try {
                        if (!adMobInterstitial.isLoading() && !adMobInterstitial.isLoaded()) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adMobInterstitial.loadAd(adRequest);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }


    /**
     * When an AdMob ad is loaded, this shows the loading dialog, hands off to ResetAdRunnable
     * after 2000 ms, and returns without finishing. Otherwise it finishes at once through
     * finishActivity.
     */
    private void showAdMobThenFinish()
    {
        if(!preferences.getAdMobInterstitialAdsId().equalsIgnoreCase(""))
        {
            if (adMobInterstitial != null)
            {
                if (adMobInterstitial.isLoaded())
                {
                    loadingDialog.show();
                    new Handler().postDelayed(new ResetAdRunnable(this), 2000);
                    return;
                }
            }

        }
        finishActivity();
    }

    /**
     * Same flow as the AdMob path, but it also requires the loaded ad not to be invalidated, and
     * it runs ShowInterstitialRunnable after the delay.
     */
    private void showFbThenFinish() {
        if (!preferences.getFbInterstitialAdsId().equalsIgnoreCase("")) {
            if (fbInterstitial != null) {
                if (fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
                    loadingDialog.show();
                    new Handler().postDelayed(new ShowInterstitialRunnable(this), 2000);
                    return;
                }
            }
        }
        finishActivity();
    }


    /**
     * Requests a fresh ad through showAd, then finishes with 104, the code reached through the
     * play button.
     */
    public void finishActivity()
    {
        showAd();
        setResult(104);
        finish();
    }

    /*-------------------------------------------------------- MEHTOD TO EXECUTE STAR ANIMATION ON DIFFERENT EVENTS-------------------------------------------------------*/

    public void scheduleStarAnimations(int score) {
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce_in);
        if (score < 15000) {
            handler.postDelayed(new Star1GlowTask(), 500);
            handler.postDelayed(new TryAgainRunnable(this, scaleAnimation), 700);
        } else if (score < 1000 * 60) {
            handler.postDelayed(new Star1GlowLateTask(), 500);
            handler.postDelayed(new Star2GlowTask(), 1000);
            handler.postDelayed(new GoodResultRunnable(this, scaleAnimation), 1200);
        } else if (score < 1000 * 60) {
            return;
        } else {
            handler.postDelayed(new Star1GlowRepeatTask(), 500);
            handler.postDelayed(new Star2GlowRunnable(this), 1000);
            handler.postDelayed(new Star3GlowRunnable(this), 1500);
            handler.postDelayed(new ExcellentRunnable(this, scaleAnimation), 1700);
        }
    }

    public void startScoreTimer() {
        // The task starts at once and repeats every millisecond on the Timer's own background
        // thread. It receives the score view, the computed score and the context.
        new Timer().schedule(new ScoreCounterTask(scoreText, gameScore.compute(), activityContext), 0, 1L);
    }

    class StartScoreTimerTask implements Runnable {
        public void run() {
            startScoreTimer();
        }
    }

    class Star1GlowTask implements Runnable {
        public void run() {
            star1Image.setImageResource(R.drawable.img_star_on);
            SoundManager.play(R.raw.event_star_glow);
        }
    }

    class ShowScoreTask implements Runnable {
        public void run() {
            // The stars use getResult(), while the on-screen counter uses compute() from the same
            // ResultCalculator.
            scheduleStarAnimations(gameScore.getResult());
        }
    }

    class AutoFinishTask implements Runnable {
        public void run() {
            // 102 is the same code as the home button, so a screen left untouched behaves as if
            // home had been pressed.
            setResult(102);
            finish();
        }
    }

    class Star1GlowRepeatTask implements Runnable {
        public void run() {
            star1Image.setImageResource(R.drawable.img_star_on);
            SoundManager.play(R.raw.event_star_glow);
        }
    }


    class Star1GlowLateTask implements Runnable {
        public void run() {
            star1Image.setImageResource(R.drawable.img_star_on);
            SoundManager.play(R.raw.event_star_glow);
        }
    }

    class Star2GlowTask implements Runnable {
        public void run() {
            star2Image.setImageResource(R.drawable.img_star_on);
            SoundManager.play(R.raw.event_star_glow);
        }
    }

    @Override
    public void onClick(View v) {
        // Home and restart finish directly with 102 and 103. Play returns early because it
        // finishes later through the ad flow or finishActivity. Play does nothing when the stored
        // type is neither "0" nor "1".
        int resultCode;
        if (v.getId() == R.id.btn_dlg_home) {
            resultCode = 102;
        } else if (v.getId() == R.id.btn_dlg_restart) {
            resultCode = 103;
        } else {
            if (v.getId() == R.id.btn_dlg_play) {
                if (networkChecker.isNetworkConnected()) {
                    if (preferences.getDisplayAdType().equals("0")) {
                        showFbThenFinish();

                    } else if (preferences.getDisplayAdType().equals("1")) {
                        showAdMobThenFinish();
                    }
                } else {
                    // Offline, play only shows a toast and the screen stays open.
                    Toast.makeText(context, "Network is not available..!", Toast.LENGTH_LONG).show();
                }
            }
            return;
        }
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialg_result);

        Intent intent = getIntent();
        // With no extras bundle at all, the getInt calls below throw. A missing key reads as 0.
        Bundle bundle = intent.getExtras();

        context = this;
        preferences = new AppPreferences(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(ResultDialogActivity.this);

        /*-------------------------------------------------------- LOAD ADS ------------------------------------------------------------*/
        if (networkChecker.isNetworkConnected()) {

            /*-------------------------------------------------- CHOOSE FACEBOOK AD -------------------------------------------------------*/

            if (preferences.getDisplayAdType().equalsIgnoreCase("0")) {
                if (!preferences.getFbInterstitialAdsId().equalsIgnoreCase("")) {
                    fbInterstitial = new InterstitialAd(context, preferences.getFbInterstitialAdsId());
                    fbInterstitial.setAdListener(new FacebookAdDismissListener(this));
                    // Loading starts right away so the ad can be ready by the time play is
                    // pressed.
                    showAd();
                }

                /*-------------------------------------------------- CHOOSE AdMob AD -------------------------------------------------------*/

            } else if (preferences.getDisplayAdType().equalsIgnoreCase("1")) {

                if (!preferences.getAdMobInterstitialAdsId().equalsIgnoreCase("")) {
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                    adMobInterstitial.setAdUnitId(preferences.getAdMobInterstitialAdsId());
                    adMobInterstitial.setAdListener(new AdMobCloseListener(this));
                    showAd();
                }
            }
        }


        gameScore = new ResultCalculator(bundle.getInt("mymoves"), bundle.getInt("mytime"), bundle.getInt("mylevel"));
        activityContext = this;
        homeButton = findViewById(R.id.btn_dlg_home);
        restartButton = findViewById(R.id.btn_dlg_restart);
        playButton = findViewById(R.id.btn_dlg_play);

        standingsImage = findViewById(R.id.img_standings);
        star1Image = findViewById(R.id.img_star1);
        star2Image = findViewById(R.id.img_star2);
        star3Image = findViewById(R.id.img_star3);
        scoreText = findViewById(R.id.tv_score);

        // Timeline after creation: the score counter starts at 500 ms, the stars at 4000 ms, and
        // the automatic finish at 29000 ms.
        handler.postDelayed(new StartScoreTimerTask(), 500);
        handler.postDelayed(new ShowScoreTask(), 4000);
        try
        {
            handler.postDelayed(new AutoFinishTask(), 29000);
        }
        catch(Exception e){}


        homeButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
}
