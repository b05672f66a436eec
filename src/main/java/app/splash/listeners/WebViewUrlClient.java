package app.splash.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import rendanix.krishnaphotosuit.splashexit.activity.WebActivity;

public class WebViewUrlClient extends WebViewClient {
    public final WebActivity activity;

    public WebViewUrlClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        // Shows the WebView's error description as a short toast.
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Non-web schemes such as mailto are handed to another app; returning true stops the
        // WebView loading them. With no app for the scheme, a toast says so.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try {
                activity.startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "No app can open this link", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // False lets the WebView load http and https itself.
        return false;
    }
}
