package edu.uw.ext.framework.broker;

import edu.uw.ext.framework.order.Order;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Saves orders until a threshold is reached and then notifies the consumer
 * that an order is ready for execution.
 */
public interface OrderQueue<T, E extends Order> 
{
	/**
	 * Save an order in this queue.
	 * 
	 * @param order to save.
	 */
	void enqueue(E order);
	
	/**
	 * Obtain a saved order if there is one that has reached the threshold
	 * ready for processing.
	 * 
	 * @return an order that is available for processing
	 */
	Optional<E> dequeue();
	
	/**
	 * Set the callback to invoke when an order is ready for processing.
	 * 
	 * @param consumer to invoke when an order is ready to be executed.
	 */
	void setConsumer(Consumer<E> consumer);
	
	/**
	 * Set the trigger point at which the consumer should be invoked.
	 * 
	 * @param threshold
	 */
	void setThreshold(T threshold);
	
	/**
	 * Obtain the current threshold value.
	 * @return the current threshold.
	 */
	T getThreshold();
}
