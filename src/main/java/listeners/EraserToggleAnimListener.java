/*
 * When the background toggle's animation ends, this resets EraserActivity's tool icons and
 * switches the canvas background between a transparent grid and white. The current choice lives in
 * the static AppResources.eraserBackground, so it lasts beyond this activity instance.
 */
package listeners;

import android.view.animation.Animation;

import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

import app.resources.AppResources;

public class EraserToggleAnimListener implements Animation.AnimationListener {

  public final EraserActivity activity;

  public EraserToggleAnimListener(EraserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.resetToolIcons();
    // eraserBackground toggles between 1 and 2 and picks the background: 1 switches to the
    // transparent grid and 2 to white. Any other value changes nothing.
    if (AppResources.eraserBackground == 1) {
      activity.canvasLayout.setBackgroundResource(R.drawable.grid_trans_bg);
      // The flag is flipped inside its own branch, and the else-if keeps the 2 that was just set
      // from being flipped straight back, so each call moves exactly one step.
      AppResources.eraserBackground = 2;
    } else if (AppResources.eraserBackground == 2) {
      activity.canvasLayout.setBackgroundResource(R.drawable.grid_white_bg);
      AppResources.eraserBackground = 1;
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
