package com.cynotia.myrenault.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import com.cynotia.myrenault.AppTestBase;

/**
 * The start command (README, "Start the app"): not one of the tests. It does the host's part as
 * Android does: the backend stand-in first, then the Application that the manifest names (Robolectric
 * creates it), the activity with MAIN/LAUNCHER, and each activity that the app itself starts, running
 * the main looper; it saves a PNG of each screen into target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	private static final long QUIET_MILLIS = 4000;
	private static final int MAX_SCREENS = 10;

	private final File screens = new File("target/screens");
	private int shot;

	@Test
	public void start() throws Exception {
		BackendServer backend = BackendServer.start(Integer.getInteger("backend.port", 8089));
		try {
			screens.mkdirs();
			Activity shown = AppTestBase.launch();
			for (int i = 0; shown != null && i < MAX_SCREENS; i++) {
				System.out.println("start: " + shown.getClass().getName());
				Activity next = AppTestBase.nextActivity(QUIET_MILLIS);
				save(shown);
				shown = next;
			}
		} finally {
			backend.stop();
		}
	}

	private void save(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(screens, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
