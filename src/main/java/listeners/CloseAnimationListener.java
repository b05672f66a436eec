/*
 * Waits for an animation to finish, then hands the edit screen on to its save-and-ad step.
 */
package listeners;

import android.view.animation.Animation;

import rendanix.krishnaphotosuit.appdata.activity.PhotoEditActivity;

public class CloseAnimationListener implements Animation.AnimationListener {

  public final PhotoEditActivity activity;

  public CloseAnimationListener(PhotoEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Saving is started here, so it never begins while the animation is still playing.
    PhotoEditActivity.saveImageAndShowAd(activity);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
