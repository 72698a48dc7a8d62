/*
 * Thin wrapper over one private SharedPreferences file, "rsl_preferences", that writes and reads
 * boolean and int values by key and returns the caller's default when a key is absent.
 */
package app.launch;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

  public SharedPreferences prefs;

  public PrefsStore(final Context context) {
    this.prefs = context.getSharedPreferences("rsl_preferences", Context.MODE_PRIVATE);
  }

  public void putBoolean(final String key, final boolean value) {
    // apply writes to disk asynchronously, but the getters see the new value at once.
    this.prefs.edit().putBoolean(key, value).apply();
  }

  public boolean getBoolean(final String key, final boolean defaultValue) {
    return this.prefs.getBoolean(key, defaultValue);
  }

  public void putInt(final String key, final int value) {
    this.prefs.edit().putInt(key, value).apply();
  }

  public int getInt(final String key, final int defaultValue) {
    return this.prefs.getInt(key, defaultValue);
  }
}
