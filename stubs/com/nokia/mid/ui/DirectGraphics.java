// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), written from Elope's calls alone.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/** Drawing with a manipulation: 0, or a counter-clockwise turn of 90, 180 or 270 degrees. */
public interface DirectGraphics {

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
