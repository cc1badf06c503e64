// Stand-in for libGDX 0.9's AndroidPreferences: Preferences over an Android SharedPreferences, written on every
// put, since the game never calls flush().
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

public class AndroidPreferences implements Preferences {
	private final SharedPreferences sharedPrefs;

	public AndroidPreferences(SharedPreferences preferences) {
		this.sharedPrefs = preferences;
	}

	public void putBoolean(String key, boolean val) {
		sharedPrefs.edit().putBoolean(key, val).commit();
	}

	public void putInteger(String key, int val) {
		sharedPrefs.edit().putInt(key, val).commit();
	}

	public void putFloat(String key, float val) {
		sharedPrefs.edit().putFloat(key, val).commit();
	}

	public void putString(String key, String val) {
		sharedPrefs.edit().putString(key, val).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sharedPrefs.getBoolean(key, defValue);
	}

	public int getInteger(String key, int defValue) {
		return sharedPrefs.getInt(key, defValue);
	}

	public float getFloat(String key, float defValue) {
		return sharedPrefs.getFloat(key, defValue);
	}

	public String getString(String key, String defValue) {
		return sharedPrefs.getString(key, defValue);
	}

	public boolean contains(String key) {
		return sharedPrefs.contains(key);
	}

	public void clear() {
		sharedPrefs.edit().clear().commit();
	}

	public void flush() {
	}
}
