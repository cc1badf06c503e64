/*
 * Holds English and French text for each expression key, loaded from the language XML into two
 * maps. On every lookup it picks the map by Settings.language, and it also formats money amounts
 * by language. load() must run before getExp.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Language {
	public static final int LANGUAGE_ENG = 0;
	public static final int LANGUAGE_FRA = 1;
	
	private static Map<String, String> dictionaryEng;
	private static Map<String, String> dictionaryFra;
	
	public static void load(){
		dictionaryEng = new HashMap<String, String>();
		dictionaryFra = new HashMap<String, String>();
		
		//Charger toutes les expressions des 2 dictionnaires.
		Array<XmlReader.Element> tabExp = Assets.getXMLLanguage().getChildrenByName("expression");
		Iterator<XmlReader.Element> itExp = tabExp.iterator();
		// Each expression needs eng and fra children, each with a value attribute. A repeated name
		// overwrites the earlier entry in both maps.
		while(itExp.hasNext()){
			XmlReader.Element expCourante = itExp.next();
			String expKeyCourante = expCourante.getAttribute("name");
			String expValueENG = expCourante.getChildByName("eng").getAttribute("value");
			String expValueFRA = expCourante.getChildByName("fra").getAttribute("value");
			
			dictionaryEng.put(expKeyCourante, expValueENG);
			dictionaryFra.put(expKeyCourante, expValueFRA);
		}
	}
	public static String getExp(final String pExpression){
		// Stays empty when Settings.language matches neither constant, so the method then returns
		// an empty string.
		String expReturn = "";
		switch(Settings.language){
			case LANGUAGE_ENG:
				expReturn = dictionaryEng.get(pExpression);
				break;
				
			case LANGUAGE_FRA:
				expReturn = dictionaryFra.get(pExpression);
				break;
		}
		//Adjusting for return just when needed
		return expReturn.replace("\\n", "\n");
	}
	
	/**
	 * English puts the sign first and French puts it last, so 2.5 gives "$2.5" or "2.5$". Any
	 * other language uses the English form.
	 */
	public static String formatMoney(float pCash){
		String reponse = "";
		switch(Settings.language){
		case LANGUAGE_ENG:
			reponse = "$" + pCash;
			break;
			
		case LANGUAGE_FRA:
			reponse = pCash + "$";
			break;
			
		default:
			reponse = "$" + pCash;
			break;
		
		}
		return reponse;
	}
	
	
}
