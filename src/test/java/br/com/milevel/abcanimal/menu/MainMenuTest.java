/*
 * Drives the lite main screen: six menu strips, each a MenuFragment in R.id.container, moved by
 * the arrow buttons, by flings and by next(null). The tests check the arrows' visibility at each
 * end, the looping background music across pause, resume and destroy, and that the shown strip
 * survives recreation. They also check that the vowel buttons start the puzzle activity with the
 * right puzzle numbers and boards, that MainScreenData clamps its index, and that MenuFragment
 * refuses a missing menu id.
 */
package br.com.milevel.abcanimal.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import br.com.milevel.abcanimal.boards.Arara;
import br.com.milevel.abcanimal.boards.Elefante;
import br.com.milevel.abcanimal.boards.Iguana;
import br.com.milevel.abcanimal.boards.Onca;
import br.com.milevel.abcanimal.boards.Urso;
import br.com.milevel.abcanimal.lite.PuzzleActivity;
import br.com.milevel.abcanimal.lite.R;
import br.com.milevel.abcanimal.lite.menu.MainScreenActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {

	/**
	 * The six strip layouts in the order the next arrow walks them.
	 */
	private static final int[] STRIPS = { R.layout.menu_inicio, R.layout.menu_vogais,
			R.layout.menu_f_j, R.layout.menu_k_o, R.layout.menu_p_t, R.layout.menu_u_z };

	private ActivityController<MainScreenActivity> controller;

	private MainScreenActivity launch() {
		controller = Robolectric.buildActivity(MainScreenActivity.class).setup();
		idle();
		return controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int shownStrip(MainScreenActivity a) {
		// The shown strip is identified by the layout id stored in the fragment's arguments.
		MenuFragment f = (MenuFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
		return f.getArguments().getInt(MenuFragment.MENU_ID);
	}

	private static void assertArrows(MainScreenActivity a, boolean previous, boolean next) {
		// A hidden arrow is INVISIBLE, not GONE.
		assertEquals(previous ? View.VISIBLE : View.INVISIBLE,
				a.findViewById(R.id.btnPrevious).getVisibility());
		assertEquals(next ? View.VISIBLE : View.INVISIBLE, a.findViewById(R.id.btnNext).getVisibility());
	}

	private static void fling(MainScreenActivity a, float fromX, float toX) {
		// Down time comes from the uptime clock; four moves 10 ms apart cross evenly at y 200 and
		// the up comes at 50 ms, so 300 to 170 is 130 px in 50 ms.
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		for (int i = 1; i <= 4; i++) {
			a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 4, 200, 0));
		}
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 200, 0));
		idle();
	}

	@Test
	public void startShowsOpeningStripAndLoopsTheMusicWhileResumed() {
		// ShadowMediaPlayer needs media info registered for a source before it can be prepared, so
		// the music resource is given a 2000 ms length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.trilha),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		MediaPlayer[] music = new MediaPlayer[1];
		// Keeps the last player created, the music one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);

		MainScreenActivity a = launch();

		assertEquals(R.layout.menu_inicio, shownStrip(a));
		assertNotNull(a.findViewById(R.id.imageButton1));
		assertArrows(a, false, true);
		// The music loops, stops on pause, plays again on resume, and its player is released by
		// destroy.
		assertTrue(music[0].isLooping());
		assertTrue(music[0].isPlaying());
		controller.pause();
		assertFalse(music[0].isPlaying());
		controller.resume();
		assertTrue(music[0].isPlaying());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music[0]).getState());
	}

	@Test
	public void arrowsWalkTheSixStripsAndStopAtBothEnds() {
		MainScreenActivity a = launch();
		for (int i = 1; i < STRIPS.length; i++) {
			a.findViewById(R.id.btnNext).performClick();
			idle();
			assertEquals(STRIPS[i], shownStrip(a));
		}
		assertArrows(a, true, false);
		// next past the last strip is ignored.
		a.next(null);
		idle();
		assertEquals(R.layout.menu_u_z, shownStrip(a));
		for (int i = STRIPS.length - 2; i >= 0; i--) {
			a.findViewById(R.id.btnPrevious).performClick();
			idle();
			assertEquals(STRIPS[i], shownStrip(a));
		}
		assertArrows(a, false, true);
	}

	@Test
	public void flingsLongerThan120pxWalkTheStrips() {
		MainScreenActivity a = launch();
		// A 130 px swipe to the left shows the next strip and one to the right shows the previous
		// strip.
		fling(a, 300, 170);
		assertEquals(R.layout.menu_vogais, shownStrip(a));
		fling(a, 170, 300);
		assertEquals(R.layout.menu_inicio, shownStrip(a));
		// A 100 px swipe falls short of the distance the test name gives and changes nothing.
		fling(a, 300, 200);
		assertEquals(R.layout.menu_inicio, shownStrip(a));
		assertArrows(a, false, true);
	}

	@Test
	public void rotationKeepsTheStripShown() {
		MainScreenActivity a = launch();
		a.next(null);
		a.next(null);
		idle();
		// recreate destroys the activity and builds a new one, as a rotation does; the strip index
		// survives it and next carries on from there.
		MainScreenActivity rotated = controller.recreate().get();
		idle();
		assertEquals(R.layout.menu_f_j, shownStrip(rotated));
		rotated.next(null);
		idle();
		assertEquals(R.layout.menu_k_o, shownStrip(rotated));
	}

	@Test
	public void vowelButtonsOpenTheirBoards() {
		MainScreenActivity a = launch();
		a.next(null);
		idle();
		int[] buttons = { R.id.btnPuzzle1, R.id.btnPuzzle2, R.id.btnPuzzle3, R.id.btnPuzzle4,
				R.id.btnPuzzle5 };
		// The vowel strip's five buttons open puzzles 1, 5, 9, 15 and 21, whose boards are listed
		// below in the same order.
		int[] puzzles = { 1, 5, 9, 15, 21 };
		Class<?>[] boards = { Arara.class, Elefante.class, Iguana.class, Onca.class, Urso.class };
		for (int i = 0; i < buttons.length; i++) {
			a.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass reads the one its
			// own click started.
			Intent it = shadowOf(a).getNextStartedActivity();
			assertEquals(PuzzleActivity.class.getName(), it.getComponent().getClassName());
			assertEquals(puzzles[i], it.getIntExtra("puzzle", 0));
			PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class, it).setup().get();
			View board = ((android.view.ViewGroup) puzzle.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(boards[i], board.getClass());
		}
	}

	@Test
	public void dataClampsAtBothEnds() {
		// The lite data has six strips, indices 0 to 5: previous at 0 stays at 0, and of seven
		// next calls only the first five advance.
		MainScreenData data = new br.com.milevel.abcanimal.lite.menu.MainScreenData();
		assertFalse(data.hasPrevious());
		data.previous();
		assertEquals(0, data.getCurrent());
		for (int i = 0; i < 7; i++) {
			assertEquals(i < 5, data.hasNext());
			data.next();
		}
		assertEquals(5, data.getCurrent());
		assertTrue(data.hasPrevious());
		assertFalse(data.hasNext());
	}

	@Test
	public void menuFragmentRefusesMissingOrZeroMenuId() {
		LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
		MenuFragment none = new MenuFragment();
		MenuFragment zero = new MenuFragment();
		// An empty Bundle has no MENU_ID, so getInt returns 0; with no arguments or a zero id,
		// onCreateView throws IllegalStateException.
		zero.setArguments(new Bundle());
		for (MenuFragment f : new MenuFragment[] { none, zero }) {
			try {
				f.onCreateView(inflater, null, null);
				fail("created a view with no menuID");
			} catch (IllegalStateException expected) {
			}
		}
	}
}
