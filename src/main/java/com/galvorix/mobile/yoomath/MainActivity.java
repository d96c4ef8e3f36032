/*
 * Shows the home page layout when the activity is created and keeps no other state.
 */
package com.galvorix.mobile.yoomath;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);

	}

}
