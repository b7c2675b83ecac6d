package com.elmetia.k;

/**
 * The session: the logged-in account, or null.
 */
public class o {
	private static final o instance = new o();
	private a account;

	public static o a() {
		return instance;
	}

	public a b() {
		return account;
	}

	public void a(a account) {
		this.account = account;
	}
}
