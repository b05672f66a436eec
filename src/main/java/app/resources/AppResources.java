package app.resources;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Shared static resources and state.
 */
public class AppResources {
    public static String mediaUrl;
    public static Bitmap backgroundBitmap;
    public static Bitmap foregroundBitmap;

    static {
        // Result is unused.
        Boolean.valueOf(true);
    }

    /**
     * Defaults to black; every reader shares this one static value.
     */
    public static int textColor = Color.BLACK;
    public static Typeface fontTypeface;

    /**
     * Both grid dimensions start at one, so a fresh grid has a single cell.
     */
    public static int gridRows = 1;
    public static int gridColumns = 1;
    public static boolean debugFlag = false;

    public static String lastSelectedPath = null;
}
