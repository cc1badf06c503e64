package com.ixrivo.gravityBoundsCore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.LevelButton;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.view.GameScreen;
import com.ixrivo.gravityBoundsCore.view.LoadingScreen;

/** Starts the desktop program as GravityBoundsDesktop.main joins it, and drives it by device events. */
public class DesktopDriver {
	public final JoglApplication app;

	/**
	 * Taken once, when the class loads, before any start. The copies are deep, because cloning
	 * only the outer array would share the rows a run changes.
	 */
	private static final int[][] BALL_SKINS = copy(SkinManager.BALL_SKINS_LIST), OBJECT_SKINS = copy(SkinManager.OBJECT_SKINS_LIST);

	private DesktopDriver() {
		// Set before main creates the application; frames() then runs them through renderFrames.
		System.setProperty("gdx.manualFrames", "true");
		// The reset comes before main, so the new game reads statics that are as new.
		newProcess();
		GravityBoundsDesktop.main(new String[0]);
		app = (JoglApplication)Gdx.app;
	}

	/** A new start, on saved data wiped beforehand. */
	public static DesktopDriver fresh() {
		// Only files directly in the folder are deleted. A missing folder gives null from
		// listFiles and is skipped.
		wipe(new File(System.getProperty("user.home"), ".prefs"));
		return start();
	}

	/** A start on what earlier runs saved: it loads, then shows the main menu. */
	public static DesktopDriver start() {
		DesktopDriver driver = new DesktopDriver();
		// At most 2000 frames. If loading never ends, the driver is returned still on
		// LoadingScreen.
		for (int i = 0; i < 2000 && driver.screen() instanceof LoadingScreen; i++)
			driver.frames(1);
		return driver;
	}

	/** A start is a new process: the game's statics that a run changes and a load does not set again are as new. */
	private static void newProcess() {
		// A fresh copy each time, so the saved copies are never handed to the game and stay as
		// first read.
		SkinManager.BALL_SKINS_LIST = copy(BALL_SKINS);
		SkinManager.OBJECT_SKINS_LIST = copy(OBJECT_SKINS);
		try {
			// Classes and fields are looked up by string. A renamed field throws here rather than
			// leaving an earlier start's object in place.
			for (String[] f : new String[][] {{"Achievements", "instance"}, {"StatsCompiler", "instance"}, {"StoreSettings", "sharedPrefs"}, {"StoreSettings", "privatePrefs"}}) {
				java.lang.reflect.Field field = Class.forName("com.ixrivo.gravityBoundsCore." + f[0]).getDeclaredField(f[1]);
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static int[][] copy(int[][] rows) {
		return Arrays.stream(rows).map(int[]::clone).toArray(int[][]::new);
	}

	private static void wipe(File folder) {
		File[] files = folder.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}

	public void frames(int count) {
		app.renderFrames(count);
	}

	public Screen screen() {
		return ((Game)app.getApplicationListener()).getScreen();
	}

	public Stage stage() {
		// The stage must be the input processor; anything else fails this cast.
		return (Stage)Gdx.input.getInputProcessor();
	}

	public List<Actor> actors(Predicate<Actor> test) {
		ArrayList<Actor> found = new ArrayList<Actor>();
		collect(stage().getRoot(), test, found);
		return found;
	}

	/**
	 * Depth first, each actor before its children, so get(0) on the result is the first in that
	 * order.
	 */
	public static void collect(Group group, Predicate<Actor> test, List<Actor> found) {
		for (Actor a : group.getActors()) {
			if (test.test(a))
				found.add(a);
			if (a instanceof Group)
				collect((Group)a, test, found);
		}
	}

	/** The visible button that shows the text of this language key. */
	public Button button(String key) {
		String text = Language.getExp(key);
		// The key is translated first, so the same call finds the button in any language.
		for (Actor a : actors(a -> a instanceof Button && text.equals(((Button)a).getText())))
			if (shown(a))
				return (Button)a;
		throw new AssertionError("No button " + key);
	}

	/** The actor of this name, a shown one first. */
	public Actor named(String name) {
		List<Actor> found = actors(a -> name.equals(a.name));
		for (Actor a : found)
			if (shown(a))
				return a;
		if (found.isEmpty())
			throw new AssertionError("No actor " + name);
		// If none is shown, the first hidden one is returned, so a caller can still reach it
		// through its parent.
		return found.get(0);
	}

	public static boolean shown(Actor a) {
		// An actor counts as shown only if it and every ancestor are visible. Being off screen
		// still counts as shown.
		for (Actor p = a; p != null; p = p.parent)
			if (!p.visible)
				return false;
		return true;
	}

	public static float stageX(Actor a) {
		// Centre in stage coordinates: width 100 at x 50, inside a group at x 200, gives 50 + 50 +
		// 200 = 300.
		float x = a.width / 2;
		for (Actor p = a; p != null; p = p.parent)
			x += p.x;
		return x;
	}

	public static float stageY(Actor a) {
		float y = a.height / 2;
		for (Actor p = a; p != null; p = p.parent)
			y += p.y;
		return y;
	}

	/** A touch down and up at a stage point, a frame after each. */
	public void tap(float x, float y) {
		// Stage to screen: scaled by window size over stage size, and y flipped, since screen y
		// grows downward. With both 800 by 480, stage y 400 becomes screen y 80.
		int sx = (int)(x * Gdx.graphics.getWidth() / stage().getWidth());
		int sy = (int)(Gdx.graphics.getHeight() - y * Gdx.graphics.getHeight() / stage().getHeight());
		app.getInput().touchDown(sx, sy, 0);
		// A frame between down and up lets the press register before it ends; the two frames after
		// let its effect run.
		frames(1);
		app.getInput().touchUp(sx, sy, 0);
		frames(2);
	}

	public void tap(Actor a) {
		tap(stageX(a), stageY(a));
	}

	public void tap(String key) {
		tap(button(key));
	}

	/** A drag over the screen, in screen coordinates, a few frames apart. */
	public void swipe(int x1, int y1, int x2, int y2) {
		app.getInput().touchDown(x1, y1, 0);
		frames(1);
		for (int i = 1; i <= 4; i++) {
			// Four equal steps: going from 100 to 700 passes 250, 400, 550 and 700.
			app.getInput().touchDragged(x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0);
			frames(1);
		}
		app.getInput().touchUp(x2, y2, 0);
		frames(2);
	}

	/** A swipe of the game's tilt: UP, DOWN, LEFT or RIGHT, then frames until everything has stopped. */
	public void move(String direction) {
		int x = Gdx.graphics.getWidth() / 2, y = Gdx.graphics.getHeight() / 2;
		int dx = direction.equals("LEFT") ? -200 : direction.equals("RIGHT") ? 200 : 0;
		// UP is a negative dy because screen y grows downward.
		int dy = direction.equals("UP") ? -150 : direction.equals("DOWN") ? 150 : 0;
		swipe(x, y, x + dx, y + dy);
		// Waits at most 3000 frames while balls move or explode, then 30 more frames.
		for (int i = 0; i < 3000 && (World.state == World.WORLD_STATE_MOVING || World.state == World.WORLD_STATE_EXPLODING_PHASE); i++)
			frames(1);
		frames(30);
	}

	/** The texts of the labels shown. */
	public Set<String> texts() {
		// Keeps insertion order and drops duplicates.
		Set<String> texts = new LinkedHashSet<String>();
		for (Actor a : actors(a -> a instanceof Label && shown(a)))
			texts.add(((Label)a).getText());
		return texts;
	}

	/** Taps Prev (the button of the image imgP), then Next (imgN), each until nothing changes: the texts shown on the way. */
	public Set<String> browse() {
		Set<String> seen = new LinkedHashSet<String>();
		// Prev runs to one end first, so Next then walks the whole list from there.
		for (String button : new String[] {"imgP", "imgN"})
			for (Set<String> before = null; !texts().equals(before);) {
				before = texts();
				tap(named(button).parent);
				seen.addAll(texts());
			}
		return seen;
	}

	/** From the main menu: the icon opens its panel, then a tap on the panel's button, and the screen loads. */
	public void fromPanel(String icon, String button) {
		tap(named(icon));
		// 60 frames let the panel open before its button is tapped.
		frames(60);
		tap(named(button));
		frames(30);
	}

	/** From the main menu: Play, the difficulty, the level's button (shown as its number); the level shows, ready. */
	public GameScreen play(String difficultyKey, int level) {
		tap("Play");
		tap(difficultyKey);
		frames(30);
		// The same number can label buttons on other pages; only one whose centre lies within the
		// stage width is taken.
		tap(actors(a -> a instanceof LevelButton && String.valueOf(level).equals(((Button)a).getText()) && stageX(a) > 0
				&& stageX(a) < stage().getWidth()).get(0));
		frames(30);
		return (GameScreen)screen();
	}

	/** Saved data: a medal on each of the 20 levels of a difficulty. */
	public static void medals(int difficulty, int medal) {
		// Levels 1 to 20 only.
		for (int level = 1; level <= 20; level++)
			Score.setScore(difficulty, level, medal);
	}

	/** Typed keys, a frame after each. */
	public void type(String keys) {
		for (char c : keys.toCharArray()) {
			app.getInput().keyTyped(c);
			frames(1);
		}
	}

	public void back() {
		app.getInput().keyDown(Input.Keys.BACK);
		frames(1);
		app.getInput().keyUp(Input.Keys.BACK);
		frames(2);
	}
}
