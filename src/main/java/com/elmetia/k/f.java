package com.elmetia.k;

/**
 * Result of a screen's work, with what it hands back.
 */
public interface f {
	void a(boolean success, int code, Object extraData);
}
