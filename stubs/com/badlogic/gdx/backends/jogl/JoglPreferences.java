// Stand-in for libGDX 0.9's desktop Preferences: one properties file per name under <user.home>/.prefs/,
// written on every put, since the game never calls flush().
package com.badlogic.gdx.backends.jogl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.badlogic.gdx.Preferences;

public class JoglPreferences implements Preferences {
	private final Properties properties = new Properties();
	private final File file;

	public JoglPreferences(String name) {
		file = new File(new File(System.getProperty("user.home"), ".prefs"), name.replace('\\', '_').replace('/', '_'));
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				throw new RuntimeException("Couldn't read preferences: " + file, e);
			}
		}
	}

	private void put(String key, String value) {
		properties.setProperty(key, value);
		// Every put reaches the file at once, unlike libGDX, where changes are written only on
		// flush().
		flush();
	}

	public void putBoolean(String key, boolean val) {
		put(key, Boolean.toString(val));
	}

	public void putInteger(String key, int val) {
		put(key, Integer.toString(val));
	}

	public void putFloat(String key, float val) {
		put(key, Float.toString(val));
	}

	public void putString(String key, String val) {
		put(key, val);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return Boolean.parseBoolean(properties.getProperty(key, Boolean.toString(defValue)));
	}

	public int getInteger(String key, int defValue) {
		return Integer.parseInt(properties.getProperty(key, Integer.toString(defValue)));
	}

	public float getFloat(String key, float defValue) {
		return Float.parseFloat(properties.getProperty(key, Float.toString(defValue)));
	}

	public String getString(String key, String defValue) {
		return properties.getProperty(key, defValue);
	}

	public boolean contains(String key) {
		return properties.containsKey(key);
	}

	public void clear() {
		properties.clear();
		flush();
	}

	public void flush() {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't write preferences: " + file, e);
		}
	}
}
