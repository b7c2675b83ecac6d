package com.elmetia.k;

/**
 * Called on after an SNS login.
 */
public class n {
	private static final n a = new n();

	public static n a() {
		return a;
	}

	// called after an SNS login; this build keeps nothing more for it
	public void b() {
	}
}
