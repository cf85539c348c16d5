// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), written from Elope's calls alone.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/** A Canvas that takes the whole screen. */
public abstract class FullCanvas extends Canvas {

	/** The left soft key, as keyPressed receives it from MicroEmulator's default device. */
	public static final int KEY_SOFTKEY1 = -6;
	/** The right soft key. */
	public static final int KEY_SOFTKEY2 = -7;

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
