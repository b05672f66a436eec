/*
 * Dexter callback for the album grid. It works like the pager's permission listener but reloads
 * through MyAlbumActivity.
 */
package listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import rendanix.krishnaphotosuit.appdata.activity.MyAlbumActivity;

/**
 * Scans the album folder once storage access is granted.
 */
public class StoragePermissionListener implements MultiplePermissionsListener {

  public final MyAlbumActivity activity;

  public StoragePermissionListener(MyAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionsChecked(MultiplePermissionsReport report) {
    // A partial grant counts as a refusal: the reload runs only when every requested permission
    // was granted.
    if (report.areAllPermissionsGranted()) {
      MyAlbumActivity.reloadPhotos(activity);
    }
  }

  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
    // Goes straight on to the system prompt without explaining first.
    token.continuePermissionRequest();
  }
}
