/*
 * Puts Android Bitmaps behind the J2ME Image calls. The static factories load a PNG asset, make a
 * white mutable bitmap, or build one from ARGB pixels. getGraphics wraps the bitmap in a Canvas so
 * Graphics can draw into it. The remaining instance methods are bitmap effects: each takes its
 * source as an argument and returns a new bitmap, leaving the receiver untouched.
 */
package android.api.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.king86.kbzr.Demo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A J2ME-style image over one Bitmap. Graphics may replace mBitmap in place, so the size is
 * always read from the current bitmap.
 */
public class Image {
	public Bitmap mBitmap;

	private Image(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	/**
	 * Loads an asset. The path has a leading slash, as in Load.IS: "/UI/UI1.png" opens asset
	 * "UI/UI1.png". A missing or undecodable file throws IOException.
	 */
	public static Image createImage(String path) throws IOException {
		// The finally block closes the stream whether decoding succeeds or throws. BitmapFactory
		// returns null for data it can't decode instead of throwing, hence the check after it.
		InputStream is = Demo.Midlet.getAssets().open(path.substring(1));
		Bitmap bitmap;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// ARGB_8888 keeps the alpha channel and full colour depth, the same config
			// createImage(int, int) uses.
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmap = BitmapFactory.decodeStream(is, null, opts);
		} finally {
			is.close();
		}
		if (bitmap == null) {
			throw new IOException("cannot decode " + path);
		}
		return new Image(bitmap);
	}

	/**
	 * A new mutable image, filled white as in J2ME.
	 */
	public static Image createImage(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFFFFFFFF);
		return new Image(bitmap);
	}

	/**
	 * Without processAlpha every pixel is made opaque, as in J2ME; the caller's array is left as
	 * it is.
	 */
	public static Image createRGBImage(int[] argb, int w, int h, boolean processAlpha) {
		int[] pixels = argb;
		if (!processAlpha) {
			pixels = new int[w * h];
			for (int i = 0; i < pixels.length; i++) {
				// OR-ing in 0xFF000000 sets the alpha byte to full, so 0x00336699 becomes
				// 0xFF336699. argb must hold at least w * h entries.
				pixels[i] = argb[i] | 0xFF000000;
			}
		}
		// With processAlpha the alpha bytes are taken as given, so a pixel with alpha 0 is
		// transparent.
		return new Image(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
	}

	public int getWidth() {
		return mBitmap.getWidth();
	}

	public int getHeight() {
		return mBitmap.getHeight();
	}

	/**
	 * Only for images from createImage(int, int): an asset bitmap is immutable.
	 */
	public Graphics getGraphics() {
		return new Graphics(new Canvas(mBitmap));
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void getRGB(int[] rgb, int offset, int scanlength, int x, int y, int w, int h) {
		// The arguments pass straight to Bitmap.getPixels: offset and scanlength place the rows in
		// rgb, and x, y, w, h must lie inside the bitmap.
		mBitmap.getPixels(rgb, offset, scanlength, x, y, w, h);
	}

	/**
	 * A copy of src turned by angle degrees about its vertical centre line, in perspective. x and
	 * y, the caller's drawing position, do not change the result.
	 */
	public Bitmap drawCameraBitmap(Bitmap src, int x, int y, int angle) {
		int w = src.getWidth();
		int h = src.getHeight();
		Camera camera = new Camera();
		Matrix matrix = new Matrix();
		camera.rotateY(angle);
		camera.getMatrix(matrix);
		// Camera turns about the origin, so the source is first moved to centre on it and then
		// moved back. For a 100x60 bitmap that is -50,-30 and then +50,+30, so the turn is about
		// the middle.
		matrix.preTranslate(-w / 2, -h / 2);
		matrix.postTranslate(w / 2, h / 2);
		// The output keeps the source's size, so whatever the perspective pushes past the edges is
		// cut off.
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		new Canvas(out).drawBitmap(src, matrix, paint);
		return out;
	}

	/**
	 * A grey copy of src. color is not used.
	 */
	public Bitmap toGrayscale(Bitmap src, int color) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 makes each pixel's three colour channels equal to its luminance and leaves
		// alpha as it is.
		cm.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}

	public Bitmap getRotatedBitmap(Bitmap src, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// With a rotation matrix createBitmap sizes the result to the rotated bounds, so a 100x60
		// bitmap turned 90 degrees comes out 60x100. true turns on filtering.
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}
}
