/*
 * Callback that receives the element whose animation ran past its last frame.
 */
package a5game.lucidanimation2;

public interface AnimationDelegate {
	void onAnimationFinish(AnimationElement element);
}
