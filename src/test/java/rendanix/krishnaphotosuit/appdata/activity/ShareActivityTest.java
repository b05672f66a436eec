/*
 * Robolectric tests for the share screen. setUp points external storage at a fixed folder and
 * creates an empty saved file there. It records that file's path in AppResources.savedImagePath
 * and puts a 4x4 bitmap in PhotoEditActivity.capturedBitmap before building the activity. click
 * taps a view and returns the next Intent started. The tests check that the app buttons and the
 * chooser send a FileProvider content Uri for that file, that a null captured bitmap stops every
 * share, and that the preview dialog pans. They also check the home button and the album button's
 * ad gate.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import java.io.File;
import java.nio.file.Paths;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import app.resources.AppResources;
import config.ApiConfig;
import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.mytouch.TouchImageView;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    static final String NAME = ApiConfig.folderName + "/20260101_120000.jpeg";
    /**
     * The Uri FileProvider is expected to build from the provider authority, the external_files
     * root name and the path relative to external storage.
     */
    static final String URI = "content://rendanix.krishnaphotosuit.provider/external_files/" + NAME;
    // FileProvider keeps the roots it found for the whole process, so every test uses one folder.
    static final String STORAGE = new File("target/share-storage").getAbsolutePath();
    ShareActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(STORAGE));
        File saved = new File(STORAGE, NAME);
        saved.getParentFile().mkdirs();
        // The file is left empty; only its path and name are checked.
        saved.createNewFile();
        AppResources.savedImagePath = saved.getPath();
        // The share buttons act only while this static bitmap is set; the no-image test clears it
        // and rebuilds the activity.
        PhotoEditActivity.capturedBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    Intent click(int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appButtonsSendTheSavedImageToTheirApp() {
        int[] ids = {R.id.buttonInstagram, R.id.buttonFacebook, R.id.buttonWhatsapp};
        // Package names line up with the ids by index; each Intent must target its package and
        // carry the same stream Uri.
        String[] apps = {"com.instagram.android", "com.facebook.katana", "com.whatsapp"};
        for (int i = 0; i < ids.length; i++) {
            Intent sent = click(ids[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(URI, stream.toString());
            // The provider finds the saved file behind that Uri.
            Cursor file = activity.getContentResolver().query(stream, null, null, null, null);
            // Column 0 of FileProvider's default query is the display name, so the saved file's
            // own name comes back.
            file.moveToFirst();
            assertEquals("20260101_120000.jpeg", file.getString(0));
        }
    }

    @Test
    public void missingAppShowsToastAndChooserGetsTheImage() {
        // With activity checking on, an Intent that no installed activity resolves is not
        // recorded, so the app button must show the toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(click(R.id.buttonWhatsapp));
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        // Turned off again so the chooser Intent is recorded even though nothing resolves it.
        shadowOf(activity.getApplication()).checkActivities(false);
        Intent chooser = click(R.id.buttonShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(URI, inner.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void withNoSavedImageTheShareButtonsSendNothing() {
        PhotoEditActivity.capturedBitmap = null;
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        for (int id : new int[] {R.id.buttonInstagram, R.id.buttonFacebook, R.id.buttonWhatsapp, R.id.buttonShare}) {
            assertNull(click(id));
        }
    }

    @Test
    public void previewShowsTheImageAndPansWithOneFinger() {
        activity.savedImageView.performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TouchImageView image = dialog.findViewById(R.id.image);
        // The dialog must show the captured bitmap object itself, not a decode of the saved file.
        assertSame(PhotoEditActivity.capturedBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        float[] start = new float[9];
        float[] end = new float[9];
        image.getImageMatrix().getValues(start);
        // A one-finger move from (10,10) to (30,50) must shift the image by (20,40); matrix values
        // 2 and 5 are the x and y translation.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 30, 50, 0));
        image.getImageMatrix().getValues(end);
        assertEquals(20, end[2] - start[2], 0.01);
        assertEquals(40, end[5] - start[5], 0.01);
    }

    @Test
    public void homeReturnsToMainScreen() {
        Intent home = click(R.id.buttonHome);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal CLEAR_TOP alone, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumOpensAfterTheAdOrAtOnceWithoutOne() {
        // Idling first lets the ad finish loading, so the first tap shows it instead of opening
        // the album.
        shadowOf(getMainLooper()).idle();
        assertNull(click(R.id.imageViewAnim));
        // Once the looper is drained after the ad, the album must have been started.
        shadowOf(getMainLooper()).idle();
        String album = MyAlbumActivity.class.getName();
        assertEquals(album, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The shown ad is used up, so the next tap goes straight on.
        assertEquals(album, click(R.id.imageViewAnim).getComponent().getClassName());
    }
}
