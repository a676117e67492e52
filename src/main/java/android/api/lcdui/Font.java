/*
 * Supplies text metrics for J2ME-style drawing, one shared instance per pixel size. getDefaultFont
 * builds each size once and caches it. The constructor sets up a private Paint with the default
 * typeface at that size and works out the line height and baseline from its font metrics. Width
 * queries measure with that Paint under its own lock, so threads sharing a cached Font never use
 * one Paint at once. The overloads that take a size go through the cache to the Font of that size.
 */
package android.api.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * A J2ME-style font: a text size in pixels, measured with its own Paint. Instances are cached by
 * size, because TextUtil asks for one per character.
 */
public class Font {
	private static final int DEFAULT_SIZE = 20;
	private static final HashMap<Integer, Font> fonts = new HashMap<Integer, Font>();

	private final int size;
	private final Paint paint = new Paint();
	private final int height;
	private final int baseline;

	private Font(int size) {
		this.size = size;
		setupPaint(paint);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative above the baseline, so descent minus ascent is the full extent:
		// ascent -18.6 and descent 4.9 give a height of ceil(23.5) = 24 and a baseline of
		// round(18.6) = 19.
		height = (int) Math.ceil(fm.descent - fm.ascent);
		baseline = Math.round(-fm.ascent);
	}

	public static Font getDefaultFont() {
		return getDefaultFont(DEFAULT_SIZE);
	}

	/**
	 * Synchronized so two threads asking for a new size at once don't both build and store a Font.
	 * Sizes are never removed from the map.
	 */
	public static synchronized Font getDefaultFont(int size) {
		Font font = fonts.get(size);
		if (font == null) {
			font = new Font(size);
			fonts.put(size, font);
		}
		return font;
	}

	/**
	 * Line height: the distance from the top of the ascent to the bottom of the descent.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Distance from the top of the line to the baseline.
	 */
	public int getBaselinePosition() {
		return baseline;
	}

	public int charsWidth(char[] ch, int offset, int length) {
		synchronized (paint) {
			// Rounded up, so a run never measures narrower than its fractional width.
			return (int) Math.ceil(paint.measureText(ch, offset, length));
		}
	}

	/**
	 * The receiver's own size plays no part: the width comes from the cached Font of the given
	 * size.
	 */
	public int charWidth(char c, int size) {
		return getDefaultFont(size).stringWidth(String.valueOf(c));
	}

	public int stringWidth(String s) {
		synchronized (paint) {
			return (int) Math.ceil(paint.measureText(s));
		}
	}

	public int stringWidth(String s, int size) {
		return getDefaultFont(size).stringWidth(s);
	}

	/**
	 * Sets only the typeface and the text size; colour, alpha and style stay as they are.
	 */
	public void setupPaint(Paint p) {
		setupPaint(p, size);
	}

	public void setupPaint(Paint p, int size) {
		p.setTypeface(Typeface.DEFAULT);
		p.setTextSize(size);
	}
}
