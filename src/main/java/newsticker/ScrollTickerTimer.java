/*
 * Timer for the scrolling display whose tick does no moving itself. It calls the ticker-behaviour
 * aspect, then MUSDAspectTickAndMove, then MUSDCoordinatorAspect, each later call in a finally
 * block so it still runs if an earlier one throws.
 */
package newsticker;

import newsticker.aspects.MUSDAspectAbstractTickerBehaviour;
import newsticker.aspects.MUSDAspectTickAndMove;
import newsticker.aspects.MUSDCoordinatorAspect;

import org.aspectj.internal.lang.annotation.ajcITD;

public class ScrollTickerTimer extends AbstractTickerTimer {			

	private static final long serialVersionUID = 1L;
	
	public ScrollTickerTimer(int delay, RSSDisplay rssDisplay) {
		super(delay);		
	}
	
	public void tick() {
		try {
			try {
                MUSDAspectAbstractTickerBehaviour.aspectOf().ajc$after$newsticker_aspects_MUSDAspectAbstractTickerBehaviour$1$2ae9a00f(this);
			} finally {
                MUSDAspectTickAndMove.aspectOf().ajc$after$newsticker_aspects_MUSDAspectTickAndMove$1$5cd42024(this);
			}
		} finally {
			MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}
  
        /**
         * Forwards this timer and the given display to MUSDCoordinatorAspect's static method and
         * does nothing else.
         */
        @ajcITD(targetType = "newsticker.ScrollTickerTimer", name = "Wrappermove", modifiers = 1)
        public void Wrappermove(RSSDisplay rssDisplay){
        	MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_ScrollTickerTimer$Wrappermove(this, rssDisplay);
        }
	
	
}
