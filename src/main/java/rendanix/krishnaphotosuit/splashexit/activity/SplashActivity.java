package rendanix.krishnaphotosuit.splashexit.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import app.splash.listeners.SplashInterstitialAdListener;
import app.splash.listeners.SplashNavigateTask;
import rendanix.krishnaphotosuit.R;

/**
 * Launch screen: shows the splash for a moment while an interstitial loads, then opens
 * MainActivity and shows the interstitial over it if it loaded in time.
 */
public class SplashActivity extends Activity {
    public ActionBar actionBar;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        actionBar = getActionBar();
        interstitialAd = new InterstitialAd(this, getString(R.string.splash_interstitial));
        interstitialAd.setAdListener(new SplashInterstitialAdListener(this));
        interstitialAd.loadAd();
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigateTask(this), 3000);
    }

    public static void onSplashFinished(SplashActivity activity) {
        if (activity.interstitialAd.isAdLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
