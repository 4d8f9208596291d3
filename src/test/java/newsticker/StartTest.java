/*
 * Starts the program and checks the world feed's title and its three captions on a horizontal
 * display. The display must scroll and return to xx = 0 after text_width + 1 paints from the
 * start.
 */
package newsticker;

import static newsticker.TickerHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void showsTheFeedReadThroughTheProxyScrolling() throws Exception {
		start();
		assertEquals("World News", onEdt(frame::getTitle));
		assertTrue(display() instanceof HorizontalRSSDisplay);
		assertEquals(List.of("Bridge reopens", "Library opens on Sundays", "Rain at the weekend"), titles());
		int before = onEdt(() -> display().xx);
		waitFor(() -> display().xx < before - 5);
		// Once every caption and gap has scrolled past, the strip starts over.
		int width = onEdt(() -> display().text_width);
		assertEquals(0, xxAfterPaints(width + 1));
	}
}
