/*
 * Picks Slow, Medium and Fast in turn and waits until the frame's scrolling timer has the matching
 * delay (100, 25 or 5 ms) and is running.
 */
package newsticker;

import static newsticker.TickerHarness.*;

import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class ScrollSpeedTest {

	@Test
	void slowMediumAndFastSetTheRunningTimersDelay() throws Exception {
		start();
		Timer timer = (Timer) field(frame, "scrollingTimer");
		String[] speeds = { "Slow", "Medium", "Fast" };
		int[] delays = { 100, 25, 5 };
		for (int i = 0; i < speeds.length; i++) {
			int delay = delays[i];
			clickMenu(speeds[i]);
			waitFor(() -> timer.getDelay() == delay && timer.isRunning());
		}
	}
}
