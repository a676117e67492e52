/*
 * Bridges Android touch input and drawing for the game. Touch positions are scaled into a 640×384
 * logical space, then passed to AndroidTouch and to per-state drag handlers that write scroll
 * offsets into static fields of Game and Game.UM. paint renders the game into the off-screen
 * BufferImage, which is Control.width × Control.height, and hands its bitmap to SetBuf. DrawGame
 * stretches the buffer onto the real canvas and overlays pause, shop, text and a UI layer. That UI
 * layer is zoomed by SaleX, which the SaleControl methods animate once per frame.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import android.api.lcdui.MainCanvas;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.king86.kbzr.Demo;

import king86.Control;

public class GameCanvas extends MainCanvas {
    static final int DRAG = 1;
    static final int NONE = 0;
    public static Image BufferImage;
    /**
     * Zoom factor for the UI overlay, 0 to 1 while growing. It is static, so all instances share
     * it.
     */
    static float SaleX;
    static final int ZOOM = 2;
    static Matrix uimatrix;
    public static int PointX;
    public static int PointY;
    public static Context s_context;
    /**
     * px and py are the point tested by checkprinterkey, and px0 through py1 keep the last
     * rectangle that matched it.
     */
    int px;
    int px0;
    int px1;
    int py;
    int py0;
    int py1;
    private Bitmap SaleBitmap;
    /**
     * Set to 1 when a drag begins; the MOVE handlers only track the drag while it is 1.
     */
    int mode = 0;
    /**
     * Phase of MidSaleControl: 0 grows the overlay, 1 shrinks it to 0.9, and 2 grows it back to 1.
     */
    int salestate = 0;
    int pkey;

    static {
        uimatrix = new Matrix();
        SaleX = 0.0f;
    }

    public GameCanvas(Context context) {
        super(context);
        s_context = context;
        creatBufferImage(Control.width, Control.height);
        setFocusable(true);
        Game.MobileWidth = Control.width;
        Game.MobileHeight = Control.height;
        // MobileWidth and MobileHeight were just copied from Control, so both centering offsets
        // come out as 0.
        Game.DrawX = (Game.MobileWidth - Control.width) >> 1;
        Game.DrawY = (Game.MobileHeight - Control.height) >> 1;
    }

    @Override // android.api.lcdui.MainCanvas
    protected void showNotify() {
        Demo.game.callEnd();
    }

    /**
     * The float overloads truncate toward zero and forward to the int versions.
     */
    @Override // android.api.lcdui.MainCanvas
    protected void pointerPressed(float x, float y) {
        pointerPressed((int) x, (int) y);
    }

    @Override // android.api.lcdui.MainCanvas
    protected void pointerReleased(float x, float y) {
        pointerReleased((int) x, (int) y);
    }

    @Override // android.api.lcdui.MainCanvas
    protected void pointerDragged(float x, float y) {
        pointerDragged((int) x, (int) y);
    }

    protected void pointerPressed(int x, int y) {
        PointX = x;
        PointY = y;
        AndroidTouch.PointPressed(x, y);
    }

    protected void pointerDragged(int x, int y) {
        // Only a press leaves a non-zero PointX and PointY; drags and releases clear them.
        PointX = 0;
        PointY = 0;
        AndroidTouch.PointDraga(x, y);
    }

    protected void pointerReleased(int x, int y) {
        PointX = 0;
        PointY = 0;
        AndroidTouch.PointRealesed(x, y);
    }

    @Override // android.api.lcdui.MainCanvas
    public void keyPressed(int keyCode) {
    }

    @Override // android.api.lcdui.MainCanvas
    public void keyReleased(int keyCode) {
    }

    @Override // android.api.lcdui.MainCanvas
    public void hideNotify() {
        Demo.game.call();
    }

    @Override // android.api.lcdui.MainCanvas
    protected boolean OnTouchEvent(MotionEvent event) {
        // Multi-touch down and up events read the position of the finger named by the action's
        // pointer index. A move with exactly two fingers reads the second finger. Positions are
        // then scaled to 640×384; with ScreenW 1280, a touch at x 640 becomes 640*640/1280 = 320.
        // Actions that fold to neither down, move nor up reach only AndroidTouch.onTouchEvent. The
        // event is always consumed.
        int count = event.getPointerCount();
        // % 5 folds POINTER_DOWN (5) into DOWN and POINTER_UP (6) into UP
        switch ((event.getAction() & MotionEvent.ACTION_MASK) % 5) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                if (count > 1) {
                    int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    downX = event.getX(pointerIndex);
                    downY = event.getY(pointerIndex);
                }
                pointerPressed((640.0f * downX) / ScreenW, (384.0f * downY) / ScreenH);
                GameOntouchEvent_DOWN((640.0f * downX) / ScreenW, (384.0f * downY) / ScreenH);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                if (count == 2) {
                    moveX = event.getX(1);
                    moveY = event.getY(1);
                }
                pointerDragged((640.0f * moveX) / ScreenW, (384.0f * moveY) / ScreenH);
                GameOntouchEvent_MOVE((640.0f * moveX) / ScreenW, (384.0f * moveY) / ScreenH);
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                if (count > 1) {
                    int upIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    upX = event.getX(upIndex);
                    upY = event.getY(upIndex);
                }
                pointerReleased((640.0f * upX) / ScreenW, (384.0f * upY) / ScreenH);
                GameOntouchEvent_UP((640.0f * upX) / ScreenW, (384.0f * upY) / ScreenH);
                break;
        }
        AndroidTouch.onTouchEvent(event);
        return true;
    }

    private void GameOntouchEvent_DOWN(float x, float y) {
        // UI state 17 disables all drag handling here and in the MOVE and UP handlers.
        if (Game.m_ContryUI_State == 17) {
            return;
        }
        switch (Game.MainState) {
            case Game.GAMEMAIN:
                if (!Game.ShowUI && Game.DrawWin && Game.gate != 715) {
                    this.mode = 1;
                }
                break;
            case Game.SELECTGATE:
                if (Game.m_ContryUI_State == 18) {
                    return;
                }
                // While MapLeft or MapRight is set, no drag starts. Otherwise the start x is
                // stored so MOVE can measure the drag from it.
                if (Game.MapLeft || Game.MapRight) {
                    return;
                }
                System.out.println("down");
                this.mode = 1;
                Game.firstdownX = x;
                Game.OnteachEvent = true;
                return;
            case Game.CONTRYCENTER:
                if (Game.m_ContryUI_State == 8) {
                    // Presses only count inside x 97–227 and y 82–341. The press time and start y
                    // are recorded so UP can tell a quick flick from a slow drag.
                    if (x < 97.0f || x > 227.0f || y < 82.0f || y > 341.0f) {
                        return;
                    }
                    Game.UM.PressTime = System.currentTimeMillis();
                    Game.UM.FirstTaskY = (int) y;
                    Game.UM.MoveTaskY = 0;
                    this.mode = 1;
                    return;
                } else if (Game.m_ContryUI_State != 3 || x < 100.0f || x > 530.0f || y < 82.0f || y > 341.0f || Game.UM.ItemPoint >= 0) {
                    return;
                } else {
                    Game.UM.FirstX = (int) x;
                    Game.UM.Move_a = 0.0f;
                    this.mode = 1;
                    return;
                }
            default:
                return;
        }
    }

    private void GameOntouchEvent_MOVE(float x, float y) {
        if (Game.m_ContryUI_State == 17) {
            return;
        }
        switch (Game.MainState) {
            case Game.GAMEMAIN:
                break;
            case Game.SELECTGATE:
                if (Game.m_ContryUI_State == 18) {
                    return;
                }
                if (Game.MapLeft || Game.MapRight || this.mode != 1) {
                    return;
                }
                // The drag offset is kept as is unless it pulls past either end of the page range,
                // where it is clamped to ±5. With three world maps, pages run from 0 to -2, so
                // dragging right on page 0 or left on page -2 gives ±5.
                Game.move_S = x - Game.firstdownX;
                if ((Game.move_S <= 0.0f || Game.NextPage != 0) && (Game.move_S >= 0.0f || Game.NextPage != 1 - Game.WorldMapID.length)) {
                    return;
                }
                Game.move_S = Game.move_S > 0.0f ? 5 : -5;
                return;
            case Game.CONTRYCENTER:
                if (Game.m_ContryUI_State == 8) {
                    if (Game.UM.FirstTaskY == 0) {
                        return;
                    }
                    if (this.mode == 1) {
                        // Raw vertical drag distance from the press point, which the test below
                        // may halve.
                        Game.UM.TaskMoveY = (int) (y - Game.UM.FirstTaskY);
                    }
                    if (Game.UM.TaskLastY >= 0 || Game.UM.TaskLastY <= (Data.getTaskMaxNum() / 5 + 1) * 5 * 50) {
                        Game.UM.TaskMoveY /= 2;
                        return;
                    }
                    return;
                } else if (Game.m_ContryUI_State != 3 || Game.UM.FirstX == 0.0f || Game.UM.ItemPoint >= 0) {
                    return;
                } else {
                    int MaxNum = Data.getShopMaxNum();
                    if (this.mode == 1) {
                        // Raw horizontal drag distance from the press point, which the test below
                        // may halve.
                        Game.UM.MoveNameS = (int) (x - Game.UM.FirstX);
                    }
                    if (Game.UM.MoveNameS >= 0.0f || Game.UM.MoveNameS <= (MaxNum / 6) * 3 * 145) {
                        Game.UM.MoveNameS /= 2.0f;
                        return;
                    }
                    return;
                }
            default:
                return;
        }
        if (!Game.ShowUI && Game.DrawWin && Game.gate == 715) {
        }
    }

    private void GameOntouchEvent_UP(float x, float y) {
        if (Game.m_ContryUI_State == 17) {
            return;
        }
        switch (Game.MainState) {
            case Game.GAMEMAIN:
                break;
            case Game.SELECTGATE:
                if (Game.m_ContryUI_State == 18) {
                    return;
                }
                if (Game.MapLeft || Game.MapRight) {
                    return;
                }
                // The offset is saved before it is reset so it can still be added to moveX below.
                float S = Game.move_S;
                // Any swipe of 100 or more resets MapNameY. A swipe past -100 moves to the next
                // page, down to 1 - WorldMapID.length, and a swipe past +100 moves back, up to 0.
                if (Math.abs(Game.move_S) >= 100.0f) {
                    Game.MapNameY = -45;
                }
                if (Game.move_S < -100.0f) {
                    if (Game.NextPage > 1 - Game.WorldMapID.length) {
                        Game.NextPage--;
                    }
                } else if (Game.move_S > 100.0f && Game.NextPage < 0) {
                    Game.NextPage++;
                }
                Game.SetNextMapButton();
                Game.move_S = 0.0f;
                Game.firstdownX = 0.0f;
                Game.moveX += S;
                Game.firstupx = 0.0f;
                // Remaining distance to slide to the chosen page. For example, with NextPage -1,
                // PageWidth 640 and moveX -150, the result is 640 - 150 = 490.
                Game.MoveNextPageX = (int) (Math.abs(Game.NextPage * Game.PageWidth) - Math.abs(Game.moveX));
                Game.OnteachEvent = false;
                return;
            case Game.CONTRYCENTER:
                if (Game.m_ContryUI_State == 8) {
                    if (Game.UM.FirstTaskY == 0) {
                        return;
                    }
                    int MoveY = Game.UM.TaskMoveY;
                    // A release within 600 ms of the press stores the drag as MoveTaskY, and
                    // MoveLastY accumulates the total drag in every case.
                    if (System.currentTimeMillis() - Game.UM.PressTime < 600) {
                        Game.UM.MoveTaskY = MoveY;
                    }
                    Game.UM.MoveLastY += MoveY;
                    Game.UM.TaskMoveY = 0;
                    Game.UM.FirstTaskY = 0;
                    return;
                } else if (Game.m_ContryUI_State != 3 || Game.UM.FirstX == 0.0f || Game.UM.ItemPoint >= 0) {
                    return;
                } else {
                    // The final drag is kept in Move_a and added into MoveNameX, and FirstX is
                    // reset so later MOVE events are ignored until the next press.
                    Game.UM.Move_a = Game.UM.MoveNameS;
                    Game.UM.MoveNameX += Game.UM.MoveNameS;
                    Game.UM.MoveNameS = 0.0f;
                    Game.UM.FirstX = 0.0f;
                    return;
                }
            default:
                return;
        }
        if (!Game.ShowUI && Game.DrawWin && Game.gate == 715) {
        }
    }

    @Override // android.api.lcdui.MainCanvas
    protected boolean DrawGame(Canvas g1, Paint paint) {
        // Once Open is false, the cheaper rect-stretch draw is used on every later frame.
        if (Open && time > 80) {
            Open = false;
        }
        if (!Open) {
            DrawGameBad(g1, paint);
        } else {
            DrawGameBest(g1, paint);
        }
        float Scale_X = ScreenW / 640.0f;
        float Scale_Y = ScreenH / 384.0f;
        // The text Graphics wraps the first canvas it is given and is reused on every later frame.
        if (m_Text_G == null) {
            m_Text_G = new Graphics(g1);
        }
        // The pause screen takes priority over the shop, and the shop over the normal text, UI and
        // cooldown arc.
        if (Game.s_bGAME_PAUSED) {
            Game.UM.DrawGamePause(m_Text_G, ScreenW, ScreenH);
        } else if (Game.Buy.getMessBuyShoping()) {
            Game.Buy.Shoping(m_Text_G, Scale_X, Scale_Y);
        } else {
            if (Game.IsShowText) {
                Game.UM.DrawGameText(m_Text_G, Scale_X, Scale_Y, Game.MainState);
            }
            GameUI(g1, paint);
            Game.UM.DrawCDtimeArc(m_Text_G, Scale_X, Scale_Y);
        }
        return true;
    }

    @Override // android.api.lcdui.MainCanvas
    protected void paint(Graphics g) {
        // Game, touch and skill-head drawing all go into Game.g2, which is the buffer's Graphics.
        // The bitmap handed to SetBuf is either that buffer or a copy passed through
        // DrawableChangeBitmap when IsOpenEffect is set.
        Demo.game.paint(Game.g2);
        AndroidTouch.DrawTouch(Game.g2);
        Game.UM.ShowHeroSuperSkillHead(Game.g2);
        if (Game.IsOpenEffect) {
            SetBuf(Game.g2.DrawableChangeBitmap(BufferImage.mBitmap, Game.hRadius, Game.vRadius, Game.iterations));
        } else {
            SetBuf(BufferImage.mBitmap);
        }
    }

    private void GameUI(Canvas g2, Paint paint) {
        // While ShowUI is on, the UI is recomposed into a new bitmap on every frame. It is then
        // drawn with SaleX on both axes, and the animation is advanced afterwards, so each step
        // shows on the next frame.
        if (Game.ShowUI) {
            this.SaleBitmap = CompositeImages();
            SaleBitmap(this.SaleBitmap, uimatrix, SaleX, SaleX, Game.SaleMode);
            g2.drawBitmap(this.SaleBitmap, uimatrix, paint);
            if (Game.SaleMode == 0) {
                MidSaleControl();
            } else {
                OtherSaleControl();
            }
        }
    }

    public Bitmap CompositeImages() {
        // A screen-sized ARGB_4444 bitmap holds the UI layer, the last UI layer and the text drawn
        // at scale 1.
        Bitmap bitmap = Bitmap.createBitmap(ScreenW, ScreenH, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Graphics ui = new Graphics(canvas);
        UIScreen.ShowUI(ui, 100);
        Demo.game.UILastLayer(ui, Game.MainState);
        Game.UM.DrawGameText(ui, 1.0f, 1.0f, Game.MainState);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        // Distance between the first two pointers, so the event needs at least two pointers;
        // offsets of 3 and 4 give 5.
        return FloatMath.sqrt((x * x) + (y * y));
    }

    private void midPoint(PointF mid, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        // Average of the first two pointer positions.
        mid.set(x / 2.0f, y / 2.0f);
    }

    /**
     * scaleX and scaleY multiply the screen scale. anchor is 1 top-left, 2 top-right, 3
     * bottom-left, 4 bottom-right, anything else the center. Example: in center mode with pic
     * width 1280 and scaleX 0.5, tx = 640 * 0.5 = 320.
     */
    void SaleBitmap(Bitmap pic, Matrix matrix, float scaleX, float scaleY, int anchor) {
        // The screen ratio and the requested factor multiply together. The translations below use
        // the bitmap's own size, not the scaled size.
        matrix.setScale((ScreenW / 640.0f) * scaleX, (ScreenH / 384.0f) * scaleY);
        switch (anchor) {
            case 1:
                matrix.postTranslate(1.0f - scaleX, 1.0f - scaleY);
                return;
            case 2:
                matrix.postTranslate(pic.getWidth() * (1.0f - scaleX), 1.0f - scaleY);
                return;
            case 3:
                matrix.postTranslate(1.0f - scaleX, pic.getHeight() * (1.0f - scaleY));
                return;
            case 4:
                matrix.postTranslate(pic.getWidth() * (1.0f - scaleX), pic.getHeight() * (1.0f - scaleY));
                return;
            default:
                matrix.postTranslate((pic.getWidth() / 2) * (1.0f - scaleX), (pic.getHeight() / 2) * (1.0f - scaleY));
                return;
        }
    }

    void OtherSaleControl() {
        // Runs only after UIPlayTime is set. SaleX grows linearly; with UIConTime 0.5 s and 250 ms
        // elapsed, SaleX is 0.5. When the time is up, the UI is hidden, text is shown, and the
        // composed bitmap is recycled and dropped.
        if (Game.UIPlayTime > 0) {
            float elapsed = (System.currentTimeMillis() - Game.UIPlayTime) / 1000.0f;
            if (elapsed <= Game.UIConTime) {
                SaleX = elapsed / Game.UIConTime;
                return;
            }
            SaleX = 1.0f;
            Game.UM.SetShowUI(false, 0.0f);
            Game.IsShowText = true;
            this.SaleBitmap.recycle();
            this.SaleBitmap = null;
        }
    }

    void MidSaleControl() {
        // Bounce variant. After the linear growth, SaleX drops by 0.05 per frame until it is at
        // most 0.9. It then rises by 0.08 per frame, for example 0.9 → 0.98 → 1.06, which is
        // clamped to 1. At that point the UI closes, and salestate is reset to 0 for the next run.
        if (Game.UIPlayTime > 0) {
            switch (this.salestate) {
                case 0:
                    float elapsed = (System.currentTimeMillis() - Game.UIPlayTime) / 1000.0f;
                    if (elapsed <= Game.UIConTime) {
                        SaleX = elapsed / Game.UIConTime;
                        return;
                    } else {
                        SaleX = 1.0f;
                        this.salestate = 1;
                        return;
                    }
                case 1:
                    SaleX -= 0.05f;
                    if (SaleX <= 0.9f) {
                        this.salestate = 2;
                        return;
                    }
                    return;
                case 2:
                    SaleX += 0.08f;
                    if (SaleX >= 1.0f) {
                        SaleX = 1.0f;
                        Game.UM.SetShowUI(false, 0.0f);
                        Game.IsShowText = true;
                        this.SaleBitmap.recycle();
                        this.SaleBitmap = null;
                        System.out.println("缩放结束！");
                        this.salestate = 0;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    void ResetPointerPressed() {
        this.py = 0;
        this.px = 0;
    }

    public void checkprinterkey(int x0, int y0, int x1, int y1, int index) {
        // The inside test is strict, so points on the edge miss. The point is zeroed on a hit, so
        // one press triggers only one index. The rectangle is stored and the index is passed to
        // keyPressed.
        if (this.px > x0 && this.py > y0 && this.px < x1 && this.py < y1) {
            this.px = 0;
            this.py = 0;
            this.px0 = x0;
            this.py0 = y0;
            this.px1 = x1;
            this.py1 = y1;
            this.pkey = index;
            keyPressed(this.pkey);
        }
    }

    void DrawGameBad(Canvas g1, Paint paint) {
        RectF destRect = new RectF(0.0f, 0.0f, ScreenW, ScreenH);
        // Stretches the Control.width×height region of BufBitmap onto the whole screen without
        // allocating a new bitmap.
        Rect srcRect = new Rect(0, 0, Control.width, Control.height);
        g1.drawBitmap(BufBitmap, srcRect, destRect, paint);
    }

    void DrawGameBest(Canvas g1, Paint paint) {
        // Allocates a filtered, screen-sized copy of BufBitmap every frame.
        g1.drawBitmap(Bitmap.createScaledBitmap(BufBitmap, ScreenW, ScreenH, true), 0.0f, 0.0f, paint);
    }

    void creatBufferImage(int w, int h) {
        // Game.g2 becomes the buffer's Graphics, and paint draws all game content through it.
        BufferImage = Image.createImage(w, h);
        Game.g2 = BufferImage.getGraphics();
    }
}
