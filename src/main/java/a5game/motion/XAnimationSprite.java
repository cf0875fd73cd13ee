package a5game.motion;

import a5game.lucidanimation2.AnimationElement;
import a5game.lucidanimation2.AnimationFile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A sprite that plays an .am animation at its position; cycle() advances it one tick.
 */
public class XAnimationSprite extends XSprite {
	private AnimationElement element;

	public XAnimationSprite(String amPath, Bitmap[] images) {
		AnimationFile file = new AnimationFile();
		file.load(amPath);
		element = new AnimationElement(file, images);
	}

	public AnimationElement getAnimationElement() {
		return element;
	}

	public void cycle() {
		element.cycle();
	}

	@Override
	public void draw(Canvas c, Paint p) {
		element.draw(c, 0, 0);
	}
}
