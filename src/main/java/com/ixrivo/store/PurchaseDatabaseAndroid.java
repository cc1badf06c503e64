package com.ixrivo.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrivo.gravityBoundsCore.store.Consts.PurchaseState;

/**
 * Base SQLite des achats in-app.
 * - history: une ligne par commande (order id), avec son dernier etat.
 * - purchased: une ligne par produit possede ("_id" = id du produit, ex. "skin_12") et sa quantite.
 * La table purchased se deduit de history: elle est recalculee a chaque changement d'etat.
 */
public class PurchaseDatabaseAndroid {

	private static final String DATABASE_NAME = "purchase.db";
	private static final int DATABASE_VERSION = 1;

	private static final String PURCHASE_HISTORY_TABLE_NAME = "history";
	private static final String PURCHASED_ITEMS_TABLE_NAME = "purchased";

	// Colonnes de l'historique
	private static final String HISTORY_ORDER_ID_COL = "_id";
	private static final String HISTORY_STATE_COL = "state";
	private static final String HISTORY_PRODUCT_ID_COL = "productId";
	private static final String HISTORY_PURCHASE_TIME_COL = "purchaseTime";
	private static final String HISTORY_DEVELOPER_PAYLOAD_COL = "developerPayload";

	// Colonnes des produits possedes
	private static final String PURCHASED_PRODUCT_ID_COL = "_id";
	private static final String PURCHASED_QUANTITY_COL = "quantity";

	private static final String[] PURCHASED_COLUMNS = {
		PURCHASED_PRODUCT_ID_COL, PURCHASED_QUANTITY_COL
	};

	private static final String[] HISTORY_STATE_COLUMNS = {
		HISTORY_STATE_COL
	};

	private final DatabaseHelper m_databaseHelper;
	private final SQLiteDatabase m_db;

	public PurchaseDatabaseAndroid(Context context) {
		m_databaseHelper = new DatabaseHelper(context);
		m_db = m_databaseHelper.getWritableDatabase();
	}

	public void close() {
		m_databaseHelper.close();
	}

	/**
	 * Enregistre le nouvel etat d'une commande puis recalcule la quantite possedee du produit.
	 * Seules les commandes a l'etat PURCHASED comptent (une commande annulee ou remboursee
	 * remplace son etat precedent, puisque l'order id est la cle).
	 * @return la quantite possedee du produit apres ce changement.
	 */
	public synchronized int updatePurchase(String orderId, String productId, PurchaseState purchaseState,
			long purchaseTime, String developerPayload) {
		insertOrder(orderId, productId, purchaseState, purchaseTime, developerPayload);

		int quantity = 0;
		Cursor cursor = m_db.query(PURCHASE_HISTORY_TABLE_NAME, HISTORY_STATE_COLUMNS,
				HISTORY_PRODUCT_ID_COL + "=?", new String[] { productId }, null, null, null);
		if (cursor == null) {
			return 0;
		}
		try {
			while (cursor.moveToNext()) {
				if (cursor.getInt(0) == PurchaseState.PURCHASED.ordinal()) {
					quantity++;
				}
			}
		} finally {
			cursor.close();
		}

		updatePurchasedItem(productId, quantity);
		return quantity;
	}

	/**
	 * Tous les produits possedes: colonnes "_id" (id du produit) et "quantity".
	 */
	public Cursor queryAllPurchasedItems() {
		return m_db.query(PURCHASED_ITEMS_TABLE_NAME, PURCHASED_COLUMNS, null, null, null, null, null);
	}

	private void insertOrder(String orderId, String productId, PurchaseState state,
			long purchaseTime, String developerPayload) {
		ContentValues values = new ContentValues();
		values.put(HISTORY_ORDER_ID_COL, orderId);
		values.put(HISTORY_PRODUCT_ID_COL, productId);
		values.put(HISTORY_STATE_COL, state.ordinal());
		values.put(HISTORY_PURCHASE_TIME_COL, purchaseTime);
		values.put(HISTORY_DEVELOPER_PAYLOAD_COL, developerPayload);
		m_db.replace(PURCHASE_HISTORY_TABLE_NAME, null, values);
	}

	// Quantite 0: le produit n'est plus possede, sa ligne est retiree.
	private void updatePurchasedItem(String productId, int quantity) {
		if (quantity == 0) {
			m_db.delete(PURCHASED_ITEMS_TABLE_NAME, PURCHASED_PRODUCT_ID_COL + "=?", new String[] { productId });
			return;
		}
		ContentValues values = new ContentValues();
		values.put(PURCHASED_PRODUCT_ID_COL, productId);
		values.put(PURCHASED_QUANTITY_COL, quantity);
		m_db.replace(PURCHASED_ITEMS_TABLE_NAME, null, values);
	}

	/* Creation des tables */

	private static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createPurchaseTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Aucune ancienne version a migrer: les tables sont recreees.
			db.execSQL("DROP TABLE IF EXISTS " + PURCHASE_HISTORY_TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + PURCHASED_ITEMS_TABLE_NAME);
			createPurchaseTable(db);
		}

		private void createPurchaseTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + PURCHASE_HISTORY_TABLE_NAME + "(" +
					HISTORY_ORDER_ID_COL + " TEXT PRIMARY KEY, " +
					HISTORY_STATE_COL + " INTEGER, " +
					HISTORY_PRODUCT_ID_COL + " TEXT, " +
					HISTORY_PURCHASE_TIME_COL + " INTEGER, " +
					HISTORY_DEVELOPER_PAYLOAD_COL + " TEXT)");
			db.execSQL("CREATE TABLE " + PURCHASED_ITEMS_TABLE_NAME + "(" +
					PURCHASED_PRODUCT_ID_COL + " TEXT PRIMARY KEY, " +
					PURCHASED_QUANTITY_COL + " INTEGER)");
		}
	}
}
