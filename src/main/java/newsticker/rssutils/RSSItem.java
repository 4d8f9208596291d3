package newsticker.rssutils;

import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Simple news item class.
 */
public class RSSItem {
	private String	title;
	private URL	link;
	private String	description;
	private Date	time;

	public RSSItem(final URL link, final String title, final String description, final Date time) {
		this.title = title;
		this.link = link;
		this.description = description;
		this.time = time;
	}

	public String getTitle() {
		return this.title;
	}

	public URL getLink() {
		return this.link;
	}

	public String getDescription() {
		return this.description;
	}

	public Date getTimestamp() {
		return this.time;
	}

	/**
	 * Parses the title, link, optional description and optional publication date of an item.
	 *
	 * @param item - the RSS item to be parsed
	 * @return the parsed item, or null if the title, the link or the date could not be parsed
	 */
	static RSSItem parseItem(final String item) {
		RSSItem parsedItem = null;
		try {
			Date timestamp = null; // stays null when the item has no pubDate
			final String lowerCase = item.toLowerCase();

			int beginTag = lowerCase.indexOf("<title>");
			int endTag = lowerCase.indexOf("</title>");
			// Tags are found case-insensitively in the lowercased copy, but text is cut from the
			// original item so its case is kept; the offsets match because lowercasing keeps the
			// length here. The 7 skips "<title>".
			final String title = item.substring(beginTag + 7, endTag);

			beginTag = lowerCase.indexOf("<link>");
			endTag = lowerCase.indexOf("</link>");
			// A missing title or link tag gives index -1 and substring throws; that, like a
			// malformed URL (an IOException), yields null.
			final URL link = new URL(item.substring(beginTag + 6, endTag));

			beginTag = lowerCase.indexOf("<description>");
			endTag = lowerCase.indexOf("</description>");
			// The description is optional too: without it, it stays null.
			final String description = beginTag >= 0 && endTag >= 0 ? item.substring(beginTag + 13, endTag) : null;

			beginTag = lowerCase.indexOf("<pubdate>");
			endTag = lowerCase.indexOf("</pubdate>");
			// The date is optional: both tags must be present, otherwise the timestamp stays null.
			if (beginTag >= 0 && endTag >= 0) {
				// Locale.US keeps English day and month names parseable whatever the default
				// locale is.
				final DateFormat dateFormatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
				timestamp = dateFormatter.parse(item.substring(beginTag + 9, endTag));
			}
			parsedItem = new RSSItem(link, title, description, timestamp);
		} catch (final IOException ioe) {
			System.err.println("IOException: " + ioe.getMessage());
		} catch (final ParseException pe) {
			System.err.println("Invalid date format in timestamp" + pe.getMessage());
		} catch (final StringIndexOutOfBoundsException sioobe) {
			System.err.println("Item without title or link: " + sioobe.getMessage());
		}
		return parsedItem;
	}
}
