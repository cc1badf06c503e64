/*
 * Shows a carousel of tile skins for one tile color and lets the player apply one as that color's
 * tile. The constructor sets up a camera and stage, then showStockRoomScreen builds every widget.
 * That method also fills m_lstSkins from that color's block of TileManager.TILE_SKINS_LIST and
 * moves m_currentSkinPosition onto the skin the manager currently uses. Each frame, update
 * refreshes the labels and picks the region to draw, and present draws the background, then the
 * skins through renderSkins, then the stage. The arrow listeners move one shared index into three
 * parallel structures: m_lstSkins, m_lstKeyFrames and m_isNewSkin. Switching color opens a new
 * screen instance instead of rebuilding this one.
 */
package com.ixrivo.gravityBoundsCore.view;

import static com.ixrivo.gravityBoundsCore.GravityBounds.ANDROID_HEIGHT;
import static com.ixrivo.gravityBoundsCore.GravityBounds.ANDROID_WIDTH;
import static com.ixrivo.gravityBoundsCore.GravityBounds.getAjustedSizeX;
import static com.ixrivo.gravityBoundsCore.GravityBounds.getAjustedSizeY;
import static com.ixrivo.gravityBoundsCore.GravityBounds.getRatioSizeX;
import static com.ixrivo.gravityBoundsCore.GravityBounds.getRatioSizeY;
import static com.ixrivo.gravityBoundsCore.GravityBounds.prefs;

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
import com.ixrivo.gravityBoundsCore.Assets.SkinObjectType;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Score;
import com.ixrivo.gravityBoundsCore.SkinSettings;
import com.ixrivo.gravityBoundsCore.TileManager;
import com.ixrivo.gravityBoundsCore.entity.Tile;
import com.ixrivo.gravityBoundsCore.framework.DifficultyButton;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

import java.util.ArrayList;

public class StockRoomTileScreen extends StockRoomScreen {
	/**
	 * Start at the virtual design size; the constructor reads them only to size the camera, so
	 * world units match the ANDROID_WIDTH by ANDROID_HEIGHT layout.
	 */
	float currentViewPortWidth = ANDROID_WIDTH;
	float currentViewPortHeight = ANDROID_HEIGHT;

	AssetManager m_manager;
	SpriteBatch batch;
	OrthographicCamera guiCam;
	/**
	 * Drives the looping new-skin flash animation; update advances it at half the frame delta and
	 * resets it to 0 once it passes 1,000,000.
	 */
	float stateTime = 0;

	Button m_btnPrev;
	Button m_btnNext;
	Label m_lblCurrentSkin;
	Label m_lblNomSkin;
	Label m_lblNomSection;

	Assets.SkinObjectType m_type;
	UIStage ui;

	TileManager m_skins;
	/**
	 * Defaults to false; while true, update polls the tile manager and rebuilds the screen once
	 * loading finishes, and present skips the skin drawing.
	 */
	boolean m_isLoading;

	/**
	 * Shared index into m_lstSkins, m_lstKeyFrames and m_isNewSkin; the arrow listeners keep it
	 * between 0 and the last index.
	 */
	int m_currentSkinPosition = 0;
	/**
	 * Position whose name label was last applied by updateUI; -1 means no label has been set yet.
	 */
	int m_prevCurrentPos;

	/**
	 * m_lstKeyFrames[i] holds the region of m_lstSkins.get(i), and m_isNewSkin[i] says whether the
	 * flash icon is drawn over that entry.
	 */
	TextureRegion[] m_lstKeyFrames;
	boolean[] m_isNewSkin;
	ArrayList<Tile> m_lstSkins;
	Animation m_newskinAnimation = Assets.newSkinFlashIcon;

	/**
	 * Horizontal center of the big preview: the center of the space right of a 225-unit column,
	 * shifted right by that column. Example, if the width is 800 and the adjusted size stays 225:
	 * (800 - 225) / 2 = 287.5 rounds to 288, plus 225 gives 513.
	 */
	int m_positionBigSkinX = (int) Math.round((ANDROID_WIDTH - getAjustedSizeX(225)) / 2.0)
			+ getAjustedSizeX(225);
	/**
	 * Vertical center of the big preview: half the screen height raised by 75 adjusted units.
	 */
	int m_positionBigSkinY = (int) Math.round(ANDROID_HEIGHT / 2.0)
			+ getAjustedSizeY(75);

	/**
	 * The selected skin is drawn at 1.5 times the screen scale ratio, and the neighbouring skins
	 * at 0.9 times.
	 */
	final float CHOSEN_SKIN_RATIO_X = 1.5f * getRatioSizeX();
	final float CHOSEN_SKIN_RATIO_Y = 1.5f * getRatioSizeY();
	final float SMALL_SKIN_RATIO_X = 0.9f * getRatioSizeX();
	final float SMALL_SKIN_RATIO_Y = 0.9f * getRatioSizeY();
	final TextureRegion LOCKED_SKIN = Assets.lockedIcon;
	/**
	 * Stays null until the first update, and present skips renderSkins while it is null.
	 */
	TextureRegion m_keyFrameRendering = null;

	/**
	 * Vertical gap between an arrow button and the small skin drawn under it, and horizontal gap
	 * before the second neighbour.
	 */
	final int MARGIN_TOP_SMALL_SKIN = getAjustedSizeY(20);
	final int MARGIN_H_SMALL_SKIN = getAjustedSizeX(20);

	/**
	 * Records this screen in Assets.previousScreen and configures the ad handler before any UI
	 * exists.
	 */
	public StockRoomTileScreen(Game pGame, SkinObjectType pType) {
		super(pGame);
		Assets.previousScreen = this;
		GravityBounds.adHandler.showAds(false, "");
		GravityBounds.adHandler.alignAdOnSide(1);

		m_manager = new AssetManager();

		batch = new SpriteBatch();
		guiCam = new OrthographicCamera(currentViewPortWidth,
				currentViewPortHeight);
		// Centering the camera on the virtual screen puts world (0,0) at the lower-left corner, so
		// every draw call uses design coordinates.
		guiCam.position.set(ANDROID_WIDTH / 2, ANDROID_HEIGHT / 2, 0);

		m_type = pType;

		// The stage is sized in real pixels while the batch uses the virtual camera; stage widgets
		// are positioned with the adjusted-size helpers.
		ui = new UIStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
				false);
		ui.setBackListener(new UIStage.BackListener() {

			@Override
			public void back() {
				game.setScreen(new MainMenuScreen(game, false));
			}
		});

		// Routes touches and the back action to this screen's stage; every new screen replaces the
		// previous processor.
		Gdx.input.setInputProcessor(ui);

		// Must be assigned before showStockRoomScreen, which reads it to place the arrows and to
		// build the skin list.
		m_skins = Assets.tiles;

		showStockRoomScreen();
	}

	/**
	 * Rebuilds the whole UI and skin list from scratch, which is why the stage is cleared first.
	 * When it returns, m_currentSkinPosition points at the applied skin, or 0 if none matches, and
	 * m_prevCurrentPos is -1.
	 */
	private void showStockRoomScreen() {
		ui.clear();

		Table leftPane = new Table("leftPane");
		leftPane.touchable = true;
		leftPane.visible = true;
		if (prefs.getIsDemo())
			leftPane.x = getAjustedSizeX(15);
		else
			leftPane.x = getAjustedSizeX(115);
		leftPane.y = getAjustedSizeY(10);
		leftPane.width = getAjustedSizeX(210);
		leftPane.height = getAjustedSizeY(400);
		leftPane.defaults();

		Button btnBlueTile = new Button(
				Assets.skin.getStyle("general", ButtonStyle.class));
		btnBlueTile.setText(Language.getExp("Blue"));
		// The button for the color already shown cannot be touched, so the same color cannot be
		// reopened from itself.
		btnBlueTile.touchable = m_type != SkinObjectType.BlueTile;
		btnBlueTile.height = getAjustedSizeY(20);
		btnBlueTile.setClickListener(new ClickListener() {

			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				// Clears the first-time flag of the skin being viewed before leaving, since
				// updateUI only clears it when the player moves away. The size check covers an
				// empty list. The listener reads the m_lstSkins field at click time, so it sees
				// the list built later in this method.
				if (m_currentSkinPosition < m_lstSkins.size())
					SkinSettings.setIsFirstTime(m_lstSkins
							.get(m_currentSkinPosition).getTileSkinID(), false);
				// Switching color builds a fresh screen, which rebuilds the UI and the list for
				// the new type.
				game.setScreen(new StockRoomTileScreen(game,
						SkinObjectType.BlueTile));
			}

		});

		Button btnGreenTile;
		// Score.isDifficultyLocked is asked with 1 to 5 for Green through Black. A locked color
		// gets a blank DifficultyButton in the "locked" style that cannot be touched, though a
		// listener is still attached below.
		if (Score.isDifficultyLocked(1)) {
			btnGreenTile = new DifficultyButton(" ", Assets.skin.getStyle(
					"locked", ButtonStyle.class), true);
			btnGreenTile.touchable = false;
		} else {
			btnGreenTile = new Button(
					Assets.skin.getStyle("general", ButtonStyle.class));
			btnGreenTile.setText(Language.getExp("Green"));
			btnGreenTile.touchable = m_type != SkinObjectType.GreenTile;
		}
		btnGreenTile.height = getAjustedSizeY(20);
		btnGreenTile.setClickListener(new ClickListener() {

			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				if (m_currentSkinPosition < m_lstSkins.size())
					SkinSettings.setIsFirstTime(m_lstSkins
							.get(m_currentSkinPosition).getTileSkinID(), false);
				game.setScreen(new StockRoomTileScreen(game,
						SkinObjectType.GreenTile));

			}

		});

		Button btnOrangeTile;
		if (Score.isDifficultyLocked(2)) {
			btnOrangeTile = new DifficultyButton(" ", Assets.skin.getStyle(
					"locked", ButtonStyle.class), true);
			btnOrangeTile.touchable = false;
		} else {
			btnOrangeTile = new Button(
					Assets.skin.getStyle("general", ButtonStyle.class));
			btnOrangeTile.setText(Language.getExp("Orange"));
			btnOrangeTile.touchable = m_type != SkinObjectType.OrangeTile;
		}
		btnOrangeTile.height = getAjustedSizeY(20);
		btnOrangeTile.setClickListener(new ClickListener() {

			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				if (m_currentSkinPosition < m_lstSkins.size())
					SkinSettings.setIsFirstTime(m_lstSkins
							.get(m_currentSkinPosition).getTileSkinID(), false);
				game.setScreen(new StockRoomTileScreen(game,
						SkinObjectType.OrangeTile));

			}

		});

		Button btnRedTile;
		if (Score.isDifficultyLocked(3)) {
			btnRedTile = new DifficultyButton(" ", Assets.skin.getStyle(
					"locked", ButtonStyle.class), true);
			btnRedTile.touchable = false;
		} else {
			btnRedTile = new Button(
					Assets.skin.getStyle("general", ButtonStyle.class));
			btnRedTile.setText(Language.getExp("Red"));
			btnRedTile.touchable = m_type != SkinObjectType.RedTile;
		}
		btnRedTile.height = getAjustedSizeY(20);
		btnRedTile.setClickListener(new ClickListener() {

			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				if (m_currentSkinPosition < m_lstSkins.size())
					SkinSettings.setIsFirstTime(m_lstSkins
							.get(m_currentSkinPosition).getTileSkinID(), false);
				game.setScreen(new StockRoomTileScreen(game,
						SkinObjectType.RedTile));

			}

		});

		Button btnPurpleTile;
		if (Score.isDifficultyLocked(4)) {
			btnPurpleTile = new DifficultyButton(" ", Assets.skin.getStyle(
					"locked", ButtonStyle.class), true);
			btnPurpleTile.touchable = false;
		} else {
			btnPurpleTile = new Button(
					Assets.skin.getStyle("general", ButtonStyle.class));
			btnPurpleTile.setText(Language.getExp("Purple"));
			btnPurpleTile.touchable = m_type != SkinObjectType.PurpleTile;
		}
		btnPurpleTile.height = getAjustedSizeY(20);
		btnPurpleTile.setClickListener(new ClickListener() {

			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				if (m_currentSkinPosition < m_lstSkins.size())
					SkinSettings.setIsFirstTime(m_lstSkins
							.get(m_currentSkinPosition).getTileSkinID(), false);
				game.setScreen(new StockRoomTileScreen(game,
						SkinObjectType.PurpleTile));

			}

		});
		// The first row sets a minimum width of 180 and a maximum height of 20, and each later row
		// adds 5 units of top padding before its button.
		leftPane.row().minWidth(getAjustedSizeX(180)).left()
				.maxHeight(getAjustedSizeX(20));
		leftPane.add(btnBlueTile);
		leftPane.row().padTop(getAjustedSizeY(5)).minWidth(getAjustedSizeX(180))
				.left();
		leftPane.add(btnGreenTile);
		leftPane.row().padTop(getAjustedSizeY(5)).minWidth(getAjustedSizeX(180))
				.left();
		leftPane.add(btnOrangeTile);
		leftPane.row().padTop(getAjustedSizeY(5)).minWidth(getAjustedSizeX(180))
				.left();
		leftPane.add(btnRedTile);
		leftPane.row().padTop(getAjustedSizeY(5)).minWidth(getAjustedSizeX(180))
				.left();
		leftPane.add(btnPurpleTile).padRight(getAjustedSizeY(5));

		if (!prefs.getIsDemo()) {
			Button btnBlackTile;
			if (Score.isDifficultyLocked(5)) {
				btnBlackTile = new DifficultyButton(" ", Assets.skin.getStyle(
						"locked", ButtonStyle.class), true);
				btnBlackTile.touchable = false;
			} else {
				btnBlackTile = new Button(
						Assets.skin.getStyle("general", ButtonStyle.class));
				btnBlackTile.setText(Language.getExp("Black"));
				btnBlackTile.touchable = m_type != SkinObjectType.BlackTile;
			}
			btnBlackTile.height = getAjustedSizeY(20);
			btnBlackTile.setClickListener(new ClickListener() {

				@Override
				public void click(Actor arg0) {
					Assets.playSound(Assets.clickMenu);
					if (m_currentSkinPosition < m_lstSkins.size())
						SkinSettings.setIsFirstTime(m_lstSkins.get(
								m_currentSkinPosition).getTileSkinID(), false);
					game.setScreen(new StockRoomTileScreen(game,
							SkinObjectType.BlackTile));

				}

			});
			leftPane.add(btnBlackTile);
		}

		ui.addActor(leftPane);

		Button btnBack = new Button(
				Assets.skin.getStyle("general", ButtonStyle.class));
		Image imgBack = new Image("imgBack", Assets.backIcon);
		imgBack.width = getAjustedSizeX(imgBack.width);
		imgBack.height = getAjustedSizeY(imgBack.height);
		imgBack.touchable = false;
		btnBack.add(imgBack);
		// The back button keeps an unscaled 15-pixel margin from the left and top edges.
		btnBack.x = 15;
		btnBack.y = GravityBounds.ANDROID_HEIGHT
				- (getAjustedSizeY(55) + 15);
		btnBack.width = getAjustedSizeX(90);
		btnBack.height = getAjustedSizeY(55);
		btnBack.setClickListener(new ClickListener() {

			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new StockRoomPrincipal(game));

			}

		});
		ui.addActor(btnBack);

		m_btnPrev = new Button(
				Assets.skin.getStyle("general", ButtonStyle.class));
		Image imgP = new Image("imgP", Assets.backIcon);
		imgP.width = getAjustedSizeX(imgP.width);
		imgP.height = getAjustedSizeY(imgP.height);
		imgP.touchable = false;
		m_btnPrev.width = imgP.width + getAjustedSizeX(20);
		m_btnPrev.height = imgP.height + getAjustedSizeY(10);
		// Places the previous arrow left of the preview: the preview center, minus half the button
		// width, minus half the scaled width of the first listed skin, minus 60. It always
		// measures that first skin, whichever skin is shown. Example, if the button is 60 wide,
		// that skin is 64 wide and the ratio is 1: 513 - 30 - 48 - 60 = 375.
		m_btnPrev.x = m_positionBigSkinX
				- Math.round(m_btnPrev.width / 2)
				- Math.round((m_skins.getTileWithoutDefault(
						TileManager.TILE_SKINS_LIST[0][0]).getRegion()
						.getRegionWidth() * CHOSEN_SKIN_RATIO_X) / 2)
				- getAjustedSizeX(60);
		// Both arrows share this vertical formula: centered on the preview center and raised 25
		// units.
		m_btnPrev.y = m_positionBigSkinY
				- Math.round(m_btnPrev.height / 2) + getAjustedSizeY(25);
		m_btnPrev.touchable = true;
		m_btnPrev.add(imgP);
		m_btnPrev.setClickListener(new ClickListener() {

			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				// Stops at the first entry. The entry now shown then has its isDefault flag
				// recomputed against the manager's current tile for this color, which drives the
				// "Current skin" label.
				if (m_currentSkinPosition > 0) {
					m_currentSkinPosition--;
				}
				switch (m_type) {
					case BlueTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualBlueTileNumber());
						break;
					case GreenTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualGreenTileNumber());
						break;
					case OrangeTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualOrangeTileNumber());
						break;
					case RedTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualRedTileNumber());
						break;
					case PurpleTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualPurpleTileNumber());
						break;
					case BlackTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualBlackTileNumber());
						break;
					default:
						break;

				}
			}

		});

		ui.addActor(m_btnPrev);

		m_btnNext = new Button(
				Assets.skin.getStyle("general", ButtonStyle.class));
		Image imgN = new Image("imgN", Assets.fowardIcon);
		imgN.width = getAjustedSizeX(imgN.width);
		imgN.height = getAjustedSizeY(imgN.height);
		imgN.touchable = false;
		m_btnNext.width = imgN.width + getAjustedSizeX(20);
		m_btnNext.height = imgN.height + getAjustedSizeY(10);
		m_btnNext.x = m_positionBigSkinX
				- Math.round(m_btnNext.width / 2)
				+ Math.round((m_skins.getTileWithoutDefault(
						TileManager.TILE_SKINS_LIST[0][0]).getRegion()
						.getRegionWidth() * CHOSEN_SKIN_RATIO_X) / 2)
				+ getAjustedSizeX(60);
		m_btnNext.y = m_positionBigSkinY
				- Math.round(m_btnNext.height / 2) + getAjustedSizeY(25);
		m_btnNext.touchable = true;
		m_btnNext.add(imgN);
		m_btnNext.setClickListener(new ClickListener() {

			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				// The upper bound uses the key-frame array length, which equals the list size
				// because both are built from the same list.
				if (m_currentSkinPosition < m_lstKeyFrames.length - 1) {
					m_currentSkinPosition++;
				}
				switch (m_type) {
					case BlueTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualBlueTileNumber());
						break;
					case GreenTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualGreenTileNumber());
						break;
					case OrangeTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualOrangeTileNumber());
						break;
					case RedTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualRedTileNumber());
						break;
					case PurpleTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualPurpleTileNumber());
						break;
					case BlackTile:
						m_lstSkins.get(m_currentSkinPosition).setIsDefault(
								m_lstSkins.get(m_currentSkinPosition)
										.getTileNumber() == m_skins
										.getActualBlackTileNumber());
						break;
					default:
						break;

				}
			}

		});
		ui.addActor(m_btnNext);

		m_lblNomSkin = new Label("", Assets.skin.getStyle("smallTitle",
				LabelStyle.class));
		// Only y is fixed here; updateUI recenters x whenever the shown skin and its text change.
		m_lblNomSkin.y = getAjustedSizeY(185);
		ui.addActor(m_lblNomSkin);
		m_lblCurrentSkin = new Label(Language.getExp("Current skin"),
				Assets.skin.getStyle("default", LabelStyle.class));
		// Centered on the preview column using its preferred width; its visibility is set every
		// frame from the shown skin's isDefault flag.
		m_lblCurrentSkin.x = m_positionBigSkinX
				- Math.round(m_lblCurrentSkin.getPrefWidth() / 2);
		m_lblCurrentSkin.y = m_lblNomSkin.y - getAjustedSizeY(40);
		ui.addActor(m_lblCurrentSkin);

		// The section title follows m_type; an unmatched type leaves an empty title.
		String nomSection = "";
		switch (m_type) {
			case BlueTile:
				nomSection = Language.getExp("Blue tile");
				break;
			case GreenTile:
				nomSection = Language.getExp("Green tile");
				break;
			case OrangeTile:
				nomSection = Language.getExp("Orange tile");
				break;
			case RedTile:
				nomSection = Language.getExp("Red tile");
				break;
			case PurpleTile:
				nomSection = Language.getExp("Purple tile");
				break;
			case BlackTile:
				nomSection = Language.getExp("Black tile");
				break;
			default:
				break;

		}
		m_lblNomSection = new Label(nomSection, Assets.skin.getStyle("title",
				LabelStyle.class));
		m_lblNomSection.x = m_positionBigSkinX
				- Math.round(m_lblNomSection.getPrefWidth() / 2);
		// Sits 75 units below the top edge, centered on the preview column.
		m_lblNomSection.y = ANDROID_HEIGHT - getAjustedSizeY(75);
		ui.addActor(m_lblNomSection);

		Button btnApply = new Button(
				Assets.skin.getStyle("general", ButtonStyle.class));
		btnApply.setText(Language.getExp("Apply"));

		btnApply.width = getAjustedSizeX(200);
		btnApply.height = getAjustedSizeY(75);
		btnApply.x = ANDROID_WIDTH - (btnApply.width + getAjustedSizeX(15));
		btnApply.y = getAjustedSizeY(15);

		btnApply.setClickListener(new ClickListener() {

			@Override
			public void click(Actor arg0) {
				// Apply does nothing, not even the click sound, when the list is empty or the
				// shown entry reports itself locked.
				if (m_currentSkinPosition < m_lstSkins.size()
						&& !m_lstSkins.get(m_currentSkinPosition).isLocked()) {
					Assets.playSound(Assets.clickMenu);
					switch (m_type) {
						case BlueTile:
							m_skins.setDefaultColor(
									TileManager.TileColor.Blue,
									m_lstSkins.get(m_currentSkinPosition)
											.getTileSkinID());
							break;
						case GreenTile:
							m_skins.setDefaultColor(
									TileManager.TileColor.Green,
									m_lstSkins.get(m_currentSkinPosition)
											.getTileSkinID());
							break;
						case OrangeTile:
							m_skins.setDefaultColor(
									TileManager.TileColor.Orange,
									m_lstSkins.get(m_currentSkinPosition)
											.getTileSkinID());
							break;
						case RedTile:
							m_skins.setDefaultColor(
									TileManager.TileColor.Red,
									m_lstSkins.get(m_currentSkinPosition)
											.getTileSkinID());
							break;
						case PurpleTile:
							m_skins.setDefaultColor(
									TileManager.TileColor.Purple,
									m_lstSkins.get(m_currentSkinPosition)
											.getTileSkinID());
							break;
						case BlackTile:
							m_skins.setDefaultColor(
									TileManager.TileColor.Black,
									m_lstSkins.get(m_currentSkinPosition)
											.getTileSkinID());
							break;
						default:
							break;
					}
					// Marks the shown entry as the default so the "Current skin" label appears on
					// the next frame. Other entries keep their old flags until the arrows move
					// onto them and recompute them.
					m_lstSkins.get(m_currentSkinPosition).setIsDefault(true);
				}

			}

		});
		ui.addActor(btnApply);

		// Built after the listeners above exist; those listeners read these fields only when
		// clicked.
		m_lstSkins = new ArrayList<Tile>();
		int nbSkins = 0;
		int cpt = 0;
		int nbSkinsBefore = 0;

		// Colors sit in TILE_SKINS_LIST in the order Blue, Green, Orange, Red, Purple, Black. A
		// color's block therefore starts at the sum of the counts before it. Example: with 4 skins
		// per color, Red starts at row 12 and covers rows 12 to 15.
		switch (m_type) {
			case BlueTile:
				nbSkins = m_skins.getNbSkin(TileManager.TileColor.Blue);
				nbSkinsBefore = 0;
				break;
			case GreenTile:
				nbSkins = m_skins.getNbSkin(TileManager.TileColor.Green);
				nbSkinsBefore = m_skins.getNbSkin(TileManager.TileColor.Blue);
				break;
			case OrangeTile:
				nbSkins = m_skins.getNbSkin(TileManager.TileColor.Orange);
				nbSkinsBefore = m_skins.getNbSkin(TileManager.TileColor.Blue)
						+ m_skins.getNbSkin(TileManager.TileColor.Green);
				break;
			case RedTile:
				nbSkins = m_skins.getNbSkin(TileManager.TileColor.Red);
				nbSkinsBefore = m_skins.getNbSkin(TileManager.TileColor.Blue)
						+ m_skins.getNbSkin(TileManager.TileColor.Green)
						+ m_skins.getNbSkin(TileManager.TileColor.Orange);
				break;
			case PurpleTile:
				nbSkins = m_skins.getNbSkin(TileManager.TileColor.Purple);
				nbSkinsBefore = m_skins.getNbSkin(TileManager.TileColor.Blue)
						+ m_skins.getNbSkin(TileManager.TileColor.Green)
						+ m_skins.getNbSkin(TileManager.TileColor.Orange)
						+ m_skins.getNbSkin(TileManager.TileColor.Red);
				break;
			case BlackTile:
				nbSkins = m_skins.getNbSkin(TileManager.TileColor.Black);
				nbSkinsBefore = m_skins.getNbSkin(TileManager.TileColor.Blue)
						+ m_skins.getNbSkin(TileManager.TileColor.Green)
						+ m_skins.getNbSkin(TileManager.TileColor.Orange)
						+ m_skins.getNbSkin(TileManager.TileColor.Red)
						+ m_skins.getNbSkin(TileManager.TileColor.Purple);
				break;
			default:
				break;

		}

		for (cpt = nbSkinsBefore; cpt < nbSkinsBefore + nbSkins; cpt++) {
			// Column 0 is the skin id used for the unlock and first-time settings; column 1 is the
			// position given to getTileWithoutDefault or to the locked Tile.
			int id = TileManager.TILE_SKINS_LIST[cpt][0];
			boolean isAchieved = SkinSettings.getIsTileSkinUnlocked(id);
			String tileText = "";
			int skinColorPosition = TileManager.TILE_SKINS_LIST[cpt][1];

			// Maps each id of the current color to a localized name; an id not listed keeps an
			// empty name.
			switch (m_type) {
				case BlueTile:
					switch (id) {
						case 18:
							tileText = Language.getExp("Tile cracked");
							break;
						case 19:
							tileText = Language.getExp("BlueTileFaceName");
							break;
						case 20:
							tileText = Language.getExp("Tile bricked");
							break;
						case 42:
							tileText = Language.getExp("Tile normal");
							break;
					}
					break;
				case GreenTile:
					switch (id) {
						case 21:
							tileText = Language.getExp("Tile cracked");
							break;
						case 22:
							tileText = Language.getExp("GreenTileFaceName");
							break;
						case 23:
							tileText = Language.getExp("Tile bricked");
							break;
						case 43:
							tileText = Language.getExp("Tile normal");
							break;
					}
					break;
				case OrangeTile:
					switch (id) {
						case 24:
							tileText = Language.getExp("Tile cracked");
							break;
						case 25:
							tileText = Language.getExp("OrangeTileFaceName");
							break;
						case 26:
							tileText = Language.getExp("Tile bricked");
							break;
						case 44:
							tileText = Language.getExp("Tile normal");
							break;
					}
					break;
				case RedTile:
					switch (id) {
						case 27:
							tileText = Language.getExp("Tile cracked");
							break;
						case 28:
							tileText = Language.getExp("RedTileFaceName");
							break;
						case 29:
							tileText = Language.getExp("Tile bricked");
							break;
						case 45:
							tileText = Language.getExp("Tile normal");
							break;
					}
					break;
				case PurpleTile:
					switch (id) {
						case 30:
							tileText = Language.getExp("Tile cracked");
							break;
						case 31:
							tileText = Language.getExp("PurpleTileFaceName");
							break;
						case 32:
							tileText = Language.getExp("Tile bricked");
							break;
						case 46:
							tileText = Language.getExp("Tile normal");
							break;
					}
					break;
				case BlackTile:
					switch (id) {
						case 33:
							tileText = Language.getExp("Tile cracked");
							break;
						case 34:
							tileText = Language.getExp("BlackTileFaceName");
							break;
						case 35:
							tileText = Language.getExp("Tile bricked");
							break;
						case 47:
							tileText = Language.getExp("Tile normal");
							break;
					}
					break;
				default:
					break;

			}

			// Unlocked skins use the manager's tile with its name set. Locked ones get a new Tile
			// that keeps the same position but shows LOCKED_SKIN and the text "Locked".
			if (isAchieved) {
				Tile t = m_skins.getTileWithoutDefault(skinColorPosition);
				t.setText(tileText);
				m_lstSkins.add(t);
			} else {
				Tile t = new Tile(skinColorPosition, LOCKED_SKIN, true);
				t.setText(Language.getExp("Locked"));
				m_lstSkins.add(t);
			}
		}
		// Parallel arrays with the same length and order as m_lstSkins.
		m_lstKeyFrames = new TextureRegion[m_lstSkins.size()];
		m_isNewSkin = new boolean[m_lstSkins.size()];
		for (cpt = 0; cpt < m_lstSkins.size(); cpt++) {
			// Locked placeholders never get a new-skin flag, so no flash is drawn over them.
			if (m_lstSkins.get(cpt).getRegion() != LOCKED_SKIN)
				m_isNewSkin[cpt] = SkinSettings.getIsFirstTime(m_lstSkins
						.get(cpt).getTileSkinID());
			m_lstKeyFrames[cpt] = m_lstSkins.get(cpt).getRegion();
		}

		// The loop moves m_currentSkinPosition along with cptS, recomputing each entry's isDefault
		// flag until one matches. Example: if the third entry is the applied skin, the loop stops
		// with position 2.
		m_currentSkinPosition = 0;
		boolean foundDefault = false;
		for (int cptS = 0; cptS < m_lstSkins.size(); cptS++) {
			switch (m_type) {
				case BlueTile:
					m_lstSkins.get(m_currentSkinPosition).setIsDefault(
							m_lstSkins.get(m_currentSkinPosition).getTileNumber() == m_skins
									.getActualBlueTileNumber());
					break;
				case GreenTile:
					m_lstSkins.get(m_currentSkinPosition).setIsDefault(
							m_lstSkins.get(m_currentSkinPosition).getTileNumber() == m_skins
									.getActualGreenTileNumber());
					break;
				case OrangeTile:
					m_lstSkins.get(m_currentSkinPosition).setIsDefault(
							m_lstSkins.get(m_currentSkinPosition).getTileNumber() == m_skins
									.getActualOrangeTileNumber());
					break;
				case RedTile:
					m_lstSkins.get(m_currentSkinPosition).setIsDefault(
							m_lstSkins.get(m_currentSkinPosition).getTileNumber() == m_skins
									.getActualRedTileNumber());
					break;
				case PurpleTile:
					m_lstSkins.get(m_currentSkinPosition).setIsDefault(
							m_lstSkins.get(m_currentSkinPosition).getTileNumber() == m_skins
									.getActualPurpleTileNumber());
					break;
				case BlackTile:
					m_lstSkins.get(m_currentSkinPosition).setIsDefault(
							m_lstSkins.get(m_currentSkinPosition).getTileNumber() == m_skins
									.getActualBlackTileNumber());
					break;
				default:
					break;

			}
			if (m_lstSkins.get(m_currentSkinPosition).isDefault()) {
				foundDefault = true;
				break;
			}
			m_currentSkinPosition++;

		}

		// Without a match the loop leaves the position equal to the list size, so it is reset to
		// the first entry.
		if (!foundDefault)
			m_currentSkinPosition = 0;

		// Differs from any valid position, so the first updateUI call always sets the name label.
		m_prevCurrentPos = -1;

	}

	@Override
	public void update(float pDeltaTime) {
		// Rebuilds the screen only once the manager reports loading done, then leaves the loading
		// branch.
		if (m_isLoading) {
			m_skins.update();
			if (m_skins.getIsDoneLoading()) {
				showStockRoomScreen();
				m_isLoading = false;
			}
		} else {

			updateUI();
			// Halving the delta runs the flash animation at half speed.
			stateTime += (pDeltaTime / 2.0);

			// In the normal case the region comes from the list entry at the current position.
			if (m_currentSkinPosition >= m_lstSkins.size()) {
				m_keyFrameRendering = m_lstKeyFrames[m_currentSkinPosition];
			} else {
				m_keyFrameRendering = m_lstSkins.get(m_currentSkinPosition)
						.getRegion();
			}

			// Wrapping keeps the float small enough for the animation time to stay precise.
			if (stateTime > 1000000)
				stateTime = 0;

		}

	}

	/**
	 * Label text, centering and new-flag clearing run only when the position changed. Visibility
	 * of "Current skin" is refreshed every frame because Apply can change it without moving.
	 */
	private void updateUI() {
		if (m_prevCurrentPos != m_currentSkinPosition) {
			m_lblNomSkin.setText(m_lstSkins.get(m_currentSkinPosition)
					.getText());
			m_lblNomSkin.x = m_positionBigSkinX
					- Math.round(m_lblNomSkin.getPrefWidth() / 2);
			// Clears the new flag of the skin just left, both in the settings and locally.
			// Example: opening at entry 0 with it flagged, then pressing next, clears entry 0
			// while entry 1 keeps its flash.
			if (m_prevCurrentPos >= 0
					&& m_isNewSkin[m_prevCurrentPos]) {
				SkinSettings.setIsFirstTime(m_lstSkins.get(m_prevCurrentPos)
						.getTileSkinID(), false);
				m_isNewSkin[m_prevCurrentPos] = false;
			}
			m_prevCurrentPos = m_currentSkinPosition;
		}
		m_lblCurrentSkin.visible = m_lstSkins
				.get(m_currentSkinPosition).isDefault();
	}

	@Override
	public void present(float pDeltaTime) {
		// Draws the background first in virtual coordinates. The skins come next and the stage
		// last, so the buttons sit on top of the skins.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.draw(Assets.mainMenuShadowBackground, 0, 0, ANDROID_WIDTH,
				ANDROID_HEIGHT);
		batch.end();

		if (!m_isLoading && m_keyFrameRendering != null) {
			renderSkins();
		}

		// Caps the stage delta at 1/30 of a second so one long frame cannot jump its actions far
		// ahead.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		ui.draw();
	}

	/** RENDER THE SKINS */
	public void renderSkins() {
		batch.begin();

		// Draws the selected skin at 1.5 times the scale ratio, centered on the preview point by
		// subtracting half its scaled width and height.
		batch.draw(m_keyFrameRendering, m_positionBigSkinX
				- Math.round((m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X) / 2),
				m_positionBigSkinY - Math.round(m_keyFrameRendering.getRegionHeight() * CHOSEN_SKIN_RATIO_Y / 2.0),
				m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X,
				m_keyFrameRendering.getRegionHeight() * CHOSEN_SKIN_RATIO_Y);

		// Places the flash icon a quarter of the scaled width right of the preview center, minus
		// an eighth of the icon's width. Vertically it sits a quarter of the unscaled height below
		// the center, minus half the icon's height.
		if (m_isNewSkin[m_currentSkinPosition]) {
			TextureRegion frmNewSkin = m_newskinAnimation.getKeyFrame(stateTime, true);

			batch.draw(frmNewSkin,
					m_positionBigSkinX
							+ Math.round((m_keyFrameRendering.getRegionWidth() * CHOSEN_SKIN_RATIO_X) / 4)
							- Math.round(frmNewSkin.getRegionWidth() * CHOSEN_SKIN_RATIO_X / 8),
					m_positionBigSkinY - Math.round(m_keyFrameRendering.getRegionHeight() / 4.0)
							- Math.round(frmNewSkin.getRegionHeight() * CHOSEN_SKIN_RATIO_Y / 2),
					frmNewSkin.getRegionWidth() * CHOSEN_SKIN_RATIO_X,
					frmNewSkin.getRegionHeight() * CHOSEN_SKIN_RATIO_Y);
		}

		// Neighbours are drawn only when the color has more than one skin.
		if (m_lstKeyFrames.length > 1) {
			if (m_currentSkinPosition > 0) {
				// renders the previous (on the left)
				TextureRegion keyF = m_lstKeyFrames[m_currentSkinPosition - 1];

				// The first left neighbour shares the previous arrow's x and sits one margin below
				// the arrow, so its top edge lines up under the button.
				batch.draw(keyF, m_btnPrev.x, m_btnPrev.y
						- (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()
						* SMALL_SKIN_RATIO_Y), keyF.getRegionWidth()
						* SMALL_SKIN_RATIO_X, keyF.getRegionHeight()
						* SMALL_SKIN_RATIO_Y);

				if (m_isNewSkin[m_currentSkinPosition - 1]) {
					TextureRegion frmNewSkin = m_newskinAnimation
							.getKeyFrame(stateTime, true);

					// The neighbour's flash icon is shifted right by half the neighbour's width
					// plus a quarter of the icon's width, and down by a quarter of the icon's
					// height.
					batch.draw(frmNewSkin, m_btnPrev.x
							+ Math.round((keyF.getRegionWidth() * SMALL_SKIN_RATIO_X) / 2)
							+ Math.round(frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X / 4),
							m_btnPrev.y
							- (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)
							- Math.round(frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y / 4),
							frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X,
							frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
				}
				// A second left neighbour, one button width plus a margin further left, fills the
				// row when two earlier skins exist.
				if (m_currentSkinPosition - 2 >= 0) {
					// renders two before to fill the GUI
					keyF = m_lstKeyFrames[m_currentSkinPosition - 2];
					batch.draw(keyF,
							m_btnPrev.x - m_btnPrev.width
									- MARGIN_H_SMALL_SKIN, m_btnPrev.y
									- (MARGIN_TOP_SMALL_SKIN + keyF
									.getRegionHeight() * SMALL_SKIN_RATIO_Y),
							keyF.getRegionWidth() * SMALL_SKIN_RATIO_X, keyF
									.getRegionHeight() * SMALL_SKIN_RATIO_Y);

					if (m_isNewSkin[m_currentSkinPosition - 2]) {
						TextureRegion frmNewSkin = m_newskinAnimation
								.getKeyFrame(stateTime, true);

						batch.draw(
								frmNewSkin,
								m_btnPrev.x
										- m_btnPrev.width
										- MARGIN_H_SMALL_SKIN
										+ Math.round((keyF.getRegionWidth() * SMALL_SKIN_RATIO_X) / 2)
										+ Math.round(frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X / 4),
								m_btnPrev.y
										- (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)
										- Math.round(frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y / 4),
								frmNewSkin.getRegionWidth()
								* SMALL_SKIN_RATIO_X,
								frmNewSkin.getRegionHeight()
								* SMALL_SKIN_RATIO_Y);
					}
				}
			}

			// Mirrors the left side using the next arrow, with the second neighbour one button
			// width plus a margin further right.
			if (m_currentSkinPosition < m_lstKeyFrames.length - 1) {
				// renders the next (on the right)
				TextureRegion keyF = m_lstKeyFrames[m_currentSkinPosition + 1];
				batch.draw(keyF, m_btnNext.x, m_btnNext.y
						- (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()
						* SMALL_SKIN_RATIO_Y), keyF.getRegionWidth()
						* SMALL_SKIN_RATIO_X, keyF.getRegionHeight()
						* SMALL_SKIN_RATIO_Y);

				if (m_isNewSkin[m_currentSkinPosition + 1]) {
					TextureRegion frmNewSkin = m_newskinAnimation
							.getKeyFrame(stateTime, true);

					// The vertical position is taken from the previous arrow; both arrows use the
					// same y formula and only their heights can differ.
					batch.draw(frmNewSkin, m_btnNext.x
							+ Math.round((keyF.getRegionWidth() * SMALL_SKIN_RATIO_X) / 2)
							+ Math.round(frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X / 4),
							m_btnPrev.y
							- (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)
							- Math.round(frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y / 4),
							frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X,
							frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y);
				}

				if (m_currentSkinPosition < m_lstKeyFrames.length - 2) {
					// renders two after to fill the GUI
					keyF = m_lstKeyFrames[m_currentSkinPosition + 2];
					batch.draw(keyF, m_btnNext.x + m_btnNext.width
							+ MARGIN_H_SMALL_SKIN, m_btnNext.y
							- (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight()
							* SMALL_SKIN_RATIO_Y),
							keyF.getRegionWidth() * SMALL_SKIN_RATIO_X, keyF
									.getRegionHeight() * SMALL_SKIN_RATIO_Y);

					if (m_isNewSkin[m_currentSkinPosition + 2]) {
						TextureRegion frmNewSkin = m_newskinAnimation
								.getKeyFrame(stateTime, true);

						batch.draw(
								frmNewSkin,
								m_btnNext.x
										+ m_btnNext.width
										+ MARGIN_H_SMALL_SKIN
										+ Math.round((keyF.getRegionWidth() * SMALL_SKIN_RATIO_X) / 2)
										+ Math.round(frmNewSkin.getRegionWidth() * SMALL_SKIN_RATIO_X / 4),
								m_btnPrev.y
										- (MARGIN_TOP_SMALL_SKIN + keyF.getRegionHeight() * SMALL_SKIN_RATIO_Y)
										- Math.round(frmNewSkin.getRegionHeight() * SMALL_SKIN_RATIO_Y / 4),
								frmNewSkin.getRegionWidth()
								* SMALL_SKIN_RATIO_X,
								frmNewSkin.getRegionHeight()
								* SMALL_SKIN_RATIO_Y);
					}
				}
			}
		}

		// A single begin/end pair wraps every skin draw in this method, so no draw may go through
		// another batch between them.
		batch.end();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Releases only the batch and the stage created in the constructor.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		ui.dispose();
	}


	@Override
	public boolean isShowingPub() {
		// Tells the framework this screen never shows ads.
		return false;
	}

}
