/*
 * Shows a title-less screen whose only view is the red text 搜索; the hall screen's search button
 * opens it.
 */
package com.example.fhkclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class SearchActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The title bar is removed before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		TextView txtView=new TextView(this);
		txtView.setText("搜索");
		txtView.setTextColor(Color.RED);
		
		setContentView(txtView);
	}
}
