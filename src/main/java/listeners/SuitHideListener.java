/*
 * Hides SuitActivity's tool panel on click; GONE also gives its space back to the layout.
 */
package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.SuitActivity;

public class SuitHideListener implements View.OnClickListener {

  public final SuitActivity activity;

  public SuitHideListener(SuitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.toolPanel.setVisibility(View.GONE);
  }
}
