/*
 * Drives the lite puzzle screen under Robolectric with native graphics, opened on puzzle 15, whose
 * board is an Onca, and checks dragging and placing pieces, the taps a solved board answers,
 * freeing and rebuilding resources across stop and restart, and ContornoView's scaling. Touches go
 * straight to the board through dispatchTouchEvent, and the main looper is idled by hand so that
 * posted work and the animation threads' messages run. State is read from private fields by
 * reflection (left, top, img, refMap, letters and more), so renaming those fields in Board, Piece
 * or Letter breaks these tests.
 */
package br.com.milevel.abcanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import br.com.milevel.abcanimal.base.Alphabet;
import br.com.milevel.abcanimal.base.Board;
import br.com.milevel.abcanimal.boards.Onca;
import br.com.milevel.abcanimal.boards.Urso;
import br.com.milevel.abcanimal.lite.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardTest {

	/** Every sound lasts this long; an animation thread sleeps an eighth of it before its -1. */
	private static final int SOUND_MS = 4000;

	/**
	 * Every MediaPlayer created during a test, in creation order, so sounds can be found by
	 * resource id after the board recreates them.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<br.com.milevel.abcanimal.lite.PuzzleActivity> controller;
	private Board board;

	@Before
	public void setUp() {
		// Alphabet holds a static instance that outlives a test, so clearing it makes this
		// activity build its own letters.
		ReflectionHelpers.setStaticField(Alphabet.class, "instance", null);
		// The flag is static and outlives a test, and while it is true a drawing animation starts
		// nothing, so it is reset before each test.
		DrawingAnimationThread.isRunning = false;
		// Every source reports the same 4000 ms length, which the tests use to advance the clock
		// past a sound and which sets the animation threads' sleeps.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Puzzle index 15 opens the Onca board, as the assertion below checks.
		Intent it = new Intent(RuntimeEnvironment.getApplication(),
				br.com.milevel.abcanimal.lite.PuzzleActivity.class).putExtra("puzzle", 15);
		controller = Robolectric.buildActivity(br.com.milevel.abcanimal.lite.PuzzleActivity.class, it).setup();
		// Runs the layout work posted during setup before the board's fields are read.
		idle();
		board = shownBoard();
		assertTrue(board instanceof Onca);
	}

	private Board shownBoard() {
		// The board is the content frame's first child, and refresh and next replace it, so this
		// is called again after either.
		return (Board) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Delivers the animation threads' messages until the condition holds. */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds, each letting the background threads
		// post and then running those posts on the main looper; if the condition still fails, the
		// assertion after the loop reports it.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Takes the last player created for the resource, because stop and restart make new ones;
	 * returns null if none was made.
	 */
	private MediaPlayer player(int resId) {
		MediaPlayer last = null;
		for (MediaPlayer p : players) {
			if (shadowOf(p).getSourceResId() == resId) {
				last = p;
			}
		}
		return last;
	}

	private <T> T get(Object o, String name) {
		return ReflectionHelpers.getField(o, name);
	}

	private int num(Object o, String name) {
		return ReflectionHelpers.<Integer>getField(o, name);
	}

	/**
	 * Down time, event time and meta state are all 0, and the event goes to the board, not through
	 * the activity.
	 */
	private void touch(int action, float x, float y) {
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle();
	}

	/**
	 * Draws the board offscreen; the tests draw a frame before reading isZoomed, which they check
	 * only after a draw.
	 */
	private Bitmap frame() {
		Bitmap bmp = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
		board.draw(new Canvas(bmp));
		return bmp;
	}

	/**
	 * Where the last drag left the finger, so the caller's ACTION_UP lands on the piece where the
	 * moves ended.
	 */
	private float[] finger;

	/** Touches the piece at its centre, then drags it in small steps, first down, then across. */
	private void drag(Piece p, int toLeft, int toTop, boolean verticalFirst) {
		Bitmap img = get(p, "img");
		// The finger starts at the piece's centre so that the ACTION_DOWN hits it.
		finger = new float[] { num(p, "left") + img.getWidth() / 2f, num(p, "top") + img.getHeight() / 2f };
		touch(MotionEvent.ACTION_DOWN, finger[0], finger[1]);
		// Axis 0 moves left along x and axis 1 moves top along y; the order sets which way the
		// piece travels, for example straight up first so it passes nowhere near its magnetic
		// point.
		for (int axis : verticalFirst ? new int[] { 1, 0 } : new int[] { 0, 1 }) {
			String name = axis == 0 ? "left" : "top";
			int to = axis == 0 ? toLeft : toTop;
			// Each move steps at most 4 px toward the target, recomputed from where the piece
			// really is, so a left 10 px from the target needs 4, 4, 2; the loop ends early once
			// the piece is placed, and the 500 cap ends it if the piece stops short, for example
			// when clamped at a screen edge.
			for (int i = 0; i < 500 && !p.isPlaced() && num(p, name) != to; i++) {
				finger[axis] += Math.max(-4, Math.min(4, to - num(p, name)));
				touch(MotionEvent.ACTION_MOVE, finger[0], finger[1]);
			}
		}
	}

	/**
	 * Drags the piece so its final point lands on its reference point and checks that the board
	 * places it during the moves, before any ACTION_UP, and leaves it at reference minus final
	 * point.
	 */
	private void placeByCloseness(Piece p, Map<Piece, Point> refMap) {
		Point fp = get(p, "finalPoint");
		Point ref = refMap.get(p);
		drag(p, ref.x - fp.x, ref.y - fp.y, false);
		assertTrue(p.isPlaced());
		touch(MotionEvent.ACTION_UP, finger[0], finger[1]);
		assertEquals(ref.x - fp.x, num(p, "left"));
		assertEquals(ref.y - fp.y, num(p, "top"));
	}

	/** Stacks the pieces in one corner, so that each touch there must pick the topmost. */
	private List<Piece> stackedPieces() {
		// A copy, so the order walked below is fixed at the start whatever happens to the board's
		// own list.
		List<Piece> pieces = new ArrayList<>(get(board, "pieces"));
		for (Piece p : pieces) {
			// Every piece overlaps at (10, 10), so a touch there hits all of them.
			ReflectionHelpers.setField(p, "left", 10);
			ReflectionHelpers.setField(p, "top", 10);
		}
		return pieces;
	}

	private void solve() {
		List<Piece> pieces = stackedPieces();
		Map<Piece, Point> refMap = get(board, "refMap");
		// Walks from the end of the list, relying on the last listed piece being the one a touch
		// at the shared corner picks.
		for (int i = pieces.size() - 1; i >= 0; i--) {
			placeByCloseness(pieces.get(i), refMap);
		}
	}

	@Test
	public void playAndSolveTheBoard() throws InterruptedException {
		List<Piece> pieces = stackedPieces();
		Map<Piece, Point> refMap = get(board, "refMap");
		Map<Piece, Point> magMap = get(board, "magMap");
		// Places all but the first two pieces, which are kept for the magnetic-point case and the
		// final, solving piece.
		for (int i = pieces.size() - 1; i >= 2; i--) {
			placeByCloseness(pieces.get(i), refMap);
		}
		// The pick-up and placement sounds are still playing after the last drag.
		assertTrue(player(R.raw.drag_start).isPlaying());
		assertTrue(player(R.raw.pecacolocada).isPlaying());

		// Let go away from its magnetic point, a piece stays where it was dropped.
		Piece p = pieces.get(1);
		Point fp = get(p, "finalPoint");
		Point ref = refMap.get(p);
		Point mag = magMap.get(p);
		Bitmap img = get(p, "img");
		// Keeps left unchanged and moves straight up to the screen's top edge.
		drag(p, num(p, "left"), 0, true);
		touch(MotionEvent.ACTION_UP, finger[0], finger[1]);
		frame();
		assertFalse(p.isPlaced());
		assertFalse(p.isZoomed());
		// Dropped away from its magnetic point, the piece keeps top 0 and is not moved to its
		// slot.
		assertEquals(0, num(p, "top"));

		// Over its magnetic point it is drawn zoomed, and let go there it is placed.
		int left = mag.x - img.getWidth() + 2;
		int top = mag.y - img.getHeight() + 2;
		drag(p, left, top, false);
		// Unlike placeByCloseness, the piece is not placed while it is dragged here; it is placed
		// only on release.
		assertFalse(p.isPlaced());
		frame();
		assertTrue(p.isZoomed());
		touch(MotionEvent.ACTION_UP, finger[0], finger[1]);
		assertTrue(p.isPlaced());
		// The release over the magnetic point puts it in the same spot that placement by closeness
		// does.
		assertEquals(ref.x - fp.x, num(p, "left"));

		assertFalse(player(R.raw.onca).isPlaying());
		placeByCloseness(pieces.get(0), refMap);
		// Placing the last piece starts the animal's name sound.
		assertTrue(player(R.raw.onca).isPlaying());
		Paint alpha = get(board, "alphaPaint");
		// Once solved, the board fades its drawing in through alphaPaint until it is fully opaque.
		await(() -> alpha.getAlpha() == 255);

		Bitmap shown = frame();
		RectF drawing = get(board, "drawingRect");
		Bitmap art = BitmapFactory.decodeResource(board.getResources(), R.drawable.onca01);
		// The drawing fills drawingRect: its centre pixel matches the centre pixel of the onca01
		// art.
		assertEquals(art.getPixel(art.getWidth() / 2, art.getHeight() / 2),
				shown.getPixel((int) drawing.centerX(), (int) drawing.centerY()));
		for (String[] button : new String[][] { { "nextArrowRect", "botao_avancar" },
				{ "refreshRect", "botao_repetir" } }) {
			Rect r = get(board, button[0]);
			art = BitmapFactory.decodeResource(board.getResources(),
					board.getResources().getIdentifier(button[1], "drawable", "br.com.milevel.abcanimal.lite"));
			// Each button is checked at its horizontal centre, a tenth of the way down from its
			// top.
			assertEquals(art.getPixel(art.getWidth() / 2, art.getHeight() / 10),
					shown.getPixel(r.centerX(), r.top + r.height() / 10));
		}

		List<Letter> letters = get(board, "letters");
		Alphabet alphabet = ReflectionHelpers.getStaticField(Alphabet.class, "instance");
		// The name row has four letters, with the cedilla bitmap third.
		assertEquals(4, letters.size());
		assertSame(alphabet.cedil, get(letters.get(2), "bmp"));
		// Maps the first letter's top-left corner and the last letter's top-right corner, one
		// letter width along, to screen coordinates.
		float[] first = new float[2], last = new float[] { alphabet.Width(), 0 };
		((Matrix) get(letters.get(0), "m")).mapPoints(first);
		((Matrix) get(letters.get(3), "m")).mapPoints(last);
		// The two outer edges add up to the board width within 2 px, so the row is centred
		// horizontally, and its top sits at 80 % of the board's height.
		assertEquals(board.getWidth(), first[0] + last[0], 2);
		assertEquals(board.getHeight() * 0.8, first[1], 1);
	}

	/**
	 * Reads the horizontal scale that the animation sets on a letter.
	 */
	private static float scaleOf(Matrix m) {
		float[] v = new float[9];
		m.getValues(v);
		return v[Matrix.MSCALE_X];
	}

	@Test
	public void solvedBoardTapsPlayLettersDrawingAndArrows() throws InterruptedException {
		// Before the board is solved, taps on the next and refresh arrows leave the same board
		// shown.
		Rect next = get(board, "nextArrowRect");
		Rect refresh = get(board, "refreshRect");
		RectF drawing = get(board, "drawingRect");
		tap(next.centerX(), next.centerY());
		tap(refresh.centerX(), refresh.centerY());
		assertSame(board, shownBoard());

		solve();
		List<Letter> letters = get(board, "letters");
		Letter n = letters.get(1);
		// A point 2 px inside the letter's bitmap, mapped to screen coordinates.
		float[] at = new float[] { 2, 2 };
		((Matrix) get(n, "m")).mapPoints(at);
		tap(at[0], at[1]);
		await(() -> player(R.raw.n).isPlaying());
		// Tapping a letter plays its sound and shrinks it, then returns it to full size, while
		// every other letter stays at scale 1.
		await(() -> scaleOf(get(n, "drawMatrix")) < 1);
		await(() -> scaleOf(get(n, "drawMatrix")) == 1);
		for (Letter other : letters) {
			assertEquals(1, scaleOf(get(other, "drawMatrix")), 0);
		}

		// The name sound plays on from the solve: the drawing waits for it to finish.
		MediaPlayer name = player(R.raw.onca);
		tap(drawing.centerX(), drawing.centerY());
		idle();
		// The tap is ignored, so no drawing animation matrix appears.
		assertNull(get(board, "drawingAnimationMatrix"));
		// Advancing the clock by one sound's length lets the name finish, with no drawing
		// animation left running.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SOUND_MS));
		assertFalse(DrawingAnimationThread.isRunning);
		tap(drawing.centerX(), drawing.centerY());
		// The second tap plays the name again and shows the animation matrix, which is cleared
		// when the thread ends.
		await(() -> name.isPlaying());
		await(() -> get(board, "drawingAnimationMatrix") != null);
		await(() -> get(board, "drawingAnimationMatrix") == null);
		await(() -> !DrawingAnimationThread.isRunning);

		// Refresh builds a new Onca board with all six pieces unplaced.
		tap(refresh.centerX(), refresh.centerY());
		Board again = shownBoard();
		assertTrue(again instanceof Onca);
		assertNotSame(board, again);
		assertEquals(6, ((List<?>) get(again, "pieces")).size());
		assertTrue(((List<?>) get(again, "placedPieces")).isEmpty());

		// The helpers act on the field board, so it is switched to the new board and its layout is
		// run first.
		board = again;
		idle();
		solve();
		tap(next.centerX(), next.centerY());
		// After the board is solved, next moves on to the Urso board.
		assertTrue(shownBoard() instanceof Urso);
	}

	@Test
	public void stopFreesImagesAndSoundsAndStartRebuildsThem() {
		List<Piece> pieces = get(board, "pieces");
		MediaPlayer drag = player(R.raw.drag_start);
		controller.pause().stop();
		View decor = controller.get().getWindow().getDecorView();
		decor.setVisibility(View.INVISIBLE);
		// Stopping releases the sound players and recycles the piece bitmaps.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(drag).getState());
		assertTrue(((Bitmap) get(pieces.get(0), "img")).isRecycled());

		controller.restart().resume();
		decor.setVisibility(View.VISIBLE);
		// Restarting makes new players and loads the bitmaps again.
		assertNotSame(drag, player(R.raw.drag_start));
		assertTrue(player(R.raw.drag_start) != null);
		assertFalse(((Bitmap) get(pieces.get(0), "img")).isRecycled());
		// Drawing afterwards also checks that no recycled bitmap is drawn, since Canvas throws on
		// one.
		frame();
	}

	@Test
	public void boardAtItsArtsOwnSizeKeepsEveryImage() {
		// Cleared so that this layout builds the alphabet at the new size.
		ReflectionHelpers.setStaticField(Alphabet.class, "instance", null);
		Bitmap art = BitmapFactory.decodeResource(board.getResources(), R.drawable.cenario);
		// Lays the board out at exactly the size of its background art, so every image is scaled
		// to the size it already has.
		board.layout(0, 0, art.getWidth(), art.getHeight());
		for (String name : new String[] { "cenario", "contornos", "desenho", "nextArrow", "refreshArrow" }) {
			assertFalse(name, ((Bitmap) get(board, name)).isRecycled());
		}
		List<Piece> pieces = get(board, "pieces");
		assertFalse(((Bitmap) get(pieces.get(0), "img")).isRecycled());
		Alphabet alphabet = ReflectionHelpers.getStaticField(Alphabet.class, "instance");
		assertFalse(alphabet.letras[0].isRecycled());
		frame();
	}

	@Test
	public void contornoViewScalesByHalfItsSizeOverTheDisplays() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout layout = new RelativeLayout(a);
		ContornoView view = new ContornoView(a, R.drawable.araracontornos);
		layout.addView(view, new RelativeLayout.LayoutParams(200, 100));
		a.setContentView(layout);
		idle();
		DisplayMetrics d = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(d);
		float[] v = new float[9];
		view.getImageMatrix().getValues(v);
		assertEquals(100f / d.widthPixels, v[Matrix.MSCALE_X], 1e-4);
		assertEquals(50f / d.heightPixels, v[Matrix.MSCALE_Y], 1e-4);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// The layout margins are set from the display: the right margin is its width less 10 and
		// the top margin is a fifth of its height.
		assertEquals(d.widthPixels - 10, lp.rightMargin);
		assertEquals((int) (d.heightPixels * 0.2), lp.topMargin);
	}
}
