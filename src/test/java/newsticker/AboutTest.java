/*
 * Clicks About... in the popup menu and checks that the dialog it opens is an information message
 * whose text begins with the program's name line.
 */
package newsticker;

import static newsticker.TickerHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class AboutTest {

	@Test
	void aboutOpensTheMessageDialog() throws Exception {
		start();
		clickMenu("About...");
		JOptionPane pane = dialog();
		assertEquals(JOptionPane.INFORMATION_MESSAGE, pane.getMessageType());
		assertTrue(pane.getMessage().toString().startsWith("RSS News Ticker\n"));
	}
}
