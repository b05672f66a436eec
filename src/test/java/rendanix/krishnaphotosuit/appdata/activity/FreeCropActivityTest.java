/*
 * Drives FreeCropActivity under Robolectric. A 100 px red bitmap goes in through
 * AppResources.foregroundBitmap, and a square is traced on the crop view with single-finger
 * events. Done either hands a trimmed, blurred cut-out to EraserActivity through
 * AppResources.backgroundBitmap, or, with no trace, shows a toast and stays. The tip dialog is
 * kept closed by writing "show" = "no" to the default shared preferences before launch.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.resources.AppResources;
import crop.CropView;
import rendanix.krishnaphotosuit.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCropActivityTest {

    /**
     * commit() writes synchronously, so the preference is in place before the activity reads it.
     */
    private FreeCropActivity start(boolean tip) {
        if (!tip) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putString("show", "no").commit();
        }
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        AppResources.foregroundBitmap = source;
        FreeCropActivity activity = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        // Runs whatever the activity posted during start-up, such as the tip dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * All events share one timestamp; only the x, y positions drive the trace.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Corners at 110 and 210 in view coordinates make a 100 px square; the down point and three
     * moves are the four corners that the test expects as 4 points.
     */
    private static void traceSquare(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 110, 110);
        touch(view, MotionEvent.ACTION_MOVE, 210, 110);
        touch(view, MotionEvent.ACTION_MOVE, 210, 210);
        touch(view, MotionEvent.ACTION_MOVE, 110, 210);
        touch(view, MotionEvent.ACTION_UP, 110, 210);
    }

    /**
     * Idling 2 s lets Done's posted and delayed work finish.
     */
    private static void done(FreeCropActivity activity) {
        activity.findViewById(R.id.crop_done_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void traceAndDoneOpenEraserWithTrimmedCutOut() {
        FreeCropActivity activity = start(false);
        // The 100 px source is scaled to the 320 px wide screen.
        assertEquals(320, activity.sourceBitmap.getWidth());
        traceSquare(activity.cropView);
        // CropView.points is static, so it outlives the activity and is read directly here.
        assertEquals(4, CropView.points.size());
        done(activity);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EraserActivity.class.getName(), next.getComponent().getClassName());
        Bitmap cut = AppResources.backgroundBitmap;
        // Only the traced 100 px square, feathered by the blur, is left of the 320 px source.
        assertTrue(cut.getWidth() > 100 && cut.getWidth() < 300);
        assertTrue(cut.getHeight() > 100 && cut.getHeight() < 300);
        // The blur leaves the middle nearly opaque.
        int middle = cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2);
        // OR-ing in full alpha compares the colour alone, whatever alpha the blur left.
        assertEquals(Color.RED, middle | 0xff000000);
        assertTrue(Color.alpha(middle) > 200);
        // The corner lies in the feathered edge, so it is mostly transparent.
        assertTrue(Color.alpha(cut.getPixel(0, 0)) < 128);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetEmptiesTraceAndDoneThenAsksToCrop() {
        FreeCropActivity activity = start(false);
        traceSquare(activity.cropView);
        // The click on save_button clears the traced points.
        activity.findViewById(R.id.save_button).performClick();
        assertTrue(CropView.points.isEmpty());

        done(activity);
        // With no points, Done only toasts and hides its progress dialog.
        assertEquals("Please crop it", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tipShowsUntilDontShowAgainIsConfirmed() {
        FreeCropActivity activity = start(true);
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Ticking the box before confirming is what writes "no"; the idle lets the dismissal run.
        tip.findViewById(R.id.check_box).performClick();
        tip.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
        assertEquals("no", PreferenceManager.getDefaultSharedPreferences(activity).getString("show", null));
    }
}
