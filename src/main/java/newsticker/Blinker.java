/*
 * A panel that starts green and can flip between green and red. setBlinking sets the flag and then
 * runs the MUSDAspectBlinking hook, followed by the MUSDCoordinatorAspect hook. setNotBlinking
 * clears the flag and paints the panel green again. Each Wrapper method passes this panel and its
 * own arguments to a static MUSDCoordinatorAspect method.
 */
package newsticker;

import java.awt.Color;

import javax.swing.JPanel;

import newsticker.aspects.MUSDAspectBlinking;
import newsticker.aspects.MUSDCoordinatorAspect;

import org.aspectj.internal.lang.annotation.ajcITD;

public class Blinker extends JPanel { 

	private static final long serialVersionUID = 1L; 
	/**
	 * Holds the current colour as text so switchColor knows which way to flip. It starts as
	 * "green" to match the background set in the constructor.
	 */
	private String color = "green" ; 
	public boolean blinking; 

 public Blinker(){ 
	 setBackground(Color.green); 
} 
 
 public void setBlinking () {
	 // The nested finally blocks make the blinking hook run even if the assignment fails. They
	 // also make the coordinator hook run even if the blinking hook throws.
	 try {
		 try {
			 this.blinking = true;
		 } finally {
			 MUSDAspectBlinking.aspectOf().ajc$after$newsticker_aspects_MUSDAspectBlinking$9$8712010c(this);
		 }
	 } finally {
		 MUSDCoordinatorAspect.aspectOf().ajc$after$newsticker_aspects_MUSDCoordinatorAspect$1$96aa1d4f();
	 }
 }
 public void setNotBlinking () {
	 // The color field is not reset here. If it was "red", the next switchColor sets it to "green"
	 // and paints green, so the panel stays green for one more step.
	 this.blinking = false;
	 setBackground (Color.green);
 }
 public void startBlinking () { 
 }
/**
 * Each call flips the field and the background together, so the two stay in step as long as only
 * this method changes them.
 */
public void switchColor(){
	 if (color.equals("green")) {
			color = "red"; 
			this.setBackground(Color.red); 
		} else { 
			color = "green" ; 
			this.setBackground(Color.green); 
		} }

	@ajcITD(targetType = "newsticker.Blinker", name = "WrapperblinkingEnded", modifiers = 1)
	public void WrapperblinkingEnded(RSSDisplayFrame frame) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrapperblinkingEnded(this,
				frame);
	}

	@ajcITD(targetType = "newsticker.Blinker", name = "WrapperblinkingStarted", modifiers = 1)
	public void WrapperblinkingStarted(RSSDisplayFrame frame) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrapperblinkingStarted(this,
				frame);
	}

	@ajcITD(targetType = "newsticker.Blinker", name = "Wrappernew", modifiers = 1)
	public void Wrappernew(BlinkerTickerTimer timer) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$Wrappernew(this,
				timer);
	}

	@ajcITD(targetType = "newsticker.Blinker", name = "WrappersetBlinking", modifiers = 1)
	public void WrappersetBlinking(Blinker blinker) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrappersetBlinking(this,
				blinker);
	}

	@ajcITD(targetType = "newsticker.Blinker", name = "WrappersetInterval", modifiers = 1)
	public void WrappersetInterval(BlinkerTickerTimer timer, int i) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$WrappersetInterval(this,
				timer, i);
	}

	@ajcITD(targetType = "newsticker.Blinker", name = "Wrapperstop", modifiers = 1)
	public void Wrapperstop(BlinkerTickerTimer timer) {
		MUSDCoordinatorAspect.ajc$interMethod$newsticker_aspects_MUSDCoordinatorAspect$newsticker_Blinker$Wrapperstop(this,
				timer);
	}
}
