/*
 * Robolectric tests of the main tab screen. They check that its three tabs point at the hall,
 * settings and VIP screens and that the radio buttons switch between them. They also check that
 * the launch-time update dialog appears only when the stored server version is newer. Static
 * launch state is reset before and after each test, so one test's version or server cannot reach
 * the next.
 */
package com.example.hall_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.example.fhkclient.UpDate_WebViewActivity;

import fhk.doubleModel.main.DoubleModelHallMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	@After
	public void reset() {
		TestSupport.reset();
	}

	@Test
	public void mainScreenSwitchesTabsAndOpensUpdatePageOfNewerVersion() {
		// The test expects 2.0 to beat the installed version and 1.0 not to.
		StartLogoActivity.app_Version = "2.0";
		StartLogoActivity.app_Update_Adress = TestSupport.ADDRESS;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(DoubleModelHallMainActivity.class.getName(),
				TestSupport.tab(main, "tab_tag_Hall").getComponent().getClassName());
		assertEquals(SettingActivity.class.getName(),
				TestSupport.tab(main, "tab_tag_Setting").getComponent().getClassName());
		assertEquals(VipCentersActivity.class.getName(),
				TestSupport.tab(main, "tab_tag_Vip").getComponent().getClassName());
		main.findViewById(R.id.ra_Setting).performClick();
		assertEquals("tab_tag_Setting", main.getTabHost().getCurrentTabTag());
		main.findViewById(R.id.ra_VipCenter).performClick();
		assertEquals("tab_tag_Vip", main.getTabHost().getCurrentTabTag());
		main.findViewById(R.id.ra_Hall).performClick();
		assertEquals("tab_tag_Hall", main.getTabHost().getCurrentTabTag());

		// The dialog is expected to have been shown during setup, before any tab was clicked.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本,是否更新?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog button's click runs through a message on the main looper. The looper must be
		// idled before the started intent is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent update = TestSupport.nextStarted();
		assertEquals(UpDate_WebViewActivity.class.getName(), update.getComponent().getClassName());

		// Building the page from the recorded intent carries _UpDateURL over, so the WebView
		// should load ADDRESS.
		UpDate_WebViewActivity page = Robolectric.buildActivity(UpDate_WebViewActivity.class, update)
				.setup().get();
		WebView webView = (WebView) shadowOf(page).getContentView();
		assertEquals(TestSupport.ADDRESS, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void sameVersionOrFailedLaunchFetchOffersNoUpdate() {
		// 1.0 is not newer than the installed version, so no dialog is expected.
		StartLogoActivity.app_Version = "1.0";
		Robolectric.buildActivity(MainActivity.class).setup();
		StartLogoActivity.app_Version = "2.0";
		// getversion false marks a failed launch fetch, and the test expects this flag alone to
		// suppress the dialog even with 2.0 stored.
		StartLogoActivity.getversion = false;
		Robolectric.buildActivity(MainActivity.class).setup();
		// Covers both launches: neither may have shown a dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
