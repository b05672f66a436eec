package app.resources;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Shared static resources and state.
 */
public class AppResources {
    public static String captionText;
    public static Bitmap backgroundBitmap;
    public static Bitmap foregroundBitmap;

    /**
     * Defaults to black; every reader shares this one static value.
     */
    public static int textColor = Color.BLACK;
    public static Typeface fontTypeface;

    /**
     * Who opened the eraser: 1 for a new photo, so it goes on to the suit screen, and 2 for the
     * suit screen's eraser tab, so it returns there.
     */
    public static int eraserCaller = 1;
    /**
     * The eraser's background: 1 for white, 2 for the transparent grid.
     */
    public static int eraserBackground = 1;
    public static boolean captionReady = false;

    public static String savedImagePath = null;
}
