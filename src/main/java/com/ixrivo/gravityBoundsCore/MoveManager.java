/*
 * Records the player's moves in order and turns their names into text lines of at most eight,
 * joined by commas.
 */
package com.ixrivo.gravityBoundsCore;

import com.ixrivo.gravityBoundsCore.framework.Move;

import java.util.ArrayList;

public class MoveManager {
	public final static int MOVE_UP = 0;
	public final static int MOVE_DOWN = 1;
	public final static int MOVE_LEFT = 2;
	public final static int MOVE_RIGHT = 3;
	
	private ArrayList<Move> m_lstMoves;
	/**
	 * A double, so the line count below divides without truncation: 10 moves give ceil(1.25) = 2
	 * lines.
	 */
	private final double NB_MOVE_PER_LINE = 8;
	
	public MoveManager(){
		m_lstMoves = new ArrayList<Move>();
	}
	
	public int getNbMoves(){
		return m_lstMoves.size();
	}
	
	public Move getMove(int pIndex){
		// Returns null rather than throwing when the index falls outside the list.
		return pIndex < m_lstMoves.size() && pIndex >= 0 ? m_lstMoves.get(pIndex) : null;
	}
	
	public void addMove(Move pMove){
		m_lstMoves.add(pMove);
	}
	
	public void clearMoves(){
		m_lstMoves.clear();	
	}
	
	/**
	 * With no moves the result is one empty string, never an empty array.
	 */
	public String[] generateMoveArrays(){
		String moveArrays[];
		//Cas ou le joueur n'a fait aucun mouvement.
		if(m_lstMoves.size() == 0){
			moveArrays = new String[1];
			moveArrays[0] = "";
		}
		else{
			//Creation du tableau des arrays.
			int nbLine = (int)Math.ceil(m_lstMoves.size() / NB_MOVE_PER_LINE);
			if(nbLine == 0) nbLine++;
			
			moveArrays = new String[nbLine];
			//Generer toutes les lignes.
			
			
			int cptArray = 0;
			boolean firtTimeOnRow = true;
			for(int cpt = 0; cpt < m_lstMoves.size(); cpt++){
				if(firtTimeOnRow){
					firtTimeOnRow = false;
					moveArrays[cptArray] = m_lstMoves.get(cpt).getNom();
				}
				else{
					moveArrays[cptArray] = moveArrays[cptArray] + ", " + m_lstMoves.get(cpt).getNom();
				}
				
				// After every eighth move, the next name starts a new line. With exactly 16 moves
				// the counter reaches 2 after the last move but is never used again, so nothing is
				// written past the array.
				if(((cpt + 1) % NB_MOVE_PER_LINE) == 0){
					firtTimeOnRow = true;
					cptArray++;					
				}
			}
						
		}
		
		return moveArrays;
	}
}
