/*
 * Implements a mobile-profile style graphics context on top of an Android Canvas, drawing text,
 * images, shapes and transformed image regions. It draws through one shared Paint, mPaint, whose
 * color, alpha, style and font many calls rewrite, so a setting made by one call stays in effect
 * for later ones. Image fades use the shared Game.AlphaData and Game.AlphaTime fields, which
 * AlphaControl moves toward 255 by one step per draw. setClip replaces the clip by popping the
 * canvas's last save and saving again, and clipPush and clipPop keep a static stack of clip boxes.
 * The box-blur helpers work on packed ARGB int arrays and write their output transposed, so
 * running a pass twice with the sizes swapped blurs both axes.
 */
package android.api.lcdui;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Stack;

import main.Game;

public class Graphics {
	public static int h;
	public static int w;
	/**
	 * Anchor bits, combined with OR. Horizontal flags are HCENTER, LEFT and RIGHT; vertical flags
	 * are TOP, BOTTOM, VCENTER and BASELINE. Each flag is a distinct power of two, so masking with
	 * it tests that flag alone.
	 */
	public static final int HCENTER = 1;
	public static final int BASELINE = 64;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int VCENTER = 2;
	/**
	 * Stroke styles accepted by setStrokeStyle and stored in mStrokeStyle.
	 */
	public static final int SOLID = 0;
	public static final int DOTTED = 1;
	/**
	 * Target of the drawing methods except drawAt and drawBitmapScale, which take their own
	 * canvas. setCanvas swaps it.
	 */
	public Canvas mCanvas;
	public Paint mPaint;
	/**
	 * Clip origin as set by the float setClip. The int setClip writes mClipX and mClipY instead,
	 * so each pair reflects only its own overload.
	 */
	private float mfClipX, mfClipY;
	private int mClipX, mClipY, mClipWidth, mClipHeight;
	/**
	 * Running total of translate calls. setClip reapplies it after restoring the canvas, because
	 * the restore also discards the canvas translation.
	 */
	private int mTranslateX, mTranslateY;
	private Font mFont;
	private int mSize;
	private char[] mTempChars;
	private RectF mTempRect;
	private Path mTempPath;
	/**
	 * Current color as 24-bit RGB with no alpha. Both setColor overloads and setTextColor keep it
	 * within 24 bits, and the component getters read it.
	 */
	private int mRGB;
	private byte mStrokeStyle;
	 public Paint TextPaint;

	/**
	 * Static, so all Graphics instances share one stack. Each entry is an int[4] of {x, y, width,
	 * height}.
	 */
	public static Stack mClipStack = new Stack();

	/**
	 * Transform codes switched on by drawRegion, drawRegionAlpha and drawRegion2. Any value
	 * outside 0 to 7 matches no case.
	 */
	final int TRANS_NONE = 0;
	final int TRANS_MIRROR_ROT180 = 0x1;
	final int TRANS_MIRROR = 0x2;
	final int TRANS_ROT180 = 0x3;
	final int TRANS_MIRROR_ROT270 = 0x4;
	final int TRANS_ROT90 = 0x5;
	final int TRANS_ROT270 = 0x6;
	final int TRANS_MIRROR_ROT90 = 0x7;

	/**
	 * Integer codes that select how setupPaint configures mPaint.
	 */
	private static final class Mode {
		public static final int FILL = 0;
		public static final int STROKE = 1;
		public static final int TEXT = 2;

		private Mode(String name, int ordinal) {
		}
	}
	 /**
	  * Reused by the three-angle drawCameraImage, which wraps each set of rotations in save and
	  * restore.
	  */
	 Camera camera ;

	/**
	 * The clip starts at the origin with the canvas's full size, and the font starts as the
	 * default font.
	 */
	public Graphics(Canvas canvas) {
		mCanvas = canvas;
	    mClipWidth = canvas.getWidth();
	    mClipHeight = canvas.getHeight();
	    mPaint = new Paint();
	    mPaint.setAntiAlias(true);
	    mPaint.setFilterBitmap(true);
	    mPaint.setStrokeWidth(1.0F);
	    mPaint.setStrokeJoin(Paint.Join.ROUND);
	    mPaint.setStrokeCap(Paint.Cap.SQUARE);

	    this.mFont = Font.getDefaultFont();
	    this.mTempChars = new char[1];
	    this.mTempRect = new RectF();
	    this.mTempPath = new Path();
	    TextPaint = new Paint();
	    camera = new Camera();
	}
	
	/**
	 * Raises Game.AlphaData by step each call so that it ends at exactly 255. If 255 divides
	 * evenly by the step (step 51: 0, 51, ... 255) it simply climbs. Otherwise Game.AlphaTime must
	 * hold 255 / step. With step 10 and AlphaTime 25 it climbs to 250 and then adds the remaining
	 * 5. A step below 1 does nothing.
	 */
	private void AlphaControl(int step) {
		if (step >= 1) {
			if (255 % step == 0) {
				if (Game.AlphaData < 255) {
					Game.AlphaData += step;
				}
			} else if (Game.AlphaTime >= 1) {
				if (Game.AlphaData < Game.AlphaTime * step) {
					Game.AlphaData += step;
				} else if (Game.AlphaData == Game.AlphaTime * step) {
					Game.AlphaData += 255 - Game.AlphaTime * step;
				} else if (Game.AlphaData >= 255) {
					Game.AlphaData = 255;
				}
			}
		}
	}

	/**
	 * Only drawChars calls this, and only when HCENTER or RIGHT is set, so the else branch is the
	 * RIGHT case. With x 100 and width 40, HCENTER gives 80 and RIGHT gives 60.
	 */
	private static int adjustTextX(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			x -= (width >> 1);
		} else {
			x -= width;
		}
		return x;
	}

	/**
	 * BASELINE leaves y as it is; BOTTOM subtracts the part of the font below the baseline; any
	 * other anchor adds the baseline position.
	 */
	private static int adjustTextY(int y, Font font, int anchor) {
		if ((anchor & BASELINE) == 0)
			if ((anchor & BOTTOM) != 0) {
				y -= font.getHeight() - font.getBaselinePosition();
			} else
				y += font.getBaselinePosition();
		return y;
	}

	 /**
	  * Horizontal box blur with radius r, where the fractional part of radius is dropped. It keeps
	  * a running sum per channel: each row starts with a full window of 2r+1 samples, then each
	  * step adds the pixel entering at i + r + 1 and removes the one leaving at i - r. Row y,
	  * column i is written to outPixels[i * height + y], so the output is transposed.
	  */
	 public static void blur(int[] inPixels, int[] outPixels, int width, int height, float radius)
	  {
	    int columns = width - 1;
	    int r = (int)radius;
	    int tableSize = 2 * r + 1;
	    // Lookup table of sum / tableSize for every possible channel sum, which avoids a division
	    // per channel per pixel. With radius 2, tableSize is 5, the largest sum is 255 * 5 = 1275,
	    // and divide[1275] is 255.
	    int[] divide = new int[256 * tableSize];
	    for (int i = 0; i < 256 * tableSize; i++)
	      divide[i] = (i / tableSize);

	    for (int y = 0; y < height; y++)
	    {
	      int index = y;
	      int sumAlpha = 0;
	      int sumRed = 0;
	      int sumGreen = 0;
	      int sumBlue = 0;
	      // Builds the first window. Indices off either edge are clamped, so the edge pixel counts
	      // several times.
	      for (int i = -r; i <= r; i++) {
	        int rgb = inPixels[(y * width + clamp(i, 0, width - 1))];
	        sumAlpha += (rgb >> 24 & 0xFF);
	        sumRed += (rgb >> 16 & 0xFF);
	        sumGreen += (rgb >> 8 & 0xFF);
	        sumBlue += (rgb & 0xFF);
	      }
	      for (int i = 0; i < width; i++) {
	        int pixel = divide[sumAlpha] << 24 | divide[sumRed] << 16 | divide[sumGreen] << 8 | divide[sumBlue];
	        outPixels[index] = pixel;

	        // The entering index is capped at the last column and the leaving index at the first,
	        // so near the edges the edge pixel stands in for missing ones.
	        int x1 = i + r + 1;
	        if (x1 > columns) {
	          x1 = columns;
	        }
	        int x2 = i - r;
	        if (x2 < 0) {
	          x2 = 0;
	        }

	        int newPixel = inPixels[(y * width + x1)];
	        int oldPixel = inPixels[(y * width + x2)];
	        sumAlpha += ((newPixel >> 24 & 0xFF) - (oldPixel >> 24 & 0xFF));
	        // Masking each channel before subtracting, then shifting, keeps the difference signed.
	        // For example, red 0x10 minus red 0x30 gives -0x200000, which shifts to -0x20.
	        sumRed += (((newPixel & 0xFF0000) - (oldPixel & 0xFF0000)) >> 16);
	        sumGreen += (((newPixel & 0xFF00) - (oldPixel & 0xFF00)) >> 8);
	        sumBlue += ((newPixel & 0xFF) - (oldPixel & 0xFF));
	        index += height;
	      }
	    }
	  }
	  /**
	   * Blends each pixel with its left and right neighbours, weighted by the fractional part of
	   * radius, then scales by 1 / (1 + 2 * fraction). With fraction 0.5, f is 0.5 and the result
	   * is (centre + 0.5 * (left + right)) * 0.5. The first and last columns are copied unchanged,
	   * and like blur it writes outPixels[x * height + y].
	   */
	  public static void blurFractional(int[] inPixels, int[] outPixels, int width, int height, float radius) {
	    // Keeps only the fractional part of radius. A whole-number radius gives a fraction of 0
	    // and f of 1, so the pass becomes a plain transposed copy.
	    radius -= (int)radius;
	    float f = 1.0F / (1.0F + 2.0F * radius);
	    int index = 0;

	    for (int y = 0; y < height; y++) {
	      int outIndex = y;
	      outPixels[outIndex] = inPixels[index];
	      outIndex += height;

	      for (int x = 1; x < width - 1; x++) {
	        int i = index + x;
	        int rgb1 = inPixels[(i - 1)];
	        int rgb2 = inPixels[i];
	        int rgb3 = inPixels[(i + 1)];
	        int a1 = rgb1 >> 24 & 0xFF;
	        int r1 = rgb1 >> 16 & 0xFF;
	        int g1 = rgb1 >> 8 & 0xFF;
	        int b1 = rgb1 & 0xFF;
	        int a2 = rgb2 >> 24 & 0xFF;
	        int r2 = rgb2 >> 16 & 0xFF;
	        int g2 = rgb2 >> 8 & 0xFF;
	        int b2 = rgb2 & 0xFF;
	        int a3 = rgb3 >> 24 & 0xFF;
	        int r3 = rgb3 >> 16 & 0xFF;
	        int g3 = rgb3 >> 8 & 0xFF;
	        int b3 = rgb3 & 0xFF;
	        a1 = a2 + (int)((a1 + a3) * radius);
	        r1 = r2 + (int)((r1 + r3) * radius);
	        g1 = g2 + (int)((g1 + g3) * radius);
	        b1 = b2 + (int)((b1 + b3) * radius);
	        a1 = (int)(a1 * f);
	        r1 = (int)(r1 * f);
	        g1 = (int)(g1 * f);
	        b1 = (int)(b1 * f);
	        outPixels[outIndex] = (a1 << 24 | r1 << 16 | g1 << 8 | b1);
	        outIndex += height;
	      }

	      outPixels[outIndex] = inPixels[(index + width - 1)];
	      index += width;
	    }
	  }
	  public static int clamp(int value, int min, int max)
	  {
	    int i;
	    if (value < min)
	      i = min;
	    else if (value > max)
	      i = max;
	    else {
	      i = value;
	    }

	    return i;
	  }
	/**
	 * Restores the box saved by the latest clipPush through the int setClip. Because the stack is
	 * static, pushes and pops must pair across all instances, and popping an empty Stack throws
	 * EmptyStackException.
	 */
	public static void clipPop(Graphics g) {
		int[] clip = (int[]) mClipStack.pop();
		g.setClip(clip[0], clip[1], clip[2],
				clip[3]);
	}

	/**
	 * Records the values from getClipX, getClipY, getClipWidth and getClipHeight. The float
	 * setClip does not update the X and Y values.
	 */
	public static void clipPush(Graphics g) {
		mClipStack.push(new int[] { g.getClipX(), g.getClipY(), g.getClipWidth(),
				g.getClipHeight() });
	}

	/**
	 * Reconfigures the shared paint in place and returns it. Antialiasing is on only for TEXT, and
	 * the style is STROKE only for STROKE. Color and alpha are left as earlier calls set them.
	 */
	private Paint setupPaint(int mode) {
		mPaint.setAntiAlias(mode == Mode.TEXT);
		mPaint.setStyle(mode == Mode.STROKE ? Paint.Style.STROKE
				: Paint.Style.FILL);
		return mPaint;
	}

	/**
	 * Each iteration blurs the rows into outPixels, transposed, then blurs those rows back into
	 * inPixels, which restores the original layout. The fractional pair then does the same, so the
	 * result ends in inPixels and is copied into a new ARGB_8888 bitmap. With iterations 0, only
	 * the fractional passes run.
	 */
	public Drawable BoxBlurFilter(Bitmap bitmap, int xradius, int yradius,
			int iterations) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] inPixels = new int[width * height];
		int[] outPixels = new int[width * height];
		Bitmap output = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.getPixels(inPixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < iterations; i++) {
			blur(inPixels, outPixels, width, height, xradius);
			blur(outPixels, inPixels, height, width, yradius);
		}
		blurFractional(inPixels, outPixels, width, height, xradius);
		blurFractional(outPixels, inPixels, height, width, yradius);
		output.setPixels(inPixels, 0, width, 0, 0, width, height);
		return new BitmapDrawable(output);
	}

	public void DrawSaleString(String text, int x,
			int y, int size, int anchor, boolean bold) {
		this.setFont(Font.getDefaultFont());
		mPaint.setFakeBoldText(bold);
		mPaint.setTextSize(size);
	}

	  /**
	   * Draws with the point taken as the text baseline and no anchor handling. The color and size
	   * stay on mPaint afterwards.
	   */
	  public void DrawSetText(String text, float x, float y, int color, int size){
		  mPaint.setColor(color);
		  mPaint.setTextSize(size);
		  mCanvas.drawText(text, x, y, mPaint);
	  }

	  /**
	   * Sets bold, size and the shared fade alpha, then a default font of that size, then hands
	   * the text to the anchored drawString.
	   */
	  public void DrawString(String text, int x, int y, int anchor, int size, boolean bold){
		  mPaint.setFakeBoldText(bold);
		  mPaint.setTextSize(size);
		  mPaint.setAlpha(Game.AlphaData);
		  this.setFont(null, size);
		  drawString(text, x, y, anchor);
	  }

	  public void DrawStringChangSize(String text, int x, int y, int size, int anchor){
		  this.setFont(Font.getDefaultFont());
		  mPaint.setTextSize(size);
		  drawString(text, x, y, anchor);
	  }

	  /**
	   * Rotates about the text origin, then undoes the rotation with the negative angle rather
	   * than save and restore, which leaves the canvas save count that setClip checks unchanged.
	   */
	  public void DrawText(String text, float x, float y, float angle, int color, int size){
		  if (angle != 0.0F) {
			  mCanvas.rotate(angle, x, y);
		  }
	  
		  mPaint.setColor(color);
		  mPaint.setTextSize(size);
		  mCanvas.drawText(text, x, y, mPaint);
		  if (angle != 0.0F) {
			  mCanvas.rotate(-angle, x, y);
		  }
	  }
	public Bitmap DrawableChangeBitmap(Bitmap bitmap, int xradius,
			int yradius, int iterations) {
		return ((BitmapDrawable) BoxBlurFilter(bitmap, xradius,
				yradius, iterations)).getBitmap();
	}

	
	/**
	 * Intersects with the current canvas clip instead of replacing it, and leaves the mClip fields
	 * alone, so the getClip methods keep reporting the last setClip. (width | height) < 0 is true
	 * when either size is negative, because the sign bit survives the OR.
	 */
	public void clipRect(float x, float y,
			int width, int height) {
		if ((width | height) < 0) {
			width = height = 0;
		}

		mCanvas.clipRect(x, y, width + x,
				height + y);
	}
	public void clipRect(int x, int y, int width,
			int height) {
		if ((width | height) < 0) {
			width = height = 0;
		}
		mCanvas.clipRect(x, y, x + width,
				y + height);

	}

	private void doCopyArea(int srcX, int srcY, int width,
			int height, int destX, int destY, int anchor) {
	}

	/**
	 * HCENTER offsets by half the width and RIGHT by the full width; RIGHT is tested second, so it
	 * wins if both are set. BOTTOM likewise wins over VCENTER. For example, a 64x32 bitmap at
	 * (100, 50) with HCENTER|VCENTER is drawn at (68, 34).
	 */
	private void drawAlphaImage(Bitmap bitmap, int x,
			int y, int anchor) {
		int i = 0;
		int j = 0;

		if ((anchor & HCENTER) > 0) {
			i = bitmap.getWidth() >> 1;
		}
		if ((anchor & RIGHT) > 0) {
			i = bitmap.getWidth();
		}

		if ((anchor & VCENTER) > 0) {
			j = bitmap.getHeight() >> 1;
		}
		if ((anchor & BOTTOM) > 0) {
			j = bitmap.getHeight();
		}

		mPaint.setAlpha(Game.AlphaData);
		mCanvas.drawBitmap(bitmap, x - i, y - j, mPaint);
	}

	private void drawAlphaImage(Bitmap bitmap, int x,
			int y, int anchor, int step) {
		// Seeds Game.AlphaTime on first use; with step 10 it becomes 25.
		if ((Game.AlphaTime == 0) && (step != 0)) {
			Game.AlphaTime = (255 / step);
		}
		int i = 0;
		int j = 0;
		if ((anchor & HCENTER) > 0) {
			i = bitmap.getWidth() >> 1;
		}
		if ((anchor & RIGHT) > 0) {
			i = bitmap.getWidth();
		}

		if ((anchor & VCENTER) > 0) {
			j = bitmap.getHeight() >> 1;
		}
		if ((anchor & BOTTOM) > 0) {
			j = bitmap.getHeight();
		}

		// Advances the shared alpha by one step before drawing. The value lives in Game, so the
		// fade continues across calls and frames.
		AlphaControl(step);
		mPaint.setAlpha(Game.AlphaData);
		mCanvas.drawBitmap(bitmap, x - i, y - j, mPaint);
	}

	/**
	 * This float-position overload draws with the current Game.AlphaData, while the int overload
	 * forces full opacity.
	 */
	private void drawImage(Bitmap bitmap, float x, float y,
			int anchor) {
		int i = 0;
		int j = 0;
		if ((anchor & HCENTER) > 0) {
			i = bitmap.getWidth() >> 1;
		}
		if ((anchor & RIGHT) > 0) {
			i = bitmap.getWidth();
		}

		if ((anchor & VCENTER) > 0) {
			j = bitmap.getHeight() >> 1;
		}
		if ((anchor & BOTTOM) > 0) {
			j = bitmap.getHeight();
		}
		mPaint.setAlpha(Game.AlphaData);
		mCanvas.drawBitmap(bitmap, x - i, y - j, mPaint);
	}
	

	private void drawImage(Bitmap bitmap, int x,
			int y, int anchor) {
		int i = 0;
		int j = 0;
		if ((anchor & HCENTER) > 0) {
			i = bitmap.getWidth() >> 1;
		}
		if ((anchor & RIGHT) > 0) {
			i = bitmap.getWidth();
		}

		if ((anchor & VCENTER) > 0) {
			j = bitmap.getHeight() >> 1;
		}
		if ((anchor & BOTTOM) > 0) {
			j = bitmap.getHeight();
		}
		// Leaves mPaint's alpha at 255 for whatever draws next.
		mPaint.setAlpha(255);
		mCanvas.drawBitmap(bitmap, x - i, y - j, mPaint);
	
	}

	public void drawAlphaImage(Image image, int x, int y,
			int anchor) {
		drawAlphaImage(image.mBitmap, x, y, anchor);
	}

	public void drawAlphaImage(Image image, int x, int y,
			int anchor, int step) {
		drawAlphaImage(image.mBitmap, x, y, anchor,
				step);
	}

	/**
	 * Scales about the image centre: translating by x + (1 - fx) * dx keeps the centre at x + dx.
	 * With width 100 and fx 0.5, dx is 50 and the translation is x + 25, so the 50-pixel image
	 * spans x + 25 to x + 75. dx comes from integer division, so odd sizes lose the half pixel.
	 */
	public void drawAlphaImageScale(Image image, int x,
			int y, float fx, float fy) {
		float dx = image.getWidth() / 2;
		float dy = image.getHeight() / 2;
		m.reset();
		m.setScale(fx, fy);
		m.postTranslate(x + (1.0F - fx) * dx, y
				+ (1.0F - fy) * dy);
		mPaint.setAlpha(Game.AlphaData);
		mCanvas.drawBitmap(image.mBitmap, m, mPaint);
	}

	public void drawArc(int x, int y, int width,
			int height, int startAngle, int arcAngle) {

	}

	/**
	 * The shadow path tints the drawable with a fixed color through SRC_IN, skews it and halves
	 * its height, then clears the filter. save and restore limit the translate, skew and scale to
	 * this one draw.
	 */
	public void drawAt(Canvas canvas, Drawable drawable,
			int x, int y, boolean shadow) {
		if (shadow) {
			drawable.setColorFilter(2130706432, PorterDuff.Mode.SRC_IN);
		}
		canvas.save();
		canvas.translate(x, y);
		if (shadow) {
			canvas.skew(-0.9F, 0.0F);
			canvas.scale(1.0F, 0.5F);
		}
		drawable.draw(canvas);
		if (shadow) {
			drawable.clearColorFilter();
		}

		canvas.restore();
	}

	/**
	 * Scales about one of five pivots: position 1 uses (1, 1), 2 the top-right, 3 the bottom-left,
	 * 4 the bottom-right, and any other value the centre. Translating by pivot * (1 - f) keeps the
	 * pivot in place. The caller's matrix is overwritten, and the bitmap is drawn relative to the
	 * canvas origin.
	 */
	public void drawBitmapScale(Canvas canvas, Bitmap bitmap, float fx,
			float fy, Matrix matrix, int position, Paint paint) {
		int dx1 = 1;
		int dy1 = 1;

		matrix.setScale(fx, fy);
		switch (position) {
		case 1:
			matrix.postTranslate(dx1 * (1 - fx), dy1 * (1 - fy));
			break;
		case 2:
			matrix.postTranslate(bitmap.getWidth() * (1 - fx), dy1 * (1 - fy));
			break;
		case 3:
			matrix.postTranslate(dx1 * (1 - fx), bitmap.getHeight() * (1 - fy));
			break;
		case 4:
			matrix.postTranslate(bitmap.getWidth() * (1 - fx), bitmap
					.getHeight()
					* (1 - fy));
			break;
		default:
			matrix.postTranslate(bitmap.getWidth() / 2 * (1 - fx), bitmap
					.getHeight()
					/ 2 * (1 - fy));
			break;
		}
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	public void drawCameraImage(Image image, int x, int y, int angle) {
		// Replaces image.mBitmap with what drawCameraBitmap returns. This method draws nothing to
		// the canvas.
		image.mBitmap = image.drawCameraBitmap(image.mBitmap, x, y, angle);

	}
	
	//3d旋转
	public void drawCameraImage(Image image, int x, int y, int angleX, int angleY, int angleZ) {
		// The camera rotates about the origin, so preTranslate first moves the image centre there
		// and postTranslate then moves it to (x + centerX, y + centerY). The rotated image is
		// therefore centred where the unrotated one would sit with its top-left at (x, y).
		int centerX = image.getWidth() / 2;
		int centerY = image.getHeight() / 2;
		camera.save(); //保存
		camera.rotateX(angleX); //x轴旋转
		camera.rotateY(angleY); //y轴旋转
		camera.rotateZ(angleZ); //z轴旋转
		Matrix matrix = new Matrix();
		camera.getMatrix(matrix); //获取matrix
		camera.restore(); //恢复
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(x + centerX, y + centerY);
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
		mCanvas.drawBitmap(image.mBitmap, matrix, mPaint);
	}
	
	public void drawChangeImageColor(Image image, int color){
		// Replaces the image's bitmap with the converted one rather than drawing anything.
		image.mBitmap = image.toGrayscale(image.mBitmap, color);
	}

	public void drawChangeImageDgree(Image image, int angle) {
		 //耗资源。不要一直旋转
		image.mBitmap = image.getRotatedBitmap(image.mBitmap, angle);
	}

	public void drawChar(char c, int x, int y,
			int anchor) {
		mTempChars[0] = c;
		drawChars(mTempChars, 0, 1, x, y, anchor);
	}

	/**
	 * Measures the characters only when centring or right alignment needs the width; left-anchored
	 * text uses x directly. adjustTextY handles vertical placement, and setupPaint(TEXT) sets
	 * antialiasing on and the FILL style.
	 */
	public void drawChars(char[] data, int offset, int len,
			int x, int y, int anchor) {
		int i = 0;
		if ((anchor & (HCENTER | RIGHT)) != 0) {
			i = mFont.charsWidth(data, offset, len);
			i = adjustTextX(x, i, anchor);
		} else {
			i = x;
		}
		int j = adjustTextY(y, mFont, anchor);
		mCanvas.drawText(data, offset, len, i, j,
				setupPaint(Mode.TEXT));
	}

	public void drawImage(Image image, float x, float y, int anchor) {
		drawImage(image.mBitmap, x, y, anchor);
	}

	public void drawImage(Image image, int x, int y,
			int anchor) {
		drawImage(image.mBitmap, x, y, anchor);
	}

	/**
	 * Returns a new bitmap with the shadow underneath and the source on top; the source bitmap is
	 * only read.
	 */
	public Bitmap drawImageDropShadow(Bitmap image, int shadowColor) {
		int[] offset = new int[2];
		BlurMaskFilter blurFilter = new BlurMaskFilter(1,
				BlurMaskFilter.Blur.NORMAL);
		Paint shadowPaint = new Paint();
		shadowPaint.setAlpha(50);
		shadowPaint.setColor(shadowColor);
		shadowPaint.setMaskFilter(blurFilter);
		// extractAlpha returns an alpha-only bitmap grown by the blur and fills offset with where
		// the source sits inside it. It is copied to a mutable ARGB_8888 bitmap so the source can
		// be drawn on top at that offset.
		Bitmap shadowImage = image.extractAlpha(shadowPaint, offset)
				.copy(Bitmap.Config.ARGB_8888, true);
		Canvas c = new Canvas(shadowImage);
		c.drawBitmap(image, offset[0], offset[1], null);
		return shadowImage;
	}

	/**
	 * Rotates about the origin, then reads back the 2x2 rotation part (arr[0], arr[1], arr[3],
	 * arr[4]) and translates so the image centre lands on (x, y). Here (x, y) is the centre, not
	 * the top-left. At angle 0, tdx is x - dx, so a 100-wide image starts at x - 50.
	 */
	public void drawImageRotate(Image image, int x, int y, int angle) {
		float[] arr = new float[9];
		float dx = image.getWidth() / 2;
		float dy = image.getHeight() / 2;
		m.reset();
		m.postRotate(angle);
		m.getValues(arr);
		float tdx = x - arr[0] * dx - arr[1] * dy;
		float tdy = y - arr[3] * dx - arr[4] * dy;
		m.postTranslate(tdx, tdy);
		mPaint.setAlpha(255);
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
		mCanvas.drawBitmap(image.mBitmap, m, mPaint);
	}
	

	/**
	 * Uses the same centre-keeping scale as drawAlphaImageScale, but with whatever alpha mPaint
	 * already holds.
	 */
	public void drawImageScale(Image image, int x, int y, float fx, float fy) {
		float dx = image.getWidth() / 2;
		float dy = image.getHeight() / 2;
		m.reset ();
		m.setScale(fx, fy);
		m.postTranslate(x + (1 - fx) * dx, y + (1 - fy) * dy);
		mCanvas.drawBitmap(image.mBitmap, m, mPaint);
	}

	/**
	 * anchor picks the point the scale keeps fixed, as in drawBitmapScale. For case 4 with a
	 * 100x60 image and fx = fy = 0.5, the translation is (x + 50, y + 30), so the bottom-right
	 * corner stays at (x + 100, y + 60).
	 */
	public void drawImageScale(Image image, int x, int y, float fx, float fy,
			int anchor) {
		m.reset();
		
		m.setScale(fx, fy);
		float dx;
		float dy;
		 switch(anchor) {  
         case 1:  
        	 dx=1;
        	 dy=1;
        	 m.postTranslate(x + (1 - fx) * dx, y + (1 - fy) * dy);  
			break; 
         case 2:  
        	 dx=image.getWidth();
        	 dy=1;
        	 m.postTranslate(x + (1 - fx) * dx, y + (1 - fy) * dy);  
        	 break;
         case 3:  
        	 dx=1;
        	 dy=image.getHeight();
        	 m.postTranslate(x + (1 - fx) * dx, y + (1 - fy) * dy);  
			 break;
         case 4:  
        	 dx=image.getWidth();
        	 dy=image.getHeight();
        	 m.postTranslate(x + (1 - fx) * dx, y + (1 - fy) * dy);  
        	 break;
        	 default:
        		 dx=image.getWidth()/2;
            	 dy=image.getHeight()/2;
            	 m.postTranslate(x + (1 - fx) * dx, y + (1 - fy) * dy);  
				break;
         }  
		mCanvas.drawBitmap(image.mBitmap, m, mPaint);
	}

	/**
	 * Scales, then rotates, about the origin. Because arr then holds the combined scale and
	 * rotation, the read-back translation centres the scaled image on (x, y).
	 */
	public void drawImageScaleRotate(Image image, int x, int y, float angle,
			float fx, float fy) {
		float[] arr = new float[9];
		float dx = image.getWidth() / 2;
		float dy = image.getHeight() / 2;
		m.reset();
		m.postScale(fx, fy);
		m.postRotate(angle);
		m.getValues(arr);
		float tdx = x - arr[0] * dx - arr[1] * dy;
		float tdy = y - arr[3] * dx - arr[4] * dy;
		m.postTranslate(tdx, tdy);
		mCanvas.drawBitmap(image.mBitmap, m, mPaint);
	}

	/**
	 * Draws from the upper endpoint to the lower one and adds half a pixel to every coordinate, so
	 * a one-pixel stroke falls on pixel centres.
	 */
	public void drawLine(int x1, int y1, int x2,
			int y2) {
		Paint paint = setupPaint(Mode.STROKE);
		float fromX;
		float fromY;
		float toX;
		float toY;
			// draw from the upper end point to the lower one
			if (y1 > y2) {
				fromX = x2;
				fromY = y2;
				toX = x1;
				toY = y1;
			} else {
				fromX = x1;
				fromY = y1;
				toX = x2;
				toY = y2;
			}
			mCanvas.drawLine(fromX + 0.5F, fromY + 0.5F, toX + 0.5F, toY + 0.5F,
					paint);
	}
	/**
	 * Allocates a new bitmap each call. scanlength is the row stride within rgbData, starting at
	 * offset. Without processAlpha, the RGB_565 config drops alpha and reduces color depth.
	 */
	public void drawRGB(int[] rgbData, int offset, int scanlength,
			int x, int y, int width, int height,
			boolean processAlpha) {
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				processAlpha ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		bitmap.setPixels(rgbData, offset, scanlength, 0, 0, width,
				height);
		mCanvas.drawBitmap(bitmap, x, y, mPaint);
	}

	public void drawRect(int x, int y, int width,
			int height) {
		// Nothing is drawn if width or height is negative. A zero size draws a single line;
		// otherwise the outline spans x to x + width, so x = 10, w = 20 spans 10 to 30.
		if ((width | height) >= 0) {
			if (width == 0) {
				drawLine(x, y, x, y
						+ height);
			} else if (height == 0) {
				drawLine(x, y, x + width,
						y);
			} else {
				mCanvas.drawRect(x, y, x
						+ width, y + height,
						setupPaint(Mode.STROKE));
			}
		}
	}

	/**
	 * Draws at full opacity.
	 */
	public void drawRegion(Image image, int x, int y, int w, int h, int transform,
			int destX, int destY, int anchor) {
		drawRegion(image,x, y, w, h, transform,
				destX, destY, anchor,255);
	}

	
	/**
	 * Draws source rectangle (x, y, w, h) with the chosen transform at the anchored destination.
	 * Each case sets m to flip or rotate the whole image into non-negative coordinates and maps
	 * the region's origin into that frame. The final postTranslate(destX - x, destY - y) moves
	 * that mapped origin onto the destination.
	 */
	public void drawRegion(Image image, int x, int y, int w, int h, int transform,
			int destX, int destY, int anchor,int alpha) {
		// i, j: drawn width and height after the transform
		int i = w;
		int j = h;
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();

		switch (transform) {
		case TRANS_NONE:

			// setScale and setRotate in the other cases replace m entirely. A transform outside 0
			// to 7 leaves m as the previous call left it.
			m.reset();
			break;
		case TRANS_MIRROR_ROT180:

			// A mirror followed by a 180° turn is a vertical flip, so only y maps to imageHeight -
			// (y + h).
			m.setScale(-1, 1);
			m.postRotate(180);
			m.postTranslate(0, imageHeight);
			y = imageHeight - (y + j);
			break;

		case TRANS_MIRROR:

			// After the mirror, source x maps to imageWidth - x, so the region's left edge becomes
			// imageWidth - (x + w). For example, an image 100 wide with region x 10 and w 20 gives
			// 70.
			x = imageWidth - (x + i);
			m.setScale(-1, 1);
			m.postTranslate(imageWidth, 0);
			break;

		case TRANS_ROT180:

			m.setRotate(180);
			m.postTranslate(imageWidth, imageHeight);

			x = imageWidth - (x + i);
			y = imageHeight - (y + j);

			break;

		case TRANS_MIRROR_ROT270:

			m.setScale(-1, 1);
			m.postRotate(270);

			// A mirror followed by 270° maps (x, y) to (y, x), a transpose. Swapping the
			// coordinates and sizes is enough, and no shift is needed.
			int temp = x;
			x = y;
			y = temp;

			temp = i;
			i = j;
			j = temp;

			break;
		case TRANS_ROT90:

			m.setRotate(90);
			m.postTranslate(imageHeight, 0);

			// A 90° turn swaps the axes, so the drawn box is h wide and w high for the anchor
			// math.
			temp = x;
			x = y;
			y = temp;

			temp = i;
			i = j;
			j = temp;

			// After the rotation and the imageHeight shift, source y maps to imageHeight - y. The
			// new left edge is therefore imageHeight - (y + h).
			x = imageHeight-(x+i);
			break;
		case TRANS_ROT270:

			m.setRotate(270);
			m.postTranslate(0, imageWidth);

			temp = x;
			x = y;
			y = temp;

			temp = i;
			i = j;
			j = temp;

			// After the 270° turn and the imageWidth shift, source x maps to imageWidth - x. This
			// gives the new top edge.
			y = imageWidth-(y+j);
			break;
		case TRANS_MIRROR_ROT90:
			// A mirror followed by 90° maps (x, y) to (imageHeight - y, imageWidth - x), so both
			// new coordinates are measured from the far edges.
			m.setScale(-1, 1);
			m.postRotate(90);
			m.postTranslate(imageHeight, imageWidth);
			
			temp = y;
			y = imageWidth-(x+i);
			x = imageHeight-(temp+j);
			
			temp = i;
			i = j;
			j = temp;
			break;
		}

		// Anchoring uses the transformed size. Unlike drawAlphaImage, the flags subtract
		// cumulatively, so HCENTER|RIGHT shifts by one and a half widths.
		if ((anchor & HCENTER) > 0) {
			destX -= i >> 1;
		}
		if ((anchor & RIGHT) > 0) {
			destX -= i;
		}
		if ((anchor & VCENTER) > 0) {
			destY -= j >> 1;
		}
		if ((anchor & BOTTOM) > 0) {
			destY -= j;
		}
		m.postTranslate(destX - x, destY - y);
		m.preScale(1.0F, 1.0F);
		
		// Only when w is 16 is the clip narrowed to the drawn box.
		if (w == 16) {
			setClip(destX, destY, i, j);
			}
		mPaint.setAlpha(alpha);
		mCanvas.drawBitmap(image.mBitmap, m, mPaint);
			// Resets the clip to the full MainCanvas screen size, which discards any clip the
			// caller set before this call.
			setClip(0, 0, MainCanvas.ScreenW, MainCanvas.ScreenH);

	}
	  /**
	   * Bakes the transform into a new bitmap of the region with Bitmap.createBitmap, where
	   * MirrorMatrix is a horizontal flip, then draws its top-left at (x_dest, y_dest) with no
	   * paint. A new bitmap is allocated on every call.
	   */
	  public void drawRegion2(Image src, int x_src, int y_src, int width, int height, int flip_type, int x_dest, int y_dest, int anchor)
	  {
		  Matrix posMatrix = new Matrix();
		  Matrix MirrorMatrix = new Matrix();
		  Bitmap bitmap = null;
		  Rect region = new Rect();
		  region.left = x_src;
		  region.right = (x_src + width);
		  region.top = y_src;
		  region.bottom = (y_src + height);
		  float[] mirrorY = { -1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 
				  0.0F, 0.0F, 0.0F, 1.0F };
		  MirrorMatrix.setValues(mirrorY);
		  switch (flip_type)
		  {
		  case TRANS_NONE:
			  bitmap = Bitmap.createBitmap(src.getBitmap(), region.left, region.top, region.width(), region.height(), posMatrix, true);
			  break;
		  case TRANS_MIRROR_ROT180:
			  posMatrix.postConcat(MirrorMatrix);
			  posMatrix.preRotate(180.0F);
			  bitmap = Bitmap.createBitmap(src.getBitmap(),region.left, region.top,region.width(),region.height(), posMatrix,true);
			  break;
		  case TRANS_MIRROR:
			  posMatrix.postConcat(MirrorMatrix);
			  bitmap = Bitmap.createBitmap(src.getBitmap(), region.left, region.top,region.width() ,region.height() , posMatrix,true);
			  break;
		  case TRANS_ROT180:
			  posMatrix.preRotate(180.0F);
			  bitmap = Bitmap.createBitmap(src.getBitmap(), region.left, region.top,region.width() , region.height(),posMatrix,true);
			  break;

		  case TRANS_MIRROR_ROT270:
			  posMatrix.postConcat(MirrorMatrix);
			  posMatrix.preRotate(270.0F);
			  bitmap = Bitmap.createBitmap(src.getBitmap(), region.left, region.top,region.width() , region.height() ,posMatrix,true);
			  break;
		  case TRANS_ROT90:
			  posMatrix.preRotate(90.0F);
			  bitmap = Bitmap.createBitmap(src.getBitmap(),region.left, region.top, region.width() ,region.height(), posMatrix,true);
			  break;
		  case TRANS_ROT270:
			  posMatrix.preRotate(270.0F);
			  bitmap = Bitmap.createBitmap(src.getBitmap(),region.left, region.top, region.width(),region.height() , posMatrix,true);
			  break;
		  case TRANS_MIRROR_ROT90:
			  posMatrix.postConcat(MirrorMatrix);
			  posMatrix.preRotate(90.0F);
			  bitmap = Bitmap.createBitmap(src.getBitmap(), region.left, region.top, region.width() 	,region.height()  , 	posMatrix,true);
			  break;
		  }
		  mCanvas.drawBitmap(bitmap, x_dest, y_dest, null);
	  }
	
	/**
	 * Repeats drawRegion's transform and anchor steps line for line, so any change there must be
	 * repeated here and in the stepped overload.
	 */
	public void drawRegionAlpha(Image image, int x, int y, int w, int h, int transform,
			int destX, int destY, int anchor) {
		// i, j: drawn width and height after the transform
		int i = w;
		int j = h;
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();

		switch (transform) {
		case TRANS_NONE:

			m.reset();
			break;
		case TRANS_MIRROR_ROT180:

			m.setScale(-1, 1);
			m.postRotate(180);
			m.postTranslate(0, imageHeight);
			y = imageHeight - (y + j);
			break;

		case TRANS_MIRROR:

			x = imageWidth - (x + i);
			m.setScale(-1, 1);
			m.postTranslate(imageWidth, 0);
			break;

		case TRANS_ROT180:

			m.setRotate(180);
			m.postTranslate(imageWidth, imageHeight);

			x = imageWidth - (x + i);
			y = imageHeight - (y + j);

			break;

		case TRANS_MIRROR_ROT270:

			m.setScale(-1, 1);
			m.postRotate(270);

			int temp = x;
			x = y;
			y = temp;

			temp = i;
			i = j;
			j = temp;

			break;
		case TRANS_ROT90:

			m.setRotate(90);
			m.postTranslate(imageHeight, 0);

			temp = x;
			x = y;
			y = temp;

			temp = i;
			i = j;
			j = temp;

			x = imageHeight-(x+i);
			break;
		case TRANS_ROT270:

			m.setRotate(270);
			m.postTranslate(0, imageWidth);

			temp = x;
			x = y;
			y = temp;

			temp = i;
			i = j;
			j = temp;

			y = imageWidth-(y+j);
			break;
		case TRANS_MIRROR_ROT90:
			m.setScale(-1, 1);
			m.postRotate(90);
			m.postTranslate(imageHeight, imageWidth);
			
			temp = y;
			y = imageWidth-(x+i);
			x = imageHeight-(temp+j);
			
			temp = i;
			i = j;
			j = temp;
			break;
		}

		if ((anchor & HCENTER) > 0) {
			destX -= i >> 1;
		}
		if ((anchor & RIGHT) > 0) {
			destX -= i;
		}
		if ((anchor & VCENTER) > 0) {
			destY -= j >> 1;
		}
		if ((anchor & BOTTOM) > 0) {
			destY -= j;
		}
		m.postTranslate(destX - x, destY - y);
		m.preScale(1.0F, 1.0F);
		
		if (w == 16) {
			setClip(destX, destY, i, j);
			}
		// Same as drawRegion, but the alpha comes from Game.AlphaData instead of an argument.
		mPaint.setAlpha(Game.AlphaData);

		mCanvas.drawBitmap(image.mBitmap, m, mPaint);
			setClip(0, 0, MainCanvas.ScreenW, MainCanvas.ScreenH);

	}

	public void drawRegionAlpha(Image image, int x, int y, int w, int h, int transform,
			int destX, int destY, int anchor, int step) {
		// Seeds Game.AlphaTime exactly as the stepped drawAlphaImage does; AlphaControl below then
		// advances the fade by one step per call.
		if ((Game.AlphaTime == 0) && (step != 0)) {
			Game.AlphaTime = (255 / step);
		}
		// i, j: drawn width and height after the transform
		int i = w;
		int j = h;
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();

		switch (transform) {
		case TRANS_NONE:

			m.reset();
			break;
		case TRANS_MIRROR_ROT180:

			m.setScale(-1, 1);
			m.postRotate(180);
			m.postTranslate(0, imageHeight);
			y = imageHeight - (y + j);
			break;

		case TRANS_MIRROR:

			x = imageWidth - (x + i);
			m.setScale(-1, 1);
			m.postTranslate(imageWidth, 0);
			break;

		case TRANS_ROT180:

			m.setRotate(180);
			m.postTranslate(imageWidth, imageHeight);

			x = imageWidth - (x + i);
			y = imageHeight - (y + j);

			break;

		case TRANS_MIRROR_ROT270:

			m.setScale(-1, 1);
			m.postRotate(270);

			int temp = x;
			x = y;
			y = temp;

			temp = i;
			i = j;
			j = temp;

			break;
		case TRANS_ROT90:

			m.setRotate(90);
			m.postTranslate(imageHeight, 0);

			temp = x;
			x = y;
			y = temp;

			temp = i;
			i = j;
			j = temp;

			x = imageHeight-(x+i);
			break;
		case TRANS_ROT270:

			m.setRotate(270);
			m.postTranslate(0, imageWidth);

			temp = x;
			x = y;
			y = temp;

			temp = i;
			i = j;
			j = temp;

			y = imageWidth-(y+j);
			break;
		case TRANS_MIRROR_ROT90:
			m.setScale(-1, 1);
			m.postRotate(90);
			m.postTranslate(imageHeight, imageWidth);
			
			temp = y;
			y = imageWidth-(x+i);
			x = imageHeight-(temp+j);
			
			temp = i;
			i = j;
			j = temp;
			break;
		}

		if ((anchor & HCENTER) > 0) {
			destX -= i >> 1;
		}
		if ((anchor & RIGHT) > 0) {
			destX -= i;
		}
		if ((anchor & VCENTER) > 0) {
			destY -= j >> 1;
		}
		if ((anchor & BOTTOM) > 0) {
			destY -= j;
		}
		m.postTranslate(destX - x, destY - y);
		m.preScale(1.0F, 1.0F);
		
		if (w == 16) {
			setClip(destX, destY, i, j);
			}
		AlphaControl(step);
		mPaint.setAlpha(Game.AlphaData);
		mCanvas.drawBitmap(image.mBitmap, m, mPaint);
		
			setClip(0, 0, MainCanvas.ScreenW, MainCanvas.ScreenH);

	}
	/**
	 * Outlines with the same half-pixel offset as drawLine. The arc sizes are treated as diameters
	 * and halved into the radii Canvas expects.
	 */
	public void drawRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
		mTempRect.set(x + 0.5F, y + 0.5F, x + width + 0.5F, y
				+ height + 0.5F);
		mCanvas.drawRoundRect(mTempRect, arcWidth * 0.5F, arcHeight * 0.5F,
				setupPaint(Mode.STROKE));
	}

	public void drawString(String text, int x, int y, int anchor) {
		// Anchor 0 is treated as LEFT|TOP.
		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		// Horizontal alignment goes through Paint.setTextAlign rather than shifting x. A mix such
		// as HCENTER|RIGHT matches no case and stays left-aligned.
		switch (anchor & (HCENTER | LEFT | RIGHT)) {
		case HCENTER:
			mPaint.setTextAlign(Paint.Align.CENTER);
			break;
		case RIGHT:
			mPaint.setTextAlign(Paint.Align.RIGHT);
			break;
		}
		
		if (mFont == null) {
			mFont = Font.getDefaultFont();
		}
		
		
		// TOP moves the baseline down by the font's baseline offset, BOTTOM lifts it by the part
		// below the baseline, and VCENTER lifts it by half of that. Combinations with two vertical
		// flags, and anchors with no vertical flag, leave y as the baseline.
		switch (anchor & (TOP | BASELINE | BOTTOM | VCENTER)) {
		case BASELINE:
			break;
		case TOP:
			y += mFont.getBaselinePosition();
			break;
		case BOTTOM:
			y-=mFont.getHeight()-mFont.getBaselinePosition();
			break;
		case VCENTER:
			y-=(mFont.getHeight()-mFont.getBaselinePosition())>>1;
			break;
		}
		mCanvas.drawText(text, x, y, mPaint);
		// Restores left alignment so later drawText calls on the shared paint start from LEFT.
		mPaint.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * Same as DrawString, except that the paint's alpha is left unchanged.
	 */
	public void drawString(String text, int x, int y, int anchor, int size, boolean bold) {
		mPaint.setFakeBoldText(bold);
		mPaint.setTextSize(size);
		this.setFont(null, size);
		drawString(text, x, y, anchor);
	}

	public void drawSubstring(String text, int offset, int len,
			int x, int y, int anchor) {
		// substring throws if offset or len goes past the text.
		drawString(text.substring(offset, offset + len), x, y,
				anchor);
	}

	public void drawSubstring(String text, int offset, int len,
			int x, int y, int anchor, int size, boolean bold) {
		mPaint.setFakeBoldText(bold);
		mPaint.setTextSize(size);
		this.setFont(null, size);
		drawString(text.substring(offset, offset + len), x, y,
				anchor);
	}

	public void drawgif(Bitmap bitmap, int x, int y, int anchor) {
		// Goes through the int drawImage, so it draws fully opaque.
		drawImage(bitmap, x, y, anchor);
	}

	/**
	 * Angles here count from twelve o'clock, while Canvas counts from three o'clock, hence the 90
	 * subtracted. startAngle 0 with arcAngle 90 fills the top-right quarter, and useCenter true
	 * makes it a pie slice. The paint style is whatever an earlier call left, since setupPaint is
	 * not called.
	 */
	public void fillArc(int x, int y, int width, int height, float startAngle,
			float arcAngle, int alpha) {
		mPaint.setAlpha(alpha);
		mCanvas.drawArc(
						new RectF(x + 0,  y + 0,
						width + x, height + y), startAngle - 90.0F,
						arcAngle, true, mPaint);
	}
	
	public void fillArc(int x, int y, int width, int height,
			int startAngle, int arcAngle) {
		// Forces full opacity, which stays on mPaint afterwards.
		mPaint.setAlpha(255);
		mCanvas.drawArc(
				new RectF(x+0 , y+0 ,
						width +x , height + y ), startAngle - 90,
				arcAngle, true, mPaint);
	}

	public void fillRect(int x, int y, int width,
			int height) {
		// Uses the alpha already on mPaint; setColor resets it to 255.
		mCanvas.drawRect(x, y, x + width,
				y + height, setupPaint(Mode.FILL));
	}
	public void fillRect(int x, int y, int width, int height, int alpha, int red, int green, int blue) {
		// The ARGB color stays on mPaint, and mRGB is not updated.
		mPaint.setARGB(alpha, red, green, blue);
		mCanvas.drawRect(x, y, x + width, y + height, mPaint);
	}

	public void fillRoundRect(int x, int y, int width,
			int height, int arcWidth, int arcHeight) {
		// Unlike drawRoundRect, there is no half-pixel offset, so fills sit on whole-pixel edges.
		mTempRect.set(x, y, x + width, y + height);
		mCanvas.drawRoundRect(mTempRect, arcWidth * 0.5F, arcHeight * 0.5F,
				setupPaint(Mode.FILL));
	}

	public void fillTriangle(int x1, int y1, int x2, int y2,int x3, int y3) {
		mTempPath.reset();
		// The fill closes the path back to the first point, so only two lineTo calls are needed.
		mTempPath.moveTo(x1, y1);
		mTempPath.lineTo(x2, y2);
		mTempPath.lineTo(x3, y3);
		mCanvas.drawPath(mTempPath, setupPaint(Mode.FILL));
	}

	public int getBlueComponent() {
		return mRGB & 0xFF;
	}

	public int getClipHeight() {
		return this.mClipHeight;
	}

	public int getClipWidth() {
		return this.mClipWidth;
	}

	public int getClipX() {
		return this.mClipX;
	}

	public int getClipY() {
		return this.mClipY;
	}

	public float getClipfX() {
		return mfClipX;
	}

	public float getClipfY() {
		return mfClipY;
	}

	public int getColor() {
		return mRGB;
	}

	public int getDisplayColor() {
		return this.mRGB;
	}

	public Font getFont() {
		return mFont;
	}

	public int getFontHeight() {
		return mFont == null ? 0 : mFont.getHeight();
	}
	 
	public int getGrayScale()
	  {
	    int r = getRedComponent();
	    int g = getGreenComponent();
	    int b = getBlueComponent();
	    // Weighted brightness in 16-bit fixed point. The weights are about 0.30, 0.59 and 0.11 of
	    // 65536 and add up to exactly 65536, so white (255, 255, 255) returns 255.
	    return r * 19661 + g * 38666 + b * 7209 >> 16;
	  }
	public int getGreenComponent() {
		return mRGB >> 8 & 0xFF;
	}
	 
	public int getRedComponent()
	  {
	    // No mask is needed because mRGB never holds more than 24 bits.
	    return mRGB >> 16;
	  }
	public int getSrokeStyle() {
		return mStrokeStyle;
	}

	public int getTranslateX() {
		return mTranslateX;
	}

	public int getTranslateY() {
		return mTranslateY;
	}

	public void setARGBColor(int argb)
	  {
	    // Sets only the paint, so getColor and the component getters keep reporting the previous
	    // mRGB.
	    this.mPaint.setColor(argb);
	  }
	public void setAlpha(int alpha) {
		this.mPaint.setAlpha(alpha);
	}

	public void setCanvas(Canvas canvas)
	  {
	    // Resets the clip size to the new canvas but keeps the clip origin, the translation totals
	    // and the font.
	    this.mCanvas = canvas;
	    this.mClipWidth = canvas.getWidth();
	    this.mClipHeight = canvas.getHeight();
	    this.mPaint.setStrokeWidth(1.0F);
	    this.mPaint.setStrokeCap(Paint.Cap.SQUARE);
	  }

	/**
	 * Replaces the clip rather than intersecting it. When more than one save is on the canvas, the
	 * latest one is popped, dropping the old clip and translation; a fresh save then gets the new
	 * clip and the accumulated translation again. Sizes are zeroed only when their sum is
	 * negative, so width -5 with height 10 passes through.
	 */
	public void setClip(float x, float y, float width, float height) {
		if (width + height < 0.0F) {
			width = height = 0;
		}
		try {
			if (mCanvas.getSaveCount() > 1)
				mCanvas.restore();
		} catch (Exception e) {
			// A failed restore is printed and the new clip is still applied.
			e.printStackTrace();
		}
		mCanvas.save();
		// The clip is set before the translation is reapplied, so its coordinates are
		// untranslated.
		mCanvas.clipRect(x, y, x + width, y + height);
		mCanvas.translate(mTranslateX, mTranslateY);
		mfClipX = x;
		mfClipY = y;
		mClipWidth = ((int) width);
		mClipHeight = ((int) height);
	}
	public void setClip(int x, int y, int width,int height) {
		// Zeroes both sizes when either is negative, because the sign bit survives the OR.
		if ((width | height) < 0) {
			width = height = 0;
		}
		try {
			if (mCanvas.getSaveCount() > 1)
				mCanvas.restore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mCanvas.save();
		mCanvas.clipRect(x, y, x + width, y
				+ height);
		mCanvas.translate(mTranslateX, mTranslateY);
		mClipX = x;
		mClipY = y;
		mClipWidth = width;
		mClipHeight = height;
	}

	public void setColor(int rgb) {
		mRGB = rgb & 0xFFFFFF;
		// Forces alpha to 255, overriding any earlier setAlpha or fade alpha until the next
		// change.
		mPaint.setColor(0xFF000000 | mRGB);
	}

	public void setColor(int red, int green, int blue) {
		// Shifting the OR right by 8 rejects any component outside 0 to 255. Negative values fail
		// too, since their sign bits shift down to -1.
		if (((red | green | blue) >> 8) != 0) {
			throw new IllegalArgumentException();
		}
		mRGB = ((red << 16) | (green << 8) | blue);
		mPaint.setColor(0xFF000000 | mRGB);
	}

	public void setFont(Font font) {
		if (font == null) {
			font = Font.getDefaultFont();
		}
		mFont = font;
		font.setupPaint(mPaint);
	}

	public void setFont(Font font, int size) {
		if (font == null) {
			// A null font falls back to the default font at the requested size, and the paint gets
			// that size as well.
			font = Font.getDefaultFont(size);
		}
		mFont = font;
		font.setupPaint(mPaint, size);
	}

	public void setGrayScale(int value)
	  {
	    setColor(value, value, value);
	  }
	
	public void setStrokeStyle(int style) {
		if ((style != SOLID) && (style != DOTTED)) {
			throw new IllegalArgumentException();
		}
		mStrokeStyle = ((byte) style);
	}

	
	public void setTextColor(int rgb) {
		mRGB = rgb & 0xFFFFFF;
		// mRGB changes too, so getColor reports this text color even though mPaint keeps its own
		// color.
		TextPaint.setColor(0xFF000000 | mRGB);
	}

	/**
	 * Adds to the running totals as well as moving the canvas, because setClip restores the canvas
	 * state and must reapply the whole offset. A zero offset skips both steps.
	 */
	public void translate(int x, int y) {
		if ((x | y) != 0) {
			mTranslateX += x;
			mTranslateY += y;
			mCanvas.translate(x, y);
		}
	}
	 public void copyArea(int srcX, int srcY, int width,
			int height, int destX, int destY, int anchor)
	  {
	  }
	
	/**
	 * Scratch matrix shared by the image transform methods. Most reset or overwrite it before use,
	 * and the drawRegion methods leave their last transform in it.
	 */
	public Matrix m = new Matrix();

}
