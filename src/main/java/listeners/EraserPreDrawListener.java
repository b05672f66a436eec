package listeners;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import rendanix.krishnaphotosuit.appdata.activity.EraserActivity;

public class EraserPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  public final EraserActivity activity;
  public final RelativeLayout layoutParrent;
  public final int cw;

  public EraserPreDrawListener(EraserActivity activity, RelativeLayout view, int v) {
    this.activity = activity;
    this.layoutParrent = view;
    this.cw = v;
  }

  @Override
  public boolean onPreDraw() {
    // Removed first so the resize runs once; otherwise the requestLayout below would bring it back
    // on every pass.
    layoutParrent.getViewTreeObserver().removeOnPreDrawListener(this);
    layoutParrent.getMeasuredHeight();
    layoutParrent.getMeasuredWidth();
    // Width comes from cw and height from canvasHeight; the measured values read above are
    // discarded.
    layoutParrent.getLayoutParams().width = cw;
    layoutParrent.getLayoutParams().height = activity.canvasHeight;
    layoutParrent.requestLayout();
    return true;
  }
}
