/*
 * Click listener that leaves BackActivity for MainActivity. It starts MainActivity, then finishes
 * BackActivity, so pressing back from MainActivity does not return to it.
 */
package app.splash.listeners;

import android.content.Intent;
import android.view.View;

import rendanix.krishnaphotosuit.splashexit.activity.BackActivity;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class OpenMainClickListener implements View.OnClickListener {
    public final BackActivity activity;

    public OpenMainClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        activity.finish();
    }
}
