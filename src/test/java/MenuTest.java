/*
 * Walks the menu on one Elope in name order, each step leaving the menu showing for the next:
 * loading and title, moving the selection, the text screens, the sound row, a pause and resume,
 * and Exit. Exit is in step9 so that it sorts last.
 */
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

/** Start, menu, text screens, the sound row, a pause and resume by the phone, and Exit, in that order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
	static Elope game;

	@BeforeClass
	public static void start() {
		game = Phone.start();
	}

	@Test
	public void step1LoadingBarFillsThenTitleThenMenu() {
		// The loading screen is 0, and cnt at 5 or more there means the bar has grown.
		Phone.waitFor("the loading bar to grow", () -> game.screen == 0 && game.cnt >= 5);
		Phone.waitFor("the title", () -> game.screen == 1 && game.introStep == 5);
		assertTrue(Phone.tunes().contains("tune of 5 bytes"));
		Phone.press(Phone.FIRE);
		Phone.waitFor("the menu", () -> game.screen == 2);
	}

	@Test
	public void step2UpAndDownWrapOverSevenRows() {
		for (int row = 2; row <= 7; row++) {
			Phone.step(game, Phone.DOWN);
			assertEquals(row, game.menuIndex);
			// The bar sits 15 below the row above, starting from 70 at row 1, so row 7 gives 70 +
			// 15 × 6 = 160.
			assertEquals(70 + 15 * (row - 1), game.sely);
		}
		Phone.step(game, Phone.DOWN);
		assertEquals(1, game.menuIndex);
		assertEquals(70, game.sely);
		Phone.step(game, Phone.UP);
		assertEquals(7, game.menuIndex);
		assertEquals(160, game.sely);
		Phone.step(game, Phone.UP);
		assertEquals(6, game.menuIndex);
	}

	@Test
	public void step3TextScreensOpenAndReturnWithFire() throws Exception {
		// A best score of 235 as an earlier game keeps it: 23 tens and 5 units.
		RecordStore.openRecordStore(Elope.DBNAME, true).addRecord(new byte[] {23}, 0, 1);
		RecordStore.openRecordStore(Elope.DBNAME1, true).addRecord(new byte[] {5}, 0, 1);
		// Pairs of menu row and the screen it opens; the Top score screen, 5, is where the stored
		// best is read.
		int[][] rows = {{2, 3}, {3, 4}, {5, 5}, {6, 6}};
		for (int[] row : rows) {
			Phone.choose(game, row[0]);
			Phone.waitFor("screen " + row[1], () -> game.screen == row[1]);
			if (row[1] == 5) {
				assertEquals(235, Phone.best(game));
			}
			Phone.press(Phone.FIRE);
			Phone.waitFor("the menu", () -> game.screen == 2);
		}
	}

	@Test
	public void step4FireOnSoundRowTurnsItOffAndOn() {
		Phone.choose(game, 4);
		// From the menu, FIRE on row 4 sets sound to 1, labelled off; the next FIRE, still on that
		// row, turns it back.
		Phone.waitFor("Sound(off)", () -> game.sound == 1);
		Phone.press(Phone.FIRE);
		Phone.waitFor("Sound(on)", () -> game.sound == 0);
		assertEquals(2, game.screen);
	}

	@Test
	public void step5PausedAndResumedItRunsOneTimer() throws Exception {
		long timers = Phone.timers();
		// Two pause and resume cycles must leave the count of Timer threads unchanged, so no timer
		// is left over.
		for (int i = 0; i < 2; i++) {
			MIDletBridge.getMIDletAccess().pauseApp();
			MIDletBridge.getMIDletAccess().startApp();
		}
		Phone.waitFor("one timer for the game", () -> Phone.timers() == timers);
		Phone.waitFor("the title", () -> game.screen == 1 && game.introStep == 5);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the menu", () -> game.screen == 2);
	}

	@Test
	public void step9ExitEndsTheMidletAndItsTimer() {
		long timers = Phone.timers();
		Phone.choose(game, 7);
		Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
		// Ending the MIDlet must stop the game's own Timer thread, leaving one fewer than before.
		Phone.waitFor("its timer to end", () -> Phone.timers() == timers - 1);
	}
}
