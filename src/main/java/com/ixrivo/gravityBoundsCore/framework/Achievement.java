/*
 * Builds one achievement row in a scene2d Stage from three non-touchable Buttons of one shared
 * height: an icon pane on the left, a text pane in the middle and a progress pane on the right.
 * The constructor first decides whether the row is locked, then initialize creates and positions
 * every widget from the cursor m_x, m_y. The three panes, and the full-version image when present,
 * are added to the stage. The icon image and progress label are only rendered by draw. The move
 * methods shift every widget by one offset, and getWidth and getHeight report the laid-out extent.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ixrivo.gravityBoundsCore.Achievements;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Settings;

public class Achievement {
	
	// This is the current cursor (x and y) for the drawing position
	private int m_x = 0;
	private int m_y = 0;

	// Sizes and margins of the 3 panes
	private final int ICON_PANE_WIDTH = GravityBounds.getAjustedSizeX(100);
	private final int PROGRESS_PANE_WIDTH = GravityBounds.getAjustedSizeX(150);
	private final int TEXT_PANE_DEFAULT_HEIGHT = GravityBounds.getAjustedSizeY(100);

	private final int MARGIN_LEFT = GravityBounds.getAjustedSizeX(15);
	private final int MARGIN_TOP = GravityBounds.getAjustedSizeY(15);
	private final int MARGIN_RIGHT = GravityBounds.getAjustedSizeX(15);
	private final int MARGIN_TEXT_LEFT = GravityBounds.getAjustedSizeX(25);
	/**
	 * Unlike the other sizes, this margin is not adjusted here; it is added to the label's
	 * preferred height and the sum is scaled afterwards by getRatioSizeY.
	 */
	private final int TEXT_MARGIN = 25;
	private final int TEXT_MIN_HEIGHT = GravityBounds.getAjustedSizeY(60);

	/**
	 * Grey tint applied to panes of achievements not yet achieved, and always to the progress pane
	 * of a locked row.
	 */
	private final float LOCKED_RGB_VALUE = 0.7f;
	
	private int m_achievement;
	private Stage m_ui;
	/**
	 * True only in demo mode for achievements missing from ACHIEVEMENTS_LITE_VERSION; the non-demo
	 * version never locks a row.
	 */
	private boolean m_isLocked;

	private Button m_iconPane;
	private Button m_progressPane;
	private Button m_textPane;
	
	private Label m_lblProgress;
	private Label m_lblText;
	private Image m_imgIcon;
	private Image m_imgFullVersion;

	public Achievement(int pX, int pY, int pAchievement, Stage pUi) {
		m_x = pX;
		m_y = pY;
		m_achievement = pAchievement;
		m_ui = pUi;
		
		if(GravityBounds.prefs.getIsDemo()){
			m_isLocked = true;
			// Linear scan that stops at the first match; a listed achievement stays unlocked.
			for(int cpt=0; cpt < Achievements.ACHIEVEMENTS_LITE_VERSION.length; cpt++){
				if(pAchievement == Achievements.ACHIEVEMENTS_LITE_VERSION[cpt]){
					m_isLocked = false;
					break;
				}
			}
		} else {
			m_isLocked = false;
		}
		// Runs last because the layout reads m_isLocked, m_achievement and the cursor set above.
		initialize();
	}

	public int getAchievement(){
		return m_achievement;
	}

	/**
	 * Right edge of the progress pane in stage coordinates, so it includes m_x and any horizontal
	 * moves; with m_x = 0 it is ANDROID_WIDTH - MARGIN_RIGHT.
	 */
	public int getWidth() {
		return (int) (m_progressPane.x + m_progressPane.width);
	}

	public int getHeight() {
		return (int) m_textPane.height;
	}

	/**
	 * Returns the constructor value; the move methods do not update m_x or m_y.
	 */
	public int getY() {
		return m_y;
	}

	public int getX() {
		return m_x;
	}

	private void initialize()
	{
		boolean isAchieved = Achievements.getInstance().getIsAchieved(m_achievement);
		String labelText = "#" + Achievements.getInstance().getAchievementNumber(m_achievement) + " : " + Achievements.getInstance().getAchievementText(m_achievement);

		m_lblText = new Label(labelText, Assets.skin.getStyle("default", Label.LabelStyle.class));


		// Panes keep the default height unless the wrapped label prefers at least TEXT_MIN_HEIGHT;
		// e.g. prefHeight 80 at ratio 1 gives (80 + 25) * 1 = 105.
		float height = TEXT_PANE_DEFAULT_HEIGHT;

		if (m_lblText.getPrefHeight() >= TEXT_MIN_HEIGHT) {
			height = m_lblText.getPrefHeight() + TEXT_MARGIN;
			height *= GravityBounds.getRatioSizeY();
		}
		
		/* ICON PANE */
		if(!m_isLocked){
			m_iconPane = new Button(Assets.skin.getStyle("beginner", Button.ButtonStyle.class));
	
			m_iconPane.touchable = false;
			m_iconPane.visible = true;
			m_iconPane.x = m_x + MARGIN_LEFT;
			m_iconPane.y = m_y + MARGIN_TOP;
			m_iconPane.width = ICON_PANE_WIDTH;
			m_iconPane.height = height;
			m_iconPane.setBackground(Assets.msgBoxPane);
			m_iconPane.defaults();
			if(m_lblText.getPrefHeight() >= TEXT_MIN_HEIGHT){
				// Lowers the pane by the extra height so its top edge stays where a default-height
				// pane would put it in y-up coordinates; with height 105 and default 100, y drops
				// by 5.
				m_iconPane.y = m_y + MARGIN_TOP - (height - TEXT_PANE_DEFAULT_HEIGHT);
			}
			// Unachieved rows are dimmed so they read as pending.
			if (!isAchieved) {
				m_iconPane.color.set(LOCKED_RGB_VALUE, LOCKED_RGB_VALUE,LOCKED_RGB_VALUE, 1);
			}
			m_ui.addActor(m_iconPane);
			
			// Icon of the achievement
			if (isAchieved){
				m_imgIcon = new Image("imgIcon",Assets.successIcon);
			} else {
				m_imgIcon = new Image("imgIcon",Assets.lockedIcon);
			}
			m_imgIcon.scaleX = GravityBounds.getRatioSizeX();
			m_imgIcon.scaleY = GravityBounds.getRatioSizeY();

			// Centres the image with integer halves; a 100-wide pane and a 40-wide image give an
			// offset of 50 - 20 = 30.
			m_imgIcon.x = m_iconPane.x + ((int)Math.round(m_iconPane.width/2.0) - (int) Math.round(m_imgIcon.width/2.0));
			m_imgIcon.y = m_iconPane.y + ((int)Math.round(m_iconPane.height/2.0) - (int) Math.round(m_imgIcon.height/2.0));
		} else {
			// Locked rows use the "locked" style and always show lockIcon, whether or not the
			// achievement is achieved.
			m_iconPane = new Button(Assets.skin.getStyle("locked", Button.ButtonStyle.class));
	
			m_iconPane.touchable = false;
			m_iconPane.visible = true;
			m_iconPane.x = m_x + MARGIN_LEFT;
			m_iconPane.y = m_y + MARGIN_TOP;
			m_iconPane.width = ICON_PANE_WIDTH;
			m_iconPane.height = height;
			m_iconPane.setBackground(Assets.msgBoxPane);
			m_iconPane.defaults();
			if(m_lblText.getPrefHeight() >= TEXT_MIN_HEIGHT){
				m_iconPane.y = m_y + MARGIN_TOP - (height - TEXT_PANE_DEFAULT_HEIGHT);
			}
			if (!isAchieved) {
				m_iconPane.color.set(LOCKED_RGB_VALUE, LOCKED_RGB_VALUE,LOCKED_RGB_VALUE, 1);
			}
			m_ui.addActor(m_iconPane);
			
			// Icon of the achievement
			m_imgIcon = new Image("imgIcon",Assets.lockIcon);
			m_imgIcon.scaleX = GravityBounds.getRatioSizeX();
			m_imgIcon.scaleY = GravityBounds.getRatioSizeY();

			m_imgIcon.x = m_iconPane.x + ((int)Math.round(m_iconPane.width/2.0) - (int) Math.round(m_imgIcon.width/2.0));
			m_imgIcon.y = m_iconPane.y + ((int)Math.round(m_iconPane.height/2.0) - (int) Math.round(m_imgIcon.height/2.0));
		}
		
		/* PROGRESS PANE */
		if(!m_isLocked){
			m_progressPane = new Button(Assets.skin.getStyle("beginner", Button.ButtonStyle.class));

			m_progressPane.touchable = false;
			m_progressPane.visible = true;
			// Right-aligns the pane against the screen width; with ANDROID_WIDTH 800, right margin
			// 15 and width 150, x = m_x + 635.
			m_progressPane.x = m_x
					+ ((GravityBounds.ANDROID_WIDTH - MARGIN_RIGHT) - PROGRESS_PANE_WIDTH);
			m_progressPane.y = m_y + MARGIN_TOP;
			m_progressPane.width = PROGRESS_PANE_WIDTH;
			m_progressPane.height = height;
			m_progressPane.setBackground(Assets.msgBoxPane);
			m_progressPane.defaults();
			if(m_lblText.getPrefHeight() >= TEXT_MIN_HEIGHT){
				m_progressPane.y = m_y + MARGIN_TOP - (height - TEXT_PANE_DEFAULT_HEIGHT);
			}
			if (!isAchieved) {
				m_progressPane.color.set(LOCKED_RGB_VALUE, LOCKED_RGB_VALUE,LOCKED_RGB_VALUE, 1);
			}
			m_ui.addActor(m_progressPane);
			
			m_lblProgress = new Label(Achievements.getInstance().getScoreText(m_achievement), Assets.skin.getStyle("default", Label.LabelStyle.class));
			// Centres the score text inside the pane using the label's preferred size.
			m_lblProgress.x = m_progressPane.x + ((int)Math.round(m_progressPane.width/2.0) - (int) Math.round(m_lblProgress.getPrefWidth()/2.0));
			m_lblProgress.y = m_progressPane.y + ((int)Math.round(m_progressPane.height/2.0) - (int) Math.round(m_lblProgress.getPrefHeight()/2.0));
		} else {
			m_progressPane = new Button(Assets.skin.getStyle("beginner", Button.ButtonStyle.class));

			m_progressPane.touchable = false;
			m_progressPane.visible = true;
			m_progressPane.x = m_x
					+ ((GravityBounds.ANDROID_WIDTH - MARGIN_RIGHT) - PROGRESS_PANE_WIDTH);
			m_progressPane.y = m_y + MARGIN_TOP;
			m_progressPane.width = PROGRESS_PANE_WIDTH;
			m_progressPane.height = height;
			m_progressPane.setBackground(Assets.msgBoxPane);
			m_progressPane.defaults();
			if(m_lblText.getPrefHeight() >= TEXT_MIN_HEIGHT){
				m_progressPane.y = m_y + MARGIN_TOP - (height - TEXT_PANE_DEFAULT_HEIGHT);
			}
			// Always greyed here, regardless of isAchieved.
			m_progressPane.color.set(LOCKED_RGB_VALUE, LOCKED_RGB_VALUE,LOCKED_RGB_VALUE, 1);
			m_ui.addActor(m_progressPane);
			
			// Created even though a locked row draws the full-version image instead; the move
			// methods still shift this label, so it must not stay null.
			m_lblProgress = new Label(Achievements.getInstance().getScoreText(m_achievement), Assets.skin.getStyle("default", Label.LabelStyle.class));
			
			// Chooses the French image for the French language setting, otherwise the English one.
			if(Settings.language == Language.LANGUAGE_FRA){
				m_imgFullVersion = new Image("imgIcon",Assets.fullVersionFr);
			} else {
				m_imgFullVersion = new Image("imgIcon",Assets.fullVersionEn);
			}
			m_imgFullVersion.scaleX = GravityBounds.getRatioSizeX();
			m_imgFullVersion.scaleY = GravityBounds.getRatioSizeY();
			
			
			m_imgFullVersion.x = m_progressPane.x + ((int)Math.round(m_progressPane.width/2.0) - (int) Math.round(m_imgFullVersion.width/2.0));
			m_imgFullVersion.y = m_progressPane.y + ((int)Math.round(m_progressPane.height/2.0) - (int) Math.round(m_imgFullVersion.height/2.0));
			m_ui.addActor(m_imgFullVersion);
		}

		/* TEXT PANE */
		if(!m_isLocked){
			m_textPane = new Button(Assets.skin.getStyle("beginner", Button.ButtonStyle.class));

			m_textPane.touchable = false;
			m_textPane.visible = true;
			// Fills the gap between the side panes; e.g. 800 - (30 + 30 + 150 + 100) = 490 with
			// margins 15, icon width 100 and progress width 150.
			m_textPane.width = GravityBounds.ANDROID_WIDTH
							- ((MARGIN_LEFT * 2) + (MARGIN_RIGHT * 2)
									+ m_progressPane.width + m_iconPane.width);
			m_textPane.height = height;
			// Starts after the left margin, the icon pane and a second left margin.
			m_textPane.x = m_x + (MARGIN_LEFT * 2) + m_iconPane.width;
			m_textPane.y = m_y + MARGIN_TOP;
			m_textPane.setBackground(Assets.msgBoxPane);
			m_textPane.defaults();
			if (!isAchieved) {
				m_textPane.color.set(LOCKED_RGB_VALUE, LOCKED_RGB_VALUE,LOCKED_RGB_VALUE, 1);
			}
			m_ui.addActor(m_textPane);
			// Same top-edge correction as the side panes, applied after the pane is added to the
			// stage.
			if(m_lblText.getPrefHeight() >= TEXT_MIN_HEIGHT){
				m_textPane.y = m_y + MARGIN_TOP - (height - TEXT_PANE_DEFAULT_HEIGHT);
			}
				
			// 8 = left alignment
			m_textPane.row().minWidth((int) m_textPane.width - (MARGIN_TEXT_LEFT * 2)).align(8);
			// The label sits in a row whose minimum width is the pane width less twice
			// MARGIN_TEXT_LEFT.
			m_textPane.add(m_lblText).left();
		} else {
			m_textPane = new Button(Assets.skin.getStyle("locked", Button.ButtonStyle.class));
			m_textPane.touchable = false;
			m_textPane.visible = true;
			m_textPane.width = GravityBounds.ANDROID_WIDTH
							- ((MARGIN_LEFT * 2) + (MARGIN_RIGHT * 2)
									+ m_progressPane.width + m_iconPane.width);
			m_textPane.height = height;
			m_textPane.x = m_x + (MARGIN_LEFT * 2) + m_iconPane.width;
			m_textPane.y = m_y + MARGIN_TOP;
			m_textPane.setBackground(Assets.msgBoxPane);
			m_textPane.defaults();
			if (!isAchieved) {
				m_textPane.color.set(LOCKED_RGB_VALUE, LOCKED_RGB_VALUE,LOCKED_RGB_VALUE, 1);
			}
			m_ui.addActor(m_textPane);
			if(m_lblText.getPrefHeight() >= TEXT_MIN_HEIGHT){
				m_textPane.y = m_y + MARGIN_TOP - (height - TEXT_PANE_DEFAULT_HEIGHT);
			}
			// A locked row shows a fixed-size lock image instead of the achievement text.
			Image imgLocked = new Image("imgLocked",Assets.lockIcon);
			imgLocked.width = 17;
			imgLocked.height = 29;
			// 8 = left alignment
			m_textPane.row().minWidth((int) m_textPane.width - (MARGIN_TEXT_LEFT * 2)).align(8);
			m_textPane.add(imgLocked).center().minWidth(17).minHeight(24);
		}
	}


	/**
	 * Shifts every widget by the same amount so the row stays aligned; m_imgFullVersion exists
	 * only for locked rows.
	 */
	public void moveAchievementUIHorizontal(int pNbPixel) {
		m_iconPane.x += pNbPixel;
		m_imgIcon.x += pNbPixel;
		
		m_progressPane.x += pNbPixel;
		m_lblProgress.x += pNbPixel;

		m_textPane.x += pNbPixel;
		if(m_imgFullVersion != null){
			m_imgFullVersion.x += pNbPixel;
		}

	}

	/**
	 * Vertical counterpart of the horizontal move, with the same null check on the full-version
	 * image.
	 */
	public void moveAchievementUIVertical(int pNbPixel) {
		m_iconPane.y += pNbPixel;
		m_imgIcon.y += pNbPixel;
		
		m_progressPane.y += pNbPixel;
		m_lblProgress.y += pNbPixel;

		m_textPane.y += pNbPixel;
		if(m_imgFullVersion != null){
			m_imgFullVersion.y += pNbPixel;
		}
	}

	/**
	 * Renders the panes, then the icon, then either the full-version image on locked rows or the
	 * progress label, never both.
	 */
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		m_iconPane.draw(batch, parentAlpha);
		m_imgIcon.draw(batch, parentAlpha);
		
		m_progressPane.draw(batch, parentAlpha);
		

		m_textPane.draw(batch, parentAlpha);
		
		if(m_imgFullVersion != null){
			m_imgFullVersion.draw(batch, parentAlpha);
		} else {
			m_lblProgress.draw(batch, parentAlpha);
		}
	}
}
