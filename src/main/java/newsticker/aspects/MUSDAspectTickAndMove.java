/*
 * Follows one ScrollTickerTimer through a tick and then a move call it makes on the RSSDisplay
 * taken from MUSDEnv. A tick on a run at cut (0,0) with no timer bound binds that timer and moves
 * the cut to (1,0). A move from that timer to the bound display at (1,0) moves the cut to (2,1),
 * and the violation check runs after it. getActiveMUSDCutState lists, for cuts (0,0) and (1,0),
 * which event is expected next and which would violate. The aspect is a singleton built when the
 * class is initialized.
 */
package newsticker.aspects;

import static newsticker.aspects.MUSDMethods.*;

import java.util.ArrayList;

import musd.runtime.lib.MUSDAspect;
import musd.runtime.lib.MUSDMethod;
import musd.runtime.lib.MUSDMethodSet;

import newsticker.MUSDEnv;
import newsticker.RSSDisplay;
import newsticker.ScrollTickerTimer;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class MUSDAspectTickAndMove extends MUSDAspect{

	/**
	 * Slot indexes into the run's line instances: 0 holds the timer bound by tick, and 1 holds the
	 * display filled from the environment.
	 */
	static final int ScrollTickerTimer_INST_scrollTickerTimer = 0;

	static final int RSSDisplay_INST_rSSDisplay = 1;

	@Pointcut(
		value="(execution(void newsticker.ScrollTickerTimer.tick(..)) && target(scrollTickerTimer))",
		argNames="scrollTickerTimer") 
	void ScrollTickerTimer_ScrollTickerTimer_tick(ScrollTickerTimer scrollTickerTimer) {} 
	@After(value="ScrollTickerTimer_ScrollTickerTimer_tick(scrollTickerTimer)",
			argNames="scrollTickerTimer") 
	public void ajc$after$newsticker_aspects_MUSDAspectTickAndMove$1$5cd42024(ScrollTickerTimer scrollTickerTimer) {
		
		this.changeCutState(ScrollTickerTimer_ScrollTickerTimer_tick,scrollTickerTimer,scrollTickerTimer,null);		
	}

	/**
	 * This is a call pointcut, so it matches at the call site inside a ScrollTickerTimer instance,
	 * whereas tick is matched at its execution.
	 */
	@Pointcut(
		value="(call(void newsticker.RSSDisplay.move(..)) && (target(rSSDisplay) && this(scrollTickerTimer)))",
		argNames="scrollTickerTimer,rSSDisplay") 
	void ScrollTickerTimer_RSSDisplay_move(ScrollTickerTimer scrollTickerTimer ,  RSSDisplay rSSDisplay) {} 
	
	@After(value="ScrollTickerTimer_RSSDisplay_move(scrollTickerTimer, rSSDisplay)",
			argNames="scrollTickerTimer,rSSDisplay") 
	public void ajc$after$newsticker_aspects_MUSDAspectTickAndMove$2$eacf6470(ScrollTickerTimer scrollTickerTimer ,
			 RSSDisplay rSSDisplay) {
					
		// The timer is the caller and the display is the receiver, matching the two lifelines
		// checked for the move.
		this.changeCutState(ScrollTickerTimer_RSSDisplay_move,scrollTickerTimer,rSSDisplay,null);
		
	}

	   @Override
	   protected void changeActiveMUSDCutState(int method,
	            Object sourceObject, Object targetObject, ActiveMUSDAspect myActiveMUSD,
	            ArrayList args) {

		   // the display lifeline is bound from the environment, not from an event
		   myActiveMUSD.setLineInstance(RSSDisplay_INST_rSSDisplay,
	               MUSDEnv.getLifeLineInstance("RSSDisplay"));   

	      // The display slot is overwritten from MUSDEnv on every event before this switch. The
	      // move check therefore compares against the display registered at that moment, not one
	      // fixed at tick.
	      switch (method) {

	         case ScrollTickerTimer_ScrollTickerTimer_tick:

	        	 // The timer is bound only while its slot is empty and the cut is at start.
	        	 if (myActiveMUSD.instancesEquals(ScrollTickerTimer_INST_scrollTickerTimer, null)
	        			 && myActiveMUSD.isInCut(0, 0)) {

	        		 myActiveMUSD.setLineInstance(ScrollTickerTimer_INST_scrollTickerTimer, targetObject);

	        		 myActiveMUSD.setCut(1, 0);	

	        		 // Returns before checkViolation, so a successful tick never triggers
	        		 // completion.
	        		 return;
	        	 }
	        	 break;

	         case ScrollTickerTimer_RSSDisplay_move:

	        	 // Both caller and receiver must be the bound instances. A move from another
	        	 // timer, or at any cut other than (1,0), leaves the cut unchanged and still
	        	 // reaches the violation check.
	        	 if (myActiveMUSD.instancesEquals(ScrollTickerTimer_INST_scrollTickerTimer, sourceObject) 
	        			 && myActiveMUSD.instancesEquals(RSSDisplay_INST_rSSDisplay, targetObject) 
	        			 && myActiveMUSD.isInCut(1, 0) 
	        			 ) {

	        		 // Unlike tick, this step does not return, so the violation check runs right
	        		 // after the cut reaches (2,1).
	        		 myActiveMUSD.setCut(2, 1);	

	        	 }
	        	 break;

	        		 }

	         if (myActiveMUSD.checkViolation()) {

	            myActiveMUSD.completion();
	         }
	 	}

	   private boolean evaluateCondition(int condition,
	            ActiveMUSDAspect myActiveMUSD) {

			return false;
			
					}

	   @Override
	   protected void getActiveMUSDCutState(MUSDMethodSet ME, MUSDMethodSet EE,
	            MUSDMethodSet CV, MUSDMethodSet HV, ActiveMUSDAspect myActiveMUSD) {

		   ScrollTickerTimer scrollTickerTimer = (ScrollTickerTimer) myActiveMUSD.getLineInstance(ScrollTickerTimer_INST_scrollTickerTimer); 

		   RSSDisplay rSSDisplay = (RSSDisplay) myActiveMUSD.getLineInstance(RSSDisplay_INST_rSSDisplay); 

		   MUSDMethod tick = new MUSDMethod(scrollTickerTimer, scrollTickerTimer, ScrollTickerTimer_ScrollTickerTimer_tick, null);

		   MUSDMethod move = new MUSDMethod(scrollTickerTimer, rSSDisplay, ScrollTickerTimer_RSSDisplay_move, null);

		   // At (2,1) no set is filled. At (1,0), move goes to EE rather than ME, and a repeated
		   // tick is listed in CV.
		   if (myActiveMUSD.isInCut(0, 0)) {

			   ME.add(tick);
			   CV.add(move);

		   } else if (myActiveMUSD.isInCut(1, 0)) {

			   EE.add(move);
			   CV.add(tick);
		   }

	      }

	   /**
	    * Sets no hot cut, unlike the popup aspect. The two instance slots match the two index
	    * constants above.
	    */
	   MUSDAspectTickAndMove() { 
		   
			// tick is the only event that can start a run.
			super.addMinimalEvent(ScrollTickerTimer_ScrollTickerTimer_tick);

		   super.numberOfLifeLines = 2;
		   super.numberOfInstances = 2;
		   super.numberOfVariables = 0;

		}

		   /**
		    * Follows the same singleton pattern as the popup aspect: if the static initializer
		    * failed, this throws with the stored cause.
		    */
		   public static MUSDAspectTickAndMove aspectOf() {
				if (ajc$perSingletonInstance == null) {
					throw new NoAspectBoundException("newsticker_aspects_MUSDAspectTickAndMove",ajc$initFailureCause);
				}
				return ajc$perSingletonInstance;
		   }

				public static boolean hasAspect() {
					if (ajc$perSingletonInstance != null) return true;
					else return false;
				}
	

				private static Throwable ajc$initFailureCause;
				   public static MUSDAspectTickAndMove ajc$perSingletonInstance;
				   static {
				      try {
				         ajc$postClinit();
				      } catch (Throwable e) {
				         ajc$initFailureCause = e;
				      }
				 
				   }
				   private static void ajc$postClinit() {
					      ajc$perSingletonInstance = new MUSDAspectTickAndMove();
					   }

}
