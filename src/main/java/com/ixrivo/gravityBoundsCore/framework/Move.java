package com.ixrivo.gravityBoundsCore.framework;

import com.ixrivo.gravityBoundsCore.Language;

public class Move {
	private int m_moveID;
	
	public String getNom(){
		String sNom = "";
		
		switch(m_moveID){
			case 0 : sNom = Language.getExp("MoveUp"); break;
			case 1 : sNom = Language.getExp("MoveDown"); break;
			case 2 : sNom = Language.getExp("MoveLeft"); break;
			case 3 : sNom = Language.getExp("MoveRight"); break;
		}
		
		return sNom;
	}
	
	public int getMoveID(){ return m_moveID; }
	
	public void setMoveID(int pMoveID){ m_moveID = pMoveID; }
	
	public Move(int pMoveID){
		m_moveID = pMoveID;
	}

}
