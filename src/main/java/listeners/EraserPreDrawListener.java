package listeners;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

public class EraserPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  public final EraserActivity activity;
  public final RelativeLayout container;
  public final int width;

  public EraserPreDrawListener(EraserActivity activity, RelativeLayout container, int width) {
    this.activity = activity;
    this.container = container;
    this.width = width;
  }

  @Override
  public boolean onPreDraw() {
    // Removed first so the resize runs once; otherwise the requestLayout below would bring it back
    // on every pass.
    container.getViewTreeObserver().removeOnPreDrawListener(this);
    // Width comes from the screen width passed in and height from canvasHeight, not from the
    // measured size.
    container.getLayoutParams().width = width;
    container.getLayoutParams().height = activity.canvasHeight;
    container.requestLayout();
    return true;
  }
}
