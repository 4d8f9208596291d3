/*
 * Watches AbstractTickerTimer at runtime with AspectJ advice, checking that once actionPerformed
 * runs with the ticker itself as the event source, that ticker's tick follows. The advice after
 * tick and after actionPerformed reports each event to the inherited changeCutState.
 * changeActiveMUSDCutState moves one tracked chart's cut for an event: (0,0) to (1,1) on
 * actionPerformed, then to (1,2) if the condition holds, then to (1,3) on a matching tick.
 * getActiveMUSDCutState tells, for the current cut, which events are expected, which leave the
 * chart and which are violations. The ticker and the event are stored in the chart's instance and
 * variable slots.
 */
package newsticker.aspects;

import static newsticker.aspects.MUSDMethods.*;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import musd.runtime.lib.MUSDAspect;
import musd.runtime.lib.MUSDMethod;
import musd.runtime.lib.MUSDMethodSet;

import newsticker.AbstractTickerTimer;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * After an actionPerformed whose source is the ticker itself, a tick of that ticker must follow
 */
@Aspect
public class MUSDAspectAbstractTickerBehaviour extends MUSDAspect {
	
	MUSDAspectAbstractTickerBehaviour() {
		// actionPerformed is the event that starts this chart.
		addMinimalEvent(env_AbstractTickerTimer_actionPerformed);
		// These counts size the slots addressed by the index constants below: one instance slot
		// and one variable slot, both at index 0.
		numberOfLifeLines = 2;
		numberOfInstances = 1;
		numberOfVariables = 1;
	}
	
	/**
	 * Line instance index of the abstract ticker
	 */
	static final int ABSTRACT_TICKER_INSTANCE = 0;
	
	/**
	 * Private variable index of the actionPerformed event argument
	 */
	static final int ACTION_EVENT_ARG = 0;
	
	@Pointcut(value =
		"(execution(void newsticker.AbstractTickerTimer.tick(..)) && "
		+ "target(abstractTickerTimer))",
		argNames = "abstractTickerTimer")
	void AbstractTickerTimer_AbstractTickerTimer_tick(AbstractTickerTimer abstractTickerTimer) {
	}
	
	@After(value = "AbstractTickerTimer_AbstractTickerTimer_tick(abstractTickerTimer)", argNames = "abstractTickerTimer")
	public void ajc$after$newsticker_aspects_MUSDAspectAbstractTickerBehaviour$1$2ae9a00f(AbstractTickerTimer abstractTickerTimer) {
		// tick is a self-call, so the ticker is both source and target, and there are no arguments
		// to record.
		changeCutState(AbstractTickerTimer_AbstractTickerTimer_tick, abstractTickerTimer, abstractTickerTimer, null);
	}
	
	@Pointcut(value =
		"(execution(void newsticker.AbstractTickerTimer.actionPerformed(..)) && "
		+ "(target(abstractTickerTimer) " 
		+ "&& args(symbolic_e)))",
		argNames = "abstractTickerTimer,symbolic_e")
	void env_AbstractTickerTimer_actionPerformed(AbstractTickerTimer abstractTickerTimer, ActionEvent symbolic_e) {
	}
	
	@After(value = "env_AbstractTickerTimer_actionPerformed(abstractTickerTimer, symbolic_e)", argNames = "abstractTickerTimer,symbolic_e")
	public void ajc$after$newsticker_aspects_MUSDAspectAbstractTickerBehaviour$2$2253b6fa(AbstractTickerTimer abstractTickerTimer, ActionEvent symbolic_e) {
		ArrayList args = this.<ActionEvent>getArgsList(symbolic_e);
		// The source is null because actionPerformed comes from outside the chart; the list holds
		// the event so it can be stored as args.get(0).
		changeCutState(env_AbstractTickerTimer_actionPerformed, null, abstractTickerTimer, args);
	}
		
	/**
	 * Advances the cut of the active MUSD for the given event
	 */
	protected void changeActiveMUSDCutState(
			int cutNumber, 
			Object sourceObject, 
			Object targetObject, 
			ActiveMUSDAspect activeMUSD, 
			ArrayList args) {
		
		switch (cutNumber) {
		case env_AbstractTickerTimer_actionPerformed:
			// Only a chart whose ticker slot is still unbound accepts actionPerformed, so a second
			// one for a bound chart falls through to the violation check.
			if (!activeMUSD.instancesEquals(ABSTRACT_TICKER_INSTANCE, null)) break;
			if (activeMUSD.isInCut(0, 0)) {
				activeMUSD.setLineInstance(ABSTRACT_TICKER_INSTANCE, targetObject);
				activeMUSD.setPrivateVariable(
					ACTION_EVENT_ARG, 
					args.get(0));
				// Example: an event whose source is the ticker moves the cut to (1,2) and returns,
				// skipping the violation check; any other source leaves it at (1,1) and goes on to
				// checkViolation.
				activeMUSD.setCut(1, 1);
				if (evaluateCondition(2, activeMUSD)) {
					activeMUSD.setCut(1, 2);
					return;
				} else {
					break;
				}
			} else { 
				break; 
			}
		case AbstractTickerTimer_AbstractTickerTimer_tick:
			// A tick counts only if both source and target are the ticker bound at
			// actionPerformed.
			if (!activeMUSD.instancesEquals(ABSTRACT_TICKER_INSTANCE, sourceObject)) break;
			if (!activeMUSD.instancesEquals(ABSTRACT_TICKER_INSTANCE, targetObject)) break;
			if (activeMUSD.isInCut(1, 2)) {
				activeMUSD.setCut(1, 3);
				break;
			} else { 
				break; 
			}			
		}
		
		// Every path that does not return reaches this check, and completion runs when it reports
		// a violation.
		if (activeMUSD.checkViolation()) {	
			activeMUSD.completion();	
		}
	}
	
	/**
	 * Reads the slots set in changeActiveMUSDCutState, so it must be called only after both are
	 * filled; condition numbers other than 2 give false.
	 */
	private boolean evaluateCondition(int conditionNumber, ActiveMUSDAspect activeMUSD) {
		AbstractTickerTimer abstractTicker = (AbstractTickerTimer) activeMUSD.getLineInstance(ABSTRACT_TICKER_INSTANCE);
		ActionEvent e = (ActionEvent) activeMUSD.getPrivateVariable(ACTION_EVENT_ARG);
		switch (conditionNumber) {
			case 2:
				return (abstractTicker.equals(e.getSource()));
			default:
				return false;
		}
	}
	
	protected void getActiveMUSDCutState(
			MUSDMethodSet methodEvents, 
			MUSDMethodSet exitEvents, 
			MUSDMethodSet cutViolations, 
			MUSDMethodSet hasViolation,
			ActiveMUSDAspect activeMUSD) {
		
		AbstractTickerTimer abstractTicker = (AbstractTickerTimer)activeMUSD.getLineInstance(ABSTRACT_TICKER_INSTANCE);
		ActionEvent e = (ActionEvent)activeMUSD.getPrivateVariable(ACTION_EVENT_ARG);
		MUSDMethod tickEventViolation = new MUSDMethod(abstractTicker, abstractTicker, AbstractTickerTimer_AbstractTickerTimer_tick, null);
		ArrayList args = this.<ActionEvent>getArgsList(e);
		MUSDMethod actionPerformedEvent = new MUSDMethod(null, abstractTicker, env_AbstractTickerTimer_actionPerformed, args);
		// In the starting cut, actionPerformed is the expected event and a tick is a violation;
		// other cuts except (1,2) add nothing.
		if (activeMUSD.isInCut(0, 0)) {
			methodEvents.add(actionPerformedEvent);
			cutViolations.add(tickEventViolation);
			return;
		}
		// Waiting for the tick, a tick ends the chart and a fresh actionPerformed is a violation.
		if (activeMUSD.isInCut(1, 2)) {
			exitEvents.add(tickEventViolation);
			cutViolations.add(actionPerformedEvent);
			return;
		}
	}
	
	static public MUSDAspectAbstractTickerBehaviour ajc$perSingletonInstance = null;
	
	static private Throwable initFailureCause;
	
	static {
		// Any failure is caught so class loading goes on; aspectOf then throws
		// NoAspectBoundException carrying the stored cause.
		try {
			postClinit();
		} catch (Throwable THROWABLE) {
			initFailureCause = THROWABLE;
		}
	}
	
	private static void postClinit() {
		ajc$perSingletonInstance = new MUSDAspectAbstractTickerBehaviour();
	}
	
	
	public static MUSDAspectAbstractTickerBehaviour aspectOf() {
		if (ajc$perSingletonInstance == null) { 
			throw new org.aspectj.lang.NoAspectBoundException("newsticker_aspects_MUSDAspectAbstractTickerBehaviour", initFailureCause); 
		}
		return ajc$perSingletonInstance;
	}
	
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}
}
