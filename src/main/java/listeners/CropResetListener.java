package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.FreeCropActivity;

public class CropBackListener implements View.OnClickListener {

  public final FreeCropActivity activity;

  public CropBackListener(FreeCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Back here resets the crop view rather than leaving the screen.
    activity.resetCropView();
  }
}
