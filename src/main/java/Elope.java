/*
 * Runs a side-scrolling runner game on a single MIDlet whose fields hold all state, shared by the
 * nested canvases through their outer reference. A Timer fires FieldMover every 80 ms. When screen
 * is 10 it calls GameCanvas.scroll, which moves the world, tests collisions and repaints.
 * Otherwise it calls Intro.scroll, which turns the one-shot fire flag into screen changes. Key
 * handlers mostly just set flag fields for the next tick to act on. The best score is kept in two
 * one-record stores, tens and units, and read back as tens*10+units.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Every piece of game state is a field here so the static nested canvases, each handed this
 * instance, can read and change it directly.
 */
public class Elope extends MIDlet{
/**
 * startApp replaces this with a fresh task before scheduling, because a TimerTask can be scheduled
 * only once.
 */
FieldMover mover= new FieldMover(this);
 Display display;
 Intro intro;
GameCanvas gameCanvas;
Gameover gameover;
Timer timer=new Timer();
/**
 * Counts GameCanvas paints, capped at 2. GameCanvas.scroll keeps running while it is below 2 even
 * if the canvas is not yet shown, and entering or leaving the game resets it to 0.
 */
public int gamePaint;
/**
 * Toggled by the right softkey. While true, GameCanvas paints the PAUSED box and every move method
 * does nothing.
 */
public boolean checkPause;

public Image bul;
public Image menu;
public Image load;
public Image m2w;
public Image gover;
public Image gintro;
public Image imgbg;
public Image joy;
public Image imgrd;
/**
 * screen picks the view: 0 loading, 1 title, 2 menu, 3 story, 4 how to play, 5 top score, 6 about,
 * 7 exit, 10 game, 15 game over. selno and menuIndex run 1 to 7, and sely is the selector's y, 70
 * plus 15 per row.
 */
int screen,cnt,introStep,selx,sely,selno;
/**
 * fire is a one-shot flag: key handlers set it to 1 and Intro.scroll clears it after acting.
 */
int up=0,down=0,right=0,left=0,fire=0;
/**
 * 0 means sound on: labels and every play call test for 0.
 */
int sound=0;
/**
 * game becomes 1 once a game frame is painted, turning the first menu item into Continue2play.
 * gend is 1 after a game over, so the next entry to screen 10 rebuilds the field with initpara.
 */
int width,height,intcnt,game;
int menuIndex;
int xy,gend,scr;
/**
 * Holds score/10 as one signed byte in record 1. DBNAME1 holds the units digit the same way.
 */
static final String DBNAME = "ChristKis";
static final String DBNAME1 = "ChristKis1";
/**
 * Lets Gameover.paint, which repeats, write the new best score just once per game over. initpara
 * and the GameCanvas constructor set it back.
 */
public boolean highscorecheck=true;
public boolean highscoretext=false;
public boolean highscorerem = false;

/**
 * Both canvases are built once here and reused. GameCanvas reads the screen size in its
 * constructor.
 */
public Elope(){
	intro = new Intro(this);
	gameCanvas = new GameCanvas(this);
	display=Display.getDisplay(this);
}

/**
 * Loads menu art, resets menu state, builds the playfield, then starts the tick timer and shows
 * the intro canvas.
 */
public void startApp()
{
try {
	// Any load failure is printed and stops the remaining loads, leaving those images null.
	imgElope=Image.createImage("/elope1.gif");
	m2w=Image.createImage("/m2w.gif");
	bullet1=Image.createImage("/bullet1.gif");
	bullet2=Image.createImage("/bullet2.gif");
	load=Image.createImage("/loading.gif");
	menu=Image.createImage("/intro.gif");
	joy=Image.createImage("/joystick.png");
	gover=Image.createImage("/couple.gif");
	imintg=Image.createImage("/introgirl.gif");
	imgld=Image.createImage("/lovedrive.gif");
	imgls=Image.createImage("/lovelost.gif");
} catch (Exception e) {
	e.printStackTrace();
}
	
	screen=0;cnt=0;up=0;down=0;fire=0;sound=0;
	selx=0;sely=70;selno=1;menuIndex=1;
	// initpara reads the sizes of images that crtim loads, so crtim must run first.
	crtim();
	initpara();
	// A resumed MIDlet comes back through startApp, so the last timer stops before a new one starts.
	timer.cancel();
	mover= new FieldMover(this);
	timer = new Timer();
	// First tick now, then every 80 ms on the timer's own thread.
	timer.schedule(mover,0,80);
	display.setCurrent(intro);
}
/**
 * Game-over screen built by End. Its constructor moves screen to 15, so ticks go to Intro.scroll
 * instead of the game step, sets gend so the next game is rebuilt, and clears game so the menu
 * offers Play Again.
 */
public static class Gameover extends FullCanvas
{
	private final Elope outer;
	
	public Gameover(Elope outer){
		this.outer = outer;
		outer.screen=15;
		outer.gamePaint=0;
		outer.gend=1;
		outer.game=0;

	}
public void paint(Graphics g){
	// Compares the stored best, tens*10+units, with the current score on each paint. Example:
	// stored 12 and 0 gives 120; a score of 135 stores 13 and 5, once only, guarded by
	// highscorecheck.
	if(outer.HighScoreDisplayDB()*10+outer.RemDB()<outer.myscore ){
		outer.scr = outer.myscore /10;
		outer.rem = outer.myscore %10;
		if(outer.highscorecheck){
			outer.highscoretext = outer.HighScore(outer.scr);
			outer.highscorerem = outer.Rem(outer.rem);
			outer.highscorecheck = false;
		}
	}
	g.setColor(0xFFFFFF);
	g.fillRect(0,0,outer.width,outer.height);
	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

	// hp is 1 when the distance counter ran out (reached the goal) and -1 when lives ran out.
	if(outer.hp==1){
		g.drawImage(outer.menu,0,0,20);
		g.drawImage(outer.gover,0,45,20);
		g.drawImage(outer.imgld,0,2,20);
		g.setColor(0x000000);
		// Black text offset by (-2,+2) under the yellow copy draws a drop shadow.
		g.drawString("SCORE " + outer.myscore, outer.width/3 + 18, outer.height-28, Graphics.HCENTER | Graphics.TOP);
		g.setColor(0xFFFF00);
		g.drawString("SCORE " + outer.myscore, outer.width/3 + 20, outer.height-30, Graphics.HCENTER | Graphics.TOP);
	}

	else{
		g.drawImage(outer.menu,0,0,20);
		g.setColor(0xFFFF00);
		g.drawImage(outer.imgls,5,outer.height/3,20);
		g.setColor(0x000000);
		g.drawString("SCORE " + outer.myscore, outer.width/3 + 18, outer.height-28, Graphics.HCENTER | Graphics.TOP);
		g.setColor(0xFFFF00);
		g.drawString("SCORE " + outer.myscore, outer.width/3 + 20, outer.height-30, Graphics.HCENTER | Graphics.TOP);
	}
			// Stops any running effect before the game-over tune. A sound that failed to load is
			// null, so its call throws and the empty catch ignores it.
			try {
				if(outer.sound==0){
				outer.catchsnd.stop();
				outer.flsnd.stop();
				outer.hitsnd.stop();
				outer.gvsnd.play(1);
				}
			} catch (Exception e) {}
	}
/**
 * FIRE or the left softkey returns to the menu. game is already 0, so the first item reads Play
 * Again.
 */
public void keyPressed(int key){
switch(getGameAction(key)){

		case FIRE:outer.screen=2;outer.display.setCurrent(outer.intro);break;
		
		default:if(key==FullCanvas.KEY_SOFTKEY1){
				outer.screen=2;outer.display.setCurrent(outer.intro);
				}
break;
}
}
}
/**
 * Called from GameCanvas.scroll when the run ends. A new Gameover each time re-runs its
 * constructor's state changes.
 */
public void End()
{
	gameover = new Gameover(this);
	display.setCurrent(gameover);
}
/**
 * Reads a resource into the shared buffer with one read call, copies exactly the bytes read into a
 * new array and builds a Sound from it. Any exception, such as a missing resource, returns null.
 */
public static Sound loadSound(MIDlet midlet, String resourceName, byte buffer[]) {
 try
 {
   DataInputStream in = new DataInputStream(midlet.getClass().getResourceAsStream(resourceName));
   // read returns -1 on an empty stream, so the array size is negative, the constructor throws and
   // the method returns null.
   byte tune[] = new byte[in.read(buffer)];
   System.arraycopy(buffer, 0, tune, 0, tune.length);
   Sound sound = new Sound(tune, 1);
   in.close();
   return sound;
 }
 catch(Exception e){    
	 e.printStackTrace();
	 return null;
		}   
}
/**
 * Overwrites the tens store with scr. The store is deleted and recreated because RMS never reuses
 * record IDs, so this is the way to make the new record ID 1 again, where HighScoreDisplayDB
 * looks. Errors are ignored, and the result is true in every case.
 */
public boolean HighScore(int scr)
{
	RecordStore rs = null;
	byte[] rec = new byte[1];

	try 
	{
		rs = RecordStore.openRecordStore(DBNAME, true);
		try 
		{
			rec = rs.getRecord(1);
		} 
		catch (InvalidRecordIDException e) 
		{
			rec[0] =0;
		}

		rs.closeRecordStore();
		RecordStore.deleteRecordStore(DBNAME);
		rs = RecordStore.openRecordStore(DBNAME, true);
		byte[] r = new byte[1];
		r[0] = (byte)scr;
		rs.addRecord(r, 0, r.length);
		rs.closeRecordStore();
	} 
	catch (RecordStoreException e) 
	{
	} 
	return true;
}
/**
 * Returns the byte in record 1 of the tens store. It creates the store if absent and returns 0
 * when the record is missing or the store fails.
 */
public byte HighScoreDisplayDB()
{
	RecordStore rs = null;
	byte[] rec = new byte[1];

	try 
	{	
		rs = RecordStore.openRecordStore(DBNAME, true);
		try 
		{
			rec = rs.getRecord(1);
			rs.closeRecordStore();
			rs=null;
			return rec[0];
		} 
		catch (InvalidRecordIDException e) 
		{
			rec[0] =0;
			rs.closeRecordStore();
			return 0;
		}
	} 
	catch (RecordStoreException e) 
	{
		return 0;
	}
}public boolean Rem(int scr)
{
	RecordStore rs = null;
	byte[] rec = new byte[1];

	try 
	{
		rs = RecordStore.openRecordStore(DBNAME1, true);
		try 
		{
			rec = rs.getRecord(1);
		} 
		catch (InvalidRecordIDException e) 
		{
			rec[0] =0;
		}

		rs.closeRecordStore();
		RecordStore.deleteRecordStore(DBNAME1);
		rs = RecordStore.openRecordStore(DBNAME1, true);
		byte[] r = new byte[1];
		r[0] = (byte)scr;
		rs.addRecord(r, 0, r.length);
		rs.closeRecordStore();
	} 
	catch (RecordStoreException e) 
	{
	} 
	return true;
}
/**
 * Units counterpart of HighScoreDisplayDB, with 0 on missing record or error.
 */
public byte RemDB()
{
	RecordStore rs = null;
	byte[] rec = new byte[1];

	try 
	{	
		rs = RecordStore.openRecordStore(DBNAME1, true);
		try 
		{
			rec = rs.getRecord(1);
			rs.closeRecordStore();
			rs=null;
			return rec[0];
		} 
		catch (InvalidRecordIDException e) 
		{
			rec[0] =0;
			rs.closeRecordStore();
			return 0;
		}
	} 
	catch (RecordStoreException e) 
	{
		return 0;
	}
}


public void PlayAgain()
{
		
}
public void pauseApp(){}
/**
 * Stops the tick thread so no task runs after the MIDlet is destroyed.
 */
public void destroyApp(boolean unconditional){timer.cancel();}
/**
 * Timer task that routes each tick by screen: the game step for screen 10, the menu step for all
 * other values.
 */
static class FieldMover extends TimerTask
{
	 
	private final Elope outer;
	
	FieldMover(Elope outer){
		this.outer = outer;
	}
	public void run()
	{
		if(outer.screen==10){
		outer.gameCanvas.scroll();
		}
		else{
		outer.intro.scroll();
		}			
	}
}

/**
 * Draws the loading bar, title, menu and text pages according to screen, and turns fire presses
 * into screen changes.
 */
public static class Intro extends FullCanvas
{
	private final Elope outer;
	public Intro(Elope outer){
		this.outer = outer;
	}
public void paint(Graphics g)
{
	// cnt rises once per paint. The bar grows 5 px per paint, e.g. 50 px at cnt 10, and at 20 the
	// title screen takes over and the intro tune plays.
	outer.cnt++;	
	if(outer.screen==0){
		g.drawImage(outer.load,0,0,20);
		g.setColor(0xff0000);
		g.fillRect(39,192,105,8);
		g.setColor(0x000000);
		g.fillRect(39,192+1,outer.cnt*5,6);
		if(outer.cnt>=20){ outer.screen=1;outer.cnt=0;outer.introStep=0;
		outer.introsnd.play(1);
		}
	}
	else if(outer.screen==1)
	{
		// introStep 5 marks the title screen. scroll checks it first, so FIRE leads to the menu.
		outer.introStep=5;
		// intcnt rises twice per paint and wraps after passing 10, so it takes the values 2, 4, 6,
		// 8, 10, 12. The joystick hint is hidden only at 10, which makes it blink once every six
		// paints.
		outer.intcnt++;
		g.drawImage(outer.menu,0,0,20);
		g.drawImage(outer.imintg,0,outer.height/4,20);
		g.drawImage(outer.imgElope,outer.width/3-10,2,20);
		g.setColor(0x000000);
		g.fillRect(39,192,105,8);
		g.setColor(0xffffff);
		outer.intcnt++;
		if(outer.intcnt%5!=0)
		{
			g.drawImage(outer.joy,42,192,20);
		}
		if(outer.intcnt>10){outer.intcnt=0;}
	}
	else if(outer.screen==2)
	{
		g.drawImage(outer.menu,0,0,20);		
		g.drawImage(outer.m2w,5,outer.height-10,20);		
		g.drawImage(outer.imgElope,outer.width/3-10,2,20);
		// chk is 1 while UP or DOWN is held and -1 after release, swapping the selector bullet
		// image.
		if(outer.chk==1)
		g.drawImage(outer.bullet2,10,outer.sely,20);	
		else
			g.drawImage(outer.bullet1,10,outer.sely,20);
		g.setColor(0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		
		// The first item's label: Continue2play whenever a game is in progress, Play Again after a
		// game over, otherwise Start2play.
		if(outer.gend==1)
		{
		if(outer.game==1){
				if(outer.menuIndex==1)
				{
					g.setColor(0x000000);
					g.drawString("Continue2play",52 ,67,20);
					g.setColor(0xffff00);
					g.drawString("Continue2play",50 ,70,20);
				}
				else{
					g.setColor(0x000000);
					g.drawString("Continue2play",52 ,67,20);
					g.setColor(0xffffff);
					g.drawString("Continue2play",50 ,70,20);
				}
			}
				else{
					if(outer.menuIndex==1)
					{
						g.drawString("Play Again",52 ,67,20);
						g.setColor(0xffff00);
						g.drawString("Play Again",50 ,70,20);
					}
					else{
						g.setColor(0x000000);
						g.drawString("Play Again",52 ,67,20);
						g.setColor(0xffffff);
						g.drawString("Play Again",50 ,70,20);
					}
				}
		}
				if(outer.gend!=1){
					if(outer.game==1){
						if(outer.menuIndex==1)
						{
							g.setColor(0x000000);
							g.drawString("Continue2play",52 ,67,20);
							g.setColor(0xffff00);
							g.drawString("Continue2play",50 ,70,20);
						}
						else{
							g.setColor(0x000000);
							g.drawString("Continue2play",52 ,67,20);
							g.setColor(0xffffff);
							g.drawString("Continue2play",50 ,70,20);
						}
					}
				else{
					if(outer.menuIndex==1)
					{
						g.setColor(0x000000);
						g.drawString("Start2play",52 ,67,20);
						g.setColor(0xffff00);
						g.drawString("Start2play",50 ,70,20);
					}
					else{
						g.setColor(0x000000);
						g.drawString("Start2play",52 ,67,20);
						g.setColor(0xffffff);
						g.drawString("Start2play",50 ,70,20);
					}
				}
				}

		// Each item is drawn twice, a black shadow 2 px left and 3 px up and then the text, yellow
		// when selected and white otherwise. Rows sit 15 px apart from y 70, matching sely.
		if(outer.menuIndex==2)
		{
			g.setColor(0x000000);
			g.drawString("Game2play",52 ,82,20);
			g.setColor(0xffff00);
			g.drawString("Game2play",50 ,85,20);
		}
		else{
			g.setColor(0x000000);
			g.drawString("Game2play",52 ,82,20);
			g.setColor(0xffffff);
			g.drawString("Game2play",50 ,85,20);
		}

		if(outer.menuIndex==3)
		{
			g.setColor(0x000000);
			g.drawString("How2play",52 ,97,20);
			g.setColor(0xffff00);
			g.drawString("How2play",50 ,100,20);
		}
		else{
			g.setColor(0x000000);
			g.drawString("How2play",52 ,97,20);
			g.setColor(0xffffff);
			g.drawString("How2play",50 ,100,20);
		}
		if(outer.menuIndex==4)
		{if(outer.sound==0){
			g.setColor(0x000000);
			g.drawString("Sound(on)",52 ,112,20);
			g.setColor(0xffff00);
			g.drawString("Sound(on)",50 ,115,20);
		}else{
			g.setColor(0x000000);
			g.drawString("Sound(off)",52 ,112,20);
			g.setColor(0xffff00);
			g.drawString("Sound(off)",50 ,115,20);
		}}
		else{
			if(outer.sound==0){
			g.setColor(0x000000);
			g.drawString("Sound(on)",52 ,112,20);
			g.setColor(0xffffff);
			g.drawString("Sound(on)",50 ,115,20);
			}
		else{
			g.setColor(0x000000);
			g.drawString("Sound(off)",52 ,112,20);
			g.setColor(0xffffff);
			g.drawString("Sound(off)",50 ,115,20);
			}
		}

		if(outer.menuIndex==5)
		{
			g.setColor(0x000000);
			g.drawString("Top score",52 ,127,20);
			g.setColor(0xffff00);
			g.drawString("Top score",50 ,130,20);
		}
		else{
			g.setColor(0x000000);
			g.drawString("Top score",52 ,127,20);
			g.setColor(0xffffff);
			g.drawString("Top score",50 ,130,20);
		}

		if(outer.menuIndex==6)
		{
			g.setColor(0x000000);
			g.drawString("About",52 ,142,20);
			g.setColor(0xffff00);
			g.drawString("About",50 ,145,20);
		}
		else{
			g.setColor(0x000000);
			g.drawString("About",52 ,142,20);
			g.setColor(0xffffff);
			g.drawString("About",50 ,145,20);
		}

		if(outer.menuIndex==7)
		{
			g.setColor(0x000000);
			g.drawString("Exit",52 ,157,20);
			g.setColor(0xffff00);
			g.drawString("Exit",50 ,160,20);
		}
		else{
			g.setColor(0x000000);
			g.drawString("Exit",52 ,157,20);
			g.setColor(0xffffff);
			g.drawString("Exit",50 ,160,20);
		}

	
	}
	
	else if(outer.screen==3)
	{
		g.setColor(0x336633);
		g.fillRect(0,0,outer.width,outer.height);
		g.drawImage(outer.m2w,5,outer.height-23,20);
		g.drawImage(outer.imgElope,outer.width/3-10,0,20);
		g.setColor(0xffffff);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		g.drawString("Game2play ",getWidth()/2,45,Graphics.HCENTER |Graphics.TOP);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString("Marie doesn't want to marry Jack.",5,60,20);
		g.drawString("She wants Randy! Help this ",5,72,20);
		g.drawString("runaway bride get away from her  ",5,84,20);
		g.drawString("folks. She runs down the city  ",5,96,20);
		g.drawString("throwing bouquets at them to   ",5,108,20);
		g.drawString("keep them at bay. They throw  ",5,120,20);
		g.drawString("cakes to slow her down and she  ",5,132,20);
		g.drawString("wants all the wedding gifts  ",5,144,20);
		g.drawString("regardless of whether they are  ",5,156,20);
		g.drawString("for her and Jack or her and  ",5,168,20);
		g.drawString("Randy. Now help Marie elope!",5,180,20);
	}

	else if(outer.screen==4)
	{
		g.setColor(0x336633);
		g.fillRect(0,0,outer.width,outer.height);
		g.drawImage(outer.m2w,5,outer.height-23,20);
		g.drawImage(outer.imgElope,outer.width/3-10,0,20);
		g.setColor(0xffffff);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		g.drawString("How2play",getWidth()/2,45,Graphics.HCENTER |Graphics.TOP);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString("DOWN to duck and dodge cakes,",5,60,20);
		g.drawString("RIGHT run forward,",5,72,20);
		g.drawString("UP to Jump and dodge cakes,",5,84,20);
		g.drawString("FIRE to throw bouquets.",5,96,20);
		g.drawString("Score points for collecting gifts.",5,108,20);
		g.drawString("Get 5 gifts without getting caught and ",5,120,20);
		g.drawString("ride the light to cover the ",5,132,20);
		g.drawString("distance. Your beau is waiting for you",5,144,20);
		g.drawString("Five Kilometers away.",5,156,20);
		}
	else if(outer.screen==5)
	{
		g.setColor(0x336633);
		g.fillRect(0,0,outer.width,outer.height);
		g.drawImage(outer.m2w,5,outer.height-23,20);
		g.drawImage(outer.imgElope,outer.width/3-10,0,20);
		g.setColor(0xffffff);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString("You Scored:",getWidth()/2,80,Graphics.HCENTER|Graphics.TOP);
		// The best score is rebuilt from both stores, e.g. 13 and 5 shows 135.
		g.drawString(""+(outer.HighScoreDisplayDB()*10+outer.RemDB()),getWidth()/2,95,Graphics.HCENTER|Graphics.TOP);
	}
	else if(outer.screen==6)
	{
		g.setColor(0x336633);
		g.fillRect(0,0,outer.width,outer.height);
		g.drawImage(outer.imgElope,outer.width/3-10,0,20);
		g.drawImage(outer.m2w,5,outer.height-23,20);
		g.setColor(0xffffff);                      
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString("About",getWidth()/2,45,Graphics.HCENTER | Graphics.TOP);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString("Copyright \u00a9 Sample Games.",5,60,20);
		g.drawString("For any enquiries, send an email ",5,72,20);
		g.drawString("to support@samplegames.example.",5,84,20);
		g.drawString("Visit us at www.samplegames.example",5,96,20);
		}
	
	else if(outer.screen==7)
	{
		// Exit is handled on paint: cancel the timer through destroyApp, then tell the platform
		// the MIDlet is done.
		outer.destroyApp(false); 
		outer.notifyDestroyed(); 
	}
	else if(outer.screen==10)
	{
		// Entering the game: gamePaint 0 lets GameCanvas.scroll run until two frames are painted,
		// and a finished game is rebuilt with initpara first.
		outer.gamePaint=0;
		if(outer.gend==1){outer.initpara();outer.gend=0;}
	outer.display.setCurrent(outer.gameCanvas);
	}
}
/**
 * Runs each tick on the menu screens. The first branch whose conditions match wins, clears fire
 * and changes screen. The text pages return to the menu because menuIndex cannot change there. A
 * fire pressed during loading stays set until the title screen makes introStep 5, then leads
 * straight to the menu.
 */
public void scroll()
{
	if(outer.fire==1&&outer.introStep==5)
	{
		outer.screen=2;
		outer.introStep=0;outer.fire=0;
	}
	else if(outer.fire==1&&outer.screen==2&&outer.menuIndex==1){
		outer.screen=10;outer.fire=0;
	}
	else if(outer.fire==1&&outer.screen==2&&outer.menuIndex==2){
		outer.screen=3;outer.fire=0;
	}
	else if(outer.fire==1&&outer.screen==3&&outer.menuIndex==2){
		outer.screen=2;outer.fire=0;
	}
	else if(outer.fire==1&&outer.screen==2&&outer.menuIndex==3){
		outer.screen=4;outer.fire=0;
	}
	else if(outer.fire==1&&outer.screen==4&&outer.menuIndex==3){
		outer.screen=2;outer.fire=0;
	}
	else if(outer.fire==1&&outer.screen==2&&outer.menuIndex==4&&outer.sound==0){
		outer.sound=1;outer.fire=0;
		
	}
	else if(outer.fire==1&&outer.screen==2&&outer.menuIndex==4&&outer.sound==1){
		outer.sound=0;outer.fire=0;
		
	}
	else if(outer.fire==1&&outer.screen==2&&outer.menuIndex==5){
		outer.screen=5;outer.fire=0;
	}
	else if(outer.fire==1&&outer.screen==5&&outer.menuIndex==5){
		outer.screen=2;outer.fire=0;
	}
	else if (outer.fire==1&&outer.screen==2&&outer.menuIndex==6){
		outer.screen=6;outer.fire=0;
	}
	else if (outer.fire==1&&outer.screen==6&&outer.menuIndex==6){
		outer.screen=2;outer.fire=0;
	}
	else if(outer.fire==1&&outer.screen==2&&outer.menuIndex==7){
		// fire is left set here because screen 7 ends the MIDlet on the next paint.
		outer.screen=7;
	}

	repaint();
}
/**
 * DOWN and UP move the selector on the menu only, wrapping at both ends. Example: at item 7 (sely
 * 160) DOWN resets to item 1 and sely 70; at item 1 UP jumps to item 7 and sely 160, i.e. 70+6*15.
 */
public void keyPressed(int key){

switch(getGameAction(key)){

	case DOWN:
		if(outer.screen==2){
				outer.chk=1;
				if (outer.selno<=6){ 
				outer.selno++;
				outer.sely+=15;}
				outer.menuIndex++;
				if(outer.menuIndex>7){outer.fire=0;outer.sely=70;outer.selno=1;outer.menuIndex=1;}
				}

break;
	case UP:
		if(outer.screen==2){
			outer.chk=1;
			if (outer.selno>1){ 
			outer.selno--;
			outer.sely-=15;}
			if(outer.selno<=1){outer.selno=1;}
			outer.menuIndex--;
	if(outer.menuIndex<1){outer.fire=0;outer.sely=160;outer.selno=7;outer.menuIndex=7;}
		}
break;
	case FIRE:
		// A press while fire is still 1 is ignored until scroll consumes the previous one.
		if(outer.fire==0)
			outer.fire=1;
	break;
	default:
	if(	key==FullCanvas.KEY_SOFTKEY1&&outer.fire==0){
		outer.fire=1;
	}
	break;
}
}
public void keyReleased(int key){
	
	switch(getGameAction(key)){

				case UP:outer.chk=-1;
				break;

				case DOWN:outer.chk=-1;
				break;
				}

	
}


}
/**
 * The playing field: paint draws the world from the shared fields, and scroll advances one 80 ms
 * tick of movement, jumping, throwing, collisions and scoring.
 */
public static class GameCanvas extends FullCanvas{
	
	private final Elope outer;
public GameCanvas(Elope outer)
{

	this.outer = outer;
	outer.highscorecheck=true;
	outer.highscoretext = false;
	outer.width=getWidth();
	outer.height=getHeight();
}
public void paint(Graphics g)
{


	// Paused frames skip all drawing except the PAUSED box.
	if(outer.checkPause==false){
	outer.game=1;
	
	DirectGraphics dg = DirectUtils.getDirectGraphics(g);
	
	g.setColor(53,92,121);
	g.fillRect(0,0,outer.width,outer.height);
	// Two copies of the background sit side by side at bgx1 and bgx2, and movebg leapfrogs them to
	// give a seamless scroll.
	g.drawImage(outer.imgbg,outer.bgx1,outer.bgy,20);
	g.drawImage(outer.imgrd,outer.bgx1,outer.rdy,20);
	
	g.drawImage(outer.imgbg,outer.bgx2,outer.bgy,20);
	g.drawImage(outer.imgrd,outer.bgx2,outer.rdy,20);
	
	for(int i=0;i<=5;i++){
	g.drawImage(outer.imgcl[outer.selc[i]],outer.cldx[i],outer.cldy[i],20);
	// Anchor 36 is BOTTOM|LEFT, so trees stand on the ty line. Anchor 20 (TOP|LEFT) places the
	// other images by their top-left corner.
	g.drawImage(outer.imgtr[outer.selt[i]],outer.trpos[i],outer.ty,36);
	
	}
	
	for(int i=0;i<=5;i++){
		g.drawImage(outer.imgbu,outer.bgx1+i*outer.buw,outer.buy,20);

		g.drawImage(outer.imgbr,outer.bgx1+i*outer.brw,outer.bry,20);
		
	g.drawImage(outer.imgbu,outer.bgx2+i*outer.buw,outer.buy,20);
		
		g.drawImage(outer.imgbr,outer.bgx2+i*outer.brw,outer.bry,20);
		
	}


	if(outer.start==1){
		for (int j=0;j<=0;j++){
		g.drawImage(outer.imst,outer.bgx1-20,-32,20);
		}
	}

	

	// rst is each person's walk counter, 0 to 4. Frame rst/3 gives frame 0 for 0 to 2 and frame 1
	// for 3 and 4.
	for(int i=0;i<=3;i++){
		if (outer.rst[i]==5)
			outer.rst[i]=0;
		for (int j=0;j<=0;j++){
		
			// shfl rows used here: 0 gift shown and catchable, 1 person drawn, 2 cake drawn, 3
			// person can collide, 4 cake can collide.
			if(outer.shfl[j][i]==1 &&outer.flf!=1){
				g.drawImage(outer.gift[outer.selg[i]],outer.gifx[i][0],outer.gifx[i][1],20);
				}
		}

		for (int j=1;j<=1;j++){
				if(outer.shfl[j][i]==1){
				g.drawImage(outer.per[outer.selp[i]][outer.rst[i]/3],outer.perx[i],outer.pry,20);
				}
		}

		for (int j=2;j<=2;j++){
				if(outer.shfl[j][i]==1&&outer.flf!=1){dg.drawImage(outer.imck,outer.ckpos[i][0],outer.ckpos[i][1],20,0);
				}
		}
	outer.rst[i]++;
	}

	if(outer.jmp==1&&outer.flf!=1){
	if(outer.dir==6){g.drawImage(outer.brd[4],outer.brdx,outer.brdy,36);}
	else {g.drawImage(outer.brd[4],outer.brdx,outer.brdy,36);}
	}
	// Running cycles brst 0 to 4, and frame brst/2 shows brd[0], brd[0], brd[1], brd[1], brd[2].
	if(outer.dir==6&&outer.jmp!=1&&outer.flf!=1)
	{if(outer.brst==5){outer.brst=0;}
	g.drawImage(outer.brd[outer.brst/2],outer.brdx,outer.brdy,36);
	outer.brst++;
	}
	else{
	if(outer.duc!=1&&outer.jmp!=1&&outer.trb!=1&&outer.flf!=1&&outer.hitf!=1){
			g.drawImage(outer.brd[3],outer.brdx,outer.brdy,36);
	}
	}
	if(outer.duc==1){g.drawImage(outer.brd[6],outer.brdx,outer.brdy,36);}
	// The throw pose lasts while hst counts up to 5, with the hand frame at hst/3. At 5 it resets
	// and trb goes to -1, ending the throw.
	if(outer.trb==1){g.drawImage(outer.brd[7],outer.brdx,outer.brdy,36);
	if(outer.hst==5){outer.hst=0;outer.trb=-1;}
	g.drawImage(outer.hand[outer.hst/3],outer.bkx,outer.bky,36);
	outer.hst++;
	dg.drawImage(outer.imgbq,outer.bqx+(outer.hst/3)*outer.bkh,outer.bqy,36,270);
	}
	if(outer.mbf==1){
	dg.drawImage(outer.imgbq,outer.bqx+(outer.hst/3)*outer.bkh,outer.bqy,36,outer.ang);
	}

	// Light ride: ltc cycles 1 to 4 and the light tiles are drawn only at 1, so they flash once
	// every four paints. Each copy gets ltn+1 tiles overlapped 3 px apart.
	if(outer.flf==1){ 
		g.drawImage(outer.brd[5],outer.brdx,outer.brdy,36);
		if(outer.ltc==4)outer.ltc=0;
		outer.ltc++;
		for (int i=0;i<=outer.ltn;i++){
		if(outer.ltc==1){	
		g.drawImage(outer.imlt,outer.bgx1+i*outer.ltw-3*i,0,20);
		g.drawImage(outer.imlt,outer.bgx2+i*outer.ltw-3*i,0,20);
		}
		}
	}
	// A hit freezes running, throwing and ducking. htb counts to 4 and the stand frame is drawn
	// only on even values, making her blink until hitf clears.
	if(outer.hitf==1&&outer.flf!=1){ outer.dir=-1;outer.trb=-1;outer.duc=-1;
		outer.htb++;
		if(outer.htb==4){outer.htb=0;outer.hitf=-1;}
	for(int j=0;j<=4;j++){
		if(outer.htb%2==0){
		g.drawImage(outer.brd[3],outer.brdx,outer.brdy,36);}
	}
		}	

	g.setColor(0x000000);
	g.fillRect(0,outer.height-32,outer.width,20);
	
	g.setColor(0xffff00);
	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
	g.drawString("Scr :"+outer.myscore,2,outer.height-14,36);
	g.drawString(""+outer.htc,outer.width-50,outer.height-14,36);
	// dcv counts down from 100, so the shown distance is (100-dcv)/20, e.g. dcv 60 shows 2.
	g.drawString("Dist :"+(100-outer.dcv)/20,75,outer.height-14,36);
	g.drawImage(outer.imlf,outer.width-60,outer.height-14,40);
	
	g.setColor(0x000000);
	
	outer.gamePaint++;
	if(outer.gamePaint>=2){outer.gamePaint=2;}
}
else{
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		g.setColor(0x000000);
		g.fillRect(outer.width/3-3,outer.height/2-7,60,14);
		g.setColor(0xffffff);
		g.drawString("PAUSED",outer.width/2-10,outer.height/2-5,17);
}
}
/**
 * Keys only set flags for scroll, apart from the softkeys. UP needs kpr 1, which scroll clears
 * during a jump and restores on landing, so she cannot jump again in mid-air.
 */
public void keyPressed(int key)
{
	switch(getGameAction(key)){
		
		case UP:
			if (outer.checkPause==false){
				if (outer.flf!=1&&outer.hitf!=1){
				if(outer.kpr==1){	
				outer.jmp=1;
				outer.upf=1;
				}		
			}
			}
			break;

			case RIGHT:
			if (outer.checkPause==false){
				if (outer.flf!=1){
				outer.dir=6;}
			}
				break;
			case LEFT:
				break;
			
			case DOWN:
			if (outer.checkPause==false){
				if (outer.flf!=1){
				outer.duc=1;}}
				break;
			case FIRE:
				if (outer.checkPause==false){
				// A new throw is refused while a bouquet is still flying (mbf 1), during a ride or
				// during a hit.
				if (outer.flf!=1&&outer.hitf!=1&&outer.cgt!=1&&outer.mbf!=1){
				outer.trb=1;}}
			break;
				
		default:
// The left softkey leaves mid-game without rebuilding, so the menu offers Continue2play. The right
// softkey toggles pause, even while paused.
if(	key==FullCanvas.KEY_SOFTKEY1&&outer.checkPause==false){
			
			outer.gamePaint=0;
			outer.screen=2;
			outer.display.setCurrent(outer.intro);
}
if(key==FullCanvas.KEY_SOFTKEY2){
	outer.checkPause=(!outer.checkPause);
}break;
	
			}
			}
			public void keyReleased(int key)
			{
				
				switch(getGameAction(key)){
					
						case RIGHT:
							if (outer.checkPause==false){
							// Releasing RIGHT mid-jump keeps dir, so the landing code ends the run
							// instead.
							if(outer.jmp!=1){
							outer.dir=-1;
							}
							outer.brst=0;
							}
						break;
							case DOWN:if (outer.checkPause==false){
							outer.duc=-1;
							}
							break;
							
							}

			
			}

			public void scroll()
			{
				// Runs the tick when the canvas is visible, or while fewer than two frames have
				// been painted after entering. Otherwise the game pauses itself, e.g. when the
				// platform hides the canvas.
				if(isShown()||outer.gamePaint!=2){

				outer.ct++;outer.cang=outer.ct/4*90;
				if(outer.ct==10){outer.ct=0;}
				// movct is counted up by movebg, so dcv falls by one for every ten background
				// steps, i.e. only while the world scrolls.
				if (outer.movct==10){outer.dcv--;
				outer.movct=0;
				}
				if(outer.flf!=1){
				// Cakes move every tick, and again in the running branch, so running brings them
				// in at double pace.
				outer.movecake();}
				outer.moveplp();
				
				if(outer.dir==6)
				{
					outer.movebg();
					outer.movecld();
					outer.movetr();
					if(outer.flf!=1){
					outer.movegft();
					outer.movecake();
				}
				}
// movement
if(outer.bgx2<=5){
	outer.start=-1;
	}
		if(outer.jmp==1&&outer.flf!=1){outer.kpr=-1;outer.duc=-1;outer.trb=-1;
			// She rises 7 per tick while brdy is 110 or more. Below that, the second branch brings
			// her down 7 per tick to groundY, the ground line. Running while airborne raises scroll
			// speed to 12.
			if(outer.brdy>=110&&outer.upf==1){
				if (outer.dir==6)outer.sp=12;
			outer.brdy-=7;
			if(outer.brdy==60){
				outer.upf=-1;}
			}
			else if(outer.brdy<=outer.groundY){
				if (outer.dir==6)outer.sp=12;
				outer.upf=-1;
				outer.brdy+=7;
				if(outer.brdy>=outer.groundY)
					{outer.dir=-1;outer.jmp=-1;outer.sp=7;outer.kpr=1;outer.bky=outer.brdy-outer.brdh+22;outer.brdy=outer.bgy+outer.bgh+outer.buh-5;outer.bqx=outer.bkx;outer.bqy=outer.bky;}
			}
		}
	if(outer.duc==1){outer.dir=-1;
	}
	if(outer.trb==1){outer.dir=-1;outer.duc=-1;outer.mbf=1;
	}
	// The bouquet falls 7 right and 5 down per tick. ang = mct/2*90 turns it in quarter steps: mct
	// 1 gives 0, 2 and 3 give 90, 8 gives 360, folded to 0. On reaching the road it returns to the
	// hand.
	if(outer.mbf==1){outer.mct++;
	outer.bqx+=7;
	outer.bqy+=5;
	outer.ang=outer.mct/2*90;
	while(outer.ang>=360)outer.ang-=360;
	if(outer.bqy >=	outer.rdy){
		outer.mbf=-1;outer.ang=270;
		outer.bky=outer.brdy-outer.brdh+22;
		outer.bkx=outer.brdx+outer.brdw/2;
		outer.bqx=outer.bkx;  
		outer.ang=270;outer.bqy=outer.bky;outer.mct=0;}
	
		}
	// During the ride every action flag is off and cakes are not collidable. She drifts right 1
	// and up 3 per tick until above the light strip, then the world scrolls at speed 7.
	if(outer.flf==1){
	outer.mbf=-1;outer.duc=-1;outer.dir=-1;outer.trb=-1;outer.upf=-1;outer.hitf=-1;outer.flc++;
	for (int i=0;i<=3;i++) outer.shfl[4][i]=-1;
	if(outer.brdy>=outer.brdsh+outer.lth-3){
	outer.brdx++;outer.brdy-=3;outer.sp=7;}
	else{
	outer.sp=7;
		outer.moveplp();
		outer.movebg();
		outer.movecld();
		outer.movetr();
	}
		// After 50 ticks (4 s) the ride ends: she is put back on the ground, which is the same
		// expression as groundY, so the inner block runs. There she gets x 15, a cleared streak
		// and collidable cakes again.
		if(outer.flc>=50){outer.brdy=outer.bgy+outer.bgh+outer.buh-5;
		if(outer.brdy>=outer.groundY){
			outer.dir=-1;outer.jmp=-1;outer.sp=7;outer.kpr=1;outer.brdy=outer.bgy+outer.bgh+outer.buh-5;
			outer.bkx=outer.brdx+outer.brdw/2;
	outer.flf=-1;outer.flc=0;outer.bqx=outer.bkx;outer.bqy=outer.brdy-outer.brdh+13;for (int i=0;i<=3;i++) outer.shfl[4][i]=1;}
		outer.hitf=-1;
			outer.brdx=15;outer.bon=0;
			}
		
		}
// hit checking
			
	for (int i=0;i<=3;i++){
		// Ducking uses the shorter duck sprite height for the hit box, so cakes high enough pass
		// over her. A cake hits when its bottom lies between her top and her feet and its x is
		// within the 20 px band.
		if(outer.shfl[4][i]==1){
			if(outer.duc==1){
				outer.htem=outer.brddh;
				}
			else{
				outer.htem=outer.brdh;
			}	
			if(outer.ckpos[i][0]+20<=outer.brdx+outer.brdw&&outer.ckpos[i][0]-20>=outer.brdx-outer.cakw&&outer.ckpos[i][1]+outer.cakh>=outer.brdy-outer.htem&&outer.ckpos[i][1]+outer.cakh<=outer.brdy){
				outer.shfl[4][i]=-1;outer.shfl[2][i]=-1;outer.hitf=1;outer.htc--;outer.bon=0;
				try {
					if(outer.sound==0){
					outer.catchsnd.stop();
					outer.flsnd.stop();
					outer.hitsnd.stop();
					outer.hitsnd.play(1);
					}
				} catch (Exception e) {}
			}
		}
	}
	for (int i=0;i<=3;i++){
		// gifts disappear after a while on screen
	if(outer.gifx[i][0]<=128&&outer.gifx[i][0]>=outer.gfw){outer.gct[i]++;if (outer.gct[i]>=100){
		outer.shfl[0][i]=-1;outer.gct[i]=0;outer.bon=0;	
		}}
		// catching gifts
	if(outer.shfl[0][i]==1){
	// A caught gift gives 10 points and extends the streak bon, which triggers a light ride at 5.
	if(outer.gifx[i][0]+10<=outer.brdx+outer.brdw&&outer.gifx[i][0]-10>=outer.brdx-outer.gfw&&
	outer.gifx[i][1]+outer.gfh>=outer.brdy-outer.brdh&&outer.gifx[i][1]<=outer.brdy)
	{for (int off=0;off<=3;off++){
	outer.shfl[0][i]=-1;
	}outer.gc++;outer.bon++;outer.myscore+=10;outer.gct[i]=0;
	try {
		if(outer.sound==0){
		outer.catchsnd.stop();
		outer.flsnd.stop();
		outer.hitsnd.stop();
		outer.catchsnd.play(1);
		}
	} catch (Exception e) {}
	}
	}
	}

	if(outer.mbf==1){
	for (int i=0;i<=3;i++){
	// A flying bouquet that lands inside a collidable person's box removes that person for 5
	// points.
	if(outer.shfl[3][i]==1&&outer.bqx>=outer.perx[i]&&outer.bqx<=outer.perx[i]+outer.prw&&outer.bqy>=outer.pry&&outer.bqy<=outer.pry+outer.prh){
		outer.shfl[1][i]=-1;outer.shfl[3][i]=-1;outer.myscore+=5;
		try {
			if(outer.sound==0){
			outer.catchsnd.stop();
			outer.hitsnd.stop();
			outer.flsnd.stop();
			outer.flsnd.play(1);
			}
		} catch (Exception e) {}
	}
	
	}
	}
//for hitting people
	if(outer.flf!=1){
	
	for (int i=0;i<=3;i++){
	// Running into a person (their left edge within her width less 10) costs a life and resets the
	// streak, except during a ride.
	if(outer.shfl[3][i]==1&&outer.perx[i]<=outer.brdx+outer.brdw-10&&outer.perx[i]>=outer.brdx){outer.shfl[3][i]=-1;outer.shfl[1][i]=-1;
	outer.hitf=1;outer.htc--;outer.bon=0;
	try {
		if(outer.sound==0){
		outer.catchsnd.stop();
		outer.flsnd.stop();
		outer.hitsnd.stop();
		outer.hitsnd.play(1);
		}
	} catch (Exception e) {}
	}}}
	// Difficulty steps as distance shrinks. All three tests run, so the lowest matching step wins,
	// e.g. dcv 40 ends with spk 3. dfclp and dfclg set the respawn x for people and gifts, and spk
	// the extra cake speed.
	if(outer.dcv<=75){outer.dfclk=2;outer.dfclp=500;outer.dfclg=400;outer.spk=2;}
	if(outer.dcv<=50){outer.dfclk=1;outer.dfclp=500;outer.dfclg=400;outer.spk=3;}
	if(outer.dcv<=25){outer.dfclk=0;outer.dfclp=400;outer.dfclg=600;outer.spk=4;
	}
	if(outer.bon==5){
		outer.flf=1;
			
	}
	// Reaching dcv 0 wins (hp 1), and lives at 0 lose (hp -1). dcv returns to 100 for the next
	// run.
	if(outer.dcv<=0){
		
		outer.gend=1;
		outer.End();
		outer.hp=1;outer.dcv=100;}
		else  if(outer.htc<=0){
			
			outer.gend=1;
			outer.End();
			outer.hp=-1;outer.dcv=100;
}
	
	if(outer.hitf==1){outer.flf=-1;
	}
	// Every 20 distance units from 80 down (80, 60, 40, 20) gives 50 points. dcv is stepped past
	// the mark at once, so each mark pays only once.
	if(outer.dcv<=80){
	if(outer.dcv%20==0){outer.myscore+=50;outer.dcv--;}
	}		
		repaint();
	}
	else{
		outer.checkPause=true;
	}
}}
/**
 * Rebuilds the playfield for a new game: it measures the loaded images, lays out positions from
 * them and resets every counter and flag. It needs crtim to have run.
 */
public void initpara()
{
	
	bgy=30;bgw=imgbg.getWidth();bgh=imgbg.getHeight();bgx1=0;bgx2=bgw;		
	width=gameCanvas.getWidth(); height=gameCanvas.getHeight();
	rdw=imgrd.getWidth();rdh=imgrd.getHeight();
	buw=imgbu.getWidth();buh=imgbu.getHeight();
	brw=imgbr.getWidth();brh=imgbr.getHeight();
	trw=imgtr[1].getWidth();clw=imgcl[1].getWidth();
	prw=per[1][1].getWidth();prh=per[1][1].getHeight();
	gfw=gift[1].getWidth();
	brdw=brd[1].getWidth();brdh=brd[1].getHeight();
	brdsh=brd[5].getHeight();brddh=brd[6].getHeight();
	bqh=imgbq.getHeight();bqw=imgbq.getWidth();
	bkw=hand[1].getWidth();bkh=hand[1].getHeight();
	ltw=imlt.getWidth();lth=imlt.getHeight();
	cakw=imck.getWidth();cakh=imck.getHeight();
	gfh=gift[1].getHeight();
	frfw=imst.getWidth();
	for(int i=0;i<=5;i++){
		// Even spacing to start: trees at 35, 70 ... 210 and clouds at 70 ... 420. The first cake
		// waits off screen at 2000.
		trpos[i]=35*(i+1);
		cldx[i]=70*(i+1);
	}
	for(int i=0;i<=3;i++){
		gifx[i][0]=700*(i+1);
		perx[i]=120*(i+1);
		ckpos[i][0]=2000*(i+1);
	}
	bun=width/buw;
	// Tiles needed to span the width, e.g. a 128 px screen and 32 px light give 4, so paint draws
	// 5.
	ltn=width/ltw;

	kpr=1;dir=-1;brst=0;hst=0;jmp=-1;mbf=-1;sp=7;
	ang=270;mct=0;ltc=0;htb=0;hitf=-1;start=1;dcv=100;duc=-1;
	ov=10; myscore=0;dfclk=3;
	dfclg=300;dfclp=1000;htc=5;hp=-1;drw=1;gc=0;flc=0;spk=2;bon=0;

	// Vertical layout: background top at 30, bushes overlapping its bottom by ov, road below, and
	// her feet on the ground line kept in groundY for the jump code.
	brdy=bgy+bgh+buh-5;brdx=25;groundY=brdy;rdy=bgy+bgh+buh-ov;buy=bgy+bgh-ov;
	bry=bgy+bgh+buh+rdh-ov;ty=bgy+bgh;bky=brdy-brdh+22;bkx=brdx+brdw/2;btem=bky;
	bqx=bkx;bqy=bky;pry=rdy-prh+5;

	highscorecheck=true;
	highscoretext=false;
	highscorerem = false;

	
}
public void movebg()
{
	if(checkPause==false){
	bgx1-=sp;
	bgx2-=sp;
	movct++;
	
	// A copy fully off the left edge jumps to just right of the other. Placing it relative to the
	// other copy keeps them touching even when a 7 or 12 px step overshoots.
	if(bgx1<=-bgw){
		bgx1=bgx2+bgw;
	}
	if(bgx2<=-bgw){
		bgx2=bgx1+bgw;
	}}
}

int rantem;
Random pos= new Random();
/**
 * Returns abs(nextInt % lim), so 0 to lim-1, or 0 while paused. With tempx > 0, results up to
 * tempx are replaced by tempx plus a draw over (tempx-lim)/2. Example unsran(25,35): 26 to 34
 * kept, 0 to 25 become 25 to 29. A result equal to groundY is shifted by the same offset.
 */
public int unsran(int tempx,int lim)
{
	if(checkPause==false){
	int temp1;
	temp1=(pos.nextInt())%lim;
	
	
	if(temp1<0)temp1=-(temp1);
	
	if(tempx>0){
		if(temp1<=tempx){
			temp1 = tempx + unsran(0,(((tempx-lim)/2)));
		}
	}
	if(temp1==groundY){
		temp1+=(((tempx-lim)/2));
	}
	rantem=temp1;
	return temp1;
	}
	else{
		return 0;
	}
}
public void moveplp()
{
	if(checkPause==false){
	for (int i=0;i<=3;i++)
	{

		// People walk left 2 px per tick, sp+2 while she runs and 7 during a ride.
		if(dir==6&&flf!=1) {perx[i]-=sp+2;}
		else if(flf!=1)
		{perx[i]-=2;}
		else if(flf==1){
			perx[i]-=7;
		}

		// An off-screen person comes back at dfclp, re-enabled. The sprite comes from pct, reset
		// at 3 before use, so respawns cycle sprites 0, 1, 2.
		if(perx[i]<=-prw){
			if(pct==3){pct=0;}
			shfl[3][i]=1;
			shfl[1][i]=1;
			if(shfl[1][i]!=1)
				shfl[1][i]=1;
			perx[i]=dfclp;
			selp[i]=pct;pct++;
			}
}}

	}
public void movecake()
{
	if(checkPause==false){
	for (int i=0;i<=3;i++)
	{
	
		// Cakes move sp+spk per tick and respawn at x 1500 with a height picked from posck by
		// unsran(0,4), which gives an index 0 to 3.
		ckpos[i][0]-=sp+spk;
	if(ckpos[i][0]<=-cakw){
		shfl[4][i]=1;shfl[2][i]=1;ckpos[i][0]=1500;
	ckpos[i][1]=posck[unsran(0,4)];
	}


			}
	}
	}
//move for gift position
public void movegft()
{
	if(checkPause==false){
	for (int i=0;i<=3;i++)
	{
	
		gifx[i][0]-=sp;
	// A gift still showing as it leaves the screen was missed, which breaks the streak. It
	// respawns at x from unsran(150,dfclg), y 25 to 34 and a random sprite of the two.
	if(gifx[i][0]<=-gfw){gct[i]=0;if(shfl[0][i]==1){bon=0;}
		if(shfl[0][i]!=1){shfl[0][i]=1;}
		gifx[i][0]=unsran(150,dfclg);gifx[i][1]=unsran(25,35);selg[i]=unsran(0,2);
			}
		
			}
	}
	}
//cloud movement

public void movecld()
{
	if(checkPause==false){
	for (int i=0;i<=5;i++)
	{
	
	
		cldx[i]-=sp;
	// Clouds respawn at x 500 with y from unsran(5,15), giving 5 to 14.
	if(cldx[i]<=-clw-20){cldx[i]=500;
		cldy[i]=unsran(5,15);
		selc[i]=unsran(0,2);
		}

}
	}
	}
// tree movement
public void movetr()
{
	if(checkPause==false){
	for (int i=0;i<=5;i++)
	{
	
	
		trpos[i]-=sp;
		
	// Trees respawn at x 200 with a random sprite of the two.
	if(trpos[i]<=-trw){
		trpos[i]=200;
		selt[i]=unsran(0,2);
		}

}
}
	}

/**
 * Loads every playfield sprite in one try block, so a failure leaves the rest null and initpara
 * then fails reading their sizes.
 */
public void crtim()
{
	try {

		imgrd=Image.createImage("/road.gif");
		imgbg=Image.createImage("/bg.gif");
		imgbu=Image.createImage("/bush1.gif");
		imgbr=Image.createImage("/bush2.gif");
		imst=Image.createImage("/firstfrm.gif");
		imgtr[0]=Image.createImage("/tree1.gif");
		imgtr[1]=Image.createImage("/tree2.gif");
		brd[0]=Image.createImage("/girl_1.gif");
		brd[1]=Image.createImage("/girl_2.gif");
		brd[2]=Image.createImage("/girl_3.gif");
		brd[3]=Image.createImage("/stand.gif");
		brd[4]=Image.createImage("/jump.gif");
		brd[5]=Image.createImage("/slide.gif");
		brd[6]=Image.createImage("/duck.gif");	
		brd[7]=Image.createImage("/brdtf.png");
		imgcl[0]=Image.createImage("/cloud1.gif");
		imgcl[1]=Image.createImage("/cloud2.gif");
		gift[0]=Image.createImage("/gift1.gif");
		gift[1]=Image.createImage("/gift2.gif");
		per[0][0]=Image.createImage("/ma1.gif");
		per[1][0]=Image.createImage("/m1.gif");
		per[2][0]=Image.createImage("/wo1.gif");per[3][0]=Image.createImage("/w1.gif");
		per[0][1]=Image.createImage("/ma2.gif");
		per[1][1]=Image.createImage("/m2.gif");
		per[2][1]=Image.createImage("/wo2.gif");per[3][1]=Image.createImage("/w2.gif");
		hand[0]=Image.createImage("/hand1.gif");hand[1]=Image.createImage("/hand2.gif");
		imgbq=Image.createImage("/bouquet.gif");
		imck=Image.createImage("/cake.gif");
		imlt=Image.createImage("/lights.gif");
		imlf=Image.createImage("/lifecake.png");

	} catch (Exception e) {
		e.printStackTrace();
	}
	
}
Image bullet1;
Image bullet2;
Image imgElope;
Image imst;
Image imlf;
int buy,bry;
int mct,htb;
int brdx,brdy,bqx,bqy,bqw,bqh;
int brdw,brdh;
int rdy,buh,brh;
int bgh,bgw,bgx1,bgx2,buw,brw,rdh,rdw,ov,bgy,ty;
int ang;
int ct;
/**
 * Flags use 1 for on and -1 for off. dir 6 means running right.
 */
byte kpr,jmp,upf,duc,dir;
int mbf;// bouquet in flight
int trw,clw,prw,prh;
byte trb,hitf,cgt;
int cang,sp;
int bun,ltn;// bush and light counts
int brst,hst;
byte hp;
int bky,bkx,bkw,bkh,ltw,lth;
byte drw;
/**
 * dcv is the remaining distance, counting down from 100. ltc is the light flash counter.
 */
int dcv,ltc;
byte chk;
int btem,rem;
int brdsh,brddh;
int cakw,cakh;
/**
 * htc is lives, starting at 5. bon is the gift streak that starts a ride at 5.
 */
int htc,gc,htem,flc,bon;
int spk,dfclk,dfclg,dfclp,gfw,gfh;
int frfw;
int start;
int myscore;
int movct,st,pct;
byte flf;
int groundY;
/**
 * per is indexed [sprite][walk frame].
 */
Image per[][]={{null,null},{null,null},{null,null},{null,null}},imgbu,imgbr,imlt,gift[]={null,null};
Image imintg;
Image imgbq,imck;
Image brd[]={null,null,null,null,null,null,null,null};
Image imgtr[]={null,null};
Image hand[]={null,null},imgld,imgls;
Image imgcl[]={null,null};
 int trpos[]={35,75,120,150,190,225};
 int cldx[]={35,160,250,325,410,540};

int[] gct=new int[]{0,0,0,0},rst=new int[]{0,0,0,0};
int selt[]={0,1,0,0,1,0};
int selc[]={0,1,0,0,1,0};
int selp[]={0,1,2,3};
int selg[]={0,1,0,0};

/**
 * Each row is one gift's x and y.
 */
int[][] gifx={{-35,25},{120,34},{210,30},{310,35}};
int gfpx[]={300,400,200,350};

int[][] spp ={{3,3},{3,3},{3,3},{3,3}};
int[] perx={-35, 300, 450, 570};
int[] cldy={15, 20, 23, 18,21,17};
/**
 * Each row is one cake's x and y. posck lists the y values a respawned cake can take.
 */
int[][] ckpos={{-35,62},{2000,65},{4500,110},{6000,115}};
int[] posck = {62, 65, 110, 115};
int[] posxk = {500, 800, 1000, 1200};
int pry;
byte[] soundBuffer = new byte[200];
byte[][] shfl={{1,1,1,1},{1,1,1,1},{1,1,1,1},{1,1,1,1},{1,1,1,1},{1,1,1,1}};
/**
 * Field initialisers run in text order, so soundBuffer must stay declared above these loads. Every
 * sound shares that 200-byte buffer.
 */
Sound introsnd = loadSound(this, "/intro.ott", soundBuffer);
/**
 * Each load overwrites the shared buffer, but loadSound copies the bytes into a new array first,
 * so sounds loaded earlier keep their data.
 */
Sound hitsnd   = loadSound(this, "/cakehit.ott", soundBuffer);
Sound catchsnd = loadSound(this, "/gift.ott", soundBuffer);
Sound flsnd    = loadSound(this, "/flower.ott", soundBuffer);
Sound gvsnd    = loadSound(this, "/over.ott", soundBuffer);

}
