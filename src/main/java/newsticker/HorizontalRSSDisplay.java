/*
 * Draws captions as a strip 500 by 25 pixels that scrolls left. The caption under the mouse is
 * underlined in the accent colour, and the cursor becomes a hand over it.
 */
package newsticker;

import java.awt.Graphics;

/**
 * RSSDisplay that displays RSS as a horizontal ticker.
 *
 */
public class HorizontalRSSDisplay extends RSSDisplay {

	private static final long serialVersionUID = 1L;
	
	public HorizontalRSSDisplay() {
		super();
		setSize(500,25);
	}
	
	/* (non-Javadoc)
	 * @see newsticker.RSSDisplay#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(Graphics g) { 
        int c = 0; 
        int i = xx; 
        // This baseline centres text of height fontsize in 25 pixels. With fontsize 13, h is
        // (25+13)/2 = 19.
        int h = (25+fontsize)/2; 
        selected = -1; 
        boolean f = false; 
        // Captions wrap back to index 0 after ntext. The strip repeats until x reaches 500 or a
        // null caption is met.
        while(captions[c] != null && i < 500) { 
            int w = fm.stringWidth(captions[c]); 
            offscr.setColor(fgcolor); 
               if (mouse_x >= i && mouse_x <= i+w && mouse_y <= h 
                    && mouse_y >= h-fontsize){
                   offscr.setColor(accolor);
                   offscr.drawLine(i,h+2,i+w,h+2);
                   f = true;
                   selected = c;
               }
               offscr.drawString(captions[c], i, h); 
               i += w + 20; 
               c += 1;
               if (c >= ntext) c = 0;
        }
        if (f) setCursor(HAND); else setCursor(DEFAULT);
        g.drawImage(offscrImg, 0, 0, this);
        
        // The buffer is cleared only after it has been drawn. xx then moves one pixel left per
        // paint and goes back to 0 once it passes -text_width.
        offscr.setColor(bgcolor);
        offscr.fillRect(0,0,500,25);
        xx -= 1; 
        if (xx < -text_width) xx = 0;        
   }

}
