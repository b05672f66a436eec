/*
 * Interstitial ad listener for SplashActivity that only logs each event with a fixed message and
 * adds the error text when loading fails. Unlike MainInterstitialAdListener, closing the ad here
 * starts no navigation. The activity passed to the constructor is not stored.
 */
package app.splash.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import util.StringUtil;
import rendanix.krishnaphotosuit.splashexit.activity.SplashActivity;

public class SplashInterstitialAdListener implements InterstitialAdListener {
    public SplashInterstitialAdListener(SplashActivity activity) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Nothing follows the dismissal, so the screen flow does not wait on this ad.
        Log.e("TAG", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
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
