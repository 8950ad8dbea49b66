/*
 * Prices trades the same way as AbstractExchange and also records, in arrival order, each order
 * that received a market price, so the history can be read back with getExecutionHistory.
 */
package edu.uw.ext.exchange;

import edu.uw.ext.framework.order.Order;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stock Exchange created for testing purposes.
 */
public final class TestExchange 
extends AbstractExchange {
	private static final Logger logger = LoggerFactory.getLogger(TestExchange.class);
	private static final int HISTORY_LENGTH = 100;
	/**
	 * 100 is only the initial capacity, and the list grows past it.
	 */
	private ArrayList<Order> history = new ArrayList<Order>(HISTORY_LENGTH);
	
	public TestExchange(FauxMarket fauxMarket) {
		super(fauxMarket);
	}
	
	@Override
	public int executeTrade(Order order) {
		int executionPrice = 0;
		if (openState) {
			String ticker = order.getStockTicker();
			
			try {
				executionPrice  =market.getQuote(ticker).getPrice();

				// Reached only after the quote succeeds, so orders on a closed exchange or with
				// unknown tickers are not recorded.
				history.add(order);
			} catch (MarketException e) {
				logger.warn("Unable to process order for unknown stock: " + ticker, e);
			}
		}
		return executionPrice;
	}
	
	/**
	 * Get the order log as an array.
	 * 
	 * @return orders executed by the exchange
	 */
	public Order[] getExecutionHistory() {
		// toArray with an empty array returns a new array of the right size, so callers cannot
		// change the internal list.
		Order[] h = new Order[0];
		h = history.toArray(h);
		return h;
	}
}
