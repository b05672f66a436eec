/*
 * Closing screen after a photo is saved: it shows the image and its path, offers share actions,
 * and loads banner and interstitial ads. onCreate reads the bitmap and the path from static
 * fields, PhotoEditActivity.capturedBitmap and AppResources.savedImagePath, and imagePath then
 * feeds every share case in onClick. Three share buttons target a fixed package and show a toast
 * when that package is missing, while the fourth opens the system chooser. Back and goToAlbum both
 * start their target with CLEAR_TOP and then finish this activity.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import base.BaseActivity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.lang.reflect.Method;

import config.ApiConfig;

import app.resources.AppResources;

import util.StringUtil;

import listeners.HomeClickListener;
import listeners.ShareAdListener;
import listeners.ShareClickListener;
import listeners.ShareDialogListener;

import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    public ImageView animatedImage;
    public ImageView shareChooserButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView whatsappButton;
    public ImageView homeButton;
    /**
     * Null until onCreate finds a captured bitmap; while it is null, onClick returns at once.
     */
    public String imagePath;
 
    /**
     * Replaced on every loadInterstitialAd call, so it holds the ad from the latest onCreate or
     * onResume.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set only by the three package-targeted shares; the chooser case builds its own URI and does
     * not store it.
     */
    public Uri fileUri;
    public TextView locationText;
    public ImageView savedImageView;
    public TextView messageText;

    /**
     * Gives outside code the current interstitial, which may be a newer object than the one
     * created in onCreate.
     */
    public static InterstitialAd getInterstitialAd(ShareActivity activity) {
        return activity.interstitialAd;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ShareActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // With no saved image there is nothing to share.
        if (imagePath == null) return;
        switch (view.getId()) {

            case R.id.buttonInstagram:
                fileUri = FileProvider.getUriForFile(ShareActivity.this,
                        "rendanix.krishnaphotosuit.provider", new File(
                                imagePath));
                Intent instagramShare = new Intent(android.content.Intent.ACTION_SEND);
                instagramShare.setType("image/*");
                instagramShare.putExtra(Intent.EXTRA_TEXT,  ApiConfig.appName + "\n" + "Created By : " + ApiConfig.creatorName);
                instagramShare.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= 24 ? fileUri : Uri.fromFile(new File(imagePath)));
                // setPackage pins the receiving app. If that package is not installed,
                // startActivity throws ActivityNotFoundException, which is caught and turned into
                // a toast.
                try {
                    instagramShare.setPackage("com.instagram.android");
                    startActivity(instagramShare);
                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.buttonFacebook:
                fileUri = FileProvider.getUriForFile(ShareActivity.this,
                        "rendanix.krishnaphotosuit.provider", new File(
                                imagePath));
                Intent facebookShare = new Intent(android.content.Intent.ACTION_SEND);
                facebookShare.setType("image/*");
                facebookShare.putExtra(Intent.EXTRA_TEXT,  ApiConfig.appName  + "\n" + "Created By : " + ApiConfig.creatorName);
                facebookShare.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= 24 ? fileUri : Uri.fromFile(new File(imagePath)));
                try {
                    facebookShare.setPackage("com.facebook.katana");
                    startActivity(facebookShare);
                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.buttonShare:
                // Unlike the other three cases, this one always sends a content URI whatever the
                // API level, lets the user pick any app, and has no try block around
                // startActivity.
                Intent shareChooserIntent = new Intent("android.intent.action.SEND");
                shareChooserIntent.setType("image/*");
                shareChooserIntent.putExtra(Intent.EXTRA_TEXT,  ApiConfig.appName +  "\n" + "Created By : " + ApiConfig.creatorName);
                shareChooserIntent.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(getApplicationContext(),
                        "rendanix.krishnaphotosuit.provider", new File(imagePath)));
                startActivity(Intent.createChooser(shareChooserIntent, "Share Image using"));
                break;
            case R.id.buttonWhatsapp:
                // Same pattern as the other package-targeted shares: content URI from API 24 on,
                // file URI below, and a toast if the package is absent.
                fileUri = FileProvider.getUriForFile(this,
                        "rendanix.krishnaphotosuit.provider", new File(imagePath));
                Intent whatsappShare = new Intent(android.content.Intent.ACTION_SEND);
                whatsappShare.setType("image/*");
                whatsappShare.putExtra(Intent.EXTRA_TEXT,  ApiConfig.appName + "\n" + "Created By : " + ApiConfig.creatorName);
                whatsappShare.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= 24 ? fileUri : Uri.fromFile(new File(imagePath)));
                try {
                    whatsappShare.setPackage("com.whatsapp");
                    startActivity(whatsappShare);
                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        // The StrictMode method is looked up by name at run time and invoked statically with a
        // null receiver; any failure only prints the trace and leaves the default policy in force.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Allow file:// URIs to be passed to other apps
                try {
                    Method m = StrictMode.class
                            .getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        // The interstitial is requested whatever the connectivity; only the banner waits on
        // isNetworkAvailable.
        loadInterstitialAd();
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);

        // Without a network the whole ad area is hidden, so no empty banner slot is shown.
        if (isNetworkAvailable()) {
            adLayout.setVisibility(View.VISIBLE);

            AdView adView;
            adView = new AdView(this, getResources().getString(R.string.fbBannerUnit), AdSize.BANNER_HEIGHT_50);
            ((LinearLayout) findViewById(R.id.banner1)).addView(adView);
            adView.loadAd();

        }
        else{
            adLayout.setVisibility(View.GONE);

        }
        homeButton = (ImageView) findViewById(R.id.buttonHome);
        animatedImage = (ImageView) findViewById(R.id.imageViewAnim);
        savedImageView = (ImageView) findViewById(R.id.imageViewSaved);
        messageText = (TextView) findViewById(R.id.textViewTitle);
        locationText = (TextView) findViewById(R.id.textViewLocation);
        shareChooserButton = (ImageView) findViewById(R.id.buttonShare);
        facebookButton = (ImageView) findViewById(R.id.buttonFacebook);
        instagramButton = (ImageView) findViewById(R.id.buttonInstagram);
        whatsappButton = (ImageView) findViewById(R.id.buttonWhatsapp);

        // buttonHome is registered here but replaced by HomeClickListener further down, since a
        // view keeps only one click listener; onClick has no case for it.
        homeButton.setOnClickListener(this);
        shareChooserButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);

        // imagePath is set only when capturedBitmap is non-null. Otherwise it stays null, and the
        // share buttons do nothing.
        if (PhotoEditActivity.capturedBitmap != null) {
            // The saved path is read only when the captured bitmap is present, so the image and
            // the path shown come from the same save.
            imagePath = AppResources.savedImagePath;
            savedImageView.setImageBitmap(PhotoEditActivity.capturedBitmap);
        }
        messageText.setText("Image Has Been Saved.");
        locationText.setText(  StringUtil.start("Location :").append(imagePath).toString());
        homeButton.setVisibility(View.VISIBLE);
        animatedImage.setAnimation(AnimationUtils.loadAnimation(this,R.anim.animation));
        homeButton.setOnClickListener(new HomeClickListener(this));
        animatedImage.setOnClickListener(new ShareClickListener(this));
        savedImageView.setOnClickListener(new ShareDialogListener(this));

    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first onCreate, so at start two interstitials are
        // created and the second one replaces the first in the field.
        loadInterstitialAd();
    }
    public void loadInterstitialAd() {
        // The ad unit ID comes from string resources, and the listener is given this activity.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbInterUnit));
        // Set the adListener
        interstitialAd.setAdListener(new ShareAdListener(ShareActivity.this));
        // Request an ad
        interstitialAd.loadAd();
    }

    public void goToAlbum() {
        Intent intent = new Intent(ShareActivity.this, MyAlbumActivity.class);
        // CLEAR_TOP together with finish leaves no share screen in the stack beneath the album.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public boolean isNetworkAvailable() {
        // Starts true and becomes false only when there is no active network or the network is
        // neither connected nor connecting; a network that is still connecting counts as
        // available.
        boolean isNetwork = true;

        final ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (!isConnected) {
            isNetwork = false;
        }
        return isNetwork;
    }


}
