package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import rendanix.krishnaphotosuit.appdata.activity.TextActivity;

/**
 * Mirrors what is typed into the preview, which shows it in the chosen font and colour.
 */
public class PreviewTextWatcher implements TextWatcher {

  public final TextActivity activity;

  public PreviewTextWatcher(TextActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    activity.previewText.setText(s.toString());
  }
}
