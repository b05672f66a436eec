package app.splash.listeners;

import android.view.View;

/**
 * Shows or hides a screen's progress indicator; posted to the UI thread, as the response handlers
 * run on the request thread.
 */
public class LoadingSwitch implements Runnable {
    public final View loadingView;
    public final boolean loading;

    public LoadingSwitch(View loadingView, boolean loading) {
        this.loadingView = loadingView;
        this.loading = loading;
    }

    @Override
    public void run() {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
