/*
 * Shows a browser for the unlocked skins of one object category (boulder, crate, barrel or bomb),
 * where the player steps through skins with previous and next buttons, sees up to two neighbours
 * on each side, and applies one through Settings. The constructor picks the category's
 * SkinManager, then either starts loading it behind a waiting label or builds the stage at once.
 * In both cases m_isLoading starts true, so update polls the manager and rebuilds the stage
 * through showStockRoomScreen once getIsDoneLoading is true. After that, update refreshes labels
 * via updateUI, advances the animation clock and picks the preview frame, while present draws the
 * background, calls renderSkins, then acts and draws the stage. showStockRoomScreen fills three
 * parallel structures that later steps index by m_currentSkinPosition: m_lstSkins with displayable
 * unlocked skins, and m_lstKeyFrames and m_isNewSkin with one slot per skin in the manager,
 * unlocked slots first and lock-icon slots after.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Score;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.SkinManager;
import com.ixrivo.gravityBoundsCore.SkinSettings;
import com.ixrivo.gravityBoundsCore.entity.BarrelSkin;
import com.ixrivo.gravityBoundsCore.entity.Skin;
import com.ixrivo.gravityBoundsCore.framework.DifficultyButton;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

import java.util.ArrayList;

public class StockRoomObjectScreen extends StockRoomScreen 
{
	/**
	 * Draws the background and the skin frames in present and renderSkins through guiCam's
	 * projection; the stage draws its widgets separately.
	 */
	SpriteBatch batch;
	OrthographicCamera guiCam;
	/**
	 * True while update should poll m_skins instead of running the browser; present skips
	 * renderSkins while it is set.
	 */
	boolean m_isLoading;
	/**
	 * Shared skin manager for the chosen category, taken from Assets in the constructor; its
	 * default skin is compared to mark the skin currently in use.
	 */
	SkinManager m_skins;
	UIStage ui;
	Assets.SkinObjectType m_type;
	
    /**
     * Kept as fields because renderSkins positions the small neighbour frames from their x, y and
     * width.
     */
    Button m_btnPrev;
    Button m_btnNext;
    /**
     * Kept as fields because updateUI changes their text, position and visibility after the stage
     * is built.
     */
    Label m_lblNomSkin;
    Label m_lblCurrentSkin;
    Label m_lblNomSection;
	
	/**
	 * Skins that can be selected: the unlocked ones of the manager's list, in list order, except
	 * ID 56. Index i here matches slot i of m_lstKeyFrames and m_isNewSkin.
	 */
	ArrayList<Skin> m_lstSkins;
	/**
	 * Slot index into m_lstKeyFrames, kept within 0 to length - 1 by the prev and next buttons;
	 * values at or past m_lstSkins.size() are locked slots with no Skin behind them.
	 */
	int m_currentSkinPosition;
	/**
	 * Slot handled on the last updateUI pass; -1 forces the first pass to set the name label
	 * without marking any slot as seen.
	 */
	int m_prevCurrentPos;
	/**
	 * Still frame per slot used for the small neighbours: the first down-facing frame for unlocked
	 * skins, LOCKED_SKIN for the rest.
	 */
	TextureRegion[] m_lstKeyFrames;
	/**
	 * Whether a slot gets the flashing new-skin badge; only unlocked slots can be true, which lets
	 * updateUI index m_lstSkins with any slot flagged here.
	 */
	boolean[] m_isNewSkin;
	
	/**
	 * Animation clock in seconds, advanced at half the frame delta in update and shared by the
	 * preview and every badge.
	 */
	float stateTime;
	/**
	 * Flashing badge drawn over any skin flagged in m_isNewSkin.
	 */
	Animation m_newskinAnimation;
	
	/**
	 * Loader handed to m_skins.load in loadSkins.
	 */
	AssetManager m_manager;
	
	/**
	 * The large preview is scaled by 1.5 times the screen ratio on each axis, the small neighbours
	 * by 0.9 times.
	 */
	final float CHOSEN_SKIN_RATIO_X;
	final float CHOSEN_SKIN_RATIO_Y;
	final float SMALL_SKIN_RATIO_X;
	final float SMALL_SKIN_RATIO_Y;
	
	final TextureRegion LOCKED_SKIN;
	
	/**
	 * Vertical gap between a prev or next button's bottom and the top of the small frame under it;
	 * MARGIN_H_SMALL_SKIN is the horizontal gap before the second neighbour.
	 */
	final int MARGIN_TOP_SMALL_SKIN;
	final int MARGIN_H_SMALL_SKIN;
	
	/**
	 * Centre of the large preview in camera units; buttons, labels and frames are laid out around
	 * it.
	 */
	int m_positionBigSkinX;
	int m_positionBigSkinY;
	/**
	 * Frame chosen by update for the large preview; stays null until the first update after
	 * loading, and present draws no skin until then.
	 */
	TextureRegion m_keyFrameRendering;
	
    /**
     * Camera viewport in the fixed design size, not the device size the stage uses.
     */
    float currentViewPortWidth = GravityBounds.ANDROID_WIDTH, currentViewPortHeight = GravityBounds.ANDROID_HEIGHT;

	
	/**
	 * Shared layout values are set before any widget is built, because showStockRoomScreen places
	 * buttons relative to m_positionBigSkinX/Y and the scale ratios.
	 */
	public StockRoomObjectScreen(Game pGame, Assets.SkinObjectType pType) 
	{
		super(pGame);	
		m_keyFrameRendering = null;
		LOCKED_SKIN = Assets.lockedIcon;
		CHOSEN_SKIN_RATIO_X = GravityBounds.getRatioSizeX() * 1.5f;
		CHOSEN_SKIN_RATIO_Y = GravityBounds.getRatioSizeY() * 1.5f;
		SMALL_SKIN_RATIO_X = GravityBounds.getRatioSizeX() * 0.9f;
		SMALL_SKIN_RATIO_Y = GravityBounds.getRatioSizeY() * 0.9f;
		MARGIN_TOP_SMALL_SKIN = GravityBounds.getAjustedSizeY(20);
		MARGIN_H_SMALL_SKIN = GravityBounds.getAjustedSizeX(20);
		stateTime = 0f;
		m_currentSkinPosition = 0;
		m_newskinAnimation = Assets.newSkinFlashIcon;
		// Centres the preview in the area right of an adjusted 225. Example, if ANDROID_WIDTH were
		// 800 and getAjustedSizeX(225) returned 225: (800 - 225) / 2 = 287.5, rounded to 288, plus
		// 225 gives 513.
		m_positionBigSkinX = (int)Math.round((GravityBounds.ANDROID_WIDTH - GravityBounds.getAjustedSizeX(225)) / 2.0) 
				+ GravityBounds.getAjustedSizeX(225);
		// Vertical centre of the preview, raised an adjusted 75 above the middle of the design
		// height.
		m_positionBigSkinY = (int)Math.round(GravityBounds.ANDROID_HEIGHT  / 2.0) + GravityBounds.getAjustedSizeY(75);
		Assets.previousScreen = this;
		GravityBounds.adHandler.showAds(false, "");
        GravityBounds.adHandler.alignAdOnSide(1);
		m_manager = new AssetManager();
		
		batch = new SpriteBatch();
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight); 		
	    // Centres the camera on the design area, so (0, 0) is the bottom-left corner for every
	    // batch.draw below.
	    guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);
	    
	    m_type = pType;
	    // The stage is sized to the device's real pixels, while guiCam uses the design size.
	    ui = new UIStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),false);
	    // The back key returns to the main menu, unlike the on-screen back button, which opens
	    // StockRoomPrincipal.
	    ui.setBackListener(new UIStage.BackListener()
	    {
			@Override
			public void back() 
			{
		    	game.setScreen(new MainMenuScreen(game, false));				
			}
		});
	    
	    // Routes input to the stage so its buttons and back listener receive events.
	    Gdx.input.setInputProcessor(ui);
	    
	    switch(m_type)
	    {
		    case Bomb:
		    	m_skins = Assets.bombSkin;
		    	break;
		    case Crate:
		    	m_skins = Assets.crateSkin;
		    	break;
		    case Barrel:
				m_skins = Assets.barrelSkin;
		    	break;
		    case Boulder:
		    	m_skins = Assets.boulderSkin;
		    	break;
			default:
				break;
	    }
	    
		// Both branches leave m_isLoading true, so update polls m_skins until getIsDoneLoading
		// returns true and then rebuilds the stage with showStockRoomScreen; when skins are
		// already loaded the stage is shown at once and rebuilt when that poll reports done.
		if(!m_skins.getIsAllSkinLoaded(false))
		{
		    showLoadingScreen();
			loadSkins();
		}
		else
		{
			showStockRoomScreen();
			m_isLoading = true;
		}
	}

    /**
     * Replaces the stage content with one label centred on the design area; half the preferred
     * width and height are subtracted from the centre point.
     */
    private void showLoadingScreen()
    {
    	ui.clear();

		final Label lblChargement = new Label(Language.getExp("Skin loading"), 
				Assets.skin.getStyle("smallTitle", LabelStyle.class));
		lblChargement.x = Math.round(GravityBounds.ANDROID_WIDTH / 2.0) - Math.round(lblChargement.getPrefWidth() / 2);
		lblChargement.y = Math.round(GravityBounds.ANDROID_HEIGHT / 2.0) - Math.round(lblChargement.getPrefHeight() / 2);
				
        ui.addActor(lblChargement);

    }
    
	@Override
	public boolean isShowingPub() 
	{
		return false;
	}

    /**
     * Clears the stage and rebuilds every widget, then recomputes the skin list and slot arrays;
     * it can run more than once, so each run starts from ui.clear() and a fresh list, and ends by
     * setting m_prevCurrentPos to -1 so updateUI refreshes the name label.
     */
    private void showStockRoomScreen()
    {   
    	ui.clear();
    	
	    Table leftPane = new Table("leftPane");
		leftPane.touchable = true;
		leftPane.visible = true;
		leftPane.x = GravityBounds.getAjustedSizeX(15);
		leftPane.y = GravityBounds.getAjustedSizeY(10);
		leftPane.width = GravityBounds.getAjustedSizeX(210); 
		if(GravityBounds.prefs.getIsDemo())
		{
			leftPane.height = GravityBounds.getAjustedSizeY(500); 			
		}
		else
		{
			leftPane.height = GravityBounds.getAjustedSizeY(400);
		}

		leftPane.defaults();
		
        Button btnBoulder;
        btnBoulder = new Button(Assets.skin.getStyle("general", ButtonStyle.class));
        btnBoulder.setText(Language.getExp("Boulder")); 
        // The button of the category already shown is not touchable, so it cannot reopen the same
        // screen.
        btnBoulder.touchable = (m_type != Assets.SkinObjectType.Boulder);
        
        btnBoulder.height = GravityBounds.getAjustedSizeY(20);
        btnBoulder.setClickListener(new ClickListener(){

			@Override
			public void click(Actor arg0) 
			{
				Assets.playSound(Assets.clickMenu);
				// Before switching category, the skin being viewed is stored as seen, but only for
				// an unlocked slot, since locked slots have no entry in m_lstSkins.
				if(m_currentSkinPosition < m_lstSkins.size())
		    	{
		    		SkinSettings.setIsFirstTime(m_lstSkins.get(m_currentSkinPosition).getSkinID(), false);
		    	}
				game.setScreen(new StockRoomObjectScreen(game, Assets.SkinObjectType.Boulder));
			}});
        
        Button btnCrate;
        
		// Crate is offered only once difficulty 2 is unlocked; otherwise a non-touchable
		// DifficultyButton in the locked style takes its place, and the click listener below is
		// attached either way.
		if(Score.isDifficultyLocked(2))
		{
			btnCrate = new DifficultyButton(" ", Assets.skin.getStyle("locked", ButtonStyle.class),true);
			btnCrate.touchable = false;
		}
		else
		{
			btnCrate = new Button(Assets.skin.getStyle("general", ButtonStyle.class));
			btnCrate.setText(Language.getExp("Crate")); 
			btnCrate.touchable = (m_type != Assets.SkinObjectType.Crate);
		}
		btnCrate.height = GravityBounds.getAjustedSizeY(20);       
        btnCrate.setClickListener(new ClickListener(){

			@Override
			public void click(Actor arg0) 
			{
				Assets.playSound(Assets.clickMenu);
				if(m_currentSkinPosition < m_lstSkins.size())
		    	{
		    		SkinSettings.setIsFirstTime(m_lstSkins.get(m_currentSkinPosition).getSkinID(), false);
		    	}
				game.setScreen(new StockRoomObjectScreen(game, Assets.SkinObjectType.Crate));		
			}});
               
        Button btnBarrel;
		// Same gating as the crate button, on difficulty 3.
		if(Score.isDifficultyLocked(3))
		{
			btnBarrel = new DifficultyButton(" ", Assets.skin.getStyle("locked", ButtonStyle.class),true);
			btnBarrel.touchable = false;
		}
		else
		{
			btnBarrel = new Button(Assets.skin.getStyle("general", ButtonStyle.class));
			btnBarrel.setText(Language.getExp("Barrel")); 
			btnBarrel.touchable = (m_type != Assets.SkinObjectType.Barrel);
		}
		btnBarrel.height = GravityBounds.getAjustedSizeY(20);        
		
        btnBarrel.setClickListener(new ClickListener(){

			@Override
			public void click(Actor arg0) 
			{
				Assets.playSound(Assets.clickMenu);
				if(m_currentSkinPosition < m_lstSkins.size())
		    	{
		    		SkinSettings.setIsFirstTime(m_lstSkins.get(m_currentSkinPosition).getSkinID(), false);
		    	}
				game.setScreen(new StockRoomObjectScreen(game, Assets.SkinObjectType.Barrel));			
			}});

        // Only the first row caps its height at 20; later rows add an adjusted 5 of top padding.
        // Each add goes into the row opened just before it.
        leftPane.row().minWidth(GravityBounds.getAjustedSizeX(180)).center().maxHeight(20);
        leftPane.add(btnBoulder);        
        leftPane.row().padTop(GravityBounds.getAjustedSizeY(5)).minWidth(GravityBounds.getAjustedSizeX(180)).center();
        leftPane.add(btnCrate);  
        leftPane.row().padTop(GravityBounds.getAjustedSizeY(5)).minWidth(GravityBounds.getAjustedSizeX(180)).center();
        leftPane.add(btnBarrel); 
        // The fourth row is opened before the demo check, so in demo mode it stays empty and no
        // bomb button is created.
        leftPane.row().padTop(GravityBounds.getAjustedSizeY(5)).minWidth(GravityBounds.getAjustedSizeX(180)).center();
        
        // Cette fonctionnalité n'est pas offerte dans la version Démo
        if(!GravityBounds.prefs.getIsDemo())
        {
	        Button btnBomb;
			// Bomb is gated on difficulty 5, with the same locked replacement as the other
			// categories.
			if(Score.isDifficultyLocked(5))
			{
				btnBomb = new DifficultyButton(" ", Assets.skin.getStyle("locked", ButtonStyle.class),true);
				btnBomb.touchable = false;
			}
			else
			{
				btnBomb = new Button(Assets.skin.getStyle("general", ButtonStyle.class));
				btnBomb.setText(Language.getExp("Bomb")); 
				btnBomb.touchable = (m_type != Assets.SkinObjectType.Bomb);
			}
			btnBomb.height = GravityBounds.getAjustedSizeY(20);        
		       
	        btnBomb.setClickListener(new ClickListener(){
	
				@Override
				public void click(Actor arg0) 
				{
					Assets.playSound(Assets.clickMenu);
					if(m_currentSkinPosition < m_lstSkins.size())
			    	{
			    		SkinSettings.setIsFirstTime(m_lstSkins.get(m_currentSkinPosition).getSkinID(), false);
			    	}
					game.setScreen(new StockRoomObjectScreen(game, Assets.SkinObjectType.Bomb));
				}});

	        leftPane.add(btnBomb);	        
        }
        ui.addActor(leftPane);

    	Button btnBack = new Button(Assets.skin.getStyle("general", ButtonStyle.class));
        
		Image imgBack = new Image("imgBack", Assets.backIcon);
		// The icon size is its texture size scaled by the screen ratio.
		imgBack.width = GravityBounds.getAjustedSizeX(imgBack.width);
		imgBack.height =  GravityBounds.getAjustedSizeY(imgBack.height);
		imgBack.touchable = false;
		btnBack.add(imgBack);
		

		// x is 15 unscaled units; y puts the button's top edge 15 units below the top of the
		// design area, since its height is an adjusted 55.
		btnBack.x = 15;
		btnBack.y =  GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(55) - 15;
		
		btnBack.width = GravityBounds.getAjustedSizeX(90);
		btnBack.height = GravityBounds.getAjustedSizeY(55);
		
		btnBack.setClickListener(new ClickListener() {
	
			@Override
			public void click(Actor arg0) 
			{
				Assets.playSound(Assets.clickMenu);
            	game.setScreen(new StockRoomPrincipal(game));
		}});						
		
	    ui.addActor(btnBack);
		
	    // Précédent
		
		m_btnPrev = new Button(Assets.skin.getStyle("general", ButtonStyle.class));

		Image imgP = new Image("imgP", Assets.backIcon);
		imgP.width = GravityBounds.getAjustedSizeX(imgP.width);
		imgP.height =  GravityBounds.getAjustedSizeY(imgP.height);
		imgP.touchable = false;
		// The button is the icon plus an adjusted 20 in width and 10 in height.
		m_btnPrev.width = imgP.width + GravityBounds.getAjustedSizeX(20);
		m_btnPrev.height = imgP.height + GravityBounds.getAjustedSizeY(10);
		
		// Places the button left of the preview: from the preview centre, subtract half the button
		// width, half the scaled width of the default skin's first right-facing frame, and an
		// adjusted 40. The next button mirrors this to the right.
		m_btnPrev.x = m_positionBigSkinX - Math.round(m_btnPrev.width / 2) - 
				(Math.round(m_skins.getDefaultSkin().getRight().getKeyFrame(0, true).getRegionWidth() * CHOSEN_SKIN_RATIO_X / 2)) - GravityBounds.getAjustedSizeX(40);		
		m_btnPrev.y = m_positionBigSkinY - 
				Math.round(m_btnPrev.height / 2) + GravityBounds.getAjustedSizeY(25);
		m_btnPrev.touchable = true;
		
		
		m_btnPrev.add(imgP);
		m_btnPrev.setClickListener(new ClickListener() {
	
			@Override
			public void click(Actor arg0) 
			{
				Assets.playSound(Assets.clickMenu);
        		// Stops at slot 0; the list does not wrap.
        		if(m_currentSkinPosition > 0)
        		{
                	m_currentSkinPosition -= 1;   
        		}
		}});			
		
	    ui.addActor(m_btnPrev);		
		
	    // Suivant
	    
		m_btnNext = new Button(Assets.skin.getStyle("general", ButtonStyle.class));

		Image imgN = new Image("imgN", Assets.fowardIcon);
		imgN.width = GravityBounds.getAjustedSizeX(imgN.width);
		imgN.height = GravityBounds.getAjustedSizeY(imgN.height);
		imgN.touchable = false;
		m_btnNext.width = imgN.width + GravityBounds.getAjustedSizeX(20);
		m_btnNext.height = imgN.height + GravityBounds.getAjustedSizeY(10);
		
		m_btnNext.x = m_positionBigSkinX - Math.round(m_btnNext.width / 2) + 
				Math.round(m_skins.getDefaultSkin().getRight().getKeyFrame(0, true).getRegionWidth() * CHOSEN_SKIN_RATIO_X / 2) + GravityBounds.getAjustedSizeX(40);		
		m_btnNext.y = m_positionBigSkinY - 
				Math.round(m_btnNext.height / 2) + GravityBounds.getAjustedSizeY(25);
		m_btnNext.touchable = true;
		
		
		m_btnNext.add(imgN);
		m_btnNext.setClickListener(new ClickListener() {
	
			@Override
			public void click(Actor arg0) 
			{
				Assets.playSound(Assets.clickMenu);
        		// Stops at the last slot, which may be a locked one, so locked slots can be
        		// browsed but not applied.
        		if(m_currentSkinPosition < m_lstKeyFrames.length - 1)
        		{
        			m_currentSkinPosition += 1;
        		}
		}});			
		
	    ui.addActor(m_btnNext);
        // Labels
	    
	    m_lblNomSkin = new Label("", Assets.skin.getStyle("smallTitle", LabelStyle.class));
	    // Only y is set here; x is recentred in updateUI whenever the text changes.
	    m_lblNomSkin.y = GravityBounds.getAjustedSizeY(185);
	    ui.addActor(m_lblNomSkin);
	    
	    m_lblCurrentSkin = new Label(Language.getExp("Current skin"), 
				Assets.skin.getStyle("default", LabelStyle.class));
	    // Centred under the preview and placed an adjusted 40 below the skin name; updateUI shows
	    // it only while the viewed skin is the default skin.
	    m_lblCurrentSkin.x = m_positionBigSkinX - Math.round(m_lblCurrentSkin.getPrefWidth() / 2);
	    m_lblCurrentSkin.y = m_lblNomSkin.y - GravityBounds.getAjustedSizeY(40);
	    
	    ui.addActor(m_lblCurrentSkin);
	    
	    String nomSection = "";
	    
        // Title text follows the category, using the same language keys as the category buttons.
        switch(m_type)
	    {
		    case Bomb:
		    	nomSection = Language.getExp("Bomb");
		    	break;
		    case Crate:
		    	nomSection = Language.getExp("Crate");
		    	break;
		    case Barrel:
		    	nomSection = Language.getExp("Barrel");
		    	break;
		    case Boulder:
		    	nomSection = Language.getExp("Boulder");
		    	break;
			default:
				break;
	    }
        
        m_lblNomSection = new Label(nomSection, Assets.skin.getStyle("title", LabelStyle.class));
        m_lblNomSection.x = m_positionBigSkinX - Math.round(m_lblNomSection.getPrefWidth() / 2);
        m_lblNomSection.y = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(75);

	    ui.addActor(m_lblNomSection);
	    
	    // Bouton Appliquer
	    Button btnApply;
        
        btnApply = new Button(Assets.skin.getStyle("general", ButtonStyle.class));
        btnApply.setText(Language.getExp("Apply")); 
        
        btnApply.width = GravityBounds.getAjustedSizeX(200);
        
        btnApply.height = GravityBounds.getAjustedSizeY(75);
        // Anchored to the bottom-right corner with a margin of an adjusted 15.
        btnApply.x = GravityBounds.ANDROID_WIDTH - (btnApply.width + GravityBounds.getAjustedSizeX(15));
        btnApply.y = GravityBounds.getAjustedSizeY(15); 
        
        btnApply.setClickListener(new ClickListener(){
			@Override
			public void click(Actor arg0) 
			{
				// On a locked slot Apply does nothing, not even the click sound; otherwise the
				// skin ID is stored through the Settings setter for this category.
				if(m_currentSkinPosition < m_lstSkins.size())
		    	{
		    		Assets.playSound(Assets.clickMenu);
					switch(m_type)
					{
					    case Bomb:
					    	Settings.setBombSkin(m_lstSkins.get(m_currentSkinPosition).getSkinID());
					    	break;
					    case Crate:
					    	Settings.setCrateSkin(m_lstSkins.get(m_currentSkinPosition).getSkinID());
					    	break;
					    case Barrel:
							Settings.setBarrelSkin(m_lstSkins.get(m_currentSkinPosition).getSkinID());
					    	break;
					    case Boulder:
					    	Settings.setBoulderSkin(m_lstSkins.get(m_currentSkinPosition).getSkinID());
					    	break;
						default:
							break;
					}
		    	}
			}});	        
        ui.addActor(btnApply);	
	    
		// Récupérer la liste des skins valides            
        
        m_lstSkins = new ArrayList<Skin>();
        int cpt = 0;
        
        // Builds m_lstSkins from the manager's full list in order; skin ID 56 is always left out,
        // as is any skin SkinSettings reports as locked.
        for(; cpt < m_skins.getSkinList().size(); cpt++)
        {
        	// N'ajouter que si ca doit être montré dans le stock room
        	if(m_skins.getSkinList().get(cpt).getSkinID() != 56 &&
        			SkinSettings.getIsObjectSkinUnlocked(m_skins.getSkinList().get(cpt).getSkinID()))
        	{
            	m_lstSkins.add(m_skins.getSkinList().get(cpt));        		
        	}
        }

        // Arrays get one slot per skin in the manager, so every skin left out of m_lstSkins
        // becomes a locked slot; for 6 skins of which 4 pass the filter, slots 0 to 3 are unlocked
        // and 4 to 5 show LOCKED_SKIN. A list of 0 or 1 skins still gets one slot.
        if(m_skins.getSkinList().size() > 1)
        {
        	m_lstKeyFrames = new TextureRegion[m_skins.getSkinList().size()];
        	m_isNewSkin = new boolean[m_skins.getSkinList().size()];
        }
        else
        {
        	m_lstKeyFrames = new TextureRegion[1];
        	m_isNewSkin = new boolean[1];
        	m_isNewSkin[0] = false;        	
        }

        // Fills the unlocked slots with each skin's first down-facing frame and its new flag, and
        // starts on the slot of the manager's default skin; if none matches, the earlier position
        // is kept.
        for(cpt = 0; cpt < m_lstSkins.size(); cpt++)
        {
        	m_lstKeyFrames[cpt] = m_lstSkins.get(cpt).getDown().getKeyFrame(0, true);
        	m_isNewSkin[cpt] = m_lstSkins.get(cpt).getIsNewSkin();
        	if(m_lstSkins.get(cpt).getSkinID() == m_skins.getDefaultSkin().getSkinID())
        	{
        		m_currentSkinPosition = cpt;
        	}
        }
        
        // Both branches fill the remaining slots, from m_lstSkins.size() up to the manager's
        // count, with the lock icon and no badge; cpt carries over from the loop above.
        if(m_type == Assets.SkinObjectType.Bomb)
        {
            for(; cpt < m_skins.getSkinList().size(); cpt++)
            {
            	m_lstKeyFrames[cpt] = LOCKED_SKIN;
            	m_isNewSkin[cpt] = false;
            }        	
        }
        else
        {
            for(; cpt < m_skins.getSkinList().size(); cpt++)
            {
            	m_lstKeyFrames[cpt] = LOCKED_SKIN;
            	m_isNewSkin[cpt] = false;
            }
        }
        
		m_prevCurrentPos = -1;
	    
    }
    
    /**
     * Has the manager queue every skin and load through this screen's AssetManager, then turns on
     * polling in update.
     */
    private void loadSkins()
    {
    	m_skins.loadAllSkins();
        m_skins.load(m_manager); 
		m_isLoading = true;
    }
    
	/**
	 * While loading, only polls the manager and, once it reports done, builds the stage and
	 * switches to browsing. While browsing, refreshes the labels, advances the clock and picks the
	 * preview frame.
	 */
	@Override
	public void update(float pDeltaTime) 
	{
		if(m_isLoading)
		{
			m_skins.update();
			if(m_skins.getIsDoneLoading())
			{
				showStockRoomScreen();
				m_isLoading = false;
			}
		}
		else
		{
			updateUI();
			// Halving the delta plays every animation at half speed: at 60 frames per second
			// stateTime grows by about 0.0083 per frame.
			stateTime += pDeltaTime / 2;
			
			// Skin actuel
    		if(m_currentSkinPosition >= m_lstSkins.size())
    		{
    			// A locked slot shows the lock icon stored in m_lstKeyFrames rather than an
    			// animation.
    			m_keyFrameRendering = m_lstKeyFrames[m_currentSkinPosition];
    		}
    		else
    		{
    			// Barrels preview their up animation through BarrelSkin.getUp; other categories
    			// use the right-facing animation. Both loop on stateTime.
    			if(m_type == Assets.SkinObjectType.Barrel)
    			{
	    			m_keyFrameRendering = ((BarrelSkin)m_lstSkins.get(m_currentSkinPosition)).getUp().getKeyFrame(stateTime, true);
    			}
    			else
    			{
	    			m_keyFrameRendering = m_lstSkins.get(m_currentSkinPosition).getRight().getKeyFrame(stateTime, true);
    			}
    		}
			// Wraps the clock back to zero once it passes one million seconds, so the float stays
			// small enough for frame lookups.
			if(stateTime > 1000000)
				stateTime = 0f;
		}		
	}
	
	/**
	 * Does the per-position work only when the slot changed since the last call, then sets the
	 * current-skin label's visibility on every call.
	 */
	private void updateUI()
	{
		if(m_prevCurrentPos != m_currentSkinPosition)
		{
			if(m_currentSkinPosition >= m_lstSkins.size())
			{
				m_lblNomSkin.setText(Language.getExp("Locked"));
			}
			else
			{
				m_lblNomSkin.setText(m_lstSkins.get(m_currentSkinPosition).getName());				
			}
			
			// Recentres the name on the preview because the text width changed.
			m_lblNomSkin.x = m_positionBigSkinX - Math.round(m_lblNomSkin.getPrefWidth() / 2);
			
			// Leaving a slot flagged new stores it as seen and clears the flag, so the badge stops
			// there; only unlocked slots carry the flag, so m_lstSkins.get stays in range. Skipped
			// on the first pass, when m_prevCurrentPos is -1.
			if(m_prevCurrentPos >= 0)
			{
				if(m_isNewSkin[m_prevCurrentPos])
				{
					SkinSettings.setIsFirstTime(m_lstSkins.get(m_prevCurrentPos).getSkinID(), false);
					m_isNewSkin[m_prevCurrentPos] = false;
				}
			}

			m_prevCurrentPos = m_currentSkinPosition;
		}
		
		if(m_currentSkinPosition < m_lstSkins.size())
		{
			// Compared on every call rather than only on a slot change, so the label tracks the
			// manager's default skin.
			m_lblCurrentSkin.visible = (m_skins.getDefaultSkin().getSkinID() == m_lstSkins.get(m_currentSkinPosition).getSkinID());
		}
		else
		{
			m_lblCurrentSkin.visible = false;
		}
	}

	/**
	 * Draws the background in one batch pass, the skins in a second pass inside renderSkins, then
	 * the stage on top.
	 */
	@Override
	public void present(float pDeltaTime) 
	{
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	        guiCam.update();
	        batch.setProjectionMatrix(guiCam.combined);
	        batch.begin();
	        batch.draw(Assets.mainMenuShadowBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
	        batch.end();
	        if(!m_isLoading)
	        {
	        	// The frame is null until update has run once outside loading.
	        	if(m_keyFrameRendering != null)
	        	{
		            renderSkins();
	        	}
	        } 
	      		 
	        // The stage's step is capped at 1/30 s so a long frame does not jump its actions; it
	        // reads Gdx's delta rather than pDeltaTime.
	        ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
	        ui.draw();		
	}
	
	/**
	 * Draws the large preview centred on m_positionBigSkinX/Y with its badge, then up to two small
	 * neighbours on each side, placed under the prev and next buttons. Relies on
	 * m_keyFrameRendering being set, which present checks.
	 */
	public void renderSkins()
	{
		// Centring example: a 64-wide frame with CHOSEN_SKIN_RATIO_X at 1.5 is drawn 96 wide,
		// starting 48 left of m_positionBigSkinX.
		batch.begin();
		
        // Skin actuel
        batch.draw(m_keyFrameRendering, 
    		m_positionBigSkinX - Math.round(m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X / 2), 
    		m_positionBigSkinY - Math.round(m_keyFrameRendering.getRegionHeight() * CHOSEN_SKIN_RATIO_Y / 2.0), 
    		m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X, 
    		m_keyFrameRendering.getRegionHeight() * CHOSEN_SKIN_RATIO_Y);
        
        TextureRegion frmNewSkin;
        
        // Animation si c'est un nouveau
        if(m_isNewSkin[m_currentSkinPosition])
        {
	        // The badge is centred on a point right of the preview centre by a quarter of the
	        // scaled frame width and below it by a quarter of the unscaled frame height; half the
	        // badge's scaled size is subtracted on each axis.
	        frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);
	        batch.draw(frmNewSkin, 
	        		m_positionBigSkinX + 
	        		Math.round(m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X / 4) -
	        		Math.round(frmNewSkin.getRegionWidth() * CHOSEN_SKIN_RATIO_X / 2),
	        		m_positionBigSkinY - 
	        		Math.round(m_keyFrameRendering.getRegionHeight() / 4.0) -
	        		Math.round(frmNewSkin.getRegionHeight() * CHOSEN_SKIN_RATIO_Y / 2),
	        		
	        		frmNewSkin.getRegionWidth() * CHOSEN_SKIN_RATIO_X, 
	        		frmNewSkin.getRegionHeight() * CHOSEN_SKIN_RATIO_Y);
        }
        
        // Skins précédentes et suivantes
        if(m_lstKeyFrames.length > 1)
        {
            TextureRegion keyF;
            
            // -1
            // -2
        	if(m_currentSkinPosition > 0)
            {
	            // First left neighbour: left edge at the prev button's x, top edge
	            // MARGIN_TOP_SMALL_SKIN below the button's bottom.
	            keyF = m_lstKeyFrames[m_currentSkinPosition - 1];
		        batch.draw(keyF, 
		        	m_btnPrev.x,
		        	m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + (keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)), 
		        	keyF.getRegionWidth() * SMALL_SKIN_RATIO_X, 
		        	keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y);
		        
	            if(m_isNewSkin[m_currentSkinPosition - 1])
	            {
	    	        // Small badges are offset from the frame's bottom-left by half the frame width
	    	        // plus a quarter badge width across, and by a quarter badge height up.
	    	        frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);
	    	        batch.draw(frmNewSkin, 
	    	        		m_btnPrev.x +
	    	        		Math.round(keyF.getRegionWidth() * SMALL_SKIN_RATIO_X / 2) +
	    	        		Math.round(frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X / 4),
	    	        		m_btnPrev.y - 
	    	        		(MARGIN_TOP_SMALL_SKIN + (keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)) +
	    	        		Math.round(frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y / 4),
	    	        		
	    	        		frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X, 
	    	        		frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
	    	    	}
	            
	        	// Second left neighbour sits one button width plus MARGIN_H_SMALL_SKIN further
	        	// left, drawn only when slot - 2 exists.
	        	if(m_currentSkinPosition - 2 >= 0)
	        	{
		            keyF = m_lstKeyFrames[m_currentSkinPosition - 2];
			        batch.draw(keyF, 
				        	m_btnPrev.x - m_btnPrev.width - MARGIN_H_SMALL_SKIN, 
				        	m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + (keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)),
				        	keyF.getRegionWidth() * SMALL_SKIN_RATIO_X, 
				        	keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y);
		            
		            if(m_isNewSkin[m_currentSkinPosition - 2])
		            {
		    	        frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);
		    	        batch.draw(frmNewSkin, 
		    	        		m_btnPrev.x - m_btnPrev.width - MARGIN_H_SMALL_SKIN +
		    	        		Math.round(keyF.getRegionWidth() * SMALL_SKIN_RATIO_X / 2) +
		    	        		Math.round(frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X / 4),
		    	        		m_btnPrev.y - 
		    	        		(MARGIN_TOP_SMALL_SKIN + (keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)) +
		    	        		Math.round(frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y / 4),
		    	        		
		    	        		frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X, 
		    	        		frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
		    	    	}
	        	}
            }

        	// +1
            // +2
            
            if(m_currentSkinPosition < m_lstKeyFrames.length - 1)
            {
	            // First right neighbour mirrors the left one under the next button.
	            keyF = m_lstKeyFrames[m_currentSkinPosition + 1];
		        batch.draw(keyF, 
		        		m_btnNext.x, 
		        		m_btnNext.y - 
		        		(MARGIN_TOP_SMALL_SKIN + (keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)), 
		        		keyF.getRegionWidth() * SMALL_SKIN_RATIO_X, 
		        		keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y);
		        
	            if(m_isNewSkin[m_currentSkinPosition + 1])
	            {
	    	        frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);
	    	        batch.draw(frmNewSkin, 
	    	        		m_btnNext.x + 
	    	        		Math.round(keyF.getRegionWidth() * SMALL_SKIN_RATIO_X / 2) +
	    	        		Math.round(frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X / 4),
	    	        		m_btnPrev.y - 
	    	        		(MARGIN_TOP_SMALL_SKIN + (keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)) +
	    	        		Math.round(frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y / 4),
	    	        		
	    	        		frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X, 
	    	        		frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
	    	    	}
	            
		        // Second right neighbour sits one button width plus MARGIN_H_SMALL_SKIN right of
		        // the next button, drawn only when slot + 2 exists.
		        if(m_currentSkinPosition < m_lstKeyFrames.length - 2)
		        {
		            keyF = m_lstKeyFrames[m_currentSkinPosition + 2];
			        batch.draw(keyF, 
			        		m_btnNext.x + m_btnNext.width + MARGIN_H_SMALL_SKIN,
			        		m_btnNext.y - 
			        		(MARGIN_TOP_SMALL_SKIN + (keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)),
			        		keyF.getRegionWidth() * SMALL_SKIN_RATIO_X, 
			        		keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y);
			        
	    	        if(m_isNewSkin[m_currentSkinPosition + 2])
	    	        {
	    	            frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);
	    	            batch.draw(frmNewSkin, 
	    	            		m_btnNext.x + m_btnNext.width + MARGIN_H_SMALL_SKIN +
	    	            		Math.round(keyF.getRegionWidth() * SMALL_SKIN_RATIO_X / 2) +
	    	            		Math.round(frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X / 4),
	    	            		m_btnPrev.y - 
	    	            		(MARGIN_TOP_SMALL_SKIN + (keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)) +
	    	            		Math.round(frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y / 4),
	    	            		
	    	            		frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X, 
	    	            		frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
	    	    	}	            
		        }
            }
        }
        
        // Ends the pass opened at the top; every draw above must stay between begin and end.
        batch.end();		
	}

	@Override
	public void pause() 
	{
		
	}

	@Override
	public void resume() 
	{
		
	}

	/**
	 * Releases the sprite batch and the stage this screen created.
	 */
	@Override
	public void dispose() 
	{
		batch.dispose();
		ui.dispose();
	}

}
