/*
 * Loads a tile map from a binary stream, loads its tile sheets, and draws the visible part each
 * frame. It draws either straight from the tile layers or through a wrap-around offscreen buffer.
 * initMapData reads the header, the layer grids and the per-tile check bytes, then CreatMapImage
 * loads the sheets and turns drawing on. SHOW_MAP picks the path from BufferMAP; the buffered path
 * remembers the last painted tile range and repaints only newly exposed columns or rows, then
 * copies up to four pieces of the ring buffer. Both paths decode each cell as a flip code in the
 * top three bits and a tile number in the low 13, and share the static X and Y scratch fields with
 * getTerrainRotate.
 */
package king86;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import java.io.DataInputStream;
import java.io.InputStream;

public final class Map {

	public static final int BITS = 8;
	/**
	 * Pixels taken off Control.height; the map view is Control.height - tiao tall in both drawing
	 * paths and in the buffer size.
	 */
	public static int tiao = 0;
	public static boolean BufferMAP = false;
	public static boolean isBlackScreen = false;
	private static byte MapLayerNum, MapImageNum;
	private static byte[] ImageID;
	/**
	 * One grid per drawn layer (MapLayerNum - 1 of them), each holding TileBorderWidth *
	 * TileBorderHeight cells in the row-major order given by getTile; -1 marks an empty cell.
	 */
	private static short[][] MapData;
	/**
	 * One byte per tile, indexed like MapData; getTilePro reads its sign and low five bits,
	 * getTileHorizontal one of its upper bits.
	 */
	private static byte[] MapCheckData;
	private static short TileBorderWidth, TileBorderHeight;
	private static byte TileWidth, TileHeight;
	private static byte[][] MapData_Byte;
	private static Image[] s_imgLevel;
	/**
	 * Tile columns in each sheet, used to turn a tile number into a source row and column.
	 */
	private static int[] s_iTerrainPicWidth;
	private static Image[] MapBlack;
	private static boolean isMapBlack = false;
	private static boolean isFarMapBlack = false;
	private static boolean isDrawMap = false;
	/**
	 * While true, the next buffered SHOW_MAP repaints the whole visible range into the buffer
	 * instead of only the edges.
	 */
	public static boolean s_bPaintBuffer = true;
	private static Image s_imgBuffer;
	/**
	 * Inclusive tile range last painted into the buffer; compared with the new range to find which
	 * columns or rows need repainting.
	 */
	private static int m_iBeginX, m_iEndX;
	private static int m_iBeginY, m_iEndY;
	public static int s_iBufferWidth;
	public static int s_iBufferHeight;
	private static Graphics g3;
	/**
	 * Scratch source coordinates set before getTerrainRotate, which mirrors them in place for the
	 * following draw call.
	 */
	static int X, Y;

	/**
	 * Drops the sheets and sets isBlackScreen, so both SHOW_MAP paths skip drawing until
	 * CreatMapImage loads sheets again.
	 */
	public static void ClearMapImage() {
		isBlackScreen = true;
		if (s_imgLevel != null) {
			for (int i = 0; i < s_imgLevel.length; i++) {
				s_imgLevel[i] = null;
			}
			s_imgLevel = null;
		}
		MapBlack = null;
	}

	public static void CloseFarMapBlack() {
		isFarMapBlack = false;
	}

	public static void CloseMapBlack() {
		isMapBlack = false;
	}

	/**
	 * Needs initMapData to have set MapImageNum, ImageID and TileWidth first. When BufferMAP is
	 * set, NewMapBufferImage forces the tile size to 64 before the sheet column counts below are
	 * computed, so those counts use 64.
	 */
	private static void CreatMapImage(String[] imgMapBlack) {
		if (imgMapBlack != null) {
			// Exactly two entries are read, so a non-null argument needs at least two names.
			MapBlack = new Image[2];
			for (int i = 0; i < MapBlack.length; i++) {
				MapBlack[i] = Load.LoadImage(imgMapBlack[i]);
			}
			isMapBlack = true;
		}
		if (BufferMAP) {
			NewMapBufferImage();
			s_bPaintBuffer = true;
		}
		s_imgLevel = new Image[MapImageNum];
		s_iTerrainPicWidth = new int[MapImageNum];
		for (int i = 0; i < MapImageNum; i++) {
			if (s_imgLevel[i] == null) {
				s_imgLevel[i] = Load.LoadImage("/map/" + ImageID[i] + ".png");
			}
			s_iTerrainPicWidth[i] = s_imgLevel[i].getWidth() / TileWidth;
		}
		isBlackScreen = false;
		isDrawMap = true;
	}

	/**
	 * Sizes the buffer to the view plus two tiles each way, rounded down to a multiple of 64 by
	 * masking, which works because 64 is a power of two. Example: Control.width 240 gives (128 +
	 * 240) & ~63 = 320. The image is created only once; later calls recompute the sizes and keep
	 * the existing image.
	 */
	public static void NewMapBufferImage() {
		TileWidth = 64;
		TileHeight = 64;
		s_iBufferWidth = ((2 * TileWidth) + Control.width) & ~(TileWidth - 1);
		s_iBufferHeight = (Control.height - tiao + 2 * TileHeight) & ~(TileHeight - 1);
		if (s_imgBuffer == null) {
			s_imgBuffer = Image.createImage(s_iBufferWidth, s_iBufferHeight);
			g3 = s_imgBuffer.getGraphics();
		}
	}

	public static void OpenFarMapBlack() {
		isFarMapBlack = true;
	}

	public static void OpenMapBlack() {
		isMapBlack = true;
	}

	/**
	 * Clears the screen, then paints through the ring buffer or falls back to direct drawing. In
	 * the buffer, positions wrap modulo its size, so tile column c sits at pixel TileWidth * c %
	 * s_iBufferWidth.
	 */
	public static void SHOW_MAP(int MapX, int MapY_Top, Graphics g) {	
		Paint.clearRect(g, 0);
		if (isDrawMap) {
			if (BufferMAP) {
				if (!isBlackScreen) {					
					// Visible tile range, inclusive at both ends and one tile past the screen
					// edge, so a partly shown tile is covered.
					int beginX = MapX / TileWidth;
					int endX = beginX + (Control.width  / TileWidth + 1);
					int beginY = MapY_Top / TileHeight;
					int endY = beginY + (Control.height - tiao) / TileHeight + 1;					
										
					if (s_bPaintBuffer) {

						s_bPaintBuffer = false;

						renderTerrain(beginX, beginY, endX, endY);

						m_iBeginX = beginX;
						m_iEndX = endX;
						m_iBeginY = beginY;
						m_iEndY = endY;
					}

					// Horizontal scroll repaints only the columns outside the previous range, over
					// the new row range. Example: old columns 0..4 and new 2..6 repaint columns
					// 5..6.
					if (m_iBeginX != beginX) {
						int bx, ex;
						if (m_iBeginX < beginX) {
							bx = m_iEndX + 1;
							ex = endX;
						} else {
							bx = beginX;
							ex = m_iBeginX - 1;
						}

						renderTerrain(bx, beginY, ex, endY);

						m_iBeginX = beginX;
						m_iEndX = endX;
					}

					// Vertical scroll works the same way across the new column range; the column
					// pass runs first, so after a diagonal move both edges are up to date.
					if (m_iBeginY != beginY) {
						int by, ey;
						if (m_iBeginY < beginY) {
							by = m_iEndY + 1;
							ey = endY;
						} else {
							by = beginY;
							ey = m_iBeginY - 1;
						}
						renderTerrain(beginX, by, endX, ey);

						m_iBeginY = beginY;
						m_iEndY = endY;
					}

					// The view's top-left and bottom-right corners taken modulo the buffer size
					// give where the view sits in the ring buffer.
					int px, py;
					px = MapX % s_iBufferWidth;
					py = MapY_Top % s_iBufferHeight;

					int qx, qy;
					qx = (MapX + Control.width) % s_iBufferWidth;
					qy = (MapY_Top + Control.height - tiao) % s_iBufferHeight;

					// When the far corner wrapped past the buffer edge on an axis, q is not
					// greater than p there, and the view is drawn as two or four pieces, each
					// placed at its screen offset. Example: buffer width 320, screen width 240,
					// MapX 200 gives px 200 and qx 120, so 120 pixels come from the right end and
					// 120 from the left.
					if (qx > px) {
						if (qy > py)
							renderTerrain(g, px, py, Control.width, Control.height-tiao, 0, 0);
						else {
							renderTerrain(g, px, py, Control.width, Control.height-tiao - qy, 0, 0);
							renderTerrain(g, px, 0, Control.width, qy, 0, Control.height-tiao - qy);
						}
					} else {
						if (qy > py) {
							renderTerrain(g, px, py, Control.width - qx, Control.height-tiao, 0, 0);
							renderTerrain(g, 0, py, qx, Control.height-tiao, Control.width - qx, 0);
						} else {
							renderTerrain(g, px, py, Control.width - qx, Control.height-tiao - qy, 0, 0);
							renderTerrain(g, px, 0, Control.width - qx, qy, 0, Control.height-tiao - qy);
							renderTerrain(g, 0, py, qx, Control.height-tiao - qy, Control.width - qx, 0);
							renderTerrain(g, 0, 0, qx, qy, Control.width - qx, Control.height-tiao - qy);
						}
					}
				}
			} else {
				SHOW_MAP(g, MapX, MapY_Top);
			}
		}
	}

	/**
	 * Draws every layer of each visible tile straight from the sheets, clipping to the tile's
	 * screen rectangle; cells off the map are skipped.
	 */
	public static void SHOW_MAP(Graphics g, int MapX, int MapY_Top) {

		if (!isBlackScreen) {
			int beginX = MapX / TileWidth;
			int endX = beginX + (Control.width / TileWidth + 1);
			int beginY = MapY_Top / TileHeight;
			int endY = beginY + (Control.height - tiao) / TileHeight + 1;
			for (int iY = beginY; iY <= endY; iY++) {
				for (int iX = beginX; iX <= endX; iX++) {
					int iIndex = getTile(iX, iY);

					if (iIndex == -1)
						continue;
					int iTX = TileWidth * iX - MapX;
					int iTY = TileHeight * iY - MapY_Top;

					for (byte i = 0; i < MapLayerNum - 1; i++) {
						if (MapData[i][iIndex] == -1)
							continue;

						int iLoadIDX = s_iTerrainPicWidth[i];

						// Signed shift of the short gives the flip code for getTerrainRotate.
						// Layer i always reads sheet i, so the file needs at least as many sheets
						// as drawn layers.
						int iRot = MapData[i][iIndex] >> 13;

						int iNum = MapData[i][iIndex] & 0x1fff;

						// Tile number to sheet cell: with 8 columns, tile 19 is at row 2, column
						// 3, so the source is (3 * TileWidth, 2 * TileHeight).
						int srcY = TileHeight * (iNum / iLoadIDX);
						int srcX = TileWidth * (iNum % iLoadIDX);
						// getTerrainRotate mirrors the static X and Y in place
						X = srcX;
						Y = srcY;

						int rot = getTerrainRotate(iRot,
								s_imgLevel[i].getWidth(),
								s_imgLevel[i].getHeight());

						Paint.clip(g, iTX, iTY, TileWidth, TileHeight);

						Paint.DrawImageKing86(g, s_imgLevel[i], iTX, iTY, rot,
								X, Y, srcX, srcY, TileWidth, TileHeight);
					}
				}
			}
		}
	}

	/**
	 * Draws repeating background strips. Images at least as wide as the screen are drawn once at
	 * the origin; narrower ones are repeated width / imageWidth + 2 times from a negative start
	 * offset. A negative HEIGHT is replaced by the first image's height and kept for later images.
	 * With img null the strip is filled with black.
	 */
	public static void Show_back(Graphics g, Image[] img, int x, int HEIGHT,
			int speed) {

		int w;
		x /= 2;
		if (img != null) {
			for (int i = 0; i < img.length; i++) {
				if (HEIGHT < 0) {
					HEIGHT = img[i].getHeight();
				}
				if (img[i].getWidth() >= Control.width) {
					Paint.clip(g, 0, 0, Control.width, HEIGHT);
					Paint.DrawPicFull(g, img[i], 0, 0, 20);
				} else {
					int tileCount = 0;
					tileCount = Control.width / img[i].getWidth() + 2;

					int realWidth = 0;
					if (i == 0) {
						realWidth = x / 2;
					} else {
						realWidth = x;
					}

					// x is already halved, the first image halves it again, then it is divided by
					// speed + 1 and wrapped by image width. Example: x 600 becomes 300; second
					// image, speed 1, width 100 gives offset -(150 % 100) = -50.
					int offset = -((realWidth / (speed + 1)) % img[i]
							.getWidth());
					for (int j = 0; j < tileCount; j++) {
						w = img[i].getWidth();
						w = offset + img[i].getWidth() * j + w > Control.width ? Control.width
								- (offset + img[i].getWidth() * j)
								: img[i].getWidth();
						Paint.clip(g, 0, 0, Control.width, HEIGHT);
						Paint.DrawPicFull(g, img[i],
								offset + img[i].getWidth() * j, -1, 0);
					}
				}
			}
		} else {
			g.setColor(0);
			g.setClip(0, 0, Control.width, HEIGHT);
			g.fillRect(0, 0, Control.width, HEIGHT);
		}
	}

	public static int getMapHeight() {
		return TileBorderHeight * TileHeight;
	}

	public static int getMapTileHeight() {
		return TileHeight;
	}

	public static int getMapTileWidth() {
		return TileWidth;
	}

	public static int getMapWidth() {
		return TileBorderWidth * TileWidth;
	}

	/**
	 * Flag value 2 mirrors X across the sheet and gives rot 1, value 1 mirrors Y and gives rot 2,
	 * both give rot 3. Example: with a 256-wide sheet and 32-wide tiles, X 0 becomes 256 - 0 - 32
	 * = 224.
	 */
	private static int getTerrainRotate(int iRot, int picWidth, int picHeight) {
		int rot = 0;
		if (iRot == 0) {
			rot = 0;
		} else if ((iRot & 2) != 0) {
			if ((iRot & 1) != 0) {
				rot = 3;
				X = picWidth - X - TileWidth;
				Y = picHeight - Y - TileHeight;
			} else {
				rot = 1;
				X = picWidth - X - TileWidth;
			}
		} else if ((iRot & 1) != 0) {
			rot = 2;
			Y = picHeight - Y - TileHeight;
		}
		return rot;
	}

	/**
	 * Row-major cell index, or -1 outside the map; every MapData and MapCheckData lookup goes
	 * through it.
	 */
	public static int getTile(int X, int Y) {
		if (X < 0 || X >= TileBorderWidth || Y < 0 || Y >= TileBorderHeight) {
			return -1;
		}
		return Y * TileBorderWidth + X;
	}

	public static boolean getTileHorizontal(int iX, int iY) {
		if (getTile(iX, iY) < 0) {
			return false;
		}
		// The byte is sign-extended, shifted right by 5 and tested with 0x02, which is bit 6 of
		// the stored byte.
		if (((byte) ((MapCheckData[getTile(iX, iY)]) >> 5) & 0x02) != 0) {
			return true;
		}
		return false;
	}

	public static byte getTilePro(int iX, int iY) {
		if (iX < 0 || iX >= TileBorderWidth || iY < 0
				|| iY >= TileBorderHeight) {
			return 0;
		}
		// Negative check bytes report -1, others their low five bits; positions off the map report
		// 0.
		return MapCheckData[getTile(iX, iY)] < 0 ? (byte) -1 : (byte) (MapCheckData[getTile(
				iX, iY)] & 0x1f);
	}

	/**
	 * Reads in order: sheet count and IDs, layer count, tile size, map size in tiles, the short
	 * grids, then one check byte per tile. A missing stream turns drawing off and returns before
	 * any sheet loads; a read error is printed and sheet loading still runs on whatever was read.
	 */
	public static void initMapData(String mapName, String[] imgMapBlack) {
		try {
			InputStream is = Load.IS(mapName);
			if (is == null) {
				isDrawMap = false;
				return;

			}
			DataInputStream dis = new DataInputStream(is);
			MapImageNum = dis.readByte();
			ImageID = new byte[MapImageNum];
			for (int i = 0; i < ImageID.length; i++) {
				ImageID[i] = dis.readByte();
			}
			MapLayerNum = dis.readByte();
			TileWidth = dis.readByte();
			TileHeight = dis.readByte();
			TileBorderWidth = dis.readShort();
			TileBorderHeight = dis.readShort();
			// Only MapLayerNum - 1 short grids are stored; both drawing loops use the same bound.
			MapData = new short[MapLayerNum - 1][TileBorderWidth * TileBorderHeight];
			for (int i = 0; i < MapData.length; i++) {
				for (int j = 0; j < MapData[i].length; j++) {
					MapData[i][j] = dis.readShort();
				}
			}
			MapCheckData = new byte[TileBorderWidth * TileBorderHeight];

			for (int i = 0; i < MapCheckData.length; i++) {
				MapCheckData[i] = dis.readByte();
			}
			dis.close();
			is.close();
		} catch (Exception e) {
			System.out.println("Map_err");
		}
		CreatMapImage(imgMapBlack);
	}

	/**
	 * Paints the inclusive tile range into the ring buffer, starting at each tile's wrapped
	 * position and stepping one tile at a time with wrap-around, which stays aligned because the
	 * buffer size is a multiple of the tile size. Cells off the map keep the old buffer contents;
	 * an empty first layer is filled with opaque black so earlier pixels don't show under the
	 * upper layers.
	 */
	private static void renderTerrain(int beginX, int beginY, int endX, int endY) {
		int sy = TileHeight * beginY % s_iBufferHeight;

		for (int iY = beginY; iY <= endY; iY++) {
			int sx = TileWidth * beginX % s_iBufferWidth;
			for (int iX = beginX; iX <= endX; iX++) {
				int iIndex = getTile(iX, iY);

				Paint.clip(g3, sx, sy, TileWidth, TileHeight);

				if (iIndex != -1) {
					for (byte i = 0; i < MapLayerNum - 1; i++) {
						if (MapData[i][iIndex] == -1) {
							if (i == 0) {
								Paint.DrawBox(g3, sx, sy, TileWidth,
										TileHeight, 0xFF000000);
							}
							continue;
						}
						int iLoadIDX = s_iTerrainPicWidth[i];

						int iRot = MapData[i][iIndex] >> 13;

						int iNum = MapData[i][iIndex] & 0x1fff;

						int srcY = TileHeight * (iNum / iLoadIDX);
						int srcX = TileWidth * (iNum % iLoadIDX);
						// getTerrainRotate mirrors the static X and Y in place
						X = srcX;
						Y = srcY;

						int rot = getTerrainRotate(iRot,
								s_imgLevel[i].getWidth(),
								s_imgLevel[i].getHeight());

						Paint.DrawImageKing86(g3, s_imgLevel[i], sx, sy, rot,
								X, Y, srcX, srcY, TileWidth, TileHeight);
					}
				}

				sx += TileWidth;
				if (sx >= s_iBufferWidth)
					sx -= s_iBufferWidth;
			}

			sy += TileHeight;
			if (sy >= s_iBufferHeight)
				sy -= s_iBufferHeight;
		}
	}

	/**
	 * Copies an sw by sh rectangle of the buffer at (sx, sy) to the screen at (dx, dy) by clipping
	 * to the destination and drawing the whole buffer shifted by the difference.
	 */
	public static void renderTerrain(Graphics g, int sx, int sy, int sw,
			int sh, int dx, int dy) {
		Paint.clip(g, dx, dy, sw, sh);
		Paint.DrawPic(g, s_imgBuffer, dx - sx, dy - sy);
	}
}
