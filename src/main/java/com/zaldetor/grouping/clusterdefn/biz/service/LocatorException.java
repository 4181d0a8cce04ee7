package com.zaldetor.grouping.clusterdefn.biz.service;

/**
 * Generic exception thrown by the service locator -- on failure to lookup or create objects.
 */
public class LocatorException extends Exception {
    /**
     * Fixed serial version keeps serialized exceptions readable across compatible builds.
     */
    private static final long serialVersionUID = 3015051450693281009L;

    public LocatorException() {
        super();
    }

    public LocatorException(String message) {
        super(message);
    }

    /**
     * daoFactoryForClass uses this form, keeping the reflective or configuration failure as the
     * cause.
     */
    public LocatorException(Throwable cause) {
        super(cause);
    }

    public LocatorException(String message, Throwable cause) {
        super(message, cause);
    }
}
