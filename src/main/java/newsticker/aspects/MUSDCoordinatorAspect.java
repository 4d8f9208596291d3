/*
 * Runs a coordination loop over the MUSD aspects. Whenever a join point in MUSDMessage completes,
 * the after advice gathers the cut states of seven aspects into four shared MUSDMethodSet pools,
 * asks an ICoordinatorStrategy for one MUSDMethod, and executes it by its message ID. Execution
 * passes from the switch in afterImpl to an interMethodDispatch1 method, which calls the matching
 * Wrapper method on the decision's source instance. That wrapper calls the real method and, for
 * messages matched by call(...), then runs the observing aspect's after advice and the
 * coordinator's advice again. The singleton's inAfter and fromAfter flags split each coordination
 * into two rounds of afterImpl: the first with nested coordinator advice suppressed, the second
 * with it allowed, so methods chosen in the second round start nested cycles.
 */
package newsticker.aspects;

import static newsticker.aspects.MUSDMethods.*;

import java.awt.event.MouseEvent;

import musd.runtime.lib.CoordinatorStrategyNaiveImpl;
import musd.runtime.lib.ICoordinatorStrategy;
import musd.runtime.lib.MUSDMethod;
import musd.runtime.lib.MUSDMethodSet;

import newsticker.AbstractTickerTimer;
import newsticker.Blinker;
import newsticker.BlinkerTickerTimer;
import newsticker.NewsTickerApp;
import newsticker.PopupListener;
import newsticker.RSSDisplay;
import newsticker.RSSDisplayFrame;
import newsticker.RSSFeedTickerTimer;
import newsticker.ScrollTickerTimer;
import newsticker.rssutils.RSSList;

import org.aspectj.internal.lang.annotation.ajcDeclarePrecedence;
import org.aspectj.internal.lang.annotation.ajcITD;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.Conversions;

/**
 * Coordinator between the other MUSD aspects. After every monitored message
 * it collects the cut states of all aspects and lets a coordination strategy
 * choose the next method, which is then executed through a wrapper
 * inter-type declaration that delegates to the original method.
 */
@Aspect
public class MUSDCoordinatorAspect {
	/**
	 * One strategy object serves the whole program, since the aspect is a singleton; it receives
	 * the four pools in afterImpl, and a null result makes that round execute nothing.
	 */
	ICoordinatorStrategy strategy = new CoordinatorStrategyNaiveImpl();	
	/**
	 * Flipped at the start of every afterImpl call. It is true after the first of a pair of
	 * rounds, which makes the end of afterImpl run the second round, and false after the second,
	 * which ends the pair; starting from false, one advice entry gives true, then false.
	 */
	private boolean inAfter = false;
	/**
	 * Reentrancy guard for the after advice: while it is true, every entry to the advice returns
	 * at once. It is true during the first round, so join points and wrapper advice triggered by
	 * the chosen method are not coordinated, and it is cleared before the second round.
	 */
	private boolean fromAfter = false;
	/**
	 * Holds whatever ajc$postClinit threw during class initialization; aspectOf passes it into
	 * NoAspectBoundException so the original cause is kept.
	 */
	private static Throwable ajc$initFailureCause;
	/**
	 * The single instance that all wrappers and aspectOf use; it stays null if ajc$postClinit
	 * failed, and every aspectOf call then throws.
	 */
	public static MUSDCoordinatorAspect ajc$perSingletonInstance;

	static {
		// Any Throwable from creating the instance is caught and stored rather than failing class
		// loading, so the failure surfaces at the first aspectOf call.
		try {
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	/**
	 * Gives this aspect precedence over every other aspect. In AspectJ, a higher-precedence after
	 * advice runs after lower ones at a shared join point, which is the order the wrappers below
	 * follow by hand: the observing aspect first, the coordinator last.
	 */
	@ajcDeclarePrecedence("(newsticker.aspects.MUSDCoordinatorAspect, *)")
	void ajc$declare_precedence_1() {}

	/*
	 * Each wrapper calls the original method and then runs the after advice
	 * of the aspect observing that message, followed by the coordinator's own.
	 */

	@ajcITD(targetType="newsticker.RSSDisplayFrame",name="Wrapperinit",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperinit(RSSDisplayFrame self,
			RSSDisplayFrame symbolic_target, RSSList symbolic_list, String symbolic_address) {
		// Calls init on symbolic_target, not on self, and runs no after advice itself. init is
		// matched in MUSDMessage by an execution(...) pattern, like every other wrapper here that
		// calls no advice.
		symbolic_target.init(symbolic_list, symbolic_address);
	}

	@ajcITD(targetType="newsticker.RSSDisplayFrame",name="Wrapperinit",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperinit(RSSDisplayFrame self,
			RSSDisplayFrame symbolic_target, RSSList symbolic_list, String symbolic_address) {
		self.Wrapperinit(symbolic_target, symbolic_list, symbolic_address);
	}
	
	/**
	 * Scroll timer variant of Wrapperstart on RSSDisplayFrame; it overloads the RSSFeedTickerTimer
	 * variant below by the type of its target parameter.
	 */
	@ajcITD(targetType="newsticker.RSSDisplayFrame",name="Wrapperstart",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperstart(RSSDisplayFrame self,
			ScrollTickerTimer symbolic_target) {
		// The nested try/finally fixes the order: start runs first, then the change-scroll-speed
		// aspect's after advice, then the coordinator's. Both advice calls run even if start or
		// the inner advice throws, matching the after-finally meaning of @After.
		try {
			try {
				symbolic_target.start();
			} finally {
				// The observing advice receives self as the source and the timer as the target.
				MUSDAspectChangeScrollSpeed.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$2$94021213(self, symbolic_target);
			}
		} finally {
			// Calls the coordinator's advice directly. When fromAfter is true, during a first
			// round, this returns at once; otherwise it starts a new coordination cycle nested
			// inside the current one.
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	/**
	 * Dispatch for the ScrollTickerTimer overload; afterImpl reaches it by casting targetInstance
	 * to ScrollTickerTimer.
	 */
	@ajcITD(targetType="newsticker.RSSDisplayFrame",name="Wrapperstart",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperstart(RSSDisplayFrame self,
			ScrollTickerTimer symbolic_target) {
		self.Wrapperstart(symbolic_target);
	}
		
	/**
	 * Here the source is the NewsTickerApp and the target is the frame it starts; the frame-init
	 * aspect observes this message.
	 */
	@ajcITD(targetType="newsticker.NewsTickerApp",name="Wrapperstart",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_NewsTickerApp$Wrapperstart(NewsTickerApp self,
			RSSDisplayFrame symbolic_target) {
		try {
			try {
				// Same try/finally order as the scroll timer's start: the real call, then the
				// frame-init advice, then the coordinator's advice.
				symbolic_target.start();
			} finally {
				MUSDAspectFrameInit.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectFrameInit$2$175c80c1(self, symbolic_target);
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	/**
	 * Dispatch on NewsTickerApp; a decision whose source is not a NewsTickerApp already fails at
	 * the cast in afterImpl.
	 */
	@ajcITD(targetType="newsticker.NewsTickerApp",name="Wrapperstart",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_NewsTickerApp$Wrapperstart(NewsTickerApp self,
			RSSDisplayFrame symbolic_target) {
		self.Wrapperstart(symbolic_target);
	}
	
	/**
	 * Feed timer variant; it reports to the frame-init aspect, whereas the scroll timer variant
	 * reports to the change-scroll-speed aspect.
	 */
	@ajcITD(targetType="newsticker.RSSDisplayFrame",name="Wrapperstart",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperstart(RSSDisplayFrame self,
			RSSFeedTickerTimer symbolic_target) {
		try {
			try {
				symbolic_target.start();
			} finally {
				// The frame-init advice receives the frame and the feed timer after start
				// completes or throws.
				MUSDAspectFrameInit.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectFrameInit$3$e2d26225(self, symbolic_target);
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	@ajcITD(targetType="newsticker.RSSDisplayFrame",name="Wrapperstart",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperstart(RSSDisplayFrame self,
			RSSFeedTickerTimer symbolic_target) {
		self.Wrapperstart(symbolic_target);
	}
	
	/**
	 * Blinker timer start: the body calls start on the target only and runs no advice, because
	 * this start is matched by an execution(...) pattern.
	 */
	@ajcITD(targetType="newsticker.BlinkerTickerTimer",name="Wrapperstart",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_BlinkerTickerTimer$Wrapperstart(BlinkerTickerTimer self,
			BlinkerTickerTimer symbolic_target) {
		symbolic_target.start();
	}	

	/**
	 * Calls Wrapperstart on the source timer, which forwards start to the target timer.
	 */
	@ajcITD(targetType="newsticker.BlinkerTickerTimer",name="Wrapperstart",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_BlinkerTickerTimer$Wrapperstart(BlinkerTickerTimer self,
			BlinkerTickerTimer symbolic_target) {
		self.Wrapperstart(symbolic_target);
	}
	
	/**
	 * Construction wrapper: symbolic_target is accepted, but the body builds a fresh timer from
	 * symbolic_delay, and the frame-init advice receives only the frame.
	 */
	@ajcITD(targetType="newsticker.RSSDisplayFrame",name="Wrappernew",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrappernew(RSSDisplayFrame self,
			RSSFeedTickerTimer symbolic_target, int symbolic_delay) {
		try {
			try {
				// The new timer is neither stored nor returned, so only the constructor's own
				// effects remain; with a delay of 500, a timer is built with 500 and then dropped
				// here.
				new RSSFeedTickerTimer(symbolic_delay);
			} finally {
				MUSDAspectFrameInit.aspectOf().ajc$after$newsticker_aspects_MUSDAspectFrameInit$5$2fda8e08(self);
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	/**
	 * Takes the delay as an int; the case in afterImpl passes an Integer, which Java unboxes at
	 * this call.
	 */
	@ajcITD(targetType="newsticker.RSSDisplayFrame",name="Wrappernew",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrappernew(RSSDisplayFrame self,
			RSSFeedTickerTimer symbolic_target, int symbolic_delay) {
		self.Wrappernew(symbolic_target, symbolic_delay);
	}
	
	/**
	 * forbidden runs on the target listener with no advice calls, since forbidden is matched by
	 * execution(...).
	 */
	@ajcITD(targetType="newsticker.PopupListener",name="Wrapperforbidden",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_PopupListener$Wrapperforbidden(PopupListener self,
			PopupListener symbolic_target) {
		symbolic_target.forbidden();
	}	

	@ajcITD(targetType="newsticker.PopupListener",name="Wrapperforbidden",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_PopupListener$Wrapperforbidden(PopupListener self,
			PopupListener symbolic_target) {
		self.Wrapperforbidden(symbolic_target);
	}
	
	/**
	 * As with Wrappernew on the frame, the passed target is not used; a fresh BlinkerTickerTimer
	 * is built with no arguments.
	 */
	@ajcITD(targetType="newsticker.Blinker",name="Wrappernew",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$Wrappernew(Blinker self,
			BlinkerTickerTimer symbolic_target) {
		try {
			try {
				new BlinkerTickerTimer();
			} finally {
				// The blinking-aspect advice gets only the Blinker source, because the new timer
				// is not kept.
				MUSDAspectBlinking.aspectOf().ajc$after$newsticker_aspects_MUSDAspectBlinking$7$16981d70(self);
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	@ajcITD(targetType="newsticker.Blinker",name="Wrappernew",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$Wrappernew(Blinker self,
			BlinkerTickerTimer symbolic_target) {
		self.Wrappernew(symbolic_target);
	}
	
	/**
	 * setBlinking runs on the target Blinker; it is an execution(...) message, so the wrapper adds
	 * no advice.
	 */
	@ajcITD(targetType="newsticker.Blinker",name="WrappersetBlinking",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrappersetBlinking(Blinker self,
			Blinker symbolic_target) {
		symbolic_target.setBlinking();
	}	

	@ajcITD(targetType="newsticker.Blinker",name="WrappersetBlinking",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrappersetBlinking(Blinker self,
			Blinker symbolic_target) {
		self.WrappersetBlinking(symbolic_target);
	}
	
	/**
	 * Passes the mouse event unchanged to maybeShowPopup on the target listener, with no advice
	 * calls.
	 */
	@ajcITD(targetType="newsticker.PopupListener",name="WrappermaybeShowPopup",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_PopupListener$WrappermaybeShowPopup(PopupListener self,
			PopupListener symbolic_target, MouseEvent symbolic_e) {
		symbolic_target.maybeShowPopup(symbolic_e);
	}	

	@ajcITD(targetType="newsticker.PopupListener",name="WrappermaybeShowPopup",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_PopupListener$WrappermaybeShowPopup(PopupListener self,
			PopupListener symbolic_target, MouseEvent symbolic_e) {
		self.WrappermaybeShowPopup(symbolic_target, symbolic_e);
	}
	
	/**
	 * Stopping the blinker timer reports to the blinking aspect with both the Blinker and the
	 * timer, then to the coordinator.
	 */
	@ajcITD(targetType="newsticker.Blinker",name="Wrapperstop",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$Wrapperstop(Blinker self,
			BlinkerTickerTimer symbolic_target) {
		try {
			try {
				symbolic_target.stop();
			} finally {
				MUSDAspectBlinking.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectBlinking$1$573d5729(self, symbolic_target);
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	@ajcITD(targetType="newsticker.Blinker",name="Wrapperstop",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$Wrapperstop(Blinker self,
			BlinkerTickerTimer symbolic_target) {
		self.Wrapperstop(symbolic_target);
	}
	
	/**
	 * tick is declared on AbstractTickerTimer, so one wrapper serves every timer that the cast in
	 * afterImpl accepts as an AbstractTickerTimer.
	 */
	@ajcITD(targetType="newsticker.AbstractTickerTimer",name="Wrappertick",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_AbstractTickerTimer$Wrappertick(AbstractTickerTimer self,
			AbstractTickerTimer symbolic_target) {
		symbolic_target.tick();
	}	

	@ajcITD(targetType="newsticker.AbstractTickerTimer",name="Wrappertick",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_AbstractTickerTimer$Wrappertick(AbstractTickerTimer self,
			AbstractTickerTimer symbolic_target) {
		self.Wrappertick(symbolic_target);
	}
	
	/**
	 * Here the source is the timer and the target is the Blinker whose colour switches, the
	 * reverse of the stop and setInterval wrappers, where the Blinker is the source.
	 */
	@ajcITD(targetType="newsticker.BlinkerTickerTimer",name="WrapperswitchColor",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_BlinkerTickerTimer$WrapperswitchColor(BlinkerTickerTimer self,
			Blinker symbolic_target) {
		try {
			try {
				symbolic_target.switchColor();
			} finally {
				MUSDAspectBlinking.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectBlinking$4$3618e842(self, symbolic_target);
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	@ajcITD(targetType="newsticker.BlinkerTickerTimer",name="WrapperswitchColor",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_BlinkerTickerTimer$WrapperswitchColor(BlinkerTickerTimer self,
			Blinker symbolic_target) {
		self.WrapperswitchColor(symbolic_target);
	}
	
	/**
	 * Scroll timer interval change: symbolic_delay goes to setInterval and, boxed, to the
	 * change-scroll-speed advice.
	 */
	@ajcITD(targetType="newsticker.RSSDisplayFrame",name="WrappersetInterval",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$WrappersetInterval(RSSDisplayFrame self,
			ScrollTickerTimer symbolic_target, int symbolic_delay) {
		try {
			try {
				symbolic_target.setInterval(symbolic_delay);
			} finally {
				// Conversions.intObject boxes the int so the advice gets it as an object argument;
				// a delay of 40 reaches the advice as Integer 40.
				MUSDAspectChangeScrollSpeed.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$4$8a44353(self, symbolic_target,
						Conversions.intObject(symbolic_delay));
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	@ajcITD(targetType="newsticker.RSSDisplayFrame",name="WrappersetInterval",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$WrappersetInterval(RSSDisplayFrame self,
			ScrollTickerTimer symbolic_target, int symbolic_delay) {
		self.WrappersetInterval(symbolic_target, symbolic_delay);
	}
	
	/**
	 * Same shape as the scroll timer's interval change, but on the blinker timer and reported to
	 * the blinking aspect.
	 */
	@ajcITD(targetType="newsticker.Blinker",name="WrappersetInterval",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrappersetInterval(Blinker self,
			BlinkerTickerTimer symbolic_target, int symbolic_delay) {
		try {
			try {
				symbolic_target.setInterval(symbolic_delay);
			} finally {
				MUSDAspectBlinking.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectBlinking$5$518715f1(self, symbolic_target,
						Conversions.intObject(symbolic_delay));
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	@ajcITD(targetType="newsticker.Blinker",name="WrappersetInterval",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrappersetInterval(Blinker self,
			BlinkerTickerTimer symbolic_target, int symbolic_delay) {
		self.WrappersetInterval(symbolic_target, symbolic_delay);
	}
	
	/**
	 * The Blinker tells the frame that blinking has ended; the blinking aspect then sees both
	 * objects, before the coordinator's advice runs.
	 */
	@ajcITD(targetType="newsticker.Blinker",name="WrapperblinkingEnded",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrapperblinkingEnded(Blinker self,
			RSSDisplayFrame symbolic_target) {
		try {
			try {
				symbolic_target.blinkingEnded();
			} finally {
				MUSDAspectBlinking.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectBlinking$8$cc0a517d(self, symbolic_target);
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	@ajcITD(targetType="newsticker.Blinker",name="WrapperblinkingEnded",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrapperblinkingEnded(Blinker self,
			RSSDisplayFrame symbolic_target) {
		self.WrapperblinkingEnded(symbolic_target);
	}
	
	/**
	 * The scroll timer moves the display; this is the only wrapper that reports to the
	 * tick-and-move aspect.
	 */
	@ajcITD(targetType="newsticker.ScrollTickerTimer",name="Wrappermove",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_ScrollTickerTimer$Wrappermove(ScrollTickerTimer self,
			RSSDisplay symbolic_target) {
		try {
			try {
				symbolic_target.move();
			} finally {
				MUSDAspectTickAndMove.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectTickAndMove$2$eacf6470(self, symbolic_target);
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	@ajcITD(targetType="newsticker.ScrollTickerTimer",name="Wrappermove",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_ScrollTickerTimer$Wrappermove(ScrollTickerTimer self,
			RSSDisplay symbolic_target) {
		self.Wrappermove(symbolic_target);
	}
	
	/**
	 * Mirror of WrapperblinkingEnded for the start of blinking, reported to a different advice of
	 * the blinking aspect.
	 */
	@ajcITD(targetType="newsticker.Blinker",name="WrapperblinkingStarted",modifiers=1)
	public static void ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrapperblinkingStarted(Blinker self,
			RSSDisplayFrame symbolic_target) {
		try {
			try {
				symbolic_target.blinkingStarted();
			} finally {
				MUSDAspectBlinking.aspectOf()
						.ajc$after$newsticker_aspects_MUSDAspectBlinking$11$d5f5ac04(self, symbolic_target);
			}
		} finally {
			aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
		}
	}	

	@ajcITD(targetType="newsticker.Blinker",name="WrapperblinkingStarted",modifiers=1)
	public static void ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrapperblinkingStarted(Blinker self,
			RSSDisplayFrame symbolic_target) {
		self.WrapperblinkingStarted(symbolic_target);
	}

	/**
	 * Union of 26 join point patterns, and each completion of one triggers the coordinator's after
	 * advice. Several of them, such as mouseReleased, startBlinking, ScrollTickerTimer.stop,
	 * actionPerformed, the frame's constructor and setScrollingSpeed, have no case in afterImpl,
	 * so they can trigger coordination but are never executed by it. The closing parentheses must
	 * balance the 25 nested openings.
	 */
	@Pointcut(value =
			"(execution(void newsticker.BlinkerTickerTimer.tick(..)) ||" +
			" (execution(void newsticker.RSSDisplayFrame.init(..)) ||" +
			"  (execution(void newsticker.Blinker.setBlinking(..)) ||" +
			"   (execution(void newsticker.BlinkerTickerTimer.start(..)) ||" +
			"    (execution(void newsticker.AbstractTickerTimer.tick(..)) ||" +
			"     (call(void newsticker.BlinkerTickerTimer.setInterval(..)) ||" + 
			"      (call(newsticker.RSSFeedTickerTimer.new(..)) ||" +
			"       (execution(void newsticker.PopupListener.mouseReleased(..)) ||" +
			"        (call(void newsticker.Blinker.startBlinking(..)) ||" +
			"         (execution(void newsticker.PopupListener.forbidden(..)) ||" +
			"          (call(void newsticker.ScrollTickerTimer.setInterval(..)) ||" +
			"           (call(newsticker.BlinkerTickerTimer.new(..)) ||" +
			"            (call(void newsticker.ScrollTickerTimer.stop(..)) ||" +
			"             (call(void newsticker.RSSFeedTickerTimer.start(..)) ||" +
			"              (call(void newsticker.BlinkerTickerTimer.stop(..)) ||" +
			"               (call(void newsticker.RSSDisplayFrame.blinkingStarted(..)) ||" +
			"                (execution(void newsticker.AbstractTickerTimer.actionPerformed(..)) ||" +
			"                 (call(void newsticker.RSSDisplayFrame.blinkingEnded(..)) ||" +
			"                  (execution(void newsticker.ScrollTickerTimer.tick(..)) ||" +
			"                   (call(void newsticker.ScrollTickerTimer.start(..)) ||" +
			"                    (call(void newsticker.RSSDisplay.move(..)) ||" +
			"                     (execution(void newsticker.PopupListener.maybeShowPopup(..)) ||" +
			"                      (call(newsticker.RSSDisplayFrame.new(..)) ||" +
			"                       (execution(void newsticker.RSSDisplayFrame.setScrollingSpeed(..)) ||" +
			"                        (call(void newsticker.Blinker.switchColor(..)) ||" +
			"                         call(void newsticker.RSSDisplayFrame.start(..))" +
			"   ) ) ) ) )" +
			" ) ) ) ) )" +
			" ) ) ) ) )" +
			" ) ) ) ) )" +
			" ) ) ) ) )",
			argNames = "")	
	void MUSDMessage() {}


	/* MUSD logic */
	
	@After(value = "MUSDMessage()", argNames = "") 
	public void ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f() {
		// Only an entry made while fromAfter is false runs afterImpl. No finally guards the reset,
		// so an exception escaping afterImpl leaves fromAfter true, and every later entry then
		// returns at once.
		if (!fromAfter) {
			fromAfter = true;
			afterImpl();
			fromAfter = false;
		}
	}
	
	/**
	 * Runs one coordination round and, when it is the first of a pair, the second round by
	 * recursion. Traced from inAfter false: round one flips it to true, executes its choice with
	 * fromAfter true, then clears fromAfter and calls itself; round two flips it back to false,
	 * executes its choice with nested advice allowed, and does not recurse.
	 */
	void afterImpl(){
		
		// Flips inAfter; the value after the flip, not before it, decides at the end whether a
		// second round follows.
		if (inAfter)
			inAfter = false;
		else
			inAfter = true;
		
		/* get Method Pools from every aspect and create shared pools for coordinator strategy */
		MUSDMethodSet monitoringEnabled = new MUSDMethodSet();
		// The pools are new each round, so states reported in an earlier round never carry over;
		// the same four sets go to every aspect and then to the strategy.
		MUSDMethodSet executingEnabled = new MUSDMethodSet();			
		MUSDMethodSet coldViolation = new MUSDMethodSet();
		MUSDMethodSet hotViolation = new MUSDMethodSet();
		
		// Each of the seven aspects adds its current cut state into the same four shared pools, so
		// the strategy sees all seven contributions together.
		MUSDAspectFrameInit.aspectOf().getCutState(monitoringEnabled, 
						executingEnabled, coldViolation, hotViolation);
		MUSDAspectAbstractTickerBehaviour.aspectOf().getCutState(monitoringEnabled, 
						executingEnabled, coldViolation, hotViolation);
		MUSDAspectTickAndMove.aspectOf().getCutState(monitoringEnabled, 
						executingEnabled, coldViolation, hotViolation);
		MUSDAspectShowPopup.aspectOf().getCutState(monitoringEnabled, 
						executingEnabled, coldViolation, hotViolation);
		MUSDAspectBlinking.aspectOf().getCutState(monitoringEnabled, 
						executingEnabled, coldViolation, hotViolation);
		MUSDAspectShowPopupForbidden.aspectOf().getCutState(monitoringEnabled, 
						executingEnabled, coldViolation, hotViolation);
		// After this last report, the strategy chooses one method from the pools. A null choice
		// skips the switch, and a messageID without a case also runs nothing, since the switch has
		// no default.
		MUSDAspectChangeScrollSpeed.aspectOf().getCutState(monitoringEnabled, 
						executingEnabled, coldViolation, hotViolation);
		
		/* let coordination strategy decide the new execution */
		MUSDMethod decision = strategy.chooseMethod(monitoringEnabled, 
						executingEnabled, coldViolation, hotViolation);		
		
		/* execute the decided interTypeDeclaration */
		if (decision != null)
			switch(decision.messageID) {	
				// The case must equal the messageID the strategy reports. The casts must
				// match the declared source and target types, or a ClassCastException is thrown.
				// Argument indexes follow the wrapped method's parameter order.
				case RSSDisplayFrame_RSSDisplayFrame_init: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperinit(  (newsticker.RSSDisplayFrame)decision.sourceInstance, 
										  (newsticker.RSSDisplayFrame)decision.targetInstance,
										  (newsticker.rssutils.RSSList)decision.args.get(0),
										  (java.lang.String)decision.args.get(1) 
										); break;
				// The feed timer's and the scroll timer's start use the same wrapper name. They
				// differ only by target type, RSSFeedTickerTimer here and ScrollTickerTimer below,
				// and overload resolution picks the wrapper from the cast.
				case RSSDisplayFrame_RSSFeedTickerTimer_start: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperstart(  (newsticker.RSSDisplayFrame)decision.sourceInstance, 
										  (newsticker.RSSFeedTickerTimer)decision.targetInstance 
										); break;
				// In every case, sourceInstance becomes self in the wrapper, which is what the
				// observing advice receives as the caller, and targetInstance is the object the
				// method runs on.
				case NewsTickerApp_RSSDisplayFrame_start: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_NewsTickerApp$Wrapperstart(  (newsticker.NewsTickerApp)decision.sourceInstance, 
										  (newsticker.RSSDisplayFrame)decision.targetInstance 
										); break;
				// The wrapper for this case runs no advice, so no aspect is notified of this start
				// from here.
				case BlinkerTickerTimer_BlinkerTickerTimer_start: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_BlinkerTickerTimer$Wrapperstart(  (newsticker.BlinkerTickerTimer)decision.sourceInstance, 
										  (newsticker.BlinkerTickerTimer)decision.targetInstance 
										); break;
				// The scroll timer's start reports to the change-scroll-speed aspect through its
				// wrapper.
				case RSSDisplayFrame_ScrollTickerTimer_start: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrapperstart(  (newsticker.RSSDisplayFrame)decision.sourceInstance, 
										  (newsticker.ScrollTickerTimer)decision.targetInstance 
										); break;
				// The event is handed unchanged to maybeShowPopup on the target listener.
				case PopupListener_PopupListener_maybeShowPopup: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_PopupListener$WrappermaybeShowPopup(  (newsticker.PopupListener)decision.sourceInstance, 
										  (newsticker.PopupListener)decision.targetInstance,
										  (java.awt.event.MouseEvent)decision.args.get(0) 
										); break;
				// Casting to AbstractTickerTimer lets one case cover tick on any timer subclass
				// the strategy reports under this ID.
				case AbstractTickerTimer_AbstractTickerTimer_tick: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_AbstractTickerTimer$Wrappertick(  (newsticker.AbstractTickerTimer)decision.sourceInstance, 
										  (newsticker.AbstractTickerTimer)decision.targetInstance 
										); break;
				// switchColor runs on the Blinker target, and the blinking advice and the
				// coordinator's advice follow inside the wrapper.
				case BlinkerTickerTimer_Blinker_switchColor: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_BlinkerTickerTimer$WrapperswitchColor(  (newsticker.BlinkerTickerTimer)decision.sourceInstance, 
										  (newsticker.Blinker)decision.targetInstance 
										); break;
				// move runs on the RSSDisplay target; the ScrollTickerTimer source is what the
				// tick-and-move advice receives.
				case ScrollTickerTimer_RSSDisplay_move: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_ScrollTickerTimer$Wrappermove(  (newsticker.ScrollTickerTimer)decision.sourceInstance, 
										  (newsticker.RSSDisplay)decision.targetInstance 
										); break;
				// forbidden runs directly on the listener, with no advice in its wrapper.
				case PopupListener_PopupListener_forbidden: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_PopupListener$Wrapperforbidden(  (newsticker.PopupListener)decision.sourceInstance, 
										  (newsticker.PopupListener)decision.targetInstance 
										); break;
				// The Integer at index 0 is unboxed to the int delay parameter, so a null element
				// throws NullPointerException at this call.
				case RSSDisplayFrame_RSSFeedTickerTimer_new: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$Wrappernew(  (newsticker.RSSDisplayFrame)decision.sourceInstance, 
										  (newsticker.RSSFeedTickerTimer)decision.targetInstance,
										  (java.lang.Integer)decision.args.get(0) 
										); break;
				// The target is cast, but the wrapper does not use its value and builds a new
				// timer; a null target still passes the cast.
				case Blinker_BlinkerTickerTimer_new: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$Wrappernew(  (newsticker.Blinker)decision.sourceInstance, 
										  (newsticker.BlinkerTickerTimer)decision.targetInstance 
										); break;
				// setBlinking runs on the target Blinker, and both instances are cast to Blinker.
				case Blinker_Blinker_setBlinking: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrappersetBlinking(  (newsticker.Blinker)decision.sourceInstance, 
										  (newsticker.Blinker)decision.targetInstance 
										); break;
				// Stops the blinker's timer, with the Blinker as the source passed to the blinking
				// advice.
				case Blinker_BlinkerTickerTimer_stop: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$Wrapperstop(  (newsticker.Blinker)decision.sourceInstance, 
										  (newsticker.BlinkerTickerTimer)decision.targetInstance 
										); break;
				// Same unboxing as for the feed timer's construction. The value becomes the new interval passed to
				// setInterval.
				case RSSDisplayFrame_ScrollTickerTimer_setInterval: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_RSSDisplayFrame$WrappersetInterval(  (newsticker.RSSDisplayFrame)decision.sourceInstance, 
										  (newsticker.ScrollTickerTimer)decision.targetInstance,
										  (java.lang.Integer)decision.args.get(0) 
										); break;
				// Unboxes the Integer delay as in the frame's interval case; the value reaches
				// setInterval on the blinker timer and, boxed again, the blinking advice.
				case Blinker_BlinkerTickerTimer_setInterval: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrappersetInterval(  (newsticker.Blinker)decision.sourceInstance, 
										  (newsticker.BlinkerTickerTimer)decision.targetInstance,
										  (java.lang.Integer)decision.args.get(0) 
										); break;
				// The Blinker is the source and the frame the target; blinkingEnded runs on the
				// frame.
				case Blinker_RSSDisplayFrame_blinkingEnded: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrapperblinkingEnded(  (newsticker.Blinker)decision.sourceInstance, 
										  (newsticker.RSSDisplayFrame)decision.targetInstance 
										); break;
				// Mirror of the blinkingEnded case for blinkingStarted.
				case Blinker_RSSDisplayFrame_blinkingStarted: ajc$interMethodDispatch1$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrapperblinkingStarted(  (newsticker.Blinker)decision.sourceInstance, 
										  (newsticker.RSSDisplayFrame)decision.targetInstance 
										); break;

			}		

		// True only at the end of a first round, so the recursion below runs exactly one second
		// round.
		if (inAfter)  {
			// Clearing the guard first lets the second round's wrapper advice and monitored join
			// points start nested coordination cycles, so each method chosen there adds one cycle
			// to the call stack.
			fromAfter = false;
			afterImpl();
		}
	}	

	/**
	 * Returns the shared instance used by every wrapper; throws NoAspectBoundException carrying
	 * ajc$initFailureCause when initialization failed.
	 */
	public static MUSDCoordinatorAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("newsticker_aspects_MUSDCoordinatorAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	/**
	 * Lets callers test for the instance without the exception that aspectOf would throw.
	 */
	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	/**
	 * Creates the singleton; it is called once from the static initializer, whose catch records
	 * anything it throws.
	 */
	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new MUSDCoordinatorAspect();
	}
 }
