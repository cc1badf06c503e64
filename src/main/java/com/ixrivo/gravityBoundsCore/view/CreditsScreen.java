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
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.framework.Credit;
import com.ixrivo.gravityBoundsCore.framework.Credits;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.framework.UIStage;

/**
 * CreditsScreen.java
 * 
 * Credits screen
 *
 * This class displays the credits, scrolling
 * from bottom to top, optionally looping.
 * 
 **/
public class CreditsScreen extends Screen {
	
	// Viewport
	OrthographicCamera guiCam;
	
	// Margins
	/** Define margin between two different kind of credit **/
	private final int NB_PIXEL_MARGIN_DIVISION = GravityBounds.getAjustedSizeY(40);
	/** Define margin between each staff of a given credit **/
	private final int NB_PIXEL_MARGIN_STAFF = GravityBounds.getAjustedSizeY(35);
	
	// Initialize positions for credits
	/** Constant determining the scrolling speed **/
	private final int NB_PIXEL_PER_MOVE = GravityBounds.getAjustedSizeY(1);
	/** Define pixel past the top of the screen before the credits loop or end **/
	private final int NB_PIXEL_BEFORE_RESTART = GravityBounds.getAjustedSizeY(100);
	
	// Padding
	/** Height of options title.
	 * Initialized in startCredits()*/
	private int titleHeight;
	
	// Viewport dimensions
	float currentViewPortWidth = GravityBounds.GAME_HEIGHT * GravityBounds.ANDROID_RATIO;
	float currentViewPortHeight = GravityBounds.GAME_HEIGHT;
	
	// Credits states
	/** Credits start */
	private boolean isStarted;
	private boolean isLooping;
	
	// Credits skin
	private Skin skin;
	
	// Credits
	private Credits credits;
	
	// Credits size
	/** Height of credits.
	 * Initialized in startCredits()*/
	private int fontHeight;
	
	// Credits
    SpriteBatch batch;                      // Batch drawer
    private UIStage ui;
    
    /**
     * Order matters: credits are loaded and the skin is set before startCredits() runs last, since
     * the layout reads both.
     */
    public CreditsScreen(Game pGame, boolean pIsLooping) {
    	super(pGame);
    	Assets.previousScreen = this;
            if (GravityBounds.ANDROID_WIDTH > 800) { // Big screen
                GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-big");
            }
            else { // Small screen (smartphone)
                GravityBounds.adHandler.showAds(Settings.isDemo, "bottom-small");
            }
            GravityBounds.adHandler.alignAdOnSide(1);
    	
    	isStarted = false;
    	isLooping = pIsLooping;
    	skin = Assets.skin;
    	
    	credits = new Credits();
    	credits.load();
    	
    	// This value will be initialized in startCredits()
    	fontHeight = 0;
    	batch = new SpriteBatch();
        ui = new UIStage(GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT, false);
        // The back key and the back button both lead to HelpScreen.
        ui.setBackListener(new UIStage.BackListener() {
			public void back() {
		            game.setScreen(new HelpScreen(game));
			}
        });
        Gdx.input.setInputProcessor(ui);

        Button btnBack = new Button(Assets.buttonStyle);
        Image imgBack = new Image("imgBack", Assets.backIcon);
        imgBack.width = GravityBounds.getAjustedSizeX(imgBack.width);
        imgBack.height = GravityBounds.getAjustedSizeY(imgBack.height);
        imgBack.touchable = false;
        btnBack.add(imgBack);
        btnBack.x = 15;
            // Y counts up from the bottom, so this puts the button 15 pixels below the top edge.
            btnBack.y = GravityBounds.ANDROID_HEIGHT - GravityBounds.getAjustedSizeY(55) - 15;
            btnBack.width = GravityBounds.getAjustedSizeX(90);
        btnBack.height = GravityBounds.getAjustedSizeY(55);
        
        btnBack.setClickListener(new ClickListener() {

            @Override
            public void click(com.badlogic.gdx.scenes.scene2d.Actor actor) {
                Assets.playSound(Assets.clickMenu);
                game.setScreen(new HelpScreen(game));
            }
            
        });
        
        ui.addActor(btnBack);
        
        startCredits(); // Start the move for labels
    }
    
    
    /**
     * Compute the starting positions of the credits.
     */
    public void startCredits() {
    	// Top lower line of labels
    	int y = 0;
    	// This loops positions each credit division
    	for (int cptCredit = 0; cptCredit < credits.getCreditCount(); cptCredit++) {
    		Credit c = credits.get(cptCredit);
    		// First display the division name (Programming, Music, etc...)
    		// We use a Label in order to get width and height
	    	Label division = new Label(Language.getExp(c.getExpression()), skin.getStyle("smallTitle", Label.LabelStyle.class));
	    	// Y starts at 0 and only decreases, so every division starts at or below the bottom of
	    	// the screen and scrolls into view.
	    	y -= NB_PIXEL_MARGIN_DIVISION;
	    	// Put the division labels on the center of the screen
                c.setX((int)Math.round(GravityBounds.ANDROID_WIDTH / 2.0) - (int)Math.round(division.getPrefWidth() / 2.0));
                c.setY(y);
	    	// Each division overwrites this, so only the last division's title height is kept, and
	    	// render uses it for all divisions.
	    	titleHeight = (int)division.height;
	    	// Once done, compute a new top line for displaying the first credits
    		y -= division.height;
    		
    		// After the division name, we reserve space for each staff of this division,
    		// based on the first staff: a Game Logo, a Ixrivo Logo or a text line
                c.generateStaffListWidth();
                
                if ((c.getStaffList()).length > 0) { // If there is at least 1 item in the list
                        // Replacement characters become spaces before the marker tests.
                        String staffName = (c.getStaffList())[0].replace("\ufffd", " ");
                	
                	// A ":;:" marker means a logo. Only the exact ":;:IxrivoLogo" selects that
                	// logo; any other marker gets the game logo.
                	if (staffName.indexOf(":;:") >= 0) { // If this staff is a Game Logo or Ixrivo Logo
                            if (staffName.equals(":;:IxrivoLogo"))
            			y -= Assets.ixrivoLogo.getHeight() + NB_PIXEL_MARGIN_STAFF;
            		else
            			y -= Assets.gameLogo.getHeight() + NB_PIXEL_MARGIN_STAFF;
                    
    			}
                    else {
                        // Otherwise if this staff is a mini-title
			if (staffName.indexOf("::") >= 0) {
                            Language.getExp(staffName.replace("::", "")); 				
			}
			
                        // Compute size
	    		Label staff = new Label((c.getStaffList())[0], skin.getStyle("default", Label.LabelStyle.class));
                        fontHeight = (int)staff.height;
	    		// Every staff line reserves the first line's height. For example, 5 lines of
	    		// height 20 with a margin of 35 take 275 pixels.
	    		y -= (c.getStaffList()).length * (staff.height + NB_PIXEL_MARGIN_STAFF);
                    }
                }
    		
	    	y -= NB_PIXEL_MARGIN_DIVISION;
    	}
    	// Until this is set, update() does nothing.
    	isStarted = true;
    }
    
    /**
     * Update credit action (only moving positions of credits).
     */
    @Override
    public void update(float pDeltaTime) {
    	if (isStarted) {
                
                
                // The scroll ends once the last division's title has cleared the top by its whole
                // staff block plus NB_PIXEL_BEFORE_RESTART. This reads the last credit, so at
                // least one credit must be loaded.
                if (credits.get(credits.getCreditCount()-1).getY() > GravityBounds.ANDROID_HEIGHT + credits.get(credits.getCreditCount()-1).getStaffList().length * (fontHeight + NB_PIXEL_MARGIN_STAFF) + NB_PIXEL_BEFORE_RESTART) {
                    if (isLooping) {
                        for (int cptLabels = 0; cptLabels < credits.getCreditCount(); cptLabels++) {
                            // The same shift is applied to all divisions, which keeps their
                            // spacing. The last division lands at -ANDROID_HEIGHT, one screen
                            // below the bottom.
                            credits.get(cptLabels).setY(credits.get(cptLabels).getY() - GravityBounds.ANDROID_HEIGHT - credits.get(credits.getCreditCount()-1).getY());
                        }
                    }
                    else
                        game.setScreen(new HelpScreen(game));
                }
                else {
                    for (int cptLabels = 0; cptLabels < credits.getCreditCount(); cptLabels++) {
                        // Movement is per update call, not scaled by pDeltaTime, so the scroll
                        // speed follows the frame rate.
                        credits.get(cptLabels).setY(credits.get(cptLabels).getY() + NB_PIXEL_PER_MOVE);
                    }
                        
    		}
    	}
    }

	@Override
	public void present(float pDeltaTime) {
            // Catching the back key delivers it to the stage's back listener instead of the
            // system.
            Gdx.input.setCatchBackKey(true);

		render();
	}
    
	/**
	 * Nothing here.
	 */
	@Override
	public void pause() {
		// no pause needed in this screen
	}

	/**
	 * Nothing here.
	 */
	@Override
	public void resume() {
		// no resume needed in this screen
	}

	/**
	 * Nothing here.
	 */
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
        
	batch.begin();
	// The full-screen background is drawn first so the credits are painted over it.
	batch.draw(Assets.mainMenuShadowBackground, 0, 0, GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT);
        for (int cptLabels = 0; cptLabels < credits.getCreditCount(); cptLabels++) {
            // The title is drawn at the division's Y, and its staff lines are laid out below it.
            Assets.smallTitleFont.draw(batch, Language.getExp(credits.get(cptLabels).getExpression()), (float)credits.get(cptLabels).getX(), (float)credits.get(cptLabels).getY());
            String[] staffList = credits.get(cptLabels).getStaffList();
            for (int cptStaff = 0; cptStaff < credits.get(cptLabels).getStaffList().length; cptStaff++) {
                String staffName = staffList[cptStaff];
                if (staffName.indexOf(":;:") >= 0) {
                    if (staffName.equals(":;:IxrivoLogo"))
                        batch.draw(Assets.ixrivoLogo, Math.round(GravityBounds.ANDROID_WIDTH / 2.0) - Math.round(GravityBounds.getAjustedSizeX(Assets.ixrivoLogo.getWidth()) / 2.0), credits.get(cptLabels).getY() - (cptStaff + 1) * (GravityBounds.getAjustedSizeY(fontHeight) + NB_PIXEL_MARGIN_STAFF) - ((int)Math.round(Assets.ixrivoLogo.getHeight() / 2.0)), GravityBounds.getAjustedSizeX(Assets.ixrivoLogo.getWidth()), GravityBounds.getAjustedSizeY(Assets.ixrivoLogo.getHeight()));
                    else
                            batch.draw(Assets.gameLogo, Math.round(GravityBounds.ANDROID_WIDTH / 2.0) - Math.round(GravityBounds.getAjustedSizeX(Assets.gameLogo.getWidth()) / 2.0), credits.get(cptLabels).getY() - (cptStaff + 1) * (Assets.gameLogo.getHeight() + NB_PIXEL_MARGIN_STAFF) - titleHeight, GravityBounds.getAjustedSizeX(Assets.gameLogo.getWidth()), GravityBounds.getAjustedSizeY(Assets.gameLogo.getHeight()));
                }
                else {
                    if (staffName.indexOf("::") >= 0)
                        staffName = Language.getExp(staffName.replace("::", ""));
                    // Staff line k is drawn k+1 rows below the title. It is centred using the
                    // widths precomputed by generateStaffListWidth().
                    Assets.font.draw(batch, staffName, (int)(Math.round(GravityBounds.ANDROID_WIDTH / 2.0) - Math.round(credits.get(cptLabels).getStaffListWidth()[cptStaff] / 2.0)), credits.get(cptLabels).getY() - (cptStaff + 1) * (fontHeight + NB_PIXEL_MARGIN_STAFF) + titleHeight);
                }
                    
            }
        }
	batch.end();
        // The stage is drawn after batch.end() so the back button sits above the credits.
        ui.draw();
	}

    @Override
    public boolean isShowingPub() {
        // Ads stay visible on this screen.
        return true;
    }
}
