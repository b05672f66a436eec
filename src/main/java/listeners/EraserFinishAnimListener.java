/*
 * When the finish button's animation ends, this calls EraserActivity.processImage, so processing
 * begins only after the animation has played out; the start and repeat callbacks do nothing.
 */
package listeners;

import android.view.animation.Animation;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

public class EraserFinishAnimListener implements Animation.AnimationListener {

  public final EraserActivity activity;

  public EraserFinishAnimListener(EraserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.processImage();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
