// Stand-in for libGDX 0.9's Preferences: named key/value settings kept across runs.
package com.badlogic.gdx;

public interface Preferences {
	public void putBoolean(String key, boolean val);

	public void putInteger(String key, int val);

	public void putFloat(String key, float val);

	public void putString(String key, String val);

	public boolean getBoolean(String key, boolean defValue);

	public int getInteger(String key, int defValue);

	public float getFloat(String key, float defValue);

	public String getString(String key, String defValue);

	public default boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public default int getInteger(String key) {
		return getInteger(key, 0);
	}

	public default float getFloat(String key) {
		return getFloat(key, 0);
	}

	public default String getString(String key) {
		return getString(key, "");
	}

	public boolean contains(String key);

	public void clear();

	public void flush();
}
