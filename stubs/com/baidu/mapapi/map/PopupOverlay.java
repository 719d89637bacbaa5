// Stand-in for the Baidu map SDK (a renderer): keeps the popup's point and whether it shows.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private GeoPoint point;
	private boolean showing;

	public PopupOverlay(MapView mapView, Object clickListener) {
	}

	public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
		this.point = point;
		showing = true;
	}

	public void hidePop() {
		showing = false;
	}
}
