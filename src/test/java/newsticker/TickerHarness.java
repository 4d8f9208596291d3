/*
 * Beyond start(), the helpers run calls on the event dispatch thread, poll with a ten-second
 * limit, and dispatch synthetic mouse events. Others click popup items found by text, answer
 * option dialogs and read private fields by reflection. All of them reach the program through the
 * static frame, so each test calls start() first.
 */
package newsticker;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import com.sun.net.httpserver.HttpServer;

/**
 * Starts the program as NewsTickerApp.main does, with a newsticker.properties in the working
 * directory. The feeds are served by the test on 127.0.0.1, which answers as the proxy for the
 * feed host news.invalid.
 */
final class TickerHarness {

	/**
	 * news.invalid is a reserved domain that never resolves, so these addresses are reached only
	 * through the local server acting as proxy.
	 */
	static final String WORLD = "http://news.invalid/world.xml";
	static final String TECH = "http://news.invalid/tech.xml";
	/**
	 * Counts are keyed by request path, such as "/world.xml", and are never reset between tests,
	 * so tests compare against a count taken after start().
	 */
	static final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();
	private static final Map<String, String> FEEDS = Map.of(
			"/world.xml", feed("World News", "Bridge reopens", "Library opens on Sundays", "Rain at the weekend"),
			"/tech.xml", feed("Tech News", "Compiler released", "Data portal live"));

	static RSSDisplayFrame frame;

	static String feed(String title, String... items) {
		StringBuilder feed = new StringBuilder("<rss version=\"2.0\"><channel><title>" + title + "</title>");
		for (int i = 0; i < items.length; i++) {
			feed.append("<item><title>").append(items[i]).append("</title><link>http://news.invalid/")
					.append(title.charAt(0)).append(i).append(".html</link><description>d</description></item>");
		}
		return feed.append("</channel></rss>").toString();
	}

	static RSSDisplayFrame start(String... settings) throws Exception {
		// Port 0 lets the system pick a free port, which is then written into the properties.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
			byte[] body = FEEDS.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
			// Unknown paths get 404 with length -1, which tells the server no body follows; known
			// feeds get 200 with their exact byte length.
			exchange.sendResponseHeaders(FEEDS.containsKey(path) ? 200 : 404, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		List<String> lines = new ArrayList<>(List.of("rssAddress=" + WORLD, "http.proxyHost=127.0.0.1",
				"http.proxyPort=" + server.getAddress().getPort()));
		// Caller settings come after the defaults, for example browserPath in OpenHeadlineTest.
		lines.addAll(List.of(settings));
		// Written to the working directory, replacing any file an earlier test left there.
		Files.write(Path.of("newsticker.properties"), lines);
		NewsTickerApp.main(new String[0]);
		frame = waitFor(() -> (RSSDisplayFrame) Arrays.stream(Frame.getFrames())
				.filter(f -> f instanceof RSSDisplayFrame && f.isShowing()).findFirst().orElse(null));
		return frame;
	}

	static int requestCount(String address) {
		// The key is the address from its last '/', so "/world.xml"; a path never requested counts
		// 0 through the throwaway default.
		return requests.getOrDefault(address.substring(address.lastIndexOf('/')), new AtomicInteger()).get();
	}

	/** Runs the call on the event thread and returns its result. */
	static <T> T onEdt(Callable<T> call) throws Exception {
		// invokeAndWait throws when called on the event thread itself, so calls made there run
		// directly.
		if (SwingUtilities.isEventDispatchThread()) return call.call();
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				// Checked exceptions are wrapped to leave the Runnable; invokeAndWait then throws
				// them as InvocationTargetException.
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/** Polls the check on the event thread until it gives a value other than null or false. */
	static <T> T waitFor(Callable<T> check) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			T value = onEdt(check);
			// Any non-null value except Boolean.FALSE ends the wait and is returned, which is how
			// start() gets the frame.
			if (value != null && !Boolean.FALSE.equals(value)) return value;
		}
		// fail throws, so the typed return only satisfies the compiler.
		return fail("timed out");
	}

	static RSSDisplay display() throws Exception {
		return onEdt(frame::getRSSDisplay);
	}

	/** Paints the display n times from xx = 0, as the scroll timer's repaints do, and gives xx. */
	static int xxAfterPaints(int n) throws Exception {
		return onEdt(() -> {
			RSSDisplay display = display();
			display.xx = 0;
			// Paints into a throwaway image of the display's size, so the counts don't depend on
			// the screen repainting.
			Graphics graphics = new BufferedImage(display.getWidth(), display.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics();
			for (int k = 0; k < n; k++) display.paint(graphics);
			return display.xx;
		});
	}

	static List<String> titles() throws Exception {
		// captions has one null slot past ntext, which copyOf cuts off.
		return onEdt(() -> List.of(Arrays.copyOf(display().captions, display().ntext)));
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField sees only fields declared on the owner's own class, not inherited ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static PopupListener popupListener() throws Exception {
		// The popup is reached through its listener on the current display, which changes when the
		// scroll direction switches.
		for (MouseListener listener : display().getMouseListeners()) {
			if (listener instanceof PopupListener) return (PopupListener) listener;
		}
		return fail("no popup listener on the display");
	}

	static void mouse(Component target, int id, int x, int y, int button, boolean popupTrigger) throws Exception {
		onEdt(() -> {
			// Built with no modifiers and a click count of 1, then dispatched on the event thread.
			target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), 0, x, y, 1, popupTrigger, button));
			return null;
		});
	}

	/** Clicks the popup menu's item with the given text, looking in its submenus too. */
	static void clickMenu(String text) throws Exception {
		JMenuItem item = find(popupListener().popup.getSubElements(), text);
		// Queued with invokeLater, so clickMenu returns without waiting for the item's action; a
		// dialog it opens is then handled with dialog() and answer().
		SwingUtilities.invokeLater(item::doClick);
	}

	private static JMenuItem find(MenuElement[] elements, String text) {
		for (MenuElement element : elements) {
			if (element instanceof JMenuItem && ((JMenuItem) element).getText().equals(text)) return (JMenuItem) element;
			// Depth-first, so items inside submenus such as Vertical or Slow are found too.
			JMenuItem inner = find(element.getSubElements(), text);
			if (inner != null) return inner;
		}
		return null;
	}

	static JOptionPane dialog() throws Exception {
		return waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					// Assumes the option pane is the first component of the dialog's content pane.
					return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
				}
			}
			return null;
		});
	}

	/** Types the text into the open input dialog, or cancels it when the text is null. */
	static void answer(String text) throws Exception {
		JOptionPane pane = dialog();
		onEdt(() -> {
			if (text != null) components(pane, JTextField.class).get(0).setText(text);
			for (JButton button : components(pane, JButton.class)) {
				// A null text presses Cancel; any other text, even an empty one, is typed and
				// confirmed with OK.
				if (button.getText().equals(text == null ? "Cancel" : "OK")) button.doClick();
			}
			return null;
		});
	}

	static <C> List<C> components(java.awt.Container container, Class<C> type) {
		List<C> found = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) found.add(type.cast(component));
			// Recurses into every container, so nested fields and buttons are returned in
			// depth-first order.
			if (component instanceof java.awt.Container) found.addAll(components((java.awt.Container) component, type));
		}
		return found;
	}

	private TickerHarness() {
	}
}
