package com.elmetia.k;

/**
 * Result of a request: success, or the code and description of the failure.
 */
public interface i {
	void a(boolean success, int code, String description);
}
