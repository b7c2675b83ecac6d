/*
 * Register screen. The back link swaps in a new c with the same settings. The register button
 * reads email, nickname and password, and refuses an empty field or a password outside 6 to 18
 * before signing up through f.c. On success it toasts, hides the keyboard, remembers the new
 * account and hands true to the callback given at construction.
 */
package com.elmetia.d;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elmetia.core.u_2;
import com.elmetia.k.i;
import com.elmetia.k.o;
import com.elmetia.tools.Tools;
import com.jaldalio.runner.R;

/**
 * Register screen: a sign-up logs the new account in and ends as an email login does.
 */
public class d extends f {
	private final com.elmetia.login.d settings;
	private final com.elmetia.k.f callback;

	public d(Context context, com.elmetia.login.d settings, com.elmetia.k.f callback,
			boolean closable) {
		super(context);
		this.settings = settings;
		this.callback = callback;
	}

	@Override
	protected int b() {
		return R.layout.kryptanium_user_register_layout;
	}

	@Override
	protected int[] a() {
		return new int[] { R.id.kryptanium_user_register_button, R.id.kryptanium_register_back2login };
	}

	/**
	 * Reads from the root that f.a(Dialog) inflated, so it works only after this screen has been
	 * shown.
	 */
	private String text(int id) {
		return ((EditText) i().findViewById(id)).getEditableText().toString();
	}

	@Override
	public void onClick(View v) {
		final Activity context = (Activity) d();
		if (v.getId() == R.id.kryptanium_register_back2login) {
			a(context, new c(context, settings));
			return;
		}
		String email = text(R.id.kryptanium_user_register_email);
		String nickname = text(R.id.kryptanium_user_register_nickname);
		String password = text(R.id.kryptanium_user_register_password);
		if (TextUtils.isEmpty(email) || TextUtils.isEmpty(nickname) || TextUtils.isEmpty(password)) {
			com.elmetia.tools.a.a(R.string.s_kt_register_nickname_pwd_null);
			return;
		}
		// the same bounds as the login, so the account can log in again
		int passwordLength = Tools.a(password);
		// Tools.a is the plain length, so "12345" (5) is refused and "123456" (6) passes.
		if (passwordLength > 18 || passwordLength < 6) {
			com.elmetia.tools.a.a(String.format(context.getString(R.string.s_kt_pwd_lenth_err), 6, 18));
			return;
		}
		com.elmetia.n.f.c(this, context, email, nickname, password, new i() {
			@Override
			public void a(boolean success, int code, String description) {
				if (success) {
					com.elmetia.tools.a.a(R.string.s_kt_login_success);
					com.elmetia.core.a.c(context);
					// By this point f has set the session from the sign-up reply, so this stores
					// the new email with the type "emal".
					com.elmetia.core.a.d().a(o.a().b(), "emal");
					callback.a(true, code, null);
				} else {
					com.elmetia.tools.a.a(u_2.a(code, description));
				}
			}
		});
	}
}
