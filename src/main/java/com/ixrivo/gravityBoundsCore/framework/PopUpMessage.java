/*
 * Shows a paged announcement box. It places a background table, a close button, previous and next
 * arrows, and a "show on startup" checkbox on the given stage, while this actor itself draws the
 * title and the current page's text. The page index selects one string from the list, which is
 * split on newlines into lines. Each arrow is visible and touchable only when a page exists in its
 * direction. Closing hides every control and resets to the first page. Clicking the checkbox
 * stores its state in Settings.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Settings;

import java.util.ArrayList;

public class PopUpMessage extends Actor {
	
	//Controls
	private Button m_btnNext, m_btnPrev, m_btnClose;
	private CheckBox m_chkShowStartup;
	private Table m_container;
	
	//Private attributes
	private ArrayList<String> m_lstText;
	/**
	 * The current page split into lines; recomputed whenever the index changes.
	 */
	private String[] m_currentText;
	private Stage m_ui;
	/**
	 * Back and next keep this within 0 to size - 1.
	 */
	private int m_indexText;
	/**
	 * Gates the text and title drawing in draw, separately from the stage controls' own
	 * visibility.
	 */
	private boolean m_visible;
	private String m_title;
	private float m_titleX, m_titleY;
	
	/**
	 * The margins below are in design units and are converted with getAjustedSize where used; the
	 * two line constants are converted here instead.
	 */
	private final int CLOSE_BUTTON_MARGIN = 15; 
	private final int PREV_BUTTON_MARGIN = 15;
	private final int NEXT_BUTTON_MARGIN = 15;
	private final int CHECKBOX_MARGIN = 80;
	private final int TEXT_MARGIN = 25;
	private final int TITLE_MARGIN = 15;
	
	private final int LINE_HEIGHT = GravityBounds.getAjustedSizeY(26);
	private final int LINE_MARGIN = GravityBounds.getAjustedSizeY(15);
	
	/**
	 * pLstText must hold at least one string, because init reads entry 0. The list is stored by
	 * reference.
	 */
	public PopUpMessage(int pX, int pY, int pWidth, int pHeight, ArrayList<String> pLstText, Stage pUi){
		x = pX; y = pY; width = pWidth; height = pHeight;
		m_lstText = pLstText;
		m_ui = pUi;
		m_indexText = 0;
		m_visible = true;
		init();
	}
	
	private void init(){
		m_container = new Table("m_containerPopUpMessage");
		m_container.touchable = false;
		m_container.visible = true;
		m_container.x = x; m_container.y = y;
		m_container.width = width; m_container.height = height;
		m_container.setBackground(Assets.msgBoxPane);
		m_container.defaults();
		// This overrides the false set above, so the background ends up touchable.
		m_container.touchable = true;
		m_ui.addActor(m_container);
		
		/*****Button in the top right corner*****/
		m_btnClose = new Button(Language.getExp("Button close"), Assets.skin.getStyle("general", Button.ButtonStyle.class));
		m_btnClose.width = GravityBounds.getAjustedSizeX(115); m_btnClose.height = GravityBounds.getAjustedSizeY(54);
		// Right-aligns the close button: x + width - margin - button width, and likewise from the
		// top.
		m_btnClose.x = x + width - (GravityBounds.getAjustedSizeX(CLOSE_BUTTON_MARGIN) + m_btnClose.width);
		m_btnClose.y = y + height - (GravityBounds.getAjustedSizeY(CLOSE_BUTTON_MARGIN) + m_btnClose.height);	
		m_btnClose.setClickListener(new ClickListener(){
			@Override
			public void click(Actor actor){
            Assets.playSound(Assets.clickMenu);
				closePopUp();
			}
		});
		m_btnClose.scaleX = GravityBounds.getRatioSizeX(); m_btnClose.scaleY = GravityBounds.getRatioSizeY();
		m_ui.addActor(m_btnClose);
		
		/*****Button in the bottom left corner*****/
		m_btnPrev = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
		m_btnPrev.width = GravityBounds.getAjustedSizeX(90); m_btnPrev.height = GravityBounds.getAjustedSizeY(54);
		m_btnPrev.x = x + GravityBounds.getAjustedSizeX(PREV_BUTTON_MARGIN); m_btnPrev.y = y + GravityBounds.getAjustedSizeY(PREV_BUTTON_MARGIN);
		
		Image imgBack = new Image("imgBack", Assets.backIcon);
		imgBack.touchable = false;
		m_btnPrev.add(imgBack);		
		m_btnPrev.setClickListener(new ClickListener(){
			@Override
			public void click(Actor actor){
            Assets.playSound(Assets.clickMenu);
				backMessage();
			}
		});
		// The index is 0 at this point, so the previous arrow starts hidden.
		m_btnPrev.visible = m_indexText > 0;
		m_btnPrev.touchable = m_indexText > 0;
		m_ui.addActor(m_btnPrev);
		
		/*****Button in the bottom right corner*****/
		m_btnNext = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
		m_btnNext.width = GravityBounds.getAjustedSizeX(90); m_btnNext.height = GravityBounds.getAjustedSizeY(54);
		m_btnNext.x = x + width - (GravityBounds.getAjustedSizeX(NEXT_BUTTON_MARGIN) + m_btnNext.width); 
		m_btnNext.y = y + GravityBounds.getAjustedSizeY(NEXT_BUTTON_MARGIN);
		
		Image imgNext = new Image("imgNext", Assets.fowardIcon);
		imgNext.touchable = false;
		m_btnNext.add(imgNext);
		m_btnNext.setClickListener(new ClickListener(){
			@Override
			public void click(Actor actor){
            Assets.playSound(Assets.clickMenu);
				nextMessage();
			}
		});
		// The next arrow starts visible only when the list holds more than one page.
		m_btnNext.visible = m_indexText < m_lstText.size() - 1;
		m_btnNext.touchable = m_indexText < m_lstText.size() - 1;	
		
		m_ui.addActor(m_btnNext);	
		
		
		
		/*****CheckBox*****/
		m_chkShowStartup = new CheckBox(Language.getExp("Show on startup"), Assets.skin);
		m_chkShowStartup.x = m_btnPrev.x + m_btnPrev.width + GravityBounds.getAjustedSizeX(CHECKBOX_MARGIN);
		m_chkShowStartup.y = m_btnPrev.y + Math.round(m_btnPrev.height / 2) - 150;
		// This click runs before any listener is attached, so it toggles the box without writing
		// to Settings.
		m_chkShowStartup.click();
		
		m_chkShowStartup.setClickListener(new ClickListener(){

			@Override
			public void click(Actor actor) {
				CheckBox chkBox = (CheckBox)actor;
         Assets.playSound(Assets.clickOptions);
				// Stores the new checked state on each user click.
				Settings.setShowMessageOnStartUp(chkBox.isChecked);
			}
			
		});
		m_ui.addActor(m_chkShowStartup);
		// Padding the row from the top pushes the checkbox toward the bottom: container height -
		// scaled 80 - checkbox height.
		m_container.row().align(8).padTop((int)(m_container.height - GravityBounds.getAjustedSizeY(80) - m_chkShowStartup.height));
		m_container.add(m_chkShowStartup);
		
		/****TEXT*****/
		m_currentText = m_lstText.get(m_indexText).split("\n");
		
		/*****TITLE*****/
		m_title = Language.getExp("Announcement");
		// Centres the title between the popup's left edge and the close button. For example, x
		// 100, close x 500 and a 120-wide title give 100 + 200 - 60 = 240.
		m_titleX = x + (Math.round((m_btnClose.x - x) / 2) - 
								Math.round(getTitleWidth(m_title, Assets.titleFont) / 2));
		// Places the title at the popup's top minus the title height, plus the scaled title
		// margin.
		m_titleY = y + height - (getTitleHeight(m_title, Assets.titleFont) - GravityBounds.getAjustedSizeY(TITLE_MARGIN));
	}
	
	/**
	 * Hides the controls before resetting the index, so a later setVisibility(true) recomputes the
	 * arrows from page 0.
	 */
	private void closePopUp(){
		setVisibility(false);
		m_indexText = 0;
		m_currentText = m_lstText.get(m_indexText).split("\n");
	}
	
	private void backMessage(){
		// The guard keeps repeated clicks at page 0 instead of going negative.
		if(m_indexText > 0)
			m_indexText --;
		
		setButtonVisibility();
		
		m_currentText = m_lstText.get(m_indexText).split("\n");
	}
	
	private void nextMessage(){
		if(m_indexText < m_lstText.size() - 1)
			m_indexText ++;
		
		setButtonVisibility();
		
		m_currentText = m_lstText.get(m_indexText).split("\n");
	}
	
	private void setButtonVisibility(){
		m_btnPrev.visible = m_indexText > 0;
		m_btnPrev.touchable = m_indexText > 0;
		m_btnNext.visible = m_indexText < m_lstText.size() - 1;
		m_btnNext.touchable = m_indexText < m_lstText.size() - 1;
	}
	
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha){
		if(m_visible){
			// Stacks lines downward from below the close button. Line n is at btnClose.y - margin
			// - n * (LINE_HEIGHT + LINE_MARGIN), which is 41 px apart at ratio 1.
			for(int cpt = 0; cpt < m_currentText.length; cpt ++)
				Assets.font.draw(batch, m_currentText[cpt], x + GravityBounds.getAjustedSizeX(TEXT_MARGIN), m_btnClose.y - 
						GravityBounds.getAjustedSizeY(TEXT_MARGIN) - (LINE_HEIGHT + LINE_MARGIN) * cpt);
			
			Assets.titleFont.draw(batch, m_title, m_titleX, m_titleY);
		}
	}
	
	/**
	 * Measures text by building a throwaway Label and truncating its preferred size to int.
	 */
	private int getTitleHeight(String pTitle, BitmapFont pFont){
		Label lbl = new Label("lbl", pFont);
		lbl.setText(pTitle);
		return (int) lbl.getPrefHeight();
	}
	
	private int getTitleWidth(String pTitle, BitmapFont pFont){
		Label lbl = new Label("lbl", pFont);
		lbl.setText(pTitle);
		return (int)lbl.getPrefWidth();
	}
	
	public void setVisibility(boolean pIsVisible){
		m_visible = pIsVisible;		
		
		m_container.visible = pIsVisible;
		m_btnClose.visible = pIsVisible;
		// An arrow needs both the popup to be visible and a page in its direction.
		m_btnPrev.visible = pIsVisible && m_indexText > 0;
		m_btnNext.visible = pIsVisible && m_indexText < m_lstText.size() - 1;
		m_chkShowStartup.visible = pIsVisible;
		
		m_container.touchable = pIsVisible;
		m_btnClose.touchable = pIsVisible;
		m_btnPrev.touchable = pIsVisible && m_indexText > 0;
		m_btnNext.touchable = pIsVisible && m_indexText < m_lstText.size() - 1;
		m_chkShowStartup.touchable = pIsVisible;
	}
	
	public boolean isVisible(){ return m_visible; }

	@Override
	public boolean touchDown(float screenX, float screenY, int pointer) {
		return false;
	}

	@Override
	public void touchDragged(float screenX, float screenY, int pointer) {
		
	}

	@Override
	public void touchUp(float screenX, float screenY, int pointer) {
		
	}

	/**
	 * Returns null, so this actor never takes touches; input goes to the controls registered on
	 * the stage.
	 */
	@Override
	public Actor hit(float pointX, float pointY) {
		return null;
	}
	
}
