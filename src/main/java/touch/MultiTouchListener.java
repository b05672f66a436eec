package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the touched view; two fingers scale it by their change in distance and rotate it
 * by their change in angle. Screen (raw) coordinates are used, so moving the view under the fingers
 * does not feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public float lastX;
    public float lastY;
    public float lastSpan;
    public float lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                anchor(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The fingers left down carry on from where they are, without a jump.
                anchor(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event, 0, 1);
                    float angle = angle(event, 0, 1);
                    view.setScaleX(view.getScaleX() * span / lastSpan);
                    view.setScaleY(view.getScaleY() * span / lastSpan);
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX(0) - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY(0) - lastY);
                    lastX = event.getRawX(0);
                    lastY = event.getRawY(0);
                }
                break;
        }
        return true;
    }

    /**
     * Takes the gesture's starting point from the first two pointers, leaving out the one at index
     * skip (the finger being lifted), so they match pointers 0 and 1 of the next move.
     */
    public void anchor(MotionEvent event, int skip) {
        int first = skip == 0 ? 1 : 0;
        int second = first + 1 == skip ? first + 2 : first + 1;
        lastX = event.getRawX(first);
        lastY = event.getRawY(first);
        if (second < event.getPointerCount()) {
            lastSpan = span(event, first, second);
            lastAngle = angle(event, first, second);
        }
    }

    public static float span(MotionEvent event, int a, int b) {
        return (float) Math.hypot(event.getRawX(b) - event.getRawX(a), event.getRawY(b) - event.getRawY(a));
    }

    public static float angle(MotionEvent event, int a, int b) {
        return (float) Math.toDegrees(Math.atan2(event.getRawY(b) - event.getRawY(a), event.getRawX(b) - event.getRawX(a)));
    }
}
