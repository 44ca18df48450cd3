/*
 * Supplies the data for one animal puzzle by overriding Board's hooks: resource ids for an outline
 * drawable, a raw sound and a finished picture, a fixed name, and a list describing six pieces.
 * Each getter is a constant lookup except getPieceInformation, which builds new objects on every
 * call.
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

public class Arara extends Board {
	
	/**
	 * Passes both arguments straight to Board; this class keeps no fields of its own.
	 */
	public Arara(Context context, PuzzleActivity parent) {
        super(context, parent);
    }
	
	@Override
	protected int getIdContornos() {
	    return R.drawable.araracontornos;
	}

    @Override
    protected String getNome() {
        return "ARARA";
    }

    @Override
	protected int getSoundId() {
        return R.raw.arara;
    }

    /**
     * Drawable arara01 is the whole picture, while the pieces below use arara02 to arara07, so the
     * finished image is not one of the piece drawables.
     */
    @Override
    public int getIdCompleto() {
        return R.drawable.arara01;
    }
    
    @Override
	protected List<Board.PieceInformation>  getPieceInformation() {
		
    	// A new list and six new Piece objects are made on each call, so two calls return distinct
    	// lists and pieces.
    	List<Board.PieceInformation> retVal = new ArrayList<Board.PieceInformation>();
		
		// Each entry pairs a Piece, built from one drawable and a Point, with a magnetic and a
		// reference Point, all as (x, y) pairs.
		Board.PieceInformation p1 = new Board.PieceInformation();
		p1.piece = new Piece(getContext(), R.drawable.arara02, new Point(2, 3));
		p1.magneticPoint = new Point(488,383);
		p1.referencePoint = new Point(312,327);
		retVal.add(p1);
		
		Board.PieceInformation p2 = new Board.PieceInformation();
		p2.piece = new Piece(getContext(), R.drawable.arara03, new Point(3, 82));
		p2.magneticPoint = new Point(338,281);
		p2.referencePoint = new Point(270,296);
		retVal.add(p2);
		
		Board.PieceInformation p3 = new Board.PieceInformation();
		p3.piece = new Piece(getContext(), R.drawable.arara04, new Point(76, 108));
		p3.magneticPoint = new Point(239,244);
		p3.referencePoint = new Point(88,239);
		retVal.add(p3);
		
		Board.PieceInformation p4 = new Board.PieceInformation();
		p4.piece = new Piece(getContext(), R.drawable.arara05, new Point(194, 25));
		p4.magneticPoint = new Point(183,175);
		p4.referencePoint = new Point(270,133);
		retVal.add(p4);

		Board.PieceInformation p5 = new Board.PieceInformation();
		p5.piece = new Piece(getContext(), R.drawable.arara06, new Point(3, 34));
		p5.magneticPoint = new Point(125,123);
		p5.referencePoint = new Point(4,95);
		retVal.add(p5);
		
		Board.PieceInformation p6 = new Board.PieceInformation();
		p6.piece = new Piece(getContext(), R.drawable.arara07, new Point(3, 93));
		p6.magneticPoint = new Point(99,45);
		p6.referencePoint = new Point(3,93);
		retVal.add(p6);
		
		return retVal;
	}
}
