/*
 * When the interstitial-stage animation ends, moves MainActivity on. From API 23 it goes through
 * checkPermission with action "2"; below that it shows the interstitial ad if it has loaded,
 * otherwise it navigates on at once.
 */
package app.splash.listeners;

import android.os.Build;
import android.view.animation.Animation;

import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class InterstitialAnimationEndListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public InterstitialAnimationEndListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Set before the ad can be shown, because MainInterstitialAdListener navigates on
        // dismissal only when this is 1.
        activity.interstitialState = 1;
        if (Build.VERSION.SDK_INT >= 23) {
            activity.checkPermission("2");
        } else if (MainActivity.getInterstitialAd(activity).isAdLoaded()) {
            MainActivity.getInterstitialAd(activity).show();
        } else {
            activity.navigateToNext();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
