/*
 * Checks that the mod adds its gear to chests of some built-in loot tables and leaves other tables
 * untouched, including a data-pack table that replaces one it targets. open() places one chest at
 * CHEST and then, as many times as asked, empties it, sets the table and has the player use it. It
 * collects every non-empty stack from each roll and removes the chest at the end. Counts are
 * checked against wide ranges because each roll is random.
 */
package com.talvitor.libertygear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.system.GearProgression;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2595;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.host.GameHost;

import org.junit.jupiter.api.Test;

class GearLootTest {
	/**
	 * The chest sits a block and a half from x 4600.5, where both tests place the player, so the
	 * player can reach it.
	 */
	private static final class_2338 CHEST = new class_2338(4602, 64, 0);
	private final GameHost host = HostFixture.host();

	/** What opening a freshly placed chest of the table gives, over many chests. */
	private List<class_1799> open(class_3222 player, class_5321<class_52> table, int chests) {
		List<class_1799> loot = new ArrayList<>();
		player.method_51469().method_8501(CHEST, class_2246.CHEST.method_9564());
		class_2595 chest = (class_2595) player.method_51469().method_8321(CHEST);
		for (int i = 0; i < chests; i++) {
			// Emptying the slots and setting the table again lets the same chest be rolled many
			// times, with no stacks carried over between rolls.
			java.util.Arrays.fill(chest.items, class_1799.field_8037);
			chest.setLootTable(table, 0L);
			// Using the chest from above is what makes the table roll into its slots; without this
			// step the slots would stay empty.
			player.field_13974.interactBlock(class_1268.field_5808, new class_3965(new class_243(4602.5, 65.0, 0.5), class_2350.UP, CHEST, false));
			for (class_1799 stack : chest.items) if (!stack.method_7960()) loot.add(stack);
		}
		player.method_51469().method_8501(CHEST, class_2246.AIR.method_9564());
		return loot;
	}

	@Test
	void chestsOfTheBuiltInTablesRollTheGearPools() {
		class_3222 player = HostFixture.freshPlayer(4600.5);
		// End city chests may only gain wings: every collected stack must be wings, and the 20..85
		// window around 50 of 1000 absorbs the random spread.
		List<class_1799> endCity = open(player, class_39.field_274, 1000);
		assertTrue(endCity.stream().allMatch(stack -> stack.method_31574(GearItems.MAJESTIC_WINGS)));
		assertTrue(endCity.size() >= 20 && endCity.size() <= 85, "5% of 1000 end city chests hold wings: " + endCity.size());
		Set<class_1792> kinds = new HashSet<>();
		// Four other tables each add one evolutionary piece to about 2% of chests; pieces from the
		// last table arrive at level 2, those from the other three at level 1.
		for (class_5321<class_52> table : List.of(class_39.field_683, class_39.field_800, class_39.field_842, class_39.field_38438)) {
			List<class_1799> loot = open(player, table, 1000);
			assertTrue(loot.size() >= 5 && loot.size() <= 40, "2% of 1000 chests of " + table.method_29177() + ": " + loot.size());
			int level = table == class_39.field_38438 ? 2 : 1;
			for (class_1799 stack : loot) {
				assertTrue(GearProgression.isEvolutionary(stack), stack::toString);
				assertEquals(level, stack.method_57825(GearComponents.LEVEL, 0));
				kinds.add(stack.method_7909());
			}
		}
		// At least five different items across the four tables show that a random piece is picked
		// each time rather than a fixed one.
		assertTrue(kinds.size() >= 5, "one random gear piece each time: " + kinds);
		// A table outside the targeted ones yields nothing over 300 chests, so no gear is added
		// there.
		assertTrue(open(player, class_39.SIMPLE_DUNGEON, 300).isEmpty(), "other tables are left as they are");
	}

	@Test
	void aDataPackTableThatReplacesTheEndCityTableIsLeftAlone() throws IOException {
		class_3222 player = HostFixture.freshPlayer(4600.5);
		// A data pack under the game directory replaces the end city table with one diamond per
		// chest, and reload makes the server read it.
		Path pack = Path.of(System.getProperty("fabric.gameDir"), "datapacks", "wings_test");
		Path table = pack.resolve("data/minecraft/loot_table/chests/end_city_treasure.json");
		Files.createDirectories(table.getParent());
		Files.writeString(table, "{\"type\": \"minecraft:chest\", \"pools\": [{\"rolls\": 1, \"entries\": [{\"type\": \"minecraft:item\", \"name\": \"minecraft:diamond\"}]}]}");
		try {
			host.runCommand("reload");
			List<class_1799> loot = open(player, class_39.field_274, 300);
			// Exactly one stack per chest, all of them diamonds, shows that no wings were added on
			// top of the replacing table.
			assertEquals(300, loot.size());
			assertTrue(loot.stream().allMatch(stack -> stack.method_31574(class_1802.field_8477)), "only the pack's diamonds");
		} finally {
			// Walking in reverse order deletes files before their folders, so the pack directory
			// empties from the bottom up; the second reload then brings back the built-in table.
			try (Stream<Path> files = Files.walk(pack)) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
			host.runCommand("reload");
		}
		// With the pack gone no diamonds appear, so later tests see the built-in end city table
		// again.
		assertTrue(open(player, class_39.field_274, 300).stream().noneMatch(stack -> stack.method_31574(class_1802.field_8477)));
	}
}
