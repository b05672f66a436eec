/*
 * Runnable that sets a prepared PhotoListAdapter on the BackActivity's recycler view, so the code
 * that runs it decides when the list gets its adapter.
 */
package app.splash.listeners;

import adapters.PhotoListAdapter;
import rendanix.krishnaphotosuit.splashexit.activity.BackActivity;

public class BackActivityAdapterSetter implements Runnable {
    public final BackActivity activity;
    public final PhotoListAdapter adapter;

    public BackActivityAdapterSetter(BackActivity activity, PhotoListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.recyclerView.setAdapter(adapter);
    }
}
