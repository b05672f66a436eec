/*
 * Switch handler that chooses which SuitActivity layer the user can drag. Checked makes the photo
 * view draggable and unchecked the texture view, the reverse of SuitViewSwapListener; useTexture
 * records the choice.
 */
package listeners;

import android.widget.CompoundButton;

import rendanix.krishnaphotosuit.appdata.activity.SuitActivity;

import touch.MultiTouchListener;

public class SuitViewSwapInverseListener implements CompoundButton.OnCheckedChangeListener {

  public final SuitActivity activity;

  public SuitViewSwapInverseListener(SuitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      activity.useTexture = false;
      // The listener is taken off one view and a new MultiTouchListener is put on the other, so
      // exactly one view responds to touch.
      activity.textureSelectedView.setOnTouchListener(null);
      activity.photoView.setOnTouchListener(new MultiTouchListener());
    } else {
      activity.useTexture = true;
      activity.photoView.setOnTouchListener(null);
      activity.textureSelectedView.setOnTouchListener(new MultiTouchListener());
    }
  }
}
