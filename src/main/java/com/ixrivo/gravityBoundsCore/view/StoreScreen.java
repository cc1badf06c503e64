/*
 * Builds and runs the in-game store, which lists ball, object and tile skins the player has
 * neither bought nor unlocked, and lets the player start a purchase. The constructor picks which
 * skin managers to offer from three category flags and from how many difficulties are unlocked. If
 * any of those managers has not loaded all its skins, it shows a loading label and queues them for
 * loading; otherwise it builds the store view at once. Each frame, update either polls the loading
 * managers until all are done and then builds the view, or advances the animation clock, refreshes
 * the labels and picks the frame for the selected product. present then draws the background, the
 * selected product enlarged with up to two neighbours on each side, and the stage, while
 * m_currentSkinPosition is the shared cursor that the arrows move and that drawing, labels and
 * buying read.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Score;
import com.ixrivo.gravityBoundsCore.SkinManager;
import com.ixrivo.gravityBoundsCore.SkinSettings;
import com.ixrivo.gravityBoundsCore.StoreManager;
import com.ixrivo.gravityBoundsCore.StoreSettings;
import com.ixrivo.gravityBoundsCore.TileManager;
import com.ixrivo.gravityBoundsCore.VisualManager;
import com.ixrivo.gravityBoundsCore.entity.Skin;
import com.ixrivo.gravityBoundsCore.entity.StoreProduct;
import com.ixrivo.gravityBoundsCore.entity.Tile;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

import java.util.ArrayList;

/**
 * All store state lives in instance fields, and update and present both check m_isLoading to know
 * whether the store view exists yet.
 */
public class StoreScreen extends StockRoomScreen {

	/**
	 * Viewport size in the game's fixed design units, given to the camera so drawing coordinates
	 * follow GravityBounds.ANDROID_WIDTH and ANDROID_HEIGHT.
	 */
	float currentViewPortWidth = GravityBounds.ANDROID_WIDTH;
	float currentViewPortHeight = GravityBounds.ANDROID_HEIGHT;
	
	/**
	 * Animation clock for the selected skin and the new-skin badge; update adds half of each
	 * delta, so these animations play at half speed.
	 */
	float stateTime = 0;
	
	Animation m_newskinAnimation = Assets.newSkinFlashIcon;
	
	/**
	 * Horizontal centre of the enlarged product, the midpoint of the area right of an adjusted
	 * 225-unit strip. For a width of 800 with no adjustment, round(575 / 2.0) = 288, plus 225
	 * gives 513.
	 */
	int m_positionBigSkinX = (int) (Math.round((GravityBounds.ANDROID_WIDTH - GravityBounds.getAjustedSizeX(225))/2.0) + GravityBounds.getAjustedSizeX(225));
	/**
	 * Vertical centre of the enlarged product: screen mid-height raised by an adjusted 75 units.
	 */
	int m_positionBigSkinY = (int) Math.round(GravityBounds.ANDROID_HEIGHT/2.0) + GravityBounds.getAjustedSizeY(75);
	
	
	/**
	 * Scale of the selected product, 1.5 times the screen ratio on each axis, so it is larger than
	 * the 0.9-scaled neighbours.
	 */
	final float CHOSEN_SKIN_RATIO_X = 1.5f * GravityBounds.getRatioSizeX();
	final float CHOSEN_SKIN_RATIO_Y = 1.5f * GravityBounds.getRatioSizeY();
	
	final float SMALL_SKIN_RATIO_X = 0.9f * GravityBounds.getRatioSizeX();
	final float SMALL_SKIN_RATIO_Y = 0.9f * GravityBounds.getRatioSizeY();
	
	final TextureRegion LOCKED_SKIN = Assets.lockedIcon;
	
	/**
	 * Nominal product width used to space the arrow buttons from the centre; the drawn sizes come
	 * from each frame's own region.
	 */
	final float SKIN_DEFAULT_WIDTH = 68;
	final float SKIN_DEFAULT_HEIGHT = 68;
	
	/**
	 * Gap below the arrow buttons before a neighbour frame, and horizontal gap between a button
	 * and the outer neighbour.
	 */
	final int MARGIN_TOP_SMALL_SKIN = GravityBounds.getAjustedSizeY(20);
	final int MARGIN_H_SMALL_SKIN = GravityBounds.getAjustedSizeX(20);
	
	Button m_btnNext;
	Button m_btnPrev;
	
	Table m_shadowPane;

	Label m_lblNomSection;
	Label m_lblNomSkin;
	Label m_lblCurrentSkin;
	Label m_lblPrice;
	Button m_btnApply;
	
	/**
	 * Products on sale in display order; m_currentSkinPosition indexes it, and it is rebuilt on
	 * each showStockRoomScreen call.
	 */
	ArrayList<StoreProduct> m_lstProducts;
	/**
	 * One still frame per product, with the same indexes as m_lstProducts, used for the neighbours
	 * and for tiles.
	 */
	TextureRegion[] m_lstKeyFrames;
	/**
	 * Frame drawn large; it stays null until update picks one, and present skips product drawing
	 * while it is null.
	 */
	TextureRegion m_keyFrameRendering = null;
	
	/**
	 * Parallel to m_lstProducts; a true entry draws the flashing badge over that product.
	 */
	boolean[] m_isNewSkin;
	
	public Game game;
	AssetManager m_manager;
	SpriteBatch batch;
	OrthographicCamera guiCam;
	Assets.SkinObjectType m_type;
	/**
	 * Cursor into m_lstProducts; the arrows keep it between 0 and the last index, and it is handed
	 * to the next store when the screen is rebuilt.
	 */
	int m_currentSkinPosition;
	UIStage ui;
	/**
	 * Category flags in the order balls, objects, tiles, matching the rows of m_skins.
	 */
	boolean[] m_isShown;
	/**
	 * Managers whose update is polled each frame while loading.
	 */
	ArrayList<VisualManager> m_currentlyLoading;
	/**
	 * One row per category (ball managers, object managers, the tile manager); a row is null when
	 * its category is hidden.
	 */
	VisualManager[][] m_skins;
	/**
	 * True while update should poll loading instead of running the store view.
	 */
	boolean m_isLoading;
	

	public StoreScreen(final Game pGame, boolean pIsBallsShown, boolean pIsObjectsShown, boolean pIsTilesShown, Integer pCurrentSkinPosition, StoreProduct pProduct) {
		super(pGame);
		game = pGame;
		// Registers this screen as the previous screen; a non-null starting position replaces that
		// below with a fresh main menu.
		Assets.previousScreen = this;
		// Turns ads off for this screen and sets their side alignment through the platform ad
		// handler.
		GravityBounds.adHandler.showAds(false, "");
		GravityBounds.adHandler.alignAdOnSide(1);
		
		m_manager = new AssetManager();
		batch = new SpriteBatch();
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
		guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT/2, 0);
		m_type = Assets.SkinObjectType.BlueBall;
		// A position is passed when the store is rebuilt by Refresh or after a purchase, so going
		// back from such a store leads to a new main menu.
		if (pCurrentSkinPosition != null) {
			m_currentSkinPosition = pCurrentSkinPosition;
			Assets.previousScreen = new MainMenuScreen(pGame, false);
		} else {
			m_currentSkinPosition = 0;
		}
		
		// The stage works in real pixels; catching the back key lets the listener below return to
		// the main menu instead of leaving the app.
		ui = new UIStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		Gdx.input.setCatchBackKey(true);
		ui.setBackListener(new UIStage.BackListener() {
		    public void back() {
		    	game.setScreen(new MainMenuScreen(game, false));
		    }
		});
		Gdx.input.setInputProcessor(ui);
		
		m_isShown = new boolean[]{pIsBallsShown, pIsObjectsShown, pIsTilesShown};
		
		m_currentlyLoading = new ArrayList<VisualManager>();
		
		// isAllLoaded stays true only while every selected manager reports all its skins loaded;
		// each check below combines with the earlier result.
		boolean isAllLoaded = true;
		// currentDiff counts 1 plus each unlocked difficulty from 1 to 5, so it ranges from 1 to
		// 6. With difficulties 1 and 2 unlocked it is 3, which offers the blue, green and orange
		// ball managers.
		int currentDiff = 1;
		
		if(!Score.isDifficultyLocked(1)){
			currentDiff++;
		}
		if(!Score.isDifficultyLocked(2)){
			currentDiff++;
		}
		if(!Score.isDifficultyLocked(3)){
			currentDiff++;
		}
		if(!Score.isDifficultyLocked(4)){
			currentDiff++;
		}
		if(!Score.isDifficultyLocked(5)){
			currentDiff++;
		}
		m_skins = new VisualManager[3][];
		if(m_isShown[0]){
			// Each extra unlocked difficulty adds one ball colour; case 6 offers the same five
			// managers as case 5.
			switch(currentDiff){
			case 1:
				m_skins[0] = new SkinManager[]{Assets.blueBallSkin,};
				if(!(isAllLoaded && Assets.blueBallSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			case 2:
				m_skins[0] = new SkinManager[]{Assets.blueBallSkin,Assets.greenBallSkin,};
				if(!(isAllLoaded && Assets.blueBallSkin.getIsAllSkinLoaded(false) && Assets.greenBallSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			case 3:
				m_skins[0] = new SkinManager[]{Assets.blueBallSkin,Assets.greenBallSkin,Assets.orangeBallSkin,};
				if(!(isAllLoaded && Assets.blueBallSkin.getIsAllSkinLoaded(false) && Assets.greenBallSkin.getIsAllSkinLoaded(false) && Assets.orangeBallSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			case 4:
				m_skins[0] = new SkinManager[]{Assets.blueBallSkin,Assets.greenBallSkin,Assets.orangeBallSkin, Assets.redBallSkin,};
				if(!(isAllLoaded && Assets.blueBallSkin.getIsAllSkinLoaded(false) && Assets.greenBallSkin.getIsAllSkinLoaded(false) && Assets.orangeBallSkin.getIsAllSkinLoaded(false) && Assets.redBallSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			case 5:
				m_skins[0] = new SkinManager[]{Assets.blueBallSkin,Assets.greenBallSkin,Assets.orangeBallSkin,Assets.redBallSkin,Assets.purpleBallSkin,};
				if(!(isAllLoaded && Assets.blueBallSkin.getIsAllSkinLoaded(false) && Assets.greenBallSkin.getIsAllSkinLoaded(false) && Assets.orangeBallSkin.getIsAllSkinLoaded(false) && Assets.redBallSkin.getIsAllSkinLoaded(false) && Assets.purpleBallSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			case 6:
				m_skins[0] = new SkinManager[]{Assets.blueBallSkin,Assets.greenBallSkin,Assets.orangeBallSkin,Assets.redBallSkin,Assets.purpleBallSkin,};
				if(!(isAllLoaded && Assets.blueBallSkin.getIsAllSkinLoaded(false) && Assets.greenBallSkin.getIsAllSkinLoaded(false) && Assets.orangeBallSkin.getIsAllSkinLoaded(false) && Assets.redBallSkin.getIsAllSkinLoaded(false) && Assets.purpleBallSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			}
		}else{
			m_skins[0] = null;
		}
		
		if(m_isShown[1]){
			m_skins[1] = new SkinManager[]{Assets.boulderSkin,Assets.crateSkin,Assets.barrelSkin, Assets.bombSkin,};
			
			// Objects grow with difficulty as well: boulder first, crate from 3, barrel from 4,
			// and bomb at 6 only when the preferences do not report a demo.
			switch(currentDiff){
			case 1:
				m_skins[1] = new SkinManager[]{Assets.boulderSkin,};
				if(!(isAllLoaded && Assets.boulderSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			case 2:
				m_skins[1] = new SkinManager[]{Assets.boulderSkin,};
				if(!(isAllLoaded && Assets.boulderSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			case 3:
				m_skins[1] = new SkinManager[]{Assets.boulderSkin,Assets.crateSkin,};
				if(!(isAllLoaded && Assets.boulderSkin.getIsAllSkinLoaded(false) && Assets.crateSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			case 4:
				m_skins[1] = new SkinManager[]{Assets.boulderSkin,Assets.crateSkin,Assets.barrelSkin,};
				if(!(isAllLoaded && Assets.boulderSkin.getIsAllSkinLoaded(false) && Assets.crateSkin.getIsAllSkinLoaded(false) && Assets.barrelSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			case 5:
				m_skins[1] = new SkinManager[]{Assets.boulderSkin,Assets.crateSkin,Assets.barrelSkin,};
				if(!(isAllLoaded && Assets.boulderSkin.getIsAllSkinLoaded(false) && Assets.crateSkin.getIsAllSkinLoaded(false) && Assets.barrelSkin.getIsAllSkinLoaded(false))){
					isAllLoaded = false;
				}
				break;
			case 6:
				if(!GravityBounds.prefs.getIsDemo())
				{
					m_skins[1] = new SkinManager[]{Assets.boulderSkin,Assets.crateSkin,Assets.barrelSkin, Assets.bombSkin,};
					if(!(isAllLoaded && Assets.boulderSkin.getIsAllSkinLoaded(false) && Assets.crateSkin.getIsAllSkinLoaded(false) && Assets.barrelSkin.getIsAllSkinLoaded(false) && Assets.bombSkin.getIsAllSkinLoaded(false))){
						isAllLoaded = false;
					}
				}else{
					m_skins[1] = new SkinManager[]{Assets.boulderSkin,Assets.crateSkin,Assets.barrelSkin,};
					if(!(isAllLoaded && Assets.boulderSkin.getIsAllSkinLoaded(false) && Assets.crateSkin.getIsAllSkinLoaded(false) && Assets.barrelSkin.getIsAllSkinLoaded(false))){
						isAllLoaded = false;
					}
				}
				break;
			}
		}else{
			m_skins[1] = null;
		}
		
		// Tiles share one manager; the per-difficulty filter for tiles is applied later, when the
		// product list is built.
		if(m_isShown[2]){
			m_skins[2] = new TileManager[]{Assets.tiles};
		}else{
			m_skins[2] = null;
		}
		
		// When anything is missing, a loading label replaces the UI and update polls the queued
		// managers. Otherwise the store is built now, and setting m_isLoading makes the first
		// update find an empty loading list finished and build the store once more with a null
		// product.
		if (!isAllLoaded){
			showLoadingScreen();
            loadSkins();
		}else{
			showStockRoomScreen(pProduct);
            m_isLoading = true;
		}
	}
	
	/**
	 * Clears the stage and centres a single loading label from its preferred size, rounding to
	 * whole units.
	 */
	private void showLoadingScreen(){
		ui.clear();
		Label lblChargement = new Label(Language.getExp("Skin loading"), Assets.skin.getStyle("smallTitle", Label.LabelStyle.class));
		lblChargement.x = Math.round(GravityBounds.ANDROID_WIDTH/2.0)-Math.round(lblChargement.getPrefWidth()/2);
		lblChargement.y = Math.round(GravityBounds.ANDROID_HEIGHT/2.0)-Math.round(lblChargement.getPrefHeight()/2);
		ui.addActor(lblChargement);
	}
	
	private void showStockRoomScreen(StoreProduct pProduct){
		// Clearing first lets this run again after loading or on refresh without stacking
		// duplicate actors.
		ui.clear();
		
		Table leftPane = new Table("leftPane");
		leftPane.touchable = true;
		leftPane.visible = true;
		leftPane.x = GravityBounds.getAjustedSizeX(15);
		leftPane.y = GravityBounds.getAjustedSizeY(20);
		leftPane.width = GravityBounds.getAjustedSizeX(240);
		leftPane.height = GravityBounds.getAjustedSizeY(370);
		leftPane.setBackground(Assets.msgBoxPane);
		leftPane.defaults();
		
		Label lblShow = new Label(Language.getExp("Show"), Assets.skin.getStyle("smallTitle", Label.LabelStyle.class));
		
		CheckBox chkBalls = new CheckBox(Language.getExp("Balls"), Assets.chkBoxStyle);
		CheckBox chkObjects = new CheckBox(Language.getExp("Objects"), Assets.chkBoxStyle);
		CheckBox chkTiles = new CheckBox(Language.getExp("Tiles"), Assets.chkBoxStyle);
		Button btnRefresh = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
		btnRefresh.setText(Language.getExp("Refresh"));
		
		// The boxes are ticked to match the shown categories before their listeners are attached,
		// so these clicks neither play a sound nor write settings.
		if(m_isShown[0]){
			chkBalls.click();
		}
		if(m_isShown[1]){
			chkObjects.click();
		}
		if(m_isShown[2]){
			chkTiles.click();
		}
		
		// Ticking a box only saves the choice; the store keeps its content until Refresh rebuilds
		// the screen.
		chkBalls.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor) {
				CheckBox chkBox = (CheckBox)actor;
				Assets.playSound(Assets.clickOptions);
				StoreSettings.setIsBallsShownInStore(chkBox.isChecked);
			}
		});
		chkObjects.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor) {
				CheckBox chkBox = (CheckBox)actor;
				Assets.playSound(Assets.clickOptions);
				StoreSettings.setIsObjectsShownInStore(chkBox.isChecked);
			}
		});
		chkTiles.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor) {
				CheckBox chkBox = (CheckBox)actor;
				Assets.playSound(Assets.clickOptions);
				StoreSettings.setIsTilesShownInStore(chkBox.isChecked);
			}
		});
		// Refresh builds a new store from the saved choices, and that screen's constructor decides
		// whether to load first.
		btnRefresh.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor) {
				Assets.playSound(Assets.clickMenu);
				// Keep the current position only if the shown categories did not change
				if((StoreSettings.getIsBallsShownInStore() == m_isShown[0]
						&& StoreSettings.getIsObjectsShownInStore() == m_isShown[1]
						&& StoreSettings.getIsTilesShownInStore() == m_isShown[2])){
					game.setScreen(new StoreScreen(game, StoreSettings.getIsBallsShownInStore(), StoreSettings.getIsObjectsShownInStore(), StoreSettings.getIsTilesShownInStore(), m_currentSkinPosition, null));
				}else{
					game.setScreen(new StoreScreen(game, StoreSettings.getIsBallsShownInStore(), StoreSettings.getIsObjectsShownInStore(), StoreSettings.getIsTilesShownInStore(), null, null));
				}
				
			}
		});
		
		leftPane.row().center().maxHeight(20).align(1).expandX();
		leftPane.add(lblShow);
		leftPane.row().padTop(GravityBounds.getAjustedSizeY(21)).padLeft(GravityBounds.getAjustedSizeY(9)).left().align(8);
		leftPane.add(chkBalls);
		leftPane.row().padTop(GravityBounds.getAjustedSizeY(12)).padLeft(GravityBounds.getAjustedSizeY(9)).left().align(8);
		leftPane.add(chkObjects);
		leftPane.row().padTop(GravityBounds.getAjustedSizeY(12)).padLeft(GravityBounds.getAjustedSizeY(9)).left().align(8);
		leftPane.add(chkTiles);
		leftPane.row().padTop(GravityBounds.getAjustedSizeY(15)).minWidth(GravityBounds.getAjustedSizeX(180)).right().align(1);
		leftPane.add(btnRefresh);
		
		ui.addActor(leftPane);
		
		// A ball skin is offered unless its id is one of the listed excluded values, it was
		// bought, or it is already unlocked; object skins follow the same rule with their own
		// excluded id.
		m_lstProducts = new ArrayList<StoreProduct>();
		
		int cptSkins;
		if(m_isShown[0]){
			for(cptSkins = 0; cptSkins < m_skins[0].length; cptSkins++){
				for(int cpt = 0; cpt < ((SkinManager)(m_skins[0][cptSkins])).getSkinList().size(); cpt++){
					int id = ((SkinManager)(m_skins[0][cptSkins])).getSkinList().get(cpt).getSkinID();
					if(id != 51
						&& id != 52
						&& id != 53
						&& id != 54
						&& id != 55
							&& !StoreSettings.getIsSkinPurchased(id) 
							&& !SkinSettings.getIsBallSkinUnlocked(id)){
						m_lstProducts.add(((SkinManager)(m_skins[0][cptSkins])).getSkinList().get(cpt));
					}
				}
			}
		}

		if(m_isShown[1]){
			for(cptSkins = 0; cptSkins < m_skins[1].length; cptSkins++){
				for(int cpt = 0; cpt < ((SkinManager)(m_skins[1][cptSkins])).getSkinList().size(); cpt++){
					int id = ((SkinManager)(m_skins[1][cptSkins])).getSkinList().get(cpt).getSkinID();
					if(id != 56
							&& !StoreSettings.getIsSkinPurchased(id)
							&& !SkinSettings.getIsObjectSkinUnlocked(id)){
						m_lstProducts.add(((SkinManager)(m_skins[1][cptSkins])).getSkinList().get(cpt));
					}
				}
			}
		}
		
		if(m_isShown[2]){
			// Running totals of tile skins per colour: nbSkins[0] counts blue and green, and each
			// later entry adds the next colour, so each is the exclusive end index of that
			// colour's block in STORE_TILE_SKINS_LIST.
			int [] nbSkins = new int[5] ;
			nbSkins[0] = Assets.tiles.getNbSkin(TileManager.TileColor.Blue) + Assets.tiles.getNbSkin(TileManager.TileColor.Green);
			nbSkins[1] = nbSkins[0] + Assets.tiles.getNbSkin(TileManager.TileColor.Orange);
			nbSkins[2] = nbSkins[1] + Assets.tiles.getNbSkin(TileManager.TileColor.Red);
			nbSkins[3] = nbSkins[2] + Assets.tiles.getNbSkin(TileManager.TileColor.Purple);
			nbSkins[4] = nbSkins[3] + Assets.tiles.getNbSkin(TileManager.TileColor.Black);
			// Each row holds an id and a value passed to getTileWithoutDefault. A row that was not
			// bought or unlocked is added when its index falls in the blue block or in a later
			// colour whose difficulty is unlocked. With 4 blue, 3 green and 2 orange, index 5 is
			// added if difficulty 1 is unlocked and index 8 if difficulty 2 is.
			for(int cpt = 0; cpt < StoreManager.STORE_TILE_SKINS_LIST.length; cpt++){
				boolean addTheSkin = false;
				int id = StoreManager.STORE_TILE_SKINS_LIST[cpt][0];
				if(!StoreSettings.getIsSkinPurchased(id)
						&& !SkinSettings.getIsTileSkinUnlocked(id)){
					if(cpt < Assets.tiles.getNbSkin(TileManager.TileColor.Blue)){
						addTheSkin = true;
					}else if(cpt < nbSkins[0] && !Score.isDifficultyLocked(1)){
						addTheSkin = true;
					}else if(cpt < nbSkins[1] && !Score.isDifficultyLocked(2)){
						addTheSkin = true;
					}else if(cpt < nbSkins[2] && !Score.isDifficultyLocked(3)){
						addTheSkin = true;
					}else if(cpt < nbSkins[3] && !Score.isDifficultyLocked(4)){
						addTheSkin = true;
					}else if(cpt < nbSkins[4] && !Score.isDifficultyLocked(5)){
						addTheSkin = true;
					}
				}
				if(addTheSkin){
					m_lstProducts.add(((TileManager)(m_skins[2][0])).getTileWithoutDefault(StoreManager.STORE_TILE_SKINS_LIST[cpt][1]));
				}
			}
		}
		
		// Frames are computed once here: a skin gives the first frame of its down animation and a
		// tile its region. Every entry is marked as not new.
		m_lstKeyFrames = new TextureRegion[m_lstProducts.size()];
		m_isNewSkin = new boolean[m_lstProducts.size()];
		
		for(int cpt = 0; cpt < m_lstProducts.size(); cpt++){
			if(m_lstProducts.get(cpt) instanceof Skin){
				m_lstKeyFrames[cpt] = ((Skin)(m_lstProducts.get(cpt))).getDown().getKeyFrame(0.0f, true);
				m_isNewSkin[cpt] = false;
			}else if(m_lstProducts.get(cpt) instanceof Tile){
				m_lstKeyFrames[cpt] = ((Tile)(m_lstProducts.get(cpt))).getRegion();
				m_isNewSkin[cpt] = false;
			}
			
		}
		
		// -1 never equals a valid position, so the first updateUI call fills in the labels.
		m_prevCurrentPos = -1;
		
		// On-screen back button with the same effect as the hardware back key.
		Button btnBack = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
		Image imgBack = new Image("imgBack", Assets.backIcon);
		imgBack.width = GravityBounds.getAjustedSizeX(imgBack.width);
		imgBack.height = GravityBounds.getAjustedSizeY(imgBack.height);
		imgBack.touchable = false;
		btnBack.add(imgBack);
		btnBack.x = 15;
		btnBack.y = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(55) - 15;
		btnBack.width = GravityBounds.getAjustedSizeX(90);
		btnBack.height = GravityBounds.getAjustedSizeY(55);
		btnBack.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new MainMenuScreen(game, false));
			}
		});
		ui.addActor(btnBack);
		
		// Title centred on the large product's column.
		m_lblNomSection = new Label(Language.getExp("Store"), Assets.skin.getStyle("title", Label.LabelStyle.class));
		m_lblNomSection.x = m_positionBigSkinX - Math.round(m_lblNomSection.getPrefWidth()/2);
		m_lblNomSection.y = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(75);
		ui.addActor(m_lblNomSection);
	
		// With nothing to sell, only a notice is shown and the arrow, label and buy widgets are
		// not created; updateUI checks the list size and present checks the chosen frame before
		// touching them.
		if(m_lstProducts.size() == 0){
			Label lblNoSkins = new Label(Language.getExp("No skin available"), Assets.skin.getStyle("default", Label.LabelStyle.class));
			lblNoSkins.x = m_positionBigSkinX - Math.round(lblNoSkins.getPrefWidth()/2);
			lblNoSkins.y = m_positionBigSkinY - GravityBounds.getAjustedSizeY(100);
			ui.addActor(lblNoSkins);
		}else{
	
			// Full-screen dim layer, hidden until the purchase confirmation opens.
			m_shadowPane = new Table("shadowPane");
			m_shadowPane.visible = false;
			m_shadowPane.width = GravityBounds.ANDROID_WIDTH;
			m_shadowPane.height = GravityBounds.ANDROID_HEIGHT;
			m_shadowPane.setBackground(Assets.shadowBackground);
			m_shadowPane.defaults();
			m_shadowPane.visible = false;
			m_shadowPane.touchable = false;
			ui.addActor(m_shadowPane);
			
			m_btnPrev = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
			Image imgP = new Image("imgP", Assets.backIcon);
			imgP.width = GravityBounds.getAjustedSizeX(imgP.width);
			imgP.height = GravityBounds.getAjustedSizeY(imgP.height);
			imgP.touchable = false;
			m_btnPrev.width = imgP.width + GravityBounds.getAjustedSizeX(20);
			m_btnPrev.height = imgP.height + GravityBounds.getAjustedSizeY(10);
			// The left arrow sits left of the large product by half its nominal scaled width plus
			// an adjusted 40-unit gap, centred on its own width and raised an adjusted 25 units
			// above the product centre.
			m_btnPrev.x = m_positionBigSkinX - Math.round(m_btnPrev.width/2) - Math.round((SKIN_DEFAULT_WIDTH * CHOSEN_SKIN_RATIO_X)/2) - GravityBounds.getAjustedSizeX(40);
			m_btnPrev.y = m_positionBigSkinY - Math.round(m_btnPrev.height/2) + GravityBounds.getAjustedSizeY(25);
			m_btnPrev.touchable = true;
			m_btnPrev.add(imgP);
			m_btnPrev.setClickListener(new ClickListener() {
				@Override
				public void click(Actor actor) {
					Assets.playSound(Assets.clickMenu);
					// Stops at the first product.
					if(m_currentSkinPosition > 0){
						m_currentSkinPosition--;
					}
				}
			});
			ui.addActor(m_btnPrev);
			
			m_btnNext = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
			Image imgN = new Image("imgN", Assets.fowardIcon);
			imgN.width = GravityBounds.getAjustedSizeX(imgN.width);
			imgN.height = GravityBounds.getAjustedSizeY(imgN.height);
			imgN.touchable = false;
			m_btnNext.width = imgN.width + GravityBounds.getAjustedSizeX(20);
			m_btnNext.height = imgN.height + GravityBounds.getAjustedSizeY(10);
			// Mirror of the left arrow on the right side of the large product.
			m_btnNext.x = m_positionBigSkinX - Math.round(m_btnNext.width/2) + Math.round((SKIN_DEFAULT_WIDTH * CHOSEN_SKIN_RATIO_X)/2) + GravityBounds.getAjustedSizeX(40);
			m_btnNext.y = m_positionBigSkinY - Math.round(m_btnNext.height/2) + GravityBounds.getAjustedSizeY(25);
			m_btnNext.touchable = true;
			m_btnNext.add(imgN);
			m_btnNext.setClickListener(new ClickListener() {
				@Override
				public void click(Actor actor) {
					Assets.playSound(Assets.clickMenu);
					// Stops at the last product.
					if(m_currentSkinPosition < m_lstKeyFrames.length - 1){
						m_currentSkinPosition++;
					}
				}
			});
			ui.addActor(m_btnNext);
			
			// Name label; updateUI sets its text and x whenever the position changes.
			m_lblNomSkin = new Label("", Assets.skin.getStyle("smallTitle", Label.LabelStyle.class));
			m_lblNomSkin.y = GravityBounds.getAjustedSizeY(185);
			ui.addActor(m_lblNomSkin);
			
			// updateUI replaces this text and x on the first update, centring it between the
			// arrows.
			m_lblPrice = new Label("lol", Assets.skin.getStyle("smallTitle", Label.LabelStyle.class));
			m_lblPrice.x = m_btnPrev.x + (Math.round(((m_btnPrev.x + m_btnPrev.width) - m_btnNext.x)/2) - Math.round(m_lblPrice.getPrefWidth()/2));
			m_lblPrice.y = m_btnNext.y - GravityBounds.getAjustedSizeY(222);
			ui.addActor(m_lblPrice);
			
			m_lblCurrentSkin = new Label("", Assets.skin.getStyle("default", Label.LabelStyle.class));
			m_lblCurrentSkin.x = m_positionBigSkinX - Math.round(m_lblCurrentSkin.getPrefWidth()/2);
			m_lblCurrentSkin.y = m_lblNomSkin.y - GravityBounds.getAjustedSizeY(40);
			ui.addActor(m_lblCurrentSkin);
			m_btnApply = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
			m_btnApply.setText(Language.getExp("Buy"));
			m_btnApply.width = GravityBounds.getAjustedSizeX(200);
			m_btnApply.height = GravityBounds.getAjustedSizeY(75);
			m_btnApply.x = GravityBounds.ANDROID_WIDTH - (m_btnApply.width + GravityBounds.getAjustedSizeX(15));
			m_btnApply.y = GravityBounds.getAjustedSizeY(15);
			m_btnApply.setClickListener(new ClickListener() {
				@Override
				public void click(Actor actor) {
					// Opens nothing when the position lies beyond the list.
					if(m_currentSkinPosition < m_lstProducts.size()){
						Assets.playSound(Assets.clickMenu);
						showStartBuyingConfirmation(m_lstProducts.get(m_currentSkinPosition));
					}
				}
			});
			ui.addActor(m_btnApply);
		}
	}
	
	/**
	 * Asks each ball and object manager to include all its skins, registers every shown manager
	 * with m_manager, and queues each one so update can poll it.
	 */
	private void loadSkins() {
		m_currentlyLoading = new ArrayList<VisualManager>();
		
		int cpt;
		if(m_skins[0] != null){
			for(cpt = 0; cpt < m_skins[0].length; cpt++){
				((SkinManager)(m_skins[0][cpt])).loadAllSkins();
				m_skins[0][cpt].load(m_manager);
				m_currentlyLoading.add(m_skins[0][cpt]);
			}
		}
		if(m_skins[1] != null){
			for(cpt = 0; cpt < m_skins[1].length; cpt++){
				((SkinManager)(m_skins[1][cpt])).loadAllSkins();
				m_skins[1][cpt].load(m_manager);
				m_currentlyLoading.add(m_skins[1][cpt]);
			}
		}
		if(m_skins[2] != null){
			m_skins[2][0].load(m_manager);
			m_currentlyLoading.add(m_skins[2][0]);
		}
		
        m_isLoading = true;
    }
	
	 @Override
	 public void update(float pDeltaTime) {
        if(!m_isLoading)
        {
        	// Labels refresh first, so they match the position the arrows set since the last
        	// frame.
        	updateUI();
	        stateTime = stateTime + pDeltaTime/2;
			// Balls and objects play their right-facing animation from stateTime, while tiles use
			// their precomputed still frame.
			if(m_currentSkinPosition < m_lstProducts.size()){
				if(m_lstProducts.get(m_currentSkinPosition) instanceof Skin){
					m_keyFrameRendering = ((Skin)(m_lstProducts.get(m_currentSkinPosition))).getRight().getKeyFrame(stateTime, true);
				}else if(m_lstProducts.get(m_currentSkinPosition) instanceof Tile){
					m_keyFrameRendering = m_lstKeyFrames[m_currentSkinPosition];
				}
			}
			// Keeps the clock bounded; since the animations loop, the reset only restarts the
			// cycle.
			if(stateTime > 1000000){
				stateTime = 0;
			}
	    } else {
            // Every queued manager is updated each frame, even after it reports done, and the view
            // is built only when all of them have finished.
            boolean isAllFinished = true;
            
            for(int cpt = 0; cpt < m_currentlyLoading.size(); cpt++){
            	
                m_currentlyLoading.get(cpt).update();
            
                if(!m_currentlyLoading.get(cpt).getIsDoneLoading()){
                	isAllFinished = false;
                }
            }
            
			if (isAllFinished) {
                m_isLoading = false;
                showStockRoomScreen(null);
            }
	    }
	 }
	
		int m_prevCurrentPos;
		
	/**
	 * Changes the labels only when the position differs from the last call, so text layout is not
	 * redone every frame.
	 */
	private void updateUI(){
		if(m_prevCurrentPos != m_currentSkinPosition){
			
			if(m_lstProducts.size() > 0){

				m_lblPrice.setText(Language.formatMoney(m_lstProducts.get(m_currentSkinPosition).getPrice()));
				// Centres the price in the gap between the arrows: with prev at x 300 and width 80
				// and next at x 600, the gap starts at 380 and is 220 wide, giving 490 before half
				// the label width is subtracted.
				m_lblPrice.x = m_btnPrev.x + (m_btnPrev.width + Math.round((m_btnNext.x - (m_btnPrev.x + m_btnPrev.width))/2)) - Math.round(m_lblPrice.getPrefWidth()/2);
				m_lblNomSkin.setText(m_lstProducts.get(m_currentSkinPosition).getName());
				m_lblNomSkin.x = m_positionBigSkinX - Math.round(m_lblNomSkin.getPrefWidth()/2);
				m_lblCurrentSkin.setText(m_lstProducts.get(m_currentSkinPosition).getTypeName());

				m_lblCurrentSkin.x = m_positionBigSkinX - Math.round(m_lblCurrentSkin.getPrefWidth()/2);
			}
			
			m_prevCurrentPos = m_currentSkinPosition;

		}
	}

	 @Override
	 public void present(float deltaTime) {
        GLCommon gl = Gdx.gl;
        // The background is drawn in its own batch pass so it stays under the products.
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);

        batch.begin();
        batch.draw(Assets.mainMenuShadowBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
        batch.end();
        
        // Products are drawn only once the view exists and update has chosen a frame; the stage is
        // drawn last so buttons and dialogs sit on top.
        if(!m_isLoading){
	        
	        if(m_keyFrameRendering != null){
	        	renderSkins();	
	        }
        }
        // Caps the stage step at 1/30 s so a long frame does not make its actions jump.
        ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        ui.draw();
        
	 }
	
	 @Override
	 public void pause() {

	 }
	
	 @Override
	 public void resume() {

	 }
	
	 @Override
	 public void dispose() {
		 // Frees the batch and the stage created in the constructor.
		 batch.dispose();
		 ui.dispose();
	 }

	 @Override
	public boolean isShowingPub() {
		// Reports that no ads are shown, matching the constructor turning them off.
		return false;
	}
	 
	 /**
	  * Called from present only after update has set a frame for a valid position. Draws the
	  * product centred horizontally by its scaled width and offset vertically by half its unscaled
	  * height.
	  */
	 public void renderSkins(){
	 	this.batch.begin();
	 	this.batch.draw(m_keyFrameRendering,
	 			m_positionBigSkinX - Math.round((m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X)/2),
	 			m_positionBigSkinY - Math.round(m_keyFrameRendering.getRegionHeight() / 2.0),
				m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X,
				m_keyFrameRendering.getRegionHeight() * CHOSEN_SKIN_RATIO_Y);
		
		// The badge sits a quarter of the scaled width right of centre and a quarter of the
		// unscaled height lower.
		if(m_isNewSkin[m_currentSkinPosition]){
			TextureRegion frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);
			this.batch.draw(frmNewSkin,
					m_positionBigSkinX + Math.round((m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X)/4) - Math.round((frmNewSkin.getRegionWidth()) * CHOSEN_SKIN_RATIO_X/2),
					m_positionBigSkinY - Math.round(m_keyFrameRendering.getRegionHeight() / 4.0) - Math.round((frmNewSkin.getRegionHeight()) * CHOSEN_SKIN_RATIO_Y / 2),
					frmNewSkin.getRegionWidth() * CHOSEN_SKIN_RATIO_X,
					frmNewSkin.getRegionHeight() * CHOSEN_SKIN_RATIO_Y);
		}
		// Neighbours: up to two before and two after, drawn at 0.9 scale under the arrow buttons,
		// with the second ones one button width plus the margin further out. The index checks keep
		// every read inside m_lstKeyFrames.
		if(m_lstKeyFrames.length > 1){
			if(m_currentSkinPosition > 0){
				TextureRegion keyF = m_lstKeyFrames[m_currentSkinPosition - 1];
				// The frame's top sits MARGIN_TOP_SMALL_SKIN below the button's bottom edge.
				this.batch.draw(keyF,
						m_btnPrev.x,
						m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y),
						keyF.getRegionWidth()*SMALL_SKIN_RATIO_X,
						keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y);
				
				if(m_isNewSkin[m_currentSkinPosition - 1]){
					TextureRegion frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);
					this.batch.draw(frmNewSkin,
							m_btnPrev.x + Math.round((keyF.getRegionWidth()*SMALL_SKIN_RATIO_X)/2) + Math.round((frmNewSkin.getRegionWidth()*SMALL_SKIN_RATIO_X)/4),
							m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y) + Math.round((frmNewSkin.getRegionHeight()*SMALL_SKIN_RATIO_Y)/4),
							frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X,
							frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
				}
				if((m_currentSkinPosition - 2) >= 0){
					keyF = m_lstKeyFrames[m_currentSkinPosition - 2];
					this.batch.draw(keyF,
							m_btnPrev.x - m_btnPrev.width - MARGIN_H_SMALL_SKIN,
							m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y),
							keyF.getRegionWidth()*SMALL_SKIN_RATIO_X,
							keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y);
					if(m_isNewSkin[m_currentSkinPosition - 2]){
						TextureRegion frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);
						this.batch.draw(frmNewSkin,
								m_btnPrev.x - m_btnPrev.width - MARGIN_H_SMALL_SKIN + Math.round((keyF.getRegionWidth()*SMALL_SKIN_RATIO_X)/2) + Math.round((frmNewSkin.getRegionWidth()*SMALL_SKIN_RATIO_X)/4),
								m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y) + Math.round((frmNewSkin.getRegionHeight()*SMALL_SKIN_RATIO_Y)/4),
								frmNewSkin.getRegionWidth()*SMALL_SKIN_RATIO_X,
								frmNewSkin.getRegionHeight()*SMALL_SKIN_RATIO_Y);
					}
				}
			}
			if(m_currentSkinPosition < m_lstKeyFrames.length - 1){
				TextureRegion keyF = m_lstKeyFrames[m_currentSkinPosition + 1];
				this.batch.draw(keyF,
						m_btnNext.x,
						m_btnNext.y - (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y),
						keyF.getRegionWidth()*SMALL_SKIN_RATIO_X,
						keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y);
				
				if(m_isNewSkin[m_currentSkinPosition + 1]){
					TextureRegion frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);
					this.batch.draw(frmNewSkin,
							m_btnNext.x + Math.round((keyF.getRegionWidth()*SMALL_SKIN_RATIO_X)/2) + Math.round((frmNewSkin.getRegionWidth()*SMALL_SKIN_RATIO_X)/4),
							m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y) + Math.round((frmNewSkin.getRegionHeight()*SMALL_SKIN_RATIO_Y)/4),
							frmNewSkin.getRegionWidth()*SMALL_SKIN_RATIO_X,
							frmNewSkin.getRegionHeight()*SMALL_SKIN_RATIO_Y);
				}
				if(m_currentSkinPosition < m_lstKeyFrames.length - 2){
					keyF = m_lstKeyFrames[m_currentSkinPosition + 2];
					this.batch.draw(keyF,
							(m_btnNext.x + m_btnNext.width) + MARGIN_H_SMALL_SKIN,
							m_btnNext.y - (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y),
							keyF.getRegionWidth()*SMALL_SKIN_RATIO_X,
							keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y);
					if(m_isNewSkin[m_currentSkinPosition + 2]){
						TextureRegion frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);
						this.batch.draw(frmNewSkin,
								(m_btnNext.x + m_btnNext.width) + MARGIN_H_SMALL_SKIN + Math.round((keyF.getRegionWidth()*SMALL_SKIN_RATIO_X)/2) + Math.round((frmNewSkin.getRegionWidth()*SMALL_SKIN_RATIO_X)/4),
								m_btnPrev.y - (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()*SMALL_SKIN_RATIO_Y) + Math.round((frmNewSkin.getRegionHeight()*SMALL_SKIN_RATIO_Y)/4),
								frmNewSkin.getRegionWidth()*SMALL_SKIN_RATIO_X,
								frmNewSkin.getRegionHeight()*SMALL_SKIN_RATIO_Y);
					}
				}
			}
		}
		
       this.batch.end();
	}



	/**
	 * Hands the selected product to the platform purchase service, then prepares the store to
	 * return to.
	 */
	private void buyProduct(StoreProduct pProduct) {
		
		GravityBounds.purchase.purchaseItem(m_lstProducts.get(m_currentSkinPosition));
		// Position for the new store: one before the current, floored at 0, when more than one
		// product exists, else null. With 3 products at position 2 it gets 1 and at 0 it gets 0;
		// with a single product it gets null. Building it runs its constructor now, including
		// setting the input processor, and this assignment overrides the previousScreen that
		// constructor set.
		Assets.previousScreen = new StoreScreen(game, m_isShown[0], m_isShown[1], m_isShown[2], ((m_lstProducts.size() - 1) > 0) ? (m_currentSkinPosition > 0) ? (m_currentSkinPosition - 1) : 0 : null, m_lstProducts.get(m_currentSkinPosition));
		//Sur PC le produit est deja donne : le nouveau magasin s'affiche
		if(GravityBounds.prefs.getIsPCVersion())
			game.setScreen(Assets.previousScreen);
	}

	/**
	 * Shows a centred dialog with the product's name, type and price and dims the screen behind
	 * it; it uses m_shadowPane, which exists whenever the buy button does.
	 */
	private void showStartBuyingConfirmation(final StoreProduct pProduct) {
		final StoreProduct p = pProduct;
		final Table startBuyingConfirmationPane = new Table("quitConfirmationPane");
		startBuyingConfirmationPane.touchable = true;
		startBuyingConfirmationPane.visible = true;
		// The pane is centred at 7/8 of the width and 3/4 of the height: for a width of 800, x =
		// 100 / 2 = 50 and width = 700, leaving 50 on each side.
		startBuyingConfirmationPane.x = ((GravityBounds.ANDROID_WIDTH * 1/8))/2;
		startBuyingConfirmationPane.y = ((GravityBounds.ANDROID_HEIGHT * 1/4))/2;
		startBuyingConfirmationPane.width = (GravityBounds.ANDROID_WIDTH * 7/8);
		startBuyingConfirmationPane.height = (GravityBounds.ANDROID_HEIGHT * 3/4);
		startBuyingConfirmationPane.setBackground(Assets.msgBoxPane);
		startBuyingConfirmationPane.defaults();
		
		
		Label lblConfirmation = new Label(Language.getExp("Start buying confirmation"), Assets.skin.getStyle("smallTitle", Label.LabelStyle.class));
		Label lblInfoName = new Label(Language.getExp("Product") + ": " + p.getName() + " - " + pProduct.getTypeName(), Assets.skin.getStyle("default", Label.LabelStyle.class));
		Label lblInfoPrice = new Label(Language.getExp("Price") + ": " + Language.formatMoney(p.getPrice()), Assets.skin.getStyle("default", Label.LabelStyle.class));
		Button btnYes = new Button(Language.getExp("Yes"), Assets.skin.getStyle("general", Button.ButtonStyle.class));
		Button btnNo = new Button(Language.getExp("No"), Assets.skin.getStyle("general", Button.ButtonStyle.class));
		
		// No closes the dialog and hides the dim layer; Yes calls buyProduct and leaves the dialog
		// in place.
		btnNo.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor) {
				Assets.playSound(Assets.clickMenu);
				m_shadowPane.visible = false;
				m_shadowPane.touchable = false;
				ui.removeActor(startBuyingConfirmationPane);
			}
		});
		
		btnYes.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor) {
				Assets.playSound(Assets.clickMenu);
				buyProduct(p);
			}
		});
		
		
		// Two-column layout: the text rows span both columns, and the last row holds Yes and No
		// side by side with the same minimum size.
		startBuyingConfirmationPane.row().center().colspan(2).padTop(GravityBounds.getAjustedSizeY(40));
		startBuyingConfirmationPane.add(lblConfirmation);
		startBuyingConfirmationPane.row().left().colspan(2).padLeft(GravityBounds.getAjustedSizeX(25)).padTop(GravityBounds.getAjustedSizeY(15));
		startBuyingConfirmationPane.add(lblInfoName);
		startBuyingConfirmationPane.row().padBottom(GravityBounds.getAjustedSizeY(40)).left().colspan(2).padLeft(GravityBounds.getAjustedSizeX(25));
		startBuyingConfirmationPane.add(lblInfoPrice);
		startBuyingConfirmationPane.row().padBottom(GravityBounds.getAjustedSizeY(15)).center();
		startBuyingConfirmationPane.add(btnYes).padBottom(GravityBounds.getAjustedSizeY(30)).minWidth(GravityBounds.getAjustedSizeX(200)).minHeight(GravityBounds.getAjustedSizeY(80)).align(4);
		startBuyingConfirmationPane.add(btnNo).padBottom(GravityBounds.getAjustedSizeY(30)).minWidth(GravityBounds.getAjustedSizeX(200)).minHeight(GravityBounds.getAjustedSizeY(80)).align(4);
		
		ui.addActor(startBuyingConfirmationPane);
		
		m_shadowPane.visible = true;
		m_shadowPane.touchable = true;
		
	}
}
