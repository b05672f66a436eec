/*
 * Robolectric tests for the photo editor, run with native graphics so pixel reads are real. start
 * puts a 40x60 solid-colour bitmap into SuitActivity.selectedBitmap, builds the activity and idles
 * the main looper. Tests then drive the thumbnail, effect, sticker and text tabs, and finish with
 * the close button's save-and-share step. Caption input travels through static AppResources fields
 * that a test sets before the editor reads them. touch builds multi-pointer MotionEvents to
 * exercise StickerView's drag, two-finger scaling, edge clamping and tap handling.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.AppResources;
import config.ApiConfig;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.sticker.StickerView;
import stickers.CaptionSticker;
import stickers.ImageSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {

    private PhotoEditActivity start() {
        // The editor reads its input from this static field, so it must be set before the activity
        // is built.
        SuitActivity.selectedBitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        // A uniform colour makes any effect show up as a pixel change.
        SuitActivity.selectedBitmap.eraseColor(Color.rgb(200, 120, 60));
        PhotoEditActivity a = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shown(ImageView v) {
        // Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException
        // and fails the test.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void backgroundEffectStickerCaptionThenCloseSavesAndShares() throws Exception {
        PhotoEditActivity a = start();
        // The third thumbnail's background must fill the preview; a corner pixel is compared with
        // a fixed colour.
        a.thumbnailRecycler.getChildAt(2).performClick();
        assertEquals(Color.rgb(91, 173, 214), shown(a.previewImage).getPixel(1, 1));

        a.effectsTabLayout.performClick();
        // Idling lets the tab switch finish, so the effect list has laid-out children to click.
        idle();
        a.effectRecycler.getChildAt(2).performClick();
        // A non-first effect must change the suit's pixels compared with the untouched input
        // bitmap.
        assertNotEquals(SuitActivity.selectedBitmap.getPixel(5, 5), shown(a.suitImage).getPixel(5, 5));

        a.stickersTabLayout.performClick();
        idle();
        GridView grid = a.findViewById(R.id.stickers_grid);
        // performItemClick goes through the grid's item listener, the same path a tap takes, and
        // must add an image sticker as the first sticker.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(a.stickerView.stickers.get(0) instanceof ImageSticker);
        // The photo area, and so the suit fitted in it, keeps this size through to the save.
        int height = a.photoFrame.getHeight();

        // TextActivity is never run here. The caption it would return is staged in the static
        // fields it writes, and the editor reads them when the result arrives.
        AppResources.captionReady = true;
        AppResources.captionText = "Hello";
        AppResources.textColor = Color.BLUE;
        a.textTabLayout.performClick();
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), request.getComponent().getClassName());
        // RESULT_OK with null data is enough, because the caption comes through AppResources and
        // not through the Intent.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        CaptionSticker caption = (CaptionSticker) a.stickerView.stickers.get(1);
        assertEquals("Hello", caption.text);
        assertEquals(Color.BLUE, caption.textPaint.getColor());

        a.closeButton.performClick();
        // Advancing the looper two seconds lets any delayed save work run before the share screen
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(AppResources.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), ApiConfig.folderName), saved.getParentFile());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which gives type and size without decoding
        // pixels.
        o.inJustDecodeBounds = true;
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, o);
        assertEquals("image/jpeg", o.outMimeType);
        // The saved JPEG must match the photo area exactly: the width as it is now, and the height
        // recorded before the caption was added.
        assertEquals(a.photoFrame.getWidth(), o.outWidth);
        assertEquals(height, o.outHeight);
        assertTrue(a.isFinishing());
    }

    private static void touch(StickerView v, int action, float... xy) {
        // xy holds one x,y pair per pointer, so four floats give two pointers; an odd trailing
        // value is dropped.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, so a finger keeps the same id across the DOWN,
            // POINTER_DOWN and UP events built here.
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Both times are zero and the pointer count is n; the action passed in already carries any
        // pointer index shifted into it.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        idle();
    }

    @Test
    public void failedSaveStaysOnTheEditor() throws Exception {
        PhotoEditActivity a = start();
        // A file where the folder should be: the folder can't be made, so the JPEG can't be written.
        File folder = new File(Environment.getExternalStorageDirectory(), ApiConfig.folderName);
        // Making the parent first lets createNewFile succeed, which leaves a plain file where the
        // folder should be.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        a.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No next activity and no finish: after a failed save, the only outcome is the toast.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneFingerDragsTwoScaleLockedStaysInsideAndOtherTouchesAreClicks() {
        PhotoEditActivity a = start();
        StickerView v = a.stickerView;
        a.addDrawableSticker(a.getDrawable(R.drawable.sticker_1));
        // A new sticker must be centred in the view, within half a pixel.
        RectF r = StickerView.bounds(v.currentSticker);
        assertEquals(v.getWidth() / 2f, r.centerX(), 0.5f);
        assertEquals(v.getHeight() / 2f, r.centerY(), 0.5f);

        // A tap at (2,2), outside the sticker, must leave the controls hidden.
        touch(v, MotionEvent.ACTION_DOWN, 2, 2);
        touch(v, MotionEvent.ACTION_UP, 2, 2);
        assertFalse(v.controlsVisible);

        float x = r.centerX(), y = r.centerY();
        // Touching the sticker's centre selects it; a move of (30,20) must shift its bounds by
        // exactly that amount.
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        assertTrue(v.controlsVisible);
        touch(v, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(v, MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(r.left + 30, StickerView.bounds(v.currentSticker).left, 0.01f);

        x += 30;
        y += 20;
        // Two fingers 20 px apart spread to 40 px apart on the same y, so the span doubles and the
        // sticker width must double with it.
        touch(v, MotionEvent.ACTION_DOWN, x - 10, y);
        // ACTION_POINTER_DOWN with index 1 shifted into the pointer-index bits marks the second
        // finger going down.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 10, y, x + 10, y);
        touch(v, MotionEvent.ACTION_MOVE, x - 20, y, x + 20, y);
        touch(v, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 20, y, x + 20, y);
        touch(v, MotionEvent.ACTION_UP, x - 20, y);
        assertEquals(r.width() * 2, StickerView.bounds(v.currentSticker).width(), 0.01f);

        touch(v, MotionEvent.ACTION_DOWN, x, y);
        // A move far past the view must be clamped, leaving the sticker flush with the right and
        // top edges.
        touch(v, MotionEvent.ACTION_MOVE, x + 1000, y - 1000);
        touch(v, MotionEvent.ACTION_UP, x + 1000, y - 1000);
        RectF moved = StickerView.bounds(v.currentSticker);
        assertEquals(v.getWidth(), moved.right, 0.01f);
        assertEquals(0, moved.top, 0.01f);

        // After switching to the thumbnails tab, a drag on the sticker must neither move it nor
        // show its controls.
        a.thumbnailsTabLayout.performClick();
        touch(v, MotionEvent.ACTION_DOWN, moved.centerX(), moved.centerY());
        touch(v, MotionEvent.ACTION_MOVE, moved.centerX() - 50, moved.centerY());
        touch(v, MotionEvent.ACTION_UP, moved.centerX() - 50, moved.centerY());
        assertEquals(moved, StickerView.bounds(v.currentSticker));
        assertFalse(v.controlsVisible);
    }

    @Test
    public void firstEffectShowsTheOriginalAndTheChosenEffectIsMarked() {
        PhotoEditActivity a = start();
        a.effectsTabLayout.performClick();
        idle();
        // Choosing a later effect first and then entry 0 checks that entry 0 brings back the
        // unfiltered input.
        a.effectRecycler.getChildAt(3).performClick();
        a.effectRecycler.getChildAt(0).performClick();
        // One second of looper time lets any delayed image update land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // assertSame requires the view to hold the very input bitmap, not a filtered copy.
        assertSame(SuitActivity.selectedBitmap, shown(a.suitImage));
        // Only the chosen entry's label takes the selected colour; the entry chosen before it
        // returns to white.
        assertEquals(a.getColor(R.color.color_selected), label(a, 0).getCurrentTextColor());
        assertEquals(Color.WHITE, label(a, 3).getCurrentTextColor());
    }

    private static TextView label(PhotoEditActivity a, int position) {
        // Child index equals adapter position only while the list is unscrolled, which holds for
        // these tests.
        return a.effectRecycler.getChildAt(position).findViewById(R.id.edit_filter_name);
    }

    @Test
    public void cancelledOrUnflaggedTextResultAddsNoCaption() {
        PhotoEditActivity a = start();
        AppResources.captionReady = true;
        // The result handler is called directly with request code 102. A cancelled result must be
        // ignored even with the flag set, and RESULT_OK must be ignored when the flag is false.
        a.onActivityResult(102, Activity.RESULT_CANCELED, null);
        AppResources.captionReady = false;
        a.onActivityResult(102, Activity.RESULT_OK, null);
        assertTrue(a.stickerView.stickers.isEmpty());
    }
}
