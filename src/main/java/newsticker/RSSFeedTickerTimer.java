/*
 * Timer whose every tick refetches the feed of the one frame held in a static field. init sets
 * that field through setFrame. tick then calls updateRSSCaptions on it, followed by the
 * ticker-behaviour and coordinator aspect calls in finally blocks.
 */
package newsticker;

import newsticker.aspects.MUSDAspectAbstractTickerBehaviour;
import newsticker.aspects.MUSDAspectFrameInit;
import newsticker.aspects.MUSDCoordinatorAspect;

import org.aspectj.runtime.internal.Conversions;

public class RSSFeedTickerTimer extends AbstractTickerTimer {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance and null until setFrame runs.
	 */
	static RSSDisplayFrame rssFrame;
	public RSSFeedTickerTimer (int delay) {
		super(delay);
                MUSDAspectFrameInit.aspectOf().ajc$after$newsticker_aspects_MUSDAspectFrameInit$4$17103193(this, Conversions.intObject(delay));
	}
	
	public static void setFrame(RSSDisplayFrame rssFrame) {
		RSSFeedTickerTimer.rssFrame = rssFrame;
	}
	
	public void tick() {
		try {
			try {
				rssFrame.updateRSSCaptions();
			} finally {
                MUSDAspectAbstractTickerBehaviour.aspectOf().ajc$after$newsticker_aspects_MUSDAspectAbstractTickerBehaviour$1$2ae9a00f(this);
			}
		} finally {
			MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}
}
