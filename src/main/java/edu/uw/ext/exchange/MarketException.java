/*
 * Checked exception for failed market operations, so callers must catch or declare it; it carries
 * a message but no cause.
 */
package edu.uw.ext.exchange;

/**
 * Signals an error in a market operation, such as an invalid stock symbol.
 */
public class MarketException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Create a new MarketException.
	 * 
	 * @param message the detail message
	 */
	public MarketException(String message) {
		super(message);
	}
}
