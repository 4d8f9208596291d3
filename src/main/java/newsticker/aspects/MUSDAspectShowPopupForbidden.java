/*
 * Tracks, per run, a three-step sequence on one PopupListener: a mouseReleased that comes from
 * outside, then maybeShowPopup on that same listener with the same mouse event, then forbidden on
 * that listener. Each after-advice passes the event code, its caller, its receiver and an argument
 * list to changeCutState. changeActiveMUSDCutState moves the run's cut forward when the event fits
 * the current cut and the bound objects. getActiveMUSDCutState lists, for the current cut, which
 * events come next and which would violate. The first event binds the listener and the mouse
 * event, and each later step is checked against them.
 */
package newsticker.aspects;

import static newsticker.aspects.MUSDMethods.*;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import musd.runtime.lib.MUSDAspect;
import musd.runtime.lib.MUSDMethod;
import musd.runtime.lib.MUSDMethodSet;

import newsticker.PopupListener;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class MUSDAspectShowPopupForbidden extends MUSDAspect {

	/**
	 * Used only with the line-instance methods. The 0 below is used only with the private-variable
	 * methods, so the two equal values do not clash.
	 */
	static final int PopupListener_INST_popUpListener = 0;	
	 
	static final int MouseEvent_arg_symbolic_e = 0;	


	@Pointcut(
		value="(execution(void newsticker.PopupListener.mouseReleased(..)) && (target(popupListener) && args(symbolic_e)))",
		argNames="popupListener,symbolic_e") 
	void env_PopupListener_mouseReleased(PopupListener popupListener, MouseEvent symbolic_e) {} 

	@After(value="env_PopupListener_mouseReleased(popupListener, symbolic_e)",
			argNames="popupListener,symbolic_e") 
	public void ajc$after$newsticker_aspects_MUSDAspectShowPopupForbidden$1$9d3a6b14(PopupListener popupListener, MouseEvent symbolic_e) {
		ArrayList args = getArgsList(symbolic_e);
		// The source is null because this event comes from the environment. The mouseReleased case
		// never checks the source.
		this.changeCutState(env_PopupListener_mouseReleased,null,popupListener,args);
	}


	@Pointcut(
			value="(execution(void newsticker.PopupListener.forbidden(..)) && target(popupListener))",
			argNames="popupListener") 
	void PopupListener_PopupListener_forbidden(PopupListener popupListener) {} 
	
	@After(value="PopupListener_PopupListener_forbidden(popupListener)",
			argNames="popupListener") 
	public void ajc$after$newsticker_aspects_MUSDAspectShowPopupForbidden$2$4a9e0976(PopupListener popupListener) {	
		
		// Source and target are both the listener, which matches the two instancesEquals checks in
		// the forbidden case. No arguments are tracked for this event.
		this.changeCutState(PopupListener_PopupListener_forbidden,popupListener,popupListener,null);	
		
	}

	@Pointcut(
			value="(execution(void newsticker.PopupListener.maybeShowPopup(..)) && (target(popupListener) && args(symbolic_e)))",
			argNames="popupListener,symbolic_e") 
	void PopupListener_PopupListener_maybeShowPopup(PopupListener popupListener ,  MouseEvent symbolic_e) {} 
	
	@After(value="PopupListener_PopupListener_maybeShowPopup(popupListener, symbolic_e)",
			argNames="popupListener,symbolic_e") 
	public void ajc$after$newsticker_aspects_MUSDAspectShowPopupForbidden$3$e2525f40(PopupListener popupListener ,
			 MouseEvent symbolic_e) {
		ArrayList args = getArgsList(symbolic_e);
		
		this.changeCutState(PopupListener_PopupListener_maybeShowPopup,popupListener,popupListener,args);		
	
	}

	@Override
	protected void changeActiveMUSDCutState(int method, Object sourceObject,
			Object targetObject, ActiveMUSDAspect myActiveMUSD, ArrayList args) {

		switch (method) {

			case env_PopupListener_mouseReleased:

				// A run starts only while the listener slot is still empty and the cut is (0,0). A
				// later mouseReleased on a run that is already past that point breaks out to the
				// violation check.
				if (myActiveMUSD.instancesEquals(PopupListener_INST_popUpListener, null)
						&& myActiveMUSD.isInCut(0, 0)) {

					myActiveMUSD.setLineInstance(PopupListener_INST_popUpListener, targetObject);

					// Stores the released mouse event, so that maybeShowPopup can later be matched
					// against this exact argument.
					myActiveMUSD.setPrivateVariable(MouseEvent_arg_symbolic_e, args.get(0));

					myActiveMUSD.setCut( 1, 1);	

					// a first event cannot complete a violation
					return;
				}
				break;
			case PopupListener_PopupListener_forbidden:

				// Only the bound listener, at cut (1,2), which is after maybeShowPopup, moves the
				// cut forward. Any other forbidden call breaks out to the violation check.
				if (myActiveMUSD.instancesEquals(PopupListener_INST_popUpListener, sourceObject)
						&& myActiveMUSD.instancesEquals(PopupListener_INST_popUpListener, targetObject)
						&& myActiveMUSD.isInCut( 1, 2)) {

					myActiveMUSD.setCut( 1, 3);	


					// evaluateCondition returns false for condition 2, so this branch leaves the
					// cut at (1,3), the hot cut set in the constructor.
					if (evaluateCondition(2, myActiveMUSD)) {

						myActiveMUSD.setCut( 1, 4);	

					}

				}
				break;

			case PopupListener_PopupListener_maybeShowPopup:

				// The argument must match the stored event by variableEquals. For example, release
				// event A followed by maybeShowPopup(A) moves the cut from (1,1) to (1,2), while
				// maybeShowPopup(B) breaks out to the violation check.
				if (myActiveMUSD.instancesEquals(PopupListener_INST_popUpListener, sourceObject)
						&& myActiveMUSD.instancesEquals(PopupListener_INST_popUpListener, targetObject)
						&& myActiveMUSD.isInCut( 1, 1)
								&& myActiveMUSD.variableEquals(MouseEvent_arg_symbolic_e, args.get(0)) ) {

					myActiveMUSD.setCut( 1, 2);	

					return;
				}
				break;
		}

		// Reached by every case that does not return. That covers events that did not fit the
		// current cut, and also forbidden after it moved the cut.
		if (myActiveMUSD.checkViolation()) {

			myActiveMUSD.completion();

		}
	}

	private boolean evaluateCondition(int condition,
			ActiveMUSDAspect myActiveMUSD) {

		switch (condition) {

		case 2:

			return false;
		}

		return false;
	}

	@Override
	protected void getActiveMUSDCutState(MUSDMethodSet ME, MUSDMethodSet EE,
			MUSDMethodSet CV, MUSDMethodSet HV, ActiveMUSDAspect myActiveMUSD) {

		// Rebuilds the three events from the run's bound listener and stored mouse event, so the
		// sets below describe concrete calls on those objects.
		PopupListener popUpListener = (PopupListener) myActiveMUSD
				.getLineInstance(PopupListener_INST_popUpListener); 

		MouseEvent mouseEvent = (MouseEvent) myActiveMUSD.getPrivateVariable(MouseEvent_arg_symbolic_e);

		ArrayList mouseReleasedArgs = getArgsList(mouseEvent);

		MUSDMethod mouseReleased = new MUSDMethod(null, popUpListener, env_PopupListener_mouseReleased, mouseReleasedArgs);

		MUSDMethod forbidden = new MUSDMethod(popUpListener, popUpListener, PopupListener_PopupListener_forbidden, null);

		ArrayList maybeShowPopupArgs = getArgsList(mouseEvent);
					
	   MUSDMethod maybeShowPopup = new MUSDMethod(popUpListener, popUpListener, PopupListener_PopupListener_maybeShowPopup,
				maybeShowPopupArgs);


		// Only cuts (0,0), (1,1) and (1,2) fill any set. At (1,3) and later cuts, nothing is
		// added.
		if (myActiveMUSD.isInCut(0, 0)) {

			ME.add(mouseReleased);
			CV.add(maybeShowPopup, forbidden);

		} else if (myActiveMUSD.isInCut(1, 1)) {

			ME.add(maybeShowPopup);
			CV.add(forbidden, mouseReleased);

		} else if (myActiveMUSD.isInCut( 1, 2)) {

			ME.add(forbidden);
			CV.add(maybeShowPopup, mouseReleased);
			HV.add(forbidden);

		}
	}

	MUSDAspectShowPopupForbidden() {

		// mouseReleased is the minimal event, the only one that can start a new aspect run.
		super.addMinimalEvent(env_PopupListener_mouseReleased);
		// Marks (1,3), the cut reached right after forbidden, as hot.
		super.setHotCut(1, 3);

		// Two lifelines, one instance slot and one variable slot, which match the index constants
		// above.
		super.numberOfLifeLines = 2;
		super.numberOfInstances = 1;
		super.numberOfVariables = 1;
	}

	public static MUSDAspectShowPopupForbidden aspectOf() {
		
		// The singleton is created in the static initializer. If that threw, the stored cause
		// travels with this exception.
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("newsticker_aspects_MUSDAspectShowPopupForbidden",ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) return true;
		else return false;
	}

	private static Throwable ajc$initFailureCause;
	   public static MUSDAspectShowPopupForbidden ajc$perSingletonInstance;
	   static {
	      // A failure during construction is kept instead of thrown, so class loading succeeds and
	      // aspectOf reports the failure later.
	      try {
	         ajc$postClinit();
	      } catch (Throwable e) {
	         ajc$initFailureCause = e;
	      }
	 
	   }
	   private static void ajc$postClinit() {
		      ajc$perSingletonInstance = new MUSDAspectShowPopupForbidden();
		   }

}
