package javax.microedition.lcdui;

/**
 * Drawing onto an Android canvas; the transforms stack as on the canvas itself.
 */
public class Graphics {
	public android.graphics.Canvas adCanvas;

	public Graphics(android.graphics.Canvas canvas) {
		adCanvas = canvas;
	}

	public void save() {
		adCanvas.save();
	}

	public void restore() {
		adCanvas.restore();
	}

	public void translate(float x, float y) {
		adCanvas.translate(x, y);
	}

	public void rotate(float degrees) {
		adCanvas.rotate(degrees);
	}

	public void scale(float sx, float sy) {
		adCanvas.scale(sx, sy);
	}

	/** Scales about the point (px, py). */
	public void scale(float sx, float sy, float px, float py) {
		adCanvas.scale(sx, sy, px, py);
	}
}
