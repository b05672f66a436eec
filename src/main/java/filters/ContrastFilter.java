/*
 * Changes the contrast of a bitmap in place. It reads all pixels into an array, has
 * NativeImageProcessor apply the stored contrast factor, and writes the pixels back.
 */
package filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imaging.BitmapFilter;

public class ContrastFilter implements BitmapFilter {

  public float contrast = 0.0f;

  public ContrastFilter(float value) {
    this.contrast = value;
  }

  @Override
  public Bitmap apply(Bitmap bitmap) {
    float contrastVal = contrast;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // Holds one packed colour int per pixel, row after row, so the array length is width * height.
    int[] pix = new int[width * height];
    bitmap.getPixels(pix, 0, width, 0, 0, width, height);
    NativeImageProcessor.doContrast(pix, contrastVal, width, height);
    bitmap.setPixels(pix, 0, width, 0, 0, width, height);
    // The caller gets back the bitmap it passed in; setPixels needs it to be mutable.
    return bitmap;
  }
}
