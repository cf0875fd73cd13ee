/*
 * Loads the player0.a3 action set with a five-entry image list and checks what it holds. The
 * checks cover four actions, attack and edge rects mirrored by the facing flag without touching
 * the frame's own rect, frame art drawn mirrored, and a smaller load when Common.a3folder points
 * at 320480/. tearDown resets that static so later tests read the default folder.
 */
package com.zalsavel.action;

import static org.junit.Assert.*;

import a5game.common2.Rectangle;

import android.graphics.Bitmap;

import com.zalsavel.common.Common;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDletRunner;
import javax.microedition.midlet.TestMIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(MIDletRunner.class)
public class ActionSetTest {
	private static final String[] IMAGES = { "other/player0.png", "null", "null", "null",
			"other/player0_eye.png" };

	@Before
	public void setUp() {
		Robolectric.buildActivity(TestMIDlet.class).setup();
	}

	@After
	public void tearDown() {
		Common.a3folder = null;
	}

	@Test
	public void rectsMirrorWithTheFacing() {
		ActionSet as = ActionSet.createActionSet("other/player0.a3", IMAGES);
		assertEquals(4, as.actionDatas.length);
		assertEquals(3, as.actionDatas[1].frameNum);
		Rectangle left = as.getAttackRect(as.frameDatas[0], false);
		// Facing right, the rect starts at 12, against -28 facing left, with width and y
		// unchanged.
		Rectangle right = as.getAttackRect(as.frameDatas[0], true);
		assertEquals(-28, left.x);
		assertEquals(12, right.x);
		assertEquals(left.width, right.width);
		assertEquals(left.y, right.y);
		// the frame's own rect is left as it was
		assertEquals(-28, as.frameDatas[0].attackRect.x);
		// The edge rect shares the attack rect's left edge here, at -28, and is 68 wide.
		Rectangle edge = as.getEdgeRect(as.frameDatas[0], false);
		assertEquals(-28, edge.x);
		assertEquals(68, edge.width);
	}

	@Test
	public void drawFrameCycleMirrorsTheArt() {
		ActionSet as = ActionSet.createActionSet("other/player0.a3", IMAGES);
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		Graphics g = new Graphics(new android.graphics.Canvas(b));
		// Frame cycle 4 of action 0 at (100, 100): a white pixel at x 87 and an orange one at 113.
		// Both sit 13 px from the centre, and they swap sides when drawn flipped.
		as.drawFrameCycle(g, 0, 4, 100, 100, false);
		assertEquals(0xFFFFFFFF, b.getPixel(87, 78));
		assertEquals(0xFFFF8C1A, b.getPixel(113, 78));
		b.eraseColor(0);
		as.drawFrameCycle(g, 0, 4, 100, 100, true);
		assertEquals(0xFFFFFFFF, b.getPixel(113, 78));
		assertEquals(0xFFFF8C1A, b.getPixel(87, 78));
	}

	@Test
	public void aSmallViewReadsTheA3FolderUnscaled() {
		Common.a3folder = "320480/";
		ActionSet as = ActionSet.createActionSet("other/player0.a3", IMAGES);
		// Under 320480/ the rects come out at 0.6 of the default: -28 * 0.6 = -16.8, which rounds
		// to -17.
		assertEquals(Math.round(-28 * 0.6f), as.getAttackRect(as.frameDatas[0], false).x);
	}
}
