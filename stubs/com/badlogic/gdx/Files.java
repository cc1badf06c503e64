// Stand-in for libGDX 0.9's Files: internal files under assets/, external ones under a root folder.
package com.badlogic.gdx;

import java.io.File;

import com.badlogic.gdx.files.FileHandle;

public class Files {
	private final File internalRoot, externalRoot;

	public Files(File internalRoot, File externalRoot) {
		this.internalRoot = internalRoot;
		this.externalRoot = externalRoot;
	}

	public FileHandle internal(String path) {
		return new FileHandle(new File(internalRoot, path));
	}

	public FileHandle external(String path) {
		return new FileHandle(new File(externalRoot, path));
	}
}
