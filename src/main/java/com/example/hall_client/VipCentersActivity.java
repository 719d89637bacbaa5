/*
 * Shows a red TextView created in code as this activity's whole content; no layout resource is
 * used.
 */
package com.example.hall_client;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class VipCentersActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		TextView txtView=new TextView(this);
		txtView.setText("会员中心");
		txtView.setTextColor(Color.RED);
		
		setContentView(txtView);
	}
}
