/*
 * Hosts the main screen as a TabHost with three tabs, each running another activity from a
 * prepared Intent, plus a RadioGroup whose checked button picks the tab by its tag. onCreate
 * inflates the layout, hooks the RadioGroup, builds the Intents and then adds the tabs. That order
 * matters because setupIntent passes the Intent fields filled by prepareIntent as each tab's
 * content. When the splash screen's static flag reports a successful version fetch, an update
 * check starts once the tabs exist.
 */
package com.example.hall_client;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;
import android.widget.Toast;

import fhk.doubleModel.main.DoubleModelHallMainActivity;
import fhk.tools.GetVersion;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements
		OnCheckedChangeListener {

	private RadioGroup _mainTab = null;
	private TabHost _mTabHost = null;

	// 三个页面对象
	private Intent _mVipIntent = null;
	private Intent _mHallIntent = null;
	private Intent _mSettingIntent = null;

	// 三个tab页
	private static final String TAB_TAG_HALL = "tab_tag_Hall";
	private static final String TAB_TAG_VIPCENTER = "tab_tag_Vip";
	private static final String TAB_TAG_SETTING = "tab_tag_Setting";

	private Toast _mToast = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 获取当前系统版本
		float version = Float.valueOf((GetVersion.GetSystemVersion() + "  ")
				.substring(0, 3).trim());// 版本号不足三位时补齐，如"15"
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// 获得主标签控件
		_mainTab = (RadioGroup) findViewById(R.id.Tab_RadioGruop);
		_mainTab.setOnCheckedChangeListener(this);

		// 准备页面
		prepareIntent();

		// 设置页面
		setupIntent();

		// 添加获取后台版本号
		if (StartLogoActivity.getversion) {
			// getversion starts true, and StartLogoActivity clears it when its server version
			// fetch fails, so the check is skipped in that case.
			UpDateManager manager = new UpDateManager(
					MainActivity.this);
			manager.checkUpdate_Start();
		}
	}

	// 预加载页面跳转
	private void prepareIntent() {
		_mHallIntent = new Intent(this, DoubleModelHallMainActivity.class);
		_mSettingIntent = new Intent(this, SettingActivity.class);
		_mVipIntent = new Intent(this, VipCentersActivity.class);
	}

	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
			final Intent content) {
		// The label comes from a string resource and the icon from a drawable resource; setContent
		// with an Intent makes the tab host start that activity as the tab's content.
		return _mTabHost.newTabSpec(tag)
				.setIndicator(getString(resLabel), getResources().getDrawable(resIcon))
				.setContent(content);
	}

	// 切换子页面
	private void setupIntent() {
		_mTabHost = this.getTabHost();
		// Tabs are added in the order hall, setting, VIP center, and the first one added is the
		// current tab until a radio button is checked.
		_mTabHost.addTab(buildTabSpec(TAB_TAG_HALL, R.string.Hall,
				R.drawable.ico5, _mHallIntent));
		_mTabHost.addTab(buildTabSpec(TAB_TAG_SETTING, R.string.Setting,
				R.drawable.ico4, _mSettingIntent));
		_mTabHost.addTab(buildTabSpec(TAB_TAG_VIPCENTER, R.string.VipCenter,
				R.drawable.ico2, _mVipIntent));
	}

	// 按钮消息
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
		// Maps each radio button id to the tag of the tab it shows; any other id leaves the
		// current tab unchanged.
		switch (checkId) {
		// 营业厅
		case R.id.ra_Hall:
			_mTabHost.setCurrentTabByTag(TAB_TAG_HALL);
			break;

		// 设置
		case R.id.ra_Setting:
			_mTabHost.setCurrentTabByTag(TAB_TAG_SETTING);
			break;

		// 会员中心
		case R.id.ra_VipCenter:
			_mTabHost.setCurrentTabByTag(TAB_TAG_VIPCENTER);
			break;
		default:
			break;
		}
	}

	// Toast弹出
	private void showToast(String text) {
		// One Toast is kept and reused, so repeated calls update its text instead of creating a
		// new toast each time.
		if (_mToast == null) {
			_mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		} else {
			_mToast.setText(text);
			_mToast.setDuration(Toast.LENGTH_SHORT);
		}
		_mToast.show();
	}
}
