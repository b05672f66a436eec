package adlisteners;

/**
 * Permission and ad-load callbacks with empty defaults; subclasses override the ones they answer.
 */
public class ListenerBase {

    public void onRationale() {
    }

    public void onGranted() {
    }

    public void onDenied() {
    }

    public void onFailed(int errorCode) {
    }
}
