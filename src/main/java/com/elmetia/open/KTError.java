package com.elmetia.open;

/**
 * A failure handed to a listener; description is the text to show.
 */
public class KTError {
	public String description;

	public KTError(String description) {
		this.description = description;
	}
}
