/*
 * Runnable that sets a prepared PhotoListAdapter on MainActivity's recycler view, so the code that
 * runs it decides when the list gets its adapter.
 */
package app.splash.listeners;

import adapters.PhotoListAdapter;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class MainAdapterSetter implements Runnable {
    public final MainActivity activity;
    public final PhotoListAdapter adapter;

    public MainAdapterSetter(MainActivity activity, PhotoListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.recyclerView.setAdapter(adapter);
    }
}
