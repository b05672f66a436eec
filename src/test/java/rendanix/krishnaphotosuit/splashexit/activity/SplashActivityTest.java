/*
 * Checks the splash screen's handoff. After setup it holds a loaded interstitial and has started
 * nothing. Three seconds of main-looper time later it has shown the ad, started the main screen
 * and is finishing. The started intent then builds a main screen whose start button shows.
 */
package rendanix.krishnaphotosuit.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rendanix.krishnaphotosuit.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensMainAndShowsLoadedInterstitial() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(activity.interstitialAd.isAdLoaded());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advancing the main looper's clock runs what the splash posted for the next three
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(activity.actionBar.isShowing());
        // Showing the ad clears its loaded flag, so false here means the ad was shown.
        assertFalse(activity.interstitialAd.isAdLoaded());

        // The app goes on to the main screen the splash opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.buttonStart).isShown());
    }
}
