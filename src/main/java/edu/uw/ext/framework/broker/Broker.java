package edu.uw.ext.framework.broker;

import edu.uw.ext.framework.account.Account;
import edu.uw.ext.framework.exchange.StockQuote;
import edu.uw.ext.framework.order.MarketBuyOrder;
import edu.uw.ext.framework.order.MarketSellOrder;
import edu.uw.ext.framework.order.StopBuyOrder;
import edu.uw.ext.framework.order.StopSellOrder;

import java.util.Optional;

/**
 * Definition of the broker service.
 */
public interface Broker
{
    /** 
     * Obtain the broker's name.
     * 
     * @return the broker's name.
     */
    String getName();
    
    /**
     * Create an account with the broker.
     * 
     * @param userName the user name associated with the account.
     * @param password the password associated with the account.
     * @param balance the initial account balance.
     * @return the new account.
     * 
     * @throws BrokerException
     */
    Account createAccount(String userName, String password, int balance)
        throws BrokerException;
    
    /**
     * Delete an account from the broker.
     * 
     * @param accountNo to delete
     * @throws BrokerException
     */
    void deleteAccount(String accountNo)
        throws BrokerException;
    
    /**
     * Obtain an account from the broker.
     * 
     * @param userName the user name associated with the account.
     * @param password the account password.
     * 
     * @return the requested account.
     * 
     * @throws BrokerException
     */
    Account getAccount(String userName, String password)
        throws BrokerException;
    
    /** 
     * Obtain information on a stock.
     * 
     * @param ticker specifies the stock
     * @return an Optional containing the quote for the stock if available.
     */
    Optional<StockQuote> requestQuote(String ticker);
    
    /**
     * Place a market buy order.
     * 
     * @param order to place
     * 
     * @throws BrokerException
     */
    void placeOrder(MarketBuyOrder order)
        throws BrokerException;
    
    /**
     * Place a market sell order.
     * 
     * @param order to place
     * 
     * @throws BrokerException
     */
    void placeOrder(MarketSellOrder order)
        throws BrokerException;
    
    /**
     * Place a stop buy order.
     * 
     * @param order to place
     * 
     * @throws BrokerException
     */
    void placeOrder(StopBuyOrder order)
        throws BrokerException;
    
    /**
     * Place a stop sell order.
     * 
     * @param order to place
     * 
     * @throws BrokerException
     */
    void placeOrder(StopSellOrder order)
        throws BrokerException;
    
    /**
     * Close any stock market transactions and prepare the broker for shutdown.
     * 
     * @throws BrokerException
     */
    void close()
        throws BrokerException;
}
