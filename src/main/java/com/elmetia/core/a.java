package com.elmetia.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elmetia.o.r;

/**
 * What the SDK remembers of the last login: its email and login type.
 */
public class a {
	private static final a instance = new a();

	public static a d() {
		return instance;
	}

	private SharedPreferences preferences() {
		return r.w().getSharedPreferences("elmetia_account", Context.MODE_PRIVATE);
	}

	// the last email used, or null
	public String n() {
		return preferences().getString("email", null);
	}

	// remembers the account's email (an SNS account has none) and the login type
	public void a(com.elmetia.k.a account, String type) {
		SharedPreferences.Editor editor = preferences().edit().putString("type", type);
		if (account.b != null) {
			editor.putString("email", account.b);
		}
		editor.apply();
	}

	// hides the soft keyboard after a login
	public static void c(Activity activity) {
		View focus = activity.getCurrentFocus();
		View view = focus != null ? focus : activity.getWindow().getDecorView();
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
