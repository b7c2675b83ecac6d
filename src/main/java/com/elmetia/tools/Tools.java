package com.elmetia.tools;

import com.elmetia.core.l;

/**
 * Small helpers of the login.
 */
public class Tools {

	// the locked login channel (an SNS type) from the settings, or null
	public static String b() {
		return l.a().getString("com.elmetia.LOGIN_CHANNEL");
	}

	// the length of a password
	public static int a(String password) {
		return password.length();
	}
}
