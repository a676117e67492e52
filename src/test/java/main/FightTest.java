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
	@Test
	public void attackKeyHitsAndKillsAnEnemyThatStrikesBack() {
		GameHost host = GatePlay.enter();
		Actor enemy = GatePlay.nearestEnemy();
		int hp = enemy.HP;
		int heroHp = Data.getHeroHPing(Data.HeroType);
		boolean combo = false;
		long end = System.currentTimeMillis() + 40000;
		while (enemy.HP == hp && System.currentTimeMillis() < end) {
			GatePlay.fightNearest(host, 300);
			combo |= Game.UM.attkillcou > 1;
		}
		assertTrue("the enemy is hit", enemy.HP < hp);
		while (enemy.HP > 0 && System.currentTimeMillis() < end) {
			GatePlay.fightNearest(host, 300);
			combo |= Game.UM.attkillcou > 1;
		}
		assertTrue("the enemy dies", enemy.HP <= 0);
		assertTrue("hits chain into a combo", combo);
		int lowest = heroHp;
		while (Data.HeroBeHitTimes == 0 && GatePlay.nearestEnemy() != null && System.currentTimeMillis() < end + 30000) {
			GatePlay.fightNearest(host, 300);
			lowest = Math.min(lowest, Data.getHeroHPing(Data.HeroType));
		}
		lowest = Math.min(lowest, Data.getHeroHPing(Data.HeroType));
		assertTrue("the enemies strike back", Data.HeroBeHitTimes > 0 && lowest < heroHp);
		Vibrator vibrator = (Vibrator) host.demo.getSystemService(Context.VIBRATOR_SERVICE);
		assertNotNull("a hit shakes the phone", Shadows.shadowOf(vibrator).getPattern());
	}
}
