package edu.uw.ext.framework.broker;

import edu.uw.ext.framework.account.AccountManager;
import edu.uw.ext.framework.exchange.StockExchange;

/**
 * Defines the operations for a Broker factory.
 */
public interface BrokerFactory
{
    /**
     * Create a new broker.
     * 
     * @param brokerName the identifier for the broker
     * @param accountMgr the account manager to associate with the broker
     * @param exchange the exchange to associate with the broker
     * @return the new broker
     */
    Broker newBroker(String brokerName, AccountManager accountMgr, StockExchange exchange);
}
