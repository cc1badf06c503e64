/*
 * Builds the help menu, with Tutorial and Credits buttons centred in a table and an icon-only back
 * button in the top-left corner. The constructor records this screen as the one to return to after
 * a resume-time reload, shows a bottom ad, and makes the stage the input processor. Every button
 * plays the menu click sound and then replaces this screen. The back button and the stage's back
 * listener both return to the main menu. Each frame draws a full-screen background and then the
 * stage.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

public class HelpScreen extends Screen {
	/**
	 * Viewport in the same units as the layout constants, so the camera maps one unit to one
	 * layout pixel.
	 */
	float currentViewPortWidth = GravityBounds.ANDROID_WIDTH;
	float currentViewPortHeight = GravityBounds.ANDROID_HEIGHT;
	
	//Ui
	int spaceBesideButton = (int) (200 * GravityBounds.DELTA_RATIO);
	int spaceTopButton = (int) (10 * GravityBounds.DELTA_RATIO);
	
	OrthographicCamera guiCam;
	SpriteBatch batch;
	Skin skin;
	UIStage ui;
	
	public HelpScreen(Game pGame) {
		super(pGame);
		// LoadingScreen reads this after a resume to come back here and to decide whether to show
		// ads.
		Assets.previousScreen = this;
		// Widths above 800 get the large bottom ad and all others the small one.
		if(GravityBounds.ANDROID_WIDTH > 800){
			GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
		} else {
			GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
		}
		GravityBounds.adHandler.alignAdOnSide(1);
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
		// Centring the camera on half the size puts (0,0) at the bottom-left corner, e.g. 800x480
		// gives position (400,240).
		guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);
		batch = new SpriteBatch();
		skin = Assets.skin;
		// The stage uses the real window size, while the camera uses the layout constants.
		ui = new UIStage(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(), false);
		ui.setBackListener(new UIStage.BackListener() {
			@Override
			public void back() {
				game.setScreen(new MainMenuScreen(game, false));
			}
		});
		Gdx.input.setInputProcessor(ui);
		Table pane = new Table("window");
		pane.enableClipping(ui);
		pane.width = GravityBounds.ANDROID_WIDTH;
		pane.height = GravityBounds.ANDROID_HEIGHT;
		pane.setBackground(Assets.noBackground);
		pane.defaults();
		
		Button btnTutorial = new Button(Language.getExp("Tutorial"), Assets.buttonStyle);
		Button btnCredits = new Button(Language.getExp("Credits"), Assets.buttonStyle);
		Button btnBack = new Button(skin.getStyle("general", Button.ButtonStyle.class));
		Image imgBack = new Image("imgBack", Assets.backIcon);
		imgBack.width = GravityBounds.getAjustedSizeX(imgBack.width);
		imgBack.height = GravityBounds.getAjustedSizeY(imgBack.height);
		// The icon ignores touches so presses reach the enclosing back button.
		imgBack.touchable = false;
		btnBack.add(imgBack);
		btnBack.x = 15;
		// Keeps a 15-unit margin above the button, e.g. height 480 and an unscaled 55 give y = 480
		// - 55 - 15 = 410.
		btnBack.y = GravityBounds.ANDROID_HEIGHT-GravityBounds.getAjustedSizeY(55)-15;
		btnBack.width=GravityBounds.getAjustedSizeX(90);
		btnBack.height=GravityBounds.getAjustedSizeY(55);
		
		//Listeners and aligning
		//Back
		btnBack.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new MainMenuScreen(game, false));
			}
		});
		
		btnTutorial.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new TutorialScreen(game));
			}
		});
		
		btnCredits.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new CreditsScreen(game, false));
			}
		});
		//Creating table and formatting	
		pane.row().center().padTop(0).padBottom(25);
		pane.add(btnTutorial).minWidth(GravityBounds.getAjustedSizeX(340))
		.minHeight(GravityBounds.getAjustedSizeY(50)).align(1);
		pane.row().center().padTop(0).padBottom(0);
		pane.add(btnCredits).minWidth(GravityBounds.getAjustedSizeX(340))
		.minHeight(GravityBounds.getAjustedSizeY(50)).align(1);
		pane.row().padTop(0).padBottom(0).expandY();
		
		ui.addActor(pane);
		// Added after the pane, so it is drawn above the table and gets touches first.
		ui.addActor(btnBack);
		
		Assets.currentMusic = Assets.openingMusic;
	}

	@Override
	public void update(float pDeltaTime) {
	}

	@Override
	public void present(float pDeltaTime) {
		// Set every frame so the Android back key reaches the app instead of closing it.
		Gdx.input.setCatchBackKey(true);
		render();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		ui.dispose();
	}
	
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.draw(Assets.mainMenuShadowBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
		batch.end();
		// The step is capped at 1/30 s, so after a long stall the stage advances 0.033 s instead
		// of jumping.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		ui.draw();
	}

	@Override
	public boolean isShowingPub() {
		// True lets LoadingScreen show ads, in demo mode, when it resumes back to this screen.
		return true;
	}
}
