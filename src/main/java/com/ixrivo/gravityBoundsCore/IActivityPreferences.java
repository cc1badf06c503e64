package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.Preferences;

/**
 * Cette interface t'offre les primitives pour communiquer avec tes activity. Elle offre
 * les primitives sur le partage public de tes fichiers preferences et des preferences de base 
 * aussi.
 */
public interface IActivityPreferences {

	/**
	 * 
	 * @return Les acces a une version partagé de tes preferences.
	 * 
	 * Args : 
	 * 		pName : Le nom du fichier prefs partagé
	 */
	public Preferences getSharedPreferences(final String pName);
	
	/**
	 * 
	 * @return Les acces a une version cache de tes preferences.
	 * 
	 * Args : 
	 * 		pName : Le nom du fichier prefs prive
	 */
	public Preferences getPrivatePreferences(final String pName);
	
	/**
	 * 
	 * @return Retourne la variable is demo.
	 */
	public boolean getIsDemo();
	
	/**
	 * 
	 * @return Si on est ou pas en version de test.
	 */
	public boolean getIsTestVersion();
	
	/**
	 * When true, RedeemCode.load does not sync the private file with the shared one.
	 */
	public boolean getIsPCVersion();
	
	//Gestion des fichiers de preferences
	public String getPrivatePrefSettingsName();
	/**
	 * These names, like the settings one above, are passed to getPrivatePreferences. RedeemCode
	 * reads its codes from the settings file.
	 */
	public String getPrivatePrefScoresName();
	public String getPrivatePrefStatsName();
	public String getPrivatePrefAchievementName();
	public String getPrivatePrefSkinSettingsName();
	public String getPrivatePrefStoreSettingName();
}
