/*
 * Converts strings to and from the encoded form used for store preference keys and values;
 * decryptKey(cryptKey(s)) returns s.
 */
package com.ixrivo.gravityBoundsCore;

public class Utils {
	// Pads the key and XORs every character with 5
	public static String cryptKey(String pKey) { 
		char charCrypt = ' ';
		String chaineACrypter = "64%3" + pKey + "4$21";
		String chaineCryptee = "";
		
		for (int indexChar = 0; indexChar < chaineACrypter.length(); indexChar++){ 
			charCrypt = chaineACrypter.charAt(indexChar);
			charCrypt = (char) (charCrypt ^ (char) 5);
			chaineCryptee = chaineCryptee + charCrypt;
		} 
		
		return chaineCryptee;
	}
	
	/**
	 * Applying XOR with 5 a second time undoes it, and then four characters are cut from each end;
	 * input shorter than eight characters throws StringIndexOutOfBoundsException.
	 */
	public static String decryptKey(String pKey) { 
		char charCrypt = ' ';
		String chaineADecrypter = pKey;
		String chaineDecryptee = "";
		
		for (int indexChar = 0; indexChar < chaineADecrypter.length(); indexChar++){ 
			charCrypt = chaineADecrypter.charAt(indexChar);
			charCrypt = (char)(charCrypt ^ (char)5);
			chaineDecryptee = chaineDecryptee + charCrypt;
		} 
		
		return chaineDecryptee.substring(4, chaineDecryptee.length() - 4);
	}
}
