package rendanix.krishnaphotosuit.appdata.autofittextview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text size until the text fits its width. It never grows past
 * the size given in the layout.
 */
public class AutofitTextView extends TextView {

    public float maxTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit(w);
    }

    public void refit(int width) {
        // Before the first layout (and while the super constructor calls back here, before
        // maxTextSize is set) the width is 0: nothing to fit yet.
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        String text = getText().toString();
        float size = maxTextSize;
        paint.setTextSize(size);
        // Width grows almost in step with size, so one scaled guess lands close; whole pixels off
        // it finish the fit.
        float textWidth = paint.measureText(text);
        if (textWidth > available) {
            size = size * available / textWidth;
            paint.setTextSize(size);
            while (size > 1 && paint.measureText(text) > available) {
                size -= 1;
                paint.setTextSize(size);
            }
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
