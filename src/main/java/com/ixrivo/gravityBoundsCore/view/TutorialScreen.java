/*
 * Runs an interactive tutorial as numbered slides. The Previous and Next buttons change
 * currentTutorialSlide and call updateTutorial, which sets that slide's message, title panes and
 * buttons; on slides 4, 7, 10 and 14 it also rebuilds the World from a parsed tutorial level. Each
 * frame, update adjusts per-slide widgets, turns a swipe or accelerometer tilt into a direction
 * code and passes it to world.update. present then draws the world, the slide's arrow hints, the
 * UI stage and, on slide 13, a swinging phone sprite. Movement state lives in the static
 * World.state, which arrow_touch, update and quitConfirmation all read, and reaching slide 18 or
 * confirming the quit dialog switches to a HelpScreen.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.XmlReader;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.World;
import com.ixrivo.gravityBoundsCore.WorldRenderer;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

public class TutorialScreen extends Screen {

	final static int GAME_READY = 0;
	final static int GAME_RUNNING = 1;
	final static int GAME_PAUSED = 2;
	final static int GAME_LEVEL_END = 3;
	final static int GAME_OVER = 4;
	final static int GAME_DIFFICULTY_COMPLETE = 5;
	
	/**
	 * Direction codes shared by the arrow buttons, processDirection, renderArrowAnimation and the
	 * direction passed to world.update; -1 stands for no direction throughout this class.
	 */
	final static int ARROW_DIRECTION_UP = 0;
	final static int ARROW_DIRECTION_DOWN = 1;
	final static int ARROW_DIRECTION_LEFT = 2;
	final static int ARROW_DIRECTION_RIGHT = 3;
	
	final static float MIN_SENSIVITY = 9;
	final static float VARIATION_SENSIVITY = 7;
	
	/**
	 * Arrow hint timing in frames, as traced in renderArrowAnimation. The body grows one segment
	 * every ARROW_ANIMATION_NB_FRAME + 2 = 3 frames until it has ARROW_ANIMATION_TOTAL_REPEAT
	 * segments. It then stays full for about ARROW_ANIMATION_NB_FRAME_BLANK frames and is hidden
	 * for the same count before it restarts.
	 */
	final static int ARROW_ANIMATION_NB_FRAME = 1;
	final static int ARROW_ANIMATION_NB_FRAME_BLANK = 35;
	final static int ARROW_ANIMATION_TOTAL_REPEAT = 15;
	
	/**
	 * Minimum distance, in input pixels, between the start and end of a touch for it to count as a
	 * swipe; processDirection returns -1 for anything shorter.
	 */
	final int SLIDER_LENGTH = 15;
	
	/**
	 * Swing direction of the phone sprite on slide 13; it starts false, so the first steps turn
	 * the sprite by -2 degrees per frame.
	 */
	boolean spriteAndroidPhoneAscending;
	int state;
	
	/**
	 * Current slide, handled from 1 to 18 by updateTutorial; Previous and Next move it by one, and
	 * its value picks the branches in update, updateTutorial and present.
	 */
	int currentTutorialSlide = 1;
	
	/**
	 * The GUI camera viewport is GAME_HEIGHT tall and GAME_HEIGHT * ANDROID_RATIO wide.
	 */
	float currentViewPortWidth = GravityBounds.GAME_HEIGHT * GravityBounds.ANDROID_RATIO;
	float currentViewPortHeight = GravityBounds.GAME_HEIGHT;
	
	/**
	 * Frames spent at either end of the phone sprite's swing; the swing reverses when the count
	 * reaches 80.
	 */
	int cptRotationTime = 0;
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	SpriteBatch batcher;
	SpriteBatch imgBatcher;
	Skin skin;
	boolean isAccelerometerStable;
	boolean isFirstUpdateAfterWorldMoving;
	boolean isNewHighScore;
	/**
	 * Direction handed to world.update every frame: -1 while the world is ready with no swipe, the
	 * accepted swipe or arrow direction once a move starts, and unchanged while the world is not
	 * ready.
	 */
	int previousDirection;
	int previousMove;
	
	/**
	 * Frame counter and body segment count of the arrow hint; updateTutorial never resets them, so
	 * the animation carries on from where it stood when the slide or arrow direction changes.
	 */
	int cptArrowAnimation ;
	int cptRepeatArrowAnimation;
	
	/**
	 * Start and end of the current swipe in raw input coordinates, whose y grows downward;
	 * isTouching is true from the first touch until pointer 0 is released.
	 */
	Vector2 touchPos1;
	Vector2 touchPos2;
	boolean isTouching;

	/**
	 * True during the hold phase, when the arrow hint is drawn at full length without growing.
	 */
	boolean isLeaveArrowOn;
	/**
	 * Set once the quit dialog is open, so a second back press leaves the screen without needing a
	 * click on Yes.
	 */
	boolean isQuitting;
	
	int arrowAnimationCounter;
	
	UIStage ui;
	
	final Button btnBack;
	
	/**
	 * world and renderer are replaced as a pair everywhere in this class, because each renderer is
	 * built around one World instance.
	 */
	World world;
	WorldRenderer renderer;
	
	Button arrowUp;
	Button arrowDown;
	Button arrowLeft;
	Button arrowRight;
	
	Button btnPrevious;
	Button btnNext;
	
	Button btnPlay;
	Button btnRestart;
	
	/**
	 * Image and two labels shown only on slide 16.
	 */
	Image imgParallelPerpendicular;
	
	/**
	 * Drawn only on slide 13, where update swings it back and forth.
	 */
	Sprite spriteAndroidPhone;
	
	Label lblTxtMsg;
	Label lblTitleSlide1_1;
	Label lblTitleSlide1_2;
	
	Label lblTitleSlide5;
	
	Label lblTitleSlide11;

	Label lblTitleGoodLuck;
	
	Label lblParallelToGround;
	Label lblPerpendicularToGround;
	
	/**
	 * Dimming layer and dialog for the quit confirmation; both stay hidden until quitConfirmation
	 * opens them.
	 */
	Table shadowPane;
	Table quitConfirmationPane;
	
	/**
	 * Full-screen tables that each centre one title label, for slides 1, 5 and 11.
	 */
	Table titlePane1;
	Table titlePane5;
	Table titlePane11;
	
	public TutorialScreen(Game pGame) {
		super(pGame);
	
		Assets.previousScreen = this;
		
		GravityBounds.adHandler.showAds(false, "");
		GravityBounds.adHandler.alignAdOnSide(1);
		
		// Camera centred on the middle of the ANDROID_WIDTH by ANDROID_HEIGHT area that the UI
		// stage also uses.
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
		guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();
		imgBatcher = new SpriteBatch();
		skin = Assets.skin;
		isAccelerometerStable = true;
		isNewHighScore = false;
		previousMove = -1;
		cptArrowAnimation = 0;
		cptRepeatArrowAnimation = 1;
		touchPos1 = new Vector2();
		touchPos2 = new Vector2();
		isTouching = false;
		isLeaveArrowOn = false;
		
		isQuitting = false;
		arrowAnimationCounter = 0;
		ui = new UIStage(GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT, false);
		// The device back key reaches quitConfirmation through the stage, the same path btnBack
		// uses.
		ui.setBackListener(new UIStage.BackListener() {

			@Override
			public void back() {
				quitConfirmation();				
			}
		});
		// The stage has to be the input processor for any button here to get clicks; resume
		// registers it again.
		Gdx.input.setInputProcessor(ui);


		btnBack = new Button(skin.getStyle("general", Button.ButtonStyle.class));
		
        Image imgBack = new Image("imgBack", Assets.backIcon);
        imgBack.touchable = false;
       
        imgBack.scaleX = GravityBounds.getRatioSizeX();
        imgBack.scaleY = GravityBounds.getRatioSizeY();
        btnBack.add(imgBack);
		
		// The back button is 90 by 55 adjusted units, 15 units in from the left and top edges.
		btnBack.x = GravityBounds.getAjustedSizeX(15);
		btnBack.y = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(55) - GravityBounds.getAjustedSizeY(15);
		btnBack.width = GravityBounds.getAjustedSizeX(90);
		btnBack.height = GravityBounds.getAjustedSizeY(55);
		btnBack.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				quitConfirmation();
			}
		});

		ui.addActor(btnBack);
		
		// Starts from a world built without level data; the level slides replace it with a parsed
		// tutorial level.
		world = new World(null, 0);
		renderer = new WorldRenderer(batcher, world);
		
		// Arrow buttons use raw pixel offsets: up and down are 140 by 80 and centred on the top
		// and bottom edges, left and right are 80 by 140 and centred on the sides. Each one
		// forwards its direction code to arrow_touch.
		arrowUp = new Button("", skin.getStyle("arrowUp", Button.ButtonStyle.class));
		arrowUp.x = GravityBounds.ANDROID_WIDTH / 2 -70;
		arrowUp.y = GravityBounds.ANDROID_HEIGHT -80;
		arrowUp.height = 80;
		arrowUp.width = 140;
		arrowUp.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				arrow_touch(ARROW_DIRECTION_UP);				
			}
		});
		
		arrowDown = new Button("", skin.getStyle("arrowDown", Button.ButtonStyle.class));
		arrowDown.x = GravityBounds.ANDROID_WIDTH / 2 - 70;
		arrowDown.y = 0;
		arrowDown.height = 80;
		arrowDown.width = 140;
		arrowDown.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				arrow_touch(ARROW_DIRECTION_DOWN);				
			}
		});
		
		arrowLeft = new Button("", skin.getStyle("arrowLeft", Button.ButtonStyle.class));
		arrowLeft.x = 0;
		arrowLeft.y = GravityBounds.ANDROID_HEIGHT / 2 - 70;
		arrowLeft.height = 140;
		arrowLeft.width = 80;
		arrowLeft.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				arrow_touch(ARROW_DIRECTION_LEFT);				
			}
		});
		
		arrowRight = new Button("", skin.getStyle("arrowRight", Button.ButtonStyle.class));
		arrowRight.x = GravityBounds.ANDROID_WIDTH -80;
		arrowRight.y = GravityBounds.ANDROID_HEIGHT / 2 - 70;
		arrowRight.height = 140;
		arrowRight.width = 80;
		arrowRight.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				arrow_touch(ARROW_DIRECTION_RIGHT);
			}
		});
				
		
		btnPrevious = new Button(skin.getStyle("general", Button.ButtonStyle.class));
		
        Image imgPrevious = new Image("imgPrevious", Assets.backIcon);
        imgPrevious.touchable = false;
       
        imgPrevious.scaleX = GravityBounds.getRatioSizeX();
        imgPrevious.scaleY = GravityBounds.getRatioSizeY();
        btnPrevious.add(imgPrevious);
		
		btnPrevious.x = GravityBounds.getAjustedSizeX(25);
		btnPrevious.y = GravityBounds.getAjustedSizeY(25);
		btnPrevious.height = GravityBounds.getAjustedSizeY(80);
		btnPrevious.width = GravityBounds.getAjustedSizeX(120);
		// Previous decrements with no lower bound; it can only be reached from slide 2 onward,
		// because slide 1 hides it.
		btnPrevious.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				currentTutorialSlide--;
				updateTutorial();
			}
		});
		
		btnNext = new Button(skin.getStyle("general", Button.ButtonStyle.class));
		
        Image imgNext = new Image("imgNext", Assets.fowardIcon);
        imgNext.touchable = false;
       
        imgNext.scaleX = GravityBounds.getRatioSizeX();
        imgNext.scaleY = GravityBounds.getRatioSizeY();
        btnNext.add(imgNext);
		btnNext.x = GravityBounds.ANDROID_WIDTH - GravityBounds.getAjustedSizeX(120) - GravityBounds.getAjustedSizeX(25);
		btnNext.y = GravityBounds.getAjustedSizeY(25);
		btnNext.height = GravityBounds.getAjustedSizeY(80);
		btnNext.width = GravityBounds.getAjustedSizeX(120);
		// Next increments with no upper bound; updateTutorial handles slide 18 by leaving for
		// HelpScreen, so no later slide is ever set up.
		btnNext.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				currentTutorialSlide++;
				updateTutorial();
			}
		});
		
		btnPlay = new Button(skin.getStyle("general", Button.ButtonStyle.class));
		
        Image imgPlay = new Image("imgPlay", Assets.playIcon);
        imgPlay.touchable = false;
       
        imgPlay.scaleX = GravityBounds.getRatioSizeX();
        imgPlay.scaleY = GravityBounds.getRatioSizeY();
        btnPlay.add(imgPlay);
		
        btnPlay.x = GravityBounds.ANDROID_WIDTH / 2 - GravityBounds.getAjustedSizeX(100) / 2;
        btnPlay.y = GravityBounds.getAjustedSizeY(25);
        btnPlay.height = GravityBounds.getAjustedSizeY(100);
        btnPlay.width = GravityBounds.getAjustedSizeX(100);
        btnPlay.visible = false; 
        btnPlay.touchable = false;
		// Play starts the level with a right move through arrow_touch and swaps itself for
		// Restart. btnRestart is assigned further down, which works because the listener only runs
		// on a click after the constructor has finished.
		btnPlay.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				arrow_touch(ARROW_DIRECTION_RIGHT);
				btnPlay.visible = false;
				btnPlay.touchable = false;
				btnRestart.visible =  true;
				btnRestart.touchable = true;
			}
		});
		
		btnRestart = new Button(skin.getStyle("general", Button.ButtonStyle.class));
		
        Image imgRestart = new Image("imgRestart", Assets.restartIcon);
        imgRestart.touchable = false;
       
        imgRestart.scaleX = GravityBounds.getRatioSizeX();
        imgRestart.scaleY = GravityBounds.getRatioSizeY();
        btnRestart.add(imgRestart);
		
		
		btnRestart.x = GravityBounds.ANDROID_WIDTH / 2 - GravityBounds.getAjustedSizeX(100) / 2;
		btnRestart.y = GravityBounds.getAjustedSizeY(25);
		btnRestart.height = GravityBounds.getAjustedSizeY(100);
		btnRestart.width = GravityBounds.getAjustedSizeX(100);
		btnRestart.visible = false; 
		btnRestart.touchable = false;
		// Restart calls updateTutorial without changing the slide, so a level slide parses its
		// level again and builds a fresh world.
		btnRestart.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				updateTutorial();
				btnRestart.visible =  false;
				btnRestart.touchable = false;
			}
		});
		
		imgParallelPerpendicular = new Image("imgParallelPerpendicular", Assets.imgTutorial2);
		imgParallelPerpendicular.visible = false; 
		imgParallelPerpendicular.touchable = false;
		// Centres the tutorial image horizontally by the texture's pixel width and places it at 5%
		// of the height.
		imgParallelPerpendicular.x = GravityBounds.ANDROID_WIDTH / 2 - Assets.imgTutorial2.getWidth()/2;
		imgParallelPerpendicular.y = GravityBounds.ANDROID_HEIGHT * 0.05f;
		
        spriteAndroidPhone = new Sprite(Assets.androidPhone);
        // Centres the phone sprite on screen, then lowers it 60 pixels below the middle.
        spriteAndroidPhone.setPosition(GravityBounds.ANDROID_WIDTH / 2 - Assets.androidPhone.getRegionWidth()/2, 
        		GravityBounds.ANDROID_HEIGHT / 2 - Assets.androidPhone.getRegionHeight() / 2 - 60);
		
        // One message label is reused by most slides; updateTutorial changes its text and, on
        // later slides, its y position.
        lblTxtMsg = new Label("", skin.getStyle("smallTitle", Label.LabelStyle.class));
        lblTxtMsg.x = 100;
        lblTxtMsg.y = GravityBounds.ANDROID_HEIGHT / 2;
        
        lblTitleSlide1_1 = new Label(Language.getExp("Tutorial_slide_1_1"), skin.getStyle("title", Label.LabelStyle.class));
        lblTitleSlide1_2 = new Label(Language.getExp("Tutorial_slide_1_2"), skin.getStyle("title", Label.LabelStyle.class));
        lblTitleSlide5 = new Label(Language.getExp("Tutorial_slide_5"), skin.getStyle("title", Label.LabelStyle.class));
        lblTitleSlide11 = new Label(Language.getExp("Tutorial_slide_11"), skin.getStyle("title", Label.LabelStyle.class));
        
 
        lblTitleGoodLuck = new Label(Language.getExp("Good luck"), skin.getStyle("title", Label.LabelStyle.class));
        lblTitleGoodLuck.x = GravityBounds.ANDROID_WIDTH / 2 - 25;  
        lblTitleGoodLuck.y = GravityBounds.ANDROID_HEIGHT / 4;  
        lblTitleGoodLuck.visible= false;
        lblTitleGoodLuck.touchable = false;
        
        lblParallelToGround = new Label(Language.getExp("Parallel"), skin.getStyle("default", Label.LabelStyle.class));
        lblParallelToGround.x = GravityBounds.ANDROID_WIDTH * 0.05f;  
        lblParallelToGround.y = GravityBounds.ANDROID_HEIGHT * 0.6f;  
        lblParallelToGround.visible= false;
        
        lblPerpendicularToGround = new Label(Language.getExp("Perpendicular"), skin.getStyle("default", Label.LabelStyle.class));
        lblPerpendicularToGround.x = GravityBounds.ANDROID_WIDTH / 2;  
        lblPerpendicularToGround.y = GravityBounds.ANDROID_HEIGHT * 0.6f;  
        lblPerpendicularToGround.visible= false;
        
		ui.addActor(arrowUp);
		ui.addActor(arrowDown);
		ui.addActor(arrowLeft);
		ui.addActor(arrowRight);
		ui.addActor(btnPrevious);
		ui.addActor(btnNext);
		ui.addActor(lblTitleGoodLuck);
		ui.addActor(lblTxtMsg);
		ui.addActor(imgParallelPerpendicular);
        ui.addActor(btnPlay);
        ui.addActor(btnRestart);
        ui.addActor(lblParallelToGround);
        ui.addActor(lblPerpendicularToGround);
        
        //Shadow pane pour les messages de confirmation avant de quitter
        shadowPane = new Table("shadowPane");
        shadowPane.visible = false;
        shadowPane.width = GravityBounds.ANDROID_WIDTH;
        shadowPane.height = GravityBounds.ANDROID_HEIGHT;
        shadowPane.setBackground(Assets.shadowBackground);
        shadowPane.defaults();
        
		 //Panel pour les messages de confirmation avant de quitter
        quitConfirmationPane = new Table("quitConfirmationPane");
        // Placed at a tenth of the width and a sixth of the height and sized 4/5 by 2/3, which
        // leaves equal margins and centres the dialog on both axes.
        quitConfirmationPane.touchable = false;
        quitConfirmationPane.visible = false;
        quitConfirmationPane.x = GravityBounds.ANDROID_WIDTH * 1 / 5 / 2;
        quitConfirmationPane.y = GravityBounds.ANDROID_HEIGHT * 1 / 3 / 2;
        quitConfirmationPane.width = GravityBounds.ANDROID_WIDTH * 4/ 5;
        quitConfirmationPane.height = GravityBounds.ANDROID_HEIGHT * 2/ 3;
        quitConfirmationPane.setBackground(Assets.msgBoxPane);
        quitConfirmationPane.defaults();
        
        titlePane1 = new Table("titlePane");
        titlePane1.visible = false;
        titlePane1.touchable = false;
        titlePane1.width = GravityBounds.ANDROID_WIDTH;
        titlePane1.height = GravityBounds.ANDROID_HEIGHT;
        titlePane1.defaults();
        
        titlePane5 = new Table("titlePane5");
        titlePane5.visible = false;
        titlePane5.touchable = false;
        titlePane5.width = GravityBounds.ANDROID_WIDTH;
        titlePane5.height = GravityBounds.ANDROID_HEIGHT;
        titlePane5.defaults();
        
        titlePane11 = new Table("titlePane11");
        titlePane11.visible = false;
        titlePane11.touchable = false;
        titlePane11.width = GravityBounds.ANDROID_WIDTH;
        titlePane11.height = GravityBounds.ANDROID_HEIGHT;
        titlePane11.defaults();
        
        Label lblQuitTutorialConfirmation = new Label(Language.getExp("quitTutorialConfirmation"), skin.getStyle("title", Label.LabelStyle.class));

        
		Button btnYes = new Button(Language.getExp("Yes"), skin.getStyle("general", Button.ButtonStyle.class));
		Button btnNo = new Button(Language.getExp("No"), skin.getStyle("general", Button.ButtonStyle.class));
		
		btnNo.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				isQuitting = false;
				shadowPane.visible = false;
				quitConfirmationPane.touchable = false;
				quitConfirmationPane.visible = false;					
			}
		});
		// Yes leaves for HelpScreen at once, just as a second back press does.
		btnYes.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new HelpScreen(game));				
			}
		});
		
		// The first row holds the question across both columns; the second row puts Yes and No
		// side by side.
		quitConfirmationPane.row().padBottom(40).center().colspan(2).padTop(40);
		quitConfirmationPane.add(lblQuitTutorialConfirmation);
		quitConfirmationPane.row().padBottom(GravityBounds.getAjustedSizeY(15)).center(); 
		quitConfirmationPane.add(btnYes).padBottom(GravityBounds.getAjustedSizeY(30)).minWidth(GravityBounds.getAjustedSizeX(200)).minHeight(GravityBounds.getAjustedSizeY(80)).align(4);
		quitConfirmationPane.add(btnNo).padBottom(GravityBounds.getAjustedSizeY(30)).minWidth(GravityBounds.getAjustedSizeX(200)).minHeight(GravityBounds.getAjustedSizeY(80)).align(4);
				
		
		titlePane1.row().center(); 
		titlePane1.add(lblTitleSlide1_1);
		
		titlePane5.row().center(); 
		titlePane5.add(lblTitleSlide5);
		
		titlePane11.row().center(); 
		titlePane11.add(lblTitleSlide11);
		
        // The title panes, the shadow and then the dialog are added last, so they are drawn over
        // the arrows and buttons, with the dialog on top.
        ui.addActor(titlePane1);
        ui.addActor(titlePane5);
        ui.addActor(titlePane11);
        ui.addActor(shadowPane);
		ui.addActor(quitConfirmationPane);
        
        // Slide 1 is set up only after every actor exists, because updateTutorial touches the
        // panes, labels and buttons.
        updateTutorial();
        
        Assets.setMusic(Assets.openingMusic);
	}
	
	/**
	 * Points the phone sprite and the tutorial image at the current Assets objects, with the image
	 * region covering the whole imgTutorial2 texture, and has the world background assign itself
	 * again.
	 */
	public void reloadVisuals() {
		
        spriteAndroidPhone.setRegion(Assets.androidPhone);
        imgParallelPerpendicular.region = new TextureRegion(Assets.imgTutorial2, 0, 0, Assets.imgTutorial2.getWidth(), Assets.imgTutorial2.getHeight());
        world.background.assignBackground();
	}
	
	@Override
	public void update(float pDeltaTime) {
		// Cleared every frame, so world.update sees true only on the frame a swipe starts a move.
		isFirstUpdateAfterWorldMoving = false;
		// Catching the back key keeps the system from acting on it, so the stage's back listener
		// can route it to quitConfirmation.
		Gdx.input.setCatchBackKey(true);

		// Caps the step at 0.1 seconds so a slow frame cannot push the world forward by a large
		// jump.
		if (pDeltaTime > 0.1f)
			pDeltaTime = 0.1f;
		
		// While the world is ready the old move's direction is dropped; the swipe handling below
		// may set a new one.
		if (World.state == World.WORLD_STATE_READY) {
			previousDirection = -1;
		} 
		
		//Settings the next button or the back button
		switch (currentTutorialSlide) {
			case 1:
				btnBack.visible = true;
				btnBack.touchable = true;
				break;
			case 2:
				btnBack.visible = false;
				btnBack.touchable = false;
				break;
			case 4:
				btnNext.touchable = true;
				btnNext.visible = true;
				break;
			case 7:
				btnNext.touchable = true;
				btnNext.visible = true;
				
				btnRestart.touchable = world.cptActions == 1;
				btnRestart.visible = world.cptActions == 1;
				break;
			case 10:
				btnNext.touchable = true;
				btnNext.visible = true;
				
				btnRestart.touchable = world.cptActions == 2;
				btnRestart.visible = world.cptActions == 2;
				break;
			case 13:
				
		        // Worked swing: from 0 with the flag false, the sprite turns -2 per frame down to
		        // -62, the first value below -60. It holds there 80 frames, flips, steps back to
		        // -60 and turns +2 per frame up to 2. There it holds 80 frames again, so it keeps
		        // swinging between -62 and 2.
		        if (spriteAndroidPhone.getRotation() < -(60) || spriteAndroidPhone.getRotation() > 0) {
		        	cptRotationTime++;
		        	if (cptRotationTime == 80) {
		        		cptRotationTime = 0;
		        		spriteAndroidPhoneAscending = !spriteAndroidPhoneAscending;
		        		spriteAndroidPhone.rotate(spriteAndroidPhoneAscending? 2 : -2);
		        	}
		        } else {
		        	spriteAndroidPhone.rotate(spriteAndroidPhoneAscending? 2 : -2);
		        }
		        break;
			case 14:
				
				btnRestart.touchable = world.cptActions == 1;
				btnRestart.visible = world.cptActions == 1;
				
				// Slide 14 also accepts a tilt: an accelerometer y that rounds above 5 (5.6 rounds
				// to 6, 5.4 to 5) requests a right move, which arrow_touch ignores unless the
				// world is ready.
				if (Math.round(Gdx.input.getAccelerometerY()) > 5) {
					arrow_touch(ARROW_DIRECTION_RIGHT);
				}
		
				break;
			default:
				break;
		}
		
		// Swipes are read only while the world is ready and Settings.onScreenSlide is on. The
		// start point is taken at the first touch, the end point follows pointer 0 while it stays
		// down, and on release processDirection turns the pair into a direction.
		if (World.state == World.WORLD_STATE_READY) {
			int direction = -1;
			if (Settings.onScreenSlide) {
				if (Gdx.input.justTouched()) {
					// A new touch while one is already tracked moves only the end point and keeps
					// the original start.
					if (isTouching) { //Pas le premier doigt
						touchPos2.x = Gdx.input.getX(0);
						touchPos2.y = Gdx.input.getY(0);
					} else {
						isTouching = true;
						touchPos1.x = Gdx.input.getX(0);
						touchPos1.y = Gdx.input.getY(0);
						touchPos2.x = Gdx.input.getX(0);
						touchPos2.y = Gdx.input.getY(0);
					}
				} else if (isTouching && !Gdx.input.isTouched(0)) {
					isTouching = false;
					direction = processDirection(touchPos1, touchPos2);
				} else if (isTouching && Gdx.input.isTouched(0)) {
					touchPos2.x = Gdx.input.getX(0);
					touchPos2.y = Gdx.input.getY(0);
				}
			}
			// Only each slide's expected move starts the world moving: left on 7, down then right
			// on 10 as world.cptActions goes from 0 to 1, and right on 14; any other swipe on
			// those slides becomes -1. Other slides keep the swipe's direction but leave
			// World.state as it is.
			if (direction != -1) {
	
				switch (currentTutorialSlide) {
					case 7:
						if (direction == ARROW_DIRECTION_LEFT) {
							
							World.state = World.WORLD_STATE_MOVING;
							isFirstUpdateAfterWorldMoving = true;
							previousMove = direction;
							isAccelerometerStable = false;
							
						} else
							direction = -1;
						break;
					case 10:
						if ((world.cptActions == 0 && direction == ARROW_DIRECTION_DOWN) ||
							(world.cptActions == 1 && direction == ARROW_DIRECTION_RIGHT)) {
							
							World.state = World.WORLD_STATE_MOVING;
							isFirstUpdateAfterWorldMoving = true;
							previousMove = direction;
							isAccelerometerStable = false;
							
						} else
							direction = -1;
						break;
					case 14:
						if (direction == ARROW_DIRECTION_RIGHT) {
							World.state = World.WORLD_STATE_MOVING;
							isFirstUpdateAfterWorldMoving = true;
							previousMove = direction;
							isAccelerometerStable = false;
						} else direction = -1;
						break;
					default:
						break;			
				}
				
			}
			// Stored so the same direction keeps reaching world.update on the following frames,
			// until the world is ready again.
			previousDirection = direction;
		}
		
		// The world advances every frame on every slide, with null as the last argument, as in
		// every call in this class.
		world.update(pDeltaTime, previousDirection, isFirstUpdateAfterWorldMoving, null);
	}
	
	/**
	 * Applies one slide's setup; it runs once from the constructor and on every Previous, Next or
	 * Restart click. Slides are not torn down when left, so each case hides what its neighbours
	 * show. Slides 3, 5, 6, 8, 9, 11, 12, 13, 15 and 17 rebuild an empty world only when the
	 * current one has tiles, and most of them reset Play, Restart and Next inside that same check.
	 */
	private void updateTutorial() {
		XmlReader xmlDocument;
		XmlReader.Element xmlLevel = null;
		xmlDocument = new XmlReader();

		//Code pour gérer les boutons, msg, etc..
		switch (currentTutorialSlide) {
		case 1:
			titlePane1.visible = true;
			titlePane1.touchable = true;
        	lblTxtMsg.setText("");
        	btnPrevious.visible = false;
        	btnPrevious.touchable = false;
        	
        	// The chained assignment sets all eight visibility and touch flags of the four arrows
        	// to false at once.
        	arrowLeft.touchable = arrowRight.touchable = arrowDown.touchable = arrowUp.touchable = arrowLeft.visible = arrowRight.visible = arrowDown.visible = arrowUp.visible = false;

			break;
		case 2:
			titlePane1.visible = false;
			titlePane1.touchable = false;
        	lblTxtMsg.setText(Language.getExp("Tutorial_slide_2"));
        	btnPrevious.visible = true;
        	btnPrevious.touchable = true;
        	
			break;
		case 3:
        	
	    	lblTxtMsg.setText(Language.getExp("Tutorial_slide_3"));
	    	// The hasNoTiles check skips the rebuild when the world is already empty, so it only
	    	// acts when arriving from a level slide.
	    	if (!world.hasNoTiles) {
	    		world = new World(null, 0);
	    		renderer = new WorldRenderer(batcher, world);
			
		        btnPlay.visible = false;
		        btnPlay.touchable = false;
		        
		        btnRestart.visible = false;
		        btnRestart.touchable = false;
		        
		        btnNext.touchable = true;
				btnNext.visible = true;
	    	}
			
			break;
		case 4:
			
			try {
				// If reading or parsing the level throws, the exception is dropped and xmlLevel
				// stays null, so the world below is built as if no level had been given.
				xmlLevel = xmlDocument.parse(Assets.getTutorial(1));
			} catch (Exception e) {
			}
        	
        	world = new World(xmlLevel, 0);
        	renderer = new WorldRenderer(batcher, world);
			
	        // Play is shown only on this first level slide; its click swaps it for Restart.
	        btnPlay.visible = true;
	        btnPlay.touchable = true;
	        
			btnNext.touchable = true;
			btnNext.visible = true;
			
			titlePane5.visible = false;	
			titlePane5.touchable = false;
        	lblTxtMsg.setText("");
			break;
		case 5:
			titlePane5.visible = true;
			titlePane5.touchable = true;
        	lblTxtMsg.setText("");
	    	if (!world.hasNoTiles) {
	    		world = new World(null, 0);
	    		renderer = new WorldRenderer(batcher, world);
			
		        btnPlay.visible = false;
				btnPlay.touchable = false;
		        
		        btnRestart.visible = false;
		        btnRestart.touchable = false;
		        
		        btnNext.touchable = true;
				btnNext.visible = true;
	    	}
			break;
			
		case 6:
			titlePane5.visible = false;
			titlePane5.touchable = false;
        	lblTxtMsg.setText(Language.getExp("Tutorial_slide_6"));
	    	if (!world.hasNoTiles) {
	    		world = new World(null, 0);
	    		renderer = new WorldRenderer(batcher, world);
			
	        	arrowLeft.touchable = false;
	        	arrowLeft.visible = false;
		        
		        btnRestart.visible = false;
		        btnRestart.touchable = false;
		        
		        btnNext.touchable = true;
				btnNext.visible = true;
	    	}
			break;
		case 7:
			try {
				xmlLevel = xmlDocument.parse(Assets.getTutorial(2));
			} catch (Exception e) {
			}
			
			btnNext.touchable = false;
			btnNext.visible = false;
			world = new World(xmlLevel, 0);
			renderer = new WorldRenderer(batcher, world);
			lblTxtMsg.setText("");
			break;
			
		case 8:
        	lblTxtMsg.setText(Language.getExp("Tutorial_slide_8"));
	    	if (!world.hasNoTiles) {
	        	world = new World(null, 0);
	    		renderer = new WorldRenderer(batcher, world);
	    		
	    		arrowLeft.touchable = false;
	        	arrowLeft.visible = false;
	    		
		        btnRestart.visible = false;
		        btnRestart.touchable = false;
		        
		        btnNext.touchable = true;
				btnNext.visible = true;
	    	}
			break;
		
		case 9:
        	lblTxtMsg.setText(Language.getExp("Tutorial_slide_9"));
	    	if (!world.hasNoTiles) {
	    		world = new World(null, 0);
        		renderer = new WorldRenderer(batcher, world);
	    		
	    		arrowRight.touchable = false;
	    		arrowRight.visible = false;
	    		
	    		arrowDown.touchable = false;
	    		arrowDown.visible = false;
    		
		        btnNext.touchable = true;
				btnNext.visible = true;
		        
		        btnRestart.visible = false;
		        btnRestart.touchable = false;
	    	}
			break;
			
		case 10:
			
			try {
				xmlLevel = xmlDocument.parse(Assets.getTutorial(3));
			} catch (Exception e) {
			}
        	
        	world = new World(xmlLevel, 0);
        	renderer = new WorldRenderer(batcher, world);
			
			titlePane11.visible = false;	
			titlePane11.touchable = false;
        	lblTxtMsg.setText("");
			break;
		
		case 11:
			titlePane11.visible = true;
			titlePane11.touchable = true;
        	lblTxtMsg.setText("");
	    	if (!world.hasNoTiles) {
	    		world = new World(null, 0);
	    		renderer = new WorldRenderer(batcher, world);
	    		
	    		arrowRight.touchable = false;
	    		arrowRight.visible = false;
	    		
	    		arrowDown.touchable = false;
	    		arrowDown.visible = false;
	    		
		        btnRestart.visible = false;
		        btnRestart.touchable = false;
	    	}
			break;
		
		case 12:
			titlePane11.visible = false;
			titlePane11.touchable = false;
        	lblTxtMsg.setText(Language.getExp("Tutorial_slide_12"));
        	// Slides 12, 13, 15, 16 and 17 place the message label at different heights, so each
        	// one sets y itself rather than relying on the slide it came from.
        	lblTxtMsg.y = GravityBounds.ANDROID_HEIGHT / 2;
	    	if (!world.hasNoTiles) {
	    		world = new World(null, 0);
	    		renderer = new WorldRenderer(batcher, world);
	    	}
			break;
			
		case 13:
        	lblTxtMsg.setText(Language.getExp("Tutorial_slide_13"));
        	lblTxtMsg.y = GravityBounds.ANDROID_HEIGHT * 0.7f;
	    	if (!world.hasNoTiles) {
	    		world = new World(null, 0);
        		renderer = new WorldRenderer(batcher, world);
	    		
	    		arrowRight.touchable = false;
	    		arrowRight.visible = false;
	    		
		        btnNext.touchable = true;
				btnNext.visible = true;
		        
		        btnRestart.visible = false;
		        btnRestart.touchable = false;
	    	}
			break;
			
		case 14:
			try {
				xmlLevel = xmlDocument.parse(Assets.getTutorial(4));
			} catch (Exception e) {
			}

        	world = new World(xmlLevel, 0);
        	renderer = new WorldRenderer(batcher, world);
        	lblTxtMsg.setText("");
			break;
			
		case 15 :
        	lblTxtMsg.setText(Language.getExp("Tutorial_slide_15"));
        	lblTxtMsg.y = GravityBounds.ANDROID_HEIGHT / 2;
        	// Hides the slide 16 image and labels so that stepping back from 16 clears them.
        	imgParallelPerpendicular.visible = false;
        	lblParallelToGround.visible = false;
        	lblPerpendicularToGround.visible = false;
	    	if (!world.hasNoTiles) {
	    		world = new World(null, 0);
        		renderer = new WorldRenderer(batcher, world);
	    		
	    		arrowRight.touchable = false;
	    		arrowRight.visible = false;
	    		
		        btnNext.touchable = true;
				btnNext.visible = true;
		        
		        btnRestart.visible = false;
		        btnRestart.touchable = false;
	    	}
			break;
			
		case 16 :
			// Hides the good-luck title, which slide 17 shows, in case the user comes back from
			// 17.
			lblTitleGoodLuck.visible = false;
			lblTitleGoodLuck.touchable = false;
			lblTxtMsg.y = GravityBounds.ANDROID_HEIGHT * 0.75f;
			
			imgParallelPerpendicular.visible = true;
        	lblParallelToGround.visible = true;
        	lblPerpendicularToGround.visible = true;
        	
        	lblTxtMsg.setText(Language.getExp("Tutorial_slide_16"));
			break;
		case 17 :
			lblTxtMsg.setText(Language.getExp("Tutorial_slide_17"));
        	lblTxtMsg.y = GravityBounds.ANDROID_HEIGHT/2;
			lblTitleGoodLuck.visible = true;
			lblTitleGoodLuck.touchable = true;
			
			imgParallelPerpendicular.visible = false;
        	lblParallelToGround.visible = false;
        	lblPerpendicularToGround.visible = false;
			if (!world.hasNoTiles) {
				world = new World(null, 0);
        		renderer = new WorldRenderer(batcher, world);
        		
        		arrowRight.touchable = false;
        		arrowRight.visible = false;
        		
        		arrowDown.touchable = false;
        		arrowDown.visible = false;
        		
		        btnRestart.visible = false;
		        btnRestart.touchable = false;
			}
			break;
		// One past the last content slide: Next on slide 17 leaves the tutorial.
		case 18 :
			game.setScreen(new HelpScreen(game));
			break;
		}
	}

	@Override
	public void present(float pDeltaTime) {
		// The world is drawn first through its renderer; batcher is switched to the GUI camera's
		// projection only afterwards, for the overlay.
		GL10 gl = Gdx.graphics.getGL10();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		renderer.render();
		
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		
		batcher.begin();
		// Arrow hints are drawn with imgBatcher, which this class never gives a projection matrix.
		// Slide 7 shows a left arrow until the first action, and slide 10 shows a down arrow and
		// then a right arrow as world.cptActions goes from 0 to 1, matching the swipes update
		// accepts.
		switch (currentTutorialSlide) {
			case 7:
                imgBatcher.enableBlending();
                imgBatcher.begin();
                if (world.cptActions == 0) {
                	renderArrowAnimation(imgBatcher,
                			ARROW_DIRECTION_LEFT, 
                			GravityBounds.getAjustedSizeX(450),
                			GravityBounds.getAjustedSizeY(20));
                }
               
                imgBatcher.end();
                break;
			case 10:
				imgBatcher.enableBlending();
                imgBatcher.begin();
                if (world.cptActions == 0) {
                	renderArrowAnimation(imgBatcher,
                			ARROW_DIRECTION_DOWN, 
                			GravityBounds.getAjustedSizeX(50),
                			GravityBounds.getAjustedSizeY(315));
                } else if (world.cptActions == 1) {
                	renderArrowAnimation(imgBatcher,
                			ARROW_DIRECTION_RIGHT, 
                			GravityBounds.getAjustedSizeX(300),
                			GravityBounds.getAjustedSizeY(20));
                }
               
                imgBatcher.end();
                break;
			default:
				break;			
		}
		
		// The stage is drawn after the hints, so buttons and panes appear over the arrows.
		ui.draw();
		

		batcher.end();
		
		// The phone sprite is drawn after batcher ends, so on slide 13 it lies above the whole
		// stage, including the quit dialog.
		if (currentTutorialSlide == 13) {
            imgBatcher.enableBlending();
            imgBatcher.begin();
            
			spriteAndroidPhone.draw(imgBatcher);
			
			imgBatcher.end();
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	
		// Registers the stage as the input processor again when the screen resumes.
		Gdx.input.setInputProcessor(ui);
	}

	@Override
	public void dispose() {
		// Frees both batches and the stage built in the constructor.
		batcher.dispose();
		imgBatcher.dispose();
		ui.dispose();
	}
	
	/**
	 * Starts a move in the given direction only when World.state is ready, so clicks during a move
	 * are ignored. It calls world.update at once with the current frame delta and true as the
	 * third argument, the same flag update passes on the frame a swipe starts a move.
	 */
	public void arrow_touch(int pDirection) {
		if (World.state == World.WORLD_STATE_READY) {
			World.state = World.WORLD_STATE_MOVING;
			previousMove = pDirection;
			isAccelerometerStable = false;
			
			previousDirection = pDirection;
			world.update(Gdx.graphics.getDeltaTime(), previousDirection, true, null);
		}
	}
	
	/**
	 * Two-step quit: the first call opens the dimmed dialog, and a second call while it is open
	 * leaves for HelpScreen. Nothing happens while the world is in its exploding phase.
	 */
	public void quitConfirmation() {
		if (World.state != World.WORLD_STATE_EXPLODING_PHASE) {
	    	if (isQuitting) { //Confirmation quitter
				game.setScreen(new HelpScreen(game));
			} else {
				isQuitting = true;
				shadowPane.visible = true;
				quitConfirmationPane.touchable = true;
				quitConfirmationPane.visible = true;
			}
	    }
	}
	
	/**
	 * Draws a three-piece arrow: region [0], region [1] repeated cptRepeatArrowAnimation times,
	 * and region [2]. It then advances the animation counters; it runs once per present call, so
	 * all timing is counted in frames.
	 */
	public void renderArrowAnimation(SpriteBatch pSpriteBatch, int pArrowDirection, int pX, int pY) {
		
		// Visibility rule: drawn in the hold phase up to ARROW_ANIMATION_NB_FRAME_BLANK frames,
		// drawn whenever the body has at least one segment, and drawn once with zero segments when
		// the hidden phase has counted 35 frames, which restarts growth.
		boolean peutAfficher = false;
		if (isLeaveArrowOn && cptArrowAnimation <= ARROW_ANIMATION_NB_FRAME_BLANK) {
			peutAfficher = true;
		} else if (cptArrowAnimation >= ARROW_ANIMATION_NB_FRAME_BLANK && cptRepeatArrowAnimation == 0) {
			peutAfficher = true;
		} else if (cptRepeatArrowAnimation > 0){
			peutAfficher = true;
		}

		if (peutAfficher) {
			int x, y;
			switch (pArrowDirection) {
			// Piece [2] sits on top of the body pieces and piece [0] at the bottom, whose lower
			// edge always lands on pY, so the arrow grows upward from a fixed base.
			case ARROW_DIRECTION_UP:
				x = pX;
				y = pY + cptRepeatArrowAnimation * Assets.arrow_animation_up[1].getRegionHeight() + Assets.arrow_animation_up[0].getRegionHeight();
				pSpriteBatch.draw(Assets.arrow_animation_up[2], x, y, Assets.arrow_animation_up[2].getRegionWidth(), Assets.arrow_animation_up[2].getRegionHeight());
				for (int cpt = 0; cpt < cptRepeatArrowAnimation; cpt++) {
					pSpriteBatch.draw(Assets.arrow_animation_up[1], x, y - (cpt + 1) * Assets.arrow_animation_up[1].getRegionHeight(), Assets.arrow_animation_up[1].getRegionWidth(),Assets.arrow_animation_up[1].getRegionHeight());
				}
				pSpriteBatch.draw(Assets.arrow_animation_up[0], x, y - (cptRepeatArrowAnimation * Assets.arrow_animation_up[1].getRegionHeight()) - Assets.arrow_animation_up[0].getRegionHeight(), Assets.arrow_animation_up[0].getRegionWidth(),Assets.arrow_animation_up[0].getRegionHeight());
				
				break;
			// The starting y drops by one body height per segment, so piece [0] moves down while
			// piece [2] keeps a fixed height and the arrow grows downward.
			case ARROW_DIRECTION_DOWN:
				x = pX;
				y = pY - cptRepeatArrowAnimation * Assets.arrow_animation_down[1].getRegionHeight() - Assets.arrow_animation_down[2].getRegionHeight();
				pSpriteBatch.draw(Assets.arrow_animation_down[0], x, y, Assets.arrow_animation_down[0].getRegionWidth(), Assets.arrow_animation_down[0].getRegionHeight());
				y += Assets.arrow_animation_down[0].getRegionHeight();
				for (int cpt = 0; cpt < cptRepeatArrowAnimation; cpt++) {
					pSpriteBatch.draw(Assets.arrow_animation_down[1], x, Assets.arrow_animation_down[1].getRegionHeight() * cpt + y,Assets.arrow_animation_down[1].getRegionWidth(), Assets.arrow_animation_down[1].getRegionHeight());
				}
				pSpriteBatch.draw(Assets.arrow_animation_down[2], x, cptRepeatArrowAnimation * Assets.arrow_animation_down[1].getRegionHeight() + y, Assets.arrow_animation_down[2].getRegionWidth(), Assets.arrow_animation_down[2].getRegionHeight());
				
				break;
			// Horizontal mirror of the down case: piece [0] moves left as segments are added while
			// piece [2] keeps a fixed x. For example, with 3 segments 20 wide and a piece [2] 30
			// wide, [0] starts at pX - 90.
			case ARROW_DIRECTION_LEFT:
				x = pX - cptRepeatArrowAnimation * Assets.arrow_animation_left[1].getRegionWidth() - Assets.arrow_animation_left[2].getRegionWidth();
				y = pY;
				pSpriteBatch.draw(Assets.arrow_animation_left[0], x, y, Assets.arrow_animation_left[0].getRegionWidth(), Assets.arrow_animation_left[0].getRegionHeight());
				x += Assets.arrow_animation_left[0].getRegionWidth();
				for (int cpt = 0; cpt < cptRepeatArrowAnimation; cpt++) {
					pSpriteBatch.draw(Assets.arrow_animation_left[1], Assets.arrow_animation_left[1].getRegionWidth() * cpt + x, y, Assets.arrow_animation_left[1].getRegionWidth(), Assets.arrow_animation_left[1].getRegionHeight());
				}
				pSpriteBatch.draw(Assets.arrow_animation_left[2], cptRepeatArrowAnimation * Assets.arrow_animation_left[1].getRegionWidth() + x, y, Assets.arrow_animation_left[2].getRegionWidth(), Assets.arrow_animation_left[2].getRegionHeight());
				
				break;
			// Piece [0] always lands at pX, piece [2] moves right by one body width per segment,
			// and the body pieces fill back toward [0].
			case ARROW_DIRECTION_RIGHT:
				x = cptRepeatArrowAnimation * Assets.arrow_animation_right[1].getRegionWidth() + pX + Assets.arrow_animation_right[0].getRegionWidth();
				y = pY;
				pSpriteBatch.draw(Assets.arrow_animation_right[2], x, y, Assets.arrow_animation_right[2].getRegionWidth(), Assets.arrow_animation_right[2].getRegionHeight());
				for (int cpt = 0; cpt < cptRepeatArrowAnimation; cpt++) {
					pSpriteBatch.draw(Assets.arrow_animation_right[1], x - (cpt + 1) * Assets.arrow_animation_right[1].getRegionWidth(), y, Assets.arrow_animation_right[1].getRegionWidth(), Assets.arrow_animation_right[1].getRegionHeight());
				}
				pSpriteBatch.draw(Assets.arrow_animation_right[0], x - cptRepeatArrowAnimation * Assets.arrow_animation_right[1].getRegionWidth() - Assets.arrow_animation_right[0].getRegionWidth(), y, Assets.arrow_animation_right[0].getRegionWidth(), Assets.arrow_animation_right[0].getRegionHeight());
				
				break;
			default:
				break;
			}
			// In the hold phase, frames are counted; after ARROW_ANIMATION_NB_FRAME_BLANK frames
			// the body drops to zero segments and the hidden phase begins.
			if (isLeaveArrowOn) { // on affiche la flèche sans animation
				cptArrowAnimation++;
				if (cptArrowAnimation >= ARROW_ANIMATION_NB_FRAME_BLANK) {
					cptRepeatArrowAnimation = 0;
					cptArrowAnimation = 0;
					isLeaveArrowOn = false;
				}
			} else {
				// In the growth phase, cptArrowAnimation runs 0, 1, 2, and the frame that sees 2
				// adds a segment and resets it, so growth takes 3 frames per segment; at
				// ARROW_ANIMATION_TOTAL_REPEAT segments the hold phase starts.
				if (cptRepeatArrowAnimation >= ARROW_ANIMATION_TOTAL_REPEAT) { //Si l'animation de la flèche est terminé 
					cptArrowAnimation = 0;
					isLeaveArrowOn = true;
				} else if (cptArrowAnimation > ARROW_ANIMATION_NB_FRAME ) { //Si les frames de l'animations de la flèche sont toutes affichées 
					cptRepeatArrowAnimation++;
					cptArrowAnimation = 0;
				} else {
					cptArrowAnimation++;
				}
			}
		} else cptArrowAnimation++;
	}
	
	/**
	 * Turns a swipe into a direction code, using input coordinates where y grows downward. Moves
	 * shorter than SLIDER_LENGTH give -1; otherwise the 45-degree diagonals separate horizontal
	 * swipes from vertical ones.
	 */
	public int processDirection(Vector2 pPos1, Vector2 pPos2) {
		// This initial value is always overwritten by one of the branches below.
		int direction = ARROW_DIRECTION_RIGHT;
		// Example: (100,100) to (105,108) spans sqrt(25 + 64), about 9.4, which is below 15, so
		// the result is -1.
		if (Math.sqrt(Math.pow(Math.abs(pPos1.x - pPos2.x),2) + Math.pow(Math.abs(pPos1.y - pPos2.y),2)) < SLIDER_LENGTH) {
			direction = -1;
		} else if (pPos1.y > pPos2.y) {
			double angle = Math.atan(Math.abs((double) pPos1.y - pPos2.y) / Math.abs((double) pPos1.x - pPos2.x));
			if (angle < Math.PI / 4) {
				if (pPos1.x < pPos2.x) {
					direction = ARROW_DIRECTION_RIGHT;
				} else {
					direction = ARROW_DIRECTION_LEFT;
				}
			} else {
				direction = ARROW_DIRECTION_UP;
			}
		} else {
			// For downward or level swipes the angle is measured from the vertical; a level swipe
			// gives infinity and π/2 here, so it counts as horizontal. An exact 45-degree swipe
			// counts as DOWN in this branch but as UP in the upward branch.
			double angle = Math.atan(Math.abs((double) pPos1.x - pPos2.x) / Math.abs((double) pPos1.y - pPos2.y));
			if (angle > Math.PI / 4) {
				if (pPos1.x < pPos2.x) {
					direction = ARROW_DIRECTION_RIGHT;
				} else {
					direction = ARROW_DIRECTION_LEFT;
				}
			} else {
				direction = ARROW_DIRECTION_DOWN;
			}
		}
		return direction;
	}

	@Override
	public boolean isShowingPub() { 
		return false;
	}

}
