/*
 * Receives ApiClient's reply to the splash request. On success it prints the response and status
 * and saves the response under the "splash1_json" preference key. It then calls applySplashData
 * and startSplashFlow on MainActivity, in that order. An error reply does nothing.
 */
package app.splash.listeners;

import api.ApiClient;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class SplashResponseListener implements ApiClient.ApiCallback {
    public final SplashRequestTask owner;

    public SplashResponseListener(SplashRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int status, String response) {
        MainActivity.setLoading(owner.activity, true);
        System.out.println("Response-" + response);
        System.out.println("Code-" + status);
        MainActivity.getPrefs(owner.activity).put("splash1_json", response);
        MainActivity.applySplashData(owner.activity);
        MainActivity.startSplashFlow(owner.activity);
    }

    @Override
    public void onError(int status, String response) {
    }
}
