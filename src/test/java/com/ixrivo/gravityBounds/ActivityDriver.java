package com.ixrivo.gravityBounds;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ixrivo.gravityBoundsCore.DesktopDriver;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.World;
import com.ixrivo.gravityBoundsCore.StoreSettings;
import com.ixrivo.gravityBoundsCore.framework.DifficultyButton;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.LevelButton;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.view.GameScreen;
import com.ixrivo.gravityBoundsCore.view.LoadingScreen;

/** Starts GravityBoundsActivity under Robolectric and drives it by MotionEvents and KeyEvents; the main Looper's clock runs its frames. */
public class ActivityDriver {
	/**
	 * setup() runs the activity through create, start and resume before the tests touch it.
	 */
	public final ActivityController<GravityBoundsActivity> controller;
	public final GravityBoundsActivity activity;

	private ActivityDriver() {
		// Un nouveau processus : StoreSettings ne garde pas les preferences d'un test precedent.
		ReflectionHelpers.setStaticField(StoreSettings.class, "sharedPrefs", null);
		ReflectionHelpers.setStaticField(StoreSettings.class, "privatePrefs", null);
		controller = Robolectric.buildActivity(GravityBoundsActivity.class).setup();
		activity = controller.get();
	}

	/** The activity started; it loads, then shows the main menu. */
	public static ActivityDriver start() {
		ActivityDriver driver = new ActivityDriver();
		driver.loaded();
		return driver;
	}

	/** A preferences file of the app, as the game names it. */
	public static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	public void frames(int count) {
		// Each frame is 16 ms of Looper clock, so 60 frames is about 0.96 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
	}

	public void loaded() {
		// This waits at most 2000 frames, about 32 s of clock. It returns without failing if
		// loading has not finished, and callers check the screen afterwards.
		for (int i = 0; i < 2000 && screen() instanceof LoadingScreen; i++)
			frames(1);
	}

	public Screen screen() {
		return ((Game)activity.getApplicationListener()).getScreen();
	}

	public Stage stage() {
		// The input processor is assumed to be a Stage, and the cast fails otherwise.
		return (Stage)Gdx.input.getInputProcessor();
	}

	public List<Actor> actors(Predicate<Actor> test) {
		ArrayList<Actor> found = new ArrayList<Actor>();
		DesktopDriver.collect(stage().getRoot(), test, found);
		return found;
	}

	/** The buttons that show the text of this language key, shown or not. */
	public List<Actor> buttons(String key) {
		String text = Language.getExp(key);
		return actors(a -> a instanceof Button && text.equals(((Button)a).getText()));
	}

	public Actor named(String name) {
		// When several actors share the name, the first one found is returned.
		for (Actor a : actors(a -> name.equals(a.name)))
			return a;
		throw new AssertionError("No actor " + name);
	}

	/** A touch down and up on the game's view, over the middle of the actor, a frame after each. */
	public void tap(Actor a) {
		// Adding the positions of every parent turns the actor's centre into stage coordinates.
		// Screen y points down, so it is flipped. On an 800x480 stage drawn at 1600x960, stage
		// point (100, 100) becomes screen (200, 760).
		float x = a.width / 2, y = a.height / 2;
		for (Actor p = a; p != null; p = p.parent) {
			x += p.x;
			y += p.y;
		}
		int sx = (int)(x * Gdx.graphics.getWidth() / stage().getWidth());
		int sy = (int)(Gdx.graphics.getHeight() - y * Gdx.graphics.getHeight() / stage().getHeight());
		touch(MotionEvent.ACTION_DOWN, sx, sy);
		frames(1);
		touch(MotionEvent.ACTION_UP, sx, sy);
		frames(2);
	}

	/** A tap on the shown button of this language key. */
	public void tap(String key) {
		for (Actor a : buttons(key))
			if (DesktopDriver.shown(a)) {
				tap(a);
				return;
			}
		throw new AssertionError("No button " + key);
	}

	/** Opens a panel of the main menu by its icon, then taps the named button in it. */
	public void tapInPanel(String icon, String button) {
		tap(named(icon));
		frames(60);
		tap(named(button));
	}

	/** From the main menu: Play, Beginner, level 1, a touch to begin and No to the tutorial's offer; the level runs. */
	public GameScreen playFirstLevel() {
		tap("Play");
		tap(actors(a -> a instanceof DifficultyButton).get(0));
		tap(actors(a -> a instanceof LevelButton).get(0));
		// This is in screen pixels, not stage units.
		tap(400, 240);
		tap("No");
		return (GameScreen)screen();
	}

	/** A touch down and up at a point of the screen. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** A swipe of the game's tilt over the screen, then frames until everything has stopped. */
	public void swipe(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 4; i++) {
			// The finger moves in four quarter steps. From 500 to 300 it passes x = 450, 400, 350
			// and 300.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
		// This waits up to 3000 frames while the world is moving or exploding, then 30 more frames
		// so the screen can settle.
		for (int i = 0; i < 3000 && (World.state == World.WORLD_STATE_MOVING || World.state == World.WORLD_STATE_EXPLODING_PHASE); i++)
			frames(1);
		frames(30);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// The first child of gameLayout is treated as the game's view.
		View view = activity.gameLayout.getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** BACK pressed and released, through the activity as the system sends it. */
	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}
}
