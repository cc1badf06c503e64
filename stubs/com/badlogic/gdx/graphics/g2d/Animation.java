// Stand-in for libGDX 0.9's Animation: the key frame shown at a given time.
package com.badlogic.gdx.graphics.g2d;

public class Animation {
	public final TextureRegion[] keyFrames;
	public float frameDuration;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		int frame = (int)(stateTime / frameDuration);
		if (looping)
			frame = frame % keyFrames.length;
		else
			frame = Math.min(keyFrames.length - 1, frame);
		return keyFrames[frame];
	}

	public boolean isAnimationFinished(float stateTime) {
		return (int)(stateTime / frameDuration) >= keyFrames.length;
	}
}
