/*
 * AdEventSource listener that ignores every ad event; the BackActivity passed in is not stored.
 */
package app.splash.listeners;

import adlisteners.AdEventSource;
import rendanix.krishnaphotosuit.splashexit.activity.BackActivity;

public class NoOpAdListener extends AdEventSource.AdEventListener {
    public NoOpAdListener(BackActivity activity) {
    }

    @Override
    public void onAdEvent() {
    }
}
