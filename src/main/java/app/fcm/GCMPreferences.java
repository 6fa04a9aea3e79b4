/*
 * Reads and writes a single boolean in the private "gcm_preferences" file, and a missing key reads
 * as true.
 */
package app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine's own preferences. isFirstLaunch stays true until setFirstLaunch(false).
 */
public class GCMPreferences {
    private static final String FIRST_LAUNCH = "first_launch";
    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences("gcm_preferences", Context.MODE_PRIVATE);
    }

    public boolean isFirstLaunch() {
        return preferences.getBoolean(FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        // apply writes to disk in the background, but a later isFirstLaunch in the same process
        // already sees the new value.
        preferences.edit().putBoolean(FIRST_LAUNCH, firstLaunch).apply();
    }
}
