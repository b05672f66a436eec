package app.splash.listeners;

import api.ApiClient;
import api.ApiConfig;
import util.StringUtil;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class SplashRequestTask implements Runnable {
    public final MainActivity activity;

    public SplashRequestTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Requests splash data; SplashResponseListener handles the response and reaches the
        // activity through this task.
        ApiClient.request("", StringUtil.start("splash_1/").append(ApiConfig.baseUrl).toString(), false, new SplashResponseListener(this));
    }
}
