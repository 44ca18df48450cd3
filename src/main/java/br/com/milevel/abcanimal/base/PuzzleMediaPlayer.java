/*
 * Wraps a MediaPlayer built from a raw resource. MediaPlayer.create returns null when it cannot
 * create the player, and each method checks for that and then does nothing, so callers need no
 * null checks.
 */
package br.com.milevel.abcanimal.base;

import android.content.Context;
import android.media.MediaPlayer;

public class PuzzleMediaPlayer {

	private MediaPlayer delegate;
	
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener){
		if(delegate != null)
			delegate.setOnCompletionListener(listener);
	}
	
	public void removeCompletionListener(){
		if(delegate != null)
			delegate.setOnCompletionListener(null);
	}
	
	public static PuzzleMediaPlayer create(Context context, int id){
		return new PuzzleMediaPlayer(context, id);
	}
	
	private PuzzleMediaPlayer(Context context, int id)
	{
		delegate = MediaPlayer.create(context, id);	
	}
	
	/**
	 * Reports 1 when no player exists.
	 */
	public int getDuration(){
		return delegate == null ? 1 : delegate.getDuration();
	}
	
	public void start()
	{
		if(delegate != null){
			delegate.start();
		}
	}
	
	public void setLooping(boolean loop)
	{
		if(delegate != null){
			delegate.setLooping(loop);
		}
	}
	
	public void release()
	{
		if(delegate != null){
			delegate.release();
		}
	}
	
	public void stop(){
		if(delegate != null)
			delegate.stop();
	}
}
