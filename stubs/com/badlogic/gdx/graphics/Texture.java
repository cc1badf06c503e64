// Stand-in for libGDX 0.9's Texture: the image file must be there, but it is never decoded or drawn.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

public class Texture {
	public enum TextureFilter {
		Nearest, Linear
	}

	private final FileHandle file;

	public Texture(FileHandle file) {
		if (!file.exists())
			throw new RuntimeException("Couldn't load file: " + file);
		this.file = file;
	}

	public FileHandle getFile() {
		return file;
	}

	/** The image is never decoded; a PNG's size is read from its header, other images have none. */
	private int[] size() {
		byte[] header = new byte[24];
		try (java.io.InputStream in = file.read()) {
			if (in.read(header) == 24 && header[1] == 'P' && header[2] == 'N' && header[3] == 'G') {
				java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(header);
				return new int[] { buffer.getInt(16), buffer.getInt(20) };
			}
		} catch (java.io.IOException e) {
			throw new RuntimeException("Couldn't read file: " + file, e);
		}
		return new int[] { 0, 0 };
	}

	public int getWidth() {
		return size()[0];
	}

	public int getHeight() {
		return size()[1];
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public static void setAssetManager(AssetManager manager) {
	}

	public void dispose() {
	}
}
