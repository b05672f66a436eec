/*
 * When the clear animation ends, this resets EraserActivity's tool icons and then clears the
 * eraser view; the start and repeat callbacks do nothing.
 */
package listeners;

import android.view.animation.Animation;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

public class EraserClearAnimListener implements Animation.AnimationListener {

  public final EraserActivity activity;

  public EraserClearAnimListener(EraserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Resetting the icons comes first, so the clear runs with every tool shown as unselected.
    activity.resetToolIcons();
    activity.eraserView.clear();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
