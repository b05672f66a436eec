package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the cached more-apps responses in the app's shared preferences.
 */
public class Prefs {
    public final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("more_apps", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is cached under the key yet.
     */
    public String get(String key) {
        return preferences.getString(key, "");
    }
}
