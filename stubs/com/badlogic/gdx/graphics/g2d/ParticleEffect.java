// Stand-in for libGDX 0.9's ParticleEffect: reads the emitters' names and images from the effect file (each
// image must be there); nothing is simulated or drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class ParticleEffect {
	public static class GradientColorValue {
		private float[] colors = { 1, 1, 1 };

		public void setColors(float[] colors) {
			this.colors = colors;
		}

		public float[] getColors() {
			return colors;
		}
	}

	public static class ParticleEmitter {
		private final GradientColorValue tint = new GradientColorValue();
		public String name, imagePath;

		public GradientColorValue getTint() {
			return tint;
		}
	}

	private final Array<ParticleEmitter> emitters = new Array<ParticleEmitter>();
	private float x, y;

	public ParticleEffect() {
	}

	public ParticleEffect(ParticleEffect effect) {
		// Copies only each emitter's name and image path, so the copy's tint starts at the
		// default, whereas libGDX copies every emitter setting.
		for (ParticleEmitter e : effect.emitters) {
			ParticleEmitter copy = new ParticleEmitter();
			copy.name = e.name;
			copy.imagePath = e.imagePath;
			emitters.add(copy);
		}
	}

	public void load(FileHandle effectFile, FileHandle imagesDir) {
		emitters.clear();
		String[] lines = effectFile.readString().replace("\r", "").split("\n");
		boolean newEmitter = true;
		ParticleEmitter emitter = null;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (newEmitter && line.length() > 0) {
				emitter = new ParticleEmitter();
				emitter.name = line;
				emitters.add(emitter);
				newEmitter = false;
			} else if (line.equals("- Image Path -") && i + 1 < lines.length) {
				emitter.imagePath = lines[++i].trim();
				String image = new java.io.File(emitter.imagePath.replace('\\', '/')).getName();
				if (!imagesDir.child(image).exists())
					throw new RuntimeException("Error loading effect image: " + image);
				newEmitter = true;
			}
		}
	}

	public Array<ParticleEmitter> getEmitters() {
		return emitters;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void start() {
	}

	public void draw(SpriteBatch batch, float delta) {
	}

	/**
	 * Always true here, as nothing runs; in libGDX it is true only once every emitter has
	 * finished.
	 */
	public boolean isComplete() {
		return true;
	}
}
