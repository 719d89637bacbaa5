/*
 * Checks that each simple screen's content view is a single TextView holding the expected title.
 * Every screen goes through Robolectric's full create, start and resume setup.
 */
package com.example.hall_client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.example.fhkclient.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

	@Test
	public void eachPlainScreenShowsItsTitle() {
		assertTitle(HallActivity.class, "营业厅");
		assertTitle(MerchantActivity.class, "商户信息");
		assertTitle(PromoActivity.class, "促销活动");
		assertTitle(VipCentersActivity.class, "会员中心");
		assertTitle(SearchActivity.class, "搜索");
	}

	private static void assertTitle(Class<? extends Activity> screen, String title) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		// The cast expects the content view to be the TextView itself, not a layout containing
		// one.
		assertEquals(title, ((TextView) shadowOf(activity).getContentView()).getText().toString());
	}
}
