/*
 * An AspectJ singleton aspect follows one run of a popup scenario on a PopupListener:
 * mouseReleased runs, then maybeShowPopup with the same MouseEvent, then forbidden. Each
 * after-advice packs its arguments and passes the event number, source and target to the inherited
 * changeCutState. That path reaches changeActiveMUSDCutState with per-run state, which moves the
 * two-coordinate cut (0,0) to (1,1) to (1,2) to (1,3) when listener, cut and event all match.
 * getActiveMUSDCutState rebuilds the event nodes from the bound listener and stored event, then
 * sorts them into the ME, EE and CV sets by the current cut.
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
public class MUSDAspectShowPopup extends MUSDAspect {

    /**
     * Index into the instance table, which the constructor sizes to one slot.
     */
    final static int POPUP_LISTENER_INSTANCE = 0;
    /**
     * Index into the variable table. It is also 0, but it addresses a separate table sized to one
     * slot.
     */
    final static int MOUSE_EVENT_ARG = 0;


    /**
     * mouseReleased is the minimal event that opens a run. These cuts have two
     * coordinates, unlike FrameInit's three.
     */
    MUSDAspectShowPopup() {
        addMinimalEvent(env_PopupListener_mouseReleased);
        numberOfLifeLines = 2;
        numberOfInstances = 1;
        numberOfVariables = 1;
    }

    @Pointcut(value = "(execution(void newsticker.PopupListener.mouseReleased(..)) "+
            "&& (target(popupListener) && args(symbolic_e)))",
            argNames = "popupListener,symbolic_e")
    void env_PopupListener_mouseReleased(
            PopupListener popupListener,MouseEvent symbolic_e) {}

    @After(value = "env_PopupListener_mouseReleased(popupListener, symbolic_e)",
            argNames = "popupListener,symbolic_e")
    public void ajc$after$newsticker_aspects_MUSDAspectShowPopup$1$9d3a6b14(
            PopupListener popupListener, MouseEvent symbolic_e
    ) {

        ArrayList args = getArgsList(symbolic_e);
        // Execution-side report of an environment event, so it has no source, matching the
        // mouseReleased node built with a null source.
        changeCutState(env_PopupListener_mouseReleased, null,popupListener,args);
    }

    @Pointcut(value = "(execution(void newsticker.PopupListener.forbidden(..)) "+
            "&& target(popupListener))",
            argNames = "popupListener")
    void PopupListener_PopupListener_forbidden(PopupListener popupListener) {}

    @After(value = "PopupListener_PopupListener_forbidden(popupListener)",
            argNames = "popupListener")
    public void ajc$after$newsticker_aspects_MUSDAspectShowPopup$2$4a9e0976(
            PopupListener popupListener
    ) {

        // The listener calls forbidden on itself, so it is passed as both source and target, and
        // the case checks both against the same instance.
        changeCutState(PopupListener_PopupListener_forbidden, popupListener,popupListener,null);
    }

    @Pointcut(value = "(execution(void newsticker.PopupListener.maybeShowPopup(..)) "+
            "&& (target(popupListener) && args(symbolic_e)))",
            argNames = "popupListener,symbolic_e")
    void PopupListener_PopupListener_maybeShowPopup(
            PopupListener popupListener,MouseEvent symbolic_e) {}

    @After(value = ("PopupListener_PopupListener_maybeShowPopup(popupListener, "+
            "symbolic_e)"),
            argNames = "popupListener,symbolic_e")
    public void ajc$after$newsticker_aspects_MUSDAspectShowPopup$3$e2525f40(
            PopupListener popupListener, MouseEvent symbolic_e
    ) {

        ArrayList args = getArgsList(symbolic_e);
        // The event lands at index 0, MOUSE_EVENT_ARG, where the case compares it with the event
        // stored by mouseReleased.
        changeCutState(PopupListener_PopupListener_maybeShowPopup, popupListener,popupListener,args);
    }

    @Override
    protected void changeActiveMUSDCutState(int methodNumber,
                                            Object sourceObject, Object targetObject,
                                            ActiveMUSDAspect activeMUSDAspect,
                                            ArrayList args) {


        switch (methodNumber) {

            case PopupListener_PopupListener_maybeShowPopup: {//PopupListener.maybeShowPopup(MouseEvent)


                // Example: mouseReleased(e1) leaves the cut at (1,1); maybeShowPopup(e1) on the
                // same listener moves it to (1,2). maybeShowPopup(e2) fails variableEquals,
                // breaks, and reaches the violation check.
                if (activeMUSDAspect.instancesEquals(POPUP_LISTENER_INSTANCE, sourceObject) &&
                        activeMUSDAspect.instancesEquals(POPUP_LISTENER_INSTANCE, targetObject) &&
                        activeMUSDAspect.isInCut(1, 1) &&
                        activeMUSDAspect.variableEquals(MOUSE_EVENT_ARG, args.get(MOUSE_EVENT_ARG))) {

                    activeMUSDAspect.setCut(1, 2);
                    return;
                }
                break;
            }

            case env_PopupListener_mouseReleased: {//PopupListener.mouseReleased(MouseEvent)


                // It binds only when no listener is tracked yet.
                if (activeMUSDAspect.instancesEquals(POPUP_LISTENER_INSTANCE, null) &&
                        activeMUSDAspect.isInCut(0, 0)) {

                    activeMUSDAspect.setLineInstance(POPUP_LISTENER_INSTANCE, targetObject);
                    activeMUSDAspect.setPrivateVariable(MOUSE_EVENT_ARG,
                            args.get(MOUSE_EVENT_ARG));
                    // Recording the listener and event here is what the later maybeShowPopup and
                    // forbidden checks compare against.
                    activeMUSDAspect.setCut(1, 1);

                    return;
                }
                break;
            }

            case PopupListener_PopupListener_forbidden: {//PopupListener.forbidden()


                if (activeMUSDAspect.instancesEquals(POPUP_LISTENER_INSTANCE, sourceObject) &&
                        activeMUSDAspect.instancesEquals(POPUP_LISTENER_INSTANCE, targetObject) &&
                        activeMUSDAspect.isInCut(1, 2)) {

                    // This branch breaks instead of returning, so the violation check below runs
                    // even after the cut reaches (1,3).
                    activeMUSDAspect.setCut(1, 3);
                }

                break;
            }
        }

        //events that did not return above are checked for a violation
        if(activeMUSDAspect.checkViolation()){
            activeMUSDAspect.completion();

        }
    }

    /**
     * Always returns false, so no guard in this aspect depends on it.
     */
    private boolean evaluateCondition(
            int whichCondition, ActiveMUSDAspect activeMUSD ){

        return false;
    }

    @Override
    protected void getActiveMUSDCutState(MUSDMethodSet ME, MUSDMethodSet EE,
                                         MUSDMethodSet CV, MUSDMethodSet HV, ActiveMUSDAspect activeMUSD){


        // Before mouseReleased binds a run, the listener and event read here are whatever the
        // fresh run holds, and the nodes are built from them as they stand.
        PopupListener popUpListener =(PopupListener)
                activeMUSD.getLineInstance( POPUP_LISTENER_INSTANCE);
        MouseEvent mouseEvent =(MouseEvent)
                activeMUSD.getPrivateVariable(MOUSE_EVENT_ARG);

        ArrayList args = getArgsList(mouseEvent);

        //new nodes for each event in our MUSD
        MUSDMethod mouseReleased =
                new MUSDMethod(null,popUpListener, env_PopupListener_mouseReleased, args);


        MUSDMethod forbidden =
                new MUSDMethod(popUpListener,popUpListener, PopupListener_PopupListener_forbidden, null);


        // Rebuilt from the same event so the maybeShowPopup node gets its own argument list.
        args =getArgsList(mouseEvent);
        MUSDMethod maybeShowPopup =
                new MUSDMethod(popUpListener,popUpListener, PopupListener_PopupListener_maybeShowPopup, args);


        // At (0,0) only the opening mouseReleased goes into ME; the other two events are put in
        // CV. No branch covers (1,3), so at that cut all three sets stay empty.
        if(activeMUSD.isInCut(0,0)) {
            ME.add(mouseReleased);
            CV.add(maybeShowPopup, forbidden);
            return;
        }
        if(activeMUSD.isInCut(1,1)) {
            EE.add(maybeShowPopup);
            CV.add(forbidden, mouseReleased );
            return;
        }
        if(activeMUSD.isInCut(1,2)) {
            EE.add(forbidden);
            CV.add(maybeShowPopup,mouseReleased);
            return;
        }
    }

    // singleton implementation part ------------------
    private static Throwable initFailureCause;
    /**
     * Returns the instance built in the static block, or throws NoAspectBoundException carrying
     * the cause recorded if that construction failed.
     */
    public static MUSDAspectShowPopup aspectOf() {
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException(
                    "newsticker_aspects_MUSDAspectShowPopup", initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        if (perSingletonInstance != null) {
            return true;
        } else {
            return false;
        }
    }

    public static MUSDAspectShowPopup perSingletonInstance;

    private static void postClinit() {
        perSingletonInstance = new MUSDAspectShowPopup();
    }

    static {
        // Catching Throwable keeps the class loading even if the constructor throws; the cause is
        // kept for aspectOf to report.
        try {
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }
    // singleton implementation part ------------------
}
