/*
 * Loads screen layouts from text files under /ui_data into one shared, ordered list of UI
 * elements, caches the images those elements draw, and passes painting and touch input to them.
 * InitUI reads a layout line by line and evaluates F and IF lines against named integer variables
 * set up by InitIfData. For each element line it loads the needed images into the static arrays
 * and appends a UI tagged with the file's ID and the current UILayer. ShowUI, CheckButtonDown/Up
 * and ButtonHandle walk that list in insertion order, gated by isVisible and Game.ScriptAction.
 * Removal goes through ReleaseUI, which releases the same AutoRelease categories the Load methods
 * registered, and then calls AutoRelease.ReleaseAll.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import java.util.Vector;

import king86.Load;
import king86.TextUtil;

/**
 * All state here is static. The one instance matters only because its constructor creates UIclass,
 * so it must be built before any other method touches the element list.
 */
public class UIScreen {
	/**
	 * Element type codes. ReleaseUI compares them with ui.getType() to decide which image
	 * categories an element gives back when it is removed.
	 */
	static final int IconImage = 0;
	static final int Button = 1;
	static final int FillRect = 2;
	static final int ShowNumber = 3;
	static final int IconImageModule = 4;
	static final int RectButton = 5;
	static final int Help = 6;
	static final int About = 7;
	static final int LoadIconImage = 8;
	static final int ActorUI = 9;
	static final int ActorButton = 10;
	static final int Button_Rect = 11;
	static final int ImageSudotu = 12;
	static final int ChangeImage = 13;
	static final int ButtonPoint = 14;
	static final int MoveImageBack = 15;
	static final int ZoomButton_TwoImage = 16;
	static final int MoreIconImage = 17;
	static final int TextWord = 18;
	static final int ButtonClip = 19;
	static final int ZoomButton_OneImage = 20;
	static final int DrawText = 21;
	static final int MoveButton = 22;
	static final int MoveImage = 24;
	static final int ButtonSelect = 25;
	static final int Button_One_Item = 26;
	static final int MoveButton_One_Item = 27;
	static final int ButtonClipRect = 28;
	static final int TurnButton = 29;
	static final int LoadResIconImage = 30;
	static final int MoveZoomButton = 31;
	static final int MoveChangeImage = 32;
	static final int MoveButton_Rect = 33;
	static final int MoveShowNumber = 34;
	static final int MoveIconImageModule = 35;
	static final int MoveZoomButton_Rect = 36;
	static final int ZoomButton_Rect = 37;
	static final int TurnImage = 38;
	static final int AlphaImage = 39;
	static final int AlphaShowNumber = 40;
	static final int AlphaZoomButton_OneImage = 41;
	static final int AlphaButton = 42;
	static final int ClipRectFlash = 43;

	/**
	 * Array sizes used by initUIImage. Any id passed to the matching Load method must be below its
	 * size; for example ButtonClip ids may only be 0 or 1, and item and One_item share
	 * Image_UI_Item_Number.
	 */
	static final int Image_ResIcon_Number = 112;
	static final int Image_UI_ButtonClip = 2;
	static final int Image_UI_ButtonRect_Number = 6;
	static final int Image_UI_Button_Number = 100;
	static final int Image_UI_Icon_Number = 330;
	static final int Image_UI_Item_Number = 28;
	static final int Image_Zoom_Icon_Number = 100;

	/**
	 * Image caches indexed by id and shared by every element. The Load methods fill a slot only
	 * while it is null, so each image file is read once until ResetAllUIImage clears the slot.
	 */
	static Image[] icon;
	static Image[] ResIcon;
	/**
	 * Two images per id, read from the "_1" and "_2" files by LoadButtonImage; item uses the same
	 * layout through LoadItemImage.
	 */
	static Image[][] button;
	static Image[] button_rect;
	static Image[][] item;
	static Image[] ButtonBigImage;
	static Image[] One_item;
	static Image[] ZoomImageButton;

	/**
	 * Screen depth counter. InitUI raises it when its Layer flag is true and RemoveUI lowers it
	 * the same way; RemoveAllUI and initUIImage reset it to 0. Every Add method stamps the new
	 * element with its value at that moment.
	 */
	static int UILayer;
	/**
	 * Parallel arrays: the condition variable named IfName[i] holds its value in IfNumber[i].
	 * InitIfData builds both, and F lines in a layout write values through setIfNumber.
	 */
	static String[] IfName;
	static int[] IfNumber;
	/**
	 * Elements in the order they were added, which is also the order used for painting and for
	 * touch tests.
	 */
	static Vector UIclass;
	/**
	 * Held false while InitUI parses a layout or while elements are being removed, so ShowUI and
	 * the touch checks do nothing during those steps.
	 */
	public static boolean isVisible;

	/**
	 * Each new instance replaces UIclass with an empty Vector, so a second instance drops every
	 * current element without releasing its images.
	 */
	public UIScreen() {
		UIclass = new Vector(1, 1);
	}

	/**
	 * Every Add method follows one pattern: create a UI, give it the group ID (the layout file
	 * name from InitUI), let one Creat or Load call set it up, mark it visible, mark button kinds
	 * controllable, stamp it with UILayer and append it. Here UIclass.size() is passed as the
	 * index the element will hold after the append. LoadActorImage has to come after
	 * CreatActorButton because it reads the actor Type that call set up.
	 */
	static void AddActorButton(String ID, short[] Data, String key, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatActorButton(key, Data, UIclass.size(), ShowLayer);
		LoadActorImage(ui.getActor().Type);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);

		UIclass.addElement(ui);
	}
	/**
	 * Same order of steps as AddActorButton, using CreatActorUI. This actor element is also marked
	 * controllable.
	 */
	static void AddActorUI(String ID, short[] Data, String key, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatActorUI(key, Data, UIclass.size(), ShowLayer);
		LoadActorImage(ui.getActor().Type);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}
	/**
	 * Image-only elements never call setControl. The image for IconID is expected to be loaded
	 * already, as InitUI does with LoadIconImage before each such call.
	 */
	static void AddMoreUIIcon(String ID, String key, int x, int y, int IconID, int ShowLayer, int ALpha) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoreIconImage(key, IconID, x, y, ShowLayer, ALpha);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Arguments are forwarded in a different order than they are received: ShowLayer moves after
	 * SetXY in the CreatMoveChangeIcon call.
	 */
	static void AddMoveChangeUI(String ID, String key, int x, int y, int IconID, int Speed,
			int Mode, int SetXY, int ShowLayer, int TamiffMode) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoveChangeIcon(key, IconID, x, y, Speed, Mode, SetXY, ShowLayer, TamiffMode);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Moving variant of AddShowNumber that adds Speed, Mode and SetXY to the same number-box
	 * fields.
	 */
	static void AddMoveShowNumber(String ID, String key, int IconID, int x,
			int y, int w, int h, int m_Tag, int ShowLayer, int Speed,
			int Mode, int SetXY) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoveShowNumber(key, IconID, x, y, w, h, m_Tag, ShowLayer, Speed, Mode, SetXY);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Overload used for MoveImage lines. It takes one position value, PosX, where the 14-argument
	 * overload below takes a clip rectangle.
	 */
	static void AddMoveUIIcon(String ID, String key, int x, int y, int IconID, int Speed, int Mode, int PosX, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoveUI(key, IconID, x, y, Speed, Mode, PosX, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Overload used for MoveImageModule lines. It carries the clip rectangle cx, cy, cw, ch and d
	 * along with the motion values Speed, Mode and SetXY.
	 */
	static void AddMoveUIIcon(String ID, String key, int x, int y,
			int IconID, int cx, int cy, int cw, int ch, int d, int ShowLayer,
			int Speed, int Mode, int SetXY) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoveIcon(key, IconID, x, y, cx, cy, cw, ch, d, ShowLayer, Speed, Mode, SetXY);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Built with CreatTurnIcon. Sale is the float parsed from field 6 of a TurnImage line, the
	 * only float any layout line carries.
	 */
	static void AddSaleUIIcon(String ID, String key, int x, int y, int IconID, int ShowLayer, float Sale) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatTurnIcon(key, IconID, x, y, ShowLayer, Sale);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Same fields as AddShowNumber but built with CreatShowAlphaNumber; InitUI uses it for
	 * AlphaShowNumber lines.
	 */
	static void AddShowAlphaNumber(String ID, String key, int IconID, int x,int y, int w, int h, int m_Tag, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatShowAlphaNumber(key, IconID, x, y, w, h, m_Tag, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * IconID, the number box x, y, w, h and m_Tag come straight from a ShowNumber line; the image
	 * for IconID is loaded by the caller.
	 */
	static void AddShowNumber(String ID, String key, int IconID, int x,int y, int w, int h, int m_Tag, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatShowNumber(key, IconID, x, y, w, h, m_Tag, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Mode comes from field 6 of a TurnButton line. The ButtonID image is expected in the
	 * zoom-button cache, which InitUI fills before calling this.
	 */
	static void AddTurnButton(String ID, String key, int x, int y, int ButtonID,
			int TextID, int ShowLayer, int Mode) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatTurnButton(key, ButtonID, TextID, x, y, ShowLayer, Mode);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Takes no key. The box and its colour go straight to CreatAbout, and the element is never
	 * marked controllable.
	 */
	static void AddUIAbout(String ID, int x, int y, int w, int h, int col, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatAbout(x, y, w, h, col, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}
	/**
	 * Same setup as AddUIButton but built with CreatAlphaButton.
	 */
	static void AddUIAlphaButton(String ID, String key, int x, int y, 
			int ButtonID, int TextID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatAlphaButton(key, ButtonID, TextID, x, y, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Same setup as the single-image AddUIIcon but built with CreatAlphaIcon.
	 */
	static void AddUIAlphaIcon(String ID, String key, int x, int y, int IconID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatAlphaIcon(key, IconID, x, y, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);

		UIclass.addElement(ui);
	}
	/**
	 * Same setup as AddUIZoomButton_OneImage but built with CreatAlphaZoomButton_OneImage.
	 */
	static void AddUIAlphaZoomButton_OneImage(String ID, String key, int x, int y, 
			int ButtonID, int TextID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatAlphaZoomButton_OneImage(key, ButtonID, TextID, x, y, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}
	/**
	 * Plain two-state button. ButtonID indexes the button cache and TextID the item cache, and
	 * both must be loaded before painting.
	 */
	static void AddUIButton(String ID, String key, int x, int y, 
			int ButtonID, int TextID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatButton(key, ButtonID, TextID, x, y, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Line, RoW, ClipWNum, ClipHNum, StartLine and StartRow come from fields 6 to 11 of a
	 * ButtonClip line and go unchanged to CreatButtonClip.
	 */
	static void AddUIButtonClip(String ID, String key, int x, int y, 
			int ButtonID, int TextID, int ShowLayer, int Line, int RoW, int ClipWNum, int ClipHNum, int StartLine, int StartRow) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatButtonClip(key, ButtonID, TextID, x, y, ShowLayer, Line, RoW, ClipWNum, ClipHNum, StartLine, StartRow);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * CX, CY, CW and CH are passed to CreatButtonClipRect ahead of ShowLayer, so the argument
	 * order differs from the order of this method's parameters.
	 */
	static void AddUIButtonClipRect(String ID, String key, int x, int y, 
			int ButtonID, int TextID, int CX, int CY, int CW, int CH, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatButtonClipRect(key, ButtonID, TextID, x, y, CX, CY, CW, CH, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * TextID here refers to the single-image One_item cache, not the two-image item cache used by
	 * AddUIButton.
	 */
	static void AddUIButtonOneItem(String ID, String key, int x, int y, 
			int ButtonID, int TextID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatButtonOneItem(key, ButtonID, TextID, x, y, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * ButtonPoint is an index into IfName resolved by InitUI, or -1 when the name is unknown.
	 * ButtonNumber and MoveState are taken as they are.
	 */
	static void AddUIButtonPoint(String ID, String key, int x, int y, 
			int ButtonID, int TextID, int ShowLayer, int ButtonPoint, int ButtonNumber, int MoveState) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatButtonPoint(key, ButtonID, TextID, x, y, ShowLayer, ButtonPoint, ButtonNumber, MoveState);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * SelButtonID is a condition-variable index from getIfNameID; SelID selects the button_rect
	 * image.
	 */
	static void AddUIButtonSelect(String ID, String key, int x, int y, 
			int ButtonID, int TextID, int SelID, int ShowLayer, int SelButtonID, int SelButtonNumber) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatSelButtonRect(key, ButtonID, TextID, SelID, x, y, ShowLayer, SelButtonID, SelButtonNumber);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * TamiffMode is field 6 of a ChangeImage line and is passed unchanged to CreatChangeIcon.
	 */
	static void AddUIChangeIcon(String ID, String key, int x, int y, int IconID, int ShowLayer, int TamiffMode) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatChangeIcon(key, IconID, x, y, ShowLayer, TamiffMode);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * col is already a packed ARGB value; InitUI builds it from two hex fields.
	 */
	static void AddUIClipRectFlash(String ID, String key, int X, int Y,
			int Width, int Height, int col, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatClipRectFlash(key, X, Y, Width, Height, col, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Takes no key. col was parsed from hex with no alpha field, and TextWordID is taken as it is.
	 */
	static void AddUIDrawText(String ID, int x, int y, int w, int h,
			int col, int ShowLayer, int TextWordID) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatDrawText(x, y, w, h, col, ShowLayer, TextWordID);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Takes no key. col carries alpha in its top byte, as built by the FillRect branch of InitUI.
	 */
	static void AddUIFillRect(String ID, int x, int y, int w, int h, int col, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatRect(x, y, w, h, col, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Takes no key, like AddUIAbout, and is built with CreatHelp.
	 */
	static void AddUIHelp(String ID, int x, int y, int w, int h, int col, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatHelp(x, y, w, h, col, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Single-image overload used for Image lines.
	 */
	static void AddUIIcon(String ID, String key, int x, int y, int IconID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatIcon(key, IconID, x, y, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);

		UIclass.addElement(ui);
	}

	/**
	 * Overload used for ImageModule lines. It adds the clip rectangle cx, cy, cw, ch and d.
	 */
	static void AddUIIcon(String ID, String key, int x, int y, int IconID, int cx, int cy,
			int cw, int ch, int d, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatIcon(key, IconID, x, y, cx, cy, cw, ch, d, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Unlike most adders this one never calls setVisible; it sets the element up through
	 * ui.LoadIconImage instead of a Creat method.
	 */
	static void AddUIIconImage(String ID, String key, int IconID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.LoadIconImage(key, IconID, ShowLayer);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * w and h size the element and ImgeW and ImgeH size the image; all four come straight from an
	 * ImageSudotu line.
	 */
	static void AddUIImageSudotu(String ID, String key, int x, int y, int w, int h, int ImgeW,
			int ImgeH, int IconID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatImageSudotu(key, IconID, x, y, w, h, ImgeW, ImgeH, ShowLayer);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * InitY and InitSpeed are fields 6 and 7 of a MoveImageBlack line.
	 */
	static void AddUIMoveBlack(String ID, String key, int x, int y, int IconID,
			int ShowLayer, int InitY, int InitSpeed) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoveBlack(key, IconID, x, y, ShowLayer, InitY, InitSpeed);
		ui.setVisible(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}
	/**
	 * Speed, Mode and SetXY come from a MoveButton line; the button and item images are loaded by
	 * the caller.
	 */
	static void AddUIMoveButton(String ID, String key, int x, int y, int ButtonID,
			int TextID, int Speed, int Mode, int SetXY, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoveButton(key, ButtonID, TextID, x, y, Speed, Mode, SetXY, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}
	/**
	 * Mode is a condition-variable index from getIfNameID. BMode, Speed and SetXY are the motion
	 * values, and Number is taken as it is.
	 */
	static void AddUIMoveButtonSelect(String ID, String key, int x, int y, int ButtonID, int TextID,
			int SelID, int ShowLayer, int Mode, int Number, int Speed, int BMode, int SetXY) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoveSelButtonRect(key, ButtonID, TextID, SelID, x, y, ShowLayer, Mode, Number, Speed, BMode, SetXY);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Moving button that takes its label from the One_item cache.
	 */
	static void AddUIMoveButton_One_Item(String ID, String key, int x, int y, 
			int ButtonID, int TextID, int Speed, int Mode, int SetXY, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoveButton_One_Item(key, ButtonID, TextID, x, y, Speed, Mode, SetXY, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}
	/**
	 * Moving, zoom-image version of the select button; the arguments mirror AddUIMoveButtonSelect.
	 */
	static void AddUIMoveZomButtonSelect(String ID, String key, int x, int y, int ButtonID, int TextID,
			int SelID, int ShowLayer, int Mode, int Number, int Speed, int BMode, int SetXY) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoveZoomButton_Rect(key, ButtonID, TextID, SelID, x, y, ShowLayer, Mode, Number, Speed, BMode, SetXY);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Takes no TextID; only the zoom image for ButtonID is loaded for it.
	 */
	static void AddUIMoveZoomButton(String ID, String key, int x, int y, 
			int ButtonID, int Speed, int Mode, int SetXY, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatMoveZoomButton(key, ButtonID, x, y, Speed, Mode, SetXY, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}
	/**
	 * x and y are passed to CreatRectButton for both coordinate pairs. No image is used; the
	 * element is a touch area of w by h.
	 */
	static void AddUIRectButton(String ID, String key, int x, int y, int w,
			int h, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatRectButton(key, x, y, x, y, w, h, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Like AddUIIconImage, this never calls setVisible; it relies on ui.LoadResIconImage and the
	 * ResIcon cache.
	 */
	static void AddUIResIconImage(String ID, String key, int IconID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.LoadResIconImage(key, IconID, ShowLayer);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * A select button with no ButtonID; only the SelID rectangle image and the One_item label are
	 * used.
	 */
	static void AddUISelectButton(String ID, String key, int x, int y, 
			int w, int h, int TextID, int SelID, int ShowLayer, int SelButtonID, int SelButtonNumber) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatSelectButton(key, TextID, SelID, x, y, w, h, ShowLayer, SelButtonID, SelButtonNumber);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Takes no key; TextWordID picks the text and col its colour.
	 */
	static void AddUIWord(String ID, int x, int y, int w, int h, int col, int ShowLayer, int TextWordID) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatWord(x, y, w, h, col, ShowLayer, TextWordID);
		ui.setVisible(true);
		ui.setLayer(UILayer);

		UIclass.addElement(ui);
	}

	/**
	 * Zoom-image select button without motion. Mode is a condition-variable index, as in the Move
	 * variants.
	 */
	static void AddUIZomButtonSelect(String ID, String key, int x, int y, int ButtonID, int TextID,
			int SelID, int ShowLayer, int Mode, int Number) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatZoomButton_Rect(key, ButtonID, TextID, SelID, x, y, ShowLayer, Mode, Number);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * The ButtonID image comes from the zoom-button cache, and TextID from the two-image item
	 * cache.
	 */
	static void AddUIZoomButton_OneImage(String ID, String key, int x, int y, 
			int ButtonID, int TextID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatZoomButton_OneImage(key, ButtonID, TextID, x, y, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Despite the zoom name, the ButtonID image comes from the ordinary two-image button cache, as
	 * InitUI loads it.
	 */
	static void AddUIZoomButton_TwoImage(String ID, String key, int x, int y,
			int ButtonID, int TextID, int ShowLayer) {
		UI ui = new UI();
		ui.setID(ID);
		ui.CreatZoomButton_TwoImage(key, ButtonID, TextID, x, y, ShowLayer);
		ui.setVisible(true);
		ui.setControl(true);
		ui.setLayer(UILayer);
		UIclass.addElement(ui);
	}

	/**
	 * Calls DoTouch on every element in list order. Unlike CheckButtonDown and CheckButtonUp, it
	 * is not gated by isVisible or Game.ScriptAction.
	 */
	static void ButtonHandle() {
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			ui.DoTouch();
		}
	}

	/**
	 * Returns false at once while a layout is loading or a script is running. Otherwise it stops
	 * at the first element whose CheckTouchDown accepts the point, so an element added earlier
	 * takes the touch before a later one at the same spot.
	 */
	static boolean CheckButtonDown(int X, int Y) {
		if (!isVisible || Game.ScriptAction) {
			return false;
		}
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			if (ui.CheckTouchDown(X, Y)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same gating and first-match rule as CheckButtonDown, using CheckTouchUp.
	 */
	static boolean CheckButtonUp(int X, int Y) {
		if (!isVisible || Game.ScriptAction) {
			return false;
		}
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			if (ui.CheckTouchUp(X, Y)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches on the group ID shared by every element from one layout file, so it answers whether
	 * that file is currently loaded.
	 */
	static boolean FindUI(String ID) {
		int i = 0;
		while (i < UIclass.size()) {
			UI ui = (UI) UIclass.elementAt(i);
			if (ui.getID().equals(ID)) {
				return true;
			}
			i++;
		}
		return false;
	}
	/**
	 * Returns the first element whose key equals Key, in insertion order, or null when none does.
	 * Duplicate keys across layouts resolve to the one added earliest.
	 */
	static UI FindUIKey(String Key) {
		int i = 0;
		while (i < UIclass.size()) {
			UI ui = (UI) UIclass.elementAt(i);
			if (ui.getKey().equals(Key)) {
				return ui;
			}
			i++;
		}
		return null;
	}

	/**
	 * Must run before InitUI handles any F line, IF line or name field, because getIfNameID reads
	 * IfName without a null check. The names are the comma-separated list between "IfName:" and
	 * "End".
	 */
	static void InitIfData() {
		String File = Load.loadDataToUTF8("/ui_data/UIEditHelp.txt");
		if (File == null) {
			System.out.println("not find Flie :UIEditHelp.txt");
			return;
		}
		IfName = TextUtil.splitString(TextUtil.splitString(File, "IfName:",
				"End"), ",");
		// IfNumber gets one slot per name. When no names exist, IfNumber is left as it was.
		if (IfName.length > 0) {
			IfNumber = new int[IfName.length];
			Data.resetArray(IfNumber, 0);
		}
	}

	/**
	 * Uses the file name as the group ID and always raises the layer. It skips loading when an
	 * element with that ID already exists, so a screen is not built twice.
	 */
	static void InitUI(String Flie) {
		if (!FindUI(Flie)) {
			System.out.println("InitUI :" + Flie);
			InitUI(Flie, Flie, true);
		}
	}

	/**
	 * The file's first line holds "Number:" followed by the count of lines to read; each following
	 * line is "Head:fields#". File is the resource name, ID the group every element from it
	 * receives, and Layer whether UILayer goes up. A missing file returns before UILayer or
	 * isVisible change.
	 */
	static void InitUI(String File, String ID, boolean Layer) {
		String Text = Load.loadDataToUTF8("/ui_data/" + File + ".txt");
		if (Text == null) {
			System.out.println("not find Flie :" + File + ".txt");
			return;
		}
		if (Layer) {
			UILayer++;
		}
		// Kept false for the whole parse so painting and touch handling skip the half-built
		// screen.
		isVisible = false;
		String[] Data = TextUtil.splitString(Text, "\n");
		String[][] temp;
		// For example a header "Number:3#" gives AXE 3, so Data[1] to Data[3] are read and any
		// later lines are ignored. temp keeps each parsed line's fields by entry index.
		int AXE = Integer.parseInt(TextUtil.splitString(Data[0], "Number:", "#"));
		temp = new String[AXE][];
		for (int i = 0; i < AXE; i++) {
			// Head is everything before the first colon. A line with no colon gives -1 here, and
			// substring then throws.
			int p = Data[i + 1].indexOf(':');
			String Head = Data[i + 1].substring(0, p);
			if (Head.equals("F")) {
				// F:name=value assigns a condition variable
				String AT = TextUtil.splitString(Data[i + 1], "F:", "#");
				if (AT.indexOf("=") != -1) {
					temp[i] = TextUtil.splitString(AT, "=");
					setIfNumber(temp[i][0], Integer.parseInt(temp[i][1]));
				}
			} else if (Head.equals("IF")) {
				// IF:condition,count skips the next count lines when the condition fails
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1], "IF:", "#"), ",");
				// Two-character operators are tested before "<", ">" and "=". Otherwise "lv<=3"
				// would be split at "<", leaving "=3" to parse; "!=" must also come before "=".
				if (temp[i][0].indexOf("!=") != -1) {
					String AT = temp[i][0];
					String[] AX = TextUtil.splitString(AT, "!=");
					int NUM = getIfNumber(AX[0]);
					int TNUM = Integer.parseInt(AX[1]);
					int JNUM = Integer.parseInt(temp[i][1]);
					// "!=" holds when the values differ, so the skip happens only on equality.
					if (NUM == TNUM) {
						// Adding JNUM here and then the loop's own i++ moves past exactly JNUM
						// entries. For example IF:lv>=5,2 with lv at 3 gives NUM 3 < TNUM 5, so i
						// rises by 2 and the next two lines are never read. Skipped lines still
						// count toward AXE.
						i += JNUM;
					}
				} else if (temp[i][0].indexOf("<=") != -1) {
					String AT = temp[i][0];
					String[] AX = TextUtil.splitString(AT, "<=");
					// An unknown name makes getIfNumber return -1, so the comparison runs against
					// -1 instead of failing.
					int NUM = getIfNumber(AX[0]);
					int TNUM = Integer.parseInt(AX[1]);
					int JNUM = Integer.parseInt(temp[i][1]);
					if (NUM > TNUM) {
						i += JNUM;
					}
				} else if (temp[i][0].indexOf(">=") != -1) {
					String AT = temp[i][0];
					String[] AX = TextUtil.splitString(AT, ">=");
					int NUM = getIfNumber(AX[0]);
					int TNUM = Integer.parseInt(AX[1]);
					int JNUM = Integer.parseInt(temp[i][1]);
					if (NUM < TNUM) {
						i += JNUM;
					}
				} else if (temp[i][0].indexOf("<") != -1) {
					String AT = temp[i][0];
					String[] AX = TextUtil.splitString(AT, "<");
					int NUM = getIfNumber(AX[0]);
					int TNUM = Integer.parseInt(AX[1]);
					int JNUM = Integer.parseInt(temp[i][1]);
					if (NUM >= TNUM) {
						i += JNUM;
					}
				} else if (temp[i][0].indexOf(">") != -1) {
					String AT = temp[i][0];
					String[] AX = TextUtil.splitString(AT, ">");
					int NUM = getIfNumber(AX[0]);
					int TNUM = Integer.parseInt(AX[1]);
					int JNUM = Integer.parseInt(temp[i][1]);
					if (NUM <= TNUM) {
						i += JNUM;
					}
				} else if (temp[i][0].indexOf("=") != -1) {
					// For "=", the value being compared is AX[1] and the skip count is temp[i][1],
					// the same layout as the other operators.
					String AT = temp[i][0];
					String[] AX = TextUtil.splitString(AT, "=");
					int TNUM = Integer.parseInt(AX[1]);
					int NUM = getIfNumber(AX[0]);
					int JNUM = Integer.parseInt(temp[i][1]);
					if (NUM != TNUM) {
						i += JNUM;
					}
				}
			} else if (Head.equals("Image")) {
				// Image fields are key, x, y, IconID, an extra integer and ShowLayer. The image is
				// cached before the element is added.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"Image:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int IconID = Integer.parseInt(temp[i][3]);
				int column4 = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);

				LoadIconImage(IconID);

				AddUIIcon(ID, key, x, y, IconID, ShowLayer);
			} else if (Head.equals("AlphaImage")) {
				// The marker "Image:" also occurs inside "AlphaImage:", so the same field layout
				// as Image lines is read from this line.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"Image:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int IconID = Integer.parseInt(temp[i][3]);
				int column4 = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);
				
				LoadIconImage(IconID);
				
				AddUIAlphaIcon(ID, key, x, y, IconID, ShowLayer);
			} else if (Head.equals("TurnImage")) {
				// Field 6 is parsed as a float (Sale); the other fields follow the Image layout.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"TurnImage:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int IconID = Integer.parseInt(temp[i][3]);
				int column4 = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);
				float Sale = Float.parseFloat(temp[i][6]);

				LoadIconImage(IconID);

				AddSaleUIIcon(ID, key, x, y, IconID, ShowLayer, Sale);
			} else if (Head.equals("MoveImage")) {
				// MoveImage fields are key, x, y, IconID, Speed, Mode, PosX and ShowLayer.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoveImage:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int IconID = Integer.parseInt(temp[i][3]);
				int Speed = Integer.parseInt(temp[i][4]);
				int Mode = Integer.parseInt(temp[i][5]);
				int PosX = Integer.parseInt(temp[i][6]);
				int ShowLayer = Integer.parseInt(temp[i][7]);

				LoadIconImage(IconID);

				AddMoveUIIcon(ID, key, x, y, IconID, Speed, Mode, PosX, ShowLayer);
			} else if (Head.equals("MoveChangeImage")) {
				// Layout: key, x, y, IconID, Speed, Mode, SetXY, ShowLayer, TamiffMode.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoveChangeImage:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int IconID = Integer.parseInt(temp[i][3]);
				int Speed = Integer.parseInt(temp[i][4]);
				int Mode = Integer.parseInt(temp[i][5]);
				int SetXY = Integer.parseInt(temp[i][6]);
				int ShowLayer = Integer.parseInt(temp[i][7]);
				int TamiffMode = Integer.parseInt(temp[i][8]);
				LoadIconImage(IconID);

				AddMoveChangeUI(ID, key, x, y, IconID, Speed, Mode, SetXY, ShowLayer,
						TamiffMode);
			} else if (Head.equals("MoreIconImage")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoreIconImage:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int IconID = Integer.parseInt(temp[i][3]);
				int column4 = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);
				int ALpha = Integer.parseInt(temp[i][6]);

				// On this line the image index is field 3, stored in IconID, not field 4.
				LoadIconImage(IconID);

				AddMoreUIIcon(ID, key, x, y, IconID, ShowLayer, ALpha);

			} else if (Head.equals("MoveImageBlack")) {
				// Fields 6 and 7 are InitY and InitSpeed; the rest follows the Image layout.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoveImageBlack:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int IconID = Integer.parseInt(temp[i][3]);
				int column4 = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);
				int InitY = Integer.parseInt(temp[i][6]);
				int InitSpeed = Integer.parseInt(temp[i][7]);

				LoadIconImage(IconID);

				AddUIMoveBlack(ID, key, x, y, IconID, ShowLayer, InitY, InitSpeed);

			} else if (Head.equals("ChangeImage")) {
				// Field 6 is TamiffMode; the rest follows the Image layout.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ChangeImage:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int IconID = Integer.parseInt(temp[i][3]);
				int column4 = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);
				int TamiffMode = Integer.parseInt(temp[i][6]);
				LoadIconImage(IconID);

				AddUIChangeIcon(ID, key, x, y, IconID, ShowLayer, TamiffMode);

			} else if (Head.equals("ImageSudotu")) {
				// In this layout IconID sits at field 7, after the element size and the image
				// size, not at field 3.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ImageSudotu:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int w = Integer.parseInt(temp[i][3]);
				int h = Integer.parseInt(temp[i][4]);
				int ImgeW = Integer.parseInt(temp[i][5]);
				int ImgeH = Integer.parseInt(temp[i][6]);
				int IconID = Integer.parseInt(temp[i][7]);
				int ShowLayer = Integer.parseInt(temp[i][8]);

				LoadIconImage(IconID);

				AddUIImageSudotu(ID, key, x, y, w, h, ImgeW, ImgeH, IconID, ShowLayer);
			} else if (Head.equals("ImageModule")) {
				// Adds a clip rectangle cx, cy, cw, ch and d at fields 4 to 8, and ShowLayer moves
				// to field 9.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ImageModule:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int IconID = Integer.parseInt(temp[i][3]);
				int cx = Integer.parseInt(temp[i][4]);
				int cy = Integer.parseInt(temp[i][5]);
				int cw = Integer.parseInt(temp[i][6]);
				int ch = Integer.parseInt(temp[i][7]);
				int d = Integer.parseInt(temp[i][8]);
				int ShowLayer = Integer.parseInt(temp[i][9]);

				LoadIconImage(IconID);

				AddUIIcon(ID, key, x, y, IconID, cx, cy, cw, ch, d,
						ShowLayer);
			} else if (Head.equals("MoveImageModule")) {
				// Same layout as ImageModule, with Speed, Mode and SetXY appended as fields 10 to
				// 12.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoveImageModule:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int IconID = Integer.parseInt(temp[i][3]);
				int cx = Integer.parseInt(temp[i][4]);
				int cy = Integer.parseInt(temp[i][5]);
				int cw = Integer.parseInt(temp[i][6]);
				int ch = Integer.parseInt(temp[i][7]);
				int d = Integer.parseInt(temp[i][8]);
				int ShowLayer = Integer.parseInt(temp[i][9]);
				int Speed = Integer.parseInt(temp[i][10]);
				int Mode = Integer.parseInt(temp[i][11]);
				int SetXY = Integer.parseInt(temp[i][12]);

				LoadIconImage(IconID);

				AddMoveUIIcon(ID, key, x, y, IconID, cx, cy, cw, ch,
						d, ShowLayer, Speed, Mode, SetXY);
			} else if (Head.equals("RectButton")) {
				// Fields are key, x, y, w, h and ShowLayer. No image is loaded for this kind of
				// element.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"RectButton:", "#"), ",");
				AddUIRectButton(ID, temp[i][0], Integer.parseInt(temp[i][1]),
						Integer.parseInt(temp[i][2]),
						Integer.parseInt(temp[i][3]), Integer.parseInt(temp[i][4]),
						Integer.parseInt(temp[i][5]));
			} else if (Head.equals("ButtonSelect")) {
				// There is no ButtonID here. SelID fills the button_rect cache and TextID the
				// One_item cache, and field 8 is a condition-variable name turned into its index.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ButtonSelect:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int w = Integer.parseInt(temp[i][3]);
				int h = Integer.parseInt(temp[i][4]);
				int TextID = Integer.parseInt(temp[i][5]);
				int SelID = Integer.parseInt(temp[i][6]);
				int ShowLayer = Integer.parseInt(temp[i][7]);
				int SelButtonID = getIfNameID(temp[i][8]);
				int SelButtonNumber = Integer.parseInt(temp[i][9]);

				LoadButtonRectImage(SelID);
				LoadOneItemImage(TextID);

				AddUISelectButton(ID, key, x, y, w, h, TextID, SelID,
						ShowLayer, SelButtonID, SelButtonNumber);

			} else if (Head.equals("Button")) {
				// Fields are key, x, y, ButtonID, TextID and ShowLayer; a negative ButtonID or
				// TextID makes the matching Load call do nothing.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"Button:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);

				LoadButtonImage(ButtonID);
				LoadItemImage(TextID);

				AddUIButton(ID, key, x, y, ButtonID, TextID, ShowLayer);

			} else if (Head.equals("AlphaButton")) {
				// The marker "Button:" also occurs inside "AlphaButton:", so fields are read with
				// the Button layout.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"Button:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);

				LoadButtonImage(ButtonID);
				LoadItemImage(TextID);

				AddUIAlphaButton(ID, key, x, y, ButtonID, TextID, ShowLayer);
				
			}else if (Head.equals("TurnButton")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"TurnButton:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);
				int Mode = Integer.parseInt(temp[i][6]);

				// The button image for this kind comes from the zoom-button cache, while its label
				// uses the two-image item cache.
				LoadZoomImgaeButton(ButtonID);
				LoadItemImage(TextID);

				AddTurnButton(ID, key, x, y, ButtonID, TextID, ShowLayer, Mode);

			} else if (Head.equals("ButtonClipRect")) {
				// Fields 5 to 8 are the clip rectangle, and ShowLayer moves to field 9.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ButtonClipRect:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int CX = Integer.parseInt(temp[i][5]);
				int CY = Integer.parseInt(temp[i][6]);
				int CW = Integer.parseInt(temp[i][7]);
				int CH = Integer.parseInt(temp[i][8]);
				int ShowLayer = Integer.parseInt(temp[i][9]);

				LoadButtonImage(ButtonID);
				LoadItemImage(TextID);

				AddUIButtonClipRect(ID, key, x, y, ButtonID, TextID, CX, CY, CW, CH, ShowLayer);

			} else if (Head.equals("Button_One_Item")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"Button_One_Item:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);

				// The label comes from the One_item cache, which must match ReleaseUI releasing
				// category 9 for this type.
				LoadButtonImage(ButtonID);
				LoadOneItemImage(TextID);

				AddUIButtonOneItem(ID, key, x, y, ButtonID, TextID, ShowLayer);
			} else if (Head.equals("MoveButton")) {
				// Speed, Mode and SetXY sit before ShowLayer, at fields 5 to 7.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoveButton:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int Speed = Integer.parseInt(temp[i][5]);
				int Mode = Integer.parseInt(temp[i][6]);
				int SetXY = Integer.parseInt(temp[i][7]);
				int ShowLayer = Integer.parseInt(temp[i][8]);

				LoadButtonImage(ButtonID);
				LoadItemImage(TextID);

				AddUIMoveButton(ID, key, x, y, ButtonID, TextID, Speed, Mode, SetXY, ShowLayer);

			} else if (Head.equals("MoveZoomButton")) {
				// No TextID field, so only the zoom image is loaded.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoveZoomButton:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int Speed = Integer.parseInt(temp[i][4]);
				int Mode = Integer.parseInt(temp[i][5]);
				int SetXY = Integer.parseInt(temp[i][6]);
				int ShowLayer = Integer.parseInt(temp[i][7]);

				LoadZoomImgaeButton(ButtonID);

				AddUIMoveZoomButton(ID, key, x, y, ButtonID, Speed, Mode, SetXY, ShowLayer);
			} else if (Head.equals("MoveButton_One_Item")) {
				// Same layout as MoveButton, with the label taken from the One_item cache.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoveButton_One_Item:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int Speed = Integer.parseInt(temp[i][5]);
				int Mode = Integer.parseInt(temp[i][6]);
				int SetXY = Integer.parseInt(temp[i][7]);
				int ShowLayer = Integer.parseInt(temp[i][8]);

				LoadButtonImage(ButtonID);
				LoadOneItemImage(TextID);

				AddUIMoveButton_One_Item(ID, key, x, y, ButtonID, TextID, Speed, Mode, SetXY, ShowLayer);

			} else if (Head.equals("ZoomButton_TwoImage")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ZoomButton_TwoImage:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);

				// The two-image button cache is used for this zoom kind, unlike
				// ZoomButton_OneImage.
				LoadButtonImage(ButtonID);
				LoadItemImage(TextID);

				AddUIZoomButton_TwoImage(ID, key, x, y, ButtonID, TextID, ShowLayer);

			} else if (Head.equals("ZoomButton_OneImage")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ZoomButton_OneImage:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);

				LoadZoomImgaeButton(ButtonID);
				LoadItemImage(TextID);

				AddUIZoomButton_OneImage(ID, key, x, y, ButtonID, TextID, ShowLayer);
			}else if (Head.equals("AlphaZoomButton_OneImage")) {
				// The marker "ZoomButton_OneImage:" also occurs inside the head
				// "AlphaZoomButton_OneImage:", so fields are read with the ZoomButton_OneImage
				// layout.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ZoomButton_OneImage:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);

				LoadZoomImgaeButton(ButtonID);
				LoadItemImage(TextID);

				AddUIAlphaZoomButton_OneImage(ID, key, x, y, ButtonID, TextID, ShowLayer);
			} else if (Head.equals("ButtonPoint")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ButtonPoint:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);
				// Field 6 is a condition-variable name turned into its IfName index; an unknown
				// name becomes -1.
				int ButtonPoint = getIfNameID(temp[i][6]);
				int ButtonNumber = Integer.parseInt(temp[i][7]);
				int MoveState = Integer.parseInt(temp[i][8]);

				LoadButtonImage(ButtonID);
				LoadItemImage(TextID);

				AddUIButtonPoint(ID, key, x, y, ButtonID, TextID, ShowLayer, ButtonPoint, ButtonNumber, MoveState);
			} else if (Head.equals("Button_Rect")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"Button_Rect:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int SelID = Integer.parseInt(temp[i][5]);
				int ShowLayer = Integer.parseInt(temp[i][6]);
				int SelButtonID = getIfNameID(temp[i][7]);
				int SelButtonNumber = Integer.parseInt(temp[i][8]);

				// Three caches are needed: the button image, the SelID rectangle image and the
				// two-image label.
				LoadButtonImage(ButtonID);
				LoadButtonRectImage(SelID);
				LoadItemImage(TextID);

				AddUIButtonSelect(ID, key, x, y, ButtonID, TextID, SelID, ShowLayer, SelButtonID, SelButtonNumber);

			} else if (Head.equals("MoveButton_Rect")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoveButton_Rect:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int SelID = Integer.parseInt(temp[i][5]);
				int ShowLayer = Integer.parseInt(temp[i][6]);
				// Field 7 is a condition-variable name, not a number; fields 9 to 11 are Speed,
				// BMode and SetXY.
				int Mode = getIfNameID(temp[i][7]);
				int Number = Integer.parseInt(temp[i][8]);
				int Speed = Integer.parseInt(temp[i][9]);
				int BMode = Integer.parseInt(temp[i][10]);
				int SetXY = Integer.parseInt(temp[i][11]);

				LoadButtonImage(ButtonID);
				LoadButtonRectImage(SelID);
				LoadItemImage(TextID);

				AddUIMoveButtonSelect(ID, key, x, y, ButtonID, TextID, SelID, ShowLayer, Mode, Number, Speed, BMode, SetXY);

			} else if (Head.equals("MoveZoomButton_Rect")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoveZoomButton_Rect:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int SelID = Integer.parseInt(temp[i][5]);
				int ShowLayer = Integer.parseInt(temp[i][6]);
				int Mode = getIfNameID(temp[i][7]);
				int Number = Integer.parseInt(temp[i][8]);
				int Speed = Integer.parseInt(temp[i][9]);
				int BMode = Integer.parseInt(temp[i][10]);
				int SetXY = Integer.parseInt(temp[i][11]);

				// Same as MoveButton_Rect except that the button image comes from the zoom-button
				// cache.
				LoadZoomImgaeButton(ButtonID);
				LoadButtonRectImage(SelID);
				LoadItemImage(TextID);

				AddUIMoveZomButtonSelect(ID, key, x, y, ButtonID, TextID, SelID, ShowLayer, Mode, Number, Speed, BMode, SetXY);
			} else if (Head.equals("ZoomButton_Rect")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ZoomButton_Rect:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int SelID = Integer.parseInt(temp[i][5]);
				int ShowLayer = Integer.parseInt(temp[i][6]);
				// Field 7 is resolved to a condition-variable index, as in the Move variants;
				// there are no motion fields.
				int Mode = getIfNameID(temp[i][7]);
				int Number = Integer.parseInt(temp[i][8]);

				LoadZoomImgaeButton(ButtonID);
				LoadButtonRectImage(SelID);
				LoadItemImage(TextID);

				AddUIZomButtonSelect(ID, key, x, y, ButtonID, TextID, SelID, ShowLayer, Mode, Number);

			} else if (Head.equals("ButtonClip")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ButtonClip:", "#"), ",");
				String key = temp[i][0];
				int x = Integer.parseInt(temp[i][1]);
				int y = Integer.parseInt(temp[i][2]);
				int ButtonID = Integer.parseInt(temp[i][3]);
				int TextID = Integer.parseInt(temp[i][4]);
				int ShowLayer = Integer.parseInt(temp[i][5]);
				int Line = Integer.parseInt(temp[i][6]);
				int RoW = Integer.parseInt(temp[i][7]);
				int ClipWNum = Integer.parseInt(temp[i][8]);
				int ClipHNum = Integer.parseInt(temp[i][9]);
				int StartLine = Integer.parseInt(temp[i][10]);
				int StartRow = Integer.parseInt(temp[i][11]);

				// Only the large clip image is loaded; TextID is passed on but no label image is
				// loaded for it. Fields 6 to 11 set up the clip grid.
				LoadButtonBigImage(ButtonID);

				AddUIButtonClip(ID, key, x, y, ButtonID, TextID, ShowLayer, Line, RoW, ClipWNum, ClipHNum, StartLine, StartRow);
			} else if (Head.equals("FillRect")) {// colour is hex RGB in field 4, hex alpha in field 5
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"FillRect:", "#"), ",");
				// Fields are x, y, w, h, hex RGB, hex alpha and ShowLayer, with no key. For
				// example "FF0000" and "80" give 0xFF0000 | (0x80 << 24) = 0x80FF0000.
				AddUIFillRect(ID, Integer.parseInt(temp[i][0]),
						Integer.parseInt(temp[i][1]), Integer.parseInt(temp[i][2]),
						Integer.parseInt(temp[i][3]), Integer.parseInt(temp[i][4], 16)
						| (Integer.parseInt(temp[i][5], 16) << 24),
						Integer.parseInt(temp[i][6]));
			} else if (Head.equals("ClipRectFlash")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ClipRectFlash:", "#"), ",");
				String key = temp[i][0];
				int X = Integer.parseInt(temp[i][1]);
				int Y = Integer.parseInt(temp[i][2]);
				int Width = Integer.parseInt(temp[i][3]);
				int Height = Integer.parseInt(temp[i][4]);
				// Packed the same way as FillRect but from fields 5 and 6, since field 0 here is a
				// key.
				int col = Integer.parseInt(temp[i][5], 16)
						| (Integer.parseInt(temp[i][6], 16) << 24);
				int ShowLayer = Integer.parseInt(temp[i][7]);
				AddUIClipRectFlash(ID, key, X, Y, Width, Height, col, ShowLayer);
			} else if (Head.equals("ShowNumber")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ShowNumber:", "#"), ",");
				String key = temp[i][0];
				int IconID = Integer.parseInt(temp[i][1]);
				int x = Integer.parseInt(temp[i][2]);
				int y = Integer.parseInt(temp[i][3]);
				int w = Integer.parseInt(temp[i][4]);
				int h = Integer.parseInt(temp[i][5]);
				int m_Tag = Integer.parseInt(temp[i][6]);
				int ShowLayer = Integer.parseInt(temp[i][7]);

				LoadIconImage(IconID);

				AddShowNumber(ID, key, IconID, x, y, w, h, m_Tag, ShowLayer);
			} else if (Head.equals("AlphaShowNumber")) {
				// The marker "ShowNumber:" also occurs inside "AlphaShowNumber:", so fields are
				// read with the ShowNumber layout.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ShowNumber:", "#"), ",");
				String key = temp[i][0];
				int IconID = Integer.parseInt(temp[i][1]);
				int x = Integer.parseInt(temp[i][2]);
				int y = Integer.parseInt(temp[i][3]);
				int w = Integer.parseInt(temp[i][4]);
				int h = Integer.parseInt(temp[i][5]);
				int m_Tag = Integer.parseInt(temp[i][6]);
				int ShowLayer = Integer.parseInt(temp[i][7]);
				
				LoadIconImage(IconID);
				
				AddShowAlphaNumber(ID, key, IconID, x, y, w, h, m_Tag, ShowLayer);
			} else if (Head.equals("MoveShowNumber")) {
				// ShowNumber layout with Speed, Mode and SetXY appended as fields 8 to 10.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"MoveShowNumber:", "#"), ",");
				String key = temp[i][0];
				int IconID = Integer.parseInt(temp[i][1]);
				int x = Integer.parseInt(temp[i][2]);
				int y = Integer.parseInt(temp[i][3]);
				int w = Integer.parseInt(temp[i][4]);
				int h = Integer.parseInt(temp[i][5]);
				int m_Tag = Integer.parseInt(temp[i][6]);
				int ShowLayer = Integer.parseInt(temp[i][7]);
				int Speed = Integer.parseInt(temp[i][8]);
				int Mode = Integer.parseInt(temp[i][9]);
				int SetXY = Integer.parseInt(temp[i][10]);

				LoadIconImage(IconID);

				AddMoveShowNumber(ID, key, IconID, x, y, w, h, m_Tag, ShowLayer, Speed, Mode, SetXY);
			} else if (Head.equals("About")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"About:", "#"), ",");
				// The colour is a single hex field with no alpha, so "FFFFFF" gives 0x00FFFFFF,
				// with a top byte of 0.
				AddUIAbout(ID, Integer.parseInt(temp[i][0]), Integer.parseInt(temp[i][1]), 
						Integer.parseInt(temp[i][2]), Integer.parseInt(temp[i][3]), 
						Integer.parseInt(temp[i][4], 16), Integer.parseInt(temp[i][5]));
			} else if (Head.equals("DrawText")) {
				// Fields are x, y, w, h, hex colour, ShowLayer and TextWordID; no key is read.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"DrawText:", "#"), ",");
				AddUIDrawText(ID, Integer.parseInt(temp[i][0]),
						Integer.parseInt(temp[i][1]), Integer.parseInt(temp[i][2]),
						Integer.parseInt(temp[i][3]), Integer.parseInt(temp[i][4], 16),
						Integer.parseInt(temp[i][5]), Integer.parseInt(temp[i][6]));
			} else if (Head.equals("Help")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"Help:", "#"), ",");
				AddUIHelp(ID, Integer.parseInt(temp[i][0]), Integer.parseInt(temp[i][1])
						, Integer.parseInt(temp[i][2]), Integer.parseInt(temp[i][3]),
						Integer.parseInt(temp[i][4], 16), Integer.parseInt(temp[i][5]));
			} else if (Head.equals("TextWord")) {
				// Same field layout as DrawText, built through AddUIWord.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"TextWord:", "#"), ",");
				AddUIWord(ID, Integer.parseInt(temp[i][0]), Integer.parseInt(temp[i][1])
						, Integer.parseInt(temp[i][2]), Integer.parseInt(temp[i][3]),
						Integer.parseInt(temp[i][4], 16), Integer.parseInt(temp[i][5]),
						Integer.parseInt(temp[i][6]));
			} else if (Head.equals("LoadIconImage")) {
				// Fields are only key, IconID and ShowLayer; position is left to ui.LoadIconImage.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"LoadIconImage:", "#"), ",");
				String key = temp[i][0];
				int IconID = Integer.parseInt(temp[i][1]);
				int ShowLayer = Integer.parseInt(temp[i][2]);

				LoadIconImage(IconID);

				AddUIIconImage(ID, key, IconID, ShowLayer);
			} else if (Head.equals("LoadResIconImage")) {
				// Same three fields as LoadIconImage, but the image goes to the ResIcon cache.
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"LoadResIconImage:", "#"), ",");
				String key = temp[i][0];
				int IconID = Integer.parseInt(temp[i][1]);
				int ShowLayer = Integer.parseInt(temp[i][2]);

				LoadResIconImage(IconID);

				AddUIResIconImage(ID, key, IconID, ShowLayer);
			} else if (Head.equals("Actor")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"Actor:", "#"), ",");
				String key = temp[i][0];
				int ShowLayer = Integer.parseInt(temp[i][1]);

				// Exactly eleven values are read from fields 2 to 12, so a shorter line throws.
				// Each value is cast to short, so 40000, for example, wraps to -25536.
				short[] data = new short[11];
				for (int j = 0; j < data.length; j++) {
					data[j] = (short) Integer.parseInt(temp[i][j + 2]);
				}

				AddActorUI(ID, data, key, ShowLayer);

			} else if (Head.equals("ActorButton")) {
				temp[i] = TextUtil.splitString(TextUtil.splitString(Data[i + 1],
						"ActorButton:", "#"), ",");
				String key = temp[i][0];
				int ShowLayer = Integer.parseInt(temp[i][1]);

				short[] data = new short[11];
				for (int j = 0; j < data.length; j++) {
					data[j] = (short) Integer.parseInt(temp[i][j + 2]);
				}

				AddActorButton(ID, data, key, ShowLayer);
			}
		}

		// Only reached when every line parsed; the screen then becomes visible and touchable
		// again.
		isVisible = true;
	}

	/**
	 * num indexes Game.anim, so it must be a valid index there; a null entry is ignored by the
	 * overload.
	 */
	static void LoadActorImage(int num) {
		LoadActorImage(Game.anim[num]);
	}

	static void LoadActorImage(Anim anim) {
		// Does nothing for a null anim or one whose data flag is false, so no images are
		// registered for it.
		if (anim == null||!anim.data) {
			return;
		}
		for (int i = 0; i < anim.ImageData.length; i++) {
			int Index = anim.ImageData[i];
			if (Game.img_Actor[Index] == null) {
				Game.img_Actor[Index] = Load.LoadImage("/actor/" + Index
						+ ".png");
			}
			// Registration happens on every call, even when the image was already cached, so each
			// element using an image adds its own registration. ReleaseUI undoes it with Release
			// on category 3.
			AutoRelease.Registered(3, Index);
		}
	}
	
	/**
	 * A negative id means no image and returns before registering. Valid ids are below
	 * Image_UI_ButtonClip.
	 */
	static void LoadButtonBigImage(int num) {
		if (num < 0) {
			return;
		}
		if (ButtonBigImage[num] == null) {
			ButtonBigImage[num] = Load.LoadImage("/buttonclip/button" + num
					+ ".png");
		}
		AutoRelease.Registered(5, num);
	}

	/**
	 * Both state images for one id are loaded and a single category 1 registration covers the
	 * pair.
	 */
	static void LoadButtonImage(int num) {
		if (num < 0) {
			return;
		}
		if (button[num][0] == null) {
			button[num][0] = Load.LoadImage("/button/button" + num + "_1.png");
		}
		if (button[num][1] == null) {
			button[num][1] = Load.LoadImage("/button/button" + num + "_2.png");
		}
		AutoRelease.Registered(1, num);
	}

	/**
	 * The SelID of select buttons; registrations go to category 4, which ReleaseUI releases
	 * through ui.SelID.
	 */
	static void LoadButtonRectImage(int num) {
		if (num < 0) {
			return;
		}
		if (button_rect[num] == null) {
			button_rect[num] = Load.LoadImage("/button_rect/button_rect" + num
					+ ".png");
		}
		AutoRelease.Registered(4, num);
	}

	/**
	 * Shared by every image-based layout line; category 0 matches the Release call that ReleaseUI
	 * makes through ui.IconID.
	 */
	static void LoadIconImage(int num) {
		if (num < 0) {
			return;
		}
		if (icon[num] == null) {
			icon[num] = Load.LoadImage("/UI/UI" + num + ".png");
		}
		AutoRelease.Registered(0, num);
	}

	/**
	 * Two label images per id, registered together as category 2.
	 */
	static void LoadItemImage(int num) {
		if (num < 0) {
			return;
		}
		if (item[num][0] == null) {
			item[num][0] = Load.LoadImage("/button/item" + num + "_1.png");
		}
		if (item[num][1] == null) {
			item[num][1] = Load.LoadImage("/button/item" + num + "_2.png");
		}
		AutoRelease.Registered(2, num);
	}

	/**
	 * Single-image labels, registered as category 9; ReleaseUI pairs it only for the One_Item
	 * button kinds.
	 */
	static void LoadOneItemImage(int num) {
		if (num < 0) {
			return;
		}
		if (One_item[num] == null) {
			One_item[num] = Load.LoadImage("/button/item" + num + ".png");
		}
		AutoRelease.Registered(9, num);
	}

	/**
	 * Category 10 registration for the ResIcon cache.
	 */
	static void LoadResIconImage(int num) {
		if (num < 0) {
			return;
		}
		if (ResIcon[num] == null) {
			ResIcon[num] = Load.LoadImage("/ResIcon/icon" + num + ".png");
		}
		AutoRelease.Registered(10, num);
	}

	/**
	 * Fills only slot 0 of the shared button cache, from "button<num>.png" with no suffix, and
	 * registers it in category 1 like LoadButtonImage. A slot already filled by either method is
	 * left as it is.
	 */
	static void LoadSelectButtonImage(int num) {
		if (num < 0) {
			return;
		}
		if (button[num][0] == null) {
			button[num][0] = Load.LoadImage("/button/button" + num + ".png");
		}
		AutoRelease.Registered(1, num);
	}

	/**
	 * Zoom images are registered in category 6, which ResetZoomImage and ReleaseUI release.
	 */
	static void LoadZoomImgaeButton(int num) {
		if (num < 0) {
			return;
		}
		if (ZoomImageButton[num] == null) {
			ZoomImageButton[num] = Load.LoadImage("/button/zoombutton" + num
					+ ".png");
		}
		AutoRelease.Registered(6, num);
	}

	/**
	 * Gives back the AutoRelease registrations that the Load calls made for this element's type,
	 * using the ids stored on the UI. Types not listed, such as fills and text, release nothing
	 * here. Actor types look their animation up again and release each image index in category 3,
	 * returning early when the animation has no data.
	 */
	private static void ReleaseUI(UI ui) {
		switch (ui.getType()) {
		case ActorUI:
		case ActorButton:
			Anim anim = Game.anim[ui.getActor().Type];
			if (anim == null||!anim.data) {
				return;
			}
			for (int i = 0; i < anim.ImageData.length; i++) {
				AutoRelease.Release(3,
						anim.ImageData[i]);
			}
			break;
		case IconImage:
		case ShowNumber:
		case IconImageModule:
		case LoadIconImage:
		case ImageSudotu:
		case ChangeImage:
		case MoveImageBack:
		case MoreIconImage:
		case MoveImage:
		case MoveChangeImage:
		case MoveShowNumber:
		case TurnImage:
		case AlphaImage:
		case AlphaShowNumber:
			AutoRelease.Release(0, ui.IconID);
			break;
		case Button:
		case ButtonPoint:
		case ZoomButton_TwoImage:
		case MoveButton:
		case ButtonClipRect:
		case TurnButton:
		case AlphaButton:
			AutoRelease.Release(1, ui.ButtonID);
			AutoRelease.Release(2, ui.TextID);
			break;
		case Button_Rect:
		case ButtonSelect:
		case MoveButton_Rect:
		case MoveZoomButton_Rect:
		case ZoomButton_Rect:
			AutoRelease.Release(1, ui.ButtonID);
			AutoRelease.Release(2, ui.TextID);
			AutoRelease.Release(4, ui.SelID);
			break;
		case ZoomButton_OneImage:
		case MoveZoomButton:
		case AlphaZoomButton_OneImage:
			AutoRelease.Release(6, ui.ButtonID);
			AutoRelease.Release(2, ui.TextID);
			break;
		case ButtonClip:
			AutoRelease.Release(5, ui.ButtonID);
			break;
		case Button_One_Item:
		case MoveButton_One_Item:
			AutoRelease.Release(1, ui.ButtonID);
			AutoRelease.Release(9, ui.TextID);
			break;
		}
	}

	/**
	 * Hides the screen, releases and removes every element, then clears the list and resets
	 * UILayer to 0. ReleaseAll runs only after every per-element Release call, and visibility
	 * comes back at the end.
	 */
	static void RemoveAllUI() {
		isVisible = false;
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			ReleaseUI(ui);
			ui.Remove();
		}
		UIclass.removeAllElements();
		UILayer = 0;
		AutoRelease.ReleaseAll();
		isVisible = true;
		System.gc();
	}

	static void RemoveUI(String ID) {
		RemoveUI(ID, true);
	}

	/**
	 * Removes every element whose group ID matches. Layer true undoes the UILayer increment that
	 * InitUI made for that group; removing an ID that was never loaded still lowers UILayer when
	 * Layer is true.
	 */
	static void RemoveUI(String ID, boolean Layer) {
		isVisible = false;
		int size = 0;
		// Matches are copied out first because removing from the Vector while walking it by index
		// would shift later elements down and skip some. The array is sized to the whole list as
		// an upper bound, and size counts the filled slots.
		UI[] ui = new UI[UIclass.size()];
		for (int i = 0; i < UIclass.size(); i++) {
			UI _ui = (UI) UIclass.elementAt(i);
			if (_ui.getID().equals(ID)) {
				ui[size] = _ui;
				size++;
			}
		}
		for (int i = 0; i < size; i++) {
			ReleaseUI(ui[i]);
			ui[i].Remove();
			UIclass.removeElement(ui[i]);
		}
		if (Layer) {
			UILayer--;
		}
		AutoRelease.ReleaseAll();
		isVisible = true;
		System.gc();
	}

	/**
	 * Removes one element but leaves UILayer alone and does not call AutoRelease.ReleaseAll, so
	 * callers run that step themselves when they want images freed.
	 */
	static void RemoveUI(UI ui) {
		ReleaseUI(ui);
		ui.Remove();
		UIclass.removeElement(ui);
	}

	/**
	 * Nulls every cached image slot so later Load calls read the files again. AutoRelease
	 * registrations are not touched here.
	 */
	static void ResetAllUIImage() {
		for (int i = 0; i < icon.length; i++) {
			icon[i] = null;
		}
		for (int i = 0; i < ResIcon.length; i++) {
			ResIcon[i] = null;
		}
		for (int i = 0; i < button.length; i++) {
			button[i][0] = null;
			button[i][1] = null;
		}
		for (int i = 0; i < button_rect.length; i++) {
			button_rect[i] = null;
		}
		for (int i = 0; i < item.length; i++) {
			item[i][0] = null;
			item[i][1] = null;
		}
		for (int i = 0; i < ButtonBigImage.length; i++) {
			ButtonBigImage[i] = null;
			ButtonBigImage[i] = null;
		}
		for (int i = 0; i < One_item.length; i++) {
			One_item[i] = null;
		}
		for (int i = 0; i < ZoomImageButton.length; i++) {
			ZoomImageButton[i] = null;
		}
	}

	/**
	 * Releases one category 0 registration per id listed in Num, then calls ReleaseAll.
	 */
	static void ResetIconImage(int[] Num) {
		for (int i = 0; i < Num.length; i++) {
			AutoRelease.Release(0, Num[i]);
		}
		AutoRelease.ReleaseAll();
	}

	/**
	 * Same as ResetIconImage for the zoom-button category 6.
	 */
	static void ResetZoomImage(int[] Num) {
		for (int i = 0; i < Num.length; i++) {
			AutoRelease.Release(6, Num[i]);
		}
		AutoRelease.ReleaseAll();
	}

	/**
	 * Paints only the elements whose ShowLayer equals layer, in insertion order, so later elements
	 * draw over earlier ones. isVisible is checked on every pass, so nothing is drawn while a
	 * layout is loading.
	 */
	static void ShowUI(Graphics g, int layer) {
		for (int i = 0; i < UIclass.size() && isVisible; i++) {
			UI ui = (UI) UIclass.elementAt(i);
			if (layer == ui.getShowLayer()) {
				ui.Paint(g);
			}
		}
	}

	/**
	 * Linear search of IfName by exact string. Returns the first matching index, or -1 when the
	 * name is absent.
	 */
	private static int getIfNameID(String Name) {
		for (int i = 0; i < IfName.length; i++) {
			if (IfName[i].equals(Name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * A negative index gives -1 instead of an array access; a non-negative one must be below
	 * IfNumber.length.
	 */
	static int getIfNumber(int Number) {
		if (Number < 0) {
			return -1;
		}
		return IfNumber[Number];
	}

	/**
	 * An unknown name prints a message and returns -1, so IF comparisons then test against -1.
	 */
	static int getIfNumber(String NameID) {
		int NUM = getIfNameID(NameID);
		if (NUM < 0) {
			System.out.println("ERR not look for IfName:" + NameID);
			return -1;
		}
		return getIfNumber(NUM);
	}

	/**
	 * Must run before any Load method, since every cache array starts out null. It also resets
	 * UILayer and makes the screen visible, but leaves UIclass as it is.
	 */
	static void initUIImage() {
		icon = new Image[Image_UI_Icon_Number];
		ResIcon = new Image[Image_ResIcon_Number];
		button = new Image[Image_UI_Button_Number][2];
		button_rect = new Image[Image_UI_ButtonRect_Number];
		item = new Image[Image_UI_Item_Number][2];
		ButtonBigImage = new Image[Image_UI_ButtonClip];
		One_item = new Image[Image_UI_Item_Number];
		ZoomImageButton = new Image[Image_Zoom_Icon_Number];
		UILayer = 0;
		isVisible = true;
	}

	/**
	 * An unknown name is reported and ignored, leaving IfNumber unchanged; otherwise the value
	 * replaces whatever was stored for that name.
	 */
	static void setIfNumber(String IfNameID, int Number) {
		int NUM = getIfNameID(IfNameID);
		if (NUM < 0) {
			System.out.println("ERR not look for IfName:" + IfNameID);
			return;
		}
		IfNumber[NUM] = Number;
	}

}
