/*
 * Builds the difficulty selection menu. The constructor shows a banner ad, creates a camera, a
 * sprite batch and a UI stage, then fills a table with a title and one button for each difficulty
 * from 0 to 5, and adds a back button. Unlocked buttons open the level screen for their
 * difficulty; the back button and the back key both return to the main menu. Each frame, present()
 * keeps the back key caught, and render() draws the background with the batch before the stage
 * acts and draws over it. The constants are the difficulty ids used by the loop and by the name
 * lookup.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Score;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.framework.DifficultyButton;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

/**
 * DifficultyScreen.java
 * 
 * Difficulty selection screen
 * 
 **/
public class DifficultyScreen extends Screen {

	/**
     * Difficulty beginner.
     */
    public static final int DIFFICULTY_BEGINNER = 0;
	/**
     * Difficulty easy.
     */
    public static final int DIFFICULTY_EASY = 1;
	/**
     * Difficulty normal.
     */
    public static final int DIFFICULTY_NORMAL = 2;
	/**
     * Difficulty hard.
     */
    public static final int DIFFICULTY_HARD = 3;
        
        /**
     * Difficulty headache.
     */
    public static final int DIFFICULTY_HEADACHE = 4;
        
        /**
     * Difficulty mind blown.
     */
    public static final int DIFFICULTY_MINDBLOWN = 5;
    
    Skin skin;
        
    float currentViewPortWidth = GravityBounds.ANDROID_WIDTH;
    float currentViewPortHeight = GravityBounds.ANDROID_HEIGHT;
        
    int spaceBesideButton = (int)(200 * GravityBounds.getRatioSizeX());
    int spaceTopButton = (int)(10 * GravityBounds.getRatioSizeY());
	
	// Viewport
	OrthographicCamera guiCam;
	
	SpriteBatch batch;                      // Batch drawer
        UIStage ui;
	
	public DifficultyScreen(Game pGame) {
		super(pGame);
                Assets.previousScreen = this;
                // Screens wider than 800 px get the big banner and all others the small one.
                if (GravityBounds.ANDROID_WIDTH > 800) { // Big screen
                    GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
                }
                else { // Small screen (smartphone)
                    GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
                }
                GravityBounds.adHandler.alignAdOnSide(1);
		// Creates a viewport covering the whole screen
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
		guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);
		batch = new SpriteBatch();
                skin = Assets.skin;
                // The stage becomes the input processor so it receives the button clicks and the
                // back key through the back listener.
                ui = new UIStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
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
                
                final Label lblSelectDifficulty = new Label(Language.getExp("Select difficulty"), Assets.labelTitleStyle);
                
                Button btnBack = new Button(Assets.buttonStyle);
                final Image imgBack = new Image("imgBack", Assets.backIcon);
                imgBack.width = GravityBounds.getAjustedSizeX(imgBack.width);
                imgBack.height = GravityBounds.getAjustedSizeY(imgBack.height);
                // The icon ignores touches so that a tap on it reaches the button underneath.
                imgBack.touchable = false;
                btnBack.add(imgBack);
                btnBack.x = 15;
                // Subtracting the button height and 15 puts the button's top edge 15 px below the
                // top of the screen, mirroring the 15 px gap from the left.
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
                
                pane.row().center().padTop(15).padBottom(GravityBounds.getAjustedSizeY(15));
                pane.add(lblSelectDifficulty);
                boolean previousWasLocked = false;
		for (int indexDifficulty = 0; indexDifficulty <= DIFFICULTY_MINDBLOWN; indexDifficulty++) {
                    // The anonymous click listener can only capture a final local, so the loop
                    // index is copied here.
                    final int finalDiff = indexDifficulty;
                    String backgroundPane = "default";
                    switch(indexDifficulty) {
                        case DIFFICULTY_BEGINNER:
                            backgroundPane = "beginner";
                        break;
                        case DIFFICULTY_EASY:
                            backgroundPane = "easy";
                        break;
                        case DIFFICULTY_NORMAL:
                            backgroundPane = "medium";
                        break;
                        case DIFFICULTY_HARD:
                            backgroundPane = "hard";
                        break;
                        case DIFFICULTY_HEADACHE:
                            backgroundPane = "headache";
                        break;
                        case DIFFICULTY_MINDBLOWN:
                            backgroundPane = "mindblown";
                        break;
                    }
                    boolean isLocked;
                    // A difficulty is locked when Score reports it locked or when
                    // previousWasLocked is set.
                    if (previousWasLocked || Score.isDifficultyLocked(finalDiff))
                        isLocked = true;
                    else
                        isLocked = false;
                    Button.ButtonStyle difBtnStyle = skin.getStyle(backgroundPane, Button.ButtonStyle.class);
                    // The font is set on the style object that the skin returned for this
                    // difficulty.
                    difBtnStyle.font = Assets.font;
                    // A locked button shows no text and uses the shared "locked" style in place of
                    // the difficulty's own style.
                    DifficultyButton btnDifficultyCourante = new DifficultyButton(isLocked ? "" : getDifficultyName(indexDifficulty),
                                    isLocked ? skin.getStyle("locked", Button.ButtonStyle.class) : difBtnStyle, isLocked);
                    // In the demo the last difficulty's button is hidden and does not take
                    // touches.
                    if (Settings.isDemo && indexDifficulty == DIFFICULTY_MINDBLOWN) {
                        btnDifficultyCourante.touchable = false;
                        btnDifficultyCourante.visible = false;
                    }
                    pane.row().center().padBottom(GravityBounds.getAjustedSizeY(10));
                    pane.add(btnDifficultyCourante).minWidth(GravityBounds.getAjustedSizeX(340)).minHeight(GravityBounds.getAjustedSizeY(55)).align(1);
                    // Only unlocked buttons get a listener, so clicking a locked one does nothing.
                    if (!btnDifficultyCourante.isLocked) {
                        btnDifficultyCourante.setClickListener(new ClickListener() {

                            @Override
                            public void click(Actor actor) {
                                    Assets.playSound(Assets.clickMenu);
                                    game.setScreen(new LevelScreen(game, finalDiff, LevelScreen.LEVELS_WINDOW));
                            }
                        });
                    }
                }
                
                // The back button is added after the table, so it is drawn on top of it and is
                // hit-tested before it.
                ui.addActor(pane);
                ui.addActor(btnBack);
		
		// Start music
                Assets.setMusic(Assets.openingMusic);
	}

	/**
	 * Nothing changes between frames here; the button animation is driven by the stage's act() in
	 * render().
	 */
	@Override
	public void update(float pDeltaTime) {
		
	}

	@Override
	public void present(float pDeltaTime) {		
            // This is set every frame so the back key keeps going to the input processor instead
            // of being handled by the system.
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

	/**
	 * Render all the UI assets on the screen.
	 */
	public void render() {
            Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
            
            guiCam.update();
            // The batch uses the camera's matrix so the full-screen background is drawn in
            // screen-pixel coordinates.
            batch.setProjectionMatrix(guiCam.combined);
            
            // Draw backgrounds
            batch.begin();
            batch.draw(Assets.difficultyBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
            // The batch is ended before the stage draws, so the stage's own drawing happens after
            // the background.
            batch.end();
            
            // Draw UI
            ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            ui.draw();
	}
	
        /* Difficulty */
	private String getDifficultyName(int pDifficulty)
	{
		// An id outside 0 to 5 returns this empty string.
		String diff = "";

		switch(pDifficulty)
		{
			case DIFFICULTY_BEGINNER: diff = Language.getExp("Beginner"); break;
			case DIFFICULTY_EASY: diff = Language.getExp("Easy"); break;
			case DIFFICULTY_NORMAL: diff = Language.getExp("Normal"); break;
			case DIFFICULTY_HARD: diff = Language.getExp("Hard"); break;
			case DIFFICULTY_HEADACHE: diff = Language.getExp("Headache"); break;
			case DIFFICULTY_MINDBLOWN: diff = Language.getExp("Mind blown"); break;
		}

		return diff;
        }

    /**
     * Returning true marks this screen as one that shows ads, matching the banner requested in the
     * constructor.
     */
    @Override
    public boolean isShowingPub() {
        return true;
    }
}
