/*
 * Checked exception that wraps either a cause or a plain message.
 */
package com.zaldetor.services;

public class ServiceException extends Exception {

	public ServiceException(Throwable t)
	{
		super(t);
	}
	
	public ServiceException(String msg)
	{
		super(msg);
	}
}
