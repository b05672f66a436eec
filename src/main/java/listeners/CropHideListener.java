/*
 * Hides FreeCropActivity's tools layout on click. INVISIBLE keeps the layout's space, unlike GONE,
 * so the views around it do not move.
 */
package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.FreeCropActivity;

public class CropHideListener implements View.OnClickListener {

  public final FreeCropActivity activity;

  public CropHideListener(FreeCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.toolsLayout.setVisibility(View.INVISIBLE);
  }
}
