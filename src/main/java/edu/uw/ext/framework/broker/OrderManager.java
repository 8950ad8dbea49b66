package edu.uw.ext.framework.broker;

import edu.uw.ext.framework.order.StopBuyOrder;
import edu.uw.ext.framework.order.StopSellOrder;

import java.util.function.Consumer;

/**
 * Maintain and process stop orders for a particular stock symbol.
 */
public interface OrderManager 
{
	/**
	 * Obtain the ticker symbol handled by this manager.
	 * 
	 * @return the symbol
	 */
	String getSymbol();
	
	/**
	 * Adjust the price of the stock and trigger the processing of ready orders.
	 * 
	 * @param price	adjustment to make
	 */
	void adjustPrice(int price);
	
    /**
     * Queue a stop buy order.
     * 
     * @param order to queue.
     */
    void queueOrder(StopBuyOrder order);
    
    /**
     * Queue a stop sell order.
     * 
     * @param order to queue.
     */
    void queueOrder(StopSellOrder order);

	/**
	 * Set the processor to invoke if a stop buy order is ready for execution.
	 * 
	 * @param processor to invoke.
	 */
	void setBuyOrderProcessor(Consumer<StopBuyOrder> processor);

	/**
	 * Set the processor to invoke if a stop sell order is ready for execution.
	 * 
	 * @param processor to invoke.
	 */
	void setSellOrderProcessor(Consumer<StopSellOrder> processor);
}
