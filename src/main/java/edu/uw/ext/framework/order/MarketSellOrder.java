/*
 * Market sell order that adds nothing to Order; only its class marks its kind, and Order.toString
 * prints that class as MarketSellOrder.
 */
package edu.uw.ext.framework.order;

/**
 * An order to sell shares at the current price.
 */
public final class MarketSellOrder extends Order
{
    /**
     * Create a new market sell order.
     * 
     * @param accountId the account placing the order
     * @param numberOfShares the number of shares to sell
     * @param stockTicker the stock's ticker symbol
     */
    public MarketSellOrder(String accountId, int numberOfShares, String stockTicker)
    {
        super(accountId, numberOfShares, stockTicker);
    }
}
