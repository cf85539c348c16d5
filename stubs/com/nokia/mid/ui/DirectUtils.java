// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), written from Elope's calls alone.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils {

	/** Hands on to MIDP 2.0's Graphics; MIDP turns clockwise, so each turn maps to its opposite. */
	public static DirectGraphics getDirectGraphics(final Graphics g) {
		return new DirectGraphics() {
			public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
				int transform;
				switch (manipulation) {
				case 90: transform = Sprite.TRANS_ROT270; break;
				case 180: transform = Sprite.TRANS_ROT180; break;
				case 270: transform = Sprite.TRANS_ROT90; break;
				default: g.drawImage(img, x, y, anchor); return;
				}
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
			}
		};
	}
}
