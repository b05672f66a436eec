/*
 * Runs each colour filter on a one-colour 3x2 bitmap and compares one read-back pixel. It also
 * checks that ImageFilter and FilterGroup apply their filters in list order. CurveInterpolator is
 * checked to build a 256-entry table that passes through its points and is clamped to 0..255.
 */
package filters;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import curve.CurveInterpolator;
import effects.FilterGroup;
import geometry.CurvePoint;
import imaging.BitmapFilter;
import imaging.ImageFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    /**
     * Every pixel starts at this colour, so any one read-back pixel stands for the whole result.
     */
    private static final int PIXEL = Color.rgb(100, 150, 250);

    private static Bitmap bitmap() {
        Bitmap b = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        b.eraseColor(PIXEL);
        return b;
    }

    /**
     * Each call filters a fresh bitmap, so filters never see each other's output.
     */
    private static int run(BitmapFilter f) {
        return f.apply(bitmap()).getPixel(2, 1);
    }

    /**
     * Pairs a flat x, y list into points, e.g. (0, 255, 255, 0) gives (0,255) and (255,0); an odd
     * trailing value is dropped by the integer division.
     */
    private static CurvePoint[] points(float... xy) {
        CurvePoint[] p = new CurvePoint[xy.length / 2];
        for (int i = 0; i < p.length; i++) {
            p[i] = new CurvePoint(xy[2 * i], xy[2 * i + 1]);
        }
        return p;
    }

    @Test
    public void eachFilterOnAKnownPixel() {
        // Brightness 10 adds 10 per channel (250 + 10 is clamped to 255); contrast 1.5 gives (100
        // - 128) * 1.5 + 128 = 86 and 22 * 1.5 + 128 = 161.
        assertEquals(Color.rgb(110, 160, 255), run(new BrightnessFilter(10)));
        assertEquals(Color.rgb(86, 161, 255), run(new ContrastFilter(1.5f)));
        assertEquals(PIXEL, run(new SaturationFilter(0)));
        // 146 is the 0.299/0.587/0.114 weighted grey of 100, 150, 250 (146.45, truncated).
        assertEquals(Color.rgb(146, 146, 146), run(new SaturationFilter(-100)));
        // The master curve (inverting) runs before the red one (halving).
        assertEquals(Color.rgb(78, 105, 5), run(new CurveFilter(points(0, 255, 255, 0), points(0, 0, 255, 128), null, null)));
        // All-null curves leave the pixel unchanged.
        assertEquals(PIXEL, run(new CurveFilter(null, null, null, null)));
        // Points out of x order are sorted whole: this is the inverting curve, not the identity.
        assertEquals(Color.rgb(155, 105, 5), run(new CurveFilter(points(255, 0, 128, 127, 0, 255), null, null, null)));
    }

    @Test
    public void imageFilterRunsItsFiltersInOrderAndNoneLeavesTheBitmap() {
        Bitmap b = bitmap();
        // With no filters the same bitmap object comes back, and its pixels are unchanged.
        assertSame(b, new ImageFilter().apply(b));
        assertEquals(PIXEL, b.getPixel(0, 0));

        // group::apply adapts the group to BitmapFilter so run can drive it.
        FilterGroup group = new FilterGroup("g");
        group.filters.add(new BrightnessFilter(20));
        group.filters.add(new ContrastFilter(2f));
        // (100 + 20 - 128) * 2 + 128; the other order would give 92.
        assertEquals(112, Color.red(run(group::apply)));
    }

    @Test
    public void curveTablePassesThroughItsPointsIsFlatOutsideThemAndClamped() {
        // Control points of a tone curve; each y must read back exactly at table[x].
        float[] warm = {0, 0, 80, 43, 149, 102, 201, 173, 255, 255};
        int[] table = CurveInterpolator.interpolate(points(warm));
        assertEquals(256, table.length);
        for (int i = 0; i < warm.length; i += 2) {
            assertEquals((int) warm[i + 1], table[(int) warm[i]]);
        }

        // Below the first point and above the last, the table holds those points' y values.
        table = CurveInterpolator.interpolate(points(50, 20, 200, 220));
        assertEquals(20, table[0]);
        assertEquals(220, table[255]);

        // This spline swings to about 255.3 near 55 and -67 near 150.
        table = CurveInterpolator.interpolate(points(0, 0, 60, 255, 120, 0, 255, 255));
        // Reading at 55 and 150 checks the overshoots are clamped to 255 and 0.
        assertEquals(255, table[55]);
        assertEquals(0, table[150]);
    }
}
