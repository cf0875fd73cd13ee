/*
 * Declares what a game state must provide: a per-frame cycle and draw, touch and key handlers that
 * return a boolean, and init and cleanup.
 */
package a5game.client;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.zalsavel.common.XMotionEvent;

public interface A5GameState {
	void cycle();
	void draw(Canvas c, Paint p);
	boolean handleEvent(XMotionEvent event);
	boolean handleKeyDown(int keyCode, KeyEvent event);
	void init();
	void cleanup();
}
