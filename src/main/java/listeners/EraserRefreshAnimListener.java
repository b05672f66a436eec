/*
 * When the refresh animation ends, this resets EraserActivity's tool icons and then calls refresh
 * on the eraser view; the other animation callbacks do nothing.
 */
package listeners;

import android.view.animation.Animation;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

public class EraserRefreshAnimListener implements Animation.AnimationListener {

  public final EraserActivity activity;

  public EraserRefreshAnimListener(EraserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // The icons are reset before the view refreshes, so no tool still looks selected afterward.
    activity.resetToolIcons();
    activity.eraserView.refresh();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
