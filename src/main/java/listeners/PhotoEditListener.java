/*
 * Click handler for PhotoEditActivity that hides the controls of its sticker view, which it gets
 * through the static getStickerView accessor.
 */
package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.PhotoEditActivity;

public class PhotoEditListener implements View.OnClickListener {

  public final PhotoEditActivity activity;

  public PhotoEditListener(PhotoEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PhotoEditActivity.getStickerView(activity).setControlsVisible(false);
  }
}
