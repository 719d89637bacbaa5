/*
 * Reads and writes boolean switches in the app's default SharedPreferences, so a value set here is
 * what later screens read under the same key.
 */
package fhk.tools.toogle;

import android.content.Context;
import android.preference.PreferenceManager;

// 开关设置，保存在应用的SharedPreferences中
@SuppressWarnings("deprecation")
public class SettingUtils {

	public static boolean get(Context context, String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}

	public static void set(Context context, String key, boolean value) {
		// commit writes before returning, and its boolean result is ignored.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
}
