/*
 * View that draws its bitmap through a base matrix, optionally combined with an auxiliary matrix,
 * tests touches against the base-mapped bounds, and carries the sound tied to it.
 */
package br.com.milevel.abcanimal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import br.com.milevel.abcanimal.base.PuzzleMediaPlayer;

import java.io.Serializable;

@SuppressLint("ViewConstructor")
public class Letter extends View implements Serializable {

	private Paint alphaPaint;
	private Bitmap bmp;
	private Matrix m;
	private Matrix drawMatrix;
	private PuzzleMediaPlayer sound;

	
	public void setPaint(Paint p) {
		this.alphaPaint = p;
	}
	
	
	public Letter (Context context, Bitmap bmp, PuzzleMediaPlayer sound, Matrix m) {
		super(context);
		this.bmp = bmp;
		this.m = m;
		// This is a separate copy, so setAuxMatrix can overwrite drawMatrix without changing the
		// base matrix m.
		this.drawMatrix = new Matrix(m);
		this.sound = sound;
	}
	
	public PuzzleMediaPlayer getSound() {
		return sound;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bmp, drawMatrix, alphaPaint);
		super.onDraw(canvas);
	}

	/**
	 * Only m is used here, so scaling the drawing with setAuxMatrix does not change the touch
	 * area.
	 */
	public boolean contains (float eventX, float eventY) {
		RectF r = new RectF(0,0,bmp.getWidth(),bmp.getHeight());
		m.mapRect(r);
		return r.contains(eventX, eventY);
	}
	
	public void setAuxMatrix(Matrix m) {
		if (m == null) {
			drawMatrix = new Matrix(this.m);
		}
		else {
			// setConcat gives m times aux, so aux applies first in bitmap space. For example, a
			// 0.9 scale shrinks the bitmap about its origin before m places it.
			drawMatrix.setConcat(this.m,m);
		}
	}
	
	
	
}
