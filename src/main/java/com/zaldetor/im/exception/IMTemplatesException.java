package com.zaldetor.im.exception;

/**
 * IM Templates Exception Class
 */

public class IMTemplatesException extends Exception {
	/**
	 * A fixed value keeps serialized instances compatible while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 8502813626281421768L;

	/**
	 * Default Constructor
	 */
	public IMTemplatesException() {
		super();
	}

	/**
	 * Constructor with Message
	 * 
	 * @param pMessage
	 */
	public IMTemplatesException(String pMessage) {
		super(pMessage);
	}

	/**
	 * Constructor with Throwable
	 * 
	 * @param pThrowable
	 */
	public IMTemplatesException(Throwable pThrowable) {
		// The Throwable becomes the cause and keeps its stack trace. The message is taken from the
		// cause's toString.
		super(pThrowable);
	}

	/**
	 * Constructor with Message and Throwable
	 * 
	 * @param pMessage
	 * @param pThrowable
	 */
	public IMTemplatesException(String pMessage, Throwable pThrowable) {
		super(pMessage, pThrowable);
	}
}
