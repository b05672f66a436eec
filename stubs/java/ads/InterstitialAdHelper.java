// Stand-in for Google Mobile Ads (not served here), as this project names it: an interstitial ad.
// It serves a test ad with no network: loading succeeds on the main looper, and showing it
// reports it opened and closed at once.
package ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public class InterstitialAdHelper {
    public final Delegate delegate;

    public InterstitialAdHelper(Context context) {
        delegate = new Delegate(context);
    }

    /**
     * The test ad serves every ad unit alike.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
        delegate.listener = listener;
    }

    public boolean isLoaded() {
        return delegate.loaded;
    }

    public static class Delegate {
        private final Handler handler;
        private AdEventListener listener;
        private boolean loaded;

        Delegate(Context context) {
            handler = new Handler(context.getMainLooper());
        }

        public void loadAd(Bundle requestData) {
            handler.post(() -> {
                loaded = true;
                listener.onAdLoaded();
            });
        }

        /**
         * Does nothing until an ad has loaded; a shown ad is used up and must be loaded again.
         */
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
