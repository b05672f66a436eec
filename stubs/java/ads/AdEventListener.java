// Stand-in for Google Mobile Ads (not served here), as this project names it: the events of an
// interstitial ad. Every method is empty, so a listener overrides only those it needs.
package ads;

public abstract class AdEventListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
