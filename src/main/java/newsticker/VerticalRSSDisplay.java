/*
 * Scrolls the captions upward as a repeating column, drawing into the inherited offscreen image on
 * each paint and copying it to the screen.
 */
package newsticker;

import java.awt.Graphics;

public class VerticalRSSDisplay extends RSSDisplay {

	private static final long serialVersionUID = 1L;
	
	public VerticalRSSDisplay() {
		  setSize(300, 80);
	}
	
	
	/**
	 * Draws rows from y = xx downward, one every fontHeight+5 pixels, cycling through the first
	 * ntext captions until the panel height is filled or a null caption is met, then lowers xx by
	 * one. With fontHeight 12 and ntext 3, textHeight is 51, so xx falls to -51 and the next step
	 * to -52 resets it to 0.
	 */
	public
	void paint(Graphics g) {
        int c = 0;
        int i = xx;
        selected = -1;
        boolean f = false;
        int fontHeight = fm!=null ? fm.getHeight() : 0;
        int textHeight = (fontHeight+5) * ntext;
        
        while( captions[c]!=null && i<getHeight() ) {
            int w = fm.stringWidth( captions[c] );
            offscr.setColor( fgcolor );
            // A caption is hovered when mouse_y is between i and i+fontHeight and mouse_x is
            // between 20 and 20 plus its width; it is then underlined in accolor and its index
            // kept in selected.
            if( mouse_y>=i && mouse_y<=i+fontHeight
                    && mouse_x<=20+w && mouse_x>=20 ) {
                offscr.setColor( accolor );
                offscr.drawLine( 20, i+2, 20+w, i+2 );
                f = true;
                selected = c;
            }
            offscr.drawString( captions[c], 20, i );
            i += fontHeight+5;
            if( ++c>=ntext )
                c = 0;
        }
        if( f )
            setCursor( HAND );
        else
            setCursor( DEFAULT );
        // The image is copied out before the offscreen buffer is cleared, so each paint starts
        // from a blank image.
        g.drawImage( offscrImg, 0, 0, this );
        offscr.setColor( bgcolor );
        offscr.fillRect( 0, 0, getWidth(), getHeight() );
        xx--;
        if( xx<-textHeight )
            xx = 0;
    }
}
