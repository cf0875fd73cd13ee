package a5game.motion;

/**
 * What a motion moves: position, scale, rotation, alpha and visibility.
 */
public interface XMotionNode {
	boolean getVisible();
	void setVisible(boolean visible);
	float getPosX();
	void setPosX(float posX);
	float getPosY();
	void setPosY(float posY);
	float getScaleX();
	void setScaleX(float scaleX);
	float getScaleY();
	void setScaleY(float scaleY);
	float getRotation();
	void setRotation(float rotation);
	float getAlpha();
	void setAlpha(float alpha);
}
