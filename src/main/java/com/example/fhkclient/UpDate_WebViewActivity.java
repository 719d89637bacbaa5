/*
 * Opens a title-less screen holding only a WebView, which loads the URL that UpDateManager puts in
 * the _UpDateURL extra.
 */
package com.example.fhkclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

public class UpDate_WebViewActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// 打开后台提供的更新地址
		WebView webView=new WebView(this);
		setContentView(webView);
		// The intent must carry extras, or getExtras() returns null here.
		webView.loadUrl(getIntent().getExtras().getString("_UpDateURL"));
	}
}
