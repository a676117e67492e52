/*
 * Each instance is one screen widget, such as an icon, button, number field, text box, actor view
 * or dim overlay, and is driven by a screen manager (UIScreen). A Creat* or Load* call picks the
 * widget's kind by storing a Type code and its geometry; the caller must then set the layer,
 * visibility and control flags before the widget can draw or take touches. Paint dispatches on
 * Type, and the animated kinds move one step each time they are drawn. Touches run in stages:
 * CheckTouchDown and CheckTouchUp test the hit box and latch flags, DoTouch consumes those flags,
 * and TouchDown and TouchUp dispatch on the key string to game, shop and menu actions. The static
 * InitY, InitSpeed and MoveState fields are shared by every instance and drive the one
 * falling-background animation.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import com.king86.kbzr.Demo;

import king86.Control;
import king86.Paint;
import king86.TalkingGame;
import king86.TextUtil;

public class UI {

	/**
	 * Static and therefore shared by all widgets: CreatMoveBlack sets the start offset and speed,
	 * and DrawMoveBackUI advances them each frame until MoveState leaves 0.
	 */
	static int InitSpeed, InitY, MoveState;

	/**
	 * Identifies the widget for UIScreen.FindUIKey and selects its action in TouchDown and
	 * TouchUp. It starts as "" and Remove sets it back to "", so the equals chains never see null.
	 */
	private String key = "";
	/**
	 * Kind code set by the creator that was called last and switched on in Paint; for example 1 is
	 * a plain button, 11 a button with a selection frame and 43 the dim overlay.
	 */
	private int Type;
	/**
	 * Stays -1 until setLayer is called. Touch handling only reacts when this equals
	 * UIScreen.UILayer, so a widget with no layer never responds.
	 */
	private int Layer = -1;
	/**
	 * Stored by every creator and returned by getShowLayer; nothing else in this class reads it.
	 */
	private int ShowLayer;
	/**
	 * Gates both drawing and touching. Every creator sets it to false, so a new widget stays
	 * hidden until setVisible(true) is called.
	 */
	private boolean isVisible;
	/**
	 * Gates touches only. The button creators set it to false, so a visible button ignores input
	 * until setControl(true) is called.
	 */
	private boolean isControl;
	/**
	 * True for every kind that fills TouchRect; the touch methods test it first so the rectangle
	 * is never read on non-button kinds.
	 */
	private boolean isButton;
	/**
	 * Set from outside through setID; the "Cancel" key passes it to UIScreen.RemoveUI to remove
	 * its own group.
	 */
	private String ID = "";

	public int x = 0, y = 0, w = 0, h = 0;
	/**
	 * Clip source rectangle and transform for the clipped-icon kinds 4 and 35. Several kinds reuse
	 * cw and ch: type 12 keeps its image size there and type 17 keeps its alpha in cw. col is an
	 * ARGB colour.
	 */
	public int cx = 0, cy = 0, cw = 0, ch = 0, d = 0, col = 0;
	/**
	 * Direction for MoveButtonControl: 0 moves down, 1 up, 2 left and 3 right. ButtonSetXY is the
	 * final coordinate on that axis.
	 */
	private int ButtonMode = 0;
	private int ButtonSetXY = 0;
	private int ButtonMoveSpeed;
	/**
	 * Same meaning as the three button fields above, but read by ImgeMoveAI for the sliding icon
	 * and number kinds.
	 */
	private int ImageMode, ImageSetXY = 0, ImageMoveSpeed;

	/**
	 * 0 means idle and 2 means pressed (set by CheckTouchDown); Reset returns it to 0. The number
	 * kinds reuse it as the index into Data.NumberAllData.
	 */
	public int State = 0;
	/**
	 * -1 means "none". A TextID of -1 makes the draw methods skip the label image.
	 */
	int IconID = -1;
	int ButtonID = -1;
	int TextID = -1;
	/**
	 * Index into UIScreen.button_rect for the selection frame drawn around a button whose
	 * condition slot matches.
	 */
	int SelID;
	int selID;
	int buttonState, buttonnum;

	/**
	 * Latched by CheckTouchUp and CheckTouchDown and cleared by DoTouch once it has acted, so each
	 * press or release runs its handler at most once.
	 */
	private boolean isUpKey = false;
	private boolean isDownKey = false;
	/**
	 * Actor for kinds 9 and 10. Its Virtue[3] flag decides whether it is drawn, and while that
	 * flag is set this widget refuses touches.
	 */
	private ActorUI AUI;
	/**
	 * Index into Text.ShopWord, used for the text drawn by type 18.
	 */
	int TextWordID;
	/**
	 * Hit box stored as {left, top, right, bottom}. The tests in CheckTouchDown and CheckTouchUp
	 * include all four edges.
	 */
	public int[] TouchRect;

	/**
	 * UIScreen condition slot and the value that marks this type 14 button as selected. While
	 * selected it draws its pressed image shifted right.
	 */
	private int ButtonPoint;
	private int ButtonNumber;
	/**
	 * Horizontal shift applied to the selected type 14 button, indexed by ButtonID inside this
	 * instance. DrawButtonPoint writes 15 or 0 into it; ButtonID must stay below 100.
	 */
	private int[] PointMoveSpeed = new int[100];
	private int[] addspeed = new int[100];
	/**
	 * When 0, DrawButtonPoint refreshes the selection shift every frame. Any other value keeps the
	 * shift at 0.
	 */
	private int MoveSatate = -1;
	/**
	 * UIScreen condition slot and value that mark this widget as the selected one, which draws the
	 * frame or pressed image.
	 */
	public int SelButtonID, SelButtonNumber;

	/**
	 * Geometry for the type 43 overlay: the clear target rectangle, then one entry per strip (0
	 * left, 1 top, 2 right, 3 bottom) holding its current width, height or edge.
	 */
	int DstX, DstY, RectW, RectH;
	int[] SrcW, SrcH, SrcX, SrcY;
	private final int KeyNull = 0, KeyUp = 1, KeyDown = 2;
	/**
	 * Sheet cell (column, row) that DrawButtonClip shows while the button is pressed.
	 */
	private int StartLine, StartRow;

	boolean IsPrintOver = false;
	/**
	 * Rotation in degrees for type 29. RoteMode 0 turns toward -90, and 1 turns back toward 0.
	 */
	int rote = 0, RoteMode = 0;
	/**
	 * Horizontal scale for type 38. It starts at the value given to CreatTurnIcon and grows toward
	 * 1.
	 */
	float sale = 0;
	/**
	 * Signed distance from the start to the target on the moving axis. Setxy is the start
	 * coordinate and UITime the number of whole steps. Example: start y=-60, target 100 and speed
	 * 20 give 160, -60 and 8.
	 */
	private float UISpeed = 0;
	private int Setxy = 0;
	private int UITime = 0;
	/**
	 * Idle sheet cell (column Line, row RoW) and the number of columns and rows the type 19 sheet
	 * is cut into.
	 */
	private int Line, RoW, ClipWNum, ClipHNum;
	/**
	 * Transform mode passed to Paint.DrawPic for the type 13 and type 32 icons.
	 */
	int TurnImageMode;

	// every new UI resets the shared drop-in animation state
	public UI() {
		// These fields are static, so constructing any later widget sets InitY back to 0 and
		// MoveState to 0, even after CreatMoveBlack has stored a start offset.
		InitY = 0;
		InitSpeed = 0;
		MoveState = 0;
	}

	/**
	 * Builds a type 25 selectable cell whose hit box is the explicit w×h area, for example x=10
	 * and w=100 give left 10 and right 110. When slot SelButtonID equals SelButtonNumber, the
	 * frame button_rect[SelID] is centred in the box, and the One_item label is also centred.
	 */
	public void CreatSelectButton(String key, int TextID, int SelID, int x, int y, int w, int h, int ShowLayer,
			int SelButtonID, int SelButtonNumber) {
		this.Type = 25;
		this.TextID = TextID;
		this.SelID = SelID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = this.w + x;
		TouchRect[3] = this.h + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		this.SelButtonID = SelButtonID;
		this.SelButtonNumber = SelButtonNumber;
		isButton = true;
		isControl = false;
		isVisible = false;

	}

	/**
	 * Builds a type 11 button whose hit box matches its normal image, button[ButtonID][0], at x,y.
	 * It also stores the selection slot and value that DrawButton_Rect checks to show the frame
	 * and pressed images.
	 */
	public void CreatSelButtonRect(String key, int ButtonID, int TextID, int SelID, int x, int y, int ShowLayer,
			int SelButtonID, int SelButtonNumber) {
		this.Type = 11;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		this.SelID = SelID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		// The image table UIScreen.button must already hold images for ButtonID, because the hit
		// box is measured from its width and height here.
		TouchRect[2] = UIScreen.button[this.ButtonID][0].getWidth() + x;
		TouchRect[3] = UIScreen.button[this.ButtonID][0].getHeight() + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		this.SelButtonID = SelButtonID;
		this.SelButtonNumber = SelButtonNumber;
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 14 button that becomes the selected one when if-number slot ButtonPoint equals
	 * ButtonNumber. MoveState 0 lets the selected button slide 15 pixels right.
	 */
	public void CreatButtonPoint(String key, int ButtonID, int TextID, int x, int y, int ShowLayer, int ButtonPoint,
			int ButtonNumber, int MoveState) {
		this.Type = 14;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = UIScreen.button[this.ButtonID][0].getWidth() + x;
		TouchRect[3] = UIScreen.button[this.ButtonID][0].getHeight() + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		this.ButtonPoint = ButtonPoint;
		this.ButtonNumber = ButtonNumber;
		this.MoveSatate = MoveState;
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 19 button drawn from one cell of a sprite sheet; the hit box is one cell.
	 * Example: a 400×200 sheet cut 4×2 gives a 100×100 box at x,y. ClipWNum and ClipHNum must be
	 * non-zero because of the integer division.
	 */
	public void CreatButtonClip(String key, int ButtonID, int TextID, int x, int y, int ShowLayer, int Line, int RoW,
			int ClipWNum, int ClipHNum, int StartLine, int StartRow) {
		this.Type = 19;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = (UIScreen.ButtonBigImage[this.ButtonID].getWidth() / ClipWNum) + x;
		TouchRect[3] = (UIScreen.ButtonBigImage[this.ButtonID].getHeight() / ClipHNum) + y;
		this.Line = Line;
		this.RoW = RoW;
		this.ClipWNum = ClipWNum;
		this.ClipHNum = ClipHNum;
		this.StartLine = StartLine;
		this.StartRow = StartRow;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 11 button that is drawn at x,y but hit-tested on the separate rectangle
	 * TX,TY,TW,TH, so the touch area can be larger or offset from the image.
	 */
	public void CreatButtonRect(String key, int ButtonID, int TextID, int x, int y, int TX, int TY, int TW, int TH,
			int ShowLayer) {
		this.Type = 11;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = TX;
		TouchRect[1] = TY;
		TouchRect[2] = TX + TW;
		TouchRect[3] = TY + TH;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = true;
		isControl = false;
		isVisible = false;

	}

	/**
	 * Builds the basic type 1 button, with normal and pressed images and an optional centred
	 * label. Its hit box is the size of its normal image.
	 */
	public void CreatButton(String key, int ButtonID, int TextID, int x, int y, int ShowLayer) {
		this.Type = 1;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = UIScreen.button[this.ButtonID][0].getWidth() + x;
		TouchRect[3] = UIScreen.button[this.ButtonID][0].getHeight() + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 28 button that Paint draws exactly like type 1 but hit-tests on the explicit
	 * rectangle CX,CY,CW,CH. The cx..ch fields are not changed.
	 */
	public void CreatButtonClipRect(String key, int ButtonID, int TextID, int x, int y, int CX, int CY, int CW, int CH,
			int ShowLayer) {
		this.Type = 28;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = CX;
		TouchRect[1] = CY;
		TouchRect[2] = CX + CW;
		TouchRect[3] = CY + CH;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = true;
		isControl = false;
		isVisible = false;

	}

	/**
	 * Builds a type 26 button whose label comes from the single-image table One_item, so the same
	 * label shows in the idle and pressed states.
	 */
	public void CreatButtonOneItem(String key, int ButtonID, int TextID, int x, int y, int ShowLayer) {
		this.Type = 26;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = UIScreen.button[this.ButtonID][0].getWidth() + x;
		TouchRect[3] = UIScreen.button[this.ButtonID][0].getHeight() + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 42 button that draws its idle image through DrawAlphaImage and switches to the
	 * opaque pressed image while held.
	 */
	public void CreatAlphaButton(String key, int ButtonID, int TextID, int x, int y, int ShowLayer) {
		this.Type = 42;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = UIScreen.button[this.ButtonID][0].getWidth() + x;
		TouchRect[3] = UIScreen.button[this.ButtonID][0].getHeight() + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 22 button that slides from x,y to SetXY along the axis chosen by Mode.
	 * TouchRect is left zeroed here and is filled by MoveButtonControl only once the button
	 * settles, so it cannot be hit while it is moving.
	 */
	public void CreatMoveButton(String key, int ButtonID, int TextID, int x, int y, int Speed, int Mode, int SetXY,
			int ShowLayer) {
		this.Type = 22;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.ButtonMoveSpeed = Speed;
		this.ButtonMode = Mode;
		this.ButtonSetXY = SetXY;
		this.x = x;
		this.y = y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		// Modes 0 and 1 move on y and modes 2 and 3 on x, so the start coordinate and distance
		// come from the matching axis.
		Setxy = Mode < 2 ? y : x;
		UISpeed = Mode < 2 ? SetXY - this.y : SetXY - this.x;
		// Number of whole steps, for example |160 / 20| = 8. MoveButtonControl multiplies it back
		// by the speed to find the point where it stops stepping.
		UITime = (int) Math.abs(UISpeed / this.ButtonMoveSpeed);
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 27 moving button drawn from ZoomImageButton. It scales while pressed and gets
	 * a selection frame when slot SelButtonID matches SelButtonNumber.
	 */
	public void CreatMoveButton_One_Item(String key, int ButtonID, int TextID, int x, int y, int Speed, int Mode,
			int SetXY, int ShowLayer) {
		this.Type = 27;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.ButtonMoveSpeed = Speed;
		this.ButtonMode = Mode;
		this.ButtonSetXY = SetXY;
		this.x = x;
		this.y = y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		Setxy = Mode < 2 ? y : x;
		UISpeed = Mode < 2 ? SetXY - this.y : SetXY - this.x;
		UITime = (int) Math.abs(UISpeed / this.ButtonMoveSpeed);
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 16 button that, while pressed, draws its normal image at 0.95 scale instead of
	 * switching to a separate pressed image.
	 */
	public void CreatZoomButton_TwoImage(String key, int ButtonID, int TextID, int x, int y, int ShowLayer) {
		this.Type = 16;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = UIScreen.button[this.ButtonID][0].getWidth() + x;
		TouchRect[3] = UIScreen.button[this.ButtonID][0].getHeight() + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 18 text box that draws Text.ShopWord[TextWordID] wrapped into w×h in colour
	 * col. It has no hit box.
	 */
	public void CreatWord(int x, int y, int w, int h, int col, int ShowLayer, int TextWordID) {
		this.Type = 18;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.col = col;
		this.ShowLayer = ShowLayer;
		this.TextWordID = TextWordID;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 20 button measured from its single ZoomImageButton image. Pressing shrinks
	 * that image rather than swapping it.
	 */
	public void CreatZoomButton_OneImage(String key, int ButtonID, int TextID, int x, int y, int ShowLayer) {
		this.Type = 20;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = UIScreen.ZoomImageButton[this.ButtonID].getWidth() + x;
		TouchRect[3] = UIScreen.ZoomImageButton[this.ButtonID].getHeight() + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;

		isButton = true;
		isControl = false;
		isVisible = false;

	}

	/**
	 * Builds a type 9 actor view: an ActorUI created with this widget and set up from the property
	 * array p and Head_Type. It is drawn only while its Virtue[3] flag is set.
	 */
	public void CreatActorUI(String key, short[] p, int Head_Type, int ShowLayer) {
		this.Type = 9;
		AUI = new ActorUI(this);
		AUI.initProperty(p, Head_Type);
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 10 actor that is also a button. Its hit box comes from p[3],p[4] (corner) and
	 * p[5],p[6] (size); for example 50, 80, 40, 60 give {50, 80, 90, 140}. p needs at least seven
	 * entries.
	 */
	public void CreatActorButton(String key, short[] p, int Head_Type, int ShowLayer) {
		this.Type = 10;
		TouchRect = new int[4];
		TouchRect[0] = p[3];
		TouchRect[1] = p[4];
		TouchRect[2] = p[3] + p[5];
		TouchRect[3] = p[4] + p[6];
		AUI = new ActorUI(this);
		AUI.initProperty(p, Head_Type);
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = true;

		isControl = false;
		isVisible = false;
	}

	/**
	 * Builds a type 32 icon that is drawn with transform TamiffMode while ImgeMoveAI slides it
	 * toward SetXY.
	 */
	public void CreatMoveChangeIcon(String key, int ID, int x, int y, int Speed, int Mode, int SetXY, int ShowLayer,
			int TamiffMode) {
		this.Type = 32;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		ImageMoveSpeed = Speed;
		ImageMode = Mode;
		ImageSetXY = SetXY;
		Setxy = Mode < 2 ? y : x;
		UISpeed = Mode < 2 ? SetXY - this.y : SetXY - this.x;
		UITime = (int) Math.abs(UISpeed / ButtonMoveSpeed);
		this.key = key;
		this.ShowLayer = ShowLayer;
		TurnImageMode = TamiffMode;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 13 static icon drawn with transform mode TamiffMode.
	 */
	public void CreatChangeIcon(String key, int ID, int x, int y, int ShowLayer, int TamiffMode) {
		this.Type = 13;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.key = key;
		this.ShowLayer = ShowLayer;
		TurnImageMode = TamiffMode;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 12 icon group: the area size w,h and the image size ImgeW,ImgeH are passed to
	 * Paint.DrawImageGroup.
	 */
	public void CreatImageSudotu(String key, int ID, int x, int y, int w, int h, int ImgeW, int ImgeH, int ShowLayer) {
		this.Type = 12;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.cw = ImgeW;
		this.ch = ImgeH;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Builds the type 0 plain icon drawn at x,y.
	 */
	public void CreatIcon(String key, int ID, int x, int y, int ShowLayer) {
		this.Type = 0;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 39 icon drawn through Paint.DrawAlphaPic with a level of 1.
	 */
	public void CreatAlphaIcon(String key, int ID, int x, int y, int ShowLayer) {
		this.Type = 39;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 4 icon that draws only the source region cx,cy,cw,ch with transform d.
	 */
	public void CreatIcon(String key, int ID, int x, int y, int cx, int cy, int cw, int ch, int d, int ShowLayer) {
		this.Type = 4;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.cx = cx;
		this.cy = cy;
		this.cw = cw;
		this.ch = ch;
		this.d = d;
		this.col = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;

		isVisible = false;
		isButton = false;

	}

	/**
	 * Builds a type 8 entry that records a key and icon ID; Paint draws nothing for type 8.
	 */
	public void LoadIconImage(String key, int ID, int ShowLayer) {
		this.Type = 8;
		this.IconID = ID;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 30 entry; Paint has no case for 30, so it is never drawn here.
	 */
	public void LoadResIconImage(String key, int ID, int ShowLayer) {
		this.Type = 30;
		this.IconID = ID;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 17 entry that keeps its alpha in cw; Paint draws nothing for type 17.
	 */
	public void CreatMoreIconImage(String key, int ID, int x, int y, int ShowLayer, int ALpha) {
		this.Type = 17;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.key = key;
		this.ShowLayer = ShowLayer;
		this.cw = ALpha;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Builds a type 2 filled rectangle. Paint draws it on Game.g2 rather than on the Graphics it
	 * is given.
	 */
	public void CreatRect(int x, int y, int w, int h, int col, int ShowLayer) {
		this.Type = 2;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.col = col;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds the type 43 overlay that darkens everything outside the rectangle X,Y,Width,Height
	 * and closes in on it over nine frames. col is stored, but SelectRect fills with a fixed
	 * half-transparent black.
	 */
	public void CreatClipRectFlash(String key, int X, int Y, int Width, int Height, int col, int ShowLayer) {
		this.Type = 43;
		CreatRect(X, Y, Width, Height);
		this.key = key;
		this.col = col;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	public int getShowLayer() {
		return ShowLayer;
	}

	/**
	 * Builds a type 21 entry; Paint draws nothing for type 21.
	 */
	public void CreatDrawText(int x, int y, int w, int h, int col, int ShowLayer, int TextWordID) {
		this.Type = 21;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.col = col;
		this.ShowLayer = ShowLayer;
		this.TextWordID = TextWordID;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 40 number field that draws the value Data.NumberAllData()[m_Tag] with digit
	 * images from icon[ID] through the alpha number drawer.
	 */
	public void CreatShowAlphaNumber(String key, int ID, int x, int y, int w, int h, int m_Tag, int ShowLayer) {
		this.Type = 40;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.key = key;
		this.State = m_Tag;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 3 number field. State holds m_Tag, the index of the value in
	 * Data.NumberAllData.
	 */
	public void CreatShowNumber(String key, int ID, int x, int y, int w, int h, int m_Tag, int ShowLayer) {
		this.Type = 3;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.key = key;
		this.State = m_Tag;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 6 box that draws Text.getHelp() wrapped into w×h.
	 */
	public void CreatHelp(int x, int y, int w, int h, int col, int ShowLayer) {
		this.Type = 6;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.col = col;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 7 entry whose draw method, DrawRollHelpUI, paints nothing.
	 */
	public void CreatAbout(int x, int y, int w, int h, int col, int ShowLayer) {
		this.Type = 7;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.col = col;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	// 创建鼠标层
	public void CreatRectButton(String key, int x, int y, int Fx, int Fy, int w, int h, int ShowLayer) {
		// Type 5 is an invisible hit area that Paint skips. x, y, w and h are stored, but the hit
		// box starts at Fx,Fy and uses the same w and h.
		this.Type = 5;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		TouchRect[0] = Fx;
		TouchRect[1] = Fy;
		TouchRect[2] = Fx + w;
		TouchRect[3] = Fy + h;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		isControl = false;
		isButton = true;
		isVisible = false;
	}

	/**
	 * Builds a type 34 number field that slides like the moving icons. DrawMoveShowNumber steps
	 * before it draws.
	 */
	public void CreatMoveShowNumber(String key, int ID, int x, int y, int w, int h, int m_Tag, int ShowLayer,
			int Speed, int Mode, int SetXY) {
		this.Type = 34;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.key = key;
		this.State = m_Tag;
		this.ShowLayer = ShowLayer;
		ImageMoveSpeed = Speed;
		ImageMode = Mode;
		ImageSetXY = SetXY;
		Setxy = Mode < 2 ? y : x;
		UISpeed = Mode < 2 ? SetXY - this.y : SetXY - this.x;
		UITime = (int) Math.abs(UISpeed / ButtonMoveSpeed);
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 41 button that draws its ZoomImageButton image through the alpha drawer while
	 * idle and scales it while pressed.
	 */
	public void CreatAlphaZoomButton_OneImage(String key, int ButtonID, int TextID, int x, int y, int ShowLayer) {
		this.Type = 41;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = UIScreen.ZoomImageButton[this.ButtonID].getWidth() + x;
		TouchRect[3] = UIScreen.ZoomImageButton[this.ButtonID].getHeight() + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;

		isButton = true;
		isControl = false;
		isVisible = false;
	}

	// 创建背景倒
	public void CreatMoveBlack(String key, int ID, int x, int y, int ShowLayer, int InitY, int InitSpeed) {
		// InitY is the starting offset added to y and InitSpeed the starting speed. Both are
		// written to the shared static fields, so only one such background can animate at a time.
		this.Type = 15;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.key = key;
		this.ShowLayer = ShowLayer;
		UI.InitY = InitY;
		UI.InitSpeed = InitSpeed;
		isButton = false;

		isVisible = false;
	}

	/**
	 * Builds a type 24 icon that slides toward PosX. Despite its name, PosX is a y target when
	 * Mode is below 2.
	 */
	public void CreatMoveUI(String key, int ID, int x, int y, int Speed, int Mode, int PosX, int ShowLayer) {
		this.Type = 24;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		ImageMoveSpeed = Speed;
		ImageMode = Mode;
		ImageSetXY = PosX;
		Setxy = Mode < 2 ? y : x;
		UISpeed = Mode < 2 ? PosX - this.y : PosX - this.x;
		UITime = (int) Math.abs(UISpeed / ButtonMoveSpeed);
		this.key = key;
		this.ShowLayer = ShowLayer;
		isButton = false;

		isVisible = false;
	}

	public void CreatMoveZoomButton(String key, int ButtonID, int x, int y, int Speed, int Mode, int SetXY,
			int ShowLayer) {
		// Builds a type 31 moving button with no label. Like CreatMoveButton, its hit box stays
		// zeroed until MoveButtonControl settles it.
		this.Type = 31;
		this.ButtonID = ButtonID;
		TouchRect = new int[4];
		this.ButtonMoveSpeed = Speed;
		this.ButtonMode = Mode;
		this.ButtonSetXY = SetXY;
		this.x = x;
		this.y = y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		Setxy = Mode < 2 ? y : x;
		UISpeed = Mode < 2 ? SetXY - this.y : SetXY - this.x;
		UITime = (int) Math.abs(UISpeed / ButtonMoveSpeed);
		isButton = true;

		isControl = false;
		isVisible = false;
	}

	public void CreatMoveIcon(String key, int ID, int x, int y, int cx, int cy, int cw, int ch, int d, int ShowLayer,
			int Speed, int Mode, int SetXY) {
		// Builds a type 35 clipped icon with movement parameters. Paint has no case for 35, so
		// this class does not draw it.
		this.Type = 35;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.cx = cx;
		this.cy = cy;
		this.cw = cw;
		this.ch = ch;
		this.d = d;
		this.col = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		ImageMoveSpeed = Speed;
		ImageMode = Mode;
		ImageSetXY = SetXY;
		Setxy = Mode < 2 ? y : x;
		UISpeed = Mode < 2 ? SetXY - this.y : SetXY - this.x;
		UITime = (int) Math.abs(UISpeed / ButtonMoveSpeed);
		isVisible = false;
		isButton = false;
	}

	/**
	 * Builds a type 29 button drawn rotated by rote degrees. Mode picks the direction the rotation
	 * animates.
	 */
	public void CreatTurnButton(String key, int ButtonID, int TextID, int x, int y, int ShowLayer, int Mode) {
		this.Type = 29;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = UIScreen.ZoomImageButton[this.ButtonID].getWidth() + x;
		TouchRect[3] = UIScreen.ZoomImageButton[this.ButtonID].getHeight() + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		this.RoteMode = Mode;

		isButton = true;
		isControl = false;
		isVisible = false;

	}

	/**
	 * Builds a type 38 icon that starts at horizontal scale Sale and widens to full size in steps
	 * of 0.2.
	 */
	public void CreatTurnIcon(String key, int ID, int x, int y, int ShowLayer, float Sale) {
		this.Type = 38;
		this.IconID = ID;
		this.x = x;
		this.y = y;
		this.key = key;
		this.ShowLayer = ShowLayer;

		isButton = false;
		isVisible = false;
		this.sale = Sale;
	}

	/**
	 * Builds a type 36 moving zoom button. Mode and Number become the selection slot and value,
	 * and BMode the movement direction. The hit box is filled by MoveButtonControl when the button
	 * settles.
	 */
	public void CreatMoveZoomButton_Rect(String key, int ButtonID, int TextID, int SelID, int x, int y, int ShowLayer,
			int Mode, int Number, int Speed, int BMode, int SetXY) {
		this.Type = 36;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		this.SelID = SelID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		SelButtonID = Mode;
		SelButtonNumber = Number;
		ButtonMoveSpeed = Speed;
		ButtonMode = BMode;
		ButtonSetXY = SetXY;
		Setxy = BMode < 2 ? y : x;
		UISpeed = BMode < 2 ? SetXY - this.y : SetXY - this.x;
		UITime = (int) Math.abs(UISpeed / ButtonMoveSpeed);
		isButton = true;
		isControl = false;
		isVisible = false;

	}

	/**
	 * Builds a type 37 zoom button with a selection frame. While pressed it draws at 0.9 scale.
	 */
	public void CreatZoomButton_Rect(String key, int ButtonID, int TextID, int SelID, int x, int y, int ShowLayer,
			int Mode, int Number) {
		this.Type = 37;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		this.SelID = SelID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		TouchRect[0] = x;
		TouchRect[1] = y;
		TouchRect[2] = UIScreen.ZoomImageButton[this.ButtonID].getWidth() + x;
		TouchRect[3] = UIScreen.ZoomImageButton[this.ButtonID].getHeight() + y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		SelButtonID = Mode;
		SelButtonNumber = Number;
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * Clearing visibility and control first matters: the touch checks test those flags before they
	 * read TouchRect, so the null rectangle is never accessed.
	 */
	public void Remove() {
		setVisible(false);
		setControl(false);
		TouchRect = null;
		AUI = null;
		key = "";
	}

	/**
	 * Returns the widget to idle and drops any pending press or release. It is called when a drag
	 * leaves the hit box and at the start of every accepted release.
	 */
	public void Reset() {
		State = 0;
		isUpKey = false;
		isDownKey = false;
	}

	/**
	 * True while this widget's own actor is being shown (Virtue[3]); the touch methods refuse
	 * input during that time.
	 */
	public boolean IsShowActor() {
		return AUI != null && !AUI.Virtue[3];
	}

	/**
	 * The flags are cleared only inside this guard. If the widget is hidden, disabled or off the
	 * active layer, a latched press waits and fires once it qualifies again.
	 */
	public void DoTouch() {

		if (this.isVisible() && this.isControl() && this.getLayer() == UIScreen.UILayer && IsShowActor() == false
				&& isButton) {
			// The release is handled before the press. In tutorial mode (Game.ShowTouchAI) a
			// release runs TeachPlaySkill instead of the key action, and presses are dropped.
			if (isUpKey) {
				if (Game.ShowTouchAI) {
					TeachPlaySkill();
				} else {
					this.TouchUp();
				}
				isUpKey = false;
			}
			if (isDownKey) {

				if (!Game.ShowTouchAI) {
					this.TouchDown();
				}

				isDownKey = false;
			}
		}

	}

	// 点击按钮事件
	public boolean TouchDown() {

		// Runs on press. Keys that do their work on release only return true here. Keys such as
		// the shop tabs, hero tabs and UITeachKey act immediately and then reach the final return
		// true. Unknown keys return false.
		if (key.equals("CGbutton") || key.equals("CGHeadButton") || key.equals("CGBossButton")
				|| key.equals("CGHeroButton") || key.equals("LastCGButton") || key.equals("MoreGame")
				|| key.equals("Skill_ChongCi") || key.equals("SuperSkill") || key.equals("Skill_LianJi")
				|| key.equals("StartGame") || key.equals("Help") || key.equals("Option") || key.equals("CloseOption")
				|| key.equals("HelpExit") || key.equals("OptionExit") || key.equals("Cancel") || key.equals("Exit")) {
			return true;
		} else if (key.equals("ShopKey")) {
			return true;
		} else if (key.equals("CloseShop")) {
			return true;
		} else if (key.equals("BuyMoney1") || key.equals("BuyMoney2") || key.equals("BuyMoney3")
				|| key.equals("BuyMoney4") || key.equals("BuyMoney5") || key.equals("BuyMoney6")) {
			return true;
		} else if (key.equals("ShouChongLiBaoKey")) {
			return true;
		} else if (key.equals("CloseShouChong")) {
			return true;
		} else if (key.equals("RewardWuBai")) {
			return true;
		} else if (key.equals("RewardSanQian")) {
			return true;
		} else if (key.equals("WuBaiKey") || key.equals("SanQianKey")) {
			return true;
		} else if (key.equals("ItemShopKey")) {
			// A tab switch is refused while a reward is still pending (RewradState > 0 or
			// m_RewardState >= 0): it plays sound 10 and shows toast 14.
			if (Game.UM.RewradState > 0 || Game.UM.m_RewardState >= 0) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[14]);
				return false;
			}
			Game.UM.RewradState = -1;
			Game.UM.m_RewardState = -1;
			Game.UM.PlaySound(13);
			// The "Menu" slot picks the shop tab (1 here, 0 for MoneyShopKey), then the whole UI
			// is rebuilt as "GameMenuShop".
			UIScreen.setIfNumber("Menu", 1);
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("GameMenuShop");

		} else if (key.equals("MoneyShopKey")) {

			// Also ignored while an item is selected (ItemPoint >= 0).
			if (Game.UM.ItemPoint >= 0) {
				return false;
			}
			if (Game.UM.RewradState > 0 || Game.UM.m_RewardState >= 0) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[14]);
				return false;
			}
			Game.UM.RewradState = -1;
			Game.UM.m_RewardState = -1;
			Game.UM.PlaySound(13);
			UIScreen.setIfNumber("Menu", 0);
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("GameMenuShop");

		}
		// systemUI

		else if (key.equals("SystemMenuKey") || key.equals("CloseSystemKey") || key.equals("ReturnHome")
				|| key.equals("OpenMusic") || key.equals("CloseMusic") || key.equals("SystemHelp")
				|| key.equals("ExitSystemHelp") || key.equals("ReturnMenu") || key.equals("MoreMoneyKey")
				|| key.equals("TiaoZhanKey") || key.equals("CloseTiaoZhan") || key.equals("EveryDayTask")
				|| key.equals("CloseTaskKey") || key.equals("TaskTiaoZhanKey") || key.equals("EveryDayWriteKey")
				|| key.equals("CloseEveryDayKey") || key.equals("HeroKey") || key.equals("HeroBagKey")
				|| key.equals("EquippedLvUpKey") || key.equals("SkillKey") || key.equals("SurchKey")
				|| key.equals("JinJieKey") || key.equals("ChiBangKey") || key.equals("XinShouKey")) {

			return true;
		} else if (key.equals("CloseWing") || key.equals("OpenWingKey") || key.equals("WingKey1")
				|| key.equals("WingKey2") || key.equals("WingKey3") || key.equals("WingKey4")
				|| key.equals("GateFanHui")) {
			return true;
		}

		else if (key.equals("NextMapLeft")) {
			// Map pages run from 0 down to 1 - WorldMapID.length, and Left moves toward 0. MapLeft
			// is set before the range check, so it also becomes true when a press arrives on page
			// 0. Example with 5 maps: from page -2 a press goes to -1, and MoveNextPageX = |-1 ×
			// PageWidth| - |moveX|.
			Game.MapLeft = Game.NextPage == 0 ? true : false;
			if (Game.NextPage >= 0) {
				return false;
			}
			Game.NextPage += 1;
			Game.MapNameY = -45;
			Game.MoveNextPageX = (int) (Math.abs(Game.NextPage * Game.PageWidth) - Math.abs(Game.moveX));
			Game.SetNextMapButton();
			return true;
		} else if (key.equals("NextMapRight")) {
			// Right moves toward the last page, 1 - WorldMapID.length, which is -4 with 5 maps.
			// MapRight becomes true when the press arrives on that last page, and TouchUp clears
			// both flags.
			Game.MapRight = Game.NextPage == (1 - Game.WorldMapID.length) ? true : false;
			if ((Game.NextPage) <= 1 - Game.WorldMapID.length) {
				return false;
			}
			if (Game.NextPage > 1 - Game.WorldMapID.length) {
				Game.NextPage -= 1;
			}
			Game.MapNameY = -45;
			Game.MoveNextPageX = (int) (Math.abs(Game.NextPage * Game.PageWidth) - Math.abs(Game.moveX));
			Game.SetNextMapButton();
			return true;
		}

		else if (key.equals("RewardOnLineKey") || key.equals("CloseOnlineKey") || key.equals("ExitHeroBag")
				|| key.equals("BagLeft") || key.equals("BagRight") || key.equals("ZhengLiBag")
				|| key.equals("CloseEquippedKey")) {
			return true;
		} else if (key.equals("Hero1"))

		{
			// The three hero tabs switch on press through the "Menu" slot; their TouchUp branch
			// does nothing.
			UIScreen.setIfNumber("Menu", 0);
		} else if (key.equals("Hero2"))

		{
			UIScreen.setIfNumber("Menu", 1);
		} else if (key.equals("Hero3"))

		{
			UIScreen.setIfNumber("Menu", 2);
		} else if (key.equals("Bai_Weapon1") || key.equals("Lv_Weapon1") || key.equals("Bai_Coat1")
				|| key.equals("Lv_Coat1") || key.equals("Bai_KuZi1") || key.equals("Lv_KuZi1")
				|| key.equals("Bai_Weapon2") || key.equals("Lv_Weapon2") || key.equals("Lan_Weapon2")
				|| key.equals("Hong_Weapon2") || key.equals("Huang_Weapon2")
				|| key.equals("Bai_Coat2") || key.equals("Lv_Coat2") || key.equals("Lan_Coat2")
				|| key.equals("Hong_Coat2") || key.equals("Huang_Coat2")
				|| key.equals("Bai_KuZi2") || key.equals("Lv_KuZi2") || key.equals("Lan_KuZi2")
				|| key.equals("Hong_KuZi2") || key.equals("Huang_KuZi2")
				|| key.equals("Bai_Weapon3") || key.equals("Lv_Weapon3") || key.equals("Lan_Weapon3")
				|| key.equals("Hong_Weapon3") || key.equals("Huang_Weapon3") ||key.equals("Bai_Coat3") || key.equals("Lv_Coat3") || key.equals("Lan_Coat3")
				|| key.equals("Hong_Coat3") || key.equals("Huang_Coat3")
				|| key.equals("Bai_KuZi3") || key.equals("Lv_KuZi3") || key.equals("Lan_KuZi3")
				|| key.equals("Hong_KuZi3") || key.equals("Huang_KuZi3")
				|| key.equals("EquippedJinJieKey") || key.equals("LockHero2") || key.equals("LockHero3")
				|| key.equals("CloseHeroUIKey")) {

			return true;
		} else if (key.equals("Hero_Bai_Weapon1") || key.equals("Hero_Lv_Weapon1")) {
			// The long-press keys report hero and slot to Data.SetLongPressedEquipped. The first
			// number is the hero (0 to 2), taken from the key's trailing digit, and the second the
			// slot (0 Weapon, 1 Coat, 2 KuZi).
			Data.SetLongPressedEquipped(0, 0);
		} else if (key.equals("Hero_Bai_Coat1") || key.equals("Hero_Lv_Coat1")) {
			Data.SetLongPressedEquipped(0, 1);
		} else if (key.equals("Hero_Bai_KuZi1") || key.equals("Hero_Lv_KuZi1")) {
			Data.SetLongPressedEquipped(0, 2);
		} else if (key.equals("Hero_Bai_Weapon2") || key.equals("Hero_Lv_Weapon2")
				|| key.equals("Hero_Lan_Weapon2") || key.equals("Hero_Hong_Weapon2")
				|| key.equals("Hero_Huang_Weapon2")) {
			Data.SetLongPressedEquipped(1, 0);
		} else if (key.equals("Hero_Bai_Coat2") || key.equals("Hero_Lv_Coat2")
				|| key.equals("Hero_Lan_Coat2") || key.equals("Hero_Hong_Coat2")
				|| key.equals("Hero_Huang_Coat2")) {
			Data.SetLongPressedEquipped(1, 1);
		} else if (key.equals("Hero_Bai_KuZi2") || key.equals("Hero_Lv_KuZi2")
				|| key.equals("Hero_Lan_KuZi2") || key.equals("Hero_Hong_KuZi2")
				|| key.equals("Hero_Huang_KuZi2")) {
			Data.SetLongPressedEquipped(1, 2);
		} else if (key.equals("Hero_Bai_Weapon3") || key.equals("Hero_Lv_Weapon3")
				|| key.equals("Hero_Lan_Weapon3") || key.equals("Hero_Hong_Weapon3")
				|| key.equals("Hero_Huang_Weapon3")) {
			Data.SetLongPressedEquipped(2, 0);
		} else if (key.equals("Hero_Bai_Coat3") || key.equals("Hero_Lv_Coat3")
				|| key.equals("Hero_Lan_Coat3") || key.equals("Hero_Hong_Coat3")
				|| key.equals("Hero_Huang_Coat3")) {
			Data.SetLongPressedEquipped(2, 1);
		} else if (key.equals("Hero_Bai_KuZi3") || key.equals("Hero_Lv_KuZi3")
				|| key.equals("Hero_Lan_KuZi3") || key.equals("Hero_Hong_KuZi3")
				|| key.equals("Hero_Huang_KuZi3")) {
			Data.SetLongPressedEquipped(2, 2);
		}

		else if (key.equals("CloseHeroLvUpKey") || key.equals("LockHeroLv2") || key.equals("LockHeroLv3")
				|| key.equals("LvUpWeapon") || key.equals("LvUpCoat") || key.equals("LvUpKuZi")
				|| key.equals("EHeroLeft") || key.equals("EHeroRight")) {
			return true;
		} else if (key.equals("HeroLv1")) {
			// Each HeroLv tab does nothing when "Menu" already shows it. Otherwise it sets
			// HeroUIType, marks the "reward" slot as 1 and rebuilds the hero screen.
			if (UIScreen.getIfNumber("Menu") == 0) {
				return false;
			}
			Data.HeroUIType = 0;
			UIScreen.setIfNumber("reward", 1);
			Game.UM.SetHeroUI();
		} else if (key.equals("HeroLv2")) {
			if (UIScreen.getIfNumber("Menu") == 1) {
				return false;
			}
			Data.HeroUIType = 1;
			UIScreen.setIfNumber("reward", 1);
			Game.UM.SetHeroUI();
		} else if (key.equals("HeroLv3")) {
			if (UIScreen.getIfNumber("Menu") == 2) {
				return false;
			}
			Data.HeroUIType = 2;
			UIScreen.setIfNumber("reward", 1);
			Game.UM.SetHeroUI();
		} else if (key.equals("WorldMapKey") || key.equals("Gate111") || key.equals("Gate121")
				|| key.equals("Gate131") || key.equals("Gate141") || key.equals("Gate151")
				|| key.equals("Gate161") || key.equals("Gate171") || key.equals("Gate181")
				|| key.equals("Gate191") || key.equals("Gate211") || key.equals("Gate221")
				|| key.equals("Gate231") || key.equals("Gate241") || key.equals("Gate251")
				|| key.equals("Gate261") || key.equals("Gate271") || key.equals("Gate281")
				|| key.equals("Gate311") || key.equals("Gate321") || key.equals("Gate331")
				|| key.equals("Gate341") || key.equals("Gate351") || key.equals("Gate361")
				|| key.equals("Gate371") || key.equals("Gate381") || key.equals("Gate391")
				|| key.equals("Gate411") || key.equals("Gate421") || key.equals("Gate431")
				|| key.equals("Gate441") || key.equals("Gate451") || key.equals("Gate461")
				|| key.equals("Gate471") || key.equals("Gate481") || key.equals("Gate491")
				|| key.equals("Gate511") || key.equals("Gate521") || key.equals("Gate531")
				|| key.equals("Gate541") || key.equals("Gate551") || key.equals("Gate561")
				|| key.equals("Gate571") || key.equals("Gate581") || key.equals("Gate591")
				|| key.equals("Gate101") || key.equals("Gate201") || key.equals("Gate205")
				|| key.equals("Gate301") || key.equals("Gate401") || key.equals("Gate501")
				|| key.equals("PanDuoLaHeKey") || key.equals("ClosePaDaLaKey") || key.equals("TanBaoKey")
				|| key.equals("TeachTanBao2") || key.equals("RefreshKey") || key.equals("Libao1")
				|| key.equals("Libao2") || key.equals("Libao3") || key.equals("Libao4")
				|| key.equals("Libao5") || key.equals("CloseHeroSkillKey") || key.equals("SHeroLeft")
				|| key.equals("SHeroLeft") || key.equals("LockHeroHead2") || key.equals("LockHeroHead3")
				|| key.equals("SkillLvUp1") || key.equals("SkillLvUp2") || key.equals("SkillLvUp3")
				|| key.equals("HeroZS") || key.equals("HeroFS") || key.equals("HeroLR")
				|| key.equals("CloseSurchKey") || key.equals("CaiLiaoHeCheng") || key.equals("WinReturnHome")
				|| key.equals("WinTanBao") || key.equals("CloseMoreMoneyKey")
				|| key.equals("TiaoZhan1") || key.equals("TiaoZhan2") || key.equals("TiaoZhan3")
				|| key.equals("CloseOpenHero") || key.equals("GetHeroFS") || key.equals("OpenHeroLR")
				|| key.equals("LoginKey1") || key.equals("LoginKey2") || key.equals("LoginKey3")
				|| key.equals("LoginKey4") || key.equals("LoginKey5") || key.equals("CloseGateInforMation")
				|| key.equals("InterGateKey") || key.equals("SelectHeroLeft") || key.equals("SelectHeroRight")
				|| key.equals("InterSystemKey") || key.equals("CloseTaskFinish") || key.equals("TeachTanBaoKey")
				|| key.equals("OpenSockBagKey") || key.equals("ZhengLiBagKey") || key.equals("CloseBagFull")
				|| key.equals("BuyYes") || key.equals("BuyNo")) {
			return true;
		} else if (key.equals("UITeachKey")) {
			// The click sound plays before the check. A negative TeachWaitTimeState blocks the
			// key; otherwise the state is set to 1 and the release branch does nothing.
			Game.UM.PlaySound(13);
			if (Game.TeachWaitTimeState < 0) {
				return false;
			}
			Game.TeachWaitTimeState = 1;
		} else if (key.equals("CloseNewPlayerKey") || key.equals("GetLibaoKey") || key.equals("AllSkillLvUp")
				|| key.equals("MessBuyYes") || key.equals("MessBuyNo") || key.equals("EquippedQuality") 
				|| key.equals("AllSuchKey") || key.equals("AllBuyItem") || key.equals("CloseBuyPaDala")
				|| key.equals("CloseBuyHeroUI") || key.equals("BuyHeroKey") ||key.endsWith("CloseHeroDie")) {
			return true;
		} else {
			return false;
		}
		// Reached by the branches that act on press without returning.
		return true;

	}

	// tutorial: plays the taught skill or switches hero
	public static void TeachPlaySkill() {
		// TeachPoint is the static tutorial step. Steps 1, 2 and 4 fire skills 1, 2 and 3; step 5
		// switches hero; any other step does nothing.
		switch (TeachPoint) {
		case 1:
			Data.UseSkill1_AI();
			break;
		case 2:
			Data.UseSkill2_AI();
			break;
		case 4:
			Data.UseSkill3_AI();
			break;
		case 5:
			// The switch only runs while the current hero actor is in State 0 and cycles actor
			// type 0 to 35 to 36 and back to 0.
			if (Game.act[Game.HeroPoint].State == 0) {
				switch (Game.act[Game.HeroPoint].Type) {
				case 0:
					Game.act[Game.HeroPoint].ChangeToActor(35, 0);
					break;
				case 35:
					Game.act[Game.HeroPoint].ChangeToActor(36, 0);
					break;
				case 36:
					Game.act[Game.HeroPoint].ChangeToActor(0, 0);
					break;
				}
			}
			break;
		}
	}

	/**
	 * Runs on release. Two separate if chains follow, and the second starts at RewardOnLineKey. A
	 * key handled only by the first chain that does not return early also goes through the second,
	 * reaches its final else, and makes TouchUp return false after its action has run.
	 */
	public boolean TouchUp() {
		// 点击CG动画
		if (key.equals("CGbutton")) {
			Game.ButtonPress = true;
		} else if (key.equals("CGHeadButton")) {
			// Works in two presses. The first (CGPressPoint becomes 1) positions the hero, breaks
			// the text printing and sets CGPressPoint to 2. A later press, accepted only when
			// IsNext is set, moves on to CGHeadState 3. Once the state is past 2, presses are
			// ignored.
			if (Game.UM.CGHeadState > 2)
				return false;
			Game.UM.CGPressPoint++;
			if (Game.UM.CGPressPoint == 1) {
				Game.UM.HeroX = 330;
				Game.UM.HeroY = 35;
				Game.UM.CGHeadState = 2;
				Game.AlphaData = 0;
				Game.UM.IsNext = true;
				TextUtil.breakPrint();
				// Set to 2 so the next increment gives 3 and skips the first-press branch.
				Game.UM.CGPressPoint = 2;
				return false;
			}

			if (!Game.UM.IsNext)
				return false;
			Game.UM.PlaySound(13);
			Game.UM.CGHeadState = 3;
			Game.AlphaData = 255;
			Game.UM.CGPressPoint = 0;
			TextUtil.releasePrintText(false);
			Game.UM.CGText = null;

		} else if (key.equals("CGBossButton")) {
			// Same two-press pattern as the head button, but the first press reaches state 1 and
			// the second state 2; presses are ignored once past state 1.
			if (Game.UM.CGHeadState > 1)
				return false;

			Game.UM.CGPressPoint++;
			if (Game.UM.CGPressPoint == 1) {
				Game.UM.HeroY = 24;
				Game.UM.CGHeadState = 1;
				Game.UM.IsNext = true;
				TextUtil.setPrintState();
				return false;
			}
			if (!Game.UM.IsNext)
				return false;
			Game.UM.PlaySound(13);
			Game.UM.CGHeadState = 2;
			Game.UM.CGPressPoint = 0;
			TextUtil.releasePrintText(false);
			Game.UM.CGText = null;
		} else if (key.equals("CGHeroButton")) {
			if (Game.UM.CGHeadState > 1)
				return false;

			Game.UM.CGPressPoint++;
			if (Game.UM.CGPressPoint == 1) {
				Game.UM.HeroTeamX[0] = 431;
				Game.UM.HeroTeamY[0] = -25;
				Game.UM.HeroTeamY[1] = -7;
				Game.UM.HeroTeamX[2] = 46;
				Game.UM.CGHeadState = 1;
				Game.UM.IsNext = true;
				TextUtil.setPrintState();
				return false;
			}
			if (!Game.UM.IsNext)
				return false;
			Game.UM.PlaySound(13);
			Game.UM.CGHeadState = 2;
			Game.UM.CGPressPoint = 0;
			TextUtil.releasePrintText(false);
			Game.UM.CGText = null;
		} else if (key.equals("LastCGButton")) {
			// This button has no state guard. The second press either loads the hub (gate 701)
			// when save slot 0 exists, or starts a new game, adds the two starting bag entries (5
			// and 10) and loads the first gate.
			Game.UM.CGPressPoint++;
			if (Game.UM.CGPressPoint == 1) {
				Game.UM.HeroX = 429;
				Game.UM.HeroY = 124;
				Game.UM.CGHeadState = 8;
				Game.UM.IsNext = true;
				TextUtil.setPrintState();
				return false;
			}
			if (!Game.UM.IsNext)
				return false;
			Game.UM.PlaySound(13);
			TextUtil.releasePrintText(false);
			Game.UM.CGText = null;
			Game.UM.CGPressPoint = 0;

			if (Data.isGameSave[0]) {
				Game.gate = 701;
				Game.gotoMainState(Game.GATELOADING);
			} else {

				Game.m_OnlineTimeState = 0;
				Demo.game.newGame();
				Data.setHEROBAG_ADD(0, 5);
				Data.setHEROBAG_ADD(1, 10);
				Game.gotoMainState(Game.GATELOADING);

				Game.UM.PlaySound(2);
				// Formats the gate as a "major-minor" label: gate 311 gives 311/100 = 3 and (311 %
				// 100)/10 = 1, so "3-1".
				TalkingGame.GateBegin(((Game.gate / 100) + "-" + ((Game.gate % 100) / 10)));

			}
		} else if (key.equals("MoreGame")) {
			// Hands a web address to the platform to open outside the game.
			Demo.m_midlet.platformRequest("http://wapgame.189.cn");
		} else if (key.equals("Skill_ChongCi")) {
			// Each skill key checks in the same order: the hero has no HP, a skill is already
			// running, or the skill is on cooldown. Each rejection plays sound 10 and still
			// returns true. ChongCi uses cooldown slot 0, LianJi slot 1 and SuperSkill slot 2.
			if (Data.getHeroHPing(Data.HeroType)<= 0) {
				Game.UM.PlaySound(10);
				return true;
			}
			if (Data.CheckHeroPlaySkill()) {
				Game.UM.PlaySound(10);
				return true;
			}
			if (Game.UM.SkillIsCD(0)) {
				Game.UM.PlaySound(10);
				return true;
			}
			Data.HeroSkillType = 0;
			Game.UM.PlaySound(13);
			Data.UseSkill1_AI();
		} else if (key.equals("SuperSkill")) {
			if (Data.getHeroHPing(Data.HeroType) <= 0) {
				Game.UM.PlaySound(10);
				return true;
			}

			if (Data.CheckHeroPlaySkill()) {
				Game.UM.PlaySound(10);
				return true;
			}
			
			// A locked skill in a paid gate (OpenSuperSkill[1] false while isBuyOpenGate) clears
			// the UI and opens purchase offer 8 instead of casting.
			if (Data.OpenSuperSkill[1] == false && Data.isBuyOpenGate == true) {
				UIScreen.RemoveAllUI();
				Game.Buy.SetPrcingPoint(8);
				return true;
			}

			if (Game.UM.SkillIsCD(2)) {
				Game.UM.PlaySound(10);
				return true;
			}
			Data.HeroSkillType = 2;
			Game.UM.PlaySound(13);
			Data.UseSkill3_AI();
		} else if (key.equals("Skill_LianJi")) {

			if (Data.getHeroHPing(Data.HeroType) <= 0) {
				Game.UM.PlaySound(10);
				return true;
			}
			if (Data.CheckHeroPlaySkill()) {
				Game.UM.PlaySound(10);
				return true;
			}
			
			if (Data.OpenSuperSkill[0] == false && Data.isBuyOpenGate == true) {
				UIScreen.RemoveAllUI();
				Game.Buy.SetPrcingPoint(8);
				return true;
			}
			if (Game.UM.SkillIsCD(1)) {
				Game.UM.PlaySound(10);
				return true;
			} 
			Data.HeroSkillType = 1;
			Game.UM.PlaySound(13);
			Data.UseSkill2_AI();
		} else if (key.equals("StartGame")) {
			UIScreen.RemoveAllUI();
			Game.UM.PlaySound(13);
			// The intro CG plays first if it has not been watched. Otherwise the daily tasks reset
			// when due, and the game loads either the hub (gate 701) from the save or a new game.
			if (!Game.UM.PlayCGOver()) {
				Game.UM.SetInterCGData();
				Game.gotoMainState(Game.GAMECG);
				return false;
			}

			if (Game.UM.CheckResetEveryTask()) {

				Data.ResetEveryTaskData();
				Data.ResetEveryTask();

			}
			if (Data.isGameSave[0] == true) {
				Game.gate = 701;
				Game.gotoMainState(Game.GATELOADING);
				Game.UM.PlaySound(14);
			} else {
				Game.m_OnlineTimeState = 0;
				Demo.game.newGame();

				Game.gotoMainState(Game.GATELOADING);
			}

		} else if (key.equals("Help")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("Help");
			Game.gotoMainState(Game.ABOUT);
		} else if (key.equals("Option") || key.equals("CloseOption")) {
			Game.UM.PlaySound(13);
			// The two buttons share this toggle, and afterwards exactly one of "Option" and
			// "CloseOption" is visible, matching the new sound state.
			Game.s_bIsSound = !Game.s_bIsSound;
			Game.UM.PlaySound(1);
			UIScreen.FindUIKey("Option").setVisible(Game.s_bIsSound);
			UIScreen.FindUIKey("CloseOption").setVisible(!Game.s_bIsSound);

		} else if (key.equals("HelpExit")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			Game.returnMenu();
		} else if (key.equals("OptionExit")) {
			Game.UM.PlaySound(13);

			UIScreen.RemoveAllUI();

			Game.returnMenu();
		} else if (key.equals("Cancel")) {
			Game.UM.PlaySound(13);
			// Removes the widget group registered under this widget's ID.
			UIScreen.RemoveUI(ID);
		} else if (key.equals("Exit")) {
			Game.UM.PlaySound(13);

			// The app is paused before Game.Exit runs.
			Demo.Midlet.pauseApp();
			Game.Exit();
		}
		// shop
		else if (key.equals("ShopKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetContryData(3, 1);
		} else if (key.equals("CloseShop")) {

			// Refused while an item is selected or a reward is pending, just like the MoneyShopKey
			// press.
			if (Game.UM.ItemPoint >= 0) {

				return false;
			}
			if (Game.UM.RewradState > 0 || Game.UM.m_RewardState >= 0) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[14]);
				return false;
			}
			Game.UM.PlaySound(13);
			Game.UM.DeleteGameShopData();
		} else if (key.equals("BuyMoney1") || key.equals("BuyMoney2") || key.equals("BuyMoney3")
				|| key.equals("BuyMoney4") || key.equals("BuyMoney5") || key.equals("BuyMoney6")) {
			Game.UM.PlaySound(9);
			// Drops the 8-character "BuyMoney" prefix to read the pack number: "BuyMoney3" gives p
			// = 3, MoneyPoint 2 and purchase offer 17, so the six packs map to offers 15 to 20.
			StringBuffer name = new StringBuffer(this.key);
			name.delete(0, 8);
			int p = Integer.parseInt(name.toString());
			Game.UM.MoneyPoint = (p - 1);
			Game.Buy.SetPrcingPoint((p - 1 + 15));
		} else if (key.equals("ShouChongLiBaoKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetContryData(4, 1);
		} else if (key.equals("CloseShouChong")) {
			if (Game.UM.RewradState > 0) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[14]);
				return false;
			}
			Game.UM.PlaySound(13);
			Game.UM.DeleteShouChongLiBaoData();
		} else if (key.equals("RewardWuBai")) {
			// Checked in order: reward days left, no reward pending, and a new day since the last
			// claim. Only then is a day used, 50 diamonds added and the game saved; RewardSanQian
			// follows the same steps with 300.
			if (Data.RewardDay <= 0) {
				Demo.myToast.ShowToasText(Text.ToastText[20]);
				return false;
			}
			if (Game.UM.RewradState > 0) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[14]);
				return false;
			}
			if (!Game.UM.CheckNextDay()) {
				Demo.myToast.ShowToasText(Text.ToastText[15]);
				return false;
			}
			Game.UM.PlaySound(13);
			Data.RewardDay--;
			Data.AddDiamond(50);
			TalkingGame.FreePay("首充500，每日领取", 50);
			Game.UM.SetShouChongData();
			Game.UM.RewardDimond = 50;
			Game.UM.SetRewardData();
			Data.saveGame(0);
		} else if (key.equals("RewardSanQian")) {
			if (Data.RewardDay <= 0) {
				Demo.myToast.ShowToasText(Text.ToastText[20]);
				return false;
			}
			if (Game.UM.RewradState > 0) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[14]);
				return false;
			}

			if (!Game.UM.CheckNextDay()) {
				Demo.myToast.ShowToasText(Text.ToastText[15]);
				return false;
			}
			Game.UM.PlaySound(13);
			Data.RewardDay--;
			Data.AddDiamond(300);
			TalkingGame.FreePay("首充3000，每日领取", 300);
			Game.UM.SetShouChongData();
			Game.UM.RewardDimond = 300;
			Game.UM.SetRewardData();
			Data.saveGame(0);
		} else if (key.equals("WuBaiKey")) {

			// Refused once the first-charge pack has been bought; otherwise it opens purchase
			// offer 13 (SanQianKey opens 14).
			if (Game.Buy.IsBuyShouChong())
			{
				Game.UM.PlaySound(10);
				return false;
			}
			Game.UM.PlaySound(13);
			Game.Buy.SetPrcingPoint(13);
		}

		else if (key.equals("SanQianKey")) {

			if (Game.Buy.IsBuyShouChong())
			{
				Game.UM.PlaySound(10);
				return false;
			}
			
			Game.UM.PlaySound(13);
			Game.Buy.SetPrcingPoint(14);
		}
		// SYSTEM UI

		else if (key.equals("SystemMenuKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetSystemUIData();
		} else if (key.equals("CloseSystemKey")) {
			Game.UM.PlaySound(13);
			// When the system screen was entered through InterSystemKey, closing it rebuilds the
			// main game UI and clears the flags that key set; otherwise only the system overlay
			// data is deleted.
			if (Game.IsInterSystem) {
				Game.m_ContryUI_State = 0;
				Game.InitGameMainUIData();
				Game.CloseAllKey = false;
				Game.IsInterSystem = false;
			} else {
				Game.UM.DeleteSysytemData();
			}

		} else if (key.equals("ReturnHome")) {
			// At the hub (gate 701) this only closes the menu. In a gate it restores hero data,
			// saves, clears skill cooldowns, reports the gate as failed with reason 1 and loads
			// the hub.
			if (Game.gate == 701) {
				Game.UM.PlaySound(10);
				Game.UM.DeleteSysytemData();
				return true;
			}
			Game.UM.PlaySound(13);
			Data.RestoreHeroData(Data.HeroType);
			Data.saveGame(0);
			Game.UM.ClearSkillCDTime();
			TalkingGame.GateFail(
					(Game.gate / 100) + "-" + ((Game.gate % 100) / 10), 1);
			Game.gate = 701;
			Game.gotoMainState(Game.GATELOADING);

			Game.UM.PlaySound(14);
		} else if (key.equals("OpenMusic") || key.equals("CloseMusic")) {
			Game.UM.PlaySound(13);
			Game.s_bIsSound = !Game.s_bIsSound;
			// Plays music 14 at the hub and 2 elsewhere. The two music buttons swap visibility so
			// the one for the new state shows.
			Game.UM.PlaySound(Game.gate == 701 ? 14
					: 2);
			UIScreen.FindUIKey("OpenMusic").setVisible(Game.s_bIsSound);
			UIScreen.FindUIKey("CloseMusic").setVisible(!Game.s_bIsSound);
		} else if (key.equals("SystemHelp")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("SystemHelp");
			Game.IsShowText = false;
			Game.IsInterHelp = true;
			Game.UM.SetSaleUIData();
		} else if (key.equals("ExitSystemHelp")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			Game.UM.InitSystemUIRes();
			Game.IsInterHelp = false;
		}

		else if (key.equals("ReturnMenu")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			Game.InitSystemMenu();
			// Leaving to the main menu reports the current gate as failed with reason 2.
			TalkingGame.GateFail(
					(Game.gate / 100) + "-" + ((Game.gate % 100) / 10), 2);
			Game.returnMenu();
		} else if (key.equals("MoreMoneyKey")) {
			// Locked until OpenHomeButton[2] is set. It opens the gate info screen for gate 715 in
			// UI state 2, which InterGateKey treats as the MoreMoney run.
			if (Data.OpenHomeButton[2] == false) {
				Game.UM.PlaySound(10);

				return false;
			}
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			Game.UM.SetOpenGateUIState(715, 2);
			Game.UM.SetContryData(18, 0);
			Game.UM.LoadContryUIData();
			Game.UM.SetSaleUIData();

		} else if (key.equals("TiaoZhanKey")) {
			Game.UM.PlaySound(13);

			Game.UM.SetTiaoZhanUIData();

		} else if (key.equals("CloseTiaoZhan")) {
			Game.UM.PlaySound(13);
			Game.UM.DeleteTiaoZhanData();
		} else if (key.equals("EveryDayTask")) {
			Game.UM.PlaySound(13);
			Game.UM.SetEveryDayTaskData();
		} else if (key.equals("CloseTaskKey")) {
			Game.UM.PlaySound(13);
			Game.UM.DeleteEveryDayTaskData();
		} else if (key.equals("TaskTiaoZhanKey")) {
			Game.UM.PlaySound(13);
			Game.UM.MakeEveryTaskUI();
		} else if (key.equals("EveryDayWriteKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetContryData(2, 1);
		} else if (key.equals("CloseEveryDayKey")) {
			if (Game.UM.RewradState > 0) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[14]);
				return false;
			}
			Game.UM.PlaySound(13);
			Game.UM.DeleteEveryDayLogin();
		} else if (key.equals("HeroKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetContryData(9, 4);
		} else if (key.equals("HeroBagKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetContryData(11, 0);
		} else if (key.equals("EquippedLvUpKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetContryData(12, 4);
		} else if (key.equals("SkillKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetHeroSkillData();
		} else if (key.equals("SurchKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetSurchUIData();

		} else if (key.equals("JinJieKey")) {
			Game.UM.PlaySound(13);
			// Copies the active hero into HeroUIType so the advance screen opens on that hero.
			Data.HeroUIType=Data.HeroType;
			Game.UM.SetEquippedAdvance();
		}

		else if (key.equals("ChiBangKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetContryData(16, 3);
		} else if (key.equals("XinShouKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetContryData(22, 2);
		} else if (key.equals("CloseWing")) {
			Game.UM.PlaySound(13);
			Game.UM.DeleteWingData();
		}

		else if (key.equals("OpenWingKey")) {
			// The wing unlock checks the diamond cost first, then takes it, records it and shows
			// the "OpenEffect" widget.
			if (!Data.isDiamond(Data.DiaMond_Wing)) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[2]);
				return false;
			}
			Game.UM.PlaySound(13);

			Data.SubDiamond(Data.DiaMond_Wing);
			TalkingGame.BuyGameRes("翅膀", 1, Data.DiaMond_Wing);
			TalkingGame.UseGameRes("翅膀", 1);

			UIScreen.FindUIKey("OpenEffect").setVisible(true);
		} else if (key.equals("WingKey1") || key.equals("WingKey2")
				|| key.equals("WingKey3") || key.equals("WingKey4")) {
			// Drops the 7-character "WingKey" prefix: "WingKey3" gives WingType 2. Level 50 is the
			// cap, and without enough diamonds the shop screen (3, 1) opens instead.
			StringBuffer name = new StringBuffer(this.key);
			name.delete(0, 7);
			Data.WingType = Integer.parseInt(name.toString()) - 1;

			if (Data.HeroWingLv[Data.WingType] >= 50) {
				return false;
			}

			if (!Data.isDiamond(Data.getWingSubDimond(Data.WingType))) {
				Demo.myToast.ShowToasText(Text.ToastText[2]);
				Game.UM.GotoContryUI(3, 1);
				return false;
			}
			Game.UM.PlaySound(9);
			Game.UM.SetHeroFightData();
			UIScreen.FindUIKey("WingEffect").setVisible(true);
			UIScreen.FindUIKey("WingEffect").getActor()
					.gotoState(1, false);

		} else if (key.equals("GateFanHui")) {
			Game.UM.PlaySound(13);
			Game.MainState = Game.CONTRYCENTER;
			Game.UM.SetContryData(0, 0);
		} else if (key.equals("NextMapLeft")) {
			Game.UM.PlaySound(13);
			Game.MapLeft = false;
		} else if (key.equals("NextMapRight")) {
			Game.UM.PlaySound(13);
			Game.MapRight = false;
		}

		// This chain is separate from the one above and runs for every key that did not return
		// earlier.
		if (key.equals("RewardOnLineKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetOnlineData();
		} else if (key.equals("CloseOnlineKey")) {
			if (Game.UM.RewradState > 0) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[14]);
				return false;
			}
			Game.UM.PlaySound(13);
			Game.UM.DeleteOnlineData();
		} else if (key.equals("ExitHeroBag")) {
			Game.UM.PlaySound(13);
			Game.UM.DeleteHeroBagData();
		} else if (key.equals("BagLeft")) {
			Game.UM.PlaySound(13);

			// Refused while a page slide is running (BagNextMode > -1) or already on page 0. Pages
			// run 0 to 5, and each arrow hides at its end page.
			if (Game.UM.BagNextMode > -1)
				return false;
			if (Game.BagPage <= 0)
				return false;
			if (Game.BagPage > 0) {
				Game.BagPage--;
			}
			Game.UM.IsLeft = true;
			Game.UM.IsRight = false;
			Game.UM.BagNextMode = 0;

			UIScreen.FindUIKey("BagLeft").setVisible(Game.BagPage != 0);
			UIScreen.FindUIKey("BagRight").setVisible(Game.BagPage != 5);
		} else if (key.equals("BagRight")) {
			Game.UM.PlaySound(13);
			if (Game.UM.BagNextMode > -1)
				return false;
			if (Game.BagPage >= 5)
				return false;
			if (Game.BagPage < 5) {
				Game.BagPage++;
			}
			Game.UM.IsLeft = false;
			Game.UM.IsRight = true;

			Game.UM.BagNextMode = 0;
			UIScreen.FindUIKey("BagLeft").setVisible(Game.BagPage != 0);
			UIScreen.FindUIKey("BagRight").setVisible(Game.BagPage != 5);
		} else if (key.equals("ZhengLiBag")) {
			Game.UM.PlaySound(13);
			// After sorting, the 96-slot icon array is replaced and reloaded so the icons follow
			// the new bag order.
			Game.UM.ClearUpBag();
			Game.UM.ResIcon = null;
			Game.UM.ResIcon = new Image[96];
			Game.UM.LoadHeroBagIcon();
		} else if (key.equals("CloseEquippedKey")) {
			// Blocked until tutorial step 16 has been completed.
			if (Game.TeachedUI[16] == false) {
				return false;
			}
			Game.UM.PlaySound(13);
			Game.UM.DeleteEquippedAdvance();

			Game.UM.SetContryData(0, 0);

		} else if (key.equals("Hero1") || key.equals("Hero2") || key.equals("Hero3")) {
			// handled on touch down
		} else if (key.equals("Bai_Weapon1") || key.equals("Lv_Weapon1")) {
			// Data.AdvanceJinJie takes hero (0 to 2) and slot (0 Weapon, 1 Coat, 2 KuZi), matching
			// the long-press mapping in TouchDown.
			Data.AdvanceJinJie(0, 0);
		}

		else if (key.equals("Bai_Coat1") || key.equals("Lv_Coat1")) {
			Data.AdvanceJinJie(0, 1);
		}

		else if (key.equals("Bai_KuZi1") || key.equals("Lv_KuZi1")) {
			Data.AdvanceJinJie(0, 2);
		}

		else if (key.equals("Bai_Weapon2") || key.equals("Lv_Weapon2")
				|| key.equals("Lan_Weapon2") || key.equals("Hong_Weapon2")
				|| key.equals("Huang_Weapon2")) {
			Data.AdvanceJinJie(1, 0);
		}

		else if (key.equals("Bai_Coat2") || key.equals("Lv_Coat2")
				|| key.equals("Lan_Coat2") || key.equals("Hong_Coat2")
				|| key.equals("Huang_Coat2")) {
			Data.AdvanceJinJie(1, 1);
		}

		else if (key.equals("Bai_KuZi2") || key.equals("Lv_KuZi2")
				|| key.equals("Lan_KuZi2") || key.equals("Hong_KuZi2")
				|| key.equals("Huang_KuZi2")) {
			Data.AdvanceJinJie(1, 2);
		}

		else if (key.equals("Bai_Weapon3") || key.equals("Lv_Weapon3")
				|| key.equals("Lan_Weapon3") || key.equals("Hong_Weapon3")
				|| key.equals("Huang_Weapon3")) {
			Data.AdvanceJinJie(2, 0);
		}

		else if (key.equals("Bai_Coat3") || key.equals("Lv_Coat3")
				|| key.equals("Lan_Coat3") || key.equals("Hong_Coat3")
				|| key.equals("Huang_Coat3")) {
			Data.AdvanceJinJie(2, 1);
		}

		else if (key.equals("Bai_KuZi3") || key.equals("Lv_KuZi3")
				|| key.equals("Lan_KuZi3") || key.equals("Hong_KuZi3")
				|| key.equals("Huang_KuZi3")) {
			Data.AdvanceJinJie(2, 2);
		}

		else if (key.equals("EquippedJinJieKey")) {
			Data.JinJie();

		} else if (key.equals("LockHero2")) {

			// If hero 2 is not bought, this opens the unlock screen; otherwise it loads the hero's
			// equipment images and swaps the "Hero2" and lock buttons so only the right one shows.
			if (Data.isBuyOpenHero[0] == false) {
				Game.UM.InterOpenHeroUI();
				return false;
			}
			Game.UM.SetHero2_EquipedImageAI();

			UIScreen.FindUIKey("Hero2").setVisible(
					Data.isBuyOpenHero[0] == true);
			UIScreen.FindUIKey("LockHero2").setVisible(
					Data.isBuyOpenHero[0] != true);
		} else if (key.equals("LockHero3")) {

			if (Data.isBuyOpenHero[1] == false) {
				Game.UM.InterOpenHeroUI();

				return false;
			}

			Game.UM.SetHero3_EquipedImageAI();

			UIScreen.FindUIKey("Hero3").setVisible(
					Data.isBuyOpenHero[1] == true);
			UIScreen.FindUIKey("LockHero3").setVisible(
					Data.isBuyOpenHero[1] != true);
		} else if (key.equals("CloseHeroUIKey")) {
			Game.UM.DeleteHeroUI();
		} else if (key.equals("Hero_Bai_Weapon1") || key.equals("Hero_Lv_Weapon1")) {
			Data.SetEquippedInformation(0, 0);
		} else if (key.equals("Hero_Bai_Coat1") || key.equals("Hero_Lv_Coat1")) {
			Data.SetEquippedInformation(0, 1);
		} else if (key.equals("Hero_Bai_KuZi1") || key.equals("Hero_Lv_KuZi1")) {
			Data.SetEquippedInformation(0, 2);
		} else if (key.equals("Hero_Bai_Weapon2") || key.equals("Hero_Lv_Weapon2")
				|| key.equals("Hero_Lan_Weapon2") || key.equals("Hero_Hong_Weapon2")
				|| key.equals("Hero_Huang_Weapon2")) {
			Data.SetEquippedInformation(1, 0);
		} else if (key.equals("Hero_Bai_Coat2") || key.equals("Hero_Lv_Coat2")
				|| key.equals("Hero_Lan_Coat2") || key.equals("Hero_Hong_Coat2")
				|| key.equals("Hero_Huang_Coat2")) {
			Data.SetEquippedInformation(1, 1);
		} else if (key.equals("Hero_Bai_KuZi2") || key.equals("Hero_Lv_KuZi2")
				|| key.equals("Hero_Lan_KuZi2") || key.equals("Hero_Hong_KuZi2")
				|| key.equals("Hero_Huang_KuZi2")) {
			Data.SetEquippedInformation(1, 2);
		} else if (key.equals("Hero_Bai_Weapon3") || key.equals("Hero_Lv_Weapon3")
				|| key.equals("Hero_Lan_Weapon3") || key.equals("Hero_Hong_Weapon3")
				|| key.equals("Hero_Huang_Weapon3")) {
			Data.SetEquippedInformation(2, 0);
		} else if (key.equals("Hero_Bai_Coat3") || key.equals("Hero_Lv_Coat3")
				|| key.equals("Hero_Lan_Coat3") || key.equals("Hero_Hong_Coat3")
				|| key.equals("Hero_Huang_Coat3")) {
			Data.SetEquippedInformation(2, 1);
		} else if (key.equals("Hero_Bai_KuZi3") || key.equals("Hero_Lv_KuZi3")
				|| key.equals("Hero_Lan_KuZi3") || key.equals("Hero_Hong_KuZi3")
				|| key.equals("Hero_Huang_KuZi3")) {
			Data.SetEquippedInformation(2, 2);
		}

		else if (key.equals("CloseHeroLvUpKey")) {
			Data.DeleteEquuippedLvUp();
		} else if (key.equals("LockHeroLv2")) {
			if (Data.isBuyOpenHero[0]) {
				return false;
			}

			Game.UM.InterOpenHeroUI();
		}

		else if (key.equals("LockHeroLv3")) {
			if (Data.isBuyOpenHero[1]) {
				return false;
			}
			Game.UM.InterOpenHeroUI();
		} else if (key.equals("LvUpWeapon")) {

			// The first argument is 1 for all three slot keys; the second is the slot (0 Weapon, 1
			// Coat, 2 KuZi).
			Data.AddEquippedLv(1, 0);
		}

		else if (key.equals("LvUpCoat")) {
			Data.AddEquippedLv(1, 1);
		}

		else if (key.equals("LvUpKuZi")) {
			Data.AddEquippedLv(1, 2);
		} else if (key.equals("EHeroLeft")) {
			// HeroUIType stays within 0 to 2; the arrow at either end does nothing. Each step
			// clears any toast and rebuilds the upgrade data.
			if (Data.HeroUIType == 0) {
				return false;
			}
			Data.HeroUIType--;
			Demo.myToast.ClearToast();
			Game.UM.SetQiangHuaData();
		} else if (key.equals("EHeroRight")) {
			if (Data.HeroUIType == 2) {
				return false;
			}
			Data.HeroUIType++;
			Demo.myToast.ClearToast();
			Game.UM.SetQiangHuaData();
		} else if (key.equals("HeroLv1") || key.equals("HeroLv2")
				|| key.equals("HeroLv3")) {
			// Already acted on press, so the release only reports success.
			return true;
		}

		else if (key.equals("WorldMapKey")) {
			Game.UM.PlaySound(13);

			// A full bag sends the player to the bag-full screen instead of the world map.
			if (Game.BagFullState >= 1) {

				Game.UM.gotoHeroBagFull();

				return false;
			}
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("GameDoorMenu");
			Game.InitWordMapData();
			Game.gotoMainState(Game.SELECTGATE);
		} else if (key.equals("Gate111") || key.equals("Gate121")
				|| key.equals("Gate131") || key.equals("Gate141")
				|| key.equals("Gate151") || key.equals("Gate161")
				|| key.equals("Gate171") || key.equals("Gate181")
				|| key.equals("Gate191") || key.equals("Gate211")
				|| key.equals("Gate221") || key.equals("Gate231")
				|| key.equals("Gate241") || key.equals("Gate251")
				|| key.equals("Gate261") || key.equals("Gate271")
				|| key.equals("Gate281") || key.equals("Gate311")
				|| key.equals("Gate321") || key.equals("Gate331")
				|| key.equals("Gate341") || key.equals("Gate351")
				|| key.equals("Gate361") || key.equals("Gate371")
				|| key.equals("Gate381") || key.equals("Gate391")
				|| key.equals("Gate411") || key.equals("Gate421")
				|| key.equals("Gate431") || key.equals("Gate441")
				|| key.equals("Gate451") || key.equals("Gate461")
				|| key.equals("Gate471") || key.equals("Gate481")
				|| key.equals("Gate491") || key.equals("Gate511")
				|| key.equals("Gate521") || key.equals("Gate531")
				|| key.equals("Gate541") || key.equals("Gate551")
				|| key.equals("Gate561") || key.equals("Gate571")
				|| key.equals("Gate581") || key.equals("Gate591")) {
			Game.UM.PlaySound(13);
			// Every regular gate key goes through InitGameGate, which reads the gate number from
			// the key.
			InitGameGate();
		} else if (key.equals("Gate101")) {

			// Box gates need a star total: index 0 to 5 for gates 101, 201, 205, 301, 401 and 501,
			// with thresholds of 27, 12, 24, 27, 27 and 27. SetShowDiamond then gets the matching
			// OpenBox flag.
			if (Data.StarNum[0] < 27) {
				return false;
			}
			Game.UM.PlaySound(13);
			InitGameGate();

			Game.UM.SetShowDiamond(Data.OpenBox[0]);
		} else if (key.equals("Gate201")) {

			if (Data.StarNum[1] < 12) {
				return false;
			}

			Game.UM.PlaySound(13);
			InitGameGate();
			Game.UM.SetShowDiamond(Data.OpenBox[1]);
		} else if (key.equals("Gate205")) {
			if (Data.StarNum[2] < 24) {
				return false;
			}
			Game.UM.PlaySound(13);
			InitGameGate();
			Game.UM.SetShowDiamond(Data.OpenBox[2]);
		} else if (key.equals("Gate301")) {
			if (Data.StarNum[3] < 27) {
				return false;
			}
			Game.UM.PlaySound(13);
			InitGameGate();
			Game.UM.SetShowDiamond(Data.OpenBox[3]);
		} else if (key.equals("Gate401")) {
			if (Data.StarNum[4] < 27) {
				return false;
			}
			Game.UM.PlaySound(13);
			InitGameGate();
			Game.UM.SetShowDiamond(Data.OpenBox[4]);
		} else if (key.equals("Gate501")) {
			if (Data.StarNum[5] < 27) {
				return false;
			}
			Game.UM.PlaySound(13);
			InitGameGate();
			Game.UM.SetShowDiamond(Data.OpenBox[5]);
		}

		else if (key.equals("PanDuoLaHeKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetPaDaLaData();
		} else if (key.equals("ClosePaDaLaKey")) {

			// Closing is refused while a Padala round is running (PadalaState >= 0). After a free
			// Padala from a win it finishes the gate like WinReturnHome; otherwise it only
			// recomputes BagFullState.
			if (Game.PadalaState >= 0) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[14]);
				return false;
			}

			Game.UM.PlaySound(13);
			Game.UM.DeletePaDaLaData();
			if (Game.OpenFreePadala) {
				Game.m_ContryUI_State = 0;
				Data.RestoreHeroData(Data.HeroType);
				if (Game.gate < 711) {
					// OpenGateAI maps the gate to its unlock slot. The stars and gate clear are
					// granted only the first time that slot opens, so replaying a gate does not
					// add stars again.
					int TIME = Data.OpenGateAI(Game.gate);
					if (Data.OpenNewGate[TIME] == false) {
						Data.OpenNewGate[TIME] = true;
						Data.AddStar(3, Game.gate);
						Data.ClearGate();
					}

				}

				Data.saveGame(0);
				Game.gate = 701;

				Game.gotoMainState(Game.GATELOADING);
				Game.UM.PlaySound(14);
				Game.OpenFreePadala = false;
			} else

				Game.BagFullState = Data.BagIsEmpty() ? -1 : 0;
		} else if (key.equals("TanBaoKey") || key.equals("TeachTanBao2")) {
			// Only PadalaMode 1 charges: it needs bag space and the diamond cost, which is then
			// taken and recorded. During tutorial UIState 1 the "UITeach" overlay is removed and
			// the state moves to 2.
			if (Game.PadalaMode == 1) {
				if (Data.getHEROBAG_STUFF_MAX() >= Data.SettingResBagLimit && Game.PadalaMode > 0) {
					Demo.myToast.ShowToasText(Text.ToastText[11]);
					return false;
				}
				if (!Data.isDiamond(Data.getTanBaoDiamond())) {
					Demo.myToast.ShowToasText(Text.ToastText[2]);
					if (Game.MainState == Game.CONTRYCENTER) {
						Game.UM.GotoContryUI(3, 1);
					}
					return false;
				}
				Data.SubDiamond(Data.getTanBaoDiamond());
				TalkingGame.BuyGameRes("探宝", 1, Data.getTanBaoDiamond());
				TalkingGame.UseGameRes("探宝", 1);
			}
			if (Game.UIState == 1) {
				UIScreen.RemoveUI("UITeach");
				Game.UIState = 2;
			}
			Game.UM.PlaySound(13);
			Game.UM.SetGamble();
			Game.IsShowShopTeachUI = false;
		} else if (key.equals("RefreshKey")) {
			// No refresh while cards are being dealt or turned. The diamond cost is checked, then
			// taken, and the Padala data is rebuilt.
			if (Game.PadalaState > 0 || Game.UM.TurnCard) {
				return false;
			}
			if (!Data.isDiamond(Data.getRefresDiamond())) {
				Demo.myToast.ShowToasText(Text.ToastText[2]);
				if (Game.MainState == Game.CONTRYCENTER) {
					Game.UM.GotoContryUI(3, 1);
				}
				return false;
			}

			Data.SubDiamond(Data.getRefresDiamond());
			TalkingGame.BuyGameRes("刷新", 1, Data.getRefresDiamond());
			TalkingGame.UseGameRes("刷新", 1);
			Game.UM.PlaySound(13);
			Game.UM.ResetPadalaData();
		}

		else if (key.equals("Libao1") || key.equals("Libao2") || key.equals("Libao3") || key.equals("Libao4")
				|| key.equals("Libao5")) {
			Game.UM.PlaySound(13);
			// Drops the 5-character "Libao" prefix: "Libao4" gives box 3. A box can only be
			// claimed when its OnlineBoxData is 1 and the online timer state is 2.
			StringBuffer name = new StringBuffer(this.key);
			name.delete(0, 5);
			int box = Integer.parseInt(name.toString()) - 1;
			if (Data.OnlineBoxData[box] != 1) {
				return false;
			}
			if (Game.m_OnlineTimeState != 2) {
				return false;
			}
			Data.OnlineBoxPoint = box;
			TalkingGame.OnlineRewardUeser(Data.OnlineBoxPoint);
			UIScreen.FindUIKey("Effect").setVisible(true);
			Game.UM.PlaySound(9);
			Game.UM.SetRewardData();
		}

		else if (key.equals("CloseHeroSkillKey")) {

			Game.UM.PlaySound(13);
			Game.UM.DeleteHeroSkillData();

		} else if (key.equals("SHeroLeft")) {
			if (Data.HeroUIType == 0) {
				return false;
			}
			Data.HeroUIType--;
			Game.UM.InitHeroSkillData();
		} else if (key.equals("SHeroRight")) {
			if (Data.HeroUIType == 2) {
				return false;
			}
			Data.HeroUIType++;
			Game.UM.InitHeroSkillData();
		} else if (key.equals("LockHeroHead2") || key.equals("LockHeroHead3")) {
			// Drops the 12-character "LockHeroHead" prefix: "LockHeroHead3" gives p = 3, which
			// checks isBuyOpenHero[1].
			StringBuffer name = new StringBuffer(this.key);
			name.delete(0, 12);
			int p = Integer.parseInt(name.toString());
			if (Data.isBuyOpenHero[p - 2]) {
				return false;
			}
			Game.UM.InterOpenHeroUI();
		} else if (key.equals("SkillLvUp1") || key.equals("SkillLvUp2") || key.equals("SkillLvUp3")) {
			// Drops the 9-character "SkillLvUp" prefix, so the skill index is 0 to 2.
			StringBuffer name = new StringBuffer(this.key);
			name.delete(0, 9);
			int p = Integer.parseInt(name.toString());
			Data.SkillIsLvUpOk(Data.HeroUIType, p - 1);
		} else if (key.equals("HeroZS")) {
			// The sound plays before the check, so it also plays when this hero is already chosen.
			// The other two heroes also need purchase flags 0 and 1. Resetting AlphaData to 0
			// restarts the fade.
			Game.UM.PlaySound(30);
			if (Data.HeroType == 0) {
				return false;
			}
			Data.HeroType = 0;
			Game.AlphaData = 0;
		} else if (key.equals("HeroFS")) {
			Game.UM.PlaySound(50);
			if (Data.HeroType == 1) {
				return false;
			}
			if (!Data.isBuyOpenHero[0]) {
				Game.UM.InterOpenHeroUI();
				return false;
			}
			Data.HeroType = 1;
			Game.AlphaData = 0;
		} else if (key.equals("HeroLR")) {
			Game.UM.PlaySound(51);
			if (Data.HeroType == 2) {
				return false;
			}
			if (!Data.isBuyOpenHero[1]) {
				Game.UM.InterOpenHeroUI();
				return false;
			}
			Data.HeroType = 2;
			Game.AlphaData = 0;
		} else if (key.equals("CloseSurchKey")) {
			// Blocked until tutorial step 17 is done and while a treasure result is showing.
			if (Game.TeachedUI[17] == false) {
				return false;
			}
			if (Game.ThreasureSucsess) {
				return false;
			}
			Game.UM.DeleteSurchUIData();
		} else if (key.equals("SurchLeft")) {
			if (Game.UM.BagNextMode > -1)
				return false;
			if (Game.BagPage <= 0)
				return false;
			if (Game.ThreasureSucsess) {
				return false;
			}

			if (Game.BagPage > 0) {
				Game.BagPage--;
			}
			Game.UM.IsLeft = true;
			Game.UM.IsRight = false;
			Game.UM.BagNextMode = 0;
			Game.TheasurePoint = -1;

			Game.UM.SetBuySurchKey();

		} else if (key.equals("SurchRight")) {
			if (Game.UM.BagNextMode > -1)
				return false;
			// The last treasure page is TheasureMaxNum / 6 when there are fewer than 18 items,
			// otherwise 2; for example 10 items give page 1 and 13 give page 2. The selection
			// resets to -1 on every page change.
			if (Game.BagPage >= (Game.TheasureMaxNum < 18 ? Game.TheasureMaxNum / 6
					: 2))
				return false;
			if (Game.ThreasureSucsess) {
				return false;
			}
			if (Game.BagPage < (Game.TheasureMaxNum < 18 ? Game.TheasureMaxNum / 6
					: 2)) {
				Game.BagPage++;
			}
			Game.UM.IsLeft = false;
			Game.UM.IsRight = true;
			Game.TheasurePoint = -1;
			Game.UM.BagNextMode = 0;
			Game.UM.SetBuySurchKey();
		} else if (key.equals("CaiLiaoHeCheng")) {
			// Needs a selected treasure that is not open and no result showing. When
			// Data.IsCompoundTheasure returns true TouchUp returns false; otherwise it falls
			// through to true.
			if (Game.TheasurePoint < 0) {
				return false;
			}
			if (Game.ThreasureSucsess) {
				return false;
			}
			int ID = Game.TheasurePoint;
			if (Game.OpenedTheasure[ID]) {
				return false;
			}
			if (Data.IsCompoundTheasure(ID))
				return false;
		} else if (key.equals("WinReturnHome")) {
			// Blocked until tutorial step 0 is done. Restores the hero, unlocks the next gate once
			// with 3 stars, saves, and loads the hub.
			if (!Game.TeachedUI[0])
				return false;
			Game.UM.DeleteWinUIData();
			Game.m_ContryUI_State = 0;

			Data.RestoreHeroData(Data.HeroType);
			if (Game.gate < 711) {
				int TIME = Data.OpenGateAI(Game.gate);
				if (Data.OpenNewGate[TIME] == false) {
					Data.OpenNewGate[TIME] = true;
					Data.AddStar(3, Game.gate);
					Data.ClearGate();
				}

			}
			Data.saveGame(0);
			Game.gate = 701;
			Game.gotoMainState(Game.GATELOADING);

			Game.UM.PlaySound(14);
		} else if (key.equals("WinTanBao")) {
			if (!Game.TeachedUI[0]) {
				return false;
			}
			// Opens the free Padala screen (contry state 6) instead of going home. OpenFreePadala
			// tells ClosePaDaLaKey to finish the gate afterwards.
			Game.OpenFreePadala = true;
			Game.DrawWin = false;
			Game.UM.DeleteWinUIData();
			Game.CloseAllKey = true;

			UIScreen.RemoveAllUI();
			Game.UM.SetContryData(6, 0);
			Game.UM.LoadContryUIData();
			Game.UM.SetSaleUIData();
		} else if (key.equals("CloseMoreMoneyKey")) {
			// Refused while StartMoreMoney is above 0; otherwise it saves and returns to the hub.
			if (Game.UM.StartMoreMoney > 0) {
				return false;
			}
			Game.UM.DeleteMoreMoneyWinUIData();
			Data.saveGame(0);
			Game.gate = 701;
			Game.UM.PlaySound(14);
			Game.gotoMainState(Game.GATELOADING);
		} else if (key.equals("TiaoZhan1") || key.equals("TiaoZhan2") || key.equals("TiaoZhan3")) {
			// Drops the 8-character "TiaoZhan" prefix: "TiaoZhan2" gives p = 1, gate 721 and UI
			// state 4. The gate state is set before the checks, so it stays set even when the
			// press is refused. Daily limits are 3, 2 and 1, and the third challenge also needs
			// CheckOpenDiamondGate.
			StringBuffer name = new StringBuffer(this.key);
			name.delete(0, 8);
			int p = Integer.parseInt(name.toString()) - 1;
			int[] TiaoZhanTime = { 3, 2, 1 };
			Game.UM.SetOpenGateUIState((new int[] { 711, 721, 731 })[p], p + 3);
			if (p == 2 && !Game.UM.CheckOpenDiamondGate()) {
				Demo.myToast.ShowToasText(Text.ToastText[0]);
				return false;
			}
			if (Game.TiaoZhanTimes[p] >= TiaoZhanTime[p]) {
				Demo.myToast.ShowToasText(Text.ToastText[1]);
				return false;
			}
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			Game.UM.SetContryData(18, 0);
			Game.UM.LoadContryUIData();
			Game.UM.SetSaleUIData();
		} else if (key.equals("CloseOpenHero")) {
			Game.UM.PlaySound(13);
			Game.UM.DeleteOpenHeroUIData();
		} else if (key.equals("GetHeroFS")) {
			Game.UM.PlaySound(13);
			Game.Buy.SetPrcingPoint(0);
		} else if (key.equals("OpenHeroLR")) {

			Game.UM.PlaySound(13);
			// Needs hero 1 at level 40 and the diamond cost. On success it unlocks the hero at
			// index 2, fills its HP and MP, shows "OpenHeroUI" with OptionState 2, accepts the
			// hero-3 task and saves.
			if (Data.getHeroLV(1) < 40) {
				Demo.myToast.ShowToasText(Text.ToastText[8]);
				return false;
			}
			if (!Data.isDiamond(Data.BuyHero2Diamond)) {
				Game.UM.GotoContryUI(3, 1);
				return false;
			}
			Data.SubDiamond(Data.BuyHero2Diamond);
			TalkingGame.BuyGameRes("买女主角B", 1, Data.BuyHero2Diamond);
			TalkingGame.UseGameRes("买女主角B", 1);
			Data.isBuyOpenHero[1] = true;
			Data.HeroUIType = 2;
			Data.AddHP(2, Data.getMaxHP(2));
			Data.AddMP(2, Data.getMaxMP(2));
			Game.UM.PlayOpenFlash = true;
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("OptionState", 2);
			UIScreen.InitUI("OpenHeroUI");
			Data.AssectHero3Task();
			Data.saveGame(0);
		} else if (key.equals("LoginKey1") || key.equals("LoginKey2") || key.equals("LoginKey3")
				|| key.equals("LoginKey4") || key.equals("LoginKey5")) {
			Game.UM.PlaySound(13);
			// Drops the 8-character "LoginKey" prefix: "LoginKey5" gives RewardPoint 4. The reward
			// is refused when its RecordReward value is 2 or below 1.
			StringBuffer name = new StringBuffer(this.key);
			name.delete(0, 8);
			Game.RewardPoint = Integer.parseInt(name.toString()) - 1;
			if (Game.RecordReward[Game.RewardPoint] == 2 || Game.RecordReward[Game.RewardPoint] < 1) {
				return false;
			}
			TalkingGame.EveryDaySignUeser(Game.RewardPoint);
			Game.UM.PlaySound(9);
			Game.UM.SetRewardData();
			UIScreen.FindUIKey("Effect").setVisible(true);
		} else if (key.equals("CloseGateInforMation")) {
			Game.UM.DeleteInterGateData();

		} else if (key.equals("InterGateKey")) {
			Game.UM.PlaySound(13);
			// The selected hero must be owned. UI state 2 is the MoreMoney run; any other state
			// needs hero level 66 for gates 471 to 700, or 41 for gates 311 to 470.
			if (Data.HeroType > 0) {
				if (Data.isBuyOpenHero[Data.HeroType - 1] == false) {
					Game.UM.InterOpenHeroUI();
					return false;
				}
			}

			if (Game.OpenGateUIState != 2) {

				if (Game.RecodGtae < 701 && Game.RecodGtae >= 471) {

					if (Data.getHeroLV(Data.HeroType) < 66) {
						Demo.myToast.ShowToasText(Text.ToastText[18]);
						return false;
					}
				}

				else if (Game.RecodGtae < 701 && Game.RecodGtae >= 311) {
					if (Data.getHeroLV(Data.HeroType) < 41) {
						Demo.myToast.ShowToasText(Text.ToastText[17]);
						return false;
					}
				}

				int[] TiaoZhanTime = { 3, 2, 1 };
				if (Game.OpenGateUIState > 2) {
					// Challenge states are 3 to 5, so the index is state - 3. For example, state 3
					// counts up to 3 runs, and its task tag comes from {2, 0, 1}, which gives task
					// 2.
					if (Game.TiaoZhanTimes[Game.OpenGateUIState - 3] < TiaoZhanTime[Game.OpenGateUIState - 3]) {
						Game.TiaoZhanTimes[Game.OpenGateUIState - 3]++;
					}

					if (Game.TiaoZhanTimes[Game.OpenGateUIState - 3] == TiaoZhanTime[Game.OpenGateUIState - 3]) {
						int[] Tag = { 2, 0, 1 };
						// When the last allowed run is used, a daily task in state 1 is marked as
						// state 2.
						if (Data.DayTaskState[Tag[Game.OpenGateUIState - 3]] == 1) {
							Data.SetTaskState(2, Tag[Game.OpenGateUIState - 3], 2);
						}
					}
					TalkingGame.ChallengeUeser(+Game.RecodGtae + "",
							TiaoZhanTime[Game.OpenGateUIState - 3]);
				}

				int[] ShowBox = { 101, 201, 205, 301, 401, 501 };
				for (int i = 0; i < ShowBox.length; i++) {
					if (Game.RecodGtae == ShowBox[i]) {
						// OpenBox is set before the diamond check, so a refused box gate still has
						// the flag set. Each entry to a box gate costs Diamond_BoxGate.
						Data.OpenBox[i] = true;

						if (!Data.isDiamond(Data.Diamond_BoxGate)) {
							Demo.myToast.ShowToasText(Text.ToastText[2]);
							return false;
						}
						Data.SubDiamond(Data.Diamond_BoxGate);

						TalkingGame.BuyGameRes("宝箱关", 1, Data.Diamond_BoxGate);
						TalkingGame.UseGameRes("宝箱关", 1);
					}
				}

				Data.InitNewGateData(Game.RecodGtae);
			} else {
				if (Data.OpenHomeButton[2] == false) {
					Demo.myToast.ShowToasText(Text.ToastText[0]);
					return false;
				}
				Game.UM.SetMoreMoneyData();

			}

			// On any accepted entry the gate selection is cleared. ShowTyrHeroTimes counts entries
			// made while a hero is eligible to buy but not yet bought.
			Game.UM.PlaySound(2);
			Game.OpenGateUIState = -1;
			Game.m_ContryUI_State = 0;
			Game.RecodGtae = 0;

			if ((Data.getHeroLV(0) >= 38 && Data.isBuyOpenHero[0] == false)
					|| (Data.getHeroLV(1) >= 40 && Data.isBuyOpenHero[1] == false)) {
				Game.UM.ShowTyrHeroTimes++;
			}

		} else if (key.equals("SelectHeroLeft")) {
			// HeroType stays within 0 to 2; the arrow at either end does nothing.
			if (Data.HeroType == 0) {
				return false;
			}
			Game.UM.PlaySound(13);
			Data.HeroType--;
			Game.UM.SetButtonState();
			Game.AlphaData = 0;
		} else if (key.equals("SelectHeroRight")) {
			if (Data.HeroType == 2) {
				return false;
			}

			Game.UM.PlaySound(13);
			Data.HeroType++;

			Game.UM.SetButtonState();
			Game.AlphaData = 0;
		}

		// 点击系统按钮
		else if (key.equals("InterSystemKey")) {
			// Refused while a skill is running. Otherwise it opens the system screen (contry 10)
			// and sets IsInterSystem so CloseSystemKey knows to rebuild the game UI.
			if (Data.CheckHeroPlaySkill()) {
				Game.UM.PlaySound(10);
				return false;
			}
			Game.UM.PlaySound(13);
			Game.IsInterSystem = true;
			Game.CloseAllKey = true;
			UIScreen.RemoveAllUI();
			Game.UM.SetContryData(10, 0);
			Game.UM.LoadContryUIData();

			Game.UM.SetSaleUIData();
		} else if (key.equals("CloseTaskFinish")) {
			Data.SubTask();
			Game.UM.DeleteTaskFinishData();
			Game.UM.PlaySound(13);
		} else if (key.equals("TeachTanBaoKey")) {
			Game.UM.PlaySound(13);
			Game.UM.DeleteTeachUI();

			Game.OpenFreePadala = true;
			Game.DrawWin = false;

			UIScreen.RemoveAllUI();
			Game.UM.SetContryData(6, 0);
			Game.UM.LoadContryUIData();
			Game.UM.SetSaleUIData();

		} else if (key.equals("OpenSockBagKey")) {
			Game.UM.PlaySound(13);
			Game.UM.SetShowBuyItemData();

		} else if (key.equals("ZhengLiBagKey")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			Game.UM.SetContryData(11, 0);
			Game.UM.LoadContryUIData();
			Game.UM.SetSaleUIData();
		}
		else if (key.equals("CloseBagFull")) {
			Game.UM.PlaySound(13);
			Game.UM.DeleteBagFullData();
		}

		else if (key.equals("BuyYes")) {
			Game.UM.PlaySound(13);
			// Without enough diamonds it opens the shop and stores contry state 20 as the screen
			// to return to. Otherwise four slots are added, and the temporary items go into the
			// bag only if they fit within SettingResBagLimit.
			if (!Data.isDiamond(Data.getOpenBagPrice())) {
				Game.UM.GotoContryUI(3, 1);
				Game.m_SaveContryUI_State = 20;
				Demo.myToast.ShowToasText(Text.ToastText[5]);
				return false;
			}
			Data.SubDiamond(Data.getOpenBagPrice());
			TalkingGame.BuyGameRes("背包开启", 1, Data.getOpenBagPrice());
			TalkingGame.UseGameRes("背包开启", 1);
			Data.AddBagNum(4);
			if (Data.getHEROBAG_STUFF_MAX() + Data.getItemNum() <= Data.SettingResBagLimit) {
				Data.AddHeroBag();
				Data.saveGame(0);
			}
			Game.BagFullState = -1;
			Data.SetTempBag();
			Game.UM.DeleteBagFullData();

		} else if (key.equals("BuyNo")) {

			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			Game.UM.SetContryData(11, 0);
			Game.UM.LoadContryUIData();
			Game.UM.SetSaleUIData();
		} else if (key.equals("UITeachKey")) {
			// handled on touch down
		} else if (key.equals("CloseNewPlayerKey")) {
			Game.UM.DeleteNewPlayerData();
			Data.saveHeroBag(0);

		} else if (key.equals("GetLibaoKey")) {
			if (Data.IsBuyNewPlayerGift) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[13]);
				return false;
			}
			Game.UM.PlaySound(13);
			Game.Buy.SetPrcingPoint(21);
		} else if (key.equals("AllSkillLvUp")) {
			Game.UM.PlaySound(13);
			if (Data.HeroUIType > 0 && Data.isBuyOpenHero[Data.HeroUIType - 1] == false) {

				// A locked hero shows toast HeroUIType + 8 (9 or 10). Otherwise purchase offer
				// HeroUIType + 3 opens, which is 3 to 5.
				Demo.myToast.ShowToasText(Text.ToastText[Data.HeroUIType + 8]);
				return false;
			}
			Game.Buy.SetPrcingPoint(Data.HeroUIType + 3);
		} else if (key.equals("MessBuyYes")) {

			// Offer 22 needs at least two free bag slots: with a limit of 60 it is refused at 59
			// items or more. Any purchase already in progress (MessBuyState not 0) is also
			// refused.
			if (Data.getHEROBAG_STUFF_MAX() >= Data.SettingResBagLimit - 1 && Game.Buy.getMessBuyPoint() == 22) {
				Demo.myToast.ShowToasText(Text.ToastText[11]);
				Game.UM.PlaySound(10);
				return false;
			}

			if (Game.Buy.getMessBuyState() != 0) {
				Game.UM.PlaySound(10);
				return false;
			}

			Game.UM.PlaySound(13);

			Game.Buy.YesKey();
		} else if (key.equals("MessBuyNo")) {
			Game.UM.PlaySound(13);

			Game.Buy.Exit();
		} else if (key.equals("EquippedQuality")) {
			Game.UM.PlaySound(13);
			if (Game.TeachedUI[16] == false)
				return false;

			if (Data.HeroUIType < 0 || Data.EquippedType < 0) {
				return false;
			}
			// The offer number is the current quality of the selected equipment plus 6.
			int ID = Data.EquippedQuality[Data.HeroUIType][Data.EquippedType];
			Game.Buy.SetPrcingPoint((ID + 6));
			Game.UM.SetHeroFightData();
		} else if (key.equals("AllSuchKey")) {
			Game.UM.PlaySound(13);
			if (Game.BagPage < 0 || Game.ThreasureSucsess) {
				return false;
			}
			// The offer number is the treasure page plus 10, so pages 0 to 2 give offers 10 to 12.
			Game.Buy.SetPrcingPoint(Game.BagPage + 10);
			Game.UM.SetHeroFightData();
		} else if (key.equals("AllBuyItem")) {

			if (Game.PadalaState >= 0) {
				Game.UM.PlaySound(10);
				Demo.myToast.ShowToasText(Text.ToastText[14]);
				return false;
			}
			if (Data.getHEROBAG_STUFF_MAX() >= Data.SettingResBagLimit && Game.PadalaMode > 0) {
				Demo.myToast.ShowToasText(Text.ToastText[11]);
				return false;
			}
			if (Game.UM.CheckOpenBoxNum()) {

				Game.UM.PlaySound(10);

				Demo.myToast.ShowToasText(Text.ToastText[16]);
				return false;
			}
			Game.UM.PlaySound(13);
			Game.Buy.SetPrcingPoint(2);
		} else if (key.equals("CloseBuyPaDala")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("BuyPaDaLaItem");
			Game.PadalaState = -1;
			Game.UM.MovePoint = -1;
		} else if (key.equals("CloseBuyHeroUI")) {
			Game.UM.PlaySound(13);
			// In the main game view this only rebuilds the game UI and returns false; elsewhere it
			// deletes the new-hero screen.
			if (Game.MainState == Game.GAMEMAIN) {

				Game.InitGameMainUIData();
				Game.UM.TryOnHero = false;
				Game.m_ContryUI_State = 0;
				return false;
			}
			Game.UM.DeleteNewHeroUI();

		} else if (key.equals("BuyHeroKey")) {
			Game.UM.PlaySound(13);
			// In the main game view this opens offer 1. Otherwise hero type 0 opens offer 0 and
			// type 1 is bought with diamonds. The game is saved at the end, even when an offer was
			// only opened.
			if (Game.MainState == Game.GAMEMAIN) {
				Game.Buy.SetPrcingPoint(1);
				return false;
			}
			if (Game.UM.BuyHeroType == 0) {

				Game.Buy.SetPrcingPoint(0);

			} else if (Game.UM.BuyHeroType == 1) {

				if (!Data.isDiamond(Data.BuyHero2Diamond)) {

					Game.UM.GotoContryUI(3, 1);
					Demo.myToast.ShowToasText(Text.ToastText[5]);
					return false;
				}
				Data.SubDiamond(Data.BuyHero2Diamond);

				Data.isBuyOpenHero[1] = true;
				Game.m_SaveContryUI_State = 0;
				Game.UM.DeleteNewHeroUI();
			}
			Data.saveGame(0);
		} else if (key.endsWith("CloseHeroDie")) {

			Game.UM.PlaySound(13);
			Data.RestoreHeroData(Data.HeroType);
			Game.UM.DeleteHeroDieUI();
		} else
			return false;
		// Reached by the branches that acted without returning earlier.
		return true;
	}

	// opens the gate named by the key, e.g. "Gate311" -> 311
	void InitGameGate() {
		// Drops the 4-character "Gate" prefix: "Gate311" gives 311. The gate's own widget must
		// carry an actor, because its state is read here.
		int mode = 1;
		StringBuffer name = new StringBuffer(key);
		name.delete(0, 4);
		int gate = Integer.parseInt(name.toString());
		ActorUI actor = UIScreen.FindUIKey(key).getActor();
		// Actor states 1, 6 and 11 refuse the press with sound 10. Otherwise the same level limits
		// as InterGateKey apply: 66 from gate 471 and 41 from gate 311.
		if (actor.State != 1 && actor.State != 6 && actor.State != 11) {
			if (gate >= 471) {
				if (Data.getHeroLV(Data.HeroType) < 66) {
					Demo.myToast.ShowToasText(Text.ToastText[18]);
					return;
				}
			} else if (gate >= 311 && Data.getHeroLV(Data.HeroType) < 41) {
				Demo.myToast.ShowToasText(Text.ToastText[17]);
				return;
			}
			Game.UM.PlaySound(13);
			// The tens digit of the gate decides the UI state: 311 gives 11 / 10 = 1, so state 0;
			// a gate like 101 gives 0, so state mode (1).
			int state = gate % 100 / 10 > 0 ? 0 : mode;
			Game.UM.SetOpenGateUIState(gate, state);
			Game.UM.SetContryData(18, 0);
			Game.UM.LoadContryUIData();
		} else {
			Game.UM.PlaySound(10);
		}
	}

	/**
	 * Returns true while the point is inside. The State 2 test keeps a finger held or dragged
	 * inside from latching a second press. Leaving the box resets to idle. Example: with {10, 20,
	 * 110, 60}, the point (110, 60) is a hit because the edges count.
	 */
	public boolean CheckTouchDown(int x, int y) {
		if (isButton && isVisible && isControl && Layer == UIScreen.UILayer && IsShowActor() == false) {
			if (x >= TouchRect[0] && y >= TouchRect[1] && x <= TouchRect[2] && y <= TouchRect[3]) {
				if (State != 2) {
					State = 2;
					isUpKey = false;
					isDownKey = true;
				}
			} else {
				Reset();
				return false;
			}

		} else
			return false;
		return true;
	}

	public boolean CheckTouchUp(int x, int y) {
		// Only a widget that is currently pressed is considered. Reset runs first, so it is idle
		// afterwards either way; only a release inside the box latches the up event.
		if (isButton && isVisible && isControl && State == 2 && Layer == UIScreen.UILayer && IsShowActor() == false) {
			Reset();
			if (x >= TouchRect[0] && y >= TouchRect[1] && x <= TouchRect[2] && y <= TouchRect[3]) {
				isUpKey = true;
			} else
				return false;
		} else
			return false;
		return true;
	}

	/**
	 * Types 5, 8, 17 and 21 draw nothing, and types with no case (such as 23, 30 and 35) are
	 * skipped. The moving kinds advance their animation inside the draw call, so they move once
	 * per Paint.
	 */
	public void Paint(Graphics g) {
		if (isVisible) {
			switch (Type) {
			case 0:
				Paint.DrawPic(g, UIScreen.icon[IconID], x, y);
				break;

			case 1:
			case 28:
				DrawButton(g);
				break;

			case 2:
				// The fill goes to Game.g2, not to g; type 43 does the same.
				Paint.ARGBfillRect(Game.g2, x, y, w, h, col);
				break;

			case 3:

				Paint.showNum(g, UIScreen.icon[IconID], NumberAllData(State), x, y, w, h, 0, -1);
				break;

			case 4:
				Paint.DrawPic(g, UIScreen.icon[IconID], x, y, cw, ch, cx, cy, d);
				break;

			case 5:
				break;
			case 6:
				TextUtil.DrawRectText(g, Text.getHelp(), col, x, y, w, h, 20);
				break;
			case 7:
				DrawRollHelpUI();
				break;

			case 8:
				break;
			case 9:
			case 10:
				ShowActorUI(g);
				break;
			case 11:
				DrawButton_Rect(g);
				break;
			case 12:
				Paint.DrawImageGroup(g, UIScreen.icon[IconID], x, y, w, h, cw, ch);
				break;
			case 13:
				Paint.DrawPic(g, UIScreen.icon[IconID], x, y, TurnImageMode);
				break;
			case 14:
				DrawButtonPoint(g);
				break;
			case 15:
				DrawMoveBackUI(g);
				break;
			case 16:
				DrawZoomButton_TwoImage(g);
				break;
			case 17:
				break;
			case 18:
				TextUtil.DrawRectText(g, Text.ShopWord[TextWordID], col, x, y, w, h, 20);
				break;

			case 19:
				DrawButtonClip(g);
				break;
			case 20:
				DrawZoomButton_OneImage(g);
				break;
			case 21:
				break;
			case 22:
				DrawMoveButton(g);
				break;
			case 24:
				MoveImage(g);
				break;
			case 25:
				DrawSelectButton(g);
				break;
			case 26:
				DrawButtonOneItem(g);
				break;
			case 27:
				DrawMoveButton_One_Item(g);
				break;
			case 29:
				DrawTurnButton(g);
				break;
			case 31:
				DrawMoveZoomButton(g);
				break;

			case 32:
				DrawMoveChangeImage(g);
				break;
			case 33:
				DrawMoveButton_Rect(g);
				break;
			case 34:
				DrawMoveShowNumber(g);
				break;
			case 36:
				DrawMoveZomButtuon_Rect(g);
				break;
			case 37:
				DrawZomButtuon_Rect(g);
				break;
			case 38:
				DrawTurnImage(g);
				break;
			case 39:
				Paint.DrawAlphaPic(g, UIScreen.icon[IconID], x, y,
						1);
				break;
			case 40:
				Paint.showAlphaNum(g, UIScreen.icon[IconID],
						NumberAllData(State), x, y, w, h, 0, -1, w - (w / 8),
						1);
				break;
			case 41:
				DrawAlphaZoomButton_OneImage(g);
				break;

			case 42:
				DrawAlphaButton(g);
				break;
			case 43:
				SelectRect(Game.g2);
				break;
			}
		}
	}

	private void MoveImage(Graphics g) {
		// The icon is drawn before the step, so each move appears on the next frame.
		Paint.DrawPic(g, UIScreen.icon[IconID], x, y);
		ImgeMoveAI();
	}

	/**
	 * Builds a type 33 moving button with a selection slot. TouchRect stays zeroed until
	 * MoveButtonControl settles the button and writes its final box.
	 */
	public void CreatMoveSelButtonRect(String key, int ButtonID, int TextID, int SelID, int x, int y, int ShowLayer,
			int Mode, int Number, int Speed, int BMode, int SetXY) {
		this.Type = 33;
		this.ButtonID = ButtonID;
		this.TextID = TextID;
		TouchRect = new int[4];
		this.x = x;
		this.y = y;
		this.State = 0;
		this.key = key;
		this.ShowLayer = ShowLayer;
		SelButtonID = Mode;
		SelButtonNumber = Number;
		ButtonMoveSpeed = Speed;
		ButtonMode = BMode;
		ButtonSetXY = SetXY;
		Setxy = BMode < 2 ? y : x;
		UISpeed = BMode < 2 ? SetXY - this.y : SetXY - this.x;
		UITime = (int) Math.abs(UISpeed / ButtonMoveSpeed);
		isButton = true;
		isControl = false;
		isVisible = false;
	}

	/**
	 * The overlay starts fully open: the left and top strips have zero size and the right and
	 * bottom strips start at the screen edge. SrcW[2] and SrcH[3] hold the final right and bottom
	 * strip sizes.
	 */
	void CreatRect(int X, int Y, int Width, int Height) {

		DstX = X;
		DstY = Y;
		RectW = Width;
		RectH = Height;
		SrcW = new int[4];
		SrcH = new int[4];
		SrcX = new int[4];
		SrcY = new int[4];
		SrcW[0] = 0;
		SrcH[1] = 0;
		SrcX[1] = DstX;
		SrcW[2] = Control.width - DstX - RectW;
		SrcX[2] = Control.width;
		SrcH[3] = Control.height - DstY - RectH;
		SrcY[3] = Control.height;

	}

	void SelectRect(Graphics g) {
		Paint.ARGBfillRect(g, 0, 0, SrcW[0], Control.height, 0x7f000000);
		// The top and bottom strips span from the left strip's right edge to the right strip's
		// left edge, a width of SrcX[2] - SrcW[0].
		Paint.ARGBfillRect(g, SrcW[0], 0, Control.width - SrcW[0] - (Control.width - SrcX[2]), SrcH[1],
				0x7f000000);
		Paint.ARGBfillRect(g, SrcX[2], 0, SrcW[2], Control.height, 0x7f000000);
		Paint.ARGBfillRect(g, SrcW[0], SrcY[3], Control.width - SrcW[0] - (Control.width - SrcX[2]), SrcH[3],
				0x7f000000);

		// Nine steps per side, so the darkness reaches the target rectangle after about ten
		// frames.
		MoveRectControl(9);
	}

	/**
	 * Each side moves by 1/Time of its distance per call, then makes up the integer remainder in
	 * one final step. Example: DstX = 100 and Time = 9 give steps of 11, so 99 after nine calls,
	 * then +1 to 100, where it stays. A Time of 0 or less does nothing.
	 */
	void MoveRectControl(int Time) {
		if (Time > 0) {
			int W = DstX / Time;
			if (SrcW[0] < W * Time) {
				SrcW[0] += W;
			} else if (SrcW[0] == DstX) {
				SrcW[0] = DstX;
			} else if (SrcW[0] == W * Time) {
				SrcW[0] += DstX - W * Time;
			}

			int H = DstY / Time;
			if (SrcH[1] < H * Time) {
				SrcH[1] += H;
			} else if (SrcH[1] == DstY) {
				SrcH[1] = DstY;
			} else if (SrcH[1] == H * Time) {
				SrcH[1] += DstY - H * Time;
			}

			// Right strip example: width 480, DstX 100 and RectW 200 give fw = 180, Dw = 20 and tx
			// = 300. The threshold is 180 - 180 + 300 = 300, so the edge moves from 480 to 300 in
			// nine steps of 20.
			int fw = Control.width - DstX - RectW;
			int Dw = fw / Time;
			int tx = DstX + RectW;
			if (SrcX[2] > fw - Dw * Time + tx) {
				SrcX[2] -= Dw;
			} else if (SrcX[2] == tx) {
				SrcX[2] = tx;
			}

			else if (SrcX[2] == fw - Dw * Time + tx) {
				SrcX[2] -= fw - Dw * Time;
			}

			// The bottom edge follows the same rule as the right edge, using heights.
			int fh = Control.height - DstY - RectH;
			int Dh = fh / Time;
			int ty = DstY + RectH;
			if (SrcY[3] > fh - Dh * Time + ty) {
				SrcY[3] -= Dh;
			} else if (SrcY[3] == ty) {
				SrcY[3] = ty;
			} else if (SrcY[3] == fh - Dh * Time + ty) {
				SrcY[3] -= fh - Dh * Time;
			}
		}
	}

	private void DrawAlphaButton(Graphics g) {
		// States 0 and 1 draw the normal image through the alpha drawer; state 2 draws the opaque
		// pressed image. Labels are centred with >>1, so a 120-pixel button and an 80-pixel label
		// give x + 20.
		switch (State) {
		case 0:

			Paint.DrawAlphaImage(g, UIScreen.button[ButtonID][0], x, y,
					1);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0],
						x
								+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1));
			}
			break;
		case 1:

			Paint.DrawAlphaImage(g, UIScreen.button[ButtonID][0], x, y,
					1);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0],
						x
								+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1));
			}
			break;
		case 2:

			Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1],
						x
								+ ((UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1]
										.getHeight()) >> 1));
			}
			break;
		}
	}

	private void DrawSelectButton(Graphics g) {
		// The frame is centred in the w×h box and drawn before the label, so it sits behind the
		// label.
		if (UIScreen.getIfNumber(SelButtonID) == SelButtonNumber) {
			Paint.DrawPic(g, UIScreen.button_rect[SelID], x + ((w - UIScreen.button_rect[SelID].getWidth()) >> 1), y
					+ ((h - UIScreen.button_rect[SelID].getHeight()) >> 1));
		}
		switch (State) {
		case 0:
		case 1:
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.One_item[TextID], x + ((w - UIScreen.One_item[TextID].getWidth()) >> 1), y
						+ ((h - UIScreen.One_item[TextID].getHeight()) >> 1));
			}
			break;
		case 2:
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.One_item[TextID], x + ((w - UIScreen.One_item[TextID].getWidth()) >> 1), y
						+ ((h - UIScreen.One_item[TextID].getHeight()) >> 1));
			}
			break;

		}
	}

	private void DrawAlphaZoomButton_OneImage(Graphics g) {
		// While pressed, the button is drawn on Game.g2 at 0.95 scale with the pressed label,
		// instead of being swapped for a separate pressed image.
		switch (State) {
		case 0:

			Paint.DrawAlphaImage(g, UIScreen.ZoomImageButton[ButtonID], x, y,
					1);
			if (TextID != -1) {
				Paint.DrawAlphaImage(g, UIScreen.item[TextID][0],
						x
								+ ((UIScreen.ZoomImageButton[TextID]
										.getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1), 0xffffffff);
			}
			break;
		case 1:

			Paint.DrawAlphaImage(g, UIScreen.ZoomImageButton[ButtonID], x, y,
					1);
			if (TextID != -1) {
				Paint.DrawAlphaImage(g, UIScreen.item[TextID][0],
						x
								+ ((UIScreen.ZoomImageButton[TextID]
										.getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1), 0xffffffff);
			}
			break;
		case 2:

			Game.g2.drawImageScale(UIScreen.ZoomImageButton[ButtonID], x, y,
					0.95f, 0.95f);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1 ],
						x
								+ ((UIScreen.ZoomImageButton[TextID]
										.getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1));
			}
			break;
		}
	}

	private void DrawMoveButton_Rect(Graphics g) {
		switch (State) {
		case 0:
		case 1:
			// While this button is the selected one, it shows its pressed images even when idle.
			if (UIScreen.getIfNumber(SelButtonID) != SelButtonNumber) {
				Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
			} else {
				Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
			}
			if (TextID != -1) {
				if (UIScreen.getIfNumber(SelButtonID) != SelButtonNumber) {
					Paint.DrawPic(g, UIScreen.item[TextID][0],
							x
									+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0]
											.getWidth()) >> 1),
							y
									+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
											.getHeight()) >> 1));
				} else {
					Paint.DrawPic(g, UIScreen.item[TextID][1],
							x
									+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][1]
											.getWidth()) >> 1),
							y
									+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][1]
											.getHeight()) >> 1));
				}
			}
			break;
		case 2:

			Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1],
						x
								+ ((UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1]
										.getHeight()) >> 1));
			}
			break;
		}

		// 控制按钮移动
		MoveButtonControl(UIScreen.button[ButtonID][0].getWidth(),
				UIScreen.button[ButtonID][0].getHeight());
	}

	private void DrawMoveShowNumber(Graphics g) {
		// This kind steps before drawing, unlike MoveImage, so the new position shows in the same
		// frame.
		ImgeMoveAI();
		Paint.showNum(Game.g2, UIScreen.icon[IconID], NumberAllData(State), x, y, w, h, 0, -1, w - (w / 8));
	}

	private void DrawButton_Rect(Graphics g) {
		// The frame is drawn first, behind the button, and centred on it. A 140-pixel frame around
		// a 120-pixel button starts at x - 10.
		if (UIScreen.getIfNumber(SelButtonID) == SelButtonNumber) {

			Paint.DrawPic(g, UIScreen.button_rect[SelID],
					x
							- ((UIScreen.button_rect[SelID].getWidth() - UIScreen.button[ButtonID][0]
									.getWidth()) >> 1),
					y
							- ((UIScreen.button_rect[SelID].getHeight() - UIScreen.button[ButtonID][0]
									.getHeight()) >> 1));
		}

		switch (State) {
		case 0:
		case 1:

			if (UIScreen.getIfNumber(SelButtonID) != SelButtonNumber) {
				Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
			} else {
				Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
			}
			if (TextID != -1) {
				if (UIScreen.getIfNumber(SelButtonID) == SelButtonNumber) {
					Paint.DrawPic(g, UIScreen.item[TextID][1],
							x
									+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][1]
											.getWidth()) >> 1),
							y
									+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][1]
											.getHeight()) >> 1));
				} else {
					Paint.DrawPic(g, UIScreen.item[TextID][0],
							x
									+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0]
											.getWidth()) >> 1),
							y
									+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
											.getHeight()) >> 1));
				}
			}
			break;
		case 2:

			Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1],
						x
								+ ((UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1]
										.getHeight()) >> 1));
			}
			break;
		}

	}

	private void DrawMoveZomButtuon_Rect(Graphics g) {

		switch (State) {
		case 0:
		case 1:

			Paint.DrawPic(g, UIScreen.ZoomImageButton[ButtonID], x, y);
			break;
		case 2:

			Game.g2.drawImageScale(UIScreen.ZoomImageButton[ButtonID], x, y,
					0.95f, 0.95f);
			break;
		}

		// This frame is drawn after the button, so here it sits on top.
		if (UIScreen.getIfNumber(SelButtonID) == SelButtonNumber) {
			Paint.DrawPic(g, UIScreen.button_rect[SelID],
					x
							- ((UIScreen.button_rect[SelID].getWidth() - UIScreen.ZoomImageButton[ButtonID]
									.getWidth()) >> 1),
					y
							- ((UIScreen.button_rect[SelID].getHeight() - UIScreen.ZoomImageButton[ButtonID]
									.getHeight()) >> 1));
		}

		MoveButtonControl(UIScreen.ZoomImageButton[ButtonID].getWidth(),
				UIScreen.ZoomImageButton[ButtonID].getHeight());
	}

	private void DrawZomButtuon_Rect(Graphics g) {
		switch (State) {
		case 0:
		case 1:

			Paint.DrawPic(g, UIScreen.ZoomImageButton[ButtonID], x, y);
			break;
		case 2:

			// This kind shrinks to 0.9 while pressed, against 0.95 for the other zoom buttons.
			Game.g2.drawImageScale(UIScreen.ZoomImageButton[ButtonID], x, y,
					0.9f, 0.9f);
			break;
		}
		if (UIScreen.getIfNumber(SelButtonID) == SelButtonNumber) {
			Paint.DrawPic(g, UIScreen.button_rect[SelID],
					x
							- ((UIScreen.button_rect[SelID].getWidth() - UIScreen.ZoomImageButton[ButtonID]
									.getWidth()) >> 1),
					y
							- ((UIScreen.button_rect[SelID].getHeight() - UIScreen.ZoomImageButton[ButtonID]
									.getHeight()) >> 1));
		}

	}

	// 缩放按钮
	private void DrawZoomButton_OneImage(Graphics g) {
		// While pressed, the single image is scaled to 0.95 on Game.g2 and the pressed label is
		// drawn at the idle position.
		switch (State) {
		case 0:
		case 1:

			Paint.DrawPic(g, UIScreen.ZoomImageButton[ButtonID], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0],
						x
								+ ((UIScreen.ZoomImageButton[TextID]
										.getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1));
			}
			break;
		case 2:

			Game.g2.drawImageScale(UIScreen.ZoomImageButton[ButtonID], x, y,
					0.95f, 0.95f);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1],
						x
								+ ((UIScreen.ZoomImageButton[TextID]
										.getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1));
			}
			break;
		}
	}

	private void DrawZoomButton_TwoImage(Graphics g) {
		// While pressed, this kind scales its normal image instead of using the pressed image
		// button[ButtonID][1]; only the label switches.
		switch (State) {
		case 0:
		case 1:

			Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0],
						x
								+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1));
			}
			break;
		case 2:

			Game.g2.drawImageScale(UIScreen.button[ButtonID][0], x, y, 0.95f,
					0.95f);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1],
						x
								+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1));
			}
			break;
		}
	}

	private void DrawMoveZoomButton(Graphics g) {
		// There is no label; pressing only scales the image. The slide step runs after drawing.
		switch (State) {
		case 0:
		case 1:

			Paint.DrawPic(g, UIScreen.ZoomImageButton[ButtonID], x, y);
			break;
		case 2:

			Game.g2.drawImageScale(UIScreen.ZoomImageButton[ButtonID], x, y,
					0.95f, 0.95f);
			break;
		}

		MoveButtonControl(UIScreen.ZoomImageButton[ButtonID].getWidth(),
				UIScreen.ZoomImageButton[ButtonID].getHeight());
	}

	private void DrawButton(Graphics g) {
		// States 0 and 1 both draw the normal image and label; state 2 draws the pressed pair,
		// each centred with >>1.
		switch (State) {
		case 0:
		case 1:

			Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0],
						x
								+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1));
			}
			break;
		case 2:

			Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1],
						x
								+ ((UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1]
										.getHeight()) >> 1));
			}
			break;
		}
	}

	private void DrawButtonOneItem(Graphics g) {
		// Only the background switches on press; the One_item label is the same image in both
		// states.
		switch (State) {
		case 0:
		case 1:

			Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
			if (TextID != -1) {
				Paint.DrawPic(
						g,
						UIScreen.One_item[TextID],
						x
								+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.One_item[TextID]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.One_item[TextID]
										.getHeight()) >> 1));
			}
			break;
		case 2:

			Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
			if (TextID != -1) {
				Paint.DrawPic(
						g,
						UIScreen.One_item[TextID],
						x
								+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.One_item[TextID]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.One_item[TextID]
										.getHeight()) >> 1));
			}
			break;
		}
	}

	private void DrawMoveButton_One_Item(Graphics g) {
		// The frame is centred against the button[ButtonID][0] size, although the button itself is
		// drawn from ZoomImageButton.
		if (UIScreen.getIfNumber(SelButtonID) == SelButtonNumber) {
			Paint.DrawPic(g, UIScreen.button_rect[SelID],
					x
							- ((UIScreen.button_rect[SelID].getWidth() - UIScreen.button[ButtonID][0]
									.getWidth()) >> 1),
					y
							- ((UIScreen.button_rect[SelID].getHeight() - UIScreen.button[ButtonID][0]
									.getHeight()) >> 1));
		}
		switch (State) {
		case 0:
		case 1:

			Paint.DrawPic(g, UIScreen.ZoomImageButton[ButtonID], x, y);
			break;
		case 2:

			Game.g2.drawImageScale(UIScreen.ZoomImageButton[ButtonID], x, y,
					0.95f, 0.95f);

			break;
		}
		MoveButtonControl(UIScreen.ZoomImageButton[ButtonID].getWidth(),
				UIScreen.ZoomImageButton[ButtonID].getHeight());
	}

	public int NumberAllData(int ID) {
		// Fetches the whole value array on every call and returns one entry. ID must be a valid
		// index into that array.
		int[] AllData = Data.NumberAllData();
		return AllData[ID];
	}

	private void DrawButtonClip(Graphics g) {
		switch (State) {
		case 0:
		case 1:

			Paint.DrawPic(g, UIScreen.ButtonBigImage[ButtonID], x, y,
					UIScreen.ButtonBigImage[ButtonID].getWidth() / ClipWNum,
					UIScreen.ButtonBigImage[ButtonID].getHeight() / ClipHNum,
					(UIScreen.ButtonBigImage[ButtonID].getWidth() / ClipWNum)
							* Line,
					(UIScreen.ButtonBigImage[ButtonID].getHeight() / ClipHNum)
							* RoW);
			break;
		case 2:

			Paint.DrawPic(g, UIScreen.ButtonBigImage[ButtonID], x, y,
					UIScreen.ButtonBigImage[ButtonID].getWidth() / ClipWNum,
					UIScreen.ButtonBigImage[ButtonID].getHeight() / ClipHNum,
					(UIScreen.ButtonBigImage[ButtonID].getWidth() / ClipWNum)
							* StartLine,
					(UIScreen.ButtonBigImage[ButtonID].getHeight() / ClipHNum)
							* StartRow);
			break;
		}
	}

	private void ShowActorUI(Graphics g) {
		// The actor is stepped and then rendered, only while its Virtue[3] flag is set.
		if ((AUI != null) && (AUI.Virtue[3])) {
			AUI.Control();
			AUI.renderActor(g);
		}

	}

	private void DrawTurnButton(Graphics g) {
		// The clip is set before the rotated draw. The angle only changes in State 1, which
		// CheckTouchDown and CheckTouchUp never set; there it moves 15 degrees per frame, reaching
		// -90 after six frames in mode 0 or returning to 0 in mode 1.
		Paint.clip(g);
		switch (State) {
		case 0:
		case 2:

			g.drawImageRotate(UIScreen.ZoomImageButton[ButtonID], x, y, rote);
			break;
		case 1:
			switch (RoteMode) {
			case 0:
				if (rote > -90)
					rote -= 15;
				break;
			case 1:
				if (rote < 0)
					rote += 15;
				break;
			}
			g.drawImageRotate(UIScreen.ZoomImageButton[ButtonID], x, y, rote);
			break;
		}
	}

	private void DrawMoveChangeImage(Graphics g) {

		// The icon is drawn with its transform mode, then moved, so each step shows on the next
		// frame.
		Paint.DrawPic(g, UIScreen.icon[IconID], x, y, TurnImageMode);
		ImgeMoveAI();
	}

	private void DrawTurnImage(Graphics g) {
		// Grows by 0.2 per frame while below 1, then is clamped to 1.
		g.drawImageScale(UIScreen.icon[IconID], x, y, sale, 1);
		if (sale < 1)
			sale += 0.2f;
		else
			sale = 1;
	}

	private void DrawRollHelpUI() {

	}

	private void DrawMoveBackUI(Graphics g) {
		// The background is drawn at y + InitY. While MoveState is 0 the speed grows by 2 each
		// frame; with y = 0 and InitY = -100 it reaches -10 after nine frames and passes 0 on the
		// tenth, where it is clamped.
		Paint.DrawPic(g, UIScreen.icon[IconID], x, y + InitY);
		switch (MoveState) {

		case 0:
			InitSpeed += 2;
			InitY += InitSpeed;
			if (InitY >= y) {
				InitY = y;
				InitSpeed = 0;
				InitSpeed = 0;
				MoveState = 1;
				// On landing it starts the screen shake (0, 3, 8), shows the actors and asks for
				// their positions to be reset. MoveState 1 then stops the animation.
				Game.UM.setScreenTranslate(0, 3, 8);
				Game.ShowActor = true;
				Game.InitActorXY = true;
			}
			break;
		}
	}

	private void DrawMoveButton(Graphics g) {
		// Same drawing as DrawButton, followed by one movement step.
		switch (State) {
		case 0:
		case 1:

			Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0],
						x
								+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1));
			}
			break;
		case 2:

			Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1],
						x
								+ ((UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1]
										.getHeight()) >> 1));
			}
			break;
		}
		MoveButtonControl(UIScreen.button[ButtonID][0].getWidth(),
				UIScreen.button[ButtonID][0].getHeight());
	}

	private void DrawButtonPoint(Graphics g) {

		switch (State) {
		case 0:
			// The selected button draws its pressed image shifted right by
			// PointMoveSpeed[ButtonID]. Its label gets the same shift in state 0 but not in state
			// 2.
			if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {
				Paint.DrawPic(g, UIScreen.button[ButtonID][1],
						(x + PointMoveSpeed[ButtonID]), y);
			} else {
				Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);

			}
			if (TextID != -1) {

				if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {
					Paint.DrawPic(
							g,
							UIScreen.item[TextID][1],
							(x + PointMoveSpeed[ButtonID])
									+ ((UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1]
											.getWidth()) >> 1),
							y
									+ ((UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1]
											.getHeight()) >> 1));
				} else {
					Paint.DrawPic(
							g,
							UIScreen.item[TextID][0],
							x
									+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0]
											.getWidth()) >> 1),
							y
									+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
											.getHeight()) >> 1));
				}
			}
			break;
		case 1:

			Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0],
						x
								+ ((UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0]
										.getWidth()) >> 1),
						y
								+ ((UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0]
										.getHeight()) >> 1));
			}
			break;
		case 2:
			if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {
				Paint.DrawPic(g, UIScreen.button[ButtonID][1],
						(x + PointMoveSpeed[ButtonID]), y);
			} else {
				Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);

			}
			if (TextID != -1) {

				if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {
					Paint.DrawPic(g, UIScreen.item[TextID][1], x
							+ ((UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1]
									.getWidth()) >> 1), y
							+ ((UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1]
									.getHeight()) >> 1));
				} else {
					Paint.DrawPic(g, UIScreen.item[TextID][0], x
							+ ((UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1]
									.getWidth()) >> 1), y
							+ ((UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1]
									.getHeight()) >> 1));
				}
			}
			break;
		}

		// The shift is written after drawing, so a change of selection moves the button on the
		// next frame.
		if (MoveSatate == 0) {
			if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {
				PointMoveSpeed[ButtonID] = 15;

			} else {
				PointMoveSpeed[ButtonID] = 0;
			}
		}

	}

	public ActorUI getActor() {
		return AUI;
	}

	private void ImgeMoveAI() {

		// Mode 0 moves down, 1 up, 2 left and 3 right. The stop point is the whole-step distance
		// minus |Setxy| when the start is negative. Example: y = -60, target 100, speed 20 give 8
		// × 20 - 60 = 100, so y goes -60, -40 and so on up to 100 in eight frames.
		switch (ImageMode) {
		case 0:
			int YTime = (int) Math.abs(UISpeed / ImageMoveSpeed)
					* ImageMoveSpeed - (Setxy < 0 ? Math.abs(Setxy) : 0);
			if (y < YTime) {
				y = y + ImageMoveSpeed;
			} else if (x == YTime) {
				y = y + (ImageSetXY - YTime);
			} else {
				// After the stop point is passed, the speed becomes 0 and the coordinate is pinned
				// to the target on every later frame.
				ImageMoveSpeed = 0;
				y = ImageSetXY;

			}
			break;
		case 1:
			int Y1Time = (int) Math.abs(UISpeed / ImageMoveSpeed)
					* ImageMoveSpeed - (Setxy < 0 ? Math.abs(Setxy) : 0);
			if (y > Y1Time) {
				y = y - ImageMoveSpeed;
			} else if (x == Y1Time) {

				y = (int) (y -(UISpeed-Y1Time));
			} else {
				ImageMoveSpeed = 0;
				y = ImageSetXY;

			}
			break;
		case 2:

			// Left example: x = 480, target 300, speed 20 give UISpeed -180 and 9 steps, so X1Time
			// = 180; x moves while above 480 - 180 = 300, reaching 300 in nine frames before it is
			// pinned.
			int X1Time = (int) Math.abs(UISpeed / ImageMoveSpeed)
					* ImageMoveSpeed - (Setxy < 0 ? Math.abs(Setxy) : 0);
			if (x > (Setxy - X1Time)) {
				x = x - ImageMoveSpeed;
			} else if (x == X1Time) {
				x = (int) (x -(UISpeed-X1Time));
			} else {
				ImageMoveSpeed = 0;
				x = ImageSetXY;

			}
			break;
		case 3:
			int XTime = (int) Math.abs(UISpeed / ImageMoveSpeed)
					* ImageMoveSpeed - (Setxy < 0 ? Math.abs(Setxy) : 0);

			if (x < (XTime)) {
				x = x + ImageMoveSpeed;
			} else if (x == XTime) {
				x = x + (ImageSetXY - XTime);
			} else {
				ImageMoveSpeed = 0;
				x = ImageSetXY;

			}
			break;
		}

	}

	private void MoveButtonControl(int BW, int BH) {

		// Same stop point as ImgeMoveAI, using the button speed and UITime. Example: x = -100,
		// target 200, speed 25 give UITime 12 and e = 300 - 100 = 200, so in mode 3 x reaches 200
		// after twelve frames.
		int e = (ButtonMoveSpeed * UITime) - (Setxy < 0 ? Math.abs(Setxy) : 0);
		switch (ButtonMode) {
		case 0:

			if (y < e) {
				y += ButtonMoveSpeed;
			} else if (x == e) {
				y += (int) (UISpeed % ButtonMoveSpeed);
			} else {
				// The hit box is written only in this settling branch, sized BW×BH at the final
				// position, and rewritten on each later frame. A moving button cannot be hit until
				// it has arrived.
				y = ButtonSetXY;
				TouchRect[0] = x;
				TouchRect[1] = y;
				TouchRect[2] = x + BW;
				TouchRect[3] = y + BH;
			}
			break;
		case 1:
			if (y > e) {
				y -= ButtonMoveSpeed;

			} else if (x == e) {
				y -= (int) (UISpeed % ButtonMoveSpeed);
			} else {
				y = ButtonSetXY;
				TouchRect[0] = x;
				TouchRect[1] = y;
				TouchRect[2] = x + BW;
				TouchRect[3] = y + BH;

			}

			break;
		case 2:
			if (x > Setxy - e) {
				x -= ButtonMoveSpeed;
			} else if (x == e) {
				x -= (int) (UISpeed % ButtonMoveSpeed);
			} else {
				x = ButtonSetXY;
				TouchRect[0] = x;
				TouchRect[1] = y;
				TouchRect[2] = x + BW;
				TouchRect[3] = y + BH;

			}

			break;
		case 3:
			if (x < e) {
				x += ButtonMoveSpeed;
			} else if (x == e) {
				x += (int) (UISpeed % ButtonMoveSpeed);
			} else {
				x = ButtonSetXY;
				TouchRect[0] = x;
				TouchRect[1] = y;
				TouchRect[2] = x + BW;
				TouchRect[3] = y + BH;

			}
			break;

		}

	}

	/**
	 * Static tutorial step read by TeachPlaySkill to choose which skill or hero switch a tutorial
	 * release triggers.
	 */
	public static int TeachPoint = 0;

	public int getType() {
		return Type;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Compared with UIScreen.UILayer by every touch check; only widgets on the active layer react.
	 */
	public void setLayer(int Layer) {
		this.Layer = Layer;
	}

	public int getLayer() {
		return Layer;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public boolean isControl() {
		return isControl;
	}

	/**
	 * Without this set to true, a visible button is drawn but all touches are ignored.
	 */
	public void setControl(boolean isControl) {
		this.isControl = isControl;
	}

}
