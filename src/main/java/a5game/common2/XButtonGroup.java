/*
 * Holds buttons in insertion order without duplicates and passes input, the per-frame cycle and
 * drawing to them in that order. Removal also runs cleanup on the removed buttons.
 */
package a5game.common2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalsavel.common.XMotionEvent;

import java.util.Iterator;
import java.util.Vector;

/******************************************************************************
*  功能描述：为整体管理多个按钮而设计的一个按钮组类。
******************************************************************************/
public class XButtonGroup {
	private Vector<XButton> buttonSet = new Vector<XButton>();
	
	public void addButton(XButton btn)
	{
		// A button already in the group is not added a second time.
		if (buttonSet.indexOf(btn) < 0)
			buttonSet.addElement(btn);
	}
	
	public void removeButton(XButton btn)
	{
		// cleanup runs even when the button is not in the group.
		btn.cleanup();
		buttonSet.removeElement(btn);
	}
	
	public void removeAllButton()
	{
		XButton btn = null;
		for (Iterator<XButton> iterator = buttonSet.iterator(); iterator.hasNext();) {
			btn = iterator.next();
			btn.cleanup();
		}
		buttonSet.removeAllElements();
	}
	
	public void cleanup()
	{
		removeAllButton();
	}
	
	/** 按钮组事件处理只关心有没有点击到里面的某个按钮 */
	public boolean handleEvent(XMotionEvent event) {
		// The scan stops at the first button that is released or that claims the event, so later
		// buttons do not see the event. A released button keeps ending the scan there until its
		// cycle resets it.
		for (int i = 0; i < buttonSet.size(); ++i) {
			XButton btn = buttonSet.elementAt(i);
			if (btn.getStatus() == XButton.S_RELEASED)
				return true;
			if (btn.handleEvent(event))
				return true;
		}
		return false;
	}
	
	/** 调用按钮组内的所有按钮的cycle函数 */
	public void cycle() {
		XButton btn = null;
		for (int i = 0; i < buttonSet.size(); ++i) {
			btn = buttonSet.elementAt(i);
			btn.cycle();
		}
	}
	
	public void draw(Canvas c, Paint p) {
		XButton btn = null;
		for (int i = 0; i < buttonSet.size(); ++i) {
			btn = buttonSet.elementAt(i);
			btn.draw(c, p);
		}
	}
	
	public boolean contain(XButton btn)
	{
		return buttonSet.contains(btn);
	}
}
