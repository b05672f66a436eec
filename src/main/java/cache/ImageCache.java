/*
 * Keeps two static lists, one of cached images and one of thumbnails, that any code in the process
 * can share.
 */
package cache;

import java.util.ArrayList;
import java.util.List;

public final class ImageCache {

  public static List<CachedImage> images = new ArrayList<>(10);
  public static List<CachedImage> thumbnails = new ArrayList<>(10);

  public static void clear() {
    // clear() gives each list a new empty list instead of emptying the old one, so code still
    // holding the old lists keeps their contents.
    images = new ArrayList<>();
    thumbnails = new ArrayList<>();
  }
}
