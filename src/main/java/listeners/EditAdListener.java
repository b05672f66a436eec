package listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import rendanix.krishnaphotosuit.appdata.activity.PhotoEditActivity;

/**
 * Ad callbacks for the edit screen. Closing the ad moves on to sharing; a failed ad needs nothing,
 * since showAdOrShare then goes straight to sharing.
 */
public class EditAdListener implements InterstitialAdListener {

  public final PhotoEditActivity activity;

  public EditAdListener(PhotoEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInterstitialDisplayed(Ad ad) {
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    PhotoEditActivity.openShareScreen(activity);
  }

  @Override
  public void onError(Ad ad, AdError adError) {
  }

  @Override
  public void onAdLoaded(Ad ad) {
  }

  @Override
  public void onAdClicked(Ad ad) {
  }

  @Override
  public void onLoggingImpression(Ad ad) {
  }
}
