package com.elmetia.core;

import android.text.TextUtils;

import com.elmetia.o.r;
import com.jaldalio.runner.R;

/**
 * Texts for failures.
 */
public class u_2 {

	// the description, or a plain error text when it is empty
	public static String a(int code, String description) {
		if (!TextUtils.isEmpty(description)) {
			return description;
		}
		return r.w().getString(R.string.s_kt_error_code_defult, code);
	}
}
