// Stand-in for Facebook Audience Network (not served here): a native ad whose parts the app lays
// out itself. It serves a test ad with fixed texts, loaded on the main looper with no network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final Handler handler;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        handler = new Handler(context.getMainLooper());
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> listener.onAdLoaded(this));
    }

    public String getAdvertiserName() {
        return "Test Advertiser";
    }

    public String getAdBodyText() {
        return "This is a test ad.";
    }

    public String getAdSocialContext() {
        return "Test ad";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Fills the icon and media views with the test ad's plain art; a click on any of the
     * clickable views is reported as a click on the ad.
     */
    public void registerViewForInteraction(View adView, MediaView media, AdIconView icon, List<View> clickableViews) {
        icon.setImageDrawable(new ColorDrawable(Color.rgb(0x15, 0x65, 0xC0)));
        media.setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }
}
