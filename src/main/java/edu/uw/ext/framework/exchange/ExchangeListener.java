package edu.uw.ext.framework.exchange;

import java.util.EventListener;

/**
 * Receives the events of a stock exchange.
 */
public interface ExchangeListener extends EventListener
{
    /**
     * The exchange has opened.
     * 
     * @param event the event
     */
    void exchangeOpened(ExchangeEvent event);

    /**
     * The exchange has closed.
     * 
     * @param event the event
     */
    void exchangeClosed(ExchangeEvent event);

    /**
     * The price of a stock has changed.
     * 
     * @param event the event, naming the ticker and its new price
     */
    void priceChanged(ExchangeEvent event);
}
