/*
 * Checks game rules mostly through the static RedeemCode, Score, SkinSettings and Achievements
 * calls: code lookup and redeeming, when a difficulty opens or counts as cleared, achievement
 * thresholds with their reward skins, and one played level. DesktopDriver.medals seeds one medal
 * over a difficulty. DesktopDriver.start() begins a new run on what is saved, which is how
 * achievements earned from saved scores are checked.
 */
package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import org.junit.Test;

/** The rules the stock room, store, code and achievement jobs rest on, on the data a desktop start loads. */
public class RulesTest {
	private DesktopDriver game = DesktopDriver.fresh();
	/**
	 * Taken once when the object is built, after fresh(). After start() the tests call
	 * getInstance() again instead of using this field.
	 */
	private final Achievements achievements = Achievements.getInstance();

	@Test
	public void codesMatchInAnyCaseAndEachUnlocksItsOwnSkin() {
		// Only case is ignored: the wrong strings below miss a word, miss the spaces, add a
		// leading space or name nothing, and each gives -1.
		assertEquals(RedeemCode.CODE_CH, RedeemCode.getCodeID("Go HABS go"));
		for (String wrong : new String[] {"go habs", "gohabsgo", " mnet2012", "1", ""})
			assertEquals(-1, RedeemCode.getCodeID(wrong));

		RedeemCode.redeemCode(RedeemCode.CODE_CH);
		// Redeeming one code leaves the other unredeemed.
		assertTrue(RedeemCode.getIsCodeRedeemed(RedeemCode.CODE_CH) && !RedeemCode.getIsCodeRedeemed(RedeemCode.CODE_MNET));
		assertTrue(SkinManager.getIsBallSkin(62) && SkinSettings.getIsBallSkinUnlocked(62));
		assertFalse(SkinManager.getIsObjectSkin(61) || SkinSettings.getIsObjectSkinUnlocked(61));
	}

	@Test
	public void aDifficultyOpensWithAMedalOnEveryLevelBeforeAndCountsAMedalOrBetter() {
		// Difficulty 0 is seeded with bronze, then level 20 is set to no medal, so one missing
		// medal keeps difficulty 1 locked and 0 not cleared.
		DesktopDriver.medals(0, Score.BRONZE_MEDAL);
		Score.setScore(0, 20, Score.NO_MEDAL);
		assertTrue(Score.isDifficultyLocked(1) && !Score.isDifficultyCleared(0));
		// A silver on level 20 opens difficulty 1 and clears 0 but opens nothing past the next.
		// With bronze elsewhere, 0 does not count as all silver.
		Score.setScore(0, 20, Score.SILVER_MEDAL);
		assertTrue(!Score.isDifficultyLocked(1) && Score.isDifficultyCleared(0) && Score.isDifficultyLocked(2));
		assertFalse(Score.isDifficultyCertainMedal(0, Score.SILVER_MEDAL));

		DesktopDriver.medals(1, Score.SILVER_MEDAL);
		// One platinum among silvers still counts as silver, being a better medal, but the
		// difficulty does not reach gold.
		Score.setScore(1, 7, Score.PLATINUM_MEDAL);
		assertTrue(Score.isDifficultyCertainMedal(1, Score.SILVER_MEDAL));
		assertFalse(Score.isDifficultyCertainMedal(1, Score.GOLD_MEDAL));
	}

	@Test
	public void achievementsComeAtTheirThresholdsWithTheirRewardSkins() {
		// 149 and 150 bracket the threshold of achievement 57. Reaching it unlocks ball skin 57 in
		// the same call.
		achievements.setNbBlueBallExploded(149);
		assertFalse(achievements.getIsAchieved(57) || SkinSettings.getIsBallSkinUnlocked(57));
		achievements.setNbBlueBallExploded(150);
		assertTrue(achievements.getIsAchieved(57) && SkinSettings.getIsBallSkinUnlocked(57));

		// One bomb count drives several achievements: 50 gives 35 with its tile skin, and 150
		// gives 15 with its object skin.
		achievements.setNbBombExploded(49);
		assertFalse(achievements.getIsAchieved(35) || SkinSettings.getIsTileSkinUnlocked(35));
		achievements.setNbBombExploded(50);
		assertTrue(achievements.getIsAchieved(35) && SkinSettings.getIsTileSkinUnlocked(35));
		achievements.setNbBombExploded(150);
		assertTrue(achievements.getIsAchieved(15) && SkinSettings.getIsObjectSkinUnlocked(15));
		achievements.setIsTwoBombsOneBall(true);
		assertTrue(achievements.getIsAchieved(16) && SkinSettings.getIsObjectSkinUnlocked(16));

		// These scores are only checked after start(), so start must grant achievements 28 and 19
		// from the saved scores.
		Score.setScore(3, 15, Score.PLATINUM_MEDAL);
		DesktopDriver.medals(0, Score.SILVER_MEDAL);
		DesktopDriver.start();
		assertTrue(Achievements.getInstance().getIsAchieved(28) && SkinSettings.getIsTileSkinUnlocked(28));
		assertTrue(Achievements.getInstance().getIsAchieved(19) && SkinSettings.getIsTileSkinUnlocked(19));
	}

	@Test
	public void aPlatinumClearOfLevel4_15CountsAsTheGoldItsAchievementAsks() {
		// Medals on difficulties 2 and 3, then 3-15 reset to no medal, so the platinum checked
		// below can only come from this play.
		DesktopDriver.medals(2, Score.BRONZE_MEDAL);
		DesktopDriver.medals(3, Score.BRONZE_MEDAL);
		Score.setScore(3, 15, Score.NO_MEDAL);
		game = DesktopDriver.start();
		game.play("Hard", 15);
		// The tap starts the level. The seven moves are the same as LevelsTest's row for 3-15.
		game.tap(400, 240);
		for (String move : new String[] {"DOWN", "LEFT", "RIGHT", "UP", "DOWN", "LEFT", "UP"})
			game.move(move);
		assertEquals(Score.PLATINUM_MEDAL, Score.getScore(3, 15));
		// Achievement 28 is granted during play as well, once the platinum is recorded.
		assertTrue(Achievements.getInstance().getIsAchieved(28) && SkinSettings.getIsTileSkinUnlocked(28));
	}
}
