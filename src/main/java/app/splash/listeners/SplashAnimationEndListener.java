/*
 * When the splash animation ends, moves on to picking a photo. From API 23 it goes through
 * MainActivity.checkPermission with action "1", which StoragePermissionListener turns into
 * openGallery once access is granted; older versions open the gallery directly.
 */
package app.splash.listeners;

import android.os.Build;
import android.view.animation.Animation;

import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class SplashAnimationEndListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public SplashAnimationEndListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.checkPermission("1");
        } else {
            MainActivity.openGallery(activity);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
