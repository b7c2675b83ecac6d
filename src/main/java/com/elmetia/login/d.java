package com.elmetia.login;

import android.content.Context;

import com.elmetia.open.KTAccountManager;

/**
 * Settings of one login screen.
 */
public class d {

	// told of a successful login
	public interface a {
		void a(Context context);
	}

	// the game's listener
	public KTAccountManager.KTLoginListener b;
	// set by the container, closes the login
	public a c;
	// closable
	public boolean d;
	// skin type
	public int f;
	public int g;
}
