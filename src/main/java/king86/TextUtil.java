/*
 * Wraps text into lines by measured glyph width, groups the lines into pages, and draws them in
 * one of three ways: whole, with an outline, or as a typewriter reveal with inline color markers.
 * setColPrint prepares a text run, or drawPrint does so lazily. Preparing fills the shared
 * printText pages and resets printPage, lineNum and printCount. Each drawPrint call then draws the
 * current page and, until that page is fully shown, advances the reveal by one step.
 * setPrintState, isNextPrint and isSubPrint move through the pages, and releasePrintText discards
 * the run so that the next call rebuilds it. The markers "0xRRGGBB" and '^' are tracked during
 * wrapping through the static wlbColor, so a color continues onto wrapped lines.
 */
package king86;

import android.api.lcdui.Font;
import android.api.lcdui.Graphics;

import java.util.Vector;

import main.GameCanvas;

/**
 * All state is static, so two texts shown through drawPrint at the same time share one page and
 * one reveal position.
 */
public final class TextUtil {
    /**
     * Holds the wrapped lines for drawSplitString; they are built on its first call and kept until
     * resetHelpText clears them.
     */
    private static String[] HelpText;
    /**
     * Page-break sentinel that splitString emits for '\f'; splitArray closes the current page on
     * it and does not store it, so a wrapped line whose text is exactly this string also acts as a
     * break.
     */
    public static final String NEXT = "下一页";
    public static final byte PRINT_FRE = 1;
    /**
     * Set by releasePrintText(true) and consumed once by the next setColPrint, which then shows
     * that text's first page already fully revealed.
     */
    private static boolean isPrintBreak;
    /**
     * Index of the line being revealed on the current page; lines before it are drawn whole, and a
     * value equal to the page's line count means the page is fully shown.
     */
    private static byte lineNum;
    /**
     * Number of characters of line lineNum already revealed, marker characters included.
     */
    private static int printCount;
    private static byte printPage;
    /**
     * Wrapped text as [page][line]; null means no run is prepared, and drawPrint builds one in
     * that case.
     */
    private static String[][] printText;
    /**
     * Only reset to 0, and only by the first setColPrint overload.
     */
    public static byte printWait;
    /**
     * Color marker in effect at the current wrap position, stored as "0x" plus six characters;
     * splitString sets and clears it, and it stays set across calls, so both setColPrint overloads
     * null it before splitting.
     */
    static String wlbColor = null;
    static boolean iswlbColor = false;

    /**
     * Wraps the text to width w and draws the lines at a pitch of font height plus 5, dropping any
     * line whose bottom would reach h. Example: font height 20 and h 100 give a pitch of 25;
     * bottoms 25, 50 and 75 pass, 100 is not below h, so three lines are drawn. This differs from
     * DrawAboutText only in calling g.DrawString instead of g.drawString.
     */
    public static void DrawAboutAlphaText(Graphics g, String text, int S_color, int x, int y, int w, int h, int fontSize, boolean font_Type) {
        int fontHeight = Font.getDefaultFont(fontSize).getHeight();
        g.setColor(S_color);
        String[] TempStr = splitString(text, fontSize, w);
        for (int i = 0; i < TempStr.length; i++) {
            if ((fontHeight + 5) * (i + 1) < h) {
                g.DrawString(TempStr[i], x, y + ((fontHeight + 5) * i), 0, fontSize, font_Type);
            }
        }
    }

    /**
     * Same layout as DrawAboutAlphaText, drawn through g.drawString.
     */
    public static void DrawAboutText(Graphics g, String text, int S_color, int x, int y, int w, int h, int fontSize, boolean font_Type) {
        int fontHeight = Font.getDefaultFont(fontSize).getHeight();
        g.setColor(S_color);
        String[] TempStr = splitString(text, fontSize, w);
        for (int i = 0; i < TempStr.length; i++) {
            if ((fontHeight + 5) * (i + 1) < h) {
                g.drawString(TempStr[i], x, y + ((fontHeight + 5) * i), 0, fontSize, font_Type);
            }
        }
    }

    /**
     * Clips to the box, wraps the text to w, and draws each line through Paint.DrawStringClip at a
     * pitch of the unsized default font height plus 1, while wrapping measures with fontSize.
     */
    public static void DrawRectText(Graphics g, String text, int color, int x, int y, int w, int h, int fontSize) {
        int fontHeignt = Font.getDefaultFont().getHeight();
        Paint.clip(g, x, y, w, h);
        g.setColor(color);
        String[] TempStr = splitString(text, fontSize, w);
        for (int i = 0; i < TempStr.length; i++) {
            if ((fontHeignt + 1) * (i + 1) < h) {
                Paint.DrawStringClip(g, TempStr[i], 0xedffa4, x, y + ((fontHeignt + 1) * i), 20, fontSize);
            }
        }
    }

    /**
     * Same as the other DrawRectText, but adds lineSpace to each line's vertical offset.
     */
    public static void DrawRectText(Graphics g, String text, int color, int x, int y, int w, int h, int lineSpace, int fontSize) {
        int fontHeignt = Font.getDefaultFont().getHeight();
        Paint.clip(g, x, y, w, h);
        g.setColor(color);
        String[] TempStr = splitString(text, fontSize, w);
        for (int i = 0; i < TempStr.length; i++) {
            if ((fontHeignt + 1) * (i + 1) < h) {
                Paint.DrawStringClip(g, TempStr[i], 0xedffa4, x, y + ((fontHeignt + 1 + lineSpace) * i), 20, fontSize);
            }
        }
    }

    /**
     * Marks every line of the current page as revealed, so the next drawPrint draws the page whole
     * and isPrintOver becomes true.
     */
    public static void breakPrint() {
        lineNum = (byte) printText[printPage].length;
    }

    /**
     * Draws the current page, with lines before lineNum whole and line lineNum cut to printCount
     * characters, then advances the reveal by one step. The print argument is used only when no
     * run is prepared; later calls keep drawing the prepared pages until releasePrintText. Returns
     * {w, font height times the page's line count} as the size of the drawn block.
     */
    public static int[] drawPrint(Graphics g, String print, int defColor, int x, int y, int w, int h, boolean isCentre, int len, int fontSize, boolean font_Type) {
        if (printText == null) {
            setColPrint(print, w, fontSize, h);
        }
        // Snapshot taken before this frame's advance, so the partial line lags the counter by one
        // step. Example for the line "ab": frame one draws nothing and sets the count to 1, frame
        // two draws "a", and frame three draws "ab" and then moves to the next line.
        int _length = printCount;
        int[] tw = new int[]{w, Font.getDefaultFont(fontSize).getHeight() * printText[printPage].length};
        g.setColor(defColor);
        for (int i = 0; i < printText[printPage].length; i++) {
            if (i < lineNum) {
                setSplitColDrawPrint(g, printText[printPage][i], x, (Font.getDefaultFont(fontSize).getHeight() * i) + y, defColor, -1, fontSize, font_Type);
            }
        }
        // Nothing advances once lineNum reaches the page's line count; turning the page is left to
        // isNextPrint or setPrintState.
        if (lineNum < printText[printPage].length) {
            if (_length > 0) {
                setSplitColDrawPrint(g, printText[printPage][lineNum], x, (Font.getDefaultFont(fontSize).getHeight() * lineNum) + y, defColor, _length, fontSize, font_Type);
            }
            if (_length < printText[printPage][lineNum].length()) {
                // A marker is revealed in one step together with the visible character after it:
                // "0xRRGGBB" is eight characters, so adding 9 reveals the marker and the next
                // glyph, and '^' with its glyph adds 2. A '0' not followed by 'x' counts as
                // ordinary text.
                if (printText[printPage][lineNum].charAt(_length) == '0') {
                    if (_length + 1 <= printText[printPage][lineNum].length() - 1) {
                        if (printText[printPage][lineNum].charAt(_length + 1) == 'x') {
                            printCount += 9;
                        } else {
                            printCount++;
                        }
                    } else {
                        printCount++;
                    }
                } else if (printText[printPage][lineNum].charAt(_length) == '^') {
                    printCount += 2;
                } else if (printText[printPage][lineNum].charAt(_length) == 'n') {
                    printCount = 0;
                    lineNum++;
                } else {
                    printCount++;
                }
            } else {
                // Whole line revealed, so the reveal restarts at the first character of the next
                // line.
                printCount = 0;
                lineNum++;
            }
        }
        return tw;
    }

    public static void drawSplitString(Graphics g, String text, int defColor, int x, int y, int w, boolean isCentre, int fontSize) {
        if (HelpText == null) {
            setHelpText(text, fontSize, w);
        }
        byte lineNum = (byte) HelpText.length;
        for (int i = 0; i < HelpText.length; i++) {
            if (i < lineNum) {
                Paint.DrawString(g, HelpText[i], defColor, isCentre ? x + ((w - Font.getDefaultFont().stringWidth(HelpText[i])) >> 1) : x, (Font.getDefaultFont().getHeight() * i) + y, 20, fontSize);
            }
        }
    }

    /**
     * True when a page follows the current one; requires a prepared run.
     */
    public static boolean isNext() {
        return printPage < printText.length - 1;
    }

    /**
     * Moves to the next page and restarts the reveal at its first character; on the last page it
     * returns false and changes nothing.
     */
    public static boolean isNextPrint() {
        boolean ret_Value = false;
        if (printPage < printText.length - 1) {
            printPage++;
            printCount = 0;
            lineNum = 0;
            ret_Value = true;
        }
        return ret_Value;
    }

    /**
     * True only when the last page is fully revealed.
     */
    public static boolean isPrintEnd() {
        return isPrintOver() && !isNext();
    }

    public static boolean isPrintOver() {
        return lineNum >= printText[printPage].length;
    }

    /**
     * Steps back one page and restarts its reveal; does nothing on the first page.
     */
    public static void isSubPrint() {
        if (printPage > 0) {
            printPage--;
            printCount = 0;
            lineNum = 0;
        }
    }

    /**
     * Drops the prepared pages so that the next drawPrint or setColPrint wraps new text; passing
     * true makes that text start with its first page fully shown.
     */
    public static void releasePrintText(boolean isBreak) {
        printText = null;
        isPrintBreak = isBreak;
    }

    /**
     * Draws labels on the bottom row, the left one at x 3 and the right one right-aligned 2 pixels
     * from the screen edge, both outlined. Example: a screen width of 240 and a label 48 wide put
     * the right label at x 190.
     */
    public static void renderSelection(Graphics g, String left, String right, int fontSize) {
        int fontHeight = Font.getDefaultFont().getHeight();
        if (left != null) {
            renderText(g, left, 3, Control.height - fontHeight, 0xedffa4, 0x611700, 20, fontSize);
        }
        if (right != null) {
            renderText(g, right, (Control.width - Font.getDefaultFont().stringWidth(right)) - 2, Control.height - fontHeight, 0xedffa4, 0x611700, 20, fontSize);
        }
    }

    /**
     * With bottomColor at 0 or above, draws four copies at 2-pixel offsets in bottomColor and then
     * the text in topColor on top; a negative bottomColor draws no outline. An x of -1 centers on
     * GameCanvas.ScreenW using the sized font, e.g. width 240 and text 100 wide give x 70.
     */
    public static void renderText(Graphics g, String text, int x, int y, int topColor, int bottomColor, int anchor, int fontSize) {
        if (x == -1) {
            x = (GameCanvas.ScreenW - Font.getDefaultFont(fontSize).stringWidth(text, fontSize)) / 2;
        }
        if (bottomColor >= 0) {
            Paint.DrawString(g, text, bottomColor, x + 2, y, anchor, fontSize);
            Paint.DrawString(g, text, bottomColor, x - 2, y, anchor, fontSize);
            Paint.DrawString(g, text, bottomColor, x, y + 2, anchor, fontSize);
            Paint.DrawString(g, text, bottomColor, x, y - 2, anchor, fontSize);
        }
        Paint.DrawString(g, text, topColor, x, y, anchor, fontSize);
    }

    /**
     * Like renderText, but uses the clipped draw, draws an outline of eight copies at 1- and
     * 2-pixel offsets, and centers on Control.width with the unsized default font.
     */
    public static void renderTextClip(Graphics g, String text, int x, int y, int topColor, int bottomColor, int anchor, int fontSize) {
        if (x == -1) {
            x = (Control.width - Font.getDefaultFont().stringWidth(text)) / 2;
        }
        if (bottomColor >= 0) {
            Paint.DrawStringClip(g, text, bottomColor, x + 1, y, anchor, fontSize);
            Paint.DrawStringClip(g, text, bottomColor, x - 1, y, anchor, fontSize);
            Paint.DrawStringClip(g, text, bottomColor, x, y + 1, anchor, fontSize);
            Paint.DrawStringClip(g, text, bottomColor, x, y - 1, anchor, fontSize);
            Paint.DrawStringClip(g, text, bottomColor, x + 2, y, anchor, fontSize);
            Paint.DrawStringClip(g, text, bottomColor, x - 2, y, anchor, fontSize);
            Paint.DrawStringClip(g, text, bottomColor, x, y + 2, anchor, fontSize);
            Paint.DrawStringClip(g, text, bottomColor, x, y - 2, anchor, fontSize);
        }
        Paint.DrawStringClip(g, text, topColor, x, y, anchor, fontSize);
    }

    /**
     * Calls Paint.clip(g) before drawing, then draws a 1-pixel outline and the text; x is used as
     * given, with no -1 centering.
     */
    public static void renderTextFull(Graphics g, String text, int x, int y, int topColor, int bottomColor, int anchor, int fontSize) {
        Paint.clip(g);
        if (bottomColor >= 0) {
            Paint.DrawString(g, text, bottomColor, x + 1, y, anchor, fontSize);
            Paint.DrawString(g, text, bottomColor, x - 1, y, anchor, fontSize);
            Paint.DrawString(g, text, bottomColor, x, y + 1, anchor, fontSize);
            Paint.DrawString(g, text, bottomColor, x, y - 1, anchor, fontSize);
        }
        Paint.DrawString(g, text, topColor, x, y, anchor, fontSize);
    }

    public static void resetHelpText() {
        HelpText = null;
    }

    /**
     * Wraps print to w, pages it by how many font-height lines fit in h, and resets the reveal to
     * the first page. h must be -1 or at least one font height, because a page size of 0 makes the
     * modulo in splitArray throw.
     */
    public static void setColPrint(String print, int w, int fontSize, int h) {
        wlbColor = null;
        int fontHeight = Font.getDefaultFont(fontSize).getHeight();
        // h == -1 means no height limit: the lines are counted using 80/fontHeight per page, then
        // split again with that total and no colour carried over, so only NEXT markers start new
        // pages. The font height must not exceed 80, or the page size is zero.
        if (h == -1) {
            String[][] tempStr = splitArray(splitString(print, fontSize, w), 80 / fontHeight);
            int printlength = 0;
            // Counts the non-marker lines, which equals the sum of all page lengths.
            for (int i = 0; i < tempStr.length; i++) {
                for (int j = 0; j < tempStr[i].length; j++) {
                    printlength++;
                }
            }
            wlbColor = null;
            printText = splitArray(splitString(print, fontSize, w), printlength);
        } else {
            printText = splitArray(splitString(print, fontSize, w), h / fontHeight);
        }
        printPage = 0;
        lineNum = 0;
        printCount = 0;
        // A pending break from releasePrintText(true) shows this first page at once; the flag is
        // then cleared so it applies only once.
        if (isPrintBreak) {
            breakPrint();
        }
        isPrintBreak = false;
        printWait = 0;
    }

    /**
     * Adds 2 pixels per line when isClear is set, so fewer lines fit per page: h 100 with font
     * height 16 gives 6 lines, or 5 with isClear. Unlike the other overload, it leaves printWait
     * unchanged.
     */
    public static void setColPrint(String print, int w, int h, boolean isClear, int fontSize) {
        int fontHeight = Font.getDefaultFont(fontSize).getHeight() + (isClear ? 2 : 0);
        wlbColor = null;
        printText = splitArray(splitString(print, fontSize, w), h / fontHeight);
        printPage = 0;
        lineNum = 0;
        printCount = 0;
        if (isPrintBreak) {
            breakPrint();
        }
        isPrintBreak = false;
    }

    public static void setHelpText(String help_Text, int fontSize, int width) {
        HelpText = splitString(help_Text, fontSize, width);
    }

    /**
     * Handles one advance request. An unfinished page is completed at once, and a finished page
     * turns to the next. On the last finished page the run is released and true is returned, the
     * only case that returns true.
     */
    public static boolean setPrintState() {
        boolean ret_Value = false;
        if (isPrintOver()) {
            if (!isNextPrint()) {
                releasePrintText(false);
                ret_Value = true;
            }
        } else {
            breakPrint();
        }
        return ret_Value;
    }

    // "0xRRGGBB" switches the draw color, '^' restores the default color
    public static void setSplitColDrawPrint(Graphics g, String str, int x, int y, int defColor, int len, int fontSize, boolean font_Type) {
        // Draws glyph by glyph so that markers can change g's color mid-line. A len of -1 or at
        // least the string length scans the whole string; otherwise only the first len characters
        // are scanned. A "0x" found before the last two scanned characters is parsed as six hex
        // digits read from the full string, and the marker is then skipped. The color set last
        // stays on g after returning.
        int temp_X = 0;
        int num = str.length();
        if (len >= 0 && len < num) {
            num = len;
        }
        for (int i = 0; i < num; i++) {
            if (i < num - 2 && str.substring(i, i + 2).equals("0x")) {
                g.setColor(Integer.parseInt(str.substring(i + 2, i + 2 + 6), 16));
                i += 7;
            } else if (str.charAt(i) == '^') {
                g.setColor(defColor);
            } else {
                // Each visible character advances x by its own measured width, so markers take no
                // space.
                Paint.DrawSubString(g, str, g.getColor(), x + temp_X, y, i, 1, fontSize, font_Type);
                temp_X += Font.getDefaultFont(fontSize).charWidth(str.charAt(i), fontSize);
            }
        }
    }

    /**
     * Groups wrapped lines into pages of at most lineMaxLen lines, also closing a page at each
     * NEXT entry when the page is non-empty and at the last entry; NEXT entries are not stored.
     * Example: a, NEXT, b, c, d with lineMaxLen 2 gives [a], [b, c], [d]. lineMaxLen must be
     * positive. The first loop only counts pages to size the array; the second fills it using the
     * same rules.
     */
    public static final String[][] splitArray(String[] str, int lineMaxLen) {
        int len = 0;
        int num = 0;
        for (int i = 0; i < str.length; i++) {
            if (str[i].equals(NEXT)) {
                if (len != 0) {
                    num++;
                    len = 0;
                }
            } else {
                len++;
                if (len % lineMaxLen == 0 || i == str.length - 1) {
                    num++;
                    len = 0;
                }
            }
        }
        // With no lines at all, one slot is allocated and left null.
        if (num == 0) {
            num = 1;
        }
        Vector outV = new Vector();
        String[][] resultString = new String[num][];
        num = 0;
        len = 0;
        for (int i = 0; i < str.length; i++) {
            if (str[i].equals(NEXT)) {
                if (len != 0) {
                    resultString[num] = new String[outV.size()];
                    outV.copyInto(resultString[num]);
                    outV.removeAllElements();
                    num++;
                    len = 0;
                }
            } else {
                len++;
                outV.addElement(str[i]);
                if (len % lineMaxLen == 0 || i == str.length - 1) {
                    resultString[num] = new String[outV.size()];
                    outV.copyInto(resultString[num]);
                    outV.removeAllElements();
                    num++;
                    len = 0;
                }
            }
        }
        return resultString;
    }

    /**
     * Returns the text between the first start and the next end after it, or null if start is
     * missing, end does not follow, or the text between them is empty. Example: "a[bc]d" with "["
     * and "]" gives start index 2 and end index 4, so the result is "bc".
     */
    public static String splitString(String input, String start, String end) {
        String str = null;
        int found = input.indexOf(start);
        int start_Index = found + start.length();
        int end_Index = input.indexOf(end, start_Index);
        if (found != -1 && end_Index > start_Index) {
            str = input.substring(start_Index, end_Index);
        }
        return str;
    }

    /**
     * Wraps info into lines no wider than lineMaxLen pixels using per-character widths, and
     * returns null for null input. '\b' and '\r' are removed, '\t' becomes two full-width spaces,
     * '\n' and '|' end a line and are dropped, and '\f' is removed and adds a NEXT entry. Color
     * markers take no width, and after each line break the marker in wlbColor is put at the start
     * of the remaining text.
     */
    public static final String[] splitString(String info, int fontSize, int lineMaxLen) {
        String[] resStr = null;
        if (info != null) {
            // Raising the limit to the width of one wide glyph lets a line hold at least one glyph
            // of that width.
            if (lineMaxLen < Font.getDefaultFont(fontSize).charWidth('哈', fontSize)) {
                lineMaxLen = Font.getDefaultFont(fontSize).charWidth('哈', fontSize);
            }
            int index = 0;
            int len = 0;
            Vector outV = new Vector();
            // index scans the unconsumed remainder in info, and len is the pixel width measured so
            // far; each emitted line is cut off the front of info, and both then restart at 0.
            while (true) {
                if (info.length() <= index) {
                    break;
                }
                char c = info.charAt(index);
                switch (c) {
                    case '\b':
                        StringBuffer sb = new StringBuffer(info);
                        sb.deleteCharAt(index);
                        info = sb.toString();
                        break;
                    case '\t':
                        StringBuffer sb2 = new StringBuffer(info);
                        sb2.deleteCharAt(index);
                        sb2.insert(index, "　　");
                        info = sb2.toString();
                        break;
                    case '\n':
                        outV.addElement(info.substring(0, index));
                        info = info.substring(index + 1);
                        len = 0;
                        index = 0;
                        if (wlbColor != null) {
                            StringBuffer sb3 = new StringBuffer(info);
                            sb3.insert(0, wlbColor);
                            info = sb3.toString();
                            break;
                        } else {
                            break;
                        }
                    case '\f':
                        StringBuffer sb4 = new StringBuffer(info);
                        sb4.deleteCharAt(index);
                        info = sb4.toString();
                        outV.addElement(NEXT);
                        break;
                    case '\r':
                        StringBuffer sb5 = new StringBuffer(info);
                        sb5.deleteCharAt(index);
                        info = sb5.toString();
                        break;
                    case '|':
                        outV.addElement(info.substring(0, index));
                        info = info.substring(index + 1);
                        len = 0;
                        index = 0;
                        if (wlbColor != null) {
                            StringBuffer sb6 = new StringBuffer(info);
                            sb6.insert(0, wlbColor);
                            info = sb6.toString();
                            break;
                        } else {
                            break;
                        }
                    default:
                        // The width test runs before marker detection, so a marker's first
                        // character is measured like text when deciding a wrap. Example: with a
                        // limit of 40 and glyphs 12 wide, three fit (36) and the fourth would make
                        // 48, so the first three are emitted and the fourth starts the next line.
                        if (Font.getDefaultFont(fontSize).charWidth(c, fontSize) + len > lineMaxLen) {
                            outV.addElement(info.substring(0, index));
                            info = info.substring(index);
                            len = 0;
                            index = 0;
                            // carry the active color into the wrapped line
                            if (wlbColor != null) {
                                StringBuffer sb7 = new StringBuffer(info);
                                sb7.insert(0, wlbColor);
                                info = sb7.toString();
                                break;
                            }
                        } else if (c == '^') {
                            wlbColor = null;
                            index++;
                            break;
                        } else if (c == '0') {
                            if (index + 1 <= info.length() - 1) {
                                if (info.charAt(index + 1) != 'x') {
                                    len += Font.getDefaultFont(fontSize).charWidth(c, fontSize);
                                    index++;
                                    break;
                                } else {
                                    // Captures "0x" and the six following characters, skips all
                                    // eight, and adds no width.
                                    wlbColor = "0x" + info.charAt(index + 2) + info.charAt(index + 3) + info.charAt(index + 4) + info.charAt(index + 5) + info.charAt(index + 6) + info.charAt(index + 7);
                                    index += 8;
                                    break;
                                }
                            } else {
                                len += Font.getDefaultFont(fontSize).charWidth(c, fontSize);
                                index++;
                                break;
                            }
                        } else {
                            len += Font.getDefaultFont(fontSize).charWidth(c, fontSize);
                            index++;
                            break;
                        }
                }
            }
            // Whatever remains becomes the last line, which is empty when the text ends with a
            // line break.
            outV.addElement(info);
            resStr = new String[outV.size()];
            outV.copyInto(resStr);
        }
        return resStr;
    }

    /**
     * Splits str at every occurrence of key and keeps empty pieces. Example: "a,,b" on "," gives
     * "a", "", "b", and "a," gives "a", "". key must be non-empty, because an empty key matches
     * without moving i forward.
     */
    public static final String[] splitString(String str, String key) {
        Vector outV = new Vector();
        int lastIndex = 0;
        int i = 0;
        int length = str.length();
        while (i <= length) {
            if (key.length() + i > length) {
                outV.addElement(str.substring(lastIndex));
                break;
            } else if (str.substring(i, key.length() + i).equals(key)) {
                outV.addElement(str.substring(lastIndex, i));
                lastIndex = i + key.length();
                i = lastIndex;
            } else {
                i++;
            }
        }
        String[] result = new String[outV.size()];
        outV.copyInto(result);
        return result;
    }
}
