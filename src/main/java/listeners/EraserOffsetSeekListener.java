/*
 * Turns the offset seek bar's progress into EraserActivity.offsetDistance and passes it to the
 * eraser view on every change.
 */
package listeners;

import android.widget.SeekBar;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

public class EraserOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final EraserActivity activity;

  public EraserOffsetSeekListener(EraserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // The seek bar's value is shifted up by 50, so progress 0 gives 50 and progress 30 gives 80.
    // The offset never falls below 50 while progress stays at 0 or above.
    activity.offsetDistance = 50 + progress;
    activity.eraserView.setOffsetDistanceSize(activity.offsetDistance);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
