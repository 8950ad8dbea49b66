/*
 * Holds a ticker and its price in whole cents, for example 3000 for thirty dollars. Both are set
 * once in the constructor and never checked, so a null ticker or a negative price is kept as
 * given.
 */
package edu.uw.ext.framework.exchange;

/**
 * The price of a stock at one moment.
 */
public final class StockQuote
{
    private final String ticker;
    private final int price;

    /**
     * Create a new quote.
     * 
     * @param ticker the stock's ticker symbol
     * @param price the price in cents
     */
    public StockQuote(String ticker, int price)
    {
        this.ticker = ticker;
        this.price = price;
    }

    /**
     * Obtain the ticker symbol.
     * 
     * @return the ticker symbol
     */
    public String getTicker()
    {
        return ticker;
    }

    /**
     * Obtain the price.
     * 
     * @return the price in cents
     */
    public int getPrice()
    {
        return price;
    }
}
