/*
 * Stores the seek bar's progress as SuitActivity.opacity and applies it to whichever layer is
 * active: the texture view when useTexture is true, and the photo view otherwise.
 */
package listeners;

import android.widget.SeekBar;

import rendanix.krishnaphotosuit.appdata.activity.SuitActivity;

public class SuitAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final SuitActivity activity;

  public SuitAlphaSeekListener(SuitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    activity.opacity = progress;
    // Only the active layer changes, so moving between layers leaves the other one at its last
    // opacity.
    if (activity.useTexture) {
      activity.textureSelectedView.setAlpha(activity.opacity);
    } else {
      activity.photoView.setAlpha(activity.opacity);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
