package edu.uw.ext.exchange;

import edu.uw.ext.framework.exchange.StockExchangeSpi;

import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Price adjuster that is implemented as a thread running independently of
 * other exchange operations.
 */
public final class ThreadedRandomPriceAdjuster 
extends Thread
implements PriceAdjuster {
	private static final int CENTS_IN_DOLLAR = 100;

	private StockExchangeSpi stockExchange;
	private String[] tickers;
	
	private int minInterval;
	private int maxInterval;
	/**
	 * This zero-length array serves only as the monitor for the stopped flag.
	 */
	private int[] lock = new int[0];
	private boolean stopped = true;
	private Random rand = new Random();
	
	public ThreadedRandomPriceAdjuster(int minInterval, int maxInterval) {
		super("PriceAdjusterThread"); // Invoke the Thread super constructor.
		this.minInterval = minInterval;
		this.maxInterval = maxInterval;
		// The thread starts at once but blocks until startAdjusting. setStockExchange must be
		// called first, or tickers is null.
		start();
	}

	@Override
	public void run() {
		int range = maxInterval - minInterval;
		
		try {
			for (;;) {
				synchronized (lock) {
					while (stopped) {
						lock.wait();
					}
				}

				// The interval falls in the range minInterval to maxInterval - 1.
				int interval = minInterval + rand.nextInt(range);
				int ndx = rand.nextInt(tickers.length);

				stockExchange.getQuote(tickers[ndx]).ifPresent(q -> {

					int p = q.getPrice();
					// Shift the price by a random amount scaled to its dollar value.
					if (p < CENTS_IN_DOLLAR) {
						p = p + Math.abs(rand.nextInt() % CENTS_IN_DOLLAR);
					} else {
						// The shift is bounded by the dollar value in cents. For example, 3000
						// gives 30, so the change is -29 to +29.
						p = p + (rand.nextInt() % (p / CENTS_IN_DOLLAR));
					}
					stockExchange.adjustPrice(tickers[ndx], p);
				});
				sleep(interval);
			}
		} catch (InterruptedException iex) {
			Logger logger = LoggerFactory.getLogger(getClass());
			logger.info("Price adjuster wait was interrupted.");
			// The interrupt flag is restored, and the run loop ends for good.
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void startAdjusting() {
		synchronized (lock) {
			stopped = false;
			lock.notifyAll();
		}
	}

	@Override
	public void stopAdjusting() {
		synchronized (lock) {
			stopped = true; // Run loop will check this on the next pass.
		}
	}

	@Override
	public void setStockExchange(StockExchangeSpi stockExchange) {
		this.stockExchange = stockExchange;
		// The tickers are captured once, so tickers added to the exchange later are never
		// adjusted.
		this.tickers = stockExchange.getTickers();
	}


}
