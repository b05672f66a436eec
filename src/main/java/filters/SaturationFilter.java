/*
 * Adjusts the saturation of a bitmap in place. The pixels are copied into an int array,
 * NativeImageProcessor scales them by the stored saturation, and the result is written back into
 * the same bitmap.
 */
package filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imaging.BitmapFilter;

public class SaturationFilter implements BitmapFilter {

  // Saturation value
  public float saturation;

  public SaturationFilter(float saturation) {
    this.saturation = saturation;
  }

  @Override
  public Bitmap apply(Bitmap bitmap) {
    float saturationVal = this.saturation;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // The array has one int per pixel, in rows of width entries, matching the stride given to
    // getPixels and setPixels.
    int[] pix = new int[width * height];
    bitmap.getPixels(pix, 0, width, 0, 0, width, height);
    NativeImageProcessor.doSaturation(pix, saturationVal, width, height);
    bitmap.setPixels(pix, 0, width, 0, 0, width, height);
    // The input bitmap itself is returned, so callers and any cache holding it see the change.
    return bitmap;
  }
}
