package br.com.milevel.abcanimal.lite;

/**
 * Cycles through the boards 1, 5, 9, 15 and 21, the same start positions the main menu passes in
 * "puzzle"; any other index restarts at 1.
 */
public class PuzzleActivity extends br.com.milevel.abcanimal.PuzzleActivity {

	@Override
	public void nextView() {
		if (currentBoardIdx == 1) {
			nextView(5);
		} else if (currentBoardIdx == 5) {
			nextView(9);
		} else if (currentBoardIdx == 9) {
			nextView(15);
		} else if (currentBoardIdx == 15) {
			nextView(21);
		} else if (currentBoardIdx == 21) {
			nextView(1);
		} else {
			nextView(1);
		}
	}
}
