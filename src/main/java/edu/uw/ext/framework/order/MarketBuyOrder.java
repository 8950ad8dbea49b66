/*
 * Market buy order that adds nothing to Order; only its class marks its kind, and Order.toString
 * prints that class as MarketBuyOrder.
 */
package edu.uw.ext.framework.order;

/**
 * An order to buy shares at the current price.
 */
public final class MarketBuyOrder extends Order
{
    /**
     * Create a new market buy order.
     * 
     * @param accountId the account placing the order
     * @param numberOfShares the number of shares to buy
     * @param stockTicker the stock's ticker symbol
     */
    public MarketBuyOrder(String accountId, int numberOfShares, String stockTicker)
    {
        super(accountId, numberOfShares, stockTicker);
    }
}
