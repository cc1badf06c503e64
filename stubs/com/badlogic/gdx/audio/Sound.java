// Stand-in for libGDX 0.9's Sound: nothing is heard.
package com.badlogic.gdx.audio;

public interface Sound {
	public void play();

	public void play(float volume);

	public void stop();

	public void dispose();
}
