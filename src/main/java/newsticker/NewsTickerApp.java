package newsticker;

import java.io.FileInputStream;
import java.util.Properties;

import newsticker.aspects.MUSDAspectFrameInit;
import newsticker.aspects.MUSDCoordinatorAspect;
import newsticker.rssutils.RSSList;
import newsticker.rssutils.RSSParser;

import org.aspectj.internal.lang.annotation.ajcITD;

/**
 * Application (main) class.  Displays a frame with RSS news.
 * 
 *
 */
public class NewsTickerApp {

	private static final String DEFAULT_RSS_ADDRESS = 
		"http://newsrss.bbc.co.uk/rss/newsonline_world_edition/" +
		"technology/rss.xml";
	private static final String PROPERTIES_FILE_NAME = "newsticker.properties";
	private static final String PROXY_HOST = "http.proxyHost";
	private static final String PROXY_PORT = "http.proxyPort";
	private static final String RSS_ADDRESS = "rssAddress";
	private static final String BROWSER_PATH = "browserPath";

	private static String initialRSSAddress = null;
	static String browserPath = "C:\\Program Files\\Internet Explorer\\IEXPLORE.EXE";	// default

	/**
	 * Starts application.
	 * @param args Command line arguments.
	 */
	public static void main(String[] args) {
		// Any failure reading the properties file, including a missing file, is ignored, and the
		// defaults are used.
		Properties properties = new Properties();
		String rssAddress = null;

		try (FileInputStream input = new FileInputStream(PROPERTIES_FILE_NAME)) {
			properties.load(input);
			String proxyHost = properties.getProperty(PROXY_HOST);
			String proxyPort = properties.getProperty(PROXY_PORT);
			String browser = properties.getProperty(BROWSER_PATH);
			// Read before the proxy and browser settings, so a failure after this point still
			// keeps the address.
			rssAddress = properties.getProperty(RSS_ADDRESS);

			// set proxy properties
			Properties p = System.getProperties();
			// Empty values are skipped so that they never overwrite system proxy settings.
			if (proxyHost != null && !proxyHost.isEmpty()) {
				p.put(PROXY_HOST, proxyHost);
			}
			if (proxyPort != null && !proxyPort.isEmpty()) {
				p.put(PROXY_PORT, proxyPort);
			}

			// set browser path
			if (browser != null && !browser.isEmpty()) {
				browserPath = browser;
			}
		}
		catch (Exception e) {
		}

		// An empty address counts as missing, like null.
		if (rssAddress == null || rssAddress.isEmpty()) {
			// read RSS ITem list from default RSS address
			initialRSSAddress = DEFAULT_RSS_ADDRESS;
		}
		else {
			// read RSS Item list from address stored in properties
			initialRSSAddress = rssAddress;
		}

		// Schedule a job for the event-dispatching thread: create and show GUI.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}

	private static RSSList readRSS(String rssAddress) {
		return RSSParser.getRSSItemList(rssAddress);
	}

	/**
	 * Create the GUI and show it.  For thread safety, this method should be
	 * invoked from the event-dispatching thread.
	 */
	private static void createAndShowGUI() {
		new NewsTickerApp();
	}

	/**
	 * Constructs and shows GUI frame including news ticker.
	 */
	NewsTickerApp() {
		//read the rss feed
		RSSList list = readRSS(initialRSSAddress);

		// create and show frame
		try {
			// The frame-init step runs after the frame is built, then the coordinator step runs;
			// both run even if construction throws.
			try {
				new RSSDisplayFrame(list, initialRSSAddress);
			} finally {
				MUSDAspectFrameInit.aspectOf().ajc$after$newsticker_aspects_MUSDAspectFrameInit$7$ac86f63a(this);
			}
		} finally {
			MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}

	@ajcITD(targetType = "newsticker.NewsTickerApp", name = "Wrapperstart", modifiers = 1)
	public void Wrapperstart(RSSDisplayFrame frame) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_NewsTickerApp$Wrapperstart(this,
				frame);
	}

}
