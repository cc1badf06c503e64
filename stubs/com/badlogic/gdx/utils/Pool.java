// Stand-in for libGDX 0.9's Pool: keeps freed objects to hand them out again.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public abstract class Pool<T> {
	private final ArrayList<T> freeObjects;
	public final int max;

	public Pool(int initialCapacity, int max) {
		freeObjects = new ArrayList<T>(initialCapacity);
		this.max = max;
	}

	protected abstract T newObject();

	public T obtain() {
		return freeObjects.isEmpty() ? newObject() : freeObjects.remove(freeObjects.size() - 1);
	}

	/**
	 * A null object is pooled here; libGDX's Pool throws IllegalArgumentException on null.
	 */
	public void free(T object) {
		if (freeObjects.size() < max)
			freeObjects.add(object);
	}
}
