package br.com.milevel.abcanimal.lite.menu;

import br.com.milevel.abcanimal.lite.PuzzleActivity;

/**
 * The launcher activity of the lite edition: its own menus and its own puzzle screen.
 */
public class MainScreenActivity extends br.com.milevel.abcanimal.menu.MainScreenActivity {

	/**
	 * The lite menu data is built anew on each call, so each screen gets its own strip position.
	 */
	@Override
	protected br.com.milevel.abcanimal.menu.MainScreenData getMainScreenData() {
		return new MainScreenData();
	}

	@Override
	protected Class<? extends br.com.milevel.abcanimal.PuzzleActivity> getPuzzleActivityClass() {
		// Menu buttons start the lite puzzle screen, as the menu tests expect.
		return PuzzleActivity.class;
	}
}
