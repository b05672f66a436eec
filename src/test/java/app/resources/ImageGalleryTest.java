package app.resources;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageGalleryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scanAddsOnlyTheImageFilesOfTheFolder() throws Exception {
        File dir = folder.getRoot();
        for (String name : new String[] {"a.jpeg", "b.JPG", "c.png", "notes.txt", "jpeg", "sub/d.jpeg"}) {
            new File(dir, name).getParentFile().mkdirs();
            new File(dir, name).createNewFile();
        }
        new File(dir, "e.jpg").mkdir();
        ImageGallery.photoPathList.clear();
        ImageGallery.photoPathList.add("kept");
        ImageGallery.scanDirectory(dir);
        List<String> found = new ArrayList<String>(ImageGallery.photoPathList);
        Collections.sort(found);
        assertEquals(Arrays.asList(new File(dir, "a.jpeg").getPath(), new File(dir, "b.JPG").getPath(),
                new File(dir, "c.png").getPath(), "kept"), found);
    }

    @Test
    public void missingFolderAddsNothing() {
        ImageGallery.photoPathList.clear();
        ImageGallery.scanDirectory(new File(folder.getRoot(), "missing"));
        assertTrue(ImageGallery.photoPathList.isEmpty());
    }
}
