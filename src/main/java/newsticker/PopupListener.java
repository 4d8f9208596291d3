/*
 * Shows a popup menu on the platform's popup trigger and runs hooks around mouse handling.
 * mousePressed goes through maybeShowPopup. mouseReleased only runs the
 * MUSDAspectShowPopupForbidden, MUSDAspectShowPopup and MUSDCoordinatorAspect hooks, in that
 * order. Each hook sits in a finally block, so later ones still run if an earlier one throws. The
 * Wrapper methods pass this listener to static MUSDCoordinatorAspect methods.
 */
package newsticker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import newsticker.aspects.MUSDAspectShowPopup;
import newsticker.aspects.MUSDAspectShowPopupForbidden;
import newsticker.aspects.MUSDCoordinatorAspect;

import org.aspectj.internal.lang.annotation.ajcITD;

public class PopupListener extends MouseAdapter { 
	/**
	 * The menu that maybeShowPopup shows, set once in the constructor.
	 */
	JPopupMenu popup;  
	

	PopupListener(JPopupMenu popupMenu) { 
	  popup = popupMenu; 
	} 
	
	
	/**
	 * Left empty on purpose; the press and the release reach the popup steps.
	 */
	public void mouseExited(MouseEvent e) {
  }


   
    public void mousePressed(MouseEvent e) {
    	maybeShowPopup(e);
    }

    /**
     * The release event goes only to the hooks. isPopupTrigger is checked only on the press path
     * through maybeShowPopup.
     */
    public void mouseReleased(MouseEvent e) { 
    	try {
    		try {
    			MUSDAspectShowPopupForbidden.aspectOf()
    					.ajc$after$newsticker_aspects_MUSDAspectShowPopupForbidden$1$9d3a6b14(this, e);
    		} finally {
    			MUSDAspectShowPopup.aspectOf().ajc$after$newsticker_aspects_MUSDAspectShowPopup$1$9d3a6b14(this, e);
    		}
    	} finally {
    		MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
    	}
        } 
    public void maybeShowPopup(MouseEvent e) { 
	  try {
		  try {
			  try {
				  // The platform decides what counts as a popup trigger. The menu opens at the
				  // event's coordinates, relative to the component that received it.
				  if (e.isPopupTrigger()) {
					popup.show(e.getComponent(), 
						e.getX(), e.getY()); 
				  } 
			  } finally {
				  // This hook and the two after it run whether or not the menu was shown.
				  MUSDAspectShowPopupForbidden.aspectOf()
						  .ajc$after$newsticker_aspects_MUSDAspectShowPopupForbidden$3$e2525f40(this, e);
			  }
		  } finally {
			  MUSDAspectShowPopup.aspectOf().ajc$after$newsticker_aspects_MUSDAspectShowPopup$3$e2525f40(this, e);
		  }
	  } finally {
		  MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
	  }
	} 
     
    /**
     * Prints the same message as forbidden, but runs no hooks.
     */
    public void forbbiden() { 
    System.out.println("Forbidden!"); 
    } 
    
    /**
     * Prints the message, then runs the MUSDAspectShowPopupForbidden, MUSDAspectShowPopup and
     * MUSDCoordinatorAspect hooks in turn, each still running if an earlier step throws.
     */
    public void forbidden () {
    	try {
    		try {
    			try {
    				System.out.println("Forbidden!"); 
    			} finally {
    				MUSDAspectShowPopupForbidden.aspectOf()
    						.ajc$after$newsticker_aspects_MUSDAspectShowPopupForbidden$2$4a9e0976(this);
    			}
    		} finally {
    			MUSDAspectShowPopup.aspectOf().ajc$after$newsticker_aspects_MUSDAspectShowPopup$2$4a9e0976(this);
    		}
    	} finally {
    		MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
    	}
   } 

	@ajcITD(targetType = "newsticker.PopupListener", name = "Wrapperforbidden", modifiers = 1)
	public void Wrapperforbidden(PopupListener listener) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_PopupListener$Wrapperforbidden(this,
				listener);
	}

	@ajcITD(targetType = "newsticker.PopupListener", name = "WrappermaybeShowPopup", modifiers = 1)
	public void WrappermaybeShowPopup(PopupListener listener, MouseEvent event) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_PopupListener$WrappermaybeShowPopup(this,
				listener, event);
	}
 
}
