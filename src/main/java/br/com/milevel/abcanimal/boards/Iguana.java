/*
 * Gives Board everything it asks for about the IGUANA puzzle: drawable ids for the outline and the
 * complete image, a raw sound id, the name, and six piece descriptions. The description list is
 * rebuilt on each call, with a new Piece for every entry created from the board's own Context.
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
 * Android lint flags custom views that lack the standard constructors; this annotation silences
 * that check, since the only constructor here also needs a PuzzleActivity.
 */
@SuppressLint("ViewConstructor")
public class Iguana extends Board {

	public Iguana(Context context, PuzzleActivity parent) {
        super(context, parent);
    }
	
	@Override
	protected int getIdContornos() {
	    return R.drawable.iguanacontornos;
	}

    @Override
    protected String getNome() {
        return "IGUANA";
    }

    @Override
	protected int getSoundId() {
        return R.raw.iguana;
    }

    /**
     * Returns iguana01; the piece drawables start at iguana02.
     */
    @Override
    public int getIdCompleto() {
        return R.drawable.iguana01;
    }
    
    /**
     * Six entries are built in the order the drawables are numbered, iguana02 through iguana07,
     * and returned in that order.
     */
    @Override
	protected List<Board.PieceInformation>  getPieceInformation() {
		
    	List<Board.PieceInformation> retVal = new ArrayList<Board.PieceInformation>();
		
		// The Piece gets the Context from getContext(), its drawable id and a Point; the two
		// further Points are set on the entry, not on the Piece.
		Board.PieceInformation p1 = new Board.PieceInformation();
		p1.piece = new Piece(getContext(), R.drawable.iguana02, new Point(74, 233));
		p1.magneticPoint = new Point(94,124);
		p1.referencePoint = new Point(74,242);
		retVal.add(p1);
		
		Board.PieceInformation p2 = new Board.PieceInformation();
		p2.piece = new Piece(getContext(), R.drawable.iguana03, new Point(47, 2));
		p2.magneticPoint = new Point(199,225);
		p2.referencePoint = new Point(117,151);
		retVal.add(p2);
		
		Board.PieceInformation p3 = new Board.PieceInformation();
		p3.piece = new Piece(getContext(), R.drawable.iguana04, new Point(46, 39));
		p3.magneticPoint = new Point(214,121);
		p3.referencePoint = new Point(162,40);
		retVal.add(p3);
		
		Board.PieceInformation p4 = new Board.PieceInformation();
		p4.piece = new Piece(getContext(), R.drawable.iguana05, new Point(2, 120));
		p4.magneticPoint = new Point(386,247);
		p4.referencePoint = new Point(252,195);		
		retVal.add(p4);
		
		Board.PieceInformation p5 = new Board.PieceInformation();
		p5.piece = new Piece(getContext(), R.drawable.iguana06, new Point(34, 148));
		p5.magneticPoint = new Point(381,388);
		p5.referencePoint = new Point(319,431);
		retVal.add(p5);

		Board.PieceInformation p6 = new Board.PieceInformation();
		p6.piece = new Piece(getContext(), R.drawable.iguana07, new Point(184, 3));
		p6.magneticPoint = new Point(367,496);
		p6.referencePoint = new Point(319,431);

		retVal.add(p6);
		
		return retVal;
	}
}
