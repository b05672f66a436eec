/*
 * Runnable that ends the splash screen. It starts MainActivity, finishes SplashActivity, hides its
 * action bar and calls SplashActivity.onSplashFinished.
 */
package app.splash.listeners;

import android.content.Intent;

import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;
import rendanix.krishnaphotosuit.splashexit.activity.SplashActivity;

public class SplashNavigateTask implements Runnable {
    public final SplashActivity activity;

    public SplashNavigateTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        // finish only schedules the teardown, so this call and the next still run on the same
        // activity object.
        activity.actionBar.hide();
        SplashActivity.onSplashFinished(activity);
    }
}
