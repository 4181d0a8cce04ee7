package com.zaldetor.scheduler.common.exception;

/**
 * Common application exception class used by the scheduler package.
 */

public class PsxSchedulerException extends Exception 
{
	private static final long serialVersionUID = 8502813626281421768L;

	/**
	 * The no-arg form leaves message and cause null. The Throwable-only form takes
	 * cause.toString() as its message, or null when the cause is null.
	 */
	public PsxSchedulerException() 
	{	super();}

	/**
	 * @param msg
	 */
	public PsxSchedulerException(String msg) 
	{	super(msg);}
	
	/**
	 * @param cause
	 */
	public PsxSchedulerException(Throwable cause) 
	{	super(cause);}
	
	/**
	 * @param msg
	 * @param cause
	 */
	public PsxSchedulerException(String msg, Throwable cause) 
	{	super(msg, cause);}
}
