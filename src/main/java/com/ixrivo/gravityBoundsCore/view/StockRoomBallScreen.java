/*
 * Shows a carousel of the skins for one ball colour, lets the player browse them with
 * previous/next buttons and save the chosen one with Apply. The constructor picks the SkinManager
 * for the colour; if its skins are not all loaded it shows a loading label and starts loading, and
 * update() polls the manager until it is done and then builds the full UI with
 * showStockRoomScreen(). After that, update() moves the selection state into labels and picks the
 * frame to draw, and present() draws the background, the selected skin, up to two neighbours on
 * each side and the UI stage. m_lstSkins holds only unlocked skins, while m_lstKeyFrames and
 * m_isNewSkin run over the whole skin list, so positions past the unlocked count are locked slots.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Score;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.SkinManager;
import com.ixrivo.gravityBoundsCore.SkinSettings;
import com.ixrivo.gravityBoundsCore.entity.Skin;
import com.ixrivo.gravityBoundsCore.framework.DifficultyButton;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

import java.util.ArrayList;

public class StockRoomBallScreen extends StockRoomScreen
{
	/**
	 * Viewport size for the orthographic camera, in the game's fixed design resolution rather than
	 * device pixels.
	 */
	float currentViewPortWidth 		= GravityBounds.ANDROID_WIDTH;
	float currentViewPortHeight 	= GravityBounds.ANDROID_HEIGHT;
	/**
	 * Animation clock in seconds, advanced at half the frame delta by update() and shared by the
	 * skin and the new-skin badge animations.
	 */
	float stateTime 				= 0;
	/**
	 * Index into m_lstKeyFrames of the skin being shown. The big-skin centre X works out to (width
	 * + adjusted 225) / 2, the middle of the area right of the left pane: with a width of 800 and
	 * an adjusted 225 of 225 it is round(287.5) + 225 = 513. Y sits an adjusted 75 above the
	 * screen's vertical middle.
	 */
	int		m_currentSkinPosition	= 0,
			m_prevCurrentPos,
			m_positionBigSkinX		= (int) Math.round((GravityBounds.ANDROID_WIDTH - GravityBounds.getAjustedSizeX(225)) / 2.0)+ GravityBounds.getAjustedSizeX(225),
			m_positionBigSkinY		= (int) Math.round(GravityBounds.ANDROID_HEIGHT / 2.0)+ GravityBounds.getAjustedSizeY(75);	
	
	
	
	
	
	/**
	 * Looping badge drawn over skins whose m_isNewSkin flag is set.
	 */
	Animation						 m_newskinAnimation 	= Assets.newSkinFlashIcon;
	
	/**
	 * The selected skin is drawn at 1.5 times the screen ratio and the neighbour previews at 0.9
	 * times.
	 */
	final float 					CHOSEN_SKIN_RATIO_X 	= GravityBounds.getRatioSizeX() * 1.5f,
											 				CHOSEN_SKIN_RATIO_Y 	= GravityBounds.getRatioSizeY() * 1.5f,
									 								   SMALL_SKIN_RATIO_X	= GravityBounds.getRatioSizeX() * 0.9f,
									 								   SMALL_SKIN_RATIO_Y	= GravityBounds.getRatioSizeY() * 0.9f;
	/**
	 * Placeholder frame put in every slot after the unlocked skins.
	 */
	final TextureRegion 			 LOCKED_SKIN 			= Assets.lockedIcon;
	
	/**
	 * Frame drawn for the selected skin this tick, chosen in update(); it stays null until the
	 * first update after the UI is built, and present() skips the skin drawing until then.
	 */
	TextureRegion 					m_keyFrameRendering 	= null,
									m_lstKeyFrames[];
	 
 	 
	   
	/**
	 * Kept as fields because renderSkins() places the neighbour previews relative to their
	 * positions and sizes.
	 */
	Button							m_btnNext,
									m_btnPrev;
	
	/**
	 * Vertical gap between a navigation button and the preview under it, and horizontal gap
	 * between the first and second preview on a side.
	 */
	final int                       MARGIN_TOP_SMALL_SKIN = GravityBounds.getAjustedSizeY(20),
									MARGIN_H_SMALL_SKIN	= GravityBounds.getAjustedSizeX(20);	
	Label							m_lblNomSkin,
									m_lblCurrentSkin,
									m_lblNomSection;
	
	
	AssetManager					m_manager;
	SpriteBatch						batch;
	OrthographicCamera				guiCam;
	UIStage							ui;
	/**
	 * The ball colour this screen shows; it chooses the SkinManager, the section title and which
	 * Settings setter Apply calls.
	 */
	Assets.SkinObjectType 			m_type;
	SkinManager						m_skins;
	/**
	 * True while update() should poll m_skins for loading progress instead of running the
	 * carousel.
	 */
	boolean      					m_isLoading;
 
	/**
	 * Unlocked skins only, in skin-list order; its indices line up with the first entries of
	 * m_lstKeyFrames and m_isNewSkin.
	 */
	ArrayList<Skin>					m_lstSkins;
	boolean              			[] m_isNewSkin;
	
	public StockRoomBallScreen(Game pGame, Assets.SkinObjectType pType)
	{
		super(pGame);
		// Records this screen as the previous screen, and hides the ads while it is shown.
		Assets.previousScreen = this;
		GravityBounds.adHandler.showAds(false, "");
		GravityBounds.adHandler.alignAdOnSide(1);
		
		m_manager 			= new AssetManager();
		batch 				= new SpriteBatch();
		guiCam 				= new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
		guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);
		
		m_type				= pType;
		// The stage takes the real device size while the camera uses the design size, so stage and
		// sprite coordinates can differ on devices of other sizes.
		ui					= new UIStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);	
		
		// The stage's back action, unlike the on-screen back button, returns straight to the main
		// menu.
		ui.setBackListener(new UIStage.BackListener()
		{
			@Override
			public void back() 
			{
				game.setScreen(new MainMenuScreen(game, false));
            }
		});
		
		Gdx.input.setInputProcessor(ui);
		
		// Any colour other than these five leaves m_skins null, and the next line would then fail.
		switch(m_type)
		{
			case BlueBall: m_skins   = Assets.blueBallSkin; break;
			case RedBall: m_skins    = Assets.redBallSkin; break;
			case GreenBall: m_skins  = Assets.greenBallSkin; break;
			case PurpleBall: m_skins = Assets.purpleBallSkin; break;
			case OrangeBall: m_skins = Assets.orangeBallSkin; break;
		}
		// When skins are already loaded the UI is built at once, yet m_isLoading is still set, so
		// the first update goes through the loading branch and rebuilds the UI as soon as m_skins
		// reports it is done loading.
		if (!m_skins.getIsAllSkinLoaded(false))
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
	
	private void showLoadingScreen()
	{
		ui.clear();
		Label lblChargement 	= new Label(Language.getExp("Skin loading"), Assets.skin.getStyle("smallTitle", Label.LabelStyle.class));
		// Centres the label from its preferred size; the doubled semicolons are empty statements.
		lblChargement.x 	= Math.round(GravityBounds.ANDROID_WIDTH / 2.0)-  Math.round(lblChargement.getPrefWidth() / 2.0);;
		lblChargement.y 	= Math.round(GravityBounds.ANDROID_HEIGHT / 2.0) -Math.round(lblChargement.getPrefHeight() / 2.0);;
		ui.addActor(lblChargement);
	}
	
	private void showStockRoomScreen()
	{
		// Clears the loading label or a previous build, since this method runs both from the
		// constructor and when loading finishes.
		ui.clear();
			 
		Table leftPane = new Table("leftPane");
		
		leftPane.touchable = true;
		leftPane.visible   = true;
		leftPane.x         = GravityBounds.getAjustedSizeX(15);
		leftPane.y         = GravityBounds.getAjustedSizeY(10);
		leftPane.width     = GravityBounds.getAjustedSizeX(210);
		leftPane.height    = GravityBounds.getAjustedSizeY(400);
		leftPane.defaults();
		
		

		Button btnBlueBall 	= new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
		btnBlueBall.setText(Language.getExp("Blue"));
		// The button of the colour already shown cannot be touched, so it does not reopen the same
		// screen.
		btnBlueBall.touchable     	= m_type != Assets.SkinObjectType.BlueBall;
		btnBlueBall.height  		= GravityBounds.getAjustedSizeY(20);		
		btnBlueBall.setClickListener(new ClickListener()
		{			
			@Override
			public void click(Actor actor) 
			{
				Assets.playSound(Assets.clickMenu);
				// Leaving the screen marks the skin on display as seen; the guard skips locked
				// slots, which have no entry in m_lstSkins.
				if (m_currentSkinPosition < m_lstSkins.size())
				{
					SkinSettings.setIsFirstTime(m_lstSkins.get(m_currentSkinPosition).getSkinID(), false);
				}
				// A new screen instance is built for the chosen colour rather than reusing this
				// one, so all carousel state starts afresh.
				game.setScreen(new StockRoomBallScreen(game, Assets.SkinObjectType.BlueBall));
			}
		});
		
		Button btnGreenBall = null;
		// While difficulty 1 is locked the green entry becomes an untouchable locked button; the
		// listener below is still attached but cannot fire.
		if (Score.isDifficultyLocked(1))
		{
			btnGreenBall = new DifficultyButton(" ", Assets.skin.getStyle("locked", Button.ButtonStyle.class), true);
			btnGreenBall.touchable = false;
		}
		else
		{		
			btnGreenBall = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
			btnGreenBall.setText(Language.getExp("Green"));
			btnGreenBall.touchable     = m_type != Assets.SkinObjectType.GreenBall;
		}
		btnGreenBall.height  	= GravityBounds.getAjustedSizeY(20);		
		btnGreenBall.setClickListener(new ClickListener()
		{			
			@Override
			public void click(Actor actor) 
			{
				Assets.playSound(Assets.clickMenu);
				if (m_currentSkinPosition < m_lstSkins.size())
				{
					SkinSettings.setIsFirstTime(m_lstSkins.get(m_currentSkinPosition).getSkinID(), false);
				}
				game.setScreen(new StockRoomBallScreen(game, Assets.SkinObjectType.GreenBall));
			}
		});
		
		
		Button btnOrangeBall;
		// Same pattern as green, keyed on difficulty 2.
		if (Score.isDifficultyLocked(2))
		{
			btnOrangeBall = new DifficultyButton(" ", Assets.skin.getStyle("locked", Button.ButtonStyle.class), true);
			btnOrangeBall.touchable = false;
		}
		else
		{
			btnOrangeBall = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
			btnOrangeBall.setText(Language.getExp("Orange"));		
			btnOrangeBall.touchable     = m_type != Assets.SkinObjectType.OrangeBall;
		}
		btnOrangeBall.height  	= GravityBounds.getAjustedSizeY(20);		
		btnOrangeBall.setClickListener(new ClickListener()
		{			
			@Override
			public void click(Actor actor) 
			{
				Assets.playSound(Assets.clickMenu);
				if (m_currentSkinPosition < m_lstSkins.size())
				{
					SkinSettings.setIsFirstTime(m_lstSkins.get(m_currentSkinPosition).getSkinID(), false);
				}
				game.setScreen(new StockRoomBallScreen(game, Assets.SkinObjectType.OrangeBall));
			}
		});
		
		Button btnRedBall;
		// Same pattern, keyed on difficulty 3.
		if (Score.isDifficultyLocked(3))
		{
			btnRedBall = new DifficultyButton(" ", Assets.skin.getStyle("locked", Button.ButtonStyle.class), true);
			btnRedBall.touchable = false;
		}
		else
		{
			btnRedBall = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
			btnRedBall.setText(Language.getExp("Red"));		
			btnRedBall.touchable     = m_type != Assets.SkinObjectType.RedBall;
		}
		btnRedBall.height  	= GravityBounds.getAjustedSizeY(20);		
		btnRedBall.setClickListener(new ClickListener()
		{			
			@Override
			public void click(Actor actor) 
			{
				Assets.playSound(Assets.clickMenu);
				if (m_currentSkinPosition < m_lstSkins.size())
				{
					SkinSettings.setIsFirstTime(m_lstSkins.get(m_currentSkinPosition).getSkinID(), false);
				}
				game.setScreen(new StockRoomBallScreen(game, Assets.SkinObjectType.RedBall));
			}
		});
		
		Button btnPurpleBall;
		// Same pattern, keyed on difficulty 4.
		if (Score.isDifficultyLocked(4))
		{
			btnPurpleBall = new DifficultyButton(" ", Assets.skin.getStyle("locked", Button.ButtonStyle.class), true);
			btnPurpleBall.touchable = false;
		}
		else
		{
			btnPurpleBall = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
			btnPurpleBall.setText(Language.getExp("Purple"));
			btnPurpleBall.touchable     = m_type != Assets.SkinObjectType.PurpleBall;
		}
		btnPurpleBall.height  	= GravityBounds.getAjustedSizeY(20);		
		btnPurpleBall.setClickListener(new ClickListener()
		{			
			@Override
			public void click(Actor actor) 
			{
				Assets.playSound(Assets.clickMenu);
				if (m_currentSkinPosition < m_lstSkins.size())
				{
					SkinSettings.setIsFirstTime(m_lstSkins.get(m_currentSkinPosition).getSkinID(), false);
				}
				game.setScreen(new StockRoomBallScreen(game, Assets.SkinObjectType.PurpleBall));
			}
		});
		
		// Only the first row carries a maximum height; the other rows add a top gap of an adjusted
		// 5.
		leftPane.row().minWidth(GravityBounds.getAjustedSizeX(180)).center().maxHeight(20);
		leftPane.add(btnBlueBall);
		leftPane.row().padTop(GravityBounds.getAjustedSizeY(5)).minWidth(GravityBounds.getAjustedSizeX(180)).center();
		leftPane.add(btnGreenBall);
		leftPane.row().padTop(GravityBounds.getAjustedSizeY(5)).minWidth(GravityBounds.getAjustedSizeX(180)).center();
		leftPane.add(btnOrangeBall);
		leftPane.row().padTop(GravityBounds.getAjustedSizeY(5)).minWidth(GravityBounds.getAjustedSizeX(180)).center();
		leftPane.add(btnRedBall);
		leftPane.row().padTop(GravityBounds.getAjustedSizeY(5)).minWidth(GravityBounds.getAjustedSizeX(180)).center();
		leftPane.add(btnPurpleBall);
		ui.addActor(leftPane);
		

		// The on-screen back button leads to the stock room's main screen, not to the main menu.
		Button btnBack 	= new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
		Image img     	= new Image("imgBack", Assets.backIcon);
		img.width       = GravityBounds.getAjustedSizeX(img.width);
		img.height      = GravityBounds.getAjustedSizeY(img.height);
		img.touchable   = false;
		btnBack.add(img);
		btnBack.x       = 15;
		btnBack.y       = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(55) - 15;
		btnBack.width   = GravityBounds.getAjustedSizeX(90);
		btnBack.height  = GravityBounds.getAjustedSizeY(55);
		btnBack.setClickListener(new ClickListener() 
		{
			@Override
			public void click(Actor actor) 
			{
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new StockRoomPrincipal(game));
			}
		});
		ui.addActor(btnBack);
		
		
		
		m_btnPrev 			= new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
		Image imgP     	= new Image("imgP", Assets.backIcon);
		imgP.width       = GravityBounds.getAjustedSizeX(imgP.width);
		imgP.height      = GravityBounds.getAjustedSizeY(imgP.height);
		imgP.touchable   = false;		
		
		m_btnPrev.width     = (imgP.width + GravityBounds.getAjustedSizeX(20));
		m_btnPrev.height    = (imgP.height + GravityBounds.getAjustedSizeY(10));
		// The button sits left of the big skin centre by half its own width, half the scaled width
		// of the default skin's first right-facing frame and an adjusted 40, so its place follows
		// the default skin's size, not the skin on display.
		m_btnPrev.x         =  m_positionBigSkinX - Math.round(m_btnPrev.width / 2.0) - Math.round((m_skins.getDefaultSkin().getRight().getKeyFrame(0, true).getRegionWidth() * CHOSEN_SKIN_RATIO_X) / 2.0) - GravityBounds.getAjustedSizeX(40);
		m_btnPrev.y         =  m_positionBigSkinY - Math.round(m_btnPrev.height / 2.0) + GravityBounds.getAjustedSizeY(25);		
		
		m_btnPrev.touchable = true;
		
		m_btnPrev.add(imgP);
		m_btnPrev.setClickListener(new ClickListener() 
		{
			@Override
			public void click(Actor actor) 
			{
				Assets.playSound(Assets.clickMenu);				
				// Stops at 0, so the selection never goes below the first slot.
				if (m_currentSkinPosition > 0) { m_currentSkinPosition--; }
			}
		});
		ui.addActor(m_btnPrev);
		
		
		
		m_btnNext          = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
		Image imgN     	= new Image("imgN", Assets.fowardIcon);
		imgN.width          = GravityBounds.getAjustedSizeX(imgN.width);
		imgN.height         = GravityBounds.getAjustedSizeY(imgN.height);
		imgN.touchable      = false;
	
		m_btnNext.width     = (imgN.width + GravityBounds.getAjustedSizeX(20));
		m_btnNext.height    = (imgN.height + GravityBounds.getAjustedSizeY(10));
		// Mirror of the previous button's offset, to the right of the big skin centre.
		m_btnNext.x         =  m_positionBigSkinX - Math.round(m_btnNext.width / 2.0) + Math.round((m_skins.getDefaultSkin().getRight().getKeyFrame(0, true).getRegionWidth() * CHOSEN_SKIN_RATIO_X) / 2.0) + GravityBounds.getAjustedSizeX(40);
		m_btnNext.y         =  m_positionBigSkinY - Math.round(m_btnNext.height / 2.0) + GravityBounds.getAjustedSizeY(25);
		
		m_btnNext.touchable = true;
		m_btnNext.add(imgN);
		m_btnNext.setClickListener(new ClickListener() 
		{
			@Override
			public void click(Actor actor) 
			{
				Assets.playSound(Assets.clickMenu);
				// The upper limit is the full key-frame array, so the player can also step onto
				// locked slots.
				if (m_currentSkinPosition < m_lstKeyFrames.length - 1) { m_currentSkinPosition++; }
			}
		});
		ui.addActor(m_btnNext);
		
		// Its text and X are set by updateUI() whenever the selection changes, since both depend
		// on the shown skin's name.
		m_lblNomSkin 		= new Label("", Assets.skin.getStyle("smallTitle", Label.LabelStyle.class));		
		m_lblNomSkin.y	    = GravityBounds.getAjustedSizeY(185);
		ui.addActor(m_lblNomSkin);
		
		m_lblCurrentSkin 	= new Label(Language.getExp("Current skin"), Assets.skin.getStyle("default", Label.LabelStyle.class));
		m_lblCurrentSkin.x     	= m_positionBigSkinX - Math.round(m_lblCurrentSkin.getPrefWidth() / 2.0);
		m_lblCurrentSkin.y     	= m_lblNomSkin.y - GravityBounds.getAjustedSizeY(40);
		ui.addActor(m_lblCurrentSkin);
		
		
		
		String nomSection = "";
		switch (m_type)
		{
			case BlueBall: nomSection   = Language.getExp("Blue ball"); break;
			case RedBall: nomSection    = Language.getExp("Red ball"); break;
			case GreenBall: nomSection  = Language.getExp("Green ball"); break;
			case PurpleBall: nomSection = Language.getExp("Purple ball"); break;
			case OrangeBall: nomSection = Language.getExp("Orange ball"); break;
		}
		m_lblNomSection 		= new Label(nomSection, Assets.skin.getStyle("title", Label.LabelStyle.class));
		// Centred horizontally on the big-skin column and placed an adjusted 75 below the top of
		// the screen.
		m_lblNomSection.x     	= m_positionBigSkinX -Math.round(m_lblNomSection.getPrefWidth() / 2.0);
		m_lblNomSection.y     	= (GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(75));
		ui.addActor(m_lblNomSection);
		
		Button btnApply 	= new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
		btnApply.setText(Language.getExp("Apply"));
		btnApply.width     	= GravityBounds.getAjustedSizeX(200);
		btnApply.height    	= GravityBounds.getAjustedSizeY(75);
		btnApply.x         	= GravityBounds.ANDROID_WIDTH - (btnApply.width + GravityBounds.getAjustedSizeX(15));
		btnApply.y         	= GravityBounds.getAjustedSizeY(15);
		btnApply.setClickListener(new ClickListener() 
		{
			@Override
			public void click(Actor actor) 
			{
				// Apply does nothing on a locked slot, not even the click sound; otherwise it
				// stores the selected skin ID in the setting for this screen's colour.
				if (m_currentSkinPosition < m_lstSkins.size())
				{
					Assets.playSound(Assets.clickMenu);
					switch (m_type)
					{
						case BlueBall: 
							Settings.setBlueBallSkin(m_lstSkins.get(m_currentSkinPosition).getSkinID());
							break;
						case RedBall: 
							Settings.setRedBallSkin(m_lstSkins.get(m_currentSkinPosition).getSkinID());
							break;
						case GreenBall: 
							Settings.setGreenBallSkin(m_lstSkins.get(m_currentSkinPosition).getSkinID());
							break;
						case PurpleBall: 
							Settings.setPurpleBallSkin(m_lstSkins.get(m_currentSkinPosition).getSkinID());
							break;
						case OrangeBall: 
							Settings.setOrangeBallSkin(m_lstSkins.get(m_currentSkinPosition).getSkinID());
							break;
					}
				}
			}
		});
		ui.addActor(btnApply);			
		
		// Rebuilt on every call so a second build after loading does not duplicate entries.
		m_lstSkins 		    = new ArrayList<Skin>();
		int index                      = 0;
		for (index = 0; index < m_skins.getSkinList().size(); index++)
		{
			int id = m_skins.getSkinList().get(index).getSkinID();
			// Skins with these five IDs are never added even when unlocked, so they only ever add
			// to the count of trailing locked slots.
			if (id != 51 && id != 52 && id != 53 && id != 54 && id != 55)
			{
				if (SkinSettings.getIsBallSkinUnlocked(id))
				{
					m_lstSkins.add(m_skins.getSkinList().get(index));
				}
			}
		}
		// Unlocked skins come first, the remaining slots show the locked icon
		m_lstKeyFrames  = new TextureRegion[m_skins.getSkinList().size()];
		m_isNewSkin     = new boolean[m_skins.getSkinList().size()];
		// Unlocked skins fill the front slots with the first down-facing frame used as their
		// preview, and the default skin's slot becomes the starting selection.
		for (index = 0; index < m_lstSkins.size(); index++)
		{
			m_lstKeyFrames[index] = m_lstSkins.get(index).getDown().getKeyFrame(0, true);
			m_isNewSkin[index] = m_lstSkins.get(index).getIsNewSkin();
			if (m_lstSkins.get(index).getSkinID() == m_skins.getDefaultSkin().getSkinID())
			{
				m_currentSkinPosition = index;
			}
		}        
		// Index continues from the previous loop, so exactly (skin list size minus unlocked count)
		// slots get the locked icon; with 6 skins and 3 unlocked, slots 3 to 5 are locked.
		for (; index < m_skins.getSkinList().size(); index++)
		{
			m_lstKeyFrames[index] = LOCKED_SKIN;
			m_isNewSkin[index] = false;
		}        
		// -1 differs from every valid position, so the next updateUI() refreshes the name label
		// and skips marking a previous skin as seen.
		m_prevCurrentPos = -1;
	}
	
	private void loadSkins()
	{
		// Requests every skin and queues them on this screen's AssetManager; update() then polls
		// m_skins until it reports done.
		m_skins.loadAllSkins();
		m_skins.load(m_manager);	
		m_isLoading = true;
	}


	@Override
	public void update(float pDeltaTime) 
	{
		// While loading, only the manager is advanced; once it is done the full UI replaces the
		// loading label and the carousel starts.
		if (m_isLoading)
		{
			m_skins.update();
			if (m_skins.getIsDoneLoading())
			{
				showStockRoomScreen();				
				m_isLoading = false;
			}
		}
		else
		{
			updateUI();
			stateTime += pDeltaTime / 2.0;
			// Locked slots show the static locked icon, while unlocked skins play their
			// right-facing animation at the current stateTime.
			if (m_currentSkinPosition >= m_lstSkins.size())
			{
				m_keyFrameRendering = m_lstKeyFrames[m_currentSkinPosition];
			}
			else
			{
				m_keyFrameRendering = m_lstSkins.get(m_currentSkinPosition).getRight().getKeyFrame(stateTime, true);
			}
			
			// Resets the clock after a long run so the float does not keep growing; the looping
			// animations only jump once.
			if (stateTime > 1000000) { stateTime = 0; }
		} 
	}

	/**
	 * Refreshes the name label only when the selection has moved since the last call, and the
	 * current-skin label on every call.
	 */
	private void updateUI() 
	{
		if (m_prevCurrentPos != m_currentSkinPosition)
		{
			if (m_currentSkinPosition >= m_lstSkins.size())
			{
				m_lblNomSkin.setText(Language.getExp("Locked"));
			}
			else
			{
				m_lblNomSkin.setText(m_lstSkins.get(m_currentSkinPosition).getName());
			}
			m_lblNomSkin.x = m_positionBigSkinX - Math.round(m_lblNomSkin.getPrefWidth() / 2.0);
		
			// Leaving a new skin marks it as seen both in SkinSettings and in m_isNewSkin, so its
			// badge disappears. m_isNewSkin is false for every locked slot, so the m_lstSkins
			// lookup only runs for indices inside that list.
			if (m_prevCurrentPos >= 0)
			{
				if (m_isNewSkin[m_prevCurrentPos])
				{
					SkinSettings.setIsFirstTime(m_lstSkins.get(m_prevCurrentPos).getSkinID(), false);
					m_isNewSkin[m_prevCurrentPos] = false;
				}
			}
			m_prevCurrentPos = m_currentSkinPosition;
		}	
		if (m_currentSkinPosition < m_lstSkins.size())
		{
			// The current-skin label shows only when the selected skin is the manager's default
			// skin.
			m_lblCurrentSkin.visible = m_skins.getDefaultSkin().getSkinID() == m_lstSkins.get(m_currentSkinPosition).getSkinID();
		}
		else
		{
			m_lblCurrentSkin.visible =  false;
		}
	}

	@Override
	public void present(float pDeltaTime) 
	{
	    // Clears, then draws the background with the camera's projection before the skins, so the
	    // skins and then the stage appear on top.
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    guiCam.update();
	    batch.setProjectionMatrix(guiCam.combined); 
	    
	    batch.begin();
	    batch.draw(Assets.mainMenuShadowBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
	    batch.end();
		
		if (!m_isLoading)
		{
			if (m_keyFrameRendering != null)
			{
				renderSkins();
			}
		}
		// The stage step is capped at 1/30 s so a long frame cannot advance UI actions by a large
		// jump.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		ui.draw();	
		
	}
	
	/**
	 * Draws the selected frame centred on the big-skin point, then previews of up to two slots on
	 * each side below the navigation buttons. The nearer preview shares its button's X and the
	 * farther one is moved out by one button width plus MARGIN_H_SMALL_SKIN. Each preview's top
	 * sits MARGIN_TOP_SMALL_SKIN below its button's Y.
	 */
	public void renderSkins() 
	{
		batch.begin();
		 
		batch.draw(m_keyFrameRendering, 
				   m_positionBigSkinX - Math.round((m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X) / 2.0),
  				   m_positionBigSkinY - Math.round(m_keyFrameRendering.getRegionHeight() * CHOSEN_SKIN_RATIO_Y / 2.0),				   
				   m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X,
				   m_keyFrameRendering.getRegionHeight() * CHOSEN_SKIN_RATIO_Y);
		// The badge is centred a quarter of the scaled skin width right of the big-skin centre;
		// its vertical offset uses a quarter of the unscaled skin height.
		if (m_isNewSkin[m_currentSkinPosition])
		{
			TextureRegion frmNewSkin =  m_newskinAnimation.getKeyFrame(stateTime, true);
			
			batch.draw(frmNewSkin,
					m_positionBigSkinX + Math.round((m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X) / 4.0) - Math.round((frmNewSkin.getRegionWidth() * CHOSEN_SKIN_RATIO_X) / 2.0),
					m_positionBigSkinY - Math.round((m_keyFrameRendering.getRegionHeight()) / 4.0)- Math.round((frmNewSkin.getRegionHeight() * CHOSEN_SKIN_RATIO_Y) / 2.0),
				    frmNewSkin.getRegionWidth() * CHOSEN_SKIN_RATIO_X,
				    frmNewSkin.getRegionHeight() * CHOSEN_SKIN_RATIO_Y);
		}
		// With a single slot there are no neighbours, so only the selected skin is drawn.
		if (m_lstKeyFrames.length > 1)
		{
			if (m_currentSkinPosition > 0)
			{
				TextureRegion keyFrame = m_lstKeyFrames[m_currentSkinPosition - 1];
				batch.draw(keyFrame, m_btnPrev.x, m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + (keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y)), keyFrame.getRegionWidth() * SMALL_SKIN_RATIO_X, keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y);
				
				if (m_isNewSkin[m_currentSkinPosition - 1])
				{
					TextureRegion frmNewSkin =  m_newskinAnimation.getKeyFrame(stateTime, true);
					
					batch.draw(frmNewSkin,
							
							m_btnPrev.x + Math.round((keyFrame.getRegionWidth() * SMALL_SKIN_RATIO_X) / 2.0)+Math.round((frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X) / 4.0) ,
							m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + (keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y))+Math.round((frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y) / 4.0),
						    frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X,
						    frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
				}

				// The second preview on the left needs at least two slots before the current one.
				if ((m_currentSkinPosition - 2 >= 0))
				{
					keyFrame = m_lstKeyFrames[m_currentSkinPosition - 2];
					batch.draw(keyFrame, m_btnPrev.x - m_btnPrev.width - MARGIN_H_SMALL_SKIN, m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + (keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y)), keyFrame.getRegionWidth() * SMALL_SKIN_RATIO_X, keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y);
					
					if (m_isNewSkin[m_currentSkinPosition - 2])
					{
						TextureRegion frmNewSkin =  m_newskinAnimation.getKeyFrame(stateTime, true);
						
						batch.draw(frmNewSkin,
								
								m_btnPrev.x - m_btnPrev.width - MARGIN_H_SMALL_SKIN +Math.round((keyFrame.getRegionWidth() * SMALL_SKIN_RATIO_X) / 2.0) +Math.round((frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X) / 4.0) ,
								m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + (keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y))+Math.round((frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y) / 4.0),
							    frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X,
							    frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
					}
				}
			}
			// Right-hand previews use the same bounds against the last index of m_lstKeyFrames, so
			// locked slots are previewed as the locked icon.
			if (m_currentSkinPosition < m_lstKeyFrames.length - 1)
			{
				TextureRegion keyFrame = m_lstKeyFrames[m_currentSkinPosition + 1];
				batch.draw(keyFrame, m_btnNext.x, m_btnNext.y - (MARGIN_TOP_SMALL_SKIN + (keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y)), keyFrame.getRegionWidth() * SMALL_SKIN_RATIO_X, keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y);
				if (m_isNewSkin[m_currentSkinPosition + 1])
				{
					TextureRegion frmNewSkin =  m_newskinAnimation.getKeyFrame(stateTime, true);
					
					// The badge's Y here comes from m_btnPrev, which shares the same Y offset from
					// the big skin point as m_btnNext.
					batch.draw(frmNewSkin,
							
							m_btnNext.x + Math.round((keyFrame.getRegionWidth() * SMALL_SKIN_RATIO_X) / 2.0)+Math.round((frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X) / 4.0) ,
							m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + (keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y))+Math.round((frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y) / 4.0),
						    frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X,
						    frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
				}
				if (m_currentSkinPosition < m_lstKeyFrames.length - 2)
				{
					keyFrame = m_lstKeyFrames[m_currentSkinPosition + 2];
					batch.draw(keyFrame, m_btnNext.x + m_btnNext.width + MARGIN_H_SMALL_SKIN, m_btnNext.y - (MARGIN_TOP_SMALL_SKIN + (keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y)), keyFrame.getRegionWidth() * SMALL_SKIN_RATIO_X, keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y);
					
					if (m_isNewSkin[m_currentSkinPosition + 2])
					{
						TextureRegion frmNewSkin =  m_newskinAnimation.getKeyFrame(stateTime, true);
						
						batch.draw(frmNewSkin,
								
								m_btnNext.x + m_btnNext.width + MARGIN_H_SMALL_SKIN + Math.round((keyFrame.getRegionWidth() * SMALL_SKIN_RATIO_X) / 2.0) + Math.round((frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X) / 4.0) ,
								m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + (keyFrame.getRegionHeight() * SMALL_SKIN_RATIO_Y))+Math.round((frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y) / 4.0),
							    frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X,
							    frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
					}
				}
			}
		}		
		   
		batch.end();
 	}
 
 
	@Override
	public void pause() {}
	
	@Override
	public void resume() {}
	
	/**
	 * Frees the sprite batch and the stage made in the constructor.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		ui.dispose();
	}

	/**
	 * Always false for this screen.
	 */
	@Override
	public boolean isShowingPub() 
	{
		return false;
	}

}
