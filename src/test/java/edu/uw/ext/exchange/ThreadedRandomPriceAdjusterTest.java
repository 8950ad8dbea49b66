/*
 * Runs ThreadedRandomPriceAdjuster against a TestExchange. A listener copies every event into a
 * blocking queue, and the test thread takes them with a timeout, so it waits for the adjuster
 * without polling in a loop. After each test the adjuster is stopped, interrupted and joined, so
 * no adjusting thread outlives its test.
 */
package edu.uw.ext.exchange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.uw.ext.framework.exchange.ExchangeEvent;
import edu.uw.ext.framework.exchange.ExchangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ThreadedRandomPriceAdjusterTest {
	private final TestExchange exchange = new TestExchange(new FauxMarket());
	private final ThreadedRandomPriceAdjuster adjuster = new ThreadedRandomPriceAdjuster(1, 5);
	/**
	 * The queue is thread-safe because the events may arrive on the adjuster's thread while the
	 * test thread reads them.
	 */
	private final BlockingQueue<ExchangeEvent> events = new LinkedBlockingQueue<>();

	private void startAdjusting() {
		exchange.addExchangeListener(new ExchangeListener() {
			@Override
			public void exchangeOpened(ExchangeEvent event) {
				events.add(event);
			}

			@Override
			public void exchangeClosed(ExchangeEvent event) {
				events.add(event);
			}

			@Override
			public void priceChanged(ExchangeEvent event) {
				events.add(event);
			}
		});
		// The exchange is set before adjusting starts, so the adjuster always has a target.
		adjuster.setStockExchange(exchange);
		adjuster.startAdjusting();
	}

	private ExchangeEvent nextEvent() throws InterruptedException {
		// poll returns null if 10 seconds pass with no event, and the next line turns that null
		// into a failure message.
		ExchangeEvent event = events.poll(10, TimeUnit.SECONDS);
		assertNotNull(event, "no price change within 10 s");
		// The exchange is never opened here, so any event other than a price change fails the
		// test.
		assertEquals(ExchangeEvent.EventType.PRICE_CHANGED, event.getEventType());
		return event;
	}

	@AfterEach
	void endAdjuster() throws InterruptedException {
		adjuster.stopAdjusting();
		adjuster.interrupt();
		// The join is bounded, so an adjuster that never stops cannot hang the suite.
		adjuster.join(10_000);
	}

	@Test
	void movesRandomTickersUntilStoppedAndTheExchangeQuotesTheMoves() throws InterruptedException {
		startAdjusting();
		Map<String, Integer> lastPrices = new HashMap<>();
		for (int i = 0; i < 20; i++) {
			ExchangeEvent event = nextEvent();
			lastPrices.put(event.getTicker(), event.getPrice());
		}
		// Prices from more than one distinct ticker across 20 events show that the adjuster varies
		// its choice.
		assertTrue(lastPrices.size() > 1, "only one ticker moved");

		adjuster.stopAdjusting();
		// The 500 ms wait lets a move already under way arrive. The queue is then drained, and 300
		// ms more must pass with no event. Finally, the last price heard for each ticker must
		// equal the exchange's quote.
		Thread.sleep(500);
		List<ExchangeEvent> late = new ArrayList<>();
		events.drainTo(late);
		late.forEach(event -> lastPrices.put(event.getTicker(), event.getPrice()));
		Thread.sleep(300);
		assertTrue(events.isEmpty(), "prices moved after stopAdjusting");
		lastPrices.forEach((ticker, price) ->
			assertEquals(price, exchange.getQuote(ticker).get().getPrice(), ticker));
	}

	@Test
	void pricesUnderADollarOnlyRise() throws InterruptedException {
		Map<String, Integer> prices = new HashMap<>();
		for (String ticker : exchange.getTickers()) {
			// Every price starts at 50 cents, so the first move of each ticker comes from below a
			// dollar.
			exchange.adjustPrice(ticker, 50);
			prices.put(ticker, 50);
		}
		startAdjusting();
		for (int i = 0; i < 30; i++) {
			ExchangeEvent event = nextEvent();
			// Every ticker was put in the map beforehand, so put never returns null here and the
			// unboxing cannot fail. From 50, a move to 51 passes and a move to 49 fails.
			int previous = prices.put(event.getTicker(), event.getPrice());
			if (previous < 100) {
				assertTrue(event.getPrice() >= previous, previous + " fell to " + event.getPrice());
			}
		}
		// The adjuster must still be running after 30 moves.
		assertTrue(adjuster.isAlive());
	}
}
