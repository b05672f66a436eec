/*
 * Switch handler that chooses which SuitActivity layer the user can drag. Checked makes the
 * texture view draggable and unchecked the photo view; useTexture records which one is active.
 */
package listeners;

import android.widget.CompoundButton;

import rendanix.krishnaphotosuit.appdata.activity.SuitActivity;

import touch.MultiTouchListener;

public class SuitViewSwapListener implements CompoundButton.OnCheckedChangeListener {

  public final SuitActivity activity;

  public SuitViewSwapListener(SuitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      activity.useTexture = true;
      // Clearing the other view's listener first leaves exactly one view that can be moved or
      // scaled.
      activity.photoView.setOnTouchListener(null);
      activity.textureSelectedView.setOnTouchListener(new MultiTouchListener());
    } else {
      activity.useTexture = false;
      activity.textureSelectedView.setOnTouchListener(null);
      activity.photoView.setOnTouchListener(new MultiTouchListener());
    }
  }
}
