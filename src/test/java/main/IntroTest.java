/*
 * Two checks of the game's opening. One taps through the intro pages into gate 111, and the intro
 * must count as seen only after skipIntro. The other draws three lines through TextUtil into an
 * off-screen image and counts reddish pixels line by line. A colour opened on the last line and
 * never closed must not tint the lines above it.
 */
package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.api.lcdui.Font;
import android.api.lcdui.Image;

import com.king86.kbzr.GameHost;

import king86.TextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroTest {
	@Test
	public void introPagesAreTappedThroughIntoGate111() {
		GameHost host = GatePlay.toIntro();
		assertTrue("the first page's portrait", host.waitFor(() -> host.shows(440, 150, 0x2F6FE0), 3000));
		String first = Game.UM.CGText;
		host.tap(320, 200);
		host.tap(320, 200);
		// The != compares references, so any new CGText object counts as a page turn, as does the
		// intro ending.
		assertTrue("a tap turns the page", host.waitFor(() -> Game.UM.CGText != first || Game.MainState != 4, 3000));
		assertFalse("the intro is not over yet", Game.UM.PlayCGOver());
		GatePlay.skipIntro(host);
		assertTrue("the intro counts as seen", Game.UM.PlayCGOver());
	}

	@Test
	public void aColourLeftOpenOnTheLastLineTintsNoEarlierLine() {
		int lineHeight = Font.getDefaultFont(20).getHeight();
		TextUtil.releasePrintText(false);
		// Only the third line opens a colour with a 0x prefix, and nothing closes it; 580 is the
		// width and 20 the font size.
		TextUtil.setColPrint("一\n二\n0xff0000三", 580, 20, -1);
		TextUtil.breakPrint();
		Image img = Image.createImage(40, 3 * lineHeight);
		// The text is drawn in black, so any red can only come from the colour opened in the text.
		TextUtil.drawPrint(img.getGraphics(), "", 0x000000, 0, 0, 580, -1, false, 0, 20, false);
		int[] px = new int[40 * 3 * lineHeight];
		img.getRGB(px, 0, 40, 0, 0, 40, 3 * lineHeight);
		int[] red = new int[3];
		for (int i = 0; i < px.length; i++) {
			// The index divided by the 40-pixel row width gives the row, and dividing by
			// lineHeight gives the line. A pixel counts as red when its red exceeds its blue by
			// more than 100.
			red[i / 40 / lineHeight] += ((px[i] >> 16) & 0xff) - (px[i] & 0xff) > 100 ? 1 : 0;
		}
		assertTrue("the first two lines are black", red[0] == 0 && red[1] == 0);
		assertTrue("the third is red", red[2] > 0);
	}
}
