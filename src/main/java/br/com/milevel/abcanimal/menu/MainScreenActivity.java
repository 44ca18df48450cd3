package br.com.milevel.abcanimal.menu;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import br.com.milevel.abcanimal.PuzzleActivity;
import br.com.milevel.abcanimal.R;

public abstract class MainScreenActivity extends FragmentActivity implements
		OnGestureListener {
	/** TAG na MainScreenData, se necessário recriá-la */
	private static final String MAIN_SCREEN_DATA = "mainScreenData";
	/** Dados para o "slide" das diferentes tiras de vogais */
	private MainScreenData data;
	/** Som de fundo */
	private MediaPlayer trilha;
	/** Gestos do toque na tela */
	private GestureDetector gestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Esse método é invocado antes de todos os outros, assim,
		// dá a chance do GestureDetector pegar o gesto.
		// Se ele não conseguiu, passa para o resto do parser normalmente.
		return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hides the status bar along with the title.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_menu);
		// Must exist before the first touch, since dispatchTouchEvent uses it without a null
		// check.
		gestureDetector = new GestureDetector(getApplicationContext(), this);
	}

	@Override
	protected void onResume() {
		// recupera os dados MAIN_SCREEN_DATA do gerenciador de fragments;
		// se ainda não existirem, cria-os e exibe o menu atual
		FragmentManager fm = getSupportFragmentManager();
		// The retained fragment survives rotation, so reusing it keeps currentMenu instead of
		// returning to the first menu.
		data = (MainScreenData) fm.findFragmentByTag(MAIN_SCREEN_DATA);
		if (data == null) {
			data = getMainScreenData();
			fm
					.beginTransaction()
					.add(data, MAIN_SCREEN_DATA)
					.commit();
			// Only shown on first creation; after a rotation the fragment manager restores the
			// container itself.
			changeMenu(R.animator.previous_in, R.animator.previous_out);
		} else {
			// The arrows of a recreated screen start visible: hide the one that cannot navigate.
			findViewById(R.id.btnPrevious).setVisibility(data.hasPrevious() ? View.VISIBLE : View.INVISIBLE);
			findViewById(R.id.btnNext).setVisibility(data.hasNext() ? View.VISIBLE : View.INVISIBLE);
		}
		if (trilha == null) {
			// create() returns null when the sound cannot be prepared, so every later use checks
			// for null.
			trilha = MediaPlayer.create(getApplicationContext(), R.raw.trilha);
			if (trilha != null)
				trilha.setLooping(true);

		}
		if (trilha != null)
			trilha.start();
		// Also runs on return from the puzzle, resuming the track that onPause paused.
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (trilha != null) {
			trilha.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (trilha != null) {
			trilha.release();
		}
		super.onDestroy();
	}

	/**
	 * Método disparado ao clicar na Arara
	 */
	public void startArara(View v) {
		startPuzzle(PuzzleActivity.ARARA);
	}

	/**
	 * Método disparado ao clicar no Elefante
	 */
	public void startElefante(View v) {
		startPuzzle(PuzzleActivity.ELEFANTE);
	}

	/**
	 * Método disparado ao clicar na Iguana
	 */
	public void startIguana(View v) {
		startPuzzle(PuzzleActivity.IGUANA);
	}

	/**
	 * Método disparado ao clicar na Onça
	 */
	public void startOnca(View v) {
		startPuzzle(PuzzleActivity.ONCA);
	}

	/**
	 * Método disparado ao clicar no Urso
	 */
	public void startUrso(View v) {
		startPuzzle(PuzzleActivity.URSO);
	}

	/**
	 * Método que inicia a activity do puzzle para a figura informada
	 * 
	 * @param which
	 *            posição inicial do slide de letras para a figura informada
	 */
	protected void startPuzzle(int which) {
		// Subclasses override getPuzzleActivityClass so the intent opens their own puzzle screen.
		Intent it = new Intent(getApplicationContext(), getPuzzleActivityClass());
		// The value is the puzzle's starting board id: ARARA, ELEFANTE, IGUANA, ONCA or URSO.
		it.putExtra(PuzzleActivity.PUZZLE_KEY, which);
		startActivity(it);
	}
	
	protected abstract MainScreenData getMainScreenData();
	
	protected Class<? extends PuzzleActivity> getPuzzleActivityClass() {
		return PuzzleActivity.class;
	}

	/**
	 * Método que exibe o menu anterior, se houver.
	 * 
	 * @param v
	 *            Se a exibição foi ativada por algum botão, passa o botão por
	 *            aqui - qualquer, sem problema - ou "null" em qualquer outro
	 *            caso
	 */
	public void previous(View v) {
		// Verifica se é possível ir para o menu anterior
		if (data.hasPrevious()) {
			data.previous();
			changeMenu(R.animator.previous_in, R.animator.previous_out);
		}
	}

	/**
	 * Método que exibe o próximo menu, se houver.
	 * 
	 * @param v
	 *            Se a exibição foi ativada por algum botão, passa o botão por
	 *            aqui - qualquer, sem problema - ou "null" em qualquer outro
	 *            caso
	 */
	public void next(View v) {
		// Verifica se é possível ir para o próximo menu
		if (data.hasNext()) {
			data.next();
			changeMenu(R.animator.next_in, R.animator.next_out);
		}
	}

	/**
	 * Faz os componentes trocarem na tela de acordo com a troca de menu e
	 * esconde as setinhas nas extremidades quando não é possível navegar
	 * por eles.
	 * 
	 * @param in
	 *            Animação de entrada da view
	 * @param out
	 *            Animação de saída da view
	 */
	private void changeMenu(int in, int out) {
		// aplica uma animação ao navegar entre os menus
		getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(in, out, in, out)
				.replace(R.id.container, data.getCurrentView())
				.commit();
		// Arrows are hidden with INVISIBLE rather than GONE so the layout does not shift between
		// menus.
		View button = findViewById(R.id.btnPrevious);
		if (data.hasPrevious())
			button.setVisibility(View.VISIBLE);
		else
			button.setVisibility(View.INVISIBLE);
		button = findViewById(R.id.btnNext);
		if (data.hasNext())
			button.setVisibility(View.VISIBLE);
		else
			button.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false still lets the detector follow the gesture, but the touch is not
		// consumed, so buttons keep working.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Swipes shorter than 120 raw pixels horizontally are ignored; a swipe to the right goes
		// back and one to the left goes forward.
		if (Math.abs(e1.getRawX() - e2.getRawX()) > 120) {
			// do left and right
			if (e1.getRawX() < e2.getRawX()) // da esquerda para direita
				this.previous(null);
			else
				this.next(null);
		}
		// Any fling counts as handled, so it is not passed on to the views even when it was too
		// short to change the menu.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
