package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Achievements;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Score;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.framework.Achievement;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.LevelButton;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

import java.util.ArrayList;

public class LevelScreen extends Screen {
	// ------------------------- CONSTANTES -------------------------
	// ------------------- Constantes globales ----------------------
	public static int DEFAULT_WINDOW = 1;
	public static int ACHIEVEMENTS_WINDOW = 2;
	public static int LEVELS_WINDOW = 1;
	public static int BONUS_WINDOW = 0;
	// --------------------------------------------------------------
	float currentViewPortWidth = GravityBounds.ANDROID_WIDTH;
	float currentViewPortHeight = GravityBounds.ANDROID_HEIGHT;

	int spaceBesideButton = (int) (200 * GravityBounds.DELTA_RATIO);
	int spaceTopButton = (int) (5 * GravityBounds.DELTA_RATIO);
	int screenMaximumSize = GravityBounds.ANDROID_HEIGHT;
	private final int SLIDING_SPEED = 100;
	private final int MINIMUM_SLIDE_LENGHT = GravityBounds
			.getAjustedSizeX(15);
	private final int MARGIN_WINDOWS_END = GravityBounds.getAjustedSizeX(150);
	private final int DIRECTION_LEFT = -1;
	private final int DIRECTION_RIGHT = 1;

	// -800 = bonus window, 0 = level window, 800 = achievements window
	private final int[] WINDOW_POSITION = { GravityBounds
			.getAjustedSizeX(-800), 0, GravityBounds.getAjustedSizeX(800) };
	private final int WINDOW_MAX = 2;
	private final int WINDOW_MIN = 0;
	// ------------ Constantes liés aux boutons --------------
	private final int MARGIN_TOP_LEVELS = GravityBounds.getAjustedSizeY(220);
	private final int MARGIN_LEVEL_BUTTONS = GravityBounds.getAjustedSizeX(5);
	private final int MARGIN_LEFT_BUTTON_PACK = GravityBounds
			.getAjustedSizeY(40);
	private final int BUTTON_WIDHT = GravityBounds.getAjustedSizeX(80);
	private final int BUTTON_HEIGHT = GravityBounds.getAjustedSizeY(80);
	// --------------------------------------------------------
	private final int MARGIN_VERTICAL_ACHIEVEMENTS = GravityBounds
			.getAjustedSizeY(15);
	// -----------------------LISTES-----------------------
	ArrayList<LevelButton> lstLvlBtns = new ArrayList<LevelButton>();
	ArrayList<Actor> lstLevelWindowActors = new ArrayList<Actor>();
	ArrayList<Actor> lstBonusWindowActors = new ArrayList<Actor>();
	ArrayList<Actor> lstAchievementsWindowActors = new ArrayList<Actor>();
	ArrayList<Actor> lstLabels = new ArrayList<Actor>();
	ArrayList<Achievement> lstAchievements = new ArrayList<Achievement>();

	// ----------------------------------------------------
	// -------------------- DEPLACEMENTS ACHIEVEMENTS --------------------
	Vector2 touchPosInit = new Vector2(0, 0);
	Vector2 touchPosPrev = new Vector2(0, 0);
	Vector2 touchPosActual = new Vector2(0, 0);
	boolean isTouching = false;
	boolean isInActionOfSliding = false;

	int currentWindow;
	int currentPixelPosition;
	int currentPixelPositionVertical;
	int pixelPositionToObtain;
	int direction;
	int directionVerticale;
	float maxPixelVertical;
	boolean isSliding;
	boolean replaceUIAchievements;

	// ------------------- AUTRES CLASSES -------------------
	OrthographicCamera guiCam;
	SpriteBatch batch;
	Skin skin;
	int difficulty;
	int levelCount;
	UIStage ui;
	NinePatch backgroundCourant;
	final Button btnBack;
	final Label lblSelectLevel;
	final Label lblSelectBonus;
	final Label lblSelectAchievements;
	Label lblLevelAchievementsWindow;
	Image imgLevelAchievementsWindow;
	Table shadowPane;
	Table lockedLevelPane;
	Table lockedLevelTitlePane;

	// ------------------------------------------------------

	public LevelScreen(Game pGame, int pDifficulty, int pWindow) {
		super(pGame);
		// pWindow indexes WINDOW_POSITION and must be 0, 1 or 2, matching BONUS_WINDOW,
		// LEVELS_WINDOW and ACHIEVEMENTS_WINDOW. All actors below add currentPixelPosition so the
		// screen opens on that window.
		currentWindow = pWindow;
		currentPixelPosition = WINDOW_POSITION[currentWindow];
		currentPixelPositionVertical = 0;
		pixelPositionToObtain = 0;
		direction = 0;
		directionVerticale = 0;
		maxPixelVertical = 0;
		isSliding = false;
		replaceUIAchievements = false;
		Assets.previousScreen = this;
		// Wider screens get the large bottom ad.
		if (GravityBounds.ANDROID_WIDTH > 800) {
			GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
		} else {
			GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
		}
		GravityBounds.adHandler.alignAdOnSide(1);

		guiCam = new OrthographicCamera(currentViewPortWidth,
				currentViewPortHeight);
		// Centering the camera maps world coordinates 0..ANDROID_WIDTH and 0..ANDROID_HEIGHT onto
		// the screen, the same space used for the batch draws in render().
		guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2,
				GravityBounds.ANDROID_HEIGHT / 2, 0);
		batch = new SpriteBatch();

		skin = Assets.skin;
		difficulty = pDifficulty;
		levelCount = Assets.getLevelCount(difficulty);
		int bonusLevelCount = Assets.getBonusLevelCount(difficulty);
		int nbLevelPerRow = 8;

		ui = new UIStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
				false);
		// The hardware back key and the back button both return to the difficulty screen.
		ui.setBackListener(new UIStage.BackListener() {
			@Override
			public void back() {
				game.setScreen(new DifficultyScreen(game));

			}
		});
		Gdx.input.setInputProcessor(ui);

		String buttonStyle = "default";
		backgroundCourant = null;
		// Only difficulties 0 to 5 set backgroundCourant. Any other value leaves it null, and
		// render() draws it every frame.
		switch (pDifficulty) {
		case 0:
			backgroundCourant = Assets.beginnerShadowBackground;
			buttonStyle = "beginner";
			break;
		case 1:
			backgroundCourant = Assets.easyShadowBackground;
			buttonStyle = "easy";
			break;
		case 2:
			backgroundCourant = Assets.mediumShadowBackground;
			buttonStyle = "medium";
			break;
		case 3:
			backgroundCourant = Assets.hardShadowBackground;
			buttonStyle = "hard";
			break;
		case 4:
			backgroundCourant = Assets.headacheShadowBackground;
			buttonStyle = "headache";
			break;
		case 5:
			backgroundCourant = Assets.shadowBackground;
			buttonStyle = "mindblown";
			break;
		}
		ArrayList<Integer> lstAch = Achievements.getInstance()
				.getAchievementList(difficulty);
		// Achievements sit one screen width to the left, on the window shown when the position is
		// at the largest WINDOW_POSITION entry.
		int achievementX = -GravityBounds.ANDROID_WIDTH + currentPixelPosition;
		int achievementY = GravityBounds.getAjustedSizeY(220);
		for (int cpt = 0; cpt < lstAch.size(); cpt++) {
			Achievement achievement = new Achievement(achievementX,
					achievementY, lstAch.get(cpt), ui);
			achievementY -= achievement.getHeight()
					+ MARGIN_VERTICAL_ACHIEVEMENTS;
			lstAchievements.add(achievement);
		}
		// The scroll limit is the distance of the last achievement from y = 0, since each one is
		// placed below the previous. An empty list leaves it at 0, which disables vertical
		// scrolling.
		if (lstAchievements.size() > 0) {
			maxPixelVertical = Math.abs(lstAchievements.get(
					lstAchievements.size() - 1).getY());
		}

		Table pane = new Table("window");

		btnBack = new Button(Assets.buttonStyle);
		Image imgBack = new Image("imgBack", Assets.backIcon);
		imgBack.width = GravityBounds.getAjustedSizeX(imgBack.width);
		imgBack.height = GravityBounds.getAjustedSizeY(imgBack.height);
		imgBack.touchable = false;

		btnBack.add(imgBack);
		btnBack.x = 15;
		btnBack.y = GravityBounds.ANDROID_HEIGHT
				- GravityBounds.getAjustedSizeY(55) - 15;
		btnBack.width = GravityBounds.getAjustedSizeX(90);
		btnBack.height = GravityBounds.getAjustedSizeY(55);
		btnBack.setClickListener(new ClickListener() {

			@Override
			public void click(Actor arg0) {
				Assets.playSound(Assets.clickMenu);
				game.setScreen(new DifficultyScreen(game));
			}
		});

		pane.enableClipping(ui);
		pane.width = GravityBounds.ANDROID_WIDTH;
		pane.height = GravityBounds.ANDROID_HEIGHT;
		pane.defaults();
		pane.touchable = true;
		// ------------------------------------------ FENETRE DES NIVEAUX
		// -----------------------------------
		lblSelectLevel = new Label(Language.getExp("Select level"),
				skin.getStyle("title", Label.LabelStyle.class));
		lblSelectLevel.x = (int) Math.round(GravityBounds.ANDROID_WIDTH / 2f)
				- Math.round(lblSelectLevel.getPrefWidth() / 2f)
				+ currentPixelPosition;
		lblSelectLevel.y = GravityBounds.ANDROID_HEIGHT
				- lblSelectLevel.getPrefHeight()
				- GravityBounds.getAjustedSizeY(15);
		lstLevelWindowActors.add(lblSelectLevel);
		lstLabels.add(lblSelectLevel);
		boolean isLocked = false;
		// Rows run up to levelCount / nbLevelPerRow inclusive, and the break on finalLevel stops
		// early. For example, 16 levels give rows 0 to 2, and row 2 builds nothing.
		for (int indexRowLevel = 0; indexRowLevel <= levelCount
				/ nbLevelPerRow; indexRowLevel++) {
			// (levelCount - 1) / nbLevelPerRow is the last row that holds buttons. For 16 levels
			// that is row 1.
			if (indexRowLevel == (levelCount - 1) / nbLevelPerRow)
				pane.row().padBottom(GravityBounds.getAjustedSizeY(10))
						.expandY();
			else
				pane.row().padBottom(GravityBounds.getAjustedSizeY(10));

			for (int indexColLevel = 0; indexColLevel < nbLevelPerRow; indexColLevel++) {
				// Levels are numbered from 1, row-major. For example, row 1 and column 2 give 8 +
				// 2 + 1 = 11.
				final int finalLevel = nbLevelPerRow * indexRowLevel
						+ indexColLevel + 1;
				// Si on a dépasser le montant max de niveau disponible pour ce
				// mode on break le loop.
				if (finalLevel > levelCount)
					break;
				isLocked = Score.isLevelLocked(finalLevel, difficulty);

				final LevelButton btnLevelCourant = new LevelButton(
						(isLocked) ? ""
								: String.valueOf(((indexRowLevel
										* nbLevelPerRow + indexColLevel) + 1)),
						(isLocked) ? skin.getStyle("locked",
								Button.ButtonStyle.class) : skin.getStyle(buttonStyle,
								Button.ButtonStyle.class),
						Score.getScore(pDifficulty, finalLevel), isLocked,
						Score.getScoreGhostMode(difficulty, finalLevel) == 1);

				btnLevelCourant.width = BUTTON_WIDHT;
				btnLevelCourant.height = BUTTON_HEIGHT;
				// Each column advances by one button width plus twice the margin. With unscaled
				// sizes, column 3 sits at 40 + 3 * 80 + 3 * 10 = 310.
				btnLevelCourant.x = MARGIN_LEFT_BUTTON_PACK
						+ indexColLevel
						* (int) btnLevelCourant.width
						+ (MARGIN_LEVEL_BUTTONS * 2 * indexColLevel)
						+ currentPixelPosition;
				// Rows are laid out downward from the top edge, each one lower by the button
				// height plus twice the margin.
				btnLevelCourant.y = GravityBounds.ANDROID_HEIGHT
						- (MARGIN_TOP_LEVELS
								+ indexRowLevel
								* (int) btnLevelCourant.height + (MARGIN_LEVEL_BUTTONS
								* 2 * indexRowLevel));

				lstLvlBtns.add(btnLevelCourant);
				lstLevelWindowActors.add(btnLevelCourant);
				ui.addActor(btnLevelCourant);

				if (!btnLevelCourant.isLocked) {
					btnLevelCourant.setClickListener(new ClickListener() {

						@Override
						public void click(Actor arg0) {
							// A touch that turned into a slide must not launch the level when it
							// is released over this button.
							if (!isInActionOfSliding) {
								Assets.playSound(Assets.clickMenu);
								game.setScreen(new GameScreen(game, difficulty,
										finalLevel));
							}
						}
					});
				}
			}
		}

		// -------------------------------------------------------------------------------------------

		// -------------------------------------- FENÊTRE DES NIVEAUX BONUS -----------------------------------
		lblSelectBonus = new Label(Language.getExp("Select bonus"),
				skin.getStyle("title", Label.LabelStyle.class));
		// The bonus window is one screen width to the right of the level window.
		lblSelectBonus.x = (int) Math.round(GravityBounds.ANDROID_WIDTH / 2f)
				- Math.round(lblSelectBonus.getPrefWidth() / 2f)
				+ GravityBounds.ANDROID_WIDTH + currentPixelPosition;
		lblSelectBonus.y = GravityBounds.ANDROID_HEIGHT
				- lblSelectBonus.getPrefHeight()
				- GravityBounds.getAjustedSizeY(15);
		lstBonusWindowActors.add(lblSelectBonus);
		lstLabels.add(lblSelectBonus);
		for (int indexRowLevel = 0; indexRowLevel <= bonusLevelCount
				/ nbLevelPerRow; indexRowLevel++) {
			for (int indexColLevel = 0; indexColLevel < nbLevelPerRow; indexColLevel++) {
				final int finalLevel = nbLevelPerRow * indexRowLevel
						+ indexColLevel + 1;
				// Si on a dépasser le montant max de niveau disponible pour ce
				// mode on break le loop.
				if (finalLevel > bonusLevelCount)
					break;
				// This matches the check above. On row bonusLevelCount / 8, columns stop at
				// bonusLevelCount % 8. For example, 12 bonus levels give columns 0 to 3 on row 1.
				if (indexRowLevel >= Math.floor(bonusLevelCount
						/ nbLevelPerRow)
						&& indexColLevel >= bonusLevelCount % nbLevelPerRow)
					break;

				final LevelButton btnLevelCourant = new LevelButton(
						(isLocked) ? ""
								: String.valueOf(finalLevel),
						(isLocked) ? skin.getStyle("locked",
								Button.ButtonStyle.class) : skin.getStyle(buttonStyle,
								Button.ButtonStyle.class),
						Score.getScore(pDifficulty, finalLevel + 20),
						isLocked, Score.getScoreGhostMode(difficulty,
								finalLevel + 20) == 1);
				btnLevelCourant.width = BUTTON_WIDHT;
				btnLevelCourant.height = BUTTON_HEIGHT;
				btnLevelCourant.x = GravityBounds.ANDROID_WIDTH
						+ (MARGIN_LEFT_BUTTON_PACK
								+ indexColLevel * (int) btnLevelCourant.width
								+ MARGIN_LEVEL_BUTTONS * 2 * indexColLevel)
						+ currentPixelPosition;
				btnLevelCourant.y = GravityBounds.ANDROID_HEIGHT
						- (MARGIN_TOP_LEVELS
								+ indexRowLevel
								* (int) btnLevelCourant.height + (MARGIN_LEVEL_BUTTONS
								* 2 * indexRowLevel));

				lstLvlBtns.add(btnLevelCourant);
				lstBonusWindowActors.add(btnLevelCourant);
				ui.addActor(btnLevelCourant);

				if (!btnLevelCourant.isLocked) {
					btnLevelCourant.setClickListener(new ClickListener() {

						@Override
						public void click(Actor arg0) {
							if (!isInActionOfSliding) {
								Assets.playSound(Assets.clickMenu);
								game.setScreen(new GameScreen(game, difficulty,
										finalLevel + levelCount));
							}
						}
					});
				}
			}
		}
		// -----------------------------------------------------------------------------------------
		// --------------------------------------FENETRE DES ACHIEVEMENTS
		// ----------------------------------------------
		lblSelectAchievements = new Label(Language.getExp("Achievements"),
				skin.getStyle("title", Label.LabelStyle.class));
		// The achievements window is one screen width to the left of the level window.
		lblSelectAchievements.x = (int) Math
				.round(GravityBounds.ANDROID_WIDTH / 2f)
				- Math.round(lblSelectAchievements.getPrefWidth() / 2f)
				- GravityBounds.ANDROID_WIDTH + currentPixelPosition;
		lblSelectAchievements.y = GravityBounds.ANDROID_HEIGHT
				- lblSelectAchievements.getPrefHeight()
				- GravityBounds.getAjustedSizeY(15);
		lstAchievementsWindowActors.add(lblSelectAchievements);
		lstLabels.add(lblSelectAchievements);
		// Etiquette des mode bonus dans la fenêtre des niveaux
		Label lblBonusLevelWindow = new Label(Language.getExp("Bonus"),
				skin.getStyle("default", Label.LabelStyle.class));
		lblBonusLevelWindow.x = GravityBounds.ANDROID_WIDTH - (GravityBounds.getAjustedSizeX(75) + lblBonusLevelWindow.getPrefWidth())
				+ currentPixelPosition;
		lblBonusLevelWindow.y = lblSelectLevel.y - GravityBounds.getAjustedSizeY(50);
		
		// Etiquette des achievements dans la fenêtre des niveaux
		Label lblAchievementLevelWindow = new Label(
				Language.getExp("Achievements"), skin.getStyle("default",
						Label.LabelStyle.class));
		lblAchievementLevelWindow.x = GravityBounds.getAjustedSizeX(75)
				+ currentPixelPosition;
		lblAchievementLevelWindow.y = lblSelectLevel.y - GravityBounds.getAjustedSizeY(50);
		// Image des bonus
		Image imgBonusLevelWindow = new Image("imgBonusLevelWindow",
				Assets.fowardIcon);
		imgBonusLevelWindow.touchable = false;
		imgBonusLevelWindow.x = GravityBounds.ANDROID_WIDTH
				- GravityBounds.getAjustedSizeX(15) - imgBonusLevelWindow.width
				+ currentPixelPosition;
		// This centers the icon vertically on its label: the label's mid-height minus half the
		// image height.
		imgBonusLevelWindow.y = lblBonusLevelWindow.y
				+ (int) Math.round(lblBonusLevelWindow.getPrefHeight() / 2)
				- (int) Math.round(imgBonusLevelWindow.height / 2);

		// Image Achievements
		Image imgAchievementsLevelWindow = new Image(
				"imgAchievementsLevelWindow", Assets.backIcon);
		imgAchievementsLevelWindow.touchable = false;
		imgAchievementsLevelWindow.x = GravityBounds.getAjustedSizeX(15)
				+ currentPixelPosition;
		imgAchievementsLevelWindow.y = lblAchievementLevelWindow.y
				+ (int) Math
						.round(lblAchievementLevelWindow.getPrefHeight() / 2)
				- (int) Math.round(imgAchievementsLevelWindow.height / 2);

		// Ajouts à la liste de composants liés à la fenêtre Level
		lstLevelWindowActors.add(lblAchievementLevelWindow);
		lstLevelWindowActors.add(lblBonusLevelWindow);
		lstLevelWindowActors.add(imgBonusLevelWindow);
		lstLevelWindowActors.add(imgAchievementsLevelWindow);

		// Ajouts à la liste de label
		lstLabels.add(lblBonusLevelWindow);
		lstLabels.add(lblAchievementLevelWindow);
		lstLabels.add(imgBonusLevelWindow);
		lstLabels.add(imgAchievementsLevelWindow);

		// --------------------------------------FENETRE DES NIVEAUX BONUS
		// ----------------------------------------------

		Label lblLevelBonusWindow = new Label(Language.getExp("Levels"),
				skin.getStyle("default", Label.LabelStyle.class));
		lblLevelBonusWindow.x = GravityBounds.getAjustedSizeX(75)
				+ currentPixelPosition + GravityBounds.ANDROID_WIDTH;
		lblLevelBonusWindow.y = lblSelectBonus.y
				- GravityBounds.getAjustedSizeY(50);
		Image imgLevelBonusWindow = new Image("imgLevelBonusWindow",
				Assets.backIcon);
		imgLevelBonusWindow.touchable = false;
		imgLevelBonusWindow.x = GravityBounds.getAjustedSizeX(15)
				+ currentPixelPosition + GravityBounds.ANDROID_WIDTH;
		imgLevelBonusWindow.y = lblLevelBonusWindow.y
				+ (int) Math.round(lblLevelBonusWindow.getPrefHeight() / 2)
				- (int) Math.round(imgLevelBonusWindow.height / 2);
		// moveUIHorizontal shifts all three window lists by the same amount, so this bonus-window
		// item moves correctly from the level list. Its +ANDROID_WIDTH offset places it on the
		// bonus window.
		lstLevelWindowActors.add(lblLevelBonusWindow);
		lstLevelWindowActors.add(imgLevelBonusWindow);

		lstLabels.add(lblLevelBonusWindow);
		lstLabels.add(imgLevelBonusWindow);
		// --------------------------------------FENETRE ACHIEVEMENTS
		// ----------------------------------------------

		lblLevelAchievementsWindow = new Label(Language.getExp("Levels"),
				skin.getStyle("default", Label.LabelStyle.class));
		lblLevelAchievementsWindow.x = GravityBounds.ANDROID_WIDTH
				- (GravityBounds.getAjustedSizeX(75) + lblLevelAchievementsWindow.getPrefWidth())
				- GravityBounds.ANDROID_WIDTH + currentPixelPosition;
		lblLevelAchievementsWindow.y = lblSelectAchievements.y
				- GravityBounds.getAjustedSizeY(50);
		imgLevelAchievementsWindow = new Image("imgLevelAchievementsWindow",
				Assets.fowardIcon);
		imgLevelAchievementsWindow.touchable = false;
		imgLevelAchievementsWindow.x = GravityBounds.ANDROID_WIDTH
				- GravityBounds.getAjustedSizeX(15)
				- imgLevelAchievementsWindow.width
				- GravityBounds.ANDROID_WIDTH + currentPixelPosition;
		imgLevelAchievementsWindow.y = lblLevelAchievementsWindow.y
				+ (int) Math.round(lblLevelAchievementsWindow.getPrefHeight()
						/ 2) - (int) Math.round(imgLevelAchievementsWindow.height / 2);

		// These are kept out of lstAchievementsWindowActors because moveAchievementsUIVertical
		// moves them through their own fields. Being in both would move them twice vertically.
		// Horizontally, all three lists are moved alike, so the list chosen matters only for
		// vertical scrolling.
		lstLevelWindowActors.add(lblLevelAchievementsWindow);
		lstLevelWindowActors.add(imgLevelAchievementsWindow);

		lstLabels.add(lblLevelAchievementsWindow);
		lstLabels.add(imgLevelAchievementsWindow);

		// Panel noir translucide qui empêche la manipulation des autres éléments
		shadowPane = new Table("shadowPane");
		shadowPane.visible = false;
		shadowPane.width = GravityBounds.ANDROID_WIDTH;
		shadowPane.height = GravityBounds.ANDROID_HEIGHT;
		shadowPane.setBackground(Assets.shadowBackground);
		shadowPane.defaults();

		// ----------------------------- LOCKED LEVEL PANEL --------------------
		lockedLevelPane = new Table("lockedLevelPane");
		lockedLevelPane.touchable = false;
		lockedLevelPane.visible = false;
		// x = W / 10 centers a pane 4W/5 wide. For example, W = 800 gives x = 80 and width = 640,
		// and H = 480 gives y = 45 and height = 320.
		lockedLevelPane.x = (GravityBounds.ANDROID_WIDTH * 1 / 5) / 2;
		lockedLevelPane.y = (GravityBounds.ANDROID_HEIGHT * 1 / 3) / 2 - 35;
		lockedLevelPane.width = GravityBounds.ANDROID_WIDTH * 4 / 5;
		lockedLevelPane.height = GravityBounds.ANDROID_HEIGHT * 2 / 3;
		lockedLevelPane.setBackground(Assets.msgBoxPane);
		lockedLevelPane.defaults();

		lockedLevelTitlePane = new Table("lockedLevelTitlePane");
		lockedLevelTitlePane.touchable = false;
		lockedLevelTitlePane.visible = false;
		lockedLevelTitlePane.x = lockedLevelPane.x + 30;
		// The title bar sits right on top of the message pane's upper edge.
		lockedLevelTitlePane.y = lockedLevelPane.y + lockedLevelPane.height;
		lockedLevelTitlePane.width = 400;
		lockedLevelTitlePane.height = 60;
		lockedLevelTitlePane.setBackground(Assets.msgBoxTitlePane);
		lockedLevelTitlePane.defaults();

		Button btnOk = new Button("OK", skin.getStyle("generalTitle",
				Button.ButtonStyle.class), "btnOK");
		Label lblLevelLocked = new Label(Language.getExp("Level locked msg"),
				skin.getStyle("default", Label.LabelStyle.class));
		Label lblLevelLockedTitle = new Label(Language.getExp("Level locked"),
				skin.getStyle("smallTitle", Label.LabelStyle.class));
		btnOk.setClickListener(new ClickListener() {
			@Override
			public void click(Actor arg0) {
				// Closing the message hides both panes and the shadow and makes the level pane
				// touchable again.
				lockedLevelPane.visible = false;
				lockedLevelPane.touchable = false;
				lockedLevelTitlePane.visible = false;
				lockedLevelTitlePane.touchable = false;
				shadowPane.visible = false;
				pane.touchable = true;
			}
		});
		// -----------------------------------------------
		lockedLevelTitlePane.row().center();
		lockedLevelTitlePane.add(lblLevelLockedTitle);

		lockedLevelPane.row().padBottom(30).padTop(20).center();
		lockedLevelPane.add(lblLevelLocked);

		// Alignement 1 = centre
		lockedLevelPane.row().bottom().padBottom(30).center();
		lockedLevelPane.add(btnOk).minWidth(200).minHeight(70)
				.align(1);

		// ------------------------------------------------------------------------

		ui.addActor(pane);
		ui.addActor(btnBack);
		ui.addActor(shadowPane);
		ui.addActor(lockedLevelPane);
		ui.addActor(lockedLevelTitlePane);

		Assets.setMusic(Assets.openingMusic);
	}

	@Override
	public void update(float pDeltaTime) {
		// ------------------------------------------------------
		// -------------------------MOVE----------------------------------
		if (isSliding == false) {
			// In update(), input is polled directly rather than through the stage. A fresh touch
			// records its start, and a touch while one is already tracked is handled as a drag
			// step.
			if (Gdx.input.justTouched() == true) {
				if (isTouching == false) {
					touchPosInit.x = Gdx.input.getX(0);
					touchPosInit.y = Gdx.input.getY(0);
					touchPosPrev.x = Gdx.input.getX(0);
					touchPosPrev.y = Gdx.input.getY(0);
					touchPosActual.x = Gdx.input.getX(0);
					touchPosActual.y = Gdx.input.getY(0);

					isTouching = true;
					isSliding = false;
					isInActionOfSliding = false;
				} else {
					touchPosPrev.x = touchPosActual.x;
					touchPosPrev.y = touchPosActual.y;
					touchPosActual.x = Gdx.input.getX(0);
					touchPosActual.y = Gdx.input.getY(0);
					// analyseSlide returns prev minus actual, so the negation makes the content
					// follow the finger. For example, prev.x 300 and actual.x 320 give x = -20 and
					// a move of +20.
					int pixelToMove = -(int) analyseSlide(touchPosPrev,
							touchPosActual).x;
					// A step is dropped whole, not clipped, if it would carry the windows more
					// than MARGIN_WINDOWS_END past the first or last window position. This limits
					// overscroll during a drag.
					if (currentPixelPosition + pixelToMove >= (WINDOW_POSITION[WINDOW_MIN] - MARGIN_WINDOWS_END)
							&& (currentPixelPosition + pixelToMove) <= (MARGIN_WINDOWS_END + WINDOW_POSITION[WINDOW_MAX])) {
						if (currentWindow == WINDOW_MAX
								&& (int) Math
										.abs(analyseSlide(touchPosPrev,
												touchPosActual).x) < (int) Math
										.abs(analyseSlide(touchPosPrev,
												touchPosActual).y)) {
							moveAchievementsUIVertical((int) analyseSlide(
									touchPosPrev, touchPosActual).y);
						} else {
							moveUIHorizontal(pixelToMove);
						}
					}
					// Lorsque l'on touche le screen et que l'on slide, on
					// ajoute la ligne suivante pour bloqué les autres
					// interaction

					if (isInActionOfSliding == false) {
						// Once the finger has moved MINIMUM_SLIDE_LENGHT from the touch start,
						// this flag stays set until the slide animation ends or a new touch
						// begins. Level buttons check it and ignore the click, so dragging across
						// a button never starts a level.
						isInActionOfSliding = (analyseSlide(touchPosInit,
								touchPosActual).z >= MINIMUM_SLIDE_LENGHT) ? true
								: false;
					}
				}
			} else if (isTouching == true
					&& Gdx.input.isTouched(0) == false) {
				// On release, a total movement of at least MINIMUM_SLIDE_LENGHT counts as a swipe.
				// Anything shorter falls to the else branch, which snaps back to the current
				// window.
				if (analyseSlide(touchPosInit, touchPosActual).z >= MINIMUM_SLIDE_LENGHT) {
					// On the achievements window, a mostly vertical swipe was a list scroll, so
					// the horizontal offset is only snapped back to the achievements position and
					// no window change happens.
					if (currentWindow == WINDOW_MAX
							&& Math.abs(analyseSlide(touchPosInit,
									touchPosActual).x) < Math.abs(analyseSlide(
									touchPosInit, touchPosActual).y)) {
						isTouching = false;
						moveUIHorizontal(WINDOW_POSITION[WINDOW_MAX]
								- currentPixelPosition);

					} else {
						// Leaving the achievements window with a horizontal swipe sets this flag.
						// When the slide ends on another window, the vertical scroll is reset, so
						// the list reopens at the top.
						if (currentWindow == WINDOW_MAX)
							replaceUIAchievements = true;

						isTouching = false;
						isSliding = true;
						// The sign of x is taken from init minus actual, so x > 0 means the finger
						// moved left. At the first window that cannot go further, so it slides
						// back to its own position.
						if (currentWindow == WINDOW_MIN) {
							if ((int) analyseSlide(touchPosInit, touchPosActual).x > 0) {
								pixelPositionToObtain = WINDOW_POSITION[WINDOW_MIN];
							} else {
								currentWindow++;
								pixelPositionToObtain = WINDOW_POSITION[currentWindow];
							}
							direction = DIRECTION_RIGHT;
						} else if (currentWindow == WINDOW_MAX) {
							if ((int) analyseSlide(touchPosInit, touchPosActual).x > 0) {
								currentWindow--;
								pixelPositionToObtain = WINDOW_POSITION[currentWindow];
							} else {
								pixelPositionToObtain = WINDOW_POSITION[WINDOW_MAX];
							}
							direction = DIRECTION_LEFT;
						} else {
							if ((int) analyseSlide(touchPosInit, touchPosActual).x > 0) {
								currentWindow--;
								direction = DIRECTION_LEFT;
							} else {
								currentWindow++;
								direction = DIRECTION_RIGHT;
							}
							pixelPositionToObtain = WINDOW_POSITION[currentWindow];
						}

					}
				} else {
					// A movement shorter than the threshold is treated as a tap, and the windows
					// snap back to the current window position.
					isTouching = false;
					moveUIHorizontal(WINDOW_POSITION[currentWindow]
							- currentPixelPosition);
				}
			} else if (isTouching == true
					&& Gdx.input.isTouched(0) == true) {
				touchPosPrev.x = touchPosActual.x;
				touchPosPrev.y = touchPosActual.y;
				touchPosActual.x = Gdx.input.getX(0);
				touchPosActual.y = Gdx.input.getY(0);
				int pixelToMove = -(int) analyseSlide(touchPosPrev,
						touchPosActual).x;
				if (currentPixelPosition + pixelToMove >= (WINDOW_POSITION[WINDOW_MIN] - MARGIN_WINDOWS_END)
						&& (currentPixelPosition + pixelToMove) <= (MARGIN_WINDOWS_END + WINDOW_POSITION[WINDOW_MAX])) {
					if (currentWindow == WINDOW_MAX
							&& (int) Math.abs(analyseSlide(touchPosPrev,
									touchPosActual).x) < (int) Math.abs(analyseSlide(
									touchPosPrev, touchPosActual).y)) {
						moveAchievementsUIVertical((int) analyseSlide(touchPosPrev,
								touchPosActual).y);
					} else {
						moveUIHorizontal(pixelToMove);
					}
				}
				// Lorsque l'on touche le screen et que l'on slide, on ajoute la
				// ligne suivante pour bloqué les autres interaction
				if (isInActionOfSliding == false) {
					isInActionOfSliding = (analyseSlide(touchPosInit,
							touchPosActual).z >= MINIMUM_SLIDE_LENGHT) ? true
							: false;
				}
			}
		} else if (isSliding == true) {
			moveUIHorizontal(direction * SLIDING_SPEED);
			// Each frame of the animation moves every window by a fixed SLIDING_SPEED, not scaled
			// by delta time, until the position reaches or passes the target; the final call snaps
			// it exactly onto the target so windows never stay misaligned by a partial step.
			if ((currentPixelPosition <= pixelPositionToObtain
					&& direction == DIRECTION_LEFT || currentPixelPosition >= pixelPositionToObtain
					&& direction == DIRECTION_RIGHT)) {
				moveUIHorizontal(pixelPositionToObtain - currentPixelPosition);
				isSliding = false;
				isInActionOfSliding = false;
				// The vertical reset is skipped when a swipe bounced back onto the achievements
				// window, so the list keeps its scroll position.
				if (replaceUIAchievements == true) {
					if (currentWindow != WINDOW_MAX) {
						moveAchievementsUIVertical(0
								- currentPixelPositionVertical);
					}
					replaceUIAchievements = false;
				}
			}

		}
	}

	// ------------------------------------------------
	// ------------------- Déplace l'interface sur l'axe Y et gère les limites
	// minimum et maximum
	private void moveAchievementsUIVertical(int pDistance) {
		// The total vertical offset is clamped to [0, maxPixelVertical]. A step that would
		// overshoot moves everything only up to the bound. For example, offset 300, max 340 and
		// distance 60 move by 40 and leave the offset at 340.
		if ((currentPixelPositionVertical + pDistance) < 0) {
			for (int cpt = 0; cpt < lstAchievementsWindowActors.size(); cpt++) {
				lstAchievementsWindowActors.get(cpt).y += 0
						- currentPixelPositionVertical;
			}
			for (int cpt = 0; cpt < lstAchievements.size(); cpt++) {
				lstAchievements.get(cpt).moveAchievementUIVertical(
						0 - currentPixelPositionVertical);
			}

			// The back button and the two navigation items of the achievements window are not in
			// lstAchievementsWindowActors, so they are moved here explicitly to scroll along with
			// the list.
			btnBack.y += 0 - currentPixelPositionVertical;
			lblLevelAchievementsWindow.y += 0 - currentPixelPositionVertical;
			imgLevelAchievementsWindow.y += 0 - currentPixelPositionVertical;
			currentPixelPositionVertical = 0;
		} else if ((currentPixelPositionVertical + pDistance) > maxPixelVertical) {

			for (int cpt = 0; cpt < lstAchievementsWindowActors.size(); cpt++) {
				lstAchievementsWindowActors.get(cpt).y += maxPixelVertical
						- currentPixelPositionVertical;
			}
			for (int cpt = 0; cpt < lstAchievements.size(); cpt++) {
				lstAchievements.get(cpt).moveAchievementUIVertical(
						(int) maxPixelVertical - currentPixelPositionVertical);
			}
			btnBack.y += maxPixelVertical - currentPixelPositionVertical;
			lblLevelAchievementsWindow.y += maxPixelVertical
					- currentPixelPositionVertical;
			imgLevelAchievementsWindow.y += maxPixelVertical
					- currentPixelPositionVertical;
			currentPixelPositionVertical = (int) maxPixelVertical;
		} else {
			for (int cpt = 0; cpt < lstAchievementsWindowActors.size(); cpt++) {
				lstAchievementsWindowActors.get(cpt).y += pDistance;
			}
			for (int cpt = 0; cpt < lstAchievements.size(); cpt++) {
				lstAchievements.get(cpt).moveAchievementUIVertical(pDistance);
			}
			btnBack.y += pDistance;
			lblLevelAchievementsWindow.y += pDistance;
			imgLevelAchievementsWindow.y += pDistance;
			currentPixelPositionVertical += pDistance;
		}

	}

	// ------------------------------------------------
	// --------------------- Déplace l'interface sur l'axe X
	private void moveUIHorizontal(int pDistance) {
		for (int cpt = 0; cpt < lstLevelWindowActors.size(); cpt++) {
			lstLevelWindowActors.get(cpt).x += pDistance;
		}
		for (int cpt = 0; cpt < lstBonusWindowActors.size(); cpt++) {
			lstBonusWindowActors.get(cpt).x += pDistance;
		}
		for (int cpt = 0; cpt < lstAchievementsWindowActors.size(); cpt++) {
			lstAchievementsWindowActors.get(cpt).x += pDistance;
		}
		for (int cpt = 0; cpt < lstAchievements.size(); cpt++) {
			lstAchievements.get(cpt).moveAchievementUIHorizontal(pDistance);
		}
		// Every actor keeps the offset given by currentPixelPosition. Any actor added later must
		// include the current value in its x, as the constructor does.
		currentPixelPosition += pDistance;
	}

	// ---------------------------------------------------------------
	@Override
	public void present(float pDeltaTime) {
		// Catching the back key keeps it from being passed to the OS, so the stage's back listener
		// can return to the difficulty screen.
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
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.draw(Assets.levelBackground, 0, 0, GravityBounds.ANDROID_WIDTH,
				GravityBounds.ANDROID_HEIGHT);
		// --------------------------- draw Level background image
		batch.setColor(1, 1, 1, 0.75f);
		backgroundCourant.draw(batch, 0, 0, GravityBounds.ANDROID_WIDTH,
				GravityBounds.ANDROID_HEIGHT);
		batch.setColor(1, 1, 1, 1);
		// ---------------------------
		batch.end();

		// The delta is capped at 1/30 s, so one long frame advances stage actions by at most that
		// much.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		ui.draw();
		batch.begin();
		int cpt = 0;

		// lstLabels actors are never added to ui, so this loop is their only draw. It runs after
		// ui.draw(), which keeps them on top of the stage.
		for (cpt = 0; cpt < lstLabels.size(); cpt++) {
			lstLabels.get(cpt).draw(batch, 1);
		}

		for (cpt = 0; cpt < lstLvlBtns.size(); cpt++) {
			lstLvlBtns.get(cpt).draw(batch, 1);
		}
		for (cpt = 0; cpt < lstAchievements.size(); cpt++) {
			lstAchievements.get(cpt).draw(batch, 1);
		}
		btnBack.draw(batch, 1);

		batch.end();
	}

	/**
	 * Returns pPos1 minus pPos2 in x and y, truncated to int, with the rounded Euclidean length in
	 * z. For example, (300,200) to (330,240) gives (-30, -40, 50).
	 */
	public Vector3 analyseSlide(Vector2 pPos1, Vector2 pPos2) {
		int distanceX = (int) (pPos1.x - pPos2.x);
		int distanceY = (int) (pPos1.y - pPos2.y);
		// Pour vérifier si l'écart entre pPos1 et pPos2 est vraiment un slide
		int slideLenght = (int) Math.round(Math.sqrt(Math.pow(distanceX, 2)
				+ Math.pow(distanceY, 2)));
		return new Vector3(distanceX, distanceY, slideLenght);
	}

	@Override
	public boolean isShowingPub() {
		return true;
	}
}
