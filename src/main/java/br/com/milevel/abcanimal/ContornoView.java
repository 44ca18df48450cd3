/*
 * Image view that, whenever its size changes, scales its drawable by half its own size relative to
 * the display and moves itself through right and top margins taken from the display size.
 */
package br.com.milevel.abcanimal;

import android.content.Context;
import android.graphics.Matrix;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ContornoView extends ImageView {
	
	private WindowManager wm;
	
	public ContornoView(Context context, int drawableId) {
		super(context);
		setImageResource(drawableId);
		// The image matrix set in onSizeChanged is only drawn under ScaleType.MATRIX.
		setScaleType(ScaleType.MATRIX);
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	
	protected void onSizeChanged  (int w, int h, int oldw, int oldh) {
		
		Display d = wm.getDefaultDisplay();
		
		// This is the fraction of the display width, halved: a 400 px wide view on an 800 px
		// display gives 0.25.
		float percentualLargura = (w * 0.5f) / d.getWidth(); 
		float percentualAltura = (h * 0.5f) / d.getHeight();
		
		Matrix m = new Matrix();
		m.postScale(percentualLargura,percentualAltura);
		
		// The margin changes that follow cast the layout params, so the view must sit in a
		// RelativeLayout, and the margins only take effect after requestLayout starts a new layout
		// pass.
		this.setImageMatrix(m);
		
		((RelativeLayout.LayoutParams) getLayoutParams()).rightMargin = d.getWidth() - 10;
		((RelativeLayout.LayoutParams) getLayoutParams()).topMargin = (int) (d.getHeight() * 0.20);
		
		this.requestLayout();

		super.onSizeChanged(w, h, oldw, oldh);
	}

	
}
