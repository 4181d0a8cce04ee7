package com.zaldetor.service;

/**
 * The Class LocatorException.
 */
public class LocatorException extends Exception {

	/** The class version. */
	private static final long serialVersionUID = 3015051450693281009L;
	
	/**
	 * Instantiates a new locator exception.
	 */
	public LocatorException() {
		super();
	}

	/**
	 * Instantiates a new locator exception.
	 *
	 * @param mssg the mssg
	 */
	public LocatorException(String mssg) {
		super(mssg);
	}

	/**
	 * Instantiates a new locator exception.
	 *
	 * @param e the e
	 */
	public LocatorException(Throwable e) {
		// Keeps the cause, so its message and stack trace survive. daoFactoryForClass uses this
		// constructor to wrap any failure while creating a factory.
		super(e);
	}

	/**
	 * Instantiates a new locator exception.
	 *
	 * @param mssg the mssg
	 * @param e the e
	 */
	public LocatorException(String mssg, Throwable e) {
		super(mssg, e);
	}
}
