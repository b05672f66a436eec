package listeners;

import android.content.Intent;
import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.ShareActivity;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

/**
 * Home on the share screen: back to MainActivity, dropping the screens above it.
 */
public class HomeClickListener implements View.OnClickListener {

  public final ShareActivity activity;

  public HomeClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    activity.finish();
  }
}
