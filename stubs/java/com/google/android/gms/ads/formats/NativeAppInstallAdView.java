// Stand-in for Google Mobile Ads (not served here): the view that holds an app-install native ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import nativeads.NativeAdWrapper;

public class NativeAppInstallAdView extends FrameLayout {
    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAdWrapper ad) {
        ad.getEventSource().onBound();
    }
}
