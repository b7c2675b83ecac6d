package com.elmetia.n;

import android.app.Activity;

import com.elmetia.k.i;
import com.elmetia.k.o;
import com.elmetia.o.r;
import com.elmetia.server.Backend;
import com.kryptanium.plugin.sns.KTSNS;

/**
 * Account requests to the backend. A login sets the session before its callback, which runs on
 * the main thread.
 */
public class f {

	// SNS login: the SNS authorizes, then the backend logs that identity in
	public static void a(com.elmetia.d.f screen, Activity activity, String snsType, i callback,
			com.elmetia.login.d settings) {
		String identity = KTSNS.authorize(activity, snsType);
		a(Backend.get().snsLogin(snsType, identity, KTSNS.localizedName(activity, snsType, null)),
				callback);
	}

	// email login
	public static void a(com.elmetia.d.f screen, Activity activity, String email,
			String password, i callback) {
		a(Backend.get().login(email, password), callback);
	}

	// password-reset request
	public static void b(com.elmetia.d.f screen, Activity activity, String email, i callback) {
		a(Backend.get().resetPassword(email), callback);
	}

	// sign-up
	public static void c(com.elmetia.d.f screen, Activity activity, String email,
			String nickname, String password, i callback) {
		a(Backend.get().signUp(email, nickname, password), callback);
	}

	private static void a(final Backend.Reply<Backend.Account> reply, final i callback) {
		r.a(new Runnable() {
			@Override
			public void run() {
				Backend.Account account = reply.data;
				if (account != null) {
					o.a().a(new com.elmetia.k.a(account.id, account.email, account.nickname));
				}
				callback.a(reply.code == 0, reply.code, reply.description);
			}
		});
	}
}
