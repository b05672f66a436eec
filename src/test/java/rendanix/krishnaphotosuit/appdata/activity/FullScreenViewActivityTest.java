/*
 * Checks that FullScreenViewActivity lists the photos saved by MyAlbumActivityTest.savePhotos and
 * opens its pager at the "position" extra. Three photos are saved out of name order. Index 2 holds
 * the lowest name, which shows the list is in descending name order rather than saved order.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest {

    @Test
    public void pagerStartsAtTheTappedPhoto() throws Exception {
        MyAlbumActivityTest.savePhotos("20260101_100000.jpeg", "20260103_100000.jpeg", "20260102_100000.jpeg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class)
                .putExtra("position", 2);
        FullScreenViewActivity activity = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(activity.pagerAdapter.imagePaths.get(2).endsWith("20260101_100000.jpeg"));
        shadowOf(getMainLooper()).idle();
        // The current page and the one before it are built.
        assertEquals(2, activity.viewPager.getChildCount());
        // Each built page is an ImageView that already has its drawable once the looper is idle.
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) activity.viewPager.getChildAt(i)).getDrawable());
        }
    }
}
