/*
 * Robolectric tests for the suit screen, run with native graphics. open puts a 40x40 bitmap in
 * AppResources.backgroundBitmap, which the photo view is expected to show. Tests pick frames and
 * textures, drive the opacity slider and flip, and switch the gesture target with the texture
 * radio. They then press next, which captures the composed image into SuitActivity.selectedBitmap
 * for the editor. The eraser tests follow the round trip with request code 2 and the static
 * AppResources.eraserCaller. The suit screen sets that value to 2 when it opens the eraser and
 * back to 1 when it is left.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.resources.AppResources;
import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;
import touch.MultiTouchListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuitActivityTest {

    private SuitActivity open() {
        // Must be set before building, because the activity reads it during setup.
        AppResources.backgroundBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        return Robolectric.buildActivity(SuitActivity.class).setup().get();
    }

    private static void idle(long ms) {
        // Advances the main looper by ms so that posted and delayed UI work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertShows(int res, ImageView v) {
        // getDrawable returns a new object each time, so comparing constant states checks that
        // both came from the same resource.
        assertSame(v.getContext().getDrawable(res).getConstantState(), v.getDrawable().getConstantState());
    }

    @Test
    public void framesTexturesOpacityFlipGesturesThenNext() {
        SuitActivity a = open();
        a.tabFrame.performClick();
        idle(50);
        // The 50 ms idle lets the list lay out, so a holder exists for adapter position 2.
        a.frameList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertShows(R.drawable.h3, a.frameSelectedIcon);
        a.tabTexture.performClick();
        idle(50);
        a.textureList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertShows(R.drawable.h21, a.textureSelectedView);

        a.tabText.performClick();
        // Slider progress goes straight to the photo's image alpha: 51 gives 51.
        a.opacitySeekBar.setProgress(51);
        assertEquals(51, a.photoView.getImageAlpha());
        // Each flip adds 180 degrees to rotationY instead of toggling it, so a second flip reaches
        // 360.
        a.tabFlip.performClick();
        assertEquals(180f, a.photoView.getRotationY(), 0f);
        a.tabFlip.performClick();
        assertEquals(360f, a.photoView.getRotationY(), 0f);

        // The texture radio hands gestures, the slider and flip to the texture.
        a.firstRadio.performClick();
        // The gesture listener moves to the texture view, and the photo's listener is removed.
        assertTrue(shadowOf(a.textureSelectedView).getOnTouchListener() instanceof MultiTouchListener);
        assertNull(shadowOf(a.photoView).getOnTouchListener());
        a.opacitySeekBar.setProgress(255);
        a.tabFlip.performClick();
        assertEquals(255, a.textureSelectedView.getImageAlpha());
        assertEquals(180f, a.textureSelectedView.getRotationY(), 0f);
        // The photo keeps the alpha set before the switch, so slider changes now reach only the
        // texture.
        assertEquals(51, a.photoView.getImageAlpha());

        a.nextButton.performClick();
        // One second of looper time lets the capture and the activity start complete.
        idle(1000);
        assertEquals(PhotoEditActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Bitmap suit = SuitActivity.selectedBitmap;
        // The frame is drawn on top: the middle of the capture is h3's body colour.
        Bitmap frame = BitmapFactory.decodeResource(a.getResources(), R.drawable.h3);
        assertEquals(frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2),
                suit.getPixel(suit.getWidth() / 2, suit.getHeight() / 2));
    }

    @Test
    public void eraserTabReturnsTheErasedPhotoOnlyOnOk() {
        SuitActivity a = open();
        Bitmap before = AppResources.backgroundBitmap;
        a.tabEraser.performClick();
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        // Request code 2 marks the eraser result this screen handles.
        assertEquals(2, sent.requestCode);
        assertEquals(EraserActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(2, AppResources.eraserCaller);

        // The eraser's output comes back through this static field; replacing it before either
        // result shows whether the view picked it up.
        AppResources.backgroundBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result must leave the original bitmap in place.
        assertSame(before, ((BitmapDrawable) a.photoView.getDrawable()).getBitmap());
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertSame(AppResources.backgroundBitmap, ((BitmapDrawable) a.photoView.getDrawable()).getBitmap());

        a.backButton.performClick();
        // Leaving the suit screen sets the caller value back to 1.
        assertEquals(1, AppResources.eraserCaller);
    }

    @Test
    public void newPhotoAfterEraserRoundTripGoesFromEraserToSuit() {
        SuitActivity a = open();
        a.tabEraser.performClick();
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, null);

        // Storage access is granted so the start button opens the picker instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonStart).performClick();
        idle(1000);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        Uri photo = Uri.fromFile(new File("src/main/res/drawable/ic_launcher.png"));
        // Returning a real image file drives the main screen's pick result, as a new photo choice
        // after the eraser round trip.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        // The new photo's cut-out, as the crop screen hands it on.
        AppResources.backgroundBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        AppResources.backgroundBitmap.eraseColor(Color.RED);
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class).setup().get();
        eraser.findViewById(R.id.done_button).performClick();
        // Even after the earlier round trip, done in the eraser must lead to the suit screen.
        idle(1500);
        assertEquals(SuitActivity.class.getName(),
                shadowOf(eraser).getNextStartedActivity().getComponent().getClassName());
    }
}
