// Stand-in for Google Mobile Ads (not served here), as this project names it: a native ad whose
// parts the app lays out itself. It serves a test ad with fixed texts, loaded on the main looper
// with no network, so the failure listener is never called.
package nativeads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import adlisteners.AdEventSource;
import adlisteners.ListenerBase;

public class NativeAdWrapper {
    private final AdEventSource eventSource = new AdEventSource();

    public interface LoadListener {
        void onLoaded(NativeAdWrapper ad);
    }

    private NativeAdWrapper() {
    }

    public static void load(Context context, String adUnitId, LoadListener listener, ListenerBase failureListener) {
        new Handler(context.getMainLooper()).post(() -> listener.onLoaded(new NativeAdWrapper()));
    }

    public String getHeadline() {
        return "Test Ad";
    }

    public String getBody() {
        return "This is a test ad.";
    }

    public String getCallToAction() {
        return "Install";
    }

    public Drawable getIcon() {
        return new ColorDrawable(Color.rgb(0x15, 0x65, 0xC0));
    }

    public AdEventSource getEventSource() {
        return eventSource;
    }
}
