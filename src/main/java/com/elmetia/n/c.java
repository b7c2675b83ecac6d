/*
 * Alert offered after repeated wrong passwords. OK swaps a forgot-password screen into the given
 * screen's dialog, built from the same settings with settings.d as its closable flag. Cancel has
 * no listener, so it only closes the alert.
 */
package com.elmetia.n;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jaldalio.runner.R;

/**
 * After repeated wrong passwords: offers to retrieve the password.
 */
public class c {

	public static void a(final Context context, final com.elmetia.d.c screen,
			final com.elmetia.login.d settings) {
		new AlertDialog.Builder(context)
				.setMessage(R.string.s_kt_login_fail_retrieve_password)
				.setPositiveButton(R.string.s_kt_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						screen.a(context, new com.elmetia.d.a(context, settings, settings.d));
					}
				})
				.setNegativeButton(R.string.s_kt_cancel, null)
				.show();
	}
}
