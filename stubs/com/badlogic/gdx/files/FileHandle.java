// Stand-in for libGDX 0.9's FileHandle: a file of the game, read from the disk.
package com.badlogic.gdx.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class FileHandle {
	private final File file;

	public FileHandle(File file) {
		this.file = file;
	}

	public File file() {
		return file;
	}

	public String path() {
		return file.getPath();
	}

	public String name() {
		return file.getName();
	}

	public boolean exists() {
		return file.exists();
	}

	public FileHandle parent() {
		return new FileHandle(file.getParentFile());
	}

	public FileHandle child(String name) {
		return new FileHandle(new File(file, name));
	}

	public void mkdirs() {
		file.mkdirs();
	}

	/** Fails as the engine does when the file is not there. */
	public InputStream read() {
		try {
			return new FileInputStream(file);
		} catch (IOException e) {
			// libGDX throws GdxRuntimeException, a subclass of RuntimeException, when the file
			// can't be read; this stub throws the base class instead.
			throw new RuntimeException("File not found: " + file, e);
		}
	}

	public String readString() {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + file, e);
		}
	}

	public FileHandle[] list(String suffix) {
		ArrayList<FileHandle> handles = new ArrayList<FileHandle>();
		File[] files = file.listFiles();
		if (files != null)
			for (File f : files)
				if (f.getName().endsWith(suffix))
					handles.add(new FileHandle(f));
		return handles.toArray(new FileHandle[handles.size()]);
	}

	public String toString() {
		return file.getPath();
	}
}
