/*
 * Tests TestExchange on top of a FauxMarket. A listener writes each event as a string into heard,
 * so one list comparison checks the order of the open, price-change and close notices. The same
 * list shows that a removed listener hears nothing more. A second test checks that trades run only
 * while the exchange is open, at the current price, and that only executed orders enter the
 * history.
 */
package edu.uw.ext.exchange;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.uw.ext.framework.exchange.ExchangeEvent;
import edu.uw.ext.framework.exchange.ExchangeListener;
import edu.uw.ext.framework.order.MarketBuyOrder;
import edu.uw.ext.framework.order.Order;
import edu.uw.ext.framework.order.StopSellOrder;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TestExchangeTest {
	/**
	 * JUnit makes a new instance for each test method, so each test starts with a fresh exchange
	 * and an empty heard list.
	 */
	private final TestExchange exchange = new TestExchange(new FauxMarket());
	private final List<String> heard = new ArrayList<>();
	private final ExchangeListener listener = new ExchangeListener() {
		@Override
		public void exchangeOpened(ExchangeEvent event) {
			heard.add("opened " + event.getEventType());
		}

		@Override
		public void exchangeClosed(ExchangeEvent event) {
			heard.add("closed " + event.getEventType());
		}

		@Override
		public void priceChanged(ExchangeEvent event) {
			// A price event must name the exchange itself as its source.
			assertEquals(exchange, event.getSource());
			heard.add(event.getEventType() + " " + event.getTicker() + " " + event.getPrice());
		}
	};

	@Test
	void listenersHearOpenPriceChangeAndCloseUntilRemoved() {
		exchange.addExchangeListener(listener);
		exchange.open();
		assertTrue(exchange.isOpen());
		assertEquals(3100, exchange.adjustPrice(FauxMarket.SYMBOL_TYRL, 3100));
		// An unknown ticker returns -1, and the expected heard list shows that it raises no event.
		assertEquals(-1, exchange.adjustPrice("NONE", 3100));
		exchange.close();
		assertEquals(List.of("opened OPENED", "PRICE_CHANGED TYRL 3100", "closed CLOSED"), heard);
		// A price set while the exchange is open still holds after it closes.
		assertEquals(3100, exchange.getQuote(FauxMarket.SYMBOL_TYRL).get().getPrice());

		exchange.removeExchangeListener(listener);
		exchange.open();
		exchange.adjustPrice(FauxMarket.SYMBOL_TYRL, 3200);
		// The size stays at three, so neither the reopening nor the move to 3200 reached the
		// removed listener.
		assertEquals(3, heard.size());
	}

	@Test
	void tradesExecuteAtTheCurrentPriceOnlyWhileOpen() {
		Order closedTrade = new MarketBuyOrder("acct", 10, FauxMarket.SYMBOL_TYRL);
		Order trade = new StopSellOrder("acct", 5, FauxMarket.SYMBOL_CDYN, 3900);
		assertEquals(10, exchange.getTickers().length);
		assertTrue(exchange.getQuote("NONE").isEmpty());

		// While the exchange is closed, a trade returns 0.
		assertEquals(0, exchange.executeTrade(closedTrade));
		exchange.open();
		// Nothing has moved CDYN, so the trade executes at CDYN's initial price.
		assertEquals(FauxMarket.INITIAL_PRICE_CDYN, exchange.executeTrade(trade));
		assertEquals(0, exchange.executeTrade(new MarketBuyOrder("acct", 1, "NONE")));
		// The history holds only the order that executed; the two orders that returned 0 are not
		// in it.
		assertArrayEquals(new Order[] {trade}, exchange.getExecutionHistory());
	}
}
