/*
 * Checks the web screen: it loads the policy page under the configured base URL, its WebViewClient
 * keeps web links in the WebView and hands other schemes to outside apps, and failures end in
 * toasts.
 */
package rendanix.krishnaphotosuit.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import config.ApiConfig;
import rendanix.krishnaphotosuit.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void policyPageLoadsAndOtherLinksLeaveTheWebView() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals(ApiConfig.baseUrl + "policy/", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // False keeps the https link in the WebView; true for mailto means an activity was started
        // with that URI as its data.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        assertEquals("mailto:help@example.com", shadowOf(activity).getNextStartedActivity().getDataString());
        // With activity checking on, Robolectric makes startActivity throw when no app resolves
        // the intent, so the repeated mailto must end in the fallback toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", ApiConfig.baseUrl);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
