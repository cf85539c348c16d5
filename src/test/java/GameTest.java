/*
 * Plays one Elope game through steps that JUnit runs in name order, each starting from the state
 * the last one left, all on the single instance that startGame brings from the title to the game
 * screen. Before each step, clearTheWay parks every person, cake and gift far to the right, so
 * only what that step places can reach her. The helpers drive the game only through Phone's key
 * presses and polling waits, then read its fields to check lives, score and the way left.
 */
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.*;

/** One game played through its jobs, each step going on from where the last one left it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
	/**
	 * Heights given to cake 0: step 2 shows that a jump clears a LOW cake and a duck clears a HIGH
	 * one.
	 */
	static final int LOW = 115, HIGH = 62;
	static Elope game;

	@BeforeClass
	public static void startGame() {
		// Waits for the title, lets FIRE open the menu and row 1 start the game, then holds until
		// the game canvas is current and gamePaint reaches 2.
		game = Phone.start();
		Phone.waitFor("the title", () -> game.screen == 1);
		Phone.press(Phone.FIRE);
		Phone.choose(game, 1);
		Phone.waitFor("the game screen", () -> Phone.display().getCurrent() == game.gameCanvas && game.gamePaint == 2);
	}

	/** Places the folks, cakes and gifts far off, so only what a step places reaches her. */
	@Before
	public void clearTheWay() {
		// Covers slots 0 to 3 of each array, and x 20000 lies far past where anything can reach
		// her.
		for (int i = 0; i <= 3; i++) {
			game.perx[i] = 20000;
			game.ckpos[i][0] = 20000;
			game.gifx[i][0] = 20000;
		}
	}

	/** Sends cake 0 at her from x and waits for it to pass her; returns the lives lost meanwhile. */
	static int cake(int x, int y) {
		int lives = game.htc;
		game.ckpos[0][1] = y;
		game.ckpos[0][0] = x;
		Phone.waitFor("the cake to pass her", () -> game.ckpos[0][0] < game.brdx - 10);
		// Lives are read once the cake is past her and before it returns far right, so htc 5
		// before and 4 after gives 1.
		int lost = lives - game.htc;
		// Waiting for the cake to reappear beyond 1000 with hitf no longer 1 lets the next cake
		// start with no hit still in progress.
		Phone.waitFor("the cake to come back", () -> game.ckpos[0][0] > 1000 && game.hitf != 1);
		game.ckpos[0][0] = 20000;
		return lost;
	}

	@Test
	public void step1RightScrollsTheWorldAndEachFifthPays50() {
		assertEquals("score bar laid out on the screen's width", game.gameCanvas.getWidth(), game.width);
		assertEquals(game.gameCanvas.getHeight(), game.height);
		int x = game.bgx1;
		// Starting at 81, the countdown must pass 80, a multiple of five, to reach 79, so the
		// score gains exactly one 50.
		game.dcv = 81;
		int score = game.myscore;
		Phone.display().keyPressed(Phone.RIGHT);
		Phone.waitFor("the way to shorten", () -> game.dcv < 80);
		Phone.display().keyReleased(Phone.RIGHT);
		assertNotEquals(x, game.bgx1);
		assertEquals(79, game.dcv);
		assertEquals(score + 50, game.myscore);
	}

	@Test
	public void step2JumpDodgesLowCakeDuckDodgesHighCake() {
		// With no key held, a LOW cake costs one life.
		assertEquals(1, cake(100, LOW));
		Phone.press(Phone.UP);
		Phone.waitFor("her to leave the ground", () -> game.brdy < game.groundY);
		// From 60 instead of 100, the cake arrives sooner, while she is still in the air.
		assertEquals(0, cake(60, LOW));
		// Ducking is only tried once she is back on the ground with kpr at 1.
		Phone.waitFor("her to land", () -> game.brdy == game.groundY && game.kpr == 1);
		Phone.display().keyPressed(Phone.DOWN);
		Phone.waitFor("her to duck", () -> game.duc == 1);
		assertEquals(0, cake(100, HIGH));
		Phone.display().keyReleased(Phone.DOWN);
		Phone.waitFor("her to stand", () -> game.duc != 1);
		assertEquals(1, cake(100, HIGH));
	}

	/** Puts a gift above her while she stands, then jumps for it. */
	static void catchGift(int i) {
		int score = game.myscore;
		game.gifx[i][1] = 30;
		game.gifx[i][0] = game.brdx + 10;
		// Three ticks with the gift just above her and no jump must leave the score alone.
		Phone.ticks(3);
		assertEquals("caught standing", score, game.myscore);
		Phone.press(Phone.UP);
		Phone.waitFor("the gift to be caught", () -> game.shfl[0][i] == -1);
		assertEquals(score + 10, game.myscore);
	}

	@Test
	public void step3GiftCaughtInJumpAdds10AndFiveInARowRideTheLights() {
		catchGift(0);
		Phone.waitFor("her to land", () -> game.brdy == game.groundY && game.kpr == 1);
		assertEquals(-1, game.flf);
		// With bon set to 4, the next catch is the fifth in a row and starts the ride.
		game.bon = 4;
		catchGift(1);
		Phone.waitFor("the ride", () -> game.flf == 1);
		// During the ride, a HIGH cake held at her for ten ticks must cost no life.
		int lives = game.htc;
		game.ckpos[0][1] = HIGH;
		game.ckpos[0][0] = game.brdx + 10;
		Phone.ticks(10);
		game.ckpos[0][0] = 20000;
		assertEquals(lives, game.htc);
		Phone.waitFor("her to land", () -> game.flf != 1 && game.brdy == game.groundY);
	}

	@Test
	public void step4BouquetOnPersonAdds5AndRunningIntoOneCostsALife() {
		int score = game.myscore, lives = game.htc;
		game.perx[0] = game.bqx + 55;
		Phone.press(Phone.FIRE);
		Phone.waitFor("the bouquet to fly", () -> game.mbf == 1);
		Phone.waitFor("the person to go", () -> game.shfl[1][0] == -1);
		assertEquals(score + 5, game.myscore);
		Phone.waitFor("the bouquet to land", () -> game.mbf != 1);
		assertEquals(lives, game.htc);
		game.perx[1] = game.brdx + 60;
		Phone.waitFor("the person to reach her", () -> game.shfl[3][1] == -1);
		assertEquals(lives - 1, game.htc);
		assertEquals(score + 5, game.myscore);
	}

	@Test
	public void step5RightSoftKeyPausesAndGoesOnAndHidingPauses() {
		Phone.press(Phone.SOFT2);
		Phone.waitFor("the pause", () -> game.checkPause);
		// perx[2] still moves though it is parked far off, so it shows whether ticks run.
		int x = game.perx[2];
		Phone.ticks(3);
		assertEquals(x, game.perx[2]);
		Phone.press(Phone.SOFT2);
		Phone.waitFor("the game to go on", () -> game.perx[2] != x);
		// Showing another screen, as an incoming call would, must pause the game by itself.
		Phone.display().setCurrent(new Form("A call"));
		Phone.waitFor("the hidden game to pause", () -> game.checkPause);
		Phone.display().setCurrent(game.gameCanvas);
		Phone.press(Phone.SOFT2);
		Phone.waitFor("the game to go on", () -> !game.checkPause);
	}

	@Test
	public void step6LeftSoftKeyOpensMenuAndContinueKeepsTheGame() {
		int score = game.myscore, lives = game.htc, way = game.dcv;
		Phone.press(Phone.SOFT1);
		Phone.waitFor("the menu", () -> game.screen == 2);
		assertEquals("Continue2play offered", 1, game.game);
		continueGame();
		// Continue must leave score, lives and the way as they were before the menu opened.
		assertEquals(score, game.myscore);
		assertEquals(lives, game.htc);
		assertEquals(way, game.dcv);
	}

	static void continueGame() {
		Phone.choose(game, 1);
		Phone.waitFor("the game screen", () -> Phone.display().getCurrent() == game.gameCanvas);
	}

	/** Turns the sound row in the menu and goes back to the game. */
	static void toggleSound() {
		int sound = game.sound;
		Phone.press(Phone.SOFT1);
		Phone.choose(game, 4);
		Phone.waitFor("the sound row to turn", () -> game.sound != sound);
		continueGame();
	}

	@Test
	public void step7CakeHitPlaysOnlyWithSoundOn() {
		game.htc = 5; // lives for the two hits below, so neither ends the game
		toggleSound();
		// A sound of 1 is off and 0 is on, as MenuTest's waits name them, so only the second cake
		// plays the hit tune.
		assertEquals(1, game.sound);
		// Only output written after this length is searched, so tunes from before this step do not
		// count.
		int played = Phone.tunes().length();
		assertEquals(1, cake(100, LOW));
		assertFalse(Phone.tunes().substring(played).contains("tune of 6 bytes"));
		toggleSound();
		assertEquals(0, game.sound);
		assertEquals(1, cake(100, LOW));
		assertTrue(Phone.tunes().substring(played).contains("tune of 6 bytes"));
	}

	/** Waits for the game-over screen of a lost (-1) or won (1) game to be painted, as its tune tells. */
	static void gameOver(int hp) {
		int played = Phone.tunes().length();
		Phone.waitFor("the game-over screen", () -> Phone.display().getCurrent() == game.gameover && game.hp == hp);
		Phone.waitFor("its tune", () -> Phone.tunes().indexOf("tune of 9 bytes", played) >= 0);
		assertEquals(0, game.game);
	}

	@Test
	public void step8FifthHitLosesEndOfWayWinsBestScoreKeptPlayAgainStartsFresh() {
		int score = game.myscore;
		assertTrue(score > Phone.best(game));
		// With one life left, person 3 running into her ends the game lost, and its score, higher
		// than the stored best, becomes the best.
		game.htc = 1;
		game.perx[3] = game.brdx + 60;
		gameOver(-1);
		assertEquals(score, Phone.best(game));
		Phone.press(Phone.FIRE);
		Phone.choose(game, 1);
		Phone.waitFor("a fresh game", () -> Phone.display().getCurrent() == game.gameCanvas && game.gend == 0);
		assertEquals(0, game.myscore);
		assertEquals(5, game.htc);
		assertEquals(100, game.dcv);
		// Called by hand because @Before ran only once, before this step began.
		clearTheWay();
		// dcv at 1 with RIGHT held ends the way and wins, and the lost game's score must still be
		// the best.
		game.dcv = 1;
		Phone.display().keyPressed(Phone.RIGHT);
		gameOver(1);
		Phone.display().keyReleased(Phone.RIGHT);
		assertEquals(score, Phone.best(game));
	}
}
