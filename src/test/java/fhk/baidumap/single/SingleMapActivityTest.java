/*
 * Tests the single-place map screen, started with name, address and coordinates as string extras.
 * The map centre, the overlay's marker and the popup must all sit on the shifted point, with the
 * popup showing name and address. The back button must finish the screen, and the map objects must
 * be destroyed with it. A layout factory captures every inflated TextView, so the popup's texts
 * can be read even though the popup shows only a bitmap of them.
 */
package fhk.baidumap.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.example.hall_client.R;
import com.example.hall_client.TestSupport;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SingleMapActivityTest {
	/** The shifted point of 39.90, 116.39, in microdegrees. */
	private static final String SHIFTED = "39906302,116396396";

	/** The popup's latest text views by id: the popup itself shows them only as a picture. */
	private final Map<Integer, TextView> popupTexts = new HashMap<Integer, TextView>();
	/**
	 * Kept so a test can drive pause, stop and destroy after setup.
	 */
	private ActivityController<SingleMapActivity> controller;
	private SingleMapActivity activity;
	private MapView map;

	@Test
	public void showsThePlaceAtItsShiftedPointWithPopup() {
		start("中心营业厅");
		assertEquals(SHIFTED, TestSupport.e6(ReflectionHelpers.getField(
				ReflectionHelpers.getField(map, "controller"), "center")));
		assertEquals(SHIFTED, TestSupport.e6(overlay().getItem(0).getPoint()));
		assertEquals(SHIFTED, TestSupport.e6(ReflectionHelpers.getField(pop(), "point")));
		assertTrue(ReflectionHelpers.<Boolean>getField(pop(), "showing"));
		assertEquals("中心营业厅", popupTexts.get(R.id.single_buName_tvt).getText().toString());
		assertEquals("地址：长安街1号", popupTexts.get(R.id.single_buAdress_tvt).getText().toString());
		// The test also expects this key toast during setup.
		assertTrue(ShadowToast.showedToast("API KEY错误，请检查！"));

		activity.findViewById(R.id.ButtonBack).performClick();
		assertTrue(activity.isFinishing());
		// Running the lifecycle down to destroy must flag both the map view and the manager as
		// destroyed.
		controller.pause().stop().destroy();
		assertTrue(ReflectionHelpers.<Boolean>getField(map, "destroyed"));
		assertTrue(ReflectionHelpers.<Boolean>getField(
				ReflectionHelpers.getField(activity, "mBMapManager"), "destroyed"));
	}

	@Test
	public void emptyNameShowsRedPlaceholder() {
		// An empty name is expected to show the placeholder 暂无商户名称 in red.
		start("");
		TextView name = popupTexts.get(R.id.single_buName_tvt);
		assertEquals("暂无商户名称", name.getText().toString());
		assertEquals(Color.RED, name.getCurrentTextColor());
	}

	@Test
	public void tapElsewhereHidesPopupAndTapOnMarkerShowsIt() {
		start("中心营业厅");
		// A tap given as a map point hides the popup, even at the marker's own point. The tap by
		// item index, called here through reflection, shows the popup again at the marker.
		overlay().onTap(overlay().getItem(0).getPoint(), map);
		assertFalse(ReflectionHelpers.<Boolean>getField(pop(), "showing"));
		ReflectionHelpers.callInstanceMethod(overlay(), "onTap", ClassParameter.from(int.class, 0));
		assertTrue(ReflectionHelpers.<Boolean>getField(pop(), "showing"));
		assertEquals(SHIFTED, TestSupport.e6(ReflectionHelpers.getField(pop(), "point")));
	}

	private void start(String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleMapActivity.class)
				.putExtra("_buName", name).putExtra("_buAddress", "长安街1号")
				.putExtra("_Lat", "39.90").putExtra("_Lon", "116.39");
		controller = Robolectric.buildActivity(SingleMapActivity.class, intent);
		// The factory must be installed before setup inflates any layout, since a LayoutInflater
		// accepts only one factory.
		controller.get().getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
			public View onCreateView(View parent, String tag, Context context, AttributeSet attrs) {
				return onCreateView(tag, context, attrs);
			}

			public View onCreateView(String tag, Context context, AttributeSet attrs) {
				if (!"TextView".equals(tag)) {
					// Returning null lets normal inflation create every other tag.
					return null;
				}
				TextView text = new TextView(context, attrs);
				// Keyed by id, so a later inflation with the same id replaces the earlier view and
				// the map keeps the latest popup texts.
				popupTexts.put(text.getId(), text);
				return text;
			}
		});
		activity = controller.setup().get();
		map = activity.findViewById(R.id.Single_mapView);
	}

	private SingleMapActivity.MyOverlay overlay() {
		// Assumes the marker overlay is the first overlay on the map.
		return (SingleMapActivity.MyOverlay) map.getOverlays().get(0);
	}

	private Object pop() {
		return ReflectionHelpers.getField(activity, "pop");
	}
}
