// Stand-in for libGDX 0.9's Array: a growable list.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public class Array<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	public int size;

	@Override
	public boolean add(T value) {
		super.add(value);
		size = size();
		return true;
	}

	@Override
	public void clear() {
		super.clear();
		size = 0;
	}
}
