/*
 * When the SuitActivity animation ends, this resets the tool icons, captures photoFrame as a
 * bitmap into the static selectedBitmap, and then opens photo editing.
 */
package listeners;

import android.view.animation.Animation;

import rendanix.krishnaphotosuit.appdata.activity.SuitActivity;

public class SuitAnimationEndListener implements Animation.AnimationListener {

  public final SuitActivity activity;

  public SuitAnimationEndListener(SuitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.resetToolIcons();
    // The capture is stored in the static field before openPhotoEdit is called.
    SuitActivity.selectedBitmap = SuitActivity.captureViewBitmap(activity, activity.photoFrame);
    activity.openPhotoEdit();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
