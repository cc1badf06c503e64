/*
 * Contract for managers that queue textures on an AssetManager, advance loading through update,
 * and report completion.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.assets.AssetManager;

public interface VisualManager
{
	public boolean getIsDoneLoading();
	public void load(AssetManager pManager);
	public void loadNonPurchasedSkins(AssetManager pManager);
	public void finishLoading();
	public void update();
}
