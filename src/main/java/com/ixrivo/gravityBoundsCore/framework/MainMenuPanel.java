/*
 * Builds a panel that slides up from below the screen: a background table, a vertical stack of
 * buttons and a centred close button, all added to the given stage and all starting at y =
 * -height. Showing or hiding only flips a flag. Each draw call then moves every control by a fixed
 * step until the container reaches y >= 0 or y <= -height, so the slide speed follows the frame
 * rate. Buttons are stacked top-down by list index and re-laid out from the container's current y
 * after every add or remove.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Layout;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;

import java.util.ArrayList;

public class MainMenuPanel extends Actor implements Layout {

	private Stage m_ui;
	private ArrayList<Button> m_lstButtons;
	private Table m_container;
	private Button m_btnClose;
	
	/**
	 * Paddings and button height are converted from design units to screen pixels once, when the
	 * panel is created.
	 */
	private final int PANNEL_HORIZONTAL_PADDING = GravityBounds.getAjustedSizeX(25);
	private final int PANNEL_VERTICAL_PADDING = GravityBounds.getAjustedSizeY(20);
	private final int PANNEL_BUTTON_DEFAULT_HEIGHT = GravityBounds.getAjustedSizeY(80);
	/**
	 * Pixels moved per draw call while sliding.
	 */
	private int PANEL_SHOWING_SPEED = GravityBounds.getAjustedSizeY(15);
   
	private boolean m_isShowingPanel;
	
	public boolean isPanelOpened() { return m_isShowingPanel; }
	
	public MainMenuPanel(float pX, float pWidth, float pHeight, Stage pUi){
		m_ui = pUi;
		m_lstButtons = new ArrayList<Button>();
		// The actor, like every control below, starts fully under the bottom edge, so the panel
		// begins hidden.
		x = pX; y = -pHeight; width = pWidth; height = pHeight;
		
		m_container = new Table("pauseTitlePane");
		m_container.visible = true;
		// The background does not take touches, so clicks reach the buttons stacked over it.
		m_container.touchable = false;
		m_container.x = pX;
		m_container.y = -pHeight;
		m_container.width = pWidth;
		m_container.height = pHeight;
		m_container.setBackground(Assets.msgBoxTitlePane);
		m_container.defaults();
		m_ui.addActor(m_container);
		
		//Close button of the panel
		m_btnClose = new Button(Assets.skin.getStyle("general", Button.ButtonStyle.class));
		m_btnClose.width = GravityBounds.getAjustedSizeX(100); m_btnClose.height = GravityBounds.getAjustedSizeY(60);
		// Centres the close button in the panel. For example, pWidth 400, button width 100 and pX
		// 20 give 200 - 50 + 20 = 170.
		m_btnClose.x = Math.round(pWidth / 2) - Math.round(m_btnClose.width / 2) + pX;
		// Places the close button one vertical padding above the panel's bottom, which starts at
		// -pHeight.
		m_btnClose.y = PANNEL_VERTICAL_PADDING - pHeight;
		m_ui.addActor(m_btnClose);
		
		Image imgBack = new Image("imgBack", Assets.downArrowIcon);
		imgBack.scaleX = GravityBounds.getRatioSizeX();
      imgBack.scaleY = GravityBounds.getRatioSizeY();
		imgBack.touchable = false;
		m_btnClose.add(imgBack);
		m_btnClose.touchable = true;
		m_btnClose.setClickListener(new ClickListener(){
			@Override
			public void click(Actor actor){
            Assets.playSound(Assets.clickMenu);
				// Clearing the flag only starts the slide out; draw then moves the controls step
				// by step.
				hidePanelToScreen();
			}
		});
	}
	
	public void addButton(Button pButton){
		// Overwrites the caller's size: the width is the panel width minus the horizontal padding,
		// and the height is the fixed row height.
		pButton.width = width - PANNEL_HORIZONTAL_PADDING;
		pButton.height = PANNEL_BUTTON_DEFAULT_HEIGHT;
		
		m_lstButtons.add(pButton);
		// Registered on the stage for input; this panel's draw also renders it.
		m_ui.addActor(pButton);
		
		adjustButtonsPosition();
	}
	
	/**
	 * Recomputes every button from the container's current y, so it is valid both at rest and
	 * mid-slide.
	 */
	private void adjustButtonsPosition(){
		Button b;
		for(int cpt = 0; cpt < m_lstButtons.size(); cpt ++){
			b = m_lstButtons.get(cpt);
			// Centres the button horizontally inside the container.
			b.x =  m_container.x + (Math.round(m_container.width / 2) - Math.round(b.width / 2));
			// Button i has its bottom edge at container top - padding - (i+1) * row height. With y
			// 0, height 500, padding 20 and row 80, index 0 sits at 400 and index 1 at 320.
			// Nothing checks that the stack fits.
			b.y = m_container.y + m_container.height - (PANNEL_VERTICAL_PADDING + (cpt+1) * PANNEL_BUTTON_DEFAULT_HEIGHT);
		}
	}
	
	public void removeButton(int pIndex){
		// pIndex must be a valid index, or get throws IndexOutOfBoundsException. After the
		// removal, the later buttons shift up one row.
		m_ui.removeActor(m_lstButtons.get(pIndex));
		m_lstButtons.remove(pIndex);
		adjustButtonsPosition();
	}
	
	public void showPanelToScreen(){
		m_isShowingPanel = true;
	}
	
	public void hidePanelToScreen(){
		m_isShowingPanel = false;
	}
	
	/**
	 * Jumps straight to the hidden position with no animation, and rebuilds the button positions
	 * from the reset container.
	 */
	public void fastHidePanel(){
		m_isShowingPanel = false;
		m_container.y = -m_container.height;
		adjustButtonsPosition();
		m_btnClose.y = PANNEL_VERTICAL_PADDING - m_container.height;
	}

	
	/**
	 * All the size queries report the current width and height; invalidate and layout do nothing.
	 */
	@Override
	public float getMaxHeight() {
		return height;
	}

	@Override
	public float getMaxWidth() {
		return width;
	}

	@Override
	public float getMinHeight() {
		return height;
	}

	@Override
	public float getMinWidth() {
		return width;
	}

	@Override
	public float getPrefHeight() {
		return height;
	}

	@Override
	public float getPrefWidth() {
		return width;
	}

	@Override
	public void invalidate() {

	}
	
	@Override
	public void layout() {
		
	}
	
	public void draw(SpriteBatch batch, float parentAlpha){
		// One step per frame toward the target. The first position at or past the limit stops the
		// motion, so from -10 with step 15 the panel rests at 5.
		if(m_container.y < 0 && m_isShowingPanel)
			moveControls(PANEL_SHOWING_SPEED);
		else if (!m_isShowingPanel && m_container.y > -m_container.height)
			moveControls(-PANEL_SHOWING_SPEED);
		
		// Drawn at full alpha, ignoring parentAlpha. The background goes first so the buttons and
		// the close button appear on top.
		m_container.draw(batch, 1);
		for(int cpt = 0; cpt < m_lstButtons.size(); cpt ++)
			m_lstButtons.get(cpt).draw(batch, 1);
		
		m_btnClose.draw(batch, 1);
	}
	
	private void moveControls(int pDistance){
		// Moving the container, the buttons and the close button by the same distance keeps their
		// layout relative to each other.
		m_container.y += pDistance;
		for(int cpt = 0; cpt < m_lstButtons.size(); cpt ++)
			m_lstButtons.get(cpt).y += pDistance;
		
		m_btnClose.y += pDistance;
	}
	
	@Override
	public Actor hit(float pointX, float pointY) {
		// Tests in the actor's local coordinates with strict bounds, so points exactly on an edge
		// miss.
		return  pointX > 0 && pointY > 0 && pointX < width && pointY < height ? this : null;
	}

	@Override
	public boolean touchDown(float screenX, float screenY, int pointer) {
		// Returns false, so touches on the panel itself are not consumed.
		return false;
	}

	@Override
	public void touchDragged(float screenX, float screenY, int pointer) {
		
	}

	@Override
	public void touchUp(float screenX, float screenY, int pointer) {
		
	}

}
