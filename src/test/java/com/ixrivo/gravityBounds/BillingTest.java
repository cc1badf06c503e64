/*
 * Checks the billing path of the Android build. Purchases recorded in PurchaseDatabaseAndroid
 * before start unlock skins at start. A buy through the store screen counts only once
 * BillingService is told the next purchase is paid. GravityBoundsPurchaseObserver turns each
 * billing answer into dialogs, settings and skin unlocks. The owned helper reads product ids back
 * from the database, and buy replays the pause and resume that the purchase window causes.
 */
package com.ixrivo.gravityBounds;

import static com.ixrivo.gravityBounds.ActivityDriver.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.SkinSettings;
import com.ixrivo.gravityBoundsCore.StoreSettings;
import com.ixrivo.gravityBoundsCore.store.Consts.PurchaseState;
import com.ixrivo.gravityBoundsCore.store.Consts.ResponseCode;
import com.ixrivo.gravityBoundsCore.view.StoreScreen;
import com.ixrivo.store.BillingService;
import com.ixrivo.store.GravityBoundsPurchaseObserver;
import com.ixrivo.store.PurchaseDatabaseAndroid;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	/**
	 * Collects the _id column of every purchased row into a sorted set, so comparisons ignore row
	 * order and duplicates; try-with-resources closes the cursor.
	 */
	private static Set<String> owned(PurchaseDatabaseAndroid db) {
		TreeSet<String> ids = new TreeSet<String>();
		try (Cursor cursor = db.queryAllPurchasedItems()) {
			while (cursor.moveToNext())
				ids.add(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
		}
		return ids;
	}

	/** Buy, then Yes: the store's purchase window covers the activity while the answer comes. */
	private static void buy(ActivityDriver driver) {
		driver.tap("Buy");
		driver.tap("Yes");
		// Pausing before idling the main looper and resuming afterwards mirrors the activity being
		// covered. The resume makes the game reload, which loaded waits out before the screen is
		// checked.
		driver.controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
		driver.controller.resume();
		driver.loaded();
		assertTrue(driver.screen() instanceof StoreScreen);
		driver.frames(30);
	}

	@Test
	public void ownedItemsUnlockAtStartAndABuyStaysUnpaidUntilTheTestPaysIt() {
		PurchaseDatabaseAndroid before = new PurchaseDatabaseAndroid(RuntimeEnvironment.getApplication());
		// A PURCHASED row is written and closed before the activity starts, so the skin can only
		// be unlocked by what is read at start.
		before.updatePurchase("order.1", "skin_59", PurchaseState.PURCHASED, 0, null);
		before.close();

		ActivityDriver driver = ActivityDriver.start();
		assertTrue(SkinSettings.getIsObjectSkinUnlocked(59));
		assertTrue(StoreSettings.getIsDbInitialized(driver.activity));

		driver.tapInPanel("btnAchievementsIcon", "btnAchievements");
		driver.frames(30);
		// BillingService has not yet been told the purchase is paid, so this first buy adds no row
		// and skin 57 stays locked.
		buy(driver);
		assertEquals(Set.of("skin_59"), owned(driver.activity.m_purchaseDatabase));
		assertFalse(SkinSettings.getIsBallSkinUnlocked(57));

		// From here a buy is recorded as paid: skin_57 joins the database, and the skin is
		// unlocked and marked purchased.
		BillingService.setNextPurchasePaid(true);
		buy(driver);
		assertEquals(Set.of("skin_57", "skin_59"), owned(driver.activity.m_purchaseDatabase));
		assertTrue(SkinSettings.getIsBallSkinUnlocked(57));
		assertTrue(StoreSettings.getIsSkinPurchased(57));

		driver.back();
		driver.tapInPanel("btnAchievementsIcon", "btnStockRoom");
		driver.tap("Balls");
		driver.frames(30);
		// Tapping the Next image's button in the Balls stock room must bring the bought skin's
		// localized name into view.
		driver.tap(driver.named("imgN").parent);
		String name = Language.getExp("Awesome face");
		assertFalse(driver.actors(a -> a instanceof Label && name.equals(((Label)a).getText())).isEmpty());
	}

	@Test
	public void theObserverFollowsEachAnswer() {
		ActivityDriver driver = ActivityDriver.start();
		GravityBoundsPurchaseObserver observer = new GravityBoundsPurchaseObserver(driver.activity, new Handler());
		observer.onBillingSupported(false);
		assertEquals(Language.getExp("Billing not supported title"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The cannot-connect dialog is opened directly on the activity by its id, and its title is
		// checked the same way.
		driver.activity.showDialog(GravityBoundsActivity.DIALOG_CANNOT_CONNECT_ID);
		assertEquals(Language.getExp("Cannot connect title"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		// La restauration n'est notee que reussie.
		StoreSettings.setIsDbInitialized(false);
		observer.onRestoreTransactionsResponse(new BillingService.RestoreTransactions(), ResponseCode.RESULT_ERROR);
		assertFalse(StoreSettings.getIsDbInitialized(driver.activity));
		observer.onRestoreTransactionsResponse(new BillingService.RestoreTransactions(), ResponseCode.RESULT_OK);
		assertTrue(StoreSettings.getIsDbInitialized(driver.activity));

		// Un achat annule ou rembourse, ou un produit qui n'est pas un skin, ne debloque rien.
		observer.onPurchaseStateChange(PurchaseState.CANCELED, "skin_1", 0, 0, null);
		observer.onPurchaseStateChange(PurchaseState.REFUNDED, "skin_15", 0, 0, null);
		observer.onPurchaseStateChange(PurchaseState.PURCHASED, "android.test.purchased", 1, 0, null);
		assertFalse(SkinSettings.getIsBallSkinUnlocked(1));
		assertFalse(SkinSettings.getIsObjectSkinUnlocked(15));

		// Un achat va au fichier des skins, meme avant que le jeu ait ouvert ses fichiers.
		ReflectionHelpers.setStaticField(SkinSettings.class, "sharedPrefs", null);
		ReflectionHelpers.setStaticField(SkinSettings.class, "privatePrefs", null);
		observer.onPurchaseStateChange(PurchaseState.PURCHASED, "skin_18", 1, 0, null);
		assertTrue(prefs("GravityBounds\\ssetting-gb-full").getBoolean("tileskin18", false));
		assertTrue(prefs("GravityBounds\\ssetting-gb-full").getBoolean("firsttime18", false));
		assertTrue(StoreSettings.getIsSkinPurchased(18));
	}

	@Test
	public void theDatabaseKeepsTheProductsThatAnOrderStillPaysFor() {
		PurchaseDatabaseAndroid db = new PurchaseDatabaseAndroid(RuntimeEnvironment.getApplication());
		// updatePurchase returns how many orders still pay for the product. Orders a and b buy
		// skin_1, giving 1 then 2. Refunding a drops the count to 1, so skin_1 stays owned.
		// Cancelling b drops it to 0, which removes skin_1 from the owned set.
		assertEquals(1, db.updatePurchase("a", "skin_1", PurchaseState.PURCHASED, 1, null));
		assertEquals(2, db.updatePurchase("b", "skin_1", PurchaseState.PURCHASED, 2, null));
		assertEquals(1, db.updatePurchase("a", "skin_1", PurchaseState.REFUNDED, 3, null));
		db.updatePurchase("c", "skin_2", PurchaseState.PURCHASED, 4, null);
		assertEquals(Set.of("skin_1", "skin_2"), owned(db));
		assertEquals(0, db.updatePurchase("b", "skin_1", PurchaseState.CANCELED, 5, null));
		assertEquals(Set.of("skin_2"), owned(db));
		db.close();
	}
}
