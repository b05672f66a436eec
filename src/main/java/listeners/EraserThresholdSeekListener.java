/*
 * Passes the threshold seek bar's value on to EraserActivity and its eraser view on every change,
 * so the threshold follows the slider live.
 */
package listeners;

import android.widget.SeekBar;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

public class EraserThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final EraserActivity activity;

  public EraserThresholdSeekListener(EraserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress is passed unchanged as the eraser's threshold size.
    activity.threshold = progress;
    // The value is stored on the activity before the view gets it, so both always agree.
    activity.eraserView.setThresholdSize(activity.threshold);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
