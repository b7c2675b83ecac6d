package com.elmetia.k;

/**
 * Called on after an SNS login.
 */
public class n {
	private static final n instance = new n();

	public static n a() {
		return instance;
	}

	// called after an SNS login; this build keeps nothing more for it
	public void b() {
	}
}
