/*
 * Shows a screen where the player types a code, checks it through RedeemCode and reports the
 * outcome in a modal message window. The constructor builds the whole screen: ads, camera, a
 * UIStage with back handling, a table holding the title, text field and Verify button, a hidden
 * shadow table, and a back button. Verify turns the text into an id, redeems it when allowed and
 * calls showMessageWindow, which fills the two shared labels, builds a message table and reveals
 * the shadow; closeMessageWindow hides both again. Each frame, present calls render, which paints
 * the background and then acts and draws the stage.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.RedeemCode;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

public class RedeemCodeScreen extends Screen {
	float currentViewPortWidth = GravityBounds.ANDROID_WIDTH;
	float currentViewPortHeight = GravityBounds.ANDROID_HEIGHT;
	int spaceBesideButton;
	int spaceTopButton;
	OrthographicCamera guiCam;
	SpriteBatch batch;
	Skin skin;
	UIStage ui;
	Table messagePane, shadowPane;
	Label lblMessage, lblMessageTitle;
	
	public RedeemCodeScreen(Game pGame) {
		super(pGame);
		spaceBesideButton = (int) (200 * GravityBounds.DELTA_RATIO);
		spaceTopButton = (int) (10 * GravityBounds.DELTA_RATIO);
		
		Assets.previousScreen = this;
		// Only widths above 800 get the big ad variant; a width of exactly 800 still takes the
		// small one.
		if (GravityBounds.ANDROID_WIDTH > 800)
			GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
		else
			GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
		
		GravityBounds.adHandler.alignAdOnSide(1);
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
	    guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);
		batch = new SpriteBatch();
		skin = Assets.skin;
		// The stage is sized in real screen pixels, while guiCam uses the ANDROID_WIDTH by
		// ANDROID_HEIGHT viewport, which only the background drawn in render goes through.
		ui = new UIStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		ui.setBackListener(new UIStage.BackListener() {
			@Override
			public void back() {
				game.setScreen(new MainMenuScreen(game, false));
			}
		});
		// The stage has to be the input processor, or its buttons, text field and back listener
		// receive no events.
		Gdx.input.setInputProcessor(ui);
		
		Table pane = new Table("window");
		pane.enableClipping(ui);
		pane.width = GravityBounds.ANDROID_WIDTH;
		pane.height = GravityBounds.ANDROID_HEIGHT;
		pane.setBackground(Assets.noBackground);
		pane.defaults();
		
		Button btnTutorial = new Button(Language.getExp("Tutorial"), Assets.buttonStyle);
		Button btnVerify = new Button(Language.getExp("Verify"), Assets.buttonStyle);
		final Button btnBack = new Button(skin.getStyle("general", Button.ButtonStyle.class));
		final TextField txtCode = new TextField("", Assets.textFieldDefaultStyle);
		Label lblCodetitle = new Label (Language.getExp("CodeScreenTitle"), Assets.labelTitleStyle);
		final Image imgBack = new Image("imgBack", Assets.backIcon);
		imgBack.width = GravityBounds.getAjustedSizeX(imgBack.width);
		imgBack.height = GravityBounds.getAjustedSizeY(imgBack.height);
		// Not touchable, so touches on the icon fall through to btnBack and fire its click
		// listener.
		imgBack.touchable = false;
		btnBack.add(imgBack);
		btnBack.x = 15;
		// Places the button's top edge 15 units below the top of the screen, 15 units in from the
		// left.
		btnBack.y = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(55) - 15;
		btnBack.width = GravityBounds.getAjustedSizeX(90);
		btnBack.height = GravityBounds.getAjustedSizeY(55);
		btnBack.setClickListener(new ClickListener() { public void click(Actor actor) {
			Assets.playSound(Assets.clickMenu);
			game.setScreen(new MainMenuScreen(game, false));
		}});
		
		btnTutorial.setClickListener(new ClickListener() { public void click(Actor actor) {
			Assets.playSound(Assets.clickMenu);
			game.setScreen(new TutorialScreen(game));
		}});
		
		btnVerify.setClickListener(new ClickListener() { public void click(Actor actor) {
			Assets.playSound(Assets.clickMenu);
			// Empty text does nothing: no lookup, no sound-dependent result, no window.
			if (txtCode.getText().compareTo("") != 0) {
				int code = RedeemCode.getCodeID(txtCode.getText());
				// The redeemed check runs before redemption, so a code that was already used shows
				// the -2 message and is never redeemed a second time.
				if (RedeemCode.getIsCodeRedeemed(code))
					showMessageWindow(-2);
				else {
					// Only non-negative ids are redeemed; a negative id goes straight to the
					// message window.
					if (code > -1)
						RedeemCode.redeemCode(code);
					showMessageWindow(code);
				}
				
				// Clears the field for any non-negative id, in either branch; for example, id 2 is
				// redeemed, shows its message and empties the field, while a negative id leaves
				// the text for editing.
				if (code >= 0)
					txtCode.setText("");
			}
		}});
		
		lblMessageTitle = new Label("", skin.getStyle("title", Label.LabelStyle.class));
		lblMessage = new Label("", skin.getStyle("default", Label.LabelStyle.class));
		
		pane.row().padTop(0).padBottom(GravityBounds.getAjustedSizeY(35));
		pane.add(lblCodetitle);
		pane.row().center().padTop(0).padBottom(25);
		// The field is exactly as wide as the title's preferred width, rounded to whole units.
		pane.add(txtCode).minWidth(Math.round(lblCodetitle.getPrefWidth())).minHeight(GravityBounds.getAjustedSizeY(50)).align(1);
		pane.row().center().padTop(0).padBottom(0);
		pane.add(btnVerify).minWidth(GravityBounds.getAjustedSizeX(120)).minHeight(GravityBounds.getAjustedSizeY(50)).align(16);
		pane.row().padTop(0).padBottom(0).expandY();
		
		shadowPane = new Table("shadowPane");
		shadowPane.visible = true;
		shadowPane.width = GravityBounds.ANDROID_WIDTH;
		shadowPane.height = GravityBounds.ANDROID_HEIGHT;
		shadowPane.setBackground(Assets.shadowBackground);
		shadowPane.defaults();
		// Stays hidden and ignores touches until showMessageWindow reveals it.
		shadowPane.visible = false;
		shadowPane.touchable = false;

		// Add order sets stacking: the pane is drawn first, the shadow covers it, and the back
		// button stays above the shadow.
		ui.addActor(pane);
		ui.addActor(shadowPane);
		ui.addActor(btnBack);
		
		Assets.currentMusic = Assets.openingMusic;
	}

	// pCode: -1 invalid code, -2 already redeemed, otherwise the redeemed code id
	private void showMessageWindow(int pCode) {
		if (pCode == -1) {
			lblMessageTitle.setText(Language.getExp("CodeInvalidTitle"));
			lblMessage.setText(Language.getExp("CodeInvalidMessage"));
		}
		else if (pCode == -2) {
			lblMessageTitle.setText(Language.getExp("CodeAlreadyRedeemedTitle"));
			lblMessage.setText(Language.getExp("CodeAlreadyRedeemedMessage"));
		}
		else {
			// Only ids 1 and 2 have texts; any other id, 0 included, returns here before a window
			// is built, so no message appears even though the code was redeemed.
			switch (pCode) {
			case 1:
				lblMessageTitle.setText(Language.getExp("CodeMNetTitle"));
				lblMessage.setText(Language.getExp("CodeMessage"));
				break;
			case 2:
				lblMessageTitle.setText(Language.getExp("CodeCHTitle"));
				lblMessage.setText(Language.getExp("CodeMessage"));
				break;
			default:
				return;
			}
		}
		
		// A new table is built on each call. Its position centres it: with 800 by 480, x is
		// 800/5/2 = 80 and the width is 640, leaving 80 on each side; y is 480/3/2 - 35 = 45 and
		// the height is 320.
		messagePane = new Table("messagePane");
		messagePane.touchable = false;
		messagePane.visible = true;
		messagePane.x = ((GravityBounds.ANDROID_WIDTH * 1 / 5) / 2);
		messagePane.y = ((GravityBounds.ANDROID_HEIGHT * 1 / 3) / 2) - 35;
		messagePane.width = GravityBounds.ANDROID_WIDTH * 4 / 5;
		messagePane.height = GravityBounds.ANDROID_HEIGHT * 2 / 3;
		messagePane.setBackground(Assets.msgBoxPane);
		messagePane.defaults();
		Button btnOk = new Button(Language.getExp("Ok"), skin.getStyle("general", Button.ButtonStyle.class));
		
		btnOk.touchable = true;
		btnOk.setClickListener(new ClickListener() { public void click(Actor actor) {
			Assets.playSound(Assets.clickMenu);
			closeMessageWindow();
		}});
		
		messagePane.row().padBottom(GravityBounds.getAjustedSizeY(40)).center().padTop(GravityBounds.getAjustedSizeY(40));
		messagePane.add(lblMessageTitle);
		messagePane.row().padBottom(GravityBounds.getAjustedSizeY(40)).center();
		messagePane.add(lblMessage);
		messagePane.row().padBottom(GravityBounds.getAjustedSizeY(15)).center();
		messagePane.add(btnOk).padBottom(GravityBounds.getAjustedSizeY(30)).minWidth(GravityBounds.getAjustedSizeX(150)).minHeight(GravityBounds.getAjustedSizeY(80)).align(4);

		// The shadow becomes touchable together with the message, so it sits over the main pane
		// while the window is open.
		shadowPane.visible = true;
		shadowPane.touchable = true;
		messagePane.visible = true;
		messagePane.touchable = true;
		
		ui.addActor(messagePane);
	}
	
	/**
	 * Only hides the shadow and the current message table; the table stays on the stage, and the
	 * next message builds another one.
	 */
	private void closeMessageWindow() {
		shadowPane.visible = false;
		shadowPane.touchable = false;
		messagePane.visible = false;
		messagePane.touchable = false;
	}
	
	@Override
	public void update(float pDeltaTime) {}

	@Override
	public void present(float pDeltaTime) {
		// Asks libGDX to catch the Android back key instead of leaving it to the system. This is
		// set again on every frame.
		Gdx.input.setCatchBackKey(true);
		render();
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		// The batch and the stage are created by this screen, so they are released here; the skin
		// comes from Assets and is left alone.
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
		// The step is capped at 1/30 s, so a 0.1 s frame advances the stage by only about 0.033 s.
		ui.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
	    ui.draw();
	}
	
	@Override
	public boolean isShowingPub() {
		return true;
	}
}
