/*
 * Shows ShareActivity's interstitial if it has loaded, and otherwise goes straight to the album.
 * When the ad is shown, ShareAdListener opens the album once the ad is dismissed.
 */
package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.ShareActivity;

public class ShareClickListener implements View.OnClickListener {

  public final ShareActivity activity;

  public ShareClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (ShareActivity.getInterstitialAd(activity).isAdLoaded()) {
      ShareActivity.getInterstitialAd(activity).show();
    } else {
      activity.goToAlbum();
    }
  }
}
