package stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text sticker: a fixed box (textRect) in which the caller lays out the text (staticLayout),
 * shrinking it between maxTextSize and minTextSize to fit. Nothing is drawn until staticLayout is
 * set.
 */
public class CaptionSticker extends Sticker {

    public final Context context;
    public String text;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textRect;
    public float maxTextSize;
    public float minTextSize;
    public Layout.Alignment alignment;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    public StaticLayout staticLayout;

    public CaptionSticker(Context context) {
        this.context = context;
        textRect = new Rect(0, 0, (int) toPixels(240), (int) toPixels(80));
        minTextSize = toPixels(8);
    }

    /**
     * Scaled pixels (sp) to pixels on this screen.
     */
    public float toPixels(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Height of the text laid out at the given width and size, with this sticker's line spacing.
     */
    public int measureTextHeight(CharSequence source, int width, float textSize) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);
        return new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, true).getHeight();
    }

    @Override
    public int getWidth() {
        return textRect.width();
    }

    @Override
    public int getHeight() {
        return textRect.height();
    }

    @Override
    public void draw(Canvas canvas) {
        if (staticLayout == null) {
            return;
        }
        canvas.save();
        // Centred vertically in the box; the layout itself handles the horizontal alignment.
        canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
