/*
 * Shows one point on a Baidu map. The activity reads a name, an address and a latitude/longitude
 * pair as strings from its launch Intent, then reshapes the pair through a fixed polar-coordinate
 * formula into mLat/mLon. Those two fields are used both to centre the map and to place a single
 * marker. A popup, built from an inflated layout and rendered to a bitmap, labels the point;
 * tapping the marker shows it again and tapping elsewhere hides it. The BMapManager is created
 * before the layout is set, then started, stopped and destroyed alongside the MapView in the
 * lifecycle callbacks.
 */
package fhk.baidumap.single;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.example.hall_client.R;

import fhk.baidumap.tools.BMapUtil;

public class SingleMapActivity extends Activity {

	// 界面地图控件
	private BMapManager mBMapManager = null;
	/**
	 * Passed to BMapManager.init in onCreate; a rejected key is reported as error 300 to
	 * MyGeneralListener.onGetPermissionState.
	 */
	public static final String Key = "YOUR_BAIDU_MAP_KEY";
	// MapView是地图主控件
	private MapView mMapView = null;
	// 用MapController完成地图控制
	private MapController mMapController = null;

	private Drawable drawable = null;
	/**
	 * Holds the single marker; its two tap handlers show or hide pop.
	 */
	private MyOverlay mOverlay = null;

	/**
	 * Each showPopupOverlay call replaces this with a new PopupOverlay; onPause and a tap on empty
	 * map hide whichever instance is current.
	 */
	private PopupOverlay pop = null;

	public String buName = "";
	public String buAddress = "";
	public String sMLat = "";// 纬度
	public String sMLon = "";// 经度

	// 设置地图中心点
	double mLat = 0d;
	/**
	 * mLat and mLon are set once in onCreate from the converted extras and read by every later
	 * transformToGeoP call, so initBdMapViews must run after the conversion.
	 */
	double mLon = 0d;

	private Button btnBack = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The manager is initialised before the layout containing the MapView is inflated.
		mBMapManager = new BMapManager(getApplicationContext());
		mBMapManager.init(Key, new MyGeneralListener());
		setContentView(R.layout.single_map);
		// Precondition: the launching Intent carries extras with "_Lat" and "_Lon" as decimal
		// strings; getExtras returns null when there are none, and Double.valueOf throws on a null
		// or non-numeric string.
		Bundle extras = getIntent().getExtras();
		buName = extras.getString("_buName");
		buAddress = extras.getString("_buAddress");
		sMLat = extras.getString("_Lat");
		sMLon = extras.getString("_Lon");

		// x_pi is 3000 degrees expressed in radians, about 52.36; it scales the sine and cosine
		// perturbations below.
		double x_pi = Math.PI * 3000.0 / 180.0;
		double gg_Lat = Double.valueOf(sMLat);
		double gg_Lon = Double.valueOf(sMLon);
		System.out.println(gg_Lat + "><><><><" + gg_Lon);

		double x = gg_Lon, y = gg_Lat;
		// Longitude is taken as x and latitude as y. z is the distance from the origin, nudged by
		// at most 0.00002, and theta is the angle, nudged by at most 0.000003 radians. Both are
		// turned back into Cartesian form below, with fixed offsets added.
		double z = sqrt(x * x + y * y) + 0.00002 * sin(y * x_pi);
		double theta = atan2(y, x) + 0.000003 * cos(x * x_pi);
		// mLon receives the x (longitude) component and mLat the y (latitude) component. The
		// GeoPoint takes the latitude first.
		mLon = (z * cos(theta) + 0.0065);
		mLat = (z * sin(theta) + 0.0060);
		System.out.println(mLon + "><><><><" + mLat);

		// 初始化百度地图
		initBdMapViews();
		btnBack = (Button) findViewById(R.id.ButtonBack);
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void initBdMapViews() {
		// Sets up the view at zoom level 16 and adds the marker and popup through initOverlay. It
		// then centres on the same converted point, so the marker is in view.
		mMapView = (MapView) findViewById(R.id.Single_mapView);
		mMapView.setBuiltInZoomControls(true);
		mMapController = mMapView.getController();
		mMapController.setZoom(16);
		// 设置地图是否响应地图点击事件
		mMapController.enableClick(true);
		initOverlay();

		// 设置地图中心点
		mMapController
				.setCenter(transformToGeoP(mLat, mLon));

	}

	public void initOverlay() {
		// 添加自定义覆盖层
		mOverlay = new MyOverlay(getResources().getDrawable(
				R.drawable.open_mark_pic), mMapView);
		// The marker, the popup and the map centre all use the point from transformToGeoP(mLat,
		// mLon).
		GeoPoint p1 = transformToGeoP(mLat, mLon);

		// 创建一个OverlayItem对象
		OverlayItem item1 = new OverlayItem(p1, "覆盖物", "");
		item1.setMarker(getResources().getDrawable(R.drawable.open_mark_pic));

		// 将创建的OverlayItem添加到ItemizedOverlay中
		mOverlay.addItem(item1);

		// 将ItemizedOverlay添加到MapView中
		mMapView.getOverlays().add(mOverlay);

		// 刷新地图
		mMapView.refresh();
		// Shows the label straight away, without waiting for a marker tap.
		showPopupOverlay(transformToGeoP(mLat, mLon));
	}

	/**
	 * 显示PopupOverlay
	 * 
	 * @param p
	 *            必填 一般指在这里标注的点
	 */
	public void showPopupOverlay(GeoPoint p) {
		// Each call builds a new overlay and stores it in pop, so pop refers to the latest one.
		pop = new PopupOverlay(mMapView, null);// 无点击响应
		View mPopupView = getLayoutInflater().inflate(
				R.layout.single_map_poplayout, null);
		View view = mPopupView.findViewById(R.id.pop_layout);
		TextView txt = (TextView) view.findViewById(R.id.single_buName_tvt);
		txt.setText("sss");
		// "".endsWith(s) is true only when s is empty, so the name is shown only for a non-null,
		// non-empty buName; otherwise a red placeholder appears. The address check below works the
		// same way.
		if (buName != null && !"".endsWith(buName)) {
			txt.setText(buName);
		} else {
			txt.setTextColor(Color.RED);
			txt.setText("暂无商户名称");
		}
		txt = (TextView) view.findViewById(R.id.single_buAdress_tvt);
		txt.setText("qqq");
		if (buAddress != null && !"".endsWith(buAddress)) {
			txt.setText("地址：" + buAddress);
		} else {
			txt.setTextColor(Color.RED);
			txt.setText("暂无");
		}
		// The popup is drawn from a bitmap snapshot of the inflated view, so both texts must be
		// set before this call.
		Bitmap[] bitMaps = { BMapUtil.getBitmapFromView(view) };
		pop.showPopup(bitMaps, p, 35);// 保证图片完整，图片顶部距离指定点，35像素。
	}

	// 将以度表示的坐标转换为以微度表示的GeoPoint
	private GeoPoint transformToGeoP(double lat, double lon) {
		// The cast truncates toward zero: 39.9151239 degrees becomes 39915123 microdegrees. Degree
		// values up to ±180 fit easily in an int.
		return new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back press finishes the activity here and is still passed on to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// The map view resumes before the manager starts; onPause reverses the order, stopping the
		// manager after the view pauses.
		mMapView.onResume();
		if (mBMapManager != null) {
			mBMapManager.start();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Hides the popup before the map view pauses.
		if (pop != null) {
			pop.hidePop();
		}
		mMapView.onPause();
		if (mBMapManager != null) {
			mBMapManager.stop();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before the manager.
		mMapView.destroy();
		if (mBMapManager != null) {
			mBMapManager.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Receives SDK status callbacks registered through mBMapManager.init; it shows toasts for only
	 * the two error codes below and ignores all others.
	 */
	class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			// 2: 网络连接错误
			if (iError == 2) {
				Toast.makeText(SingleMapActivity.this.getApplicationContext(),
						"网络出错！", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// 300: 授权Key验证失败
			if (iError == 300) {
				Toast.makeText(SingleMapActivity.this.getApplicationContext(),
						"API KEY错误，请检查！", Toast.LENGTH_SHORT).show();
			}
		}

	}

	public class MyOverlay extends ItemizedOverlay {

		public MyOverlay(Drawable marker, MapView mapView) {
			super(marker, mapView);
		}

		@Override
		protected boolean onTap(int i) {
			// Reopens the popup at the tapped item's point; returning true consumes the tap.
			showPopupOverlay(getItem(i).getPoint());
			return true;
		}

		@Override
		public boolean onTap(GeoPoint geoPoint, MapView mapView) {
			// 点击地图其他位置时隐藏弹出框
			if (pop != null) {
				pop.hidePop();
			}
			// Returning false leaves the tap unconsumed after the popup is hidden.
			return false;
		}

	}
}
