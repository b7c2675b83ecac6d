package com.elmetia.k;

/**
 * The session: the logged-in account, or null.
 */
public class o {
	private static final o c = new o();
	private a d;

	public static o a() {
		return c;
	}

	public a b() {
		return d;
	}

	public void a(a account) {
		d = account;
	}
}
