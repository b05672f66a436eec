/*
 * ListenerBase callback that logs a native ad failure's error code under the "---ads native" tag
 * and does nothing else.
 */
package app.splash.listeners;

import android.util.Log;

import adlisteners.ListenerBase;
import rendanix.krishnaphotosuit.splashexit.activity.BackActivity;

public class NativeAdErrorLogger extends ListenerBase {
    public NativeAdErrorLogger(BackActivity activity) {
    }

    @Override
    public void onFailed(int errorCode) {
        Log.e("---ads native", "" + errorCode);
    }
}
