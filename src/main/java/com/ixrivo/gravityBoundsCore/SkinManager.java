/*
 * Resolves which skin each movable object type uses and turns sprite sheets into animated skins.
 * The static rows list the skin IDs per type and are shared by every instance, and addSkinToList
 * can grow them at run time. An instance serves one SkinObjectType: IDs are queued by
 * prepareLoadingJobs, loadAllSkins or reloadLoadedSkins, load enqueues their textures on an
 * AssetManager, and update polls it each frame. Once progress reaches 1, finishLoading cuts each
 * sheet into animations and stores the Skin by ID, and getDefaultSkin and getSkinList only return
 * skins built this way.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixrivo.gravityBoundsCore.Assets.SkinObjectType;
import com.ixrivo.gravityBoundsCore.entity.BallSkin;
import com.ixrivo.gravityBoundsCore.entity.BarrelSkin;
import com.ixrivo.gravityBoundsCore.entity.BombSkin;
import com.ixrivo.gravityBoundsCore.entity.BoulderSkin;
import com.ixrivo.gravityBoundsCore.entity.ColoredBall.ColorType;
import com.ixrivo.gravityBoundsCore.entity.CrateSkin;
import com.ixrivo.gravityBoundsCore.entity.Skin;

import java.util.ArrayList;
import java.util.HashMap;

public class SkinManager implements VisualManager
{
	// Rangees de skins par type : le skin par defaut en premier, le skin fantome en dernier.
	public static int[][] BALL_SKINS_LIST = {
		{36, 57, 1, 2, 51},   // Blue
		{37, 3, 4, 5, 52},    // Green
		{38, 6, 7, 8, 53},    // Orange
		{39, 9, 10, 11, 54},  // Red
		{40, 12, 13, 14, 55}  // Purple
	};

	/**
	 * Row order is Bomb, Boulder, Crate, Barrel, matching getRow and the getActual...SkinID
	 * methods, which take entry 0 as the fallback skin.
	 */
	public static int[][] OBJECT_SKINS_LIST = {
		{41, 15, 16, 56},     // Bomb
		{48, 58},             // Boulder
		{49, 59},             // Crate
		{50, 60}              // Barrel
	};

	/**
	 * Only these IDs count as ghost skins, so a row ends with a ghost only when its last ID is
	 * listed here.
	 */
	private static final int[] GHOST_SKINS = {51, 52, 53, 54, 55, 56};
	/**
	 * Each animation takes NB_FRAMES square frames of this size from one row of the sheet.
	 */
	private static final int FRAME_SIZE = 48;
	private static final int NB_FRAMES = 4;
	private static final float FRAME_DURATION = 0.1f;

	/* Methods */

	public static void addSkinToList(int pSkinID)
	{
		// Les skins des codes : 61 est une roche (MNet), 62 une balle rouge (CH).
		if(pSkinID == 61)
			OBJECT_SKINS_LIST[1] = addToRow(OBJECT_SKINS_LIST[1], pSkinID);
		else if(pSkinID == 62)
			BALL_SKINS_LIST[3] = addToRow(BALL_SKINS_LIST[3], pSkinID);
	}

	/**
	 * Returns the row unchanged if the ID is already there, else a new array one longer with the
	 * ID placed before a trailing ghost skin: {39, 9, 10, 11, 54} with 62 gives last = 4 and {39,
	 * 9, 10, 11, 62, 54}, while a row whose last ID is not a ghost, such as {48, 58} with 61, gets
	 * it appended as {48, 58, 61}.
	 */
	private static int[] addToRow(int[] pRow, int pSkinID)
	{
		for(int cpt = 0; cpt < pRow.length; cpt++)
			if(pRow[cpt] == pSkinID)
				return pRow;
		// Le skin fantome reste en dernier.
		int last = getIsGhostSkin(pRow[pRow.length - 1]) ? pRow.length - 1 : pRow.length;
		int[] row = new int[pRow.length + 1];
		System.arraycopy(pRow, 0, row, 0, last);
		row[last] = pSkinID;
		System.arraycopy(pRow, last, row, last + 1, pRow.length - last);
		return row;
	}

	private static boolean getIsInList(int[][] pList, int pSkinID)
	{
		for(int cpt = 0; cpt < pList.length; cpt++)
			for(int cptSkin = 0; cptSkin < pList[cpt].length; cptSkin++)
				if(pSkinID == pList[cpt][cptSkin])
					return true;
		return false;
	}

	public static boolean getIsBallSkin(int pSkinID)
	{
		return getIsInList(BALL_SKINS_LIST, pSkinID);
	}

	public static boolean getIsObjectSkin(int pSkinID)
	{
		return getIsInList(OBJECT_SKINS_LIST, pSkinID);
	}

	/**
	 * Settings.defaultskinID means no choice was made, so the row's first ID is used; for example,
	 * blue with no choice resolves to 36.
	 */
	private static int getActualSkinID(int pSettingsSkinID, int pDefaultSkinID)
	{
		return pSettingsSkinID == Settings.defaultskinID ? pDefaultSkinID : pSettingsSkinID;
	}

	public static int getActualBallSkinID(ColorType pColor)
	{
		switch(pColor)
		{
			case Blue:
				return getActualSkinID(Settings.getBlueBallSkin(), BALL_SKINS_LIST[0][0]);
			case Green:
				return getActualSkinID(Settings.getGreenBallSkin(), BALL_SKINS_LIST[1][0]);
			case Orange:
				return getActualSkinID(Settings.getOrangeBallSkin(), BALL_SKINS_LIST[2][0]);
			case Red:
				return getActualSkinID(Settings.getRedBallSkin(), BALL_SKINS_LIST[3][0]);
			default:
				// Purple, and any other color, falls through to the last row.
				return getActualSkinID(Settings.getPurpleBallSkin(), BALL_SKINS_LIST[4][0]);
		}
	}

	public static int getActualBombSkinID()
	{
		return getActualSkinID(Settings.getBombSkin(), OBJECT_SKINS_LIST[0][0]);
	}

	public static int getActualBoulderSkinID()
	{
		return getActualSkinID(Settings.getBoulderSkin(), OBJECT_SKINS_LIST[1][0]);
	}

	public static int getActualCrateSkinID()
	{
		return getActualSkinID(Settings.getCrateSkin(), OBJECT_SKINS_LIST[2][0]);
	}

	public static int getActualBarrelSkinID()
	{
		return getActualSkinID(Settings.getBarrelSkin(), OBJECT_SKINS_LIST[3][0]);
	}

	/* Attributes */

	private SkinObjectType m_type;
	private AssetManager m_manager;
	/**
	 * Set false by load and true by update once the AssetManager finishes.
	 */
	private boolean m_isDoneLoading = false;
	/**
	 * Skin IDs waiting for the next load; prepareLoadingJobs skips duplicates and finishLoading
	 * empties it.
	 */
	private ArrayList<Integer> m_loadingJobs = new ArrayList<Integer>();
	private HashMap<Integer, Skin> m_skins = new HashMap<Integer, Skin>();

	public SkinManager(SkinObjectType pType)
	{
		m_type = pType;
	}

	@Override
	public boolean getIsDoneLoading() { return m_isDoneLoading; }

	private int[] getRow()
	{
		switch(m_type)
		{
			case BlueBall: return BALL_SKINS_LIST[0];
			case GreenBall: return BALL_SKINS_LIST[1];
			case OrangeBall: return BALL_SKINS_LIST[2];
			case RedBall: return BALL_SKINS_LIST[3];
			case PurpleBall: return BALL_SKINS_LIST[4];
			case Bomb: return OBJECT_SKINS_LIST[0];
			case Boulder: return OBJECT_SKINS_LIST[1];
			case Crate: return OBJECT_SKINS_LIST[2];
			default: return OBJECT_SKINS_LIST[3];
		}
	}

	private static boolean getIsGhostSkin(int pSkinID)
	{
		for(int cpt = 0; cpt < GHOST_SKINS.length; cpt++)
			if(pSkinID == GHOST_SKINS[cpt])
				return true;
		return false;
	}

	private static String getSheetName(int pSkinID)
	{
		return "data/skins/skin_" + pSkinID + ".png";
	}

	public void prepareLoadingJobs(int[] pSkinIDs)
	{
		for(int cpt = 0; cpt < pSkinIDs.length; cpt++)
			if(!m_loadingJobs.contains(pSkinIDs[cpt]))
				m_loadingJobs.add(pSkinIDs[cpt]);
	}

	@Override
	public void load(AssetManager pManager)
	{
		for(int cpt = 0; cpt < m_loadingJobs.size(); cpt++)
			pManager.load(getSheetName(m_loadingJobs.get(cpt)), Texture.class);

		// Kept so update can poll the manager and finishLoading can read the textures from it.
		m_manager = pManager;
		m_isDoneLoading = false;
	}

	@Override
	public void update()
	{
		if(m_manager != null)
		{
			m_manager.update();

			if(m_manager.getProgress() == 1)
			{
				finishLoading();
				// Clearing the manager stops polling until the next load; finishLoading has to run
				// before this because it reads the textures through it.
				m_manager = null;
				m_isDoneLoading = true;
			}
		}
	}

	@Override
	public void finishLoading()
	{
		for(int cpt = 0; cpt < m_loadingJobs.size(); cpt++)
		{
			int skinID = m_loadingJobs.get(cpt);
			// Each queued ID's sheet must be loaded by now; an ID built before is rebuilt and its
			// entry replaced.
			m_skins.put(skinID, createSkin(skinID, m_manager.get(getSheetName(skinID), Texture.class)));
		}
		m_loadingJobs.clear();
	}

	// Une animation par rangee de la feuille, en images de 48x48.
	private static Animation getAnimation(Texture pSheet, int pRow)
	{
		// Frame cpt of row pRow starts at (cpt * 48, pRow * 48): row 5, frame 2 is the region at x
		// 96, y 240, so a sheet needs 192 pixels of width and 48 pixels of height per row used.
		TextureRegion[] frames = new TextureRegion[NB_FRAMES];
		for(int cpt = 0; cpt < NB_FRAMES; cpt++)
			frames[cpt] = new TextureRegion(pSheet, cpt * FRAME_SIZE, pRow * FRAME_SIZE, FRAME_SIZE, FRAME_SIZE);
		return new Animation(FRAME_DURATION, frames);
	}

	private Skin createSkin(int pSkinID, Texture pSheet)
	{
		Skin skin;
		switch(m_type)
		{
			case BlueBall:
			case GreenBall:
			case OrangeBall:
			case RedBall:
			case PurpleBall:
				// The color comes from the type name, so PurpleBall gives Purple; ColorType names
				// must match the type names without Ball.
				BallSkin ballSkin = new BallSkin(ColorType.valueOf(m_type.name().replace("Ball", "")), pSkinID);
				// Balls and bombs take two extra action rows, 4 and 5, after the four direction
				// rows.
				ballSkin.setAction1(getAnimation(pSheet, 4));
				ballSkin.setAction2(getAnimation(pSheet, 5));
				skin = ballSkin;
				break;
			case Bomb:
				BombSkin bombSkin = new BombSkin(pSkinID);
				bombSkin.setAction1(getAnimation(pSheet, 4));
				bombSkin.setAction2(getAnimation(pSheet, 5));
				skin = bombSkin;
				break;
			case Barrel:
				BarrelSkin barrelSkin = new BarrelSkin(pSkinID);
				// Barrels use rows 4 to 11 for the standing and rolling transitions, one per
				// direction.
				barrelSkin.setStandingToRollingUp(getAnimation(pSheet, 4));
				barrelSkin.setStandingToRollingDown(getAnimation(pSheet, 5));
				barrelSkin.setStandingToRollingLeft(getAnimation(pSheet, 6));
				barrelSkin.setStandingToRollingRight(getAnimation(pSheet, 7));
				barrelSkin.setRollingToStandingUp(getAnimation(pSheet, 8));
				barrelSkin.setRollingToStandingDown(getAnimation(pSheet, 9));
				barrelSkin.setRollingToStandingLeft(getAnimation(pSheet, 10));
				barrelSkin.setRollingToStandingRight(getAnimation(pSheet, 11));
				skin = barrelSkin;
				break;
			case Crate:
				skin = new CrateSkin(pSkinID);
				break;
			default:
				skin = new BoulderSkin(pSkinID);
				break;
		}
		// Every type, crates and boulders included, takes rows 0 to 3 as up, down, left and right.
		skin.setUp(getAnimation(pSheet, 0));
		skin.setDown(getAnimation(pSheet, 1));
		skin.setLeft(getAnimation(pSheet, 2));
		skin.setRight(getAnimation(pSheet, 3));
		return skin;
	}

	@Override
	public void loadNonPurchasedSkins(AssetManager pManager)
	{

	}

	public void loadAllSkins()
	{
		int[] row = getRow();
		// Queues only non-ghost IDs not built yet; load must still be called to read them.
		for(int cpt = 0; cpt < row.length; cpt++)
			if(!getIsGhostSkin(row[cpt]) && !m_skins.containsKey(row[cpt]))
				prepareLoadingJobs(new int[] {row[cpt]});
	}

	public boolean getIsAllSkinLoaded(boolean pWithGhostSkin)
	{
		int[] row = getRow();
		// With pWithGhostSkin false, ghost IDs are skipped, so only the other IDs of the row must
		// be built.
		for(int cpt = 0; cpt < row.length; cpt++)
			if((pWithGhostSkin || !getIsGhostSkin(row[cpt])) && !m_skins.containsKey(row[cpt]))
				return false;
		return true;
	}

	public ArrayList<Skin> getSkinList()
	{
		ArrayList<Skin> skins = new ArrayList<Skin>();
		int[] row = getRow();
		// Skins come out in row order; IDs not built yet are skipped.
		for(int cpt = 0; cpt < row.length; cpt++)
			if(m_skins.containsKey(row[cpt]))
				skins.add(m_skins.get(row[cpt]));
		return skins;
	}

	public Skin getDefaultSkin()
	{
		int skinID;
		switch(m_type)
		{
			case Bomb: skinID = getActualBombSkinID(); break;
			case Boulder: skinID = getActualBoulderSkinID(); break;
			case Crate: skinID = getActualCrateSkinID(); break;
			case Barrel: skinID = getActualBarrelSkinID(); break;
			default: skinID = getActualBallSkinID(ColorType.valueOf(m_type.name().replace("Ball", ""))); break;
		}

		// Le mode fantome remplace le skin par le skin fantome du type, s'il est charge.
		int[] row = getRow();
		if(Settings.getGhostModeEnabled() && getIsGhostSkin(row[row.length - 1]) && m_skins.containsKey(row[row.length - 1]))
			skinID = row[row.length - 1];
		// Returns null when the chosen ID has not been built, since HashMap.get finds no entry.
		return m_skins.get(skinID);
	}

	public void reloadLoadedSkins(AssetManager pManager, boolean pOnlyCurrent)
	{
		if(pOnlyCurrent)
		{
			// The current skin must already be built here, since getDefaultSkin returns null
			// otherwise.
			prepareLoadingJobs(new int[] {getDefaultSkin().getSkinID()});
		}
		else
		{
			int[] row = getRow();
			for(int cpt = 0; cpt < row.length; cpt++)
				if(m_skins.containsKey(row[cpt]))
					prepareLoadingJobs(new int[] {row[cpt]});
		}
		// load resets m_isDoneLoading, so callers wait for update to rebuild these skins.
		load(pManager);
	}
}
