/*
 * Keeps skin purchase states and store-section visibility flags in two libGDX Preferences stores,
 * a private one and a shared one. The stores are opened by load() or, on demand, by the methods
 * that take IActivityPreferences. Skin entries use keys and values encoded by Utils.cryptKey,
 * while the three visibility flags use plain keys and values. Setters write both stores and
 * getters read only the private one, so a store must be opened before either is used. On non-PC
 * builds load() merges the two stores so that a non-available skin state or a true flag found in
 * one of them appears in both.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.Preferences;

public class StoreSettings {

	/**
	 * Prepended to a skin ID to form the SKU and, after encoding, the preference key; for example,
	 * ID 12 gives "skin_12".
	 */
	private final static String skinProductPrefix = "skin_";
	
	/**
	 * Both stay null until load() or a lazy opener runs; the two-argument setSkinState and the
	 * flag getters and setters throw NullPointerException if called earlier.
	 */
	private static Preferences sharedPrefs, privatePrefs;
	
	/**
	 * The possible skin states; they are stored encoded by cryptKey, and getSkinState returns them
	 * decoded.
	 */
	public final static String
		STATE_AVAILABLE = "AVAILABLE",
		STATE_PURCHASED = "PURCHASED",
		STATE_CANCEL = "CANCEL",
		STATE_REFUNDED = "REFUNDED";
	
	/**
	 * A section counts as shown when its flag has never been written.
	 */
	private final static boolean
		defaultIsShown = true;
	
	private final static String
		defaultState = STATE_AVAILABLE;
	
	public final static String
		DB_INITIALIZED = "db_initialized";
	
	
	/**
	 * Each store is opened only if it is not already open, so repeated calls keep the same
	 * instances.
	 */
	public static void load()
	{
		if(sharedPrefs == null)
			sharedPrefs = GravityBounds.prefs.getSharedPreferences("GravityBounds\\shared-store-gb");
		if(privatePrefs == null)
			privatePrefs = GravityBounds.prefs.getPrivatePreferences(GravityBounds.prefs.getPrivatePrefStoreSettingName());
		
		// Merging runs only when the build is not the PC version; on PC the two stores stay
		// independent.
		if (!GravityBounds.prefs.getIsPCVersion()) {
			synchronizePreferences(privatePrefs, sharedPrefs);
		}
	}
	
	/**
	 * For every ball, object and tile skin, a shared entry that differs from STATE_AVAILABLE
	 * overwrites the private one. A differing private entry is copied to shared only when the
	 * shared entry equals STATE_AVAILABLE or is absent, so shared wins when both differ. Values
	 * are copied exactly as they are stored.
	 */
	public static void synchronizePreferences(Preferences pPrivate, Preferences pShared) {
		for(int cpt = 0; cpt < StoreManager.STORE_BALL_SKINS_LIST.length; cpt++) {
			if(!pShared.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_BALL_SKINS_LIST[cpt]), STATE_AVAILABLE).equals(STATE_AVAILABLE))
				pPrivate.putString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_BALL_SKINS_LIST[cpt]), 
							pShared.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_BALL_SKINS_LIST[cpt]), STATE_AVAILABLE));
			else if(!pPrivate.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_BALL_SKINS_LIST[cpt]), STATE_AVAILABLE).equals(STATE_AVAILABLE))
				pShared.putString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_BALL_SKINS_LIST[cpt]), 
							pPrivate.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_BALL_SKINS_LIST[cpt]), STATE_AVAILABLE));
		}
		
		for(int cpt = 0; cpt < StoreManager.STORE_OBJECT_SKINS_LIST.length; cpt++) {
			if(!pShared.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_OBJECT_SKINS_LIST[cpt]), STATE_AVAILABLE).equals(STATE_AVAILABLE))
				pPrivate.putString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_OBJECT_SKINS_LIST[cpt]), 
							pShared.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_OBJECT_SKINS_LIST[cpt]), STATE_AVAILABLE));
			else if(!pPrivate.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_OBJECT_SKINS_LIST[cpt]), STATE_AVAILABLE).equals(STATE_AVAILABLE))
				pShared.putString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_OBJECT_SKINS_LIST[cpt]), 
							pPrivate.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_OBJECT_SKINS_LIST[cpt]), STATE_AVAILABLE));
		}
		
		for(int cpt = 0; cpt < StoreManager.STORE_TILE_SKINS_LIST.length; cpt++) {
			// Each tile skins row holds its skin ID in column 0, so only that column forms the
			// key.
			if(!pShared.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_TILE_SKINS_LIST[cpt][0]), STATE_AVAILABLE).equals(STATE_AVAILABLE))
				pPrivate.putString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_TILE_SKINS_LIST[cpt][0]), 
							pShared.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_TILE_SKINS_LIST[cpt][0]), STATE_AVAILABLE));
			else if(!pPrivate.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_TILE_SKINS_LIST[cpt][0]), STATE_AVAILABLE).equals(STATE_AVAILABLE))
				pShared.putString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_TILE_SKINS_LIST[cpt][0]), 
							pPrivate.getString(Utils.cryptKey(skinProductPrefix + StoreManager.STORE_TILE_SKINS_LIST[cpt][0]), STATE_AVAILABLE));
		}
		

		// Flags only propagate true: a true in shared is copied to private, otherwise a true in
		// private is copied to shared, and false never overwrites anything. For example, shared
		// false and private true leaves both true.
		if(pShared.getBoolean("ballsInStore", false)) {
			pPrivate.putBoolean("ballsInStore", true);
		} else if(pPrivate.getBoolean("ballsInStore", false)) {
			pShared.putBoolean("ballsInStore", true);
		}
		
		if(pShared.getBoolean("objectsInStore", false)) {
			pPrivate.putBoolean("objectsInStore", true);
		} else if(pPrivate.getBoolean("objectsInStore", false)) {
			pShared.putBoolean("objectsInStore", true);
		}

		if(pShared.getBoolean("tilesInStore", false)) {
			pPrivate.putBoolean("tilesInStore", true);
		} else if(pPrivate.getBoolean("tilesInStore", false)) {
			pShared.putBoolean("tilesInStore", true);
		}
	}

	public static String getSkinSku(int pSkinID) {
		return skinProductPrefix + pSkinID;
	}

	/**
	 * Removes every "skin_" occurrence and parses the rest. Any failure, including a null SKU,
	 * yields -1; for example, "skin_12" gives 12 and "skin_x" gives -1.
	 */
	public static int getSkinIDFromSku(String pSku) {
		int skinID = -1;
		try {
			skinID = Integer.parseInt(pSku.replace(skinProductPrefix, ""));
		} catch(Exception e) {
			
		}
		return skinID;
	}


	/**
	 * Usable before load(): it opens the private store from the given preferences if needed. The
	 * flag sits under an encoded key and reads false when absent.
	 */
	public static boolean getIsDbInitialized(IActivityPreferences pPrefs)
	{
		if(privatePrefs == null)
			privatePrefs = pPrefs.getPrivatePreferences(pPrefs.getPrivatePrefStoreSettingName());
		return privatePrefs.getBoolean(Utils.cryptKey(DB_INITIALIZED), false);
	}

	public static String getSkinState(int pSkinID)
	{
		// The default is passed already encoded so that decoding works on it too; a skin that was
		// never written returns STATE_AVAILABLE.
		return Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(skinProductPrefix + pSkinID), Utils.cryptKey(defaultState)));
	}

	public static boolean getIsBallsShownInStore()
	{
		// Plain, unencoded key, read from the private store only.
		return privatePrefs.getBoolean("ballsInStore", defaultIsShown);
	}

	public static boolean getIsObjectsShownInStore()
	{
		return privatePrefs.getBoolean("objectsInStore", defaultIsShown);
	}

	public static boolean getIsTilesShownInStore()
	{
		return privatePrefs.getBoolean("tilesInStore", defaultIsShown);
	}

	/**
	 * Any ID outside the fixed list falls through to the stored state, which must equal
	 * STATE_PURCHASED exactly, so CANCEL and REFUNDED count as not purchased.
	 */
	public static boolean getIsSkinPurchased(int pSkinID)
	{
		// Some skins are always unlocked, skin 58 only once the player has voted
		return pSkinID == 36 || pSkinID == 37 || pSkinID == 38 || pSkinID == 39 || pSkinID == 40 ||
			   pSkinID == 48 || pSkinID == 49 || pSkinID == 50 || pSkinID == 41 || pSkinID == 42 ||
		  	   pSkinID == 43 || pSkinID == 44 || pSkinID == 45 || pSkinID == 46 || pSkinID == 47 || (pSkinID == 58 && Settings.hasVoted) || getSkinState(pSkinID).equals(STATE_PURCHASED);
	}
	
	/**
	 * Like the getter, this opens the private store on demand, here through GravityBounds.prefs.
	 */
	public static void setIsDbInitialized(boolean pInit)
	{
		if(privatePrefs == null)
			privatePrefs = GravityBounds.prefs.getPrivatePreferences(GravityBounds.prefs.getPrivatePrefStoreSettingName());
		
		privatePrefs.putBoolean(Utils.cryptKey(DB_INITIALIZED), pInit);
	}

	/**
	 * Writes the same encoded key and value to both stores, so both must already be open.
	 */
	public static void setSkinState(String pState, int pSkinID)
	{
		privatePrefs.putString(Utils.cryptKey(skinProductPrefix + pSkinID), Utils.cryptKey(pState));
		sharedPrefs.putString(Utils.cryptKey(skinProductPrefix + pSkinID), Utils.cryptKey(pState));
	}

	/**
	 * Variant for use before load(): it opens any missing store from the given preferences, then
	 * writes both as the two-argument form does.
	 */
	public static void setSkinState(String pState, int pSkinID, IActivityPreferences pPrefs)
	{
		if(sharedPrefs == null)
			sharedPrefs = pPrefs.getSharedPreferences("GravityBounds\\shared-store-gb");
		if(privatePrefs == null)
			privatePrefs = pPrefs.getPrivatePreferences(pPrefs.getPrivatePrefStoreSettingName());
		
		privatePrefs.putString(Utils.cryptKey(skinProductPrefix + pSkinID), Utils.cryptKey(pState));
		sharedPrefs.putString(Utils.cryptKey(skinProductPrefix + pSkinID), Utils.cryptKey(pState));
	}

	public static void setIsBallsShownInStore(boolean pIsShown)
	{
		// Writing both stores leaves the next merge nothing to reconcile; unlike skin entries, the
		// key and value are not encoded.
		privatePrefs.putBoolean("ballsInStore", pIsShown);
		sharedPrefs.putBoolean("ballsInStore", pIsShown);
	}

	public static void setIsObjectsShownInStore(boolean pIsShown)
	{
		privatePrefs.putBoolean("objectsInStore", pIsShown);
		sharedPrefs.putBoolean("objectsInStore", pIsShown);
	}

	public static void setIsTilesShownInStore(boolean pIsShown)
	{
		// Same dual write, for the tile section.
		privatePrefs.putBoolean("tilesInStore", pIsShown);
		sharedPrefs.putBoolean("tilesInStore", pIsShown);
	}
}
