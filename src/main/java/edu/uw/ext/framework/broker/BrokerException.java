/*
 * Checked exception for failed broker operations, so callers must catch or declare it; it carries
 * a message but no cause.
 */
package edu.uw.ext.framework.broker;

/**
 * Signals an error in a broker operation.
 */
public class BrokerException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Create a new BrokerException.
     * 
     * @param message the detail message
     */
    public BrokerException(String message)
    {
        super(message);
    }
}
