/*
 * Robolectric tests for the caption screen, each with a fresh activity built in the field
 * initialiser. They type into textField and pick colour and font cells. They then check the live
 * preview, the auto-fitting text size, and what the done and cancel buttons leave in AppResources
 * and in the result code.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.resources.AppResources;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    private final TextActivity a = Robolectric.buildActivity(TextActivity.class).setup().get();

    @Test
    public void doneReturnsTextColourAndFont() {
        a.textField.setText("  Hello ");
        // The preview copies the text exactly as typed, spaces included; trimming happens only on
        // done.
        assertEquals("  Hello ", a.previewText.getText().toString());
        a.colorList.findViewHolderForAdapterPosition(2).itemView.performClick();
        a.fontList.findViewHolderForAdapterPosition(1).itemView.performClick();
        a.rightButton.performClick();

        assertTrue(AppResources.captionReady);
        assertEquals("Hello", AppResources.captionText);
        // The value of the third colour cell, which done stores as the caption colour.
        assertEquals(0xFFF44336, AppResources.textColor);
        assertNotNull(AppResources.fontTypeface);
        // The stored typeface must be the same object the preview already uses.
        assertSame(AppResources.fontTypeface, a.previewText.getTypeface());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstFontEntryRestoresTheDefaultFont() {
        a.fontList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Entry 0 must undo the custom font chosen just before it.
        a.fontList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Typeface.DEFAULT, a.selectedTypeface);
        assertEquals(Typeface.DEFAULT, a.previewText.getTypeface());
    }

    @Test
    public void cancelReturnsNothing() {
        // Reset first because the flag is static and an earlier test may have left it true.
        AppResources.captionReady = false;
        a.textField.setText("Hello");
        a.leftButton.performClick();
        assertFalse(AppResources.captionReady);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void previewShrinksLongTextToItsWidthAndGrowsBackForShortText() {
        float max = a.previewText.getTextSize();
        String text = "A caption far too long for one line at this size";
        a.textField.setText(text);
        // The usable width is the view width minus its total left and right padding.
        float width = a.previewText.getWidth() - a.previewText.getTotalPaddingLeft()
                - a.previewText.getTotalPaddingRight();
        assertTrue(a.previewText.getTextSize() < max);
        // The shrunk size must let the whole text fit within that usable width.
        assertTrue(a.previewText.getPaint().measureText(text) <= width);
        a.textField.setText("Hi");
        // Short text must return exactly to the starting size.
        assertEquals(max, a.previewText.getTextSize(), 0f);
    }
}
