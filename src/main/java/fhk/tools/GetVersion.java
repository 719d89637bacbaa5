/*
 * Reports the Android release of the device the app runs on.
 */
package fhk.tools;

import android.os.Build;

public class GetVersion {

	// 获取当前系统版本，如"4.4.2"
	public static String GetSystemVersion() {
		return Build.VERSION.RELEASE;
	}
}
