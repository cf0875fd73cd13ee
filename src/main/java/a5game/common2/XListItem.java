/*
 * A list entry that carries any data object and an optional icon; an item built with an icon turns
 * taps into action events. The two-argument constructor puts an icon-sized XButton into a private
 * XButtonGroup, with the item as the button's listener. actionPerformed then forwards a new
 * XActionEvent, whose source is the item, to the listener given to setActionListener. Items built
 * with no arguments have no group, so they only draw their icon and handleEvent returns false.
 */
package a5game.common2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.zalsavel.common.XMotionEvent;

/**
 *列表项
 */
public class XListItem implements XActionListener
{
    public Object data;
    public Bitmap icon;
    
    protected XActionListener listener;
    protected XButtonGroup buttonGroup = null;
    protected XButton itemButton;
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    public XListItem() {
        data = null;
        icon = null;
        listener = null;
        itemButton = null;
    }
    
    public XListItem(Object obj, Bitmap img) {
        data = obj;
        icon = img;
        buttonGroup = new XButtonGroup();
        // icon must not be null here. x and y are still 0, so the button stays at the origin until
        // setPos moves it.
        itemButton = new XButton(x, y, icon.getWidth(), icon.getHeight());
        itemButton.setActionListener(this);
        buttonGroup.addButton(itemButton);
    }
    
    public void cleanup() {
        setActionListener(null);
    }
    
    public void setActionListener(XActionListener l) {
        listener = l;
    }

    public void setPos(int X, int Y) {
        x = X;
        y = Y;
        if(itemButton != null) {
            itemButton.setPos(x, y);
        }
    }
    
    public int getPosX() {
    	return x;
    }
    
    public int getPosY() {
    	return y;
    }
    
    public void setSize(int w, int h) {
        width = w;
        height = h;
        
        if(itemButton != null) {
            // Only the button's touch area changes; the icon is still drawn at its own size.
            itemButton.setTouchRange(0, 0, width, height);
        }
    }
    
    public int getWidth() {
        return width;
    }
    
    public int getHeight() {
        return height;
    }
    
    public void draw(Canvas c, Paint p) {
        if(null != icon) {
            c.drawBitmap(icon, x, y, p);
        }
        if(buttonGroup != null)
            buttonGroup.draw(c, p);
    }
    
    public void cycle() {
        if(buttonGroup != null)
            buttonGroup.cycle();
    }
    
    public boolean handleEvent(XMotionEvent e) {
        return (buttonGroup != null && buttonGroup.handleEvent(e));
    }

	@Override
	public void actionPerformed(XActionEvent e) {
		if (listener != null) {
			// With no listener, as after cleanup, the press is only logged.
			listener.actionPerformed(new XActionEvent(this));
		} else {
			Log.v("列表按钮异常","listener为null");
		}
	}    

    
}
