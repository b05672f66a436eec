/*
 * Pairs a bitmap, null until set, with its own fresh ImageFilter holding the parameters that go
 * with it.
 */
package cache;

import android.graphics.Bitmap;

import imaging.ImageFilter;

public class CachedImage {
  public Bitmap bitmap = null;
  public ImageFilter params = new ImageFilter();
}
