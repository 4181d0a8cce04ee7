/*
 * A checked exception offering the four usual constructors: message, cause, both, or neither.
 */
package com.zaldetor.grouping.service;

public class LocatorException extends Exception {

	private static final long serialVersionUID = 3015051450693281009L;

	public LocatorException() {

	}

	public LocatorException(String message) {
		super(message);
	}

	public LocatorException(Throwable cause) {
		super(cause);
	}

	public LocatorException(String message, Throwable cause) {
		super(message, cause);
	}

}
