// Stand-in for Google Mobile Ads (not served here), as this project names it: the events of a
// native ad. It tells its listener once each time the ad is bound to its view.
package adlisteners;

public class AdEventSource {
    private AdEventListener listener;

    public static abstract class AdEventListener {
        public abstract void onAdEvent();
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the ad view when the ad is bound to it; with no listener set the event is dropped.
     */
    public void onBound() {
        if (listener != null) {
            listener.onAdEvent();
        }
    }
}
