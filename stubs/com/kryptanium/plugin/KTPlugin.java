/*
 * Stand-in for the SNS sign-in plugins' base class, which ships outside this project: a plugin
 * is known by its SNS type.
 */
package com.kryptanium.plugin;

import android.content.Context;

public class KTPlugin {
	private final String name;

	public KTPlugin(String name) {
		this.name = name;
	}

	// the SNS type
	public String getName(Context context) {
		return name;
	}
}
