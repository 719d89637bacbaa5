/*
 * Runs the settings screen: a clear-cache entry that shows a success toast, a feedback entry that
 * copies a fixed account string to the clipboard, an update entry, and a start-on-boot switch
 * stored through SettingUtils under the key is_auto_start. The update entry fetches the server's
 * latest version and address on a worker thread, stores them in static fields, and hands the
 * outcome back to the UI thread through a Handler, which then starts an UpDateManager check or
 * shows a failure toast. The back key opens a confirmation dialog that ends the whole process on
 * confirm.
 */
package com.example.hall_client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.fhkclient.Common;
import com.example.fhkclient.UpDate_WebViewActivity;

import fhk.tools.toogle.SettingUtils;
import fhk.tools.toogle.ToggleListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class SettingActivity extends Activity {

	public static boolean isMapFirst = true;
	/**
	 * Mirrors the stored start-on-boot value; initViews and setListeners both set it from the same
	 * key.
	 */
	public static boolean isHallMapFirst = true;
	/**
	 * Written by the update thread from the server response and read by isUpdateDilog as the page
	 * to open.
	 */
	public static String app_Update_Adress = "";
	public static String app_Version = "";
	private TextView clearCache;//清空缓存
	private TextView mind;//提意见
	private TextView upDate = null;// 更新
	private ProgressDialog dialog;
	/**
	 * Created during construction on the UI thread, so runnables posted to it from the worker
	 * thread run on the UI thread.
	 */
	private Handler handler = new Handler();// 更新实现
	public int versionCode = 0;// 获取当前版本号内部标识
	public String versionName = "";// 获取当前版本名称
	/**
	 * Status of the last update fetch: 0 while running, 2 on success, -1 on failure; written by
	 * the worker thread and read in the posted runnable.
	 */
	public int result;
	public Context context;
	public ClipboardManager cmb;
	
	private LinearLayout layout_AutoPlay;
	private LinearLayout layout_StartOnBoot;
	private ToggleButton toggle_AutoPlay;
	private ToggleButton toggle_StartOnBoot;
	private ImageButton toggleButton_AutoPlay;
	private ImageButton toggleButton_StartOnBoot;

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_main_layout);
		cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		// 实例化清除数据，意见反馈，软件更新
		clearCache = (TextView) findViewById(R.id.textView4);
		mind = (TextView) findViewById(R.id.textView5);
		upDate = (TextView) findViewById(R.id.textView6);
		clearCache.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(SettingActivity.this, "清除成功!", Toast.LENGTH_SHORT)
						.show();
			}
		});
		mind.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 写入剪切板
				cmb.setText("example_account");
				Toast.makeText(SettingActivity.this,"微信账号已复制，请关注公共号发送意见内容给我们，谢谢!" , Toast.LENGTH_SHORT).show();
			}
		});
		upDate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The dialog is attached to getParent(), the hosting tab activity, because this
				// activity runs inside the tab host.
				dialog = ProgressDialog.show(SettingActivity.this.getParent(),
						null, "正在检查更新,请稍候...");
				// -----------------后台获取最新版本号
				new Thread(new Runnable() {
					public void run() {
						result = 0;
						JSONObject androidObj;
						try {
							// 获取后台提供的更新地址
							androidObj = Common
									.GetCategoryObject("https://203.0.113.10:8004/api/updatechecker/androidbh");
							// If either get throws, the error is only printed and that key stays
							// absent, so map.get returns null, the toString below throws, and the
							// outer catch sets result to -1.
							Map<String, Object> map = new HashMap<String, Object>();
							try {
								map.put("_version", androidObj.get("appversion"));
								map.put("_address", androidObj.get("updateaddress"));
							} catch (Exception e) {
								e.printStackTrace();
							}
							app_Version = map.get("_version").toString();
							app_Update_Adress = map.get("_address").toString();
							result = 2;
						} catch (Exception e) {
							// 获取版本信息失败
							result = -1;
						}
						// Posting through handler moves the follow-up onto the UI thread, where
						// toasts, dialogs and UpDateManager can touch views; the progress dialog
						// is closed in both outcomes.
						handler.post(new Runnable() {
							
							public void run() {
								if (result == 2) {
									UpDateManager manager = new UpDateManager(SettingActivity.this);
									manager.checkUpdate();
								} else {
									Toast.makeText(SettingActivity.this, "获取后台最新版本号失败!", Toast.LENGTH_SHORT).show();
								}
								if (dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						});
					}
				}).start();
			}
		});
		
		//实例化开机自启
		layout_StartOnBoot=(LinearLayout)findViewById(R.id.layout_StartOnBoot);
		toggle_StartOnBoot=(ToggleButton)findViewById(R.id.toggle_StartOnBoot);
		toggleButton_StartOnBoot=(ImageButton)findViewById(R.id.toggleButton_StartOnBoot);
		
		initViews();
		setListeners();
	}
	
	private void initViews()
	{
		// With nothing stored yet the setting reads as on.
		boolean isAutostart=SettingUtils.get(this, "is_auto_start", true);
		toggle_StartOnBoot.setChecked(isAutostart);
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)toggleButton_StartOnBoot.getLayoutParams();
		// Both branches set the thumb's alignment rules, its image and the toggle's text gravity
		// to match the stored state, so the custom thumb starts on the correct side before any
		// listener runs.
		if(isAutostart)
		{
			isHallMapFirst=true;
			params.addRule(RelativeLayout.ALIGN_RIGHT,RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_LEFT,R.id.toggle_StartOnBoot);
			toggleButton_StartOnBoot.setLayoutParams(params);
			toggleButton_StartOnBoot.setImageResource(R.drawable.progress_thumb_selector);
			toggle_StartOnBoot.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		}
		else
		{
			isHallMapFirst=false;
			params.addRule(RelativeLayout.ALIGN_RIGHT,R.id.toggle_StartOnBoot);
			params.addRule(RelativeLayout.ALIGN_LEFT,RelativeLayout.TRUE);
			toggleButton_StartOnBoot.setLayoutParams(params);
			toggleButton_StartOnBoot.setImageResource(R.drawable.progress_thumb_off_selector);
			toggle_StartOnBoot.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		}
	}
	
	private void setListeners()
	{
		// The preference key and both views go to ToggleListener, which receives every checked
		// change of the toggle.
		toggle_StartOnBoot.setOnCheckedChangeListener(new ToggleListener(this, "is_auto_start", toggle_StartOnBoot, toggleButton_StartOnBoot));
		
		isHallMapFirst=SettingUtils.get(this, "is_auto_start", true);
		
		// One listener serves the thumb image and the whole row, so tapping either flips the
		// toggle, and toggle() in turn fires the checked-change listener set above.
		OnClickListener clickToToggleAutostartListener=new OnClickListener()
		{
			public void onClick(View v)
			{
				toggle_StartOnBoot.toggle();
			}
		};
		
		toggleButton_StartOnBoot.setOnClickListener(clickToToggleAutostartListener);
		layout_StartOnBoot.setOnClickListener(clickToToggleAutostartListener);
	}
	
	

	// Back退出操作
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// getRepeatCount() == 0 limits the dialog to the first key-down, so holding Back does not
		// open one dialog per repeat.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitDialog();
		}
		// Back is always reported as handled, so the default finish never runs; other keys fall
		// through to the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	// 是否更新dialog
	public void isUpdateDilog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("检测到新版本,是否更新?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(SettingActivity.this,
						UpDate_WebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("_UpDateURL", app_Update_Adress);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	// 退出操作Dialog
	public void exitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Killing this process ends every activity of the app at once, not just this
				// screen.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
