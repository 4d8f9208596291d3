package newsticker.aspects;

import static newsticker.aspects.MUSDMethods.*;

import java.util.ArrayList;

import musd.runtime.lib.MUSDAspect;
import musd.runtime.lib.MUSDMethod;
import musd.runtime.lib.MUSDMethodSet;

import newsticker.NewsTickerApp;
import newsticker.RSSDisplayFrame;
import newsticker.RSSFeedTickerTimer;
import newsticker.rssutils.RSSList;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class MUSDAspectFrameInit extends MUSDAspect {

    /**
     * Lifeline slots: each constant indexes the object bound to one participant of the monitored
     * sequence, and 0..2 matches numberOfInstances = 3.
     */
    final static int NEWS_TICKER_APP_INSTANCE = 0;
    final static int RSS_DISPLAY_FRAME_INSTANCE = 1;
    final static int RSS_FEED_TICKER_TIMER_INSTANCE = 2;
    /**
     * Variable slots for captured arguments. Slot 1 doubles as the args index of the address
     * string, so getArgsList(list, address) must keep that order.
     */
    final static int RSS_LIST_ARG = 0;
    final static int STRING_ARG_ADDRESS = 1;
    /**
     * Slot 2 is written with a fixed 60000 at every event, not taken from a captured constructor
     * argument.
     */
    final static int INT_ARG_DELAY = 2;


    /**
     * The frame construction is the minimal event that can open a run. The counts size
     * the per-run instance and variable tables, and the constants above must stay within them.
     */
    MUSDAspectFrameInit() {
        addMinimalEvent(NewsTickerApp_RSSDisplayFrame_new);
        numberOfLifeLines = 3;
        numberOfInstances = 3;
        numberOfVariables = 3;
    }

    @Pointcut(value = "(execution(void newsticker.RSSDisplayFrame.init(..)) "+
            "&& (target(rSSDisplayFrame) && args(symbolic_list, symbolic_address)))",
            argNames = "rSSDisplayFrame,symbolic_list,symbolic_address")
    void RSSDisplayFrame_RSSDisplayFrame_init(RSSDisplayFrame rSSDisplayFrame,
            RSSList symbolic_list, String symbolic_address
    ) {}

    @After(value = ("RSSDisplayFrame_RSSDisplayFrame_init(rSSDisplayFrame, "+
            "symbolic_list, symbolic_address)"),
            argNames = "rSSDisplayFrame,symbolic_list,symbolic_address")
    public void ajc$after$newsticker_aspects_MUSDAspectFrameInit$1$4f586e0(
            RSSDisplayFrame rSSDisplayFrame,
            RSSList symbolic_list, String symbolic_address) {

        // Argument order must match RSS_LIST_ARG and STRING_ARG_ADDRESS, because the init case reads
        // them back by those indices.
        ArrayList args = getArgsList(symbolic_list, symbolic_address);
        // The frame calls init on itself, so it is passed as both source and target.
        changeCutState(RSSDisplayFrame_RSSDisplayFrame_init, rSSDisplayFrame,rSSDisplayFrame, args);
    }

    @Pointcut(value = "(call(void newsticker.RSSDisplayFrame.start(..)) "+
            "&& (target(rSSDisplayFrame) && this(newsTickerApp)))",
            argNames = "newsTickerApp,rSSDisplayFrame")
    void NewsTickerApp_RSSDisplayFrame_start(
            NewsTickerApp newsTickerApp,RSSDisplayFrame rSSDisplayFrame) {}

    @After(value = "NewsTickerApp_RSSDisplayFrame_start(newsTickerApp, rSSDisplayFrame)",
            argNames = "newsTickerApp,rSSDisplayFrame")
    public void ajc$after$newsticker_aspects_MUSDAspectFrameInit$2$175c80c1(NewsTickerApp newsTickerApp,
            RSSDisplayFrame rSSDisplayFrame
    ) {

        // The start is reported with the app as source, matching the NEWS_TICKER_APP_INSTANCE
        // check in its case.
        changeCutState(NewsTickerApp_RSSDisplayFrame_start, newsTickerApp,rSSDisplayFrame,null);
    }

    @Pointcut(value = "(call(void newsticker.RSSFeedTickerTimer.start(..)) "+
            "&& (target(rSSFeedTickerTimer) && this(rSSDisplayFrame)))",
            argNames = "rSSDisplayFrame,rSSFeedTickerTimer")
    void RSSDisplayFrame_RSSFeedTickerTimer_start(
            RSSDisplayFrame rSSDisplayFrame,RSSFeedTickerTimer rSSFeedTickerTimer) {}

    @After(value = "RSSDisplayFrame_RSSFeedTickerTimer_start("+
            "rSSDisplayFrame, rSSFeedTickerTimer)",
            argNames = "rSSDisplayFrame,rSSFeedTickerTimer")
    public void ajc$after$newsticker_aspects_MUSDAspectFrameInit$3$e2d26225(
            RSSDisplayFrame rSSDisplayFrame, RSSFeedTickerTimer rSSFeedTickerTimer
    ) {

        // The timer start is reported with the frame as caller and the timer as target.
        changeCutState(RSSDisplayFrame_RSSFeedTickerTimer_start, rSSDisplayFrame,rSSFeedTickerTimer,null);
    }

    @Pointcut(value = "(execution(newsticker.RSSFeedTickerTimer.new(..)) "+
            "&& (target(rSSFeedTickerTimer) && args(exact_delay0)))",
            argNames = "rSSFeedTickerTimer,exact_delay0")
    void env_RSSFeedTickerTimer_new(
            RSSFeedTickerTimer rSSFeedTickerTimer,Object exact_delay0) {}

    @After(value = "env_RSSFeedTickerTimer_new(rSSFeedTickerTimer, exact_delay0)",
            argNames = "rSSFeedTickerTimer,exact_delay0")
    public void ajc$after$newsticker_aspects_MUSDAspectFrameInit$4$17103193(
            RSSFeedTickerTimer rSSFeedTickerTimer, Object exact_delay0
    ) {

        // The single delay argument lands at index 0, which the timer construction case reads with args.get(0).
        ArrayList args = getArgsList(exact_delay0);
        // Execution-side report of the timer construction has no source. It is the one that binds the timer
        // lifeline and checks the delay.
        changeCutState(RSSDisplayFrame_RSSFeedTickerTimer_new, null,rSSFeedTickerTimer,args);
    }

    @Pointcut(value = "(call(newsticker.RSSFeedTickerTimer.new(..)) "+
            "&& this(rSSDisplayFrame))",
            argNames = "rSSDisplayFrame")
    void RSSDisplayFrame_env_new(RSSDisplayFrame rSSDisplayFrame) {}

    @After(value = "RSSDisplayFrame_env_new(rSSDisplayFrame)",
            argNames = "rSSDisplayFrame")
    public void ajc$after$newsticker_aspects_MUSDAspectFrameInit$5$2fda8e08(
            RSSDisplayFrame rSSDisplayFrame
    ) {

        // Call-side report of the same construction carries only the calling frame. Its case accepts it
        // through its second branch once the cut is (1,3,1).
        changeCutStateConstructor(RSSDisplayFrame_RSSFeedTickerTimer_new,rSSDisplayFrame,null,null);
    }

    @Pointcut(value = "(execution(newsticker.RSSDisplayFrame.new(..)) "+
            "&& (target(rSSDisplayFrame) && args(symbolic_list, symbolic_address)))",
            argNames = "rSSDisplayFrame,symbolic_list,symbolic_address")
    void env_RSSDisplayFrame_new(RSSDisplayFrame rSSDisplayFrame,
            RSSList symbolic_list, String symbolic_address
    ) {}

    @After(value = "env_RSSDisplayFrame_new(rSSDisplayFrame, symbolic_list, "+
            "symbolic_address)",
            argNames = "rSSDisplayFrame,symbolic_list,symbolic_address")
    public void ajc$after$newsticker_aspects_MUSDAspectFrameInit$6$8c95dd38(
            RSSDisplayFrame rSSDisplayFrame, RSSList symbolic_list,
            String symbolic_address
    ) {

        ArrayList args = getArgsList(symbolic_list, symbolic_address);
        // Execution-side report of the frame construction: binds the new frame and its two constructor arguments
        // when a run is still at cut (0,0,0).
        changeCutState(NewsTickerApp_RSSDisplayFrame_new, null,rSSDisplayFrame,args);
    }

    @Pointcut(value = "(call(newsticker.RSSDisplayFrame.new(..)) "+
            "&& this(newsTickerApp))",
            argNames = "newsTickerApp")
    void NewsTickerApp_env_new(NewsTickerApp newsTickerApp) {}

    @After(value = "NewsTickerApp_env_new(newsTickerApp)",
            argNames = "newsTickerApp")
    public void ajc$after$newsticker_aspects_MUSDAspectFrameInit$7$ac86f63a(NewsTickerApp newsTickerApp) {
        // Call-side report of the frame construction, observed after the execution side has already moved the
        // cut to (1,1,0). That branch then binds the app lifeline.
        changeCutStateConstructor(NewsTickerApp_RSSDisplayFrame_new,newsTickerApp,null,null);
    }


    @Override
    protected void changeActiveMUSDCutState(int methodNumber,
                                            Object sourceObject, Object targetObject,
                                            ActiveMUSDAspect activeMUSDAspect,
                                            ArrayList args) {

        // Runs before the switch on every event, so the delay slot always holds 60000 when the timer
        // construction case compares it.
        activeMUSDAspect.setPrivateVariable(INT_ARG_DELAY, 60000);

        switch (methodNumber) {

            case RSSDisplayFrame_RSSDisplayFrame_init: {//RSSDisplayFrame.init(RSSList,String)


                // init must be on the bound frame and use the same list and address captured at
                // construction. Any mismatch falls through to the violation check.
                if (activeMUSDAspect.instancesEquals(RSS_DISPLAY_FRAME_INSTANCE, sourceObject) &&
                        activeMUSDAspect.instancesEquals(RSS_DISPLAY_FRAME_INSTANCE, targetObject) &&
                        activeMUSDAspect.isInCut(1, 1, 0) &&
                        activeMUSDAspect.variableEquals(RSS_LIST_ARG, args.get(RSS_LIST_ARG)) &&
                        activeMUSDAspect.variableEquals(STRING_ARG_ADDRESS,
                                args.get(STRING_ARG_ADDRESS))) {

                    activeMUSDAspect.setCut(1, 2, 0);
                    return;
                }
                break;
            }

            case RSSDisplayFrame_RSSFeedTickerTimer_start: {//RSSFeedTickerTimer.start()


                if (activeMUSDAspect.instancesEquals(RSS_DISPLAY_FRAME_INSTANCE, sourceObject) &&
                        activeMUSDAspect.instancesEquals(RSS_FEED_TICKER_TIMER_INSTANCE, targetObject) &&
                        activeMUSDAspect.isInCut(1, 3, 1)) {

                    // The third cut coordinate advances to 2 only here, which the frame start and the last
                    // cut test below require.
                    activeMUSDAspect.setCut(1, 4, 2);
                    return;
                }
                break;
            }

            case NewsTickerApp_RSSDisplayFrame_start: {//RSSDisplayFrame.start()


                if (activeMUSDAspect.instancesEquals(NEWS_TICKER_APP_INSTANCE, sourceObject) &&
                        activeMUSDAspect.instancesEquals(RSS_DISPLAY_FRAME_INSTANCE, targetObject) &&
                        activeMUSDAspect.isInCut(1, 4, 2)) {

                    // No return here, so even a matching start reaches checkViolation. This makes
                    // it the event that can finish a run.
                    activeMUSDAspect.setCut(2, 5, 2);
                }

                break;
            }

            case NewsTickerApp_RSSDisplayFrame_new: {//RSSDisplayFrame.new(RSSList,String)

                // Binds only while the frame lifeline is still unset, so one run tracks a single
                // frame.
                if (activeMUSDAspect.instancesEquals(RSS_DISPLAY_FRAME_INSTANCE, null) &&
                        activeMUSDAspect.isInCut(0, 0, 0)) {

                    activeMUSDAspect.setLineInstance(RSS_DISPLAY_FRAME_INSTANCE, targetObject);
                    activeMUSDAspect.setPrivateVariable(RSS_LIST_ARG,
                            args.get(RSS_LIST_ARG));
                    activeMUSDAspect.setPrivateVariable(STRING_ARG_ADDRESS,
                            args.get(STRING_ARG_ADDRESS));
                    activeMUSDAspect.setCut(1, 1, 0);

                    return;
                } else if (activeMUSDAspect.isInCut(1, 1, 0)) {
                    activeMUSDAspect.setLineInstance(NEWS_TICKER_APP_INSTANCE, sourceObject);

                    // Re-sets the same cut. The event is treated as expected rather than as a
                    // violation.
                    activeMUSDAspect.setCut(1, 1, 0);


                    return;
                }

                break;
            }

            case RSSDisplayFrame_RSSFeedTickerTimer_new: {//RSSFeedTickerTimer.new(int)


                // The timer binds only if its delay equals the stored 60000. Any other delay skips
                // this branch.
                if (activeMUSDAspect.instancesEquals(RSS_FEED_TICKER_TIMER_INSTANCE, null) &&
                        activeMUSDAspect.isInCut(1, 2, 0) &&
                        activeMUSDAspect.variableEquals(INT_ARG_DELAY, args.get(0))) {

                    activeMUSDAspect.setLineInstance(RSS_FEED_TICKER_TIMER_INSTANCE,
                            targetObject);
                    activeMUSDAspect.setCut(1, 3, 1);

                    return;
                } else if (activeMUSDAspect.instancesEquals(RSS_DISPLAY_FRAME_INSTANCE, sourceObject) &&
                        activeMUSDAspect.isInCut(1, 3, 1)) {

                    // Call-side echo of the timer construction after the timer is bound. Returning keeps it from
                    // being checked as a violation.
                    activeMUSDAspect.setCut(1, 3, 1);
                    return;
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

    /**
     * For each reachable cut, fills ME with the minimal event, EE with the single expected next
     * event, and CV with every other event, which would count as a violation. At cut (1,4,2) and
     * beyond, the sets are left empty.
     */
    @Override
    protected void getActiveMUSDCutState(MUSDMethodSet ME, MUSDMethodSet EE,
                                         MUSDMethodSet CV, MUSDMethodSet HV, ActiveMUSDAspect activeMUSD){


        NewsTickerApp newsTickerApp =(NewsTickerApp)
                activeMUSD.getLineInstance( NEWS_TICKER_APP_INSTANCE);
        RSSDisplayFrame rSSDisplayFrame =(RSSDisplayFrame)
                activeMUSD.getLineInstance( RSS_DISPLAY_FRAME_INSTANCE);
        RSSFeedTickerTimer rSSFeedTickerTimer =(RSSFeedTickerTimer)
                activeMUSD.getLineInstance( RSS_FEED_TICKER_TIMER_INSTANCE);
        RSSList symbolic_list =(RSSList)
                activeMUSD.getPrivateVariable(RSS_LIST_ARG);
        String symbolic_address =(String)
                activeMUSD.getPrivateVariable(STRING_ARG_ADDRESS);
        Integer exact_delay0 =(Integer)
                activeMUSD.getPrivateVariable(INT_ARG_DELAY);

        ArrayList args = getArgsList(symbolic_list, symbolic_address);

        //new nodes for each event in our MUSD
        MUSDMethod frameInit =
                new MUSDMethod(rSSDisplayFrame,rSSDisplayFrame, RSSDisplayFrame_RSSDisplayFrame_init, args);


        MUSDMethod feedTimerStart =
                new MUSDMethod(rSSDisplayFrame,rSSFeedTickerTimer, RSSDisplayFrame_RSSFeedTickerTimer_start, null);


        MUSDMethod frameStart =
                new MUSDMethod(newsTickerApp,rSSDisplayFrame, NewsTickerApp_RSSDisplayFrame_start, null);

        // Reuses args for a fresh list. Each MUSDMethod gets its own argument list.
        args =getArgsList(exact_delay0);
        MUSDMethod feedTimerNew =
                new MUSDMethod(rSSDisplayFrame,rSSFeedTickerTimer, RSSDisplayFrame_RSSFeedTickerTimer_new, args);


        args = getArgsList(symbolic_list, symbolic_address);
        MUSDMethod frameNew =
                new MUSDMethod(newsTickerApp,rSSDisplayFrame, NewsTickerApp_RSSDisplayFrame_new, args);

        if(activeMUSD.isInCut(0,0,0)) {
            ME.add(frameNew);
            CV.add(frameInit, frameStart,feedTimerNew,feedTimerStart);
            return;
        }
        if(activeMUSD.isInCut(1,1,0)) {
            EE.add(frameInit);
            CV.add(frameNew, frameStart,feedTimerNew,feedTimerStart );
            return;
        }
        if(activeMUSD.isInCut(1,2,0)) {
            EE.add(feedTimerNew);
            CV.add(frameInit, frameNew, frameStart,feedTimerStart);
            return;
        }
        if(activeMUSD.isInCut(1,3,1)) {
            EE.add(feedTimerStart);
            CV.add(frameInit, frameNew, frameStart,feedTimerNew );
            return;
        }
        if(activeMUSD.isInCut(1,4,2)) {
            EE.add(frameStart);
            CV.add(frameInit,frameNew, feedTimerNew,feedTimerStart );
            return;
        }
    }

    // singleton implementation part ------------------ 
    private static Throwable initFailureCause;
    public static MUSDAspectFrameInit aspectOf() {
        // Null means the static initializer failed or has not run. The stored cause is passed
        // along with the exception.
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException(
                    "newsticker_aspects_MUSDAspectFrameInit", initFailureCause);		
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

    public static MUSDAspectFrameInit perSingletonInstance;

    private static void postClinit() {
        perSingletonInstance = new MUSDAspectFrameInit();
    }

    static {
        // Catching Throwable keeps class loading alive. The failure then surfaces from aspectOf
        // instead.
        try {
            postClinit();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }
    // singleton implementation part ------------------      
}
