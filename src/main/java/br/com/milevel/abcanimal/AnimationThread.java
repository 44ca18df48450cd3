/*
 * Plays a sound on its own thread and, when a handler is present, reports a shrink-and-grow run of
 * step indices 0,1,2,3,2,1,0 through the abstract send hook, then -1 after a pause. The shared
 * static matrices hold the four scales, from 0.95 down to 0.80, that those indices select.
 */
package br.com.milevel.abcanimal;

import android.graphics.Matrix;
import android.os.Handler;

import br.com.milevel.abcanimal.base.PuzzleMediaPlayer;

public abstract class AnimationThread extends Thread {
	
	public static Matrix [] matrices = new Matrix[4];
	
	static {
		matrices[0] = new Matrix();
		matrices[0].setScale(0.95f, 0.95f);
		
		matrices[1] = new Matrix();
		matrices[1].setScale(0.90f, 0.90f);
		
		matrices[2] = new Matrix();
		matrices[2].setScale(0.85f, 0.85f);
		
		matrices[3] = new Matrix();
		matrices[3].setScale(0.80f, 0.80f);
	}
	
	protected Handler handler;
	
	private PuzzleMediaPlayer sound;
	public AnimationThread (PuzzleMediaPlayer sound, Handler handler) {
		this.sound = sound;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		// The sound's duration is split into eight slots, four matrices twice, so a 2000 ms sound
		// gives a 250 ms pause.
		int sleepTime = sound.getDuration() / (matrices.length * 2);
		sound.start();
		if (handler != null) {
			int x;
			for (x = 0; x < matrices.length; x++) {
				send(x);
			}
			for (x = matrices.length - 2; x >= 0; x--) {
				send(x);
			}
			try {
				sleep(sleepTime);
			}
			catch (Exception e) {
			}
			send(-1);
		}
	}
	
	protected abstract void send(int x);

	
}
