/*
 * Tests FauxMarket two ways. main's output is captured in a memory buffer and checked line by
 * line, and direct calls check that unknown symbols fail and that a random move stays in a fixed
 * band.
 */
package edu.uw.ext.exchange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class FauxMarketTest {
	@Test
	void mainPrintsTenTyrlPrices() throws MarketException {
		PrintStream realOut = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// main closes the stream that it writes to, so it gets one of the test's own.
		System.setOut(new PrintStream(buffer));
		try {
			FauxMarket.main(new String[0]);
		} finally {
			System.setOut(realOut);
		}
		// \R matches any line break, so the count is the same whether main writes LF or CRLF.
		String[] lines = buffer.toString(StandardCharsets.ISO_8859_1).split("\\R");
		assertEquals(10, lines.length);
		// Exactly ten lines are expected, and the first shows TYRL's starting price.
		assertEquals("TYRL: 3000", lines[0]);
		for (String line : lines) {
			assertTrue(line.matches("TYRL: \\d+"), line);
		}
	}

	@Test
	void unknownSymbolThrowsAndRandomMoveIsOneToNinePercent() throws MarketException {
		FauxMarket market = new FauxMarket();
		assertThrows(MarketException.class, () -> market.getQuote("NONE"));
		assertThrows(MarketException.class, () -> market.adjustPrice("NONE"));
		assertThrows(MarketException.class, () -> market.adjustPrice("NONE", 100));
		for (int i = 0; i < 50; i++) {
			// The price is reset to 10000 each round, so every move is measured from the same
			// base.
			market.adjustPrice(FauxMarket.SYMBOL_TYRL, 10000);
			// The one-argument call must return the price as it was before its move.
			assertEquals(10000, market.adjustPrice(FauxMarket.SYMBOL_TYRL));
			int move = Math.abs(market.getQuote(FauxMarket.SYMBOL_TYRL).getPrice() - 10000);
			// From 10000 a 3% move gives 9700 or 10300, a move of 300; only whole multiples of 100
			// from 100 to 900 pass.
			assertTrue(move % 100 == 0 && move >= 100 && move <= 900, "move " + move);
		}
	}
}
