/*
 * Reads string values from a private preferences file named app_settings. Every instance opened
 * with any Context of the app sees the same stored file.
 */
package melronia.englishtopolishdictionary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in the app's own SharedPreferences.
 */
public class AppSettings {
    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored string, or "" when nothing is stored under the key.
     */
    public String getValue(String key) {
        return preferences.getString(key, "");
    }
}
