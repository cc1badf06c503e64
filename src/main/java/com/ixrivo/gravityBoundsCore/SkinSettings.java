/*
 * Stores two boolean flags per skin ID in two libGDX Preferences stores, one private and one
 * shared: whether the skin is unlocked and a first-time flag. Keys are a prefix plus the ID. load
 * opens both stores through GravityBounds.prefs and, unless getIsPCVersion is true, merges them
 * before calling GravityBounds.purchase.initializeOwnedItems. Getters read only the private store,
 * while setters write the same value to both. The overloads taking IActivityPreferences open any
 * store that is still null, so they work without load; the plain overloads need load or one of
 * those overloads to have run first.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.Preferences;

public class SkinSettings {
	
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String ballSkinPrefix = "ballskin";
	/**
	 * Keys are the prefix joined to the ID, so ball skin 12 is stored under "ballskin12".
	 */
	private static final String objectSkinPrefix = "objectskin";
	private static final String tileSkinPrefix = "tileskin";
	/**
	 * This prefix is used for ball, object and tile skins alike, so skins of different kinds that
	 * share an ID also share one first-time key.
	 */
	private static final String firstTimePrefix = "firsttime";
	
	// ===========================================================
	// Fields
	// ===========================================================

	private static Preferences sharedPrefs;
	/**
	 * Both stores are null until load or an IActivityPreferences overload assigns them. A plain
	 * getter or setter called before then dereferences null.
	 */
	private static Preferences privatePrefs;

	// ===========================================================
	// Methods
	// ===========================================================
	
	public static void load(){
		
		sharedPrefs = GravityBounds.prefs.getSharedPreferences("GravityBounds\\shared-skinsettings-gb"); //unlocks are mirrored to a shared file
		privatePrefs = GravityBounds.prefs.getPrivatePreferences(GravityBounds.prefs.getPrivatePrefSkinSettingsName()); //private skin settings file
		
		// When the merge is skipped, the private store is used as it is. initializeOwnedItems is
		// called only after both stores are open and, where this step applies, merged.
		if(!GravityBounds.prefs.getIsPCVersion()) synchronizePreferences(privatePrefs, sharedPrefs);
		
		GravityBounds.purchase.initializeOwnedItems();

	}
	
	/** 
	 * Copies every unlock and first-time flag that is set in either
	 * the shared or the private prefs file over to the other one.
	 *  
	 * */
	public static void synchronizePreferences(Preferences pPrivatePrefs, Preferences pSharedPrefs)
	{
		// For each key, a true in the shared store is copied to the private one; otherwise a true
		// in the private store is copied to the shared one. False is never copied, so merging can
		// only turn flags on. For example, shared false and private true sets shared to true,
		// while both false writes nothing.
		for(int cpt=0; cpt < SkinManager.BALL_SKINS_LIST.length; cpt++)
		{
			// Every entry of every row is visited, and each entry is joined to the prefix by
			// string concatenation to form the key.
			for(int cptSkin=0; cptSkin < SkinManager.BALL_SKINS_LIST[cpt].length; cptSkin++)
			{
				if(pSharedPrefs.getBoolean(ballSkinPrefix + SkinManager.BALL_SKINS_LIST[cpt][cptSkin], false))
				{
					pPrivatePrefs.putBoolean(ballSkinPrefix + SkinManager.BALL_SKINS_LIST[cpt][cptSkin], true);
				}
				else if(pPrivatePrefs.getBoolean(ballSkinPrefix + SkinManager.BALL_SKINS_LIST[cpt][cptSkin], false))
				{
					pSharedPrefs.putBoolean(ballSkinPrefix + SkinManager.BALL_SKINS_LIST[cpt][cptSkin], true);					
				}
				
				// The first-time flag is merged separately from the unlock flag, so one can be
				// copied while the other is not.
				if(pSharedPrefs.getBoolean(firstTimePrefix + SkinManager.BALL_SKINS_LIST[cpt][cptSkin], false))
				{
					pPrivatePrefs.putBoolean(firstTimePrefix + SkinManager.BALL_SKINS_LIST[cpt][cptSkin], true);
				}
				else if(pPrivatePrefs.getBoolean(firstTimePrefix + SkinManager.BALL_SKINS_LIST[cpt][cptSkin], false))
				{
					pSharedPrefs.putBoolean(firstTimePrefix + SkinManager.BALL_SKINS_LIST[cpt][cptSkin], true);					
				}
			}
		}
		
		for(int cpt=0; cpt < SkinManager.OBJECT_SKINS_LIST.length; cpt++)
		{
			for(int cptSkin=0; cptSkin < SkinManager.OBJECT_SKINS_LIST[cpt].length; cptSkin++)
			{
				if(pSharedPrefs.getBoolean(objectSkinPrefix + SkinManager.OBJECT_SKINS_LIST[cpt][cptSkin], false))
				{
					pPrivatePrefs.putBoolean(objectSkinPrefix + SkinManager.OBJECT_SKINS_LIST[cpt][cptSkin], true);
				}
				else if(pPrivatePrefs.getBoolean(objectSkinPrefix + SkinManager.OBJECT_SKINS_LIST[cpt][cptSkin], false))
				{
					pSharedPrefs.putBoolean(objectSkinPrefix + SkinManager.OBJECT_SKINS_LIST[cpt][cptSkin], true);					
				}
				
				if(pSharedPrefs.getBoolean(firstTimePrefix + SkinManager.OBJECT_SKINS_LIST[cpt][cptSkin], false))
				{
					pPrivatePrefs.putBoolean(firstTimePrefix + SkinManager.OBJECT_SKINS_LIST[cpt][cptSkin], true);
				}
				else if(pPrivatePrefs.getBoolean(firstTimePrefix + SkinManager.OBJECT_SKINS_LIST[cpt][cptSkin], false))
				{
					pSharedPrefs.putBoolean(firstTimePrefix + SkinManager.OBJECT_SKINS_LIST[cpt][cptSkin], true);					
				}
			}
		}
		
		// Unlike the ball and object lists, only the first column of each tile row supplies a key;
		// any other columns are not merged.
		for(int cpt=0; cpt < TileManager.TILE_SKINS_LIST.length; cpt++)
		{
			if(pSharedPrefs.getBoolean(tileSkinPrefix + TileManager.TILE_SKINS_LIST[cpt][0], false))
			{
				pPrivatePrefs.putBoolean(tileSkinPrefix + TileManager.TILE_SKINS_LIST[cpt][0], true);
			}
			else if(pPrivatePrefs.getBoolean(tileSkinPrefix + TileManager.TILE_SKINS_LIST[cpt][0], false))
			{
				pSharedPrefs.putBoolean(tileSkinPrefix + TileManager.TILE_SKINS_LIST[cpt][0], true);					
			}
			
			if(pSharedPrefs.getBoolean(firstTimePrefix + TileManager.TILE_SKINS_LIST[cpt][0], false))
			{
				pPrivatePrefs.putBoolean(firstTimePrefix + TileManager.TILE_SKINS_LIST[cpt][0], true);
			}
			else if(pPrivatePrefs.getBoolean(firstTimePrefix + TileManager.TILE_SKINS_LIST[cpt][0], false))
			{
				pSharedPrefs.putBoolean(firstTimePrefix + TileManager.TILE_SKINS_LIST[cpt][0], true);					
			}
		}
	}
	
	public static boolean getIsBallSkinUnlocked(int pSkinID)
	{
		// These IDs report unlocked without reading the store, so a stored false, even one written
		// by setIsBallSkinUnlocked, cannot lock them. Any other ID with no key defaults to false.
		if(pSkinID == 36 || pSkinID == 37 || pSkinID == 38 || pSkinID == 39 || pSkinID == 40) return true;
		
		return privatePrefs.getBoolean(ballSkinPrefix + pSkinID, false);
	}
	
	public static boolean getIsBallSkinUnlocked(int pSkinID, IActivityPreferences pPrefs)
	{
		// Stores are opened only when still null, so stores already assigned by load are kept and
		// pPrefs is ignored for them.
		if(sharedPrefs == null) sharedPrefs = pPrefs.getSharedPreferences("GravityBounds\\shared-skinsettings-gb");
		if(privatePrefs == null) privatePrefs = pPrefs.getPrivatePreferences(pPrefs.getPrivatePrefSkinSettingsName());
		
		if(pSkinID == 36 || pSkinID == 37 || pSkinID == 38 || pSkinID == 39 || pSkinID == 40) return true;
		
		return privatePrefs.getBoolean(ballSkinPrefix + pSkinID, false);
	}
	
	public static boolean getIsObjectSkinUnlocked(int pSkinID)
	{
		// ID 58 is unlocked by this check only while Settings.hasVoted is true. Otherwise it falls
		// through to the stored flag like any other ID.
		if(pSkinID == 48 || pSkinID == 49 || pSkinID == 50 || pSkinID == 41 || (pSkinID == 58 && Settings.hasVoted)) return true;
		
		return privatePrefs.getBoolean(objectSkinPrefix + pSkinID, false);
	}
	
	public static boolean getIsObjectSkinUnlocked(int pSkinID, IActivityPreferences pPrefs)
	{
		if(sharedPrefs == null) sharedPrefs = pPrefs.getSharedPreferences("GravityBounds\\shared-skinsettings-gb");
		if(privatePrefs == null) privatePrefs = pPrefs.getPrivatePreferences(pPrefs.getPrivatePrefSkinSettingsName());

		// The same fixed IDs and the Settings.hasVoted condition as in the plain overload, applied
		// after any null store is opened.
		if(pSkinID == 48 || pSkinID == 49 || pSkinID == 50 || pSkinID == 41 || (pSkinID == 58 && Settings.hasVoted)) return true;
		
		return privatePrefs.getBoolean(objectSkinPrefix + pSkinID, false);
	}
	
	public static boolean getIsTileSkinUnlocked(int pSkinID)
	{
		// The fixed IDs here are disjoint from the ball and object ones above, so each kind
		// bypasses the store for a different set.
		if(pSkinID == 42 || pSkinID == 43 || pSkinID == 44 || pSkinID == 45 || pSkinID == 46 || pSkinID == 47) return true;
		
		return privatePrefs.getBoolean(tileSkinPrefix + pSkinID, false);
	}
	
	public static boolean getIsTileSkinUnlocked(int pSkinID, IActivityPreferences pPrefs)
	{
		if(sharedPrefs == null) sharedPrefs = pPrefs.getSharedPreferences("GravityBounds\\shared-skinsettings-gb");
		if(privatePrefs == null) privatePrefs = pPrefs.getPrivatePreferences(pPrefs.getPrivatePrefSkinSettingsName());
		
		if(pSkinID == 42 || pSkinID == 43 || pSkinID == 44 || pSkinID == 45 || pSkinID == 46 || pSkinID == 47) return true;
		
		return privatePrefs.getBoolean(tileSkinPrefix + pSkinID, false);
	}
	
	public static boolean getIsFirstTime(int pSkinID)
	{
		// The check does not depend on skin kind, and the list is the union of the fixed ball,
		// object and tile IDs, which always return false. ID 58 is not in it, so its first-time
		// flag comes from the store. A missing key also gives false.
		if(pSkinID == 36 || pSkinID == 37 || pSkinID == 38 || pSkinID == 39 || pSkinID == 40
				|| pSkinID == 41 || pSkinID == 50 || pSkinID == 49 || pSkinID == 48
				|| pSkinID == 42 || pSkinID == 43 || pSkinID == 44 || pSkinID == 45 || pSkinID == 46 || pSkinID == 47) return false;
		
		return privatePrefs.getBoolean(firstTimePrefix + pSkinID, false);
	}
	
	public static boolean getIsFirstTime(int pSkinID, IActivityPreferences pPrefs)
	{
		if(sharedPrefs == null) sharedPrefs = pPrefs.getSharedPreferences("GravityBounds\\shared-skinsettings-gb");
		if(privatePrefs == null) privatePrefs = pPrefs.getPrivatePreferences(pPrefs.getPrivatePrefSkinSettingsName());
		
		if(pSkinID == 36 || pSkinID == 37 || pSkinID == 38 || pSkinID == 39 || pSkinID == 40
				|| pSkinID == 41 || pSkinID == 50 || pSkinID == 49 || pSkinID == 48
				|| pSkinID == 42 || pSkinID == 43 || pSkinID == 44 || pSkinID == 45 || pSkinID == 46 || pSkinID == 47) return false;
		
		return privatePrefs.getBoolean(firstTimePrefix + pSkinID, false);
	}
	
	/**
	 * For IDs in the fixed lists above, the written value has no effect on the unlock getters.
	 */
	public static void setIsBallSkinUnlocked(int pSkinID, boolean pIsUnlocked)
	{
		// The private store is what the getters read. The shared copy is written so that a later
		// synchronizePreferences on another store sees this unlock.
		privatePrefs.putBoolean(ballSkinPrefix + pSkinID, pIsUnlocked);
		
		sharedPrefs.putBoolean(ballSkinPrefix + pSkinID, pIsUnlocked);
	}
	
	public static void setIsBallSkinUnlocked(int pSkinID, boolean pIsUnlocked, IActivityPreferences pPrefs)
	{
		if(sharedPrefs == null) sharedPrefs = pPrefs.getSharedPreferences("GravityBounds\\shared-skinsettings-gb");
		if(privatePrefs == null) privatePrefs = pPrefs.getPrivatePreferences(pPrefs.getPrivatePrefSkinSettingsName());
		
		// Both stores get the same value, including false, which this method can write, unlike the
		// merge.
		privatePrefs.putBoolean(ballSkinPrefix + pSkinID, pIsUnlocked);
		
		sharedPrefs.putBoolean(ballSkinPrefix + pSkinID, pIsUnlocked);
	}
	
	public static void setIsObjectSkinUnlocked(int pSkinID, boolean pIsUnlocked)
	{
		privatePrefs.putBoolean(objectSkinPrefix + pSkinID, pIsUnlocked);
		
		sharedPrefs.putBoolean(objectSkinPrefix + pSkinID, pIsUnlocked);
	}
	
	public static void setIsObjectSkinUnlocked(int pSkinID, boolean pIsUnlocked, IActivityPreferences pPrefs)
	{
		if(sharedPrefs == null) sharedPrefs = pPrefs.getSharedPreferences("GravityBounds\\shared-skinsettings-gb");
		if(privatePrefs == null) privatePrefs = pPrefs.getPrivatePreferences(pPrefs.getPrivatePrefSkinSettingsName());
		
		privatePrefs.putBoolean(objectSkinPrefix + pSkinID, pIsUnlocked);
		
		sharedPrefs.putBoolean(objectSkinPrefix + pSkinID, pIsUnlocked);
	}
	
	public static void setIsTileSkinUnlocked(int pSkinID, boolean pIsUnlocked)
	{
		privatePrefs.putBoolean(tileSkinPrefix + pSkinID, pIsUnlocked);
		
		// Writing to both stores keeps them equal for this key, so the next merge has nothing to
		// copy for it.
		sharedPrefs.putBoolean(tileSkinPrefix + pSkinID, pIsUnlocked);
	}
	
	public static void setIsTileSkinUnlocked(int pSkinID, boolean pIsUnlocked, IActivityPreferences pPrefs)
	{
		if(sharedPrefs == null) sharedPrefs = pPrefs.getSharedPreferences("GravityBounds\\shared-skinsettings-gb");
		if(privatePrefs == null) privatePrefs = pPrefs.getPrivatePreferences(pPrefs.getPrivatePrefSkinSettingsName());
		
		privatePrefs.putBoolean(tileSkinPrefix + pSkinID, pIsUnlocked);
		
		sharedPrefs.putBoolean(tileSkinPrefix + pSkinID, pIsUnlocked);
	}
	
	public static void setIsFirstTime(int pSkinID, boolean pIsFirstTime)
	{
		// Because the first-time key has no kind prefix, this sets the flag for every skin kind
		// with this ID.
		privatePrefs.putBoolean(firstTimePrefix + pSkinID, pIsFirstTime);
		
		sharedPrefs.putBoolean(firstTimePrefix + pSkinID, pIsFirstTime);
	}
	
	public static void setIsFirstTime(int pSkinID, boolean pIsFirstTime, IActivityPreferences pPrefs)
	{
		if(sharedPrefs == null) sharedPrefs = pPrefs.getSharedPreferences("GravityBounds\\shared-skinsettings-gb");
		if(privatePrefs == null) privatePrefs = pPrefs.getPrivatePreferences(pPrefs.getPrivatePrefSkinSettingsName());
		
		privatePrefs.putBoolean(firstTimePrefix + pSkinID, pIsFirstTime);
		
		// Like the other setters, this writes through put only; neither store is read back here.
		sharedPrefs.putBoolean(firstTimePrefix + pSkinID, pIsFirstTime);
	}
}
