package eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

/**
 * Shows an editable copy of the bitmap, centred and shrunk to fit if needed, and edits it with the
 * tool EraserActivity's mode flags name. The original is kept for restoring.
 */
public class EraserView extends View {

    public Bitmap original;
    public Bitmap bitmap;
    public Canvas editCanvas;
    // The state before the last change, for undo.
    public Bitmap undoBitmap;
    // Pending magic selection: opaque where a pixel is selected, transparent elsewhere.
    public Bitmap maskBitmap;
    public Paint brushPaint;
    public Paint maskPaint;
    public Paint markerPaint;
    public boolean restoring;
    // Defaults match the seek bars' starting positions (size 80, offset 50 + 170, threshold 25).
    public int brushSize = 80;
    public int offsetDistance = 220;
    public int threshold = 25;
    // Bitmap-to-view placement, set when the view gets its size.
    public float scale = 1, left, top;
    public float lastX, lastY;
    public float markerX, markerY;
    // The image pixel under the last brush point, whose colour magic keys on.
    public int keyX, keyY;
    public boolean touching;

    public EraserView(Context context, Bitmap bitmap) {
        super(context);
        original = bitmap;
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        editCanvas = new Canvas(this.bitmap);
        maskPaint = new Paint();
        maskPaint.setAlpha(128);
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3);
        markerPaint.setColor(Color.YELLOW);
        markerPaint.setShadowLayer(3, 0, 0, Color.BLACK);
    }

    public void setBrushSize(int size) {
        brushSize = size;
    }

    public void setOffsetDistanceSize(int offset) {
        offsetDistance = offset;
    }

    public void setThresholdSize(int value) {
        threshold = value;
    }

    /** The restore button passes true; the brush then paints the original back. */
    public void setRestoreMode(boolean restore) {
        restoring = restore;
    }

    /** Prepares the brush for the chosen tool: clearing pixels, or painting the original back. */
    public void initBrush() {
        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        if (restoring && !EraserActivity.isEraseMode) {
            // The shader lines the original up with the copy, so SRC puts its pixels back as they were.
            brushPaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    public void invalidateView() {
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Selects every pixel whose channels all lie within the threshold of the key pixel's: the one
     * under the last brush point, or the top-left one until the first touch.
     */
    public void refresh() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int key = pixels[keyY * w + keyX];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            boolean near = Math.abs(Color.alpha(c) - Color.alpha(key)) <= threshold
                    && Math.abs(Color.red(c) - Color.red(key)) <= threshold
                    && Math.abs(Color.green(c) - Color.green(key)) <= threshold
                    && Math.abs(Color.blue(c) - Color.blue(key)) <= threshold;
            pixels[i] = near ? Color.MAGENTA : Color.TRANSPARENT;
        }
        maskBitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        invalidate();
    }

    public boolean hasMask() {
        return maskBitmap != null;
    }

    /** Makes the selected pixels transparent. */
    public void commitMask() {
        undoBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        editCanvas.drawBitmap(maskBitmap, 0, 0, paint);
        maskBitmap = null;
        invalidate();
    }

    public void clearSelection() {
        maskBitmap = null;
        invalidate();
    }

    /** Undo: takes back the last change. */
    public void clear() {
        if (undoBitmap != null) {
            bitmap = undoBitmap;
            editCanvas = new Canvas(bitmap);
            undoBitmap = null;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        scale = Math.min(1f, Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight()));
        left = (w - bitmap.getWidth() * scale) / 2;
        top = (h - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        }
        canvas.restore();
        if (touching) {
            canvas.drawCircle(markerX, markerY, brushSize / 2f, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The brush point sits above the finger so the finger does not hide it.
        markerX = event.getX();
        markerY = event.getY() - offsetDistance;
        float x = (markerX - left) / scale;
        float y = (markerY - top) / scale;
        keyX = Math.max(0, Math.min(bitmap.getWidth() - 1, (int) x));
        keyY = Math.max(0, Math.min(bitmap.getHeight() - 1, (int) y));
        // The brush tool (and the starting state) only points, leaving the image alone.
        if (EraserActivity.isBrushMode) {
            touching = event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE;
            invalidate();
            return true;
        }
        brushPaint.setStrokeWidth(brushSize / scale);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                undoBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                editCanvas.drawPoint(x, y, brushPaint);
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                editCanvas.drawLine(lastX, lastY, x, y, brushPaint);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
