// Stand-in for the Baidu map SDK (a renderer): keeps the popup's images, point and offset, and
// whether it shows.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private final MapView mapView;
	private Bitmap[] bitmaps;
	private GeoPoint point;
	private int yOffset;
	private boolean showing;

	public PopupOverlay(MapView mapView, Object clickListener) {
		this.mapView = mapView;
	}

	public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
		this.bitmaps = bitmaps;
		this.point = point;
		this.yOffset = yOffset;
		showing = true;
	}

	public void hidePop() {
		showing = false;
	}
}
