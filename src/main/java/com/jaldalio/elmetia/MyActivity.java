/*
 * Gives activities a small progress spinner drawn in its own window above the activity. One
 * Handler creates the spinner on its first message and shows it, another hides it, and onDestroy
 * removes the window. LeaderbaordListActivity sends empty messages to both handlers around its
 * requests.
 */
package com.jaldalio.elmetia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class MyActivity extends Activity{
	protected ProgressBar progressBar;
	protected Handler startDialogProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// the spinner is created once and added as a small overlay window
			if (progressBar == null && !isFinishing()) {

				progressBar = new ProgressBar(MyActivity.this);
				progressBar.setBackgroundColor(Color.TRANSPARENT);
				progressBar.setIndeterminate(true);
				// The spinner gets a 40 by 40 pixel application window that cannot take focus, so
				// key input stays with the activity.
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
				lp.format = PixelFormat.RGBA_8888;
				lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				lp.width = 40;
				lp.height = 40;
				getWindowManager().addView(progressBar, lp);
			}
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
				// The tag stores msg.what as a string.
				progressBar.setTag(String.valueOf(msg.what));
			}
		}
	};
	protected Handler closeProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressBar != null) {
				// Hiding keeps the window attached, so the next start message shows the same
				// spinner again.
				progressBar.setVisibility(View.INVISIBLE);
			}
			super.handleMessage(msg);
		}
	};
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void onDestroy() {
		// the spinner's overlay window is removed with the activity
		if (progressBar != null) {
			getWindowManager().removeView(progressBar);
		}
		super.onDestroy();
	}
}
