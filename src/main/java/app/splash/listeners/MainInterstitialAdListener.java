/*
 * Logs each interstitial ad event for MainActivity and moves to the next screen when the ad is
 * closed, but only if interstitialState is 1. InterstitialAnimationEndListener sets that value
 * before the ad can be shown.
 */
package app.splash.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import util.StringUtil;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class MainInterstitialAdListener implements InterstitialAdListener {
    public final MainActivity activity;

    public MainInterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("TAG", "Interstitial ad dismissed.");
        // With any other state, closing the ad leaves the user where they are.
        if (activity.interstitialState == 1) {
            activity.navigateToNext();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A load failure is only logged here. The callers check isAdLoaded and navigate directly
        // when no ad is ready.
        Log.e("TAG", StringUtil.start("Interstitial ad failed to load: ").append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
