package com.elmetia.o;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's runtime: the activity on screen, which ElmeTia.onResume hands on, and the
 * application's context.
 */
public class r {
	private static Activity activity;
	private static Context context;

	public static void a(Activity activity) {
		r.activity = activity;
		if (activity != null) {
			context = activity.getApplicationContext();
		}
	}

	// the activity on screen, or null
	public static Activity v() {
		return activity;
	}

	public static Context w() {
		return context;
	}

	// runs the task on the main thread, after what is running now
	public static void a(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
