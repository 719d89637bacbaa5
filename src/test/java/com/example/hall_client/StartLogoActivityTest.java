/*
 * Tests the launch screen's two outcomes. With a reachable server and a location fix, it stores
 * the fix, the version and the update address in static fields, then opens the main screen and
 * finishes. With neither, it toasts a network warning, records both failures and still opens the
 * main screen.
 */
package com.example.hall_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartLogoActivityTest {

	@Before
	@After
	public void reset() {
		TestSupport.reset();
	}

	@Test
	public void launchKeepsFixAndServerVersionThenOpensMainScreen() throws Exception {
		TestSupport.serve("2.0");
		// LocationClient reads these properties when it delivers a fix on the main looper, so they
		// are set before setup.
		System.setProperty("baidu.location.lat", "39.915");
		System.setProperty("baidu.location.lon", "116.404");
		StartLogoActivity logo = Robolectric.buildActivity(StartLogoActivity.class).setup().get();
		Intent[] next = new Intent[1];
		// The main screen is started asynchronously. waitFor idles the looper until an intent is
		// recorded, and the one-element array lets the lambda keep that intent.
		TestSupport.waitFor(() -> (next[0] = TestSupport.nextStarted()) != null);

		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(logo.isFinishing());
		// A delta of 0 holds because the degrees are stored exactly as the properties parse.
		assertEquals(39.915, StartLogoActivity.My_Lat, 0);
		assertEquals(116.404, StartLogoActivity.My_Lon, 0);
		assertFalse(StartLogoActivity.LocationFail);
		assertEquals("2.0", StartLogoActivity.app_Version);
		assertEquals(TestSupport.ADDRESS, StartLogoActivity.app_Update_Adress);
		assertTrue(StartLogoActivity.getversion);
		// No toast appears on the success path.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void launchWithoutServerOrFixWarnsAndOpensMainScreenAtOnce() throws Exception {
		TestSupport.serve("2.0");
		// The property still names the closed port, so the fetch fails. With no location
		// properties set, LocationClient reports 0, 0, which the test expects to count as a failed
		// fix.
		TestSupport.stopServer();
		Robolectric.buildActivity(StartLogoActivity.class).setup();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("请检查网络!", ShadowToast.getTextOfLatestToast());
		// The main screen opens despite both failures; waiting for the toast was enough for its
		// intent to be recorded.
		Intent next = TestSupport.nextStarted();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(StartLogoActivity.getversion);
		assertTrue(StartLogoActivity.LocationFail);
	}
}
