/*
 * Drives the motion nodes on Robolectric's clock. visitAfter advances the shadow clock and then
 * visits, so every motion steps by that elapsed time. The tests cover a sequence of move, delay
 * and eased scale that tells its delegate when done; a child drawn relative to its parent and its
 * anchor, and skipped once hidden; and an .am animation file loaded, played forward and run to its
 * stop.
 */
package a5game.motion;

import static org.junit.Assert.*;

import a5game.common2.XTool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.time.Duration;

import javax.microedition.midlet.MIDletRunner;
import javax.microedition.midlet.TestMIDlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(MIDletRunner.class)
public class MotionTest {
	private Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
	private Canvas canvas = new Canvas(bitmap);

	@Before
	public void setUp() {
		Robolectric.buildActivity(TestMIDlet.class).setup();
	}

	private void visitAfter(XNode node, int ms) {
		// The clock moves before the visit, so the visit sees ms more time.
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
		node.visit(canvas, new Paint());
	}

	@Test
	public void sequenceMovesAndScalesTheNodeThenTellsItsDelegate() {
		XSprite sprite = new XSprite();
		sprite.setPos(0, 100);
		XSequence seq = new XSequence(new XFiniteTimeMotion[] {
				new XMoveTo(1f, 100, 0), new XDelayTime(0.5f),
				new XEaseOut(new XScaleTo(1f, 3f), 0.5f) });
		final int[] finished = new int[1];
		seq.setDelegate(new XMotionDelegate() {
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				finished[0]++;
			}
		});
		sprite.runMotion(seq);
		// 500 ms is half of the 1 s move from (0, 100) to (100, 0), which gives (50, 50).
		visitAfter(sprite, 500);
		assertEquals(50, sprite.getPosX(), 0.01);
		assertEquals(50, sprite.getPosY(), 0.01);
		// At 1300 ms the move is done and 0.3 s of the 0.5 s delay has passed, so the scale has
		// not begun.
		visitAfter(sprite, 800);
		assertEquals(100, sprite.getPosX(), 0.01);
		assertEquals(1, sprite.getScaleX(), 0.01);
		// At 1750 ms the scale from 1 to 3 is 0.25 s into its 1 s, giving 1 + 2 * 0.0625 = 1.125.
		visitAfter(sprite, 450);
		// eased out: a quarter of the time gives (1/4)^2 of the way
		assertEquals(1 + 2 * 0.0625f, sprite.getScaleY(), 0.01);
		assertEquals(0, finished[0]);
		// At 3750 ms the whole sequence's 2.5 s has passed, so the scale sits at its end.
		visitAfter(sprite, 2000);
		assertEquals(3, sprite.getScaleX(), 0.01);
		// After one more visit, the delegate has been called exactly once.
		visitAfter(sprite, 100);
		assertEquals(1, finished[0]);
	}

	@Test
	public void childrenDrawRelativeToTheirParentAroundTheAnchor() {
		Bitmap red = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		red.eraseColor(0xFFFF0000);
		XSprite parent = new XSprite();
		parent.setPos(100, 100);
		XSprite child = new XSprite(red);
		child.setPos(-50, 0);
		// With anchor (0, 1), the image's top-left corner sits at the child's point (50, 100)
		// under the parent at (100, 100). The image then spans x 50 to 69 and y 100 to 109, which
		// the three pixel checks bear out.
		child.setAnchorPoint(0, 1);
		parent.addChild(child);
		parent.visit(canvas, new Paint());
		assertEquals(0xFFFF0000, bitmap.getPixel(51, 101));
		assertEquals(0, bitmap.getPixel(49, 101));
		assertEquals(0, bitmap.getPixel(51, 99));
		// A hidden child draws nothing, checked on a cleared bitmap.
		child.setVisible(false);
		bitmap.eraseColor(0);
		parent.visit(canvas, new Paint());
		assertEquals(0, bitmap.getPixel(51, 101));
	}

	@Test
	public void amFileLoadsAndPlaysItsFrames() {
		XAnimationSprite light = new XAnimationSprite("480800/ui/achLight_chievement.am",
				new Bitmap[] { XTool.createImage("480800/ui/achLight_chievement.png") });
		light.setPos(100, 100);
		light.getAnimationElement().startAnimation(0, false);
		light.visit(canvas, new Paint());
		assertEquals(0xFFFFF2A0, bitmap.getPixel(100, 100));
		// its first frame is drawn at 0.4 of 120 px: 48 px wide
		assertEquals(0, bitmap.getPixel(100, 100 - 30));
		// Six cycles in, the frame has grown enough to reach 30 px above the point.
		for (int i = 0; i < 6; i++) {
			light.cycle();
		}
		bitmap.eraseColor(0);
		light.visit(canvas, new Paint());
		assertNotEquals(0, bitmap.getPixel(100, 100 - 30));
		// Twenty more cycles, and the animation started without a loop has stopped.
		for (int i = 0; i < 20; i++) {
			light.cycle();
		}
		assertTrue(light.getAnimationElement().isStopped());
	}
}
