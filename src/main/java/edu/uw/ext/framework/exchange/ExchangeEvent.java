/*
 * Carries an exchange's notices to listeners as an EventObject whose source is the exchange. The
 * constructor is private, so events come only from the three factories, each of which fixes the
 * event type. Open and close events get a null ticker and a price of 0, so a listener must check
 * getEventType before it trusts those two values. Every field is final, so an event never changes
 * after it is created.
 */
package edu.uw.ext.framework.exchange;

import java.util.EventObject;

/**
 * An event of a stock exchange, the exchange being its source.
 */
public final class ExchangeEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    /**
     * The kinds of exchange event.
     */
    public enum EventType { OPENED, CLOSED, PRICE_CHANGED }

    private final EventType eventType;
    private final String ticker;
    private final int price;

    private ExchangeEvent(Object source, EventType eventType, String ticker, int price)
    {
        // EventObject rejects a null source with IllegalArgumentException, so every factory throws
        // when it is given a null exchange.
        super(source);
        this.eventType = eventType;
        this.ticker = ticker;
        this.price = price;
    }

    /**
     * Create an event for the opening of the exchange.
     * 
     * @param source the exchange
     * @return the event
     */
    public static ExchangeEvent newOpenedEvent(Object source)
    {
        return new ExchangeEvent(source, EventType.OPENED, null, 0);
    }

    /**
     * Create an event for the closing of the exchange.
     * 
     * @param source the exchange
     * @return the event
     */
    public static ExchangeEvent newClosedEvent(Object source)
    {
        return new ExchangeEvent(source, EventType.CLOSED, null, 0);
    }

    /**
     * Create an event for a change of a stock's price.
     * 
     * @param source the exchange
     * @param ticker the stock's ticker symbol
     * @param price the new price in cents
     * @return the event
     */
    public static ExchangeEvent newPriceChangedEvent(Object source, String ticker, int price)
    {
        // The ticker and price are stored as given, with no check, so a null ticker or a negative
        // price reaches listeners unchanged.
        return new ExchangeEvent(source, EventType.PRICE_CHANGED, ticker, price);
    }

    /**
     * Obtain the kind of this event.
     * 
     * @return the event type
     */
    public EventType getEventType()
    {
        return eventType;
    }

    /**
     * Obtain the ticker whose price changed.
     * 
     * @return the ticker symbol, or null for an open or close event
     */
    public String getTicker()
    {
        return ticker;
    }

    /**
     * Obtain the new price.
     * 
     * @return the price in cents, or 0 for an open or close event
     */
    public int getPrice()
    {
        return price;
    }
}
