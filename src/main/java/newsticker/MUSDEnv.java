package newsticker;

/**
 * Keeps one static display and returns it only for the name "RSSDisplay"; any other name gives
 * null.
 */
public class MUSDEnv { 
	static RSSDisplay display = null; 

	
  static void setDisplay(RSSDisplay disp){
	  display = disp;
  }
	
  public static Object  getLifeLineInstance(String lineType){
	  if(lineType.equals("RSSDisplay")) 
		  return display;
	  else 
		  return null; 
  }
	
}
