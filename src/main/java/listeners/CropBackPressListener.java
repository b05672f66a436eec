/*
 * Click handler that sends FreeCropActivity's back button through the activity's onBackPressed, so
 * it acts exactly like the system back key.
 */
package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.FreeCropActivity;

public class CropBackPressListener implements View.OnClickListener {

  public final FreeCropActivity activity;

  public CropBackPressListener(FreeCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
