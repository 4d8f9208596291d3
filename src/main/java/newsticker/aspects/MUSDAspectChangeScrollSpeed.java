package newsticker.aspects;

import static newsticker.aspects.MUSDMethods.*;

import java.util.ArrayList;

import musd.runtime.lib.MUSDAspect;
import musd.runtime.lib.MUSDMethod;
import musd.runtime.lib.MUSDMethodSet;

import newsticker.RSSDisplayFrame;
import newsticker.ScrollTickerTimer;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 *  The aspects defined in this class describe correct behavior of the
 *   {@link newsticker.RSSDisplayFrame#setScrollingSpeed(String)}
 *   method.
 *   <p>
 *   The MUSD protocol for this method assumes three
 *   possible speeds: slow, medium and fast. Each speed is mapped to a
 *   delay between movements of the scrolling text. The {@link
 *   newsticker.RSSDisplayFrame#setScrollingSpeed(String)}
 *   method first stops the active scrolling and then changes the speed.
 */
@Aspect
public class MUSDAspectChangeScrollSpeed extends MUSDAspect {

	/**
	 * The references to the relevant objects in the system are accessed by
	 * the indices defined here.
	 */
	static final int RSSDisplayFrame_INST_frame = 0;
	static final int ScrollTickerTimer_INST_scrollTickerTimer = 1;


	/**
	 * The references to the relevant variables in the system are accessed by
	 * the indices defined here.
	 */
	static final int String_arg_symbolic_speed = 0;
	/**
	 * The indices 1 to 3 hold the expected timer delays. Their values are set in
	 * changeActiveMUSDCutState.
	 */
	static final int int_arg_exact_delay_fast = 1;
	static final int int_arg_exact_delay_slow = 2;
	static final int int_arg_exact_delay_medium = 3;

		/**
		 * The stop is the only minimal event, so a protocol instance begins only with a
		 * stop. The counts must match the index constants above: 2 instances and 4 variables.
		 */
		MUSDAspectChangeScrollSpeed() {
		super();
		this.addMinimalEvent(RSSDisplayFrame_ScrollTickerTimer_stop);
		this.numberOfLifeLines = 2;
		this.numberOfInstances = 2;
		this.numberOfVariables = 4;
	}

	/**
	 * The next pointcut defines where the ScrollTickerTimer.stop() is invoked. The
	 * method is typically invoked when changing the speed of the scrolling text.
	 */
	@Pointcut(value = "(call(void newsticker.ScrollTickerTimer.stop(..)) && (target(scrollTickerTimer) && this(rSSDisplayFrame)))", argNames = "rSSDisplayFrame,scrollTickerTimer")
	void RSSDisplayFrame_ScrollTickerTimer_stop(RSSDisplayFrame rSSDisplayFrame, ScrollTickerTimer scrollTickerTimer) {}

	@After(value = "RSSDisplayFrame_ScrollTickerTimer_stop(rSSDisplayFrame, scrollTickerTimer)", argNames = "rSSDisplayFrame,scrollTickerTimer")
	public void ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$1$5626e3f9 (RSSDisplayFrame rSSDisplayFrame, ScrollTickerTimer scrollTickerTimer ) {
		changeCutState (RSSDisplayFrame_ScrollTickerTimer_stop, rSSDisplayFrame, scrollTickerTimer, null);
	}


	/**
	 * The next pointcut defines where the ScrollTickerTimer.start() is invoked. The
	 * method is typically invoked when the speed of the scrolling has been changed and
	 * the scrolling needs to continue.
	 */
	@Pointcut(value = "(call(void newsticker.ScrollTickerTimer.start(..)) && (target(scrollTickerTimer) && this(rSSDisplayFrame)))", argNames = "rSSDisplayFrame,scrollTickerTimer")
	void RSSDisplayFrame_ScrollTickerTimer_start(RSSDisplayFrame rSSDisplayFrame, ScrollTickerTimer scrollTickerTimer) {}

	@After(value = "RSSDisplayFrame_ScrollTickerTimer_start(rSSDisplayFrame, scrollTickerTimer)", argNames = "rSSDisplayFrame,scrollTickerTimer")
	public void ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$2$94021213 (RSSDisplayFrame rSSDisplayFrame, ScrollTickerTimer scrollTickerTimer ) {
		changeCutState (RSSDisplayFrame_ScrollTickerTimer_start, rSSDisplayFrame, scrollTickerTimer, null);
	}


	/**
	 * The next pointcut defines where the RSSDisplayFrame.setScrollingSpeed(..)
	 * is invoked by the deployed system.
	 **/
	@Pointcut(value = "(execution(void newsticker.RSSDisplayFrame.setScrollingSpeed(..)) && (target(rSSDisplayFrame) && args(symbolic_speed)))", argNames = "rSSDisplayFrame,symbolic_speed")
	void RSSDisplayFrame_RSSDisplayFrame_setScrollingSpeed(RSSDisplayFrame rSSDisplayFrame, String symbolic_speed) {}

	@After(value = "RSSDisplayFrame_RSSDisplayFrame_setScrollingSpeed(rSSDisplayFrame, symbolic_speed)", argNames = "rSSDisplayFrame,symbolic_speed")
	public void ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$3$8ea0e876 (RSSDisplayFrame rSSDisplayFrame, String symbolic_speed) {
		// The argument is wrapped in a list so it matches the args.get(0) access in
		// changeActiveMUSDCutState.
		ArrayList args = getArgsList (symbolic_speed);
		changeCutState (RSSDisplayFrame_RSSDisplayFrame_setScrollingSpeed, rSSDisplayFrame, rSSDisplayFrame, args);
	}


	/**
	 * The next pointcut defines where the ScrollTickerTimer.setInterval(..)
	 * is invoked from RSSDisplayFrame.
	 **/
	@Pointcut(value = "(call(void newsticker.ScrollTickerTimer.setInterval(..)) && (target(scrollTickerTimer) && (this(rSSDisplayFrame) && args(exact_delay))))", argNames = "rSSDisplayFrame,scrollTickerTimer,exact_delay")
	void RSSDisplayFrame_ScrollTickerTimer_setInterval(RSSDisplayFrame rSSDisplayFrame, ScrollTickerTimer scrollTickerTimer, Object exact_delay) {}


	@After(value = "RSSDisplayFrame_ScrollTickerTimer_setInterval(rSSDisplayFrame, scrollTickerTimer, exact_delay)", argNames = "rSSDisplayFrame,scrollTickerTimer,exact_delay")
		public void ajc$after$newsticker_aspects_MUSDAspectChangeScrollSpeed$4$8a44353(RSSDisplayFrame rSSDisplayFrame, ScrollTickerTimer scrollTickerTimer, Object exact_delay) {
		ArrayList args = getArgsList (exact_delay);
		changeCutState(RSSDisplayFrame_ScrollTickerTimer_setInterval, rSSDisplayFrame, scrollTickerTimer, args);
	}


	/**
	 * This function computes the next active MUSD aspect cut-state. Binding of instances
	 * and assignment of variables is performed here.
	 * <p>
	 * When an event is detected as part of the active MUSD aspect cut-states, the
	 * next MUSD slice is automatically computed by this method.
	 * It is also determined whether the MUSD protocol has been completed,
	 * or has been violated.
	 */
	protected void changeActiveMUSDCutState(int methodNumber, Object sourceObject, Object targetObject, ActiveMUSDAspect activeMUSD, ArrayList args) {
		// Initialize parameter default values.
		activeMUSD.setPrivateVariable(int_arg_exact_delay_fast, 5);
		activeMUSD.setPrivateVariable(int_arg_exact_delay_slow, 100);
		activeMUSD.setPrivateVariable(int_arg_exact_delay_medium, 25);

		// Each speed path is a chain of cut-states on the two lifelines (frame, timer). Slow:
		// (1,1)->(2,1)->(3,2)->(4,3)->(5,4). Fast: (2,1)->(6,5)->(7,6)->(8,7). Medium:
		// (2,1)->(9,8)->(10,9)->(11,10)->(12,11). Condition 2 is always true, so reaching the last
		// cut of a path jumps on to (13,12).
		switch(methodNumber) {
			case RSSDisplayFrame_ScrollTickerTimer_stop:	// scrollTickerStop(source, target)
				// bind the instances on the first stop
				if (activeMUSD.instancesEquals(ScrollTickerTimer_INST_scrollTickerTimer, null) &&
					  activeMUSD.instancesEquals(RSSDisplayFrame_INST_frame, null) &&
					  activeMUSD.isInCut(0,0)
				) {
					// Only the first stop binds the instances, and only while both are still
					// unbound and the state is at (0,0). After binding, later events are accepted
					// only if their caller and target are these same two objects.
					activeMUSD.setLineInstance(ScrollTickerTimer_INST_scrollTickerTimer, targetObject);
					activeMUSD.setLineInstance(RSSDisplayFrame_INST_frame, sourceObject);
					activeMUSD.setCut(1,1);
					return;
				}
				break;

			case RSSDisplayFrame_ScrollTickerTimer_setInterval:	// scrollTickerSetInterval(source, target, args)
				// The set-interval argument must equal the delay expected for the current cut: 5
				// on the fast path, 100 on the slow path, 25 on the medium path. Any other value
				// matches no branch and falls through to the violation check.
				if (activeMUSD.instancesEquals(RSSDisplayFrame_INST_frame, sourceObject) &&
						activeMUSD.instancesEquals(ScrollTickerTimer_INST_scrollTickerTimer, targetObject) &&
					 	activeMUSD.isInCut(6, 5) &&
					 	activeMUSD.variableEquals(int_arg_exact_delay_fast, args.get(0))) {
					activeMUSD.setCut(7,6);
					return;
				}
				if (activeMUSD.instancesEquals(RSSDisplayFrame_INST_frame, sourceObject) &&
						activeMUSD.instancesEquals(ScrollTickerTimer_INST_scrollTickerTimer, targetObject) &&
					 	activeMUSD.isInCut(3, 2) &&
					 	activeMUSD.variableEquals(int_arg_exact_delay_slow, args.get(0))) {
					activeMUSD.setCut(4,3);
					return;
				}
				if (activeMUSD.instancesEquals(RSSDisplayFrame_INST_frame, sourceObject) &&
						activeMUSD.instancesEquals(ScrollTickerTimer_INST_scrollTickerTimer, targetObject) &&
					 	activeMUSD.isInCut(9, 8) &&
					 	activeMUSD.variableEquals(int_arg_exact_delay_medium, args.get(0))) {
					activeMUSD.setCut(10,9);
					return;
				}
				break;

			case RSSDisplayFrame_ScrollTickerTimer_start: 	// scrollTickerStart(source, target)
				if (activeMUSD.instancesEquals(RSSDisplayFrame_INST_frame, sourceObject) &&
						activeMUSD.instancesEquals(ScrollTickerTimer_INST_scrollTickerTimer, targetObject) &&
						activeMUSD.isInCut(7,6)) {
					// The fast and slow paths end after a single start. The medium path needs two
					// starts in a row, (10,9)->(11,10) and then (11,10)->(12,11).
					activeMUSD.setCut(8,7);
					// check condition
					if (evaluateCondition(2, activeMUSD) ) {
						// Condition 2 always holds, so a finished path always moves to (13,12) and
						// then reaches the completion check below.
						activeMUSD.setCut(13,12);
					}
				} else
				if (activeMUSD.instancesEquals(RSSDisplayFrame_INST_frame, sourceObject) &&
						activeMUSD.instancesEquals(ScrollTickerTimer_INST_scrollTickerTimer, targetObject) &&
						activeMUSD.isInCut(4,3)) {
					activeMUSD.setCut(5,4);
					// check condition
					if (evaluateCondition(2, activeMUSD) ) {
						activeMUSD.setCut(13,12);
					}
				} else
				if (activeMUSD.instancesEquals(RSSDisplayFrame_INST_frame, sourceObject) &&
						activeMUSD.instancesEquals(ScrollTickerTimer_INST_scrollTickerTimer, targetObject) &&
						activeMUSD.isInCut(10,9)) {
					// This returns before the violation check, because the medium path is not yet
					// complete at (11,10).
					activeMUSD.setCut(11,10);
					return;
				} else
				if (activeMUSD.instancesEquals(RSSDisplayFrame_INST_frame, sourceObject) &&
						activeMUSD.instancesEquals(ScrollTickerTimer_INST_scrollTickerTimer, targetObject) &&
						activeMUSD.isInCut(11,10)) {
					activeMUSD.setCut(12,11);
					// check condition
					if (evaluateCondition(2, activeMUSD) ) {
						activeMUSD.setCut(13,12);
					}
				}
				break;

			// setScrollingSpeed is caught by execution, so the frame is both source and target.
			// The symbolic speed is bound only when the state is (1,1), which means a stop has
			// already happened.
			case RSSDisplayFrame_RSSDisplayFrame_setScrollingSpeed:	// setSpeed (source, target)
				if (activeMUSD.instancesEquals(RSSDisplayFrame_INST_frame, sourceObject) &&
						activeMUSD.instancesEquals(RSSDisplayFrame_INST_frame, targetObject)
						&& activeMUSD.isInCut(1,1)) {
						// bind the parameter
						activeMUSD.setPrivateVariable(String_arg_symbolic_speed, args.get(0));
						activeMUSD.setCut(2,1);

						// slow
						if (evaluateCondition(9, activeMUSD))  {
							activeMUSD.setCut(3,2);
							return;
						}

						// fast
						if (evaluateCondition(10, activeMUSD))  {
							activeMUSD.setCut(6,5);
							return;
						}

						// medium
						if (evaluateCondition(11, activeMUSD))  {
							activeMUSD.setCut(9,8);
							return;
						}

						// no condition holds
						activeMUSD.setCut(13,12);
				}
				break;

			default:
		}

		// check for completion or violation
		if (activeMUSD.checkViolation()) {
			activeMUSD.completion();
		}
	}


	/**
	 * The condition evaluation is performed here.
	 *
	 * @param conditionNumber The number of the condition; the conditions can be
	 *                        distinguished by this argument alone.
	 * @param activeMUSD 	  Corresponding aspect cut-state that holds as
	 *                        dynamic information the references.
	 */
	private boolean evaluateCondition(int conditionNumber, ActiveMUSDAspect activeMUSD) {
		String symbolic_speed = (String)activeMUSD.getPrivateVariable(String_arg_symbolic_speed);

		switch (conditionNumber) {
			case  2: return true;
			// A null symbolic speed would throw here, because the speed is only bound from the
			// argument of setScrollingSpeed.
			case  9: return symbolic_speed.equals("slow");
			case  10: return symbolic_speed.equals("fast");
			case  11: return symbolic_speed.equals("medium");
			default: return false;
		}

	}


	/**
	 * This method returns, depending on the current cut-state, the expected events,
	 * the current events and the cancel events. It is implemented for the dispatching
	 * mechanism.
	 */
	protected void getActiveMUSDCutState(MUSDMethodSet ME, MUSDMethodSet EE, MUSDMethodSet CV, MUSDMethodSet HV, ActiveMUSDAspect activeMUSD) {
		RSSDisplayFrame frame = (newsticker.RSSDisplayFrame)activeMUSD.getLineInstance(RSSDisplayFrame_INST_frame);
		ScrollTickerTimer scrollTickerTimer = (newsticker.ScrollTickerTimer)activeMUSD.getLineInstance(ScrollTickerTimer_INST_scrollTickerTimer);
		Integer exact_delay_medium = (Integer)activeMUSD.getPrivateVariable(int_arg_exact_delay_medium);

		String symbolic_speed = (String)activeMUSD.getPrivateVariable(String_arg_symbolic_speed);

		Integer exact_delay_fast = (Integer)activeMUSD.getPrivateVariable(int_arg_exact_delay_fast);

		Integer exact_delay_slow = (Integer)activeMUSD.getPrivateVariable(int_arg_exact_delay_slow);

		// Create objects representing a MUSD-Method
		MUSDMethod startMethod = new MUSDMethod(frame, scrollTickerTimer, RSSDisplayFrame_ScrollTickerTimer_start, null);

		ArrayList delayFastArgs = getArgsList(exact_delay_fast);
	  	MUSDMethod setIntervalMethodFast = new MUSDMethod(frame, scrollTickerTimer, RSSDisplayFrame_ScrollTickerTimer_setInterval, delayFastArgs);

		ArrayList delaySlowArgs = getArgsList(exact_delay_slow);
	  	MUSDMethod setIntervalMethodSlow = new MUSDMethod(frame, scrollTickerTimer, RSSDisplayFrame_ScrollTickerTimer_setInterval, delaySlowArgs);

		ArrayList delayMediumArgs = getArgsList(exact_delay_medium);
	  	MUSDMethod setIntervalMethodMedium = new MUSDMethod(frame, scrollTickerTimer, RSSDisplayFrame_ScrollTickerTimer_setInterval, delayMediumArgs);

		MUSDMethod stopMethod = new MUSDMethod(frame, scrollTickerTimer, RSSDisplayFrame_ScrollTickerTimer_stop, null);

		ArrayList symbolicArgs = getArgsList(symbolic_speed);
		MUSDMethod setSpeedMethod = new MUSDMethod(frame, frame, RSSDisplayFrame_RSSDisplayFrame_setScrollingSpeed, symbolicArgs);


		// ME holds the minimal, protocol-starting event, which is the stop registered in the
		// constructor. EE holds the next expected event. CV lists the other modelled events, which
		// cancel or violate the protocol when seen in this state.
		if (activeMUSD.isInCut(0,0)) {
				ME.add(stopMethod);
				CV.add(startMethod, setIntervalMethodMedium, setIntervalMethodSlow,
			 					 setIntervalMethodFast, setSpeedMethod);
		} else
		if (activeMUSD.isInCut(1,1)) {
				EE.add(setSpeedMethod);
				CV.add(startMethod, setIntervalMethodMedium, setIntervalMethodSlow,
			 					 setIntervalMethodFast, stopMethod);
		} else
		if (activeMUSD.isInCut(3,2)) {
				EE.add(setIntervalMethodSlow);
				CV.add(startMethod, setIntervalMethodMedium, setIntervalMethodFast,
			   					 stopMethod, setSpeedMethod);
		} else
		if (activeMUSD.isInCut(4,3)) {
				EE.add(startMethod);
				CV.add(setIntervalMethodMedium, setIntervalMethodSlow, setIntervalMethodFast,
			 					 stopMethod, setSpeedMethod);
		} else
		if (activeMUSD.isInCut(6,5)) {
				EE.add(setIntervalMethodFast);
				CV.add(startMethod, setIntervalMethodMedium, setIntervalMethodSlow,
			 					 stopMethod, setSpeedMethod);
		} else
		if (activeMUSD.isInCut(7,6)) {
				EE.add(startMethod);
				CV.add(setIntervalMethodMedium, setIntervalMethodSlow, setIntervalMethodFast,
			 					 stopMethod, setSpeedMethod);
		} else
		if (activeMUSD.isInCut(9,8)) {
				EE.add(setIntervalMethodMedium);
				CV.add(startMethod, setIntervalMethodSlow, setIntervalMethodFast,
			   					 stopMethod, setSpeedMethod);
		} else
		if (activeMUSD.isInCut(10,9)) {
				EE.add(startMethod);
				CV.add(setIntervalMethodMedium, setIntervalMethodSlow, setIntervalMethodFast,
			 					 stopMethod, setSpeedMethod);
		} else
		if (activeMUSD.isInCut(11,10)) {
				EE.add(startMethod);
				CV.add(setIntervalMethodMedium, setIntervalMethodSlow, setIntervalMethodFast,
			 					 stopMethod, setSpeedMethod);
		}
	}

	public static MUSDAspectChangeScrollSpeed aspectOf() {
		// The singleton is null only if the static initializer failed. In that case the stored
		// cause is passed along in the exception.
		if (ajc$perSingletonInstance == null) {
			throw new org.aspectj.lang.NoAspectBoundException("newsticker_aspects_MUSDAspectChangeScrollSpeed",ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) return true;
		return false;
	}

	// Implementation of aspect instantiation

	public static MUSDAspectChangeScrollSpeed ajc$perSingletonInstance;

	private static Throwable ajc$initFailureCause;

	static {
	// Any failure during construction is recorded instead of thrown, so that class loading still
	// succeeds and aspectOf() reports the failure later.
	try {
		ajc$postClinit();
	} catch (Throwable ex) {
		ajc$initFailureCause = ex;
	}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new MUSDAspectChangeScrollSpeed();
	}



}
//end aspect
