/*
 * Checks that a left click on the caption under the mouse runs the configured browser with that
 * caption's link. The browser is a shell script that writes its first argument to opened.txt, so
 * the file shows which link arrived.
 */
package newsticker;

import static newsticker.TickerHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class OpenHeadlineTest {

	@Test
	void clickingTheHoveredTitleRunsTheBrowserWithItsLink() throws Exception {
		Path opened = Path.of("opened.txt").toAbsolutePath();
		Files.deleteIfExists(opened);
		Path browser = Path.of("browser.sh").toAbsolutePath();
		Files.writeString(browser, "#!/bin/sh\necho \"$1\" > " + opened + "\n");
		browser.toFile().setExecutable(true);
		start("browserPath=" + browser);

		RSSDisplay display = display();
		mouse(display, MouseEvent.MOUSE_MOVED, 250, 15, 0, false);
		// mouseMoved only records the position, and selected is set later by painting, so the test
		// polls for it.
		waitFor(() -> display.selected >= 0);
		// Reading selected and clicking happen in one event-thread call, so scrolling can't change
		// the selection in between.
		String link = onEdt(() -> {
			assertSame(RSSDisplay.HAND, display.getCursor());
			// TickerHarness.feed names links by the title's first letter and the item index, so
			// caption 0 of World News links to W0.html.
			String selectedLink = "http://news.invalid/W" + display.selected + ".html";
			display.dispatchEvent(new MouseEvent(display, MouseEvent.MOUSE_CLICKED, 0, 0, 250, 15, 1, false, MouseEvent.BUTTON1));
			return selectedLink;
		});
		waitFor(() -> Files.exists(opened) && Files.readString(opened).equals(link + "\n"));
	}
}
