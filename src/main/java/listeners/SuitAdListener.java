package listeners;

import ads.AdEventListener;
import ads.AdRequest;

import rendanix.krishnaphotosuit.appdata.activity.SuitActivity;

public class SuitAdListener extends AdEventListener {

  public final SuitActivity activity;

  public SuitAdListener(SuitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    // A shown ad is used up; load the next one for the following visit to the editor.
    AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
    activity.interstitialAdHelper.delegate.loadAd(adRequest.requestData);
  }
}
