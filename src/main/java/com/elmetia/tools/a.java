/*
 * Short toasts on r.w(): the id form looks the string up and passes it to the text form.
 */
package com.elmetia.tools;

import android.widget.Toast;

import com.elmetia.o.r;

/**
 * Short toasts.
 */
public class a {

	public static void a(int resId) {
		a(r.w().getString(resId));
	}

	public static void a(String text) {
		Toast.makeText(r.w(), text, Toast.LENGTH_SHORT).show();
	}
}
