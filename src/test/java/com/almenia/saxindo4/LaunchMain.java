/*
 * Draws the launched activity offscreen with Robolectric's native graphics and dumps what it
 * shows, so the app can be looked at without a device.
 */
package com.almenia.saxindo4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The start: launches MainActivity_Saxindo4 as Android does, writes the screen to
// target/screen.png and prints its title and the list's rows.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {

	@Test
	public void start() throws Exception {
		// setup() runs create, start, resume and makes the window visible, so the views are
		// attached and laid out before they are drawn.
		MainActivity_Saxindo4 activity = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		// The size comes from the decor view's layout; a zero width or height would make
		// createBitmap throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, or FileOutputStream throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(((TextView) activity.findViewById(R.id.tv_message)).getText());
		ListView list = activity.findViewById(R.id.listView1);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(list.getItemAtPosition(i));
		}
	}
}
