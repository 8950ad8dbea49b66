package edu.uw.ext.framework.exchange;

/**
 * The stock exchange as its operator uses it.
 */
public interface StockExchangeSpi extends StockExchange
{
    /**
     * Set the price of a stock.
     * 
     * @param ticker the stock's ticker symbol
     * @param price the new price in cents
     * @return the new price, or -1 if the ticker is unknown
     */
    int adjustPrice(String ticker, int price);

    /**
     * Open the exchange.
     */
    void open();

    /**
     * Close the exchange.
     */
    void close();
}
