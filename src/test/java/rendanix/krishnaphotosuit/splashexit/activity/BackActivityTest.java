/*
 * Robolectric tests for the exit screen, reached by pressing back on the main screen. They reuse
 * MainActivityTest's setup, teardown and local HTTP server, so the base URL points at localhost
 * port 1 unless serve replaces it. They check the cached-then-fetched app list, the exit dialog's
 * native ad slot and both buttons.
 */
package rendanix.krishnaphotosuit.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import util.Prefs;
import rendanix.krishnaphotosuit.R;

@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {

    @Before
    public void setUp() {
        // Points ApiConfig.baseUrl at localhost port 1 so no request made during setup reaches a
        // real host.
        new MainActivityTest().setUp();
    }

    @After
    public void tearDown() {
        // Restores the base URL and stops any server, opening its gate first so a held request can
        // finish.
        new MainActivityTest().tearDown();
    }

    private BackActivity backFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Back must finish main and start the exit screen; building from that Intent keeps
        // whatever extras it carries.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BackActivity.class, intent).setup().get();
    }

    @Test
    public void exitScreenListsAppsAndConfirmCloses() throws Exception {
        MainActivityTest.serve();
        // The cached list under exit_json must show first, because the gate keeps the request
        // waiting.
        new Prefs(RuntimeEnvironment.getApplication()).put("exit_json", "[{\"name\":\"Cached\",\"package\":\"c.p\"}]");
        BackActivity activity = backFromMain();
        assertEquals("Cached", MainActivityTest.firstApp(activity.recyclerView));
        // Opening the gate lets the server answer /exit_1/ with a 200 list whose first name is
        // that path.
        MainActivityTest.gate.countDown();
        MainActivityTest.await(() -> MainActivityTest.firstApp(activity.recyclerView).equals("/exit_1/"));
        assertEquals("/exit_1/", MainActivityTest.firstApp(activity.recyclerView));

        activity.findViewById(R.id.buttonExit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        FrameLayout slot = (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder);
        // The ad slot must hold exactly one inflated ad view.
        assertEquals(1, slot.getChildCount());
        assertEquals("Test Ad", ((TextView) slot.findViewById(R.id.appinstall_headline)).getText().toString());

        dialog.findViewById(R.id.buttonConfirmExit).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backToAppReturnsToMain() {
        BackActivity activity = backFromMain();
        activity.findViewById(R.id.buttonBackToApp).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
