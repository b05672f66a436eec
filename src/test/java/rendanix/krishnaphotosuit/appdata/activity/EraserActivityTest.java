/*
 * Drives EraserActivity under Robolectric with native graphics. The image is handed in through the
 * static AppResources.backgroundBitmap, the activity is built, and its main looper is run. Tool
 * buttons are then clicked and touch strokes dispatched at the eraser view. The tests check pixels
 * on the view's bitmap and on the saved, trimmed bitmap. They also check where Done leads, which
 * the tests show depends on the static AppResources.eraserCaller.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.resources.AppResources;
import eraser.EraserView;
import rendanix.krishnaphotosuit.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserActivityTest {
    /**
     * NEAR is 25 per channel from GREY and FAR is 26, so the magic tool's threshold must take in
     * 25 and stop short of 26.
     */
    private static final int GREY = Color.rgb(200, 200, 200);
    private static final int NEAR = Color.rgb(225, 225, 225);
    private static final int FAR = Color.rgb(226, 226, 226);

    private EraserActivity activity;
    private EraserView view;

    @After
    public void resetStatics() {
        // eraserCaller is static and one test sets it to 2; putting back 1, the value the other
        // tests run with, keeps them on the SuitActivity path.
        AppResources.eraserCaller = 1;
    }

    /** A 100 px image: a transparent 10 px margin around red, so the saved trim starts at 10,10. */
    private void start(Bitmap image) {
        // null builds the default image; one loop clears all four 10 px margins together.
        if (image == null) {
            image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.RED);
            for (int i = 0; i < 100; i++) {
                for (int m = 0; m < 10; m++) {
                    // Colour 0 is fully transparent.
                    image.setPixel(i, m, 0);
                    image.setPixel(i, 99 - m, 0);
                    image.setPixel(m, i, 0);
                    image.setPixel(99 - m, i, 0);
                }
            }
        }
        AppResources.backgroundBitmap = image;
        // setup() takes the activity through create to resume; idle(0) then runs whatever it
        // posted to the main looper.
        activity = Robolectric.buildActivity(EraserActivity.class).setup().get();
        idle(0);
        view = activity.eraserView;
        // The brush works 50 px above the finger and is 20 px wide.
        activity.offsetBar.setProgress(0);
        activity.brushSizeBar.setProgress(20);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Idling 1.5 s lets any work the click posted, with a delay up to that, finish before the next
     * step.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(1500);
    }

    /** Drags the brush point from (x, y) to (x + 10, y) in the image's pixels. */
    private void stroke(int x, int y) {
        // Assumes the 100 px image sits centred and unscaled in the view. Adding 50 to the top
        // puts the finger 50 px below the brush point, so stroke(40, 50) edits image row 50.
        float left = (view.getWidth() - 100) / 2f;
        float top = (view.getHeight() - 100) / 2f + 50;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + x, top + y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, left + x + 10, top + y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, left + x + 10, top + y, 0));
    }

    /**
     * Reads the view's working bitmap in image coordinates, untrimmed.
     */
    private int pixel(int x, int y) {
        return view.getBitmap().getPixel(x, y);
    }

    @Test
    public void eraseStrokeThenDoneOpensSuitWithStrokeErased() {
        start(null);
        click(R.id.erase_mode_button);
        stroke(40, 50);
        click(R.id.done_button);

        assertEquals(SuitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = AppResources.backgroundBitmap;
        // Trimmed from 10,10; the stroke ran from 40,50 to 50,50.
        assertEquals(0, saved.getPixel(35, 40));
        // Saved 40,43 is image 50,53, 3 px from the stroke's end and inside the 10 px brush
        // radius. Saved 35,20 is image 45,30, 20 px above the stroke.
        assertEquals(0, saved.getPixel(40, 43));
        assertEquals(Color.RED, saved.getPixel(35, 20));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openedFromTheSuitScreenDoneReturnsOk() {
        // With caller 2, Done sets RESULT_OK and finishes instead of starting SuitActivity.
        AppResources.eraserCaller = 2;
        start(null);
        click(R.id.done_button);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brushToolTouchesChangeNothing() {
        start(null);
        // The stroke is made with the default brush tool; going to erase and back to brush must
        // leave the eraser off.
        stroke(40, 50);
        click(R.id.erase_mode_button);
        click(R.id.brush_mode_button);
        stroke(40, 50);
        assertEquals(Color.RED, pixel(45, 50));
    }

    @Test
    public void restoreBringsOriginalBackAndUndoTakesBackLastChange() {
        start(null);
        click(R.id.erase_mode_button);
        stroke(40, 50);
        assertEquals(0, pixel(45, 50));
        // Restore paints the original pixels back under the stroke.
        click(R.id.restore_mode_button);
        stroke(40, 50);
        assertEquals(Color.RED, pixel(45, 50));
        // Undo reverts only the restore stroke, so the pixel is erased again.
        click(R.id.undo_button);
        assertEquals(0, pixel(45, 50));
    }

    @Test
    public void magicMasksColoursWithinThresholdOfTouchedColour() {
        // Blue everywhere, with full-height bands at x 30-39 GREY, 40-49 NEAR and 50-59 FAR.
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        for (int y = 0; y < 100; y++) {
            for (int x = 30; x < 60; x++) {
                image.setPixel(x, y, x < 40 ? GREY : x < 50 ? NEAR : FAR);
            }
        }
        start(image);
        // The brush tool points at the grey without editing it.
        stroke(25, 50);
        // The stroke runs from blue at x 25 to grey at x 35; blue surviving below shows the mask
        // keys on the stroke's last point.
        click(R.id.magic_button);
        assertTrue(view.hasMask());
        // Nothing is erased until the mask is committed.
        assertEquals(GREY, pixel(35, 50));

        click(R.id.erase_mode_button);
        // Changing tool drops the pending mask.
        assertFalse(view.hasMask());

        click(R.id.magic_button);
        // Done commits the pending mask before saving.
        click(R.id.done_button);
        assertEquals(0, pixel(35, 50));
        assertEquals(0, pixel(45, 50));
        // FAR is past the threshold and blue is not near the touched colour, so both stay.
        assertEquals(FAR, pixel(55, 50));
        assertEquals(Color.BLUE, pixel(5, 5));
    }
}
