/*
 * Base of every order; subclass constructors set its account, share count and ticker once. Only
 * the ticker has a getter, and toString shows all three under the concrete class's name.
 */
package edu.uw.ext.framework.order;

/**
 * An order to trade shares of a stock for an account.
 */
public abstract class Order
{
    private final String accountId;
    private final int numberOfShares;
    private final String stockTicker;

    /**
     * Create a new order.
     * 
     * @param accountId the account placing the order
     * @param numberOfShares the number of shares to trade
     * @param stockTicker the stock's ticker symbol
     */
    protected Order(String accountId, int numberOfShares, String stockTicker)
    {
        this.accountId = accountId;
        this.numberOfShares = numberOfShares;
        this.stockTicker = stockTicker;
    }

    /**
     * Obtain the ticker symbol of the stock to trade.
     * 
     * @return the ticker symbol
     */
    public String getStockTicker()
    {
        return stockTicker;
    }

    /**
     * Describe this order by its kind, account, shares and ticker.
     * 
     * @return the description
     */
    @Override
    public String toString()
    {
        // getClass picks the subclass at run time, so new MarketBuyOrder("acct", 10, "TYRL")
        // prints MarketBuyOrder[account=acct, shares=10, ticker=TYRL]; a null account prints as
        // "null".
        return String.format("%s[account=%s, shares=%d, ticker=%s]",
            getClass().getSimpleName(), accountId, numberOfShares, stockTicker);
    }
}
