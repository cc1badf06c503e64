/*
 * Builds and runs the options menu, where the player sets audio, on-screen arrows, accelerometer
 * use, orientation and sensitivity, and language. The constructor creates every widget, seeds each
 * one from Settings, then attaches listeners that write changes straight back to Settings. The
 * widgets sit in a Table inside a TouchScrollPane on a UIStage that receives input. Each frame,
 * present draws a full-screen background through its own camera and batch, then steps and draws
 * the stage. The back button and the back handler both return to previousScreen if one was set, or
 * else to a new main menu.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ComboBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.framework.TouchScrollPane;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

public class OptionScreen extends Screen {

	float currentViewPortWidth = GravityBounds.ANDROID_WIDTH;
	float currentViewPortHeight = GravityBounds.ANDROID_HEIGHT;
	/**
	 * Truncated to int after scaling, e.g. DELTA_RATIO 1.5 gives 300 and 15 for the next field.
	 */
	int spaceBesideButton = (int) (200 * GravityBounds.DELTA_RATIO);
	int spaceTopButton = (int) (10 * GravityBounds.DELTA_RATIO);

	Skin skin;
	UIStage ui;
	OrthographicCamera guiCam;
	SpriteBatch batch;
	Screen previousScreen;

	private Label lblOptionTitle;
	private Label lblSoundTitle;
	private Label lblControlsTitle;
	private Label lblAccelerometerTitle;
	private Label lblLanguagesTitle;

	private CheckBox chkSound;
	private CheckBox chkMusic;
	private CheckBox chkShowArrow;
	private CheckBox chkAccelerator;

	private Label lblSensitivity;
	private Slider sldSensivity;
	private Label lblLow;
	private Label lblMid;
	private Label lblHigh;
	private ComboBox cboAccelerometerProperties;

	private ComboBox cboLanguage;

	/**
	 * Ad layout and camera are set up first, then widgets are created, then seeded from Settings,
	 * then given listeners, and the Table layout comes last.
	 */
	public OptionScreen(Game pGame) {
		super(pGame);
		Assets.previousScreen = this;

		// The width test is strictly greater, so a width of 800 still gets "bottom-small" and 1280
		// gets "bottom-big".
		if (GravityBounds.ANDROID_WIDTH > 800) {
			GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
		}
		else {
			GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
		}
		GravityBounds.adHandler.alignAdOnSide(1);

		// The camera is sized and centred on the fixed ANDROID dimensions, so the background fills
		// that logical area.
		this.guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
		this.guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);
		this.batch = new SpriteBatch();
		// Starts null, so back goes to a new main menu unless setPreviousScreen is called after
		// construction.
		this.previousScreen = null;

		this.skin = Assets.skin;

		// The stage uses the real window size from Gdx.graphics, not the ANDROID dimensions the
		// camera uses.
		ui = new UIStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		// Handles the stage's back event with the same rule as the on-screen back button: resume
		// and show previousScreen when set, else build a main menu.
		ui.setBackListener(new UIStage.BackListener() {
			public void back() {
				if (OptionScreen.this.previousScreen == null) {
					game.setScreen(new MainMenuScreen(game, false));
				}
				else {
					previousScreen.resume();
					game.setScreen(previousScreen);
				}

			}
		});
		// The stage must be the input processor, or none of the widgets below can receive touches.
		Gdx.input.setInputProcessor(ui);
		final Table pane = new Table("pane");
		TouchScrollPane tsPane = new TouchScrollPane(pane, ui, skin);

		Button btnBack = new Button(Assets.buttonStyle);
		Image imgBack = new Image("imgBack", Assets.backIcon);
		imgBack.width = GravityBounds.getAjustedSizeX(imgBack.width);
		imgBack.height = GravityBounds.getAjustedSizeY(imgBack.height);
		// With touch turned off, presses on the icon reach the enclosing button's click listener.
		imgBack.touchable = false;
		btnBack.add(imgBack);
		btnBack.x = 15;
		btnBack.y = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(55) - 15;
		btnBack.width = GravityBounds.getAjustedSizeX(90);
		btnBack.height = GravityBounds.getAjustedSizeY(55);
		btnBack.setClickListener(new ClickListener() {
			public void click(Actor actor) {
				Assets.playSound(Assets.clickMenu);
				if (OptionScreen.this.previousScreen == null) {
					game.setScreen(new MainMenuScreen(game, false));
				}
				else {
					previousScreen.resume();
					game.setScreen(previousScreen);
				}
			}
		});

		ui.addActor(tsPane);
		ui.addActor(btnBack);

		pane.width = GravityBounds.ANDROID_WIDTH;
		pane.height = GravityBounds.ANDROID_HEIGHT;

		pane.setBackground(Assets.noBackground);

		tsPane.width = GravityBounds.ANDROID_WIDTH;
		tsPane.height = GravityBounds.ANDROID_HEIGHT;

		lblOptionTitle = new Label(Language.getExp("Options"), Assets.labelTitleStyle);

		lblSoundTitle = new Label(Language.getExp("Audio"), Assets.labelSmallTitleStyle);
		lblControlsTitle = new Label(Language.getExp("Controls"), Assets.labelSmallTitleStyle);
		lblAccelerometerTitle = new Label(Language.getExp("AccelerometerProp"), Assets.labelSmallTitleStyle);
		lblLanguagesTitle = new Label(Language.getExp("Language"), Assets.labelSmallTitleStyle);

		chkSound = new CheckBox(Language.getExp("Sound enabled"), Assets.chkBoxStyle);
		chkMusic = new CheckBox(Language.getExp("Music enabled"), Assets.chkBoxStyle);
		chkShowArrow = new CheckBox(Language.getExp("Arrows visible"), Assets.chkBoxStyle);
		chkAccelerator = new CheckBox(Language.getExp("Accelerometer enabled"), Assets.chkBoxStyle);

		lblSensitivity = new Label(Language.getExp("Sensitivity"), Assets.labelStyle);
		// Range 0 to 100 in steps of 5; the value is passed unchanged to Settings.setSensivity.
		sldSensivity = new Slider(0, 100, 5, skin);
		lblLow = new Label(Language.getExp("Low"), Assets.labelStyle);
		lblMid = new Label(Language.getExp("Medium"), Assets.labelStyle);
		lblHigh = new Label(Language.getExp("High"), Assets.labelStyle);

		// Index 0 means parallel to the floor and index 1 means perpendicular, matching the
		// boolean mapping used further down.
		cboAccelerometerProperties = new ComboBox(new String[] { Language.getExp("Parallel"), Language.getExp("Perpendicular") }, ui, Assets.cmbBoxStyle);

		// The selected index is stored directly as Settings.language, so the item order must
		// follow the language index values.
		cboLanguage = new ComboBox(new String[] { Language.getExp("English"), Language.getExp("French") }, ui, Assets.cmbBoxStyle);

		// The box is clicked to match the saved state before its listener is attached, so seeding
		// plays no sound and writes nothing back to Settings; the same order is used for the other
		// three checkboxes.
		if (Settings.musicEnabled) {
			chkMusic.click();
		}

		chkMusic.setClickListener(new ClickListener() {

			public void click(Actor actor) {
				CheckBox chkBox = (CheckBox) actor;
				Assets.playSound(Assets.clickOptions);

				// The checkbox state is saved first, then music starts or stops at once to match
				// it.
				Settings.setMusicEnabled(chkBox.isChecked);

				if (chkBox.isChecked) {
					Assets.playMusic();
				}
				else {
					Assets.stopMusic();
				}
			}
		});

		if (Settings.soundEnabled) {
			chkSound.click();
		}

		chkSound.setClickListener(new ClickListener() {

			public void click(Actor actor) {
				CheckBox chkBox = (CheckBox) actor;
				Assets.playSound(Assets.clickOptions);
				Settings.setSoundEnabled(chkBox.isChecked);
			}
		});

		if (Settings.accelerometerEnabled) {
			chkAccelerator.click();
		}

		chkAccelerator.setClickListener(new ClickListener() {

			public void click(Actor actor) {
				CheckBox chkBox = (CheckBox) actor;
				Assets.playSound(Assets.clickOptions);
				Settings.setAccelerometerEnabled(chkBox.isChecked);
			}
		});

		if (Settings.arrowsEnabled) {
			chkShowArrow.click();
		}

		chkShowArrow.setClickListener(new ClickListener() {

			public void click(Actor actor) {
				CheckBox chkBox = (CheckBox) actor;

				Assets.playSound(Assets.clickOptions);
				Settings.setArrowsEnabled(chkBox.isChecked);
			}
		});

		// This listener is attached before setValue further down seeds the slider from Settings.
		sldSensivity.setValueChangedListener(new Slider.ValueChangedListener() {

			public void changed(Slider slider, float pSensivity) {
				Settings.setSensivity(pSensivity);
			}
		});

		// true maps to 0 (Parallel) and false to 1 (Perpendicular), and this is set before the
		// listener is attached.
		cboAccelerometerProperties.setSelection(Settings.accelerometerParallelToTheFloor ? 0 : 1);
		cboAccelerometerProperties.setSelectionListener(new ComboBox.SelectionListener() {

			public void selected(ComboBox comboBox, int index, String text) {
				Assets.playSound(Assets.clickOptions);
				Settings.setAccelerometerParallelToTheFloor(index == 0);
			}
		});

		cboLanguage.setSelection(Settings.language);
		cboLanguage.setSelectionListener(new ComboBox.SelectionListener() {

			public void selected(ComboBox comboBox, int languageIndex, String text) {
				Assets.playSound(Assets.clickOptions);
				Settings.setLanguage(languageIndex);
				// Every caption is re-read after the new language is saved, so the open screen
				// relabels itself without being rebuilt.
				setUiControlsText();
			}
		});

		sldSensivity.setValue(Settings.sensivity);

		// Called once after all widgets exist, because it reads and resets selections on both
		// combo boxes.
		setUiControlsText();

		pane.defaults();
		pane.row().center();
		pane.add(lblOptionTitle).colspan(3).align(1);
		pane.row().padTop(GravityBounds.getAjustedSizeY(15));
		pane.add(lblSoundTitle).colspan(3).align(8);

		pane.row().padTop(GravityBounds.getAjustedSizeY(5));
		pane.add(chkSound).colspan(3).align(8).padLeft(GravityBounds.getAjustedSizeX(15));
		pane.row().padTop(GravityBounds.getAjustedSizeY(15));
		pane.add(chkMusic).colspan(3).align(8).padLeft(GravityBounds.getAjustedSizeX(15));

		pane.row().padTop(GravityBounds.getAjustedSizeY(25));
		pane.add(lblControlsTitle).colspan(3).align(8);
		pane.row().padTop(5);
		pane.add(chkShowArrow).colspan(3).align(8).padLeft(GravityBounds.getAjustedSizeX(15));
		pane.row().padTop(15).fillX().left();
		// The right padding is chosen once, from the language active at construction: 270 scaled
		// for French and 225 otherwise. A later language change updates the text but keeps this
		// padding.
		if (Settings.language == Language.LANGUAGE_FRA) {
			pane.add(chkAccelerator).colspan(4).align(8).padRight(GravityBounds.getAjustedSizeX(270));
		}
		else {
			pane.add(chkAccelerator).colspan(4).align(8).padRight(GravityBounds.getAjustedSizeX(225));
		}

		pane.row().padTop(15);
		pane.add(lblAccelerometerTitle).colspan(3).align(8);
		pane.row().padTop(15);
		pane.add(cboAccelerometerProperties).colspan(3).align(8).padLeft(GravityBounds.getAjustedSizeX(15))
				.minWidth(GravityBounds.getAjustedSizeX(500));

		// This row's defaults give the sensitivity label a span of three columns and centre it.
		pane.row().padTop(10).colspan(3).center();
		pane.add(lblSensitivity);
		pane.row();
		pane.add(sldSensivity).fill(1f, 1.5f).colspan(3).minWidth(GravityBounds.getAjustedSizeX(600));
		pane.row().padTop(GravityBounds.getAjustedSizeY(20));
		// Low, Medium and High fill the three columns under the slider, forming its scale.
		pane.add(lblLow);
		pane.add(lblMid).center().padLeft(GravityBounds.getAjustedSizeX(70));
		pane.add(lblHigh).right();

		pane.row().padTop(GravityBounds.getAjustedSizeY(25));
		pane.add(lblLanguagesTitle).colspan(3).align(8);
		pane.row().padTop(GravityBounds.getAjustedSizeY(15));
		pane.add(cboLanguage).colspan(3).align(8).padLeft(GravityBounds.getAjustedSizeY(15))
				.padBottom(GravityBounds.getAjustedSizeY(120)).minWidth(GravityBounds.getAjustedSizeX(200));

		// Demo builds add an invisible spacer row that only adds extra blank height at the bottom
		// of the scrolling pane.
		if (Settings.isDemo) {
			Button space = new Button(" ", skin.getStyle("general", Button.ButtonStyle.class));
			space.visible = false;
			pane.row().padTop(GravityBounds.getAjustedSizeY(15));
			pane.add(space).colspan(3).align(8).padLeft(GravityBounds.getAjustedSizeX(15))
					.padBottom(GravityBounds.getAjustedSizeY(40)).minWidth(GravityBounds.getAjustedSizeX(200));
		}

	}

	@Override
	public void update(float pDeltaTime) {

	}

	@Override
	public void present(float pDeltaTime) {
		// Set on every frame, so the Android back key stays caught and goes to the app's input
		// processor.
		Gdx.input.setCatchBackKey(true);
		this.render();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Only the batch and the stage are created here; the skin and textures come from Assets
		// and are not released.
		batch.dispose();
		ui.dispose();
	}

	/**
	 * Reloads every visible string through Language.getExp and can be called again after the
	 * language changes.
	 */
	private void setUiControlsText() {
		lblOptionTitle.setText(Language.getExp("Options"));

		lblSoundTitle.setText(Language.getExp("Audio"));
		lblControlsTitle.setText(Language.getExp("Controls"));
		lblAccelerometerTitle.setText(Language.getExp("AccelerometerProp"));
		lblLanguagesTitle.setText(Language.getExp("Language"));

		chkSound.setText(Language.getExp("Sound enabled"));
		chkMusic.setText(Language.getExp("Music enabled"));
		chkShowArrow.setText(Language.getExp("Arrows visible"));
		chkAccelerator.setText(Language.getExp("Accelerometer enabled"));

		lblSensitivity.setText(Language.getExp("Sensitivity"));
		lblLow.setText(Language.getExp("Low"));
		lblMid.setText(Language.getExp("Medium"));
		lblHigh.setText(Language.getExp("High"));

		// Replacing a combo box's items could change its selection, so the index is saved and
		// reapplied. For example, Perpendicular stays at index 1 after its text becomes the other
		// language's word.
		int cboSelect = cboAccelerometerProperties.getSelectionIndex();
		cboAccelerometerProperties.setItems(new String[] { Language.getExp("Parallel"), Language.getExp("Perpendicular") });
		cboAccelerometerProperties.setSelection(cboSelect);

		cboSelect = cboLanguage.getSelectionIndex();
		cboLanguage.setItems(new String[] { Language.getExp("English"), Language.getExp("French") });
		cboLanguage.setSelection(cboSelect);
	}

	public void render() {

		// Only the colour buffer is cleared, and the background below then covers the full ANDROID
		// area.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		this.guiCam.update();

		this.batch.setProjectionMatrix(this.guiCam.combined);
		this.batch.begin();

		this.batch.draw(Assets.mainMenuShadowBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);

		this.batch.end();

		// The step is capped at 1/30 s, so a 0.5 s frame hitch advances stage actions by about
		// 0.033 s.
		this.ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		this.ui.draw();

		// The font scale is set after drawing, so it applies to text drawn with Assets.font from
		// the next frame on.
		Assets.font.setScale(GravityBounds.getRatioSizeX(), GravityBounds.getRatioSizeY());

	}

	/**
	 * Must be called after construction, because the constructor resets previousScreen to null.
	 */
	public void setPreviousScreen(Screen pPreviousScreen) {
		this.previousScreen = pPreviousScreen;
	}

	/**
	 * Always returns true for this screen.
	 */
	@Override
	public boolean isShowingPub() {

		return true;
	}

}
