package com.elmetia.k;

import com.elmetia.open.KTUser;

/**
 * A logged-in account: its backend id, its email (null for an SNS account) and its user.
 */
public class a {
	public final int a;
	public final String b;
	private final KTUser user;

	public a(int id, String email, String nickname) {
		this.a = id;
		this.b = email;
		this.user = new KTUser(nickname, 0, 0);
	}

	public KTUser e() {
		return user;
	}
}
