/*
 * Animation thread whose messages carry the target letter under the "letter" key and the step
 * index in arg1, with a 12 ms pause after each message.
 */
package br.com.milevel.abcanimal;

import android.os.Handler;
import android.os.Message;

public class LetterAnimationThread extends AnimationThread {
	
	private Letter targetLetter;

	public LetterAnimationThread(Letter letter, Handler h) {
		super(letter.getSound(), h);
		targetLetter = letter;
	}
	
	

	@Override
	protected void send(int x) {
		Message m = new Message();
		m.getData().putSerializable("letter", targetLetter);
		m.arg1 = x;
		handler.sendMessage(m);
		try {
			sleep(12);
		}
		catch (Exception e) {
			
		}
	}

}
