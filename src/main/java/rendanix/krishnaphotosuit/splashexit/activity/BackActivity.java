package rendanix.krishnaphotosuit.splashexit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import adapters.PhotoListAdapter;
import app.splash.listeners.BackActivityAdapterSetter;
import app.splash.listeners.BackActivityClickListener;
import app.splash.listeners.ExitConfirmClickListener;
import app.splash.listeners.ExitRequestTask;
import app.splash.listeners.LoadingSwitch;
import app.splash.listeners.NativeAdErrorLogger;
import app.splash.listeners.NativeAdLoadListener;
import app.splash.listeners.NoOpAdListener;
import app.splash.listeners.OpenMainClickListener;
import nativeads.NativeAdWrapper;
import util.Prefs;
import rendanix.krishnaphotosuit.R;

/**
 * Exit screen: more apps (cached, then refreshed from the server), an exit button that asks for
 * confirmation in a dialog with a native ad, and a button back to the app.
 */
public class BackActivity extends Activity {
    public RecyclerView recyclerView;
    public View loadingView;
    public Dialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingView = findViewById(R.id.loadingView);
        findViewById(R.id.buttonExit).setOnClickListener(new BackActivityClickListener(this));
        findViewById(R.id.buttonBackToApp).setOnClickListener(new OpenMainClickListener(this));

        // The cached list shows at once; a fresh one replaces it when the server answers.
        openExitScreen(this);
        if (MainActivity.isOnline(this)) {
            new Thread(new ExitRequestTask(this)).start();
        }
    }

    public void showExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.findViewById(R.id.buttonConfirmExit).setOnClickListener(new ExitConfirmClickListener(this));
        // The dialog exists before the ad loads, as NativeAdLoadListener fills its slot.
        NativeAdWrapper.load(this, getString(R.string.exit_native), new NativeAdLoadListener(this), new NativeAdErrorLogger(this));
        exitDialog.show();
    }

    /**
     * Tells the screen the fresh list has arrived, so the progress indicator goes.
     */
    public void onResponseLoaded() {
        setLoading(this, false);
    }

    /**
     * Shows or hides the progress indicator over the list; callable from any thread.
     */
    public static void setLoading(BackActivity activity, boolean loading) {
        activity.runOnUiThread(new LoadingSwitch(activity.loadingView, loading));
    }

    public static Prefs getPrefs(BackActivity activity) {
        return new Prefs(activity);
    }

    /**
     * Shows the cached "exit_json" list; the adapter is attached on the UI thread as the response
     * handler calls this from the request thread.
     */
    public static void openExitScreen(BackActivity activity) {
        PhotoListAdapter adapter = new PhotoListAdapter(activity, PhotoListAdapter.parse(getPrefs(activity).get("exit_json")));
        activity.runOnUiThread(new BackActivityAdapterSetter(activity, adapter));
    }

    public static void populateAdView(BackActivity activity, NativeAdWrapper ad, NativeAppInstallAdView adView) {
        TextView headline = adView.findViewById(R.id.appinstall_headline);
        TextView body = adView.findViewById(R.id.appinstall_body);
        Button callToAction = adView.findViewById(R.id.appinstall_call_to_action);
        ImageView icon = adView.findViewById(R.id.appinstall_app_icon);
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        icon.setImageDrawable(ad.getIcon());
        // The listener is set first because binding the ad fires the event source.
        ad.getEventSource().setListener(new NoOpAdListener(activity));
        adView.setNativeAd(ad);
    }
}
