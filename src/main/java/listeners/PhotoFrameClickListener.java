package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.PhotoEditActivity;

public class PhotoFrameClickListener implements View.OnClickListener {

  public final PhotoEditActivity activity;

  public PhotoFrameClickListener(PhotoEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // A tap on the photo leaves the tools: stickers stop moving and no tab stays highlighted.
    activity.disableStickerTouch();
    activity.resetTabColors();
  }
}
