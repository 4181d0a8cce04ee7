/*
 * Checked exception whose four constructors pass message and cause straight to Exception, so
 * callers must declare or catch it.
 */
package com.zaldetor.common.exception;

public class ZaldetorException extends Exception {

	private static final long serialVersionUID = 8502813626281421768L;

	public ZaldetorException() {
	}

	public ZaldetorException(String msg) {
		super(msg);
	}

	public ZaldetorException(Throwable cause) {
		super(cause);
	}

	public ZaldetorException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
