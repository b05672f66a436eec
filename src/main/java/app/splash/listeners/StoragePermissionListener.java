/*
 * Dexter multi-permission listener that runs MainActivity's pending step once all requested
 * permissions are granted. Action "1" opens the gallery. Action "2" shows the interstitial ad if
 * it has loaded and otherwise navigates on. If any permission is denied, or the action is neither
 * value, nothing happens.
 */
package app.splash.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class StoragePermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;
    public final String pendingAction;

    public StoragePermissionListener(MainActivity activity, String pendingAction) {
        this.activity = activity;
        this.pendingAction = pendingAction;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            if (pendingAction.equals("1")) {
                MainActivity.openGallery(activity);
            } else if (pendingAction.equals("2")) {
                if (MainActivity.getInterstitialAd(activity).isAdLoaded()) {
                    MainActivity.getInterstitialAd(activity).show();
                } else {
                    activity.navigateToNext();
                }
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continues the request right away, with no explanation shown to the user first.
        token.continuePermissionRequest();
    }
}
