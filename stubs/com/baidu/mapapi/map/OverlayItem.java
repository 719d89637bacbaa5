// Stand-in for the Baidu map SDK (a renderer): a marked point; it draws nothing, so the title,
// snippet and marker are not kept.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
	private final GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public void setMarker(Drawable marker) {
	}

	public GeoPoint getPoint() {
		return point;
	}
}
