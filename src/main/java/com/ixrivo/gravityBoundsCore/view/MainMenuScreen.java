/*
 * Main menu screen of a libGDX game. It draws a full-screen background with its own SpriteBatch
 * each frame, then a scene2d Stage holding a central row of three buttons (Play, flanked by two
 * icon buttons) and two side panels. The icon buttons show those panels, and every other menu
 * button replaces the current screen through game.setScreen. The isQuitting flag, shadowPane and
 * quitConfirmationPane together make a two-step quit: the first call to quitConfirmation shows the
 * dialog, the second exits the app, and No resets the flag.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.StoreSettings;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.MainMenuPanel;
import com.ixrivo.gravityBoundsCore.framework.Screen;

import java.util.ArrayList;

public class MainMenuScreen extends Screen{
	
	//screen dimensions
	float currentViewPortWidth = GravityBounds.ANDROID_WIDTH, currentViewPortHeight = GravityBounds.ANDROID_HEIGHT;
	/**
	 * Pixel gaps scaled by DELTA_RATIO and truncated by the int cast; with a ratio of 1.5, 200
	 * becomes 300 and 10 becomes 15.
	 */
	int spaceBesideButton = (int)(200 * GravityBounds.DELTA_RATIO);
	int spaceTopButton = (int)(10 * GravityBounds.DELTA_RATIO);
	
	
	OrthographicCamera guiCam;
	SpriteBatch batch;

	//ui
	Skin skin;
	Stage ui;
	//buttons
	final Button btnInfo, btnOptions;
	final Button btnStore;
	final Button btnStockRoom;
	final Button btnRedeemCode;
	
	//panels
	MainMenuPanel leftMenuPane;
	MainMenuPanel rightMenuPane;

	boolean isQuitting;
	
	Button btnPlay;
	
	Table shadowPane;
	Table quitConfirmationPane;
	
	

	public MainMenuScreen(Game pGame, boolean pIsStartUp) {
		super(pGame);
		
		//Ads
		Assets.previousScreen = this;

		GravityBounds.adHandler.alignAdOnSide(1);
		
		
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
		// Centering the camera on half the screen size maps world (0,0) to the bottom-left corner,
		// which is what render relies on when it draws the background at 0,0 with full screen
		// size.
		guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);

		batch = new SpriteBatch();
		
		skin = Assets.skin;

		ui = new Stage(currentViewPortWidth, currentViewPortHeight, false);
        // Back is caught so the key reaches the app, and the stage becomes the input processor so
        // the button listeners below receive touches.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(ui);
		
		Table pane = new Table("window");
		ui.addActor(pane);
		
		ArrayList<String> list = new ArrayList<String>();
		list.add(Language.getExp("ContestText1"));
		list.add(Language.getExp("ContestText2"));
		list.add(Language.getExp("ContestText3"));
		
		btnInfo = new Button(Language.getExp("Help"), skin.getStyle("general", Button.ButtonStyle.class), "btnInfo");
		btnOptions = new Button(Language.getExp("Options"), skin.getStyle("general", Button.ButtonStyle.class), "btnOptions");
		btnStore = new Button(Language.getExp("Store"), skin.getStyle("general", Button.ButtonStyle.class), "btnAchievements");
		btnStockRoom = new Button(Language.getExp("Stock room"), skin.getStyle("general", Button.ButtonStyle.class), "btnStockRoom");
		btnRedeemCode = new Button(Language.getExp("Code"), skin.getStyle("general", Button.ButtonStyle.class), "btnRedeemCode");
		
		// Each menu listener plays the click sound, then hands the game a newly built target
		// screen.
		btnOptions.setClickListener(new ClickListener() {			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new OptionScreen(game));

			}
		});
		btnInfo.setClickListener(new ClickListener() {			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new HelpScreen(game));

			}
		});
		btnStore.setClickListener(new ClickListener() {			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				// The three store filter flags are read at click time, so the store opens with
				// whatever StoreSettings holds at that moment.
				game.setScreen(new StoreScreen(game,StoreSettings.getIsBallsShownInStore(), StoreSettings.getIsObjectsShownInStore(), StoreSettings.getIsTilesShownInStore(), null, null));
			}
		});
		btnStockRoom.setClickListener(new ClickListener() {			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new StockRoomPrincipal(game));
			}
		});
		btnRedeemCode.setClickListener(new ClickListener() {			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new RedeemCodeScreen(game));
			}
		});
		
		leftMenuPane = new MainMenuPanel(GravityBounds.getAjustedSizeX(5), GravityBounds.getAjustedSizeX(250), GravityBounds.getAjustedSizeY(300), ui);
		leftMenuPane.addButton(btnInfo);
		leftMenuPane.addButton(btnOptions);

		// Mirrors the left panel: x = full width minus the 5-unit margin minus the 250-unit panel
		// width, so the same gap is left at the right edge. If getAjustedSizeX returned its input
		// and the width were 800, x would be 545.
		rightMenuPane = new MainMenuPanel(GravityBounds.ANDROID_WIDTH - GravityBounds.getAjustedSizeX(5)-GravityBounds.getAjustedSizeX(250), GravityBounds.getAjustedSizeX(250), GravityBounds.getAjustedSizeY(375), ui);
		rightMenuPane.addButton(btnStore);
		rightMenuPane.addButton(btnStockRoom);
		rightMenuPane.addButton(btnRedeemCode);
		
		// Actors draw in the order they are added. The full-screen pane was added first, so both
		// panels, and later the quit overlay, are drawn above the central button row.
		ui.addActor(leftMenuPane);
		ui.addActor(rightMenuPane);
		
		pane.enableClipping(ui);
		pane.width = GravityBounds.ANDROID_WIDTH;
		pane.height = GravityBounds.ANDROID_HEIGHT;
		pane.setBackground(Assets.noBackground);
		pane.defaults();

		isQuitting = false;
		
		btnPlay = new Button(Language.getExp("Play"), skin.getStyle("generalTitle", Button.ButtonStyle.class), "btnPlay");
		
		Button btnOptionsIcon = new Button("", skin.getStyle("generalTitle", Button.ButtonStyle.class), "btnOptionsIcon");
		Button btnAchievementsIcon = new Button("", skin.getStyle("generalTitle", Button.ButtonStyle.class), "btnAchievementsIcon");
		
		Image imgOptions = new Image("imgOptions",Assets.optionsIcon);
				
		// Icons are not touchable, so a touch on an icon falls through to the button that contains
		// it.
		imgOptions.touchable = false;
		imgOptions.scaleX = GravityBounds.getRatioSizeX();
		imgOptions.scaleY = GravityBounds.getRatioSizeY();
		ui.addActor(imgOptions);
		
		Image imgAchievements = new Image("imgAchievements",Assets.levelSelectIcon);
		imgAchievements.touchable = false;
		imgAchievements.scaleX = GravityBounds.getRatioSizeX();
		imgAchievements.scaleY = GravityBounds.getRatioSizeY();
		ui.addActor(imgAchievements);
		
		btnOptionsIcon.add(imgOptions);
		btnAchievementsIcon.add(imgAchievements);
		// align 1 = center, align 4 = bottom
		if (Settings.isDemo) {
			pane.row().padTop(GravityBounds.getAjustedSizeY(300)).fillX().align(1);
		}
		else {
			pane.row().padTop(GravityBounds.getAjustedSizeY(360)).fillX().align(1);
		}
		pane.add(btnOptionsIcon).spaceRight(GravityBounds.getAjustedSizeY(100)).minWidth(GravityBounds.getAjustedSizeY(160)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);
		pane.add(btnPlay).minWidth(GravityBounds.getAjustedSizeY(250)).minHeight(GravityBounds.getAjustedSizeY(100));
		pane.add(btnAchievementsIcon).spaceLeft(GravityBounds.getAjustedSizeY(100)).minWidth(GravityBounds.getAjustedSizeY(160)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);

		btnPlay.setClickListener(new ClickListener() {			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new DifficultyScreen(game));

			}
		});
		btnOptionsIcon.setClickListener(new ClickListener() {			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				leftMenuPane.showPanelToScreen();
			}
		});
		btnAchievementsIcon.setClickListener(new ClickListener() {			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				rightMenuPane.showPanelToScreen();
			}
		});
		
		//quit confirmation pane
		
		shadowPane = new Table("shadowPane");
		shadowPane.visible = false;
		shadowPane.width = GravityBounds.ANDROID_WIDTH;
		shadowPane.height = GravityBounds.ANDROID_HEIGHT;
		shadowPane.setBackground(Assets.shadowBackground);
		shadowPane.defaults();
		
		quitConfirmationPane = new Table("quitConfirmationPane");
		quitConfirmationPane.touchable = false;		
		quitConfirmationPane.visible = false;
		// Centers the dialog, evaluated left to right in integer steps. x = W/10 with width 4W/5
		// leaves W/10 on each side; y = H/6 with height 2H/3 leaves H/6 above and below. For W =
		// 800: x = 80, width = 640.
		quitConfirmationPane.x = GravityBounds.ANDROID_WIDTH*1/5/2;
		quitConfirmationPane.y = GravityBounds.ANDROID_HEIGHT*1/3/2;
		quitConfirmationPane.width = GravityBounds.ANDROID_WIDTH*4/5;
		quitConfirmationPane.height = GravityBounds.ANDROID_HEIGHT*2/3;
		quitConfirmationPane.setBackground(Assets.msgBoxPane);
		quitConfirmationPane.defaults();
		
		Label lblQuitConfirmation = new Label(Language.getExp("quitConfirmation"), skin.getStyle("smallTitle", Label.LabelStyle.class));
		
		Button btnYes = new Button(Language.getExp("Yes"),skin.getStyle("general", Button.ButtonStyle.class));
		final Button btnNo = new Button(Language.getExp("No"),skin.getStyle("general", Button.ButtonStyle.class));
		
		btnNo.setClickListener(new ClickListener() {	
			@Override
			public void click(Actor arg0) {
				
				Assets.playSound(Assets.clickMenu);
				// Clearing isQuitting means the next Back press shows the dialog again instead of
				// exiting.
				isQuitting = false;
				shadowPane.visible = false;
				quitConfirmationPane.touchable = false;		
				quitConfirmationPane.visible = false;
				

			}
		});
		
		btnYes.setClickListener(new ClickListener() {			
			@Override
			public void click(Actor arg0) {
				
				Assets.playSound(Assets.clickMenu);
				//simulate a back key press
				Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
				
			}
		});

		// The label row spans both columns, so Yes and No sit side by side beneath it.
		quitConfirmationPane.row().padBottom(40).center().colspan(2).padTop(40);
		quitConfirmationPane.add(lblQuitConfirmation);
		quitConfirmationPane.row().padBottom(15).center();
		quitConfirmationPane.add(btnYes).padBottom(30).minWidth(200).minHeight(80).align(4);
		quitConfirmationPane.add(btnNo).padBottom(30).minWidth(200).minHeight(80).align(4);
		
		//ADD quit Confirmation pane to UI
		ui.addActor(shadowPane);
		ui.addActor(quitConfirmationPane);

		Assets.setMusic(Assets.openingMusic);
	}

	/**
	 * Two-state toggle driven by isQuitting. When the flag is false it sets the flag and shows the
	 * shadow and the dialog (making the dialog touchable). When the flag is already true it calls
	 * Gdx.app.exit.
	 */
	public void quitConfirmation() {		
		if(isQuitting)
			Gdx.app.exit();
		else {
			isQuitting = true;
			shadowPane.visible = true;
			quitConfirmationPane.touchable = true;		
			quitConfirmationPane.visible = true;
		}
	}

	@Override
	public void update(float pDeltaTime) {
		
		
	}

	@Override
	public void present(float pDeltaTime) {
		// Runs every frame, so Back catching, which the constructor switched on, is turned off
		// again from the first frame onward.
		Gdx.input.setCatchBackKey(false);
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
		// Only the batch and stage are disposed; the skin and textures come from Assets and are
		// not released here.
		batch.dispose();
		ui.dispose();
	}
	/**
	 * Order matters: clear, draw the background through guiCam, then act and draw the stage so the
	 * UI sits above the background.
	 */
	public void render() {
		// Clear the screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Update guiCam 
		guiCam.update();
		// Set up SpriteBatch to render ui
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.draw(Assets.mainMenuBackground, 0, 0, GravityBounds.ANDROID_WIDTH,GravityBounds.ANDROID_HEIGHT);			
		batch.end();

		// Delta is capped at 1/30 s, so after a 0.2 s stall, actions and animations advance only
		// about 0.033 s instead of jumping.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
		ui.draw();
	}
	
	@Override
	public boolean isShowingPub() {
		// Always returns false.
		return false;
	}
	
	/**
	 * On Back it advances the quit toggle. It returns false for every key, reporting the event as
	 * unhandled.
	 */
	public boolean keyDown(int keycode) {

		if (keycode == Input.Keys.BACK) {
			quitConfirmation();
		}
		return false;
	}
}
