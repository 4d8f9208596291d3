/*
 * Checks that the display's popup opens both on a right-button press and on a release flagged as
 * the popup trigger, and that its top-level items appear in order. Standard output is captured for
 * the whole run, so the test can show that "Forbidden!" was never printed.
 */
package newsticker;

import static newsticker.TickerHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

class PopupTest {

	@Test
	void rightPressAndTriggerReleaseOpenTheMenuAndForbiddenNeverRuns() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			start();
			JPopupMenu popup = popupListener().popup;
			mouse(display(), MouseEvent.MOUSE_PRESSED, 100, 10, MouseEvent.BUTTON3, true);
			assertTrue(onEdt(popup::isVisible));
			// components also returns items from nested containers, so only direct children of the
			// popup are kept.
			assertEquals(List.of("Set RSS Feed...", "Scroll Direction", "Scroll Speed", "About..."),
					onEdt(() -> components(popup, JMenuItem.class).stream().filter(item -> item.getParent() == popup)
							.map(JMenuItem::getText).collect(Collectors.toList())));

			// Hiding it first means the next assertion sees the release reopening the menu.
			onEdt(() -> { popup.setVisible(false); return null; });
			mouse(display(), MouseEvent.MOUSE_RELEASED, 100, 10, MouseEvent.BUTTON3, true);
			assertTrue(onEdt(popup::isVisible));
		} finally {
			// Restored in finally, so a failed assertion doesn't leave System.out redirected.
			System.setOut(console);
		}
		assertFalse(out.toString().contains("Forbidden!"));
	}
}
