/*
 * Public login entry. isLoggedIn is true once o holds an account. showLoginView builds one dialog,
 * fills a settings object for it, and shows a new c built from those settings in that dialog.
 */
package com.elmetia.open;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elmetia.core.l;
import com.elmetia.d.f;
import com.elmetia.k.o;
import com.elmetia.o.r;

/**
 * The logged-in account, and the login screen.
 */
public class KTAccountManager {

	public interface KTLoginListener {
		void onLoginResult(boolean success, KTUser user, KTError error);
	}

	public static boolean isLoggedIn() {
		return o.a().b() != null;
	}

	// shows the login screen over the current activity; a closable one may be left with back
	public static void showLoginView(boolean closable, final KTLoginListener listener) {
		Activity activity = r.v();
		final Dialog dialog = f.e(activity);
		com.elmetia.login.d settings = new com.elmetia.login.d();
		settings.b = listener;
		settings.d = closable;
		// The skin type is read from meta-data and is 0 when the manifest sets none.
		settings.f = l.a().getInt("com.elmetia.SKIN_TYPE", 0);
		settings.c = new com.elmetia.login.d.a() {
			@Override
			public void a(Context context) {
				// A dismiss does not fire the cancel listener below, so closing the dialog after a
				// login reports no failure.
				dialog.dismiss();
			}
		};
		// Back cancels only a closable login, and only a cancel sends the listener its failure.
		dialog.setCancelable(closable);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface cancelled) {
				if (listener != null) {
					listener.onLoginResult(false, null, new KTError("Login closed before logging in"));
				}
			}
		});
		new com.elmetia.d.c(activity, settings).a(dialog);
	}
}
