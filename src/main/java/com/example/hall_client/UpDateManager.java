/*
 * Compares the server's version with the installed versionName. At launch a newer version brings
 * up a confirm dialog whose OK button opens the update page. From the settings screen a newer
 * version makes SettingActivity show its own dialog, and otherwise a toast says the app is
 * current. Both paths read the server version from static fields that other screens fill
 * beforehand.
 */
package com.example.hall_client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.example.fhkclient.UpDate_WebViewActivity;

// 比较后台版本号与当前版本名称，后台的更大时提示更新
public class UpDateManager {

	/**
	 * Must be a SettingActivity when checkUpdate is called, because that method casts it.
	 */
	private Context mContext;

	public UpDateManager(Context context) {
		mContext = context;
	}

	// 启动时检查更新：有新版本才提示
	public void checkUpdate_Start() {
		if (isNewVersion(StartLogoActivity.app_Version)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("检测到新版本,是否更新?");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(mContext, UpDate_WebViewActivity.class);
					// The address is read when OK is clicked, not when the dialog is built.
					intent.putExtra("_UpDateURL", StartLogoActivity.app_Update_Adress);
					mContext.startActivity(intent);
				}
			});
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
	}

	// 设置页检查更新
	public void checkUpdate() {
		if (isNewVersion(SettingActivity.app_Version)) {
			((SettingActivity) mContext).isUpdateDilog();
		} else {
			Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	private boolean isNewVersion(String serverVersion) {
		try {
			String versionName = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0).versionName;
			// Versions compare as decimal numbers, so 2.0 over 1.0 offers an update and 1.0
			// against 1.0 does not. A name such as 1.2.3 fails to parse and, like a null version
			// or a missing package, gives false.
			return Double.parseDouble(serverVersion) > Double.parseDouble(versionName);
		} catch (Exception e) {
			return false;
		}
	}
}
