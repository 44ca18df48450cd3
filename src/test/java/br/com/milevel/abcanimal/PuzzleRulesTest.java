/*
 * Tests the puzzle's building blocks one at a time against the application context: piece
 * movement, snapping and placement, the alphabet's letter lookups, the two animation threads and
 * the letter hit test. It ends with the order in which PuzzleActivity cycles through its boards.
 * The tests read private fields such as left, top, img, finalPoint and m by reflection, so those
 * field names must stay as they are.
 */
package br.com.milevel.abcanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import br.com.milevel.abcanimal.base.Alphabet;
import br.com.milevel.abcanimal.base.PuzzleMediaPlayer;
import br.com.milevel.abcanimal.boards.Arara;
import br.com.milevel.abcanimal.lite.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleRulesTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * A uniform half scale, passed where the board would pass its screen scale.
	 */
	private static Matrix half() {
		Matrix m = new Matrix();
		m.setScale(0.5f, 0.5f);
		return m;
	}

	/** onca06 at half scale on a 400x300 screen: about 144x68, so its larger side is its width. */
	private Piece piece() {
		Piece p = new Piece(ctx, R.drawable.onca06, new Point(255, 47));
		// adjustSize with the half matrix and a 400x300 screen sets the size and the screen bounds
		// that moveTo clamps to.
		p.adjustSize(half(), 400, 300);
		return p;
	}

	private static int[] position(Piece p) {
		return new int[] { ReflectionHelpers.<Integer>getField(p, "left"),
				ReflectionHelpers.<Integer>getField(p, "top") };
	}

	@Test
	public void pieceMovesOnlyAfterInitAndStaysOnScreen() {
		Piece p = piece();
		Bitmap img = ReflectionHelpers.getField(p, "img");
		int[] start = position(p);
		// Before init, moveTo leaves the piece where it is.
		p.moveTo(start[0] + 20, start[1] + 20);
		assertTrue(Arrays.equals(start, position(p)));

		p.init(0, 0);
		p.moveTo(10000, 10000);
		// Moves are clamped so the whole piece stays on the 400x300 screen; a piece 144 px wide
		// stops at left 256.
		assertTrue(Arrays.equals(new int[] { 400 - img.getWidth(), 300 - img.getHeight() }, position(p)));
		p.moveTo(-10000, -10000);
		assertTrue(Arrays.equals(new int[] { 0, 0 }, position(p)));
	}

	@Test
	public void pieceIsCloseEnoughWithinTenPercentOfItsLargerSide() {
		Piece p = piece();
		p.init(0, 0);
		p.moveTo(-10000, -10000);
		Point fp = ReflectionHelpers.getField(p, "finalPoint");
		Bitmap img = ReflectionHelpers.getField(p, "img");
		// A reach of a tenth of the width, for example 14 for a 144 px wide piece, counts in
		// either axis, and one pixel more does not.
		int reach = (int) (img.getWidth() * 0.1);
		assertTrue(reach > img.getHeight() * 0.1);
		assertTrue(p.isCloseEnough(new Point(fp.x + reach, fp.y)));
		assertTrue(p.isCloseEnough(new Point(fp.x, fp.y + reach)));
		assertFalse(p.isCloseEnough(new Point(fp.x + reach + 1, fp.y)));
	}

	@Test
	public void placedPieceNeitherMovesNorZoomsAndNeedsAPoint() {
		Piece p = piece();
		try {
			// Placing at a null point throws IllegalArgumentException.
			p.setPlaced(null);
			fail("placed at no point");
		} catch (IllegalArgumentException expected) {
		}
		Point fp = ReflectionHelpers.getField(p, "finalPoint");
		p.setPlaced(new Point(200, 150));
		// A placed piece sits at the given point minus its final point.
		int[] placed = { 200 - fp.x, 150 - fp.y };
		assertTrue(Arrays.equals(placed, position(p)));
		p.init(0, 0);
		p.moveTo(30, 30);
		assertTrue(Arrays.equals(placed, position(p)));
		p.setZoom(true);
		// A placed piece ignores setZoom, so its matrix stays the identity.
		assertTrue(((Matrix) ReflectionHelpers.getField(p, "m")).isIdentity());
	}

	@Test
	public void alphabetLooksUpCedillaAndLettersInEitherCase() {
		// Cleared so that getInstance builds the alphabet with this scale.
		ReflectionHelpers.setStaticField(Alphabet.class, "instance", null);
		Alphabet a = Alphabet.getInstance(ctx, ctx.getResources(), half());
		assertNotNull(a.cedil);
		// Upper and lower case give the same bitmap and the same player, for the cedilla and for
		// 'a'; letters with no entry, here 'B' and 'b', give null.
		assertSame(a.cedil, a.Symbol('Ç'));
		assertSame(a.cedil, a.Symbol('ç'));
		assertSame(a.cedilPlayer, a.Sound('Ç'));
		assertSame(a.cedilPlayer, a.Sound('ç'));
		assertNotNull(a.letras[0]);
		assertSame(a.letras[0], a.Symbol('a'));
		assertSame(a.letras[0], a.Symbol('A'));
		assertSame(a.sons[0], a.Sound('a'));
		assertSame(a.sons[0], a.Sound('A'));
		assertNull(a.Symbol('B'));
		assertNull(a.Sound('b'));
	}

	@Test
	public void animationSweepsDownAndBackThenEnds() {
		List<Integer> frames = new ArrayList<>();
		// Calling run on the test thread, not start, collects every frame synchronously;
		// overriding send captures each value instead of posting it to the handler.
		new AnimationThread(PuzzleMediaPlayer.create(ctx, R.raw.a), new Handler(Looper.getMainLooper())) {
			@Override
			protected void send(int x) {
				frames.add(x);
			}
		}.run();
		// The frames run from 0 up to 3 and back to 0, and then -1 marks the end.
		assertEquals(Arrays.asList(0, 1, 2, 3, 2, 1, 0, -1), frames);
	}

	@Test
	public void drawingAnimationStartsNothingWhileOneRuns() throws InterruptedException {
		PuzzleMediaPlayer sound = PuzzleMediaPlayer.create(ctx, R.raw.arara);
		Handler handler = new Handler(Looper.getMainLooper());
		// While the static flag is true, start leaves the thread unstarted, in state NEW.
		DrawingAnimationThread.isRunning = true;
		DrawingAnimationThread t = new DrawingAnimationThread(sound, handler);
		t.start();
		assertEquals(Thread.State.NEW, t.getState());

		DrawingAnimationThread.isRunning = false;
		t.start();
		// start sets the flag before it returns, and the thread clears it when it finishes, as the
		// join then shows.
		assertTrue(DrawingAnimationThread.isRunning);
		t.join();
		assertFalse(DrawingAnimationThread.isRunning);
	}

	@Test
	public void letterHitTestIgnoresTheAnimationScale() {
		Matrix at = new Matrix();
		at.setTranslate(50, 60);
		Letter l = new Letter(ctx, Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888),
				PuzzleMediaPlayer.create(ctx, R.raw.a), at);
		// Matrix 3 of the animation scales the drawn letter, but the hit test uses only the
		// 100x120 bitmap translated to (50, 60): x from 50 to 150 and y from 60 to 180, so 145
		// hits and 151 misses.
		l.setAuxMatrix(AnimationThread.matrices[3]);
		assertTrue(l.contains(145, 175));
		assertFalse(l.contains(151, 175));
	}

	@Test
	public void boardsCycleInMenuOrderAndUnknownGoesToTheFirst() {
		// Both the lite activity and the base activity are checked; starting from puzzle 1, next
		// goes through 5, 9, 15 and 21 and then wraps back to 1.
		for (Class<? extends PuzzleActivity> c : Arrays.asList(br.com.milevel.abcanimal.lite.PuzzleActivity.class,
				PuzzleActivity.class)) {
			PuzzleActivity a = Robolectric.buildActivity(c, new Intent(ctx, c).putExtra("puzzle", 1)).setup().get();
			for (int next : new int[] { 5, 9, 15, 21, 1 }) {
				a.nextView();
				assertEquals(next, a.currentBoardIdx);
			}
			a.nextView(3);
			// Index 3 is not a board, and the first board, Arara, is shown for it; next from there
			// goes to index 1.
			assertTrue(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0) instanceof Arara);
			a.nextView();
			assertEquals(1, a.currentBoardIdx);
		}
	}
}
