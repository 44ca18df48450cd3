package br.com.milevel.abcanimal.lite;

/**
 * Cycles through the boards ARARA, ELEFANTE, IGUANA, ONCA and URSO, the same ids the main menu
 * passes under PUZZLE_KEY; any other id restarts at ARARA.
 */
public class PuzzleActivity extends br.com.milevel.abcanimal.PuzzleActivity {

	@Override
	public void nextView() {
		if (currentBoardIdx == ARARA) {
			nextView(ELEFANTE);
		} else if (currentBoardIdx == ELEFANTE) {
			nextView(IGUANA);
		} else if (currentBoardIdx == IGUANA) {
			nextView(ONCA);
		} else if (currentBoardIdx == ONCA) {
			nextView(URSO);
		} else if (currentBoardIdx == URSO) {
			nextView(ARARA);
		} else {
			nextView(ARARA);
		}
	}
}
