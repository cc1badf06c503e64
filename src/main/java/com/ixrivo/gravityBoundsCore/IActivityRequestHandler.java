package com.ixrivo.gravityBoundsCore;

/**
 * The ALIGN_* values are the sides accepted by alignAdOnSide. Interface fields are implicitly
 * public static final.
 */
public interface IActivityRequestHandler {
	//Gestion des publicites
	final int ALIGN_TOP = 0;
	final int ALIGN_BOTTOM = 1;
	final int ALIGN_LEFT = 2;
	final int ALIGN_RIGHT = 3;
	
	/**
	 * Methode qui demande d'afficher ou non les pubs.
	 */
	public void showAds(final boolean pShow, final String pScreenType);
	
	//Aligne les pubs sur le cote donne (ALIGN_*)
	public void alignAdOnSide(final int pSide);
	
	public void showFullScreenAds();
	
	public void marketLink();
}
