/*
 * Fights the nearest enemy in a gate until it is first hit and then killed, then stands among the
 * rest until the hero is struck. A per-step hook records whether a combo count above 1 ever
 * appeared and whether the hero's HP ever dropped. The test ends by checking that the vibrator was
 * given a pattern.
 */
package main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Vibrator;

import com.king86.kbzr.GameHost;

import org.robolectric.Shadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FightTest {
	/**
	 * Set by the step hook and read by the waits; they only go from false to true.
	 */
	boolean combo, hurt;
	/**
	 * HP at the last step, so each step compares with the one before it and not with the start.
	 */
	int heroHp;

	@Test
	public void attackKeyHitsAndKillsAnEnemyThatStrikesBack() {
		GameHost host = GatePlay.enter();
		Actor enemy = GatePlay.nearestEnemy();
		int hp = enemy.HP;
		heroHp = Data.getHeroHPing(Data.HeroType);
		// The combo counter and the hero's HP are read at every step: a chain is seen before a
		// later hit starts the count again, and a blow before a level-up refills the HP.
		host.eachStep = () -> {
			combo |= Game.UM.attkillcou > 1;
			int now = Data.getHeroHPing(Data.HeroType);
			hurt |= now < heroHp;
			heroHp = now;
		};
		// One shared 40 s deadline covers both the first hit and the kill.
		long end = System.currentTimeMillis() + 40000;
		while (enemy.HP == hp && System.currentTimeMillis() < end) {
			GatePlay.fightNearest(host, 300);
		}
		assertTrue("the enemy is hit", enemy.HP < hp);
		while (enemy.HP > 0 && System.currentTimeMillis() < end) {
			GatePlay.fightNearest(host, 300);
		}
		assertTrue("the enemy dies", enemy.HP <= 0);
		// A blow's count comes a few frames after its damage, so the last ones are waited for.
		assertTrue("hits chain into a combo", host.waitFor(() -> combo, 3000));
		// The others are left to strike: they act at random.
		GatePlay.standAmongEnemies(host, () -> Data.HeroBeHitTimes > 0 && hurt, 60000);
		assertTrue("the enemies strike back", Data.HeroBeHitTimes > 0 && hurt);
		Vibrator vibrator = (Vibrator) host.demo.getSystemService(Context.VIBRATOR_SERVICE);
		assertNotNull("a hit shakes the phone", Shadows.shadowOf(vibrator).getPattern());
	}
}
