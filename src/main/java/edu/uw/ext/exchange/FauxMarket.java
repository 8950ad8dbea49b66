package edu.uw.ext.exchange;

import edu.uw.ext.framework.exchange.StockQuote;

import java.io.Console;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Random;

/**
 * Simple "market" to provide a source of stock quotes.
 *
 */
public class FauxMarket {
	private static final Charset ENCODING = Charset.forName("ISO-8859-1");
	private static final String INVALID_SYMBOL_FMT = "Invalid stock symbol specified: %s";
	
	public static final String SYMBOL_TYRL = "TYRL";
	public static final int INITIAL_PRICE_TYRL = 3000;
	public static final String SYMBOL_CDYN = "CDYN";
	public static final int    INITIAL_PRICE_CDYN = 4000;
	public static final int ABOVE_INITIAL_PRICE_CDYN = INITIAL_PRICE_CDYN + 5;
	public static final String SYMBOL_CRTX = "CRTX";
	public static final int    INITIAL_PRICE_CRTX = 3720;
	public static final String SYMBOL_UMBL = "UMBL";
	public static final int    INITIAL_PRICE_UMBL = 4290;
	public static final String SYMBOL_STRK = "STRK";
	public static final int    INITIAL_PRICE_STRK = 1605;
	public static final String SYMBOL_SLNT = "SLNT";
	public static final int    INITIAL_PRICE_SLNT = 9172;
	public static final String SYMBOL_MSVD = "MSVD";
	public static final int    INITIAL_PRICE_MSVD = 1883;
	public static final String SYMBOL_VMNT = "VMNT";
	public static final int    INITIAL_PRICE_VMNT = 4010;
	public static final String SYMBOL_NKTM = "NKTM";
	public static final int    INITIAL_PRICE_NKTM = 7279;
	public static final String SYMBOL_INTK = "INTK";
	public static final int    INITIAL_PRICE_INTK = 1930;

	/**
	 * Prices are held as integer cents, for example 3000 for TYRL.
	 */
	private  HashMap<String, Integer> stocks = new HashMap<String, Integer>();
	/**
	 * Shared by the random adjustments; access is serialized by the synchronized methods.
	 */
	private  Random rand = new Random();
	
	/**
	 * Create a new FauxMarket and populate it with tickers and prices.
	 */
	public FauxMarket() {
		stocks.put(SYMBOL_TYRL, INITIAL_PRICE_TYRL); // Tyrell Corp.
		stocks.put(SYMBOL_CDYN, INITIAL_PRICE_CDYN); // Cyberdyne Systems
		stocks.put(SYMBOL_CRTX, INITIAL_PRICE_CRTX); // Cortex Systems
		stocks.put(SYMBOL_UMBL, INITIAL_PRICE_UMBL); // Umbrella Corporation
		stocks.put(SYMBOL_STRK, INITIAL_PRICE_STRK); // Stark Industries
		stocks.put(SYMBOL_SLNT, INITIAL_PRICE_SLNT); // Silent Night Injection and Spirit Co.
		stocks.put(SYMBOL_MSVD, INITIAL_PRICE_MSVD); // Massive Dynamics
		stocks.put(SYMBOL_VMNT, INITIAL_PRICE_VMNT); // Vought Industries
		stocks.put(SYMBOL_NKTM, INITIAL_PRICE_NKTM); // Necktome Technologies
		stocks.put(SYMBOL_INTK, INITIAL_PRICE_INTK); // Intecknologies
	}

	/**
	 * Obtain the quote for the specified ticker symbol.
	 * 
	 * @param symbol
	 * @return the quote for the specified symbol.
	 * @throws MarketException if the symbol is invalid.
	 */
    final public synchronized StockQuote getQuote(String symbol)
    		throws MarketException {
    	// Lookup and read happen under the market lock, so a concurrent put cannot come between
    	// them.
    	if (stocks.containsKey(symbol))
    		return new StockQuote(symbol, stocks.get(symbol));
		throw new MarketException(String.format(INVALID_SYMBOL_FMT, symbol));
	}
	
    /**
     * Randomly adjust the price by a value between 1% and 9%.
     * 
     * @param symbol
     * @return the previous price
     * @throws MarketException
     */
    final public synchronized int adjustPrice(String symbol)
    		throws MarketException {
    	if (stocks.containsKey(symbol)) {
    		int r = 0;
    		// Loop until we get a non-zero value for r;
    		while (r==0){r = rand.nextInt(10);}
    		double f = (double) r / 100;
    		double adj = 1.0;
    		
    		if (rand.nextBoolean()) {
    			adj += f;	
    		} else { // negative adj
    			adj -= f;
    		}
    		// The product is truncated toward zero. For example, 3000 with r=5 gives 3150 going up
    		// or 2850 going down. put returns the previous price.
    		return stocks.put(symbol, (int)(adj * stocks.get(symbol)));
    	}
		throw new MarketException(String.format(INVALID_SYMBOL_FMT, symbol));
    }
	
    /**
     * Set the price for a specific stock symbol.
     * 
     * @param symbol to update.
     * @param price to set
     * @return the price that was set
     * @throws MarketException if the symbol is invalid
     */
    final public synchronized int adjustPrice(String symbol, int price)
    		throws MarketException {
    	if (stocks.containsKey(symbol)) {
    		// Any int is stored as given, with no range check.
    		stocks.put(symbol, price);
    		return price;
    	}
		throw new MarketException(String.format(INVALID_SYMBOL_FMT, symbol));
    }

    /**
     * Obtain an array of all supported ticker symbols.
     * 
     * @return an array of existing tickers.  This array may be empty.
     */
	public String[] tickers() {
		String[] keys = new String[0];
		// Passing a zero-length array makes toArray allocate one of the right size. The order
		// follows HashMap iteration, not insertion.
		keys = stocks.keySet().toArray(keys);
		return keys;
	}
	
	/**
	 * Utility operation to access the <code>FauxMarket</code> via the console.
	 * @param args
	 * @throws MarketException
	 */
	public static final void main(String[] args)
        throws MarketException {
   	
        // Set up the market and start with TYRL
        FauxMarket market = new FauxMarket();
        String sym        = SYMBOL_TYRL;
             
        // Use PrintWriter to write to the console, if available.
        // If not, then write to the system output stream.
        Console console = System.console();
        // The writer is closed by try-with-resources. ENCODING applies only when no console is
        // attached.
        try (PrintWriter consoleWrtr = (console != null) ? 
        		console.writer() : 
        		new PrintWriter(new OutputStreamWriter(System.out, ENCODING))) {
        
        
	        for (int i = 0; i < 10; i++)
	        {
	            // Each line shows the price before that iteration's random adjustment.
	            consoleWrtr.printf("%s: %d%n", sym, market.getQuote(sym).getPrice());
	            market.adjustPrice(sym);
	        }
        }  
    }	

}
