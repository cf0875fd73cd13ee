package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.midlet.ActivityMIDletBridge;

/**
 * A J2ME canvas on a SurfaceView. repaint() paints into an off-screen bitmap the size of
 * dirtyRect and copies it to the surface when the holder gives a canvas.
 */
public abstract class Canvas extends SurfaceView implements SurfaceHolder.Callback {
	protected Rect dirtyRect = new Rect();
	/** The last painted frame. */
	public Bitmap bitmap;

	public Canvas() {
		super(ActivityMIDletBridge.s_instance);
		getHolder().addCallback(this);
	}

	protected abstract void paint(Graphics g);

	public void hideNotify() {
	}

	public synchronized void repaint() {
		if (dirtyRect.width() <= 0 || dirtyRect.height() <= 0) {
			return;
		}
		if (bitmap == null || bitmap.getWidth() != dirtyRect.width()
				|| bitmap.getHeight() != dirtyRect.height()) {
			bitmap = Bitmap.createBitmap(dirtyRect.width(), dirtyRect.height(),
					Bitmap.Config.ARGB_8888);
		}
		bitmap.eraseColor(0xFF000000);
		paint(new Graphics(new android.graphics.Canvas(bitmap)));
		SurfaceHolder holder = getHolder();
		android.graphics.Canvas c = holder.lockCanvas();
		if (c != null) {
			c.drawBitmap(bitmap, 0, 0, null);
			holder.unlockCanvasAndPost(c);
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
