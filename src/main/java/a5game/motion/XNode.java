package a5game.motion;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A node of the sprite tree. A motion run on it advances each time the node is visited.
 */
public class XNode implements XMotionNode {
	private boolean visible = true;
	private float posX, posY;
	protected float scaleX = 1, scaleY = 1;
	protected float rotation;
	protected float alpha = 1;
	private XMotion motion;

	public void init() {
	}

	public void cleanup() {
		motion = null;
	}

	public void setPos(float x, float y) {
		setPosX(x);
		setPosY(y);
	}

	public void setScale(float s) {
		setScaleX(s);
		setScaleY(s);
	}

	public void runMotion(XMotion m) {
		motion = m;
		m.startWithTarget(this);
	}

	/** Steps the running motion; its delegate hears when it ends. */
	protected void stepMotion() {
		XMotion m = motion;
		if (m != null && m.step()) {
			motion = null;
			if (m.delegate != null) {
				m.delegate.onMotionFinish(m, this);
			}
		}
	}

	/** Draws the node with its scale about the canvas origin (XButton places itself). */
	public void visit(Canvas c, Paint p) {
		stepMotion();
		if (!getVisible()) {
			return;
		}
		c.save();
		c.scale(scaleX, scaleY);
		draw(c, p);
		c.restore();
	}

	public void draw(Canvas c, Paint p) {
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public float getPosX() {
		return posX;
	}

	public void setPosX(float posX) {
		this.posX = posX;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
}
