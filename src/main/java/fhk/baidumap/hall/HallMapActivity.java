/*
 * Shows a Baidu map at zoom 16, centred on the launch position held in StartLogoActivity's static
 * fields, and toasts when that position could not be found. The map manager is created and
 * initialised with the key before setContentView inflates the layout holding the MapView. The
 * lifecycle callbacks pass resume, pause and destroy to both the view and the manager.
 */
package fhk.baidumap.hall;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.example.hall_client.R;
import com.example.hall_client.StartLogoActivity;

import fhk.baidumap.single.SingleMapActivity;

/**
 * The map tab: centred on the position that StartLogoActivity found, already in Baidu's
 * coordinates.
 */
public class HallMapActivity extends Activity {

	private BMapManager mBMapManager = null;
	private MapView mMapView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mBMapManager = new BMapManager(getApplicationContext());
		mBMapManager.init(SingleMapActivity.Key, null);
		setContentView(R.layout.hall_map);

		mMapView = (MapView) findViewById(R.id.hall_mapView);
		mMapView.setBuiltInZoomControls(true);
		MapController mMapController = mMapView.getController();
		mMapController.setZoom(16);
		// GeoPoint takes microdegrees, so 39.5 becomes 39500000 and 116.25 becomes 116250000. The
		// int cast truncates rather than rounds.
		mMapController.setCenter(new GeoPoint((int) (StartLogoActivity.My_Lat * 1E6),
				(int) (StartLogoActivity.My_Lon * 1E6)));
		// The centre is set even when locating failed, so this toast is the user's only sign of
		// it.
		if (StartLogoActivity.LocationFail) {
			Toast.makeText(this, "定位失败，无法显示您的位置!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		// The view resumes before the manager starts. onPause stops them in the same order, and
		// onDestroy destroys the view before the manager.
		mMapView.onResume();
		mBMapManager.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		mBMapManager.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mMapView.destroy();
		mBMapManager.destroy();
		super.onDestroy();
	}
}
