// Stand-in for the Baidu map SDK (a renderer): keeps the centre and the zoom.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private GeoPoint center;
	private int zoom;

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void enableClick(boolean enabled) {
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
	}
}
