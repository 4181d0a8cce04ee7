package com.zaldetor.bpm.util;

/**
 * Checked exception for any failure while creating or seeding a ZaldetorSequence. It carries only a
 * message, never a cause.
 */
public class ZaldetorSequenceException extends Exception {
	private static final long serialVersionUID = 1L;

	public ZaldetorSequenceException() {
	}

	public ZaldetorSequenceException(String msg) {
		super(msg);
	}
}
