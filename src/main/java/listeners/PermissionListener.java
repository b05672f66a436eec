/*
 * Dexter callback for the full-screen pager. Only a report in which every requested permission was
 * granted triggers the rescan; any refusal leaves the pager unrefreshed.
 */
package listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import rendanix.krishnaphotosuit.appdata.activity.FullScreenViewActivity;

/**
 * Scans the album folder for the full-screen pager once storage access is granted.
 */
public class PermissionListener implements MultiplePermissionsListener {

  public final FullScreenViewActivity activity;

  public PermissionListener(FullScreenViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionsChecked(MultiplePermissionsReport report) {
    // A partial grant counts as a refusal, so the rescan is skipped.
    if (report.areAllPermissionsGranted()) {
      FullScreenViewActivity.refreshImages(activity);
    }
  }

  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
    // Continuing without a rationale dialog lets Dexter go straight on to the system prompt.
    token.continuePermissionRequest();
  }
}
