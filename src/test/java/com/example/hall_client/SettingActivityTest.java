/*
 * Robolectric tests of the settings screen as it runs inside the main tab screen. They cover
 * clearing the cache, copying the feedback account to the clipboard, and the start-on-boot switch
 * with its saved value and thumb. They also cover the back key and update checks against a
 * loopback server that reports a newer version, the same version, or does not answer. Each test
 * starts from a main screen built with getversion false, and static state is reset afterwards.
 */
package com.example.hall_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.example.fhkclient.UpDate_WebViewActivity;

import fhk.doubleModel.main.DoubleModelHallMainActivity;
import fhk.tools.toogle.SettingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private SettingActivity settings;

	/** Starts the settings tab of the main screen, with the main screen as its parent. */
	@Before
	public void startFromMainScreen() {
		TestSupport.reset();
		// Without this the main screen could show its launch update dialog, which would become the
		// latest dialog the tests read.
		StartLogoActivity.getversion = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settings = Robolectric.buildActivity(SettingActivity.class,
				TestSupport.tab(main, "tab_tag_Setting")).setup().get();
		// Robolectric does not link a tab's activity to the tab host's activity, so the parent is
		// set by hand.
		shadowOf(settings).setParent(main);
	}

	@After
	public void reset() {
		TestSupport.reset();
	}

	@Test
	public void clearCacheAndFeedback() {
		settings.findViewById(R.id.textView4).performClick();
		assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
		settings.findViewById(R.id.textView5).performClick();
		// The account is expected as the first clip item, and the toast text is expected to start
		// with 微信账号已复制.
		ClipboardManager clipboard = (ClipboardManager) settings
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("example_account", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("微信账号已复制"));
	}

	@Test
	public void checkForUpdateAgainstServer() throws Exception {
		// serve points hall.server at a loopback server reporting 2.0, so
		// Common.GetCategoryObject's request lands there.
		TestSupport.serve("2.0");
		settings.findViewById(R.id.textView6).performClick();
		// The check answers asynchronously. waitFor keeps idling the main looper for up to 10 s
		// until the update dialog is the latest one.
		TestSupport.waitFor(() -> "检测到新版本,是否更新?".equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent update = TestSupport.nextStarted();
		assertEquals(UpDate_WebViewActivity.class.getName(), update.getComponent().getClassName());
		// The update address is the ADDRESS that the server was told to report.
		assertEquals(TestSupport.ADDRESS, update.getStringExtra("_UpDateURL"));

		// The reported version now matches the installed one, so the test expects a toast instead
		// of a dialog.
		TestSupport.serve("1.0");
		settings.findViewById(R.id.textView6).performClick();
		TestSupport.waitFor(() -> ShadowToast.showedToast("已是最新版本"));
		// showedToast searches every toast shown so far, not only the latest.
		assertTrue(ShadowToast.showedToast("已是最新版本"));

		// hall.server still names the stopped server's port, so the request fails and the failure
		// toast is expected.
		TestSupport.stopServer();
		settings.findViewById(R.id.textView6).performClick();
		TestSupport.waitFor(() -> ShadowToast.showedToast("获取后台最新版本号失败!"));
		assertTrue(ShadowToast.showedToast("获取后台最新版本号失败!"));
	}

	@Test
	public void startOnBootSwitchFlipsMovesThumbAndDecidesHallTabs() {
		ToggleButton toggle = settings.findViewById(R.id.toggle_StartOnBoot);
		ImageButton thumb = settings.findViewById(R.id.toggleButton_StartOnBoot);
		// A fresh test has no saved is_auto_start, and the switch is expected to start checked.
		assertTrue(toggle.isChecked());

		// Clicking the row flips the toggle and runs ToggleListener, which saves off and anchors
		// the thumb's right edge to the toggle.
		settings.findViewById(R.id.layout_StartOnBoot).performClick();
		assertFalse(toggle.isChecked());
		assertFalse(SettingUtils.get(settings, "is_auto_start", true));
		assertEquals(R.id.toggle_StartOnBoot, rule(thumb, RelativeLayout.ALIGN_RIGHT));
		assertEquals(R.drawable.progress_thumb_off_selector,
				shadowOf(thumb.getDrawable()).getCreatedFromResId());
		assertEquals(Gravity.CENTER_VERTICAL | Gravity.LEFT, toggle.getGravity());
		// A hall screen built now opens on its list tab, so the saved false is what puts the list
		// first.
		DoubleModelHallMainActivity hall = Robolectric
				.buildActivity(DoubleModelHallMainActivity.class).setup().get();
		assertEquals("list", hall.getTabHost().getCurrentTabTag());

		// Clicking the thumb also flips the switch, back to on: ALIGN_LEFT is anchored to the
		// toggle and the on image shows.
		thumb.performClick();
		assertTrue(toggle.isChecked());
		assertTrue(SettingUtils.get(settings, "is_auto_start", false));
		assertEquals(R.id.toggle_StartOnBoot, rule(thumb, RelativeLayout.ALIGN_LEFT));
		assertEquals(R.drawable.progress_thumb_selector,
				shadowOf(thumb.getDrawable()).getCreatedFromResId());

		// A click on the toggle itself flips it too; only the saved value is checked here.
		toggle.performClick();
		assertFalse(SettingUtils.get(settings, "is_auto_start", true));
	}

	@Test
	public void backAsksBeforeExitAndOtherKeysPassOn() {
		// Back opens the exit confirmation instead of closing at once, while other keys return
		// false so the system handles them.
		settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(settings.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	/**
	 * Reads the anchor stored for one RelativeLayout verb; ToggleListener puts the toggle's id
	 * there.
	 */
	private static int rule(ImageButton thumb, int verb) {
		return ((RelativeLayout.LayoutParams) thumb.getLayoutParams()).getRules()[verb];
	}
}
