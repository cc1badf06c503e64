// Stand-in for libGDX 0.9's Application: what a backend offers the game.
package com.badlogic.gdx;

public interface Application {
	public enum ApplicationType {
		Android, Desktop
	}

	public Graphics getGraphics();

	public Input getInput();

	public Files getFiles();

	public ApplicationType getType();

	public Preferences getPreferences(String name);

	public void exit();
}
