/*
 * Listens for ad events on EraserActivity's interstitial. Once an ad closes, it builds a fresh
 * request and loads the next ad through the interstitial's delegate; the other events do nothing.
 */
package listeners;

import ads.AdEventListener;
import ads.AdRequest;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

public class EraserAdCallback extends AdEventListener {

  public final EraserActivity activity;

  public EraserAdCallback(EraserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    // Request a new ad for the next time
    AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
    // Loading right after the ad closes means an ad can be ready the next time isLoaded is
    // checked.
    activity.interstitialAd.delegate.loadAd(adRequest.requestData);
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {

  }

  @Override
  public void onAdLeftApplication() {

  }

  @Override
  public void onAdOpened() {

  }

  @Override
  public void onAdLoaded() {

  }
}
