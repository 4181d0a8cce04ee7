package com.zaldetor.dao;

/**
 * Checked exception thrown by the data access objects. Its message is usually a message key such as
 * "errors.internalError".
 */
public class DAOException extends Exception {

	private static final long serialVersionUID = -6853512386924165237L;

	public DAOException() {
		super();
	}

	public DAOException(String mssg) {
		super(mssg);
	}

	public DAOException(Throwable e) {
		super(e);
	}

	public DAOException(String mssg, Throwable e) {
		super(mssg, e);
	}
}
