package rendanix.krishnaphotosuit.splashexit.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.karumi.dexter.Dexter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import adapters.PhotoListAdapter;
import app.resources.AppResources;
import app.splash.listeners.ImagePickerCallback;
import app.splash.listeners.InterstitialAnimationEndListener;
import app.splash.listeners.LoadingSwitch;
import app.splash.listeners.MainAdapterSetter;
import app.splash.listeners.MainInterstitialAdListener;
import app.splash.listeners.MainMenuItemListener;
import app.splash.listeners.MainNativeAdListener;
import app.splash.listeners.SplashAnimationEndListener;
import app.splash.listeners.SplashRequestTask;
import app.splash.listeners.StoragePermissionListener;
import config.ApiConfig;
import util.Prefs;
import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.activity.FreeCropActivity;
import rendanix.krishnaphotosuit.appdata.activity.MyAlbumActivity;

/**
 * Home screen: start a new suit photo from the gallery, open my creations, the menu, a native ad
 * and the more-apps list (cached, then refreshed from the server).
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * 1 once my creations was tapped, so dismissing the interstitial moves on to the album.
     */
    public int interstitialState;
    public RecyclerView recyclerView;
    public FrameLayout nativeAdContainer;
    public View loadingView;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public List<PhotoListAdapter.App> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        nativeAdContainer = findViewById(R.id.nativeAdContainer);
        loadingView = findViewById(R.id.loadingView);
        findViewById(R.id.buttonStart).setOnClickListener(this);
        findViewById(R.id.buttonMyCreations).setOnClickListener(this);
        findViewById(R.id.buttonMenu).setOnClickListener(this);

        interstitialAd = new InterstitialAd(this, getString(R.string.main_interstitial));
        interstitialAd.setAdListener(new MainInterstitialAdListener(this));
        interstitialAd.loadAd();
        nativeAd = new NativeAd(this, getString(R.string.main_native));
        nativeAd.setAdListener(new MainNativeAdListener(this));
        nativeAd.loadAd();

        // The cached list shows at once; a fresh one replaces it when the server answers.
        applySplashData(this);
        startSplashFlow(this);
        if (hasInternet()) {
            new Thread(new SplashRequestTask(this)).start();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonStart:
                Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.button_anim);
                startAnimation.setAnimationListener(new SplashAnimationEndListener(this));
                view.startAnimation(startAnimation);
                break;
            case R.id.buttonMyCreations:
                Animation creationsAnimation = AnimationUtils.loadAnimation(this, R.anim.button_anim);
                creationsAnimation.setAnimationListener(new InterstitialAnimationEndListener(this));
                view.startAnimation(creationsAnimation);
                break;
            case R.id.buttonMenu:
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.getMenuInflater().inflate(R.menu.main_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new MainMenuItemListener(this));
                popupMenu.show();
                break;
        }
    }

    /**
     * Drops the previous photo so only the newly picked one is held.
     */
    public static void prepareGalleryPick(MainActivity activity) {
        AppResources.foregroundBitmap = null;
    }

    public static void openGallery(MainActivity activity) {
        ImagePickerCallback callback = new ImagePickerCallback(activity);
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Below API 23 the permission is granted at install, so the rationale check is only
        // reached on 23 and up.
        if (activity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else if (activity.shouldShowRequestPermissionRationale(permission)) {
            callback.onRationale();
        } else {
            callback.onDenied();
        }
    }

    public static InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.interstitialAd;
    }

    public static NativeAd getNativeAd(MainActivity activity) {
        return activity.nativeAd;
    }

    public static void openMyWork(MainActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + ApiConfig.creatorName)));
    }

    public static void openSavedPhotos(MainActivity activity) {
        activity.startActivity(new Intent(activity, MyAlbumActivity.class));
    }

    /**
     * Shows or hides the progress indicator over the more-apps list; callable from any thread.
     */
    public static void setLoading(MainActivity activity, boolean loading) {
        activity.runOnUiThread(new LoadingSwitch(activity.loadingView, loading));
    }

    public static Prefs getPrefs(MainActivity activity) {
        return new Prefs(activity);
    }

    public static void applySplashData(MainActivity activity) {
        activity.apps = PhotoListAdapter.parse(getPrefs(activity).get("splash1_json"));
    }

    /**
     * Shows the current list; the response handler calls it off the UI thread, so the adapter is
     * attached on the UI thread, and the indicator hides once it is.
     */
    public static void startSplashFlow(MainActivity activity) {
        activity.runOnUiThread(new MainAdapterSetter(activity, new PhotoListAdapter(activity, activity.apps)));
        setLoading(activity, false);
    }

    public void checkPermission(String action) {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new StoragePermissionListener(this, action))
                .check();
    }

    public void navigateToNext() {
        openSavedPhotos(this);
    }

    public boolean hasInternet() {
        return isOnline(this);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void showShareDialog() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, ApiConfig.appName + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The resolver opens both content:// and file:// Uris.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                AppResources.foregroundBitmap = BitmapFactory.decodeStream(in);
                // A new photo's eraser opens the suit screen, whatever an earlier suit screen's
                // eraser tab left set.
                AppResources.eraserCaller = 1;
                startActivity(new Intent(this, FreeCropActivity.class));
            } catch (IOException e) {
                Toast.makeText(this, "Could not open the photo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, BackActivity.class));
        finish();
    }
}
