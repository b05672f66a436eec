/*
 * Turns a tap in the sticker grid into a new sticker on the photo.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import rendanix.krishnaphotosuit.appdata.activity.PhotoEditActivity;

public class StickerGridItemClickListener implements AdapterView.OnItemClickListener {

  public final PhotoEditActivity activity;

  public StickerGridItemClickListener(PhotoEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The grid position indexes the activity's list of drawable ids, so the grid and that list
    // must keep the same order and length.
    int stickerId = PhotoEditActivity.getStickerIds(activity).get(position);
    activity.addDrawableSticker(activity.getResources().getDrawable(stickerId));
  }
}
