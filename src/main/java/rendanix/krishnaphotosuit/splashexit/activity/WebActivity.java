/*
 * Opens a web view on the policy page under ApiConfig.baseUrl, with page loads handled by a
 * WebViewUrlClient bound to this activity.
 */
package rendanix.krishnaphotosuit.splashexit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.splash.listeners.WebViewUrlClient;
import config.ApiConfig;
import rendanix.krishnaphotosuit.R;

/**
 * Shows the privacy policy page served next to the more-apps lists.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.webView);
        // Set before loadUrl so the first page load already goes through this client.
        webView.setWebViewClient(new WebViewUrlClient(this));
        webView.loadUrl(ApiConfig.baseUrl + "policy/");
    }
}
