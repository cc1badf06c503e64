/*
 * Prices store items by checking whether an ID appears in the list for its product type; listed
 * IDs cost DEFAULT_PRICE and any other ID costs 0.
 */
package com.ixrivo.gravityBoundsCore;

public class StoreManager {
	
	private static final float DEFAULT_PRICE = 0.99f;
	
	public static final int[] STORE_BALL_SKINS_LIST = {57, 1, 2, 3, 
		4, 5, 6, 7, 8, 
		9, 10, 11, 12, 13,
		14};
	public static final int[] STORE_OBJECT_SKINS_LIST = {15, 16, 58, 59, 
		60};
	
	/**
	 * Each row pairs two IDs, but getProductPrice matches only against the first column.
	 */
	public static final int[][] STORE_TILE_SKINS_LIST = {
		{42, 47},	
		{18, 53},
		{19, 59},
		{20, 65},
		{43, 48},
		{21, 54},
		{22, 60},
		{23, 66},
		{44, 49},
		{24, 55},
		{25, 61},
		{26, 67},
		{45, 50},
		{27, 56},
		{28, 62},
		{29, 68},
		{46, 51},
		{30, 57},
		{31, 63},
		{32, 69},
		{47, 52},
		{33, 58},
		{34, 64},
		{35, 70}};
	
	public static enum ProductType{
		Ball,
		Object,
		Tile
	}
	/**
	 * For Tile, ID 47 matches row {47, 52} and returns 0.99, while 53, found only in a second
	 * column, returns 0; a null pType makes the switch throw NullPointerException.
	 */
	public static float getProductPrice(int pProductID, ProductType pType)
	{
		int [] listeAVerifier;
		
		switch(pType)
		{
		case Ball:
			listeAVerifier = STORE_BALL_SKINS_LIST;
				break;
		case Object:
			listeAVerifier = STORE_OBJECT_SKINS_LIST;
			break;
		case Tile:
			for (int cptType = 0; cptType < STORE_TILE_SKINS_LIST.length; cptType++ )
			{
			if(pProductID == STORE_TILE_SKINS_LIST[cptType][0])
				{
					return DEFAULT_PRICE;
				}
			}
			return 0;
		default: 
			return 0;
		}
		
		// Linear scan shared by Ball and Object; for example, Ball ID 57 is the first entry and
		// returns 0.99.
		for (int cpt=0; cpt<listeAVerifier.length; cpt++)
		{
			
			if(pProductID == listeAVerifier[cpt])
			{
				return DEFAULT_PRICE;
			}
		}
		return 0;
	}
}
