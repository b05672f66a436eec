/*
 * Copies the brush seek bar's progress into EraserActivity.brushSize and passes it to the eraser
 * view on every change, whether it comes from the user or from code.
 */
package listeners;

import android.widget.SeekBar;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

public class EraserBrushSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final EraserActivity activity;

  public EraserBrushSeekListener(EraserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress is used unchanged, so the brush size covers the seek bar's range, from 0 up to its
    // max.
    activity.brushSize = progress;
    activity.eraserView.setBrushSize(activity.brushSize);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
