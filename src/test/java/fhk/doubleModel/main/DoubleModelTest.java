/*
 * Tests the two screens that switch between map and list tabs. Which tab comes first depends on a
 * saved switch: is_auto_start for the hall screen and auto_play for the merchant screen, with map
 * first when nothing is saved. The switch button toggles the tabs, and its label names the other
 * view. The search button opens SearchActivity, and back asks before finishing.
 */
package fhk.doubleModel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.example.fhkclient.SearchActivity;
import com.example.hall_client.R;

import fhk.tools.toogle.SettingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DoubleModelTest {

	@Test
	public void hallScreenMapFirstSwitchSearchAndBack() {
		DoubleModelHallMainActivity hall = Robolectric.buildActivity(DoubleModelHallMainActivity.class)
				.setup().get();
		// Nothing is saved yet, so the hall screen opens on map.
		assertTabsSwitch(hall, "map", "list");

		hall.findViewById(R.id.btn_Search).performClick();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(hall).getNextStartedActivity().getComponent().getClassName());

		hall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗", shadowOf(exit).getMessage());
		// The positive button's click is posted to the main looper, which is idled before checking
		// that the screen finishes.
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hall.isFinishing());
	}

	@Test
	public void hallScreenListFirstWhenStartOnBootIsOff() {
		// Saving false before building the screen puts list first.
		SettingUtils.set(RuntimeEnvironment.getApplication(), "is_auto_start", false);
		assertTabsSwitch(Robolectric.buildActivity(DoubleModelHallMainActivity.class).setup().get(),
				"list", "map");
	}

	@Test
	public void merchantScreenOrderFollowsAutoPlay() {
		assertTabsSwitch(Robolectric.buildActivity(DoubleModelMerchantMainActivity.class).setup().get(),
				"map", "list");
		// The preference is read when a screen is built, so only the second merchant screen opens
		// on list.
		SettingUtils.set(RuntimeEnvironment.getApplication(), "auto_play", false);
		assertTabsSwitch(Robolectric.buildActivity(DoubleModelMerchantMainActivity.class).setup().get(),
				"list", "map");
	}

	/** The first tab shows; each press of the switch button shows the other and names the next. */
	private static void assertTabsSwitch(TabActivity screen, String first, String second) {
		Button turn = screen.findViewById(R.id.turnModel_btn);
		// On map the button reads 列表, and on list it reads 地图. labels[0] belongs to the first tab
		// and labels[1] to the second.
		String[] labels = { "map".equals(first) ? "列表" : "地图", "map".equals(first) ? "地图" : "列表" };
		assertEquals(first, screen.getTabHost().getCurrentTabTag());
		assertEquals(labels[0], turn.getText().toString());
		turn.performClick();
		assertEquals(second, screen.getTabHost().getCurrentTabTag());
		assertEquals(labels[1], turn.getText().toString());
		// A second press must return to the first tab, so the button alternates rather than going
		// one way.
		turn.performClick();
		assertEquals(first, screen.getTabHost().getCurrentTabTag());
		assertEquals(labels[0], turn.getText().toString());
	}
}
