/*
 * Static helpers for an Android game. They load and scale bitmaps from the asset manager and draw
 * whole images, sprite-sheet frames, nine-slice frames and bitmap-font digits onto a Canvas. They
 * also provide random numbers, rectangle and point tests, string trimming, big-endian byte
 * reading, and toasts and dialogs. init has to run first: it stores the activity and view group,
 * swaps in the activity's AssetManager and creates the Handler that toast and dialog calls post
 * to. The draw helpers share one static Paint whose alpha comes from getPaintAlpha, which
 * multiplies the per-call alpha by the global baseAlpha. Most overloads only fill in defaults and
 * funnel into drawImage, drawImageCenter or drawTile, which do the canvas transforms.
 */
package a5game.common2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.FloatMath;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalsavel.common.Common;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

/**
 * Android工具类
 *
 */
@SuppressWarnings("deprecation")
public abstract class XTool
{
    private static ViewGroup mainViewGroup;//主游戏视图
    /**
     * Process id of the running app and a one-element array holding it, both captured in init.
     */
    private static int mainPid;
    private static int[] mainPids;
    private static Activity mainActivity;
    private static Resources mainResources;
    /**
     * Holds the MIDlet resource manager's assets until init replaces it with the activity's
     * AssetManager; all image and data loading below opens files through this field.
     */
    private static AssetManager mainAssets = MIDlet.getResourceManager().getAssets();//资源管理器
    private static Handler handler;
    private static ActivityManager activityManager;
    /**
     * Shared by the draw helpers below; each call overwrites its alpha, color or style, and
     * whatever it sets stays on the paint for the next call.
     */
    private static Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public static Paint createPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG); //建立游戏元件专用

    /**
     * Global multiplier that getPaintAlpha applies to every alpha-aware draw; it keeps its value
     * until setBaseAlpha or resetBaseAlpha changes it.
     */
    private static float baseAlpha = 1.0f;//绘图 基本透明度
    /**
     * With clear bits 0 and set bits ANTI_ALIAS and FILTER_BITMAP, a canvas given this filter
     * smooths edges and filters scaled bitmaps on every draw, whatever the paint's own flags.
     */
    public static final PaintFlagsDrawFilter ALIAS_DRAW_FILTER = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
	    | Paint.FILTER_BITMAP_FLAG);
    //随机数 static
    private static Random rnd = new Random(System.currentTimeMillis());

    //通用 去除字符串中的 字符
    public static final char[] STRING_REMOVE_CHARS = new char[] { ' ', '\n' };

    //init初始化
    public static void init(Activity activity, ViewGroup viewGroup)
    {
	// Captures the process id and main objects, then takes the AssetManager from the activity's
	// resources in place of the initial MIDlet one.
	mainPid = android.os.Process.myPid();
	mainPids = new int[] { mainPid };
	mainActivity = activity;
	mainViewGroup = viewGroup;
	//获取标准资源管理
	mainResources = mainActivity.getResources();
	mainAssets = mainResources.getAssets();
	activityManager = (ActivityManager) mainActivity
		.getSystemService(Context.ACTIVITY_SERVICE);
	// new Handler() binds to the Looper of the thread calling init; showToast and showAlert post
	// their UI work to this handler, so init must run before either of them.
	handler = new Handler();
	resetBaseAlpha();//复位 基本透明度
    }

    //获取窗口
    public static Activity getActivity()
    {
	return mainActivity;
    }

    //获取主视图
    public static ViewGroup getViewGroup()
    {
	return mainViewGroup;
    }

    //仅保留游戏界面
    public static void keepGameViewOnly()
    {
    }

    //获取标准 AssetManager
    public static AssetManager getAssets()
    {
	return mainAssets;
    }

  //获取主handler
    public static Handler getHandler()
    {
	return handler;
    }

    //创建普通图像
    public static Bitmap createNormalImage(String fileName)
    {
	// Returns null when the file cannot be opened or decoded; the exception is only printed. The
	// finally block closes the stream on both success and failure.
	InputStream inputStream = null;
	Bitmap bitmap = null;
	try
	{
	    inputStream = mainAssets.open(fileName);
	    bitmap = BitmapFactory.decodeStream(inputStream);
	} catch (Exception e)
	{
	    e.printStackTrace();
	} finally
	{
	    if (inputStream != null)
	    {
		try
		{
		    inputStream.close();
		} catch (Exception e)
		{
		    e.printStackTrace();
		}
	    }
	}
	return bitmap;
    }

    //创建普通图像-使用 全局缩放比例
    public static Bitmap createImage(String fileName)
    {
	return createImage(fileName, Common.imageScale);
    }

    //创建普通图像-使用缩放比例
    public static Bitmap createScaleImage(String fileName, float scale)
    {
	// The caller's scale is relative to the global one: 0.5 with a global imageScale of 1.5 loads
	// at 0.75.
	scale *= Common.imageScale;
	return createImage(fileName, scale);
    }

    //创建普通图像
    public static Bitmap createImage(String fileName, float scale)
    {
	Bitmap bitmap = null;
	// Scales within 0.05 of 1 skip the resize: 1.04 loads the file at its own size, while 1.1
	// resizes it.
	if (Math.abs(scale - 1.0f) < 0.05f) //缩放接近1时不缩放
	{
	    bitmap = createNormalImage(fileName);
	} else
	{
	    InputStream inputStream = null;
	    try
	    {
		inputStream = mainAssets.open(fileName);
		Bitmap tmpBitmap = BitmapFactory.decodeStream(inputStream);
		// A failed decode leaves bitmap null instead of handing null to resizeImage.
		if (tmpBitmap != null)
		{
		    bitmap = resizeImage(tmpBitmap, scale);
		}
	    } catch (Exception e)
	    {
		e.printStackTrace();
	    } finally
	    {
		if (inputStream != null)
		{
		    try
		    {
			inputStream.close();
		    } catch (Exception e)
		    {
			e.printStackTrace();
		    }
		}
	    }
	}
	return bitmap;
    }

    //resize缩放图像-缩放比例
    public static Bitmap resizeImage(Bitmap bitmap, float scale)
    {
	// Scales both axes by one factor through a Matrix, and createBitmap with filtering on returns
	// the scaled copy; for example, 64x32 at scale 0.5 comes out as 32x16.
	int width = bitmap.getWidth();//获取资源位图的宽
	int height = bitmap.getHeight();//获取资源位图的高
	float scaleWidth = scale;//计算缩放比例
	float scaleHeight = scale;
	Matrix matrix = new Matrix();//取得想要缩放的matrix参数
	matrix.postScale(scaleWidth, scaleHeight);
	Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
		true);//得到新的图片
	return newBmp;
    }

    //创建数字图像-使用 全局缩放比例
    public static Bitmap createNumImage(String fileName)
    {
	// Same as createImage, except that non-trivial scales go through the digit-strip sizing in
	// createNumImage.
	return createNumImage(fileName, Common.imageScale);
    }

    //创建数字图像-使用缩放比例
    public static Bitmap createScaleNumImage(String fileName, float scale)
    {
	scale *= Common.imageScale;
	return createNumImage(fileName, scale);
    }

    //创建数字图像
    public static Bitmap createNumImage(String fileName, float scale)
    {
	Bitmap bitmap = null;
	if (Math.abs(scale - 1.0f) < 0.05f) //缩放接近1时不缩放
	{
	    bitmap = createNormalImage(fileName);
	} else
	{
	    InputStream inputStream = null;
	    try
	    {
		inputStream = mainAssets.open(fileName);
		Bitmap tmpBitmap = BitmapFactory.decodeStream(inputStream);
		// Example: a 205-pixel-wide strip at scale 0.5 gives 102.5 / 10 = 10.25, which rounds to
		// 10, so the width becomes 100 and each of the ten digits is exactly 10 pixels; the height
		// is rounded separately.
		if (tmpBitmap != null)
		{
		    //宽度取10的倍数，保证10个数字等宽
		    int dstw = Math.round(tmpBitmap.getWidth() * scale / 10.0f) * 10;
		    int dsth = Math.round(tmpBitmap.getHeight() * scale);
		    bitmap = resizeImage(tmpBitmap, dstw, dsth);
		}
	    } catch (Exception e)
	    {
		e.printStackTrace();
	    } finally
	    {
		if (inputStream != null)
		{
		    try
		    {
			inputStream.close();
		    } catch (Exception e)
		    {
			e.printStackTrace();
		    }
		}
	    }
	}
	return bitmap;
    }

    //resize缩放图像-宽度高度
    public static Bitmap resizeImage(Bitmap bitmap, int dstw, int dsth)
    {
	int width = bitmap.getWidth();//获取资源位图的宽
	int height = bitmap.getHeight();//获取资源位图的高
	// Separate x and y factors let the result hit dstw by dsth exactly; for example, 205x40 to
	// 100x20 uses factors of about 0.488 and 0.5.
	float scaleWidth = ((float) dstw) / width;//计算缩放比例
	float scaleHeight = ((float) dsth) / height;
	Matrix matrix = new Matrix();//取得想要缩放的matrix参数
	matrix.postScale(scaleWidth, scaleHeight);
	Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
		true);//得到新的图片
	return newBmp;
    }

    //获取基本画笔-非线程安全
    public static Paint getBasePaint()
    {
	return basePaint;
    }

    //----------------FBI重要：绘图 基本透明度 设置
    public static void setBaseAlpha(float baseAlpha)
    {
	// Values at or below 0 make every alpha-aware draw skip; values above 1 can push the combined
	// alpha up to the 255 cap.
	XTool.baseAlpha = baseAlpha;
    }

    public static void resetBaseAlpha()
    {
	XTool.baseAlpha = 1.0f;
    }

    //获取真正透明度-alpha由0到1
    private static int getPaintAlpha(float alpha)
    {
	// Turns a 0-1 alpha into a 0-255 paint alpha, and callers skip drawing when it returns 0.
	// Example: alpha 0.5 with baseAlpha 0.8 gives 0.4, and Math.round(102.0) is 102; any product
	// of 0.98 or more, including products above 1, becomes 255.
	int paintalpha = 255;
	if (baseAlpha <= 0.0f || alpha <= 0.0f)
	{
	    paintalpha = 0;
	} else
	{
	    float realAlpha = alpha * baseAlpha;
	    if (realAlpha >= 0.98f)//优化
	    {
		paintalpha = 255;
	    } else
	    {
		paintalpha = Math.round(255 * realAlpha);
	    }
	}
	return paintalpha;
    }

    /**
     * 绘制图片区域
     * @param canvas
     * @param image
     * @param sx
     * @param sy
     * @param width
     * @param height
     * @param dx
     * @param dy
     * @param zoomX
     * @param zoomY
     * @param rotateDegree
     * @param bMirror
     * @param alpha
     */
    public static void drawImage(Canvas canvas, Bitmap image, int sx, int sy,
	    int width, int height, float dx, float dy, float zoomX,
	    float zoomY, float rotateDegree, boolean bMirror, float alpha)
    {
	// Transforms apply in the order translate, rotate, scale, mirror, so rotation and zoom pivot
	// on (dx, dy), the frame's top-left corner; save and restore keep them from affecting later
	// draws on the canvas.
	int R_alpha = getPaintAlpha(alpha);
	if (R_alpha > 0)
	{
	    canvas.save();//保存位置
	    canvas.translate(dx, dy);
	    if (rotateDegree != 0.0f)
	    {
		canvas.rotate(rotateDegree);
	    }
	    canvas.scale(zoomX, zoomY);
	    if (bMirror)
	    {
		canvas.scale(-1.0f, 1.0f);
		// After the flip, this translate maps x to width - x, so the mirrored frame stays in the
		// same box: with width 40, x = 0 lands at 40 and x = 40 lands at 0.
		canvas.translate(-width, 0.0f);
	    }
	    // src cuts the frame out of the bitmap; dst is the same size at the transformed origin, so
	    // only the canvas matrix scales it.
	    Rect src = new Rect(sx, sy, sx + width, sy + height);
	    Rect dst = new Rect(0, 0, width, height);
	    basePaint.setAlpha(R_alpha);
	    canvas.drawBitmap(image, src, dst, basePaint);
	    canvas.restore();
	}
    }

    //drawImage-左上角
    public static void drawImage(Canvas canvas, Bitmap image, int sx, int sy,
	    int width, int height, float dx, float dy)
    {
	// Even without an alpha argument the draw goes through getPaintAlpha, so a baseAlpha of 0
	// suppresses it and a fractional baseAlpha fades it.
	int R_alpha = getPaintAlpha(1.0f);
	if (R_alpha > 0)
	{
	    canvas.save();//保存位置
	    canvas.translate(dx, dy);
	    Rect src = new Rect(sx, sy, sx + width, sy + height);
	    Rect dst = new Rect(0, 0, width, height);
	    basePaint.setAlpha(R_alpha);
	    canvas.drawBitmap(image, src, dst, basePaint);
	    canvas.restore();
	}
    }

    //普通用

    //drawImage-全图
    public static void drawImage(Canvas canvas, Bitmap image, float dx,
	    float dy, float zoomX, float zoomY, float rotateDegree,
	    boolean bMirror, float alpha)
    {
	// Uses the whole bitmap as the source frame.
	drawImage(canvas, image, 0, 0, image.getWidth(), image.getHeight(), dx,
		dy, zoomX, zoomY, rotateDegree, bMirror, alpha);
    }

    //drawImage-全图-alpha=1
    public static void drawImage(Canvas canvas, Bitmap image, float dx,
	    float dy, float zoomX, float zoomY, float rotateDegree,
	    boolean bMirror)
    {
	drawImage(canvas, image, dx, dy, zoomX, zoomY, rotateDegree, bMirror,
		1.0f);
    }

    //drawImageRotate-全图-zoomXY=1,alpha=1
    public static void drawImage(Canvas canvas, Bitmap image, float dx,
	    float dy, float rotateDegree, boolean bMirror)
    {
	drawImage(canvas, image, dx, dy, 1.0f, 1.0f, rotateDegree, bMirror,
		1.0f);
    }

    //drawImage-全图-rotateD=0,zoomXY=1,alpha=1
    public static void drawImage(Canvas canvas, Bitmap image, float dx,
	    float dy, boolean bMirror)
    {
	int R_alpha = getPaintAlpha(1.0f);
	if (R_alpha > 0)
	{
	    // Mirroring needs the canvas transform, so that case goes to the full drawImage; the plain
	    // case draws straight at (dx, dy) with no save and restore.
	    if (bMirror)
	    {
		drawImage(canvas, image, 0, 0, image.getWidth(),
			image.getHeight(), dx, dy, 1.0f, 1.0f, 0.0f, bMirror,
			1.0f);
	    } else
	    {
		basePaint.setAlpha(R_alpha);
		canvas.drawBitmap(image, dx, dy, basePaint);
	    }
	}
    }

    //drawImage-全图-rotateD=0,zoomXY=1
    public static void drawImage(Canvas canvas, Bitmap image, float dx,
	    float dy, float alpha)
    {
	drawImage(canvas, image, 0, 0, image.getWidth(), image.getHeight(), dx,
		dy, 1.0f, 1.0f, 0.0f, false, alpha);
    }

    //drawImage-全图-rotateD=0,zoomXY=1,alpha=1
    public static void drawImage(Canvas canvas, Bitmap image, float dx, float dy)
    {
	int R_alpha = getPaintAlpha(1.0f);
	if (R_alpha > 0)
	{
	    basePaint.setAlpha(R_alpha);
	    canvas.drawBitmap(image, dx, dy, basePaint);
	}
    }

    //drawImage-根据自定义矩形
    public static void drawImage(Canvas canvas, Bitmap image, Rect srcRect,
	    RectF desRect, float alphaValue)
    {
	// Stretches srcRect of the bitmap into desRect, applying only the combined alpha.
	int R_alpha = getPaintAlpha(alphaValue);
	if (R_alpha > 0)
	{
	    basePaint.setAlpha(R_alpha);
	    canvas.drawBitmap(image, srcRect, desRect, basePaint);
	}
    }

    //根据ID-绘制四肢，或其它等分图

    public static void drawTile(Canvas canvas, Bitmap image, int id,
	    int fwidth, int fheight, float dx, float dy, float zoomX,
	    float zoomY, float rotateDegree, boolean bMirror, float alpha)
    {
	// Frames are cut from a sheet of fwidth by fheight cells and numbered row by row. A
	// non-positive fwidth, or an image narrower than one frame, draws nothing, and this also keeps
	// cols from being 0 in the modulo below.
	if (fwidth <= 0)
	{
	    return;
	}
	int cols = image.getWidth() / fwidth;//获取每行图的张数
	if (cols <= 0)
	{
	    return;
	}
	// Example: with a 96-pixel-wide sheet and fwidth 32, cols is 3, so id 5 reads from column 5 %
	// 3 = 2 (sx 64) and row 5 / 3 = 1 (sy fheight).
	drawImage(canvas, image, id % cols * fwidth, id / cols * fheight,
		fwidth, fheight, dx, dy, zoomX, zoomY, rotateDegree, bMirror,
		alpha);
    }

    //drawTileD-zoomxy=1-rod0-alpha=1-左上角点
    public static void drawTile(Canvas canvas, Bitmap image, int id,
	    int fwidth, int fheight, float dx, float dy)
    {
	drawTile(canvas, image, id, fwidth, fheight, dx, dy, 1.0f, 1.0f, 0.0f,
		false, 1.0f);
    }

    //根据中点
    public static void drawImageCenter(Canvas canvas, Bitmap image, int sx,
	    int sy, int width, int height, float dx, float dy, float zoomX,
	    float zoomY, float rotateDegree, boolean bMirror, float alpha)
    {
	// The destination is centered on the origin after translating to (dx, dy), so rotation and
	// zoom pivot on the frame's center; w and h are half sizes rounded down.
	int R_alpha = getPaintAlpha(alpha);
	if (R_alpha > 0)
	{
	    canvas.save();//保存位置
	    int w = width >> 1;//宽度
	    int h = height >> 1;//高度
	    canvas.translate(dx, dy);
	    if (rotateDegree != 0.0f)
	    {
		canvas.rotate(rotateDegree);
	    }
	    canvas.scale(zoomX, zoomY);
		if (bMirror)
	    {
		canvas.scale(-1.0f, 1.0f);
		// Mirroring maps x to (width - 2w) - x, which keeps the flipped frame in the same centered
		// box. For width 41, w is 20 and the shift is 1, so the range -20..21 maps back onto
		// itself; for even widths the shift is 0.
		canvas.translate(-(width - (w << 1)), 0.0f);
	    }
	    Rect src = new Rect(sx, sy, sx + width, sy + height);
	    Rect dst = new Rect(-w, -h, -w + width, -h + height);
	    basePaint.setAlpha(R_alpha);
	    canvas.drawBitmap(image, src, dst, basePaint);
	    canvas.restore();
	}

    }

    //drawImageC-全图-中点
    public static void drawImageCenter(Canvas canvas, Bitmap image, float dx,
	    float dy, float zoomX, float zoomY, float rotateDegree,
	    boolean bMirror, float alpha)
    {
	drawImageCenter(canvas, image, 0, 0, image.getWidth(),
		image.getHeight(), dx, dy, zoomX, zoomY, rotateDegree, bMirror,
		alpha);
    }

    //drawImageC-alpha=1-全图-中点
    public static void drawImageCenter(Canvas canvas, Bitmap image, float dx,
	    float dy, float zoomX, float zoomY, float rotateDegree,
	    boolean bMirror)
    {
	drawImageCenter(canvas, image, dx, dy, zoomX, zoomY, rotateDegree,
		bMirror, 1.0f);
    }

    public static void drawTileCenter(Canvas canvas, Bitmap image, int id,
	    int fwidth, int fheight, float dx, float dy, float zoomX,
	    float zoomY, float rotateDegree, boolean bMirror, float alpha)
    {
	// Uses the same row-by-row frame indexing as drawTile but without its guards, so fwidth must
	// be positive and no wider than the image, since cols is used as a divisor.
	int cols = image.getWidth() / fwidth;//获取每行图的张数
	drawImageCenter(canvas, image, id % cols * fwidth, id / cols * fheight,
		fwidth, fheight, dx, dy, zoomX, zoomY, rotateDegree, bMirror,
		alpha);
    }

    //drawTileXYC-zoomxy=1-alpha=1-rod0-无鏡像-中點
    public static void drawTileCenter(Canvas canvas, Bitmap image, int id,
	    int fwidth, int fheight, float dx, float dy)
    {
	drawTileCenter(canvas, image, id, fwidth, fheight, dx, dy, 1.0f, 1.0f,
		0.0f, false, 1.0f);
    }

    //绘制矩形
    //绘制矩形-空心
    public static void drawRect(Canvas canvas, float rx, float ry, float rw,
	    float rh, int color)
    {
	// setColor also sets the paint alpha from the color's top byte, so baseAlpha is not applied
	// here; the STROKE style stays on basePaint after the call.
	basePaint.setColor(color);
	basePaint.setStyle(Paint.Style.STROKE);//空心
	canvas.drawRect(rx, ry, rx + rw, ry + rh, basePaint);
    }

    //绘制矩形-实心
    public static void fillRect(Canvas canvas, float rx, float ry, float rw,
	    float rh, int color)
    {
	basePaint.setColor(color);
	basePaint.setStyle(Paint.Style.FILL);//实心
	canvas.drawRect(rx, ry, rx + rw, ry + rh, basePaint);
    }

    //绘制矩形-alpha
    public static void fillRect(Canvas canvas, float rx, float ry, float rw,
	    float rh, int color, float alpha)
    {
	// setAlpha after setColor replaces the color's own alpha with the combined value, so
	// 0xFF000000 with alpha 0.5 fills at alpha 128.
	int R_alpha = getPaintAlpha(alpha);
	if (R_alpha > 0)
	{
	    basePaint.setColor(color);
	    basePaint.setStyle(Paint.Style.FILL);//实心
	    basePaint.setAlpha(R_alpha);
	    canvas.drawRect(rx, ry, rx + rw, ry + rh, basePaint);
	}
    }

    //绘制图像凹形矩形
    public static void drawImageRect(Canvas canvas, Bitmap image, int rx,
	    int ry, int rw, int rh, int bgColor)
    {
	// Nine-slice frame: the image is a 3x3 grid of w by h cells numbered 0-8 row by row. Corners
	// 0, 2, 6 and 8 and edges 1, 3, 5 and 7 are tiled around the rectangle; center cell 4 is not
	// drawn and bgColor fills the inside instead.
	int w = image.getWidth() / 3;
	int h = image.getHeight() / 3;
	// The top byte of bgColor is its alpha, so a fully transparent background skips the fill
	// entirely.
	if ((bgColor >>> 24) != 0) //背景绘制，如果背景透明仍然绘制，就会导致透明图象显示有问题
	{
	    fillRect(canvas, rx + w, ry + h, rw - w * 2, rh - h * 2, bgColor);
	}
	// aw counts the whole edge tiles between the two corners. With rw 100 and w 30, aw is 100 / 30
	// - 2 = 1, so one top tile goes at rx + 30.
	int aw = rw / w - 2;
	int i;
	for (i = 0; i < aw; ++i)
	{
	    drawTile(canvas, image, 1, w, h, rx + (i + 1) * w, ry);
	    drawTile(canvas, image, 7, w, h, rx + (i + 1) * w, ry + rh - h);
	}
	// When whole tiles leave a gap, one more edge tile is placed flush against the right corner:
	// in the 100/30 example, 3 * 30 = 90 < 100, so a tile goes at rx + 40 and overlaps the
	// previous one to cover the remainder.
	if ((aw + 2) * w < rw)
	{
	    drawTile(canvas, image, 1, w, h, rx + rw - w * 2, ry);
	    drawTile(canvas, image, 7, w, h, rx + rw - w * 2, ry + rh - h);
	}
	int ah = rh / h - 2;
	for (i = 0; i < ah; ++i)
	{
	    drawTile(canvas, image, 3, w, h, rx, ry + (i + 1) * h);
	    drawTile(canvas, image, 5, w, h, rx + rw - w, ry + (i + 1) * h);
	}
	if ((ah + 2) * h < rh)
	{
	    drawTile(canvas, image, 3, w, h, rx, ry + rh - h * 2);
	    drawTile(canvas, image, 5, w, h, rx + rw - w, ry + rh - h * 2);
	}
	// Corners are drawn last, so they sit on top of any overlapping edge tiles.
	drawTile(canvas, image, 0, w, h, rx, ry);
	drawTile(canvas, image, 2, w, h, rx + rw - w, ry);
	drawTile(canvas, image, 6, w, h, rx, ry + rh - h);
	drawTile(canvas, image, 8, w, h, rx + rw - w, ry + rh - h);
    }

    /**
     * In drawImageRectBrim, only TOP and BOTTOM select a horizontal edge; RIGHT, LEFT or any other
     * value draws only the background and the two side columns.
     */
    public static final int BRIM_SIDE_TOP = 0;
    public static final int BRIM_SIDE_RIGHT = 1;
    public static final int BRIM_SIDE_BOTTOM = 2;
    public static final int BRIM_SIDE_LEFT = 3;

    //drawImageRect-只绘制上或下边框
    public static void drawImageRectBrim(Canvas canvas, Bitmap image, int rx,
	    int ry, int rw, int rh, int bgColor, int brimSide)
    {
	// Same nine-slice layout as drawImageRect, but only one horizontal border (with its two
	// corners) is drawn, and the side columns have no corners at the other end.
	int w = image.getWidth() / 3;
	int h = image.getHeight() / 3;
	//背景绘制，如果背景透明仍然绘制，就会导致透明图象显示有问题
	if ((bgColor >>> 24) != 0)
	{
	    fillRect(canvas, rx + w, ry + h, rw - w * 2, rh - h * 2, bgColor);
	}
	int i;
	int aw = rw / w - 2;
	int ah = rh / h - 2;
	if (brimSide == BRIM_SIDE_TOP)
	{
	    drawTile(canvas, image, 0, w, h, rx, ry);
	    drawTile(canvas, image, 2, w, h, rx + rw - w, ry);
	    for (i = 0; i < aw; ++i)
	    {
		drawTile(canvas, image, 1, w, h, rx + (i + 1) * w, ry);
	    }
	    if ((aw + 2) * w < rw)
	    {
		drawTile(canvas, image, 1, w, h, rx + rw - w * 2, ry);
	    }
	} else if (brimSide == BRIM_SIDE_BOTTOM)
	{
	    drawTile(canvas, image, 6, w, h, rx, ry + rh - h);
	    drawTile(canvas, image, 8, w, h, rx + rw - w, ry + rh - h);
	    for (i = 0; i < aw; ++i)
	    {
		drawTile(canvas, image, 7, w, h, rx + (i + 1) * w, ry + rh - h);
	    }
	    if ((aw + 2) * w < rw)
	    {
		drawTile(canvas, image, 7, w, h, rx + rw - w * 2, ry + rh - h);
	    }
	}

	// The left and right edge columns are drawn for every brimSide, using the same gap-filling
	// rule as drawImageRect.
	for (i = 0; i < ah; ++i)
	{
	    drawTile(canvas, image, 3, w, h, rx, ry + (i + 1) * h);
	    drawTile(canvas, image, 5, w, h, rx + rw - w, ry + (i + 1) * h);
	}

	if ((ah + 2) * h < rh)
	{
	    drawTile(canvas, image, 3, w, h, rx, ry + rh - h * 2);
	    drawTile(canvas, image, 5, w, h, rx + rw - w, ry + rh - h * 2);
	}
    }

    //绘制数字 size ID对应 0-9
    //drawString-图片
    public static void drawNum(Canvas canvas, Bitmap image, int num,
	    float dx, float dy, float offSet, float zoomX, float zoomY,
	    float rotateDegree, boolean bMirror, float alpha)
    {
	// The image is a strip of ten equal-width digits 0-9; each character of the number maps to
	// frame ch - '0', so the string is expected to contain only digits.
	int ih = image.getHeight();
	//获取单个字体宽度
	int iw = image.getWidth() / 10;
	char ch;//id
	int id;
	String numStr = String.valueOf(num);
	for (int i = 0; i < numStr.length(); ++i)
	{
	    ch = numStr.charAt(i);
	    id = ch - '0';
	    // Each digit advances by its width plus offSet; with iw 10 and offSet 2, the digits start
	    // at dx, dx + 12 and dx + 24.
	    float x = dx + i * (iw + offSet);
	    drawTile(canvas, image, id, iw, ih, x, dy, zoomX, zoomY,
		    rotateDegree, bMirror, alpha);
	}
    }

    //drawNum-图片
    public static void drawNum(Canvas canvas, Bitmap image, int num,
	    float dx, float dy, float offSet)
    {
	drawNum(canvas, image, num, dx, dy, offSet, 1.0f, 1.0f, 0.0f, false,
		1.0f);
    }

    //drawNum-图片-向右对齐
    public static void drawNumRight(Canvas canvas, Bitmap image, int num,
	    float dx, float dy, float offSet, float zoomX, float zoomY,
	    float rotateDegree, boolean bMirror, float alpha)
    {
	int ih = image.getHeight();
	//获取单个字体宽度
	int iw = image.getWidth() / 10;
	char ch;//id
	int id;
	String numStr = String.valueOf(num);
	int numLength = numStr.length();
	for (int i = 0; i < numLength; ++i)
	{
	    ch = numStr.charAt(i);
	    id = ch - '0';
	    // The last digit starts at dx and earlier ones step left: with three digits, iw 10 and
	    // offSet 2, they start at dx - 24, dx - 12 and dx.
	    float x = dx + (i - numLength + 1) * (iw + offSet);
	    drawTile(canvas, image, id, iw, ih, x, dy, zoomX, zoomY,
		    rotateDegree, bMirror, alpha);
	}
    }

    //drawNum-图片-向右对齐
    public static void drawNumRight(Canvas canvas, Bitmap image, int num,
	    float dx, float dy, float offSet)
    {
	drawNumRight(canvas, image, num, dx, dy, offSet, 1.0f, 1.0f, 0.0f,
		false, 1.0f);
    }

    //drawNum-图片-中心对齐
    public static void drawNumCenter(Canvas canvas, Bitmap image, int num,
	    float dx, float dy, float offSet, float zoomX, float zoomY,
	    float rotateDegree, boolean bMirror, float alpha)
    {
	int ih = image.getHeight();
	//获取单个字体宽度
	int iw = image.getWidth() / 10;
	char ch;//id
	int id;
	String numStr = String.valueOf(num);
	for (int i = 0; i < numStr.length(); ++i)
	{
	    ch = numStr.charAt(i);
	    id = ch - '0';
	    // Shifts left by half the digits' width, using integer division and ignoring offSet: three
	    // 10-pixel digits shift by 15.
	    float x = dx + i * (iw + offSet);
	    x = x - (numStr.length() * iw / 2);
	    drawTile(canvas, image, id, iw, ih, x, dy, zoomX, zoomY,
		    rotateDegree, bMirror, alpha);
	}
    }

    //drawNum-图片-中心对齐
    public static void drawNumCenter(Canvas canvas, Bitmap image, int num,
	    float dx, float dy, float offSet)
    {
	drawNumCenter(canvas, image, num, dx, dy, offSet, 1.0f, 1.0f, 0.0f,
		false, 1.0f);
    }

    //drawImageNum -不给缩放和角度
    public static void drawImageNum(Canvas canvas, Bitmap image, String numStr,
	    float dx, float dy, float offSet)
    {
	int ih = image.getHeight();
	//获取单个字体宽度
	int fontWidth = image.getWidth() / 10;
	for (int i = 0; i < numStr.length(); ++i)
	{
	    char ch = numStr.charAt(i);
	    int id = ch - '0';
	    float x = dx + i * (fontWidth + offSet);//字体宽度 + 字体间隔
	    drawTile(canvas, image, id, fontWidth, ih, x, dy);
	}
    }

    //drawImageNum -不给缩放和角度
    public static void drawImageNumCenter(Canvas canvas, Bitmap image,
	    String numStr, float dx, float dy, float offSet)
    {
	int digitCount = numStr.length();
	int ih = image.getHeight();
	//获取单个字体宽度
	int fontWidth = image.getWidth() / 10;
	// Centers the full run, including the gaps: two 10-pixel digits with offSet 2 span 22 pixels,
	// so drawing starts at dx - 11.
	float startX = dx - ((fontWidth * digitCount + (digitCount - 1) * offSet) / 2.0f);//起始点
	// Also centers vertically by moving up half the strip height.
	float startY = dy - (ih >> 1);//垂直居中
	for (int i = 0; i < numStr.length(); ++i)
	{
	    char ch = numStr.charAt(i);
	    int id = ch - '0';
	    float x = startX + i * (fontWidth + offSet);//字体宽度 + 字体间隔
	    drawTile(canvas, image, id, fontWidth, ih, x, startY);
	}
    }

    //drawImageNum-不给缩放和角度
    public static void drawImageNum(Canvas canvas, Bitmap image, int num,
	    float dx, float dy, float offSet)
    {
	drawImageNum(canvas, image, String.valueOf(num), dx, dy, offSet);
    }

    //drawImageNumC-不给缩放和角度-中心对齐-必须要等宽
    public static void drawImageNumCenter(Canvas canvas, Bitmap image, int num,
	    float dx, float dy, float offSet)
    {
	drawImageNumCenter(canvas, image, String.valueOf(num), dx, dy, offSet);
    }

    /**
     * 标准图表数字
     * @param canvas
     * @param image
     * @param numStr
     * @param dx
     *                --起始X坐标
     * @param dy
     * @param offSet
     * @param imgDes
     *                --图片描述字符串:0123456789
     */
    public static void drawImageNum(Canvas canvas, Bitmap image,
	    String numStr, int dx, int dy, int offSet, String imgDes)
    {
	// imgDes lists the glyphs in strip order, and its length sets how many cells the image is
	// split into.
	int ih = image.getHeight();
	//获取单个字体宽度
	int fontWidth = image.getWidth() / imgDes.length();
	char ch;
	int id;
	for (int i = 0; i < numStr.length(); ++i)
	{
	    ch = numStr.charAt(i);
	    // Characters not found in imgDes are skipped, but their position still advances, so they
	    // leave a blank gap.
	    id = imgDes.indexOf(ch);
	    if (id >= 0)
	    {
		int x = dx + (fontWidth + offSet) * i;
		drawTile(canvas, image, id, fontWidth, ih, x, dy);
	    }
	}
    }

    public static boolean getRndBoolean()
    {
	// Takes the low bit of the absolute random int, so each result has an even chance.
	return (Math.abs(rnd.nextInt()) & 0x1) == 0;
    }

    //获取随机数-范围
    public static int getNextRnd(int num1, int num2)
    {
	// The range is inclusive and the bounds may come in either order: (3, 7) gives 3 + r % 5 and
	// (7, 3) gives 7 - r % 5, both in 3..7; equal bounds return num1.
	if (num2 != num1)
	{
	    if (num2 < num1)
	    {
		return num1 - (Math.abs(rnd.nextInt()) % ((num1 - num2) + 1));
	    }
	    return num1
		    + (Math.abs(rnd.nextInt()) % ((num2 - num1) + 1));
	}
	return num1;
    }

    public static float getNextFloat(float num1, float num2)
    {
	// Math.random is in [0, 1), so the result lies between num1 inclusive and num2 exclusive.
	return (float) (Math.random() * (num2 - num1) + num1);
    }

    //获取随机数
    public static int getNextRnd()
    {
	return rnd.nextInt();
    }

    //获取随机百分比数
    public static int getRndPercent()
    {
	// Returns 0..99, the roll used by getRndIndexInPercents.
	return Math.abs(rnd.nextInt()) % 100;
    }

    public static int getRndInArray(int[] values)
    {
	// Picks a uniform index in 0..length-1, so the array must not be empty.
	return values[getNextRnd(0, values.length - 1)];
    }
    public static float getRndInArray(float[] values)
    {
	return values[getNextRnd(0, values.length - 1)];
    }

    /**
     * percents holds per-index weights that are meant to add up to 100. For {20, 30, 50}, rolls 0-19
     * give 0, 20-49 give 1, and 50-99 give 2. If the roll exceeds the total of the weights, the
     * index is picked uniformly instead.
     */
    public static int getRndIndexInPercents(int percents[])
    {
	int percent = getRndPercent();
	for (int i = 0; i < percents.length; i++)
	{
	    if (percent < percents[i])
	    {
		return i;
	    }
	    // Subtracting moves the roll into the next weight's range: a roll of 35 with {20, 30, 50}
	    // becomes 15 after index 0, and 15 < 30 returns 1.
	    percent -= percents[i];
	}
	//可能有非100的数
	return getNextRnd(0, percents.length - 1);
    }

    //判断点是否在矩片内-int
    public static boolean isPointInRect(int px, int py, int bx, int by,
	    int bw, int bh)
    {
	// Both edges are inclusive, so a point at bx + bw or by + bh counts as inside.
	return by + bh >= py && by <= py && bx + bw >= px && bx <= px;
    }

    //判断点是否在矩片内-float
    public static boolean isPointInRect(float px, float py, float bx,
	    float by, float bw, float bh)
    {
	// The same inclusive test written as negated comparisons.
	return !((by + bh) < py) && !(by > py) && !((bx + bw) < px) && !(bx > px);
    }

    //获取两个矩形是否相交-int
    public static boolean isRectIntersected(int ax, int ay, int aw, int ah,
	    int bx, int by, int bw, int bh)
    {
	// Edges are inclusive, so rectangles that only touch count as intersecting: a from x 0 width
	// 10 and b at x 10.
	return by + bh >= ay && by <= ay + ah && bx + bw >= ax
		&& bx <= ax + aw;
    }

    //获取两个矩形是否相交-float
    public static boolean isRectIntersected(float ax, float ay, float aw,
	    float ah, float bx, float by, float bw, float bh)
    {
	return !((by + bh) < ay) && !(by > (ay + ah)) && !((bx + bw) < ax)
		&& !(bx > (ax + aw));
    }

    //获取相交的矩形-int
    public static Rectangle getRectIntersected(int ax, int ay, int aw,
	    int ah, int bx, int by, int bw, int bh)
    {
	// Overlap is the larger of the starts to the smaller of the ends: a (0, 0, 10, 10) and b (5,
	// 5, 10, 10) give (5, 5, 5, 5); touching rectangles give a zero width or height, and disjoint
	// ones return null.
	Rectangle dstRect = null;
	if (!isRectIntersected(ax, ay, aw, ah, bx, by, bw, bh))
	{
	    return null;
	}
	dstRect = new Rectangle();
	dstRect.x = Math.max(ax, bx);
	dstRect.y = Math.max(ay, by);
	dstRect.width = Math.min(ax + aw, bx + bw) - dstRect.x;
	dstRect.height = Math.min(ay + ah, by + bh) - dstRect.y;
	return dstRect;
    }

    //获取相交的矩形-float
    public static RectangleF getRectIntersected(float ax, float ay, float aw,
	    float ah, float bx, float by, float bw, float bh)
    {
	RectangleF dstRect = null;
	if (!isRectIntersected(ax, ay, aw, ah, bx, by, bw, bh))
	{
	    return null;
	}
	dstRect = new RectangleF();
	dstRect.x = Math.max(ax, bx);
	dstRect.y = Math.max(ay, by);
	dstRect.width = Math.min(ax + aw, bx + bw) - dstRect.x;
	dstRect.height = Math.min(ay + ah, by + bh) - dstRect.y;
	return dstRect;
    }

    //计算贝塞尔曲线位置
    public static float getBezier(float start, float control1, float control2,
	    float end, float t)
    {
	// One coordinate of a cubic Bezier curve: t 0 gives start, t 1 gives end, and t 0.5 gives
	// (start + 3*control1 + 3*control2 + end) / 8.
	return (float) (start * Math.pow((1 - t), 3) + 3 * control1 * t
		* Math.pow((1 - t), 2) + 3 * control2 * Math.pow(t, 2)
		* (1 - t) + end * Math.pow(t, 3));
    }

    //去除字符串开头结尾指定字符
    public static String trimString(String str, char ch)
    {
	// null returns null. Repeated leading and trailing copies are removed, so "xxabx" with 'x'
	// gives "ab", and a string made only of ch gives "".
	if (str == null)
	{
	    return null;
	}
	//开头
	while (str.length() > 0 && str.charAt(0) == ch)
	{
	    str = str.substring(1);
	}
	//结尾
	while (str.length() > 0 && str.charAt(str.length() - 1) == ch)
	{
	    str = str.substring(0, str.length() - 1);
	}
	return str;
    }

    //去除字符串中的所有 指定字符
    public static String stringRemoveChar(String str, char ch)
    {
	// Removes every occurrence of ch, not just the ends.
	StringBuffer sb = new StringBuffer();
	char ch2;
	for (int i = 0; i < str.length(); ++i)
	{
	    ch2 = str.charAt(i);
	    if (ch2 != ch)
	    {
		sb.append(ch2);
	    }
	}
	return sb.toString();
    }

    //去除字符串中的所有 指定字符
    public static String stringRemoveChars(String str, char[] arr)
    {
	// Keeps only the characters that isCharInArray does not find in arr.
	StringBuffer sb = new StringBuffer();
	char ch;
	for (int i = 0; i < str.length(); ++i)
	{
	    ch = str.charAt(i);
	    if (!isCharInArray(ch, arr))
	    {
		sb.append(ch);
	    }
	}
	return sb.toString();
    }

    //去除字符串中的所有 通用字符
    public static String stringRemoveChars(String str)
    {
	// Removes the default set, spaces and newlines, from anywhere in the string.
	return stringRemoveChars(str, STRING_REMOVE_CHARS);
    }

    public static boolean isCharInArray(char ch, char[] arr)
    {
	for (int i = 0; i < arr.length; ++i)
	{
	    if (ch == arr[i])
	    {
		return true;
	    }
	}
	return false;
    }

    //从字节数组读取大端序数字
    public static long getNumber(byte[] bytes, int start, int count)
    {
	long result = 0;
	// count is the number of bytes read. For example, bytes {0x01, 0x02} with start 0 and count
	// 2 read as 258. Past 8 bytes, the earliest bytes are shifted out of the long.
	for (int i = 0; i < count; i++)
	{
	    result = result << 8;
	    // Masking with 0xff reads each byte as unsigned, so 0xFF adds 255 rather than -1.
	    result += (bytes[start + i] & 0xff);
	}
	return result;
    }

    public static DataInputStream getXdFileDataInput(String fileName)
    {
	// Returns a DataInputStream over the asset, or null if it cannot be opened; the caller owns
	// the returned stream and has to close it.
	Log.v("load xd data", fileName);
	InputStream fis = null;
	DataInputStream dis = null;
	try
	{
	    fis = XTool.getAssets().open(fileName);
	    dis = new DataInputStream(fis);
	} catch (Exception e)
	{
	    if (dis != null)
	    {
		try
		{
		    dis.close();
		} catch (Exception ee)
		{
		    ee.printStackTrace();
		}
	    }
	    if (fis != null)
	    {
		try
		{
		    fis.close();
		} catch (Exception ee)
		{
		    ee.printStackTrace();
		}
	    }
	    dis = null;
	}
	return dis;
    }

    //消息提示，不占用用户操作
    /**
     * @param msg
     * @param duration
     *                --Toast.LENGTH_LONG Toast.LENGTH_SHORT
     * @param gravity
     *                --Gravity.TOP
     * @param offsetX
     * @param offsetY
     */
    public static void showToast(final String msg, final int duration,
	    final int gravity, final int offsetX, final int offsetY)
    {
	// The toast is built and shown when the handler runs the Runnable, not during this call, so it
	// works from threads other than the handler's.
	handler.post(new Runnable()
	{
	    @Override
	    public void run()
	    {
		Toast toast = Toast.makeText(mainActivity, msg, duration);
		toast.setGravity(gravity, offsetX, offsetY);
		toast.show();
	    }
	});
    }

    //消息提示，不占用用户操作
    public static void showToast(String msg, int duration, int gravity)
    {
	showToast(msg, duration, gravity, 0, 0);
    }

    //消息提示，不占用用户操作
    public static void showToast(String msg)
    {
	showToast(msg, Toast.LENGTH_SHORT, Gravity.TOP);
    }

    public static int usedMemK;
    public static int availMemK;

    public static void getMemoryInfo()
    {
    }

    //输出AlertDialog
    private static AlertDialog alert;

    public static void showAlert(final String title, final String msg,
	    final boolean cancelable)
    {
	// The old dialog is dismissed right away on the caller's thread, while the new one is built
	// later on the handler, so alert stays null until that Runnable runs.
	closeAlert();//先关掉
	handler.post(new Runnable()
	{
	    @Override
	    public void run()
	    {
		// The dialog has no buttons; with cancelable false, only closeAlert removes it.
		AlertDialog.Builder adb = new AlertDialog.Builder(mainActivity);
		alert = adb.create();
		alert.setCancelable(cancelable);
		if (title != null)
		{
		    alert.setTitle(title);
		}
		if (msg != null)
		{
		    alert.setMessage(msg);
		}
		alert.show();
	    }
	});
    }

    public static void closeAlert()
    {
	// Clearing the field after dismiss makes isAlertClosed report true.
	if (alert != null)
	{
	    alert.dismiss();
	    alert = null;
	}
    }

    public static boolean isAlertClosed()
    {
	// True when no dialog has been created yet, or when the last one is no longer showing.
	return alert == null || !alert.isShowing();
    }

    /**
     * 自动加:10:11
     * 
     * @param seconds
     * @return
     */
    public static String convertSecondsToFormatedString(long seconds)
    {
	StringBuilder sb = new StringBuilder();

	// Hours appear only when nonzero and are not padded, while minutes and seconds are padded to
	// two digits: 3725 gives "1:02:05" and 65 gives "01:05".
	long hours = seconds / 3600;

	long min = (seconds % 3600) / 60;
	long sec = (seconds % 3600) % 60;

	if (hours > 0)
	{
	    sb.append(hours);
	    sb.append(":");
	}
	if (min < 10)
	{
	    sb.append(0);
	}

	sb.append(min);

	sb.append(":");

	if (sec < 10)
	{
	    sb.append(0);
	}

	sb.append(sec);
	return sb.toString();
    }

    public static void log(String tag, String msg)
    {
    }

    //判断是否相等--精度
    public static boolean isEqual(float x1, float x2)
    {
	return isEqual(x1, x2, 0.001f);
    }

    //判断是否相等-自定义的精度
    public static boolean isEqual(float x1, float x2, float jingDu)
    {
	// The comparison is strict, so a difference exactly equal to jingDu is not equal.
	return Math.abs(x1 - x2) < jingDu;
    }

    //判断是否值是0
    public static boolean isEqualZero(float x1)
    {
	return Math.abs(x1) < 0.001f;
    }

    //获取线的角度
    public static float getLineDegrees(float x1, float y1, float x2,
	    float y2)
    {
	//用SIN求角：sin(θ)=对边/斜边
	float degrees = 90.0f;//角度
	// asin of dy over the hypotenuse gives -90 to 90 degrees; for example, (0, 0) to (1, 1) gives
	// 45. Coincident points skip the division and return the starting value of 90.
	float dx = x2 - x1;//X
	float dy = y2 - y1;//Y
	float dxsqure = dx * dx;//X平方
	float dysqure = dy * dy;//y平方
	float dc2 = dxsqure + dysqure;
	float c = FloatMath.sqrt(dc2);//斜边
	if (c != 0.0f)
	{
	    float sine = dy / c;
	    //弧度转换到角度
	    degrees = (float) Math.toDegrees((Math.asin(sine)));
	    // A leftward dx mirrors the angle across 90: (0, 0) to (-1, 0) gives 180, and (0, 0) to
	    // (-1, -1) turns -45 into 225.
	    if (dx < 0.0f)//180-90
	    {
		degrees = 180.0f - degrees;
	    }
	}
	return degrees;
    }
}
