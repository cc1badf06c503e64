/*
 * Cuts two sprite sheets into 48-pixel Tile objects and resolves which tile each of the six colors
 * shows, based on the skin chosen in Settings. load() queues both textures. update() pumps the
 * AssetManager and, once progress reaches 1, calls finishLoading(), which builds tiles 0 to 105
 * and caches one tile index per color in m_tileNumbers. getTile() then redirects the six base
 * color positions to those cached indices, so the getActual...TileNumber methods must keep
 * m_tileNumbers in step with Settings.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixrivo.gravityBoundsCore.entity.Tile;

import java.util.ArrayList;

public class TileManager implements VisualManager
{
	/**
	 * Indices in m_tiles of the six base colored tiles, which are the last six cells (47 to 52)
	 * taken from the first sheet.
	 */
	public static final int
		BLUE_TILE_POSITION = 47,
		GREEN_TILE_POSITION = 48,
		ORANGE_TILE_POSITION = 49,
		RED_TILE_POSITION = 50,
		PURPLE_TILE_POSITION = 51,
		BLACK_TILE_POSITION = 52;

	/**
	 * Each pair maps a skin ID to its index in m_tiles. Each line is one color: its base skin
	 * first (IDs 42 to 47 map to positions 47 to 52), then three alternatives from the second
	 * sheet; for example, skin 18 maps to index 53.
	 */
	public final static int TILE_SKINS_LIST[][] = {
		 {42, BLUE_TILE_POSITION},   {18, 53},   {19, 59},   {20, 65},
		 {43, GREEN_TILE_POSITION},  {21, 54},   {22, 60},   {23, 66},
		 {44, ORANGE_TILE_POSITION}, {24, 55},   {25, 61},   {26, 67},
		 {45, RED_TILE_POSITION},    {27, 56},   {28, 62},   {29, 68},
		 {46, PURPLE_TILE_POSITION}, {30, 57},   {31, 63},   {32, 69},
		 {47, BLACK_TILE_POSITION},  {33, 58},   {34, 64},   {35, 70}
	};

	public enum TileColor
	{
		Blue,
		Green,
		Orange,
		Red,
		Purple,
		Black
	};

	/* Methods */

	public static boolean getIsTileSkin(int pSkinID)
	{
		// A linear scan of the ID column only; a tile index such as 53 does not match unless it is
		// also an ID.
		for(int cpt = 0 ; cpt < TILE_SKINS_LIST.length;cpt++)
			if(pSkinID == TILE_SKINS_LIST[cpt][0])
				return true;
		return false;
	}

	/* Attributes */

	private AssetManager m_manager;
	/**
	 * Filled by finishLoading; each list index equals the number given to its Tile.
	 */
	private ArrayList<Tile> m_tiles = new ArrayList<Tile>();
	private boolean m_isDoneLoading = false;
	/**
	 * One slot per color, in TileColor order; each slot is overwritten by its
	 * getActual...TileNumber method, and finishLoading calls all six.
	 */
	private int m_tileNumbers[] = {42, 43, 44, 45, 46, 47};
	@Override
	public boolean getIsDoneLoading() { return m_isDoneLoading; }

	/**
	 * Counts skin entries (24), not loaded tiles.
	 */
	public int getNbTile() { return TILE_SKINS_LIST.length; }

	public int getNbSkin(TileColor pColor) {
		int nbSkinPerColor = 0;

		// Every color has four skins, matching the four pairs on each line of TILE_SKINS_LIST; a
		// null color throws NullPointerException at the switch.
		switch(pColor) {
			case Green:
			case Purple:
			case Orange:
			case Blue:
			case Red:
			case Black:
				nbSkinPerColor = 4;
				break;
			default:
				nbSkinPerColor = 0;
				break;
		}

		return nbSkinPerColor;
	}

	@Override
	public void load(AssetManager pManager)
	{
		// This only queues the textures; finishLoading reads them later through m_manager.
		pManager.load("data/chipset/chipset48.png", Texture.class);
		pManager.load("data/chipset/chipset48_mods.png", Texture.class);
		
		m_manager = pManager;
		// Reset so that a reload reports not done until update sees loading finish.
		m_isDoneLoading = false;
	}
	
	@Override
	public void update()
	{
		if(m_manager != null)
		{
			// Advances loading by one step, so it must be called repeatedly until done.
			m_manager.update();

			// finishLoading runs before m_manager is cleared because it reads the textures through
			// it; clearing it afterwards stops later updates from rebuilding the tiles.
			if(m_manager.getProgress() == 1)
			{
				finishLoading();
				m_manager = null;
				m_isDoneLoading = true;
			}
		}
	}

	/**
	 * Refreshes all six cached tile indices from Settings; the returned values are discarded.
	 */
	public void updateDefaultTileNumbers() {
		getActualBlueTileNumber();
		getActualGreenTileNumber();
		getActualOrangeTileNumber();
		getActualRedTileNumber();
		getActualPurpleTileNumber();
		getActualBlackTileNumber();
	}

	@Override
	public void finishLoading()
	{
		// Cleared so each load rebuilds from index 0; add(cpt, ...) then always inserts at the
		// current end.
		m_tiles.clear();

		int cpt = 0;

		Texture texture = m_manager.get("data/chipset/chipset48.png", Texture.class);
		int row = 0;
		int column = 0;
		int nbRows = 6;
		int nbColumns = 10;
		boolean breakCondition = false;

		for(row = 0; row < nbRows; row++)
		{
			for(column = 0; column < nbColumns; column++)
			{
				// Only the first 53 cells (0 to 52) of the 6x10 grid are taken, in row-major
				// order. Cell 52 is row 5, column 2, and the flag then breaks out of both loops.
				if(cpt > 52)
				{
					breakCondition = true;
					break;
				}

				// The region origin is at column*48, row*48 in pixels; for example, row 5, column
				// 2 starts at (96, 240).
				m_tiles.add(cpt, new Tile(cpt, new TextureRegion(texture, column * 48, row * 48, 48, 48), false));
				cpt ++;
			}

			if(breakCondition)
				break;
		}
		
		texture = m_manager.get("data/chipset/chipset48_mods.png", Texture.class);
		nbRows = 10;
		nbColumns = 10;

		// Rows 4 to 9 give 3 + 5*10 = 53 tiles, numbered 53 to 105; index 53 is row 4, column 7,
		// the first alternative on the blue line of TILE_SKINS_LIST.
		for(row = 4; row < nbRows; row++)
		{
			for(column = 0; column < nbColumns; column++)
			{
				// The first seven cells of row 4 are skipped
				if(row == 4 && column < 7) continue;
				
				m_tiles.add(cpt, new Tile(cpt, new TextureRegion(texture, column * 48, row * 48, 48, 48), false));
				cpt ++;
			}
		}

		// Resolves each color's chosen skin now that m_tiles is filled.
		getActualBlueTileNumber();
		getActualGreenTileNumber();
		getActualOrangeTileNumber();
		getActualRedTileNumber();
		getActualPurpleTileNumber();
		getActualBlackTileNumber();
	}

	public Tile getTile(int pTileNumber) {
		Tile pTile;

		// The six base positions are redirected to the tile chosen for that color, and any other
		// number is used directly. For example, with skin 18 chosen for blue, getTile(47) returns
		// m_tiles.get(53). An out-of-range number throws IndexOutOfBoundsException.
		switch(pTileNumber) {
			case BLUE_TILE_POSITION:
				pTile = m_tiles.get(m_tileNumbers[0]);
				break;
			case GREEN_TILE_POSITION:
				pTile = m_tiles.get(m_tileNumbers[1]);
				break;
			case ORANGE_TILE_POSITION:
				pTile = m_tiles.get(m_tileNumbers[2]);
				break;
			case RED_TILE_POSITION:
				pTile = m_tiles.get(m_tileNumbers[3]);
				break;
			case PURPLE_TILE_POSITION:
				pTile = m_tiles.get(m_tileNumbers[4]);
				break;
			case BLACK_TILE_POSITION:
				pTile = m_tiles.get(m_tileNumbers[5]);
				break;
			default:
				pTile = m_tiles.get(pTileNumber);
				break;
		}

		return pTile;
	}

	/**
	 * Skips the redirection, so 47 always gives the base blue tile.
	 */
	public Tile getTileWithoutDefault(int pTileNumber) { return m_tiles.get(pTileNumber); }
	
	/**
	 * Saves the choice in Settings and puts the raw skin ID in the color's slot; the slot holds
	 * that ID, not a tile index, until the matching getActual method converts it.
	 */
	public void setDefaultColor(TileColor pColor, int pSkinID)
	{
		switch (pColor)
		{
		case Blue:
   			Settings.setBlueTileSkin(pSkinID);
   			m_tileNumbers[0] = pSkinID;
			break;
		case Green:
			Settings.setGreenTileSkin(pSkinID);
   			m_tileNumbers[1] = pSkinID;
			break;
		case Orange:
			Settings.setOrangeTileSkin(pSkinID);
   			m_tileNumbers[2] = pSkinID;
			break;
		case Red:
			Settings.setRedTileSkin(pSkinID);
   			m_tileNumbers[3] = pSkinID;
			break;
		case Purple:
			Settings.setPurpleTileSkin(pSkinID);
   			m_tileNumbers[4] = pSkinID;
			break;
		case Black:
			Settings.setBlackTileSkin(pSkinID);
   			m_tileNumbers[5] = pSkinID;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reads the blue skin from Settings. The default skin ID maps to BLUE_TILE_POSITION, and any
	 * other ID is looked up in TILE_SKINS_LIST; for example, 18 becomes 53. An ID missing from the
	 * table is left in the slot unchanged.
	 */
	public int getActualBlueTileNumber()
	{
		m_tileNumbers[0] = Settings.getBlueTileSkin();
		
		if(m_tileNumbers[0] != Settings.defaultskinID)
    	{
        	for(int cpt = 0; cpt < TILE_SKINS_LIST.length ; cpt ++)
        	{
        	   if(m_tileNumbers[0] == TILE_SKINS_LIST[cpt][0])
        	   {
        		   m_tileNumbers[0] = TILE_SKINS_LIST[cpt][1];
        		   break;
        	   }
        	}
    	}
    	else
    		m_tileNumbers[0] = BLUE_TILE_POSITION;
		return m_tileNumbers[0];
	}
	
	/**
	 * Same lookup for the green slot, falling back to 48 for the default skin; skin 21 resolves to
	 * 54.
	 */
	public int getActualGreenTileNumber()
	{
		m_tileNumbers[1] = Settings.getGreenTileSkin();
		
		if(m_tileNumbers[1] != Settings.defaultskinID)
    	{
        	for(int cpt = 0; cpt < TILE_SKINS_LIST.length ; cpt ++)
        	{
        	   if(m_tileNumbers[1] == TILE_SKINS_LIST[cpt][0])
        	   {
        		   m_tileNumbers[1] = TILE_SKINS_LIST[cpt][1];
        		   break;
        	   }
        	}
    	}
    	else
    		m_tileNumbers[1] = GREEN_TILE_POSITION;
		return m_tileNumbers[1];
	}
	
	/**
	 * Orange slot: the default skin gives 49, and skin 24 resolves to 55.
	 */
	public int getActualOrangeTileNumber()
	{
		m_tileNumbers[2] = Settings.getOrangeTileSkin();
		
		if(m_tileNumbers[2] != Settings.defaultskinID)
    	{
        	for(int cpt = 0; cpt < TILE_SKINS_LIST.length ; cpt ++)
        	{
        	   if(m_tileNumbers[2] == TILE_SKINS_LIST[cpt][0])
        	   {
        		   m_tileNumbers[2] = TILE_SKINS_LIST[cpt][1];
        		   break;
        	   }
        	}
    	}
    	else
    		m_tileNumbers[2] = ORANGE_TILE_POSITION;
		return m_tileNumbers[2];
	}
	
	/**
	 * Red slot: the default skin gives 50, and skin 27 resolves to 56.
	 */
	public int getActualRedTileNumber()
	{
		m_tileNumbers[3] = Settings.getRedTileSkin();
		
		if(m_tileNumbers[3] != Settings.defaultskinID)
    	{
        	for(int cpt = 0; cpt < TILE_SKINS_LIST.length ; cpt ++)
        	{
        	   if(m_tileNumbers[3] == TILE_SKINS_LIST[cpt][0])
        	   {
        		   m_tileNumbers[3] = TILE_SKINS_LIST[cpt][1];
        		   break;
        	   }
        	}
    	}
    	else
    		m_tileNumbers[3] = RED_TILE_POSITION;
		return m_tileNumbers[3];
	}
	
	/**
	 * Purple slot: the default skin gives 51, and skin 30 resolves to 57.
	 */
	public int getActualPurpleTileNumber()
	{
		m_tileNumbers[4] = Settings.getPurpleTileSkin();
		
		if(m_tileNumbers[4] != Settings.defaultskinID)
    	{
        	for(int cpt = 0; cpt < TILE_SKINS_LIST.length ; cpt ++)
        	{
        	   if(m_tileNumbers[4] == TILE_SKINS_LIST[cpt][0])
        	   {
        		   m_tileNumbers[4] = TILE_SKINS_LIST[cpt][1];
        		   break;
        	   }
        	}
    	}
    	else
    		m_tileNumbers[4] = PURPLE_TILE_POSITION;
		return m_tileNumbers[4];
	}
	
	/**
	 * Black slot: the default skin gives 52, and skin 33 resolves to 58.
	 */
	public int getActualBlackTileNumber()
	{
		m_tileNumbers[5] = Settings.getBlackTileSkin();
		
		if(m_tileNumbers[5] != Settings.defaultskinID)
    	{
        	for(int cpt = 0; cpt < TILE_SKINS_LIST.length ; cpt ++)
        	{
        	   if(m_tileNumbers[5] == TILE_SKINS_LIST[cpt][0])
        	   {
        		   m_tileNumbers[5] = TILE_SKINS_LIST[cpt][1];
        		   break;
        	   }
        	}
    	}
    	else
    		m_tileNumbers[5] = BLACK_TILE_POSITION;
		return m_tileNumbers[5];
	}
	@Override
	public void loadNonPurchasedSkins(AssetManager pManager) {
		 
	}
}
