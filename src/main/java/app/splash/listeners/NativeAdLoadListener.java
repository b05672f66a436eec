/*
 * When a NativeAdWrapper ad loads, inflates an app-install ad view, has
 * BackActivity.populateAdView fill it from the ad, and shows it in the exit dialog's
 * fl_adplaceholder slot.
 */
package app.splash.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import nativeads.NativeAdWrapper;
import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.splashexit.activity.BackActivity;

public class NativeAdLoadListener implements NativeAdWrapper.LoadListener {
    public final BackActivity activity;

    public NativeAdLoadListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(NativeAdWrapper ad) {
        FrameLayout slot = (FrameLayout) activity.exitDialog.findViewById(R.id.fl_adplaceholder);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
        BackActivity.populateAdView(activity, ad, adView);
        // Clearing the slot first leaves a single ad view in it, even if loads complete more than
        // once.
        slot.removeAllViews();
        slot.addView(adView);
    }
}
