/*
 * Acts as a splash screen that starts a location client and, in parallel, fetches the server's
 * latest version and update address on a worker thread. The first non-null location fix is copied
 * into static latitude and longitude fields, and the client is then stopped. After the fetch, the
 * UI thread either opens MainActivity one second later on success, or shows a network toast,
 * clears getversion so MainActivity skips its update check, and opens MainActivity at once.
 */
package com.example.hall_client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.fhkclient.Common;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class StartLogoActivity extends Activity
{
	/**
	 * Static so other screens can read the fix; both stay 0.0 until a location arrives.
	 */
	public static Double My_Lat=0.0;//纬度
	public static Double My_Lon=0.0;//经度
	public static boolean LocationFail=false;//获取定位是否失败
	public static String app_Update_Adress = "";
	public static String app_Version = "";
	public static boolean getversion=true;
	private LocationClient locationClient=null;
	/**
	 * Milliseconds between location requests, passed to setScanSpan.
	 */
	private static final int UPDATE_TIME=5000;//获取经纬度时间间隔
	public int result;
	private Handler handler = new Handler();
	Timer timer;
	TimerTask task;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startlogo);
		
		locationClient=new LocationClient(getApplicationContext());
		LocationClientOption option=new LocationClientOption();
		
		// 设置定位条件
		option.setOpenGps(true);//true为打开GPS，false为不打开GPS
		option.setCoorType("bd09ll");//坐标类型 
		option.setPriority(LocationClientOption.NetWorkFirst);//设置网络优先
		option.setScanSpan(UPDATE_TIME);//设置获取经纬度频率
		
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
				
		locationClient.registerLocationListener(new BDLocationListener() {
			public void onReceiveLocation(BDLocation location) {
				if(location!=null)
				{
					My_Lat=location.getLatitude();
					My_Lon=location.getLongitude();
					 // A latitude of exactly 0.0 counts as a failed fix.
					 if(My_Lat==0.0)
					 {
						 LocationFail=true;
					 }
					 
					 // Stopping after the first non-null fix means only one location is taken,
					 // even though a 5000 ms scan span was set.
					 locationClient.stop();
				}
			}
			public void onReceivePoi(BDLocation location) {
			}
		});
		
		// 添加获取后台版本号
		new Thread(new Runnable() {
			
			public void run() {
				result = 0;
				JSONObject androidObj;
				try {
					// 获取后台提供的更新地址
					androidObj = Common
							.GetCategoryObject("https://203.0.113.10:8004/api/updatechecker/androidbh");
					Map<String, Object> map = new HashMap<String, Object>();
					try {
						map.put("_version", androidObj.get("appversion"));
						map.put("_address", androidObj.get("updateaddress"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A field missing from the response leaves null in the map, so toString throws
					// here and the outer catch sets result to -1.
					app_Version = map.get("_version").toString();
					app_Update_Adress = map.get("_address").toString();
					result = 2;
				} catch (Exception e) {
					// 获取版本信息失败
					result = -1;
				}
				handler.post(new Runnable() {
					
					public void run() {
						if (result == 2) {
							// The TimerTask runs on the timer's own thread; it starts
							// MainActivity, finishes this activity, then cancels the timer so that
							// thread ends.
							timer=new Timer();
					    	task=new TimerTask() {
								
								@Override
								public void run() {
									Intent intent=new Intent(StartLogoActivity.this, MainActivity.class);
									startActivity(intent);
									finish();
									timer.cancel();
								}
							};
							
							timer.schedule(task, 1000);//1秒后跳转到主界面
						} else {
							Toast.makeText(StartLogoActivity.this,"请检查网络!" , Toast.LENGTH_SHORT).show();
							getversion=false;//获取后台版本号失败，主界面不再检查更新
							Intent intent=new Intent(StartLogoActivity.this, MainActivity.class);
							startActivity(intent);
							finish();
						}
					}
				});
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		// Stops the client here as well, for the case where no fix arrived before the activity is
		// destroyed.
		locationClient.stop();
		super.onDestroy();
	}
}
