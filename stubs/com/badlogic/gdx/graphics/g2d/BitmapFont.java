// Stand-in for libGDX 0.9's BitmapFont: reads the .fnt file's line height and glyph advances, so that text
// has a size; drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import java.util.HashMap;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont {
	public static class TextBounds {
		public float width, height;
	}

	private final HashMap<Integer, Integer> advances = new HashMap<Integer, Integer>();
	private float lineHeight;
	private float scaleX = 1, scaleY = 1;

	public BitmapFont(FileHandle fontFile) {
		for (String line : fontFile.readString().split("\n")) {
			if (line.startsWith("common "))
				lineHeight = Integer.parseInt(value(line, "lineHeight"));
			else if (line.startsWith("char "))
				advances.put(Integer.parseInt(value(line, "id")), Integer.parseInt(value(line, "xadvance")));
		}
	}

	private static String value(String line, String key) {
		for (String part : line.trim().split("\\s+"))
			if (part.startsWith(key + "="))
				return part.substring(key.length() + 1);
		throw new RuntimeException("Invalid font file: missing " + key);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getLineHeight() {
		return lineHeight * scaleY;
	}

	public TextBounds getBounds(CharSequence str) {
		// Returns a new TextBounds on each call, whereas libGDX's BitmapFont reuses one instance
		// that the next call overwrites.
		TextBounds bounds = new TextBounds();
		for (int i = 0; i < str.length(); i++) {
			Integer advance = advances.get((int)str.charAt(i));
			bounds.width += (advance == null ? 0 : advance) * scaleX;
		}
		bounds.height = getLineHeight();
		return bounds;
	}

	public TextBounds getMultiLineBounds(CharSequence str) {
		TextBounds bounds = new TextBounds();
		String[] lines = str.toString().split("\n", -1);
		for (String line : lines)
			bounds.width = Math.max(bounds.width, getBounds(line).width);
		bounds.height = lines.length * getLineHeight();
		return bounds;
	}

	public TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y) {
		return getBounds(str);
	}

	public TextBounds drawMultiLine(SpriteBatch batch, CharSequence str, float x, float y) {
		return getMultiLineBounds(str);
	}

	/**
	 * The colour is ignored here; libGDX's BitmapFont keeps it for the text it draws.
	 */
	public void setColor(float r, float g, float b, float a) {
	}
}
