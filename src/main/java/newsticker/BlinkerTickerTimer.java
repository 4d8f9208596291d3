/*
 * A ticker timer whose tick draws nothing itself. Each tick runs the MUSDAspectBlinking hook, then
 * the MUSDAspectAbstractTickerBehaviour hook, then the MUSDCoordinatorAspect hook. Each hook sits
 * in a finally block, so later hooks still run if an earlier one throws. Both constructors pass
 * the new timer to a MUSDAspectBlinking hook once setup is done.
 */
package newsticker;

import newsticker.aspects.MUSDAspectAbstractTickerBehaviour;
import newsticker.aspects.MUSDAspectBlinking;
import newsticker.aspects.MUSDCoordinatorAspect;

import org.aspectj.internal.lang.annotation.ajcITD;

public class BlinkerTickerTimer extends AbstractTickerTimer {
	
	private static final long serialVersionUID = 1L;

	public BlinkerTickerTimer(int delay) {
		super(delay);
		MUSDAspectBlinking.aspectOf().ajc$after$newsticker_aspects_MUSDAspectBlinking$6$94703454(this);
	}

	public BlinkerTickerTimer() {
		// At construction Timer uses this value for both the initial delay and the gap between
		// events, so the default is 500 ms for each.
		super(500);
		MUSDAspectBlinking.aspectOf().ajc$after$newsticker_aspects_MUSDAspectBlinking$6$94703454(this);
	}
	@Override
	public void tick() {
		try {
			try {
				MUSDAspectBlinking.aspectOf().ajc$after$newsticker_aspects_MUSDAspectBlinking$2$26a8e3ac(this);
			} finally {
				MUSDAspectAbstractTickerBehaviour.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectAbstractTickerBehaviour$1$2ae9a00f(this);
			}
		} finally {
			MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}
    @Override 
    public void start() {
	  try {
		  try {
			  // The blinking hook and the coordinator hook run after super.start, and they still
			  // run if starting throws.
			  super.start(); 
		  } finally {
			  MUSDAspectBlinking.aspectOf().ajc$after$newsticker_aspects_MUSDAspectBlinking$3$c29f7031(this);
		  }
	  } finally {
		  MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
	  }
    }
    
    /**
     * Only forwards to the parent, so changing the interval calls no hooks.
     */
    @Override
    public void setInterval(int delay) {
    super.setInterval(delay);
	}

	@ajcITD(targetType = "newsticker.BlinkerTickerTimer", name = "Wrapperstart", modifiers = 1)
	public void Wrapperstart(BlinkerTickerTimer timer) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_BlinkerTickerTimer$Wrapperstart(this,
				timer);
	}

	@ajcITD(targetType = "newsticker.BlinkerTickerTimer", name = "WrapperswitchColor", modifiers = 1)
	public void WrapperswitchColor(Blinker blinker) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_BlinkerTickerTimer$WrapperswitchColor(this,
				blinker);
	}
    
}
