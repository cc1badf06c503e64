/*
 * Keeps the game's running counters and achievement flags in two libGDX Preferences stores, a
 * private one and a shared one. Both keys and values pass through Utils.cryptKey before they are
 * stored. load() must run first: it opens both stores and, unless GravityBounds.prefs reports a PC
 * build, reconciles them key by key, with the shared copy taking precedence. After that, every
 * getter reads only the private store, decodes the value with Utils.decryptKey and parses an int
 * or a boolean, using an encoded "0" or "false" when the key is absent. Every setter writes the
 * same encoded value to both stores, and nothing in this class calls flush.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.Preferences;

/**
 * One instance holds both store handles, and they stay null until load() runs, so calling any
 * getter or setter earlier throws NullPointerException when it dereferences a field.
 */
public class Stats
{
	//region Constants
	public static final String NB_BLUE_BALL_EXPLODED = "NbBlueBallExploded";
	public static final String NB_GREEN_BALL_EXPLODED = "NbGreenBallExploded";
	public static final String NB_ORANGE_BALL_EXPLODED = "NbOrangeBallExploded";
	public static final String NB_RED_BALL_EXPLODED = "NbRedBallExploded";
	public static final String NB_PURPLE_BALL_EXPLODED = "NbPurpleBallExploded";
	/**
	 * The stored name reads NbBombBallExploded rather than matching the identifier. The string,
	 * not the identifier, must stay fixed for saved data to be found.
	 */
	public static final String NB_BOMB_EXPLODED = "NbBombBallExploded";
	/**
	 * From here through TWO_BALLS_ONE_BOMB, every key except LEVEL_3_15_CLEAR_TIME holds a boolean
	 * written with Boolean.toString and defaulting to false.
	 */
	public static final String SIX_BLUE_BALLS_EXPLOSION = "SixBlueBallsExplosion";
	public static final String ALL_BEGINNER_CLEARED = "AllBeginnerCleared";
	public static final String ALL_EASY_CLEARED = "AllEasyCleared";
	public static final String ALL_NORMAL_CLEARED = "AllNormalCleared";
	public static final String ALL_HARD_CLEARED = "AllHardCleared";
	public static final String ALL_HEADACHE_CLEARED = "AllHeadacheCleared";
	public static final String ALL_MINDBLOWN_CLEARED = "AllMindBlownCleared";
	/**
	 * This key holds an integer with default 0, unlike its boolean neighbours. The class applies
	 * no bound or comparison to it and stores whatever value the caller passes.
	 */
	public static final String LEVEL_3_15_CLEAR_TIME = "Level3-15ClearTime";
	public static final String LEVEL_5_1_WITH_1_MOVE_REMAINING = "Level5-1With1MoveRemaining";
	public static final String LEVEL_4_15_GOLD_MEDAL = "Level4-15GoldMedal";
	public static final String LEVEL_5_10_GOLD_MEDAL = "Level5-10GoldMedal";
	/**
	 * The six silver-medal keys list the same six tiers, in the same order, as the six cleared
	 * keys above, and each pair is handled identically apart from its key.
	 */
	public static final String ALL_BEGINNER_SILVER_MEDAL = "AllBeginnerSilverMedal";
	public static final String ALL_EASY_SILVER_MEDAL = "AllEasySilverMedal";
	public static final String ALL_NORMAL_SILVER_MEDAL = "AllNormalSilverMedal";
	public static final String ALL_HARD_SILVER_MEDAL = "AllHardSilverMedal";
	public static final String ALL_HEADACHE_SILVER_MEDAL = "AllHeadacheSilverMedal";
	public static final String ALL_MINDBLOWN_SILVER_MEDAL = "AllMindBlownSilverMedal";
	public static final String THREE_DIFFERENT_COLOR_EXPLOSION = "ThreeDifferentColorExplosion";
	public static final String TWO_BALLS_ONE_BOMB = "TwoBallsOneBomb";
	/**
	 * ROLL_GREEN_BALL and every key after it are integers defaulting to 0, so their getters parse
	 * with Integer.parseInt.
	 */
	public static final String ROLL_GREEN_BALL = "RollGreenBall";
	public static final String NB_MOVE_BLUE_TILE = "NbMoveBlueTile";
	public static final String NB_MOVE_GREEN_TILE = "NbMoveGreenTile";
	public static final String NB_MOVE_ORANGE_TILE = "NbMoveOrangeTile";
	public static final String NB_MOVE_RED_TILE = "NbMoveRedTile";
	public static final String NB_MOVE_PURPLE_TILE = "NbMovePurpleTile";
	public static final String NB_MOVE_BLACK_TILE = "NbMoveBlackTile";
	public static final String NB_BALL_EXPLOSION_BLUE_TILE = "NbBallExplosionBlueTile";
	public static final String NB_GREEN_BALL_ANIMATION = "NbGreenBallAnimation";
	public static final String NB_CRATE_MOVE_ORANGE_TILE = "NbCrateMoveOrangeTile";
	//endregion
	 
	private Preferences privatePrefs;
	/**
	 * Getters read only privatePrefs above. sharedPrefs is written by every setter but read only
	 * inside synchronizePreferences, so on a PC build, where that step is skipped, its contents
	 * never affect a returned value.
	 */
	private Preferences sharedPrefs;
	
	/**
	 * Must be called before any getter or setter. Calling it again reopens both stores and repeats
	 * the reconciliation, which on a non-PC build again copies every shared value over the private
	 * one.
	 */
	public void load()
	{
		// The shared store's name is a fixed string, while the private store's name comes at
		// runtime from getPrivatePrefStatsName.
		sharedPrefs = GravityBounds.prefs.getSharedPreferences("GravityBounds\\shared-stats-gb");
		privatePrefs = GravityBounds.prefs.getPrivatePreferences(GravityBounds.prefs.getPrivatePrefStatsName());

		// On a PC build both stores are left as found. Getters then see only what the private
		// store already holds, whatever the shared store contains.
		if (!GravityBounds.prefs.getIsPCVersion())
			synchronizePreferences(privatePrefs, sharedPrefs);
	}
	
	/**
	 * For each key, a value present in the shared store wins and is copied into the private store.
	 * Otherwise the private value, or an encoded default if the private store lacks the key too,
	 * is copied into the shared store. Example: shared holds V and private holds W, so private
	 * becomes V; shared lacks the key and private holds W, so shared becomes W; neither holds it,
	 * so shared gets the encoded "0" and private still lacks the key. Values are copied in encoded
	 * form and never decrypted here.
	 */
	private void synchronizePreferences(Preferences pPrivate, Preferences pShared)
	{
		// Lookups use Utils.cryptKey(constant), the same key form the getters and setters use, so
		// all three see the same entry.
		if (pShared.contains(Utils.cryptKey(NB_BLUE_BALL_EXPLODED)))
		{
			// getString without a default is reached only after contains has confirmed the key
			// exists in the shared store.
			pPrivate.putString(Utils.cryptKey(NB_BLUE_BALL_EXPLODED), pShared.getString(Utils.cryptKey(NB_BLUE_BALL_EXPLODED)));
		}
		else
		{
			// The fallback must use the same encoding as stored values, because getters pass
			// whatever is stored through Utils.decryptKey before parsing it.
			pShared.putString(Utils.cryptKey(NB_BLUE_BALL_EXPLODED), pPrivate.getString(Utils.cryptKey(NB_BLUE_BALL_EXPLODED), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_GREEN_BALL_EXPLODED)))
		{
			pPrivate.putString(Utils.cryptKey(NB_GREEN_BALL_EXPLODED), pShared.getString(Utils.cryptKey(NB_GREEN_BALL_EXPLODED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_GREEN_BALL_EXPLODED), pPrivate.getString(Utils.cryptKey(NB_GREEN_BALL_EXPLODED), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_ORANGE_BALL_EXPLODED)))
		{
			pPrivate.putString(Utils.cryptKey(NB_ORANGE_BALL_EXPLODED), pShared.getString(Utils.cryptKey(NB_ORANGE_BALL_EXPLODED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_ORANGE_BALL_EXPLODED), pPrivate.getString(Utils.cryptKey(NB_ORANGE_BALL_EXPLODED), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_RED_BALL_EXPLODED)))
		{
			pPrivate.putString(Utils.cryptKey(NB_RED_BALL_EXPLODED), pShared.getString(Utils.cryptKey(NB_RED_BALL_EXPLODED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_RED_BALL_EXPLODED), pPrivate.getString(Utils.cryptKey(NB_RED_BALL_EXPLODED), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_PURPLE_BALL_EXPLODED)))
		{
			pPrivate.putString(Utils.cryptKey(NB_PURPLE_BALL_EXPLODED), pShared.getString(Utils.cryptKey(NB_PURPLE_BALL_EXPLODED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_PURPLE_BALL_EXPLODED), pPrivate.getString(Utils.cryptKey(NB_PURPLE_BALL_EXPLODED), Utils.cryptKey("0")));
		}
		
		// The bomb count follows the same shared-first rule as the ball counters, with an encoded
		// "0" default.
		if (pShared.contains(Utils.cryptKey(NB_BOMB_EXPLODED)))
		{
			pPrivate.putString(Utils.cryptKey(NB_BOMB_EXPLODED), pShared.getString(Utils.cryptKey(NB_BOMB_EXPLODED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_BOMB_EXPLODED), pPrivate.getString(Utils.cryptKey(NB_BOMB_EXPLODED), Utils.cryptKey("0")));
		}

		// Boolean keys fall back to the encoded form of "false" rather than "0", so a fresh shared
		// store gets a value that Boolean.parseBoolean reads as false.
		if (pShared.contains(Utils.cryptKey(SIX_BLUE_BALLS_EXPLOSION)))
		{
			pPrivate.putString(Utils.cryptKey(SIX_BLUE_BALLS_EXPLOSION), pShared.getString(Utils.cryptKey(SIX_BLUE_BALLS_EXPLOSION)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(SIX_BLUE_BALLS_EXPLOSION), pPrivate.getString(Utils.cryptKey(SIX_BLUE_BALLS_EXPLOSION), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_BEGINNER_CLEARED)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_BEGINNER_CLEARED), pShared.getString(Utils.cryptKey(ALL_BEGINNER_CLEARED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_BEGINNER_CLEARED), pPrivate.getString(Utils.cryptKey(ALL_BEGINNER_CLEARED), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_EASY_CLEARED)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_EASY_CLEARED), pShared.getString(Utils.cryptKey(ALL_EASY_CLEARED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_EASY_CLEARED), pPrivate.getString(Utils.cryptKey(ALL_EASY_CLEARED), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_NORMAL_CLEARED)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_NORMAL_CLEARED), pShared.getString(Utils.cryptKey(ALL_NORMAL_CLEARED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_NORMAL_CLEARED), pPrivate.getString(Utils.cryptKey(ALL_NORMAL_CLEARED), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_HARD_CLEARED)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_HARD_CLEARED), pShared.getString(Utils.cryptKey(ALL_HARD_CLEARED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_HARD_CLEARED), pPrivate.getString(Utils.cryptKey(ALL_HARD_CLEARED), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_HEADACHE_CLEARED)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_HEADACHE_CLEARED), pShared.getString(Utils.cryptKey(ALL_HEADACHE_CLEARED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_HEADACHE_CLEARED), pPrivate.getString(Utils.cryptKey(ALL_HEADACHE_CLEARED), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_MINDBLOWN_CLEARED)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_MINDBLOWN_CLEARED), pShared.getString(Utils.cryptKey(ALL_MINDBLOWN_CLEARED)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_MINDBLOWN_CLEARED), pPrivate.getString(Utils.cryptKey(ALL_MINDBLOWN_CLEARED), Utils.cryptKey(Boolean.toString(false))));
		}

		// The clear time reconciles as an integer with default "0" between boolean blocks. A
		// boolean default here would make getLevel3_15ClearTime's Integer.parseInt throw once the
		// value was copied to the private store.
		if (pShared.contains(Utils.cryptKey(LEVEL_3_15_CLEAR_TIME)))
		{
			pPrivate.putString(Utils.cryptKey(LEVEL_3_15_CLEAR_TIME), pShared.getString(Utils.cryptKey(LEVEL_3_15_CLEAR_TIME)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(LEVEL_3_15_CLEAR_TIME), pPrivate.getString(Utils.cryptKey(LEVEL_3_15_CLEAR_TIME), Utils.cryptKey("0")));
		}

		// This key is a boolean again, so its default switches back to the encoded "false".
		if (pShared.contains(Utils.cryptKey(LEVEL_5_1_WITH_1_MOVE_REMAINING)))
		{
			pPrivate.putString(Utils.cryptKey(LEVEL_5_1_WITH_1_MOVE_REMAINING), pShared.getString(Utils.cryptKey(LEVEL_5_1_WITH_1_MOVE_REMAINING)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(LEVEL_5_1_WITH_1_MOVE_REMAINING), pPrivate.getString(Utils.cryptKey(LEVEL_5_1_WITH_1_MOVE_REMAINING), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(LEVEL_4_15_GOLD_MEDAL)))
		{
			pPrivate.putString(Utils.cryptKey(LEVEL_4_15_GOLD_MEDAL), pShared.getString(Utils.cryptKey(LEVEL_4_15_GOLD_MEDAL)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(LEVEL_4_15_GOLD_MEDAL), pPrivate.getString(Utils.cryptKey(LEVEL_4_15_GOLD_MEDAL), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(LEVEL_5_10_GOLD_MEDAL)))
		{
			pPrivate.putString(Utils.cryptKey(LEVEL_5_10_GOLD_MEDAL), pShared.getString(Utils.cryptKey(LEVEL_5_10_GOLD_MEDAL)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(LEVEL_5_10_GOLD_MEDAL), pPrivate.getString(Utils.cryptKey(LEVEL_5_10_GOLD_MEDAL), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_BEGINNER_SILVER_MEDAL)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_BEGINNER_SILVER_MEDAL), pShared.getString(Utils.cryptKey(ALL_BEGINNER_SILVER_MEDAL)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_BEGINNER_SILVER_MEDAL), pPrivate.getString(Utils.cryptKey(ALL_BEGINNER_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_EASY_SILVER_MEDAL)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_EASY_SILVER_MEDAL), pShared.getString(Utils.cryptKey(ALL_EASY_SILVER_MEDAL)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_EASY_SILVER_MEDAL), pPrivate.getString(Utils.cryptKey(ALL_EASY_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_NORMAL_SILVER_MEDAL)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_NORMAL_SILVER_MEDAL), pShared.getString(Utils.cryptKey(ALL_NORMAL_SILVER_MEDAL)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_NORMAL_SILVER_MEDAL), pPrivate.getString(Utils.cryptKey(ALL_NORMAL_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_HARD_SILVER_MEDAL)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_HARD_SILVER_MEDAL), pShared.getString(Utils.cryptKey(ALL_HARD_SILVER_MEDAL)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_HARD_SILVER_MEDAL), pPrivate.getString(Utils.cryptKey(ALL_HARD_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_HEADACHE_SILVER_MEDAL)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_HEADACHE_SILVER_MEDAL), pShared.getString(Utils.cryptKey(ALL_HEADACHE_SILVER_MEDAL)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_HEADACHE_SILVER_MEDAL), pPrivate.getString(Utils.cryptKey(ALL_HEADACHE_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(ALL_MINDBLOWN_SILVER_MEDAL)))
		{
			pPrivate.putString(Utils.cryptKey(ALL_MINDBLOWN_SILVER_MEDAL), pShared.getString(Utils.cryptKey(ALL_MINDBLOWN_SILVER_MEDAL)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ALL_MINDBLOWN_SILVER_MEDAL), pPrivate.getString(Utils.cryptKey(ALL_MINDBLOWN_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(THREE_DIFFERENT_COLOR_EXPLOSION)))
		{
			pPrivate.putString(Utils.cryptKey(THREE_DIFFERENT_COLOR_EXPLOSION), pShared.getString(Utils.cryptKey(THREE_DIFFERENT_COLOR_EXPLOSION)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(THREE_DIFFERENT_COLOR_EXPLOSION), pPrivate.getString(Utils.cryptKey(THREE_DIFFERENT_COLOR_EXPLOSION), Utils.cryptKey(Boolean.toString(false))));
		}

		if (pShared.contains(Utils.cryptKey(TWO_BALLS_ONE_BOMB)))
		{
			pPrivate.putString(Utils.cryptKey(TWO_BALLS_ONE_BOMB), pShared.getString(Utils.cryptKey(TWO_BALLS_ONE_BOMB)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(TWO_BALLS_ONE_BOMB), pPrivate.getString(Utils.cryptKey(TWO_BALLS_ONE_BOMB), Utils.cryptKey(Boolean.toString(false))));
		}

		// ROLL_GREEN_BALL begins the final run of integer keys, each defaulting to the encoded
		// "0".
		if (pShared.contains(Utils.cryptKey(ROLL_GREEN_BALL)))
		{
			pPrivate.putString(Utils.cryptKey(ROLL_GREEN_BALL), pShared.getString(Utils.cryptKey(ROLL_GREEN_BALL)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(ROLL_GREEN_BALL), pPrivate.getString(Utils.cryptKey(ROLL_GREEN_BALL), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_MOVE_BLUE_TILE)))
		{
			pPrivate.putString(Utils.cryptKey(NB_MOVE_BLUE_TILE), pShared.getString(Utils.cryptKey(NB_MOVE_BLUE_TILE)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_MOVE_BLUE_TILE), pPrivate.getString(Utils.cryptKey(NB_MOVE_BLUE_TILE), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_MOVE_GREEN_TILE)))
		{
			pPrivate.putString(Utils.cryptKey(NB_MOVE_GREEN_TILE), pShared.getString(Utils.cryptKey(NB_MOVE_GREEN_TILE)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_MOVE_GREEN_TILE), pPrivate.getString(Utils.cryptKey(NB_MOVE_GREEN_TILE), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_MOVE_ORANGE_TILE)))
		{
			pPrivate.putString(Utils.cryptKey(NB_MOVE_ORANGE_TILE), pShared.getString(Utils.cryptKey(NB_MOVE_ORANGE_TILE)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_MOVE_ORANGE_TILE), pPrivate.getString(Utils.cryptKey(NB_MOVE_ORANGE_TILE), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_MOVE_RED_TILE)))
		{
			pPrivate.putString(Utils.cryptKey(NB_MOVE_RED_TILE), pShared.getString(Utils.cryptKey(NB_MOVE_RED_TILE)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_MOVE_RED_TILE), pPrivate.getString(Utils.cryptKey(NB_MOVE_RED_TILE), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_MOVE_PURPLE_TILE)))
		{
			pPrivate.putString(Utils.cryptKey(NB_MOVE_PURPLE_TILE), pShared.getString(Utils.cryptKey(NB_MOVE_PURPLE_TILE)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_MOVE_PURPLE_TILE), pPrivate.getString(Utils.cryptKey(NB_MOVE_PURPLE_TILE), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_MOVE_BLACK_TILE)))
		{
			pPrivate.putString(Utils.cryptKey(NB_MOVE_BLACK_TILE), pShared.getString(Utils.cryptKey(NB_MOVE_BLACK_TILE)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_MOVE_BLACK_TILE), pPrivate.getString(Utils.cryptKey(NB_MOVE_BLACK_TILE), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_BALL_EXPLOSION_BLUE_TILE)))
		{
			pPrivate.putString(Utils.cryptKey(NB_BALL_EXPLOSION_BLUE_TILE), pShared.getString(Utils.cryptKey(NB_BALL_EXPLOSION_BLUE_TILE)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_BALL_EXPLOSION_BLUE_TILE), pPrivate.getString(Utils.cryptKey(NB_BALL_EXPLOSION_BLUE_TILE), Utils.cryptKey("0")));
		}

		if (pShared.contains(Utils.cryptKey(NB_GREEN_BALL_ANIMATION)))
		{
			pPrivate.putString(Utils.cryptKey(NB_GREEN_BALL_ANIMATION), pShared.getString(Utils.cryptKey(NB_GREEN_BALL_ANIMATION)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_GREEN_BALL_ANIMATION), pPrivate.getString(Utils.cryptKey(NB_GREEN_BALL_ANIMATION), Utils.cryptKey("0")));
		}

		// This is the last block. A new constant needs its own block here; otherwise, on a non-PC
		// build, its shared value never reaches the private store that getters read.
		if (pShared.contains(Utils.cryptKey(NB_CRATE_MOVE_ORANGE_TILE)))
		{
			pPrivate.putString(Utils.cryptKey(NB_CRATE_MOVE_ORANGE_TILE), pShared.getString(Utils.cryptKey(NB_CRATE_MOVE_ORANGE_TILE)));
		}
		else
		{
			pShared.putString(Utils.cryptKey(NB_CRATE_MOVE_ORANGE_TILE), pPrivate.getString(Utils.cryptKey(NB_CRATE_MOVE_ORANGE_TILE), Utils.cryptKey("0")));
		}
	}
	
	/**
	 * Reads the private store only. A missing key yields the encoded "0", which goes through
	 * Utils.decryptKey and Integer.parseInt like any stored value. A stored string that does not
	 * decode to a decimal int makes Integer.parseInt throw NumberFormatException.
	 */
	public int getNbBlueBallExploded()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_BLUE_BALL_EXPLODED), Utils.cryptKey("0"))));
	}
	
	public int getNbGreenBallExploded()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_GREEN_BALL_EXPLODED), Utils.cryptKey("0"))));
	}
	
	public int getNbOrangeBallExploded()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_ORANGE_BALL_EXPLODED), Utils.cryptKey("0"))));
	}
	
	public int getNbRedBallExploded()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_RED_BALL_EXPLODED), Utils.cryptKey("0"))));
	}
	
	public int getNbPurpleBallExploded()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_PURPLE_BALL_EXPLODED), Utils.cryptKey("0"))));
	}
	
	/**
	 * Reads the key whose stored string is NbBombBallExploded, the same one setNbBombExploded
	 * writes.
	 */
	public int getNbBombExploded()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_BOMB_EXPLODED), Utils.cryptKey("0"))));
	}

	/**
	 * Boolean.parseBoolean returns true only for a decoded "true", ignoring case, and false for
	 * anything else, including null. Unlike the int getters, it therefore never throws on an
	 * unexpected value.
	 */
	public boolean getIsSixBlueBallsExplosion()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(SIX_BLUE_BALLS_EXPLOSION), Utils.cryptKey(Boolean.toString(false)))));
	}
	
	/**
	 * Same boolean pattern as above: private store only, absent key read as false, so a tier
	 * counts as cleared only after its setter was called with true or a shared true was
	 * synchronized in.
	 */
	public boolean getIsAllBeginnerCleared()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_BEGINNER_CLEARED), Utils.cryptKey(Boolean.toString(false)))));
	}
	
	public boolean getIsAllEasyCleared()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_EASY_CLEARED), Utils.cryptKey(Boolean.toString(false)))));
	}
	
	public boolean getIsAllNormalCleared()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_NORMAL_CLEARED), Utils.cryptKey(Boolean.toString(false)))));
	}
	
	public boolean getIsAllHardCleared()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_HARD_CLEARED), Utils.cryptKey(Boolean.toString(false)))));
	}
	
	public boolean getIsAllHeadacheCleared()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_HEADACHE_CLEARED), Utils.cryptKey(Boolean.toString(false)))));
	}

	public boolean getIsAllMindBlownCleared()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_MINDBLOWN_CLEARED), Utils.cryptKey(Boolean.toString(false)))));
	}

	/**
	 * Parsed as an int and returns 0 when never set, so callers cannot tell a stored 0 from an
	 * absent value.
	 */
	public int getLevel3_15ClearTime()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(LEVEL_3_15_CLEAR_TIME), Utils.cryptKey("0"))));
	}

	/**
	 * A boolean read in the same way as the cleared flags; an absent key returns false.
	 */
	public boolean getIsLevel5_1With1MoveRemaining()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(LEVEL_5_1_WITH_1_MOVE_REMAINING), Utils.cryptKey(Boolean.toString(false)))));
	}

	/**
	 * Reads LEVEL_4_15_GOLD_MEDAL in the private store and defaults to false.
	 */
	public boolean getIs4_15GoldMedal()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(LEVEL_4_15_GOLD_MEDAL), Utils.cryptKey(Boolean.toString(false)))));
	}

	public boolean getIs5_10GoldMedal()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(LEVEL_5_10_GOLD_MEDAL), Utils.cryptKey(Boolean.toString(false)))));
	}

	/**
	 * The silver-medal getters share one pattern: each reads its own key from the private store
	 * and returns false when the key is absent.
	 */
	public boolean getIsAllBeginnerSilverMedal()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_BEGINNER_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false)))));
	}

	public boolean getIsAllEasySilverMedal()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_EASY_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false)))));
	}

	public boolean getIsAllNormalSilverMedal()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_NORMAL_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false)))));
	}

	public boolean getIsAllHardSilverMedal()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_HARD_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false)))));
	}

	public boolean getIsAllHeadacheSilverMedal()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_HEADACHE_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false)))));
	}

	public boolean getIsAllMindBlownSilverMedal()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ALL_MINDBLOWN_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(false)))));
	}

	public boolean getIsThreeDifferentColorExplosion()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(THREE_DIFFERENT_COLOR_EXPLOSION), Utils.cryptKey(Boolean.toString(false)))));
	}

	/**
	 * Reads the TWO_BALLS_ONE_BOMB key, the same one setIsTwoBombsOneBall writes and
	 * synchronizePreferences copies.
	 */
	public boolean getIsTwoBombsOneBall()
	{
		return Boolean.parseBoolean(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(TWO_BALLS_ONE_BOMB), Utils.cryptKey(Boolean.toString(false)))));
	}

	/**
	 * Stored and read as an int counter, not a flag, with default 0, matching the "0" fallback
	 * used when synchronizing.
	 */
	public int getRollGreenBall()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(ROLL_GREEN_BALL), Utils.cryptKey("0"))));
	}

	/**
	 * The tile counters follow the int pattern: private store only, default 0, and
	 * NumberFormatException if a value does not decode to an int.
	 */
	public int getNbMoveBlueTile()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_MOVE_BLUE_TILE), Utils.cryptKey("0"))));
	}

	public int getNbMoveGreenTile()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_MOVE_GREEN_TILE), Utils.cryptKey("0"))));
	}

	public int getNbMoveOrangeTile()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_MOVE_ORANGE_TILE), Utils.cryptKey("0"))));
	}

	public int getNbMoveRedTile()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_MOVE_RED_TILE), Utils.cryptKey("0"))));
	}

	public int getNbMovePurpleTile()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_MOVE_PURPLE_TILE), Utils.cryptKey("0"))));
	}

	public int getNbMoveBlackTile()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_MOVE_BLACK_TILE), Utils.cryptKey("0"))));
	}

	/**
	 * Another int counter; it parses the decoded string, so its result is bounded by the int range
	 * of whatever was last stored.
	 */
	public int getNbBallExplosionBlueTile()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_BALL_EXPLOSION_BLUE_TILE), Utils.cryptKey("0"))));
	}

	public int getNbGreenBallAnimation()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_GREEN_BALL_ANIMATION), Utils.cryptKey("0"))));
	}

	/**
	 * This is the last getter. A new statistic needs a constant, a sync block, a getter and a
	 * setter that all use the same key and the same kind of default.
	 */
	public int getNbCrateMoveOrangeTile()
	{
		return Integer.parseInt(Utils.decryptKey(privatePrefs.getString(Utils.cryptKey(NB_CRATE_MOVE_ORANGE_TILE), Utils.cryptKey("0"))));
	}

	/**
	 * Writes the identical encoded value to both stores, private first. On a non-PC build, load()
	 * overwrites private with any shared value, so writing only the private store would let the
	 * next load revert the change. No flush is called here, and libGDX Preferences persist changes
	 * only on flush(). Negative values are stored as written, for example -3 as the encoded "-3".
	 */
	public void setNbBlueBallExploded(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_BLUE_BALL_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_BLUE_BALL_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
	}
	
	public void setNbGreenBallExploded(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_GREEN_BALL_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_GREEN_BALL_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
	}
	
	public void setNbOrangeBallExploded(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_ORANGE_BALL_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_ORANGE_BALL_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
	}
	
	public void setNbRedBallExploded(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_RED_BALL_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_RED_BALL_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
	}
	
	public void setNbPurpleBallExploded(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_PURPLE_BALL_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_PURPLE_BALL_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
	}
	
	public void setNbBombExploded(int pValue)
	{
		// Bomb counts are written in full to both stores, in the same way as the ball counters
		// above.
		privatePrefs.putString(Utils.cryptKey(NB_BOMB_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_BOMB_EXPLODED), Utils.cryptKey(Integer.toString(pValue)));
	}
	
	/**
	 * Stores the encoded form of Boolean.toString, "true" or "false", which
	 * getIsSixBlueBallsExplosion reads back with Boolean.parseBoolean.
	 */
	public void setIsSixBlueBallsExplosion(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(SIX_BLUE_BALLS_EXPLOSION), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(SIX_BLUE_BALLS_EXPLOSION), Utils.cryptKey(Boolean.toString(pValue)));
	}

	/**
	 * Passing false writes an explicit encoded "false" to both stores rather than removing the
	 * key, so a later shared-first sync copies false rather than falling back to a default.
	 */
	public void setIsAllBeginnerCleared(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_BEGINNER_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_BEGINNER_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
	}
	
	public void setIsAllEasyCleared(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_EASY_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_EASY_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
	}
	
	public void setIsAllNormalCleared(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_NORMAL_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_NORMAL_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
	}
	
	public void setIsAllHardCleared(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_HARD_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_HARD_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
	}
	
	public void setIsAllHeadacheCleared(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_HEADACHE_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_HEADACHE_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
	}

	public void setIsAllMindBlownCleared(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_MINDBLOWN_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_MINDBLOWN_CLEARED), Utils.cryptKey(Boolean.toString(pValue)));
	}

	/**
	 * Any int is accepted. The method does not compare with the existing time; the new value
	 * simply replaces it in both stores.
	 */
	public void setLevel3_15ClearTime(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(LEVEL_3_15_CLEAR_TIME), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(LEVEL_3_15_CLEAR_TIME), Utils.cryptKey(Integer.toString(pValue)));
	}

	public void setIsLevel5_1With1MoveRemaining(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(LEVEL_5_1_WITH_1_MOVE_REMAINING), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(LEVEL_5_1_WITH_1_MOVE_REMAINING), Utils.cryptKey(Boolean.toString(pValue)));
	}

	/**
	 * Writes LEVEL_4_15_GOLD_MEDAL in both stores, the key getIs4_15GoldMedal reads.
	 */
	public void setIs4_15GoldMedal(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(LEVEL_4_15_GOLD_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(LEVEL_4_15_GOLD_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
	}

	public void setIs5_10GoldMedal(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(LEVEL_5_10_GOLD_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(LEVEL_5_10_GOLD_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
	}

	/**
	 * Each silver-medal setter writes its own key to both stores, so it has to be called once per
	 * tier.
	 */
	public void setIsAllBeginnerSilverMedal(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_BEGINNER_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_BEGINNER_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
	}

	public void setIsAllEasySilverMedal(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_EASY_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_EASY_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
	}

	public void setIsAllNormalSilverMedal(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_NORMAL_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_NORMAL_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
	}

	public void setIsAllHardSilverMedal(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_HARD_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_HARD_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
	}

	public void setIsAllHeadacheSilverMedal(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_HEADACHE_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_HEADACHE_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
	}

	public void setIsAllMindBlownSilverMedal(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ALL_MINDBLOWN_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ALL_MINDBLOWN_SILVER_MEDAL), Utils.cryptKey(Boolean.toString(pValue)));
	}

	public void setIsThreeDifferentColorExplosion(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(THREE_DIFFERENT_COLOR_EXPLOSION), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(THREE_DIFFERENT_COLOR_EXPLOSION), Utils.cryptKey(Boolean.toString(pValue)));
	}

	/**
	 * Writes the TWO_BALLS_ONE_BOMB key in both stores, the key getIsTwoBombsOneBall reads.
	 */
	public void setIsTwoBombsOneBall(boolean pValue)
	{
		privatePrefs.putString(Utils.cryptKey(TWO_BALLS_ONE_BOMB), Utils.cryptKey(Boolean.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(TWO_BALLS_ONE_BOMB), Utils.cryptKey(Boolean.toString(pValue)));
	}

	/**
	 * Writes an int, matching the integer default and the Integer.parseInt read of this key.
	 */
	public void setRollGreenBall(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(ROLL_GREEN_BALL), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(ROLL_GREEN_BALL), Utils.cryptKey(Integer.toString(pValue)));
	}

	/**
	 * Tile counters are written as absolute values, not increments. To add one, a caller reads the
	 * getter, adds, and passes the sum; for example, 4 read back becomes a call with 5.
	 */
	public void setNbMoveBlueTile(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_MOVE_BLUE_TILE), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_MOVE_BLUE_TILE), Utils.cryptKey(Integer.toString(pValue)));
	}

	public void setNbMoveGreenTile(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_MOVE_GREEN_TILE), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_MOVE_GREEN_TILE), Utils.cryptKey(Integer.toString(pValue)));
	}

	public void setNbMoveOrangeTile(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_MOVE_ORANGE_TILE), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_MOVE_ORANGE_TILE), Utils.cryptKey(Integer.toString(pValue)));
	}

	public void setNbMoveRedTile(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_MOVE_RED_TILE), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_MOVE_RED_TILE), Utils.cryptKey(Integer.toString(pValue)));
	}

	public void setNbMovePurpleTile(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_MOVE_PURPLE_TILE), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_MOVE_PURPLE_TILE), Utils.cryptKey(Integer.toString(pValue)));
	}

	public void setNbMoveBlackTile(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_MOVE_BLACK_TILE), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_MOVE_BLACK_TILE), Utils.cryptKey(Integer.toString(pValue)));
	}

	/**
	 * Same absolute-value write as the tile counters; the previous count is overwritten, not added
	 * to.
	 */
	public void setNbBallExplosionBlueTile(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_BALL_EXPLOSION_BLUE_TILE), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_BALL_EXPLOSION_BLUE_TILE), Utils.cryptKey(Integer.toString(pValue)));
	}

	public void setNbGreenBallAnimation(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_GREEN_BALL_ANIMATION), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_GREEN_BALL_ANIMATION), Utils.cryptKey(Integer.toString(pValue)));
	}

	/**
	 * This is the last setter. As with every other setter, it writes both stores so that they
	 * agree until the next load reconciles them again.
	 */
	public void setNbCrateMoveOrangeTile(int pValue)
	{
		privatePrefs.putString(Utils.cryptKey(NB_CRATE_MOVE_ORANGE_TILE), Utils.cryptKey(Integer.toString(pValue)));
		sharedPrefs.putString(Utils.cryptKey(NB_CRATE_MOVE_ORANGE_TILE), Utils.cryptKey(Integer.toString(pValue)));
	}

}
