/*
 * Handles MainActivity's popup menu. The more-apps and terms items need a connection and show a
 * "No Internet Connection.." toast without one. Saved photos needs read-storage permission from
 * API 23 on. Share opens the share dialog, and any other item is ignored.
 */
package app.splash.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;
import rendanix.krishnaphotosuit.splashexit.activity.WebActivity;

public class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MainMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Assigned only on the two offline paths. Every other case returns first, so the check
        // below always reads a set value.
        boolean hasInternet;
        switch (item.getItemId()) {
            case R.id.moreapps:
                if (activity.hasInternet()) {
                    MainActivity.openMyWork(activity);
                    return false;
                }
                hasInternet = false;
                break;
            case R.id.saved:
                // Below API 23 this permission comes with installation, so the saved photos open
                // directly. When permission is requested, nothing opens now; the answer arrives in
                // the activity's permission callback with code 100.
                if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
                    }
                    return false;
                }
                MainActivity.openSavedPhotos(activity);
                return false;
            case R.id.share:
                activity.showShareDialog();
                return false;
            case R.id.term:
                if (activity.hasInternet()) {
                    activity.startActivity(new Intent(activity.getApplicationContext(), WebActivity.class));
                    return false;
                }
                hasInternet = false;
                break;
            default:
                return false;
        }
        if (!hasInternet) {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
        // Every path returns false, so the click is reported as not consumed.
        return false;
    }
}
