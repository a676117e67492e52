/*
 * Runs one gate and checks skill and purchase rules in turn. Covered are skill damage from
 * Data.getHeroSkillAttFormula, refusal without MP, the cooldown and its clearing, and no skills
 * while dead. Then come the potion pack, offered once when the HP potions run out, and a locked
 * super skill that offers its purchase. The parts that take MP or HP add it back, so the next part
 * starts with a live hero.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The rules skills and purchases in a gate rest on, in one gate run. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillRulesTest {
	/**
	 * The purchase question's yes key, the same point as ShopPlay's OFFER_YES.
	 */
	static final int YES_X = 190, YES_Y = 232;

	@Test
	public void mpCooldownDamageAndUnpaidOffers() {
		GameHost host = GatePlay.enter();
		// Skill damage: above a plain hit, stronger per skill and per level.
		assertTrue(Data.getHeroSkillAttFormula(0, 0) > 100);
		assertTrue(Data.getHeroSkillAttFormula(0, 2) > Data.getHeroSkillAttFormula(0, 1));
		int f = Data.getHeroSkillAttFormula(0, 1);
		Data.SuperSkillLv[0][1]++;
		assertTrue(Data.getHeroSkillAttFormula(0, 1) > f);

		// Without its MP a skill is refused and starts no cooldown.
		Data.HeroMP[0] = 0;
		host.tap(SkillTest.KEY[0][0], SkillTest.KEY[0][1]);
		assertFalse(Data.CheckHeroPlaySkill());
		assertFalse(Game.UM.SkillIsCD(0));
		// The refused skill must not take MP below zero.
		assertTrue("and takes no MP", Data.getHeroMPing(0) >= 0);
		Data.AddMP(0, Data.getMaxMP(0));
		host.tap(SkillTest.KEY[0][0], SkillTest.KEY[0][1]);
		assertTrue("used, it cools down", host.waitFor(() -> Game.UM.SkillIsCD(0), 3000));
		assertTrue(host.waitFor(() -> !Data.CheckHeroPlaySkill(), 5000));
		// Called directly here; the next assertion's message names it as the clear on leaving the
		// gate.
		Game.UM.ClearSkillCDTime();
		assertFalse("leaving the gate clears the cooldowns", Game.UM.SkillIsCD(0));

		// A dead hero uses no skill.
		int hp = Data.getHeroHPing(0);
		// Subtracting the current HP takes hero 0 to 0 HP.
		Data.SubHP(0, hp);
		int mp = Data.getHeroMPing(0);
		host.tap(SkillTest.KEY[1][0], SkillTest.KEY[1][1]);
		// MP may rise with time but must not drop below the value read before the tap.
		assertTrue(!Data.CheckHeroPlaySkill() && Data.getHeroMPing(0) >= mp);
		Data.AddHP(0, hp);

		// The last HP potion gone: the potion pack is offered once; unpaid, it adds nothing.
		Data.setSearchSubHeroBag(0, Data.getHEROBAG_NUM(0), 0);
		assertTrue(host.waitFor(() -> Game.Buy.getMessBuyShoping(), 2000));
		assertEquals(22, Game.Buy.getMessBuyPoint());
		host.tap(YES_X, YES_Y);
		assertTrue("not paid, the offer closes", host.waitFor(() -> !Game.Buy.getMessBuyShoping(), 8000));
		// HP_BAG stays 0 because the order was not paid.
		assertEquals(0, Data.HP_BAG);
		host.run(1000);
		assertFalse("and is not offered again", Game.Buy.getMessBuyShoping());

		// A skill not opened in the full version offers its purchase; unpaid, it stays shut.
		Data.isBuyOpenGate = true;
		// Taps the super skill key up to three times, stopping as soon as the offer for point 8
		// appears.
		for (int i = 0; i < 3 && !Game.Buy.getMessBuyShoping(); i++) {
			host.tap(SkillTest.KEY[2][0], SkillTest.KEY[2][1]);
		}
		assertTrue(Game.Buy.getMessBuyShoping() && Game.Buy.getMessBuyPoint() == 8);
		assertFalse(Data.CheckHeroPlaySkill());
		host.tap(YES_X, YES_Y);
		assertTrue(host.waitFor(() -> !Game.Buy.getMessBuyShoping(), 8000));
		assertFalse(Data.OpenSuperSkill[1]);
		// MainState 7 with CloseAllKey false is what this test takes as the gate still running.
		assertTrue("the gate goes on", Game.MainState == 7 && !Game.CloseAllKey);
	}
}
