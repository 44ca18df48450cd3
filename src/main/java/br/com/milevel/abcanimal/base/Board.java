/*
 * Puzzle view where the player drags pieces onto a scaled outline; once every piece is placed, the
 * completed drawing, the word's letters and two buttons fade in. onSizeChanged scales all art by
 * one matrix, positions the outline and turns each piece's magnetic and reference points into
 * screen coordinates, which onDraw and the touch listener then read. The alpha of alphaPaint is
 * the shared mode flag: 0 draws the puzzle, and any other value draws the solved screen.
 * Background threads drive the fade and the animations by posting messages to the three handlers,
 * which change state and invalidate.
 */
package br.com.milevel.abcanimal.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import br.com.milevel.abcanimal.AnimationThread;
import br.com.milevel.abcanimal.DrawingAnimationThread;
import br.com.milevel.abcanimal.Letter;
import br.com.milevel.abcanimal.LetterAnimationThread;
import br.com.milevel.abcanimal.Piece;
import br.com.milevel.abcanimal.PuzzleActivity;
import br.com.milevel.abcanimal.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public abstract class Board extends View {
	
	private Bitmap cenario;

	private Bitmap contornos;
	
	private Bitmap desenho;

	private Piece selPiece;
	
	private ArrayList<Piece> pieces;
	
	private ArrayList<Piece> placedPieces;

	private ArrayList<Letter> letters;
	
	private Matrix mGabarito;

	private Paint alphaPaint = new Paint();
	
	private HandlerSolvedAnimation solvedAnimation =
			new HandlerSolvedAnimation(this);
	
	private HandlerLetterAnimation letterAnimation =
			new HandlerLetterAnimation(this);
	
	private HandlerDrawingAnimation drawingAnimation =
			new HandlerDrawingAnimation(this);
	
	/**
	 * Piece points as given by getPieceInformation, in unscaled art units; magMap and refMap hold
	 * the screen positions that onSizeChanged derives from them.
	 */
	private HashMap<Piece, Point> origMagMap;	

	private HashMap<Piece, Point> magMap;
	
	private HashMap<Piece, Point> origRefMap;
	
	private HashMap<Piece, Point> refMap;	
	
	private float widthScale, heightScale;
	
	private Bitmap nextArrow;
	
	private Rect nextArrowRect;
	
	private Bitmap refreshArrow;
	
	private Rect refreshRect;
	
	private PuzzleMediaPlayer pecaColocada;
	
	private PuzzleMediaPlayer drag;

	private PuzzleMediaPlayer sound;
	
	protected Matrix drawingAnimationMatrix;

	private RectF drawingRect;
	
	
	/**
	 * Calls the abstract getPieceInformation and getSoundId, so a subclass must answer them
	 * without its own fields, which are not yet initialised while a superclass constructor runs.
	 */
	public Board(Context context, final PuzzleActivity parent) {
		super(context);
		origMagMap = new HashMap<Piece, Point>();
		magMap = new HashMap<Piece, Point>();
		origRefMap = new HashMap<Piece, Point>();
		refMap = new HashMap<Piece, Point>();	
		pieces = new ArrayList<Piece>();
		placedPieces = new ArrayList<Piece>();
		letters = new ArrayList<Letter>();  
		alphaPaint.setAlpha(0);
		
		List<PieceInformation> info = this.getPieceInformation();
		
		for(PieceInformation p : info){
			origMagMap.put(p.piece, p.magneticPoint);
			origRefMap.put(p.piece, p.referencePoint);
			pieces.add(p.piece);
		}			
		
		this.initSounds();
		
		setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On release, a piece already zoomed over its magnetic point (zoom is set in the
				// last onDraw) is placed; otherwise it goes back to where it started. With no
				// piece held and the puzzle solved, the tap is tested against the letters, the two
				// buttons and the drawing.
				if(event.getActionMasked() == MotionEvent.ACTION_UP){
					if(selPiece != null){
						if(selPiece.isZoomed()){
							placePiece(selPiece);
							// After the last piece, placePiece starts the fade, whose messages do
							// the invalidating instead.
							if(pieces.size() > 0){
								invalidate();
							}
						}else{
							drag.start();
							//volta a peça selecionada para a posição de origem
							selPiece.clear();
							selPiece = null;
						}
					}else{
						if(pieces.size() == 0){
							for(Letter l : letters){
								if(l.contains(event.getX(), event.getY())){
									LetterAnimationThread t =
											new LetterAnimationThread(l, letterAnimation);
									t.start();
								}
							}
							if(nextArrowRect.contains((int)event.getX(), (int)event.getY())){
								parent.nextView();
								return true;
							}
							if(refreshRect.contains((int)event.getX(), (int)event.getY())){
								parent.sameView();
								return true;
							}
							if(drawingRect.contains((int)event.getX(), (int)event.getY())){
								DrawingAnimationThread t = 
									new DrawingAnimationThread(sound, drawingAnimation);
								t.start();
							}
							return true;
						}
					}
				}else if(event.getActionMasked() == MotionEvent.ACTION_MOVE){
					// Movement only counts while the finger is still inside the held piece; a
					// piece that reaches its reference point snaps into place at once.
					if(selPiece != null){
						if(selPiece.contains(event.getX(), event.getY())){
							selPiece.moveTo((int) event.getX(), (int) event.getY());
							//verifica encaixe
							if(selPiece.isCloseEnough(refMap.get(selPiece))){
								placePiece(selPiece);
							}
							invalidate();
						}
					}
				}else if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
					// Searched from the end because later pieces are drawn later, on top, so the
					// topmost piece under the finger wins.
					for (int x = pieces.size() - 1; x >= 0; x--) {
						Piece p = pieces.get(x);
						if(p.contains(event.getX(), event.getY())){
							drag.start();
							//pega a peça de cima que contem o ponto de click
							selPiece = p;
							//guarda a localização do clique
							p.init((int) event.getX(), (int) event.getY());
							break;
						}
					}
				}else{
					return true;
				}
				
				return true;
			}
		});
	}
	
	public void initSounds()
	{
		pecaColocada = PuzzleMediaPlayer.create(this.getContext(), R.raw.pecacolocada);
		drag = PuzzleMediaPlayer.create(this.getContext(),R.raw.drag_start);
		sound = PuzzleMediaPlayer.create(this.getContext(), getSoundId());
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(cenario, 0, 0, null);
		// Alpha 0 means puzzle mode: outline, placed pieces, then loose pieces, each zoomed while
		// it covers its magnetic point. Any other alpha draws the solved screen at that alpha.
		if(alphaPaint.getAlpha() == 0){
			canvas.drawBitmap(contornos, mGabarito, null);
			for (Piece p : this.placedPieces) {
				p.draw(canvas);
			}	
			for(Piece p : pieces){
				Point pt = magMap.get(p);
				if(pt != null && p.contains(pt.x, pt.y))
					p.setZoom(true);
				else
					p.setZoom(false);
				p.draw(canvas);
			}
		}else{
			Matrix m = mGabarito;
			if(drawingAnimationMatrix != null){
				m = drawingAnimationMatrix;
			}
			canvas.drawBitmap(desenho, m, alphaPaint);
			for(Letter l : letters){
				l.setPaint(alphaPaint);
				l.draw(canvas);
			}
			canvas.drawBitmap(nextArrow, nextArrowRect.left, nextArrowRect.top, alphaPaint);
			canvas.drawBitmap(refreshArrow, refreshRect.left, refreshRect.top, alphaPaint);
		}
		
		super.onDraw(canvas);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Hiding frees every bitmap, but only cenario is reset to null; showing the view again
		// with a null cenario and a known width rebuilds all art through onSizeChanged.
		if(visibility == View.GONE || visibility == View.INVISIBLE){
			this.recycleImages();
		}else{
			if(cenario == null && this.getWidth() > 0){
				this.onSizeChanged(this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
			}
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			Bitmap aux = BitmapFactory.decodeResource(this.getResources(), this.getCenarioId());

			// One matrix scales all art, so a scene 1920 pixels wide on a 960-pixel view gives
			// widthScale 0.5 for every bitmap. Width and height scale separately, so aspect ratio
			// is not kept.
			widthScale = (float) w / aux.getWidth();
			heightScale = (float) h / aux.getHeight();

			Matrix m = new Matrix();
			m.postScale(widthScale, heightScale);
			//Bitmap escalado para o cenario
			cenario = Bitmap.createBitmap(aux, 0, 0, aux.getWidth(), aux.getHeight(), m, false);
			// An identity matrix (a screen the size of the art) returns aux itself.
			if (cenario != aux)
				aux.recycle();
			
			//Transforma os gabaritos
			aux = BitmapFactory.decodeResource(getResources(), this.getIdContornos());
			contornos = Bitmap.createBitmap(aux, 0, 0, aux.getWidth(), aux.getHeight(), m, false);
			if (contornos != aux)
				aux.recycle();
			aux = BitmapFactory.decodeResource(getResources(), this.getIdCompleto());
			desenho = Bitmap.createBitmap(aux, 0, 0, aux.getWidth(), aux.getHeight(), m, false);
			
			//ajuste dos pontos magneticos e de referencia									
			magMap.clear();
			// Puts the outline at the bottom right: with w 1280 and an outline 600 wide, ptX =
			// 1280 - 600 - 25 = 655; ptY leaves 22% of h below it.
			int ptX = w - contornos.getWidth() - (int)(w * 0.02) ;
			int ptY = (int) (h - contornos.getHeight() - h * 0.22);
			
			mGabarito = new Matrix();
			mGabarito.setTranslate(ptX, ptY);
			//move o ponto de desenhar a animação para o ponto do contorno
			drawingRect = new RectF(0, 0, desenho.getWidth(), desenho.getHeight());
			mGabarito.mapRect(drawingRect);
			
			for(Piece p : origMagMap.keySet()){
				Point pt = origMagMap.get(p);
				// Each point is scaled by the decoded bitmap's density over 160, then by m, then
				// offset to the outline: density 320, point (50, 30) and scale 0.5 both ways give
				// (50, 30) past ptX, ptY.
				float[] pts = new float[]{pt.x * (aux.getDensity() / (float) DisplayMetrics.DENSITY_DEFAULT),
										 pt.y * (aux.getDensity() / (float) DisplayMetrics.DENSITY_DEFAULT)};
				m.mapPoints(pts);
				Point npt = new Point();
				npt.x = (int) (ptX + pts[0]);
				npt.y = (int) (ptY + pts[1]);
				magMap.put(p, npt);
			}
			
			for(Piece p : origRefMap.keySet()){
				Point pt = origRefMap.get(p);
				float[] pts = new float[]{pt.x * (aux.getDensity() / (float) DisplayMetrics.DENSITY_DEFAULT), 
						pt.y * (aux.getDensity() / (float) DisplayMetrics.DENSITY_DEFAULT)};
				m.mapPoints(pts);
				Point npt = new Point();
				npt.x = (int) (ptX + pts[0]);
				npt.y = (int) (ptY + pts[1]);
				refMap.put(p, npt);
			}
			
			// aux, the decoded drawing, is recycled only now because both loops above read its
			// density.
			if (desenho != aux)
				aux.recycle();
		
			//ajuste das peças
			for(Piece p : pieces){
				p.adjustSize(m, w, h);
			}
			
			//ajuste das peças colocadas
			for(Piece p : this.placedPieces){
				p.adjustSize(m, w, h);	
			}
			
			
			aux = BitmapFactory.decodeResource(getResources(), R.drawable.botao_avancar);
			nextArrow = Bitmap.createBitmap(aux, 0, 0, aux.getWidth(), aux.getHeight(), m, false);
			nextArrowRect = new Rect(5, 5, 
					nextArrow.getWidth() + 5, nextArrow.getHeight() + 5);
			if (nextArrow != aux)
				aux.recycle();
			aux = BitmapFactory.decodeResource(getResources(), R.drawable.botao_repetir);
			refreshArrow = Bitmap.createBitmap(aux, 0, 0, aux.getWidth(), aux.getHeight(), m, false);
			// The repeat button sits 5 pixels from the left, centred vertically; the next button
			// sits 5 pixels from the top-left corner.
			refreshRect = new Rect(5, (h - refreshArrow.getHeight()) / 2,
					nextArrow.getWidth() + 5, (h - refreshArrow.getHeight()) / 2 + refreshArrow.getHeight());
			if (refreshArrow != aux)
				aux.recycle();
			
			Alphabet a = this.getAlphabet(m);
			
			String nome = this.getNome();
			
			// Each letter is one Alphabet width wide with a quarter width between letters: 4
			// letters of width 100 span 400 + 75 = 475, centred on the scene at 80% of its height,
			// each step advancing 125.
			double wordWidth = nome.length() * a.Width() + 
					 (nome.length() - 1) * (a.Width() / 4.0);
			
			double letterLeftPos = (cenario.getWidth() - wordWidth) / 2.0;
			double letterTopPos = cenario.getHeight() * 0.8;
			
			letters.clear();
			for(char c : nome.toCharArray()){				
				Matrix maux = new Matrix();
				maux.setTranslate((float) letterLeftPos, (float) letterTopPos);
				letters.add(new Letter(getContext(), a.Symbol(c), a.Sound(c), maux));
				letterLeftPos += a.Width() * 1.25;
			}
					
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	protected Alphabet getAlphabet(Matrix m)
	{
		return Alphabet.getInstance(getContext(), getResources(), m);
	}
	
	protected int getCenarioId()
	{
		return R.drawable.cenario;
	}
	
	/**
	 * Only acts once the puzzle is solved: it moves every placed piece back to the loose list,
	 * resets each one and sets alpha to 0 to return to puzzle mode. With pieces still loose it
	 * does nothing.
	 */
	public void reset(){		
		if(this.pieces.size() == 0){
			pieces.addAll(this.placedPieces);
	        this.placedPieces.clear();
		}else{
			return;
		}
		for(Piece p : pieces){
			p.reset();
		}
		
		this.alphaPaint.setAlpha(0);		
	}
	
	public void recycleImages(){
		if(pieces != null)
			for(Piece p : this.pieces)
				p.recycle();
		if(placedPieces != null)
			for(Piece p : this.placedPieces)
				p.recycle();
		if(contornos != null)
			contornos.recycle();
		if(desenho != null)
			desenho.recycle();		
		if(nextArrow != null)
			nextArrow.recycle();
		if(refreshArrow != null)
			refreshArrow.recycle();
		if(cenario != null){
			cenario.recycle();
			cenario = null;
		}
	}
	
	public void recycleSounds(){
		if(pecaColocada != null)
			pecaColocada.release();
		if(drag != null)
			drag.release();
		if(sound != null)
			sound.release();
	}
	
	/**
	 * Both callers pass selPiece, so clearing selPiece releases p. The piece is pinned to its
	 * screen reference point and moved from pieces to placedPieces; once pieces is empty, the
	 * touch listener switches to the solved-screen taps.
	 */
	private void placePiece(Piece p)
	{
	    	//encaixou...
			selPiece.clear();
			selPiece = null;
			p.setPlaced(refMap.get(p));
			placedPieces.add(p);
			//remove a peça da lista de peças disponíveis
			pieces.remove(p);		
			pecaColocada.start();
			if(pieces.size() == 0){
				//animação de acerto
				try{
					// Sends alpha values 2, 13, ... 244, 255 (24 messages, 15 ms apart). The first
					// nonzero value already switches onDraw to the solved screen, and the last
					// makes it opaque.
					Thread solvedAnimation = new Thread(){
						@Override
						public void run() {
							for (int x = 2; x <= 255; x += 11) {
								Message m = new Message();
								m.arg1 = x;
								Board.this.solvedAnimation.sendMessage(m);
								try {sleep(15);} catch (Exception e) {  }
							}
						}
					};
					
					// isRunning stays true until the word sound finishes, when the listener clears
					// it and removes itself.
					DrawingAnimationThread.isRunning = true;
					sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {						
						@Override
						public void onCompletion(MediaPlayer mp) {
							DrawingAnimationThread.isRunning = false;
							sound.setOnCompletionListener(null);							
						}
					});
					sound.start();
					solvedAnimation.start();
				}catch(Exception e){
					
				}
			}  
	}
	
	/**
	 * The handlers are created with the Board, so their messages run on the looper of the thread
	 * that built it; this is what lets the animation threads change view state.
	 */
	@SuppressLint("HandlerLeak")
	class HandlerDrawingAnimation extends Handler{
		
		private WeakReference<Board> parent;
		
		HandlerDrawingAnimation(Board b)
		{
			this.parent = new WeakReference<Board>(b);
		}
		
		/**
		 * arg1 indexes AnimationThread.matrices, which are applied after the outline offset; -1
		 * ends the animation and restores the plain outline placement.
		 */
		public void handleMessage(Message msg){		
			Board b = parent.get();
			if(b != null){
				int mIdx = msg.arg1;
				if(mIdx != -1){
					drawingAnimationMatrix = new Matrix(mGabarito);
					Matrix m = AnimationThread.matrices[mIdx];
					drawingAnimationMatrix.postConcat(m);
				}else{
					b.drawingAnimationMatrix = null;
				}
				b.invalidate();
			}
		}
		
	}
	
	@SuppressLint("HandlerLeak")
	class HandlerLetterAnimation extends Handler{
		
		private WeakReference<Board> parent;
		
		HandlerLetterAnimation(Board b)
		{
			this.parent = new WeakReference<Board>(b);
		}
		
		/**
		 * The Letter travels in the message bundle under "letter"; arg1 selects its extra matrix,
		 * and -1 clears it.
		 */
		public void handleMessage(Message msg){		
			Board b = parent.get();
			if(b != null){
				Letter l = (Letter) msg.getData().get("letter");
				int mIdx = msg.arg1;
				if(mIdx != -1){
					Matrix m = AnimationThread.matrices[mIdx];
					l.setAuxMatrix(m);
				}else{
					l.setAuxMatrix(null);
				}
				b.invalidate();
			}
		}
		
	}
	
	class HandlerSolvedAnimation extends Handler{
		
		private WeakReference<Board> parent;
		
		public HandlerSolvedAnimation(Board b){
			this.parent = new WeakReference<Board>(b);
		}
		
		public void handleMessage(Message msg){		
			Board b = parent.get();
			if(b != null){
				alphaPaint.setAlpha(msg.arg1);
				b.invalidate();
			}
		}
	}	
	
	public abstract int getIdCompleto();
	
	protected abstract int getIdContornos();
	
	protected abstract String getNome();
	
	protected abstract int getSoundId();
	
	protected abstract List<PieceInformation> getPieceInformation();
	
	/**
	 * referencePoint is where the piece snaps and is placed; magneticPoint is where covering it
	 * zooms the piece. Both are in unscaled art units.
	 */
	protected class PieceInformation{
		public Piece piece;
		public Point referencePoint;
		public Point magneticPoint;
		
		public PieceInformation(){}
	}
}
