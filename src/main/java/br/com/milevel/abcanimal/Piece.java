/*
 * Draggable puzzle piece. adjustSize must run first to set the screen bounds, scale the bitmap and
 * work out the scaled target point. After that, init, moveTo and clear drag the piece within the
 * screen until setPlaced snaps it into place, and isCloseEnough checks whether its target point
 * lies near a given point.
 */
package br.com.milevel.abcanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

public class Piece extends View {

	/**
	 * A value of -1 means the piece has not been positioned yet, and adjustSize then gives it a
	 * random spot.
	 */
	private int top = -1, left = -1;
	
	private Bitmap img;
	
	/**
	 * Last touch point of the drag. A value of -1 means no drag is in progress, so moveTo does
	 * nothing.
	 */
	private int baseX = -1, baseY = -1;
	
	private Matrix m = new Matrix();
	
	private boolean zoomed = false;
	private int screenW, screenH;

	protected int resId;
	
	private boolean placed = false;
	
	protected Point origFinalPoint;
	/**
	 * This is origFinalPoint after density and display scaling, in pixels relative to the bitmap's
	 * top-left corner.
	 */
	private Point finalPoint = new Point();

	public Piece(Context context, int resourceId, Point origFinalPoint) {
		super(context);
		
		resId = resourceId;
		this.origFinalPoint = origFinalPoint;
	}

	public void init (int x, int y) {
		this.baseX = x;
		this.baseY = y;
	}

	public void moveTo (int x, int y) {

		if (!placed && baseX != -1) {
			int deltaX = x - baseX,
			deltaY = y - baseY;


			int newTop = top + deltaY;

			// Keeps the bitmap inside the screen: with screenH 800, height 200 and newTop 650, top
			// becomes 600.
			if (img.getHeight() + newTop > screenH) {
				top = screenH - img.getHeight();
			}
			else {
				top = newTop;
			}
			int newLeft = left + deltaX; 
			if (img.getWidth() + newLeft > screenW) {
				left = screenW - img.getWidth();
			}
			else {
				left = newLeft;
			}

			// The zero clamp runs after the far-edge clamp, so a bitmap larger than the screen
			// ends up at 0.
			if (top < 0) {
				top = 0;
			}
			if (left < 0) {
				left = 0;
			}
		
			//update
			baseX = x;
			baseY = y;
		}


	}

	public void clear() {
		baseX = -1;
		baseY = -1;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		// The translation is added after any scale from setZoom, and then m is reset, so a zoom
		// scale affects only the next draw.
		m.postTranslate(left, top);
		canvas.drawBitmap(img, m, null);
		m.reset();
		super.onDraw(canvas);
	}

	public void adjustSize(Matrix displayAdjust, int w, int h) {

		screenW = w;
		screenH = h;

		Bitmap aux = BitmapFactory.decodeResource(getResources(), resId);

		// The target point is in density-independent units; dividing the bitmap density by the
		// default 160 turns it into pixels before the display scale, e.g. density 320 doubles it.
		float[] pts = { origFinalPoint.x * (aux.getDensity() / (float) DisplayMetrics.DENSITY_DEFAULT),
				origFinalPoint.y * (aux.getDensity() / (float) DisplayMetrics.DENSITY_DEFAULT) };
		displayAdjust.mapPoints(pts);
		finalPoint.x = (int) pts[0];
		finalPoint.y = (int) pts[1];
		img = Bitmap.createBitmap(aux, 0, 0, aux.getWidth(), aux.getHeight(), displayAdjust, false);
		// createBitmap can return the source itself, so the source is recycled only when a new
		// bitmap was made.
		if (img != aux)
			aux.recycle();

		if (top == -1) {
			reset();
		}

	}

	public void reset() {
		//random values, leaving a big margin
		top = (int)((Math.random() * 100000) % (screenH - img.getHeight()));
		left = (int)((Math.random() * 100000) % (screenW * 0.50 - img.getWidth()));
		top = top < 10 ? 10 : top;
		left = left < 10 ? 10 : left;

		zoomed = false;
		placed = false;
	}

	public boolean contains(float x, float y) {

		return top <= y && top + img.getHeight() >= y && left <= x && left + img.getWidth() >= x;

	}

	public void setZoom(boolean b) {
		if (b && !placed) {
			m.postScale(1.2f, 1.2f);
		}
		zoomed = b;

	}

	public boolean isZoomed() {
		return zoomed;
	}
	
	public boolean isPlaced() {
		return placed;
	}
	
	public void setPlaced(Point finalPoint) {
		if (finalPoint == null) {
			throw new IllegalArgumentException("pt cannot be null");
		}
		// Lines up the piece's target point with the given point: a target of (30,40) and a point
		// of (200,300) give left 170 and top 260.
		left = finalPoint.x - this.finalPoint.x;
		top = finalPoint.y - this.finalPoint.y;
		placed = true;
	}
	

	public boolean isCloseEnough(Point point) {
		// This is the distance from the target point's current screen position to the given point.
		double d1 = Math.pow(((left + finalPoint.x) - point.x), 2);
		double d2 = Math.pow(((top + finalPoint.y) - point.y), 2);
		double distance = Math.sqrt(d1 + d2);

		// The tolerance is 10% of the longer side, so a 200x150 piece must be within 20 px.
		int targetLen = img.getHeight() > img.getWidth()?img.getHeight():img.getWidth();

		return distance <= (targetLen * 0.1);
	}

	public void recycle() {
		if (img != null) {
			img.recycle();
		}
		
	}

}
