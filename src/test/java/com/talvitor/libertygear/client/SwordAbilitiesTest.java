/*
 * Exercises the sword's abilities through GearDriver: sneak-use cycles modes, use fires the mode,
 * and readyAt gives a mode's cooldown end in milliseconds. Tests check damage, knockback,
 * particles, sounds, XP spent and the client's orbit and blue-fire states. Cooldown checks take
 * the wall clock before the action and after it, and accept any ready time within those bounds
 * plus the expected duration. Each test runs GearDriver.restore over a box around its area in
 * finally.
 */
package com.talvitor.libertygear.client;

import static com.talvitor.libertygear.GearDriver.actionBar;
import static com.talvitor.libertygear.GearDriver.hold;
import static com.talvitor.libertygear.GearDriver.readyAt;
import static com.talvitor.libertygear.GearDriver.spawn;
import static com.talvitor.libertygear.GearDriver.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.GearDriver;
import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.system.GearProgression;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1430;
import net.minecraft.class_1528;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.host.GameHost;

import org.junit.jupiter.api.Test;

/** Job 7. In the client package because the client's orbit states are read where its renderers read them. */
class SwordAbilitiesTest {
	private final GameHost host = HostFixture.host();

	@Test
	void sneakUseCyclesModesEarthBreakSendsAWaveAndHeldUseKeepsTheBladeOrbit() {
		class_3222 player = HostFixture.freshPlayer(2000.5);
		try {
			// The third argument is the stack's starting XP, as the later GearProgression.xp reads
			// show: 2 falls to 1 and then to 0.
			class_1799 sword = hold(GearItems.EVOLUTIONARY_SWORD, 15, 50);
			// Two sneak uses step the mode twice, and the action bar reports each step in turn.
			use(true);
			use(true);
			assertEquals(List.of("Mode: blade_orbit", "Mode: earth_break"), actionBar());

			// The zombie is spawned 5 blocks along z, in the look direction. Its z velocity must
			// exceed 0.5 after the hit.
			GearDriver.look(30.0F);
			class_1642 ahead = spawn(class_1299.ZOMBIE, 2000.5, 5.0);
			// before is taken ahead of the use so the cooldown window brackets the moment the
			// ability fired.
			long before = System.currentTimeMillis();
			host.client.field_1687.particles.clear();
			use(false);
			assertTrue(ahead.getHealth() < 10.0F, "the wave hurts the zombie ahead");
			assertTrue(host.client.field_1687.particles.stream().anyMatch(p -> p.type() == class_2398.field_11215), "the client shows the burst");
			assertTrue(GearDriver.world().sounds.stream().anyMatch(s -> s.sound() == class_3417.field_15152.comp_349()));
			assertTrue(ahead.method_18798().field_1350 > 0.5, "and throws it along the look direction");
			// Level 15 is where earth break opens, so its 10 s cooldown is not shortened yet.
			assertTrue(readyAt(sword, "earth_break") >= before + 10_000 && readyAt(sword, "earth_break") <= System.currentTimeMillis() + 10_000);
			ahead.discard();

			// One more sneak use leaves blade_orbit as the mode, which the plain use below then
			// starts.
			use(true);
			class_1642 near = spawn(class_1299.ZOMBIE, 2002.0, 0.5);
			GearDriver.world().particles.clear();
			use(false);
			host.tick(30);
			assertTrue(player.method_6115());
			assertNotNull(ClientOrbitStates.get(player.method_5667()), "the client was told the orbit started");
			assertTrue(near.getHealth() < 20.0F, "the ring of blades hits the zombie beside the player");
			assertTrue(GearDriver.world().particles.stream().anyMatch(p -> p.type() == class_2398.field_11215));

			before = System.currentTimeMillis();
			player.stopUsingItem();
			host.tick();
			assertNull(ClientOrbitStates.get(player.method_5667()), "the client was told the orbit stopped");
			// The 2 s recovery is halved at level 15, halfway from the unlock at 10 to 20.
			assertTrue(readyAt(sword, "blade_orbit") >= before + 1_000 && readyAt(sword, "blade_orbit") <= System.currentTimeMillis() + 1_000);
			// A use made during recovery starts nothing.
			use(false);
			assertFalse(player.method_6115(), "no new orbit while it recovers");
		} finally {
			GearDriver.restore(1990, 63, -10, 2010, 66, 20);
		}
	}

	@Test
	void levelTwentySwordSetsBlueFireAndExecutesAboutOneHitInTen() {
		class_3222 player = HostFixture.freshPlayer(2100.5);
		try {
			class_1799 sword = hold(GearItems.EVOLUTIONARY_SWORD, 20, 0);
			// A fixed seed keeps the number of executions the same from run to run. The accepted
			// range of 2 to 12 out of 60 surrounds one in ten, which is six.
			player.method_59922().setSeed(2100L);
			int executed = 0;
			for (int i = 0; i < 60; i++) {
				class_1642 zombie = spawn(class_1299.ZOMBIE, 2101.5, 0.5);
				host.tick();
				player.attack(zombie);
				host.tick();
				// A plain level-20 hit takes 12 of the zombie's 20 health; only the executioner kills at once.
				if (zombie.hasDied()) executed++;
				else {
					// Fire aspect 4 at level 20: 4 x 80 ticks, less the tick since.
					assertEquals(319, zombie.getFireTicks());
					assertTrue(ClientBlueFireStates.isBlue(zombie.method_5628()), "the client burns it blue");
				}
				zombie.discard();
			}
			assertTrue(executed >= 2 && executed <= 12, "executed " + executed + " of 60");
			// The level-20 sword carries level 4 of field_9124 in its intrinsic enchantments.
			assertEquals(4, sword.method_57825(GearComponents.INTRINSIC_ENCHANTMENTS, java.util.Map.of())
					.get(net.minecraft.class_1893.field_9124.method_29177()));
		} finally {
			GearDriver.restore(2090, 63, -10, 2110, 66, 10);
		}
	}

	@Test
	void bladeOrbitPaysEveryTwentyHeldTicksAndEndsWhenItCannotPay() {
		class_3222 player = HostFixture.freshPlayer(2200.5);
		try {
			class_1799 sword = hold(GearItems.EVOLUTIONARY_SWORD, 10, 2);
			use(false);
			// Twenty held ticks cost one XP: 2 becomes 1, the next 20 ticks bring it to 0, and the
			// 20 after that end the use.
			host.tick(20);
			assertEquals(1, GearProgression.xp(sword), "one XP for the first 20 held ticks at level 10");
			assertNotNull(ClientOrbitStates.get(player.method_5667()));
			host.tick(20);
			assertEquals(0, GearProgression.xp(sword));
			host.tick(20);
			assertFalse(player.method_6115(), "with nothing left to pay the use ends");
			assertNull(ClientOrbitStates.get(player.method_5667()), "and the client hears the orbit stop");

			// This is a fresh level-10 sword with 5 XP, stopped at once. At level 10 the full 2 s
			// recovery applies, compared with 1 s at level 15.
			hold(GearItems.EVOLUTIONARY_SWORD, 10, 5);
			sword = player.method_6047();
			use(false);
			long before = System.currentTimeMillis();
			player.stopUsingItem();
			assertTrue(readyAt(sword, "blade_orbit") >= before + 2_000 && readyAt(sword, "blade_orbit") <= System.currentTimeMillis() + 2_000);
		} finally {
			GearDriver.restore(2190, 63, -10, 2210, 66, 10);
		}
	}

	@Test
	void abilitiesReachOnlyHostilesInTheOpen() {
		HostFixture.freshPlayer(2300.5);
		try {
			hold(GearItems.EVOLUTIONARY_SWORD, 15, 50);
			class_1642 open = spawn(class_1299.ZOMBIE, 2302.0, 0.5);
			class_1642 walled = spawn(class_1299.ZOMBIE, 2298.0, 0.5);
			class_1430 cow = spawn(class_1299.COW, 2300.5, 2.0);
			// A three-block stone wall at x 2299 stands between the player at 2300.5 and the
			// walled zombie at 2298, while the open zombie at 2302 has a clear path.
			for (int y = 64; y < 67; y++) GearDriver.world().method_8501(new class_2338(2299, y, 0), class_2246.STONE.method_9564());
			use(false);
			host.tick(12);
			HostFixture.host().player().stopUsingItem();
			assertTrue(open.getHealth() < 20.0F);
			assertEquals(20.0F, walled.getHealth(), "the orbit does not cut through stone");
			// The cow must still be at 10 health after the same orbit.
			assertEquals(10.0F, cow.getHealth(), "nor hit animals");

			// Earth break: the wave ends at the wall in its path.
			use(true);
			use(true);
			GearDriver.look(30.0F);
			// A stone row at y 65, z 4, spanning x 2298 to 2302, crosses the wave's path, with the
			// zombie behind it at z 6.5.
			for (int x = 2298; x <= 2302; x++) GearDriver.world().method_8501(new class_2338(x, 65, 4), class_2246.STONE.method_9564());
			class_1309 behind = spawn(class_1299.ZOMBIE, 2300.5, 6.5);
			use(false);
			assertEquals(20.0F, behind.getHealth());
		} finally {
			GearDriver.restore(2290, 63, -10, 2310, 67, 10);
		}
	}

	@Test
	void executionerSparesBossesAndSwordsBelowTwenty() {
		class_3222 player = HostFixture.freshPlayer(2400.5);
		try {
			hold(GearItems.EVOLUTIONARY_SWORD, 20, 0);
			// Thirty fresh withers are each hit once by the level-20 sword, and none may die from
			// it.
			for (int i = 0; i < 30; i++) {
				class_1528 wither = spawn(class_1299.WITHER, 2401.5, 0.5);
				player.attack(wither);
				assertFalse(wither.hasDied(), "a wither is never executed");
				wither.discard();
			}
			// Dropping to level 19 switches the executioner off, so none of the 30 zombies may die
			// from a single hit.
			hold(GearItems.EVOLUTIONARY_SWORD, 19, 0);
			for (int i = 0; i < 30; i++) {
				class_1642 zombie = spawn(class_1299.ZOMBIE, 2401.5, 0.5);
				player.attack(zombie);
				assertFalse(zombie.hasDied(), "below level 20 no hit kills outright");
				zombie.discard();
			}
		} finally {
			GearDriver.restore(2390, 63, -10, 2410, 66, 10);
		}
	}
}
