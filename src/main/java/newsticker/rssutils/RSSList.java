/*
 * Keeps RSS items in the order they are added, along with a list title that only code in this
 * package can set.
 */
package newsticker.rssutils;

import java.util.ArrayList;
import java.util.Iterator;

public class RSSList {
	private ArrayList<RSSItem>	itemStore	= new ArrayList<>();
	/**
	 * Stays null until setTitle is called.
	 */
	private String	title;

	public Iterator<RSSItem> getIterator() {
		return this.itemStore.iterator();
	}

	public void add(final RSSItem item) {
		this.itemStore.add(item);
	}

	public int getItemCount() {
		return this.itemStore.size();
	}

	void setTitle(final String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}
}
