package edu.uw.ext.quote;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides stock quotes using Alpha Vantage API requests and cacheing
 */
public class AlphaVantageQuote {
    private static final String API_KEY = "YOUR_API_KEY";
    private static final Charset ENCODING = Charset.forName("ISO-8859-1");
    private static final String URL_FORMAT =
		System.getProperty("alphavantage.url", "https://www.alphavantage.co/query")
		+ "?function=TIME_SERIES_INTRADAY&symbol=%s&interval=1min&apikey=%s";
    private static final String REGEX_PATTERN = " *\"1. open\": \"(.*)\"";
	private static final double CENTS = 100D;
    private String symbol;
    private int price;
	private static ConcurrentHashMap<String, Integer> quoteCache = new ConcurrentHashMap<String, Integer>(); 

    private AlphaVantageQuote() { }

    /**
     * Get symbol for this quote
     * @return symbol
     */
    public String getSymbol() { 
        return symbol; 
    }

    /**
     * Get price for the stock symbol with this quote
     * @return price in cents
     */
    public int getPrice() { 
        return price; 
    }

    /**
     * Get most recent quote for the given stock symbol
     * @param symbol the stock symbol
     * @return quote
     */
    public static final AlphaVantageQuote getQuote(String symbol)
    throws IOException {
        String urlStr = String.format(URL_FORMAT, symbol, API_KEY);
        URL url = new URL(urlStr);
        URLConnection conn = url.openConnection();
        String quote = null;

        AlphaVantageQuote q = new AlphaVantageQuote();
        q.symbol = symbol;
        try (BufferedReader rdr = new BufferedReader(
                new InputStreamReader(conn.getInputStream(), ENCODING))) {
            String tmp = null;
            while ((tmp = rdr.readLine()) != null) {
                Pattern regex = Pattern.compile(REGEX_PATTERN);
                Matcher matcher = regex.matcher(tmp);
                // Only the first matching line is used. The greedy group runs to the last quote on
                // that line.
                if (matcher.find()) {
                    quote = matcher.group(1);
                    break;
                }
            }
        }

		// Return quote if found, add it to cache
        if (quote != null) {
            // Converts the dollar string to whole cents in decimal, so "0.29" is exactly 29,
            // dropping any fraction of a cent: "123.4567" × 100 = 12345.67, which becomes 12345.
            // A string that does not parse throws NumberFormatException, which main does not catch.
            q.price = new BigDecimal(quote).multiply(BigDecimal.valueOf(CENTS)).intValue();
			quoteCache.put(q.symbol, q.price);
            return q;
        }

		// Check cache when quote not found	
		if (quoteCache.containsKey(symbol)) {
			q.price = quoteCache.get(symbol);
		}
		else {
			// With no price in either the response or the cache, the fixed value is returned and
			// is not cached.
			q.price = 1234;
		} 
	
		return q;
    } 

    /**
     * Retrieves quote(s) for the symbol(s)
     * on the command line and outputs them.
     * @param args symbol(s)
     */
    public static final void main(String[] args) {
        Console console = System.console();
        // console is null when no terminal is attached, so output goes to System.out instead.
        // Closing this writer closes System.out as well.
        try (PrintWriter consoleWrtr = console != null ? 
                console.writer() : 
                new PrintWriter(new OutputStreamWriter(System.out, ENCODING))) {
            if (args.length > 0) {
                for (String symbol : args) {
                    try {
                        AlphaVantageQuote quote = AlphaVantageQuote.getQuote(symbol);
                        consoleWrtr.printf("%s: %.2f%n", quote.getSymbol(), 
                                quote.getPrice() / CENTS);
                    } catch (IOException ioe) {
                        consoleWrtr.printf("Unable to obtain quote for symbol '%s'.%n", symbol);
                        // The first failed request stops all remaining symbols.
                        break;
                    }
                }
            } else {
                consoleWrtr.printf("Stock symbol(s) required as command line arguments.%n");
            }
        }
    }
}
