/*
 * Robolectric tests for the album screen. savePhotos writes small JPEGs into the app folder under
 * external storage and grants storage permissions. open builds the activity and drains the main
 * looper. Each test then checks the photo list, the empty-state image or the shared static
 * ImageGallery.photoPathList. Because that list and the folder outlive a single test, the
 * permission-denied test clears the list itself before opening.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.resources.ImageGallery;
import config.ApiConfig;
import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {

    /** Saves photos as PhotoEditActivity does and grants storage access. */
    static void savePhotos(String... names) throws Exception {
        // Granted up front so the scan can read the folder; a test that wants no access denies
        // READ afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), ApiConfig.folderName);
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Each file is an 8x8 JPEG at quality 90, which is enough for a cell to show a
                // drawable; the pixel contents are never checked.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    static MyAlbumActivity open() {
        MyAlbumActivity activity = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        // Runs anything posted to the main thread during setup, so the list is filled before the
        // asserts.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void savedPhotosShowNewestFirstAndOpenFullScreen() throws Exception {
        // Written out of name order; the list must put the name that sorts highest first, so index
        // 0 is the second file written here.
        savePhotos("20260101_100000.jpeg", "20260103_100000.jpeg", "20260102_100000.jpeg");
        MyAlbumActivity activity = open();
        assertEquals(View.GONE, activity.emptyImage.getVisibility());
        assertEquals(3, activity.photoList.getChildCount());
        assertNotNull(((ImageView) activity.photoList.getChildAt(2)).getDrawable());
        assertTrue(ImageGallery.photoPathList.get(0).endsWith("20260103_100000.jpeg"));
        // Clicking the second cell must open the full-screen view with position 1, its index in
        // the sorted list.
        activity.photoList.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void emptyAlbumShowsEmptyImageAndGoesBackToMain() throws Exception {
        // No names, so only the folder is made and access is granted: the empty state comes from
        // an empty folder, not from missing permission.
        savePhotos();
        MyAlbumActivity activity = open();
        assertEquals(View.VISIBLE, activity.emptyImage.getVisibility());
        assertEquals(View.GONE, activity.photoList.getVisibility());
        activity.findViewById(R.id.imageViewAdd).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutStorageAccessNothingIsScanned() throws Exception {
        savePhotos("20260101_100000.jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE);
        // The static list can still hold paths from an earlier test in the same process; clearing
        // it lets the emptiness check prove that no scan ran.
        ImageGallery.photoPathList.clear();
        MyAlbumActivity activity = open();
        assertEquals(View.VISIBLE, activity.emptyImage.getVisibility());
        assertTrue(ImageGallery.photoPathList.isEmpty());
    }
}
