/*
 * Checks how a caption sticker sizes its text to its box: empty text gets no layout, tall text
 * shrinks until it fits, and text too tall at the minimum size is cut with an ellipsis. Native
 * graphics mode makes text measurement real, so the heights compared are meaningful.
 */
package stickers;

import static org.junit.Assert.*;

import android.app.Activity;

import app.resources.AppResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import rendanix.krishnaphotosuit.appdata.activity.PhotoEditActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionStickerTest {

    private static CaptionSticker caption(String text) {
        PhotoEditActivity a = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        // The result handler is expected to read these shared statics, so they are set before each
        // call.
        AppResources.captionReady = true;
        AppResources.captionText = text;
        a.onActivityResult(102, Activity.RESULT_OK, null);
        return (CaptionSticker) a.stickerView.stickers.get(0);
    }

    private static String words(int n) {
        // For example, words(2) gives "caption words caption words".
        return "caption words ".repeat(n).trim();
    }

    private static float size(CaptionSticker c) {
        return c.textPaint.getTextSize();
    }

    @Test
    public void emptyTextGetsNoLayout() {
        assertNull(caption("").staticLayout);
    }

    @Test
    public void tallTextShrinksUntilItFits() {
        String text = words(12);
        CaptionSticker c = caption(text);
        assertTrue(size(c) < c.maxTextSize && size(c) > c.minTextSize);
        // The chosen size fits the box but 2 units more would not, so the shrink stops within 2 of
        // the largest fitting size.
        assertTrue(c.measureTextHeight(text, c.textRect.width(), size(c)) <= c.textRect.height());
        assertTrue(c.measureTextHeight(text, c.textRect.width(), size(c) + 2) > c.textRect.height());
        assertEquals(text, c.text);
    }

    @Test
    public void textTooTallAtTheMinimumIsCutWithAnEllipsis() {
        String text = words(200);
        CaptionSticker c = caption(text);
        assertEquals(c.minTextSize, size(c), 0.01f);
        assertTrue(c.text.endsWith("\u2026"));
        assertTrue(text.startsWith(c.text.substring(0, c.text.length() - 1)));
        assertTrue(c.text.length() < text.length() / 2);
    }
}
