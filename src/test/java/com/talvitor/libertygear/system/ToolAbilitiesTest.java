/*
 * Drives the evolutionary tools' modes through GearDriver and the host player. hold puts gear of a
 * given level and XP in hand, and use(true) is a sneak-use and use(false) a plain use that step
 * through modes. breakBlock breaks through the player's field_13974 so the chosen mode acts on the
 * break, and count tallies blocks of one kind in a box. Most tests work around their own x and
 * call GearDriver.restore in a finally block so their world changes do not reach other tests.
 */
package com.talvitor.libertygear.system;

import static com.talvitor.libertygear.GearDriver.actionBar;
import static com.talvitor.libertygear.GearDriver.block;
import static com.talvitor.libertygear.GearDriver.hold;
import static com.talvitor.libertygear.GearDriver.spawn;
import static com.talvitor.libertygear.GearDriver.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.GearDriver;
import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.config.GearConfig;
import com.talvitor.libertygear.item.GearItems;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

/** Job 8: the tool modes a player picks by using the tool, and what breaking, clicking and hitting then do. */
class ToolAbilitiesTest {
	private static int count(int x0, int y0, int z0, int x1, int y1, int z1, class_2248 kind) {
		int found = 0;
		// All bounds are inclusive, so a box from 2495 to 2505 spans 11 blocks per axis.
		for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) if (block(x, y, z).method_27852(kind)) found++;
		return found;
	}

	private static void breakBlock(int x, int y, int z) {
		HostFixture.host().player().field_13974.tryBreakBlock(new class_2338(x, y, z));
	}

	private static void charge(class_1799 pickaxe) {
		// A full charge: 20 + 20 + 10 = 50.
		pickaxe.method_57379(GearComponents.PICKAXE_BLAST_CHARGE, Map.of(PickaxeBlast.TNT, 20, PickaxeBlast.FIRE_CHARGE, 20, PickaxeBlast.BLAZE_POWDER, 10));
	}

	@Test
	void breakingInAModeRunsIt() {
		HostFixture.freshPlayer(2500.5);
		try {
			// Blast mining: a charged level-9 pickaxe cycles on plain use; a sphere of radius 4, at most 64 blocks.
			class_1799 pickaxe = hold(GearItems.EVOLUTIONARY_PICKAXE, 9, 0);
			charge(pickaxe);
			use(false);
			breakBlock(2500, 40, 0);
			// 65 air: the broken block and the 64-block limit of the sphere.
			assertEquals(65, count(2495, 35, -5, 2505, 45, 5, class_2246.AIR));
			// Outside radius 4 nothing may be air; for example, offset (4, 1, 0) with 17 must stay
			// solid.
			for (int x = -5; x <= 5; x++) for (int y = -5; y <= 5; y++) for (int z = -5; z <= 5; z++)
				assertTrue(x * x + y * y + z * z <= 16 || !block(2500 + x, 40 + y, z).method_26215());

			// Vein miner: the connected diamond ore; each extra block gives a quarter of its 25 XP.
			pickaxe = hold(GearItems.EVOLUTIONARY_PICKAXE, 15, 0);
			use(false);
			// Five ore in a row, and the break starts at the row's first block.
			for (int x = 2510; x < 2515; x++) GearDriver.world().method_8501(new class_2338(x, 50, 0), class_2246.field_10442.method_9564());
			breakBlock(2510, 50, 0);
			assertEquals(0, count(2510, 50, 0, 2514, 50, 0, class_2246.field_10442));
			// 25 for the broken block, and a quarter of 25 rounded down to 6 for each of the four
			// others: 49.
			assertEquals(25 + 4 * 6, GearProgression.xp(pickaxe));

			// Deep earth: a 3x3 plane across the way the player faces (south).
			hold(GearItems.EVOLUTIONARY_PICKAXE, 20, 0);
			use(false);
			use(false);
			breakBlock(2520, 50, 3);
			// Only nine blocks are gone from the 3x3x3 box, all in the z = 3 plane, so nothing was
			// dug along the facing.
			assertEquals(9, count(2519, 49, 2, 2521, 51, 4, class_2246.AIR));
			assertEquals(9, count(2519, 49, 3, 2521, 51, 3, class_2246.AIR));

			// Timber: the whole tree.
			hold(GearItems.EVOLUTIONARY_AXE, 15, 0);
			use(true);
			// A six-log trunk with one side log at y = 68.
			for (int y = 64; y < 70; y++) GearDriver.world().method_8501(new class_2338(2530, y, 0), class_2246.OAK_LOG.method_9564());
			GearDriver.world().method_8501(new class_2338(2531, 68, 0), class_2246.OAK_LOG.method_9564());
			breakBlock(2530, 64, 0);
			assertEquals(0, count(2529, 64, -1, 2532, 70, 1, class_2246.OAK_LOG));

			// Excavator at 15 takes a 3x3 plane; terraform at 20 a 7x7 one, again on the next break in its window.
			hold(GearItems.EVOLUTIONARY_SHOVEL, 15, 0);
			use(true);
			use(true);
			breakBlock(2540, 62, 3);
			assertEquals(9, count(2539, 61, 3, 2541, 63, 3, class_2246.AIR));
			class_1799 shovel = hold(GearItems.EVOLUTIONARY_SHOVEL, 20, 0);
			// Three sneak-uses at level 20 reach terraform, one more than the two that reached
			// excavator at 15.
			use(true);
			use(true);
			use(true);
			assertEquals("Mode: terraform", actionBar().getLast());
			// A set seed keeps the randomness used during these breaks the same on every run.
			GearDriver.world().field_9229.setSeed(2550L);
			breakBlock(2550, 62, 3);
			breakBlock(2550, 62, 8);
			// The 7x7 planes stand across the facing; their lowest row is stone, which a shovel leaves.
			for (int z : new int[] {3, 8}) {
				// The plane spans y 59 to 65 around the hit at 62; the box reads rows 59 to 63, 35
				// cells, where the stone row keeps 7 and 28 are air.
				assertEquals(28, count(2547, 59, z, 2553, 63, z, class_2246.AIR));
				assertEquals(7, count(2547, 59, z, 2553, 59, z, class_2246.STONE));
			}
			// Unbreaking 5 spares most points, but 54 extra blocks still wear it beyond the two the player broke.
			assertTrue(shovel.method_7919() > 2, "extra blocks wear the shovel: " + shovel.method_7919());
		} finally {
			GearDriver.restore(2490, 30, -10, 2560, 72, 12);
		}
	}

	@Test
	void lookingDownTheExcavatorTakesAFlatSquare() {
		HostFixture.freshPlayer(2570.5);
		try {
			hold(GearItems.EVOLUTIONARY_SHOVEL, 15, 0);
			use(true);
			use(true);
			// A pitch of 90 looks straight down, so the plane lies flat.
			GearDriver.look(90.0F);
			breakBlock(2570, 63, 0);
			assertEquals(9, count(2569, 63, -1, 2571, 63, 1, class_2246.AIR));
			assertEquals(0, count(2569, 62, -1, 2571, 62, 1, class_2246.AIR), "nothing below the ground's top layer");
		} finally {
			GearDriver.restore(2565, 58, -5, 2575, 66, 5);
		}
	}

	@Test
	void pathMakerShatterAndCleave() {
		class_3222 player = HostFixture.freshPlayer(2600.5);
		try {
			// Path maker: a strip 8 long and 3 wide from the clicked dirt; a covered block stays.
			class_1799 shovel = hold(GearItems.EVOLUTIONARY_SHOVEL, 10, 0);
			// One sneak-use at level 10 selects path_maker, as the cycling test shows.
			use(true);
			// The stone covers the block below it at (2600, 63, 5).
			GearDriver.world().method_8501(new class_2338(2600, 64, 5), class_2246.STONE.method_9564());
			class_1269 result = player.field_13974.interactBlock(class_1268.field_5808,
					new class_3965(new class_243(2600.5, 64.0, 2.5), class_2350.UP, new class_2338(2600, 63, 2), false));
			assertEquals(class_1269.field_5812, result);
			// The strip runs over x 2599 to 2601 and z 2 to 9, 24 blocks, and the covered one
			// leaves 23.
			assertEquals(23, count(2599, 63, 2, 2601, 63, 9, class_2246.field_10194));
			assertTrue(block(2600, 63, 5).method_27852(class_2246.GRASS_BLOCK));
			// One XP per three blocks in integer division: 23 / 3 = 7.
			assertEquals(23 / 3, GearProgression.xp(shovel));

			// Shatter: sneak-using a level-20 axe on a mob wears its armor and weakens and slows it.
			hold(GearItems.EVOLUTIONARY_AXE, 20, 0);
			class_1642 armored = spawn(class_1299.ZOMBIE, 2601.5, 1.5);
			armored.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
			// Holds the sneak binding through one tick so the player is sneaking when it uses the
			// axe.
			HostFixture.host().client.field_1690.field_1832.setPressed(true);
			HostFixture.host().tick();
			assertEquals(class_1269.field_5812, player.field_13974.interactEntity(armored, class_1268.field_5808));
			// Released so later steps use the axe without sneaking.
			HostFixture.host().client.field_1690.field_1832.setPressed(false);
			assertEquals(40, armored.method_6118(class_1304.field_6169).method_7919());
			assertTrue(armored.method_6059(class_1294.field_5911) && armored.method_6059(class_1294.field_5909));
			armored.discard();

			// Cleave: a falling hit with a level-10 axe also hits the hostiles around the target.
			hold(GearItems.EVOLUTIONARY_AXE, 10, 0);
			class_1642 target = spawn(class_1299.ZOMBIE, 2601.5, 0.5);
			class_1642 beside = spawn(class_1299.ZOMBIE, 2603.0, 0.5);
			class_1642 far = spawn(class_1299.ZOMBIE, 2610.5, 0.5);
			// Lifted off the ground with a fall distance of 1.5 so the hit counts as a falling
			// one.
			player.method_5814(2600.5, 65.5, 0.5);
			player.method_24830(false);
			player.field_6017 = 1.5F;
			player.attack(target);
			// The neighbour takes some damage, but less than the target.
			assertTrue(beside.getHealth() < 20.0F && beside.getHealth() > target.getHealth());
			// Nine blocks from the target, far keeps its 20 health.
			assertEquals(20.0F, far.getHealth());
		} finally {
			GearDriver.restore(2590, 60, -10, 2615, 66, 12);
		}
	}

	@Test
	void modeCyclingFollowsTheLevelRules() {
		HostFixture.freshPlayer(2700.5);
		class_1799 sword = hold(GearItems.EVOLUTIONARY_SWORD, 9, 0);
		use(true);
		assertEquals(List.of(), actionBar(), "no sword modes below level 10");
		sword = hold(GearItems.EVOLUTIONARY_SWORD, 10, 0);
		use(true);
		use(true);
		// Both sneak-uses report blade_orbit, the only sword mode open at 10.
		assertEquals(List.of("Mode: blade_orbit", "Mode: blade_orbit"), actionBar(), "earth break waits for 15");

		class_1799 pickaxe = hold(GearItems.EVOLUTIONARY_PICKAXE, 12, 0);
		// class_1269.field_5811 here, not the field_5812 that the handled uses in other tests
		// return.
		assertEquals(class_1269.field_5811, use(false), "no plain-use cycling without blast or level 15");
		use(true);
		assertEquals(List.of("Harvest mode: Silk Touch"), actionBar(), "from level 10 sneak-use is the harvest toggle");
		// The harvest toggle leaves ABILITY_MODE at normal.
		assertEquals(LibertyGearMod.id("normal"), pickaxe.method_57824(GearComponents.ABILITY_MODE));
		pickaxe = hold(GearItems.EVOLUTIONARY_PICKAXE, 9, 0);
		charge(pickaxe);
		use(true);
		use(false);
		// On the charged level-9 pickaxe, sneak-use reaches blast_mining and plain use goes back
		// to normal.
		assertEquals(List.of("Mode: blast_mining", "Mode: normal"), actionBar());

		hold(GearItems.EVOLUTIONARY_SHOVEL, 10, 0);
		use(true);
		use(true);
		assertEquals(List.of("Mode: path_maker", "Mode: normal"), actionBar());
		hold(GearItems.EVOLUTIONARY_AXE, 10, 0);
		use(true);
		assertEquals(List.of("Mode: normal"), actionBar(), "no axe modes before timber at 15");
	}

	@Test
	void veinMinerStaysOnItsOreAndStopsAtItsLimit() {
		HostFixture.freshPlayer(2800.5);
		// The configured limit is kept here and put back in finally, because SERVER is shared.
		int limit = GearConfig.SERVER.veinMinerLimit;
		try {
			GearConfig.SERVER.veinMinerLimit = 4;
			hold(GearItems.EVOLUTIONARY_PICKAXE, 15, 0);
			use(false);
			for (int x = 2800; x < 2810; x++) GearDriver.world().method_8501(new class_2338(x, 50, 0), class_2246.field_10442.method_9564());
			GearDriver.world().method_8501(new class_2338(2800, 51, 0), class_2246.field_10212.method_9564());
			breakBlock(2800, 50, 0);
			// 4 scaled by 1.5 at level 15: six more than the broken one.
			assertEquals(3, count(2800, 50, 0, 2809, 50, 0, class_2246.field_10442));
			// The broken block and six more clear 2800 to 2806, leaving 2807 to 2809, the three
			// counted above.
			assertTrue(block(2807, 50, 0).method_27852(class_2246.field_10442));
			assertTrue(block(2800, 51, 0).method_27852(class_2246.field_10212), "iron ore is another vein");
		} finally {
			GearConfig.SERVER.veinMinerLimit = limit;
			GearDriver.restore(2795, 45, -5, 2815, 55, 5);
		}
	}

	@Test
	void areaBreaksLeaveWhatTheToolCannotTakeAndBlastWaitsForItsCooldown() {
		HostFixture.freshPlayer(2850.5);
		try {
			hold(GearItems.EVOLUTIONARY_PICKAXE, 20, 0);
			// Two plain uses at level 20 select the same 3x3 plane mode as in the first test.
			use(false);
			use(false);
			GearDriver.world().method_8501(new class_2338(2849, 58, 3), class_2246.FURNACE.method_9564());
			GearDriver.world().method_8501(new class_2338(2851, 58, 3), class_2246.BEDROCK.method_9564());
			breakBlock(2850, 59, 3);
			assertEquals(List.of(true, true, true), List.of(block(2849, 58, 3).method_27852(class_2246.FURNACE),
					block(2851, 58, 3).method_27852(class_2246.BEDROCK), block(2850, 60, 3).method_27852(class_2246.DIRT)));
			assertEquals(4, count(2849, 58, 3, 2851, 60, 3, class_2246.AIR), "the stone of the plane, no dirt");

			class_1799 pickaxe = hold(GearItems.EVOLUTIONARY_PICKAXE, 9, 0);
			charge(pickaxe);
			use(false);
			// The first blast starts the cooldown, so the second, 10 blocks away, runs as a plain
			// break.
			breakBlock(2870, 40, 0);
			breakBlock(2880, 40, 0);
			assertEquals(1, count(2875, 35, -5, 2885, 45, 5, class_2246.AIR), "inside the 3 s cooldown only the block itself breaks");
		} finally {
			GearDriver.restore(2840, 30, -10, 2890, 66, 10);
		}
	}
}
