package listeners;

import ads.AdEventListener;
import ads.AdRequestData;
import ads.InterstitialAdHolder;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

public class EraserAdCallback extends AdEventListener {

  public final EraserActivity activity;

  public EraserAdCallback(EraserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    // Request a new ad for the next time
    InterstitialAdHolder interstitialAd = activity.interstitialAd;
    AdRequestData adRequest = new AdRequestData.Builder().build();
    interstitialAd.adImpl.loadAd(adRequest.requestImpl);
  }

  @Override
  public void onAdFailedToLoad(int i) {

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
