/*
 * Measures and draws text on an Android Canvas through one shared anti-aliased Paint, whose size,
 * color, alignment and horizontal scale the calls change. All drawing goes through the anchored
 * drawString, which turns anchor flags into a baseline offset and a Paint alignment. The
 * multi-line, wrapping, alpha and outline variants build on it, moving y down for each line.
 * Overloads that take lineSpace or a width scale swap that shared setting in, delegate, and then
 * put the old value back. Font metrics are cached by setSize and reused by every anchored draw.
 */
package a5game.common2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class XFont
{
    /**
     * Cached metrics for the current size; as Android reports them, ascent is negative and descent
     * is positive.
     */
    private Paint.FontMetricsInt fontM;
    private Paint paint;
    
    private int size;
    private int height;
    
    /**
     * Anchor bit flags, combined with |, so CENTER is 3. Vertically, TOP wins over BOTTOM, which
     * wins over VCENTER; horizontally, HCENTER wins over RIGHT.
     */
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int CENTER = (HCENTER | VCENTER);
    
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    /**
     * No branch tests this flag: an anchor with none of TOP, BOTTOM or VCENTER leaves y as the
     * baseline.
     */
    public static final int	BASELINE = 64;
    
    private int lineSpace = 0;//行距，应该不用调

    public XFont(int s) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setSize(s);
    }
    
    /**
     * Height spans the metrics from top to bottom, so it covers any glyph of the font and is the
     * same for every string, unlike stringHeight.
     */
    public void setSize(int s) {
        size = s;
        paint.setTextSize(size);
        fontM = paint.getFontMetricsInt();
        height = fontM.bottom - fontM.top;
    }
    
    public int getHeight() {
        return height;
    }
    
    public int stringWidth(String str) {
        return (int)paint.measureText(str);
    }
    
    /**
     * len counts characters from start, so the end index passed on is start + len.
     */
    public int substringWidth(String str, int start, int len) {
        return (int)paint.measureText(str, start, start + len);
    }
    
    /**
     * Returns the height of the pixels this string actually inks, so lowercase-only text can give
     * less than getHeight.
     */
    public int stringHeight(String str) {
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.height();
    }
    
    public void drawString(Canvas c, String str, int x, int y, int color) {
        drawString(c, str, x, y, color, 0);
    }
    
    public void drawString(Canvas c, String str, int x, int y, int color, int anchor) {
        int newy = y;
        
        // Zero means the default top-left anchor, which is why the shorter overload passes 0.
        if(anchor == 0)
        	anchor = LEFT | TOP;
        // Canvas.drawText takes a baseline y. Example with ascent -20 and descent 5: TOP moves the
        // baseline to y+20 so the text top sits at y; BOTTOM moves it to y-5; VCENTER moves it to
        // y+7, since (-20+5)/2 truncates to -7.
        if((anchor & TOP) != 0) {
            newy -= fontM.ascent;
        } else if((anchor & BOTTOM) != 0) {
            newy -= fontM.descent;
        } else if((anchor & VCENTER) != 0) {
            newy -= (fontM.ascent + fontM.descent) / 2;
        }
        
        // The alignment stays set on the shared Paint after the call, but every draw sets it again
        // here first.
        if((anchor & HCENTER) != 0) {
            paint.setTextAlign(Paint.Align.CENTER);
        } else if((anchor & RIGHT) != 0) {
            paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
        }

        paint.setColor(color);
        c.drawText(str, x, newy, paint);
    }
    
    public void drawStringWithLineBreak(Canvas c, String str, int x, int y, int color)
    {
        drawStringWithLineBreak(c, str, x, y, color, 0);
    }
    /**
     * Lines come from splitting on \n, and split drops trailing empty lines. After each line is
     * drawn, the offset grows by that line's inked height plus lineSpace, so the spacing follows
     * the glyphs and an empty line adds only lineSpace.
     */
    public void drawStringWithLineBreak(Canvas c, String str, int x, int y, int color, int anchor)
    {
        Rect bounds = new Rect();
        String[] lines = str.split("\n");
        int yoff = 0;

        paint.setColor(color);
        for(int i = 0; i < lines.length; i++) {
            drawString(c, lines[i], x, y + yoff, color, anchor);
            paint.getTextBounds(lines[i], 0, lines[i].length(), bounds);
            yoff += (bounds.height() + lineSpace);
        }
    }
    
    /**
     * Replaces the color's alpha with alpha (0 to 255) and keeps its red, green and blue.
     */
    public void drawStringWithLineBreak(Canvas c, String str, int x, int y, int color, int alpha, int anchor) {
        int alphaColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        
        drawStringWithLineBreak(c, str, x, y, alphaColor, anchor);
    }

    /**
     * Draws each \n line, wrapping any line wider than width into pieces placed one below another,
     * stepping down the same way as drawStringWithLineBreak.
     */
    public void drawString(Canvas c, String str, int x, int y, int width, int color, int anchor) {
    	Rect bounds = new Rect();
        String[] lines = str.split("\n");
        int yoff = 0;
    	paint.setColor(color);
    	for(int i = 0; i < lines.length; i++) {
			int realWidth = (int)paint.measureText(lines[i]);
    		// A line exactly width wide is drawn whole here, while the loop below keeps each piece
    		// strictly narrower than width.
    		if(realWidth > width) {
	        	while(lines[i].length() > 0) {
					int index = 0;
	        		// Grows the prefix one character at a time while it stays narrower than width.
	        		// Example: width 100 and prefix widths 30, 60, 90, 120 stop at index 3, so
	        		// three characters are drawn and the rest goes round the loop again.
	        		while(index+1 <= lines[i].length())
	        			if(paint.measureText(lines[i].substring(0, index+1)) < width)
	        				index++;
	        			else
	        				break;
	        		// A first character as wide as width or wider still takes a line of its own.
	        		if(index == 0)
	        			index = 1;
	            	drawString(c, lines[i].substring(0, index), x, y + yoff, color, anchor);
	                // The step uses the inked height of the whole remaining text, measured before
	                // it is cut.
	                paint.getTextBounds(lines[i], 0, lines[i].length(), bounds);
	                yoff += (bounds.height() + lineSpace);
	                // Shortening the line on each pass ends the loop once nothing is left.
	                if(index < lines[i].length())
	                    lines[i] = lines[i].substring(index, lines[i].length());
	                else
	                    lines[i] = "";
	        	}
	        } else {
	            drawString(c, lines[i], x, y + yoff, color, anchor);
	            paint.getTextBounds(lines[i], 0, lines[i].length(), bounds);
	            yoff += (bounds.height() + lineSpace);
	        }
        }
    }
    
    public void drawString(Canvas c, String str, int x, int y, int width, int color, int alpha, int anchor) {
        int alphaColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        
        drawString(c, str, x, y, width, alphaColor, anchor);
    }
    
    /**
     * The given lineSpace holds only for this call; the field is put back afterwards.
     */
    public void drawString(Canvas c, String str, int x, int y, int width, int lineSpace, int color, int alpha, int anchor) {
    	int originValue = this.lineSpace;
    	this.lineSpace = lineSpace;
        drawString(c, str, x, y, width, color, alpha, anchor);
        this.lineSpace = originValue;
    }
    
  
    /**
     * Draws the text in outColor at each of the eight one-pixel offsets around (x, y), then in
     * inColor at (x, y). The fill is drawn last so it covers the middle, leaving a one-pixel
     * outline.
     */
    public void drawStrokeString(Canvas c, String str, int x, int y, int inColor, int outColor, int anchor) {
        drawString(c, str, x - 1, y - 1, outColor, anchor);
        drawString(c, str, x - 1, y, outColor, anchor);
        drawString(c, str, x - 1, y + 1, outColor, anchor);
        drawString(c, str, x, y - 1, outColor, anchor);
        drawString(c, str, x, y + 1, outColor, anchor);
        drawString(c, str, x + 1, y - 1, outColor, anchor);
        drawString(c, str, x + 1, y, outColor, anchor);
        drawString(c, str, x + 1, y + 1, outColor, anchor);
        
        drawString(c, str, x, y, inColor, anchor);
    }
    
    /**
     * Same outline scheme, with each of the nine passes wrapped to width.
     */
    public void drawStrokeString(Canvas c, String str, int x, int y, int width, int inColor, int outColor, int anchor) {
        drawString(c, str, x - 1, y - 1, width, outColor, anchor);
        drawString(c, str, x - 1, y, width, outColor, anchor);
        drawString(c, str, x - 1, y + 1, width, outColor, anchor);
        drawString(c, str, x, y - 1, width, outColor, anchor);
        drawString(c, str, x, y + 1, width, outColor, anchor);
        drawString(c, str, x + 1, y - 1, width, outColor, anchor);
        drawString(c, str, x + 1, y, width, outColor, anchor);
        drawString(c, str, x + 1, y + 1, width, outColor, anchor);
        
        drawString(c, str, x, y, width, inColor, anchor);
    }
    
    public void drawStrokeString(Canvas c, String str, int x, int y, int width, int lineSpace, int inColor, int outColor, int anchor) {
    	int originValue = this.lineSpace;
    	this.lineSpace = lineSpace;
        drawStrokeString(c, str, x, y, width, inColor, outColor, anchor);
        this.lineSpace = originValue;
    }
    
    /**
     * The one alpha is applied to both the fill color and the outline color.
     */
    public void drawStrokeString(Canvas c, String str, int x, int y, int width, int lineSpace, int alpha, int inColor, int outColor, int anchor) {
        int inAlphaColor = Color.argb(alpha, Color.red(inColor), Color.green(inColor), Color.blue(inColor));
        int outAlphaColor = Color.argb(alpha, Color.red(outColor), Color.green(outColor), Color.blue(outColor));
    	
        drawStrokeString(c, str, x, y, width, lineSpace, inAlphaColor, outAlphaColor, anchor);
    }
    
    /**
     * Stretches glyphs horizontally by extendWidthScale for this call only and then restores the
     * previous scale. The outline offsets stay one pixel, and no wrapping is done.
     */
    public void drawStrokeString(Canvas c, String str, int x, int y, float extendWidthScale, int alpha, int inColor, int outColor, int anchor) {
    	float originScale = paint.getTextScaleX();
    	paint.setTextScaleX(extendWidthScale);
    	
        int inAlphaColor = Color.argb(alpha, Color.red(inColor), Color.green(inColor), Color.blue(inColor));
        int outAlphaColor = Color.argb(alpha, Color.red(outColor), Color.green(outColor), Color.blue(outColor));
    	
        drawStrokeString(c, str, x, y, inAlphaColor, outAlphaColor, anchor);
    	
        paint.setTextScaleX(originScale);
	}
}
