package com.elmetia.open;

import android.app.Activity;

import com.elmetia.o.r;

/**
 * The SDK's entry: the game hands it the activity on screen, over which it shows its dialogs.
 */
public class ElmeTia {

	public static void onResume(Activity activity) {
		r.a(activity);
	}

	public static void onPause(Activity activity) {
		if (r.v() == activity) {
			r.a((Activity) null);
		}
	}
}
