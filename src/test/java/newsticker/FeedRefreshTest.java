/*
 * Starts an RSSFeedTickerTimer by hand with a 100 ms delay, firing once, and expects exactly one
 * more fetch of the world address and the blinker turning red.
 */
package newsticker;

import static newsticker.TickerHarness.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class FeedRefreshTest {

	@Test
	void aFeedTimersTickFetchesTheCurrentAddressAgainAndBlinks() throws Exception {
		start();
		int before = requestCount(WORLD);
		// Built on the event thread, as Swing components and timers are, then started from the
		// test thread.
		RSSFeedTickerTimer timer = onEdt(() -> new RSSFeedTickerTimer(100));
		timer.setRepeats(false);
		timer.start();
		waitFor(() -> requestCount(WORLD) == before + 1);
		Blinker blinker = (Blinker) field(frame, "blinker");
		waitFor(() -> blinker.getBackground().equals(Color.red));
	}
}
