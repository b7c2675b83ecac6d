package com.elmetia.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows its view pressed (dimmed) while it is touched; the click still goes through.
 */
public class f implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			v.setAlpha(0.5f);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			v.setAlpha(1f);
		}
		return false;
	}
}
