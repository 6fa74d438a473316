/*
 * Drives the evolutionary bow through real draws on the game host and checks arrow counts, speeds,
 * tags and effects across its level bands: drawing without arrows and 1.25 speed from level 10,
 * three arrows and ice at 15, a lightning mode toggled from 18, and inventory arrows below 10.
 * Combat.shoot returns only arrows that appeared at release, and Combat.primary picks the one
 * tagged with the bow level, so the side arrows of a triple shot don't affect the checks.
 */
package com.talvitor.libertygear.combat;

import static com.talvitor.libertygear.combat.Combat.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.item.GearItems;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.junit.jupiter.api.Test;

class BowTest {
	@Test
	void levelTenDrawsWithoutArrowsFasterAndLevelFifteenFiresThreeTaggedArrowsWhoseIceSlowsAndPierces() {
		class_3222 player = Combat.player(3000.5);
		Combat.gear(player, GearItems.EVOLUTIONARY_BOW, class_1304.field_6173, 10);
		class_1642 zombie = Combat.zombie(player, 0, 12);
		// The inventory holds no arrows, which level 10 allows.
		List<class_1665> shot = Combat.shoot(player, 20);
		assertEquals(1, shot.size());
		// A full draw shoots at 3 blocks a tick (give or take the spread); level 10 multiplies that by 1.25.
		assertEquals(3.75, shot.get(0).method_18798().method_1033(), 0.2);
		// Only the level tag: no element or pierce at level 10.
		assertEquals(Set.of("liberty_gear:bow_level_10"), shot.get(0).method_5752());
		HOST.tick(5);
		// 3.75 × 2 = 7.5, rounded up to 8, so the zombie's 20 health falls to 12 or less.
		assertTrue(zombie.getHealth() <= 12.0F, "hit for at least ceil(3.75 x 2): " + zombie.getHealth());
		// Removed so it can't stand in the way of the level-15 shot.
		zombie.discard();

		Combat.gear(player, GearItems.EVOLUTIONARY_BOW, class_1304.field_6173, 15);
		class_1642 target = Combat.zombie(player, 0, 12);
		// Six blocks past the target on the same line, where a piercing arrow goes on after its
		// first hit.
		class_1642 behind = Combat.zombie(player, 0, 18);
		shot = Combat.shoot(player, 20);
		assertEquals(3, shot.size());
		class_1665 primary = Combat.primary(shot);
		// The base 3 times 1.5 at level 15.
		assertEquals(4.5, primary.method_18798().method_1033(), 0.2);
		assertTrue(primary.method_5752().containsAll(Set.of("liberty_gear:bow_level_15", "liberty_gear:pierce_3", "liberty_gear:ice")), primary.method_5752()::toString);
		HOST.tick(5);
		assertNotNull(target.method_6112(class_1294.field_5909), "the ice arrow slows what it hits");
		assertTrue(target.method_32312() > 0, "and freezes it");
		// Pierce reaches the zombie six blocks further along the flight for 4 damage.
		assertEquals(16.0F, behind.getHealth());
	}

	@Test
	void sneakKeyTogglesALevelEighteenBowToLightningThatStrikesAndChains() {
		class_3222 player = Combat.player(3100.5);
		Combat.gear(player, GearItems.EVOLUTIONARY_BOW, class_1304.field_6173, 18);
		Combat.wornKey(true);
		assertTrue(Combat.messages(player).contains("Mode: lightning"), Combat.messages(player)::toString);
		class_1642 target = Combat.zombie(player, 0, 12);
		// Two blocks aside and one further than the target, about 2.2 blocks from it, close enough
		// for the chain.
		class_1642 near = Combat.zombie(player, 2, 13);
		class_3218 world = player.method_51469();
		// Sounds made so far; only those after this count, as the shared world keeps earlier
		// tests' sounds.
		int sounds = world.sounds.size();
		class_1665 primary = Combat.primary(Combat.shoot(player, 20));
		assertTrue(primary.method_5752().contains("liberty_gear:lightning") && !primary.method_5752().contains("liberty_gear:ice"), primary.method_5752()::toString);
		HOST.tick(5);
		// Both zombies were struck by a bolt (thunder, fire) and the chain hurt the neighbour.
		assertTrue(world.sounds.subList(sounds, world.sounds.size()).stream().filter(sound -> sound.category() == class_3419.WEATHER).count() >= 2);
		assertTrue(target.getFireTicks() > 0 && near.getFireTicks() > 0);
		assertTrue(near.getHealth() < 20.0F);

		Combat.wornKey(true);
		// A second sneaked tap turns the mode back to ice.
		assertEquals("Mode: ice", Combat.messages(player).getLast());
	}

	@Test
	void belowLevelTenTheBowNeedsArrowsFromTheInventoryAndBelowEighteenKeepsItsElement() {
		class_3222 player = Combat.player(3200.5);
		Combat.gear(player, GearItems.EVOLUTIONARY_BOW, class_1304.field_6173, 9);
		// With no arrows in the inventory a level-9 bow's use returns field_5814 and method_6115
		// stays false.
		assertEquals(class_1269.field_5814, player.field_13974.interactItem(class_1268.field_5808));
		assertFalse(player.method_6115());
		// Two arrows in inventory slot 5; the shot takes one.
		player.method_31548().main[5] = new class_1799(class_1802.field_8107, 2);
		List<class_1665> shot = Combat.shoot(player, 20);
		assertEquals(1, shot.size());
		assertEquals(1, player.method_31548().main[5].method_7947());
		// No speed multiplier below level 10.
		assertEquals(3.0, shot.get(0).method_18798().method_1033(), 0.2);

		Combat.gear(player, GearItems.EVOLUTIONARY_BOW, class_1304.field_6173, 17);
		Combat.wornKey(true);
		// At level 17 a sneaked tap gives no Mode message, as the toggle starts at 18.
		assertFalse(Combat.messages(player).stream().anyMatch(line -> line.startsWith("Mode")), Combat.messages(player)::toString);
	}

	@Test
	void tripleShotNeedsAFullDrawAndIceFreezesWaterThenWaitsForItsCooldown() {
		class_3222 player = Combat.player(3300.5);
		Combat.gear(player, GearItems.EVOLUTIONARY_BOW, class_1304.field_6173, 16);
		// Five ticks at level 16 count as eleven: a partial draw, one arrow.
		assertEquals(1, Combat.shoot(player, 5).size());
		// Sets the main-hand bow's elemental_shot cooldown to 0 so the full shot below can carry
		// ice.
		HOST.runCommand("libertygear setcooldown Player mainhand elemental_shot 0");

		// Shot straight down, the ice arrow freezes the water beside the player's feet.
		class_2338 water = player.method_24515().method_10069(1, -1, 0);
		class_3218 world = player.method_51469();
		world.method_8501(water, class_2246.field_10382.method_9564());
		// The tick passes the client's pitch of 90 to the server, so the next shot goes straight
		// down.
		HOST.client.field_1724.setPitch(90.0F);
		HOST.tick();
		assertTrue(Combat.primary(Combat.shoot(player, 20)).method_5752().contains("liberty_gear:ice"));
		HOST.tick(3);
		assertTrue(world.method_8320(water).method_27852(class_2246.field_10110));
		// A second shot at once has no ice, as the first ice shot's cooldown is running.
		assertFalse(Combat.primary(Combat.shoot(player, 20)).method_5752().contains("liberty_gear:ice"), "ice waits for its cooldown");
		world.method_8501(water, class_2246.GRASS_BLOCK.method_9564());

		// Ice shots belong to levels 15 to 19.
		Combat.gear(player, GearItems.EVOLUTIONARY_BOW, class_1304.field_6173, 20);
		assertFalse(Combat.primary(Combat.shoot(player, 20)).method_5752().contains("liberty_gear:ice"));
	}
}
