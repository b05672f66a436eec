/*
 * Brightens a bitmap in place. It copies every pixel into an int array, has NativeImageProcessor
 * adjust that array by the stored brightness, and writes the array back.
 */
package filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imaging.BitmapFilter;

public class BrightnessFilter implements BitmapFilter {

  // Brightness value
  public int brightness = 0;

  public BrightnessFilter(int brightnessValue) {
    this.brightness = brightnessValue;
  }

  @Override
  public Bitmap apply(Bitmap bitmap) {
    int brightnessVal = this.brightness;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // The stride equals the width, so rows sit back to back: a 100 x 50 bitmap gives 5000 entries.
    int[] pix = new int[width * height];
    bitmap.getPixels(pix, 0, width, 0, 0, width, height);
    NativeImageProcessor.doBrightness(pix, brightnessVal, width, height);
    bitmap.setPixels(pix, 0, width, 0, 0, width, height);
    // The same bitmap object comes back, now changed; setPixels requires that bitmap to be
    // mutable.
    return bitmap;
  }
}
