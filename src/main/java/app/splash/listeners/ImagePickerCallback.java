/*
 * Permission callback from ListenerBase in which only onGranted acts. It prepares MainActivity for
 * a gallery pick, then opens the system image picker; request code 1 marks the result when it
 * comes back to MainActivity's onActivityResult.
 */
package app.splash.listeners;

import android.content.Intent;
import android.provider.MediaStore;

import adlisteners.ListenerBase;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class ImagePickerCallback extends ListenerBase {
    public final MainActivity activity;

    public ImagePickerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRationale() {
    }

    @Override
    public void onGranted() {
        MainActivity.prepareGalleryPick(activity);
        activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @Override
    public void onDenied() {
    }
}
