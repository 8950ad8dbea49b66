// Stand-in for the Alpha Vantage quote service, which can't be reached here. It answers the
// TIME_SERIES_INTRADAY requests of edu.uw.ext.quote.AlphaVantageQuote on loopback, from the prices
// that it is started with; a symbol that it was not given gets an "Error Message" and no bar.
// Not part of the Maven build. Run: java stubs/AlphaVantageStub.java PORT SYMBOL=PRICE ...
// with PRICE in dollars, e.g. IBM=123.45.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

public class AlphaVantageStub {
    private static final Map<String, String> prices = new HashMap<>();

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("Usage: java stubs/AlphaVantageStub.java PORT SYMBOL=PRICE ...");
            System.exit(1);
        }
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            prices.put(pair[0], new BigDecimal(pair[1]).toPlainString());
        }
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/query", AlphaVantageStub::answer);
        server.start();
        System.out.printf("Quote service stand-in at http://localhost:%d/query for %s%n",
                port, prices.keySet());
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String param : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] pair = param.split("=", 2);
            query.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                    pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        String symbol = query.get("symbol");
        String price = prices.get(symbol);
        String body;
        // The reply holds only the bar's "1. open" field, stamped with the current minute, with no
        // "Meta Data" block and no high, low, close or volume, as Alpha Vantage gives. The apikey
        // and interval parameters are never read, so every interval gets the "Time Series (1min)"
        // key.
        if ("TIME_SERIES_INTRADAY".equals(query.get("function")) && price != null) {
            String minute = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            // One field a line, as the tool reads the reply line by line.
            body = String.join("\n",
                    "{",
                    "    \"Time Series (1min)\": {",
                    "        \"" + minute + "\": {",
                    "            \"1. open\": \"" + price + "\"",
                    "        }",
                    "    }",
                    "}", "");
        } else {
            body = "{\n    \"Error Message\": \"Invalid API call for symbol '" + symbol + "'.\"\n}\n";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
