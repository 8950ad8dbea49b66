package edu.uw.ext.framework.exchange;

import edu.uw.ext.framework.order.Order;

import java.util.Optional;

/**
 * The stock exchange as a broker uses it.
 */
public interface StockExchange
{
    /**
     * Query the exchange to find if it is in the open state.
     * 
     * @return true if open.
     */
    boolean isOpen();

    /**
     * Obtain the ticker symbols of the stocks traded on this exchange.
     * 
     * @return the ticker symbols
     */
    String[] getTickers();

    /**
     * Obtain the current quote for a stock.
     * 
     * @param ticker the stock's ticker symbol
     * @return the quote, or an empty Optional if the ticker is unknown
     */
    Optional<StockQuote> getQuote(String ticker);

    /**
     * Execute a trade at the current price.
     * 
     * @param order the order to execute
     * @return the execution price in cents, or 0 if the order was not executed
     */
    int executeTrade(Order order);

    /**
     * Register a listener for exchange events.
     * 
     * @param l the listener to add
     */
    void addExchangeListener(ExchangeListener l);

    /**
     * Remove a listener for exchange events.
     * 
     * @param l the listener to remove
     */
    void removeExchangeListener(ExchangeListener l);
}
