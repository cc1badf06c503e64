// Stand-in for libGDX 0.9's AssetManager: queues assets, loads one per update() and hands them out. A file
// that is not there fails to load, as in the engine.
package com.badlogic.gdx.assets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class AssetManager {
	private final LinkedHashMap<String, Class<?>> queue = new LinkedHashMap<String, Class<?>>();
	private final HashMap<String, Object> assets = new HashMap<String, Object>();
	private final ArrayList<String> loadedNames = new ArrayList<String>();

	public synchronized <T> void load(String fileName, Class<T> type) {
		if (!assets.containsKey(fileName))
			queue.put(fileName, type);
	}

	/** Loads the next queued asset; true when nothing is left to load. */
	public synchronized boolean update() {
		if (queue.isEmpty())
			return true;
		Map.Entry<String, Class<?>> next = queue.entrySet().iterator().next();
		queue.remove(next.getKey());
		// The whole asset is built synchronously within this one call, unlike libGDX, where
		// update() loads on a background thread and one asset can take several calls.
		assets.put(next.getKey(), create(Gdx.files.internal(next.getKey()), next.getValue()));
		loadedNames.add(next.getKey());
		return queue.isEmpty();
	}

	public synchronized void finishLoading() {
		while (!update())
			;
	}

	public synchronized float getProgress() {
		if (queue.isEmpty())
			return 1;
		return (float)loadedNames.size() / (loadedNames.size() + queue.size());
	}

	public synchronized boolean isLoaded(String fileName) {
		return assets.containsKey(fileName);
	}

	public synchronized <T> T get(String fileName, Class<T> type) {
		Object asset = assets.get(fileName);
		if (asset == null)
			throw new RuntimeException("Asset not loaded: " + fileName);
		return type.cast(asset);
	}

	/**
	 * Drops the asset at once without disposing it or counting references, unlike libGDX, which
	 * disposes it once no reference is left.
	 */
	public synchronized void unload(String fileName) {
		assets.remove(fileName);
		queue.remove(fileName);
		loadedNames.remove(fileName);
	}

	private static Object create(FileHandle file, Class<?> type) {
		if (type == Texture.class)
			return new Texture(file);
		if (type == BitmapFont.class)
			return new BitmapFont(file);
		if (!file.exists())
			throw new RuntimeException("Couldn't load file: " + file);
		if (type == Sound.class)
			return new Sound() {
				public void play() {
				}

				public void play(float volume) {
				}

				public void stop() {
				}

				public void dispose() {
				}
			};
		if (type == Music.class)
			return new Music() {
				private boolean playing, looping;
				private float volume = 1;

				public void play() {
					playing = true;
				}

				public void pause() {
					playing = false;
				}

				public void stop() {
					playing = false;
				}

				public boolean isPlaying() {
					return playing;
				}

				public void setLooping(boolean isLooping) {
					looping = isLooping;
				}

				public boolean isLooping() {
					return looping;
				}

				public void setVolume(float volume) {
					this.volume = volume;
				}

				public float getVolume() {
					return volume;
				}

				public void dispose() {
				}
			};
		throw new RuntimeException("No loader for type: " + type.getSimpleName());
	}
}
