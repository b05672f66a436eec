package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the bitmap at 0,0 and records the finger's trace. The view fills a container sized to the
 * bitmap, so touch coordinates are bitmap coordinates.
 */
public class CropView extends View {

    // Static because FreeCropActivity reads the trace without holding the view.
    public static List<PointF> points = new ArrayList<>();

    public Bitmap bitmap;
    public Paint tracePaint;

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        points = new ArrayList<>();
        tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tracePaint.setStyle(Paint.Style.STROKE);
        tracePaint.setStrokeWidth(5);
        tracePaint.setStrokeJoin(Paint.Join.ROUND);
        tracePaint.setColor(Color.YELLOW);
        // The dark halo keeps the yellow line visible on light photos.
        tracePaint.setShadowLayer(3, 0, 0, Color.BLACK);
    }

    /** Closes the outline back to its first point. */
    public static void closePath() {
        points.add(new PointF(points.get(0).x, points.get(0).y));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, tracePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            points.add(new PointF(event.getX(), event.getY()));
            invalidate();
        }
        return true;
    }
}
