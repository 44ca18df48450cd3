/*
 * Fills all six menu slots of the main screen with their layouts, indices 0 to 5 matching the base
 * class's six-element array.
 */
package br.com.milevel.abcanimal.lite.menu;

import br.com.milevel.abcanimal.lite.R;

public class MainScreenData extends br.com.milevel.abcanimal.menu.MainScreenData {

	public MainScreenData() {
		// Slot 0 is shown first, because currentMenu starts at 0.
		initMenu(0, R.layout.menu_inicio);
		initMenu(1, R.layout.menu_vogais);
		initMenu(2, R.layout.menu_f_j);
		initMenu(3, R.layout.menu_k_o);
		initMenu(4, R.layout.menu_p_t);
		initMenu(5, R.layout.menu_u_z);
	}
}
