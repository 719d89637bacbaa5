/*
 * Tests the hall map tab after a full launch through StartLogoActivity. With a location fix, the
 * map is centred on it in microdegrees at zoom 16 and no failure toast appears; without one, the
 * failure toast shows. The helper launches against a closed port so the version fetch fails
 * quickly. It then builds the hall screen and creates the map tab from the intent that its tab
 * host recorded.
 */
package fhk.baidumap.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.map.MapView;
import com.example.hall_client.R;
import com.example.hall_client.StartLogoActivity;
import com.example.hall_client.TestSupport;

import fhk.doubleModel.main.DoubleModelHallMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HallMapActivityTest {
	private static final String FAILED = "定位失败，无法显示您的位置!";

	@Before
	@After
	public void reset() {
		TestSupport.reset();
	}

	@Test
	public void mapTabCentresOnTheLaunchFix() throws Exception {
		System.setProperty("baidu.location.lat", "39.5");
		System.setProperty("baidu.location.lon", "116.25");
		// controller, center and zoom are private fields, read by reflection from the map view.
		Object controller = ReflectionHelpers.getField(launchThenOpenMapTab(), "controller");
		// 39.5 and 116.25 times 1E6 give 39500000 and 116250000 exactly, so HallMapActivity's
		// truncation changes nothing.
		assertEquals("39500000,116250000", TestSupport.e6(ReflectionHelpers.getField(controller, "center")));
		assertEquals(16, (int) ReflectionHelpers.getField(controller, "zoom"));
		assertFalse(ShadowToast.showedToast(FAILED));
	}

	@Test
	public void mapTabSaysWhenTheLocationFailed() throws Exception {
		// No location properties are set, so the launch records a failed fix.
		launchThenOpenMapTab();
		assertTrue(ShadowToast.showedToast(FAILED));
	}

	private static MapView launchThenOpenMapTab() throws Exception {
		TestSupport.serve("1.0");
		// The server runs only long enough to set hall.server and is then stopped, leaving the app
		// pointed at a port where nothing answers.
		TestSupport.stopServer();
		Robolectric.buildActivity(StartLogoActivity.class).setup();
		// Once the launch screen has started its next screen, the fix is stored.
		TestSupport.waitFor(() -> TestSupport.nextStarted() != null);
		DoubleModelHallMainActivity hall = Robolectric.buildActivity(DoubleModelHallMainActivity.class)
				.setup().get();
		return Robolectric.buildActivity(HallMapActivity.class, TestSupport.tab(hall, "map")).setup()
				.get().findViewById(R.id.hall_mapView);
	}
}
