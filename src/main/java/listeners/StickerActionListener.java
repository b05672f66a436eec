/*
 * Sticker-view callback for the edit screen: touching a sticker shows the sticker view's controls
 * again.
 */
package listeners;

import rendanix.krishnaphotosuit.appdata.activity.PhotoEditActivity;
import rendanix.krishnaphotosuit.appdata.sticker.StickerView;

import stickers.Sticker;

public class StickerActionListener implements StickerView.OnStickerOperationListener {

  /**
   * Used to look up the activity's sticker view on each touch.
   */
  public final PhotoEditActivity activity;

  public StickerActionListener(PhotoEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStickerTouched(Sticker sticker) {
    // Brings back the frame a tap beside the stickers hid (PhotoEditListener).
    PhotoEditActivity.getStickerView(activity).setControlsVisible(true);
  }
}
