package newsticker.rssutils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads an RSS document into an RSSList.
 */
public class RSSParser {

	/**
	 * Reads the document at the address (through the proxy set in the system properties, if any).
	 * The list's title is the document's first title, the channel's; every item that
	 * RSSItem.parseItem accepts is added in order.
	 *
	 * @param address - the address of the feed
	 * @return the items read, never null; a feed that can't be read or parsed gives the list as far
	 *         as it got
	 */
	public static RSSList getRSSItemList(final String address) {
		final RSSList list = new RSSList();
		// The stream is closed even when reading or parsing fails.
		try (InputStream input = new URL(address).openStream()) {
			// The bytes are always decoded as UTF-8, whatever encoding the feed declares.
			final String document = new String(input.readAllBytes(), StandardCharsets.UTF_8);
			// Tags are found in a lowercased copy and the text is cut from the original, as in
			// RSSItem.parseItem.
			final String lowerCase = document.toLowerCase();

			final int beginTitle = lowerCase.indexOf("<title>");
			// With no <title>, beginTitle is -1, which indexOf treats as 0; the check below
			// rejects that case.
			final int endTitle = lowerCase.indexOf("</title>", beginTitle);
			if (beginTitle >= 0 && endTitle >= 0) {
				// 7 is the length of "<title>".
				list.setTitle(document.substring(beginTitle + 7, endTitle));
			}

			int beginItem = lowerCase.indexOf("<item>");
			int endItem = lowerCase.indexOf("</item>", beginItem);
			while (beginItem >= 0 && endItem >= 0) {
				// The 7 added is the length of "</item>", so the slice includes the closing tag.
				final RSSItem item = RSSItem.parseItem(document.substring(beginItem, endItem + 7));
				if (item != null) {
					list.add(item);
				}
				// The search resumes at the previous item's end; an unclosed last item ends the
				// loop.
				beginItem = lowerCase.indexOf("<item>", endItem);
				endItem = lowerCase.indexOf("</item>", beginItem);
			}
		} catch (final Exception e) {
			System.err.println("Could not read RSS feed " + address + ": " + e);
		}
		return list;
	}
}
