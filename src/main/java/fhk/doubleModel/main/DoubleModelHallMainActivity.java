/*
 * Hosts two tabs, "map" (HallMapActivity) and "list" (HallActivity), under a TabActivity, and
 * switches between them with one toggle button; a second button opens SearchActivity. The boolean
 * setting "is_auto_start" (default true) is read first. init uses it to set the button label and
 * isMapModel, and the matching initTab method adds the chosen tab first, so that tab shows at
 * start. From then on isMapModel tracks the visible tab, and the button label names the other one.
 * A back press asks for confirmation before finishing.
 */
package fhk.doubleModel.main;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;

import com.example.fhkclient.SearchActivity;
import com.example.hall_client.HallActivity;
import com.example.hall_client.R;

import fhk.baidumap.hall.HallMapActivity;
import fhk.tools.toogle.SettingUtils;

public class DoubleModelHallMainActivity extends TabActivity {

	private TabHost tabHost = null;
	// 切换按钮
	private Button turnModel_btn = null;
	private Button btnSearch = null;

	public boolean isAutostart;
	/**
	 * True while the map tab is showing; flipped by each click on turnModel_btn.
	 */
	public boolean isMapModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hall_double_model_layout);
		btnSearch = (Button) findViewById(R.id.btn_Search);
		btnSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DoubleModelHallMainActivity.this,
						SearchActivity.class);
				DoubleModelHallMainActivity.this.startActivity(intent);
			}
		});
		// Must be read before init() and the initTab call, since both branch on it.
		isAutostart = SettingUtils.get(this, "is_auto_start", true);
		init();
		if (isAutostart) {
			initTab_MapFirst();
		} else {
			initTab_ListFirst();
		}
	}

	// 初始化控件
	private void init() {
		// The label names the mode the button switches to, not the current one.
		turnModel_btn = (Button) this.findViewById(R.id.turnModel_btn);
		if (isAutostart) {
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
				// Each click flips the tab, the label and the flag together; tabHost is assigned
				// by the initTab call that follows init in onCreate.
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
		turnModel_btn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Swaps the background only on press and release; returning false lets the click
				// listener still fire.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					// 按下
					v.setBackgroundResource(R.drawable.button_pressed);
				else if (event.getAction() == MotionEvent.ACTION_UP)
					// 弹起
					v.setBackgroundResource(R.drawable.button_unpress);
				return false;
			}
		});
	}

	// 初始化列表模式
	public void initTab_ListFirst() {
		// Called once from onCreate. The tab added first becomes the current one, which matches
		// the isMapModel value set by init.
		tabHost = getTabHost();

		tabHost.addTab(tabHost
				.newTabSpec("list")
				.setIndicator("list")
				.setContent(
						new Intent(this, HallActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("map").setIndicator("map")
				.setContent(new Intent(this, HallMapActivity.class)));
	}

	// 初始化地图模式
	public void initTab_MapFirst() {
		tabHost = getTabHost();

		tabHost.addTab(tabHost
				.newTabSpec("map")
				.setIndicator("map")
				.setContent(new Intent(DoubleModelHallMainActivity.this,
						HallMapActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("list").setIndicator("list")
				.setContent(
						new Intent(this, HallActivity.class)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press shows a confirm dialog. The method returns false for every key and
		// never calls super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog isExit = new AlertDialog.Builder(this).create();
			isExit.setTitle("系统提示");
			isExit.setMessage("确定要退出吗");
			isExit.setButton("确定", listener);
			isExit.setButton2("取消", listener);
			isExit.show();
		}
		return false;
	}

	/**
	 * The positive button finishes the activity; the negative and any other button do nothing
	 * beyond closing the dialog.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:
				finish();
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				break;
			default:
				break;
			}
		}

	};
}
