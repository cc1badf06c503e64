/*
 * Shows the stock room hub: a title and Balls, Objects and Tiles buttons, each opening its own
 * stock room screen at a fixed starting skin type, plus a back button to the main menu. The
 * constructor builds the ads, camera, a UIStage with back handling and the button table. When
 * achievement 17 is achieved, it also adds a ghost mode check box tied to Settings. Each frame,
 * present calls render, which draws the background and then acts and draws the stage.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Achievements;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

public class StockRoomPrincipal extends Screen {	
	float currentViewPortWidth = GravityBounds.ANDROID_WIDTH;
	float currentViewPortHeight = GravityBounds.ANDROID_HEIGHT;
	int spaceBesideButton;
	int spaceTopButton;
	OrthographicCamera guiCam;
	SpriteBatch batch;
	Skin skin;
	UIStage ui;
	
	public StockRoomPrincipal(Game pGame) {
		super(pGame);
		spaceBesideButton = (int) (200 * GravityBounds.DELTA_RATIO);
		spaceTopButton = (int) (10 * GravityBounds.DELTA_RATIO);
		Assets.previousScreen = this;
		
		GravityBounds.adHandler.showAds(Settings.isDemo, "");
		
		GravityBounds.adHandler.alignAdOnSide(1);
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
	    guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);
		batch = new SpriteBatch();
		skin = Assets.skin;
		// The stage uses real screen pixels, while guiCam's ANDROID_WIDTH by ANDROID_HEIGHT
		// viewport is used only for the background in render.
		ui = new UIStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		ui.setBackListener(new UIStage.BackListener() {
			@Override
			public void back() {
				game.setScreen(new MainMenuScreen(game, false));
			}
		});
		// Without this the stage's buttons, check box and back listener would get no input.
		Gdx.input.setInputProcessor(ui);
		
		Table pane = new Table("window");
		pane.enableClipping(ui);
		pane.width = GravityBounds.ANDROID_WIDTH;
		pane.height = GravityBounds.ANDROID_HEIGHT;
		pane.setBackground(Assets.noBackground);
		pane.defaults();
		
		Button btnBalls = new Button(Language.getExp("Balls"), Assets.buttonStyle);
		Button btnObjects = new Button(Language.getExp("Objects"), Assets.buttonStyle);
		Button btnTiles = new Button(Language.getExp("Tiles"), Assets.buttonStyle);
		Button btnBack = new Button(skin.getStyle("general", Button.ButtonStyle.class));
		final Image imgBack = new Image("imgBack", Assets.backIcon);
		imgBack.width = GravityBounds.getAjustedSizeX(imgBack.width);
		imgBack.height = GravityBounds.getAjustedSizeY(imgBack.height);
		// Touches on the icon pass through to btnBack, whose listener then runs.
		imgBack.touchable = false;
		btnBack.add(imgBack);
		btnBack.x = 15;
		// The button's top edge sits 15 units below the top of the screen.
		btnBack.y = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(55) - 15;
		btnBack.width = GravityBounds.getAjustedSizeX(90);
		btnBack.height = GravityBounds.getAjustedSizeY(55);
		btnBack.setClickListener(new ClickListener() { public void click(Actor actor) {
			Assets.playSound(Assets.clickMenu);
			game.setScreen(new MainMenuScreen(game, false));
		}});
		
		btnBalls.setClickListener(new ClickListener() { public void click(Actor actor) {
			Assets.playSound(Assets.clickMenu);
			// Each category opens its screen at a fixed first type: BlueBall here, Boulder for
			// objects and BlueTile for tiles.
			game.setScreen(new StockRoomBallScreen(game, Assets.SkinObjectType.BlueBall));
		}});

		btnObjects.setClickListener(new ClickListener() { public void click(Actor actor) {
			Assets.playSound(Assets.clickMenu);
			game.setScreen(new StockRoomObjectScreen(game, Assets.SkinObjectType.Boulder));
		}});
		
		btnTiles.setClickListener(new ClickListener() { public void click(Actor actor) {
			Assets.playSound(Assets.clickMenu);
			game.setScreen(new StockRoomTileScreen(game, Assets.SkinObjectType.BlueTile));
		}});
		
		Label lblStockRoom = new Label (Language.getExp("Stock room"), skin.getStyle("title", Label.LabelStyle.class));
		pane.row().padTop(0).padBottom(GravityBounds.getAjustedSizeX(40)).center();
		pane.add(lblStockRoom);
		pane.row().center().padTop(0).padBottom(GravityBounds.getAjustedSizeX(15));
		// All three buttons share the same minimum size, so they line up as one column of equal
		// width.
		pane.add(btnBalls).minWidth(GravityBounds.getAjustedSizeX(340)).minHeight(GravityBounds.getAjustedSizeY(50)).align(1);
		pane.row().center().padTop(0).padBottom(GravityBounds.getAjustedSizeX(15));
		pane.add(btnObjects).minWidth(GravityBounds.getAjustedSizeX(340)).minHeight(GravityBounds.getAjustedSizeY(50)).align(1);
		pane.row().padTop(0).padBottom(0).center();
		pane.add(btnTiles).minWidth(GravityBounds.getAjustedSizeX(340)).minHeight(GravityBounds.getAjustedSizeY(50)).align(1);
		
		// Ghost mode toggle is only offered once achievement 17 is unlocked
		if (Achievements.getInstance().getIsAchieved(17)) {
			final CheckBox chkGhostMode = new CheckBox(Language.getExp("ActivateGhostMode"), Assets.chkBoxStyle);
			// The saved state is applied before the listener is attached, so this click plays no
			// sound and writes nothing back to Settings.
			if (Settings.getGhostModeEnabled())
				chkGhostMode.click();
			
			chkGhostMode.setClickListener(new ClickListener() { public void click(Actor actor) {
				CheckBox chkBox = (CheckBox) actor;
				Assets.playSound(Assets.clickOptions);
				// Stores the box's checked state after the click, so Settings always follows what
				// the box shows.
				Settings.setGhostModeEnabled(chkBox.isChecked);
			}});
			
			// The check box goes on its own row under Tiles, with the same minimum size as the
			// buttons.
			pane.row().padTop(GravityBounds.getAjustedSizeX(15)).padBottom(0).center();
			pane.add(chkGhostMode).minWidth(GravityBounds.getAjustedSizeX(340)).minHeight(GravityBounds.getAjustedSizeY(50)).align(1);
		}

		// Added after the pane, so the back button is drawn on top of it.
		ui.addActor(pane);
		ui.addActor(btnBack);
		
		Assets.currentMusic = Assets.openingMusic;
	}

	@Override
	public void update(float pDeltaTime) {}

	@Override
	public void present(float pDeltaTime) {
		// Catches the Android back key instead of leaving it to the system; set again every frame.
		Gdx.input.setCatchBackKey(true);
		render();
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		// Both objects were created in the constructor; the Assets skin is not disposed here.
		batch.dispose();
		ui.dispose();
	}
	
	public void render() {
	    Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	    guiCam.update();
	    batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
			batch.draw(Assets.mainMenuShadowBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
		batch.end();
		// The stage step is capped at 1/30 s, so a 0.1 s frame advances the stage by about 0.033
		// s.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
	    ui.draw();
	}
	
	@Override
	public boolean isShowingPub() {
		return true;
	}
}
