package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.Preferences;

/**
 * Cette classe permet de savoir si un utilisateur a des codes actif.
 * Les codes sont publics mais leur code code n'est pas dans le fichier preference public.
 * Seulement les ID et leur activation.
 *
 */
public class RedeemCode {
	//Statics
	private static Preferences privatePrefs;
	private static Preferences sharedPrefs;
	private static final String CODE_PREFIX = "gbcode";
	private static final boolean DEFAULT_VALUE_CODE = false;
	
	//Liste de tous les ID possible pour les codes.
	public final static int CODE_MNET = 1;
	public final static int CODE_CH = 2;
	
	/**
	 * A code ID must appear here, in getCode and in redeemCode to be synced and reapplied.
	 */
	private final static int[] CODE_LIST = new int[] {CODE_MNET, CODE_CH};
	
	/**
	 * Methode qui charge le fichier de preference prive et public si requis.
	 */
	public static void load(){
		// This needs GravityBounds.prefs set by the constructor. It must run before
		// getIsCodeRedeemed or redeemCode, which use privatePrefs.
		sharedPrefs = GravityBounds.prefs.getSharedPreferences("GravityBounds\\shared-setting-gb");
		// On PC the shared file is loaded but not synced, and redeemed codes only have their skins
		// reapplied.
		privatePrefs = GravityBounds.prefs.getPrivatePreferences(GravityBounds.prefs.getPrivatePrefSettingsName());
		
		//Synchronisation
		if(!GravityBounds.prefs.getIsPCVersion())
			RedeemCode.synchronizePreferences(privatePrefs, sharedPrefs);
		else
			for(int cpt = 0; cpt < CODE_LIST.length; cpt++)
				if(getIsCodeRedeemed(CODE_LIST[cpt]))
					redeemCode(CODE_LIST[cpt]);
	}
	
	/**
	 * A value already in the shared file wins and is copied to private. Otherwise the private
	 * value, false by default, seeds the shared file. Redeemed codes then get their skins unlocked
	 * again on every load.
	 */
	public static void synchronizePreferences(Preferences pPrivate, Preferences pShared){
		//Valider la valeur de chaque code en preference
		for(int cpt = 0; cpt < CODE_LIST.length; cpt++){
			if(pShared.contains(CODE_PREFIX + getCode(CODE_LIST[cpt])))
				pPrivate.putBoolean(CODE_PREFIX + getCode(CODE_LIST[cpt]), 
						pShared.getBoolean(CODE_PREFIX + getCode(CODE_LIST[cpt])));
			else
				pShared.putBoolean(CODE_PREFIX + getCode(CODE_LIST[cpt]), pPrivate.getBoolean(CODE_PREFIX + getCode(CODE_LIST[cpt]), DEFAULT_VALUE_CODE));
			if(getIsCodeRedeemed(CODE_LIST[cpt]))
				redeemCode(CODE_LIST[cpt]);
		}
	}
	
	private static String getCode(int pCode){
		String reponse = "";
		switch(pCode){
			case CODE_MNET:
				reponse = "mnet2012";
				break;
			
			case CODE_CH:
				reponse = "go habs go";
				break;
		}
		return reponse;
	}
	
	/**
	 * Matches against the code texts ignoring case and returns -1 when none match.
	 */
	public static int getCodeID(String pCodeValue){
		int reponse = -1;
		for(int cpt = 0; cpt < CODE_LIST.length; cpt++){
			if(getCode(CODE_LIST[cpt]).toUpperCase().compareTo(pCodeValue.toUpperCase()) == 0){
				reponse = CODE_LIST[cpt];
				break;
			}
		}
		return reponse;
	}
			
	public static boolean getIsCodeRedeemed(int pCodeID){
		return privatePrefs.getBoolean(CODE_PREFIX + getCode(pCodeID), DEFAULT_VALUE_CODE);
	}
	
	/**
	 * Writes true to both files, then unlocks skin 61 as an object skin for CODE_MNET or skin 62
	 * as a ball skin for CODE_CH.
	 */
	public static void redeemCode(int pCodeID){
		//Modifier les fichiers de preferences
		privatePrefs.putBoolean(CODE_PREFIX + getCode(pCodeID), true);
		sharedPrefs.putBoolean(CODE_PREFIX + getCode(pCodeID), true);
		
		//Debloquer les skins
		switch(pCodeID){
			case CODE_MNET:
				SkinManager.addSkinToList(61);
				SkinSettings.setIsObjectSkinUnlocked(61, true);
				break;
						
			case CODE_CH:
				SkinManager.addSkinToList(62);
				SkinSettings.setIsBallSkinUnlocked(62, true);
				break;
		}
	}
	
	
}
