/*
 * Serves an exchange on top of a FauxMarket. Quotes and price changes pass to the market, and when
 * the market reports an unknown ticker this becomes an empty Optional or -1 and a log warning.
 * Price changes, opening and closing notify registered listeners through one shared
 * EventListenerList, which sends each event to the listener method for its type. Trades are priced
 * at the current market quote only while the open flag is set.
 */
package edu.uw.ext.exchange;

import edu.uw.ext.framework.exchange.ExchangeEvent;
import edu.uw.ext.framework.exchange.ExchangeListener;
import edu.uw.ext.framework.exchange.StockExchangeSpi;
import edu.uw.ext.framework.exchange.StockQuote;
import edu.uw.ext.framework.order.Order;

import java.util.Optional;

import javax.swing.event.EventListenerList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract class for the Stock Exchange.
 */
public class AbstractExchange implements StockExchangeSpi {
	private static final Logger logger = LoggerFactory.getLogger(AbstractExchange.class);
	private EventListenerList listenerList = new EventListenerList();
	protected FauxMarket market;
	protected boolean openState = false;
	
	protected AbstractExchange(FauxMarket fauxMarket) {
		market = fauxMarket;
	}
	
	@Override
	final public String[] getTickers() {
		return market.tickers();
	}

	@Override
	final synchronized public Optional<StockQuote> getQuote(String ticker) {
		Optional<StockQuote> quote;
		try {
			quote = Optional.of(market.getQuote(ticker));
		} catch (MarketException e) {
			logger.warn("Quote not available for stock: " + ticker, e);
			quote = Optional.empty();
		}
		return quote;
	}
	
	@Override
	final synchronized public int adjustPrice(String ticker, int price) {
		// Stays -1 for an unknown ticker, because market.adjustPrice throws before the event is
		// fired or the price is assigned.
		int newPrice = -1;
		try {
			market.adjustPrice(ticker, price);
			// The event is built only after the market accepts the price, so listeners never hear
			// of a change to an unknown ticker.
			ExchangeEvent evnt = ExchangeEvent.newPriceChangedEvent(this, ticker, price);
			fireExchangeEvent(evnt);
			newPrice = price;
		} catch (MarketException e) {
			logger.warn("Unable to adjust price for unknown stock: " + ticker, e);
		}
		return newPrice;
	}

	@Override
	public int executeTrade(Order order) {
		// Returns 0 when the exchange is closed or the ticker is unknown.
		int executionPrice = 0;
		if (openState) {
			String ticker = order.getStockTicker();
			
			try {
				executionPrice  =market.getQuote(ticker).getPrice();
				
				if (logger.isInfoEnabled()) {
					logger.info(String.format("Executing %s @ %d", order, executionPrice));
				}
	
			} catch (MarketException e) {
				logger.warn("Unable to process order for unknown stock: " + ticker, e);
			}
		}
		return executionPrice;
	}

	@Override
	final synchronized public void addExchangeListener(ExchangeListener l) {
		listenerList.add(ExchangeListener.class, l);
	}

	@Override
	final synchronized public void removeExchangeListener(ExchangeListener l) {
		listenerList.remove(ExchangeListener.class, l);
	}
	
	protected void fireExchangeEvent(ExchangeEvent evnt) {
		// getListeners returns an array snapshot, so adding or removing a listener from inside a
		// callback does not change this loop.
		ExchangeListener[] listeners = listenerList.getListeners(ExchangeListener.class);
		for (ExchangeListener listener : listeners) {
			switch (evnt.getEventType()) {
			case OPENED: listener.exchangeOpened(evnt); break;
			case CLOSED: listener.exchangeClosed(evnt); break;
			case PRICE_CHANGED: listener.priceChanged(evnt); break;
			default:
				logger.warn("Attempted to fire an unknown exchange event: " + evnt.getEventType());
			}
		}
	}
	/**
	 * Open the exchange.
	 */
	@Override
	public void open() {
		// The flag is set before firing, so listeners calling isOpen() see the exchange as open.
		openState = true;
		ExchangeEvent evnt = ExchangeEvent.newOpenedEvent(this);
		fireExchangeEvent(evnt);
	}
	/**
	 * Close the exchange.
	 */
	@Override
	public void close() {
		// The flag is cleared before firing, so listeners see the exchange as closed, and
		// executeTrade stops pricing orders.
		openState = false;
		ExchangeEvent evnt = ExchangeEvent.newClosedEvent(this);
		fireExchangeEvent(evnt);
	}

	/**
	 * Query the exchange to find if it is in the open state.
	 * 
	 * @return true if open.
	 */
	@Override
	final public boolean isOpen() {
		return this.openState;
	}
	
}
