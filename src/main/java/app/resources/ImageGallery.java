package app.resources;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The paths of the saved photos, shared by the album grid and the full-screen pager.
 */
public class ImageGallery {

    public static ArrayList<String> photoPathList = new ArrayList<String>();

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png"};

    public ImageGallery(Context context) {
        // The list is static, so the screens share it; nothing is kept per instance.
    }

    /**
     * Appends the paths of the image files directly inside the folder; the callers clear the
     * list first.
     */
    public static void scanDirectory(File directory) {
        File[] files = directory.listFiles();
        // listFiles gives null when the folder is missing or unreadable.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && isImage(file.getName())) {
                photoPathList.add(file.getAbsolutePath());
            }
        }
    }

    private static boolean isImage(String name) {
        String lowerName = name.toLowerCase(Locale.US);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lowerName.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
