/*
 * Fights toward the nearest enemy until it is within 110 pixels or 30 s pass, then taps skill
 * keys. The dash costs its MP, blocks a second skill while it plays, hurts the enemy and then
 * cools down. After that the super skill plays, and the dash's cooldown runs out.
 */
package main;

import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillTest {
	/**
	 * Centres of skill keys 0, 1 and 2 at 800x480; other tests reuse them.
	 */
	static final int[][] KEY = { { 506, 342 }, { 516, 260 }, { 592, 238 } };

	@Test
	public void skillKeysCostMpPlayTheirChainHitInReachAndCoolDown() {
		GameHost host = GatePlay.enter();
		Actor enemy = GatePlay.nearestEnemy();
		long end = System.currentTimeMillis() + 30000;
		// Stops at 110 pixels apart or at the deadline; only the later hit is asserted.
		while (Math.abs(GatePlay.x(enemy) - GatePlay.x(GatePlay.hero())) > 110 && System.currentTimeMillis() < end) {
			GatePlay.fightNearest(host, 200);
		}
		int hp = enemy.HP;
		long start = System.currentTimeMillis();
		int mp = Data.getHeroMPing(0);
		host.tap(KEY[0][0], KEY[0][1]);
		assertTrue("the dash plays", Data.CheckHeroPlaySkill());
		// MP comes back at 1 a second meanwhile.
		int paid = Data.getHeroMPing(0);
		// For example, with mp 30, SKILL_MP[0] 10 and 2 s passed, paid must be at most 30 − 10 + 1
		// + 2 = 23. The +1 and the elapsed seconds allow for regained MP.
		assertTrue("it costs its MP", paid <= mp - Data.SKILL_MP[0] + 1 + (System.currentTimeMillis() - start) / 1000);
		host.tap(KEY[1][0], KEY[1][1]);
		assertTrue("refused while a skill plays", Data.getHeroMPing(0) >= paid && !Game.PlaySuperSkill[1]);
		assertTrue("the skill ends", host.waitFor(() -> !Data.CheckHeroPlaySkill(), 5000));
		assertTrue("it hits the enemy in reach", enemy.HP < hp);
		// The key acts on its release: the cooldown is read just before it.
		int left = Data.getHeroMPing(0);
		// The press alone fires nothing; the first dash's cooldown is still on.
		host.press(KEY[0][0], KEY[0][1]);
		assertTrue("the dash cools down", Game.UM.SkillIsCD(0));
		host.release(KEY[0][0], KEY[0][1]);
		assertTrue("refused while cooling", !Data.CheckHeroPlaySkill() && Data.getHeroMPing(0) >= left);
		// 150 ms of frames after the release, before the super skill key is tapped.
		host.run(150);
		host.tap(KEY[2][0], KEY[2][1]);
		assertTrue("the super skill plays", Game.PlaySuperSkill[2]);
		assertTrue("and ends", host.waitFor(() -> !Data.CheckHeroPlaySkill(), 8000));
		assertTrue("the dash is ready again", host.waitFor(() -> !Game.UM.SkillIsCD(0), 8000));
	}
}
