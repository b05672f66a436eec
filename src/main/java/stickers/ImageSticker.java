/*
 * Draws a Drawable as a sticker whose box is the drawable's intrinsic size; bounds are fixed once
 * here, and Sticker's matrix places the box.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A picture sticker at the drawable's own size.
 */
public class ImageSticker extends Sticker {

    public final Drawable drawable;

    public ImageSticker(Drawable drawable) {
        this.drawable = drawable;
        // Drawables without an intrinsic size report -1, which gives an empty box.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }
}
