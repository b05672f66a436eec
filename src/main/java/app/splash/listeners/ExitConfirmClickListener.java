/*
 * Handles the exit dialog's confirm click: it finishes the BackActivity and the activities below
 * it in its task with the same affinity, then dismisses the dialog.
 */
package app.splash.listeners;

import android.view.View;

import rendanix.krishnaphotosuit.splashexit.activity.BackActivity;

public class ExitConfirmClickListener implements View.OnClickListener {
    public final BackActivity activity;

    public ExitConfirmClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.finishAffinity();
        activity.exitDialog.dismiss();
    }
}
