/*
 * Wait dialog. a() shows a titleless, non-cancelable dialog over r.v(), and c() dismisses the last
 * one shown, doing nothing if a() never ran.
 */
package com.elmetia.n;

import android.app.Dialog;

import com.elmetia.d.f;
import com.elmetia.o.r;
import com.jaldalio.runner.R;

/**
 * The wait dialog over the current activity.
 */
public class l {
	private Dialog dialog;

	public void a() {
		dialog = f.e(r.v());
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.kryptanium_dialog_wait_layout);
		dialog.show();
	}

	public void c() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
