/*
 * Applies tone curves to a bitmap in place: one master curve for all of RGB and one curve for each
 * channel. The constructor gives any null point array the identity pair (0,0)-(255,255). apply()
 * sorts each point array by x, turns each into a lookup table through CurveInterpolator, and keeps
 * the tables in the *Curve fields. It then runs the master table, then the channel tables, through
 * NativeImageProcessor and writes the pixels back. The tables are built only once, so changing a
 * points field after the first apply does nothing unless the matching curve field is set back to
 * null.
 */
package filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import curve.CurveInterpolator;
import geometry.CurvePoint;
import imaging.BitmapFilter;

public class CurveFilter implements BitmapFilter {

  public CurvePoint[] masterPoints;

  public CurvePoint[] redPoints;

  public CurvePoint[] greenPoints;

  public CurvePoint[] bluePoints;

  /**
   * These lookup tables are built lazily from the point arrays; null means a table has not been
   * computed yet.
   */
  public int[] rgbCurve = null;
  public int[] redCurve = null;
  public int[] greenCurve = null;
  public int[] blueCurve = null;

  public CurveFilter(CurvePoint[] masterPointsArg, CurvePoint[] redPointsArg,
                     CurvePoint[] greenPointsArg, CurvePoint[] bluePointsArg) {
    // Identity curve shared by every channel that has no points of its own
    CurvePoint[] defaultPoints = {
        new CurvePoint(0.0F, 0.0F), new CurvePoint(255.0F, 255.0F)
    };
    if (masterPointsArg == null)
      this.masterPoints = defaultPoints;
    else
      this.masterPoints = masterPointsArg;
    if (redPointsArg == null)
      this.redPoints = defaultPoints;
    else
      this.redPoints = redPointsArg;
    if (greenPointsArg == null)
      this.greenPoints = defaultPoints;
    else
      this.greenPoints = greenPointsArg;
    if (bluePointsArg == null)
      this.bluePoints = defaultPoints;
    else
      this.bluePoints = bluePointsArg;
  }

  @Override
  public Bitmap apply(Bitmap originalBitmap) {
    // Sorting reorders the caller's arrays in place. The shared default array is already in x
    // order, so it stays the same.
    masterPoints = sortPoints(masterPoints);
    redPoints = sortPoints(redPoints);
    greenPoints = sortPoints(greenPoints);
    bluePoints = sortPoints(bluePoints);
    if (rgbCurve == null)
      rgbCurve = CurveInterpolator.interpolate(masterPoints);
    if (redCurve == null)
      redCurve = CurveInterpolator.interpolate(redPoints);
    if (greenCurve == null)
      greenCurve = CurveInterpolator.interpolate(greenPoints);
    if (blueCurve == null)
      blueCurve = CurveInterpolator.interpolate(bluePoints);
    // Curves for red, green, blue and rgb
    int[] rValue = redCurve;
    int[] gValue = greenCurve;
    int[] bValue = blueCurve;
    int[] rgbValue = rgbCurve;
    int width = originalBitmap.getWidth();
    int height = originalBitmap.getHeight();
    int[] inputPixels = new int[width * height];
    originalBitmap.getPixels(inputPixels, 0, width, 0, 0, width, height);
    // outputPixels starts out as the same array as inputPixels. Each native call may return a new
    // array, which then replaces it.
    int[] outputPixels = inputPixels;
    // The master curve runs first, and the per-channel curves then work on its output.
    if (rgbValue != null)
      outputPixels = NativeImageProcessor.applyRGBCurve(outputPixels, rgbValue, width, height);
    if (rValue != null || gValue != null || bValue != null)
      outputPixels = NativeImageProcessor
          .applyChannelCurves(outputPixels, rValue, gValue, bValue, width, height);
    // If setPixels throws IllegalStateException, as it does for an immutable bitmap, the exception
    // is ignored and the bitmap is returned without the curves.
    try {
      originalBitmap.setPixels(outputPixels, 0, width, 0, 0, width, height);
    } catch (IllegalStateException ex) {

    }
    return originalBitmap;
  }

  /**
   * Sorts the points in place by ascending x using a bubble sort, and returns the same array, or
   * null for null input. Only a strictly greater x causes a swap, so points with equal x keep
   * their order. For example, x values 255, 0, 128 become 0, 255, 128 and then 0, 128, 255 in the
   * first pass.
   */
  public CurvePoint[] sortPoints(CurvePoint[] pts) {
    if (pts == null) return null;
    // The loops make length - 1 passes, each comparing every adjacent pair. Arrays of zero or one
    // point skip the loops entirely.
    for (int i = 0; i < pts.length - 1; i++) {
      for (int j = 0; j <= pts.length - 2; j++) {
        float x1 = pts[j].x;
        float x2 = pts[j + 1].x;
        if (x1 > x2) {
          CurvePoint tmp = pts[j];
          pts[j] = pts[j + 1];
          pts[j + 1] = tmp;
        }
      }
    }
    return pts;
  }
}
