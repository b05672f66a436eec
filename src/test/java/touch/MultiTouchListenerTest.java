/*
 * Sends synthetic touch events to the suit screen's photo view and checks the transform its touch
 * listener applies: one finger drags, two fingers scale and rotate, and the finger left after a
 * lift keeps dragging from where it is.
 */
package touch;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rendanix.krishnaphotosuit.appdata.activity.SuitActivity;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {

    private final View photo = Robolectric.buildActivity(SuitActivity.class).setup().get().photoView;

    /** Sends one event to the photo view; xy holds x, y per finger. */
    private void touch(int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    @Test
    public void oneFingerDragsThePhoto() {
        touch(ACTION_DOWN, 10, 10);
        touch(ACTION_MOVE, 40, 30);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);
    }

    @Test
    public void twoFingersScaleAndRotateThenTheOneLeftDragsWithoutAJump() {
        touch(ACTION_DOWN, 100, 100);
        // The shifted 1 marks pointer index 1 as the finger going down.
        touch(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The vector from finger 0 to finger 1 goes from (100, 0) to (0, 200): twice as long and
        // turned 90 degrees.
        touch(ACTION_MOVE, 100, 100, 100, 300);
        assertEquals(2f, photo.getScaleX(), 0.001f);
        assertEquals(90f, photo.getRotation(), 0.01f);
        assertEquals(0f, photo.getTranslationX(), 0f);

        // With no index bits, pointer 0 at (100, 100) lifts; the remaining finger moves from (100,
        // 300) to (110, 305), so the drag is (10, 5).
        touch(ACTION_POINTER_UP, 100, 100, 100, 300);
        touch(ACTION_MOVE, 110, 305);
        assertEquals(10f, photo.getTranslationX(), 0.01f);
        assertEquals(5f, photo.getTranslationY(), 0.01f);
    }
}
