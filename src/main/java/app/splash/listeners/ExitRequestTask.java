/*
 * Runnable that sends the exit-screen request to ApiConfig.baseUrl with "exit_1/" appended. It
 * passes itself to the ExitJsonCallback, which reaches the activity through it.
 */
package app.splash.listeners;

import api.ApiClient;
import config.ApiConfig;
import util.StringUtil;
import rendanix.krishnaphotosuit.splashexit.activity.BackActivity;

public class ExitRequestTask implements Runnable {
    public final BackActivity activity;

    public ExitRequestTask(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request("", StringUtil.start(ApiConfig.baseUrl).append("exit_1/").toString(), false, new ExitJsonCallback(this));
    }
}
