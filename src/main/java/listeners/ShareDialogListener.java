/*
 * Opens a full-screen, translucent dialog with no title that previews the finished image. It reads
 * the display size, inflates share_activity_item, sizes the window to the display, and shows
 * PhotoEditActivity's static captured bitmap in a zoomable TouchImageView. Tapping outside the
 * dialog closes it.
 */
package listeners;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.activity.PhotoEditActivity;
import rendanix.krishnaphotosuit.appdata.activity.ShareActivity;
import rendanix.krishnaphotosuit.appdata.mytouch.TouchImageView;

import app.resources.AppResources;

public class ShareDialogListener implements View.OnClickListener {

  public final ShareActivity activity;

  public ShareDialogListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
    DisplayMetrics displaymetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(
        displaymetrics);
    // requestWindowFeature has to come before setContentView; Android throws if a window feature
    // is requested after content has been added.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.setContentView(R.layout.share_activity_item);
    // Sizes the dialog to the whole display in pixels, e.g. 1080 x 1920.
    dialog.getWindow().setLayout(displaymetrics.widthPixels, displaymetrics.heightPixels);
    dialog.setCanceledOnTouchOutside(true);
    TouchImageView imageView = dialog
        .findViewById(R.id.image);
    // If no bitmap was captured, the dialog opens with an empty image and the activity's imagePath
    // stays as it was.
    if (PhotoEditActivity.capturedBitmap != null) {
      activity.imagePath = AppResources.savedImagePath;
      imageView.setImageBitmap(PhotoEditActivity.capturedBitmap);
    }
    dialog.show();
  }
}
