/*
 * Describes the URSO puzzle for Board by returning constant ids for its outline, full picture and
 * sound, the name, and six piece entries. Board's constructor receives the Context and
 * PuzzleActivity untouched, and every other method here only returns data.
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
 * Suppresses lint's warning about a view without the standard constructors, as the one constructor
 * here adds a PuzzleActivity.
 */
@SuppressLint("ViewConstructor")
public class Urso extends Board {
	
	public Urso(Context context, PuzzleActivity parent) {
        super(context, parent);
    }
	
	@Override
	protected int getIdContornos() {
	    return R.drawable.ursocontornos;
	}

    @Override
    protected String getNome() {
        return "URSO";
    }

    /**
     * R.raw.urso names a file under res/raw; only its int id is returned, nothing here loads or
     * plays it.
     */
    @Override
	protected int getSoundId() {
        return R.raw.urso;
    }

    @Override
    public int getIdCompleto() {
        return R.drawable.urso01;
    }
    
    @Override
	protected List<Board.PieceInformation>  getPieceInformation() {
		
    	// The six entries go in drawable order urso02 to urso07, each with a new Piece.
    	List<Board.PieceInformation> retVal = new ArrayList<Board.PieceInformation>();
		
		Board.PieceInformation p1 = new Board.PieceInformation();
		// Each entry holds a Piece made from a drawable and a Point, plus separate magnetic and
		// reference Points.
		p1.piece = new Piece(getContext(), R.drawable.urso02, new Point(2, 6));
		p1.magneticPoint = new Point(294,434);
		p1.referencePoint = new Point(228,401);
		retVal.add(p1);
		
		Board.PieceInformation p2 = new Board.PieceInformation();
		p2.piece = new Piece(getContext(), R.drawable.urso03, new Point(186, 159));
		p2.magneticPoint = new Point(186,429);
		p2.referencePoint = new Point(280,486);
		retVal.add(p2);
		
		Board.PieceInformation p3 = new Board.PieceInformation();
		p3.piece = new Piece(getContext(), R.drawable.urso04, new Point(135, 26));
		p3.magneticPoint = new Point(75,399);
		p3.referencePoint = new Point(135,347);
		retVal.add(p3);
		
		Board.PieceInformation p4 = new Board.PieceInformation();
		p4.piece = new Piece(getContext(), R.drawable.urso05, new Point(2, 85));
		p4.magneticPoint = new Point(192,301);
		p4.referencePoint = new Point(66,322);
		retVal.add(p4);

		Board.PieceInformation p5 = new Board.PieceInformation();
		p5.piece = new Piece(getContext(), R.drawable.urso06, new Point(140, 167));
		p5.magneticPoint = new Point(218, 199);
		p5.referencePoint = new Point(203,272);
		retVal.add(p5);
		
		Board.PieceInformation p6 = new Board.PieceInformation();
		p6.piece = new Piece(getContext(), R.drawable.urso07, new Point(6, 107));
		p6.magneticPoint = new Point(256,77);
		p6.referencePoint = new Point(120,107);
		retVal.add(p6);
		
		return retVal;
	}
}
