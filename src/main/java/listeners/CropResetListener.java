package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.FreeCropActivity;

public class CropResetListener implements View.OnClickListener {

  public final FreeCropActivity activity;

  public CropResetListener(FreeCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Starts the outline again on a fresh crop view.
    activity.resetCropView();
  }
}
