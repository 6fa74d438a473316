/*
 * Exercises how gear earns XP and levels on the game host: sword damage and kills up to a capped
 * ready state, halved repeat kills in a chunk and smaller animal kills, XP only from blocks the
 * player didn't place, armor wear and shield blocks, level-ups that carry XP and repair, and the
 * 90% kept at death. Each test uses its own x, and most clear nearby entities at the end with
 * discardAround.
 */
package com.talvitor.libertygear.progression;

import static com.talvitor.libertygear.progression.Gear.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.item.GearItems;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_9334;
import net.minecraft.host.GameHost;

import org.junit.jupiter.api.Test;

/** Job 2: gear XP from fighting, mining, armor and shields; levels, gates, death. */
class GearXpTest {
	@Test
	void swordHitsAndKillFillLevelOneAndHoldReadyWithOneMessage() {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(1000.5);
		class_1799 sword = hold(player, gear(GearItems.EVOLUTIONARY_SWORD, 1, 0));
		class_1308 zombie = spawn(class_1299.ZOMBIE, player, 1000.5, 2.0);
		player.attack(zombie);
		assertEquals(5, xp(sword), "a 5-damage hit gives 5 XP");
		// Hits every 11 ticks, so each swing lands, until the zombie dies.
		while (zombie.method_5805()) {
			host.tick(11);
			player.attack(zombie);
		}
		// 15 from hits + 70% of the zombie's 20 would pass the sword's level-1 cap of ceil(25 * 0.9) = 23.
		assertEquals(1, level(sword));
		assertEquals(23, xp(sword));
		assertTrue(isReady(sword));
		assertEquals(true, sword.method_57824(class_9334.field_49641), "a ready stack glints");
		// A fresh zombie hit while the sword is ready adds no XP and no second message.
		player.attack(spawn(class_1299.ZOMBIE, player, 1000.5, 2.0));
		assertEquals(23, xp(sword), "a ready stack gains nothing");
		assertEquals(1, count(player, "Ready to upgrade to level 2!"));
		discardAround(player);
	}

	@Test
	void repeatedKillsInAChunkAreHalvedAndAnimalsGiveAFifth() {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(1100.5);
		class_1799 sword = hold(player, gear(GearItems.EVOLUTIONARY_SWORD, 11, 0));
		long before = 0;
		long[] gains = new long[3];
		for (int i = 0; i < 3; i++) {
			class_1308 zombie = spawn(class_1299.ZOMBIE, player, 1100.5, 2.0);
			// One health left, so one hit kills and only kill XP counts.
			zombie.method_6033(1.0F);
			player.attack(zombie);
			gains[i] = xp(sword) - before;
			before = xp(sword);
			host.tick(5);
		}
		// A killing hit is no damage XP; the kill pool 20, then 10, then 5, gives the weapon 70%.
		assertEquals(14, gains[0]);
		assertEquals(7, gains[1]);
		// The third pool of 5 gives 70% = 3.5, rounded to 4.
		assertEquals(4, gains[2]);
		host.tick(30);
		class_1308 cow = spawn(class_1299.COW, player, 1100.5, 2.0);
		cow.method_6033(1.0F);
		player.attack(cow);
		// A cow (10 health) is worth 20% of 10 = 2, and 70% of that rounds to 1.
		assertEquals(1, xp(sword) - before);
		discardAround(player);
	}

	@Test
	void onlyUnplacedBlocksArmorWearAndShieldBlocksGiveXp() {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(1200.5);
		class_3218 world = player.method_51469();
		class_2338 placed = new class_2338(1202, 64, 0);
		class_2338 natural = new class_2338(1203, 64, 0);
		player.method_31548().main[1] = new class_1799(class_1802.DIAMOND_ORE);
		player.method_31548().selectedSlot = 1;
		// Places the ore on top of the block below placed, so it lands at placed as a
		// player-placed block.
		player.field_13974.interactBlock(class_1268.field_5808, hitTop(placed.down()));
		assertEquals(class_2246.field_10442, world.method_8320(placed).method_26204());
		class_1799 pickaxe = hold(player, gear(GearItems.EVOLUTIONARY_PICKAXE, 1, 0));
		player.field_13974.tryBreakBlock(placed);
		assertEquals(0, xp(pickaxe), "a block the player placed gives nothing");
		// Set directly in the world, not placed by the player.
		world.method_8501(natural, class_2246.field_10442.method_9564());
		player.field_13974.tryBreakBlock(natural);
		assertEquals(25, xp(pickaxe), "diamond ore fills the pickaxe's level-1 cap of 25");
		assertTrue(isReady(pickaxe));

		class_1799 chest = gear(GearItems.EVOLUTIONARY_CHESTPLATE, 1, 0);
		class_1799 shield = gear(GearItems.EVOLUTIONARY_SHIELD, 1, 0);
		// Chestplate worn and shield in the off hand at level 1; the tick gives them their level's
		// state.
		player.method_31548().armor[2] = chest;
		player.method_31548().offHand[0] = shield;
		host.tick();
		class_1308 zombie = spawn(class_1299.ZOMBIE, player, 1200.5, 2.0);
		// An unblocked hit: the chestplate wears by one and gains 1 XP.
		zombie.tryAttack(player);
		assertEquals(1, chest.method_7919(), "the hit wears the chestplate");
		assertEquals(1, xp(chest));
		host.tick(20);
		// The shield is raised and held six ticks so the next hit is blocked.
		player.field_13974.interactItem(class_1268.field_5810);
		host.tick(6);
		zombie.tryAttack(player);
		assertEquals(3, xp(shield), "a blocked 3-damage hit");
		assertEquals(1, xp(chest), "a blocked hit does not wear armor");
		player.stopUsingItem();
		discardAround(player);
	}

	@Test
	void levelUpRepairsHalfAnnouncesAndCarriesTheRest() {
		class_3222 player = HostFixture.freshPlayer(1300.5);
		class_1799 sword = hold(player, gear(GearItems.EVOLUTIONARY_SWORD, 11, 5620));
		// One point from breaking, so the level-up's repair is measurable.
		sword.method_7974(sword.method_7936() - 1);
		class_1308 zombie = spawn(class_1299.ZOMBIE, player, 1300.5, 2.0);
		zombie.method_6033(1.0F);
		// A kill pool of 20 gives 70% = 14, as in the repeated-kill test.
		player.attack(zombie);
		// cap(sword, 11) = 5625: 5620 + 14 leaves 9 at level 12.
		assertEquals(12, level(sword));
		assertEquals(9, xp(sword));
		// The wear drops by half of method_7936, rounded up: with 100 it would go from 99 to 49.
		assertEquals(sword.method_7936() - 1 - (int) Math.ceil(sword.method_7936() / 2.0), sword.method_7919());
		assertEquals(1, count(player, "Your gear reached level 12!"));
		assertTrue(player.method_51469().sounds.stream().anyMatch(s -> s.sound() == class_3417.field_14709 && s.pos().equals(player.method_24515())));
		discardAround(player);
	}

	@Test
	void deathKeepsNinetyPercentOfCurrentLevelXp() {
		class_3222 player = HostFixture.freshPlayer(1400.5);
		class_1799 boots = gear(GearItems.EVOLUTIONARY_BOOTS, 3, 55);
		player.method_31548().armor[0] = boots;
		class_1799 sword = hold(player, gear(GearItems.EVOLUTIONARY_SWORD, 11, 1000));
		// 1000 damage from a generic source kills the player.
		player.method_5643(player.method_48923().generic(), 1000.0F);
		assertEquals(900, xp(sword));
		// Boots at 55 keep 90% = 49.5, stored as 50.
		assertEquals(50, xp(boots));
		// The sword keeps level 11; only its XP is cut.
		assertEquals(11, level(sword));
		discardAround(player);
	}
}
