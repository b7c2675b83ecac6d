package com.elmetia.n;

import android.app.Dialog;

import com.elmetia.d.f;
import com.elmetia.o.r;
import com.jaldalio.runner.R;

/**
 * The wait dialog over the current activity.
 */
public class l {
	private Dialog a;

	public void a() {
		a = f.e(r.v());
		a.setCancelable(false);
		a.setContentView(R.layout.kryptanium_dialog_wait_layout);
		a.show();
	}

	public void c() {
		if (a != null) {
			a.dismiss();
		}
	}
}
