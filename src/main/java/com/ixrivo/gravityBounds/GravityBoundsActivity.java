/*
 * Android host for the libGDX game: onCreate forces an English locale, sets up in-app billing,
 * makes the window fullscreen and kept on, wraps the game view in a RelativeLayout and creates two
 * ads. The bottom banner loads at once, while the exit ad is cached and then loaded on the first
 * Back press. The game calls back through the three interfaces the activity implements, for
 * preferences, store purchases and requests such as the market link. The purchase observer is
 * registered with ResponseHandler in onCreate and onStart and unregistered in onStop. Each onStart
 * replays owned purchases from the purchase database into skin unlocks.
 */
package com.ixrivo.gravityBounds;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.bramenia.AdController;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.IActivityPreferences;
import com.ixrivo.gravityBoundsCore.IActivityRequestHandler;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.SkinManager;
import com.ixrivo.gravityBoundsCore.SkinSettings;
import com.ixrivo.gravityBoundsCore.StoreSettings;
import com.ixrivo.gravityBoundsCore.TileManager;
import com.ixrivo.gravityBoundsCore.entity.StoreProduct;
import com.ixrivo.gravityBoundsCore.store.Consts;
import com.ixrivo.gravityBoundsCore.store.IActivityPurchase;
import com.ixrivo.store.BillingService;
import com.ixrivo.store.GravityBoundsPurchaseObserver;
import com.ixrivo.store.PurchaseDatabaseAndroid;
import com.ixrivo.store.ResponseHandler;

import java.util.Locale;

public class GravityBoundsActivity extends AndroidApplication implements IActivityRequestHandler, IActivityPreferences, IActivityPurchase
{
	/**
	 * Message codes matched by visibilityHandler's switch.
	 */
	private final int SHOW = 1;
	private final int HIDE = 0;
	
	/**
	 * Set on the first Back press once the exit ad load has started, so later unrepeated Back
	 * presses reach the default handling.
	 */
	private boolean m_onExitLoaded = false;
	/**
	 * Dialog IDs passed to showDialog and turned into dialogs by onCreateDialog.
	 */
	public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
    public static final int DIALOG_CANNOT_CONNECT_ID = 1;
	    
    /**
     * Used for purchase requests and transaction restores; its context is set in onCreate before
     * any billing call.
     */
    public BillingService m_billingService;
    /**
     * Created in onCreate, read by initializeOwnedItems and closed in onDestroy.
     */
    public PurchaseDatabaseAndroid m_purchaseDatabase;
    public Cursor mOwnedItemsCursor;

    /**
     * Created on the main thread in onCreate and handed to the purchase observer.
     */
    private Handler m_handler;
    /**
     * Receives billing responses while registered with ResponseHandler.
     */
    private GravityBoundsPurchaseObserver m_gravityBoundsPurchaseObserver;
	
	public static final String TAG = "GRAVITYBOUNDS";
	


	RelativeLayout gameLayout;
	/**
	 * Exit ad: cached in onCreate, loaded on the first Back press; its ending callbacks finish the
	 * activity.
	 */
	private AdController m_adOnExit;
	private AdController m_adIntersticial;
	private AdController m_adBottomSmall;
	/**
	 * Bottom banner, created and loaded in onCreate.
	 */
	private AdController m_adBottomBig;
	
	/**
	 * The order matters: billing objects exist before the support check, and the window feature is
	 * requested before setContentView.
	 */
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		m_handler = new Handler();
        m_gravityBoundsPurchaseObserver = new GravityBoundsPurchaseObserver(this, m_handler);
        m_billingService = new BillingService();
        m_billingService.setContext(this);
        
        // Sets English as the default locale and for this context's resources, so localized
        // resources resolve to English whatever the device language.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        
        // Must exist before onStart, which runs after onCreate and reads it in
        // initializeOwnedItems.
        m_purchaseDatabase = new PurchaseDatabaseAndroid(this);        
        // Check if billing is supported.
        ResponseHandler.register(m_gravityBoundsPurchaseObserver);
        // A failed check shows the cannot-connect dialog built in onCreateDialog; setup continues
        // either way.
        if (!m_billingService.checkBillingSupported()) 
        {
            showDialog(DIALOG_CANNOT_CONNECT_ID);
        }

		gameLayout = new RelativeLayout(this);

        // Android requires requestWindowFeature before setContentView; called after it, it throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen is set and FLAG_FORCE_NOT_FULLSCREEN cleared so it does not override it;
        // FLAG_KEEP_SCREEN_ON keeps the screen from turning off during play.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);        
        
        // The activity is passed for all three GravityBounds constructor arguments, and the view
        // libGDX returns becomes a child of gameLayout.
        View view = initializeForView(new GravityBounds(this, this, this), false);
        gameLayout.addView(view);
        setContentView(gameLayout);
        
		// The banner gets the empty callbacks from createAd and starts loading right away.
		m_adBottomBig = createAd("YOUR_BOTTOM_BIG_SECTION_ID");	
		m_adBottomBig.loadAd();
        
		// Closed, completed, failed, already-completed and paused each call finish, so the
		// activity closes however the exit ad ends; the other callbacks do nothing.
		m_adOnExit = new AdController(this, "YOUR_ON_EXIT_SECTION_ID")
		{
			@Override
			public void onAdLoaded() {}
	
			@Override
			public void onAdClicked() {}
	
			@Override
			public void onAdClosed() {finish();}
	
			@Override
			public void onAdCompleted() {finish();}
	
			@Override
			public void onAdFailed() {finish();}
	
			@Override
			public void onAdProgress() {}
	
			@Override
			public void onAdAlreadyCompleted() {finish();}
	
			@Override
			public void onAdPaused() {finish();}
	
			@Override
			public void onAdResumed() {}
	
			@Override
			public void onAdCached() {};			
		};
		// Only cached here; onKeyDown calls loadAd on the first Back press.
		m_adOnExit.loadAdToCache();          

	}
	
	/**
	 * Builds an AdController for the given section with every callback left empty.
	 */
	private AdController createAd(String adSectionID)
	{
		return new AdController(this, adSectionID)
		{
			@Override
			public void onAdLoaded() {}

			@Override
			public void onAdClicked() {}

			@Override
			public void onAdClosed() {}

			@Override
			public void onAdCompleted() {}

			@Override
			public void onAdFailed() {}

			@Override
			public void onAdProgress() {}

			@Override
			public void onAdAlreadyCompleted() {}

			@Override
			public void onAdPaused() {}

			@Override
			public void onAdResumed() {}

			@Override
			public void onAdCached() {};
			
		};		
	}
	

    /**
     * Each start registers the observer again, since onStop unregisters it, and replays purchases
     * into skin unlocks.
     */
    @Override
    protected void onStart() 
    {
        super.onStart();
        ResponseHandler.register(m_gravityBoundsPurchaseObserver);
        initializeOwnedItems(); 
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Unregistered so billing responses are not delivered to the observer while the activity
        // is stopped.
        ResponseHandler.unregister(m_gravityBoundsPurchaseObserver);
    }   
    
	/**
	 * Closes the purchase database and stops the billing service when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
        m_purchaseDatabase.close();
        stopService(new Intent(GravityBoundsActivity.this, BillingService.class));
	}

    /**
     * Maps the two dialog IDs to dialogs whose texts come from Language; any other ID returns
     * null.
     */
    @Override
	protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog = null;	
        switch (id) 
        {
            case DIALOG_CANNOT_CONNECT_ID:
            	dialog = createDialog(Language.getExp("Cannot connect title"), 
          			 Language.getExp("Cannot connect"));
                break;
            case DIALOG_BILLING_NOT_SUPPORTED_ID:
            	dialog = createDialog(Language.getExp("Billing not supported title"), 
            			 Language.getExp("Billing not supported"));
                break;
        }
	    return dialog;		
		
	}

	/**
	 * Non-cancelable warning dialog; its OK button has no listener, so pressing it only dismisses
	 * the dialog.
	 */
	private Dialog createDialog(String title, String message) 
	{
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(title)
	           .setIcon(android.R.drawable.stat_sys_warning)
	           .setMessage(message)
	           .setCancelable(false)
	           .setPositiveButton(android.R.string.ok, null);
	    return builder.create();
	}
	
	
	@Override
	public void showAds(boolean show, String type) 
	{		
	}
	
	/**
	 * The first Back press with no repeat starts the exit ad and is consumed. A later unrepeated
	 * press skips the else branch and reaches super, so the default back handling runs. While Back
	 * is held, repeats 1 to 4 are consumed and from 5 on super is called. Other keys always go to
	 * super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) 
        {
        	if(m_adOnExit != null && !m_onExitLoaded) 
        	{
	        	m_adOnExit.loadAd();
	        	m_onExitLoaded = true;
	            return true;
        	}
        }
	    else if (keyCode == KeyEvent.KEYCODE_BACK &&  event.getRepeatCount() < 5) 
	    {
            return true;
        }
	    return super.onKeyDown(keyCode, event);
	}	

    /**
     * These handlers are field initializers, so each binds to the Looper of the thread
     * constructing the activity, the main thread, and their messages are handled there.
     */
    protected Handler loadingAdHandler = new Handler() 
    {       
        @Override
        public void handleMessage(Message msg)      
        {       
            switch (msg.what)       
            {       
                case 0:      
                {      
                    break;      
                }   
            }   
        }   
    };  
    
    protected Handler visibilityHandler = new Handler() 
    {	       
        @Override
        public void handleMessage(Message msg)      
        {	        
            switch (msg.what)       
            {       
	            case SHOW:
	            {
	            	break;
	            }
	            case HIDE:
	            {
	            	break;
	            }
            }
        }
    };

    protected Handler alignHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 512: 
                {
                    break;
                }
                case 1024: 
                {
                	break;
                }
            }
        }
    };		    

	/**
	 * pSide is sent as the message's what value; alignHandler has cases for 512 and 1024.
	 */
	@Override
	public void alignAdOnSide(int pSide) 
	{
	    alignHandler.sendEmptyMessage(pSide);
	}

	/**
	 * Opens the game's store page through the market scheme; any exception, such as no app
	 * handling that scheme, is caught and ignored.
	 */
	@Override
	public void marketLink() 
	{
		try 
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.ixrivo.gravityBounds"));
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	@Override
	public void showFullScreenAds() 
	{
		loadingAdHandler.sendEmptyMessage(0);
	}
	
	/**
	 * Reads preferences from the com.ixrivo.gravityBounds package context, and falls back to this
	 * app's own preferences of the same name if that package is not found. Mode 0 is MODE_PRIVATE,
	 * and the two-argument call is Context's method, not this override.
	 */
	@Override
	public Preferences getSharedPreferences(String pName) 
	{
        try 
        {
    	       Context otherAppsContext = createPackageContext("com.ixrivo.gravityBounds", 0);
    	       return new AndroidPreferences(otherAppsContext.getSharedPreferences(pName, 0));
        } catch (PackageManager.NameNotFoundException e) 
        {
        	return new AndroidPreferences(getSharedPreferences(pName, 0));
        }                
	}

	/**
	 * Like getSharedPreferences, but tries the com.ixrivo.gravityBoundsfull package first before
	 * falling back to this app's own preferences.
	 */
	@Override
	public Preferences getPrivatePreferences(String pName) 
	{
            try 
            {
        	       Context otherAppsContext = createPackageContext("com.ixrivo.gravityBoundsfull", 0);
        	       return new AndroidPreferences(otherAppsContext.getSharedPreferences(pName, 0));
            } catch (PackageManager.NameNotFoundException e) 
            {
            	return new AndroidPreferences(getSharedPreferences(pName, 0));
            }	
	}

	/**
	 * Fixed answers for the game: a demo, not a test build and not the PC version.
	 */
	@Override
	public boolean getIsDemo() 
	{
		return true;
	}

	@Override
	public boolean getIsTestVersion() {
		return false;
	}

	@Override
	public boolean getIsPCVersion() {
		return false;
	}

	/**
	 * The doubled backslash in the literal is one character, so the name is
	 * GravityBounds\settings-gb-full; the other name getters follow the same pattern.
	 */
	@Override
	public String getPrivatePrefSettingsName() 
	{
		return "GravityBounds\\settings-gb-full";
	}	

	@Override
	public String getPrivatePrefScoresName() 
	{
		return "GravityBounds\\scores-gb-full";
	}	

	@Override
	public String getPrivatePrefStatsName() 
	{
		return "GravityBounds\\stats-gb-full";
	}	

	@Override
	public String getPrivatePrefAchievementName() 
	{
		return "GravityBounds\\acmts-gb-full";
	}

	@Override
	public String getPrivatePrefSkinSettingsName() 
	{
		return "GravityBounds\\ssetting-gb-full";
	}

	@Override
	public String getPrivatePrefStoreSettingName() 
	{
		return "GravityBounds\\store-gb-full";
	}	
	
	/**
	 * The debug branch ignores pProduct and does not check the request's result.
	 */
	@Override
	public void purchaseItem(StoreProduct pProduct) 
	{
		    // In debug builds a test product is requested. Otherwise the product
		    // is requested and a dialog is shown if the request cannot be made.
		    if (Consts.DEBUG) 
		    {
		        // android.test.purchased is Google Play's static test product ID, which answers as
		        // a completed purchase.
		        m_billingService.requestPurchase("android.test.purchased", null);
		    } else 
		    {
		        // No developer payload is sent with the request.
		        String developerPayload = null;
		        if (!m_billingService.requestPurchase(pProduct.getSku(), developerPayload)) 
		        {
		            showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
		        }
		    }
	}
	
	public void logProductActivity(String product, String activity) 
	{
	    SpannableStringBuilder contents = new SpannableStringBuilder();
	    contents.append(Html.fromHtml("<b>" + product + "</b>: "));
	    contents.append(activity);
	}
	
	/**
	 * Restores transactions only while StoreSettings reports the database as not yet initialized;
	 * otherwise it does nothing.
	 */
	public void restoreDatabase() 
	{
	    boolean initialized = StoreSettings.getIsDbInitialized(this);
	    if (!initialized) {
	        m_billingService.restoreTransactions();
	    }
	}
		
	/**
	 * Replays every purchased SKU into skin unlocks; a null cursor ends the call at once.
	 */
	@Override
	public void initializeOwnedItems() 
	{
	    Cursor cursor = m_purchaseDatabase.queryAllPurchasedItems();
	    if (cursor == null) 
	    {
	        return;
	    }

	    try 
	    {
	        // getColumnIndexOrThrow throws if there is no _id column, and the finally block still
	        // closes the cursor.
	        int productIdCol = cursor.getColumnIndexOrThrow("_id");
	        while (cursor.moveToNext()) 
	        {
	            String productId = cursor.getString(productIdCol);
	            // Skin IDs of 0 or less are skipped. A positive ID is tested as a ball, then an
	            // object, then a tile skin, and only the first match is applied.
	            int skinID = StoreSettings.getSkinIDFromSku(productId);
	            if (skinID > 0)	            	
	            {
	            	if (SkinManager.getIsBallSkin(skinID))
	            	{
	            		// Unlocking and setting the first-time flag only while the skin is still
	            		// locked means a later onStart does not reset the first-time flag of a
	            		// skin already owned.
	            		if (!SkinSettings.getIsBallSkinUnlocked(skinID))
	            		{
	            			SkinSettings.setIsBallSkinUnlocked(skinID, true);
	            			SkinSettings.setIsFirstTime(skinID, true);
	            		}
	            	}else if (SkinManager.getIsObjectSkin(skinID))
	            	{
	            		if (!SkinSettings.getIsObjectSkinUnlocked(skinID))
	            		{
	            			SkinSettings.setIsObjectSkinUnlocked(skinID, true);
	            			SkinSettings.setIsFirstTime(skinID, true);
	            		}
	            	}else if (TileManager.getIsTileSkin(skinID))
	            	{
	            		if (!SkinSettings.getIsTileSkinUnlocked(skinID))
	            		{
	            			SkinSettings.setIsTileSkinUnlocked(skinID, true);
	            			SkinSettings.setIsFirstTime(skinID, true);
	            		}
	            	}
	            }	        
	        }
	    } finally 
	    {
	        cursor.close();
	    }
	}
	
}
