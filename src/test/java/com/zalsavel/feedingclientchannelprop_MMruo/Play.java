/*
 * Plays the game from the script file named by the play system property, with Robolectric in place
 * of the device, and prints each step and each new toast. The file is read twice. A first pass,
 * stopping at the first wait line, takes size and sim, which must be set before the activity is
 * built. A second pass replays wait, tap, drag, key, hold, dialog and shot lines in order. Time
 * passes only through run, which advances the main looper's clock and sleeps in 10 ms slices, so
 * the game's own thread keeps pace with the looper.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalsavel.common.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.microedition.midlet.MIDletRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the game from a script (mvn -B test -Dtest=Play -Dplay=FILE), Robolectric
 * standing in for the device. See the README for the script's lines.
 */
@RunWith(MIDletRunner.class)
public class Play {
	private FeedingFishMidlet midlet;

	@Test
	public void play() throws Exception {
		List<String> lines = Files.readAllLines(new File(System.getProperty("play")).toPath());
		int w = 854, h = 480;
		String sim = null;
		// A size or sim line after the first wait is not seen here, because the device is set up
		// before any step runs.
		for (String line : lines) {
			String[] a = line.trim().split("\\s+");
			if (a[0].equals("size")) {
				w = Integer.parseInt(a[1]);
				h = Integer.parseInt(a[2]);
			} else if (a[0].equals("sim")) {
				sim = a[1];
			} else if (a[0].equals("wait")) {
				break;
			}
		}
		ShadowLog.stream = System.out;
		// For example, size 854 480 gives w854dp-h480dp-land-mdpi; at mdpi one dp is one pixel.
		RuntimeEnvironment.setQualifiers("w" + w + "dp-h" + h + "dp-land-mdpi");
		if (sim != null) {
			TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.TELEPHONY_SERVICE);
			shadowOf(tm).setSimOperator(sim);
		}
		midlet = Robolectric.buildActivity(FeedingFishMidlet.class).setup().get();
		GameView view = FeedingFishMidlet.canvas;
		// the device's part: the surface comes and takes the view's size
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), 0, view.getWidth(), view.getHeight());
		System.out.println("play: view " + view.getWidth() + "x" + view.getHeight());
		// Holds the toast count already printed, so each new toast is printed once, right after
		// the step that showed it.
		int toasts = 0;
		for (String line : lines) {
			String[] a = line.trim().split("\\s+");
			// Blank lines and # lines are skipped; a command the switch doesn't match is printed
			// and then ignored.
			if (a[0].isEmpty() || a[0].startsWith("#")) {
				continue;
			}
			System.out.println("play: " + line.trim());
			switch (a[0]) {
			case "wait":
				run(Integer.parseInt(a[1]));
				break;
			case "tap":
				touch(MotionEvent.ACTION_DOWN, f(a[1]), f(a[2]));
				// The press lasts 60 ms of game time between down and up.
				run(60);
				touch(MotionEvent.ACTION_UP, f(a[1]), f(a[2]));
				break;
			case "drag": {
				float x1 = f(a[1]), y1 = f(a[2]), x2 = f(a[3]), y2 = f(a[4]);
				// Makes one move per 50 ms of the given time, at least one. For example, drag 0 0
				// 100 0 200 moves in 4 steps to x 25, 50, 75 and 100.
				int steps = Math.max(1, Integer.parseInt(a[5]) / 50);
				touch(MotionEvent.ACTION_DOWN, x1, y1);
				for (int i = 1; i <= steps; i++) {
					run(50);
					touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
				}
				touch(MotionEvent.ACTION_UP, x2, y2);
				break;
			}
			case "key":
				key(KeyEvent.ACTION_DOWN, a[1]);
				run(60);
				key(KeyEvent.ACTION_UP, a[1]);
				break;
			case "hold":
				key(KeyEvent.ACTION_DOWN, a[1]);
				run(Integer.parseInt(a[2]));
				key(KeyEvent.ACTION_UP, a[1]);
				break;
			case "dialog": {
				AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
				// yes clicks the positive button; any other word clicks the negative one.
				d.getButton(a[1].equals("yes") ? AlertDialog.BUTTON_POSITIVE
						: AlertDialog.BUTTON_NEGATIVE).performClick();
				break;
			}
			case "shot":
				shot(a[1]);
				break;
			}
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("play: toast " + ShadowToast.getTextOfLatestToast());
			}
		}
		// Clears FeedingFishMidlet.bRunning, then lets 500 ms pass so code that reads the flag can
		// act on it before the test ends.
		FeedingFishMidlet.bRunning = false;
		run(500);
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	/** Lets the game run for ms, the main looper and its clock keeping pace. */
	private void run(int ms) throws InterruptedException {
		// ms is taken in 10 ms steps, rounded up: run(15) makes two steps, or 20 ms, and run(0)
		// does nothing.
		for (int t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	/** A touch at view coordinates (x, y). */
	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Script coordinates are in game view space; adding Common.viewOffX/Y and then multiplying
		// by Common.viewScaleX/Y maps them into the Android view's pixels.
		MotionEvent e = MotionEvent.obtain(now, now, action, (x + Common.viewOffX) * Common.viewScaleX,
				(y + Common.viewOffY) * Common.viewScaleY, 0);
		FeedingFishMidlet.canvas.dispatchTouchEvent(e);
		// The obtained event goes back to its pool once dispatch has returned.
		e.recycle();
	}

	private void key(int action, String name) {
		// Any name other than back, left, right or up is sent as DPAD_DOWN.
		int code = name.equals("back") ? KeyEvent.KEYCODE_BACK
				: name.equals("left") ? KeyEvent.KEYCODE_DPAD_LEFT
				: name.equals("right") ? KeyEvent.KEYCODE_DPAD_RIGHT
				: name.equals("up") ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN;
		midlet.dispatchKeyEvent(new KeyEvent(action, code));
	}

	private void shot(String name) throws Exception {
		File dir = new File("target/play");
		dir.mkdirs();
		GameView view = FeedingFishMidlet.canvas;
		// Holds the view's monitor while compressing, as StartTest does when it reads pixels, so a
		// drawer that takes the same lock can't change the bitmap during the PNG write.
		synchronized (view) {
			// Writes target/play/NAME.png and replaces any earlier shot with the same name.
			FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
			view.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
	}
}
