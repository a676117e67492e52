/*
 * Reads bundled assets for the game: images through Image.createImage, and binary tables through
 * IS, which opens the path minus its first character from the assets of Demo.Midlet. Each table
 * loader reads big-endian counts and values with DataInputStream and builds flat, jagged,
 * rectangular or nested arrays of ints, shorts or strings. Apart from IS, no method here throws to
 * its caller; on an exception it prints a message and returns null, or -1 for initGate, so callers
 * must check the result.
 */
package king86;

import android.api.lcdui.Image;

import com.king86.kbzr.Demo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Load {

	/**
	 * Returns null when createImage throws IOException; only that exception is caught, so others
	 * reach the caller.
	 */
	public final static Image LoadImage(String pathname) {
		Image image = null;
		try {
			image = Image.createImage(pathname);
		} catch (IOException e) {
			System.out.println("LoadingImage err:" + pathname);
		}
		return image;
	}

	/**
	 * substring(1) drops the leading character, so a path written as /data/a.bin opens data/a.bin
	 * in the assets; a failure to open is thrown, not caught.
	 */
	public static InputStream IS(String path) throws Exception {	
		return new DataInputStream(Demo.Midlet.getAssets().open(path.substring(1)));
	}

	/**
	 * Each byte (0 to 255) is appended as a char, and getBytes("ISO-8859-1") turns every such char
	 * back into the same byte, so the whole file is decoded as UTF-8 at once and characters
	 * spanning several bytes survive. A read error ends the loop early and keeps the bytes read so
	 * far; a failure to open returns null.
	 */
	public final static String loadDataToUTF8(String Data_Path) {
		DataInputStream dis;
		String utf8 = null;
		try {
			dis = new DataInputStream(IS(Data_Path));
			StringBuffer stringbuffer;
			int c;
			for (stringbuffer = new StringBuffer();; stringbuffer.append((char) c)) {

				try {
					c = dis.read();
				} catch (Exception ex) {
					break;
				}

				if (c == -1) {
					break;
				}

			}
			utf8 = new String(stringbuffer.toString().getBytes("ISO-8859-1"),
					"utf-8");
			dis.close();

			return utf8;
		} catch (Exception e) {
		}
		System.out.println("err: loadDataToUTF8");
		return null;
	}

	public final static int[] initIntDate(String FileName) {
		DataInputStream dis;
		int ss[];
		try {
			dis = new DataInputStream(IS(FileName));
			// The layout is one int count n, then n ints; a negative n throws, and the catch turns
			// that into null.
			int b = dis.readInt();
			ss = new int[b];
			// i is a short, so with a count above 32767 it wraps to -32768, the index throws, and
			// the method returns null.
			for (short i = 0; i < ss.length; i++) {
				ss[i] = dis.readInt();
			}
			dis.close();
		} catch (Exception e) {
			System.out.println("Load Date " + FileName + ": err");
			return null;
		}
		System.out.println("Load Date " + FileName + ": OK");
		return ss;
	}

	public final static short[] initShortDate(String FileName) {
		DataInputStream dis;
		short ss[];
		try {
			dis = new DataInputStream(IS(FileName));
			// Same layout as initIntDate but with shorts after the int count; this one also prints
			// the stack trace on failure.
			int b = dis.readInt();
			ss = new short[b];
			for (int i = 0; i < ss.length; i++) {
				ss[i] = dis.readShort();
			}
			dis.close();
			System.out.println("load Data(" + FileName + "):OK");
			return ss;
		} catch (Exception e) {
			System.out.println("load Data(" + FileName + "):ERR");
			e.printStackTrace();
			return null;
		}
	}

	public final static int[][] initTowIntDate(String FileName) {
		DataInputStream dis;
		int ss[][];
		try {
			dis = new DataInputStream(IS(FileName));
			// Jagged layout: an int row count, then for each row its own int length followed by
			// that many ints; for example 2, 1, 7, 0 yields {{7}, {}}.
			int l = dis.readInt();
			ss = new int[l][];
			for (int i = 0; i < l; i++) {
				int length = dis.readInt();
				ss[i] = new int[length];
				for (int j = 0; j < ss[i].length; j++) {
					ss[i][j] = dis.readInt();
				}
			}
			dis.close();
		} catch (Exception e) {
			System.out.println("Load Data(" + FileName + "):err");
			return null;
		}
		System.out.println("Load Data(" + FileName + "):OK");
		return ss;
	}

	public final static short[][] initTowShortDate(String FileName) {
		DataInputStream dis;
		short ss[][];
		try {
			dis = new DataInputStream(IS(FileName));
			// Same jagged layout as initTowIntDate, with row values read as shorts while the
			// counts stay ints.
			int l = dis.readInt();
			ss = new short[l][];
			for (int i = 0; i < l; i++) {
				int length = dis.readInt();
				ss[i] = new short[length];
				for (int j = 0; j < ss[i].length; j++) {
					ss[i][j] = dis.readShort();
				}
			}
			dis.close();
		} catch (Exception e) {
			System.out.println("Load Data(" + FileName + "):err");
			return null;
		}
		System.out.println("Load Data(" + FileName + "):OK");
		return ss;
	}

	public final static int[][] initScript(String FileName) {
		DataInputStream dis;
		int c[][];
		int x, y;
		try {
			dis = new DataInputStream(IS(FileName));
			// Rectangular layout: x rows and y columns, then x*y ints in row order; with x = 2 and
			// y = 3, six ints follow and the fourth lands in c[1][0].
			x = dis.readInt();
			y = dis.readInt();
			c = new int[x][y];
			for (int i = 0; i < x; i++) {
				for (int j = 0; j < y; j++) {
					c[i][j] = dis.readInt();
				}
			}
			dis.close();
			return c;
		} catch (Exception e) {
		}
		System.out.println("Script: err");
		return null;
	}

	public final static short[] initActorScript(String pathname) {
		DataInputStream dis;
		short[] s;
		try {
			dis = new DataInputStream(IS(pathname));
			// Same layout as initShortDate, but no success message is printed, and the short index
			// has the same 32767 limit as initIntDate.
			int l = dis.readInt();
			s = new short[l];
			for (short i = 0; i < s.length; i++) {
				s[i] = dis.readShort();
			}
			dis.close();
		} catch (Exception e) {
			System.out.println("ActorScript: err=" + pathname);
			return null;
		}
		return s;
	}

	public final static String[] loadStringArrayOne(String path) {
		DataInputStream dis;
		String[] text;
		try {
			dis = new DataInputStream(IS(path));
			// The count is a signed short, not an int, so a file holds at most 32767 strings; each
			// one is read with readUTF, a two-byte length followed by modified UTF-8.
			int oneLength = dis.readShort();
			text = new String[oneLength];
			for (int i = 0; i < oneLength; i++) {
				text[i] = dis.readUTF();
			}
			dis.close();
			System.out.println("loadText(" + path + "):OK");
		} catch (Exception e) {
			System.out.println("loadText: err" + path);
			text = null;
		}
		return text;
	}

	public final static String[][] loadStringArrayTwo(String path) {
		DataInputStream dis;
		String[][] text;
		try {
			dis = new DataInputStream(IS(path));
			int oneLength = dis.readShort();
			text = new String[oneLength][];
			for (int i = 0; i < oneLength; i++) {
				int twoLength = dis.readShort();
				text[i] = new String[twoLength];
				for (int j = 0; j < twoLength; j++) {
					text[i][j] = dis.readUTF();
				}
			}
			dis.close();
			System.out.println("loadText(" + path + "):OK");
		} catch (Exception e) {
			System.out.println("loadTowText: err");
			text = null;
		}
		return text;
	}

	public final static String[][][] loadStringArrayThree(String path) {
		DataInputStream dis;
		String[][][] text;
		try {
			dis = new DataInputStream(IS(path));
			// Each short count is read just before the level it sizes, so the file interleaves
			// counts and strings rather than storing all counts first.
			int oneLength = dis.readShort();
			text = new String[oneLength][][];
			for (int i = 0; i < oneLength; i++) {
				int twoLength = dis.readShort();
				text[i] = new String[twoLength][];
				for (int j = 0; j < twoLength; j++) {
					int threeLength = dis.readShort();
					text[i][j] = new String[threeLength];
					for (int k = 0; k < threeLength; k++) {
						text[i][j][k] = dis.readUTF();
					}
				}
			}
			dis.close();
			System.out.println("loadText(" + path + "):OK");
		} catch (Exception e) {
			System.out.println("loadText(" + path + "):ERR");
			text = null;
		}
		return text;
	}

	public final static int initGate(String FileName) {
		DataInputStream dis;
		int a_num;
		try {
			dis = new DataInputStream(IS(FileName));
			// Only the first int of the file is read; a stored -1 cannot be told apart from the
			// failure result.
			a_num = dis.readInt();
			dis.close();
		} catch (Exception e) {
			System.out.println("ActorScript: err=" + FileName);
			return -1;
		}
		return a_num;
	}
}
