/*
 * Loads the game's assets through an AssetManager while fading two loading images, or one resume
 * image, in and out over a black overlay, then switches to the next screen. update runs a
 * frame-counted state machine. Phase one fades the first image in, holds it for a minimum frame
 * count and fades it out. Phase two fades the second image in, waits until loading is done and the
 * minimum time has passed, finishes loading and fades out. Touch input is cut off for the whole
 * sequence and restored just before this screen hands over and disposes itself.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;

public class LoadingScreen extends Screen {
	
	/**
	 * Minimum number of update calls each image stays shown, cut to 1 on resume so the resume
	 * image passes quickly.
	 */
	private int NB_FRAME_LOADING_IMAGE = 150;
	
	float currentViewPortWidth = GravityBounds.ANDROID_WIDTH;
	float currentViewPortHeight = GravityBounds.ANDROID_HEIGHT;

	boolean loadingIsComplete = false;
	boolean isLoading2 = false;
	boolean isTransitionToLoading2 = false;
	boolean isTransitionToEnd = false;
	boolean hasShownLoading2 = false;
	
	/**
	 * Visibility of the current image: 0 is fully black and 1 is the image without overlay.
	 */
	float loadingTransition = 0;
	int cptFrameImage = 0;
	boolean isStartup;
	
	InputProcessor previousInputProcessor;	
	boolean isOnResume;
	OrthographicCamera guiCam;
	SpriteBatch batch;
	TextureRegion blackBackground;
	TextureRegion loadingBackground;
	AssetManager manager;
	TextureRegion whiteBackground;
	TextureRegion loadingBackground2;
	
	public LoadingScreen(Game pGame, boolean pIsOnResume, boolean pIsStartup) {
		super(pGame);
		isStartup = pIsStartup;
		
		//Deactivate input
		previousInputProcessor = Gdx.input.getInputProcessor();
		// Saved first and then cleared, so touches are ignored while loading and can be handed
		// back at the end.
		Gdx.input.setInputProcessor(null);
		
		//PlatForm
		isOnResume = pIsOnResume;
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
		guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);
		batch = new SpriteBatch();
		if(pIsOnResume){
			NB_FRAME_LOADING_IMAGE = 1;
		}
		//Getting right background
		int leftMarginBackground = 0;
		int backgroundWidth = 800;
		int backgroundHeight = 480;
		// Picks the region cut from the loading images. 800 starts 27 px in at full screen size,
		// 854 uses the full screen, 1280 takes an 854x480 region, and any other width keeps
		// 0/800/480.
		switch(GravityBounds.ANDROID_WIDTH){
			case 800: leftMarginBackground = 27; backgroundWidth = GravityBounds.ANDROID_WIDTH; backgroundHeight = GravityBounds.ANDROID_HEIGHT; break;
			case 854: leftMarginBackground = 0; backgroundWidth = GravityBounds.ANDROID_WIDTH; backgroundHeight = GravityBounds.ANDROID_HEIGHT; break;
			case 1280: leftMarginBackground = 0; backgroundWidth = 854; backgroundHeight = 480; break;
		}
		
		//Creating background
		blackBackground = new TextureRegion(new Texture(Gdx.files.internal("data/screen/black.jpg")), 0, 0, 48, 48);

		if(pIsOnResume){
			loadingBackground = new TextureRegion(new Texture(Gdx.files.internal("data/screen/onresume.jpg")), leftMarginBackground, 0, backgroundWidth, backgroundHeight);
		} else {
			//Creating background
			whiteBackground = new TextureRegion(new Texture(Gdx.files.internal("data/screen/white.jpg")), 0, 0, 48, 48);
			//Creating loading image
			loadingBackground = new TextureRegion(new Texture(Gdx.files.internal("data/screen/loading.png")), leftMarginBackground, 0, backgroundWidth, backgroundHeight);
			loadingBackground2 = new TextureRegion(new Texture(Gdx.files.internal("data/screen/loading2.png")), leftMarginBackground, 0, backgroundWidth, backgroundHeight);
		}
		
		manager = new AssetManager();
		// Registers the manager with libGDX so managed textures can be reloaded through it.
		Texture.setAssetManager(manager);

		// The last flag is true only when the previous screen was the stock room or the store.
		Assets.loadWithAssets(manager, pIsOnResume, (Assets.previousScreen instanceof StockRoomScreen || Assets.previousScreen instanceof StoreScreen));
		
		guiCam = new OrthographicCamera(currentViewPortWidth, currentViewPortHeight);
		guiCam.position.set(GravityBounds.ANDROID_WIDTH / 2, GravityBounds.ANDROID_HEIGHT / 2, 0);
		// The first batch is disposed before it is replaced so its resources are freed.
		batch.dispose();
		batch = new SpriteBatch();
	}

	@Override
	public void update(float pDeltaTime) {
		//Update
		Assets.updateAssetsLoad();
		//Check if the loading is over

		loadingIsComplete = manager.getProgress() == 1;
		// Phase one: 0.1 per frame reaches full visibility in 10 frames, and after 150 frames the
		// fade-out starts.
		if(!isLoading2 && !isTransitionToLoading2 && !isTransitionToEnd){
			
			if(loadingTransition < 1){
				loadingTransition += 0.1f;
			}
			
			//Min time loading display before starting loading2 transition
			if(cptFrameImage >= NB_FRAME_LOADING_IMAGE){
				isTransitionToLoading2 = true;
			}
			
		} else if(isTransitionToLoading2){
			
			// Fading out at 0.03 per frame takes about 34 frames, and hitting 0 starts phase two
			// with a fresh frame count.
			if(loadingTransition <= 0){
				isTransitionToLoading2 = false;
				
				//Start loading2
				isLoading2 = true;
				hasShownLoading2 = false;
				cptFrameImage = 0;
			} else {
				loadingTransition -= 0.03f;
			}
			
			if(loadingTransition < 0){
				loadingTransition = 0;
			}
			
		} else if(isLoading2){
				
			//Min time loading display before starting end transition
			if(loadingIsComplete && cptFrameImage >= NB_FRAME_LOADING_IMAGE) {
				
				// The flag makes the post-load step run once, even though this block repeats every
				// frame during the fade-out.
				if(!isTransitionToEnd){
					if(isOnResume){
						//Load the rest
						Assets.reloadVisuals();
					} else {
						//Load the rest
						Assets.loadAfterAssetManagerLoad();
					}
					isTransitionToEnd = true;
				}
				//Start loading transition
				loadingTransition -= 0.03f;
			}
				
			// Finishes only when loading is complete, the fade-out has reached black and the
			// minimum time has passed.
			if (loadingIsComplete && loadingTransition <= 0 && cptFrameImage >= NB_FRAME_LOADING_IMAGE) {
				//Transition back to menu
				loadingTransition = 0;
				// Hands input back before switching, because the constructor cleared it.
				Gdx.input.setInputProcessor(previousInputProcessor);
				if (isOnResume) {
					if (Assets.previousScreen != null) {

						//Show ads
						if(GravityBounds.ANDROID_WIDTH > 800){
							// Ads show only in demo mode and only if the screen being resumed
							// allows them.
							GravityBounds.adHandler.showAds((Settings.isDemo && Assets.previousScreen.isShowingPub()), "bottom-big");
						} else {
							GravityBounds.adHandler.showAds((Settings.isDemo && Assets.previousScreen.isShowingPub()), "bottom-small");
						}
						//badWay of reloading visual after assets were disposed
						if (Assets.previousScreen instanceof GameScreen) {
							((GameScreen) Assets.previousScreen).reloadVisuals();
						} else if (Assets.previousScreen instanceof TutorialScreen) {
							((TutorialScreen) Assets.previousScreen).reloadVisuals();
						}
						game.setScreen(Assets.previousScreen);
					} else {
						game.setScreen(new MainMenuScreen(game, isStartup));
					}
				} else {
					game.setScreen(new MainMenuScreen(game, isStartup));
				}
				//Le chargement est fini : il ne reviendra pas
				dispose();
			} else if (loadingTransition < 1 && !hasShownLoading2) {
				loadingTransition += 0.03f;
			} else if (loadingTransition >= 1 && !hasShownLoading2) {
				hasShownLoading2 = true;
				cptFrameImage = 0;
			}
			
			if (loadingTransition > 1) {
				loadingTransition = 1;
			}

			
		}
		
		// Counts every update in every phase, and phase changes reset it to 0.
		cptFrameImage++;
	}

	@Override
	public void present(float pDeltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		// This alpha matters only for the overlay, because blending is off while the images are
		// drawn opaque. t = 0.7 draws the black layer at 0.3 alpha.
		batch.setColor(1,1,1,1-loadingTransition);
		
		if(isOnResume){
			//Full on resume start
			batch.disableBlending();
			batch.draw(loadingBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
			batch.enableBlending();
			batch.draw(blackBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
		} else {
			batch.disableBlending();
			batch.draw(whiteBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
			
			//loading1/2
			if(!isLoading2){
				// Centres the image, e.g. width 1280 with an 854-wide region gives x = 640 - 427 =
				// 213.
				batch.draw(loadingBackground, Math.round((GravityBounds.ANDROID_WIDTH / 2.0))
				-Math.round((loadingBackground.getRegionWidth() / 2.0)),
				Math.round(GravityBounds.ANDROID_HEIGHT / 2.0) - Math.round((loadingBackground.getRegionHeight() / 2.0)), loadingBackground.getRegionWidth(), loadingBackground.getRegionHeight());
			} else {
				batch.draw(loadingBackground2, Math.round((GravityBounds.ANDROID_WIDTH / 2.0))
				-Math.round((loadingBackground2.getRegionWidth() / 2.0)),
				Math.round(GravityBounds.ANDROID_HEIGHT / 2.0) - Math.round((loadingBackground2.getRegionHeight() / 2.0)), loadingBackground2.getRegionWidth(), loadingBackground2.getRegionHeight());
			}

	
			batch.enableBlending();
			batch.draw(blackBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
		}
		
		batch.end();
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
		blackBackground.getTexture().dispose();
		loadingBackground.getTexture().dispose();
		// The white and second loading textures exist only outside a resume, so only then are they
		// freed.
		if(!isOnResume){
			whiteBackground.getTexture().dispose();
			loadingBackground2.getTexture().dispose();
		}
	}

	@Override
	public boolean isShowingPub() {
		// The resume path reads this method only on the previous screen, to decide whether ads may
		// show.
		return false;
	}
}
