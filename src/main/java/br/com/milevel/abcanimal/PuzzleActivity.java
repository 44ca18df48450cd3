package br.com.milevel.abcanimal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;

import br.com.milevel.abcanimal.base.Board;
import br.com.milevel.abcanimal.boards.Arara;
import br.com.milevel.abcanimal.boards.Elefante;
import br.com.milevel.abcanimal.boards.Iguana;
import br.com.milevel.abcanimal.boards.Onca;
import br.com.milevel.abcanimal.boards.Urso;

@SuppressLint("Registered")
public class PuzzleActivity extends Activity {

	/**
	 * These ids double as the board order: nextView cycles through ORDER and any other id falls
	 * back to the default board.
	 */
	public static final int URSO = 21,
			IGUANA = 9,
			ONCA = 15,
			ARARA = 1,
			ELEFANTE = 5;

	private static final List<Integer> ORDER = Arrays.asList(ARARA, ELEFANTE, IGUANA, ONCA, URSO);
	
	public static final String PUZZLE_KEY="puzzle";


	private Board currentBoard;
	

	protected int currentBoardIdx, puzzleCount=5;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Needs the launching intent to carry extras; with none, getExtras returns null and this
		// throws.
		int idBoard = getIntent().getExtras().getInt(PUZZLE_KEY);
		nextView(idBoard);

	}
	
	/**
	 * Sounds are created again on each start because onStop releases them along with the images.
	 */
	protected void onStart() {
		if (currentBoard != null) {
				currentBoard.initSounds();
		}
		super.onStart();
	}



	protected void onStop() {
		if (currentBoard != null) {
			currentBoard.recycleImages();
			currentBoard.recycleSounds();
		}
		super.onStop();
	}

	
	public void nextView(int idBoard) {

		currentBoard = getBoard(idBoard);
		
		setContentView(currentBoard);
	
		currentBoardIdx = idBoard;

	}

	protected Board getBoard(int idBoard) {
		Board board;
		//FIXME: reuse board?		
		switch(idBoard) {
		case ONCA:
			board = new Onca(getApplicationContext(), this);
			break;
		case IGUANA:
			board = new Iguana(getApplicationContext(), this);
			break;
		case URSO:
			board = new Urso(getApplicationContext(), this);
			break;
		case ELEFANTE:
			board = new Elefante(getApplicationContext(), this);
			break;
		default:
			board = new Arara(getApplicationContext(), this);
		}
		return board;
	}

	public void nextView() {
		// Wraps through ORDER, e.g. URSO goes to ARARA and ARARA goes to ELEFANTE; any other id
		// starts over at ARARA.
		int idBoard = ORDER.get((ORDER.indexOf(currentBoardIdx) + 1) % this.puzzleCount);
		
		nextView(idBoard);
	}

	/**
	 * Builds a fresh board with the same id, which starts that puzzle over.
	 */
	public void sameView() {
		nextView(currentBoardIdx);
	}

}
