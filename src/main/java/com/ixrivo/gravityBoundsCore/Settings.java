/*
 * Keeps the game's user settings in static fields backed by two libGDX Preferences stores, one
 * private and one shared. load opens both stores and picks the default language from the system
 * locale. Unless this is the PC version, it then merges the two stores so shared values override
 * private ones, and it reads the private store into the static fields. Setters update the cached
 * field where one exists and write the same key to both stores, so the stores stay equal. load
 * must run before any other method, because both store references are null until then.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.Preferences;

import java.util.Locale;

public class Settings
{
	/**
	 * Store that every getter and load read from; after synchronization it holds the merged
	 * values.
	 */
	private static Preferences privatePrefs;
	/**
	 * Mirror of the private store, written by every setter and used by synchronizePreferences as
	 * the winning source.
	 */
	private static Preferences sharedPrefs;
	
    /**
     * Fallback values used when a key is absent from a store; these fields are public and not
     * final, so other code can change what a missing key resolves to.
     */
    public static boolean defaultSoundEnabled 				= true;
    public static boolean defaultMusicEnabled 				= true;
    public static boolean defaultAccelerometerEnabled 		= false;
    public static boolean defaultArrowsEnabled 				= true;
    public static boolean defaultAccelerometerParallelToTheFloor = true;
    public static boolean defaultOnScreenSlide 				= true;
    /**
     * Overwritten by load from the system locale before synchronization, so this initial value
     * only counts if load has not run yet.
     */
    public static int  defaultLanguage 						= Language.LANGUAGE_ENG;
    public static float defaultSensivity 					= 50;
	public static boolean defaultShowMessageOnStartUp 		= true;
	public static boolean defaultShowMessageTutorialLevel1_1 = true;
	/**
	 * Shared fallback for all sixteen skin keys, so a skin that was never chosen reads as 0.
	 */
	public static int defaultskinID 						= 0;
	public static boolean defaultGhostModeEnabled 			= false;
	public static boolean defaultHasVoted 					= false;
  
    /**
     * Cached copies filled by load and kept current by their setters; skins and ghost mode have no
     * field here and are read from the store on each call.
     */
    public static boolean soundEnabled;
    public static boolean musicEnabled;
    public static boolean accelerometerEnabled;
    public static boolean arrowsEnabled;
    public static boolean accelerometerParallelToTheFloor;
    public static boolean onScreenSlide;
    public static float   sensivity;
    public static int 	  language;
    /**
     * Not persisted in either store; load copies it from GravityBounds.prefs through getIsDemo.
     */
    public static boolean isDemo;
	public static boolean isShowMessageOnStartUp;
	public static boolean isShowMessageTutorialLevel1_1;
	public static boolean hasVoted;
	public static boolean isHideVotingPanel;
  
  
	/**
	 * Must be called before any getter or setter, since privatePrefs and sharedPrefs start as null
	 * and every other method dereferences them.
	 */
	public static void load() 
	{
		// The shared store has a fixed name, while the private store's name is supplied by
		// GravityBounds.prefs.
		sharedPrefs = GravityBounds.prefs.getSharedPreferences("GravityBounds\\shared-settings-gb");

		privatePrefs = GravityBounds.prefs.getPrivatePreferences(GravityBounds.prefs.getPrivatePrefSettingsName());
	  
		// This runs before synchronizePreferences because that method uses defaultLanguage as the
		// fallback for the shared "language" key; for example, a French locale gives ISO3 "fra"
		// and so LANGUAGE_FRA.
		defaultLanguage = Locale.getDefault().getISO3Language().equals("fra") ? Language.LANGUAGE_FRA : Language.LANGUAGE_ENG; // french if the locale is french

		// On the PC version the stores are not merged, so the fields below come from the private
		// store alone.
		if (!GravityBounds.prefs.getIsPCVersion())
			synchronizePreferences(privatePrefs, sharedPrefs);
	  
		// These reads come after synchronization, so a key set in the shared store shows up here;
		// for example, shared soundEnabled=false overrides private true, and the field becomes
		// false.
		soundEnabled = privatePrefs.getBoolean("soundEnabled", defaultSoundEnabled);
		musicEnabled = privatePrefs.getBoolean("musicEnabled", defaultMusicEnabled);
		accelerometerEnabled = privatePrefs.getBoolean("accelerometerEnabled", defaultAccelerometerEnabled);
		accelerometerParallelToTheFloor = privatePrefs.getBoolean("accelerometerParallelToTheFloor", defaultAccelerometerParallelToTheFloor);
		arrowsEnabled = privatePrefs.getBoolean("arrowsEnabled", defaultArrowsEnabled);
		onScreenSlide = privatePrefs.getBoolean("onScreenSlide", defaultOnScreenSlide);
		// Falls back to 50 when neither store has ever held a sensivity value.
		sensivity = privatePrefs.getFloat("sensivity", defaultSensivity);
		language = privatePrefs.getInteger("language", defaultLanguage);
		// Asks GravityBounds.prefs each time rather than reading a stored key.
		isDemo = getIsDemo();
		isShowMessageOnStartUp = privatePrefs.getBoolean("showMessageOnStartUp", defaultShowMessageOnStartUp);
		isShowMessageTutorialLevel1_1 = privatePrefs.getBoolean("showMessageTutorialLevel1_1", defaultShowMessageTutorialLevel1_1);
		hasVoted = privatePrefs.getBoolean("hasVoted", defaultHasVoted);
		isHideVotingPanel = privatePrefs.getBoolean("isHideVotingPanel", defaultHasVoted);
	}
  
	// method to synchronize the private and shared preferences
	public static void synchronizePreferences(Preferences pPrivate, Preferences pShared) 
	{
		// a value present in the shared preferences wins, otherwise the private one is copied there
		if (pShared.contains("soundEnabled"))
			pPrivate.putBoolean("soundEnabled", pShared.getBoolean("soundEnabled"));
		else
			pShared.putBoolean("soundEnabled", pPrivate.getBoolean("soundEnabled", defaultSoundEnabled));
		  
		// Every block follows the same rule: contains decides the direction, so the no-default
		// shared getter is only called when the key exists. If neither store has the key, the
		// shared store gets the private default, e.g. musicEnabled=true.
		if (pShared.contains("musicEnabled"))
			pPrivate.putBoolean("musicEnabled", pShared.getBoolean("musicEnabled")); 
		else
			pShared.putBoolean("musicEnabled", pPrivate.getBoolean("musicEnabled", defaultMusicEnabled)); 
		  
		if (pShared.contains("accelerometerEnabled"))
			pPrivate.putBoolean("accelerometerEnabled", pShared.getBoolean("accelerometerEnabled"));
		else
			pShared.putBoolean("accelerometerEnabled", pPrivate.getBoolean("accelerometerEnabled", defaultAccelerometerEnabled));
		  
		if (pShared.contains("accelerometerParallelToTheFloor"))
			pPrivate.putBoolean("accelerometerParallelToTheFloor", pShared.getBoolean("accelerometerParallelToTheFloor"));
		else
			pShared.putBoolean("accelerometerParallelToTheFloor", pPrivate.getBoolean("accelerometerParallelToTheFloor", defaultAccelerometerParallelToTheFloor));
		  
		if (pShared.contains("arrowsEnabled"))
			pPrivate.putBoolean("arrowsEnabled", pShared.getBoolean("arrowsEnabled"));
		else
			pShared.putBoolean("arrowsEnabled", pPrivate.getBoolean("arrowsEnabled", defaultArrowsEnabled));
    
		if (pShared.contains("onScreenSlide"))
			pPrivate.putBoolean("onScreenSlide", pShared.getBoolean("onScreenSlide"));
		else
			pShared.putBoolean("onScreenSlide", pPrivate.getBoolean("onScreenSlide", defaultOnScreenSlide));
	  
		// Float key: if the private store holds 70 and the shared store lacks the key, the shared
		// store receives 70; with neither, it receives 50.
		if (pShared.contains("sensivity"))
			pPrivate.putFloat("sensivity", pShared.getFloat("sensivity"));
		else
			pShared.putFloat("sensivity", pPrivate.getFloat("sensivity", defaultSensivity));
	  
		// The fallback here is the locale-derived defaultLanguage set earlier in load, not the
		// initial LANGUAGE_ENG value.
		if (pShared.contains("language"))
			pPrivate.putInteger("language", pShared.getInteger("language"));
		else
			pShared.putInteger("language", pPrivate.getInteger("language", defaultLanguage));
	  
		if(pShared.contains("showMessageOnStartUp"))
			pPrivate.putBoolean("showMessageOnStartUp", pShared.getBoolean("showMessageOnStartUp"));
			else
				pShared.putBoolean("showMessageOnStartUp", pPrivate.getBoolean("showMessageOnStartUp", defaultShowMessageOnStartUp));
	  
	  	if(pShared.contains("showMessageTutorialLevel1_1"))
			pPrivate.putBoolean("showMessageTutorialLevel1_1", pShared.getBoolean("showMessageTutorialLevel1_1"));
			else
				pShared.putBoolean("showMessageTutorialLevel1_1", pPrivate.getBoolean("showMessageTutorialLevel1_1", defaultShowMessageTutorialLevel1_1));
	  
		// The skin keys are merged here but have no static fields, so after load they are reached
		// only through the get and set methods further down.
		if(pShared.contains("blueBallSkin"))
			pPrivate.putInteger("blueBallSkin", pShared.getInteger("blueBallSkin"));
		else
			pShared.putInteger("blueBallSkin", pPrivate.getInteger("blueBallSkin", defaultskinID));
	  
		if(pShared.contains("greenBallSkin"))
			pPrivate.putInteger("greenBallSkin", pShared.getInteger("greenBallSkin"));
		else
			pShared.putInteger("greenBallSkin", pPrivate.getInteger("greenBallSkin", defaultskinID));
	  
		if(pShared.contains("orangeBallSkin"))
			pPrivate.putInteger("orangeBallSkin", pShared.getInteger("orangeBallSkin"));
		else
			pShared.putInteger("orangeBallSkin", pPrivate.getInteger("orangeBallSkin", defaultskinID));
	  
		if(pShared.contains("redBallSkin"))
			pPrivate.putInteger("redBallSkin", pShared.getInteger("redBallSkin"));
		else
			pShared.putInteger("redBallSkin", pPrivate.getInteger("redBallSkin", defaultskinID));
	  
		if(pShared.contains("purpleBallSkin"))
			pPrivate.putInteger("purpleBallSkin", pShared.getInteger("purpleBallSkin"));
		else
			pShared.putInteger("purpleBallSkin", pPrivate.getInteger("purpleBallSkin", defaultskinID));
	  
		if(pShared.contains("boulderSkin"))
			pPrivate.putInteger("boulderSkin", pShared.getInteger("boulderSkin"));
		else
			pShared.putInteger("boulderSkin", pPrivate.getInteger("boulderSkin", defaultskinID));
	  
		if(pShared.contains("barrelSkin"))
			pPrivate.putInteger("barrelSkin", pShared.getInteger("barrelSkin"));
		else
			pShared.putInteger("barrelSkin", pPrivate.getInteger("barrelSkin", defaultskinID));
	  
		if(pShared.contains("crateSkin"))
			pPrivate.putInteger("crateSkin", pShared.getInteger("crateSkin"));
		else
			pShared.putInteger("crateSkin", pPrivate.getInteger("crateSkin", defaultskinID));
	  
		if(pShared.contains("bombSkin"))
			pPrivate.putInteger("bombSkin", pShared.getInteger("bombSkin"));
		else
			pShared.putInteger("bombSkin", pPrivate.getInteger("bombSkin", defaultskinID));
	  
		if(pShared.contains("blueTileSkin"))
			pPrivate.putInteger("blueTileSkin", pShared.getInteger("blueTileSkin"));
		else
			pShared.putInteger("blueTileSkin", pPrivate.getInteger("blueTileSkin", defaultskinID));
	  
		if(pShared.contains("greenTileSkin"))
			pPrivate.putInteger("greenTileSkin", pShared.getInteger("greenTileSkin"));
		else
			pShared.putInteger("greenTileSkin", pPrivate.getInteger("greenTileSkin", defaultskinID));
	  
		if(pShared.contains("orangeTileSkin"))
			pPrivate.putInteger("orangeTileSkin", pShared.getInteger("orangeTileSkin"));
		else
			pShared.putInteger("orangeTileSkin", pPrivate.getInteger("orangeTileSkin", defaultskinID));
	  
		if(pShared.contains("redTileSkin"))
			pPrivate.putInteger("redTileSkin", pShared.getInteger("redTileSkin"));
		else
			pShared.putInteger("redTileSkin", pPrivate.getInteger("redTileSkin", defaultskinID));
	  
		if(pShared.contains("purpleTileSkin"))
			pPrivate.putInteger("purpleTileSkin", pShared.getInteger("purpleTileSkin"));
		else
			pShared.putInteger("purpleTileSkin", pPrivate.getInteger("purpleTileSkin", defaultskinID));
	  
		if(pShared.contains("blackTileSkin"))
			pPrivate.putInteger("blackTileSkin", pShared.getInteger("blackTileSkin"));
		else
			pShared.putInteger("blackTileSkin", pPrivate.getInteger("blackTileSkin", defaultskinID));
	  
		// Ghost mode is merged like the others, but load does not cache it; getGhostModeEnabled
		// reads it from the private store.
		if(pShared.contains("ghostModeEnabled"))
			pPrivate.putBoolean("ghostModeEnabled", pShared.getBoolean("ghostModeEnabled"));
		else
			pShared.putBoolean("ghostModeEnabled", pPrivate.getBoolean("ghostModeEnabled", defaultGhostModeEnabled));

		if(pShared.contains("hasVoted"))
			pPrivate.putBoolean("hasVoted", pShared.getBoolean("hasVoted"));
		else
			pShared.putBoolean("hasVoted", pPrivate.getBoolean("hasVoted", defaultHasVoted));

		if(pShared.contains("isHideVotingPanel"))
			pPrivate.putBoolean("isHideVotingPanel", pShared.getBoolean("isHideVotingPanel"));
		else
			pShared.putBoolean("isHideVotingPanel", pPrivate.getBoolean("isHideVotingPanel", defaultHasVoted));
	}
  
	/**
	 * Each skin getter reads the private store on every call, so it reflects the last setter or
	 * synchronization without any cached field.
	 */
	public static int getBlueBallSkin()
	{
	  return privatePrefs.getInteger("blueBallSkin", defaultskinID);
	}
  
	public static int getGreenBallSkin()
	{
	  return privatePrefs.getInteger("greenBallSkin", defaultskinID);
	}
  
	public static int getOrangeBallSkin()
	{
	  return privatePrefs.getInteger("orangeBallSkin", defaultskinID);
	}
  
	public static int getRedBallSkin()
	{
	  return privatePrefs.getInteger("redBallSkin", defaultskinID);
	}
  
	public static int getPurpleBallSkin()
	{
	  return privatePrefs.getInteger("purpleBallSkin", defaultskinID);
	}
  
	public static int getBarrelSkin()
	{
	  return privatePrefs.getInteger("barrelSkin", defaultskinID);
	}
  
	public static int getCrateSkin()
	{
	  return privatePrefs.getInteger("crateSkin", defaultskinID);
	}
	
	public static int getBoulderSkin()
	{
	  return privatePrefs.getInteger("boulderSkin", defaultskinID);
	}
	
	public static int getBombSkin()
	{
	  return privatePrefs.getInteger("bombSkin", defaultskinID);
	}
	
	public static int getBlueTileSkin()
	{
	  return privatePrefs.getInteger("blueTileSkin", defaultskinID);
	}
	  
	public static int getGreenTileSkin()
	{
	  return privatePrefs.getInteger("greenTileSkin", defaultskinID);
	}
	
	public static int getOrangeTileSkin()
	{
	  return privatePrefs.getInteger("orangeTileSkin", defaultskinID);
	}
  
	public static int getRedTileSkin()
	{
	  return privatePrefs.getInteger("redTileSkin", defaultskinID);
	}
  
	public static int getPurpleTileSkin()
	{
	  return privatePrefs.getInteger("purpleTileSkin", defaultskinID);
	}
  
	public static int getBlackTileSkin()
	{
	  return privatePrefs.getInteger("blackTileSkin", defaultskinID);
	}
  
	/**
	 * Reads the store directly, unlike isShowMessageOnStartUp, which holds the value copied in
	 * load and updated by setShowMessageOnStartUp.
	 */
	public static boolean getShowMessageOnStartUp() 
	{
	  return privatePrefs.getBoolean("showMessageOnStartUp", defaultShowMessageOnStartUp);
	}
	
	public static boolean getShowMessageTutorialLevel1_1() 
	{
	  return privatePrefs.getBoolean("showMessageTutorialLevel1_1", defaultShowMessageTutorialLevel1_1);
	}
  
	public static boolean getGhostModeEnabled() 
	{
	  return privatePrefs.getBoolean("ghostModeEnabled", defaultGhostModeEnabled);
	}
	  
	/**
	 * Store-backed counterpart of the hasVoted field; both agree as long as changes go through
	 * setHasVoted.
	 */
	public static boolean getHasVoted() 
	{
		return privatePrefs.getBoolean("hasVoted", defaultHasVoted);
	}
  
	/**
	 * Each skin setter writes the same value to both stores so that a later synchronizePreferences
	 * finds the shared key and copies back the same value.
	 */
	public static void setBlueBallSkin(int value)
	{
	  privatePrefs.putInteger("blueBallSkin", value);
	  sharedPrefs.putInteger("blueBallSkin", value);
	}
  
	public static void setGreenBallSkin(int value)
	{
	  privatePrefs.putInteger("greenBallSkin", value);
	  sharedPrefs.putInteger("greenBallSkin", value);
	}
  
	public static void setOrangeBallSkin(int value)
	{
	  privatePrefs.putInteger("orangeBallSkin", value);
	  sharedPrefs.putInteger("orangeBallSkin", value);
	}
  
	public static void setRedBallSkin(int value)
	{
	  privatePrefs.putInteger("redBallSkin", value);
	  sharedPrefs.putInteger("redBallSkin", value);
	}
  
	public static void setPurpleBallSkin(int value)
	{
	  privatePrefs.putInteger("purpleBallSkin", value);
	  sharedPrefs.putInteger("purpleBallSkin", value);
	}
  
	public static void setBarrelSkin(int value)
	{
	  privatePrefs.putInteger("barrelSkin", value);
	  sharedPrefs.putInteger("barrelSkin", value);
	}
  
	public static void setCrateSkin(int value)
	{
	  privatePrefs.putInteger("crateSkin", value);
	  sharedPrefs.putInteger("crateSkin", value);
	}
  
	public static void setBoulderSkin(int value)
	{
	  privatePrefs.putInteger("boulderSkin", value);
	  sharedPrefs.putInteger("boulderSkin", value);
	}
  
	public static void setBombSkin(int value)
	{
	  privatePrefs.putInteger("bombSkin", value);
	  sharedPrefs.putInteger("bombSkin", value);
	}
  
	public static void setBlueTileSkin(int value)
	{
	  privatePrefs.putInteger("blueTileSkin", value);
	  sharedPrefs.putInteger("blueTileSkin", value);
	}
  
	public static void setGreenTileSkin(int value)
	{
	  privatePrefs.putInteger("greenTileSkin", value);
	  sharedPrefs.putInteger("greenTileSkin", value);
	}
  
	public static void setOrangeTileSkin(int value)
	{
	  privatePrefs.putInteger("orangeTileSkin", value);
	  sharedPrefs.putInteger("orangeTileSkin", value);
	}
  
	public static void setRedTileSkin(int value)
	{
	  privatePrefs.putInteger("redTileSkin", value);
	  sharedPrefs.putInteger("redTileSkin", value);
	}
  
	public static void setPurpleTileSkin(int value)
	{
	  privatePrefs.putInteger("purpleTileSkin", value);
	  sharedPrefs.putInteger("purpleTileSkin", value);
	}
  
	public static void setBlackTileSkin(int value)
	{
	  privatePrefs.putInteger("blackTileSkin", value);
	  sharedPrefs.putInteger("blackTileSkin", value);
	}
  
	/**
	 * The field, private store and shared store are updated together; writing only the private
	 * store would let the next synchronization restore the old shared value.
	 */
	public static void setSoundEnabled(boolean pSoundEnabled)
	{
	  soundEnabled = pSoundEnabled;
	  privatePrefs.putBoolean("soundEnabled", pSoundEnabled);
	  sharedPrefs.putBoolean("soundEnabled", pSoundEnabled);
	}
  
	public static void setMusicEnabled(boolean pMusicEnabled)
	{
	  musicEnabled = pMusicEnabled;
	  privatePrefs.putBoolean("musicEnabled", pMusicEnabled);
	  sharedPrefs.putBoolean("musicEnabled", pMusicEnabled);
	}
  
	public static void setAccelerometerEnabled(boolean pAccelerometerEnabled)
	{
	  accelerometerEnabled = pAccelerometerEnabled;
	  privatePrefs.putBoolean("accelerometerEnabled", pAccelerometerEnabled);
	  sharedPrefs.putBoolean("accelerometerEnabled", pAccelerometerEnabled);
	}
  
	public static void setAccelerometerParallelToTheFloor(boolean pAccelerometerParallelToTheFloor)
	{
	  accelerometerParallelToTheFloor = pAccelerometerParallelToTheFloor;
	  privatePrefs.putBoolean("accelerometerParallelToTheFloor", pAccelerometerParallelToTheFloor);
	  sharedPrefs.putBoolean("accelerometerParallelToTheFloor", pAccelerometerParallelToTheFloor);
	}
  
	public static void setArrowsEnabled(boolean pArrowsEnabled)
	{
	  arrowsEnabled = pArrowsEnabled;
	  privatePrefs.putBoolean("arrowsEnabled", pArrowsEnabled);
	  sharedPrefs.putBoolean("arrowsEnabled", pArrowsEnabled);
	}
  
	/**
	 * No range check is made; any float is cached and stored as given.
	 */
	public static void setSensivity(float pSensivity)
	{
	  sensivity = pSensivity;
	  privatePrefs.putFloat("sensivity", pSensivity);
	  sharedPrefs.putFloat("sensivity", pSensivity);
	}
  
	/**
	 * Stores whatever int is passed, e.g. Language.LANGUAGE_FRA, in the field and both stores.
	 */
	public static void setLanguage(int pLanguage)
	{
	  language = pLanguage;
	  privatePrefs.putInteger("language", pLanguage);
	  sharedPrefs.putInteger("language", pLanguage);
	}
  
	public static void setOnScreenSlide(boolean pSlide)
	{
	  onScreenSlide = pSlide;
	  privatePrefs.putBoolean("onScreenSlide", pSlide);
	  sharedPrefs.putBoolean("onScreenSlide", pSlide);
	}
  
	/**
	 * Called by load to fill isDemo; it returns the value from GravityBounds.prefs, not from the
	 * settings stores.
	 */
	public static boolean getIsDemo()
	{
		return GravityBounds.prefs.getIsDemo();
	}
  
	public static void setShowMessageOnStartUp(boolean pShowMessage) 
	{
		isShowMessageOnStartUp = pShowMessage;
		privatePrefs.putBoolean("showMessageOnStartUp", pShowMessage);
		sharedPrefs.putBoolean("showMessageOnStartUp", pShowMessage);
	}
  
	public static void setShowMessageTutorialLevel1_1(boolean pShowMessage) 
	{
		isShowMessageTutorialLevel1_1 = pShowMessage;
		privatePrefs.putBoolean("showMessageTutorialLevel1_1", pShowMessage);
		sharedPrefs.putBoolean("showMessageTutorialLevel1_1", pShowMessage);
	}
  
	/**
	 * Only the stores change, because ghost mode has no cached field; readers see the new value
	 * through getGhostModeEnabled.
	 */
	public static void setGhostModeEnabled(boolean pGhostModeEnabled)
	{
	  privatePrefs.putBoolean("ghostModeEnabled", pGhostModeEnabled);
	  sharedPrefs.putBoolean("ghostModeEnabled", pGhostModeEnabled);
	}
	  
	/**
	 * setHasVoted(true) leaves hasVoted and isHideVotingPanel both true in the fields and both
	 * stores; passing false clears both the same way.
	 */
	public static void setHasVoted(boolean pHasVoted)
	{
		hasVoted = pHasVoted;
		privatePrefs.putBoolean("hasVoted", pHasVoted);
		sharedPrefs.putBoolean("hasVoted", pHasVoted);
		// the voting panel is hidden once the user has voted
		setIsHideVotingPanel(pHasVoted);
	}
	
	/**
	 * Can also be called on its own to hide the panel without recording a vote, since it writes
	 * only the isHideVotingPanel key.
	 */
	public static void setIsHideVotingPanel(boolean pIsHideVotingPanel)
	{
		isHideVotingPanel = pIsHideVotingPanel;
		privatePrefs.putBoolean("isHideVotingPanel", pIsHideVotingPanel);
		sharedPrefs.putBoolean("isHideVotingPanel", pIsHideVotingPanel);
	}
}
