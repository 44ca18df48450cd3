package br.com.milevel.abcanimal.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment retido que guarda os menus da tela principal e qual deles está
 * sendo exibido.
 * 
 * Representa a tela principal do jogo exibindo as vogais juntamente com
 * suas respectivas figuras para iniciar-se um jogo:
 * 
 * arara escreve com o "A"
 * elefante escreve com o "E"
 * iguana escreve "I"
 * onça escreve "O"
 * urso escreve "U"
 */
public abstract class MainScreenData extends Fragment {
	/** Menus em sua devida sequencia */
	private MenuFragment[] menus = new MenuFragment[6];
	/** Menu correntemente exibido */
	public int currentMenu = 0;

	/**
	 * Método que inicializa um menu para uso posterior
	 * 
	 * @param idx
	 *            O indice do menu a ser criado
	 * @param layoutID
	 *            O layoutId do menu a ser usado
	 */
	protected void initMenu(int idx, int layoutID) {
		// idx must be between 0 and 5; a larger value throws ArrayIndexOutOfBoundsException.
		menus[idx] = new MenuFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(MenuFragment.MENU_ID, layoutID);
		menus[idx].setArguments(bundle);
		// preserva as mudanças nas views entre as atualizações de
		// configuração
		// (tela que roda, alinha em pé e ao contrário, etc)
		setRetainInstance(true);
	}

	/**
	 * Avança para o próximo menu, parando no último
	 */
	public void next() {
		// Clamped rather than wrapped: calling next() on the last menu leaves it on menu 5.
		currentMenu++;
		if (currentMenu >= menus.length) {
			currentMenu = menus.length - 1;
        }
	}

	/**
	 * Volta para o menu anterior, parando no primeiro
	 */
	public void previous() {
		currentMenu--;
		if (currentMenu < 0) {
			currentMenu = 0;
        }
	}

	/**
	 * Indica se existe um menu depois do atual
	 */
	public boolean hasNext() {
		// With six menus, true for indices 0 through 4.
		return currentMenu < menus.length - 1;
	}

	/**
	 * Indica se existe um menu antes do atual
	 */
	public boolean hasPrevious() {
		return currentMenu > 0;
	}

	/**
	 * Retorna o fragment do menu atual
	 */
	public Fragment getCurrentView() {
		// Null if initMenu was never called for this index.
		return menus[currentMenu];
	}

	/**
	 * Retorna o índice do menu atual
	 */
	public int getCurrent() {
		return currentMenu;
	}
}
