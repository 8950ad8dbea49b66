package edu.uw.ext.exchange;

import edu.uw.ext.framework.exchange.StockExchangeSpi;

/**
 * Adjusts the prices of the stocks on an exchange.
 */
public interface PriceAdjuster {
	/**
	 * Start adjusting prices.
	 */
	void startAdjusting();

	/**
	 * Stop adjusting prices.
	 */
	void stopAdjusting();

	/**
	 * Set the exchange whose prices are adjusted.
	 * 
	 * @param stockExchange the exchange to adjust
	 */
	void setStockExchange(StockExchangeSpi stockExchange);
}
