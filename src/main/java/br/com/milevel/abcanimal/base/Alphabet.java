/*
 * Loads one shared set of scaled letter bitmaps and matching sound players, and maps a character
 * to its entry. Only twelve of the 26 slots are filled, plus one extra image and player for code
 * 199. getInstance builds the set on its first call and returns that same object afterwards.
 */
package br.com.milevel.abcanimal.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import br.com.milevel.abcanimal.R;

public class Alphabet {
	
	protected static Alphabet instance;
	
	public Bitmap[] letras = new Bitmap[26];
	
	public Bitmap cedil;
	
	public PuzzleMediaPlayer[] sons = new PuzzleMediaPlayer[26];
	
	public PuzzleMediaPlayer cedilPlayer;
	
	/**
	 * Fallback width; the constructor replaces it with the scaled width of letras[0], which Board
	 * uses to space each word.
	 */
	protected int WIDTH = 122;
	
	protected Alphabet(){}
	
	protected Alphabet(Context ctx, Resources res, Matrix m){
		letras[0] = this.loadImage(R.drawable.a, res, m);
		letras[4] = this.loadImage(R.drawable.e, res, m);
		letras[5] = this.loadImage(R.drawable.f, res, m);
		letras[6] = this.loadImage(R.drawable.g, res, m);
		letras[8] = this.loadImage(R.drawable.i, res, m);
		letras[11] = this.loadImage(R.drawable.l, res, m);
		letras[13] = this.loadImage(R.drawable.n, res, m);
		letras[14] = this.loadImage(R.drawable.o, res, m);
		letras[17] = this.loadImage(R.drawable.r, res, m);
		letras[18] = this.loadImage(R.drawable.s, res, m);
		letras[19] = this.loadImage(R.drawable.t, res, m);
		letras[20] = this.loadImage(R.drawable.u, res, m);
		cedil = this.loadImage(R.drawable.cedil, res, m);
		sons[0] = PuzzleMediaPlayer.create(ctx, R.raw.a);
		sons[4] = PuzzleMediaPlayer.create(ctx, R.raw.e);
		sons[5] = PuzzleMediaPlayer.create(ctx, R.raw.f);
		sons[6] = PuzzleMediaPlayer.create(ctx, R.raw.g);
		sons[8] = PuzzleMediaPlayer.create(ctx, R.raw.i);
		sons[11] = PuzzleMediaPlayer.create(ctx, R.raw.l);
		sons[13] = PuzzleMediaPlayer.create(ctx, R.raw.n);
		sons[14] = PuzzleMediaPlayer.create(ctx, R.raw.o);
		sons[17] = PuzzleMediaPlayer.create(ctx, R.raw.r);
		sons[18] = PuzzleMediaPlayer.create(ctx, R.raw.s);
		sons[19] = PuzzleMediaPlayer.create(ctx, R.raw.t);
		sons[20] = PuzzleMediaPlayer.create(ctx, R.raw.u);
		cedilPlayer = PuzzleMediaPlayer.create(ctx, R.raw.ccedilha);
		WIDTH = letras[0].getWidth();
	}
	
	/**
	 * Only the first call's context, resources and matrix are used; later calls get the already
	 * built set even if their matrix differs.
	 */
	public static Alphabet getInstance(Context ctx, Resources res, Matrix m)
	{
		if(instance == null){
			instance = new Alphabet(ctx, res, m);
		}
		return instance;
	}
	
	public int Width(){
		return WIDTH;
	}
	
	protected Bitmap loadImage(int id, Resources res, Matrix m){
		Bitmap aux = BitmapFactory.decodeResource(res, id);
		// The matrix is applied at decode time, so the returned bitmap is already at screen scale
		// and the unscaled decode can be recycled, unless an identity matrix returned it itself.
		Bitmap img = Bitmap.createBitmap(aux, 0, 0, aux.getWidth(), aux.getHeight(), m, false);
		if (img != aux)
			aux.recycle();
		return img;
	}
	
	/**
	 * Upper-cases, then indexes from 'A': 'e' becomes 'E', 69 - 65 = 4, so letras[4] is returned.
	 * Code 199 returns cedil, letters that were never loaded return null, and characters below 'A'
	 * or past 'Z' throw ArrayIndexOutOfBoundsException.
	 */
	public Bitmap Symbol(char c)
	{
		char idx = Character.toUpperCase(c);
		return idx == 199 ? cedil : letras[idx - 'A'];
	}
	
	/**
	 * Same lookup as Symbol, over sons and cedilPlayer.
	 */
	public PuzzleMediaPlayer Sound(char c)
	{
		char idx = Character.toUpperCase(c);
		return idx == 199 ? cedilPlayer : sons[idx - 'A'];
	}
}
