/*
 * Builds a two-tab screen, "map" hosting HallMapActivity and "list" hosting MerchantActivity,
 * switched by a single button. init sets the button label and isMapModel from isAutoPlay, then
 * onCreate adds the tabs in the matching order, so the first tab shown agrees with the flag. Each
 * click on turnModel_btn moves to the other tag, relabels the button with the mode the next click
 * will show and flips isMapModel.
 */
package fhk.doubleModel.main;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;

import com.example.hall_client.MerchantActivity;
import com.example.hall_client.R;

import fhk.baidumap.hall.HallMapActivity;
import fhk.tools.toogle.SettingUtils;

/**
 * Works like the hall screen, with MerchantActivity as the list tab. The "auto_play" setting (default
 * true) chooses which tab is added, and shown, first.
 */
public class DoubleModelMerchantMainActivity extends TabActivity {

	private TabHost tabHost = null;
	private Button turnModel_btn = null;

	/**
	 * True while the map tab is showing; set in init and flipped by each button click.
	 */
	public boolean isMapModel;
	public boolean isAutoPlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_double_model_layout);
		// 判断切换开关状态
		isAutoPlay = SettingUtils.get(this, "auto_play", true);
		// init relies on isAutoPlay having been read just above. The click listener it installs
		// uses tabHost, which the initTab call assigns afterwards.
		init();
		if (isAutoPlay) {
			initTab_MapFirst();
		} else {
			initTab_ListFirst();
		}
	}

	// 初始化控件
	public void init() {
		turnModel_btn = (Button) this.findViewById(R.id.turnModel_btn);
		if (isAutoPlay) {
			turnModel_btn.setText("列表");
			isMapModel = true;
		} else {
			turnModel_btn.setText("地图");
			isMapModel = false;
		}

		// 设置按钮点击事件
		turnModel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click flips the tab, the label and the flag together; the label names the
				// mode the next click will show.
				if (isMapModel) {
					turnModel_btn.setText("地图");
					tabHost.setCurrentTabByTag("list");
					isMapModel = false;
				} else if (!isMapModel) {
					turnModel_btn.setText("列表");
					tabHost.setCurrentTabByTag("map");
					isMapModel = true;
				}
			}
		});
		/** 设置button的touch动作(UI交互：按钮交互) */
		turnModel_btn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Swaps between the pressed and unpressed backgrounds; returning false keeps the
				// click listener working.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					v.setBackgroundResource(R.drawable.button_pressed);
				else if (event.getAction() == MotionEvent.ACTION_UP)
					v.setBackgroundResource(R.drawable.button_unpress);
				return false;
			}
		});
	}

	// 初始化列表模式
	public void initTab_ListFirst() {
		// The tags "list" and "map" must match those used by the click handler; the tab added
		// first is shown first.
		tabHost = getTabHost();
		tabHost.addTab(tabHost
				.newTabSpec("list")
				.setIndicator("list")
				.setContent(
						new Intent(DoubleModelMerchantMainActivity.this,
								MerchantActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("map")
				.setIndicator("map")
				.setContent(
						new Intent(this, HallMapActivity.class)));

	}

	// 初始化地图模式
	public void initTab_MapFirst() {
		// The map tab is added first, so it is current at start, matching the isMapModel value of
		// true set by init.
		tabHost = getTabHost();
		tabHost.addTab(tabHost
				.newTabSpec("map")
				.setIndicator("map")
				.setContent(
						new Intent(DoubleModelMerchantMainActivity.this,
								HallMapActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("list")
				.setIndicator("list")
				.setContent(
						new Intent(this, MerchantActivity.class)));
	}
}
