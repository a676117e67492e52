/*
 * Loads one actor's sprite data from a binary stream and draws its frames. readAnimData fills flat
 * tables in a fixed order: modules (source x, y, width, height and image index), frames (lists of
 * four-short parts plus eight range shorts), and actions (per-frame triples, four move shorts and
 * a mode mask). The getters look up a frame triple by action and frame. The is methods test bits
 * of an action's mode or codes packed into the triple's third short. renderSprite turns a frame
 * index into module draws from Game.img_Actor, mirroring and rotating each part.
 */
package main;

import android.api.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.InputStream;

import king86.Control;
import king86.Paint;

class Anim
{
	short[] ImageData;
	/**
	 * Five shorts per module: source x, source y, width, height, and image index into
	 * Game.img_Actor.
	 */
	short[] ModuleData;
	/**
	 * One array per frame, with four shorts per part: module index, transform code, x offset, y
	 * offset.
	 */
	short[][] animInfo;

	/**
	 * Eight shorts per frame, read after that frame's parts.
	 */
	short[] deterRange;		
	short[] dateInfo;
	/**
	 * Frame count per action; null means nothing is loaded, and the values bound the frame checks.
	 */
	byte[] inspectInfo;

	/**
	 * Three shorts per frame of each action: frame index into animInfo, delay, and four packed
	 * 4-bit codes.
	 */
	short[][] ActionData;
	/**
	 * Mode bit mask per action, tested by the single-argument is methods.
	 */
	short[] ActionMode;

	short[] moveInfo;

	/**
	 * Set only after readAnimData has read the whole stream.
	 */
	boolean data = false;

	/**
	 * Returns 4-bit field slot (0 to 3) from the frame triple's third short, or -1 when nothing is
	 * loaded or the action or frame is out of range; the shift is slot * 4 before masking, so a
	 * stored 0x3210 gives 2 for slot 2 and 3 for slot 3.
	 */
	private int getAnimSpecial(int action, int frame, int slot)
	{
		if (inspectInfo == null || action < 0
				|| action >= inspectInfo.length || frame < 0
				|| frame >= inspectInfo[action])
		{
			return -1;
		}

		return ActionData[action][(frame * 3 + 2)] >> slot * 4 & 0xF;
	}

	/**
	 * Needs loaded data; before readAnimData, inspectInfo is null and this throws.
	 */
	int getActionNumber()
	{
		return inspectInfo.length;
	}

	int getAnimAttackData(int action, int frame)
	{
		return getAnimSpecial(action, frame, 0);
	}

	/**
	 * A negative stored delay also yields -1, the same value as a bad index.
	 */
	int getAnimDelay(int action, int frame)
	{
		if (inspectInfo == null) {
			return -1;
		}
		if (action < 0 || action >= inspectInfo.length) {
			return -1;
		}
		if (frame < 0 || frame >= inspectInfo[action]) {
			return -1;
		}
		short data = ActionData[action][(frame * 3 + 1)];
		if (data < 0) {
			return -1;
		}
		return data;
	}

	/**
	 * Returns the animInfo index to pass to renderSprite, or -1 on bad input.
	 */
	int getAnimFrame(int action, int frame)
	{
		if (inspectInfo == null || action < 0
				|| action >= inspectInfo.length || frame < 0
				|| frame >= inspectInfo[action])
		{
			return -1;
		}
		return ActionData[action][(frame * 3)];
	}

	int getAnimHitDelay(int action, int frame)
	{
		return getAnimSpecial(action, frame, 1);
	}

	int getAnimMoveX(int action, int frame)
	{
		return getAnimSpecial(action, frame, 2);
	}

	int getAnimSpare(int action, int frame)
	{
		return getAnimSpecial(action, frame, 3);
	}

	/**
	 * Spare codes 2 to 11 and 15 are each tested by their own predicate; -1 from a bad index
	 * matches none of them.
	 */
	boolean isAttackTimes0_5(int action, int frame)
	{
		return getAnimSpare(action, frame) == 4;
	}

	boolean isAttackTimes1_5(int action, int frame)
	{
		return getAnimSpare(action, frame) == 5;
	}

	boolean isAttackTimes5_100(int action, int frame)
	{
		return getAnimSpare(action, frame) == 3;
	}

	/**
	 * Mode-bit tests index ActionMode without range checks, so the action must be valid and data
	 * loaded; bits are 1 invincible, 2 ignore attack, 4 hit-fly, 8 collide stop, 0x10 in sky, 0x20
	 * fighting.
	 */
	boolean isBehitFly(int action)
	{
		return (ActionMode[action] & 0x4) != 0;
	}

	boolean isCloseAll(int action, int frame)
	{
		return getAnimSpare(action, frame) == 15;
	}

	boolean isCollideStop(int action)
	{
		return (ActionMode[action] & 0x8) != 0;
	}

	/**
	 * Returns the raw spare code rather than testing it.
	 */
	int isColourSpare(int action, int frame) {
		return getAnimSpare(action, frame);
	}

	boolean isFighting(int action) {
		return (ActionMode[action] & 0x20) != 0;
	}

	boolean isFrameNegativeMoveX(int action, int frame) {
		return getAnimSpare(action, frame) == 2;
	}

	boolean isHitScreenAction(int action, int frame) {
		return getAnimSpare(action, frame) == 6;
	}

	boolean isHitScreenFlash(int action, int frame) {
		return getAnimSpare(action, frame) == 9;
	}

	boolean isIgnoreAttck(int action) {
		return (ActionMode[action] & 0x2) != 0;
	}

	boolean isInSky(int action) {
		
		return (ActionMode[action] & 0x10) != 0;
	}
	boolean isInvincible(int action) {
		
		return ((ActionMode[action] & 0x1)) != 0;
	}

	boolean isMapBlack(int action, int frame) {
		return getAnimSpare(action, frame) == 10;
	}

	boolean isScreenActionBig(int action, int frame) {
		return getAnimSpare(action, frame) == 8;
	}

	boolean isScreenActionSmail(int action, int frame) {
		return getAnimSpare(action, frame) == 7;
	}

	boolean isStopAnimation(int action, int frame) {
		return getAnimSpare(action, frame) == 11;
	}

	/**
	 * Reads big-endian shorts in the exact order of the file layout, so a format change must
	 * change this order too; a null stream does nothing and leaves data false, and a short stream
	 * throws with tables partly replaced.
	 */
	void readAnimData(InputStream in)
			throws Exception
	{
		if (in != null) {
			DataInputStream dis = new DataInputStream(in);

			int count = 0;

			
			count = dis.readShort();
			ImageData = new short[count];
			for (int i = 0; i < ImageData.length; i++) {
				ImageData[i] = dis.readShort();
			}

			
			count = dis.readShort();
			ModuleData = new short[count * 5];
			for (int i = 0; i < ModuleData.length; i++) {
				ModuleData[i] = dis.readShort();
			}

			
			count = dis.readShort();
			// Sized here so each frame's eight range shorts land at i * 8.
			deterRange = new short[count * 8];
			animInfo = new short[count][];
			for (int i = 0; i < count; i++) {
				int partNum = dis.readShort();
				animInfo[i] = new short[partNum * 4];
				for (int j = 0; j < animInfo[i].length; j++) {
					animInfo[i][j] = dis.readShort();
				}
				for (int j = 0; j < 8; j++) {
					deterRange[(i * 8 + j)] = dis.readShort();
				}
			}

			
			count = dis.readShort();
			inspectInfo = new byte[count];
			ActionMode = new short[count];

			ActionData = new short[count][];
			dateInfo = new short[count];
			moveInfo = new short[count * 4];
			for (int i = 0; i < count; i++) {
				int frameNumber = 0;
				frameNumber = dis.readShort();
				// The frame count is kept as a byte, while the triples are sized from the full
				// count read.
				inspectInfo[i] = (byte) frameNumber;
				ActionData[i] = new short[frameNumber * 3];
				for (int j = 0; j < ActionData[i].length; j++) {
					ActionData[i][j] = dis.readShort();
				}

				for (int j = 0; j < 4; j++)
				{
					moveInfo[(i * 4 + j)] = dis.readShort();
				}

				ActionMode[i] = dis.readShort();
			}

			data = true;
		}
	}
	
	
	/**
	 * Draws animInfo entry frame at (x, y) scaled by f, mirrored horizontally when dx and
	 * vertically when dy, onto Game.g2's canvas through its matrix; module coordinates and image
	 * sizes are multiplied by f first, so later positions are in screen pixels.
	 */
	void renderSprite(int x, int y, float f, boolean dx,
			boolean dy, int frame)
	{
		short[] frameBufer = animInfo[frame];


		for (int j = 0; j < frameBufer.length; j += 4) {
			int module = frameBufer[j] * 5;
			int transformDes = frameBufer[(j + 1)];
			float srcX = ModuleData[module] * f;
			float srcY = ModuleData[(module + 1)] * f;
			float Width = ModuleData[(module + 2)] * f;
			float Height = ModuleData[(module + 3)] * f;
			short imageID = ModuleData[(module + 4)];
			

			// A part whose image is not loaded is logged and skipped, while the rest of the frame
			// still draws.
			if(Game.img_Actor[imageID] == null)
			{
				Data.out("RenderSprite ERR: imgID="+imageID+" Frame="+frame);
				continue;
			}
			
			float imageWidth = Game.img_Actor[imageID].getWidth() *f;
			float imageHeight = Game.img_Actor[imageID].getHeight() *f;
			// Clamps the module to the image: with a 100-wide image, srcX 90 and Width 20 give
			// Width 10, and a part wholly outside is skipped.
			if (srcX + Width > imageWidth) {
				Width = (imageWidth - srcX);
			}
			if (srcY + Height > imageHeight) {
				Height = (imageHeight - srcY);
			}
			if ((Width <= 0.0F) || (Height <= 0.0F)) {
				continue;
			}

			int x_;
			float cw;
			float ch;
			int y_;

			// Mirroring reflects the part's offset around x and moves it left by its on-screen
			// width, which is Height when transform bit 4 rotates the part; toggling bit 1 then
			// flips the part itself.
			if (dx) {
				x_ = (int) (x - frameBufer[(j + 2)] * f);
				if ((transformDes & 0x4) == 0) {
					x_ -= Width;
				}
				else
					x_ -= Height;

				transformDes ^= 1;
			}
			else {
				x_ = (int) (x + frameBufer[(j + 2)] * f);
			}

			if (dy) {
				y_ = (int) (y - frameBufer[(j + 3)] * f);
				if ((transformDes & 0x4) == 0) {
					y_ -= Height;
				}
				else
					y_ -= Width;

				transformDes ^= 2;
			}
			else {
				y_ = (int) (y + frameBufer[(j + 3)] * f);
			}

			// Transform bit 4 swaps on-screen width and height.
			if ((transformDes & 0x4) != 0) {
				cw = Height;
				ch = Width;
			}
			else {
				cw = Width;
				ch = Height;
			}
			// Remaps the source rectangle into the flipped or rotated image's coordinates: for
			// code 1 with image width 100, srcX 10 and Width 20, srcX becomes 70. Codes above 7
			// fall back to 0.
			switch (transformDes) {
			case 1:
				srcX = (imageWidth - srcX - Width);
				break;
			case 2:
				srcY = (imageHeight - srcY - Height);
				break;
			case 3:
				srcX = (imageWidth - srcX - Width);
				srcY = (imageHeight - srcY - Height);
				break;
			case 4:
				float tmp = srcX;
				srcX = (imageHeight - srcY - Height);
				srcY = tmp;
				break;
			case 5:
				tmp = srcX;
				srcX = srcY;
				srcY = tmp;
				break;
			case 6:
				tmp = srcX;
				srcX = (imageHeight - srcY - Height);
				srcY = (imageWidth - tmp - Width);
				break;
			case 7:
				tmp = srcX;
				srcX = srcY;
				srcY = (imageWidth - tmp - Width);
				break;
			default:
				transformDes = 0;
			}

			// Parts wholly above or below the screen are skipped; one starting above the top is
			// clipped from row 0 to its visible height.
			if ((y_ + ch < 0.0F) || (y_ >= Control.height)) {
				continue;
			}
			if (y_ < 0)
				Paint.clip(Game.g2, x_, 0, cw, y_ + ch);
			else if (y_ + ch > 384.0F)
				Paint.clip(Game.g2, x_, y_, cw, Control.height - y_);
			else {
				Paint.clip(Game.g2, x_, y_, cw, ch);
			}
			// Rebuilds the matrix for each part: flip or rotate about the origin, then translate
			// back so the image lies in positive coordinates, dividing by f because imageWidth and
			// imageHeight are already scaled.
			Game.g2.m.reset();
			switch(transformDes){
				default:
					break;
				case 1:
					Game.g2.m.postScale(-1f, 1f);
					Game.g2.m.postTranslate(imageWidth/f, 0);
					break;
				case 2:
					Game.g2.m.postScale( 1f, -1f);
					Game.g2.m.postTranslate(0, imageHeight/f);
					break;
				case 3:
					Game.g2.m.postScale( -1f, -1f);
					Game.g2.m.postTranslate(imageWidth/f, imageHeight/f);
					break;
				case 4:
					Game.g2.m.preRotate(90f);
					Game.g2.m.postTranslate(imageHeight/f, 0f);
					break;
				case 5:
					Game.g2.m.postScale( 1f, -1f);
					Game.g2.m.preRotate(270f);
					break;
				case 6:
					Game.g2.m.postScale( 1f, -1f);
					Game.g2.m.preRotate(90f);
					Game.g2.m.postTranslate(imageHeight/f, imageWidth/f);
					break;
				case 7:
					Game.g2.m.preRotate(270f);
					Game.g2.m.postTranslate(0, imageWidth/f);
					break;
			}
			Game.g2.m.postScale(f, f);
			// Shifting by x_ - srcX and y_ - srcY puts the module's source corner at (x_, y_); the
			// whole bitmap is drawn, with the clip set above sized to the module.
			Game.g2.m.postTranslate((float)x_-srcX, (float)y_-srcY);
			Game.g2.mCanvas.drawBitmap(Game.img_Actor[imageID].mBitmap, Game.g2.m,  Game.g2.mPaint);
		}
	}

	/**
	 * Unscaled version that draws into gr; it repeats the offset, clamp, transform and clip steps,
	 * then passes Paint.DrawImageKing86 both the remapped source corner and the module's stored
	 * rectangle.
	 */
	void renderSprite(Graphics gr, int x, int y, boolean dx, boolean dy, int frame)
	{
		short[] frameBufer = animInfo[frame];

		for (int j = 0; j < frameBufer.length; j += 4) {
			int module = frameBufer[j] * 5;
			int transformDes = frameBufer[(j + 1)];
			int srcX = ModuleData[module];
			int srcY = ModuleData[(module + 1)];
			int Width = ModuleData[(module + 2)];
			int Height = ModuleData[(module + 3)];
			short imageID = ModuleData[(module + 4)];

			if(Game.img_Actor[imageID] == null)
			{
				Data.out("RenderSprite ERR: imgID="+imageID+" Frame="+frame);
				continue;
			}
			
			int imageWidth = Game.img_Actor[imageID].getWidth();
			int imageHeight = Game.img_Actor[imageID].getHeight();
			if (srcX + Width > imageWidth) {
				Width = imageWidth - srcX;
			}
			if (srcY + Height > imageHeight) {
				Height = imageHeight - srcY;
			}
			if ((Width <= 0) || (Height <= 0)) {
				continue;
			}

			int x_;
			int cw;
			int ch;
			int y_;

			if (dx) {
				x_ = x - frameBufer[(j + 2)];
				if ((transformDes & 0x4) == 0) {
					x_ -= Width;
				}
				else
					x_ -= Height;

				transformDes ^= 1;
			}
			else {
				x_ = x + frameBufer[(j + 2)];
			}

			if (dy) {
				y_ = y - frameBufer[(j + 3)];
				if ((transformDes & 0x4) == 0) {
					y_ -= Height;
				}
				else
					y_ -= Width;

				transformDes ^= 2;
			}
			else {
				y_ = y + frameBufer[(j + 3)];
			}

			if ((transformDes & 0x4) != 0) {
				cw = Height;
				ch = Width;
			}
			else {
				cw = Width;
				ch = Height;
			}
			switch (transformDes) {
			case 1:
				srcX = imageWidth - srcX - Width;
				break;
			case 2:
				srcY = imageHeight - srcY - Height;
				break;
			case 3:
				srcX = imageWidth - srcX - Width;
				srcY = imageHeight - srcY - Height;
				break;
			case 4:
				int tmp = srcX;
				srcX = imageHeight - srcY - Height;
				srcY = tmp;
				break;
			case 5:
				tmp = srcX;
				srcX = srcY;
				srcY = tmp;
				break;
			case 6:
				tmp = srcX;
				srcX = imageHeight - srcY - Height;
				srcY = imageWidth - tmp - Width;
				break;
			case 7:
				tmp = srcX;
				srcX = srcY;
				srcY = imageWidth - tmp - Width;
				break;
			default:
				transformDes = 0;
			}

			if ((y_ + ch < 0) || (y_ >= Control.height))
				continue;
			if (y_ < 0)
				Paint.clip(gr, x_, 0, cw, ch + y_);
			else if (y_ + ch > Control.height)
				Paint.clip(gr, x_, y_, cw, Control.height - y_);
			else {
				Paint.clip(gr, x_, y_, cw, ch);
			}

			Paint.DrawImageKing86(gr, Game.img_Actor[imageID], x_, y_, transformDes, srcX, srcY, ModuleData[module], ModuleData[(module + 1)], ModuleData[(module + 2)], ModuleData[(module + 3)]);
		}
	}
}
