/*
 * Holds the main menu's tap points and the colours that mark each button, plus helpers that start
 * the game and tell whether the menu is on screen. start waits up to 30 s for shown to turn true.
 * shown samples the StartGame colour at x 250 rather than at its tap point, and the other tests
 * reuse it.
 */
package com.king86.kbzr;

import static org.junit.Assert.assertTrue;

/** Where the main menu's buttons are, and the colours their placeholders show (assets). */
public final class Menu {
	public static final int START_X = 320, START_Y = 136, START = 0x2E8B3A;
	public static final int HELP_X = 320, HELP_Y = 200, HELP = 0x2F5FA8;
	public static final int MORE_X = 320, MORE_Y = 264;
	public static final int EXIT_X = 320, EXIT_Y = 328, EXIT = 0xB03030;
	public static final int SOUND_X = 568, SOUND_Y = 40, SOUND_ON = 0x2A8C8C, SOUND_OFF = 0x707070;
	public static final int HELP_BOX = 0xEDFFA4 /* the help text */, HELP_EXIT_X = 320, HELP_EXIT_Y = 340, HELP_EXIT = 0xC06A1A;
	public static final int LOADING_BAR = 0xFFC020;

	private Menu() {
	}

	/** Starts Demo and lets it run until its main menu shows. */
	public static GameHost start() {
		GameHost host = new GameHost();
		assertTrue("the main menu shows", host.waitFor(() -> shown(host), 30000));
		return host;
	}

	/** The StartGame button, sampled beside its word. */
	public static boolean shown(GameHost host) {
		return host.shows(250, START_Y, START);
	}
}
