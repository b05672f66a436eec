/*
 * Completes the eraser step. It takes the erased bitmap, trims its transparent border, and
 * publishes it as AppResources.backgroundBitmap. It then dismisses the progress dialog, ends
 * EraserActivity, and shows the interstitial only if it has already loaded.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;
import rendanix.krishnaphotosuit.appdata.activity.SuitActivity;

import app.resources.AppResources;

public class EraserSaveRunnable implements Runnable {

  public final EraserActivity activity;

  public EraserSaveRunnable(EraserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.resultBitmap = activity.eraserView.getBitmap();
    // If the eraser view returns no bitmap, the drawing cache of the first child of canvas_view is
    // used instead.
    if (activity.resultBitmap == null) {
      RelativeLayout frame = activity.findViewById(R.id.canvas_view);
      View firstChild = frame.getChildAt(0);
      firstChild.setDrawingCacheEnabled(true);
      activity.resultBitmap = firstChild.getDrawingCache();
    }
    // Trimming happens after the fallback, so both sources lose their transparent margins the same
    // way.
    activity.resultBitmap = EraserActivity.trimTransparent(activity.resultBitmap);

    // The result passes on through a static field. eraserCaller of 2 returns RESULT_OK to the
    // caller; any other value opens SuitActivity.
    AppResources.backgroundBitmap = activity.resultBitmap;
    if (AppResources.eraserCaller == 2) {
      activity.progressDialog.dismiss();
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
      // The ad is shown after finish() and only if it is already loaded; an unloaded ad is skipped
      // rather than waited for.
      if (activity.interstitialAd.isLoaded()) {
        activity.interstitialAd.delegate.show();
      }
    } else {
      activity.startActivity(new Intent(activity, SuitActivity.class));
      activity.progressDialog.dismiss();
      activity.finish();
      if (activity.interstitialAd.isLoaded()) {
        activity.interstitialAd.delegate.show();
      }
    }
  }
}
