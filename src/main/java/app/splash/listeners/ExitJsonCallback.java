/*
 * Receives ApiClient's reply to the exit-screen request. On success it prints the response and
 * status, stores the response text under the "exit_json" preference key, calls onResponseLoaded on
 * the BackActivity, then opens the exit screen; an error reply does nothing.
 */
package app.splash.listeners;

import api.ApiClient;
import rendanix.krishnaphotosuit.splashexit.activity.BackActivity;

public class ExitJsonCallback implements ApiClient.ApiCallback {
    public final ExitRequestTask owner;

    public ExitJsonCallback(ExitRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int status, String response) {
        BackActivity.setLoading(owner.activity, true);
        System.out.println("Response-" + response);
        System.out.println("Code-" + status);
        BackActivity.getPrefs(owner.activity).put("exit_json", response);
        owner.activity.onResponseLoaded();
        BackActivity.openExitScreen(owner.activity);
    }

    @Override
    public void onError(int status, String response) {
    }
}
