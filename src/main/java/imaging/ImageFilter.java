package imaging;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain of filters run in list order, each on the previous one's result. With no filters the
 * bitmap comes back as it is.
 */
public class ImageFilter {

    public List<BitmapFilter> filters = new ArrayList<>();

    public Bitmap apply(Bitmap bitmap) {
        for (BitmapFilter filter : filters) {
            bitmap = filter.apply(bitmap);
        }
        return bitmap;
    }
}
