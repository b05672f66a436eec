/*
 * Runs when the done-button animation of FreeCropActivity ends. It shows a progress dialog, kept
 * on the activity, and then starts the activity's SaveRunnable after a short delay.
 */
package listeners;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.animation.Animation;

import rendanix.krishnaphotosuit.R;

public class CropProgressAnimListener implements Animation.AnimationListener {

  public final CropAnimClickListener host;

  public CropProgressAnimListener(CropAnimClickListener host) {
    this.host = host;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // A new dialog is created on every animation end and stored in the activity's field, replacing
    // any earlier one.
    host.activity.progressDialog = new ProgressDialog(host.activity, R.style.ProgressDialogTheme);
    host.activity.progressDialog.setTitle("Please Wait");
    host.activity.progressDialog.setMessage("Image is processing");
    host.activity.progressDialog.show();
    // The Handler is bound to the current thread's looper, so SaveRunnable runs on that thread 500
    // ms after the dialog has been shown.
    new Handler().postDelayed(host.activity.new SaveRunnable(), 500);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
