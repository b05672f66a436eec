/*
 * Click listener that asks the BackActivity to show its exit dialog, whatever view was clicked.
 */
package app.splash.listeners;

import android.view.View;

import rendanix.krishnaphotosuit.splashexit.activity.BackActivity;

public class BackActivityClickListener implements View.OnClickListener {
    public final BackActivity activity;

    public BackActivityClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
