// Stand-in for libGDX 0.9's desktop backend. There is no window: it sets up Gdx.* (type Desktop), calls
// create(), then renders frames at 60 Hz on its own thread until Gdx.app.exit(). With the system property
// gdx.manualFrames set to true, no thread is started and whoever drives it calls renderFrames() instead.
package com.badlogic.gdx.backends.jogl;

import java.io.File;
import java.util.HashMap;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;

public class JoglApplication implements Application {
	private final ApplicationListener listener;
	private final Graphics graphics;
	private final Input input = new Input();
	private final Files files = new Files(new File("assets"), new File(System.getProperty("user.home")));
	private final HashMap<String, Preferences> preferences = new HashMap<String, Preferences>();
	private volatile boolean running = true;

	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		this.listener = listener;
		graphics = new Graphics(width, height, GL10.NONE);
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = files;
		Gdx.gl = GL10.NONE;
		Gdx.gl10 = GL10.NONE;
		Gdx.gl20 = null;
		listener.create();
		listener.resize(width, height);
		if (!Boolean.getBoolean("gdx.manualFrames")) {
			Thread loop = new Thread(new Runnable() {
				public void run() {
					while (running) {
						renderFrames(1);
						try {
							Thread.sleep(1000 / 60);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}, title);
			loop.start();
		}
	}

	/** One frame: the pending device events reach the game, then it renders. */
	public void renderFrames(int count) {
		for (int i = 0; i < count && running; i++) {
			input.processEvents();
			listener.render();
		}
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	public boolean isRunning() {
		return running;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public Input getInput() {
		return input;
	}

	public Files getFiles() {
		return files;
	}

	public ApplicationType getType() {
		return ApplicationType.Desktop;
	}

	public Preferences getPreferences(String name) {
		if (!preferences.containsKey(name))
			preferences.put(name, new JoglPreferences(name));
		return preferences.get(name);
	}

	public void exit() {
		running = false;
		listener.pause();
		listener.dispose();
	}
}
