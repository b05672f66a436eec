/*
 * Click handler that makes a view act like the back key in MyAlbumActivity by calling the
 * activity's own onBackPressed, so both paths behave alike.
 */
package listeners;

import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.MyAlbumActivity;

public class AlbumBackListener implements View.OnClickListener {

  public final MyAlbumActivity activity;

  public AlbumBackListener(MyAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
