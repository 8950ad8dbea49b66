/*
 * Sell order that adds a stop price in cents. Nothing here reads that price except toString, which
 * appends it after Order's own description.
 */
package edu.uw.ext.framework.order;

/**
 * An order to sell shares once the price reaches a stop price.
 */
public final class StopSellOrder extends Order
{
    private final int price;

    /**
     * Create a new stop sell order.
     * 
     * @param accountId the account placing the order
     * @param numberOfShares the number of shares to sell
     * @param stockTicker the stock's ticker symbol
     * @param price the stop price in cents
     */
    public StopSellOrder(String accountId, int numberOfShares, String stockTicker, int price)
    {
        super(accountId, numberOfShares, stockTicker);
        this.price = price;
    }

    /**
     * Describe this order, with its stop price.
     * 
     * @return the description
     */
    @Override
    public String toString()
    {
        // For example, StopSellOrder("acct", 5, "CDYN", 3900) gives StopSellOrder[account=acct,
        // shares=5, ticker=CDYN] stop @ 3900, with the price shown in raw cents.
        return super.toString() + " stop @ " + price;
    }
}
