/*
 * Runs AlphaVantageQuote against an in-process HttpServer, whose address reaches the tool through
 * the alphavantage.url system property. The prices map decides each reply: a known symbol gets a
 * time series with an open price, and any other symbol gets an error message. The tests run in
 * their declared order because they share the server and the tool's state. The first checks main's
 * output, the second checks the cached price returned when a reply has none, and the last stops
 * the server.
 */
package edu.uw.ext.quote;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Runs the quote tool against a small quote service of the test's own, on a free loopback port.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AlphaVantageQuoteTest {
    /**
     * A concurrent map is used because the tests write it while the server's own thread reads it.
     */
    private static final Map<String, String> prices = new ConcurrentHashMap<>();
    private static HttpServer server;

    @BeforeAll
    static void startService() throws IOException {
        // Port 0 has the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/query", exchange -> {
            // The regex keeps only the value of the symbol parameter; for example,
            // function=X&symbol=IBM&apikey=k gives IBM.
            String symbol = exchange.getRequestURI().getQuery().replaceAll(".*symbol=([^&]*).*", "$1");
            String price = prices.get(symbol);
            // A high of 999.0000 sits beside every open price, so a correct result shows that the
            // tool reads "1. open" and not another field.
            String body = price == null
                    ? "{\n    \"Error Message\": \"Invalid API call.\"\n}\n"
                    : "{\n    \"Time Series (1min)\": {\n        \"2026-12-16 16:00:00\": {\n"
                            + "            \"1. open\": \"" + price + "\",\n"
                            + "            \"2. high\": \"999.0000\"\n        }\n    }\n}\n";
            byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
            // The body is built in full first, so its exact length can be sent as a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Read once, when the tool's class is first used.
        System.setProperty("alphavantage.url",
                "http://localhost:" + server.getAddress().getPort() + "/query");
    }

    private static List<String> runMain(String... args) {
        PrintStream realOut = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // main closes the stream that it writes to, so it gets one of the test's own.
        System.setOut(new PrintStream(buffer));
        try {
            AlphaVantageQuote.main(args);
        } finally {
            System.setOut(realOut);
        }
        return List.of(buffer.toString(StandardCharsets.ISO_8859_1).split("\\R"));
    }

    @Test
    @Order(1)
    void mainPrintsEachQuoteOrTheUsageLine() {
        prices.put("IBM", "123.4500");
        prices.put("PENNY", "0.2900"); // 0.29 × 100 is 28.999… in binary
        // The service sends NEVER an error reply, yet a quote line is still expected for it.
        assertEquals(List.of("IBM: 123.45", "PENNY: 0.29", "NEVER: 12.34"),
                runMain("IBM", "PENNY", "NEVER"));
        // With no arguments, main prints only the usage line.
        assertEquals(List.of("Stock symbol(s) required as command line arguments."), runMain());
    }

    @Test
    @Order(2)
    void replyWithoutPriceGivesTheCachedPrice() throws IOException {
        prices.put("MSFT", "415.2000");
        // 415.2000 dollars becomes 41520 cents.
        assertEquals(41520, AlphaVantageQuote.getQuote("MSFT").getPrice());
        prices.remove("MSFT");
        // With MSFT removed the service answers with an error, and the same price must come back
        // from the tool's cache.
        assertEquals(41520, AlphaVantageQuote.getQuote("MSFT").getPrice());
    }

    @Test
    @Order(3)
    void unreachableServiceStopsMainAtTheFirstSymbol() {
        // stop(0) closes the server at once. Only one line is expected, so main is expected to
        // stop at IBM and never reach MSFT, even though MSFT has a cached price.
        server.stop(0);
        assertEquals(List.of("Unable to obtain quote for symbol 'IBM'."), runMain("IBM", "MSFT"));
    }
}
