/*
 * Configures a Board subclass for the ELEFANTE puzzle: each override returns a fixed drawable id,
 * raw sound id or name, and getPieceInformation returns six piece descriptions in a fixed order.
 * The per-animal data lives only in these methods, so changing the puzzle means editing the
 * resource ids and the point literals below.
 */
package br.com.milevel.abcanimal.boards;

import android.content.Context;
import android.graphics.Point;

import br.com.milevel.abcanimal.Piece;
import br.com.milevel.abcanimal.PuzzleActivity;
import br.com.milevel.abcanimal.R;
import br.com.milevel.abcanimal.base.Board;

import java.util.ArrayList;
import java.util.List;

public class Elefante extends Board {
	
	/**
	 * Only forwards to Board's constructor; all per-animal data comes from the overridden getters
	 * below.
	 */
	public Elefante(Context context, PuzzleActivity parent) {
        super(context, parent);
    }
	
	@Override
	protected int getIdContornos() {
	    return R.drawable.elefantecontornos;
	}

    /**
     * The name is a fixed upper-case literal, not read from string resources.
     */
    @Override
    protected String getNome() {
        return "ELEFANTE";
    }

    @Override
	protected int getSoundId() {
        return R.raw.elefante;
    }

    @Override
    public int getIdCompleto() {
        return R.drawable.elefante01;
    }
    
    @Override
	protected List<Board.PieceInformation>  getPieceInformation() {
		
    	// Entries are appended p1 to p6, so index 0 holds the piece from drawable elefante02 and
    	// index 5 the one from elefante07.
    	List<Board.PieceInformation> retVal = new ArrayList<Board.PieceInformation>();
		
		Board.PieceInformation p1 = new Board.PieceInformation();
		p1.piece = new Piece(getContext(), R.drawable.elefante02, new Point(242, 39));
		p1.magneticPoint = new Point(186,265);
		p1.referencePoint = new Point(256,178);		
		retVal.add(p1);
		
		// For this piece the Point handed to Piece and the referencePoint are both (387, 79).
		Board.PieceInformation p2 = new Board.PieceInformation();
		p2.piece = new Piece(getContext(), R.drawable.elefante03, new Point(387, 79));
		p2.magneticPoint = new Point(194,81);
		p2.referencePoint = new Point(387,79);
		retVal.add(p2);
		
		Board.PieceInformation p3 = new Board.PieceInformation();
		p3.piece = new Piece(getContext(), R.drawable.elefante04, new Point(2, 101));
		p3.magneticPoint = new Point(384,184);
		p3.referencePoint = new Point(257,178);		
		retVal.add(p3);
		
		Board.PieceInformation p4 = new Board.PieceInformation();
		p4.piece = new Piece(getContext(), R.drawable.elefante05, new Point(189, 49));
		p4.magneticPoint = new Point(152,405);
		p4.referencePoint = new Point(192,364);		
		retVal.add(p4);

		Board.PieceInformation p5 = new Board.PieceInformation();
		p5.piece = new Piece(getContext(), R.drawable.elefante06, new Point(127, 4));
		p5.magneticPoint = new Point(280,397);
		p5.referencePoint = new Point(316,298);
		retVal.add(p5);
		
		Board.PieceInformation p6 = new Board.PieceInformation();
		p6.piece = new Piece(getContext(), R.drawable.elefante07, new Point(135, 67));
		p6.magneticPoint = new Point(412,366);
		p6.referencePoint = new Point(450,255);		
		retVal.add(p6);
		
		return retVal;
	}
}
