package com.zalsavel.common;

/**
 * A touch in view coordinates. Actions: 0 down, 1 up, 2 move.
 */
public class XMotionEvent {
	private float x, y;
	private int action;

	public XMotionEvent(float x, float y, int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getAction() {
		return action;
	}
}
