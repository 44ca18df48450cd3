/*
 * Launches the app as a launcher would, by taking the launch intent for its own package and
 * building whichever activity class that intent names, so it follows the manifest rather than a
 * fixed class. The main looper is advanced a second of clock time before the whole window is drawn
 * into a bitmap and written out as a PNG.
 */
package br.com.milevel.abcanimal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (surefire's default run skips this name): launches the app as a launcher
 * does and saves what the screen shows in target/start.png. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent's component names the activity class, which is loaded by name and
		// checked to be an Activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		// Runs the work posted for the first second before the screen is captured.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// The decor view is the whole window, background and content together.
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory.
		File out = new File("target", "start.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Start: " + main.getName() + " shown in " + out.getAbsolutePath());
	}
}
