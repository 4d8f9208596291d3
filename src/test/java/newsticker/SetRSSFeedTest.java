/*
 * Checks the Set RSS Feed dialog. Cancelling or giving an empty address leaves the world feed,
 * title and request counts unchanged. The tech address is fetched, retitles the frame, replaces
 * the captions and makes the blinker alternate green and red. The captions also survive the switch
 * to vertical.
 */
package newsticker;

import static newsticker.TickerHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SetRSSFeedTest {

	@Test
	void anotherAddressReplacesTheFeedAndBlinksWhileCancelAndEmptyKeepIt() throws Exception {
		start();
		int worldRequests = requestCount(WORLD);
		clickMenu("Set RSS Feed...");
		answer(null);
		clickMenu("Set RSS Feed...");
		answer("");
		// Gives any fetch the two answers might start time to reach the server before the counts
		// are compared.
		Thread.sleep(500);
		assertEquals(worldRequests, requestCount(WORLD));
		assertEquals(0, requestCount(TECH));
		assertEquals("World News", onEdt(frame::getTitle));

		clickMenu("Set RSS Feed...");
		// The dialog's field is prefilled with the current address.
		assertEquals(WORLD, onEdt(() -> components(dialog(), javax.swing.JTextField.class).get(0).getText()));
		answer(TECH);
		Blinker blinker = (Blinker) field(frame, "blinker");
		// Starts from green and records only changes of colour, sampled every 50 ms for seven
		// seconds.
		List<Color> colours = new ArrayList<>(List.of(Color.green));
		for (long end = System.currentTimeMillis() + 7000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			Color colour = onEdt(blinker::getBackground);
			if (!colour.equals(colours.get(colours.size() - 1))) colours.add(colour);
		}
		// the fifth switch, to red, is followed at once by blinkingEnded, which turns it green
		assertEquals(List.of(Color.green, Color.red, Color.green, Color.red, Color.green), colours);
		assertEquals("Tech News", onEdt(frame::getTitle));
		assertEquals(List.of("Compiler released", "Data portal live"), titles());
		clickMenu("Vertical");
		waitFor(() -> display() instanceof VerticalRSSDisplay);
		assertEquals(List.of("Compiler released", "Data portal live"), titles());
	}
}
