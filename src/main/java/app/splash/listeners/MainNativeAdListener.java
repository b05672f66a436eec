/*
 * Fills MainActivity's native ad slot once the native ad loads, and only logs the other callbacks.
 * onAdLoaded inflates native_ad_layout into nativeAdContainer and adds an AdChoices view. It then
 * copies the advertiser name, body, social context, call to action and sponsored label into the
 * layout's views. Finally it registers the layout for clicks and impressions. The ad is read
 * through MainActivity.getNativeAd each time, not from the callback's argument.
 */
package app.splash.listeners;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import util.StringUtil;
import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class MainNativeAdListener implements NativeAdListener {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d("TAG", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("TAG", StringUtil.start("Native ad failed to load: ").append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = activity.nativeAdContainer;
        // Inflated with attachToRoot false so the container's layout params apply, and the view is
        // then added to the container on the next line.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, parent, false);
        activity.nativeAdContainer.addView(adView);
        // Looked up on the whole activity rather than on adView, so it returns the first
        // ad_choices_container in the view tree. Index 0 puts the AdChoices view ahead of any
        // children already there.
        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, MainActivity.getNativeAd(activity), true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(MainActivity.getNativeAd(activity).getAdvertiserName());
        nativeAdBody.setText(MainActivity.getNativeAd(activity).getAdBodyText());
        nativeAdSocialContext.setText(MainActivity.getNativeAd(activity).getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(MainActivity.getNativeAd(activity).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(MainActivity.getNativeAd(activity).getAdCallToAction());
        sponsoredLabel.setText(MainActivity.getNativeAd(activity).getSponsoredTranslation());
        // Only the title and the call-to-action button are made clickable. The media view and icon
        // view are passed separately so the ad library can fill them with the ad's media and icon.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        MainActivity.getNativeAd(activity).registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Native ad impression logged!");
    }
}
