// Stand-in for the Baidu map SDK (a key service). No key can be had here, so every key is refused:
// the listener hears the code 300. It keeps whether it was destroyed.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public static final int PERMISSION_REFUSED = 300;
	private boolean destroyed;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(PERMISSION_REFUSED);
		}
		return false;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
		destroyed = true;
	}
}
