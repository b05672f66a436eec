package listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import rendanix.krishnaphotosuit.appdata.activity.ShareActivity;

/**
 * Ad callbacks for the share screen. Only dismissal changes the flow; the rest just log.
 */
public class ShareAdListener implements InterstitialAdListener {

  public final ShareActivity activity;

  public ShareAdListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDisplayed(Ad ad) {
    // Interstitial ad displayed callback
    Log.e("TAG", "Interstitial ad displayed.");
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    // Closing the ad continues to the album.
    Log.e("TAG", "Interstitial ad dismissed.");

    // Interstitial dismissed callback
    activity.goToAlbum();
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    // Ad error callback
    Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // Interstitial ad is loaded and ready to be displayed
    Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
  }

  @Override
  public void onAdClicked(Ad ad) {
    // Ad clicked callback
    Log.d("TAG", "Interstitial ad clicked!");
  }

  @Override
  public void onLoggingImpression(Ad ad) {
    // Ad impression logged callback
    Log.d("TAG", "Interstitial ad impression logged!");
  }
}
