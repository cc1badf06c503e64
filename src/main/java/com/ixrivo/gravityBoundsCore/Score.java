/*
 * Keeps the medal earned on each level and a ghost-mode success flag for six difficulties of 24
 * levels. It caches them in two static arrays and persists them as encoded strings in two
 * Preferences stores. load must run before any other method, since it fetches both stores, merges
 * them when not on PC, and fills the arrays from the private store. Setters write to the array and
 * to both stores, while lock and clearance queries read only the cached medals.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.Preferences;

public class Score {
	/**
	 * Medals rise with quality, and NO_MEDAL at -1 sorts below all of them, so a plain integer
	 * comparison picks the better result when merging or checking thresholds.
	 */
	public static final int NO_MEDAL = -1;
	public static final int BRONZE_MEDAL = 1;
	public static final int SILVER_MEDAL = 2;
	public static final int GOLD_MEDAL = 3;
	public static final int PLATINUM_MEDAL = 4;
	
	public static final int NO_GHOST_MODE_SUCCESS = 0;
	public static final int GHOST_MODE_SUCCESS = 1;
	
	/**
	 * All six counts are 20, so medal and lock checks look only at the first 20 of the 24 stored
	 * levels of a difficulty.
	 */
	public static final int NB_MIN_LEVEL_BEGINNER = 20;
	public static final int NB_MIN_LEVEL_EASY = 20;
	public static final int NB_MIN_LEVEL_NORMAL = 20;
	public static final int NB_MIN_LEVEL_HEADACHE = 20;
	public static final int NB_MIN_LEVEL_HARD = 20;
	public static final int NB_MIN_LEVEL_MINDBLOWN = 20;
	
	public static final int NB_LEVEL_BEGINNER = NB_MIN_LEVEL_BEGINNER;
	public static final int NB_LEVEL_EASY = NB_MIN_LEVEL_EASY;
	public static final int NB_LEVEL_NORMAL = NB_MIN_LEVEL_NORMAL;
	public static final int NB_LEVEL_HEADACHE = NB_MIN_LEVEL_HEADACHE;
	public static final int NB_LEVEL_HARD = NB_MIN_LEVEL_HARD;
	public static final int NB_LEVEL_MINDBLOWN = NB_MIN_LEVEL_MINDBLOWN;
	
	public static final int NB_LEVEL_PER_DIFFICULTY = 23;
	
	/**
	 * Indexed as [difficulty 0..5][level - 1] and null until load runs.
	 */
	private static int[][] tabScore;
	private static int[][] tabScoreGhostMode;
	
	/**
	 * privatePrefs is the store the arrays are read from, and sharedPrefs receives a copy of every
	 * write.
	 */
	private static Preferences privatePrefs;
	private static Preferences sharedPrefs;
	
	public static void load()
	{
		sharedPrefs = GravityBounds.prefs.getSharedPreferences("GravityBounds\\shared-scores-gb");
		privatePrefs = GravityBounds.prefs.getPrivatePreferences(GravityBounds.prefs.getPrivatePrefScoresName());
		
		// Only when not on PC are the two stores merged before reading, so the arrays reflect the
		// better value from either store.
		if(!GravityBounds.prefs.getIsPCVersion())
		{
			//synchronize two preferences
			synchronizePreferences(privatePrefs, sharedPrefs);
		}
		
		// Keys name levels 1 to 24, hence the cptLevel + 1 in each key.
		tabScore = new int[6][24];
		
		// A missing key falls back to encoded NO_MEDAL, so a fresh store reads -1 everywhere; a
		// value that does not parse as an integer makes parseInt throw NumberFormatException.
		for(int cptDifficulty = 0; cptDifficulty < 6; ++cptDifficulty)
			for(int cptLevel = 0; cptLevel < 24; ++cptLevel)
				tabScore[cptDifficulty][cptLevel] = Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey("level" + cptDifficulty + "-" + (cptLevel + 1)), Utils.cryptKey(Integer.toString(NO_MEDAL)))));
		
		tabScoreGhostMode = new int[6][24];
		
		// Missing ghost keys default to NO_GHOST_MODE_SUCCESS, which is 0.
		for(int cptDifficulty = 0; cptDifficulty < 6; ++cptDifficulty)
			for(int cptLevel = 0; cptLevel < 24; ++cptLevel)
				tabScoreGhostMode[cptDifficulty][cptLevel] = Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey("levelGhost" + cptDifficulty + "-" + (cptLevel + 1)), Utils.cryptKey(Integer.toString(NO_GHOST_MODE_SUCCESS)))));
	}
	
	/**
	 * For each key the larger value wins and is written into the store holding the smaller one,
	 * and equal values cause no write; for example, shared 3 and private -1 puts 3 into the
	 * private store.
	 */
	public static void synchronizePreferences(Preferences pPrivate, Preferences pShared){
		for(int cptDifficulty = 0; cptDifficulty < 6; ++cptDifficulty){
			for(int cptLevel = 0; cptLevel < 24; ++cptLevel){
				int scoreShared = Integer.parseInt(Utils.decryptKey(pShared.getString(Utils.cryptKey("level" + cptDifficulty + "-" + (cptLevel + 1)), Utils.cryptKey(Integer.toString(NO_MEDAL)))));
				int scorePrivate = Integer.parseInt(Utils.decryptKey(pPrivate.getString(Utils.cryptKey("level" + cptDifficulty + "-" + (cptLevel + 1)), Utils.cryptKey(Integer.toString(NO_MEDAL)))));
				if(scoreShared > scorePrivate)
					pPrivate.putString(Utils.cryptKey("level" + cptDifficulty + "-" + (cptLevel + 1)), Utils.cryptKey(Integer.toString(scoreShared)));
				else if (scoreShared < scorePrivate)
					pShared.putString(Utils.cryptKey("level" + cptDifficulty + "-" + (cptLevel + 1)), Utils.cryptKey(Integer.toString(scorePrivate)));
				
				// Ghost flags merge by the same rule, so a 1 in either store spreads to both.
				scoreShared 					= Integer.parseInt(Utils.decryptKey(pShared.getString(Utils.cryptKey("levelGhost" + cptDifficulty + "-" + (cptLevel + 1)), Utils.cryptKey(Integer.toString(NO_GHOST_MODE_SUCCESS)))));
				scorePrivate 					= Integer.parseInt(Utils.decryptKey(pPrivate.getString(Utils.cryptKey("levelGhost" + cptDifficulty + "-" + (cptLevel + 1)), Utils.cryptKey(Integer.toString(NO_GHOST_MODE_SUCCESS)))));
				if(scoreShared > scorePrivate)
					pPrivate.putString(Utils.cryptKey("levelGhost" + cptDifficulty + "-" + (cptLevel + 1)), Utils.cryptKey(Integer.toString(scoreShared)));
				else if (scoreShared < scorePrivate)
					pShared.putString(Utils.cryptKey("levelGhost" + cptDifficulty + "-" + (cptLevel + 1)), Utils.cryptKey(Integer.toString(scorePrivate)));
			}
		}
	}
	
	/**
	 * pLevel is 1-based, so level 1 reads index 0, and any level outside 1..24 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getScore(int pDifficulty, int pLevel)
	{
		return tabScore[pDifficulty][pLevel - 1];
	}
	
	public static int getScoreGhostMode(int pDifficulty, int pLevel)
	{
		return tabScoreGhostMode[pDifficulty][pLevel - 1];
	}
	
	/**
	 * Reads the private store directly rather than the cache, so it also sees writes made since
	 * load.
	 */
	public static int getScorePref(int pDifficulty, int pLevel)
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey("level" + pDifficulty + "-" + pLevel), Utils.cryptKey(Integer.toString(NO_MEDAL)))));
	}
	
	// Warning : level must start at 1 to pLevel - 1 range for array indexing
	public static void setScore(int pDifficulty, int pLevel, int pScore)
	{
		// The write is unconditional, so a lower medal replaces a higher one in the cache and in
		// both stores.
		tabScore[pDifficulty][pLevel - 1] = pScore;
		privatePrefs.putString(Utils.cryptKey("level" + pDifficulty + "-" + pLevel), Utils.cryptKey(Integer.toString(pScore)));
		sharedPrefs.putString(Utils.cryptKey("level" + pDifficulty + "-" + pLevel), Utils.cryptKey(Integer.toString(pScore)));
	}
	
	// Warning : level must start at 1 to pLevel - 1 range for array indexing
	public static void setScoreGhostMode(int pDifficulty, int pLevel, int pScore)
	{
		// Like setScore, this overwrites the flag whatever its previous value.
		tabScoreGhostMode[pDifficulty][pLevel - 1] = pScore;
		privatePrefs.putString(Utils.cryptKey("levelGhost" + pDifficulty + "-" + pLevel), Utils.cryptKey(Integer.toString(pScore)));
		sharedPrefs.putString(Utils.cryptKey("levelGhost" + pDifficulty + "-" + pLevel), Utils.cryptKey(Integer.toString(pScore)));
	}
	
	// Warning : level must start at 1 to pLevel - 1 range for array indexing
	public static boolean isLevelLocked(int pLevel, int pDifficulty)
	{
		boolean isLocked = false;
		
		// A level is locked when any earlier level of the same difficulty lacks a medal; pLevel 3
		// checks indices 0 and 1, and level 1 is never locked because the loop is empty.
		for(int cptLevel = 0; cptLevel < pLevel - 1; ++cptLevel)
		{
			if(tabScore[pDifficulty][cptLevel] == NO_MEDAL)
			{
				isLocked = true;
				break;
			}
		}
		
		return isLocked;
	}
	
	public static boolean isDifficultyCleared(int pDifficulty)
	{
		return isDifficultyCertainMedal(pDifficulty, BRONZE_MEDAL);
	}
	
	public static boolean isDifficultyBonusCleared(int pDifficulty)
	{		
		return isDifficultyBonusCertainMedal(pDifficulty, BRONZE_MEDAL);
	}
	
	public static boolean isDifficultyCertainMedal(int pDifficulty, int pMedal)
	{
		// A difficulty outside 0..5 leaves the count at 0, so the loop is skipped and the method
		// returns true.
		int nbMaxLevel = 0;
		
		switch(pDifficulty)
		{
			case 0:
				nbMaxLevel = NB_LEVEL_BEGINNER;
				break;
				
			case 1:
				nbMaxLevel = NB_LEVEL_EASY;
				break;
						
			case 2:
				nbMaxLevel = NB_LEVEL_NORMAL;
				break;
						
			case 3:
				nbMaxLevel = NB_LEVEL_HARD;
				break;
						
			case 4:
				nbMaxLevel = NB_LEVEL_HEADACHE;
				break;
						
			case 5:
				nbMaxLevel = NB_LEVEL_MINDBLOWN;
				break;
		}
		
		// Check if all levels are cleared
		for(int cptLevel = 0; cptLevel < nbMaxLevel; ++cptLevel)
		{
			// The test is strict, so a level holding exactly pMedal passes; with pMedal 2, a
			// silver passes and a bronze fails.
			if(tabScore[pDifficulty][cptLevel] < pMedal)
				return false;
		}
		
		return true;
	}
	
	public static boolean isDifficultyBonusCertainMedal(int pDifficulty, int pMedal )
	{
		int nbDiffLvl = 0;
		
		switch(pDifficulty)
		{
		case 0:
			nbDiffLvl = NB_MIN_LEVEL_BEGINNER;
			break;
			
		case 1:
			nbDiffLvl = NB_MIN_LEVEL_EASY;
			break;
					
		case 2:
			nbDiffLvl = NB_MIN_LEVEL_NORMAL;
			break;
					
		case 3:
			nbDiffLvl = NB_MIN_LEVEL_HARD;
			break;
					
		case 4:
			nbDiffLvl = NB_MIN_LEVEL_HEADACHE;
			break;
					
		case 5:
			nbDiffLvl = NB_MIN_LEVEL_MINDBLOWN;
			break;
		}
		
		// Check if all bonus levels are cleared
		for(int cptLevel = 0; cptLevel < 0; ++cptLevel)
		{
			if(tabScore[pDifficulty][cptLevel + nbDiffLvl] <= pMedal)
				return false;
		}
		
		return true;
	}
	
	public static boolean isDifficultyLocked(int pDifficulty)
	{
		boolean isLocked = false;
		int nbMaxLevel = 0;
		
		switch(pDifficulty)
		{
			case 0:
				nbMaxLevel = NB_LEVEL_BEGINNER;
				break;
				
			case 1:
				nbMaxLevel = NB_LEVEL_EASY;
				break;
						
			case 2:
				nbMaxLevel = NB_LEVEL_NORMAL;
				break;
						
			case 3:
				nbMaxLevel = NB_LEVEL_HARD;
				break;
						
			case 4:
				nbMaxLevel = NB_LEVEL_HEADACHE;
				break;
						
			case 5:
				nbMaxLevel = NB_LEVEL_MINDBLOWN;
				break;
		}
		
		// Difficulty 0 is never locked, and any other difficulty is locked while one of the
		// previous difficulty's first 20 levels has no medal; difficulty 2 scans tabScore[1][19]
		// down to [1][0] and stops at the first miss.
		if(pDifficulty != 0)
		{
			for(int cptLevel = nbMaxLevel - 1; cptLevel >= 0; --cptLevel)
			{
				if(tabScore[pDifficulty - 1][cptLevel] == NO_MEDAL)
				{
					isLocked = true;
					break;
				}
			}
		}
		
		return isLocked;
	}
}
