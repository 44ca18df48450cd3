/*
 * Animation thread that sends each step index in a bare Message's arg1, waiting 12 ms after each
 * one, and skips starting while the static isRunning flag is set. The flag is cleared once run
 * finishes.
 */
package br.com.milevel.abcanimal;

import android.os.Handler;
import android.os.Message;

import br.com.milevel.abcanimal.base.PuzzleMediaPlayer;

public class DrawingAnimationThread extends AnimationThread {

	public static boolean isRunning = false;
	
	public synchronized void start() {
		if (!isRunning) {
			// The flag is set before the thread starts, so a second start call in that gap finds
			// it already set.
			isRunning = true;
			super.start();
		}	
	}
	
	public void run() {
		super.run();
		isRunning = false;
	}
	
	public DrawingAnimationThread (PuzzleMediaPlayer sound, Handler h) {
		super(sound, h);
	}
	
	public DrawingAnimationThread(PuzzleMediaPlayer sound) {
		super(sound, null);
	}
	
	protected void send(int x) {
		Message m = new Message();
		m.arg1 = x;
		handler.sendMessage(m);
		try {
			sleep(12);
		}
		catch (Exception e) {
			
		}
	
	}
	
}
