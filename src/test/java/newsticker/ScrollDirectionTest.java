/*
 * Switches to the vertical display and back through the popup menu. It checks the frame's size
 * each time, that the horizontal scrolling timer stops, and that the vertical display scrolls and
 * wraps after one full round.
 */
package newsticker;

import static newsticker.TickerHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;

import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class ScrollDirectionTest {

	@Test
	void verticalAndBackToHorizontal() throws Exception {
		start();
		// Taken before the switch, so the test can check that this old timer is the one that
		// stopped.
		Timer horizontalTimer = (Timer) field(frame, "scrollingTimer");
		clickMenu("Vertical");
		waitFor(() -> display() instanceof VerticalRSSDisplay);
		assertEquals(new Dimension(302, 122), onEdt(frame::getSize));
		assertFalse(horizontalTimer.isRunning());
		int before = onEdt(() -> display().xx);
		waitFor(() -> display().xx < before - 5);
		// A line takes the font's height and 5 pixels; the lines start over after a full round.
		int round = onEdt(() -> (display().fm.getHeight() + 5) * display().ntext);
		// From xx = 0, exactly round paints move xx to -round, one pixel each.
		assertEquals(-round, xxAfterPaints(round));
		// The next paint wraps xx to 0 instead of -round - 1.
		assertEquals(0, xxAfterPaints(round + 1));

		clickMenu("Horizontal");
		waitFor(() -> display() instanceof HorizontalRSSDisplay);
		assertEquals(new Dimension(502, 67), onEdt(frame::getSize));
	}
}
