package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ComboBox.ComboBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.XmlReader;
import com.ixrivo.gravityBoundsCore.entity.BallSkin;
import com.ixrivo.gravityBoundsCore.entity.ColoredBall.ColorType;
import com.ixrivo.gravityBoundsCore.framework.Screen;

public class Assets
{
    //#region Public Enumerations
    /**
     * SkinObjectType contains all the types handled by a SkinManager.
     */
    public static enum SkinObjectType
    {
        BlueBall,
        RedBall,
        GreenBall,
        PurpleBall,
        OrangeBall,
        Bomb,
        Crate,
        Barrel,
        Boulder,
        BlueTile,
        GreenTile,
        OrangeTile,
        RedTile,
        PurpleTile,
        BlackTile
    }
    //#endregion
	
    //#region Global Public Variables
    public static BitmapFont font;                                          // Standard font for the whole game.
    public static BitmapFont titleFont;                                     // Standard font for title.
    public static BitmapFont smallTitleFont;                                // Standard font for small title.
	
    public static Skin skin;                                                // All visual elements of the game from libGDX.
    /**
     * Set by loadWithAssets to the manager passed in. All later loading and lookups in this class
     * go through it.
     */
    public static AssetManager assMan;                                      // The only AssetManager instance for all assets.
    public static SkinManager blueBallSkin;                                 // The blue ball SkinManager.
    public static SkinManager redBallSkin;                                  // The red ball SkinManager.
    public static SkinManager greenBallSkin;                                // The green ball SkinManager.
    public static SkinManager purpleBallSkin;                               // The purple ball SkinManager.
    public static SkinManager orangeBallSkin;                               // The orange ball SkinManager.
    public static SkinManager bombSkin;                                     // The bomb SkinManager.
    public static SkinManager barrelSkin;                                   // The barrel SkinManager.
    public static SkinManager crateSkin;                                    // The crate SkinManager.
    public static SkinManager boulderSkin;                                  // The rock SkinManager.
    public static TileManager tiles;                                        // All Spritesheets containing all Tiles for the levels. 48x48
	
    public static Texture gameLogo;                                         // Logo image of the game.
    public static Texture ixrivoLogo;
    public static Texture medals;                                           // Medals already loaded in one texture
	
    public static TextureRegion beginnerBackground;                         // Beginner Background image for the LevelScreen.
    public static TextureRegion easyBackground;                             // Easy Background image for the LevelScreen.
    public static TextureRegion mediumBackground;                           // Medium Background image for the LevelScreen.
    public static TextureRegion hardBackground;                             // Hard Background image for the LevelScreen.
    public static TextureRegion headacheBackground;                         // Headache Background image for the LevelScreen.
    public static TextureRegion mindblownBackground;                        // Mindblown Background image for the LevelScreen.
    public static TextureRegion mainMenuBackground;                         // The Background for the game.
    public static TextureRegion mainMenuShadowBackground;                   // Shadowed Background for the game.
    public static TextureRegion difficultyBackground;                       // Difficulty selector Background for the game.
    public static TextureRegion levelBackground;                            // Level selector Background for the game.
    public static TextureRegion loadingBackground;                          // The loading Background for the game.
	
    public static TextureRegion lockedIcon;                                 // Icon of a locked something (level)
    public static TextureRegion lockIcon;                                   // Icon in the list for a locked level (pad lock)
    public static TextureRegion platinumMedal;                              // Image for the platinum medal.
    public static TextureRegion goldMedal;                                  // Image for the gold medal.
    public static TextureRegion silverMedal;                                // Image for the silver medal.
    public static TextureRegion bronzeMedal;                                // Image for the bronze medal.
    public static TextureRegion bigPlatinumMedal;                           // Image for the big platinum medal.
    public static TextureRegion bigGoldMedal;                               // Image for the big gold medal.
    public static TextureRegion bigSilverMedal;                             // Image for the big silver medal.
    public static TextureRegion bigBronzeMedal;                             // Image for the big bronze medal.
    public static TextureRegion trophyIcon;                                 // Image for the trophy used in the game
	
    public static TextureRegion fullVersionEn;                              // Image with the "Full Version" English word
    public static TextureRegion fullVersionFr;                              // Image with the "Version Complète" French word
	
    public static TextureRegion newHighscore;                               // Image with the "New Highscore" English words
    public static TextureRegion newHighscoreFRA;                            // Image with the "Nouveau Highscore" French words
    public static Animation newSkinFlashIcon;                               // Animation to make the effect of flashing once retreived
	
    public static TextureRegion upArrowIcon;                                // Picture of the up arrow
    public static TextureRegion downArrowIcon;                              // Picture of the down arrow
    public static TextureRegion fowardIcon;                                 // Picture for the foward sign (right arrow)
	
    public static Texture firstTime;                                        // Spritesheet for the first time screen popups
    public static TextureRegion crateFirstTime;                             // Crate image for first time screen
    public static TextureRegion barrelFirstTime;                            // Barrel image for first time screen
    public static TextureRegion bombFirstTime;                              // Bomb image for first time screen
	
    public static TextureRegion arrowUp, arrowUpPressed;                    // Arrow up white pressed image.
    public static TextureRegion arrowRight, arrowRightPressed;              // Arrow right white pressed image.
    public static TextureRegion arrowDown, arrowDownPressed;                // Arrow down white pressed image.
    public static TextureRegion arrowLeft, arrowLeftPressed;                // Arrow left white pressed image.
    public static TextureRegion[] arrow_animation_down;                     // Frames of the down arrow animation
    public static TextureRegion[] arrow_animation_up;                       // Frames of the up arrow animation
    public static TextureRegion[] arrow_animation_left;                     // Frames of the left arrow animation
    public static TextureRegion[] arrow_animation_right;                    // Frames of the right arrow animation
    public static TextureRegion playIcon;                                   // Image for the play sign in main menu.
    public static TextureRegion optionsIcon;                                // Image for the options settings icon in main menu.
    public static TextureRegion nextLevelIcon;                              // Icon for the next level in level screen
    public static TextureRegion restartIcon;                                // Icon for the restart in level screen
    public static TextureRegion levelSelectIcon;                            // Icon for the level selection in level screen
    public static TextureRegion mainMenuIcon;                               // Icon for the main menu in level screen
    public static TextureRegion backIcon;                                   // Icon for the back button in level screen
    public static TextureRegion tryAgainIcon;                               // Icon for the try again (replay) button in level screen
    public static TextureRegion successIcon;                                // Icon for the level successfuly complete in level screen
    public static TextureRegion ghostModeLevelIcon;                         // Icon for a ghost mode complete level (go behind transparent blocks)
    public static TextureRegion homeButton, homeButtonPressed;
    public static TextureRegion pauseIcon;                                  // Image for the pause icon
	
    /**
     * Created in loadAfterAssetManagerLoad and replaced by a new pool on each reloadVisuals.
     */
    public static Pool<ParticleEffect> lstExplosion;                        // Explosion pool of free objects
    public static ParticleEffect ballExplosion;                             // Explosion particle effect for a blue ball
	
    public static Sound explosionSound1;                                    // Explosion sound for tiles
    public static Sound explosionSound2;                                    // Second Explosion sound for tiles
    public static Sound explosionSound3;                                    // Third Explosion sound for tiles
    public static Sound clickOptions;                                       // Sound for button click
    public static Sound clickMenu;                                          // Sound for clicking in the menu
    public static Sound ballStop;                                           // Sound for a ball pushed by another ball
    public static Sound barrelDrop;                                         // Sound for a barrel pushed by a ball
    public static Sound crateMove;                                          // Sound for a crate pushed by a ball
    public static Sound levelWin;                                           // Sound when a level is won
    public static Sound levelFail;                                          // Sound when a level is failed
    public static Music openingMusic;                                       // Opening menu music
    public static Music darkMind;                                           // Darkmind music
    /**
     * Holds the track that setMusic last chose. It is set to openingMusic once loading is done and
     * must not be null when the music methods run.
     */
    public static Music currentMusic;                                       // The current music playing
	
    /**
     * These limits are mutable public statics. Changing either one changes every later
     * getBackgroundSize result and the menu background regions built from it.
     */
    public static int BACKGROUND_MAX_WIDTH = 854;                           // Maximum width that backgrounds can take when on tablet
    public static int BACKGROUND_MAX_HEIGHT = 480;                          // Maximum height that backgrounds can take when on tablet
	
    public static LabelStyle labelStyle;                                    // Default label style.
    public static LabelStyle labelTitleStyle;                               // Label style for titles.
    public static LabelStyle labelSmallTitleStyle;                          // Label style for small titles.
    public static ButtonStyle buttonStyle;                                  // Button style for buttons.
    public static ButtonStyle buttonTitleStyle;                             // Button style for title buttons.
    public static ButtonStyle buttonSmallTitleStyle;                        // Button style for small buttons.
    public static CheckBoxStyle chkBoxStyle;                                // CheckBox Style.
    public static ComboBoxStyle cmbBoxStyle;                                // Style for the ComboBox.
    public static TextFieldStyle textFieldDefaultStyle;                     // Default text field style.
    public static NinePatch noBackground;                                   // Default ninepatch that does nothing to the image.
    public static NinePatch shadowBackground;                               // Shadow ninepatch to create a shadow effect.
    public static NinePatch beginnerShadowBackground;                       // Beginner ninepatch used for blue backdrop scrollable pane (shadowed)
    public static NinePatch easyShadowBackground;                           // Easy ninepatch used for blue backdrop scrollable pane (shadowed)
    public static NinePatch mediumShadowBackground;                         // Medium ninepatch used for green backdrop scrollable pane (shadowed)
    public static NinePatch hardShadowBackground;                           // Hard ninepatch used for orange backdrop scrollable pane (shadowed)
    public static NinePatch headacheShadowBackground;                       // Headache ninepatch used for purple backdrop scrollable pane (shadowed)
    public static NinePatch msgBoxTitlePane;                                // Nine patch for the MessageBox Title Pane.
    public static NinePatch msgBoxPane;                                     // Nine patch for the MessageBox Pane.
    public static TextureRegion androidPhone;                               // Android phone image for tutorial
    public static Texture imgTutorial;                                      // An image file of the tutorials.
    public static Texture imgTutorial2;                                     // An image file of the second tutorial
    public static Screen previousScreen;                                    // Previous screen to switch
    //#endregion
    
	//#region Public Methods
	public static Texture loadTexture(String pFile) 
    {
        // Just load the texture from internal storage.
		return new Texture(Gdx.files.internal(pFile));
	}
	//#endregion
	
	//#region Public StaticMethods
    public static FileHandle getLevel(int pDifficulty, int pLevelNumber)
    {
        // Return the file where the level is.
        return Gdx.files.internal("data/levels/difficulty_" + pDifficulty + "/level_" + pDifficulty + "_" + pLevelNumber +  ".gbLevel");
    }
    
    /**
     * For example, 3 resolves to data/levels/tutorial/tutorial_3.gbLevel.
     */
    public static FileHandle getTutorial(int pTutorial)
    {
        // Return the file where the level is.
        return Gdx.files.internal("data/levels/tutorial/tutorial_" + pTutorial + ".gbLevel");
    }
    
    /**
     * Fits the screen into a box at most BACKGROUND_MAX_WIDTH by BACKGROUND_MAX_HEIGHT, keeping
     * the screen's aspect ratio. It returns width in x, height in y, and in z the left offset that
     * centres that width inside an 854-pixel span. For example, 1280x800 gives (768, 480, 43),
     * 800x480 gives (800, 480, 27) and 1920x1080 gives (854, 480, 0).
     */
    public static Vector3 getBackgroundSize()
    {
        // Both sides are cast to double so the ratio keeps its fraction. Integer division would
        // make 1280/800 equal 1, which is not above 1, and the clamp would be skipped.
        double ratio = (double)GravityBounds.ANDROID_WIDTH / (double)GravityBounds.ANDROID_HEIGHT;
        int width = GravityBounds.ANDROID_WIDTH;
        int height = GravityBounds.ANDROID_HEIGHT;
        int pixelcut = 0;
        // ratio > 1 means landscape. Portrait screens never enter this branch, so their size is
        // never clamped.
        if(ratio > 1 && width > BACKGROUND_MAX_WIDTH)
        {
            width = BACKGROUND_MAX_WIDTH;
            height = (int)Math.floor(width / ratio);
            
            // The first pass uses width 854. For 1280x800 that gives height floor(854 / 1.6) =
            // 533, which is over 480, so height becomes the limit instead and width shrinks to
            // match.
            if(height > BACKGROUND_MAX_HEIGHT)
            {
                height = BACKGROUND_MAX_HEIGHT;
                width = (int)Math.floor(height * ratio);
                // Height is computed again from the floored width. For 1280x800 the ratio is 1.6:
                // width = floor(480 * 1.6) = 768 and height = floor(768 / 1.6) = 480. Another
                // ratio can bring this below 480.
                height = (int)Math.floor(width / ratio);
            	// (BACKGROUND_MAX_WIDTH - width) / 2 is int division, so Math.floor gets an
            	// already truncated value. An odd gap loses its half pixel. For 1280x800 the gap
            	// is 854 - 768 = 86, giving a cut of 43.
            	pixelcut = (int)Math.floor((BACKGROUND_MAX_WIDTH - width) / 2);
            }    
        }
        else if(width < BACKGROUND_MAX_WIDTH)
        	pixelcut = (int)Math.floor((BACKGROUND_MAX_WIDTH - width) / 2);
        // The three ints travel as float components of a Vector3. Callers cast them back with
        // (int).
        return new Vector3(width, height, pixelcut);
    }
    
    /**
     * Returns the default skin of the matching ball manager. A ColorType not listed here leaves
     * the result null. A null pColor throws NullPointerException at the switch, and the managers
     * must already have been created by loadWithAssets.
     */
    public static BallSkin getActualBallSkin(ColorType pColor)
    {
        BallSkin ret = null;
        switch(pColor)
        {
            case Blue:
                ret = (BallSkin)Assets.blueBallSkin.getDefaultSkin();
                break;
            case Red:
                ret = (BallSkin)Assets.redBallSkin.getDefaultSkin();
                break;
            case Green:
                ret = (BallSkin)Assets.greenBallSkin.getDefaultSkin();
                break;
            case Purple:
                ret = (BallSkin)Assets.purpleBallSkin.getDefaultSkin();
                break;
            case Orange:
                ret = (BallSkin)Assets.orangeBallSkin.getDefaultSkin();
                break;
        }
        return ret;
    }
    
    /**
     * Load data or animations for every Assets
     * 
     * @param pManager AssetManager to load/prepare the assets to load them
     */
    public static void loadWithAssets(AssetManager pManager, boolean pIsReload, boolean pReloadAll)
    {
    	// Persistent state is read from storage only on the first load. A reload keeps what is
    	// already in memory. Achievements must be loaded before getIsAchieved is consulted below
    	// to choose which skins to queue.
    	if(!pIsReload)
    	{
    		Settings.load();
    		SkinSettings.load();
    		Score.load();
    		Achievements.getInstance().load();
    		RedeemCode.load();
    		StoreSettings.load();
    	}
    	
    	// Create all managers
    	if(!pIsReload)
    	{
	        // The managers exist only after a call with pIsReload false. The reload branch further
	        // down calls methods on them and would throw NullPointerException if no first load had
	        // run.
	        blueBallSkin = new SkinManager(SkinObjectType.BlueBall);
	        greenBallSkin = new SkinManager(SkinObjectType.GreenBall);
	        orangeBallSkin = new SkinManager(SkinObjectType.OrangeBall);
	        redBallSkin = new SkinManager(SkinObjectType.RedBall);
	        purpleBallSkin = new SkinManager(SkinObjectType.PurpleBall);
	        bombSkin = new SkinManager(SkinObjectType.Bomb);
	        barrelSkin = new SkinManager(SkinObjectType.Barrel);
	        crateSkin = new SkinManager(SkinObjectType.Crate);
	        boulderSkin = new SkinManager(SkinObjectType.Boulder);
	        tiles = new TileManager(); 
    	}
        
        // assMan must be set before anything below queues into it. updateAssetsLoad,
        // loadAfterAssetManagerLoad and reloadVisuals all read this field instead of taking a
        // manager.
        assMan = pManager;
        // These calls only queue jobs. Nothing is loaded until assMan.update() runs through
        // updateAssetsLoad. Each path here must match the string given to get later exactly.
        assMan.load("data/background/beginnerBackground.png", Texture.class);
        assMan.load("data/background/easyBackground.png", Texture.class);
        assMan.load("data/background/mediumBackground.jpg", Texture.class);
        assMan.load("data/background/hardBackground.jpg", Texture.class);
        assMan.load("data/background/headacheBackground.png", Texture.class);
        assMan.load("data/background/mindblownBackground.png", Texture.class);

        if(pIsReload)
        {
        	// On reload the managers requeue skins they already hold instead of preparing new
        	// jobs. pReloadAll is passed negated.
        	blueBallSkin.reloadLoadedSkins(assMan, !pReloadAll);
            greenBallSkin.reloadLoadedSkins(assMan, !pReloadAll);
            orangeBallSkin.reloadLoadedSkins(assMan, !pReloadAll);
            redBallSkin.reloadLoadedSkins(assMan, !pReloadAll);
            purpleBallSkin.reloadLoadedSkins(assMan, !pReloadAll);
            bombSkin.reloadLoadedSkins(assMan, !pReloadAll);
            barrelSkin.reloadLoadedSkins(assMan, !pReloadAll);
            crateSkin.reloadLoadedSkins(assMan, !pReloadAll);
            boulderSkin.reloadLoadedSkins(assMan, !pReloadAll);
        }
        else
        {
	        // Add colored ball and bombs skins to prepare specifically for the game only.
	        if(Achievements.getInstance().getIsAchieved(17))
	        {
	            // When achievement 17 is held, each colored ball manager and the bomb manager
	            // queue a second skin ID beside the current one. The jobs must be prepared before
	            // the load calls below.
	            blueBallSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBallSkinID(ColorType.Blue), 51});
	            greenBallSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBallSkinID(ColorType.Green), 52});
	            orangeBallSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBallSkinID(ColorType.Orange), 53});
	            redBallSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBallSkinID(ColorType.Red), 54});
	            purpleBallSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBallSkinID(ColorType.Purple), 55});
	            bombSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBombSkinID(), 56});
	        }
	        else
	        {
	            blueBallSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBallSkinID(ColorType.Blue)});
	            greenBallSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBallSkinID(ColorType.Green)});
	            orangeBallSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBallSkinID(ColorType.Orange)});
	            redBallSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBallSkinID(ColorType.Red)});
	            purpleBallSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBallSkinID(ColorType.Purple)});
	            bombSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBombSkinID()});
	        }
	        
	        // Add barrel, crate and boulder skins to prepare.
	        barrelSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBarrelSkinID()});
	        crateSkin.prepareLoadingJobs(new int[] {SkinManager.getActualCrateSkinID()});
	        boulderSkin.prepareLoadingJobs(new int[] {SkinManager.getActualBoulderSkinID()});
	        // Load assets from the SkinManager.
	        blueBallSkin.load(assMan);
	        greenBallSkin.load(assMan);
	        orangeBallSkin.load(assMan);
	        redBallSkin.load(assMan);
	        purpleBallSkin.load(assMan);
	        bombSkin.load(assMan);
	        barrelSkin.load(assMan);
	        crateSkin.load(assMan);
	        boulderSkin.load(assMan);
        }
        
        // Load assets from the TileManager
        tiles.load(assMan);
        // Tiles and the remaining textures, fonts, sounds and music are queued for both a first
        // load and a reload.
        assMan.load("data/ui/medals.png", Texture.class);
        assMan.load("data/ui/imgTutorial.png", Texture.class);
        assMan.load("data/ui/imgTutorial2.png", Texture.class);
        assMan.load("data/sprite/first_time.png", Texture.class);
        assMan.load("data/chipset/chipset48.png", Texture.class);
        assMan.load("data/chipset/chipset48_mods.png", Texture.class);
        assMan.load("data/screen/mainMenu.jpg", Texture.class);
        assMan.load("data/screen/optionMenu.jpg", Texture.class);
        assMan.load("data/screen/level.jpg", Texture.class);
        assMan.load("data/screen/difficulty.jpg", Texture.class);
        assMan.load("data/ui/arrowanimation.png", Texture.class);
        assMan.load("data/font/GravityBoundsText2.png", Texture.class);
        assMan.load("data/font/GravityBoundsText2.fnt", BitmapFont.class);
        assMan.load("data/font/GravityBoundsTitle.png", Texture.class);
        assMan.load("data/font/GravityBoundsTitle.fnt", BitmapFont.class);
        assMan.load("data/font/GravityBoundsSmallTitle.png", Texture.class);
        assMan.load("data/font/GravityBoundsSmallTitle.fnt", BitmapFont.class);
        
        assMan.load("data/sound/explosion/ball-explosion1.mp3", Sound.class);
        assMan.load("data/sound/explosion/ball-explosion2.mp3", Sound.class);
        assMan.load("data/sound/explosion/ball-explosion3.mp3", Sound.class);
        assMan.load("data/sound/ui/clickOptions.mp3", Sound.class);
        assMan.load("data/sound/ui/clickMenu.ogg", Sound.class);
        assMan.load("data/sound/mouvement/ball-stop.mp3", Sound.class);
        assMan.load("data/sound/mouvement/barrel-fall.mp3", Sound.class);
        assMan.load("data/sound/mouvement/crate-mouvement.mp3", Sound.class);
        assMan.load("data/sound/ui/level-win.mp3", Sound.class);
        assMan.load("data/sound/ui/level-fail.mp3", Sound.class);
        assMan.load("data/music/CactusMystery.mp3", Music.class);
        assMan.load("data/music/DarkMind.mp3", Music.class);
        assMan.load("data/logo/game_logo.png", Texture.class);
        assMan.load("data/logo/ixrivo_logo.png", Texture.class);
    }
    
    /**
     * Advances the AssetManager by one step and lets each manager do its own work. It returns
     * nothing, so it must be called repeatedly, once per frame, and the caller must check assMan
     * for completion before calling loadAfterAssetManagerLoad.
     */
    public static void updateAssetsLoad()
    {
    	// The AssetManager
    	assMan.update();
    	// Each manager
        blueBallSkin.update();
        greenBallSkin.update();
        orangeBallSkin.update();
        redBallSkin.update();
        purpleBallSkin.update();
        bombSkin.update();
        barrelSkin.update();
        crateSkin.update();
        boulderSkin.update();
        tiles.update();
    }
    
    /**
     * Call this only after the AssetManager has finished every job queued by loadWithAssets.
     * AssetManager.get throws for an asset that is not yet loaded.
     */
    public static void loadAfterAssetManagerLoad()
    {
    	AssetManager pManager = assMan;
        // Load all languages now.
        Language.load();
        
        // Load the visual skin elements (hud, buttons, etc.) from the skin files.
        skin = new Skin(Gdx.files.internal("data/ui/uiskin.json"), Gdx.files.internal("data/ui/uiskin.png"));
        // Nearest filtering on the skin texture keeps UI pixels sharp when scaled, without
        // bilinear blur.
        skin.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        gameLogo = pManager.get("data/logo/game_logo.png", Texture.class);
        ixrivoLogo = pManager.get("data/logo/ixrivo_logo.png", Texture.class);
        lockedIcon = skin.getResource("lockedIcon", TextureRegion.class);
        platinumMedal = skin.getResource("platinumMedal", TextureRegion.class);
        goldMedal = skin.getResource("goldMedal", TextureRegion.class);
        silverMedal = skin.getResource("silverMedal", TextureRegion.class);
        bronzeMedal = skin.getResource("bronzeMedal", TextureRegion.class);
        newHighscore = skin.getResource("newHighscore", TextureRegion.class);
        newHighscoreFRA = skin.getResource("newHighscoreFRA", TextureRegion.class);
        playIcon = skin.getResource("play", TextureRegion.class);
        pauseIcon = skin.getResource("pause", TextureRegion.class);
        optionsIcon = skin.getResource("options", TextureRegion.class);
        nextLevelIcon = skin.getResource("nextLevel", TextureRegion.class);
        restartIcon = skin.getResource("restart", TextureRegion.class);
        levelSelectIcon = skin.getResource("levelSelect", TextureRegion.class);
        mainMenuIcon = skin.getResource("mainMenu", TextureRegion.class);
        tryAgainIcon = skin.getResource("tryAgain", TextureRegion.class);
        backIcon = skin.getResource("back", TextureRegion.class);
        downArrowIcon = skin.getResource("downArr", TextureRegion.class);
        upArrowIcon = skin.getResource("upArr", TextureRegion.class);
        fowardIcon = skin.getResource("foward", TextureRegion.class);
        lockIcon = skin.getResource("lock", TextureRegion.class);
        successIcon = skin.getResource("success", TextureRegion.class);
        trophyIcon = skin.getResource("trophy", TextureRegion.class);
        ghostModeLevelIcon = skin.getResource("ghostMode", TextureRegion.class);
        fullVersionEn = skin.getResource("fullVersionEn", TextureRegion.class);
        fullVersionFr = skin.getResource("fullVersionFr", TextureRegion.class);
        // Two frames of 0.3 seconds each, a full flash cycle of 0.6 seconds.
        newSkinFlashIcon = new Animation(0.3f, skin.getResource("newSkinIconFlash1", TextureRegion.class), skin.getResource("newSkinIconFlash2", TextureRegion.class));
        medals = pManager.get("data/ui/medals.png", Texture.class);
        imgTutorial = pManager.get("data/ui/imgTutorial.png", Texture.class);
        imgTutorial2 = pManager.get("data/ui/imgTutorial2.png", Texture.class);
        firstTime = pManager.get("data/sprite/first_time.png", Texture.class);

        // Each difficulty background uses the 1024x512 area at the texture's origin. A texture
        // smaller than that would give a region running past its edge.
        beginnerBackground = new TextureRegion(pManager.get("data/background/beginnerBackground.png", Texture.class), 0, 0, 1024, 512);
        easyBackground = new TextureRegion(pManager.get("data/background/easyBackground.png", Texture.class), 0, 0, 1024, 512);
        mediumBackground = new TextureRegion(pManager.get("data/background/mediumBackground.jpg", Texture.class), 0, 0, 1024, 512);
        hardBackground = new TextureRegion(pManager.get("data/background/hardBackground.jpg", Texture.class), 0, 0, 1024, 512);
        headacheBackground = new TextureRegion(pManager.get("data/background/headacheBackground.png", Texture.class), 0, 0, 1024, 512);
        mindblownBackground = new TextureRegion(pManager.get("data/background/mindblownBackground.png", Texture.class), 0, 0, 1024, 512);
        
        // getBackgroundSize is recomputed for each component. All three calls give the same result
        // because nothing between them changes the screen size or the limits.
        int bMargin = (int)getBackgroundSize().z;
        int bWidth = (int)getBackgroundSize().x;
        int bHeight = (int)getBackgroundSize().y;
        
        // The x offset is the pixel cut, so each menu background region is centred horizontally
        // inside the first 854 pixels of its texture, starting at the top edge.
        mainMenuBackground = new TextureRegion(pManager.get("data/screen/mainMenu.jpg", Texture.class), bMargin, 0, bWidth, bHeight);
        mainMenuShadowBackground = new TextureRegion(pManager.get("data/screen/optionMenu.jpg", Texture.class), bMargin, 0, bWidth, bHeight);
        difficultyBackground = new TextureRegion(pManager.get("data/screen/difficulty.jpg", Texture.class), bMargin, 0, bWidth, bHeight);
        levelBackground = new TextureRegion(pManager.get("data/screen/level.jpg", Texture.class), bMargin, 0, bWidth, bHeight);

        // Text fonts, scaled to the screen ratio.
        font = skin.getResource("default-font", BitmapFont.class);
        titleFont = skin.getResource("title", BitmapFont.class);
        smallTitleFont = skin.getResource("smallTitle", BitmapFont.class);
        // setScale sets an absolute scale on the shared font objects taken from the skin. Repeated
        // calls do not compound. Every style built below refers to these same scaled objects.
        font.setScale(GravityBounds.getRatioSizeX(), GravityBounds.getRatioSizeY());
        titleFont.setScale(GravityBounds.getRatioSizeX(), GravityBounds.getRatioSizeY());
        smallTitleFont.setScale(GravityBounds.getRatioSizeX(), GravityBounds.getRatioSizeY());
        // smallTitleR is kept in no field, but the font belongs to the skin. Scaling it here
        // affects anything in the skin that uses it.
        BitmapFont smallTitleFontR = skin.getResource("smallTitleR", BitmapFont.class);
        smallTitleFontR.setScale(GravityBounds.getRatioSizeX(), GravityBounds.getRatioSizeY());
        
        // The three first-time images are stacked vertically at x = 0. Rows 0 to 69 hold the
        // crate, 69 to 143 the barrel and 143 to 257 the bomb. Each y is the previous y plus the
        // previous height.
        crateFirstTime = new TextureRegion(firstTime, 0, 0, 214, 69);
        barrelFirstTime = new TextureRegion(firstTime, 0, 69, 153, 74);
        bombFirstTime = new TextureRegion(firstTime, 0, 143, 453, 114);

        noBackground = skin.getResource("no-background", NinePatch.class);
        shadowBackground = skin.getResource("shadow-background", NinePatch.class);
        beginnerShadowBackground = skin.getResource("beginner-shadow-background", NinePatch.class);
        easyShadowBackground = skin.getResource("easy-shadow-background", NinePatch.class);
        mediumShadowBackground = skin.getResource("medium-shadow-background", NinePatch.class);
        hardShadowBackground = skin.getResource("hard-shadow-background", NinePatch.class);
        headacheShadowBackground = skin.getResource("headache-shadow-background", NinePatch.class);
        
        msgBoxPane = skin.getResource("default-pane", NinePatch.class);
        msgBoxTitlePane = skin.getResource("title-pane", NinePatch.class);
        
        // Particle effect for the ball explosion
        ballExplosion = new ParticleEffect();
        ballExplosion.load(Gdx.files.internal("data/explosion/blueball.explosion"), Gdx.files.internal("data/explosion/"));
        // The libGDX Pool arguments are an initial capacity of 10 and a maximum of 10 free objects
        // kept.
        lstExplosion = new Pool<ParticleEffect>(10, 10) {
            @Override
            protected ParticleEffect newObject() {
                return Assets.ballExplosion;
            }
        };

        Texture arrowanim = pManager.get("data/ui/arrowanimation.png", Texture.class);
        
        // Arrow animations
        arrow_animation_down = new TextureRegion[] {
                new TextureRegion(arrowanim, 0, 162, 96, 50),
                new TextureRegion(arrowanim, 0, 162, 96, 10),
                new TextureRegion(arrowanim, 0, 96, 96, 10)};
        arrow_animation_up = new TextureRegion[] {
                new TextureRegion(arrowanim, 96, 202, 96, 10),
                new TextureRegion(arrowanim, 96, 136, 96, 10),
                new TextureRegion(arrowanim, 96, 96, 96, 50),};
        arrow_animation_left = new TextureRegion[] {
                new TextureRegion(arrowanim, 0, 0, 50, 96),
                new TextureRegion(arrowanim, 40, 0, 10, 96),
                new TextureRegion(arrowanim, 106, 0, 10, 96)};
        arrow_animation_right = new TextureRegion[] {
                new TextureRegion(arrowanim, 116, 0, 10, 96),
                new TextureRegion(arrowanim, 182, 0, 10, 96),
                new TextureRegion(arrowanim, 182, 0, 50, 96)};
       
       // Medals
       bigPlatinumMedal = new TextureRegion(medals, 0, 193, 160, 193);
       // The gold, silver and bronze big medals sit left to right on the top row in 160-pixel
       // steps (x = 0, 160, 320). Platinum sits under gold at y = 193, one medal height down.
       bigGoldMedal = new TextureRegion(medals, 0, 0, 160, 193);
       bigSilverMedal = new TextureRegion(medals, 160, 0, 160, 193);
       bigBronzeMedal = new TextureRegion(medals, 320, 0, 160, 193);
       
       // The phone image is the top-left 256x256 area of the first tutorial texture.
       androidPhone = new TextureRegion(imgTutorial, 0, 0, 256, 256);
        
        explosionSound1 = pManager.get("data/sound/explosion/ball-explosion1.mp3", Sound.class);
        explosionSound2 = pManager.get("data/sound/explosion/ball-explosion2.mp3", Sound.class);
        explosionSound3 = pManager.get("data/sound/explosion/ball-explosion3.mp3", Sound.class);
        clickOptions = pManager.get("data/sound/ui/clickOptions.mp3", Sound.class);
        clickMenu = pManager.get("data/sound/ui/clickMenu.ogg", Sound.class);
        ballStop = pManager.get("data/sound/mouvement/ball-stop.mp3", Sound.class);
        barrelDrop = pManager.get("data/sound/mouvement/barrel-fall.mp3", Sound.class);
        crateMove = pManager.get("data/sound/mouvement/crate-mouvement.mp3", Sound.class);
        levelWin = pManager.get("data/sound/ui/level-win.mp3", Sound.class);
        levelFail = pManager.get("data/sound/ui/level-fail.mp3", Sound.class);
        openingMusic = pManager.get("data/music/CactusMystery.mp3", Music.class);
        darkMind = pManager.get("data/music/DarkMind.mp3", Music.class);
        // currentMusic must be non-null before setMusic, playMusic or stopMusic is called, because
        // all three dereference it. Assigning the opening track here guarantees that.
        currentMusic = openingMusic;

        // Create the general styles, using the game fonts.
		ButtonStyle btnStyle = skin.getStyle("general", ButtonStyle.class);
        
        LabelStyle lblStyle = skin.getStyle("default", LabelStyle.class);
        
        CheckBoxStyle chkStyle = skin.getStyle("default", CheckBoxStyle.class);
        
        ComboBoxStyle cmbStyle = skin.getStyle("default", ComboBoxStyle.class);
        
        // Each style reuses the skin's drawables, offsets and colours but swaps in a scaled game
        // font. Using the skin's own style would keep the skin's font.
        buttonStyle = new ButtonStyle(
            btnStyle.down,
            btnStyle.up,
            btnStyle.checked,
            btnStyle.pressedOffsetX,
            btnStyle.pressedOffsetY,
            btnStyle.unpressedOffsetX,
            btnStyle.unpressedOffsetY,
            font,
            btnStyle.fontColor
        );
        
        buttonTitleStyle = new ButtonStyle(
            btnStyle.down,
            btnStyle.up,
            btnStyle.checked,
            btnStyle.pressedOffsetX,
            btnStyle.pressedOffsetY,
            btnStyle.unpressedOffsetX,
            btnStyle.unpressedOffsetY,
            titleFont,
            btnStyle.fontColor
        );
        
        buttonSmallTitleStyle = new ButtonStyle(
            btnStyle.down,
            btnStyle.up,
            btnStyle.checked,
            btnStyle.pressedOffsetX,
            btnStyle.pressedOffsetY,
            btnStyle.unpressedOffsetX,
            btnStyle.unpressedOffsetY,
            smallTitleFont,
            btnStyle.fontColor
        );
        
        labelStyle = new LabelStyle(
            font,
            lblStyle.fontColor    
        );
        
        labelTitleStyle = new LabelStyle(
        	titleFont,
            lblStyle.fontColor    
        );
        
        labelSmallTitleStyle = new LabelStyle(
            smallTitleFont,
            lblStyle.fontColor    
        );
        
        chkBoxStyle = new CheckBoxStyle(
            chkStyle.checkboxOff,
            chkStyle.checkboxOn,
            font,
            chkStyle.fontColor    
        );
        
        cmbBoxStyle = new ComboBoxStyle(
            font,
            cmbStyle.fontColor,
            cmbStyle.background,
            cmbStyle.listBackground,
            cmbStyle.listSelection
        );
        
        // The text field style is taken from the skin unchanged, so it keeps the skin's font and
        // not the scaled game font.
        textFieldDefaultStyle = skin.getStyle("default", TextFieldStyle.class);
    }
    
    /**
     * Reloads all of the visuals (standard buttons, text, etc.)
     */
    public static void reloadVisuals()
    {
    	// Rebuilds the same skin, regions, fonts, styles and particle pool as
    	// loadAfterAssetManagerLoad. It does not reload languages, sounds or music, and it leaves
    	// currentMusic untouched, so a playing track survives. Every assMan.get below needs that
    	// asset still loaded in the AssetManager.
    	AssetManager pManager = assMan;
        // Load the visual skin elements (hud, buttons, etc.) from the skin files.
        skin = new Skin(Gdx.files.internal("data/ui/uiskin.json"), Gdx.files.internal("data/ui/uiskin.png"));
        skin.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        gameLogo = pManager.get("data/logo/game_logo.png", Texture.class);
        ixrivoLogo = pManager.get("data/logo/ixrivo_logo.png", Texture.class);
        lockedIcon = skin.getResource("lockedIcon", TextureRegion.class);
        platinumMedal = skin.getResource("platinumMedal", TextureRegion.class);
        goldMedal = skin.getResource("goldMedal", TextureRegion.class);
        silverMedal = skin.getResource("silverMedal", TextureRegion.class);
        bronzeMedal = skin.getResource("bronzeMedal", TextureRegion.class);
        newHighscore = skin.getResource("newHighscore", TextureRegion.class);
        newHighscoreFRA = skin.getResource("newHighscoreFRA", TextureRegion.class);
        playIcon = skin.getResource("play", TextureRegion.class);
        pauseIcon = skin.getResource("pause", TextureRegion.class);
        optionsIcon = skin.getResource("options", TextureRegion.class);
        nextLevelIcon = skin.getResource("nextLevel", TextureRegion.class);
        restartIcon = skin.getResource("restart", TextureRegion.class);
        levelSelectIcon = skin.getResource("levelSelect", TextureRegion.class);
        mainMenuIcon = skin.getResource("mainMenu", TextureRegion.class);
        tryAgainIcon = skin.getResource("tryAgain", TextureRegion.class);
        backIcon = skin.getResource("back", TextureRegion.class);
        downArrowIcon = skin.getResource("downArr", TextureRegion.class);
        upArrowIcon = skin.getResource("upArr", TextureRegion.class);
        fowardIcon = skin.getResource("foward", TextureRegion.class);
        lockIcon = skin.getResource("lock", TextureRegion.class);  
        successIcon = skin.getResource("success", TextureRegion.class);
        trophyIcon = skin.getResource("trophy", TextureRegion.class);
        ghostModeLevelIcon = skin.getResource("ghostMode", TextureRegion.class);
        fullVersionEn = skin.getResource("fullVersionEn", TextureRegion.class);
        fullVersionFr = skin.getResource("fullVersionFr", TextureRegion.class);
        newSkinFlashIcon = new Animation(0.3f, skin.getResource("newSkinIconFlash1", TextureRegion.class), skin.getResource("newSkinIconFlash2", TextureRegion.class));
        medals = pManager.get("data/ui/medals.png", Texture.class);
        imgTutorial = pManager.get("data/ui/imgTutorial.png", Texture.class);
        imgTutorial2 = pManager.get("data/ui/imgTutorial2.png", Texture.class);
        firstTime = pManager.get("data/sprite/first_time.png", Texture.class);

        beginnerBackground = new TextureRegion(pManager.get("data/background/beginnerBackground.png", Texture.class), 0, 0, 1024, 512);
        easyBackground = new TextureRegion(pManager.get("data/background/easyBackground.png", Texture.class), 0, 0, 1024, 512);
        mediumBackground = new TextureRegion(pManager.get("data/background/mediumBackground.jpg", Texture.class), 0, 0, 1024, 512);
        hardBackground = new TextureRegion(pManager.get("data/background/hardBackground.jpg", Texture.class), 0, 0, 1024, 512);
        headacheBackground = new TextureRegion(pManager.get("data/background/headacheBackground.png", Texture.class), 0, 0, 1024, 512);
        mindblownBackground = new TextureRegion(pManager.get("data/background/mindblownBackground.png", Texture.class), 0, 0, 1024, 512);

        int bMargin = (int)getBackgroundSize().z;
        int bWidth = (int)getBackgroundSize().x;
        int bHeight = (int)getBackgroundSize().y;
        
        mainMenuBackground = new TextureRegion(pManager.get("data/screen/mainMenu.jpg", Texture.class), bMargin, 0, bWidth, bHeight);
        mainMenuShadowBackground = new TextureRegion(pManager.get("data/screen/optionMenu.jpg", Texture.class), bMargin, 0, bWidth, bHeight);
        difficultyBackground = new TextureRegion(pManager.get("data/screen/difficulty.jpg", Texture.class), bMargin, 0, bWidth, bHeight);
        levelBackground = new TextureRegion(pManager.get("data/screen/level.jpg", Texture.class), bMargin, 0, bWidth, bHeight);

        // Text fonts, scaled to the screen ratio.
        font = skin.getResource("default-font", BitmapFont.class);
        titleFont = skin.getResource("title", BitmapFont.class);
        smallTitleFont = skin.getResource("smallTitle", BitmapFont.class);
        font.setScale(GravityBounds.getRatioSizeX(), GravityBounds.getRatioSizeY());
        titleFont.setScale(GravityBounds.getRatioSizeX(), GravityBounds.getRatioSizeY());
        smallTitleFont.setScale(GravityBounds.getRatioSizeX(), GravityBounds.getRatioSizeY());
        BitmapFont smallTitleFontR = skin.getResource("smallTitleR", BitmapFont.class);
        smallTitleFontR.setScale(GravityBounds.getRatioSizeX(), GravityBounds.getRatioSizeY());
        
        crateFirstTime = new TextureRegion(firstTime, 0, 0, 214, 69);
        barrelFirstTime = new TextureRegion(firstTime, 0, 69, 153, 74);
        bombFirstTime = new TextureRegion(firstTime, 0, 143, 453, 114);

        noBackground = skin.getResource("no-background", NinePatch.class);
        shadowBackground = skin.getResource("shadow-background", NinePatch.class);
        beginnerShadowBackground = skin.getResource("beginner-shadow-background", NinePatch.class);
        easyShadowBackground = skin.getResource("easy-shadow-background", NinePatch.class);
        mediumShadowBackground = skin.getResource("medium-shadow-background", NinePatch.class);
        hardShadowBackground = skin.getResource("hard-shadow-background", NinePatch.class);
        headacheShadowBackground = skin.getResource("headache-shadow-background", NinePatch.class);
        
        msgBoxPane = skin.getResource("default-pane", NinePatch.class);
        msgBoxTitlePane = skin.getResource("title-pane", NinePatch.class);
        
        // Particle effect for the ball explosion
        ballExplosion = new ParticleEffect();
        ballExplosion.load(Gdx.files.internal("data/explosion/blueball.explosion"), Gdx.files.internal("data/explosion/"));
        lstExplosion = new Pool<ParticleEffect>(10, 10) {
            @Override
            protected ParticleEffect newObject() {
                return Assets.ballExplosion;
            }
        };

        Texture arrowanim = pManager.get("data/ui/arrowanimation.png", Texture.class);
        
        // Arrow animations
        arrow_animation_down = new TextureRegion[] {
                new TextureRegion(arrowanim, 0, 162, 96, 50),
                new TextureRegion(arrowanim, 0, 162, 96, 10),
                new TextureRegion(arrowanim, 0, 96, 96, 10)};
        arrow_animation_up = new TextureRegion[] {
                new TextureRegion(arrowanim, 96, 202, 96, 10),
                new TextureRegion(arrowanim, 96, 136, 96, 10),
                new TextureRegion(arrowanim, 96, 96, 96, 50),};
        arrow_animation_left = new TextureRegion[] {
                new TextureRegion(arrowanim, 0, 0, 50, 96),
                new TextureRegion(arrowanim, 40, 0, 10, 96),
                new TextureRegion(arrowanim, 106, 0, 10, 96)};
        arrow_animation_right = new TextureRegion[] {
                new TextureRegion(arrowanim, 116, 0, 10, 96),
                new TextureRegion(arrowanim, 182, 0, 10, 96),
                new TextureRegion(arrowanim, 182, 0, 50, 96)};
       
       // Medals
       bigPlatinumMedal = new TextureRegion(medals, 0, 193, 160, 193);
       bigGoldMedal = new TextureRegion(medals, 0, 0, 160, 193);
       bigSilverMedal = new TextureRegion(medals, 160, 0, 160, 193);
       bigBronzeMedal = new TextureRegion(medals, 320, 0, 160, 193);
       
       androidPhone = new TextureRegion(imgTutorial, 0, 0, 256, 256);
       // Create the general styles, using the game fonts.
		ButtonStyle btnStyle = skin.getStyle("general", ButtonStyle.class);
        
        LabelStyle lblStyle = skin.getStyle("default", LabelStyle.class);
        
        CheckBoxStyle chkStyle = skin.getStyle("default", CheckBoxStyle.class);
        
        ComboBoxStyle cmbStyle = skin.getStyle("default", ComboBoxStyle.class);
        
        buttonStyle = new ButtonStyle(
            btnStyle.down,
            btnStyle.up,
            btnStyle.checked,
            btnStyle.pressedOffsetX,
            btnStyle.pressedOffsetY,
            btnStyle.unpressedOffsetX,
            btnStyle.unpressedOffsetY,
            font,
            btnStyle.fontColor
        );
        
        buttonTitleStyle = new ButtonStyle(
            btnStyle.down,
            btnStyle.up,
            btnStyle.checked,
            btnStyle.pressedOffsetX,
            btnStyle.pressedOffsetY,
            btnStyle.unpressedOffsetX,
            btnStyle.unpressedOffsetY,
            titleFont,
            btnStyle.fontColor
        );
        
        buttonSmallTitleStyle = new ButtonStyle(
            btnStyle.down,
            btnStyle.up,
            btnStyle.checked,
            btnStyle.pressedOffsetX,
            btnStyle.pressedOffsetY,
            btnStyle.unpressedOffsetX,
            btnStyle.unpressedOffsetY,
            smallTitleFont,
            btnStyle.fontColor
        );
        
        labelStyle = new LabelStyle(
            font,
            lblStyle.fontColor    
        );
        
        labelTitleStyle = new LabelStyle(
        	titleFont,
            lblStyle.fontColor    
        );
        
        labelSmallTitleStyle = new LabelStyle(
            smallTitleFont,
            lblStyle.fontColor    
        );
        
        chkBoxStyle = new CheckBoxStyle(
            chkStyle.checkboxOff,
            chkStyle.checkboxOn,
            font,
            chkStyle.fontColor    
        );
        
        cmbBoxStyle = new ComboBoxStyle(
            font,
            cmbStyle.fontColor,
            cmbStyle.background,
            cmbStyle.listBackground,
            cmbStyle.listSelection
        );
        
        textFieldDefaultStyle = skin.getStyle("default", TextFieldStyle.class);
    }
    
    /**
     * Retrieves the number of levels for a specified difficulty and returned it.
     * 
     * @param pDifficulty
     *     The selected difficulty to count levels.
     *     
     * @return
     *     The number of levels, at most 20, or zero for an unknown difficulty.
     */
    public static int getLevelCount(int pDifficulty)
    {
        // Counts files with the gbLevel extension in the difficulty folder. The count is capped by
        // the per-difficulty constant in Score. The folder is listed even for a difficulty outside
        // 0 to 5, whose count is then forced to 0.
        int nbLevels = Gdx.files.internal("data/levels/difficulty_" + pDifficulty).list("gbLevel").length;
    
        switch(pDifficulty)
        {
            case 0:
                // Fill it with max 20 (menu number of levels).
                if(nbLevels > Score.NB_LEVEL_BEGINNER)
                    nbLevels = Score.NB_LEVEL_BEGINNER;
                break;
            case 1:
                // Fill it with max 20 (menu number of levels).
                if(nbLevels > Score.NB_LEVEL_EASY)
                    nbLevels = Score.NB_LEVEL_EASY;
                break;
            case 2:
                // Fill it with max 20 (menu number of levels).
                if(nbLevels > Score.NB_LEVEL_NORMAL)
                    nbLevels = Score.NB_LEVEL_NORMAL;
                break;
            case 3:
                // Fill it with max 20 (menu number of levels).
                if(nbLevels > Score.NB_LEVEL_HARD)
                    nbLevels = Score.NB_LEVEL_HARD;
                break;
            case 4:
                // Fill it with max 20 (menu number of levels).
                if(nbLevels > Score.NB_LEVEL_HEADACHE)
                    nbLevels = Score.NB_LEVEL_HEADACHE;
                break;
            case 5:
                // Fill it with max 20 (menu number of levels).
                if(nbLevels > Score.NB_LEVEL_MINDBLOWN)
                    nbLevels = Score.NB_LEVEL_MINDBLOWN;
                break;
            // Any difficulty outside 0 to 5 reports no levels, whatever the folder holds.
            default:
                nbLevels = 0;
                break;
        }
        
        return nbLevels;
    }
    
    /**
     * Retrieves the number of bonus levels for a specified difficulty.
     * 
     * @param pDifficulty
     *     The specified difficulty to count bonus levels.
     *     
     * @return
     *     The number of bonus levels or zero.
     */
    public static int getBonusLevelCount(int pDifficulty)
    {
        // Stays 0 for a difficulty outside 0 to 5 and when the file count does not exceed the
        // minimum. For example, 25 files against a minimum of 20 gives 5 bonus levels.
        int nbBonusLevels = 0;
        int nbLevels = Gdx.files.internal("data/levels/difficulty_" + pDifficulty).list("gbLevel").length;
    
        switch(pDifficulty)
        {
            case 0:
                // Levels beyond the first 20 are bonus levels.
                if(nbLevels > Score.NB_MIN_LEVEL_BEGINNER)
                    nbBonusLevels = nbLevels - Score.NB_MIN_LEVEL_BEGINNER;
                break;
            case 1:
                // Levels beyond the first 20 are bonus levels.
                if(nbLevels > Score.NB_MIN_LEVEL_EASY)
                    nbBonusLevels = nbLevels - Score.NB_MIN_LEVEL_EASY;
                break;
            case 2:
                // Levels beyond the first 20 are bonus levels.
                if(nbLevels > Score.NB_MIN_LEVEL_NORMAL)
                    nbBonusLevels = nbLevels - Score.NB_MIN_LEVEL_NORMAL;
                break;
            case 3:
                // Levels beyond the first 20 are bonus levels.
                if(nbLevels > Score.NB_MIN_LEVEL_HARD)
                    nbBonusLevels = nbLevels - Score.NB_MIN_LEVEL_HARD;
                break;
            case 4:
                // Levels beyond the first 20 are bonus levels.
                if(nbLevels > Score.NB_MIN_LEVEL_HEADACHE)
                    nbBonusLevels = nbLevels - Score.NB_MIN_LEVEL_HEADACHE;
                break;
            case 5:
                // Levels beyond the first 20 are bonus levels.
                if(nbLevels > Score.NB_MIN_LEVEL_MINDBLOWN)
                    nbBonusLevels = nbLevels - Score.NB_MIN_LEVEL_MINDBLOWN;
                break;
        }
        
        return nbBonusLevels;
    }
    
    /**
     * get the XML file representing the selected language.
     * 
     * @return XMLFile of the selected language.
     */
    public static XmlReader.Element getXMLLanguage()
    {
        XmlReader xmlReader = new XmlReader();
        XmlReader.Element language = null;
        // A parse failure is only printed. The method then returns null, so callers must handle a
        // null element.
        try {
            language = xmlReader.parse(Gdx.files.internal("data/lang.xml"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return language;
    }
    
    /**
     * Get the XML file representing the credits.
     * 
     * @return XMLFile of the game credits.
     */
    public static XmlReader.Element getXMLCredits()
    {
        XmlReader xmlReader = new XmlReader();
        XmlReader.Element credits = null;
        // As with the language file, a failed parse returns null after printing the stack trace.
        try {
            credits = xmlReader.parse(Gdx.files.internal("data/credits.xml"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return credits;
    }
    
    /**
     * Plays a sound at full volume.
     * 
     * @param pSound
     *     The sound that has been set.
     */
    public static void playSound(Sound pSound)
    {
        // Plays at full volume, and only when sound is enabled. Otherwise the call does nothing.
        if(Settings.soundEnabled == true)
            pSound.play(1);
    }
    
    /**
     * Plays a sound and takes a volume level between 0 and 1.
     * 
     * @param pSound
     *     The sound that has been set.
     * @param pVolume
     *     Volume between 0.0 and 1.0 normally.
     */
    public static void playSound(Sound pSound, float pVolume)
    {
        // The volume is passed to Sound.play unchanged and is not clamped here.
        if(Settings.soundEnabled == true)
            pSound.play(pVolume);
    }
    
    /**
     * Set the current played music.
     * 
     * @param pMusic
     *     The music currently played.
     */
    public static void setMusic(Music pMusic)
    {
        // A different music is swapped in. The same music is also restarted when music is enabled
        // but not playing, for example after it was turned back on. currentMusic must already be
        // non-null, which loadAfterAssetManagerLoad ensures.
        if(!currentMusic.equals(pMusic) || (Settings.musicEnabled == true && !currentMusic.isPlaying()))
        {
            // Stop the previous music
            stopMusic();
            
            // Save the new music
            currentMusic = pMusic;
            
            // Play the new music
            playMusic();
        }
    }
    
    /**
     * Play the current music set if it isn't playing already but the music option is set to ON.
     */
    public static void playMusic()
    {
        // Does nothing when music is disabled or already playing. Repeated calls therefore never
        // restart a track from its beginning. Each start sets looping and a fixed volume of 0.45.
        if(Settings.musicEnabled == true && !currentMusic.isPlaying())
        {
            // Play music, loop it and set volume to 0.45.
            currentMusic.setLooping(true);
            currentMusic.setVolume(0.45f);
            currentMusic.play();
        }
    }
    
    /**
     * Stop the music that was playing.
     */
    public static void stopMusic()
    {
        // Stops the track whatever musicEnabled says. setMusic relies on this to silence the old
        // track before currentMusic is replaced. Stopping afterwards would stop the new track and
        // leave the old one playing.
        currentMusic.stop();
    }
    //#endregion
}
