package newsticker.rssutils;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RSSParserTest {

	@Test
	void readsTheChannelTitleAndTheItemsInOrderLeavingOutBadOnes(@TempDir Path dir) throws Exception {
		Path feed = dir.resolve("feed.xml");
		// <Title> in mixed case checks that tags are matched regardless of case.
		Files.writeString(feed, "<rss><channel><title>Channel</title>"
				+ "<item><Title>Dated</Title><link>http://a.example/1</link><description>One</description>"
				+ "<pubDate>Sat, 12 Dec 2026 09:30:00 +0000</pubDate></item>"
				+ "<item><title>Bad date</title><link>http://a.example/2</link><description>d</description>"
				+ "<pubDate>yesterday</pubDate></item>"
				+ "<item><title>Bad link</title><link>no link</link><description>d</description></item>"
				+ "<item><title>No link</title><description>d</description></item>"
				+ "<item><title>No description</title><link>http://a.example/3</link></item>"
				+ "<item><title>Undated</title><link>http://a.example/4</link><description>Four</description></item>"
				+ "</channel></rss>");
		// A file: URL goes through the same URL reading as a web feed.
		RSSList list = RSSParser.getRSSItemList(feed.toUri().toString());

		assertEquals("Channel", list.getTitle());
		List<RSSItem> items = new ArrayList<>();
		list.getIterator().forEachRemaining(items::add);
		// Three of the six items remain: RSSItem.parseItem drops the bad date, the bad link and
		// the missing link, but allows a missing description or date.
		assertEquals(3, items.size());
		RSSItem dated = items.get(0);
		assertEquals("Dated", dated.getTitle());
		assertEquals("http://a.example/1", dated.getLink().toString());
		assertEquals("One", dated.getDescription());
		assertEquals(1797067800000L, dated.getTimestamp().getTime());
		assertEquals("No description", items.get(1).getTitle());
		assertNull(items.get(1).getDescription());
		assertEquals("Undated", items.get(2).getTitle());
		assertNull(items.get(2).getTimestamp());
	}

	@Test
	void anAddressThatCannotBeReadGivesAnEmptyList(@TempDir Path dir) {
		// openStream fails on the missing file; the error is only logged.
		RSSList list = RSSParser.getRSSItemList(dir.resolve("missing.xml").toUri().toString());
		assertEquals(0, list.getItemCount());
	}
}
