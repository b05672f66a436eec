package stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something StickerView places on the photo. It draws itself in its own box from (0, 0) to
 * (getWidth(), getHeight()); matrix places that box in the view (move and scale).
 */
public abstract class Sticker {

    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);
}
