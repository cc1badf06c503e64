/*
 * Shows a notice panel for each completed achievement. The panel slides up from below the screen,
 * stays for a fixed number of frames, slides back down, and then shows the next waiting
 * achievement. showNewAchievement either queues the number or hands it to
 * prepareShowingNewAchievement. That method fills both labels, sizes the panel, places the labels
 * and starts the animation through showAchievementToScreen. From then on, draw moves the panel one
 * step per call, using m_isShowingAchievement and timerCounter as its state. When the panel is
 * hidden again, endShowingAchievement takes the next queued number. Because the queue is a
 * PriorityQueue, waiting achievements come out lowest number first, not in arrival order.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Layout;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.ixrivo.gravityBoundsCore.Achievements;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.SkinSettings;

import java.util.PriorityQueue;
import java.util.Queue;

public class AchievementsNotifyPane extends Actor implements Layout{
	/**
	 * Pixels the panel and labels move on each draw call while sliding in or out.
	 */
	private final int PANEL_SHOWING_SPEED = GravityBounds.getAjustedSizeY(3);
	/**
	 * Counted in draw calls, not seconds: timerCounter goes up by one per frame during the hold
	 * phase.
	 */
	private final int PANEL_SHOWN_TIME = 200;
	/**
	 * Must be exactly zero for draw to run the slide-up phase, so each new notice resets it first.
	 */
	private float timerCounter;
	
	/**
	 * Numbers that arrive while a notice is on screen wait here; with PriorityQueue, waiting 9 and
	 * 3 are shown 3 first.
	 */
	private Queue<Integer> m_achievementQueue;
	/**
	 * True from the start of a slide-up until the slide-down ends; it decides whether
	 * showNewAchievement queues or shows at once.
	 */
	private boolean m_isShowingAchievement;
	
	private Table m_container;
	private Label m_text, m_text2;
	
	public AchievementsNotifyPane(float pX, float pWidth, float pHeight){
		super();
		m_achievementQueue = new PriorityQueue<Integer>();
		m_isShowingAchievement = false;
		x = pX;
		// Starts one full height below the origin, so the panel is hidden until it slides up.
		y = -pHeight;
		width = pWidth;
		height = pHeight;
		
		m_container = new Table("pauseTitlePane");
		
        m_container.visible = true;
        m_container.touchable = false;
        m_container.x = pX;
        m_container.y = -pHeight;
        m_container.width = pWidth;
        m_container.height = pHeight;
        m_container.setBackground(Assets.msgBoxTitlePane);
        m_container.defaults();             
        
        m_text = new Label("", Assets.skin.getStyle("smallTitle", Label.LabelStyle.class));
        m_text.x = m_container.x + GravityBounds.getAjustedSizeX(25);
        // Centres the label vertically in the panel: container y plus half the height, minus half
        // the label's preferred height.
        m_text.y = (int)(m_container.y + Math.round(m_container.height/2) - Math.round(m_text.getPrefHeight()/2));
        
        m_text2 = new Label("", Assets.skin.getStyle("default", Label.LabelStyle.class));
        m_text2.x = m_container.x + GravityBounds.getAjustedSizeX(25);
        m_text2.y = (int)(m_container.y + Math.round(m_container.height/2) - Math.round(m_text2.getPrefHeight()/2));
        
        m_container.touchable = false;
        this.touchable = false;
	}
	
	/**
	 * Enter here to show a notice, since the other steps are private. A call made during an
	 * animation never interrupts it.
	 */
	public void showNewAchievement(int pAchievement){
		if(m_isShowingAchievement){
			m_achievementQueue.add(pAchievement);
		}
		else{
			prepareShowingNewAchievement(pAchievement);
		}
	}
	
	private void prepareShowingNewAchievement(int pAchievement){
		
		// The heading is built from two language expressions with the achievement's number between
		// them.
		m_text.setText(Language.getExp("Achievement#") + Achievements.getInstance().getAchievementNumber(pAchievement) + Language.getExp("completed"));
		m_text2.setText("");
		
		// Second line announces the reward unlocked by the achievement, if not already owned
		switch(pAchievement){
	        case 1:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 2:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 3:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 4:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 5:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 6:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 7:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 8:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 9:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 10:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 11:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 12:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 13:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 14:
	        	if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	            
	        case 15:
	        	if(!SkinSettings.getIsObjectSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 16:
	        	if(!SkinSettings.getIsObjectSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
	            break;
	        case 17:
	        	m_text2.setText(Language.getExp("GhostMode"));
	            break;
	            
	        case 18:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 19:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 20:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 21:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 22:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 23:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 24:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 25:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 26:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 27:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 28:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 29:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 30:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 31:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 32:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 33:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 34:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	        case 35:
	        	if(!SkinSettings.getIsTileSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewTile"));
	        	}
	            break;
	            
	        case 57:
		        if(!SkinSettings.getIsBallSkinUnlocked(pAchievement)){
	        		m_text2.setText(Language.getExp("NewSkin"));
	        	}
		    	break;
		}
		
		
		// Puts the panel back at its hidden position, because draw's rise phase starts from there.
		// The label y values below are also computed from this y.
		m_container.y = -m_container.height;
		
		m_text.x = m_container.x + GravityBounds.getAjustedSizeX(25);
		// The second line is indented 25 units further than the heading.
		m_text2.x = m_container.x + GravityBounds.getAjustedSizeX(50);

		if((m_text.getPrefWidth()+GravityBounds.getAjustedSizeX(50)) > (m_text2.getPrefWidth()+GravityBounds.getAjustedSizeX(75))){
			m_container.width = m_text.getPrefWidth()+GravityBounds.getAjustedSizeX(50);
		}
		else{
			m_container.width = m_text2.getPrefWidth()+GravityBounds.getAjustedSizeX(75);
		}
		
		if(m_text2.getText() == ""){
	        m_text.y = (int)(m_container.y + Math.round(m_container.height/2) - Math.round(m_text.getPrefHeight()/2));
		}
		else{
			// With two lines, the heading is centred at two thirds of the height and the reward
			// line at one third. For example, with height 60 they sit at y+40 and y+20.
			m_text.y = (int)(m_container.y + 2 * Math.round(m_container.height/3) - Math.round(m_text.getPrefHeight()/2));
			m_text2.y = (int)(m_container.y + Math.round(m_container.height/3) - Math.round(m_text2.getPrefHeight()/2));
		}
		
		// Starts the animation only after text, width and positions are set.
		showAchievementToScreen();
	}
	
	private void showAchievementToScreen(){
		timerCounter = 0.0f;
		m_isShowingAchievement = true;
	}
	
	private void endShowingAchievement(){
		// The flag is cleared first, so if the queue is empty, the next showNewAchievement shows
		// at once instead of queuing.
		m_isShowingAchievement = false;
		// poll returns null when the queue is empty, which ends the chain; otherwise the lowest
		// waiting number is shown.
		Integer achievement = m_achievementQueue.poll();
		if(achievement != null){
			prepareShowingNewAchievement(achievement);
		}
	}
	
	/**
	 * These size methods return the actor's own width and height set in the constructor, not the
	 * panel width recomputed for each notice.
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

	/**
	 * Layout runs nothing here: positions are set by hand in prepareShowingNewAchievement and
	 * moved in draw.
	 */
	@Override
	public void invalidate() {}

	@Override
	public void layout() {}
	
	/**
	 * Draw also drives the animation. For example, with height 60 and speed 3: 20 frames rising to
	 * y 0, 200 frames holding, 20 frames falling to -60, then one frame that ends the notice.
	 */
	@Override
	public void draw(SpriteBatch pSpriteBatch, float actorAlpha){			
		if(m_isShowingAchievement){
			// The timerCounter check stops the panel from rising again once the hold phase has
			// begun counting.
			if(m_container.y < 0 && timerCounter == 0.0f){
				m_container.y += PANEL_SHOWING_SPEED;
				m_text.y += PANEL_SHOWING_SPEED;
		        m_text2.y += PANEL_SHOWING_SPEED;
			}
			else if(timerCounter < PANEL_SHOWN_TIME){
				timerCounter++;
			}
			else if(m_container.y > -m_container.height){
				m_container.y -= PANEL_SHOWING_SPEED;
				m_text.y -= PANEL_SHOWING_SPEED;
		        m_text2.y -= PANEL_SHOWING_SPEED;
			}
			else{
				endShowingAchievement();
			}
		}
	
		// The pane draws even when idle; the panel then sits at its hidden position. actorAlpha is
		// not passed on, and each part draws at alpha 1.
		m_container.draw(pSpriteBatch, 1);
		m_text.draw(pSpriteBatch, 1);
		m_text2.draw(pSpriteBatch, 1);
	}

	@Override
	public Actor hit(float pX, float pY) {
		return (x > 0 && y > 0 && x < width && y < height) ? this : null;
	}
	
	/**
	 * Returns false, so the pane never claims a touch.
	 */
	@Override
    public boolean touchDown(float x, float y, int pointer){ return false; }

    @Override
    public void touchDragged(float x, float y, int pointer){}

    @Override
    public void touchUp(float x, float y, int pointer){}
}
