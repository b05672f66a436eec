/*
 * Closes FreeCropActivity's tip dialog and records in the default shared preferences whether to
 * show the tip again. The key "show" is set to "no" when the box is checked and to "yes"
 * otherwise.
 */
package listeners;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import rendanix.krishnaphotosuit.appdata.activity.FreeCropActivity;

public class CropDontShowListener implements View.OnClickListener {

  public final FreeCropActivity.TipDialog dialog;
  public final CheckBox checkBox;

  public CropDontShowListener(FreeCropActivity.TipDialog dialog, CheckBox checkBox) {
    this.dialog = dialog;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View view) {
    if (checkBox.isChecked()) {
      // apply() writes the preference asynchronously, so the dialog closes without waiting for the
      // disk write.
      PreferenceManager.getDefaultSharedPreferences(dialog.getContext()).edit()
          .putString("show", "no")
          .apply();
    } else {
      PreferenceManager.getDefaultSharedPreferences(dialog.getContext()).edit()
          .putString("show", "yes")
          .apply();
    }
    dialog.dismiss();
  }
}
