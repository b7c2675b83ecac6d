/*
 * Forgot-password screen shown inside the dialog of the screen that opened it. The back link swaps
 * in a new c built from the same settings. The reset button reads the email field, toasts and
 * stops on an empty one, and otherwise sends the reset request through f.b with this screen and
 * the activity.
 */
package com.elmetia.d;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elmetia.core.u_2;
import com.elmetia.k.i;
import com.jaldalio.runner.R;

/**
 * Forgot-password screen: asks the backend to reset the password of an email.
 */
public class a extends f {
	private final com.elmetia.login.d settings;

	public a(Context context, com.elmetia.login.d settings, boolean closable) {
		super(context);
		this.settings = settings;
	}

	@Override
	protected int b() {
		return R.layout.kryptanium_user_forgot_password_layout;
	}

	@Override
	protected int[] a() {
		return new int[] { R.id.kryptanium_forget_button, R.id.kryptanium_forgetpassword_back2login };
	}

	@Override
	public void onClick(View v) {
		// The context from d() is cast to Activity, so this screen must be built with an Activity
		// context.
		Activity context = (Activity) d();
		if (v.getId() == R.id.kryptanium_forgetpassword_back2login) {
			a(context, new c(context, settings));
			return;
		}
		String email = ((EditText) i().findViewById(R.id.kryptanium_users_forget_password_email))
				.getEditableText().toString();
		if (TextUtils.isEmpty(email)) {
			com.elmetia.tools.a.a(R.string.s_kt_email_null);
			return;
		}
		com.elmetia.n.f.b(this, context, email, new i() {
			@Override
			public void a(boolean success, int code, String description) {
				// The callback does nothing but toast. On failure u_2 gives the backend
				// description, or the generic code text when that is empty.
				if (success) {
					com.elmetia.tools.a.a(R.string.s_kt_check_email);
				} else {
					com.elmetia.tools.a.a(u_2.a(code, description));
				}
			}
		});
	}
}
