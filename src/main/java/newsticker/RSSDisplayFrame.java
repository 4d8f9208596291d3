/*
 * Hosts a scrolling news ticker in a fixed-size window, with a popup menu for feed address, scroll
 * direction, scroll speed and an about box. init sizes the frame, builds the menu and calls
 * changeOrientation, which swaps in a horizontal or vertical display along with a fresh
 * ScrollTickerTimer and Blinker. Menu choices reach actionPerformed through their action command
 * strings. A new feed address is fetched on an RSSThread, and the result is applied on the Swing
 * event thread only if that address is still currentAddress. Most public steps end by calling into
 * aspect singletons in finally blocks, so those calls run even when the wrapped step throws.
 */
package newsticker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import newsticker.aspects.MUSDAspectBlinking;
import newsticker.aspects.MUSDAspectChangeScrollSpeed;
import newsticker.aspects.MUSDAspectFrameInit;
import newsticker.aspects.MUSDCoordinatorAspect;
import newsticker.rssutils.RSSList;
import newsticker.rssutils.RSSParser;

import org.aspectj.internal.lang.annotation.ajcITD;

public class RSSDisplayFrame extends JFrame implements ActionListener {

	//Menu items.
	private static final String MI_VERTICAL = "vertical";
	private static final String MI_HORIZONTAL = "horizontal";
	private static final String MI_SLOW = "slow";
	private static final String MI_FAST = "fast";
	private static final String MI_MEDIUM = "medium";
	private static final String MI_SETRSS = "setrss";
	private static final String MI_ABOUT = "about";
	
	/**
	 * Delays handed to each new ScrollTickerTimer in changeOrientation: 25 for the horizontal
	 * display and 35 for the vertical one.
	 */
	private static final int HORIZONTAL_SPEED = 25;
	private static final int VERTICAL_SPEED = 35;
	/**
	 * Values kept in orientation; changeOrientation treats any value other than HOR as vertical.
	 */
	private static final int HOR = 0;
	private static final int VER = 1;

	
	private static final long serialVersionUID = 1L;
	private RSSDisplay rssDisplay;
	private ScrollTickerTimer scrollingTimer;
	/**
	 * Feed address of the newest request; updateRSSCaptions sets it before starting a fetch, and
	 * RSSThread compares against it to drop stale results.
	 */
	private String currentAddress;
	/**
	 * Last captions shown, reapplied to each new display that changeOrientation creates; it starts
	 * as the list passed to init and is replaced by each fetch that is still current.
	 */
	private RSSList currentList;
	
	/**
	 * Created once by initPopupMenu and kept so that changeOrientation can attach the same
	 * listener to every new display.
	 */
	private MouseListener popupListener; 
	private int orientation;
	/**
	 * Replaced on every orientation change, so startBlinking and blinkingEnded act only on the
	 * blinker of the current layout.
	 */
	private Blinker blinker;
	
	public RSSDisplayFrame(RSSList captions, String currentAddress) {
		super("NewsTicker: " + captions.getTitle());
         // The constructor only sets the window title from the list and passes its arguments to
         // MUSDAspectFrameInit; the sizing, menu and display setup are in init.
         MUSDAspectFrameInit.aspectOf().ajc$after$newsticker_aspects_MUSDAspectFrameInit$6$8c95dd38(this, captions, currentAddress);
	}
	
	public void init(RSSList captions, String currentAddress){
		// The inner finally runs the MUSDAspectFrameInit call and the outer one the
		// MUSDCoordinatorAspect call, in that order, whether or not the body throws.
		try {
			try {
	        	setSize(502,50);
	        	this.currentList = captions;
	        	this.currentAddress = currentAddress;
				setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				setResizable(false);
				  getContentPane().setForeground(Color.black);			
				  // Shown before the popup menu and display are added; changeOrientation calls
				  // setVisible again once the display and blinker are in place.
				  setVisible(true);
				  initPopupMenu();   
				  
				  //Start on horizontal orientation.
				  changeOrientation(HOR);
				  // Must run before any RSSFeedTickerTimer ticks, since tick calls
				  // updateRSSCaptions on this static frame and would hit null before this.
				  RSSFeedTickerTimer.setFrame(this);
			} finally {
				MUSDAspectFrameInit.aspectOf().ajc$after$newsticker_aspects_MUSDAspectFrameInit$1$4f586e0(this, captions, currentAddress);
			}
		} finally {
			MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}
	
	/**
	 * Reads rssDisplay, so it must not be called before changeOrientation has created one.
	 */
	public void setRSSCaptions(RSSList items) {
		rssDisplay.setCaptions(items);
		setTitle(items.getTitle());
	}
	
	/**
	 * Starts the timer made by the last changeOrientation; init does not start it, so scrolling
	 * begins only once this runs or an orientation change comes from the menu.
	 */
	public void start() {
		try {
			try {
				scrollingTimer.start();
			} finally {
				MUSDAspectChangeScrollSpeed.aspectOf().ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$2$94021213(this, scrollingTimer);
			}
		} finally {
			MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		String com = e.getActionCommand();
		// Speed commands stop the current timer first, then hand the command string to
		// setScrollingSpeed; nothing in this method restarts the timer.
		if (com.equals(MI_SLOW) || com.equals(MI_MEDIUM) || com.equals(MI_FAST))
		{
			try {
				try {
					scrollingTimer.stop();
				} finally {
					MUSDAspectChangeScrollSpeed.aspectOf().ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$1$5626e3f9(this, scrollingTimer);
				}
			} finally {
				MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
			}
			setScrollingSpeed(e.getActionCommand());
		
		}
		if (com.equals(MI_SETRSS)) {
			openSetRSSFeedDialog();
		}
		if (com.equals(MI_ABOUT)) {
			String about = "RSS News Ticker\n"+
							"Constructed using the S2A Compiler, September 2006\n"+
							"http://compiler.example/s2a/";
			JOptionPane.showMessageDialog(this, about, "About RSS News Ticker", 
							JOptionPane.INFORMATION_MESSAGE);
		}
		if (com.equals(MI_HORIZONTAL)) {
			//already horizontal?
			if (orientation == HOR) return;
			
			// A real change rebuilds the display and timer, then starts the new timer; picking the
			// current direction returns at once and leaves the running timer alone.
			changeOrientation(HOR);
			try {
				try {
					scrollingTimer.start();
				} finally {
					MUSDAspectChangeScrollSpeed.aspectOf().ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$2$94021213(this, scrollingTimer);
				}
			} finally {
				MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
			}
		}
		if (com.equals(MI_VERTICAL)) {
			//already vertical?
			if (orientation == VER) return;
			
			// Same steps as the horizontal branch, with the vertical display and its larger delay.
			changeOrientation(VER);
			try {
				try {
					scrollingTimer.start();
				} finally {
					MUSDAspectChangeScrollSpeed.aspectOf().ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$2$94021213(this, scrollingTimer);
				}
			} finally {
				MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
			}
		}
	}

	public void updateRSSCaptions() {
		// Refetches the feed at currentAddress; RSSFeedTickerTimer.tick calls this on each tick.
		updateRSSCaptions(currentAddress);		
	}

	public void blinkingStarted() {}
	
	public void blinkingEnded() {
		// Marks the end of a fetch by turning the current blinker green.
		blinker.setBackground(Color.green);
	}
	
	RSSDisplay getRSSDisplay() {
		return rssDisplay;
	}
	
	/**
	 * Every item uses this frame as its listener and sets the action command string that
	 * actionPerformed compares against.
	 */
	private JPopupMenu initPopupMenu() {
			JPopupMenu men = new JPopupMenu();
			JMenuItem menuItem;
	
			//Set Feed Item.
			menuItem = new JMenuItem("Set RSS Feed...");
			menuItem.addActionListener(this);
			menuItem.setActionCommand(MI_SETRSS);
			men.add(menuItem);
			
			//Separator
			men.addSeparator();
			
			JMenu submenu = new JMenu("Scroll Direction");
			JMenuItem horizontal = new JMenuItem("Horizontal");
			JMenuItem vertical = new JMenuItem("Vertical");
			
			
			horizontal.addActionListener(this);
			vertical.addActionListener(this);
			
			horizontal.setActionCommand(MI_HORIZONTAL);
			vertical.setActionCommand(MI_VERTICAL);
			
			submenu.add(horizontal);
			submenu.add(vertical);
			
			men.add(submenu);
			
		
			JMenu submenuScroll = new JMenu("Scroll Speed");
			JMenuItem slow = new JMenuItem("Slow");
			JMenuItem medium = new JMenuItem("Medium");
			JMenuItem fast = new JMenuItem("Fast");
			
			slow.addActionListener(this);
			medium.addActionListener(this);
			fast.addActionListener(this);
			
			slow.setActionCommand(MI_SLOW);
			medium.setActionCommand(MI_MEDIUM);
			fast.setActionCommand(MI_FAST);
			
			submenuScroll.add(slow);
			submenuScroll.add(medium);
			submenuScroll.add(fast);
			
			men.add(submenuScroll);
		
			//Separator
			men.addSeparator();
			
			//About.
			JMenuItem about = new JMenuItem("About...");
			about.addActionListener(this);
			about.setActionCommand(MI_ABOUT);
			men.add(about);
			// The listener goes on the frame here and on each display in changeOrientation, so
			// mouse events on either one reach the menu listener.
			this.popupListener = new PopupListener(men);
			this.addMouseListener(popupListener);
			return men;
	}
		
	
	
	/**
	 * Offers currentAddress as the default text; a cancelled dialog gives null and an empty entry
	 * is ignored, so neither changes the feed.
	 */
	private void openSetRSSFeedDialog() {
		String feedAddress = (String)JOptionPane.showInputDialog(
               this,
               "Site: ",
               "Set RSS Feed",
               JOptionPane.PLAIN_MESSAGE,
               null,
               null,
               currentAddress);		
		if (feedAddress != null && feedAddress.length() > 0) {
			updateRSSCaptions(feedAddress);
		}
	}
	
	private void updateRSSCaptions(String feedAddress) {
		// Set before the thread starts so that its later check sees this address as current; a
		// second call before the first fetch ends causes the first result to be dropped.
		currentAddress = feedAddress;
		RSSThread t = new RSSThread(feedAddress);
		t.start();
		
		//Start blinker
		try {
			// Blinking starts on the calling thread right after the fetch thread starts, without
			// waiting for it.
			try {
				blinker.startBlinking();
			} finally {
				MUSDAspectBlinking.aspectOf().ajc$after$newsticker_aspects_MUSDAspectBlinking$10$eafc1a99(this, blinker);
			}
		} finally {
			MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}
	
	private void setScrollingSpeed(String scroll) {
		try {
			// Only passes the command string on; this method sets no delay itself.
			MUSDAspectChangeScrollSpeed.aspectOf().ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$3$8ea0e876(this, scroll);
		} finally {
			MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}
	
	/**
	 * Removes the old display, stops the old timer, creates a matching display and
	 * ScrollTickerTimer, reapplies currentList, adds a new Blinker below and resizes the frame.
	 * The new timer is left stopped; callers start it.
	 */
	private void changeOrientation(int or) {
		if (rssDisplay != null) remove(rssDisplay);
		// The old timer would go on moving the new display.
		if (scrollingTimer != null) scrollingTimer.stop();
		
		if (or == HOR) {
			rssDisplay = new HorizontalRSSDisplay();
			orientation = HOR;
			scrollingTimer = new ScrollTickerTimer(HORIZONTAL_SPEED, rssDisplay);
			MUSDEnv.setDisplay(rssDisplay);
		} else {
			rssDisplay = new VerticalRSSDisplay();
			orientation = VER;
			scrollingTimer = new ScrollTickerTimer(VERTICAL_SPEED, rssDisplay);
			MUSDEnv.setDisplay(rssDisplay);
		}
		
		
		getContentPane().add(rssDisplay, BorderLayout.CENTER);
		
		//Update captions.
		setRSSCaptions(currentList);
		MUSDEnv.setDisplay(rssDisplay);
		
		//Add blinker.
		blinker = new Blinker();
		getContentPane().add(blinker, BorderLayout.PAGE_END);
		blinker.setSize(rssDisplay.getWidth(), 1);
		// Frame size is the display size plus a fixed margin: a VerticalRSSDisplay still reporting
		// 300 by 80 gives a 302 by 122 frame.
		setSize(rssDisplay.getWidth()+2, rssDisplay.getHeight()+42);
		
		setVisible(true);
		// Each new display is a fresh component, so it needs the menu listener again.
		rssDisplay.addMouseListener(popupListener);
	}
	
	
	/**
	 * Fetches one address off the event thread; each call to updateRSSCaptions starts its own
	 * thread.
	 */
	private class RSSThread extends Thread {
		
		String address; 
		public RSSThread(String address) {
			this.address = address;
		}
		
		public void run() {
			RSSList items = RSSParser.getRSSItemList(address);
			try {
				// Waits 2000 ms after the fetch before handing over; an interrupt only prints its
				// stack trace, and the result is still delivered.
				Thread.sleep(2000);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			// Shown on the event thread, and only while the address is still the current one, so
			// an older fetch that ends last can't replace a newer feed. Reads rssDisplay then, so
			// after an orientation change the captions go to the new display.
			SwingUtilities.invokeLater(() -> {
				if (!address.equals(currentAddress)) return;
				rssDisplay.setCaptions(items);
				setTitle(items.getTitle());
				// Kept for the display that the next orientation change makes.
				currentList = items;
			});
		}
	}
	
	/**
	 * Each Wrapper method forwards this frame and its arguments to the matching static method on
	 * MUSDCoordinatorAspect and does no work of its own.
	 */
	@ajcITD(targetType = "newsticker.RSSDisplayFrame", name = "Wrapperinit", modifiers = 1)
	public void Wrapperinit(RSSDisplayFrame receiver, RSSList captions, String currentAddress){
        	MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperinit(this, receiver, captions, currentAddress);
        }
	
	@ajcITD(targetType = "newsticker.RSSDisplayFrame", name = "Wrappernew", modifiers = 1)
	public void Wrappernew(RSSFeedTickerTimer receiver, int delay){
        	MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrappernew(this, receiver, delay);
        }
	
	@ajcITD(targetType = "newsticker.RSSDisplayFrame", name = "WrappersetInterval", modifiers = 1)
	public void WrappersetInterval(ScrollTickerTimer receiver, int delay){
        	MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$WrappersetInterval(this, receiver, delay);
        }
	
	@ajcITD(targetType = "newsticker.RSSDisplayFrame", name = "Wrapperstart", modifiers = 1)
	public void Wrapperstart(RSSFeedTickerTimer receiver){
        	MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperstart(this, receiver);
        }
	
	@ajcITD(targetType = "newsticker.RSSDisplayFrame", name = "Wrapperstart", modifiers = 1)
	public void Wrapperstart(ScrollTickerTimer receiver){
        	MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperstart(this, receiver);
        }
	
}
