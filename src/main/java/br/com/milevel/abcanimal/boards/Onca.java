/*
 * Fills in Board's abstract hooks for the ONÇA puzzle with constant resource ids, a display name
 * and a freshly built list of six pieces. Each piece entry ties a drawable, onca02 to onca07, to
 * three Points given as literal (x, y) pairs.
 */
package br.com.milevel.abcanimal.boards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;

import br.com.milevel.abcanimal.Piece;
import br.com.milevel.abcanimal.PuzzleActivity;
import br.com.milevel.abcanimal.R;
import br.com.milevel.abcanimal.base.Board;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences lint's ViewConstructor warning, raised because the only constructor takes a
 * PuzzleActivity besides the Context.
 */
@SuppressLint("ViewConstructor")
public class Onca extends Board {
	
	public Onca(Context context, PuzzleActivity parent) {
        super(context, parent);
    }
	
	@Override
	protected int getIdContornos() {
	    return R.drawable.oncacontornos;
	}

    /**
     * Android resource names may hold only lower-case letters, digits and underscores, so the ids
     * use onca while this display string keeps the Ç.
     */
    @Override
    protected String getNome() {
        return "ONÇA";
    }

    @Override
	protected int getSoundId() {
        return R.raw.onca;
    }

    @Override
    public int getIdCompleto() {
        return R.drawable.onca01;
    }
    
    @Override
	protected List<Board.PieceInformation>  getPieceInformation() {
		
    	// Built anew per call; adding or removing an entry changes the piece count, which is six
    	// here.
    	List<Board.PieceInformation> retVal = new ArrayList<Board.PieceInformation>();
		
		Board.PieceInformation p1 = new Board.PieceInformation();
		// Piece gets the Context, drawable onca02 and the Point (271, 74); the entry's
		// referencePoint, (271, 82), differs only in y.
		p1.piece = new Piece(getContext(), R.drawable.onca02, new Point(271, 74));
		p1.magneticPoint = new Point(122,109);
		p1.referencePoint = new Point(271,82);
		retVal.add(p1);
		
		Board.PieceInformation p2 = new Board.PieceInformation();
		p2.piece = new Piece(getContext(), R.drawable.onca03, new Point(162, 2));
		p2.magneticPoint = new Point(164,225);
		p2.referencePoint = new Point(219,109);
		retVal.add(p2);
		
		Board.PieceInformation p3 = new Board.PieceInformation();
		p3.piece = new Piece(getContext(), R.drawable.onca04, new Point(170, 224));
		p3.magneticPoint = new Point(296,222);
		p3.referencePoint = new Point(374,305);
		retVal.add(p3);
		
		Board.PieceInformation p4 = new Board.PieceInformation();
		p4.piece = new Piece(getContext(), R.drawable.onca05, new Point(186, 11));
		p4.magneticPoint = new Point(183,351);
		p4.referencePoint = new Point(270,292);
		retVal.add(p4);

		Board.PieceInformation p5 = new Board.PieceInformation();
		p5.piece = new Piece(getContext(), R.drawable.onca06, new Point(255, 47));
		p5.magneticPoint = new Point(382,359);
		p5.referencePoint = new Point(506,337);
		retVal.add(p5);
		
		Board.PieceInformation p6 = new Board.PieceInformation();
		p6.piece = new Piece(getContext(), R.drawable.onca07, new Point(39, 216));
		p6.magneticPoint = new Point(463, 235);
		p6.referencePoint = new Point(411,216);		

		retVal.add(p6);
		
		return retVal;
	}
}
