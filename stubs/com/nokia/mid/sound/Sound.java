// Stand-in for the phone's Nokia sound API (com.nokia.mid.sound): the tone player is a device and
// is not rebuilt. play writes one line to standard output, so a run shows which tunes play.
package com.nokia.mid.sound;

public class Sound {

	private final byte[] data;

	public Sound(byte[] data, int type) {
		this.data = data;
	}

	public void play(int loops) {
		System.out.println("Sound: a tune of " + data.length + " bytes plays " + loops + " time(s)");
	}

	/** Nothing sounds for real, so there is nothing to cut short. */
	public void stop() {
	}
}
