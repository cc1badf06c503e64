/*
 * Holds one move identifier and turns it into a localized display name, using the MoveManager
 * constants as keys.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.MoveManager;

public class Move {
	private int m_moveID;
	
	public String getNom(){
		String sNom = "";
		
		// An identifier that matches none of the four constants yields an empty string.
		switch(m_moveID){
			case MoveManager.MOVE_UP : sNom = Language.getExp("MoveUp"); break;
			case MoveManager.MOVE_DOWN : sNom = Language.getExp("MoveDown"); break;
			case MoveManager.MOVE_LEFT : sNom = Language.getExp("MoveLeft"); break;
			case MoveManager.MOVE_RIGHT : sNom = Language.getExp("MoveRight"); break;
		}
		
		return sNom;
	}
	
	public int getMoveID(){ return m_moveID; }
	
	public void setMoveID(int pMoveID){ m_moveID = pMoveID; }
	
	public Move(int pMoveID){
		m_moveID = pMoveID;
	}

}
