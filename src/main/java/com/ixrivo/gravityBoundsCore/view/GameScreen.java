/*
 * Runs one puzzle level from load to result. The constructor parses the level XML into a World,
 * builds the on-screen controls and every overlay pane on a UIStage, and starts in GAME_READY.
 * Each frame, update() switches on the screen's integer state. While running, it reads the
 * accelerometer, swipes and arrow buttons to pick a direction, sets the static World.state to
 * moving and drives world.update, then reacts when the world reports game over or level cleared by
 * swapping overlays and recording scores and stats. present() draws the world through
 * WorldRenderer and then the stage. Button listeners leave the screen by building a new screen and
 * passing it to game.setScreen.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.XmlReader;
import com.ixrivo.gravityBoundsCore.Achievements;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.MoveManager;
import com.ixrivo.gravityBoundsCore.Score;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.StatsCompiler;
import com.ixrivo.gravityBoundsCore.World;
import com.ixrivo.gravityBoundsCore.WorldRenderer;
import com.ixrivo.gravityBoundsCore.framework.AchievementsNotifyPane;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

public class GameScreen extends Screen {

	/**
	 * Screen-level states that update() and present() switch on; they are separate from the static
	 * World.state, which the world itself moves between ready, moving, exploding, game over and
	 * next level.
	 */
	static final int		GAME_READY 				= 0;
	static final int		GAME_RUNNING 			= 1;
	static final int		GAME_PAUSED 			= 2;
	static final int		GAME_LEVEL_END 		= 3;
	static final int		GAME_OVER 				= 4;
	static final int		GAME_DIFFICULTY_COMPLETE = 5;
	static final int		GAME_FIRST_TIME 		= 6;
	static final int		GAME_CONGRATULATION = 7;
	static final int		GAME_MOVE_SHOW 		= 8;
	/**
	 * Half period, in update calls, of the flashing remaining-moves label: with 15, counter values
	 * 0 to 15 draw red, 16 to 30 draw the normal style, and at 31 the label turns red and the
	 * counter resets to 0.
	 */
	static final int		NB_FRAME_FLASH_REMAINING = 15;

	/**
	 * Starts at 0, which is GAME_READY, through Java's default field value, because no constructor
	 * line assigns it.
	 */
	int state;
	/**
	 * Saved just before move_show_touch so that the move pane's close button can put the screen
	 * back in the state it was opened from.
	 */
	int previousState;
	/**
	 * Direction handed to world.update on every running frame. It is only reassigned while the
	 * world is ready, so during a move it keeps the direction that started the move, and it is -1
	 * on ready frames with no input.
	 */
	int previousDirection;
	
	/**
	 * Minimum swipe length, in input pixels, that processDirection accepts; shorter drags return
	 * -1 and cause no move.
	 */
	final int SLIDER_LENGTH = 15;
	/**
	 * Each FIRST_TIME pair is a 0-based difficulty and a level number whose start shows the
	 * first-time pane; level titles show the difficulty plus one.
	 */
	final int FIRST_TIME_TUTORIAL_DIFFICULTY = 0;
	final int FIRST_TIME_TUTORIAL_LEVEL = 1;
	final int FIRST_TIME_CRATE_DIFFICULTY = 2;
	final int FIRST_TIME_CRATE_LEVEL = 3;
	final int FIRST_TIME_BARREL_DIFFICULTY = 3;
	final int FIRST_TIME_BARREL_LEVEL = 3;
	final int FIRST_TIME_BOMB_DIFFICULTY = 5;
	final int FIRST_TIME_BOMB_LEVEL = 1;
	final int FIRST_TIME_MOVES_REMAINING_DIFFICULTY = 2;
	final int FIRST_TIME_MOVES_REMAINING_LEVEL = 1;
	/**
	 * Screen-local medal codes kept in currentMedal so reloadVisuals can pick the image again;
	 * they are separate from the Score medal values that calculateScore returns.
	 */
	final int PLATINIUM_MEDAL = 3;
	final int GOLD_MEDAL = 2;
	final int SILVER_MEDAL = 1;
	final int BRONZE_MEDAL = 0;
	/**
	 * When the next-level button is pressed on this level number, the player goes to the bonus
	 * level window instead of the following level.
	 */
	final int NUMBER_TOTAL_STAGE_PER_LEVEL = 23;
	/**
	 * The tilt threshold is MIN_SENSIVITY - VARIATION_SENSIVITY * sensivity / 100: with sensivity
	 * 50, 9 - 7*50/100 = 5.5, and with 100 it drops to 2, so higher sensitivity needs less tilt.
	 */
	final static float MIN_SENSIVITY = 9f;
	final static float VARIATION_SENSIVITY = 7f;
	/**
	 * Millisecond timestamp taken when play starts from the ready pane, read only to time the
	 * clear of difficulty 2, level 15.
	 */
	long timeCleared;
	
	/**
	 * Viewport width comes from the game height times the Android ratio, for the GUI camera.
	 */
	float currentViewPortWidth = GravityBounds.GAME_HEIGHT * GravityBounds.ANDROID_RATIO;
	float currentViewPortHeight = GravityBounds.GAME_HEIGHT;
	/**
	 * Frame counter behind the flashing of the remaining-moves label; it only advances while few
	 * moves remain.
	 */
	int cptFlashRemaining = 0;

	MoveManager 				moveManager;
	OrthographicCamera 	guiCam;
	Vector3 						touchPoint;
	SpriteBatch 				batcher;
	Skin							skin;
	/**
	 * Cleared each time a move starts and set again only when the tilt on the axis of previousMove
	 * comes back past the threshold minus the error gap, so a tilt held in place yields one move,
	 * not one per frame.
	 */
	boolean						isAccelerometerStable;
	boolean						isNewHighScore;
	/**
	 * True only from the frame a swipe is resolved until the next frame without a fresh touch; the
	 * arrow click listeners ignore clicks while it is set.
	 */
	boolean						isSliding;
	/**
	 * Raised only while an arrow click runs arrow_touch; swipe release handling in updateRunning
	 * skips resolving a direction when it is set.
	 */
	boolean						isArrowPressing;
	/**
	 * Reported by isShowingPub; update() sets it in every state, false while running.
	 */
	boolean						isPaused;
	/**
	 * True when levelNumber is past the regular level count for the difficulty; level-select
	 * navigation then opens the bonus window.
	 */
	boolean						isBonus;
	/**
	 * Last direction that started a move, used to choose which axis must settle before the
	 * accelerometer re-arms; -1 matches no case, so the first move needs no settling.
	 */
	int 							previousMove;
	int								difficulty;
	int								levelNumber;
	/**
	 * Swipe start and latest pointer positions in input coordinates, where y grows downward.
	 */
	Vector2						touchPos1;
	Vector2						touchPos2;
	/**
	 * isTouching marks a swipe in progress; hasMoved records that the world was moving so pieces
	 * get finishMoving once it is ready again.
	 */
	boolean						isTouching;
	boolean						hasMoved;
	UIStage						ui;
	public World 				world;
	WorldRenderer 			renderer;
	/**
	 * cptActions only supplies the initial moves text; cptActionsRemaining is recomputed each
	 * running frame as actionsMax minus the world's move count.
	 */
	int cptActions;
	int cptActionsRemaining;

	/**
	 * Notification pane registered with the Achievements singleton so unlocks show on this stage.
	 */
	AchievementsNotifyPane achivementPane;
	Button						arrowUp;
	Button						arrowDown;
	Button						arrowLeft;
	Button						arrowRight;
	Button						btnPause;
	Label							lblCptActions;
	Label							lblCptActionsRemaining;
	Label							lblfps;
	/**
	 * Overlay tables whose visible and touchable flags are switched as the state changes;
	 * shadowPane is the full-screen backdrop behind them, and movePane is built on demand by
	 * generateMovePanel.
	 */
	Table							shadowPane;
	Table							pausePane;
	Table							readyPane; 
	Table							votingPane; 
	Table							firstTimePane;
	Table							congratulationPane;
	Table							levelTitlePane;
	Table							gameOverPane;
	Table							nextLevelPane;
	Table							movePane;

	/**
	 * Medal shown on the level-end overlay; its region is swapped when a level is cleared and kept
	 * in step with currentMedal.
	 */
	Image							imgMedal;
	int 							currentMedal;
	Image							lblNewHighscore;
	Label							lblMsgCongratulation;
	Label							lblNextLevel;
	Label							lblCptActionsNextLevel;

	public GameScreen(Game pGame, int pDifficulty, int pLevelNumber) {
		super(pGame);
		// Stores this screen in Assets.previousScreen before anything else is built.
		Assets.previousScreen = this;
		// Ads are hidden while the screen is built; update() decides ad visibility on every frame
		// after that.
		GravityBounds.adHandler.showAds(false, "");
		GravityBounds.adHandler.alignAdOnSide(1);
		XmlReader.Element xmlLevel = null;
		XmlReader xmlDocument = new XmlReader();
		moveManager = new MoveManager();

		// The GUI camera is centred on the middle of the Android screen size that the stage uses.
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
		guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);

		touchPoint = new Vector3();
		batcher = new SpriteBatch();
		
		skin = Assets.skin;
		
		isAccelerometerStable = true;
		isNewHighScore = false;
		isSliding = false;
		isArrowPressing = false;
		// The screen opens in GAME_READY, which update() also treats as paused.
		isPaused = true;
		isBonus = false;
		previousMove = -1;
		difficulty = pDifficulty;
		levelNumber = pLevelNumber;
		touchPos1 = new Vector2();
		touchPos2 = new Vector2();
		isTouching = false;
		hasMoved = false;
		

		// Stage sized to the Android screen; the back key is sent to pause_touch, which pauses
		// while running and otherwise leaves for the level screen.
		ui = new UIStage(GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT, false);
		
		ui.setBackListener(new UIStage.BackListener() {
			
			@Override
			public void back() {
				pause_touch();
			}
			
		});
		
		// Makes the stage the input processor; resume() installs it again.
		Gdx.input.setInputProcessor(ui);
		
		
		// If reading or parsing the level throws, the exception is swallowed and xmlLevel stays
		// null, and that null is what World receives.
		try {
			xmlLevel = xmlDocument.parse(Assets.getLevel(difficulty, levelNumber));
		} catch (Exception e) {
		}
		// The renderer draws through the same SpriteBatch that present() later begins for the UI.
		world = new World(xmlLevel, difficulty);
		renderer = new WorldRenderer(batcher, world);
		
		cptActions = 0;
		
		achivementPane = new AchievementsNotifyPane(GravityBounds.getAjustedSizeX(5), GravityBounds.getAjustedSizeX(450), GravityBounds.getAjustedSizeY(100));
		Achievements.getInstance().setAchievementsNotifyPane(achivementPane);

		// Up arrow: 140 by 80, centred on the top edge. Down copies it on the bottom edge, and
		// left and right are 80 by 140 at the vertical centre of each side. Each listener skips
		// the click while a swipe has just resolved.
		arrowUp 	= new Button("", skin.getStyle("arrowUp", ButtonStyle.class));
		arrowUp.x = GravityBounds.ANDROID_WIDTH / 2 - 70;
		arrowUp.y = GravityBounds.ANDROID_HEIGHT - 80;
		arrowUp.height = 80;
		arrowUp.width = 140;
		arrowUp.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				if (isSliding == false) {
					isArrowPressing = true;
					arrow_touch(MoveManager.MOVE_UP);
					isArrowPressing = false;
				}
			}
		});
		
		arrowDown 	= new Button("", skin.getStyle("arrowDown", ButtonStyle.class));
		arrowDown.x = GravityBounds.ANDROID_WIDTH / 2 - 70;
		arrowDown.y = 0;
		arrowDown.height = 80;
		arrowDown.width = 140;
		arrowDown.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				if (isSliding == false) {
					isArrowPressing = true;
					arrow_touch(MoveManager.MOVE_DOWN);
					isArrowPressing = false;
				}
			}
		});
		
		arrowLeft 	= new Button("", skin.getStyle("arrowLeft", ButtonStyle.class));
		arrowLeft.x = 0;
		arrowLeft.y = GravityBounds.ANDROID_HEIGHT / 2 - 70;
		arrowLeft.height = 140;
		arrowLeft.width = 80;
		arrowLeft.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				if (isSliding == false) {
					isArrowPressing = true;
					arrow_touch(MoveManager.MOVE_LEFT);
					isArrowPressing = false;
				}
			}
		});
		
		arrowRight 	= new Button("", skin.getStyle("arrowRight", ButtonStyle.class));
		arrowRight.x = GravityBounds.ANDROID_WIDTH - 80;
		arrowRight.y = GravityBounds.ANDROID_HEIGHT / 2 - 70;
		arrowRight.height = 140;
		arrowRight.width = 80;
		arrowRight.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				if (isSliding == false) {
					isArrowPressing = true;
					arrow_touch(MoveManager.MOVE_RIGHT);
					isArrowPressing = false;
				}
			}
		});
		
		// Pause button, 72 by 72 after size adjustment, set 15 units from the bottom-right corner;
		// update() only makes it touchable while running.
		btnPause 	= new Button(skin.getStyle("general", ButtonStyle.class));
		Image imgPause = new Image("imgPause", Assets.pauseIcon);
		imgPause.touchable = false;
		imgPause.scaleX = GravityBounds.getRatioSizeX();
		imgPause.scaleY = GravityBounds.getRatioSizeY();
		btnPause.add(imgPause);
		btnPause.x = GravityBounds.ANDROID_WIDTH - GravityBounds.getAjustedSizeX(72) - 15;
		btnPause.y = 15;
		btnPause.height = GravityBounds.getAjustedSizeY(72);
		btnPause.width = GravityBounds.getAjustedSizeX(72);
		btnPause.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				pause_touch();
			}
		});
		
		// Show-moves shortcut in the bottom-left corner, added to the stage only in the test
		// version.
		Button btnMoves = new Button(skin.getStyle("general", ButtonStyle.class));
		btnMoves.x =  15;
		btnMoves.y = 15;
		btnMoves.width = GravityBounds.getAjustedSizeX(200);
		btnMoves.height = GravityBounds.getAjustedSizeY(60);
		btnMoves.setText(Language.getExp("ShowMoves"));
		btnMoves.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				// The current state is remembered so that closing the move pane returns to it.
				previousState = state;
				move_show_touch();
			}
			
		});
		
		
		lblCptActions	= new Label(Language.getExp("Moves") + " : "+cptActions, skin.getStyle("smallTitle", LabelStyle.class));
		lblCptActions.x = GravityBounds.getAjustedSizeX(15);
		lblCptActions.y = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(55);
		
		lblCptActionsRemaining	= new Label("" + Language.getExp("Remaining") + " : "+cptActions, skin.getStyle("smallTitle", LabelStyle.class));
		if(Settings.language == Language.LANGUAGE_ENG){
			lblCptActionsRemaining.x = GravityBounds.ANDROID_WIDTH - 290; 
		}else if(Settings.language == Language.LANGUAGE_FRA){
			lblCptActionsRemaining.x = GravityBounds.ANDROID_WIDTH - 270; 
		}
		// Right-aligns the remaining-moves label using its preferred width plus a 25-unit adjusted
		// margin, so its position follows the translated text length.
		lblCptActionsRemaining.x = GravityBounds.ANDROID_WIDTH - lblCptActionsRemaining.getPrefWidth() - GravityBounds.getAjustedSizeX(25); 
		lblCptActionsRemaining.y = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(55);
		
		lblfps	= new Label("", skin.getStyle("default", LabelStyle.class));
		lblfps.x = 15; 
		lblfps.y = 0;
		
		ui.addActor(arrowUp);
		ui.addActor(arrowDown);
		ui.addActor(arrowLeft);
		ui.addActor(arrowRight);
		ui.addActor(btnPause);
		// The show-moves button exists in every build but is only put on the stage in the test
		// version.
		if(GravityBounds.prefs.getIsTestVersion()){
			ui.addActor(btnMoves);
		}
		ui.addActor(lblCptActions);
		// The remaining-moves label is shown from difficulty 2 up, the same threshold at which
		// updateRunning ends the level when moves run out.
		if(difficulty >= 2){
			ui.addActor(lblCptActionsRemaining);
		}
		
		// Full-screen backdrop, visible from the start because the screen opens with the ready
		// pane.
		shadowPane = new Table("shadowPane");
		shadowPane.visible = true;
		shadowPane.width = GravityBounds.ANDROID_WIDTH;
		shadowPane.height = GravityBounds.ANDROID_HEIGHT;
		shadowPane.setBackground(Assets.shadowBackground);
		shadowPane.defaults();

		// Widths are evaluated left to right, so W * 1/5/2 is a tenth of the width: with a width
		// of 800, x is 80 and the width 640, which leaves 80 on each side; the height is two
		// thirds, lowered by 35.
		pausePane = new Table("pausePane");
		pausePane.touchable = false;
		pausePane.visible = false;
		pausePane.x = GravityBounds.ANDROID_WIDTH * 1/5/2;
		pausePane.y = GravityBounds.ANDROID_HEIGHT * 1/3/2 - 35;
		pausePane.width = GravityBounds.ANDROID_WIDTH * 4/5;
		pausePane.height = GravityBounds.ANDROID_HEIGHT * 2/3;
		pausePane.setBackground(Assets.msgBoxPane);
		pausePane.defaults();
		
		// The only pane visible at start; updateReady hides it on the first touch.
		readyPane = new Table("readyPane");
		readyPane.touchable = false;
		readyPane.visible = true;
		readyPane.x = GravityBounds.ANDROID_WIDTH * 1/5/2;
		readyPane.y = GravityBounds.ANDROID_HEIGHT * 1/3/2 - 35;
		readyPane.width = GravityBounds.ANDROID_WIDTH * 4/5;
		readyPane.height = GravityBounds.ANDROID_HEIGHT * 2/3;
		readyPane.setBackground(Assets.msgBoxPane);
		readyPane.defaults();
		
		// Larger pane, 5/6 wide and 9/10 tall and centred the same way, shown at random after a
		// level clear.
		votingPane = new Table("votingPane");
		votingPane.touchable = false;
		votingPane.visible = false;
		votingPane.x = GravityBounds.ANDROID_WIDTH * 1/6/2;
		votingPane.y = GravityBounds.ANDROID_HEIGHT * 1/10/2;
		votingPane.width = GravityBounds.ANDROID_WIDTH * 5/6;
		votingPane.height = GravityBounds.ANDROID_HEIGHT * 9/10;
		votingPane.setBackground(Assets.msgBoxPane);
		votingPane.defaults();

		// Visible from the start, but it only joins the stage on first-time levels, and
		// updateReady keeps it hidden until the ready pane is dismissed.
		firstTimePane = new Table("firstTimePane");
		firstTimePane.touchable = false;
		firstTimePane.visible = true;
		firstTimePane.x = GravityBounds.ANDROID_WIDTH * 1/5/2;
		firstTimePane.y = GravityBounds.ANDROID_HEIGHT * 1/3/2 - 35;
		firstTimePane.width = GravityBounds.ANDROID_WIDTH * 4/5;
		firstTimePane.height = GravityBounds.ANDROID_HEIGHT * 2/3;
		firstTimePane.setBackground(Assets.msgBoxPane);
		firstTimePane.defaults();
		
		congratulationPane = new Table("congratulationPane");
		congratulationPane.touchable = false;
		congratulationPane.visible = false;
		congratulationPane.x = GravityBounds.ANDROID_WIDTH * 1/5/2;
		congratulationPane.y = GravityBounds.ANDROID_HEIGHT * 1/3/2 - 35;
		congratulationPane.width = GravityBounds.ANDROID_WIDTH * 4/5;
		congratulationPane.height = GravityBounds.ANDROID_HEIGHT * 2/3;
		congratulationPane.setBackground(Assets.msgBoxPane);
		congratulationPane.defaults();
		
		// Title banner that sits on the top edge of the pause pane, 30 units in; it is shown
		// together with every overlay.
		levelTitlePane = new Table("pauseTitlePane");
		levelTitlePane.visible = true;
		levelTitlePane.touchable = false;
		levelTitlePane.x = pausePane.x + 30;
		levelTitlePane.y = pausePane.y + pausePane.height;
		levelTitlePane.width = GravityBounds.getAjustedSizeX(300);
		levelTitlePane.height = GravityBounds.getAjustedSizeY(60);
		levelTitlePane.setBackground(Assets.msgBoxTitlePane);
		levelTitlePane.defaults();
		

		// Same geometry as the pause pane, so the failure overlay takes the same place on screen.
		gameOverPane = new Table("pausePane");
		gameOverPane.touchable = false;
		gameOverPane.visible = false;
		gameOverPane.x = GravityBounds.ANDROID_WIDTH * 1/5/2;
		gameOverPane.y = GravityBounds.ANDROID_HEIGHT * 1/3/2 - 35;
		gameOverPane.width = GravityBounds.ANDROID_WIDTH * 4/5;
		gameOverPane.height = GravityBounds.ANDROID_HEIGHT * 2/3;
		gameOverPane.setBackground(Assets.msgBoxPane);
		gameOverPane.defaults();
		
		// Level-cleared overlay with the move count and navigation buttons; updateRunning makes it
		// visible and touchable when the world reports the next level.
		nextLevelPane = new Table("nextLevelPane"); 
		nextLevelPane.touchable = false;
		nextLevelPane.visible = false;
		nextLevelPane.x = GravityBounds.ANDROID_WIDTH * 1/5/2;
		nextLevelPane.y = GravityBounds.ANDROID_HEIGHT * 1/3/2 - 35;
		nextLevelPane.width = GravityBounds.ANDROID_WIDTH * 4/5;
		nextLevelPane.height = GravityBounds.ANDROID_HEIGHT * 2/3;
		nextLevelPane.setBackground(Assets.msgBoxPane);
		nextLevelPane.defaults();
		
		// The medal hangs over the top-right corner of the message boxes: with a 200-wide image, x
		// is the pane's right edge minus 136, so 64 units stick out to the right, and 25% of its
		// height sits above the top edge.
		imgMedal = new Image("imgMedal", Assets.bigBronzeMedal);
		imgMedal.visible = false;
		imgMedal.touchable = false;
		imgMedal.x = congratulationPane.x + congratulationPane.width - Math.round(imgMedal.width * 0.68);
		imgMedal.y = congratulationPane.y + congratulationPane.height - Math.round(imgMedal.height * 0.75);
		currentMedal = BRONZE_MEDAL;
		
		// The new-high-score badge is placed from the medal's centre, shifted left by width / 1.7,
		// and starts halfway up the medal.
		lblNewHighscore = new Image("lblNewHighscore", Assets.newHighscore);
		lblNewHighscore.visible = false;
		lblNewHighscore.touchable = false;
		lblNewHighscore.x = imgMedal.x + Math.round(imgMedal.width / 2.0) - Math.round(lblNewHighscore.width / 1.7);
		lblNewHighscore.y = imgMedal.y + Math.round(imgMedal.height / 2.0);
		
		Label lblPause 	= new Label(Language.getExp("Paused"), skin.getStyle("title", LabelStyle.class));
		
		// 20 stays the count for any difficulty outside 0 to 5; otherwise the switch takes the
		// regular level count from Score.
		int nbLevels = 20;
		
		switch (difficulty) {
			case 0:
				nbLevels = Score.NB_LEVEL_BEGINNER;
				break;
			case 1:
				nbLevels = Score.NB_LEVEL_EASY;
				break;
			case 2:
				nbLevels = Score.NB_LEVEL_NORMAL;
				break;
			case 3:
				nbLevels = Score.NB_LEVEL_HARD;
				break;
			case 4:
				nbLevels = Score.NB_LEVEL_HEADACHE;
				break;
			case 5:
				nbLevels = Score.NB_LEVEL_MINDBLOWN;
				break;
		}
		
		// Any level number past the regular count is a bonus level, which changes the title and
		// where level-select buttons lead.
		isBonus = levelNumber > nbLevels;

		Label lblLevelTitle;
		// Titles show the 1-based difficulty, for example difficulty 2, level 7 reads as Level 3 -
		// 7.
		if(isBonus){
			lblLevelTitle 	= new Label(Language.getExp("Bonus") + "  " + (difficulty + 1) +  " - " + (levelNumber - 20), skin.getStyle("smallTitle", LabelStyle.class));
		}else{
			lblLevelTitle 	= new Label(Language.getExp("Level") + "  " + (difficulty + 1) +  " - " + levelNumber, skin.getStyle("smallTitle", LabelStyle.class));
		}
		
		Button btnContinue 					= new Button(skin.getStyle("general", ButtonStyle.class));
		Button btnRestart 	 				= new Button(skin.getStyle("general", ButtonStyle.class));
		Button btnOptions 	 				= new Button(skin.getStyle("general", ButtonStyle.class));
		Button btnMainMenuPause				= new Button(skin.getStyle("general", ButtonStyle.class));
		Button btnLevelSelectPause			= new Button(skin.getStyle("general", ButtonStyle.class));
		
		Image imgContinue = new Image("imgContinue", Assets.playIcon);
		imgContinue.touchable = false;
		imgContinue.scaleX = GravityBounds.getRatioSizeX();
		imgContinue.scaleY = GravityBounds.getRatioSizeY();
		Image imgRestart = new Image("imgRestart", Assets.restartIcon);
		imgRestart.touchable = false;
		imgRestart.scaleX = GravityBounds.getRatioSizeX();
		imgRestart.scaleY = GravityBounds.getRatioSizeY();
		Image imgOptions = new Image("imgOptions", Assets.optionsIcon);
		imgOptions.touchable = false;
		imgOptions.scaleX = GravityBounds.getRatioSizeX();
		imgOptions.scaleY = GravityBounds.getRatioSizeY();
		Image imgMainMenu = new Image("imgMainMenu", Assets.mainMenuIcon);
		imgMainMenu.touchable = false;
		imgMainMenu.scaleX = GravityBounds.getRatioSizeX();
		imgMainMenu.scaleY = GravityBounds.getRatioSizeY();
		Image imgLevelSelect = new Image("imgLevelSelect", Assets.levelSelectIcon);
		imgLevelSelect.touchable = false;
		imgLevelSelect.scaleX = GravityBounds.getRatioSizeX();
		imgLevelSelect.scaleY = GravityBounds.getRatioSizeY();
		Image imgFirstTimeCrate = new Image("imgFirstTimeCrate", Assets.crateFirstTime);
		imgFirstTimeCrate.touchable = false;
		imgFirstTimeCrate.scaleX = GravityBounds.getRatioSizeX();
		imgFirstTimeCrate.scaleY = GravityBounds.getRatioSizeY();
		Image imgFirstTimeBarrel = new Image("imgFirstTimeBarrel", Assets.barrelFirstTime);
		imgFirstTimeBarrel.touchable = false;
		imgFirstTimeBarrel.scaleX = GravityBounds.getRatioSizeX();
		imgFirstTimeBarrel.scaleY = GravityBounds.getRatioSizeY();
		Image imgFirstTimeBomb = new Image("imgFirstTimeBomb", Assets.bombFirstTime);
		imgFirstTimeBomb.touchable = false;
		imgFirstTimeBomb.scaleX = GravityBounds.getRatioSizeX();
		imgFirstTimeBomb.scaleY = GravityBounds.getRatioSizeY();
		
		btnContinue.add(imgContinue);
		btnRestart.add(imgRestart);
		btnOptions.add(imgOptions);
		btnMainMenuPause.add(imgMainMenu);
		btnLevelSelectPause.add(imgLevelSelect);
		
		// Continue closes the pause overlay and returns to GAME_RUNNING; the world was frozen only
		// because updateRunning is not called while paused.
		btnContinue.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				state = GAME_RUNNING;
				shadowPane.visible = false;
				pausePane.touchable = false;
				pausePane.visible = false;
				levelTitlePane.touchable = false;
				levelTitlePane.visible = false;
			}
		});
		
		// Restarting builds a fresh GameScreen for the same level after saving any pending stats,
		// and the new screen starts its own stats compilation.
		btnRestart.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				if(StatsCompiler.getInstance().isDirty()){
					StatsCompiler.getInstance().saveStats();
				}
				game.setScreen(new GameScreen(game, difficulty, levelNumber));
			}
		});
		
		// The options screen is given this screen as its previous screen.
		btnOptions.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				OptionScreen optionScreen = new OptionScreen(game);
				optionScreen.setPreviousScreen(GameScreen.this);
				game.setScreen(optionScreen);
			}
		});
		
		// Pause-menu exits save pending stats before leaving, as restart does.
		btnMainMenuPause.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				if(StatsCompiler.getInstance().isDirty()){
					StatsCompiler.getInstance().saveStats();
				}
				game.setScreen(new MainMenuScreen(game, false));
			}
		});
		
		btnLevelSelectPause.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				if(StatsCompiler.getInstance().isDirty()){
					StatsCompiler.getInstance().saveStats();
				}
				game.setScreen(new LevelScreen(game, difficulty, isBonus ? LevelScreen.BONUS_WINDOW : LevelScreen.DEFAULT_WINDOW));
			}
		});
		
		levelTitlePane.row();
		levelTitlePane.add(lblLevelTitle);
		
		// In the test version the pause header puts a show-moves button beside the title;
		// otherwise the title alone spans the five button columns.
		if(GravityBounds.prefs.getIsTestVersion()){
			Button btnMovesPause = new Button(skin.getStyle("general", ButtonStyle.class));
			btnMovesPause.setText(Language.getExp("ShowMovesShort"));
			btnMovesPause.setClickListener(new ClickListener() {
				
				@Override
				public void click(Actor arg0) {
					Assets.playSound(Assets.clickMenu);
					
					previousState = state;
					move_show_touch();
				}
				
			});
			pausePane.row().padBottom(GravityBounds.getAjustedSizeY(40)).right().colspan(3).padTop(GravityBounds.getAjustedSizeY(40));
			pausePane.add(lblPause);
			pausePane.add(btnMovesPause).colspan(2).align(8);
		}else{
			pausePane.row().padBottom(GravityBounds.getAjustedSizeY(40)).center().colspan(5).padTop(GravityBounds.getAjustedSizeY(40));
			pausePane.add(lblPause);
		}

		// Button row, in order: main menu, options, level select, restart, continue. Continue gets
		// a larger minimum size, and each cell is aligned to the bottom.
		pausePane.row().padBottom(GravityBounds.getAjustedSizeY(15)).center().fillX();
		pausePane.add(btnMainMenuPause).padRight(GravityBounds.getAjustedSizeX(15)).padTop(GravityBounds.getAjustedSizeY(20)).minWidth(GravityBounds.getAjustedSizeX(100)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);
		pausePane.add(btnOptions).padRight(GravityBounds.getAjustedSizeX(15)).padTop(GravityBounds.getAjustedSizeY(20)).minWidth(GravityBounds.getAjustedSizeX(100)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);
		pausePane.add(btnLevelSelectPause).padRight(GravityBounds.getAjustedSizeX(15)).padTop(GravityBounds.getAjustedSizeY(20)).minWidth(GravityBounds.getAjustedSizeX(100)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);
		pausePane.add(btnRestart).padRight(GravityBounds.getAjustedSizeX(15)).padTop(GravityBounds.getAjustedSizeY(20)).minWidth(GravityBounds.getAjustedSizeX(100)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);
		pausePane.add(btnContinue).minWidth(GravityBounds.getAjustedSizeX(120)).minHeight(GravityBounds.getAjustedSizeY(120)).align(4);
		
		Label lblReady 	= new Label(Language.getExp("Ready ?"), skin.getStyle("title", LabelStyle.class));
		Label lblMsgReady	= new Label(Language.getExp("msgReady"), skin.getStyle("default", LabelStyle.class));

		readyPane.row().padBottom(GravityBounds.getAjustedSizeY(40)).center().padTop(GravityBounds.getAjustedSizeY(60));
		readyPane.add(lblReady);
		readyPane.row().padBottom(GravityBounds.getAjustedSizeY(40)).center().padTop(GravityBounds.getAjustedSizeY(20));
		readyPane.add(lblMsgReady);
		
		Label lblVotingTitle 	= new Label(Language.getExp("titleVoting"), skin.getStyle("title", LabelStyle.class));
		Label lblMsgVoting	= new Label(Language.getExp("msgVoting"), skin.getStyle("default", LabelStyle.class));
		
		Button btnVoteYes 					= new Button(Language.getExp("Ok"), skin.getStyle("general", ButtonStyle.class));
		btnVoteYes.touchable = true;
		Button btnVoteNo 					= new Button(Language.getExp("No thanks"), skin.getStyle("general", ButtonStyle.class));
		btnVoteNo.touchable = true;
		Button btnVoteLater				= new Button(Language.getExp("AskMeLater"), skin.getStyle("general", ButtonStyle.class));
		btnVoteLater.touchable = true;

		// Yes records the vote and opens the market link, then returns to the level-cleared pane
		// rather than moving on. No hides the prompt for good and starts the next level. Later
		// only starts the next level.
		btnVoteYes.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				Settings.setHasVoted(true);
				GravityBounds.adHandler.marketLink();
				nextLevelPane.visible = true;
				nextLevelPane.touchable = true;
				imgMedal.visible = true;
				votingPane.visible = false;
				votingPane.touchable = false;
			}
		});
		btnVoteNo.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				Settings.setIsHideVotingPanel(true);
				game.setScreen(new GameScreen(game, difficulty, levelNumber + 1));
			}
		});
		btnVoteLater.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new GameScreen(game, difficulty, levelNumber + 1));
			}
		});
		
		votingPane.row().center().padTop(GravityBounds.getAjustedSizeY(2));
		votingPane.add(lblVotingTitle);
		votingPane.row().center();
		votingPane.add(lblMsgVoting);
		votingPane.row().padBottom(GravityBounds.getAjustedSizeY(2)).center();
		votingPane.add(btnVoteYes).minWidth(GravityBounds.getAjustedSizeX(400)).minHeight(GravityBounds.getAjustedSizeY(80)).align(4);
		votingPane.row().padBottom(GravityBounds.getAjustedSizeY(2)).center();
		votingPane.add(btnVoteNo).minWidth(GravityBounds.getAjustedSizeX(400)).minHeight(GravityBounds.getAjustedSizeY(80)).align(4);
		votingPane.row().padBottom(GravityBounds.getAjustedSizeY(2)).center();
		votingPane.add(btnVoteLater).minWidth(GravityBounds.getAjustedSizeX(400)).minHeight(GravityBounds.getAjustedSizeY(80)).align(4);

		// Buttons for the tutorial question on level 1-1. Both clear the tutorial flag, which also
		// keeps the first-time pane off that level from then on.
		Button btnYes				= new Button(Language.getExp("Yes"), skin.getStyle("general", ButtonStyle.class));
		btnYes.touchable = true;
		Button btnNo 				= new Button(Language.getExp("No"), skin.getStyle("general", ButtonStyle.class));
		btnNo.touchable = true;
		
		// Declining the tutorial closes the pane and lets play start straight away.
		btnNo.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				shadowPane.visible = false;
				levelTitlePane.visible = false;
				firstTimePane.visible = false;
				firstTimePane.touchable = false;
				state = GAME_RUNNING;
				Settings.setShowMessageTutorialLevel1_1(false);
			}
		});
		btnYes.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				Settings.setShowMessageTutorialLevel1_1(false);
				game.setScreen(new TutorialScreen(game));
			}
		});

		// At most one branch applies; the tutorial branch adds the Yes and No buttons, the others
		// add a title, a message and sometimes a picture of the new object.
		if(difficulty == FIRST_TIME_TUTORIAL_DIFFICULTY && levelNumber == FIRST_TIME_TUTORIAL_LEVEL){
			Label lblFirstTime 	= new Label(Language.getExp("Tutorial"), skin.getStyle("title", LabelStyle.class));
			Label lblMsgFirstTime	= new Label(Language.getExp("TutorialTextMessage"), skin.getStyle("default", LabelStyle.class));
	
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(40)).center().colspan(GravityBounds.getAjustedSizeX(2)).padTop(GravityBounds.getAjustedSizeY(40));
			firstTimePane.add(lblFirstTime);
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(40)).center().colspan(GravityBounds.getAjustedSizeX(2));
			firstTimePane.add(lblMsgFirstTime);
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(15)).center();
			firstTimePane.add(btnYes).padBottom(GravityBounds.getAjustedSizeY(30)).minWidth(GravityBounds.getAjustedSizeX(200)).minHeight(GravityBounds.getAjustedSizeY(80)).align(4);
			firstTimePane.add(btnNo).padBottom(GravityBounds.getAjustedSizeY(30)).minWidth(GravityBounds.getAjustedSizeX(200)).minHeight(GravityBounds.getAjustedSizeY(80)).align(4);
		}else if(difficulty == FIRST_TIME_MOVES_REMAINING_DIFFICULTY && levelNumber == FIRST_TIME_MOVES_REMAINING_LEVEL){
			Label lblFirstTime 	= new Label(Language.getExp("firstTimeMovesRemainingTitle"), skin.getStyle("title", LabelStyle.class));
			Label lblMsgFirstTime	= new Label(Language.getExp("firstTimeMovesRemainingMsg"), skin.getStyle("default", LabelStyle.class));
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(20)).center().padTop(GravityBounds.getAjustedSizeY(10));
			firstTimePane.add(lblFirstTime);
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(80)).center().padTop(0);
			firstTimePane.add(lblMsgFirstTime);
		}else if(difficulty == FIRST_TIME_CRATE_DIFFICULTY && levelNumber == FIRST_TIME_CRATE_LEVEL){
			Label lblFirstTime 	= new Label(Language.getExp("firstTimeCrateTitle"), skin.getStyle("title", LabelStyle.class));
			Label lblMsgFirstTime	= new Label(Language.getExp("firstTimeCrateMsg"), skin.getStyle("default", LabelStyle.class));
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(20)).center().padTop(GravityBounds.getAjustedSizeY(10));
			firstTimePane.add(lblFirstTime);
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(10)).center().padTop(0);
			firstTimePane.add(lblMsgFirstTime);
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(10)).center().padTop(GravityBounds.getAjustedSizeY(30));
			firstTimePane.add(imgFirstTimeCrate);
		}else if(difficulty == FIRST_TIME_BARREL_DIFFICULTY && levelNumber == FIRST_TIME_BARREL_LEVEL){
			Label lblFirstTime 	= new Label(Language.getExp("firstTimeBarrelTitle"), skin.getStyle("title", LabelStyle.class));
			Label lblMsgFirstTime	= new Label(Language.getExp("firstTimeBarrelMsg"), skin.getStyle("default", LabelStyle.class));
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(10)).center().padTop(GravityBounds.getAjustedSizeY(20));
			firstTimePane.add(lblFirstTime);
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(35)).center().padTop(0);
			firstTimePane.add(lblMsgFirstTime);
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(30)).center().padTop(GravityBounds.getAjustedSizeY(0));
			firstTimePane.add(imgFirstTimeBarrel);
		}else if(difficulty == FIRST_TIME_BOMB_DIFFICULTY && levelNumber == FIRST_TIME_BOMB_LEVEL){
			Label lblFirstTime 	= new Label(Language.getExp("firstTimeBombTitle"), skin.getStyle("title", LabelStyle.class));
			Label lblMsgFirstTime	= new Label(Language.getExp("firstTimeBombMsg"), skin.getStyle("default", LabelStyle.class));
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(0)).center().padTop(GravityBounds.getAjustedSizeY(10));
			firstTimePane.add(lblFirstTime);
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(10)).center().padTop(0);
			firstTimePane.add(lblMsgFirstTime);
			firstTimePane.row().padBottom(GravityBounds.getAjustedSizeY(5)).center().padTop(GravityBounds.getAjustedSizeY(25));
			firstTimePane.add(imgFirstTimeBomb);
		}

		// The message stays empty until the next-level button fills it with the
		// difficulty-complete text.
		Label lblCongratulationTitle 	= new Label(Language.getExp("Congratulation"), skin.getStyle("title", LabelStyle.class));
		lblMsgCongratulation	= new Label("", skin.getStyle("default", LabelStyle.class));

		congratulationPane.row().padBottom(10).center().padTop(10);
		congratulationPane.add(lblCongratulationTitle);
		congratulationPane.row().padBottom(10).center().padTop(0);
		congratulationPane.add(lblMsgCongratulation);
		
		Label lblGameOver 	= new Label(Language.getExp("Level failed"), skin.getStyle("title", LabelStyle.class));
		Button btnSelectLevel 			= new Button(skin.getStyle("general", ButtonStyle.class));
		Button btnMainMenu 	 				= new Button(skin.getStyle("general", ButtonStyle.class));
		Button btnTryAgain 					= new Button(skin.getStyle("general", ButtonStyle.class));
		
		Image imgTryAgain = new Image("imgTryAgain", Assets.tryAgainIcon);
		imgTryAgain.touchable = false;
		imgTryAgain.scaleX = GravityBounds.getRatioSizeX();
		imgTryAgain.scaleY = GravityBounds.getRatioSizeY();
		Image imgMainMenu2 = new Image("imgMainMenu", Assets.mainMenuIcon);
		imgMainMenu2.touchable = false;
		imgMainMenu2.scaleX = GravityBounds.getRatioSizeX();
		imgMainMenu2.scaleY = GravityBounds.getRatioSizeY();
		Image imgLevelSelect2 = new Image("imgLevelSelect", Assets.levelSelectIcon);
		imgLevelSelect2.touchable = false;
		imgLevelSelect2.scaleX = GravityBounds.getRatioSizeX();
		imgLevelSelect2.scaleY = GravityBounds.getRatioSizeY();
		
		btnSelectLevel.add(imgLevelSelect2);
		btnMainMenu.add(imgMainMenu2);
		btnTryAgain.add(imgTryAgain);

		// These game-over exits save no stats themselves; update() saves dirty stats on every
		// frame spent in GAME_OVER.
		btnSelectLevel.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new LevelScreen(game, difficulty, isBonus ? LevelScreen.BONUS_WINDOW :LevelScreen.DEFAULT_WINDOW));
			}
		});
		
		btnMainMenu.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new MainMenuScreen(game, false));
			}
		});
		
		// Try again builds a fresh screen for the same level.
		btnTryAgain.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new GameScreen(game, difficulty, levelNumber));
			}
		});
		
		// The test version adds a show-moves button next to the failure title; otherwise the title
		// spans three columns.
		if(GravityBounds.prefs.getIsTestVersion()){
			Button btnMovesGameOver = new Button(skin.getStyle("general", ButtonStyle.class));
			btnMovesGameOver.setText(Language.getExp("ShowMovesShort"));
			btnMovesGameOver.setClickListener(new ClickListener() {
				
				@Override
				public void click(Actor arg0) {
					Assets.playSound(Assets.clickMenu);
					
					previousState = state;
					move_show_touch();
				}
				
			});

			gameOverPane.row().padBottom(GravityBounds.getAjustedSizeY(40)).center().padTop(GravityBounds.getAjustedSizeY(40));
			gameOverPane.add(lblGameOver).align(16).colspan(2);
			gameOverPane.add(btnMovesGameOver).align(8);
		}else{
			gameOverPane.row().padBottom(GravityBounds.getAjustedSizeY(40)).center().colspan(GravityBounds.getAjustedSizeX(3)).padTop(GravityBounds.getAjustedSizeY(40));
			gameOverPane.add(lblGameOver);
		}

		// Failure buttons, in order: main menu, level select, try again, with try again made
		// larger.
		gameOverPane.row().padBottom(GravityBounds.getAjustedSizeY(15)).center().fillX();
		gameOverPane.add(btnMainMenu).padRight(GravityBounds.getAjustedSizeX(40)).padTop(GravityBounds.getAjustedSizeY(20)).minWidth(GravityBounds.getAjustedSizeX(100)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);
		gameOverPane.add(btnSelectLevel).padRight(GravityBounds.getAjustedSizeX(40)).padTop(GravityBounds.getAjustedSizeY(20)).minWidth(GravityBounds.getAjustedSizeX(100)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);
		gameOverPane.add(btnTryAgain).minWidth(GravityBounds.getAjustedSizeX(120)).minHeight(GravityBounds.getAjustedSizeY(120)).align(4);
		
		lblNextLevel = new Label(Language.getExp("Level completed"), skin.getStyle("title", LabelStyle.class));
		Button btnSelectLevelNextLevel			= new Button(skin.getStyle("general", ButtonStyle.class));
		Button btnRestartNextLevel 					= new Button(skin.getStyle("general", ButtonStyle.class));
		Button btnNextLevel 								= new Button(skin.getStyle("general", ButtonStyle.class));
		Button btnMainMenuNextLevel 					= new Button(skin.getStyle("general", ButtonStyle.class));
		// Built with the world's move count at construction; updateLevelEnd rewrites it every
		// frame while the level-end pane is up.
		lblCptActionsNextLevel	= new Label(Language.getExp("Moves") + " : "+world.cptActions, skin.getStyle("smallTitle", LabelStyle.class));
		
		Image imgNextLevel = new Image("imgNextLevel", Assets.nextLevelIcon);
		imgNextLevel.touchable = false;
		imgNextLevel.scaleX = GravityBounds.getRatioSizeX();
		imgNextLevel.scaleY = GravityBounds.getRatioSizeY();
		Image imgRestart2 = new Image("imgRestart", Assets.restartIcon);
		imgRestart2.touchable = false;
		imgRestart2.scaleX = GravityBounds.getRatioSizeX();
		imgRestart2.scaleY = GravityBounds.getRatioSizeY();
		Image imgMainMenu3 = new Image("imgMainMenu", Assets.mainMenuIcon);
		imgMainMenu3.touchable = false;
		imgMainMenu3.scaleX = GravityBounds.getRatioSizeX();
		imgMainMenu3.scaleY = GravityBounds.getRatioSizeY();
		Image imgLevelSelect3 = new Image("imgLevelSelect", Assets.levelSelectIcon);
		imgLevelSelect3.touchable = false;
		imgLevelSelect3.scaleX = GravityBounds.getRatioSizeX();
		imgLevelSelect3.scaleY = GravityBounds.getRatioSizeY();
		
		btnMainMenuNextLevel.add(imgMainMenu3);
		btnSelectLevelNextLevel.add(imgLevelSelect3);
		btnRestartNextLevel.add(imgRestart2);
		btnNextLevel.add(imgNextLevel);
		
		btnSelectLevelNextLevel.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new LevelScreen(game, difficulty, isBonus ? LevelScreen.BONUS_WINDOW :LevelScreen.DEFAULT_WINDOW));
			}
		});
		btnRestartNextLevel.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new GameScreen(game, difficulty, levelNumber));
			}
		});
		// Level 20 ends the difficulty with the congratulation pane. Level 23 opens the bonus
		// window. Otherwise, unless the voting prompt is hidden or a vote is already recorded, a 1
		// in 5 draw (random * 5 truncated to 0..4, hitting 0) shows the voting pane instead of
		// starting the next level.
		btnNextLevel.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				if(levelNumber != 20){
					int votingOdds = (int)(Math.random() * 5);
					if(levelNumber == NUMBER_TOTAL_STAGE_PER_LEVEL){
						game.setScreen(new LevelScreen(game, difficulty, LevelScreen.BONUS_WINDOW));
					}else if(Settings.isHideVotingPanel == false && Settings.getHasVoted() == false && votingOdds == 0){
						nextLevelPane.visible = false;
						nextLevelPane.touchable = false;
						imgMedal.visible = false;
						shadowPane.visible = true;
						votingPane.visible = true;
						votingPane.touchable = true;
					}else{
						game.setScreen(new GameScreen(game, difficulty, levelNumber + 1));
					}
				}else{
					// Congratulation path: the pane's message depends on the difficulty, with a
					// separate text for difficulty 4 in the demo, and the screen enters
					// GAME_CONGRATULATION, where the next touch leaves it.
					lblNewHighscore.visible = false;
					String msg = "";
					switch(difficulty){
						case 0:
							msg = Language.getExp("beginnerEnds");
							break;
						case 1:
							msg = Language.getExp("easyEnds");
							break;
						case 2:
							msg = Language.getExp("normalEnds");
							break;
						case 3:
							msg = Language.getExp("hardEnds");
							break;
						case 4:
							if(Settings.isDemo){
								msg = Language.getExp("headacheEndsDemo");
							}else{
								msg = Language.getExp("headacheEnds");
							}
							break;
						case 5:
							msg = Language.getExp("mindblownEnds");
							break;
					}
					lblMsgCongratulation.setText(msg);
					congratulationPane.visible = true;
					shadowPane.visible = true;
					levelTitlePane.visible = true;
					state = GAME_CONGRATULATION;
					shadowPane.visible = true;
					nextLevelPane.visible = false;
					levelTitlePane.visible = false;
					imgMedal.visible = false;
				}
			}
		});
		btnMainMenuNextLevel.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new MainMenuScreen(game, false));
			}
		});
		lblNextLevel.visible = true;
		lblCptActionsNextLevel.visible = true;
		
		if(GravityBounds.prefs.getIsTestVersion()){
			Button btnMovesNextLevel = new Button(skin.getStyle("general", ButtonStyle.class));
			btnMovesNextLevel.setText(Language.getExp("ShowMovesShort"));
			btnMovesNextLevel.setClickListener(new ClickListener() {
				
				@Override
				public void click(Actor arg0) {
					Assets.playSound(Assets.clickMenu);
					
					previousState = state;
					move_show_touch();
				}
				
			});
			// The test version splits the move-count row with a show-moves button; both layouts
			// give the title row four columns to line up with the four buttons below.
			nextLevelPane.row().center().colspan(4).padTop(GravityBounds.getAjustedSizeY(20));
			nextLevelPane.add(lblNextLevel).padLeft(GravityBounds.getAjustedSizeX(-50));

			nextLevelPane.row().padBottom(GravityBounds.getAjustedSizeY(10)).center().padTop(GravityBounds.getAjustedSizeY(10));
			nextLevelPane.add(lblCptActionsNextLevel).padLeft(GravityBounds.getAjustedSizeX(-40)).align(16).colspan(2);
			nextLevelPane.add(btnMovesNextLevel).align(8).colspan(2);
		}else{
			nextLevelPane.row().center().colspan(4).padTop(GravityBounds.getAjustedSizeY(20));
			nextLevelPane.add(lblNextLevel).padLeft(GravityBounds.getAjustedSizeX(-50));

			nextLevelPane.row().padBottom(GravityBounds.getAjustedSizeY(10)).center().colspan(4).padTop(GravityBounds.getAjustedSizeY(10));
			nextLevelPane.add(lblCptActionsNextLevel).padLeft(GravityBounds.getAjustedSizeX(-40));
		}
		
		// Level-cleared buttons, in order: main menu, level select, restart, next level, with next
		// level made larger.
		nextLevelPane.row().padBottom(GravityBounds.getAjustedSizeY(15)).center().fillX();
		nextLevelPane.add(btnMainMenuNextLevel).padRight(GravityBounds.getAjustedSizeX(25)).padTop(GravityBounds.getAjustedSizeY(20)).minWidth(GravityBounds.getAjustedSizeX(100)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);
		nextLevelPane.add(btnSelectLevelNextLevel).padRight(GravityBounds.getAjustedSizeX(25)).padTop(GravityBounds.getAjustedSizeY(20)).minWidth(GravityBounds.getAjustedSizeX(100)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);
		nextLevelPane.add(btnRestartNextLevel).padRight(GravityBounds.getAjustedSizeX(25)).padTop(GravityBounds.getAjustedSizeY(20)).minWidth(GravityBounds.getAjustedSizeX(100)).minHeight(GravityBounds.getAjustedSizeY(100)).align(4);
		nextLevelPane.add(btnNextLevel).minWidth(GravityBounds.getAjustedSizeX(120)).minHeight(GravityBounds.getAjustedSizeY(120)).align(4);
		
		// Stage children draw in the order they are added, so the shadow lies under the panes, the
		// achievement pane draws over the game panes, and the voting pane is on top of everything.
		ui.addActor(shadowPane);
		ui.addActor(levelTitlePane);
		ui.addActor(pausePane);
		ui.addActor(readyPane);
		// The same test as in updateReady: level 1-1 joins only while the tutorial message setting
		// is on, and the other first-time levels join every time.
		if((difficulty == FIRST_TIME_TUTORIAL_DIFFICULTY && levelNumber == FIRST_TIME_TUTORIAL_LEVEL && Settings.getShowMessageTutorialLevel1_1()) ||
				(difficulty == FIRST_TIME_MOVES_REMAINING_DIFFICULTY && levelNumber == FIRST_TIME_MOVES_REMAINING_LEVEL) ||
				(difficulty == FIRST_TIME_CRATE_DIFFICULTY && levelNumber == FIRST_TIME_CRATE_LEVEL) ||
				(difficulty == FIRST_TIME_BARREL_DIFFICULTY && levelNumber == FIRST_TIME_BARREL_LEVEL) ||
				(difficulty == FIRST_TIME_BOMB_DIFFICULTY && levelNumber == FIRST_TIME_BOMB_LEVEL)){
			ui.addActor(firstTimePane);
		}
		ui.addActor(congratulationPane);
		ui.addActor(gameOverPane);
		ui.addActor(nextLevelPane);
		ui.addActor(imgMedal);
		ui.addActor(lblNewHighscore);
		ui.addActor(achivementPane);
		ui.addActor(votingPane);
		
		// Starts the level music, prepares the renderer's default tiles and opens a new stats
		// compilation for this attempt.
		Assets.setMusic(Assets.darkMind);
		
		renderer.updateDefultTiles();
		
		StatsCompiler.getInstance().startNewCompilation();
	}

	@Override
	public void update(float pDeltaTime) {
		// Set on every frame so that the back key reaches the stage's back listener instead of the
		// platform.
		Gdx.input.setCatchBackKey(true);
		// Caps a long frame at 0.1 s, so a 0.5 s stall advances the world by only 0.1 s.
		if (pDeltaTime > 0.1f) {
			pDeltaTime = 0.1f;
		}
		
		// Arrows are shown whenever the setting allows them but only take clicks while running.
		arrowUp.touchable = arrowDown.touchable = arrowLeft.touchable = arrowRight.touchable = state == GAME_RUNNING && Settings.arrowsEnabled;
		arrowUp.visible = arrowDown.visible = arrowLeft.visible = arrowRight.visible = Settings.arrowsEnabled;
		// Outside GAME_RUNNING the pause button ignores clicks, while the back key still reaches
		// pause_touch.
		btnPause.touchable = state == GAME_RUNNING;

		// Each state chooses ad visibility, with the big banner when the width is over 800, sets
		// isPaused, and runs its update. Ads are only requested in demo mode and never while
		// running.
		switch (state) {
			case GAME_READY:
				if(GravityBounds.ANDROID_WIDTH > 800){
					GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
				}else{
					GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
				}
				isPaused = true;
				updateReady();
				break;
			case GAME_RUNNING:
				if(GravityBounds.ANDROID_WIDTH > 800){
					GravityBounds.adHandler.showAds(false, "bottom-big");
				}else{
					GravityBounds.adHandler.showAds(false, "bottom-small");
				}
				isPaused = false;
				updateRunning(pDeltaTime);
				break;
			case GAME_PAUSED:
				if(GravityBounds.ANDROID_WIDTH > 800){
					GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
				}else{
					GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
				}
				isPaused = true;
				updatePaused();
				break;
			case GAME_LEVEL_END:
				if(GravityBounds.ANDROID_WIDTH > 800){
					GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
				}else{
					GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
				}
				isPaused = true;
				// Pending stats are saved on every frame spent here while the compiler reports
				// them dirty, so leaving by any button keeps them.
				if(StatsCompiler.getInstance().isDirty()){
					StatsCompiler.getInstance().saveStats();
				}
				updateLevelEnd();
				break;
			case GAME_OVER:
				if(GravityBounds.ANDROID_WIDTH > 800){
					GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
				}else{
					GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
				}
				isPaused = true;
				if(StatsCompiler.getInstance().isDirty()){
					StatsCompiler.getInstance().saveStats();
				}
				updateGameOver();
				break;
			case GAME_FIRST_TIME:
				if(GravityBounds.ANDROID_WIDTH > 800){
					GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
				}else{
					GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
				}
				isPaused = true;
				updateFirstTime();
				break;
			case GAME_CONGRATULATION:
				// On difficulty 4 the congratulation state hides ads and reports not paused; other
				// difficulties behave like the other overlay states.
				GravityBounds.adHandler.showAds(Settings.isDemo && difficulty != 4, "bottom-small");
				isPaused = difficulty == 4 ? false : true;
				if(StatsCompiler.getInstance().isDirty()){
					StatsCompiler.getInstance().saveStats();
				}
				updateCongratulation();
				break;
			// While the move list is open nothing updates, so the world stays frozen and ads stay
			// hidden.
			case GAME_MOVE_SHOW:
				GravityBounds.adHandler.showAds(false, "");
				break;
		}

	}

	/**
	 * The first touch dismisses the ready pane. First-time levels then go to GAME_FIRST_TIME with
	 * their pane; every other level starts running and starts the clear timer.
	 */
	private void updateReady() {
		if (Gdx.input.justTouched()) {
			readyPane.visible = false;
			if((difficulty == FIRST_TIME_TUTORIAL_DIFFICULTY && levelNumber == FIRST_TIME_TUTORIAL_LEVEL && Settings.getShowMessageTutorialLevel1_1()) ||
					(difficulty == FIRST_TIME_MOVES_REMAINING_DIFFICULTY && levelNumber == FIRST_TIME_MOVES_REMAINING_LEVEL) ||
					(difficulty == FIRST_TIME_CRATE_DIFFICULTY && levelNumber == FIRST_TIME_CRATE_LEVEL) ||
					(difficulty == FIRST_TIME_BARREL_DIFFICULTY && levelNumber == FIRST_TIME_BARREL_LEVEL) ||
					(difficulty == FIRST_TIME_BOMB_DIFFICULTY && levelNumber == FIRST_TIME_BOMB_LEVEL)){
				firstTimePane.visible = true;
				firstTimePane.touchable = true;
				shadowPane.visible = true;
				levelTitlePane.visible = true;
				state = GAME_FIRST_TIME;
			}else{
				shadowPane.visible = false;
				levelTitlePane.visible = false;
				state = GAME_RUNNING;
				timeCleared = System.currentTimeMillis();
			}
		}else{
			// Until the ready pane is touched, the first-time pane is kept hidden so the two never
			// show together.
			firstTimePane.visible = false;
		}
	}
	
	/**
	 * Any touch dismisses the information pane, except on the tutorial level, whose pane is closed
	 * only through its Yes and No buttons.
	 */
	private void updateFirstTime() {
		if (Gdx.input.justTouched()) {
			if(difficulty != FIRST_TIME_TUTORIAL_DIFFICULTY || levelNumber != FIRST_TIME_TUTORIAL_LEVEL){
				shadowPane.visible = false;
				levelTitlePane.visible = false;
				firstTimePane.visible = false;
				firstTimePane.touchable = false;
				state = GAME_RUNNING;
			}
		}
	}
	
	/**
	 * Leaves on the first touch, to the main menu in demo mode or to difficulty selection
	 * otherwise.
	 */
	private void updateCongratulation() {
		if (Gdx.input.justTouched()) {
			shadowPane.visible = false;
			levelTitlePane.visible = false;
			congratulationPane.visible = false;
			if(Settings.isDemo){
				game.setScreen(new MainMenuScreen(game, false));
			}else{
		        game.setScreen(new DifficultyScreen(game));
			}
		}
	}

	/**
	 * Moves the level forward by one frame. It picks a direction from input when the world is
	 * ready, handles the world reaching game over or next level, calls world.update every frame,
	 * and enforces the move limit.
	 */
	private void updateRunning(float pDeltaTime) {
		// True only on the frame a new direction is chosen, and passed to world.update so the
		// world can start the move.
		boolean isFirstUpdateAfterWorldMoving = false;
		if (World.state == World.WORLD_STATE_READY) {
			// The first ready frame after a move calls finishMoving once on every ball, barrel and
			// crate, using the world's difficulty.
			if(hasMoved){
				hasMoved = false;
				for(int cpt = 0; cpt < world.ballList.size(); cpt++){
					world.ballList.get(cpt).finishMoving(world.difficulty);
				}
				for(int cpt = 0; cpt < world.barrelList.size(); cpt++){
					world.barrelList.get(cpt).finishMoving(world.difficulty);
				}
				for(int cpt = 0; cpt < world.crateList.size(); cpt++){
					world.crateList.get(cpt).finishMoving(world.difficulty);
				}
			}
			int direction = -1;
			
			// Only on Android with the accelerometer enabled. The horizontal axis is X when the
			// device lies flat, otherwise negated Z. Readings are rounded to whole units before
			// they are compared.
			if (Gdx.app.getType() == Application.ApplicationType.Android && Settings.accelerometerEnabled) {
				float currentSensivity 	= (MIN_SENSIVITY) - (VARIATION_SENSIVITY * Settings.sensivity / 100);
				// Gap added back before the accelerometer re-arms: with sensivity 50 the threshold
				// is 5.5 and the gap 1.5, so after an up move the X reading must rise above -4.
				float currentErrorGap 	= 2 - (Settings.sensivity / 100f);
				int currentAccelX = Math.round(Settings.accelerometerParallelToTheFloor ? Gdx.input.getAccelerometerX() : -Gdx.input.getAccelerometerZ());
				int currentAccelY = Math.round(Gdx.input.getAccelerometerY());
				
				// Checks go up, down, right, then left, so a diagonal tilt past both thresholds
				// moves up or down; no direction is taken until the accelerometer has re-armed.
				if (currentAccelX < -currentSensivity && isAccelerometerStable) {
					direction = MoveManager.MOVE_UP;
				} else if (currentAccelX > currentSensivity && isAccelerometerStable) {
					direction = MoveManager.MOVE_DOWN;
				} else if (currentAccelY > currentSensivity && isAccelerometerStable) {
					direction = MoveManager.MOVE_RIGHT;
				} else if (currentAccelY < -currentSensivity && isAccelerometerStable) {
					direction = MoveManager.MOVE_LEFT;
				}

				// Re-arms only once the axis of the last move has come back inside the threshold
				// minus the gap, so a small shake around the threshold cannot trigger a second
				// move.
				switch (previousMove) {
					case MoveManager.MOVE_UP:
						if (currentAccelX > -currentSensivity + currentErrorGap) {
							isAccelerometerStable = true;
						}
						break;
					case MoveManager.MOVE_DOWN:
						if (currentAccelX < currentSensivity - currentErrorGap) {
							isAccelerometerStable = true;
						}
						break;
					case MoveManager.MOVE_LEFT:
						if (currentAccelY > -currentSensivity + currentErrorGap) {
							isAccelerometerStable = true;
						}
						break;
					case MoveManager.MOVE_RIGHT:
						if (currentAccelY < currentSensivity - currentErrorGap) {
							isAccelerometerStable = true;
						}
						break;
				}
			}

			// A new touch either starts the swipe at the touch point or, if one is already in
			// progress, moves its end point. Release of pointer 0 resolves the swipe.
			if(Settings.onScreenSlide){
				if(Gdx.input.justTouched()){
					if(isTouching){
						touchPos2.x = Gdx.input.getX(0);
						touchPos2.y = Gdx.input.getY(0);
					}else{
						isTouching = true;
						touchPos1.x = Gdx.input.getX(0);
						touchPos1.y = Gdx.input.getY(0);
						touchPos2.x = Gdx.input.getX(0);
						touchPos2.y = Gdx.input.getY(0);
					}
				}else{
					// Cleared on every frame without a fresh touch, so isSliding stays true only
					// until the next such frame after the swipe resolves.
					isSliding = false;
					if(isTouching && Gdx.input.isTouched(0) == false){
						isTouching = false;
						// A resolved swipe replaces any direction the accelerometer set on this
						// frame, and a swipe shorter than SLIDER_LENGTH yields -1, which cancels
						// it.
						if(isArrowPressing == false && World.state != World.WORLD_STATE_MOVING){
							isSliding = true;
							direction = processDirection(touchPos1, touchPos2);
						}
					}else if(isTouching && Gdx.input.isTouched(0)){
						touchPos2.x = Gdx.input.getX(0);
						touchPos2.y = Gdx.input.getY(0);
					}
				}
			}
			
			// Starting a move: the world switches to moving, the first-frame flag goes to
			// world.update, and the accelerometer is disarmed until the tilt settles on this axis.
			if (direction != -1) {
				World.state = World.WORLD_STATE_MOVING;
				isFirstUpdateAfterWorldMoving = true;
				previousMove = direction;
				isAccelerometerStable = false;
			}
			
			previousDirection = direction;
		}else if(World.state == World.WORLD_STATE_GAME_OVER) {
			for(int cpt = 0; cpt < world.ballList.size(); cpt++){
				world.ballList.get(cpt).finishMoving(world.difficulty);
			}
			for(int cpt = 0; cpt < world.barrelList.size(); cpt++){
				world.barrelList.get(cpt).finishMoving(world.difficulty);
			}
			for(int cpt = 0; cpt < world.crateList.size(); cpt++){
				world.crateList.get(cpt).finishMoving(world.difficulty);
			}
			Assets.playSound(Assets.levelFail);
			state = GAME_OVER;
			shadowPane.visible = true;
			gameOverPane.touchable = true;
			gameOverPane.visible = true;
			levelTitlePane.visible = true;
		}else if(World.state == World.WORLD_STATE_NEXT_LEVEL) {
			// Difficulty 2, level 15 records its clear time in whole seconds, rounded: 83 600 ms
			// becomes 84.
			if(world.difficulty == 2 && levelNumber == 15){
				long timeEnd = System.currentTimeMillis();
				int totalSeconds = (int)Math.round((timeEnd - timeCleared) / 1000.00);
				StatsCompiler.getInstance().defineLevel3_15ClearTime(totalSeconds);
			}
			Assets.playSound(Assets.levelWin);
			// The code treats a larger medal value as better: it stores the score only when it
			// beats the saved one, and tests for gold or better with >= GOLD_MEDAL.
			int currentScore = calculateScore();
			if(currentScore > Score.getScore(difficulty, levelNumber)){
				isNewHighScore = true;
				Score.setScore(difficulty, levelNumber, currentScore);
				// Ghost mode success is recorded only on a new best score.
				if(Settings.getGhostModeEnabled()){
					Score.setScoreGhostMode(difficulty, levelNumber, Score.GHOST_MODE_SUCCESS);
				}
				lblNewHighscore.visible = isNewHighScore;
				if(Settings.language == Language.LANGUAGE_FRA){
					lblNewHighscore.region = Assets.newHighscoreFRA;
				}
			}
			// Silver, gold and platinum replace the medal image; bronze keeps the bronze image set
			// in the constructor.
			if(currentScore == Score.PLATINUM_MEDAL){
				imgMedal.region = Assets.bigPlatinumMedal;
				currentMedal = PLATINIUM_MEDAL;
			}else if(currentScore == Score.GOLD_MEDAL){
				imgMedal.region = Assets.bigGoldMedal;
				currentMedal = GOLD_MEDAL;
			}else if(currentScore == Score.SILVER_MEDAL){
				imgMedal.region = Assets.bigSilverMedal;
				currentMedal = SILVER_MEDAL;
			}else{
				currentMedal = BRONZE_MEDAL;
			}
			
			// Stat flags for specific clears: gold or better on difficulty 3, level 15 and on
			// difficulty 4, level 10, and exactly one move left on difficulty 4, level 1.
			if(difficulty == 3 && levelNumber == 15 && currentScore >= Score.GOLD_MEDAL){
				StatsCompiler.getInstance().defineIs4_15ClearedGoldMedal(true);
			}
			
			if(difficulty == 4 && levelNumber == 10 && currentScore >= Score.GOLD_MEDAL){
				StatsCompiler.getInstance().defineIs5_10ClearedGoldMedal(true);
			}
			
			if(difficulty == 4 && levelNumber == 1 && world.actionsMax - world.cptActions == 1){
				StatsCompiler.getInstance().defineIs5_1Cleared1MoveRemaining(true);
			}
			
			// Difficulty-wide flags are checked after the score was stored, so the level just
			// cleared already counts toward all-cleared and all-silver.
			switch(difficulty){
				case 0:
					if(Score.isDifficultyCleared(difficulty)){
						StatsCompiler.getInstance().defineAllBeginnerCleared(true);
					}
					if(Score.isDifficultyCertainMedal(difficulty, Score.SILVER_MEDAL)){
						StatsCompiler.getInstance().defineAllBeginnerClearedSilverMedal(true);
					}
					break;
				case 1:
					if(Score.isDifficultyCleared(difficulty)){
						StatsCompiler.getInstance().defineAllEasyCleared(true);
					}
					if(Score.isDifficultyCertainMedal(difficulty, Score.SILVER_MEDAL)){
						StatsCompiler.getInstance().defineAllEasyClearedSilverMedal(true);
					}
					break;
				case 2:
					if(Score.isDifficultyCleared(difficulty)){
						StatsCompiler.getInstance().defineAllNormalCleared(true);
					}
					if(Score.isDifficultyCertainMedal(difficulty, Score.SILVER_MEDAL)){
						StatsCompiler.getInstance().defineAllNormalClearedSilverMedal(true);
					}
					break;
				case 3:
					if(Score.isDifficultyCleared(difficulty)){
						StatsCompiler.getInstance().defineAllHardCleared(true);
					}
					if(Score.isDifficultyCertainMedal(difficulty, Score.SILVER_MEDAL)){
						StatsCompiler.getInstance().defineAllHardClearedSilverMedal(true);
					}
					break;
				case 4:
					if(Score.isDifficultyCleared(difficulty)){
						StatsCompiler.getInstance().defineAllHeadacheCleared(true);
					}
					if(Score.isDifficultyCertainMedal(difficulty, Score.SILVER_MEDAL)){
						StatsCompiler.getInstance().defineAllHeadacheClearedSilverMedal(true);
					}
					break;
				case 5:
					if(Score.isDifficultyCleared(difficulty)){
						StatsCompiler.getInstance().defineAllMindBlownCleared(true);
					}
					if(Score.isDifficultyCertainMedal(difficulty, Score.SILVER_MEDAL)){
						StatsCompiler.getInstance().defineAllMindBlownClearedSilverMedal(true);
					}
					break;
			}
			
			// Switches to the level-end overlay with the medal; update() then saves stats on each
			// frame in this state.
			state = GAME_LEVEL_END;
			shadowPane.visible = true;
			nextLevelPane.touchable = true;
			nextLevelPane.visible = true;
			levelTitlePane.visible = true;
			imgMedal.visible = true;
		}

		// Also catches the frame on which the move was just started above, so the next ready frame
		// settles the pieces.
		if (World.state == World.WORLD_STATE_MOVING) {
			hasMoved = true;
		}
		// Called on every running frame, including the frame that switched to an overlay, with the
		// direction of the current move.
		world.update(pDeltaTime, previousDirection, isFirstUpdateAfterWorldMoving, moveManager);
		
		cptActionsRemaining = world.actionsMax - world.cptActions;
		
		// From difficulty 2 up, running out of moves ends the level. It is checked after
		// world.update, so a move that leaves the world in the next-level state is not turned into
		// a failure.
		if(cptActionsRemaining <= 0 && difficulty >= 2 && World.state != World.WORLD_STATE_NEXT_LEVEL){
			World.state = World.WORLD_STATE_GAME_OVER;
			Assets.playSound(Assets.levelFail);
			state = GAME_OVER;
			shadowPane.visible = true;
			gameOverPane.touchable = true;
			gameOverPane.visible = true;
			levelTitlePane.visible = true;
		}
		
		lblCptActions.setText(Language.getExp("Moves") + " : "+world.cptActions);
		lblCptActionsRemaining.setText(Language.getExp("Remaining") + " : "+cptActionsRemaining);
		
		// Flashing starts once the remaining moves fall to a fifth of the maximum, rounded up:
		// with 12 allowed, ceil(2.4) = 3, so the label flashes from 3 remaining.
		if(cptActionsRemaining <= Math.ceil(world.actionsMax / 5.0)){
			if(cptFlashRemaining <= NB_FRAME_FLASH_REMAINING){
				lblCptActionsRemaining.setStyle(skin.getStyle("smallTitleR", LabelStyle.class));
				cptFlashRemaining++;
			}else if(cptFlashRemaining <= NB_FRAME_FLASH_REMAINING * 2){
				lblCptActionsRemaining.setStyle(skin.getStyle("smallTitle", LabelStyle.class));
				cptFlashRemaining++;
			}else{
				lblCptActionsRemaining.setStyle(skin.getStyle("smallTitleR", LabelStyle.class));
				cptFlashRemaining = 0;
			}
		}
		
		lblfps.setText(Integer.toString(Gdx.graphics.getFramesPerSecond()));

	}

	/**
	 * Nothing changes per frame while paused; the pause pane's buttons and the back key make every
	 * transition.
	 */
	private void updatePaused() {

	}

	/**
	 * Keeps the level-end pane's move count current, since that label was built at construction
	 * time.
	 */
	private void updateLevelEnd() {
		lblCptActionsNextLevel.setText(Language.getExp("Moves") + " : "+world.cptActions);
	}

	/**
	 * Nothing changes per frame after failure; the game-over buttons make every transition.
	 */
	private void updateGameOver() {

	}

	/**
	 * Clears the screen and draws the world first, then draws the stage between begin and end on
	 * the batch, with the GUI camera's projection.
	 */
	@Override
	public void present(float pDeltaTime) {
		GL10 gl = Gdx.graphics.getGL10();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		renderer.render();

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		// Every state only draws the stage; which overlays show depends on the visibility flags
		// set during update.
		switch (state) {
			case GAME_READY:
				presentReady();
				break;
			case GAME_RUNNING:
				presentRunning();
				break;
			case GAME_PAUSED:
				presentPaused();
				break;
			case GAME_LEVEL_END:
				presentLevelEnd();
				break;
			case GAME_OVER:
				presentGameOver();
				break;
			case GAME_FIRST_TIME:
				presentFirstTime();
				break;
			case GAME_CONGRATULATION:
				presentCongratulation();
				break;
			case GAME_MOVE_SHOW:
				ui.draw();
				break;
		}		
		batcher.end();
	}

	private void presentReady() {
		ui.draw();
	}

	private void presentFirstTime() {
		ui.draw();
	}

	private void presentRunning() {
		ui.draw();
	}

	private void presentPaused() {
		ui.draw();
	}

	private void presentLevelEnd() {
		ui.draw();
	}
	
	private void presentCongratulation() {
		ui.draw();
	}

	private void presentGameOver() {
		ui.draw();
	}

	@Override
	public void pause() {

	}

	/**
	 * Puts the stage back as input processor; apart from this method, only the constructor sets
	 * it.
	 */
	@Override
	public void resume() {
		Gdx.input.setInputProcessor(ui);
	}

	/**
	 * Releases the batch and the stage created in the constructor.
	 */
	@Override
	public void dispose() {
		batcher.dispose();
		ui.dispose();
	}

	/**
	 * Starts a move from an arrow button only while the world is ready. It does what updateRunning
	 * does for a new direction and calls world.update at once with the frame delta and the
	 * first-frame flag set. On the next running frame the world is moving, so hasMoved is set
	 * there.
	 */
	public void arrow_touch(int pDirection) {
		if (World.state == World.WORLD_STATE_READY) {
			World.state = World.WORLD_STATE_MOVING;
			previousMove = pDirection;
			isAccelerometerStable = false;
			previousDirection = pDirection;
			world.update(Gdx.graphics.getDeltaTime(), previousDirection, true, moveManager);
		}
	}
	
	/**
	 * Does nothing while the world is exploding. When running it opens the pause overlay. From any
	 * other screen state it leaves for the level screen, after saving stats, unless the world has
	 * already reached game over or the next level.
	 */
	public void pause_touch() {
		if (World.state != World.WORLD_STATE_EXPLODING_PHASE) {
			if(state == GAME_RUNNING){
				state = GAME_PAUSED;
				shadowPane.visible = true;
				pausePane.touchable = true;
				pausePane.visible = true;
				levelTitlePane.touchable = true;
				levelTitlePane.visible = true;
			}else{
				if (World.state != World.WORLD_STATE_GAME_OVER && World.state != World.WORLD_STATE_NEXT_LEVEL){
					if(StatsCompiler.getInstance().isDirty()){
						StatsCompiler.getInstance().saveStats();
					}
					game.setScreen(new LevelScreen(game, difficulty, isBonus ? LevelScreen.BONUS_WINDOW :LevelScreen.DEFAULT_WINDOW));
				}
			}
		}
	}
	
	/**
	 * Works only in the test version and not during an explosion; each call builds and adds a new
	 * move pane, then enters GAME_MOVE_SHOW.
	 */
	public void move_show_touch() {
		if (World.state != World.WORLD_STATE_EXPLODING_PHASE && GravityBounds.prefs.getIsTestVersion()) {
			generateMovePanel();
			state = GAME_MOVE_SHOW;
			shadowPane.visible = true;
			movePane.visible = true;
			movePane.touchable = true;
		}
	}

	/**
	 * Lists the moves that the MoveManager reports, one string per row under a header with a close
	 * button and the current move count. The last row expands vertically so the list stays at the
	 * top.
	 */
	public void generateMovePanel() {
		String[] moves = moveManager.generateMoveArrays();
		
		movePane = new Table("movePane");
		movePane.x = 10;
		movePane.y = 10;
		movePane.width = GravityBounds.ANDROID_WIDTH - 20;
		movePane.height = GravityBounds.ANDROID_HEIGHT - 20;
		movePane.setBackground(Assets.msgBoxPane);
		movePane.defaults();
		
		Button btnClose = new Button(skin.getStyle("general", ButtonStyle.class));
		btnClose.setText(Language.getExp("Button close"));
		// Closing restores the saved state and removes the backdrop only when returning to play,
		// because the other states keep their own overlay over it.
		btnClose.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				movePane.visible = false;
				movePane.touchable = false;
				if (previousState == GAME_RUNNING) {
					shadowPane.visible = false;
				}
				state = previousState;
			}
		});

		movePane.row().align(8);
		movePane.add(btnClose).align(16);
		movePane.add(new Label(Language.getExp("NbMoves") + world.cptActions, skin.getStyle("default", LabelStyle.class))).padLeft(GravityBounds.getAjustedSizeX(25));
		
		if(moves.length == 1 && moves[0] == ""){
			movePane.row().expandY();
			movePane.add(new Label("", skin.getStyle("default", LabelStyle.class)));
		}
		
		for(int cpt = 0; cpt < moves.length; cpt++){
			if(cpt == moves.length - 1){
				movePane.row().align(8).padLeft(GravityBounds.getAjustedSizeX(10)).expandY();
				movePane.add(new Label(moves[cpt], skin.getStyle("default", LabelStyle.class))).colspan(2).top();
			}else{
				movePane.row().align(8).padLeft(GravityBounds.getAjustedSizeX(10));
				movePane.add(new Label(moves[cpt], skin.getStyle("default", LabelStyle.class))).colspan(2).top();
			}
		}
		
		ui.addActor(movePane);
	}

	/**
	 * Medal from the move count against the world's limits. The platinum test is strict: with
	 * nbMinMoves 8, gold 10 and silver 14, 7 moves is platinum, 8 gold, 12 silver and 15 bronze.
	 */
	public int calculateScore() {
		int score = Score.BRONZE_MEDAL;
		if(world.cptActions < world.nbMinMoves){
			score = Score.PLATINUM_MEDAL;
		}else if(world.cptActions <= world.goldScore){
			score = Score.GOLD_MEDAL;
		}else if(world.cptActions <= world.silverScore){
			score = Score.SILVER_MEDAL;
		}
		return score;
	}
	
	/**
	 * Turns a swipe in input coordinates, where y grows downward, into a direction, or -1 when the
	 * swipe is shorter than SLIDER_LENGTH. An upward swipe measures its angle from the horizontal
	 * and a downward or level one from the vertical, so each case compares against 45 degrees;
	 * exactly 45 degrees goes to the vertical direction.
	 */
	public int processDirection(Vector2 pPos1, Vector2 pPos2){
		double angle	= 0;
		int 	direction 	= MoveManager.MOVE_RIGHT;
		if(Math.sqrt(Math.pow(Math.abs(pPos1.x - pPos2.x), 2) + Math.pow(Math.abs(pPos1.y - pPos2.y), 2)) < SLIDER_LENGTH){
			direction = -1;
		}else{
			// Finger moved up the screen: from (100,300) to (160,200), dy 100 and dx 60 give
			// atan(100/60), about 59 degrees, which is not below 45, so the result is up.
			if(pPos1.y > pPos2.y){
				angle = Math.atan(Math.abs((double) pPos1.y - pPos2.y) / Math.abs((double) pPos1.x - pPos2.x));
				
				if(angle < Math.PI / 4){
					if(pPos1.x < pPos2.x){
						direction = MoveManager.MOVE_RIGHT;
					}else{
						direction = MoveManager.MOVE_LEFT;
					}
				}else{
					direction = MoveManager.MOVE_UP;
				}
			}else{
				// Finger moved down or stayed level: a level swipe divides by a zero dy, giving
				// atan of infinity (90 degrees), so (100,100) to (130,100) returns right.
				angle = Math.atan(Math.abs((double) pPos1.x - pPos2.x) / Math.abs((double) pPos1.y - pPos2.y));
				if(angle > Math.PI / 4){
					if(pPos1.x < pPos2.x){
						direction = MoveManager.MOVE_RIGHT;
					}else{
						direction = MoveManager.MOVE_LEFT;
					}
				}else{
					direction = MoveManager.MOVE_DOWN;
				}
			}
		}
		return direction;
	}

	/**
	 * Asks the world to reload, then sets the high-score badge and the medal image again from the
	 * current Assets, picking the French badge when the language is French and the medal from
	 * currentMedal.
	 */
	public void reloadVisuals() {
		world.reload();
		lblNewHighscore.region = Assets.newHighscore;
		if(Settings.language == Language.LANGUAGE_FRA){
			lblNewHighscore.region = Assets.newHighscoreFRA;
		}
		switch(currentMedal){
			case GOLD_MEDAL:
				imgMedal.region = Assets.bigGoldMedal;
				break;
			case SILVER_MEDAL:
				imgMedal.region = Assets.bigSilverMedal;
				break;
			case BRONZE_MEDAL:
				imgMedal.region = Assets.bigBronzeMedal;
				break;
			case PLATINIUM_MEDAL:
				imgMedal.region = Assets.bigPlatinumMedal;
				break;
		}
	}
	
	/**
	 * Reports the isPaused flag that update() sets for each state.
	 */
	@Override
	public boolean isShowingPub() {
		return isPaused;
	}
	
}
