/*
 * Static drawing helpers for the game. Coordinates given to the draw helpers are shifted by
 * Game.DrawX/DrawY, and clip(g) resets the clip to the map buffer or screen size before it is
 * narrowed. Region draws remap their transform codes before reaching Graphics. Screen transitions
 * run one frame per call: initEffect, or setScreenClose/setScreenOpen, store settings in wlb and
 * the fade flags, then drawEffect dispatches on the effect type with EffectConut as the shared
 * frame counter. Shadow (a full-screen dimming) and controtEffect (a wave distortion over the wave
 * table that initControtParameter builds) keep their own static state. Further helpers derive new
 * images from pixel arrays and draw numbers digit by digit from a strip image.
 */
package king86;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import main.Game;
import main.GameCanvas;

/**
 * All members are static, so every transition's progress lives in the fields below and only one
 * run of each kind can be in progress at a time.
 */
public final class Paint {
    /**
     * Counter bounds for the distortion: initControtParameter starts s_iCounter at one of these,
     * and controtEffect clamps to them.
     */
    static final int ParameterFrame = 40;
    static final int ParameterMaxFrame = 60;
    /**
     * Allocated in drawEffectFade9 with one entry per part and set back to null when that effect
     * ends; initPentagram and drawPentagram index these arrays without null checks.
     */
    static int[] pentagramBigPointsDegrees;
    static int[][] pentagramSmallPoints;
    /**
     * Per-part direction vectors from calComponent, in units of 1/256 pixel.
     */
    static int[][] pentagramSmallPoints_Component;
    /**
     * Set by initControtParameter from s_iFullCircle; with 360 they become 180 and 90.
     */
    public static int s_iHalfCircle;
    public static int s_iQuarterCircle;
    public static int s_iTstate;
    /**
     * Phase of the Shadow state machine, 0 to 3; shadowFrame counts up within the fading phases
     * and is reset to 0 when a phase ends.
     */
    static int shadowState = 0;
    static int shadowFrame = 0;
    /**
     * Current distortion step, kept between ParameterFrame and ParameterMaxFrame by controtEffect.
     */
    static int s_iCounter = 0;
    /**
     * Sizes the wave table; getDice still indexes it with alpha % 360.
     */
    public static int s_iFullCircle = 360;
    /**
     * Wave table, null until initControtParameter builds it and again after cleanParameter;
     * getDice dereferences it directly, so calling it while null throws NullPointerException.
     */
    public static short[] s_iParamerter = null;
    /**
     * Set true by initEffect; the handlers report false once their effect completes.
     */
    private static boolean isFadeOn = false;
    private static boolean isFadeIn = true;
    /**
     * Settings read by drawEffect: [0] effect type, [1] and [2] position, [3] and [4] size, [5]
     * color, [6] block speed, [7] step, [8] extra parameter.
     */
    private static int[] wlb = { 0, 0, 0, Control.width, Control.height, 0, 1, 5, 120, 180 };
    // effect type, color, block speed, step
    private static int[][] wlbRandom = {
        { 0, 0, 4, 40 },
        { 1, 0, 4, 40 },
        { 2, 0, 4, 40 },
        { 3, 0, 4, 40 },
        { 4, 0, 4, 80 },
        { 5, 0, 4, 80 },
        { 6, 0, 4, 80 },
        { 7, 0, 20, 0 },
        { 8, 0, 10, 4 },
        { 8, 0, 8, 6 }
    };
    /**
     * Row of wlbRandom for the current close/open pair; -1 means none is chosen yet.
     */
    private static int wlbtype = -1;
    /**
     * Frame counter shared by every drawEffectFade handler and by initPentagram's rotation; reset
     * to 0 when a screen transition is armed and when a handler finishes.
     */
    static int EffectConut = 0;

    /**
     * Non-positive sizes draw nothing. Unlike DrawArc, the position is not shifted by
     * Game.DrawX/DrawY and the clip is left as it is.
     */
    public static final void ARGBfillArc(
        Graphics g,
        int x,
        int y,
        int width,
        int height,
        float startAngle,
        float arcAngle,
        int argbColor,
        int arcType
    ) {
        if (width > 0 && height > 0) {
            g.setColor(argbColor);
            g.fillArc(x, y, width, height, startAngle, arcAngle, arcType);
        }
    }

    /**
     * Resets the clip to the full drawing area first, then splits the packed color into its four
     * bytes for the eight-argument DrawBox; for example 0x40102030 gives 64, 16, 32 and 48.
     */
    public static final void ARGBfillRect(
        Graphics g,
        int x,
        int y,
        int width,
        int height,
        int argbColor
    ) {
        if (width > 0 && height > 0) {
            clip(g);
            DrawBox(
                g,
                x,
                y,
                width,
                height,
                (0xff000000 & argbColor) >> 24,
                (0xff0000 & argbColor) >> 16,
                (0xff00 & argbColor) >> 8,
                0xff & argbColor
            );
        }
    }

    /**
     * Same split as ARGBfillRect but without the clip reset, so a clip the caller narrowed still
     * limits the fill.
     */
    public static final void ARGBfillRectClip(
        Graphics g,
        int x,
        int y,
        int width,
        int height,
        int argbColor
    ) {
        if (width > 0 && height > 0) {
            DrawBox(
                g,
                x,
                y,
                width,
                height,
                (0xff000000 & argbColor) >> 24,
                (0xff0000 & argbColor) >> 16,
                (0xff00 & argbColor) >> 8,
                0xff & argbColor
            );
        }
    }

    /**
     * Shifts by the draw offset only; the clip is not touched and img is not null-checked.
     */
    public static final void DrawAlphaImage(
        Graphics g,
        Image img,
        int x,
        int y,
        int alpha
    ) {
        g.drawAlphaImage(img, x + Game.DrawX, y + Game.DrawY, 20, alpha);
    }

    /**
     * Type 0 draws the whole image with its anchor point placed at (x, y); any other type draws
     * the px/py/width/height region at (x, y) through the transform remap, and the anchors are
     * ignored.
     */
    public static final void DrawAlphaImageKing86(
        Graphics g,
        Image img,
        int x,
        int y,
        int type,
        int anchorx,
        int anchory,
        int px,
        int py,
        int width,
        int height,
        int alpha
    ) {
        if (type == 0) {
            Paint.DrawAlphaImage(g, img, x - anchorx, y - anchory, alpha);
        } else {
            Paint.DrawAlphaPicRegion(
                g,
                img,
                x,
                y,
                type,
                px,
                py,
                width,
                height,
                alpha
            );
        }
    }

    /**
     * The type goes to Graphics unchanged; DrawAlphaPicRegion is the caller that remaps it first.
     */
    public static final void DrawAlphaImageRegion(
        Graphics g,
        Image img,
        int x,
        int y,
        int type,
        int px,
        int py,
        int width,
        int height
    ) {
        g.drawRegionAlpha(
            img,
            px,
            py,
            width,
            height,
            type,
            x + Game.DrawX,
            y + Game.DrawY,
            20
        );
    }

    public static final void DrawAlphaImageRegion(
        Graphics g,
        Image img,
        int x,
        int y,
        int type,
        int px,
        int py,
        int width,
        int height,
        int alpha
    ) {
        g.drawRegionAlpha(
            img,
            px,
            py,
            width,
            height,
            type,
            x + Game.DrawX,
            y + Game.DrawY,
            20,
            alpha
        );
    }

    /**
     * A null image draws nothing; the clip is reset to the full area before drawing.
     */
    public static final void DrawAlphaPic(
        Graphics g,
        Image img,
        int x,
        int y,
        int alpha
    ) {
        if (img != null) {
            Paint.clip(g);
            Paint.DrawAlphaImage(g, img, x, y, alpha);
        }
    }

    /**
     * Clips to the destination rectangle, draws the region, then resets the clip so later draws
     * are not confined to it. The image is not null-checked here.
     */
    public static final void DrawAlphaPic(
        Graphics g,
        Image img,
        int x,
        int y,
        int width,
        int height,
        int px,
        int py,
        int type,
        int alpha
    ) {
        Paint.clip(g, x, y, width, height);
        Paint.DrawAlphaPicRegion(
            g,
            img,
            x,
            y,
            type,
            px,
            py,
            width,
            height,
            alpha
        );
        Paint.clip(g);
    }

    /**
     * Remaps the caller's transform code: 1 and 2 swap, 4 and 5 swap, 6 and 7 swap, 3 stays, and 0
     * or any unknown code becomes 0.
     */
    public static final void DrawAlphaPicRegion(
        Graphics g,
        Image img,
        int x,
        int y,
        int type,
        int px,
        int py,
        int width,
        int height
    ) {
        int newtyte = 0;

        switch (type) {
            case 1:
                newtyte = 2;
                break;

            case 2:
                newtyte = 1;
                break;

            case 3:
                newtyte = 3;
                break;

            case 4:
                newtyte = 5;
                break;

            case 5:
                newtyte = 4;
                break;

            case 6:
                newtyte = 7;
                break;

            case 7:
                newtyte = 6;
                break;
        }

        Paint.DrawAlphaImageRegion(g, img, x, y, newtyte, px, py, width, height);
    }

    /**
     * Same remap as the nine-argument overload, with the alpha passed through.
     */
    public static final void DrawAlphaPicRegion(
        Graphics g,
        Image img,
        int x,
        int y,
        int type,
        int px,
        int py,
        int width,
        int height,
        int alpha
    ) {
        int newtyte = 0;

        switch (type) {
            case 1:
                newtyte = 2;
                break;

            case 2:
                newtyte = 1;
                break;

            case 3:
                newtyte = 3;
                break;

            case 4:
                newtyte = 5;
                break;

            case 5:
                newtyte = 4;
                break;

            case 6:
                newtyte = 7;
                break;

            case 7:
                newtyte = 6;
                break;
        }

        Paint.DrawAlphaImageRegion(
            g,
            img,
            x,
            y,
            newtyte,
            px,
            py,
            width,
            height,
            alpha
        );
    }

    /**
     * Fills a pie segment rather than outlining it; the position is shifted by the draw offset and
     * the size is not checked.
     */
    public static final void DrawArc(
        Graphics g,
        int x,
        int y,
        int width,
        int height,
        int startAngle,
        int arcAngle,
        int colohex
    ) {
        x += Game.DrawX;
        y += Game.DrawY;
        g.setColor(colohex);
        g.fillArc(x, y, width, height, startAngle, arcAngle);
    }

    /**
     * Fills inside whatever clip is current; non-positive sizes are skipped.
     */
    public static final void DrawBox(
        Graphics g,
        int x,
        int y,
        int width,
        int height,
        int colohex
    ) {
        if (width > 0 && height > 0) {
            x += Game.DrawX;
            y += Game.DrawY;
            g.setColor(colohex);
            g.fillRect(x, y, width, height);
        }
    }

    /**
     * The alpha and the three channels go to Graphics.fillRect separately instead of through
     * setColor.
     */
    public static final void DrawBox(
        Graphics g,
        int x,
        int y,
        int width,
        int height,
        int rgba,
        int red,
        int green,
        int blue
    ) {
        if (width > 0 && height > 0) {
            x += Game.DrawX;
            y += Game.DrawY;
            g.fillRect(x, y, width, height, rgba, red, green, blue);
        }
    }

    /**
     * Draws nested rectangles: color i fills a box inset i pixels on every side, so each later
     * color covers the middle of the earlier ones, leaving a one-pixel ring of each color and the
     * last color filling the center. A null array draws nothing.
     */
    public static final void DrawBoxes(
        Graphics g,
        int x,
        int y,
        int width,
        int height,
        int[] colohex
    ) {
        if (colohex != null) {
            // -1 requests horizontal centering; subtraction binds tighter than the shift, so a
            // 240-wide area and a 100-wide box give x = 70.
            if (x == -1) {
                x = Control.width - width >> 1;
            }

            // The clip stays narrowed to the box after the loop.
            Paint.clip(g, x, y, width, height);

            for (int i = 0; i < colohex.length; i++) {
                Paint.DrawBox(
                    g,
                    x + i,
                    y + i,
                    width - (i << 1),
                    height - (i << 1),
                    colohex[i]
                );
            }
        }
    }

    public static final void DrawImage(
        Graphics g,
        Image img,
        float x,
        float y
    ) {
        g.drawImage(img, x + Game.DrawX, y + Game.DrawY, 20);
    }

    public static final void DrawImage(
        Graphics g,
        Image img,
        int x,
        int y
    ) {
        g.drawImage(img, x + Game.DrawX, y + Game.DrawY, 20);
    }

    /**
     * Nine-slice fill: the image is a 3x3 grid of tiles, each iSmail_Width by iSmail_Height, and
     * the target rectangle is covered with center tiles, then edge tiles, then the four corners,
     * each drawn through DrawPic so it is clipped to its own cell.
     */
    public static final void DrawImageGroup(
        Graphics g,
        Image img,
        int x,
        int y,
        int width,
        int height,
        int iSmail_Width,
        int iSmail_Height
    ) {
        boolean exit = false;

        // A target smaller than one tile in either direction only prints the message and draws
        // nothing.
        if (width < iSmail_Width || height < iSmail_Height) {
            exit = true;
            System.out.println("DrawImageGroup ERR:width or height for smail 16px");
        }

        if (!exit) {
            // Source offsets of the nine tiles in row-major order: 0 to 2 are the top row, 3 to 5
            // the middle row and 6 to 8 the bottom row, so entry 4 is the center tile.
            int[] x_Offset = {
                0, iSmail_Width, iSmail_Width * 2, 0, iSmail_Width,
                iSmail_Width * 2, 0, iSmail_Width, iSmail_Width * 2
            };
            int[] y_Offset = {
                0, 0, 0, iSmail_Height, iSmail_Height, iSmail_Height,
                iSmail_Height * 2, iSmail_Height * 2, iSmail_Height * 2
            };
            int sub_Width = width - (iSmail_Width * 2);
            // Rounds up so a partial interior column still gets a tile: width 40 with 16-pixel
            // tiles leaves 8 pixels, giving 0 + 1 = 1 column. A target under two tiles wide yields
            // 0 here, so only the corners are drawn.
            int sub_LoopX = (sub_Width / iSmail_Width) +
                (((sub_Width % iSmail_Width) > 0) ? 1 : 0);
            int sub_Height = height - (iSmail_Height * 2);
            int sub_LoopY = (sub_Height / iSmail_Height) +
                (((sub_Height % iSmail_Height) > 0) ? 1 : 0);

            // Interior tiles at the last column or row may run into the border; the edges and
            // corners drawn afterwards cover that overhang, so the drawing order matters.
            for (int i = 1; i <= sub_LoopX; i++) {
                for (int j = 1; j <= sub_LoopY; j++) {
                    Paint.DrawPic(
                        g,
                        img,
                        x + (i * iSmail_Width),
                        y + (j * iSmail_Height),
                        iSmail_Width,
                        iSmail_Height,
                        x_Offset[4],
                        y_Offset[4]
                    );
                }
            }

            for (int i = 1; i <= sub_LoopX; i++) {
                //top
                Paint.DrawPic(
                    g,
                    img,
                    x + (iSmail_Width * i),
                    y + 0,
                    iSmail_Width,
                    iSmail_Height,
                    x_Offset[1],
                    y_Offset[1]
                );
                //bottom
                Paint.DrawPic(
                    g,
                    img,
                    x + (iSmail_Width * i),
                    y + height - iSmail_Height,
                    iSmail_Width,
                    iSmail_Height,
                    x_Offset[7],
                    y_Offset[7]
                );
            }

            for (int i = 1; i <= sub_LoopY; i++) {
                //left
                Paint.DrawPic(
                    g,
                    img,
                    x + 0,
                    y + (iSmail_Height * i),
                    iSmail_Width,
                    iSmail_Height,
                    x_Offset[3],
                    y_Offset[3]
                );
                //right
                Paint.DrawPic(
                    g,
                    img,
                    x + width - iSmail_Width,
                    y + (iSmail_Height * i),
                    iSmail_Width,
                    iSmail_Height,
                    x_Offset[5],
                    y_Offset[5]
                );
            }

            // Corner tiles 0, 2, 6 and 8, placed at the top-left, top-right, bottom-left and
            // bottom-right of the target.
            int[] index = { 0, 2, 6, 8 };
            int[] x_lrp = { 0, width - iSmail_Width, 0, width - iSmail_Width };
            int[] y_dru = {
                0, 0, height - iSmail_Height, height - iSmail_Height
            };

            for (int i = 0; i < 4; i++) {
                Paint.DrawPic(
                    g,
                    img,
                    x + x_lrp[i],
                    y + y_dru[i],
                    iSmail_Width,
                    iSmail_Height,
                    x_Offset[index[i]],
                    y_Offset[index[i]]
                );
            }
        }
    }

    /**
     * Float anchors pick the float DrawImage overload; as in the int overload, non-zero types draw
     * the region through the transform remap and the anchors are ignored.
     */
    public static final void DrawImageKing86(
        Graphics g,
        Image img,
        int x,
        int y,
        int type,
        float anchorx,
        float anchory,
        int px,
        int py,
        int width,
        int height
    ) {
        if (type == 0) {
            Paint.DrawImage(g, img, x - anchorx, y - anchory);
        } else {
            Paint.DrawPicRegion(g, img, x, y, type, px, py, width, height);
        }
    }

    public static final void DrawImageKing86(
        Graphics g,
        Image img,
        int x,
        int y,
        int type,
        int anchorx,
        int anchory,
        int px,
        int py,
        int width,
        int height
    ) {
        if (type == 0) {
            Paint.DrawImage(g, img, x - anchorx, y - anchory);
        } else {
            Paint.DrawPicRegion(g, img, x, y, type, px, py, width, height);
        }
    }

    public static final void DrawImageNokia(
        Graphics g,
        Image img,
        int x,
        int y,
        int type
    ) {
    }

    /**
     * Draws with the given transform code unchanged and leaves the clip alone.
     */
    public static final void DrawImageRegion(
        Graphics g,
        Image img,
        int x,
        int y,
        int type,
        int px,
        int py,
        int width,
        int height
    ) {
        g.drawRegion(
            img,
            px,
            py,
            width,
            height,
            type,
            x + Game.DrawX,
            y + Game.DrawY,
            20
        );
    }

    public static final void DrawLine(
        Graphics g,
        int x0,
        int y0,
        int x1,
        int y1,
        int colohex
    ) {
        x0 += Game.DrawX;
        y0 += Game.DrawY;
        x1 += Game.DrawX;
        y1 += Game.DrawY;
        g.setColor(colohex);
        g.drawLine(x0, y0, x1, y1);
    }

    /**
     * A null image draws nothing; the clip is reset to the full area first.
     */
    public static final void DrawPic(
        Graphics g,
        Image img,
        int x,
        int y
    ) {
        if (img != null) {
            Paint.clip(g);
            Paint.DrawImage(g, img, x, y);
        }
    }

    /**
     * Draws the whole image as a region, so the type goes through the transform remap in
     * DrawPicRegion.
     */
    public static final void DrawPic(
        Graphics g,
        Image img,
        int x,
        int y,
        int type
    ) {
        if (img != null) {
            Paint.clip(g);
            Paint.DrawPicRegion(
                g,
                img,
                x,
                y,
                type,
                0,
                0,
                img.getWidth(),
                img.getHeight()
            );
        }
    }

    /**
     * Shows a width by height window of the image at (x, y): the image is placed at (x - px, y -
     * py) so that source point (px, py) lands on (x, y), and the clip hides the rest. For a digit
     * strip of 10-pixel cells, px = 30 shows the fourth cell. The clip is reset afterwards.
     */
    public static final void DrawPic(
        Graphics g,
        Image img,
        int x,
        int y,
        int width,
        int height,
        int px,
        int py
    ) {
        Paint.clip(g, x, y, width, height);
        Paint.DrawImage(g, img, x - px, y - py);
        Paint.clip(g);
    }

    /**
     * Unlike the eight-argument overload, the clip is left narrowed to the window; later helpers
     * that call clip(g) reset it.
     */
    public static final void DrawPic(
        Graphics g,
        Image img,
        int x,
        int y,
        int width,
        int height,
        int px,
        int py,
        int type
    ) {
        Paint.clip(g, x, y, width, height);
        Paint.DrawPicRegion(g, img, x, y, type, px, py, width, height);
    }

    /**
     * clipRect intersects with the current clip instead of resetting it, so the draw never leaves
     * the caller's clip; the narrowed clip is not restored here.
     */
    public static final void DrawPicClear(
        Graphics g,
        Image img,
        int x,
        int y,
        int width,
        int height,
        int px,
        int py,
        int type
    ) {
        g.clipRect(x + Game.DrawX, y + Game.DrawY, width, height);
        Paint.DrawPicRegion(g, img, x, y, type, px, py, width, height);
    }

    /**
     * Saves the caller's clip, intersects it with the window, draws, and restores the saved clip.
     */
    public static final void DrawPicClearClip(
        Graphics g,
        Image img,
        int x,
        int y,
        int width,
        int height,
        int px,
        int py,
        int type
    ) {
        int x0 = g.getClipX();
        int y0 = g.getClipY();
        int width0 = g.getClipWidth();
        int height0 = g.getClipHeight();
        g.clipRect(x + Game.DrawX, y + Game.DrawY, width, height);
        Paint.DrawPicRegion(g, img, x, y, type, px, py, width, height);
        g.setClip(x0, y0, width0, height0);
    }

    public static final void DrawPicFull(
        Graphics g,
        Image img,
        int x,
        int y,
        int layer
    ) {
        if (img != null) {
            // Layer 3 centers the image on (x, y), layer 33 puts its bottom-center there, and any
            // other value keeps (x, y) as the top-left; a 40x20 image with layer 33 at (100, 200)
            // is drawn from (80, 180).
            switch (layer) {
                // centered
                case 3:
                    x -= img.getWidth() / 2;
                    y -= img.getHeight() / 2;

                    break;

                // bottom, horizontally centered
                case 33:
                    x -= img.getWidth() / 2;
                    y -= img.getHeight();

                    break;
            }

            Paint.DrawPic(g, img, x, y);
        }
    }

    public static final void DrawPicNokia(
        Graphics g,
        Image img,
        int x,
        int y,
        int type
    ) {
        // Codes 1 to 7 map to the values below; 0 and unknown codes pass 0.
        int newtype = 0;

        switch (type) {
            case 1:
                newtype = 8192;
                break;

            case 2:
                newtype = 16384;
                break;

            case 3:
                newtype = 180;
                break;

            case 4:
                newtype = 270;
                break;

            case 5:
                newtype = 8192 + 270;
                break;

            case 6:
                newtype = 16384 + 270;
                break;

            case 7:
                newtype = 90;
                break;
        }

        Paint.DrawImageNokia(g, img, x, y, newtype);
    }

    /**
     * Remaps the transform code and draws without touching the clip.
     */
    public static final void DrawPicRegion(
        Graphics g,
        Image img,
        int x,
        int y,
        int type,
        int px,
        int py,
        int width,
        int height
    ) {
        int newtyte = 0;

        switch (type) {
            case 1:
                newtyte = 2;
                break;

            case 2:
                newtyte = 1;
                break;

            case 3:
                newtyte = 3;
                break;

            case 4:
                newtyte = 5;
                break;

            case 5:
                newtyte = 4;
                break;

            case 6:
                newtyte = 7;
                break;

            case 7:
                newtyte = 6;
                break;
        }

        Paint.DrawImageRegion(g, img, x, y, newtyte, px, py, width, height);
    }

    public static final void DrawRGB(
        Graphics g,
        int x,
        int y,
        int width,
        int height,
        int[] rgbData
    ) {
        // The scan length equals width, so rgbData is read as width x height pixels in row-major
        // order starting at index 0.
        int offset = 0;
        g.drawRGB(
            rgbData,
            offset,
            width,
            x + Game.DrawX,
            y + Game.DrawY,
            width,
            height,
            true
        );
    }

    /**
     * Outlines the rectangle; non-positive sizes draw nothing.
     */
    public static final void DrawRect(
        Graphics g,
        int x,
        int y,
        int width,
        int height,
        int color
    ) {
        if (width > 0 && height > 0) {
            x += Game.DrawX;
            y += Game.DrawY;
            g.setColor(color);
            g.drawRect(x, y, width, height);
        }
    }

    public static final void DrawSaleImage(
        Graphics g,
        Image img,
        int x,
        int y,
        float sx,
        float sy
    ) {
        g.drawImageScale(img, x + Game.DrawX, y + Game.DrawY, sx, sy);
    }

    /**
     * Resets the clip to the whole canvas at raw (0, 0), ignoring the draw offset; the text
     * position is not shifted by Game.DrawX/DrawY either.
     */
    public static final void DrawString(
        Graphics g,
        String s,
        int color,
        int x,
        int y,
        int anchor,
        int fontSize
    ) {
        g.setClip(0, 0, GameCanvas.ScreenW, GameCanvas.ScreenH);
        Paint.DrawStringClip(g, s, color, x, y, anchor, fontSize);
    }

    /**
     * Keeps the current clip; the position is used as given, without the draw offset.
     */
    public static final void DrawStringClip(
        Graphics g,
        String s,
        int color,
        int x,
        int y,
        int anchor,
        int fontSize
    ) {
        g.setColor(color);
        g.drawString(s, x, y, anchor, fontSize, true);
    }

    /**
     * Draws len characters from offset, at raw coordinates without the draw offset.
     */
    public static final void DrawSubString(
        Graphics g,
        String str,
        int color,
        int x,
        int y,
        int offset,
        int len,
        int fontSize,
        boolean bold
    ) {
        g.setColor(color);
        g.drawSubstring(str, offset, len, x, y, 20, fontSize, bold);
    }

    public static void DrawText(
        Graphics g,
        String t,
        int x,
        int y,
        int w,
        int h,
        boolean rect
    ) {
        g.DrawString(t, x, y, w, h, rect);
    }

    /**
     * Draws posImage one pixel row at a time: each row is clipped to a one-pixel-high strip and
     * the whole image is drawn shifted sideways by a sine-driven amount sy, so the rows ripple.
     * The ripple fades to nothing as step approaches max_Step. Each row's clip comes from
     * Paint.clip, which resets the clip first, so the clip is left at the last row's strip.
     */
    private static final void RNEDER_CONTORT_EFFECT(
        Graphics g,
        int step,
        int max_Step,
        int oriention,
        Image posImage,
        int x,
        int y,
        int size,
        int rotate,
        boolean useMask
    ) {
        int w = 0;
        int h = 0;

        // Orientation 1 swaps width and height so the strips run across the other axis.
        if (oriention == 0) {
            w = posImage.getWidth();
            h = posImage.getHeight();
        } else {
            h = posImage.getWidth();
            w = posImage.getHeight();
        }

        // _h is the full height, which is also the number of rows drawn.
        int _w = w >> 1;
        int _h = h;
        int size_x = 1;
        int size_y = 1;

        if (useMask) {
            // With useMask the strip spans the full image width; otherwise it widens in proportion
            // to step.
            size_x = w;
        } else {
            size_x = (step * w) / max_Step;
        }

        // Amplitude in pixels. In controtEffect (w 240, max_Step 60) step 40 gives 20 * 240 / 240
        // = 20, and step 60 gives 0, so the image settles flat at the limit.
        int amp = (max_Step - step) * w / (max_Step << 2);
        // Starting phase in degrees: step 40 of 60 starts at 240.
        int iConter = ((step * 360) / max_Step);
        // Phase advance per row: size 5 over a 320-row image gives 1800 / 320 = 5 degrees per row.
        int offset = (size * 360) / _h;
        int sy;

        // draw the image one line at a time, shifting each line along a sine wave
        for (int i = 0; i < _h; i++) {
            // getDice values are scaled by 1024, so the shift stays within about plus or minus amp
            // pixels.
            sy = (getDice(iConter) * amp) >> 10;

            if (oriention == 0) {
                // With useMask size_x equals w, so the strip starts at x + sy and exactly covers
                // the shifted row.
                Paint.clip(
                    g,
                    x + _w - (size_x / 2) + sy,
                    (i * size_y) + y,
                    size_x,
                    size_y
                );
                Paint.DrawPicRegion(
                    g,
                    posImage,
                    x + sy,
                    y,
                    rotate,
                    0,
                    0,
                    posImage.getWidth(),
                    posImage.getHeight()
                );
            } else {
                Paint.clip(
                    g,
                    x + (i * size_y),
                    (y + _w) - (size_x / 2) + sy,
                    size_y,
                    size_x
                );
                Paint.DrawPicRegion(
                    g,
                    posImage,
                    x + sy,
                    y,
                    rotate,
                    0,
                    0,
                    posImage.getWidth(),
                    posImage.getHeight()
                );
            }

            // iConter can grow past 360; getDice wraps it with % 360.
            iConter = (iConter + offset);
        }
    }

    /**
     * One frame of a full-screen black dimming sequence. stateAdd is added to shadowState to
     * choose the phase, and param is how far shadowFrame moves per frame. Returns true only on the
     * frame the sequence completes. A sum outside 0 to 3 matches no case, so nothing is drawn or
     * changed and the result is false.
     */
    public static final boolean Shadow(
        Graphics g,
        boolean close,
        int stateAdd,
        int param
    ) {
        final int time = 6;
        boolean isClosed = false;

        switch (shadowState + stateAdd) {
            case 0:
                // Both nibbles of the top byte are 15 - shadowFrame and RGB is zero; shadowFrame 5
                // gives 0xAA000000, so the overlay thins as the frame count rises.
                Paint.ARGBfillRect(
                    g,
                    0,
                    0,
                    Control.width,
                    Control.height,
                    ((15 - shadowFrame) << 28) |
                    ((15 - shadowFrame) << 24)
                );

                // With param 5 the frames run 0, 5, 10, 15, and the draw at 15 is followed by the
                // move to the next phase.
                if (shadowFrame >= 15) {
                    shadowFrame = 0;
                    shadowState++;
                } else {
                    shadowFrame += param;
                }

                break;

            case 1:

                // Holds the screen until Common.SleepTime(6) reports true. Without close the
                // sequence ends here and reports done; with close it goes on to darken the screen.
                if (Common.SleepTime(time)) {
                    if (!close) {
                        shadowState = 0;
                        isClosed = true;
                    } else {
                        shadowState++;
                    }
                }

                break;

            case 2:
                // Reverse of phase 0: the overlay thickens as shadowFrame rises.
                Paint.ARGBfillRect(
                    g,
                    0,
                    0,
                    Control.width,
                    Control.height,
                    (shadowFrame << 28) | (shadowFrame << 24)
                );

                if (shadowFrame >= 15) {
                    shadowFrame = 0;
                    shadowState++;
                } else {
                    shadowFrame += param;
                }

                break;

            case 3:
                // shadowFrame was reset to 0 when phase 2 ended, so this last draw uses nibbles of
                // 15, and the state returns to 0 for the next run.
                Paint.ARGBfillRect(
                    g,
                    0,
                    0,
                    Control.width,
                    Control.height,
                    ((15 - shadowFrame) << 28) |
                    ((15 - shadowFrame) << 24)
                );
                shadowState = 0;
                isClosed = true;

                break;
        }

        return isClosed;
    }

    public static short SinOrCos(int degree, boolean sin) {
        // sine values from 0 to 89 degrees, scaled by 256
        final short[] sin0degreeto89degree = {
            0, 4, 8, 13, 17, 22, 26, 31, 35, 40, 44, 48, 53, 57,
            61, 66, 70, 74, 79, 83, 87, 91, 95, 100, 104, 108, 112, 116,
            120, 124, 127, 131, 135, 139, 143, 146, 150, 154, 157, 161, 164, 167, 171,
            174, 177, 181, 184, 187, 190, 193, 196, 198, 201, 204, 207, 209, 212,
            214, 217, 219, 221, 223, 226, 228, 230, 232, 233, 235, 237, 238, 240,
            242, 243, 244, 246, 247, 248, 249, 250, 251, 252, 252, 253, 254, 254,
            255, 255, 255, 255, 255
        };

        // The byte cast leaves 0 to 89 unchanged; cosine reads the table at 90 - degree. For
        // example, sin 30 reads 127, about half of 256. calComponent only passes values from 1 to
        // 89.
        if (sin) {
            return sin0degreeto89degree[(byte) degree];
        }

        return sin0degreeto89degree[(byte) (90 - degree)];
    }

    /**
     * Returns the x and y of a vector of length size at _degree, scaled by 256, with screen y
     * pointing down, so 90 gives a negative y. Degree 30, size 4 gives x = 221 * 4 = 884 and y =
     * -(127 * 4) = -508, about 3.5 and -2 pixels. A negative _degree keeps its sign through %,
     * matches no branch and yields {0, 0}.
     */
    static int[] calComponent(int _degree, int size) {
        int temp_Degree = _degree % 360;
        int[] component = new int[2];

        // Axis angles skip the table and use size << 8 directly.
        if (temp_Degree == 0) {
            component[0] = size << 8;
            component[1] = 0;
        } else if (temp_Degree == 90) {
            component[0] = 0;
            component[1] = -size << 8;
        } else if (temp_Degree == 180) {
            component[0] = -size << 8;
            component[1] = 0;
        } else if (temp_Degree == 270) {
            component[0] = 0;
            component[1] = size << 8;
        } else if ((temp_Degree > 0) && (temp_Degree < 90)) {
            component[0] = SinOrCos(90 - temp_Degree, true) * size;
            component[1] = -(SinOrCos(temp_Degree, true) * size);
        } else if ((temp_Degree > 90) && (temp_Degree < 180)) {
            // Each quadrant is folded back to an angle under 90 and the signs are set per
            // quadrant.
            temp_Degree = 180 - temp_Degree;
            component[0] = -(SinOrCos(90 - temp_Degree, true) * size);
            component[1] = -(SinOrCos(temp_Degree, true) * size);
        } else if ((temp_Degree > 180) && (temp_Degree < 270)) {
            temp_Degree = temp_Degree - 180;
            component[0] = -(SinOrCos(90 - temp_Degree, true) * size);
            component[1] = (SinOrCos(temp_Degree, true) * size);
        } else if ((temp_Degree > 270) && (temp_Degree < 360)) {
            temp_Degree = 360 - temp_Degree;
            component[0] = (SinOrCos(90 - temp_Degree, true) * size);
            component[1] = (SinOrCos(temp_Degree, true) * size);
        }

        return component;
    }

    /**
     * After this, getDice and controtEffect cannot run until initControtParameter rebuilds the
     * table; System.gc only requests a collection.
     */
    public static final void cleanParameter() {
        Paint.s_iParamerter = null;
        System.gc();
    }

    /**
     * Fills the whole drawing area, with the clip reset first.
     */
    public static final void clearRect(Graphics g, int color) {
        clip(g);
        DrawBox(g, 0, 0, Control.width, Control.height, color);
    }

    /**
     * Base clip for nearly every helper: it discards any previous clip and sets a rectangle at the
     * draw offset, sized to the map buffer when Map.BufferMAP is set and to the screen otherwise.
     */
    public static final void clip(Graphics g) {
        int x = Game.DrawX;
        int y = Game.DrawY;

        if (Map.BufferMAP) {
            g.setClip(x, y, Map.s_iBufferWidth, Map.s_iBufferHeight);
        } else {
            g.setClip(x, y, Control.width, Control.height);
        }
    }

    /**
     * Resets to the base clip, then intersects it with the shifted rectangle; the float sizes are
     * cut to whole pixels by the int cast.
     */
    public static final void clip(
        Graphics g,
        int x,
        int y,
        float width,
        float height
    ) {
        x += Game.DrawX;
        y += Game.DrawY;
        clip(g);
        g.clipRect(x, y, (int) width, (int) height);
    }

    /**
     * Because the base clip is set first, the result is the rectangle limited to the drawing area,
     * never a leftover from an earlier narrowed clip.
     */
    public static final void clip(
        Graphics g,
        int x,
        int y,
        int width,
        int height
    ) {
        x += Game.DrawX;
        y += Game.DrawY;
        clip(g);
        g.clipRect(x, y, width, height);
    }

    /**
     * One frame of the wave distortion. Closing moves s_iCounter up to 60 and opening moves it
     * down to 40, both clamped, and the result is true once the limit is reached. The black fill
     * is at raw coordinates, not offset by Game.DrawX/DrawY.
     */
    public static boolean controtEffect(
        Graphics g,
        Image imgSource,
        boolean isClose
    ) {
        boolean isEffectFinish = true;
        // Clears the frame to black so rows shifted by the wave leave no trace of the previous
        // frame.
        g.setColor(0);
        g.fillRect(0, 0, Control.width, Control.height);

        // Closing counts up toward 60, shrinking the ripple to nothing; opening counts down toward
        // 40, which makes it strongest.
        if (isClose) {
            s_iCounter++;

            if (s_iCounter >= ParameterMaxFrame) {
                s_iCounter = ParameterMaxFrame;
            }
        } else {
            s_iCounter--;

            if (s_iCounter <= ParameterFrame) {
                s_iCounter = ParameterFrame;
            }
        }

        // Draws the image in place with transform 0, plus copies with transform 1 one screen width
        // to the left and right. When a row shifts sideways by sy, the neighboring copy's row
        // moves by the same amount and fills the gap at the edge.
        RNEDER_CONTORT_EFFECT(
            g,
            s_iCounter,
            ParameterMaxFrame,
            0,
            imgSource,
            0,
            0,
            5,
            0,
            true
        );
        RNEDER_CONTORT_EFFECT(
            g,
            s_iCounter,
            ParameterMaxFrame,
            0,
            imgSource,
            -Control.width,
            0,
            5,
            1,
            true
        );
        RNEDER_CONTORT_EFFECT(
            g,
            s_iCounter,
            ParameterMaxFrame,
            0,
            imgSource,
            Control.width,
            0,
            5,
            1,
            true
        );

        // Finished only once the counter sits at the limit for its direction.
        if (isClose) {
            if (s_iCounter < ParameterMaxFrame) {
                isEffectFinish = false;
            }
        } else {
            if (s_iCounter > ParameterFrame) {
                isEffectFinish = false;
            }
        }

        return isEffectFinish;
    }

    /**
     * Replays the stored settings. The result is not written back into isFadeOn, so the flag stays
     * true after the effect ends, and a call after a false result starts the effect again from
     * EffectConut 0.
     */
    public static boolean drawEffect(Graphics g) {
        return drawEffect(
            g,
            isFadeOn,
            isFadeIn,
            wlb[0],
            wlb[1],
            wlb[2],
            wlb[3],
            wlb[4],
            wlb[5],
            wlb[6],
            wlb[7],
            wlb[8]
        );
    }

    /**
     * Dispatches on the effect type. _p1 is the color, _p2 the block speed, _p3 the step and _p4
     * the extra parameter. An unknown type draws nothing and returns _isFadeOn unchanged.
     */
    private static boolean drawEffect(
        Graphics g,
        boolean _isFadeOn,
        boolean _isFadeIn,
        int _effectType,
        int _posX,
        int _posY,
        int _width,
        int _height,
        int _p1,
        int _p2,
        int _p3,
        int _p4
    ) {
        switch (_effectType) {
            case 0:
                _isFadeOn = drawEffectFade1(
                    g,
                    _posX,
                    _posY,
                    _width,
                    _height,
                    _p3,
                    _p2,
                    _p1,
                    _isFadeIn,
                    _isFadeOn
                );

                break;

            case 1:
                _isFadeOn = drawEffectFade2(
                    g,
                    _posX,
                    _posY,
                    _width,
                    _height,
                    _p3,
                    _p2,
                    _p1,
                    _isFadeIn,
                    _isFadeOn
                );

                break;

            case 2:
                _isFadeOn = drawEffectFade3(
                    g,
                    _posX,
                    _posY,
                    _width,
                    _height,
                    _p3,
                    _p2,
                    _p1,
                    _isFadeIn,
                    _isFadeOn
                );

                break;

            case 3:
                _isFadeOn = drawEffectFade4(
                    g,
                    _posX,
                    _posY,
                    _width,
                    _height,
                    _p3,
                    _p2,
                    _p1,
                    _isFadeIn,
                    _isFadeOn
                );

                break;

            case 4:
                _isFadeOn = drawEffectFade5(
                    g,
                    _posX,
                    _posY,
                    _width,
                    _height,
                    _p3,
                    _p2,
                    _p1,
                    _isFadeIn,
                    _isFadeOn
                );

                break;

            case 5:
                // Types 5 and 6 share one handler, differing only in the sweep direction passed as
                // 0 or 1.
                _isFadeOn = drawEffectFade6(
                    g,
                    _posX,
                    _posY,
                    _width,
                    _height,
                    0,
                    _p3,
                    _p2,
                    _p1,
                    _isFadeIn,
                    _isFadeOn
                );

                break;

            case 6:
                _isFadeOn = drawEffectFade6(
                    g,
                    _posX,
                    _posY,
                    _width,
                    _height,
                    1,
                    _p3,
                    _p2,
                    _p1,
                    _isFadeIn,
                    _isFadeOn
                );

                break;

            case 7:
                // Type 7 takes the block speed as its step and uses no separate speed; the table
                // row {7, 0, 20, 0} therefore runs over 20 steps.
                _isFadeOn = drawEffectFade7(
                    g,
                    _posX,
                    _posY,
                    _width,
                    _height,
                    _p2,
                    _p1,
                    _isFadeIn,
                    _isFadeOn
                );

                break;

            case 8:
                _isFadeOn = drawEffectFade8(
                    g,
                    _posX,
                    _posY,
                    _width,
                    _height,
                    _p3,
                    _p2,
                    _p1,
                    _isFadeIn,
                    _isFadeOn
                );

                break;

            case 9:
                // Type 9 passes the extra parameter where the other handlers take the color and
                // the color as the extra parameter; drawEffectFade9 hands them on to drawPentagram
                // as petal size and petal color.
                _isFadeOn = drawEffectFade9(
                    g,
                    _posX,
                    _posY,
                    _width,
                    _height,
                    _p3,
                    _p2,
                    _p4,
                    _p1,
                    _isFadeIn,
                    _isFadeOn
                );

                break;
        }

        return _isFadeOn;
    }

    /**
     * Horizontal blinds. The area is cut into height / step bands, each filled from its top edge.
     * Fading in, the bands shrink from step to 0, uncovering the screen; fading out, they grow
     * from 0. Rows below count * step are never filled.
     */
    private static boolean drawEffectFade1(
        Graphics g,
        int _posX,
        int _posY,
        int _width,
        int _height,
        int _step,
        int _blockSpeed,
        int _color,
        boolean _isFadeIn,
        boolean _isFadeOn
    ) {
        if (!_isFadeOn) {
            return _isFadeOn;
        }

        int count = _height / _step;
        int h = 0;

        if (_isFadeIn) {
            // With speed 4 and step 40 the band height goes 40, 36, ... down to 0 when EffectConut
            // reaches 10; DrawBox skips the zero-height last frame.
            h = _step - (EffectConut * _blockSpeed);
        } else {
            h = (EffectConut * _blockSpeed);
        }

        clip(g, _posX, _posY, _width, _height);

        for (int j = 0; j < count; j++) {
            DrawBox(g, _posX, _posY + (j * _step), _width, h, _color);
        }

        // Ends when EffectConut * speed reaches step, so speed 4 and step 40 draw 11 frames
        // (counter 0 to 10).
        if ((EffectConut * _blockSpeed) < _step) {
            EffectConut++;
        } else {
            EffectConut = 0;
            _isFadeOn = false;
        }

        return _isFadeOn;
    }

    /**
     * Vertical version of drawEffectFade1: columns of width step, filled from their left edge.
     */
    private static boolean drawEffectFade2(
        Graphics g,
        int _posX,
        int _posY,
        int _width,
        int _height,
        int _step,
        int _blockSpeed,
        int _color,
        boolean _isFadeIn,
        boolean _isFadeOn
    ) {
        if (!_isFadeOn) {
            return _isFadeOn;
        }

        int count = _width / _step;
        int w = 0;

        if (_isFadeIn) {
            w = _step - (EffectConut * _blockSpeed);
        } else {
            w = (EffectConut * _blockSpeed);
        }

        clip(g, _posX, _posY, _width, _height);

        for (int j = 0; j < count; j++) {
            DrawBox(g, _posX + (j * _step), _posY, w, _height, _color);
        }

        if ((EffectConut * _blockSpeed) < _step) {
            EffectConut++;
        } else {
            EffectConut = 0;
            _isFadeOn = false;
        }

        return _isFadeOn;
    }

    /**
     * Staggered blinds: band j runs j frames behind band 0, and each band grows or shrinks around
     * its own center line. Fading in, bands not yet started have a height above step and overlap
     * their neighbors, so the screen stays covered. Fading out, bands are counted from the bottom,
     * and a band not yet started has a negative height and is skipped.
     */
    private static boolean drawEffectFade3(
        Graphics g,
        int _posX,
        int _posY,
        int _width,
        int _height,
        int _step,
        int _blockSpeed,
        int _color,
        boolean _isFadeIn,
        boolean _isFadeOn
    ) {
        if (!_isFadeOn) {
            return _isFadeOn;
        }

        int count = _height / _step;
        int h = 0;
        clip(g, _posX, _posY, _width, _height);

        if (_isFadeIn) {
            for (int j = 0; j < count; j++) {
                h = (_step - ((EffectConut - j) * _blockSpeed));
                DrawBox(g, 0, (j * _step) + (_step / 2) - (h / 2), _width, h, _color);
            }
        } else {
            for (int j = 0; j < count; j++) {
                h = ((EffectConut - j) * _blockSpeed);
                DrawBox(g, 0, (_height - (_step / 2)) - (j * _step) - (h / 2), _width, h, _color);
            }
        }

        // Runs until the last band has finished too: 320 / 40 = 8 bands at speed 4 end when
        // EffectConut reaches 8 + 10 = 18.
        if (((EffectConut - count) * _blockSpeed) < _step) {
            EffectConut++;
        } else {
            EffectConut = 0;
            _isFadeOn = false;
        }

        return _isFadeOn;
    }

    /**
     * Column version of drawEffectFade3: fading in sweeps from the left, fading out from the
     * right.
     */
    private static boolean drawEffectFade4(
        Graphics g,
        int _posX,
        int _posY,
        int _width,
        int _height,
        int _step,
        int _blockSpeed,
        int _color,
        boolean _isFadeIn,
        boolean _isFadeOn
    ) {
        if (!_isFadeOn) {
            return _isFadeOn;
        }

        int count = _width / _step;
        int w = 0;
        clip(g, _posX, _posY, _width, _height);

        if (_isFadeIn) {
            for (int j = 0; j < count; j++) {
                w = (_step - ((EffectConut - j) * _blockSpeed));
                DrawBox(g, _posX + (_step / 2) + (j * _step) - (w / 2), _posY, w, _height, _color);
            }
        } else {
            for (int j = 0; j < count; j++) {
                w = ((EffectConut - j) * _blockSpeed);
                DrawBox(g, _posX + (_width - (_step / 2)) - (j * _step) - (w / 2), _posY, w, _height, _color);
            }
        }

        if (((EffectConut - count) * _blockSpeed) < _step) {
            EffectConut++;
        } else {
            EffectConut = 0;
            _isFadeOn = false;
        }

        return _isFadeOn;
    }

    /**
     * Grid of bars: count_x + 1 vertical and count_y + 1 horizontal bars, spaced step apart and
     * subSize thick, centered on the grid lines. The grid itself is centered in the area. Fading
     * in, the bars thin from step to nothing; fading out, they thicken until they cover the cells.
     */
    private static boolean drawEffectFade5(
        Graphics g,
        int _posX,
        int _posY,
        int _width,
        int _height,
        int _step,
        int _blockSpeed,
        int _color,
        boolean _isFadeIn,
        boolean _isFadeOn
    ) {
        if (!_isFadeOn) {
            return _isFadeOn;
        }

        int count_x = _width / _step;
        int count_y = _height / _step;
        // Half the space left over by the whole cells; a 240-wide area with step 80 gives 3 cells
        // and offset 0.
        int offsetx = -((count_x * _step) - _width) / 2;
        int offsety = -((count_y * _step) - _height) / 2;
        int subSize = 0;

        if (_isFadeIn) {
            subSize = (_step - (EffectConut * _blockSpeed));

            // Kept even so subSize / 2 splits a bar equally on both sides of its line; an odd
            // fade-in size is raised by 1 and the fade-out size is rounded down.
            if ((subSize % 2) == 1) {
                subSize += 1;
            }
        } else {
            subSize = ((EffectConut * _blockSpeed) / 2) * 2;
        }

        clip(g, _posX, _posY, _width, _height);

        for (int k = 0; k < count_x + 1; k++) {
            DrawBox(g, _posX + offsetx + (k * _step) - (subSize / 2), _posY, subSize, _height, _color);
        }

        for (int k = 0; k < count_y + 1; k++) {
            DrawBox(g, _posX, _posY + offsety + (k * _step) - (subSize / 2), _width, subSize, _color);
        }

        // Only count_x enters the end test: width 240, step 80 and speed 4 end at EffectConut 3 +
        // 20 = 23.
        if (((EffectConut - count_x) * _blockSpeed) < _step) {
            EffectConut++;
        } else {
            EffectConut = 0;
            _isFadeOn = false;
        }

        return _isFadeOn;
    }

    /**
     * Grid of squares, one per step-sized cell, each growing or shrinking around its cell center.
     * Each row or column along the sweep starts one frame after the previous one. _way 0 sweeps by
     * column, _way 1 by row; fading out starts from the right or bottom edge. Squares with a
     * negative size are skipped and oversized ones overlap, so unstarted cells stay fully covered
     * when fading in.
     */
    private static boolean drawEffectFade6(
        Graphics g,
        int _posX,
        int _posY,
        int _width,
        int _height,
        int _way,
        int _step,
        int _blockSpeed,
        int _color,
        boolean _isFadeIn,
        boolean _isFadeOn
    ) {
        if (!_isFadeOn) {
            return _isFadeOn;
        }

        int subSize = 0;
        // The +1 cell covers the remainder when the size is not a multiple of step.
        int count_i = _width / _step + 1;
        int count_j = _height / _step + 1;

        if (_way == 0) {
            count_i = _width / _step + 1;
            count_j = _height / _step + 1;
        } else if (_way == 1) {
            // For _way 1 the sweep runs over rows, so the two counts swap.
            int temp = count_i;
            count_i = _height / _step + 1;
            count_j = temp;
        }

        clip(g, _posX, _posY, _width, _height);

        if (_isFadeIn) {
            for (int iCount1 = 0; iCount1 < count_i; iCount1++) {
                for (int iCount2 = 0; iCount2 < count_j; iCount2++) {
                    if (_way == 0) {
                        subSize = (_step - ((EffectConut - iCount1) * _blockSpeed));
                        DrawBox(g, _posX + (_step / 2) + (iCount1 * _step) - (subSize / 2), _posY + (_step / 2) + (iCount2 * _step) - (subSize / 2), subSize, subSize, _color);
                    } else if (_way == 1) {
                        subSize = (_step - ((EffectConut - iCount1) * _blockSpeed));
                        DrawBox(g, _posX + (_step / 2) + (iCount2 * _step) - (subSize / 2), _posY + (_step / 2) + (iCount1 * _step) - (subSize / 2), subSize, subSize, _color);
                    }
                }
            }
        } else {
            for (int iCount1 = 0; iCount1 < count_i; iCount1++) {
                subSize = ((EffectConut - iCount1) * _blockSpeed);

                for (int iCount2 = 0; iCount2 < count_j; iCount2++) {
                    if (_way == 0) {
                        DrawBox(g, (_posX + (_width - (_step / 2))) - (iCount1 * _step) - (subSize / 2), (_posY + (_height - (_step / 2))) - (iCount2 * _step) - (subSize / 2), subSize, subSize, _color);
                    } else if (_way == 1) {
                        DrawBox(g, (_posX + (_width - (_step / 2))) - (iCount2 * _step) - (subSize / 2), (_posY + (_height - (_step / 2))) - (iCount1 * _step) - (subSize / 2), subSize, subSize, _color);
                    }
                }
            }
        }

        // Continues until both counts have finished: 240x320 with step 80 and speed 4 gives
        // count_i 4 and count_j 5, ending at EffectConut 5 + 20 = 25.
        if (((EffectConut - count_i) * _blockSpeed) < _step) {
            EffectConut++;
        } else if (((EffectConut - count_j) * _blockSpeed) < _step) {
            EffectConut++;
        } else {
            EffectConut = 0;
            _isFadeOn = false;
        }

        return _isFadeOn;
    }

    /**
     * Whole-area fade in steps of 255 / _step alpha per frame. With step 20 that is 12: fading in
     * starts at 240 and reaches 0 at EffectConut 20, and fading out rises from 15 to 255. A step
     * above 255 makes the increment 0, so the effect ends on its first frame; a step of 0 throws
     * ArithmeticException.
     */
    private static boolean drawEffectFade7(
        Graphics g,
        int _posX,
        int _posY,
        int _width,
        int _height,
        int _step,
        int _color,
        boolean _isFadeIn,
        boolean _isFadeOn
    ) {
        if (!_isFadeOn) {
            return _isFadeOn;
        }

        int alpha = 0;

        if (_isFadeIn) {
            alpha = ((_step - EffectConut) * (255 / _step));
        } else {
            alpha = 255 - ((_step - EffectConut) * (255 / _step));
        }

        if (alpha < 0) {
            alpha = 0;
        }

        if (alpha > 255) {
            alpha = 255;
        }

        clip(g, _posX, _posY, _width, _height);
        // The alpha is ORed into the color's top byte, so the color is expected to carry no alpha
        // of its own. ARGBfillRect resets the clip itself.
        ARGBfillRect(g, _posX, _posY, _width, _height, _color | (alpha << 24));

        // Stops as soon as the clamped alpha reaches either end.
        if ((alpha < 255) && (alpha > 0)) {
            EffectConut++;
        } else {
            EffectConut = 0;
            _isFadeOn = false;
        }

        return _isFadeOn;
    }

    /**
     * Clock wipe: _step pie sectors of 360 / _step degrees each, starting at 90 degrees plus the
     * sector's offset. Fading in, each sector's sweep shrinks by EffectConut * speed degrees;
     * fading out, it grows backward from its start.
     */
    private static boolean drawEffectFade8(
        Graphics g,
        int _posX,
        int _posY,
        int _width,
        int _height,
        int _step,
        int _blockSpeed,
        int _color,
        boolean _isFadeIn,
        boolean _isFadeOn
    ) {
        if (!_isFadeOn) {
            return _isFadeOn;
        }

        clip(g, _posX, _posY, _width, _height);
        // Half the width plus half the height is at least the distance from the center to a
        // corner, so the circle covers the whole area.
        final int arc_Max_Width = (_width / 2) + (_height / 2);
        int temp_Arc_Angle = (EffectConut * _blockSpeed);

        for (int i = 0; i < _step; i++) {
            if (_isFadeIn) {
                DrawArc(g, _posX + ((_width / 2) - arc_Max_Width), _posY + ((_height / 2) - arc_Max_Width), arc_Max_Width * 2, arc_Max_Width * 2, (360 / _step) * i + 90, (360 / _step) - temp_Arc_Angle, _color);
            } else {
                DrawArc(g, _posX + ((_width / 2) - arc_Max_Width), _posY + ((_height / 2) - arc_Max_Width), arc_Max_Width * 2, arc_Max_Width * 2, (360 / _step) * i + 90 - temp_Arc_Angle, temp_Arc_Angle, _color);
            }
        }

        // The 360 % step term covers degrees lost to integer division. Row {8, 0, 10, 4} has
        // 90-degree sectors and ends at EffectConut 9; row {8, 0, 8, 6} has 60-degree sectors and
        // ends at 8, since 64 passes 60.
        if ((EffectConut * _blockSpeed) < (360 / _step) + 360 % _step) {
            EffectConut++;
        } else {
            EffectConut = 0;
            _isFadeOn = false;
        }

        return _isFadeOn;
    }

    /**
     * Radial burst of _step pie-shaped petals whose centers move outward from the middle of the
     * area, for max(width, height) / 2 / speed + 1 frames; a 320-tall area at speed 4 runs 41
     * frames. Fading out plays the same frames in reverse order.
     */
    private static boolean drawEffectFade9(
        Graphics g,
        int _posX,
        int _posY,
        int _width,
        int _height,
        int _step,
        int _blockSpeed,
        int _color,
        int _otherParam,
        boolean _isFadeIn,
        boolean _isFadeOn
    ) {
        if (!_isFadeOn) {
            return _isFadeOn;
        }

        int temp_Max_Width = _width > _height ? _width : _height;
        int temp_Frame_Count = ((temp_Max_Width / 2) / _blockSpeed) + 1;

        // Allocated on the first frame with one slot per part and dropped when the effect ends, so
        // the next run allocates for its own part count.
        if (pentagramSmallPoints_Component == null) {
            pentagramSmallPoints_Component = new int[_step][2];
        }

        if (pentagramSmallPoints == null) {
            pentagramSmallPoints = new int[_step][2];
        }

        if (pentagramBigPointsDegrees == null) {
            pentagramBigPointsDegrees = new int[_step];
        }

        drawPentagram(g, _width, _height, _otherParam, _color, _step, _isFadeIn ? EffectConut : (temp_Frame_Count - EffectConut), _blockSpeed, temp_Max_Width);

        if (EffectConut < temp_Frame_Count) {
            EffectConut++;
        } else {
            EffectConut = 0;
            pentagramSmallPoints_Component = null;
            pentagramSmallPoints = null;
            pentagramBigPointsDegrees = null;
            _isFadeOn = false;
        }

        return _isFadeOn;
    }

    /**
     * Recomputes every petal from scratch each frame: initPentagram puts each point at the area
     * center and sets its direction, then the point moves step times its per-frame vector. Each
     * petal is a pie of radius baseBindSize centered on the point, starting at the angle from
     * initPentagram and spanning petalsSize degrees.
     */
    static final void drawPentagram(
        Graphics g,
        int clip_Width,
        int clip_Height,
        int petalsColor,
        int petalsSize,
        int parts,
        int step,
        int changeSpeed,
        int baseBindSize
    ) {
        initPentagram(
            clip_Width,
            clip_Height,
            petalsSize,
            parts,
            changeSpeed
        );
        clip(g, 0, 0, clip_Width, clip_Height);

        for (int i = 0; i < parts; i++) {
            // Adding the vector step times equals multiplying: step 10 with a speed-4 vector moves
            // the point 40 pixels from the center.
            for (int j = 0; j < step; j++) {
                pentagramSmallPoints[i][0] += pentagramSmallPoints_Component[i][0];
                pentagramSmallPoints[i][1] += pentagramSmallPoints_Component[i][1];
            }
        }

        for (int i = 0; i < parts; i++) {
            // Shifting right by 8 converts the 1/256-pixel positions back to pixels.
            DrawArc(g, (pentagramSmallPoints[i][0] >> 8) - baseBindSize, (pentagramSmallPoints[i][1] >> 8) - baseBindSize, baseBindSize * 2, baseBindSize * 2, pentagramBigPointsDegrees[i], petalsSize, petalsColor);
        }
    }

    /**
     * alpha is a percentage: every pixel gets alpha * 255 / 100 as its new alpha, so 50 gives 127.
     * The old alpha is discarded, so transparent pixels become visible too. If anything inside the
     * try throws, the source image is returned.
     */
    public static Image getAlphaImage(Image src, int alpha) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] rgb;
        Image dest = src;

        try {
            rgb = new int[w * h];
            src.getRGB(rgb, 0, w, 0, 0, w, h);

            int len = rgb.length;

            for (int i = 0; i < len; i++) {
                rgb[i] = (rgb[i] & 0x00ffffff) + ((alpha * 255 / 100) << 24);
            }

            dest = Image.createRGBImage(rgb, w, h, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dest;
    }

    /**
     * Integer zoom by bix into a screen-sized image, nearest pixel. On a 240x320 screen with bix
     * 2, the start is (120, 160): output (0, 0) reads source (60, 80) and output (239, 319) reads
     * (179, 239), which is the middle of a screen-sized source. A bix of 0 throws at the division,
     * outside the try; a read past the source array is caught and the source image is returned.
     */
    public static Image getBigImage(Image src, int bix) {
        int w = src.getWidth();
        int h = src.getHeight();
        int startx = Control.width / bix;
        int starty = Control.height / bix;
        int[] rgb;
        int[] details;
        Image dest = src;

        try {
            rgb = new int[Control.width * Control.height];
            details = new int[w * h];
            src.getRGB(details, 0, w, 0, 0, w, h);

            for (int j = 0; j < Control.height; j++) {
                for (int i = 0; i < Control.width; i++) {
                    rgb[(j * Control.width) + i] = details[(((j + starty) / bix) * w) + ((i + startx) / bix)];
                }
            }

            dest = Image.createRGBImage(rgb, Control.width, Control.height, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dest;
    }

    /**
     * Replaces each pixel whose full ARGB value equals odlcolor[j] with newcolor[j], using the
     * first match. newcolor needs an entry for every matched index. Pixels matching no entry are
     * copied unchanged.
     */
    public static Image getColorImage(
        Image src,
        int[] odlcolor,
        int[] newcolor
    ) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] rgb;
        Image dest = src;

        try {
            rgb = new int[w * h];
            src.getRGB(rgb, 0, w, 0, 0, w, h);

            int len = rgb.length;
            int fliter = 0x00000000;

            for (int i = 0; i < len; i++) {
                // With fliter 0 the mask is all ones, so the alpha byte takes part in the
                // comparison.
                int holder = rgb[i] & (~fliter);

                for (int j = 0; j < odlcolor.length; j++) {
                    if (holder == odlcolor[j]) {
                        holder = newcolor[j];

                        break;
                    }
                }

                rgb[i] = holder;
            }

            dest = Image.createRGBImage(rgb, w, h, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dest;
    }

    /**
     * Looks up the wave table at alpha % 360. Values are scaled by 1024. A negative alpha stays
     * negative through % and indexes out of bounds.
     */
    public static final short getDice(int alpha) {
        int iAngel = (alpha % 360);

        return Paint.s_iParamerter[iAngel];
    }

    /**
     * Uses the largest of the three channels as the gray level, so 0x80FF8000 becomes 0xFFFFFFFF.
     * The output alpha is always 0xff, so transparent pixels become opaque.
     */
    public static Image getGrayImage(Image src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] rgb;
        Image dest = src;

        try {
            rgb = new int[w * h];
            src.getRGB(rgb, 0, w, 0, 0, w, h);

            int len = rgb.length;

            for (int i = 0; i < len; i++) {
                int p = rgb[i];

                int red = (p & 0x00FF0000) >> 16;

                int green = (p & 0x0000FF00) >> 8;

                int blue = p & 0x000000FF;

                int color = Math.max(Math.max(red, green), blue);
                rgb[i] = 0xff000000 + (color << 16) + (color << 8) + color;
            }

            dest = Image.createRGBImage(rgb, w, h, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dest;
    }

    /**
     * Builds the wave table and sets the distortion's starting counter. Must run before
     * controtEffect or getDice.
     */
    public static final void initControtParameter(boolean isClose) {
        // With s_iFullCircle at 360 these are 180 and 90.
        Paint.s_iHalfCircle = Paint.s_iFullCircle >> 1;
        Paint.s_iQuarterCircle = Paint.s_iHalfCircle >> 1;
        Paint.s_iParamerter = new short[Paint.s_iFullCircle];
        // Integer result 1800000 / 31415 = 57.
        final int initSpeed = ((Paint.s_iFullCircle * 10000) / 2) / 31415;
        int len = initSpeed * 1024;
        int k = 0;

        // fixed-point sine table (scale 1024) built by stepping a simple oscillator
        for (int i = 0; i < Paint.s_iFullCircle; i++) {
            // Each entry is k / 57, and k grows by a step that shrinks as entries accumulate. The
            // first entries trace as 0, 17 (k 1024), 35 (k 2047), which rise, peak and turn
            // negative over the table.
            int value = k / initSpeed;
            Paint.s_iParamerter[i] = (short) value;
            len -= value;
            k += len / initSpeed;
        }

        // Closing starts at 40, where the ripple is strongest, and moves toward 60; opening starts
        // at 60 and moves toward 40.
        s_iCounter = (isClose) ? ParameterFrame : ParameterMaxFrame;
        // Pins the half-turn and three-quarter entries to their exact values, 0 and -1024,
        // regardless of the rounding in the loop.
        Paint.s_iParamerter[90 * 2] = 0;
        Paint.s_iParamerter[270] = -1024;
    }

    /**
     * Arms an effect over the full screen at (0, 0). EffectConut is not reset here; setScreenClose
     * and setScreenOpen do that.
     */
    public static final void initEffect(
        boolean bIsFadeIn,
        int effectType,
        int color,
        int blockSpeed,
        int effectStep,
        int otherParam
    ) {
        isFadeOn = true;
        isFadeIn = bIsFadeIn;
        wlb[0] = effectType;
        wlb[1] = 0;
        wlb[2] = 0;
        wlb[3] = Control.width;
        wlb[4] = Control.height;
        wlb[5] = color;
        wlb[6] = blockSpeed;
        wlb[7] = effectStep;
        wlb[8] = otherParam;
    }

    /**
     * Leaves wlb[8] at whatever the last six-argument call or the initial value put there.
     */
    public static final void initEffect(
        boolean bIsFadeIn,
        int effectType,
        int color,
        int blockSpeed,
        int effectStep
    ) {
        isFadeOn = true;
        isFadeIn = bIsFadeIn;
        wlb[0] = effectType;
        wlb[1] = 0;
        wlb[2] = 0;
        wlb[3] = Control.width;
        wlb[4] = Control.height;
        wlb[5] = color;
        wlb[6] = blockSpeed;
        wlb[7] = effectStep;
    }

    /**
     * Starts each point at the area center, in 1/256 pixels, and gives part i the direction (i +
     * 1) * 360 / parts, turned back 10 degrees per frame of EffectConut. Each petal's start angle
     * is that direction minus half of petalsSize, so the petal is centered on its path. With 5
     * parts at EffectConut 3, part 0 points at 72 - 30 = 42 degrees.
     */
    static final void initPentagram(
        int clip_Width,
        int clip_Height,
        int petalsSize,
        int parts,
        int changeSpeed
    ) {
        for (int i = 0; i < parts; i++) {
            pentagramSmallPoints[i][0] = (clip_Width / 2) << 8;
            pentagramSmallPoints[i][1] = (clip_Height / 2) << 8;
        }

        final int intervalDegrees = (360 / parts);
        final int offsetDegree = ((EffectConut * 10) % 360);
        int tempdegrees = 0;

        for (int i = 0; i < parts; i++) {
            tempdegrees = (((i + 1) * intervalDegrees) - offsetDegree + 360) % 360;
            pentagramSmallPoints_Component[i] = Paint.calComponent(tempdegrees, changeSpeed);
            pentagramBigPointsDegrees[i] = (((i + 1) * intervalDegrees) - offsetDegree + 360 - (petalsSize / 2)) % 360;
        }
    }

    public static final void setScreenClose() {
        // Picks a random row when none is chosen, so a later setScreenOpen plays the same effect
        // in reverse.
        if (wlbtype < 0) {
            setScreenFlashType(-1);
        }

        if (wlbRandom[wlbtype].length == 4) {
            Paint.initEffect(
                false,
                wlbRandom[wlbtype][0],
                wlbRandom[wlbtype][1],
                wlbRandom[wlbtype][2],
                wlbRandom[wlbtype][3]
            );
        } else {
            Paint.initEffect(
                false,
                wlbRandom[wlbtype][0],
                wlbRandom[wlbtype][1],
                wlbRandom[wlbtype][2],
                wlbRandom[wlbtype][3],
                wlbRandom[wlbtype][4]
            );
        }

        // Restarts the shared frame counter so the closing effect begins at frame 0.
        EffectConut = 0;
    }

    public static final void setScreenFlashType(int type) {
        // A negative type picks a row with Common.getRandom; any other value is used as the row
        // index as given.
        wlbtype = (type < 0) ? Common.getRandom(wlbRandom.length) : type;
    }

    /**
     * Needs wlbtype set by setScreenClose or setScreenFlashType; at -1 the row lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final void setScreenOpen() {
        if (wlbRandom[wlbtype].length == 4) {
            Paint.initEffect(
                true,
                wlbRandom[wlbtype][0],
                wlbRandom[wlbtype][1],
                wlbRandom[wlbtype][2],
                wlbRandom[wlbtype][3]
            );
        } else {
            Paint.initEffect(
                true,
                wlbRandom[wlbtype][0],
                wlbRandom[wlbtype][1],
                wlbRandom[wlbtype][2],
                wlbRandom[wlbtype][3],
                wlbRandom[wlbtype][4]
            );
        }

        EffectConut = 0;
        // Clears the choice so the next close picks a new effect.
        wlbtype = -1;
    }

    /**
     * Draws num with up to eight digits from a strip of w-wide cells, with digits object_width
     * apart and the given alpha. layer 1 places x at the right end, 2 centers the digits on x, and
     * 3 centers them and also puts y at their bottom. The clip is reset to the full area at the
     * end.
     */
    public static final void showAlphaNum(
        Graphics g,
        Image imgNum,
        int num,
        int x,
        int y,
        int w,
        int h,
        int layer,
        int cul,
        int object_width,
        int Alpha
    ) {
        int s_iPos = 0;
        int[] number_index = new int[8];

        // && binds tighter than ||: a negative num, or a num above a non-negative cul, shows cell
        // 14 in the five lowest places instead of digits.
        if ((cul >= 0) && (num > cul) || (num < 0)) {
            number_index[7] = 0;
            number_index[6] = 0;
            number_index[5] = 0;
            number_index[4] = 14;
            number_index[3] = 14;
            number_index[2] = 14;
            number_index[1] = 14;
            number_index[0] = 14;
        } else {
            // number_index[0] holds the ones digit and number_index[7] the highest place.
            number_index[7] = (num / 10000000) % 10;
            number_index[6] = (num / 1000000) % 10;
            number_index[5] = (num / 100000) % 10;
            number_index[4] = (num / 10000) % 10;
            number_index[3] = (num / 1000) % 10;
            number_index[2] = (num / 100) % 10;
            number_index[1] = (num / 10) % 10;
            number_index[0] = (num % 10);
        }

        // Counts leading zero places but always keeps at least one digit: num 407 leaves s_iPos 5,
        // and three digits are drawn.
        for (int i = 8; (i > 1) && (number_index[i - 1] <= 0); i--) {
            s_iPos++;
        }

        if (layer == 1) {
            // Three digits with object_width 12 move x left by 36.
            x -= (8 - s_iPos) * object_width;
        } else if (layer == 2) {
            x -= (8 - s_iPos) * object_width / layer;
        } else if (layer == 3) {
            x -= (8 - s_iPos) * object_width / layer;
            y -= h;
        }

        // i runs from the highest kept place down, so digit 7 - i is drawn left to right, most
        // significant first.
        for (int i = s_iPos; i < 8; i++) {
            Paint.DrawAlphaPic(
                g,
                imgNum,
                x + ((i - s_iPos) * object_width),
                y,
                w,
                h,
                number_index[7 - i] * w,
                0,
                0,
                Alpha
            );
        }

        clip(g, 0, 0, Control.width, Control.height);
    }

    /**
     * Same digit layout as showAlphaNum, but each digit goes through DrawPicClear, so it also
     * stays within the caller's clip. The saved clip is restored after every digit.
     */
    public static final void showClipNum(
        Graphics g,
        Image imgNum,
        int num,
        int x,
        int y,
        int w,
        int h,
        int layer,
        int cul,
        int object_width
    ) {
        int s_iPos = 0;
        int[] number_index = new int[8];

        if ((cul >= 0) && (num > cul) || (num < 0)) {
            number_index[7] = 0;
            number_index[6] = 0;
            number_index[5] = 0;
            number_index[4] = 14;
            number_index[3] = 14;
            number_index[2] = 14;
            number_index[1] = 14;
            number_index[0] = 14;
        } else {
            number_index[7] = (num / 10000000) % 10;
            number_index[6] = (num / 1000000) % 10;
            number_index[5] = (num / 100000) % 10;
            number_index[4] = (num / 10000) % 10;
            number_index[3] = (num / 1000) % 10;
            number_index[2] = (num / 100) % 10;
            number_index[1] = (num / 10) % 10;
            number_index[0] = (num % 10);
        }

        for (int i = 8; (i > 1) && (number_index[i - 1] <= 0); i--) {
            s_iPos++;
        }

        if (layer == 1) {
            x -= (8 - s_iPos) * object_width;
        } else if (layer == 2) {
            x -= (8 - s_iPos) * object_width / layer;
        } else if (layer == 3) {
            x -= (8 - s_iPos) * object_width / layer;
            y -= h;
        }

        int _g_iClipX = g.getClipX();
        int _g_iClipY = g.getClipY();
        int _g_iClipWidth = g.getClipWidth();
        int _g_iClipheight = g.getClipHeight();

        for (int i = s_iPos; i < 8; i++) {
            Paint.DrawPicClear(
                g,
                imgNum,
                x + ((i - s_iPos) * object_width),
                y,
                w,
                h,
                number_index[7 - i] * w,
                0,
                0
            );
            g.setClip(
                _g_iClipX,
                _g_iClipY,
                _g_iClipWidth,
                _g_iClipheight
            );
        }
    }

    /**
     * Passes w as the spacing so the digit cells sit edge to edge.
     */
    public static final void showNum(
        Graphics g,
        Image imgNum,
        int num,
        int x,
        int y,
        int w,
        int h,
        int object_width,
        int cul
    ) {
        showNum(g, imgNum, num, x, y, w, h, object_width, cul, w);
    }

    /**
     * Here object_width is the alignment mode (1 right end, 2 centered, 3 centered with y at the
     * bottom) and objectw_src the spacing between digits. Digits are drawn with DrawPic, which
     * resets the clip after each one.
     */
    public static final void showNum(
        Graphics g,
        Image imgNum,
        int num,
        int x,
        int y,
        int w,
        int h,
        int object_width,
        int cul,
        int objectw_src
    ) {
        int s_iPos = 0;
        int[] number_index = new int[8];

        if ((cul >= 0) && (num > cul) || (num < 0)) {
            number_index[7] = 0;
            number_index[6] = 0;
            number_index[5] = 0;
            number_index[4] = 14;
            number_index[3] = 14;
            number_index[2] = 14;
            number_index[1] = 14;
            number_index[0] = 14;
        } else {
            number_index[7] = (num / 10000000) % 10;
            number_index[6] = (num / 1000000) % 10;
            number_index[5] = (num / 100000) % 10;
            number_index[4] = (num / 10000) % 10;
            number_index[3] = (num / 1000) % 10;
            number_index[2] = (num / 100) % 10;
            number_index[1] = (num / 10) % 10;
            number_index[0] = (num % 10);
        }

        for (int i = 8; (i > 1) && (number_index[i - 1] <= 0); i--) {
            s_iPos++;
        }

        if (object_width == 1) {
            x -= (8 - s_iPos) * objectw_src;
        } else if (object_width == 2) {
            x -= (8 - s_iPos) * objectw_src / object_width;
        } else if (object_width == 3) {
            x -= (8 - s_iPos) * objectw_src / object_width;
            y -= h;
        }

        for (int i = s_iPos; i < 8; i++) {
            Paint.DrawPic(
                g,
                imgNum,
                x + ((i - s_iPos) * objectw_src),
                y,
                w,
                h,
                number_index[7 - i] * w,
                0,
                0
            );
        }
    }
}
