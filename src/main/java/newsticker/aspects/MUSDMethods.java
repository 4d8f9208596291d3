/*
 * Integer codes for each traced event, shared by the aspects through a static import. Names read
 * caller_receiver_method, with env as the caller for events that come from outside.
 */
package newsticker.aspects;

/**
 * Event codes shared by the aspects and the coordinator, which passes the chosen one to a wrapper.
 */
public class MUSDMethods
{
    /**
     * Methods list
     */
    public static final int RSSDisplayFrame_RSSDisplayFrame_init = 0;
    /**
     * Values run from 0 to 25 with no repeats. The aspects use them as switch case labels, so two
     * equal codes used in one switch would not compile.
     */
    public static final int RSSDisplayFrame_RSSFeedTickerTimer_start = 1;
    public static final int NewsTickerApp_RSSDisplayFrame_start = 2;
    public static final int BlinkerTickerTimer_BlinkerTickerTimer_start = 3;
    public static final int RSSDisplayFrame_ScrollTickerTimer_start = 4;
    public static final int env_AbstractTickerTimer_actionPerformed = 5;
    public static final int PopupListener_PopupListener_maybeShowPopup = 6;
    public static final int ScrollTickerTimer_ScrollTickerTimer_tick = 7;
    public static final int AbstractTickerTimer_AbstractTickerTimer_tick = 8;
    public static final int BlinkerTickerTimer_BlinkerTickerTimer_tick = 9;
    /**
     * The env prefix matches the null source that the popup aspect's mouseReleased advice passes.
     */
    public static final int env_PopupListener_mouseReleased = 10;
    public static final int BlinkerTickerTimer_Blinker_switchColor = 11;
    public static final int RSSDisplayFrame_RSSDisplayFrame_setScrollingSpeed = 12;
    /**
     * The timer is the caller and the display is the receiver, which is the order the move advice
     * passes them in.
     */
    public static final int ScrollTickerTimer_RSSDisplay_move = 13;
    public static final int PopupListener_PopupListener_forbidden = 14;
    public static final int NewsTickerApp_RSSDisplayFrame_new = 15;
    public static final int RSSDisplayFrame_RSSFeedTickerTimer_new = 16;
    public static final int Blinker_BlinkerTickerTimer_new = 17;
    public static final int Blinker_Blinker_setBlinking = 18;
    public static final int RSSDisplayFrame_Blinker_startBlinking = 19;
    public static final int Blinker_BlinkerTickerTimer_stop = 20;
    public static final int RSSDisplayFrame_ScrollTickerTimer_stop = 21;
    public static final int RSSDisplayFrame_ScrollTickerTimer_setInterval = 22;
    public static final int Blinker_BlinkerTickerTimer_setInterval = 23;
    public static final int Blinker_RSSDisplayFrame_blinkingEnded = 24;
    public static final int Blinker_RSSDisplayFrame_blinkingStarted = 25;
}
