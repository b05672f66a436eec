/*
 * Handles a click on FreeCropActivity's done button. It plays the activity's click animation on
 * the button and attaches a CropProgressAnimListener, which starts saving once the animation ends.
 */
package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.FreeCropActivity;

public class CropAnimClickListener implements View.OnClickListener {

  public final FreeCropActivity activity;

  public CropAnimClickListener(FreeCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.doneButton.startAnimation(activity.clickAnimation);
    activity.clickAnimation.setAnimationListener(new CropProgressAnimListener(this));
  }
}
