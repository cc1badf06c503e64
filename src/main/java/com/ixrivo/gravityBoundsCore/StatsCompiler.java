/*
 * Accumulates one session's gameplay counters and achievement flags in a single shared instance,
 * then merges them into the Achievements singleton. Gameplay code calls the add methods to
 * increase counters and the define methods to overwrite a value or flag, and each such call marks
 * the instance dirty. saveStats adds each positive counter to the matching Achievements total and
 * raises each true flag there. It then resets everything through startNewCompilation, so anything
 * recorded after a save starts again from zero.
 */
package com.ixrivo.gravityBoundsCore;

public class StatsCompiler {
	
	/**
	 * Set by every add and define call and cleared only by startNewCompilation; it is
	 * package-private, so other classes in this package can also read or write it directly.
	 */
	boolean m_isDirty;
	
	/**
	 * Session counters start at 0 and change only through their add methods, which accept any int,
	 * so a negative argument lowers a counter and a very large total wraps around as int
	 * arithmetic does.
	 */
	private int nbBlueBallExploded;
	private int nbGreenBallExploded;
	private int nbOrangeBallExploded;
	private int nbRedBallExploded;
	private int nbPurpleBallExploded;
	private int nbBombExploded;
	private int nbMoveBlueTile;
	private int nbMoveGreenTile;
	private int nbMoveOrangeTile;
	private int nbMoveRedTile;
	private int nbMovePurpleTile;
	private int nbMoveBlackTile;
	private int nbBallExplosionBlueTile;
	private int nbGreenBallAnimation;
	private int nbCrateMoveOrangeTile;
	/**
	 * Unlike the counters above, this is replaced rather than incremented by
	 * defineLevel3_15ClearTime, yet saveStats still adds it to the stored total.
	 */
	private int level3_15ClearTime;
	private int nbTileMoveGreenBall;
	/**
	 * Session flags, all false after a reset and changed only through the define methods.
	 */
	private boolean isSixBlueBallsExplosion;
	private boolean isAllBeginnerCleared;
	private boolean isAllEasyCleared;
	private boolean isAllNormalCleared;
	private boolean isAllHardCleared;
	private boolean isAllHeadacheCleared;
	private boolean isAllMindBlownCleared;
	private boolean isAllBeginnerClearedSilverMedal;
	private boolean isAllEasyClearedSilverMedal;
	private boolean isAllNormalClearedSilverMedal;
	private boolean isAllHardClearedSilverMedal;
	private boolean isAllHeadacheClearedSilverMedal;
	private boolean isAllMindBlownClearedSilverMedal;
	private boolean is5_1Cleared1MoveRemaining;
	private boolean is4_15ClearedGoldMedal;
	private boolean is5_10ClearedGoldMedal;
	private boolean is3DifferentColorExplosion;
	private boolean isTwoBombsOneBall;
	
	
	/**
	 * Created lazily by getInstance; the constructor is private, so no other instance can be made
	 * from outside the class.
	 */
	private static StatsCompiler instance;
	
	/**
	 * Returns the shared instance, creating it with all values zeroed on the first call and
	 * reusing it afterwards.
	 */
	public static StatsCompiler getInstance()
	{
		if(instance == null)
		{
			instance = new StatsCompiler();
		}
		return instance;
	}
	
	private StatsCompiler()
	{
		// Reuses the reset routine so a fresh instance starts with zero counters, false flags and
		// a clean dirty flag.
		startNewCompilation();
	}
	
	/**
	 * True once any add or define call has run since the last reset, even if that call added 0 or
	 * stored the value already held.
	 */
	public boolean isDirty(){
		return m_isDirty;
	}
	
	/**
	 * These getters return only what was recorded since the last reset, not the running totals
	 * held in Achievements.
	 */
	public int getNbBlueBallExploded() {
		return nbBlueBallExploded;
	}
	public int getNbGreenBallExploded() {
		return nbGreenBallExploded;
	}
	public int getNbOrangeBallExploded() {
		return nbOrangeBallExploded;
	}
	public int getNbRedBallExploded() {
		return nbRedBallExploded;
	}
	public int getNbPurpleBallExploded() {
		return nbPurpleBallExploded;
	}
	public int getNbBombExploded() {
		return nbBombExploded;
	}
	public int getNbMoveBlueTile() {
		return nbMoveBlueTile;
	}
	public int getNbMoveGreenTile() {
		return nbMoveGreenTile;
	}
	public int getNbMoveOrangeTile() {
		return nbMoveOrangeTile;
	}
	public int getNbMoveRedTile() {
		return nbMoveRedTile;
	}
	public int getNbMovePurpleTile() {
		return nbMovePurpleTile;
	}
	public int getNbMoveBlackTile() {
		return nbMoveBlackTile;
	}
	public int getNbBallExplosionBlueTile() {
		return nbBallExplosionBlueTile;
	}
	public int getNbGreenBallAnimation() {
		return nbGreenBallAnimation;
	}
	public int getNbCrateMoveOrangeTile() {
		return nbCrateMoveOrangeTile;
	}
	public int getLevel3_15ClearTime() {
		return level3_15ClearTime;
	}
	public int getNbTileMoveGreenBall() {
		return nbTileMoveGreenBall;
	}
	public boolean isSixBlueBallsExplosion() {
		return isSixBlueBallsExplosion;
	}
	public boolean isAllBeginnerCleared() {
		return isAllBeginnerCleared;
	}
	public boolean isAllEasyCleared() {
		return isAllEasyCleared;
	}
	public boolean isAllNormalCleared() {
		return isAllNormalCleared;
	}
	public boolean isAllHardCleared() {
		return isAllHardCleared;
	}
	public boolean isAllHeadacheCleared() {
		return isAllHeadacheCleared;
	}
	public boolean isAllMindBlownCleared() {
		return isAllMindBlownCleared;
	}
	public boolean isAllBeginnerClearedSilverMedal() {
		return isAllBeginnerClearedSilverMedal;
	}
	public boolean isAllEasyClearedSilverMedal() {
		return isAllEasyClearedSilverMedal;
	}
	public boolean isAllNormalClearedSilverMedal() {
		return isAllNormalClearedSilverMedal;
	}
	public boolean isAllHardClearedSilverMedal() {
		return isAllHardClearedSilverMedal;
	}
	public boolean isAllHeadacheClearedSilverMedal() {
		return isAllHeadacheClearedSilverMedal;
	}
	public boolean isAllMindBlownClearedSilverMedal() {
		return isAllMindBlownClearedSilverMedal;
	}
	public boolean isIs5_1Cleared1MoveRemaining() {
		return is5_1Cleared1MoveRemaining;
	}
	public boolean isIs4_15ClearedGoldMedal() {
		return is4_15ClearedGoldMedal;
	}
	public boolean isIs5_10ClearedGoldMedal() {
		return is5_10ClearedGoldMedal;
	}
	public boolean isIs3DifferentColorExplosion() {
		return is3DifferentColorExplosion;
	}
	public boolean isTwoBombsOneBall() {
		return isTwoBombsOneBall;
	}
	
	/**
	 * Each add method adds val to its counter and marks the instance dirty; for example, calls
	 * with 2 and then 3 leave the counter at 5 until the next reset.
	 */
	public void addBlueBallExploded(int val)
	{
		nbBlueBallExploded+= val;
		m_isDirty = true;
	}
	public void addGreenBallExploded(int val)
	{
		nbGreenBallExploded+=val;
		m_isDirty = true;
	}
	public void addOrangeBallExploded(int val)
	{
		nbOrangeBallExploded+=val;
		m_isDirty = true;
	}
	public void addRedBallExploded(int val)
	{
		nbRedBallExploded+=val;
		m_isDirty = true;
	}
	public void addPurpleBallExploded(int val)
	{
		nbPurpleBallExploded+=val;
		m_isDirty = true;
	}
	public void addBombExploded(int val)
	{
		nbBombExploded+=val;
		m_isDirty = true;
	}
	public void addMoveBlueTile(int val)
	{
		nbMoveBlueTile+=val;
		m_isDirty = true;
	}
	public void addMoveGreenTile(int val)
	{
		nbMoveGreenTile+=val;
		m_isDirty = true;
	}
	public void addMoveOrangeTile(int val)
	{
		nbMoveOrangeTile+=val;
		m_isDirty = true;
	}
	public void addMoveRedTile(int val)
	{
		nbMoveRedTile+=val;
		m_isDirty = true;
	}
	public void addMovePurpleTile(int val)
	{
		nbMovePurpleTile+=val;
		m_isDirty = true;
	}
	public void addMoveBlackTile(int val)
	{
		nbMoveBlackTile+=val;
		m_isDirty = true;
	}
	public void addBallExplosionBlueTile(int val)
	{
		nbBallExplosionBlueTile+=val;
		m_isDirty = true;
	}
	public void addGreenBallAnimation(int val)
	{
		nbGreenBallAnimation+=val;
		m_isDirty = true;
	}
	public void addCrateMoveOrangeTile(int val)
	{
		nbCrateMoveOrangeTile+= val;
		m_isDirty = true;
	}	
	public void addTileMoveGreenBall(int val)
	{
		nbTileMoveGreenBall+= val;
		m_isDirty = true;
	}
	
	/**
	 * Overwrites the stored time, so only the last value defined before saveStats is kept for this
	 * session.
	 */
	public void defineLevel3_15ClearTime(int val)
	{
		level3_15ClearTime = val;
		m_isDirty = true;
	}
	/**
	 * Each define method overwrites its flag with val, false included, and marks the instance
	 * dirty.
	 */
	public void defineSixBlueBallsExplosion(boolean val)
	{
		isSixBlueBallsExplosion = val;
		m_isDirty = true;
	}
	public void defineAllBeginnerCleared(boolean val)
	{
		isAllBeginnerCleared = val;	
		m_isDirty = true;
	}
	public void defineAllEasyCleared(boolean val)
	{
		isAllEasyCleared = val;	
		m_isDirty = true;
	}
	public void defineAllNormalCleared(boolean val)
	{
		isAllNormalCleared = val;	
		m_isDirty = true;
	}
	public void defineAllHardCleared(boolean val)
	{
		isAllHardCleared = val;	
		m_isDirty = true;
	}
	public void defineAllHeadacheCleared(boolean val)
	{
		isAllHeadacheCleared = val;	
		m_isDirty = true;
	}
	public void defineAllMindBlownCleared(boolean val)
	{
		isAllMindBlownCleared = val;	
		m_isDirty = true;
	}
	public void defineAllBeginnerClearedSilverMedal(boolean val)
	{
		isAllBeginnerClearedSilverMedal = val;	
		m_isDirty = true;
	}
	public void defineAllEasyClearedSilverMedal(boolean val)
	{
		isAllEasyClearedSilverMedal = val;	
		m_isDirty = true;
	}
	public void defineAllNormalClearedSilverMedal(boolean val)
	{
		isAllNormalClearedSilverMedal = val;	
		m_isDirty = true;
	}
	public void defineAllHardClearedSilverMedal(boolean val)
	{
		isAllHardClearedSilverMedal = val;	
		m_isDirty = true;
	}
	public void defineAllHeadacheClearedSilverMedal(boolean val)
	{
		isAllHeadacheClearedSilverMedal = val;	
		m_isDirty = true;
	}
	public void defineAllMindBlownClearedSilverMedal(boolean val)
	{
		isAllMindBlownClearedSilverMedal = val;	
		m_isDirty = true;
	}
	public void defineIs5_1Cleared1MoveRemaining(boolean val)
	{
		is5_1Cleared1MoveRemaining = val;
		m_isDirty = true;
	}
	public void defineIs4_15ClearedGoldMedal(boolean val)
	{
		is4_15ClearedGoldMedal = val;	
		m_isDirty = true;
	}
	public void defineIs5_10ClearedGoldMedal(boolean val)
	{
		is5_10ClearedGoldMedal = val;	
		m_isDirty = true;
	}
	public void defineIs3DifferentColorExplosion(boolean val)
	{
		is3DifferentColorExplosion = val;	
		m_isDirty = true;
	}
	public void defineTwoBombsOneBall(boolean val)
	{
		isTwoBombsOneBall = val;	
		m_isDirty = true;
	}
	
	
	/**
	 * Zeroes every counter, clears every flag and marks the instance clean; the constructor and
	 * the end of saveStats call it, and calling it directly discards a session without merging it.
	 */
	public void startNewCompilation()
	{
		nbBlueBallExploded  = 0;
		nbGreenBallExploded = 0;
		nbOrangeBallExploded = 0;
		nbRedBallExploded = 0;
		nbPurpleBallExploded = 0;
		nbBombExploded = 0;
		nbMoveBlueTile = 0;
		nbMoveGreenTile = 0;
		nbMoveOrangeTile = 0;
		nbMoveRedTile = 0;
		nbMovePurpleTile = 0;
		nbMoveBlackTile = 0;
		nbBallExplosionBlueTile = 0;
		nbGreenBallAnimation = 0;
		nbCrateMoveOrangeTile = 0;
		level3_15ClearTime = 0;
		nbTileMoveGreenBall = 0;
		isSixBlueBallsExplosion = false;
		isAllBeginnerCleared = false;
		isAllEasyCleared = false;
		isAllNormalCleared = false;
		isAllHardCleared = false;
		isAllHeadacheCleared = false;
		isAllMindBlownCleared = false;
		isAllBeginnerClearedSilverMedal = false;
		isAllEasyClearedSilverMedal = false;
		isAllNormalClearedSilverMedal = false;
		isAllHardClearedSilverMedal = false;
		isAllHeadacheClearedSilverMedal = false;
		isAllMindBlownClearedSilverMedal = false;
		is5_1Cleared1MoveRemaining = false;
		is4_15ClearedGoldMedal = false;
		is5_10ClearedGoldMedal = false;
		is3DifferentColorExplosion = false;
		isTwoBombsOneBall = false;
		
		m_isDirty = false;
	}
	
	/**
	 * Transfers this session's counters and flags into Achievements, touching only entries that
	 * carry something, then clears the session.
	 */
	public void saveStats()
	{
		// Each counter is merged only when positive, by reading the Achievements total and writing
		// it back plus the session value; for example, a stored 40 and a session value of 3 writes
		// 43. Zero or negative session values are skipped.
		if(nbBlueBallExploded > 0)
			Achievements.getInstance().setNbBlueBallExploded(Achievements.getInstance().getNbBlueBallExploded() + nbBlueBallExploded);
		if(nbGreenBallExploded >0)
			Achievements.getInstance().setNbGreenBallExploded(Achievements.getInstance().getNbGreenBallExploded() + nbGreenBallExploded);
		if(nbOrangeBallExploded > 0)
			Achievements.getInstance().setNbOrangeBallExploded(Achievements.getInstance().getNbOrangeBallExploded() + nbOrangeBallExploded);
		if(nbRedBallExploded > 0)
			Achievements.getInstance().setNbRedBallExploded(Achievements.getInstance().getNbRedBallExploded() + nbRedBallExploded);
		if(nbPurpleBallExploded > 0)
			Achievements.getInstance().setNbPurpleBallExploded(Achievements.getInstance().getNbPurpleBallExploded() + nbPurpleBallExploded);
		if(nbBombExploded > 0)
			Achievements.getInstance().setNbBombExploded(Achievements.getInstance().getNbBombExploded() + nbBombExploded);
		if(nbMoveBlueTile > 0)
			Achievements.getInstance().setNbMoveBlueTile(Achievements.getInstance().getNbMoveBlueTile() + nbMoveBlueTile);
		if(nbMoveGreenTile > 0)
			Achievements.getInstance().setNbMoveGreenTile(Achievements.getInstance().getNbMoveGreenTile() + nbMoveGreenTile);
		if(nbMoveOrangeTile > 0)
			Achievements.getInstance().setNbMoveOrangeTile(Achievements.getInstance().getNbMoveOrangeTile() + nbMoveOrangeTile);
		if(nbMoveRedTile > 0)
			Achievements.getInstance().setNbMoveRedTile(Achievements.getInstance().getNbMoveRedTile() + nbMoveRedTile);
		if(nbMovePurpleTile > 0)
			Achievements.getInstance().setNbMovePurpleTile(Achievements.getInstance().getNbMovePurpleTile() + nbMovePurpleTile);
		if(nbMoveBlackTile > 0)
			Achievements.getInstance().setNbMoveBlackTile(Achievements.getInstance().getNbMoveBlackTile() + nbMoveBlackTile);
		if(nbBallExplosionBlueTile > 0)
			Achievements.getInstance().setNbBallExplosionBlueTile(Achievements.getInstance().getNbBallExplosionBlueTile() + nbBallExplosionBlueTile);
		if(nbGreenBallAnimation > 0)
			Achievements.getInstance().setNbGreenBallAnimation(Achievements.getInstance().getNbGreenBallAnimation() + nbGreenBallAnimation);
		if(nbCrateMoveOrangeTile > 0)
			Achievements.getInstance().setNbCrateMoveOrangeTile(Achievements.getInstance().getNbCrateMoveOrangeTile() + nbCrateMoveOrangeTile);
		// The clear time is accumulated like a counter: a stored 120 and a session value of 30
		// writes 150.
		if(level3_15ClearTime > 0)
			Achievements.getInstance().setLevel3_15ClearTime(Achievements.getInstance().getLevel3_15ClearTime() + level3_15ClearTime);
		// This counter is merged into the RollGreenBall total in Achievements, whose accessor
		// names differ from the field's name.
		if(nbTileMoveGreenBall >0)
			Achievements.getInstance().setRollGreenBall(Achievements.getInstance().getRollGreenBall() + nbTileMoveGreenBall);
		
		
		// Flags are one-way: a true flag sets the Achievements flag to true, while a false one
		// leaves the stored value as it was, so clearing a flag here never clears it there.
		if(isSixBlueBallsExplosion)
			Achievements.getInstance().setIsSixBlueBallsExplosion(true);
		if(isAllBeginnerCleared)
			Achievements.getInstance().setIsAllBeginnerCleared(true);
		if(isAllEasyCleared)
			Achievements.getInstance().setIsAllEasyCleared(true);
		if(isAllNormalCleared)
			Achievements.getInstance().setIsAllNormalCleared(true);
		if(isAllHardCleared)
			Achievements.getInstance().setIsAllHardCleared(true);
		if(isAllHeadacheCleared)
			Achievements.getInstance().setIsAllHeadacheCleared(true);
		if(isAllMindBlownCleared)
			Achievements.getInstance().setIsAllMindBlownCleared(true);
		if(isAllBeginnerClearedSilverMedal)
			Achievements.getInstance().setIsAllBeginnerSilverMedal(true);
		if(isAllEasyClearedSilverMedal)
			Achievements.getInstance().setIsAllEasySilverMedal(true);
		if(isAllNormalClearedSilverMedal)
			Achievements.getInstance().setIsAllNormalSilverMedal(true);
		if(isAllHardClearedSilverMedal)
			Achievements.getInstance().setIsAllHardSilverMedal(true);
		if(isAllHeadacheClearedSilverMedal)
			Achievements.getInstance().setIsAllHeadacheSilverMedal(true);
		if(isAllMindBlownClearedSilverMedal)
			Achievements.getInstance().setIsAllMindBlownSilverMedal(true);
		if(is5_1Cleared1MoveRemaining)
			Achievements.getInstance().setIsLevel5_1With1MoveRemaining(true);
		if(is4_15ClearedGoldMedal)
			Achievements.getInstance().setIs4_15GoldMedal(true);
		if(is5_10ClearedGoldMedal)
			Achievements.getInstance().setIs5_10GoldMedal(true);
		if(is3DifferentColorExplosion)
			Achievements.getInstance().setIsThreeDifferentColorExplosion(true);
		if(isTwoBombsOneBall)
			Achievements.getInstance().setIsTwoBombsOneBall(true);
		
		// Resetting after the merge means a second saveStats with no new events in between adds
		// nothing.
		startNewCompilation();
	}
}
