/*
 * Runs furnaces on host ticks to check which fuel may cook which input. furnace places the block
 * at (x + 2, 64, 3), puts the input stack in slot 0 and a single fuel in slot 1, and returns its
 * block entity. Tests then tick the shared host and read output slot 2. clear turns the blocks
 * back into air so later tests find the spot empty.
 */
package com.talvitor.libertygear.progression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.item.GearItems;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2609;
import net.minecraft.class_3218;
import net.minecraft.host.GameHost;

import org.junit.jupiter.api.Test;

/** Job 5: latent energy refining in blast furnaces. */
class RefiningTest {
	@Test
	void oneEnergizedCoalRefinesThreeIronIngotsInABlastFurnace() {
		GameHost host = HostFixture.host();
		class_2609 blast = furnace(class_2246.BLAST_FURNACE, 1700, class_1802.field_8620, 4, GearItems.ENERGIZED_COAL);
		host.tick(599);
		// Four ingots and one coal: two are done after 599 ticks and three at 600, so each cook
		// takes 200 ticks.
		assertEquals(2, blast.method_5438(2).method_7947());
		host.tick();
		assertTrue(blast.method_5438(2).method_31574(GearItems.ENERGIZED_IRON));
		assertEquals(3, blast.method_5438(2).method_7947(), "600 ticks of burn cook three");
		// 300 more ticks, longer than one cook, show the burn is spent.
		host.tick(300);
		assertEquals(3, blast.method_5438(2).method_7947(), "the fourth ingot waits for fuel");
		clear(blast);
	}

	@Test
	void eachFuelCooksOnlyItsOwnOutputs() {
		GameHost host = HostFixture.host();
		// Each furnace sits at its own x, so all of them tick side by side.
		class_2609 pearl = furnace(class_2246.BLAST_FURNACE, 1710, GearItems.BOUND_ENDER_PEARL, 2, GearItems.PEARLFORGE_FUEL);
		class_2609 ironOnPearlFuel = furnace(class_2246.BLAST_FURNACE, 1720, class_1802.field_8620, 1, GearItems.PEARLFORGE_FUEL);
		class_2609 pearlOnCatalyst = furnace(class_2246.BLAST_FURNACE, 1730, GearItems.BOUND_ENDER_PEARL, 1, GearItems.ENERGIZED_COAL);
		class_2609 ironOnCoal = furnace(class_2246.BLAST_FURNACE, 1740, class_1802.field_8620, 1, class_1802.COAL);
		class_2609 stoneOnPearlFuel = furnace(class_2246.FURNACE, 1760, class_1802.field_20412, 1, GearItems.PEARLFORGE_FUEL);
		class_2609 stoneOnCatalyst = furnace(class_2246.FURNACE, 1770, class_1802.field_20412, 1, GearItems.ENERGIZED_COAL);
		// 400 ticks is twice the 200-tick burn of one pearl fuel, so the second pearl waits.
		host.tick(400);
		assertEquals(1, pearl.method_5438(2).method_7947(), "one pearlforge fuel (200 ticks) forges one pearl");
		assertTrue(pearl.method_5438(2).method_31574(GearItems.FORGED_ENDER_PEARL));
		// Each refused furnace still holds its single fuel, so it never started burning.
		for (class_2609 refused : new class_2609[] {ironOnPearlFuel, pearlOnCatalyst, ironOnCoal, stoneOnPearlFuel}) {
			assertTrue(refused.method_5438(2).method_7960());
			assertEquals(1, refused.method_5438(1).method_7947(), "fuel is not lit for a refused recipe");
		}
		// A plain furnace burns energized coal for an ordinary recipe.
		assertTrue(stoneOnCatalyst.method_5438(2).method_31574(class_1802.STONE), "energized coal is ordinary fuel elsewhere");
		clear(pearl, ironOnPearlFuel, pearlOnCatalyst, ironOnCoal, stoneOnPearlFuel, stoneOnCatalyst);
	}

	@Test
	void aBlastFurnaceReloadedMidBurnKeepsRefining() {
		GameHost host = HostFixture.host();
		class_2609 blast = furnace(class_2246.BLAST_FURNACE, 1800, class_1802.field_8620, 2, GearItems.ENERGIZED_COAL);
		// After 250 ticks one ingot is done and the second has 50 of its 200 ticks.
		host.tick(250);
		// Ordinary coal now waits in the fuel slot; loading reads its fuel time, which must not clear the burn's flag.
		blast.method_5447(1, new class_1799(class_1802.COAL));
		class_3218 world = host.player().method_51469();
		// Saves, replaces the block with air and then a new blast furnace to get a new block
		// entity, and loads the saved data into it.
		class_2487 saved = blast.save(world.method_30349());
		world.method_8501(blast.getPos(), class_2246.AIR.method_9564());
		world.method_8501(blast.getPos(), class_2246.BLAST_FURNACE.method_9564());
		class_2609 reloaded = (class_2609) world.method_8321(blast.getPos());
		reloaded.load(saved, world.method_30349());
		// 150 more ticks make 400 in all, enough for the second ingot on the first coal's burn.
		host.tick(150);
		assertEquals(2, reloaded.method_5438(2).method_7947());
		assertEquals(1, reloaded.method_5438(1).method_7947(), "the coal was never needed");
		clear(reloaded);
	}

	static class_2609 furnace(class_2248 block, int x, class_1792 input, int count, class_1792 fuel) {
		class_3218 world = HostFixture.host().player().method_51469();
		// Offset by 2 and placed at height 64, z 3.
		class_2338 pos = new class_2338(x + 2, 64, 3);
		world.method_8501(pos, block.method_9564());
		class_2609 furnace = (class_2609) world.method_8321(pos);
		furnace.method_5447(0, new class_1799(input, count));
		furnace.method_5447(1, new class_1799(fuel));
		return furnace;
	}

	static void clear(class_2609... furnaces) {
		for (class_2609 furnace : furnaces) HostFixture.host().player().method_51469().method_8501(furnace.getPos(), class_2246.AIR.method_9564());
	}
}
