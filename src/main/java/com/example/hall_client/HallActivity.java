/*
 * Builds a screen whose only content is a red TextView created in code, with no layout resource,
 * after asking the window to drop its title bar.
 */
package com.example.hall_client;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class HallActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView txtView=new TextView(this);
		txtView.setText("营业厅");
		txtView.setTextColor(Color.RED);
		
		setContentView(txtView);
	}
}
