package imaging;

import android.graphics.Bitmap;

/**
 * One step of a filter: changes the bitmap's pixels and returns the result.
 */
public interface BitmapFilter {
    Bitmap apply(Bitmap bitmap);
}
