package a5game.motion;

import a5game.common2.XTool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * A node with an optional texture and children. Children are placed relative to the sprite's
 * position and share its rotation and scale. The anchor is the texture point that sits at the
 * position: x from the left, y from the bottom (0.5, 0.5 is the centre, 0, 1 the top-left).
 */
public class XSprite extends XNode {
	private Bitmap texture;
	protected float anchorX = 0.5f, anchorY = 0.5f;
	private Vector<XNode> children = new Vector<XNode>();

	public XSprite() {
	}

	public XSprite(Bitmap texture) {
		this.texture = texture;
	}

	public void setTexture(Bitmap texture) {
		this.texture = texture;
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void addChild(XNode child) {
		children.addElement(child);
	}

	public Vector<XNode> getChildren() {
		return children;
	}

	@Override
	public int getWidth() {
		return texture == null ? 0 : texture.getWidth();
	}

	@Override
	public int getHeight() {
		return texture == null ? 0 : texture.getHeight();
	}

	/** Left edge of the content, relative to the position. */
	protected float left() {
		return -anchorX * getWidth();
	}

	/** Top edge of the content, relative to the position. */
	protected float top() {
		return -(1 - anchorY) * getHeight();
	}

	@Override
	public void visit(Canvas c, Paint p) {
		stepMotion();
		if (!getVisible()) {
			return;
		}
		c.save();
		c.translate(getPosX(), getPosY());
		c.rotate(rotation);
		c.scale(scaleX, scaleY);
		draw(c, p);
		for (int i = 0; i < children.size(); i++) {
			children.elementAt(i).visit(c, p);
		}
		c.restore();
	}

	@Override
	public void draw(Canvas c, Paint p) {
		if (texture != null) {
			XTool.drawImage(c, texture, left(), top(), alpha);
		}
	}

	@Override
	public void cleanup() {
		super.cleanup();
		for (int i = 0; i < children.size(); i++) {
			children.elementAt(i).cleanup();
		}
		children.removeAllElements();
		texture = null;
	}
}
