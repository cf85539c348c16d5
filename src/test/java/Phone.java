import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Runs Elope in MicroEmulator's headless phone, once per JVM, and presses its keys. */
class Phone {
	static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

	/** What the game writes to standard output, where the Sound stand-in says which tunes play. */
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	static Elope start() {
		System.setOut(new PrintStream(out, true));
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--appclassloader", "system", "Elope"});
		return (Elope) MIDletBridge.getCurrentMIDlet();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void press(int key) {
		display().keyPressed(key);
		display().keyReleased(key);
	}

	static void waitFor(String what, BooleanSupplier state) {
		long end = System.currentTimeMillis() + 20000;
		while (!state.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			sleep(10);
		}
	}

	/** Waits a number of the game's 80 ms ticks. */
	static void ticks(int n) {
		sleep(80 * n);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Moves the menu's selection down to a row and presses FIRE on it. */
	static void choose(Elope game, int row) {
		waitFor("the menu", () -> game.screen == 2 && display().getCurrent() == game.intro);
		while (game.menuIndex != row) {
			step(game, DOWN);
		}
		press(FIRE);
	}

	/** Presses UP or DOWN in the menu and waits for the selection to move. */
	static void step(Elope game, int key) {
		int row = game.menuIndex;
		press(key);
		waitFor("the selection to move", () -> game.menuIndex != row);
	}

	/** The best score as the Top score screen reads it from the two record stores. */
	static int best(Elope game) {
		return game.HighScoreDisplayDB() * 10 + game.RemDB();
	}

	/** The live threads of java.util.Timer, the game's and the emulator's own. */
	static long timers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	static String tunes() {
		return out.toString();
	}
}
