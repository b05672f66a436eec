/*
 * Runnable that sends the splash request to ApiConfig.baseUrl with "splash_1/" appended. It passes
 * itself to the SplashResponseListener, which reaches MainActivity through it.
 */
package app.splash.listeners;

import api.ApiClient;
import config.ApiConfig;
import util.StringUtil;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class SplashRequestTask implements Runnable {
    public final MainActivity activity;

    public SplashRequestTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request("", StringUtil.start(ApiConfig.baseUrl).append("splash_1/").toString(), false, new SplashResponseListener(this));
    }
}
