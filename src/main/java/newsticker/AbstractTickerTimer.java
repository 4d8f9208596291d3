/*
 * A Swing Timer that registers itself as its own listener, so every timer event reaches
 * actionPerformed. actionPerformed passes the timer and the event to the
 * MUSDAspectAbstractTickerBehaviour hook, then calls the MUSDCoordinatorAspect hook in a finally
 * block, so the second still runs if the first throws.
 */
package newsticker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import newsticker.aspects.MUSDAspectAbstractTickerBehaviour;
import newsticker.aspects.MUSDCoordinatorAspect;

import org.aspectj.internal.lang.annotation.ajcITD;

// subclasses have to implement tick()
public abstract class AbstractTickerTimer extends Timer implements ActionListener {

	public AbstractTickerTimer(int delay) {
		// The listener is null here because Java does not allow this as a constructor argument
		// before super returns, so it is added on the next line instead.
		super(delay, null);
		addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e) {
		try {
			MUSDAspectAbstractTickerBehaviour.aspectOf()
					.ajc$after$newsticker_aspects_MUSDAspectAbstractTickerBehaviour$2$2253b6fa(this, e);
		} finally {
			MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}

	public abstract void tick(); 

	/**
	 * Timer.setDelay changes only the gap between later events and leaves the initial delay as it
	 * was.
	 */
	public void setInterval(int interval) {
		setDelay(interval);
	}

	@ajcITD(targetType = "newsticker.AbstractTickerTimer", name = "Wrappertick", modifiers = 1)
	public void Wrappertick(AbstractTickerTimer timer) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_AbstractTickerTimer$Wrappertick(this,
				timer);
	}
}
