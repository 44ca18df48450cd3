package br.com.milevel.abcanimal.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * Classe que exibe a tela com um único conjunto de contornos para um determinado menu.
 */
public class MenuFragment extends Fragment implements Serializable {

	/** TAG para saber qual menu está sendo exibido */
	public static final String MENU_ID = "menuID";

	/**
	 * Método chamado durante um "inflate" do layout; em uma Activity é o
	 * equivalente a setContentView(int).
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Recupera os argumentos mandados através do bundle, no caso é o
		// layoutId
		Bundle bundle = getArguments();
		// Fragments built through initMenu always carry arguments; this catches one created any
		// other way.
		if (bundle == null) {
			throw new IllegalStateException("Não foi passado id da View");
		}
		// interpreta o conteúdo do bundle como um inteiro para a variável
		// layoutId
		int layoutId = bundle.getInt(MENU_ID);
		// getInt returns 0 when the key is missing, and 0 is never a valid resource id.
		if (layoutId == 0) {
			throw new IllegalStateException("Invalid menuID");
		}
		// infla a interface no container passado
		return inflater.inflate(layoutId, container, false);
	}

}
