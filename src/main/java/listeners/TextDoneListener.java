/*
 * Confirms the caption in TextActivity. It publishes the trimmed text, the chosen colour and the
 * typeface through static AppResources fields, marks the caption ready, and finishes with
 * RESULT_OK.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import rendanix.krishnaphotosuit.appdata.activity.TextActivity;

import app.resources.AppResources;

public class TextDoneListener implements View.OnClickListener {

  public final TextActivity activity;

  public TextDoneListener(TextActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

    AppResources.captionReady = true;

    AppResources.captionText = activity.textField.getText().toString();
    // After trimming, text made only of spaces becomes empty, yet captionReady is still true.
    AppResources.captionText = AppResources.captionText.trim();
    AppResources.textColor = activity.selectedColor;
    AppResources.fontTypeface = activity.selectedTypeface;
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
