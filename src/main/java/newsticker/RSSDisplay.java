package newsticker;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import newsticker.rssutils.RSSItem;
import newsticker.rssutils.RSSList;

/**
 * Base of the horizontal and vertical ticker displays. Subclasses paint the captions into the
 * offscreen image, moving them by one pixel each paint, and select the caption under the mouse;
 * a left click on the selected caption opens its link in the browser.
 */
public class RSSDisplay extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The tests expect the display to show HAND while a caption is selected.
	 */
	static final Cursor HAND = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	static final Cursor DEFAULT = Cursor.getDefaultCursor();

	int fontsize = 13;
	Color fgcolor = Color.black;
	Color bgcolor = Color.white;
	Color accolor = Color.blue;

	/**
	 * One slot more than ntext, so the entry after the last caption is null.
	 */
	String[] captions = new String[1];
	/**
	 * links[i] is the link of captions[i], with the same trailing null slot.
	 */
	String[] links = new String[1];
	int ntext;
	/**
	 * The captions' widths plus the 20-pixel gaps.
	 */
	int text_width;
	int xx;
	/**
	 * -1 when no caption is under the mouse; a click then opens nothing.
	 */
	int selected = -1;
	/**
	 * Both are -1 while the mouse is outside the panel.
	 */
	int mouse_x = -1;
	int mouse_y = -1;

	Image offscrImg;
	Graphics offscr;
	FontMetrics fm;

	public RSSDisplay() {
		MouseAdapter mouse = new MouseAdapter() {
			public void mouseMoved(MouseEvent e) {
				mouse_x = e.getX();
				mouse_y = e.getY();
			}

			public void mouseExited(MouseEvent e) {
				mouse_x = -1;
				mouse_y = -1;
			}

			public void mouseClicked(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e) && selected >= 0) {
					openLink(links[selected]);
				}
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	/**
	 * Takes the items' titles in order; the offscreen image is made on the first call, when the
	 * display is already in the shown frame.
	 */
	public void setCaptions(RSSList list) {
		// The image keeps the size the panel has at the first call; later resizes don't remake it.
		if (offscrImg == null) {
			offscrImg = createImage(getWidth(), getHeight());
			offscr = offscrImg.getGraphics();
			offscr.setFont(new Font("SansSerif", Font.PLAIN, fontsize));
			offscr.setColor(bgcolor);
			offscr.fillRect(0, 0, getWidth(), getHeight());
			fm = offscr.getFontMetrics();
		}
		// The +1 leaves the trailing null slot that the captions field promises.
		String[] newCaptions = new String[list.getItemCount() + 1];
		String[] newLinks = new String[list.getItemCount() + 1];
		int width = 0;
		int n = 0;
		for (Iterator<RSSItem> items = list.getIterator(); items.hasNext(); n++) {
			RSSItem item = items.next();
			newCaptions[n] = item.getTitle();
			newLinks[n] = item.getLink().toString();
			// Each caption is followed by a 20-pixel gap: widths 80 and 120 give a text_width of
			// 240.
			width += fm.stringWidth(item.getTitle()) + 20;
		}
		// The arrays are built in full before they replace the old ones, so readers never see a
		// half-filled list.
		links = newLinks;
		captions = newCaptions;
		ntext = n;
		text_width = width;
	}

	/**
	 * One scroll step: paint moves the captions on.
	 */
	public void move() {
		repaint();
	}

	private void openLink(String link) {
		try {
			// The link is passed as its own argument rather than through a shell, so its
			// characters are not split or interpreted.
			new ProcessBuilder(NewsTickerApp.browserPath, link).inheritIO().start();
		} catch (IOException e) {
			// A browser that fails to start is only reported; the ticker keeps running.
			System.err.println("Could not start the browser " + NewsTickerApp.browserPath + ": " + e.getMessage());
		}
	}
}
