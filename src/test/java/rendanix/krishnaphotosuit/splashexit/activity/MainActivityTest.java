/*
 * Robolectric tests for the main screen, plus static helpers that the exit screen tests reuse.
 * serve starts a JDK HttpServer on a free loopback port whose handler blocks on a latch, and
 * points ApiConfig.baseUrl at it. A test can then check the cached list from Prefs, open the gate,
 * and use await to let the reply reach the UI. setUp and tearDown stop the base URL and the server
 * from leaking between tests. The tests cover photo picking, the permission request, the
 * interstitial before the album, the popup menu items, offline behaviour, and the app list with
 * its native ad.
 */
package rendanix.krishnaphotosuit.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import adapters.PhotoListAdapter;
import app.resources.AppResources;
import config.ApiConfig;
import util.Prefs;
import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.activity.FreeCropActivity;
import rendanix.krishnaphotosuit.appdata.activity.MyAlbumActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Read once at class load so tearDown can restore the value that serve and setUp overwrite.
     */
    static final String DEFAULT_BASE_URL = ApiConfig.baseUrl;
    static HttpServer server;
    /**
     * Static so the handler thread and the test share it; each serve call makes a fresh latch.
     */
    static CountDownLatch gate;

    /**
     * Serves [{"name": <path>, "package": "from.server"}] for the "..._1/" paths, 404 otherwise,
     * once the gate opens.
     */
    static void serve() throws Exception {
        gate = new CountDownLatch(1);
        // Port 0 asks the system for a free port, and a backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            try {
                // Every request blocks here until the test counts the gate down, so the cached
                // list stays on screen until then.
                gate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            String path = ex.getRequestURI().getPath();
            // The body echoes the request path as the name, so the test can see which URL the app
            // fetched.
            byte[] body = ("[{\"name\":\"" + path + "\",\"package\":\"from.server\"}]").getBytes();
            // Only paths ending in _1/ get 200, so /splash_1/ succeeds; any other path gets 404
            // with the same body.
            ex.sendResponseHeaders(path.endsWith("_1/") ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        ApiConfig.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Lets the request thread finish and runs what it posted to the UI thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds. It returns even if done is still false,
        // leaving the caller's assert to report the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Each round runs what the request thread posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String firstApp(android.support.v7.widget.RecyclerView list) {
        // Reads the adapter's data, not its views, so it works before the list lays out.
        return ((PhotoListAdapter) list.getAdapter()).apps.get(0).name;
    }

    @Before
    public void setUp() {
        // Port 1 on localhost keeps default runs from contacting a real server.
        ApiConfig.baseUrl = "http://localhost:1/";
    }

    @After
    public void tearDown() {
        ApiConfig.baseUrl = DEFAULT_BASE_URL;
        if (server != null) {
            // Releasing the gate first lets any handler still waiting return before the server
            // stops.
            gate.countDown();
            server.stop(0);
            server = null;
        }
    }

    private MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // One second of looper time covers any delayed click handling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startPicksPhotoAndOpensCrop() {
        MainActivity activity = start(true);
        click(activity, R.id.buttonStart);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Request code 1 is expected for the photo pick.
        assertEquals(1, pick.requestCode);

        Uri photo = Uri.fromFile(new File("src/main/res/drawable/ic_launcher.png"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The picked image must be decoded into the static foreground bitmap before crop opens.
        assertNotNull(AppResources.foregroundBitmap);
        assertEquals(FreeCropActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithoutStorageAccessOnlyAsksForIt() {
        MainActivity activity = start(false);
        click(activity, R.id.buttonStart);
        // Robolectric records a permission request as an activity start with this action; the null
        // check after it proves nothing else started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myCreationsShowsInterstitialThenOpensAlbum() {
        MainActivity activity = start(true);
        // The interstitial is loaded at start, and showing it on click uses it up.
        assertTrue(activity.interstitialAd.isAdLoaded());
        click(activity, R.id.buttonMyCreations);
        assertFalse(activity.interstitialAd.isAdLoaded());
        assertEquals(MyAlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private Intent menu(MainActivity activity, int itemId) {
        click(activity, R.id.buttonMenu);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the item, the same path a tap takes.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenStoreAlbumShareAndPolicy() {
        MainActivity activity = start(true);
        // Each menu call opens the popup anew and returns the Intent that item started.
        assertEquals("market://search?q=pub:" + ApiConfig.creatorName, menu(activity, R.id.moreapps).getDataString());
        assertEquals(MyAlbumActivity.class.getName(), menu(activity, R.id.saved).getComponent().getClassName());
        // The share item starts a chooser, and its wrapped Intent carries text ending in the store
        // link.
        Intent share = menu(activity, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=rendanix.krishnaphotosuit"));
        assertEquals(WebActivity.class.getName(), menu(activity, R.id.term).getComponent().getClassName());
    }

    @Test
    public void offlineMenuShowsToastAndMakesNoRequest() throws Exception {
        serve();
        gate.countDown();
        // The cached list must stay on screen while offline.
        new Prefs(RuntimeEnvironment.getApplication()).put("splash1_json", "[{\"name\":\"Cached\",\"package\":\"c.p\"}]");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = start(true);
        assertNull(menu(activity, R.id.term));
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // A request would have answered by now and replaced the cached list.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cached", firstApp(activity.recyclerView));
    }

    @Test
    public void moreAppsShowCacheThenServerListAndNativeAd() throws Exception {
        serve();
        new Prefs(RuntimeEnvironment.getApplication()).put("splash1_json", "[{\"name\":\"Cached\",\"package\":\"c.p\"}]");
        MainActivity activity = start(true);
        assertEquals("Cached", firstApp(activity.recyclerView));
        // The native ad is filled at start, and its title comes from the test ad.
        assertEquals("Test Advertiser", ((TextView) activity.findViewById(R.id.native_ad_title)).getText().toString());

        gate.countDown();
        await(() -> firstApp(activity.recyclerView).equals("/splash_1/"));
        assertEquals("/splash_1/", firstApp(activity.recyclerView));
        // The fetched JSON replaces the cache under splash1_json.
        assertTrue(MainActivity.getPrefs(activity).get("splash1_json").contains("/splash_1/"));
        // A short idle lets the list lay out its new rows, so child 0 exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.recyclerView.getChildAt(0).performClick();
        // Clicking an app must open its store page using the package the server sent.
        assertEquals("market://details?id=from.server", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
