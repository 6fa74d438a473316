/*
 * Checks enchantments gear gains from its level once carried a tick: looting on swords and
 * protection on low-level chestplates, a sneak-use toggle between fortune and silk touch on a
 * level-10 pickaxe, and how experience orbs split between mending repair, gear XP and the player.
 * Stacks come from Gear.gear with a level and XP, and host ticks let the server give each stack
 * its level's state.
 */
package com.talvitor.libertygear.progression;

import static com.talvitor.libertygear.progression.Gear.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.item.GearItems;

import net.minecraft.class_1268;
import net.minecraft.class_1303;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_3222;
import net.minecraft.host.GameHost;

import org.junit.jupiter.api.Test;

/** Job 6: enchantments by level, the pickaxe's harvest mode, mending orbs. */
class EnchantmentTest {
	@Test
	void carriedSwordsGainLootingAndArmorBelowLevelTenProtectionUpToThreeByLevel() {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(1850.5);
		// Paired by index: a sword at levels[i] expects looting[i] and a chestplate at
		// armorLevels[i] expects protection[i], so sword level 8 gives 1, level 20 gives 7, and
		// protection stops at 3.
		int[] levels = {8, 9, 10, 15, 20};
		int[] looting = {1, 3, 4, 5, 7};
		int[] armorLevels = {5, 6, 7, 8, 9};
		int[] protection = {1, 2, 3, 3, 3};
		for (int i = 0; i < levels.length; i++) {
			// Swords fill slots 10 to 14 and chestplates 20 to 24, carried but neither held nor
			// worn.
			player.method_31548().main[10 + i] = gear(GearItems.EVOLUTIONARY_SWORD, levels[i], 0);
			player.method_31548().main[20 + i] = gear(GearItems.EVOLUTIONARY_CHESTPLATE, armorLevels[i], 0);
		}
		host.tick();
		for (int i = 0; i < levels.length; i++) {
			assertEquals(looting[i], class_1890.levelOf(class_1893.field_9110, player.method_31548().main[10 + i]), "level " + levels[i]);
			assertEquals(protection[i], class_1890.levelOf(class_1893.field_9111, player.method_31548().main[20 + i]), "armor level " + armorLevels[i]);
		}
	}

	@Test
	void sneakUseTogglesALevelTenPickaxeBetweenFortuneAndSilkTouch() {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(1860.5);
		// At level 10 the pickaxe starts with fortune (field_9130) at 4.
		class_1799 pickaxe = hold(player, gear(GearItems.EVOLUTIONARY_PICKAXE, 10, 0));
		assertEquals(4, class_1890.levelOf(class_1893.field_9130, pickaxe));
		// Sneak is held on the client and passed on by a tick before the uses.
		host.client.field_1690.field_1832.setPressed(true);
		host.tick();
		// The first use swaps to silk touch 1 with fortune 0, the second back to fortune 4, each
		// announcing the mode.
		for (int[] fortuneAndSilk : new int[][] {{0, 1}, {4, 0}}) {
			player.field_13974.interactItem(class_1268.field_5808);
			assertEquals(fortuneAndSilk[0], class_1890.levelOf(class_1893.field_9130, pickaxe));
			assertEquals(fortuneAndSilk[1], class_1890.levelOf(class_1893.field_9099, pickaxe));
			assertEquals(fortuneAndSilk[1] == 1 ? "Harvest mode: Silk Touch" : "Harvest mode: Fortune", player.messages.getLast().getString());
		}
		host.client.field_1690.field_1832.setPressed(false);
		host.tick();
	}

	@Test
	void orbsMendAndFeedMendingGearOrElseGoToThePlayer() {
		class_3222 player = HostFixture.freshPlayer(1870.5);
		class_1799 boots = gear(GearItems.EVOLUTIONARY_BOOTS, 9, 0);
		player.method_31548().armor[0] = boots;
		class_1799 sword = hold(player, gear(GearItems.EVOLUTIONARY_SWORD, 11, 0));
		sword.method_7974(40);
		boots.method_7974(20);
		int experience = player.totalExperience;
		orb(player, 10);
		// 5 points repair 10 durability, times 1.1 at level 11; the other 5 are gear XP. Armor mends from level 10.
		assertEquals(29, sword.method_7919());
		assertEquals(5, xp(sword));
		// Level-9 boots don't mend, so they keep their 20.
		assertEquals(20, boots.method_7919());
		// Half of 60, 30, goes to repair, more than the 29 left needs; the other 30 raises the
		// sword's XP from 5 to 35.
		orb(player, 60);
		assertEquals(0, sword.method_7919());
		assertEquals(35, xp(sword));
		orb(player, 7);
		assertEquals(42, xp(sword), "an undamaged mending piece takes the whole orb");
		// Every orb so far went to the gear, so the player's experience is unchanged.
		assertEquals(experience, player.totalExperience);
		// Emptying the held slot leaves only the level-9 boots, which don't mend.
		player.method_31548().main[0] = class_1799.field_8037;
		orb(player, 7);
		assertEquals(experience + 7, player.totalExperience, "without mending gear the player keeps the orb");
	}

	static void orb(class_3222 player, int amount) {
		// Spawned on the player; one tick lets it be collected.
		player.method_37908().method_8649(new class_1303(player.method_37908(), player.method_23317(), player.method_23318(), player.method_23321(), amount));
		HostFixture.host().tick();
	}
}
