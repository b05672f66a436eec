/*
 * Closes TextActivity on click. It sets no result here and leaves the shared caption fields in
 * AppResources untouched.
 */
package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.TextActivity;

public class TextFinishListener implements View.OnClickListener {

  public final TextActivity activity;

  public TextFinishListener(TextActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
