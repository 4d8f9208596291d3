/*
 * Monitors calls and executions among a display frame, a blinker and a ticker timer, and checks
 * them against an expected sequence held as a cut of three numbers. Each advice method passes one
 * event, with its source, target and optional argument list, to the MUSDAspect base class through
 * changeCutState or changeCutStateConstructor. changeActiveMUSDCutState moves the cut through that
 * sequence: startBlinking, timer creation, setInterval, start and setBlinking in either order,
 * blinkingStarted, a tick/switchColor loop, stop, and blinkingEnded. getActiveMUSDCutState sorts
 * each event, for the current cut, into expected and non-violating sets. One instance is built in
 * the static initializer and handed out by aspectOf.
 */
package newsticker.aspects;

import static newsticker.aspects.MUSDMethods.*;

import java.util.ArrayList;

import musd.runtime.lib.MUSDAspect;
import musd.runtime.lib.MUSDMethod;
import musd.runtime.lib.MUSDMethodSet;

import newsticker.Blinker;
import newsticker.BlinkerTickerTimer;
import newsticker.RSSDisplayFrame;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Only postClinit calls the package-private constructor, so the static initializer's instance is
 * the only one this class itself creates.
 */
@Aspect
public class MUSDAspectBlinking extends MUSDAspect {
	
/**
 * Lifeline slots used with setLineInstance, getLineInstance and instancesEquals; they must stay
 * below numberOfLifeLines.
 */
static final int FRAME_INDEX = 0;
static final int BLINKER_INDEX = 1;
static final int TIMER_INDEX = 2;
/**
 * Index into the private variables, used only with setPrivateVariable and getPrivateVariable, so
 * sharing the value 0 with FRAME_INDEX does not clash.
 */
static final int DELAY_INDEX = 0;
	
	MUSDAspectBlinking() {
		super();
		// startBlinking is the only event that can start a new active diagram.
		addMinimalEvent(RSSDisplayFrame_Blinker_startBlinking);
		addConstantLoop(5);
		// These counts match the three lifeline indices above and the single private variable at
		// DELAY_INDEX; adding a lifeline or variable means raising them together.
		numberOfLifeLines = 3;
		numberOfInstances = 3;
		numberOfVariables = 1;
		}
	
	/**
	 * A call join point, so this() binds the calling Blinker as the source; stop calls made from
	 * any other type are not reported.
	 */
	@Pointcut("call(void newsticker.BlinkerTickerTimer.stop(..)) && target(blinkerTickerTimer) && this(blinker)")
	void timerStopPointcut(Blinker blinker, BlinkerTickerTimer blinkerTickerTimer){};

	@After("timerStopPointcut(blinker, blinkerTickerTimer)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$1$573d5729(Blinker blinker, BlinkerTickerTimer blinkerTickerTimer){
		changeCutState(Blinker_BlinkerTickerTimer_stop, blinker, blinkerTickerTimer, null);
	}

	/**
	 * An execution join point has no separate caller here, so the timer is reported as both source
	 * and target.
	 */
	@Pointcut("execution(void newsticker.BlinkerTickerTimer.tick(..)) && target(blinkerTickerTimer)")
	void timerTickPointcut(BlinkerTickerTimer blinkerTickerTimer){};

	@After("timerTickPointcut(blinkerTickerTimer)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$2$26a8e3ac(BlinkerTickerTimer blinkerTickerTimer){
		changeCutState(BlinkerTickerTimer_BlinkerTickerTimer_tick, blinkerTickerTimer, blinkerTickerTimer, null);
	}


	@Pointcut("execution(void newsticker.BlinkerTickerTimer.start(..)) && target(blinkerTickerTimer)")
	void timerStartPointcut(BlinkerTickerTimer blinkerTickerTimer){};

	@After("timerStartPointcut(blinkerTickerTimer)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$3$c29f7031(BlinkerTickerTimer blinkerTickerTimer){
		changeCutState(BlinkerTickerTimer_BlinkerTickerTimer_start, blinkerTickerTimer, blinkerTickerTimer, null);
	}


	/**
	 * Only switchColor calls made from inside a BlinkerTickerTimer match, which gives the timer as
	 * source and the blinker as target.
	 */
	@Pointcut("call(void newsticker.Blinker.switchColor(..)) && target(blinker) && this(blinkerTickerTimer)")
	void switchColorPointcut(BlinkerTickerTimer blinkerTickerTimer, Blinker blinker){};

	@After("switchColorPointcut(blinkerTickerTimer, blinker)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$4$3618e842(BlinkerTickerTimer blinkerTickerTimer, Blinker blinker){
		changeCutState(BlinkerTickerTimer_Blinker_switchColor, blinkerTickerTimer, blinker, null);
	}


	/**
	 * With one binding, args matches only a setInterval taking exactly one argument, which arrives
	 * boxed as Object.
	 */
	@Pointcut("call(void newsticker.BlinkerTickerTimer.setInterval(..)) && target(blinkerTickerTimer) && this(blinker) && args(exact_delay0)")
	void setIntervalPointcut(Blinker blinker, BlinkerTickerTimer blinkerTickerTimer, Object exact_delay0){};

	@After("setIntervalPointcut(blinker, blinkerTickerTimer, exact_delay0)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$5$518715f1(Blinker blinker, BlinkerTickerTimer blinkerTickerTimer, Object exact_delay0){
		// The argument is wrapped into a list so that changeActiveMUSDCutState can read it as
		// args.get(0) and compare it with the delay variable.
		ArrayList args = getArgsList(exact_delay0);
		changeCutState(Blinker_BlinkerTickerTimer_setInterval, blinker, blinkerTickerTimer, args);
	}


	/**
	 * The constructor execution knows only the new timer, not its creator, so the source is passed
	 * as null.
	 */
	@Pointcut("execution(newsticker.BlinkerTickerTimer.new(..)) && target(blinkerTickerTimer)")
	void timerConstructorPointcut(BlinkerTickerTimer blinkerTickerTimer){};

	@After("timerConstructorPointcut(blinkerTickerTimer)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$6$94703454(BlinkerTickerTimer blinkerTickerTimer){
		changeCutState(Blinker_BlinkerTickerTimer_new, null, blinkerTickerTimer, null);
	}
	
	/**
	 * Because constructor execution is nested inside the constructor call, the execution advice
	 * above fires first, and this advice fires after it with the creating Blinker.
	 */
	@Pointcut("call(newsticker.BlinkerTickerTimer.new(..)) && this(blinker)")
	void timerConstructorCallPointcut(Blinker blinker){};

	@After("timerConstructorCallPointcut(blinker)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$7$16981d70(Blinker blinker){
		// A constructor call has no target to bind, so only the creating blinker is passed as the
		// source.
		changeCutStateConstructor(Blinker_BlinkerTickerTimer_new, blinker, null, null);
	}
	
	@Pointcut("call(void newsticker.RSSDisplayFrame.blinkingEnded(..)) && target(rSSDisplayFrame) && this(blinker)")
	void blinkingEndedPointcut(Blinker blinker, RSSDisplayFrame rSSDisplayFrame){};

	@After("blinkingEndedPointcut(blinker, rSSDisplayFrame)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$8$cc0a517d(Blinker blinker, RSSDisplayFrame rSSDisplayFrame){
		changeCutState(Blinker_RSSDisplayFrame_blinkingEnded, blinker, rSSDisplayFrame, null);
	}
	
	@Pointcut("execution(void newsticker.Blinker.setBlinking(..)) && target(blinker)")
	void setBlinkingPointcut(Blinker blinker){};

	@After("setBlinkingPointcut(blinker)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$9$8712010c(Blinker blinker){
		changeCutState(Blinker_Blinker_setBlinking, blinker, blinker, null);
	}


	/**
	 * Only startBlinking calls made from inside an RSSDisplayFrame match; this is the event that
	 * binds the frame and blinker lifelines.
	 */
	@Pointcut("call(void newsticker.Blinker.startBlinking(..)) && target(blinker) && this(rSSDisplayFrame)")
	void startBlinkingPointcut(RSSDisplayFrame rSSDisplayFrame, Blinker blinker){};

	@After("startBlinkingPointcut(rSSDisplayFrame, blinker)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$10$eafc1a99(RSSDisplayFrame rSSDisplayFrame, Blinker blinker){
		changeCutState(RSSDisplayFrame_Blinker_startBlinking, rSSDisplayFrame, blinker, null);
	}


	@Pointcut("call(void newsticker.RSSDisplayFrame.blinkingStarted(..)) && target(rSSDisplayFrame) && this(blinker)")
	void blinkingStartedPointcut(Blinker blinker, RSSDisplayFrame rSSDisplayFrame){};

	@After("blinkingStartedPointcut(blinker, rSSDisplayFrame)")
	public void ajc$after$newsticker_aspects_MUSDAspectBlinking$11$d5f5ac04(Blinker blinker, RSSDisplayFrame rSSDisplayFrame){
		changeCutState(Blinker_RSSDisplayFrame_blinkingStarted, blinker, rSSDisplayFrame, null);
	}


	// Advances the cut of the active diagram; a matched transition returns before the violation check.
	protected void changeActiveMUSDCutState(int cutState, Object source, Object target, MUSDAspect.ActiveMUSDAspect mUSD, ArrayList args){
		// Private variable 0 is reset to 1000 on every event, before any case reads it, so the
		// setInterval check always compares against 1000.
		mUSD.setPrivateVariable(DELAY_INDEX, 1000);
		switch (cutState){
			case Blinker_BlinkerTickerTimer_new:
				// The execution-side constructor event binds the new timer to lifeline 2. This
				// happens only once, while the timer slot is still empty and the cut is (1, 1, 0).
				if(mUSD.instancesEquals(TIMER_INDEX, null) && mUSD.isInCut(1, 1, 0)){
					mUSD.setLineInstance(TIMER_INDEX, target);
					mUSD.setCut(1, 2, 1);
					return;
				}
				// The call-side constructor event then arrives with the blinker as source. The cut
				// is re-set to the same (1, 2, 1), so the event is consumed and does not reach the
				// violation check.
				if(mUSD.instancesEquals(BLINKER_INDEX, source) && mUSD.isInCut(1, 2, 1)){
					mUSD.setCut(1, 2, 1);
					return;
				}
				break;
			case RSSDisplayFrame_Blinker_startBlinking:
				// startBlinking is the minimal event: it binds the frame to lifeline 0 and
				// the blinker to lifeline 1 and starts the diagram, and only from the empty cut.
				if(mUSD.instancesEquals(BLINKER_INDEX, null) && mUSD.instancesEquals(FRAME_INDEX, null) && mUSD.isInCut(0, 0, 0)){
					mUSD.setLineInstance(BLINKER_INDEX, target);
					mUSD.setLineInstance(FRAME_INDEX, source);
					mUSD.setCut(1, 1, 0);
					return;
				}
				break;
			case Blinker_BlinkerTickerTimer_setInterval:
				// The argument must equal private variable 0, which is always 1000 here. For
				// example, setInterval(1000) moves (1, 2, 1) to (1, 3, 2), while setInterval(500)
				// matches no branch and falls through to checkViolation.
				if(mUSD.instancesEquals(BLINKER_INDEX, source) && mUSD.instancesEquals(TIMER_INDEX, target) && mUSD.isInCut(1, 2, 1) && 
						mUSD.variableEquals(DELAY_INDEX, args.get(0))){
					mUSD.setCut(1, 3, 2);
					return;
				}
				break;
			// start and setBlinking may come in either order. After start, setBlinking moves (1,
			// 3, 3) to (1, 4, 3). Before start, it moves (1, 3, 2) to (1, 4, 2).
			case Blinker_Blinker_setBlinking:
				if(mUSD.instancesEquals(BLINKER_INDEX, source) && mUSD.instancesEquals(BLINKER_INDEX, target) && mUSD.isInCut(1, 3, 3)){
					mUSD.setCut(1, 4, 3);
					return;
				}
				if(mUSD.instancesEquals(BLINKER_INDEX, source) && mUSD.instancesEquals(BLINKER_INDEX, target) && mUSD.isInCut(1, 3, 2)){
					mUSD.setCut(1, 4, 2);
					return;
				}
				break;
			// start has three entry points: (1, 3, 2) before setBlinking, (1, 4, 2) after
			// setBlinking, and (2, 5, 2) after blinkingStarted.
			case BlinkerTickerTimer_BlinkerTickerTimer_start:
				if(mUSD.instancesEquals(TIMER_INDEX, source) && mUSD.instancesEquals(TIMER_INDEX, target) && mUSD.isInCut(1, 3, 2)){
					mUSD.setCut(1, 3, 3);
					return;
				}
				if(mUSD.instancesEquals(TIMER_INDEX, source) && mUSD.instancesEquals(TIMER_INDEX, target) && mUSD.isInCut(1, 4, 2)){
					mUSD.setCut(1, 4, 3);
					return;
				}
				if(mUSD.instancesEquals(TIMER_INDEX, source) && mUSD.instancesEquals(TIMER_INDEX, target) && mUSD.isInCut(2, 5, 2)){
					mUSD.setCut(2, 5, 3);
					// Condition 5 decides the loop. If true, the cut waits for a tick at (2, 6,
					// 4). If false, it jumps to (2, 9, 7) to wait for stop.
					if(evaluateCondition(5, mUSD)){
						mUSD.setCut(2, 6, 4);
						return;
					}
					mUSD.setCut(2, 9, 7);
					return;
				}
				break;
			case Blinker_RSSDisplayFrame_blinkingStarted:
				if(mUSD.instancesEquals(BLINKER_INDEX, source) && mUSD.instancesEquals(FRAME_INDEX, target) && mUSD.isInCut(1, 4, 3)){
					// blinkingStarted after start() has already run moves straight into the loop
					// section and evaluates condition 5 right away, like start() does from (2,
					// 5, 2).
					mUSD.setCut(2, 5, 3);
					if(evaluateCondition(5, mUSD)){
						mUSD.setCut(2, 6, 4);
						return;
					}
					mUSD.setCut(2, 9, 7);
					return;
				}
				// blinkingStarted before start() parks the cut at (2, 5, 2); the later start()
				// event then finishes the step.
				if(mUSD.instancesEquals(BLINKER_INDEX, source) && mUSD.instancesEquals(FRAME_INDEX, target) && mUSD.isInCut(1, 4, 2)){
					mUSD.setCut(2, 5, 2);
					return;
				}
				break;
			// A tick is accepted only at the loop head (2, 6, 4). It moves the cut to (2, 6, 5) to
			// wait for switchColor.
			case BlinkerTickerTimer_BlinkerTickerTimer_tick:
				if(mUSD.instancesEquals(TIMER_INDEX, source) && mUSD.instancesEquals(TIMER_INDEX, target) && mUSD.isInCut(2, 6, 4)){
					mUSD.setCut(2, 6, 5);
					return;
				}
				break;
			// switchColor moves the cut to (2, 7, 6). If the blinker's blinking field is false,
			// condition 7 fails and the cut stays at (2, 7, 6). The event then breaks to the
			// violation check instead of returning.
			case BlinkerTickerTimer_Blinker_switchColor:
				if(mUSD.instancesEquals(TIMER_INDEX, source) && mUSD.instancesEquals(BLINKER_INDEX, target) && mUSD.isInCut(2, 6, 5)){
					mUSD.setCut(2, 7, 6);
					if(evaluateCondition(7, mUSD)){
						mUSD.setCut(2, 8, 6);
						// Condition 8 always holds, so a blinking blinker passes straight to (2,
						// 9, 7). There condition 5 either re-enters the loop at (2, 6, 4) or
						// leaves the cut waiting for stop.
						if(evaluateCondition(8, mUSD)){
							mUSD.setCut(2, 9, 7);
							if(evaluateCondition(5, mUSD)){
								mUSD.setCut(2, 6, 4);
								return;
							}
							mUSD.setCut(2, 9, 7);
							return;
						}
					}
				}
				break;
			case Blinker_BlinkerTickerTimer_stop:
				// stop is accepted only once the loop has been left at (2, 9, 7). It moves the cut
				// to (2, 10, 8), where blinkingEnded is the only expected event.
				if(mUSD.instancesEquals(BLINKER_INDEX, source) && mUSD.instancesEquals(TIMER_INDEX, target) && mUSD.isInCut(2, 9, 7)){
					mUSD.setCut(2, 10, 8);
					return;
				}
				break;
			case Blinker_RSSDisplayFrame_blinkingEnded:
				if(mUSD.instancesEquals(BLINKER_INDEX, source) && mUSD.instancesEquals(FRAME_INDEX, target) && mUSD.isInCut(2, 10, 8)){
					mUSD.setCut(3, 11, 8);
					break;
				}
				break;
		}
		// Runs only when no case above returned: an unmatched event, or blinkingEnded reaching cut
		// (3, 11, 8), which uses break rather than return and so always ends up here.
		if(mUSD.checkViolation()){
			mUSD.completion();
		}
	}
	
	/**
	 * Condition 5 delegates to the base class loop counter 0. Condition 7 is true only while the
	 * bound blinker's blinking field is set. Condition 8 is always true, and any other number
	 * yields false.
	 */
	private boolean evaluateCondition(int conditionNumber, MUSDAspect.ActiveMUSDAspect mUSD){
		// Callers reach this only from cuts at or past (1, 4, 2), where startBlinking has already
		// bound lifeline 1. Condition 7 depends on that, because it dereferences the blinker.
		Blinker blinker = (Blinker)mUSD.getLineInstance(BLINKER_INDEX);
			switch (conditionNumber){
				case 5:
					return mUSD.countLoop(0);
				case 7:
					if(blinker.blinking){
						return true;
					}
					break;
				case 8:
					return true;
				default:
					break;
			}
			return false;
	}


	/**
	 * Builds one MUSDMethod per event from the currently bound instances, with null for any
	 * lifeline not yet bound, such as all three at (0, 0, 0). For each listed cut, the enabled
	 * events go into mustHaveExecuted or mayAlternativelyExecuted and all remaining events into
	 * cannotViolate. Cuts with no branch, such as (2, 7, 6) or (3, 11, 8), leave every set
	 * untouched, and hasAlreadyViolated is never filled here.
	 */
	protected void getActiveMUSDCutState(MUSDMethodSet mustHaveExecuted, MUSDMethodSet mayAlternativelyExecuted, MUSDMethodSet cannotViolate, MUSDMethodSet hasAlreadyViolated, ActiveMUSDAspect mUSD){
		RSSDisplayFrame frame = (RSSDisplayFrame)mUSD.getLineInstance(FRAME_INDEX);
		Blinker blinker = (Blinker)mUSD.getLineInstance(BLINKER_INDEX);
		BlinkerTickerTimer blinkerTickerTimer = (BlinkerTickerTimer)mUSD.getLineInstance(TIMER_INDEX);
		Integer delay = (Integer)mUSD.getPrivateVariable(DELAY_INDEX);
		MUSDMethod blinker_newsticker_Blinker_setBlinking = new MUSDMethod(blinker, blinker, Blinker_Blinker_setBlinking, null);
		// The expected setInterval argument is the delay held in private variable 0, so it lines
		// up with the comparison in changeActiveMUSDCutState.
		ArrayList args = getArgsList(delay);
		MUSDMethod blinker_newsticker_BlinkerTickerTimer_setInterval = new MUSDMethod(blinker, blinkerTickerTimer, Blinker_BlinkerTickerTimer_setInterval, args);
		MUSDMethod blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick = new MUSDMethod(blinkerTickerTimer, blinkerTickerTimer, BlinkerTickerTimer_BlinkerTickerTimer_tick, null);
		MUSDMethod blinkerTickerTimer_newsticker_BlinkerTickerTimer_start = new MUSDMethod(blinkerTickerTimer, blinkerTickerTimer, BlinkerTickerTimer_BlinkerTickerTimer_start, null);
		MUSDMethod frame_newsticker_Blinker_startBlinking = new MUSDMethod(frame, blinker, RSSDisplayFrame_Blinker_startBlinking, null);
		// The constructor event is described with the blinker as source, matching the call-side
		// advice rather than the null-source execution advice.
		MUSDMethod env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new = new MUSDMethod(blinker, blinkerTickerTimer, Blinker_BlinkerTickerTimer_new, null);
		MUSDMethod blinker_newsticker_RSSDisplayFrame_blinkingEnded = new MUSDMethod(blinker, frame, Blinker_RSSDisplayFrame_blinkingEnded, null);
		MUSDMethod blinker_newsticker_RSSDisplayFrame_blinkingStarted = new MUSDMethod(blinker, frame, Blinker_RSSDisplayFrame_blinkingStarted, null);
		MUSDMethod blinker_newsticker_BlinkerTickerTimer_stop = new MUSDMethod(blinker, blinkerTickerTimer, Blinker_BlinkerTickerTimer_stop, null);
		MUSDMethod blinkerTickerTimer_newsticker_Blinker_switchColor = new MUSDMethod(blinkerTickerTimer, blinker, BlinkerTickerTimer_Blinker_switchColor, null);
		// In the empty cut, startBlinking is required, and the other nine events cannot violate
		// because no diagram is active yet.
		if(mUSD.isInCut(0, 0, 0)){
			mustHaveExecuted.add(frame_newsticker_Blinker_startBlinking);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, blinkerTickerTimer_newsticker_BlinkerTickerTimer_start, blinker_newsticker_RSSDisplayFrame_blinkingStarted, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_BlinkerTickerTimer_setInterval, blinker_newsticker_Blinker_setBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor, blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick);
			cannotViolate.add(blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		if(mUSD.isInCut(1, 1, 0)){
			mayAlternativelyExecuted.add(env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, blinkerTickerTimer_newsticker_BlinkerTickerTimer_start, blinker_newsticker_RSSDisplayFrame_blinkingStarted, blinker_newsticker_BlinkerTickerTimer_setInterval, blinker_newsticker_Blinker_setBlinking, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor, blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick);
			cannotViolate.add(blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		if(mUSD.isInCut(1, 2, 1)){
			mayAlternativelyExecuted.add(blinker_newsticker_BlinkerTickerTimer_setInterval);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, blinkerTickerTimer_newsticker_BlinkerTickerTimer_start, blinker_newsticker_RSSDisplayFrame_blinkingStarted, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_Blinker_setBlinking, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor, blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick);
			cannotViolate.add(blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		if(mUSD.isInCut(1, 3, 2)){
			mayAlternativelyExecuted.add(blinkerTickerTimer_newsticker_BlinkerTickerTimer_start);
			mayAlternativelyExecuted.add(blinker_newsticker_Blinker_setBlinking);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, blinker_newsticker_RSSDisplayFrame_blinkingStarted, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_BlinkerTickerTimer_setInterval, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor, blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick, blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		if(mUSD.isInCut(1, 3, 3)){
			mayAlternativelyExecuted.add(blinker_newsticker_Blinker_setBlinking);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, blinkerTickerTimer_newsticker_BlinkerTickerTimer_start, blinker_newsticker_RSSDisplayFrame_blinkingStarted, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_BlinkerTickerTimer_setInterval, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor, blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick);
			cannotViolate.add(blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		// After setBlinking but before start, either start or blinkingStarted may come next. This
		// is the only listed cut with two events that changeActiveMUSDCutState accepts from it.
		if(mUSD.isInCut(1, 4, 2)){
			mayAlternativelyExecuted.add(blinkerTickerTimer_newsticker_BlinkerTickerTimer_start);
			mayAlternativelyExecuted.add(blinker_newsticker_RSSDisplayFrame_blinkingStarted);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_BlinkerTickerTimer_setInterval, blinker_newsticker_Blinker_setBlinking, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor, blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick, blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		if(mUSD.isInCut(1, 4, 3)){
			mayAlternativelyExecuted.add(blinker_newsticker_RSSDisplayFrame_blinkingStarted);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, blinkerTickerTimer_newsticker_BlinkerTickerTimer_start, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_BlinkerTickerTimer_setInterval, blinker_newsticker_Blinker_setBlinking, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor, blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick);
			cannotViolate.add(blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		if(mUSD.isInCut(2, 5, 2)){
			mayAlternativelyExecuted.add(blinkerTickerTimer_newsticker_BlinkerTickerTimer_start);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, blinker_newsticker_RSSDisplayFrame_blinkingStarted, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_BlinkerTickerTimer_setInterval, blinker_newsticker_Blinker_setBlinking, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor, blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick);
			cannotViolate.add(blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		// At the loop head, the tick is required rather than optional, like startBlinking in the
		// empty cut.
		if(mUSD.isInCut(2, 6, 4)){
			mustHaveExecuted.add(blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, blinkerTickerTimer_newsticker_BlinkerTickerTimer_start, blinker_newsticker_RSSDisplayFrame_blinkingStarted, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_BlinkerTickerTimer_setInterval, blinker_newsticker_Blinker_setBlinking, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor);
			cannotViolate.add(blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		if(mUSD.isInCut(2, 6, 5)){
			mayAlternativelyExecuted.add(blinkerTickerTimer_newsticker_Blinker_switchColor);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, blinkerTickerTimer_newsticker_BlinkerTickerTimer_start, blinker_newsticker_RSSDisplayFrame_blinkingStarted, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_BlinkerTickerTimer_setInterval, blinker_newsticker_Blinker_setBlinking, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick);
			cannotViolate.add(blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		if(mUSD.isInCut(2, 9, 7)){
			mayAlternativelyExecuted.add(blinker_newsticker_BlinkerTickerTimer_stop);
			cannotViolate.add(blinkerTickerTimer_newsticker_BlinkerTickerTimer_start, blinker_newsticker_RSSDisplayFrame_blinkingStarted, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_BlinkerTickerTimer_setInterval, blinker_newsticker_Blinker_setBlinking, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor, blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick);
			cannotViolate.add(blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			return;
		}
		if(mUSD.isInCut(2, 10, 8)){
			mayAlternativelyExecuted.add(blinker_newsticker_RSSDisplayFrame_blinkingEnded);
			cannotViolate.add(blinker_newsticker_BlinkerTickerTimer_stop, blinkerTickerTimer_newsticker_BlinkerTickerTimer_start, blinker_newsticker_RSSDisplayFrame_blinkingStarted, env_newsticker_Blinker_newsticker_BlinkerTickerTimer_new, blinker_newsticker_BlinkerTickerTimer_setInterval, blinker_newsticker_Blinker_setBlinking, frame_newsticker_Blinker_startBlinking, blinkerTickerTimer_newsticker_Blinker_switchColor);
			cannotViolate.add(blinkerTickerTimer_newsticker_BlinkerTickerTimer_tick);
			return;
		}
	}

	/**
	 * Returns the instance made during static initialization. If that failed, it throws
	 * NoAspectBoundException carrying the stored cause instead of returning null.
	 */
	public static MUSDAspectBlinking aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException("newsticker_aspects_MUSDAspectBlinking",initFailureCause);
		}
		return perSingletonInstance;
	}
	
	public static boolean hasAspect() {
		return perSingletonInstance != null;
	}
	
	/**
	 * Building the instance here, rather than in a field initializer, lets the static block below
	 * catch a constructor failure.
	 */
	private static void postClinit() {
		perSingletonInstance = new MUSDAspectBlinking();
		 
	}
	
	private static Throwable initFailureCause;
	static {
		// Catching Throwable keeps class initialization from failing. The error is kept in
		// initFailureCause, and aspectOf reports it later.
		try {
			postClinit();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}
	
	/**
	 * This field has no initializer, so the value assigned by the static block above survives.
	 * Adding "= null" here would run after that block and wipe the instance out.
	 */
	public static MUSDAspectBlinking perSingletonInstance; 
	
}
