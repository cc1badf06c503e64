/*
 * Tracks the game's achievements by reading counters and one-time flags from a Stats object into
 * cached fields and comparing them with fixed goals. The results come back as progress text,
 * position numbers and achieved states. Each setter compares the new value with the previous one.
 * When a goal is crossed, it shows a popup on the notify pane (if one is set), unlocks the skin
 * with the same id in SkinSettings, and then writes the value to Stats. load() loads Stats and
 * then raises the clear and medal flags from Score. Achievement ids are 1 to 35 plus 57, which
 * takes entry 0 of the text table.
 */
package com.ixrivo.gravityBoundsCore;

import com.ixrivo.gravityBoundsCore.framework.AchievementsNotifyPane;

import java.util.ArrayList;

/**
 * Achievement ids are plain ints. Every id except 17 also serves as the skin id passed to
 * SkinSettings when it unlocks, and every id is the one handed to the notify pane's popup.
 */
public class Achievements
{
	/*
	 * CONSTANTS
	 */
	public static final int[] ACHIEVEMENTS_LITE_VERSION = new int[]{57, 3, 6, 9, 12};
	/**
	 * Shared instance, built on the first getInstance call. The constructor is public, so any
	 * object made with new has its own Stats and its own caches.
	 */
	private static Achievements instance;
	
	/*
	 * ATTRIBUTES
	 */
	private AchievementsNotifyPane m_pane;
	/**
	 * Store behind every counter and flag. Getters copy values from it once into the cache fields,
	 * and setters write back to it, capping most counters at their goals.
	 */
	private Stats m_stats;
	
	// Cached values to avoid reading the stats too often
	private int nbBlueBallExploded = -1;
	/**
	 * Like the field above and those below, -1 marks a counter not yet read from Stats; the
	 * matching getter replaces it on first use.
	 */
	private int nbGreenBallExploded = -1;
	private int nbOrangeBallExploded = -1;
	private int nbRedBallExploded = -1;
	private int nbPurpleBallExploded = -1;
	/**
	 * One counter serves two achievements: id 35 at 50 bombs and id 15 at 150.
	 */
	private int nbBombExploded = -1;
	/**
	 * Counter behind id 4, compared with ROLL_GREEN_BALL.
	 */
	private int rollGreenBall = -1;
	
	/**
	 * Move counters for the six tile colours, feeding ids 18, 21, 24, 27, 30 and 33 in this order.
	 */
	private int nbMoveBlueTile = -1;
	private int nbMoveGreenTile = -1;
	private int nbMoveOrangeTile = -1;
	private int nbMoveRedTile = -1;
	private int nbMovePurpleTile = -1;
	private int nbMoveBlackTile = -1;
	
	/**
	 * Counters for ids 20, 22 and 26, each compared with its own NB_ constant below.
	 */
	private int nbBallExplosionBlueTile = -1;
	private int nbGreenBallAnimation = -1;
	private int nbCrateMoveOrangeTile = -1;
	
	/**
	 * Clear time behind id 7, -1 while unread. The achievement counts only values from 1 up to
	 * LEVEL_3_15_CLEAR_TIME.
	 */
	private int level3_15ClearTime = -1;
	
	/**
	 * Flags use the boxed Boolean so that null can mean not yet read; each getter fills the field
	 * before unboxing it.
	 */
	private Boolean isSixBallExplosion = null;
	private Boolean isAllBeginnerCleared = null;
	private Boolean isAllEasyCleared = null;
	private Boolean isAllNormalCleared = null;
	private Boolean isAllHardCleared = null;
	private Boolean isAllHeadacheCleared = null;
	private Boolean isAllMindBlownCleared = null;
	private Boolean isLevel5_1With1MoveRemaining = null;
	private Boolean isTwoBombsOneBall = null;

	/**
	 * Silver medal flags per difficulty and two single-level gold flags, raised by load() from
	 * Score and cached the same way.
	 */
	private Boolean isAllBeginnerSilverMedal = null;
	private Boolean isAllEasySilverMedal = null;
	private Boolean isAllNormalSilverMedal = null;
	private Boolean isAllHardSilverMedal = null;
	private Boolean isAllHeadacheSilverMedal = null;
	private Boolean isAllMindBlownSilverMedal = null;
	private Boolean is4_15GoldMedal = null;
	private Boolean is5_10GoldMedal = null;
	
	/**
	 * Flag behind id 10, cached like the others.
	 */
	private Boolean is3ColorBallExplosion = null;
	
	// The texts associated to the achievements
	private final String[] ACHIEVEMENTS_TEXT = {
		"BlueBallPaintRip",								// 0
		"BlueBallNeonGlow",								// 1
		"BlueBallOldSchool",							// 2
		"GreenBallPaintRip",							// 3
		"GreenBallNeonGlow",							// 4
		"GreenBallOldSchool",							// 5
		"OrangeBallPaintRip",							// 6
		"OrangeBallNeonGlow",							// 7
		"OrangeBallOldSchool",							// 8
		"RedBallPaintRip",								// 9
		"RedBallNeonGlow", 								// 10
		"RedBallOldSchool", 							// 11
		"PurpleBallPaintRip",							// 12
		"PurpleBallNeonGlow",							// 13
		"PurpleBallOldSchool",							// 14
		"BombPaintRip",									// 15
		"GhostMode", 									// 16
		"BombOldSchool", 								// 17	
		"BlueTileCracked",								// 18
		"BlueTileFace",									// 19
		"BlueTileBricked",								// 20
		"GreenTileCracked",								// 21
		"GreenTileFace",								// 22
		"GreenTileBricked",								// 23
		"OrangeTileCracked",							// 24
		"OrangeTileFace",								// 25
		"OrangeTileBricked",							// 26
		"RedTileCracked",								// 27
		"RedTileFace",									// 28
		"RedTileBricked",								// 29
		"PurpleTileCracked",							// 30
		"PurpleTileFace",								// 31
		"PurpleTileBricked",							// 32
		"BlackTileCracked",								// 33
		"BlackTileFace",								// 34
		"BlackTileBricked",								// 35	
	};
	
	// The achievement values
	
	private final int NB_BLUE_BALL_EXPLODED = 150;
	/**
	 * Goals for the ball counters of ids 57, 3, 6, 9 and 12. Reaching the value exactly counts as
	 * achieved, and the stored count is capped at it.
	 */
	private final int NB_GREEN_BALL_EXPLODED = 150;
	private final int NB_ORANGE_BALL_EXPLODED = 150;
	private final int NB_RED_BALL_EXPLODED = 150;
	private final int NB_PURPLE_BALL_EXPLODED = 150;
	/**
	 * Two tiers on the same bomb counter: 50 for id 35 and 150 for id 15. setNbBombExploded tests
	 * the literals 50 and 150, which equal these.
	 */
	private final int NB_BOMB_EXPLODED_1 = 50;
	private final int NB_BOMB_EXPLODED_2 = 150;
	/**
	 * Inclusive upper bound on the clear time of id 7, in the unit Stats stores. A value of 0 or
	 * below never counts.
	 */
	private final int LEVEL_3_15_CLEAR_TIME = 35;
	/**
	 * Goal for id 4. setRollGreenBall tests the literal 1500, equal to this.
	 */
	private final int ROLL_GREEN_BALL = 1500;
	
	/**
	 * Tile move goals rise with the difficulty that lists each tile id in getAchievementList, from
	 * 750 for difficulty 0 to 3000 for difficulty 5.
	 */
	private final int NB_MOVE_BLUE_TILE = 750;
	private final int NB_MOVE_GREEN_TILE = 1000;
	private final int NB_MOVE_ORANGE_TILE = 1500;
	private final int NB_MOVE_RED_TILE = 2000;
	private final int NB_MOVE_PURPLE_TILE = 2500;
	private final int NB_MOVE_BLACK_TILE = 3000;
	
	/**
	 * Goals for ids 20, 22 and 26; their setters test literals with the same values.
	 */
	private final int NB_BALL_EXPLOSION_BLUE_TILE = 75;
	private final int NB_GREEN_BALL_ANIMATION = 500;
	private final int NB_CRATE_MOVE_ORANGE_TILE = 750;
	
	/**
	 * Only creates the Stats store; no value is cached until a getter or setter runs.
	 */
	public Achievements()
	{
		m_stats = new Stats();
	}
	
	/**
	 * Returns the shared instance, creating it on the first call; every later call returns that
	 * same object.
	 */
	public static Achievements getInstance()
	{
		if (instance == null)
		{
			instance = new Achievements();
		}
		return instance;
	}
	
	/**
	 * Loads Stats, then re-derives the difficulty clear flags and medal flags from Score. A flag
	 * is only ever set to true here, through its public setter. If Score proves a goal that Stats
	 * does not yet hold, the popup and skin unlock happen at this point. Flags that Score does not
	 * prove are left as Stats has them.
	 */
	public void load()
	{
		// Runs first because each setter below reads its previous value from m_stats, and that
		// comparison decides whether the popup fires.
		m_stats.load();
		
		// Set the local boolean
		if (Score.isDifficultyCleared(0))
		{
			setIsAllBeginnerCleared(true);
		}
		
		// Difficulty indexes 0 to 5 map in turn to the Beginner, Easy, Normal, Hard, Headache and
		// MindBlown flags.
		if (Score.isDifficultyCleared(1))
		{
			setIsAllEasyCleared(true);
		}
		
		if (Score.isDifficultyCleared(2))
		{
			setIsAllNormalCleared(true);
		}
		
		if (Score.isDifficultyCleared(3))
		{
			setIsAllHardCleared(true);
		}
		
		if (Score.isDifficultyCleared(4))
		{
			setIsAllHeadacheCleared(true);
		}
		
		if (Score.isDifficultyCleared(5))
		{
			setIsAllMindBlownCleared(true);
		}
		
		// Silver checks use the same 0 to 5 indexes. Each passing difficulty raises its silver
		// flag, which sits behind tile ids 19, 23, 25, 29, 32 and 34.
		if (Score.isDifficultyCertainMedal(0, Score.SILVER_MEDAL))
		{
			setIsAllBeginnerSilverMedal(true);
		}
		
		if (Score.isDifficultyCertainMedal(1, Score.SILVER_MEDAL))
		{
			setIsAllEasySilverMedal(true);
		}
		
		if (Score.isDifficultyCertainMedal(2, Score.SILVER_MEDAL))
		{
			setIsAllNormalSilverMedal(true);
		}
		
		if (Score.isDifficultyCertainMedal(3, Score.SILVER_MEDAL))
		{
			setIsAllHardSilverMedal(true);
		}
		
		if (Score.isDifficultyCertainMedal(4, Score.SILVER_MEDAL))
		{
			setIsAllHeadacheSilverMedal(true);
		}
		
		if (Score.isDifficultyCertainMedal(5, Score.SILVER_MEDAL))
		{
			setIsAllMindBlownSilverMedal(true);
		}
		
		// Gold checks read a single level's score. Difficulty index 3, level 15 feeds the 4_15
		// flag (id 28), and index 4, level 10 feeds the 5_10 flag (id 31). A score at or above
		// GOLD_MEDAL counts.
		if (Score.getScorePref(3, 15) >= Score.GOLD_MEDAL)
		{
			setIs4_15GoldMedal(true);
		}
		
		if (Score.getScorePref(4, 10) >= Score.GOLD_MEDAL)
		{
			setIs5_10GoldMedal(true);
		}
	}
	
	public AchievementsNotifyPane getAchievementsNotifyPane()
	{
		return m_pane;
	}
	
	/**
	 * The pane may stay null. Setters then skip the popup but still unlock skins and save to
	 * Stats, so a goal crossed before the pane is set does not pop up later, because prev is
	 * already past the goal.
	 */
	public void setAchievementsNotifyPane(AchievementsNotifyPane pValue)
	{
		m_pane = pValue;
	}
	
	/**
	 * Builds a Language key from the id's text table entry plus the suffix Text, so id 3 gives
	 * GreenBallPaintRipText. Id 57 takes entry 0, and any other id indexes the table directly, so
	 * an id outside 0 to 35 other than 57 throws ArrayIndexOutOfBoundsException.
	 */
	public String getAchievementText(int pAchievement)
	{
		if (pAchievement == 57)
		{
			return Language.getExp(ACHIEVEMENTS_TEXT[0] + "Text");
		}
		return Language.getExp(ACHIEVEMENTS_TEXT[pAchievement] + "Text");
	}
	
	/**
	 * Same lookup as getAchievementText but with the suffix Name, so id 57 gives the key
	 * BlueBallPaintRipName.
	 */
	public String getAchievementName(int pAchievement)
	{
		if (pAchievement == 57)
		{
			return Language.getExp(ACHIEVEMENTS_TEXT[0] + "Name");
		}
		return Language.getExp(ACHIEVEMENTS_TEXT[pAchievement] + "Name");
	}
	
	/**
	 * Returns the six ids shown for a difficulty index 0 to 5. The first three come from ids 1 to
	 * 17 or 57, and the last three from 18 to 35. Any other index yields an empty list.
	 */
	public ArrayList<Integer> getAchievementList(int pDifficulty)
	{
		ArrayList<Integer> lstAchievement = new ArrayList<Integer>();
		switch(pDifficulty)
		{
			case 0:
			{
				lstAchievement.add(57);
				lstAchievement.add(1);
				lstAchievement.add(2);
				
				// The order here is 18, 20, 19, not ascending; getAchievementNumber follows the
				// same order, giving 4, 5 and 6.
				lstAchievement.add(18);
				lstAchievement.add(20);
				lstAchievement.add(19);
				break;
			}
			case 1:
			{
				lstAchievement.add(3);
				lstAchievement.add(4);
				lstAchievement.add(5);
				
				lstAchievement.add(21);
				lstAchievement.add(22);
				lstAchievement.add(23);
				break;
			}
			case 2:
			{
				lstAchievement.add(6);
				lstAchievement.add(7);
				lstAchievement.add(8);
				
				lstAchievement.add(24);
				lstAchievement.add(25);
				lstAchievement.add(26);
				break;
			}
			case 3:
			{
				lstAchievement.add(9);
				lstAchievement.add(10);
				lstAchievement.add(11);
				
				lstAchievement.add(27);
				lstAchievement.add(28);
				lstAchievement.add(29);
				break;
			}
			case 4:
			{
				lstAchievement.add(12);
				lstAchievement.add(13);
				lstAchievement.add(14);
				
				lstAchievement.add(30);
				lstAchievement.add(31);
				lstAchievement.add(32);
				break;
			}
			case 5:
			{
				// Listed as 15, 17, 16 in that order, matching numbers 31, 32 and 33 from
				// getAchievementNumber.
				lstAchievement.add(15);
				lstAchievement.add(17);
				lstAchievement.add(16);
				
				// Elsewhere in this class, id 35 is scored against NB_BOMB_EXPLODED_1 on the bomb
				// counter, not against a tile counter.
				lstAchievement.add(33);
				lstAchievement.add(34);
				lstAchievement.add(35);
				break;
			}
		}
		return lstAchievement;
	}
	
	/**
	 * Returns the progress string for an id. Once the goal is met, it is the Language text
	 * AchievementCleared. Otherwise it is the current count for counter achievements, or ? for
	 * flags and unknown ids. Reading through the getters loads any value not yet read from Stats.
	 */
	public String getScoreText(int pAchievement)
	{
		switch(pAchievement)
		{
			// Ball achievements
			case 57:
			{				
				// For counters the live count shows until the goal: 120 exploded gives 120, and
				// 150 or more gives the cleared text. The cache can hold more than the stored cap
				// only past the goal, where the cleared text shows instead.
				return getNbBlueBallExploded() >= NB_BLUE_BALL_EXPLODED ? Language.getExp("AchievementCleared") : getNbBlueBallExploded() + "";
			}
			case 1:
			{				
				return getIsSixBlueBallsExplosion() ? Language.getExp("AchievementCleared") : "?";
			}
			case 2:
			{
				// Flags have no partial progress, so they show ? until the cached flag is true.
				return getIsAllBeginnerCleared() ? Language.getExp("AchievementCleared") : "?";
			}
			case 3:
			{				
				return getNbGreenBallExploded() >= NB_GREEN_BALL_EXPLODED ? Language.getExp("AchievementCleared") : getNbGreenBallExploded() + "";
			}
			case 4:
			{
				// Id 4 shows its raw count below 1500, like the explosion counters.
				return getRollGreenBall() >= ROLL_GREEN_BALL ? Language.getExp("AchievementCleared") : getRollGreenBall() + "";
			}
			case 5:
			{
				return getIsAllEasyCleared() ? Language.getExp("AchievementCleared") : "?";
			}
			case 6:
			{				
				return getNbOrangeBallExploded() >= NB_ORANGE_BALL_EXPLODED ? Language.getExp("AchievementCleared") : getNbOrangeBallExploded() + "";
			}
			case 7:
			{
				// A time counts only from 1 to 35: 30 clears, 36 does not, and 0, the
				// never-cleared value, shows ?.
				return (getLevel3_15ClearTime() <= LEVEL_3_15_CLEAR_TIME && getLevel3_15ClearTime() > 0) ? Language.getExp("AchievementCleared") : "?";
			}
			case 8:
			{
				return getIsAllNormalCleared() ? Language.getExp("AchievementCleared") : "?";
			}
			case 9:
			{				
				return getNbRedBallExploded() >= NB_RED_BALL_EXPLODED ? Language.getExp("AchievementCleared") : getNbRedBallExploded() + "";
			}
			case 10:
			{
				return getIsThreeDifferentColorExplosion() ? Language.getExp("AchievementCleared") : "?";
			}
			case 11:
			{
				return getIsAllHardCleared() ? Language.getExp("AchievementCleared") : "?";
			}
			case 12:
			{
				return getNbPurpleBallExploded() >= NB_PURPLE_BALL_EXPLODED ? Language.getExp("AchievementCleared") : getNbPurpleBallExploded() + "";
			}
			case 13:
			{
				return getIsLevel5_1With1MoveRemaining() ? Language.getExp("AchievementCleared") : "?";
			}
			case 14:
			{
				return getIsAllHeadacheCleared() ? Language.getExp("AchievementCleared") : "?";
			}
			case 15:
			{				
				// Ids 15 and 35 read the same bomb counter: at 120 bombs id 35 shows cleared while
				// id 15 still shows 120.
				return getNbBombExploded() >= NB_BOMB_EXPLODED_2 ? Language.getExp("AchievementCleared") : getNbBombExploded() + "";
			}
			case 16:
			{
				return getIsTwoBombsOneBall() ? Language.getExp("AchievementCleared") : "?";
			}
			case 17:
			{
				return getIsAllMindBlownCleared() ? Language.getExp("AchievementCleared") : "?";
			}
			// Bomb achievement
			case 35:
			{				
				return getNbBombExploded() >= NB_BOMB_EXPLODED_1 ? Language.getExp("AchievementCleared") : getNbBombExploded() + "";
			}
			
			// Blue Tile achievements
			case 18:
			{				
				return getNbMoveBlueTile() >= NB_MOVE_BLUE_TILE ? Language.getExp("AchievementCleared") : getNbMoveBlueTile() + "";
			}
			case 19:
			{				
				return getIsAllBeginnerSilverMedal() ? Language.getExp("AchievementCleared") : "?";
			}
			case 20:
			{				
				return getNbBallExplosionBlueTile() >= NB_BALL_EXPLOSION_BLUE_TILE ? Language.getExp("AchievementCleared") : getNbBallExplosionBlueTile() + "";
			}
			
			// Green Tile achievements
			case 21:
			{				
				return getNbMoveGreenTile() >= NB_MOVE_GREEN_TILE ? Language.getExp("AchievementCleared") : getNbMoveGreenTile() + "";
			}
			case 22:
			{				
				return getNbGreenBallAnimation() >= NB_GREEN_BALL_ANIMATION ? Language.getExp("AchievementCleared") : getNbGreenBallAnimation() + "";
			}
			case 23:
			{				
				return getIsAllEasySilverMedal() ? Language.getExp("AchievementCleared") : "?";
			}
			
			// Orange Tile achievements
			case 24:
			{				
				return getNbMoveOrangeTile() >= NB_MOVE_ORANGE_TILE ? Language.getExp("AchievementCleared") : getNbMoveOrangeTile() + "";
			}
			case 25:
			{				
				return getIsAllNormalSilverMedal() ? Language.getExp("AchievementCleared") : "?";
			}
			case 26:
			{				
				return getNbCrateMoveOrangeTile() >= NB_CRATE_MOVE_ORANGE_TILE ? Language.getExp("AchievementCleared") : getNbCrateMoveOrangeTile() + "";
			}
			
			// Red Tile achievements
			case 27:
			{				
				return getNbMoveRedTile() >= NB_MOVE_RED_TILE ? Language.getExp("AchievementCleared") : getNbMoveRedTile() + "";
			}
			case 28:
			{				
				return getIs4_15GoldMedal() ? Language.getExp("AchievementCleared") : "?";
			}
			case 29:
			{				
				return getIsAllHardSilverMedal() ? Language.getExp("AchievementCleared") : "?";
			}
			
			// Purple Tile achievements
			case 30:
			{				
				return getNbMovePurpleTile() >= NB_MOVE_PURPLE_TILE ? Language.getExp("AchievementCleared") : getNbMovePurpleTile() + "";
			}
			case 31:
			{				
				return getIs5_10GoldMedal() ? Language.getExp("AchievementCleared") : "?";
			}
			case 32:
			{				
				return getIsAllHeadacheSilverMedal() ? Language.getExp("AchievementCleared") : "?";
			}
			
			// Black Tile achievements
			case 33:
			{				
				return getNbMoveBlackTile() >= NB_MOVE_BLACK_TILE ? Language.getExp("AchievementCleared") : getNbMoveBlackTile() + "";
			}
			case 34:
			{				
				return getIsAllMindBlownSilverMedal() ? Language.getExp("AchievementCleared") : "?";
			}
			// Ids with no case, 0 among them, show ?.
			default:
			{
				return "?";
			}
		}
	}
	
	/**
	 * Returns each id's position from 1 to 36, in the order getAchievementList gives them: 6 ×
	 * difficulty + index in that list + 1. Id 20 is at index 4 for difficulty 0, so it returns 5.
	 * Id 16 is at index 2 for difficulty 5, giving 30 + 2 + 1 = 33.
	 */
	public int getAchievementNumber(int pAchievement)
	{
		switch (pAchievement)
		{
			// Ball achievements
			case 57:
			{
				return 1;
			}
			case 1:
			{
				return 2;
			}
			case 2:
			{
				return 3;
			}
			case 3:
			{
				return 7;
			}
			case 4:
			{
				return 8;
			}
			case 5:
			{
				return 9;
			}
			case 6:
			{
				return 13;
			}
			case 7:
			{
				return 14;
			}
			case 8:
			{
				return 15;
			}
			case 9:
			{
				return 19;
			}
			case 10:
			{
				return 20;
			}
			case 11:
			{
				return 21;
			}
			case 12:
			{
				return 25;
			}
			case 13:
			{
				return 26;
			}
			case 14:
			{
				return 27;
			}
			case 15:
			{
				return 31;
			}
			case 16:
			{
				return 33;
			}
			case 17:
			{
				return 32;
			}
			// Bomb achievement
			case 35:
			{				
				return 36;
			}
			
			// Blue Tile achievements
			case 18:
			{				
				return 4;
			}
			case 19:
			{				
				return 6;
			}
			case 20:
			{				
				return 5;
			}
			
			// Green Tile achievements
			case 21:
			{				
				return 10;
			}
			case 22:
			{				
				return 11;
			}
			case 23:
			{				
				return 12;
			}
			
			// Orange Tile achievements
			case 24:
			{				
				return 16;
			}
			case 25:
			{				
				return 17;
			}
			case 26:
			{				
				return 18;
			}
			
			// Red Tile achievements
			case 27:
			{				
				return 22;
			}
			case 28:
			{				
				return 23;
			}
			case 29:
			{
				return 24;
			}
			
			// Purple Tile achievements
			case 30:
			{				
				return 28;
			}
			case 31:
			{				
				return 29;
			}
			case 32:
			{				
				return 30;
			}
			
			// Black Tile achievements
			case 33:
			{				
				return 34;
			}
			case 34:
			{				
				return 35;
			}
		}
		// Ids not listed, 0 included, fall through to 0, which no listed id returns.
		return 0;
	}
	
	/**
	 * Gives the same cleared test as getScoreText as a boolean. It starts from true; counters set
	 * it to false when below their goal, flags assign their cached value, and unknown ids get
	 * false.
	 */
	public boolean getIsAchieved(int pAchievement)
	{
		boolean achieved = true;
		switch(pAchievement)
		{
			// Ball achievements
			case 57:
			{
				// Only a value below the goal fails; equality counts as achieved, as in
				// getScoreText.
				if (getNbBlueBallExploded() < NB_BLUE_BALL_EXPLODED)
				{
					achieved = false;
				}
				break;
			}
			case 1:
			{
				achieved = getIsSixBlueBallsExplosion();
				break;
			}
			case 2:
			{
				achieved = getIsAllBeginnerCleared();
				break;
			}
			case 3:
			{				
				if (getNbGreenBallExploded() < NB_GREEN_BALL_EXPLODED)
				{
					achieved = false;
				}
				break;
			}
			case 4:
			{
				if (getRollGreenBall() < ROLL_GREEN_BALL)
				{
					achieved = false;
				}
				break;
			}
			case 5:
			{
				achieved = getIsAllEasyCleared();
				break;
			}
			case 6:
			{				
				if (getNbOrangeBallExploded() < NB_ORANGE_BALL_EXPLODED)
				{
					achieved = false;
				}
				break;
			}
			case 7:
			{
				// Mirrors the window in getScoreText: anything above 35, or 0 and below, fails.
				if (getLevel3_15ClearTime() > LEVEL_3_15_CLEAR_TIME || getLevel3_15ClearTime() <= 0)
				{
					achieved = false;
				}				
				break;
			}
			case 8:
			{
				achieved = getIsAllNormalCleared();
				break;
			}
			case 9:
			{				
				if (getNbRedBallExploded() < NB_RED_BALL_EXPLODED)
				{
					achieved = false;
				}
				break;
			}
			case 10:
			{
				achieved = getIsThreeDifferentColorExplosion();
				break;
			}
			case 11:
			{
				achieved = getIsAllHardCleared();
				break;
			}
			case 12:
			{
				if (getNbPurpleBallExploded() < NB_PURPLE_BALL_EXPLODED)
				{
					achieved = false;
				}
				break;
			}
			case 13:
			{
				achieved = getIsLevel5_1With1MoveRemaining();
				break;
			}
			case 14:
			{
				achieved = getIsAllHeadacheCleared();
				break;
			}
			case 15:
			{				
				// Same counter as id 35 below, but with the 150 goal.
				if (getNbBombExploded() < NB_BOMB_EXPLODED_2)
				{
					achieved = false;
				}
				break;
			}
			case 16:
			{
				achieved = getIsTwoBombsOneBall();
				break;
			}
			case 17:
			{
				achieved = getIsAllMindBlownCleared();
				break;
			}
			// Bomb achievement
			case 35:
			{				
				if (getNbBombExploded() < NB_BOMB_EXPLODED_1)
				{
					achieved = false;
				}
				break;
			}
			
			// Blue Tile achievements
			case 18:
			{				
				if (getNbMoveBlueTile() < NB_MOVE_BLUE_TILE)
				{
					achieved = false;
				}
				break;
			}
			case 19:
			{				
				achieved = getIsAllBeginnerSilverMedal();
				break;
			}
			case 20:
			{				
				if (getNbBallExplosionBlueTile() < NB_BALL_EXPLOSION_BLUE_TILE)
				{
					achieved = false;
				}
				break;
			}
			
			// Green Tile achievements
			case 21:
			{				
				if (getNbMoveGreenTile() < NB_MOVE_GREEN_TILE)
				{
					achieved = false;
				}
				break;
			}
			case 22:
			{				
				if (getNbGreenBallAnimation() < NB_GREEN_BALL_ANIMATION)
				{
					achieved = false;
				}
				break;
			}
			case 23:
			{				
				achieved = getIsAllEasySilverMedal();
				break;
			}
			
			// Orange Tile achievements
			case 24:
			{				
				if (getNbMoveOrangeTile() < NB_MOVE_ORANGE_TILE)
				{
					achieved = false;
				}
				break;
			}
			case 25:
			{				
				achieved = getIsAllNormalSilverMedal();
				break;
			}
			case 26:
			{				
				if (getNbCrateMoveOrangeTile() < NB_CRATE_MOVE_ORANGE_TILE)
				{
					achieved = false;
				}
				break;
			}
			
			// Red Tile achievements
			case 27:
			{				
				if (getNbMoveRedTile() < NB_MOVE_RED_TILE)
				{
					achieved = false;
				}
				break;
			}
			case 28:
			{				
				achieved = getIs4_15GoldMedal();
				break;
			}
			case 29:
			{				
				achieved = getIsAllHardSilverMedal();
				break;
			}
			
			// Purple Tile achievements
			case 30:
			{				
				if (getNbMovePurpleTile() < NB_MOVE_PURPLE_TILE)
				{
					achieved = false;
				}
				break;
			}
			case 31:
			{				
				achieved = getIs5_10GoldMedal();
				break;
			}
			case 32:
			{				
				achieved = getIsAllHeadacheSilverMedal();
				break;
			}
			
			// Black Tile achievements
			case 33:
			{				
				if (getNbMoveBlackTile() < NB_MOVE_BLACK_TILE)
				{
					achieved = false;
				}
				break;
			}
			case 34:
			{				
				achieved = getIsAllMindBlownSilverMedal();
				break;
			}

			// Unknown ids, 0 among them, are not achieved.
			default:
			{
				achieved = false;
			}
		}
		return achieved;
	}
	
	/**
	 * Lazy cached read: the first call copies the value from Stats, and later calls return the
	 * field. Only this class's setters update it, so a Stats change made elsewhere is not seen by
	 * this instance. If Stats itself returns -1, the value is read again on every call.
	 */
	public int getNbBlueBallExploded()
	{
		if (nbBlueBallExploded == -1)
		{
			nbBlueBallExploded = m_stats.getNbBlueBallExploded();
		}
		return nbBlueBallExploded;
	}
	
	public int getNbGreenBallExploded()
	{
		if (nbGreenBallExploded == -1)
		{
			nbGreenBallExploded = m_stats.getNbGreenBallExploded();
		}
		return nbGreenBallExploded;
	}
	
	public int getNbOrangeBallExploded()
	{
		if (nbOrangeBallExploded == -1)
		{
			nbOrangeBallExploded = m_stats.getNbOrangeBallExploded();
		}
		return nbOrangeBallExploded;
	}
	
	public int getNbRedBallExploded()
	{
		if (nbRedBallExploded == -1)
		{
			nbRedBallExploded = m_stats.getNbRedBallExploded();
		}
		return nbRedBallExploded;
	}
	
	public int getNbPurpleBallExploded()
	{
		if (nbPurpleBallExploded == -1)
		{
			nbPurpleBallExploded = m_stats.getNbPurpleBallExploded();
		}
		return nbPurpleBallExploded;
	}
	
	public int getNbBombExploded()
	{
		if (nbBombExploded == -1)
		{
			nbBombExploded = m_stats.getNbBombExploded();
		}
		return nbBombExploded;
	}
	
	/**
	 * Reads the flag once from Stats into the boxed field, which is filled before the return
	 * unboxes it.
	 */
	public boolean getIsSixBlueBallsExplosion()
	{
		if (isSixBallExplosion == null)
		{
			isSixBallExplosion = m_stats.getIsSixBlueBallsExplosion();
		}
		return isSixBallExplosion;
	}
	
	public boolean getIsAllBeginnerCleared()
	{
		if (isAllBeginnerCleared == null)
		{
			isAllBeginnerCleared = m_stats.getIsAllBeginnerCleared();
		}
		return isAllBeginnerCleared;
	}
	
	public boolean getIsAllEasyCleared()
	{
		if (isAllEasyCleared == null)
		{
			isAllEasyCleared = m_stats.getIsAllEasyCleared();
		}
		return isAllEasyCleared;
	}
	
	public boolean getIsAllNormalCleared()
	{
		if (isAllNormalCleared == null)
		{
			isAllNormalCleared = m_stats.getIsAllNormalCleared();
		}
		return isAllNormalCleared;
	}
	
	public boolean getIsAllHardCleared()
	{
		if (isAllHardCleared == null)
		{
			isAllHardCleared = m_stats.getIsAllHardCleared();
		}
		return isAllHardCleared;
	}
	
	public boolean getIsAllHeadacheCleared()
	{
		if (isAllHeadacheCleared == null)
		{
			isAllHeadacheCleared = m_stats.getIsAllHeadacheCleared();
		}
		return isAllHeadacheCleared;
	}
	
	public boolean getIsAllMindBlownCleared()
	{
		if (isAllMindBlownCleared == null)
		{
			isAllMindBlownCleared = m_stats.getIsAllMindBlownCleared();
		}
		return isAllMindBlownCleared;
	}
	
	/**
	 * Same lazy read. A stored 0 is kept as 0, which getScoreText and getIsAchieved treat as not
	 * achieved.
	 */
	public int getLevel3_15ClearTime()
	{
		if (level3_15ClearTime == -1)
		{
			level3_15ClearTime = m_stats.getLevel3_15ClearTime();
		}
		return level3_15ClearTime;
	}
	
	public boolean getIsLevel5_1With1MoveRemaining()
	{
		if (isLevel5_1With1MoveRemaining == null)
		{
			isLevel5_1With1MoveRemaining = m_stats.getIsLevel5_1With1MoveRemaining();
		}
		return isLevel5_1With1MoveRemaining;
	}
	
	public boolean getIs4_15GoldMedal()
	{
		if (is4_15GoldMedal == null)
		{
			is4_15GoldMedal = m_stats.getIs4_15GoldMedal();
		}
		return is4_15GoldMedal;
	}
	
	public boolean getIs5_10GoldMedal()
	{
		if (is5_10GoldMedal == null)
		{
			is5_10GoldMedal = m_stats.getIs5_10GoldMedal();
		}
		return is5_10GoldMedal;
	}
	
	public boolean getIsAllBeginnerSilverMedal()
	{
		if (isAllBeginnerSilverMedal == null)
		{
			isAllBeginnerSilverMedal = m_stats.getIsAllBeginnerSilverMedal();
		}
		return isAllBeginnerSilverMedal;
	}
	
	public boolean getIsAllEasySilverMedal()
	{
		if (isAllEasySilverMedal == null)
		{
			isAllEasySilverMedal = m_stats.getIsAllEasySilverMedal();
		}
		return isAllEasySilverMedal;
	}
	
	public boolean getIsAllNormalSilverMedal()
	{
		if (isAllNormalSilverMedal == null)
		{
			isAllNormalSilverMedal = m_stats.getIsAllNormalSilverMedal();
		}
		return isAllNormalSilverMedal;
	}
	
	public boolean getIsAllHardSilverMedal()
	{
		if (isAllHardSilverMedal == null)
		{
			isAllHardSilverMedal = m_stats.getIsAllHardSilverMedal();
		}
		return isAllHardSilverMedal;
	}
	
	public boolean getIsAllHeadacheSilverMedal()
	{
		if (isAllHeadacheSilverMedal == null)
		{
			isAllHeadacheSilverMedal = m_stats.getIsAllHeadacheSilverMedal();
		}
		return isAllHeadacheSilverMedal;
	}
	
	public boolean getIsAllMindBlownSilverMedal()
	{
		if (isAllMindBlownSilverMedal == null)
		{
			isAllMindBlownSilverMedal = m_stats.getIsAllMindBlownSilverMedal();
		}
		return isAllMindBlownSilverMedal;
	}
	
	public boolean getIsThreeDifferentColorExplosion()
	{
		if (is3ColorBallExplosion == null)
		{
			is3ColorBallExplosion = m_stats.getIsThreeDifferentColorExplosion();
		}
		return is3ColorBallExplosion;
	}
	
	public boolean getIsTwoBombsOneBall()
	{
		if (isTwoBombsOneBall == null)
		{
			isTwoBombsOneBall = m_stats.getIsTwoBombsOneBall();
		}
		return isTwoBombsOneBall;
	}
	
	/**
	 * Lazy read for the counter behind id 4.
	 */
	public int getRollGreenBall()
	{
		if (rollGreenBall == -1)
		{
			rollGreenBall = m_stats.getRollGreenBall();
		}
		return rollGreenBall;
	}
	
	public int getNbMoveBlueTile()
	{
		if (nbMoveBlueTile == -1)
		{
			nbMoveBlueTile = m_stats.getNbMoveBlueTile();
		}
		return nbMoveBlueTile;
	}
	
	public int getNbMoveGreenTile()
	{
		if (nbMoveGreenTile == -1)
		{
			nbMoveGreenTile = m_stats.getNbMoveGreenTile();
		}
		return nbMoveGreenTile;
	}
	
	public int getNbMoveOrangeTile()
	{
		if (nbMoveOrangeTile == -1)
		{
			nbMoveOrangeTile = m_stats.getNbMoveOrangeTile();
		}
		return nbMoveOrangeTile;
	}
	
	public int getNbMoveRedTile()
	{
		if (nbMoveRedTile == -1)
		{
			nbMoveRedTile = m_stats.getNbMoveRedTile();
		}
		return nbMoveRedTile;
	}
	
	public int getNbMovePurpleTile()
	{
		if (nbMovePurpleTile == -1)
		{
			nbMovePurpleTile = m_stats.getNbMovePurpleTile();
		}
		return nbMovePurpleTile;
	}
	
	public int getNbMoveBlackTile()
	{
		if (nbMoveBlackTile == -1)
		{
			nbMoveBlackTile = m_stats.getNbMoveBlackTile();
		}
		return nbMoveBlackTile;
	}
	
	public int getNbBallExplosionBlueTile()
	{
		if (nbBallExplosionBlueTile == -1)
		{
			nbBallExplosionBlueTile = m_stats.getNbBallExplosionBlueTile();
		}
		return nbBallExplosionBlueTile;
	}
	
	public int getNbGreenBallAnimation()
	{
		if (nbGreenBallAnimation == -1)
		{
			nbGreenBallAnimation = m_stats.getNbGreenBallAnimation();
		}
		return nbGreenBallAnimation;
	}
	
	public int getNbCrateMoveOrangeTile()
	{
		if (nbCrateMoveOrangeTile == -1)
		{
			nbCrateMoveOrangeTile = m_stats.getNbCrateMoveOrangeTile();
		}
		return nbCrateMoveOrangeTile;
	}
	
	/**
	 * Records a new exploded count for id 57. The popup and skin unlock happen only when this call
	 * crosses the goal, with prev below 150 and pValue at least 150, so later calls past the goal
	 * stay silent. The five ball-explosion setters, this one included, do not consult the demo
	 * flag.
	 */
	public void setNbBlueBallExploded(int pValue)
	{
		// prev goes through the cached getter, so the first call loads it from Stats before the
		// comparison.
		int prev = getNbBlueBallExploded();
		if (pValue >= NB_BLUE_BALL_EXPLODED && prev < NB_BLUE_BALL_EXPLODED)
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(57);
			}
			// The skin uses the achievement id. The first-time flag is set only when the skin was
			// still locked, so an earlier unlock keeps its state.
			if (!SkinSettings.getIsBallSkinUnlocked(57))
			{
				SkinSettings.setIsBallSkinUnlocked(57, true);
				SkinSettings.setIsFirstTime(57, true);
			}
		}
		// The saved value is capped at the goal
		if (pValue > NB_BLUE_BALL_EXPLODED)
		{
			m_stats.setNbBlueBallExploded(NB_BLUE_BALL_EXPLODED);
		}			
		else
		{
			m_stats.setNbBlueBallExploded(pValue);
		}
		// The cache keeps the uncapped value: pValue 160 stores 150 in Stats but leaves 160 here.
		nbBlueBallExploded = pValue;
	}
	
	public void setNbGreenBallExploded(int pValue)
	{
		// Same flow as the blue setter, for id 3 and its ball skin.
		int prev = getNbGreenBallExploded();
		if (pValue >= NB_GREEN_BALL_EXPLODED && prev < NB_GREEN_BALL_EXPLODED)
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(3);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(3))
			{
				SkinSettings.setIsBallSkinUnlocked(3, true);
				SkinSettings.setIsFirstTime(3, true);
			}
		}
		// The saved value is capped at the goal
		if (pValue > NB_GREEN_BALL_EXPLODED)
		{
			m_stats.setNbGreenBallExploded(NB_GREEN_BALL_EXPLODED);
		}			
		else
		{
			m_stats.setNbGreenBallExploded(pValue);
		}
		nbGreenBallExploded = pValue;
	}
	
	public void setNbOrangeBallExploded(int pValue)
	{
		// Same flow for id 6 and its ball skin.
		int prev = getNbOrangeBallExploded();
		if (pValue >= NB_ORANGE_BALL_EXPLODED && prev < NB_ORANGE_BALL_EXPLODED)
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(6);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(6))
			{
				SkinSettings.setIsBallSkinUnlocked(6, true);
				SkinSettings.setIsFirstTime(6, true);
			}
		}
		// The saved value is capped at the goal
		if (pValue > NB_ORANGE_BALL_EXPLODED)
		{
			m_stats.setNbOrangeBallExploded(NB_ORANGE_BALL_EXPLODED);
		}			
		else
		{
			m_stats.setNbOrangeBallExploded(pValue);
		}
		nbOrangeBallExploded = pValue;
	}
	
	public void setNbRedBallExploded(int pValue)
	{
		// Same flow for id 9 and its ball skin.
		int prev = getNbRedBallExploded();
		if (pValue >= NB_RED_BALL_EXPLODED && prev < NB_RED_BALL_EXPLODED)
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(9);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(9))
			{
				SkinSettings.setIsBallSkinUnlocked(9, true);
				SkinSettings.setIsFirstTime(9, true);
			}
		}
		// The saved value is capped at the goal
		if (pValue > NB_RED_BALL_EXPLODED)
		{
			m_stats.setNbRedBallExploded(NB_RED_BALL_EXPLODED);
		}			
		else
		{
			m_stats.setNbRedBallExploded(pValue);
		}
		nbRedBallExploded = pValue;
	}
	
	public void setNbPurpleBallExploded(int pValue)
	{
		// Same flow for id 12 and its ball skin.
		int prev = getNbPurpleBallExploded();
		if (pValue >= NB_PURPLE_BALL_EXPLODED && prev < NB_PURPLE_BALL_EXPLODED)
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(12);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(12))
			{
				SkinSettings.setIsBallSkinUnlocked(12, true);
				SkinSettings.setIsFirstTime(12, true);
			}
		}
		// The saved value is capped at the goal
		if (pValue > NB_PURPLE_BALL_EXPLODED)
		{
			m_stats.setNbPurpleBallExploded(NB_PURPLE_BALL_EXPLODED);
		}			
		else
		{
			m_stats.setNbPurpleBallExploded(pValue);
		}
		nbPurpleBallExploded = pValue;
	}
	
	/**
	 * Drives two achievements from one counter, choosing the branch by prev. With prev from 50 to
	 * 149, it checks the 150 goal (id 15, object skin) and caps the stored value at 150. With prev
	 * under 50, it checks the 50 goal (id 35, tile skin) and stores pValue as given. With prev at
	 * 150 or more, it stores 150. Example: prev 49 and pValue 50 shows id 35; prev 149 and pValue
	 * 152 shows id 15 and stores 150.
	 */
	public void setNbBombExploded(int pValue)
	{
		int prev = getNbBombExploded();
		// prev selects the tier, so on any one call only the goal just above prev can fire.
		if (prev >= NB_BOMB_EXPLODED_1 && prev < NB_BOMB_EXPLODED_2)
		{
			// 150 equals NB_BOMB_EXPLODED_2. In demo mode the count is still saved, but no popup
			// or skin unlock follows.
			if (pValue >= 150 && prev < 150 && !GravityBounds.prefs.getIsDemo())
			{			
				if (m_pane != null)
				{
					m_pane.showNewAchievement(15);
				}
				if (!SkinSettings.getIsObjectSkinUnlocked(15))
				{
					SkinSettings.setIsObjectSkinUnlocked(15, true);
					SkinSettings.setIsFirstTime(15, true);
				}
			}
			// The saved value is capped at the goal
			if (pValue > NB_BOMB_EXPLODED_2)
			{
				m_stats.setNbBombExploded(NB_BOMB_EXPLODED_2);
			}			
			else
			{
				m_stats.setNbBombExploded(pValue);
			}
		}
		else
		{
			if (prev < NB_BOMB_EXPLODED_1)
			{
				// 50 equals NB_BOMB_EXPLODED_1, and the same demo rule applies.
				if (pValue >= 50 && prev < 50 && !GravityBounds.prefs.getIsDemo())
				{			
					if (m_pane != null)
					{
						m_pane.showNewAchievement(35);
					}
					if (!SkinSettings.getIsTileSkinUnlocked(35))
					{
						SkinSettings.setIsTileSkinUnlocked(35, true);
						SkinSettings.setIsFirstTime(35, true);
					}
				}
				// This branch has no cap; the stored count is pValue as given.
				m_stats.setNbBombExploded(pValue);
			}
			// Both goals already reached: keep the saved value at the cap
			else
			{
				m_stats.setNbBombExploded(NB_BOMB_EXPLODED_2);
			}
		}
		// The cache again holds the uncapped pValue.
		nbBombExploded = pValue;
	}
	
	/**
	 * Records the flag behind id 1. prev comes straight from Stats rather than the cache, so the
	 * popup fires only when the stored flag is false, pValue is true and the game is not in demo
	 * mode.
	 */
	public void setIsSixBlueBallsExplosion(boolean pValue)
	{
		boolean prev = m_stats.getIsSixBlueBallsExplosion();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(1);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(1))
			{
				SkinSettings.setIsBallSkinUnlocked(1, true);
				SkinSettings.setIsFirstTime(1, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			// Stats is written only with true, so the stored flag cannot be cleared through this
			// setter; passing false changes only the cached field.
			m_stats.setIsSixBlueBallsExplosion(pValue);
		}
		
		isSixBallExplosion = pValue;
	}
	
	/**
	 * Same pattern for id 2 with its ball skin; load() calls this when Score reports difficulty 0
	 * cleared.
	 */
	public void setIsAllBeginnerCleared(boolean pValue)
	{
		boolean prev = m_stats.getIsAllBeginnerCleared();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(2);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(2))
			{
				SkinSettings.setIsBallSkinUnlocked(2, true);
				SkinSettings.setIsFirstTime(2, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllBeginnerCleared(pValue);
		}
		
		isAllBeginnerCleared = pValue;
	}
	
	/**
	 * Same pattern for id 5, raised by load() from difficulty 1.
	 */
	public void setIsAllEasyCleared(boolean pValue)
	{
		boolean prev = m_stats.getIsAllEasyCleared();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(5);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(5))
			{
				SkinSettings.setIsBallSkinUnlocked(5, true);
				SkinSettings.setIsFirstTime(5, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllEasyCleared(pValue);
		}
		
		isAllEasyCleared = pValue;
	}
	
	/**
	 * Same pattern for id 8, raised by load() from difficulty 2.
	 */
	public void setIsAllNormalCleared(boolean pValue)
	{
		boolean prev = m_stats.getIsAllNormalCleared();		
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(8);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(8))
			{
				SkinSettings.setIsBallSkinUnlocked(8, true);
				SkinSettings.setIsFirstTime(8, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllNormalCleared(pValue);
		}
		
		isAllNormalCleared = pValue;
	}
	
	/**
	 * Same pattern for id 11, raised by load() from difficulty 3.
	 */
	public void setIsAllHardCleared(boolean pValue)
	{
		boolean prev = m_stats.getIsAllHardCleared();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(11);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(11))
			{
				SkinSettings.setIsBallSkinUnlocked(11, true);
				SkinSettings.setIsFirstTime(11, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllHardCleared(pValue);
		}
		
		isAllHardCleared = pValue;
	}
	
	/**
	 * Same pattern for id 14, raised by load() from difficulty 4.
	 */
	public void setIsAllHeadacheCleared(boolean pValue)
	{
		boolean prev = m_stats.getIsAllHeadacheCleared();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(14);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(14))
			{
				SkinSettings.setIsBallSkinUnlocked(14, true);
				SkinSettings.setIsFirstTime(14, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllHeadacheCleared(pValue);
		}
		
		isAllHeadacheCleared = pValue;
	}
	
	/**
	 * Same pattern for id 17, but no skin is unlocked; only the popup shows.
	 */
	public void setIsAllMindBlownCleared(boolean pValue)
	{
		boolean prev = m_stats.getIsAllMindBlownCleared();		
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(17);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllMindBlownCleared(pValue);
		}
		
		isAllMindBlownCleared = pValue;
	}
	
	/**
	 * Records the clear time behind id 7. A stored 0 becomes Integer.MAX_VALUE for the test, so a
	 * first clear counts as coming from above 35. Example: prev 0 and pValue 30 fires; prev 40 and
	 * pValue 35 fires; prev 30 and pValue 20 does not.
	 */
	public void setLevel3_15ClearTime(int pValue)
	{
		int prev = getLevel3_15ClearTime();
		// 0 means the level was never cleared
		if (prev == 0)
		{
			prev = Integer.MAX_VALUE;
		}
		
		// 35 equals LEVEL_3_15_CLEAR_TIME, and the test is inclusive, matching getScoreText.
		if (pValue <= 35 && prev > 35 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(7);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(7))
			{
				SkinSettings.setIsBallSkinUnlocked(7, true);
				SkinSettings.setIsFirstTime(7, true);
			}
		}
		
		// The new time is stored as given, with no cap and no comparison with prev.
		m_stats.setLevel3_15ClearTime(pValue);
		level3_15ClearTime = pValue;
	}
	
	/**
	 * Same flag pattern for id 13 and its ball skin.
	 */
	public void setIsLevel5_1With1MoveRemaining(boolean pValue)
	{
		boolean prev = m_stats.getIsLevel5_1With1MoveRemaining();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(13);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(13))
			{
				SkinSettings.setIsBallSkinUnlocked(13, true);
				SkinSettings.setIsFirstTime(13, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsLevel5_1With1MoveRemaining(pValue);
		}
		
		isLevel5_1With1MoveRemaining = pValue;
	}
	
	/**
	 * Gold flag for id 28 and its tile skin; load() raises it from the difficulty 3, level 15
	 * score.
	 */
	public void setIs4_15GoldMedal(boolean pValue)
	{
		boolean prev = m_stats.getIs4_15GoldMedal();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(28);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(28))
			{
				SkinSettings.setIsTileSkinUnlocked(28, true);
				SkinSettings.setIsFirstTime(28, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIs4_15GoldMedal(pValue);
		}
		
		is4_15GoldMedal = pValue;
	}
	
	/**
	 * Gold flag for id 31 and its tile skin; load() raises it from the difficulty 4, level 10
	 * score.
	 */
	public void setIs5_10GoldMedal(boolean pValue)
	{
		boolean prev = m_stats.getIs5_10GoldMedal();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(31);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(31))
			{
				SkinSettings.setIsTileSkinUnlocked(31, true);
				SkinSettings.setIsFirstTime(31, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIs5_10GoldMedal(pValue);
		}
		
		is5_10GoldMedal = pValue;
	}
	
	/**
	 * Silver flags from here on unlock tile skins with the same id as their achievement: 19, 23,
	 * 25, 29, 32 and 34.
	 */
	public void setIsAllBeginnerSilverMedal(boolean pValue)
	{
		boolean prev = m_stats.getIsAllBeginnerSilverMedal();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(19);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(19))
			{
				SkinSettings.setIsTileSkinUnlocked(19, true);
				SkinSettings.setIsFirstTime(19, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllBeginnerSilverMedal(pValue);
		}
		
		isAllBeginnerSilverMedal = pValue;
	}
	
	public void setIsAllEasySilverMedal(boolean pValue)
	{
		boolean prev = m_stats.getIsAllEasySilverMedal();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(23);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(23))
			{
				SkinSettings.setIsTileSkinUnlocked(23, true);
				SkinSettings.setIsFirstTime(23, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllEasySilverMedal(pValue);
		}
		
		isAllEasySilverMedal = pValue;
	}
	
	public void setIsAllNormalSilverMedal(boolean pValue)
	{
		boolean prev = m_stats.getIsAllNormalSilverMedal();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(25);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(25))
			{
				SkinSettings.setIsTileSkinUnlocked(25, true);
				SkinSettings.setIsFirstTime(25, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllNormalSilverMedal(pValue);
		}
		
		isAllNormalSilverMedal = pValue;
	}
	
	public void setIsAllHardSilverMedal(boolean pValue)
	{
		boolean prev = m_stats.getIsAllHardSilverMedal();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(29);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(29))
			{
				SkinSettings.setIsTileSkinUnlocked(29, true);
				SkinSettings.setIsFirstTime(29, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllHardSilverMedal(pValue);
		}
		
		isAllHardSilverMedal = pValue;
	}
	
	public void setIsAllHeadacheSilverMedal(boolean pValue)
	{
		boolean prev = m_stats.getIsAllHeadacheSilverMedal();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(32);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(32))
			{
				SkinSettings.setIsTileSkinUnlocked(32, true);
				SkinSettings.setIsFirstTime(32, true);
			}
		}
	
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllHeadacheSilverMedal(pValue);
		}
		
		isAllHeadacheSilverMedal = pValue;
	}
	
	public void setIsAllMindBlownSilverMedal(boolean pValue)
	{
		boolean prev = m_stats.getIsAllMindBlownSilverMedal();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(34);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(34))
			{
				SkinSettings.setIsTileSkinUnlocked(34, true);
				SkinSettings.setIsFirstTime(34, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsAllMindBlownSilverMedal(pValue);
		}
		
		isAllMindBlownSilverMedal = pValue;
	}
	
	/**
	 * Flag for id 10, unlocking its ball skin on the first true outside demo mode.
	 */
	public void setIsThreeDifferentColorExplosion(boolean pValue)
	{
		boolean prev = m_stats.getIsThreeDifferentColorExplosion();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(10);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(10))
			{
				SkinSettings.setIsBallSkinUnlocked(10, true);
				SkinSettings.setIsFirstTime(10, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsThreeDifferentColorExplosion(pValue);
		}
		
		is3ColorBallExplosion = pValue;
	}
	
	/**
	 * Flag for id 16, which unlocks an object skin like the id 15 bomb tier.
	 */
	public void setIsTwoBombsOneBall(boolean pValue)
	{
		boolean prev = m_stats.getIsTwoBombsOneBall();
		if (!prev && pValue && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(16);
			}
			if (!SkinSettings.getIsObjectSkinUnlocked(16))
			{
				SkinSettings.setIsObjectSkinUnlocked(16, true);
				SkinSettings.setIsFirstTime(16, true);
			}
		}
		
		// Don't need to keep the prev if we have completed the level already
		if (pValue)
		{
			m_stats.setIsTwoBombsOneBall(pValue);
		}
		
		isTwoBombsOneBall = pValue;
	}
	
	/**
	 * Counter for id 4; the literal 1500 equals ROLL_GREEN_BALL. A crossing needs prev under 1500
	 * and pValue at least 1500. Stats gets at most 1500, and the cache gets the raw value.
	 */
	public void setRollGreenBall(int pValue)
	{
		int prev = getRollGreenBall();
		if (pValue >= 1500 && prev < 1500 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(4);
			}
			if (!SkinSettings.getIsBallSkinUnlocked(4))
			{
				SkinSettings.setIsBallSkinUnlocked(4, true);
				SkinSettings.setIsFirstTime(4, true);
			}
		}
		if (pValue > ROLL_GREEN_BALL)
		{
			m_stats.setRollGreenBall(ROLL_GREEN_BALL);
		}
		else
		{
			m_stats.setRollGreenBall(pValue);
		}
		rollGreenBall = pValue;
	}
	
	/**
	 * Tile move counter for id 18 with goal 750, equal to NB_MOVE_BLUE_TILE. The popup fires only
	 * on a crossing outside demo mode, and Stats is capped at 750.
	 */
	public void setNbMoveBlueTile(int pValue)
	{
		int prev = getNbMoveBlueTile();
		// Example: prev 740 and pValue 760 fires and stores 750; a later call with 770 sees the
		// cached prev of 760 and stays silent.
		if (pValue >= 750 && prev < 750 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(18);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(18))
			{
				SkinSettings.setIsTileSkinUnlocked(18, true);
				SkinSettings.setIsFirstTime(18, true);
			}
		}
		if (pValue > NB_MOVE_BLUE_TILE)
		{
			m_stats.setNbMoveBlueTile(NB_MOVE_BLUE_TILE);
		}
		else
		{
			m_stats.setNbMoveBlueTile(pValue);
		}
		nbMoveBlueTile = pValue;
	}
	
	/**
	 * Same counter flow for id 21 with goal 1000.
	 */
	public void setNbMoveGreenTile(int pValue)
	{
		int prev = getNbMoveGreenTile();
		if (pValue >= 1000 && prev < 1000 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(21);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(21))
			{
				SkinSettings.setIsTileSkinUnlocked(21, true);
				SkinSettings.setIsFirstTime(21, true);
			}
		}
		if (pValue > NB_MOVE_GREEN_TILE)
		{
			m_stats.setNbMoveGreenTile(NB_MOVE_GREEN_TILE);
		}
		else
		{
			m_stats.setNbMoveGreenTile(pValue);
		}
		nbMoveGreenTile = pValue;
	}
	
	/**
	 * Same counter flow for id 24 with goal 1500.
	 */
	public void setNbMoveOrangeTile(int pValue)
	{
		int prev = getNbMoveOrangeTile();
		if (pValue >= 1500 && prev < 1500 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(24);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(24))
			{
				SkinSettings.setIsTileSkinUnlocked(24, true);
				SkinSettings.setIsFirstTime(24, true);
			}
		}
		if (pValue > NB_MOVE_ORANGE_TILE)
		{
			m_stats.setNbMoveOrangeTile(NB_MOVE_ORANGE_TILE);
		}
		else
		{
			m_stats.setNbMoveOrangeTile(pValue);
		}
		nbMoveOrangeTile = pValue;
	}
	
	/**
	 * Same counter flow for id 27 with goal 2000.
	 */
	public void setNbMoveRedTile(int pValue)
	{
		int prev = getNbMoveRedTile();
		if (pValue >= 2000 && prev < 2000 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(27);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(27))
			{
				SkinSettings.setIsTileSkinUnlocked(27, true);
				SkinSettings.setIsFirstTime(27, true);
			}
		}
		if (pValue > NB_MOVE_RED_TILE)
		{
			m_stats.setNbMoveRedTile(NB_MOVE_RED_TILE);
		}
		else
		{
			m_stats.setNbMoveRedTile(pValue);
		}
		nbMoveRedTile = pValue;
	}
	
	/**
	 * Same counter flow for id 30 with goal 2500.
	 */
	public void setNbMovePurpleTile(int pValue)
	{
		int prev = getNbMovePurpleTile();
		if (pValue >= 2500 && prev < 2500 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(30);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(30))
			{
				SkinSettings.setIsTileSkinUnlocked(30, true);
				SkinSettings.setIsFirstTime(30, true);
			}
		}
		if (pValue > NB_MOVE_PURPLE_TILE)
		{
			m_stats.setNbMovePurpleTile(NB_MOVE_PURPLE_TILE);
		}
		else
		{
			m_stats.setNbMovePurpleTile(pValue);
		}
		nbMovePurpleTile = pValue;
	}
	
	/**
	 * Same counter flow for id 33 with goal 3000, the highest tile goal.
	 */
	public void setNbMoveBlackTile(int pValue)
	{
		int prev = getNbMoveBlackTile();
		if (pValue >= 3000 && prev < 3000 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(33);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(33))
			{
				SkinSettings.setIsTileSkinUnlocked(33, true);
				SkinSettings.setIsFirstTime(33, true);
			}
		}
		if (pValue > NB_MOVE_BLACK_TILE)
		{
			m_stats.setNbMoveBlackTile(NB_MOVE_BLACK_TILE);
		}
		else
		{
			m_stats.setNbMoveBlackTile(pValue);
		}
		nbMoveBlackTile = pValue;
	}
	
	/**
	 * Counter for id 20 with goal 75, equal to NB_BALL_EXPLOSION_BLUE_TILE; capped in Stats like
	 * the move counters.
	 */
	public void setNbBallExplosionBlueTile(int pValue)
	{
		int prev = getNbBallExplosionBlueTile();
		if (pValue >= 75 && prev < 75 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(20);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(20))
			{
				SkinSettings.setIsTileSkinUnlocked(20, true);
				SkinSettings.setIsFirstTime(20, true);
			}
		}
		if (pValue > NB_BALL_EXPLOSION_BLUE_TILE)
		{
			m_stats.setNbBallExplosionBlueTile(NB_BALL_EXPLOSION_BLUE_TILE);
		}
		else
		{
			m_stats.setNbBallExplosionBlueTile(pValue);
		}
		nbBallExplosionBlueTile = pValue;
	}
	
	/**
	 * Counter for id 22 with goal 500, equal to NB_GREEN_BALL_ANIMATION.
	 */
	public void setNbGreenBallAnimation(int pValue)
	{
		int prev = getNbGreenBallAnimation();
		if (pValue >= 500 && prev < 500 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(22);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(22))
			{
				SkinSettings.setIsTileSkinUnlocked(22, true);
				SkinSettings.setIsFirstTime(22, true);
			}
		}
		if (pValue > NB_GREEN_BALL_ANIMATION)
		{
			m_stats.setNbGreenBallAnimation(NB_GREEN_BALL_ANIMATION);
		}
		else
		{
			m_stats.setNbGreenBallAnimation(pValue);
		}
		nbGreenBallAnimation = pValue;
	}
	
	/**
	 * Counter for id 26 with goal 750, equal to NB_CRATE_MOVE_ORANGE_TILE; Stats is capped at 750
	 * and the cache keeps the raw value.
	 */
	public void setNbCrateMoveOrangeTile(int pValue)
	{
		int prev = getNbCrateMoveOrangeTile();
		if (pValue >= 750 && prev < 750 && !GravityBounds.prefs.getIsDemo())
		{
			if (m_pane != null)
			{
				m_pane.showNewAchievement(26);
			}
			if (!SkinSettings.getIsTileSkinUnlocked(26))
			{
				SkinSettings.setIsTileSkinUnlocked(26, true);
				SkinSettings.setIsFirstTime(26, true);
			}
		}
		if (pValue > NB_CRATE_MOVE_ORANGE_TILE)
		{
			m_stats.setNbCrateMoveOrangeTile(NB_CRATE_MOVE_ORANGE_TILE);
		}
		else
		{
			m_stats.setNbCrateMoveOrangeTile(pValue);
		}
		nbCrateMoveOrangeTile = pValue;
	}
}
